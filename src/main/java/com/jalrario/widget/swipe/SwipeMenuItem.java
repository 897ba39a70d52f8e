/*
 * Holds one button's settings, written through public setters. The list view reads them through
 * package-private getters when it builds a row.
 */
package com.jalrario.widget.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a {@link SwipeMenu}: a background, an icon and a width in pixels.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    /**
     * Resource id of the icon; 0, the default, sets no image on the button.
     */
    private int iconRes;
    /**
     * Width in pixels. Left at 0, the button takes no space and adds nothing to the menu width.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    Drawable getBackground() {
        return background;
    }

    int getIconRes() {
        return iconRes;
    }

    int getWidth() {
        return width;
    }

    Context getContext() {
        return context;
    }
}
