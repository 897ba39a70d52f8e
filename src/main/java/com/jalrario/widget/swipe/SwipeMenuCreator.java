/*
 * Implementations add items to the empty menu passed in; with no creator set, rows get an empty
 * menu.
 */
package com.jalrario.widget.swipe;

/**
 * Fills the menu revealed behind a row of a {@link SwipeMenuListView}; called once per row view.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
