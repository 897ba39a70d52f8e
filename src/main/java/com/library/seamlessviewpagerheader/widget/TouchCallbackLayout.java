/*
 * FrameLayout that forwards both touch interception and touch handling to an optional
 * TouchEventListener and returns whatever the listener returns; with no listener set it behaves
 * like a plain FrameLayout.
 */
package com.library.seamlessviewpagerheader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchCallbackLayout extends FrameLayout {

    /**
     * Null until setTouchEventListener runs; setting null restores default handling.
     */
    private TouchEventListener touchListener;

    public void setTouchEventListener(final TouchEventListener touchEventListener) {
        touchListener = touchEventListener;
    }

    public TouchCallbackLayout(Context context) {
        super(context);
    }

    public TouchCallbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchCallbackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Returning true here sends the rest of the gesture to this layout's onTouchEvent instead
        // of its children.
        return touchListener != null ? touchListener.onLayoutInterceptTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return touchListener != null ? touchListener.onLayoutTouchEvent(event) : super.onTouchEvent(event);
    }

    public interface TouchEventListener {
        boolean onLayoutInterceptTouchEvent(final MotionEvent event);

        boolean onLayoutTouchEvent(final MotionEvent event);
    }

}
