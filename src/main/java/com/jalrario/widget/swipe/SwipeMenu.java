/*
 * Keeps the buttons a SwipeMenuCreator adds, in order. The list view reads them through the
 * package-private getter to build one button per item.
 */
package com.jalrario.widget.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row of a {@link SwipeMenuListView} is swiped to the left, in order
 * from left to right.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
