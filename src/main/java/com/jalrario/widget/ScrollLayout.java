/*
 * Lays the children out as full-width pages in one row and shows one of them by scrolling to
 * curScreen times the width. onInterceptTouchEvent claims a gesture once it moves beyond the touch
 * slop and more across than up or down. onTouchEvent then follows the finger, clamped to the
 * pages. On release, snapToScreen picks a page from the fling speed or from the nearest half, and
 * the Scroller animates there through computeScroll. Every path that changes curScreen goes
 * through changeScreen, which tells the listener only about real changes.
 */
package com.jalrario.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A ViewGroup that lays its children side by side, one screen wide each, and pages between them
 * with a horizontal swipe (or setToScreen). The listener hears each change of screen.
 */
public class ScrollLayout extends ViewGroup {

    public static interface OnScreenChangeListener {
        public void onScreenChanged(int screen);
    }

    /**
     * Fling speed in pixels per second, since the velocity is computed per 1000 ms. Above it, a
     * release moves to the neighbouring page however little it was dragged.
     */
    private static final int SNAP_VELOCITY = 600;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int curScreen = 0;
    private int touchSlop;
    private float lastMotionX;
    private float downX;
    private float downY;
    private boolean dragging;
    private OnScreenChangeListener screenChangeListener;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScreenChangeListener(OnScreenChangeListener listener) {
        this.screenChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is measured to exactly this view's width. This view's height is that of the
        // tallest child, resolved against the parent's spec.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = 0;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
        // Keeps the current page aligned after a size change. For example, screen 2 at width 480
        // scrolls to 960.
        scrollTo(curScreen * width, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child i is placed at i times the width.
        int left = 0;
        int width = r - l;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, 0, left + width, child.getMeasuredHeight());
            }
            // GONE children still take a slot, so page numbers always equal child indices.
            left += width;
        }
    }

    /** Jumps to the screen without animation. */
    public void setToScreen(int whichScreen) {
        // Clamps the target. For example, with three children, -1 becomes 0 and 5 becomes 2.
        whichScreen = clampScreen(whichScreen);
        // Stops a running snap so it cannot overwrite the jump.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Before layout the width is 0, so the scroll is 0; onMeasure later restores curScreen
        // times the width.
        scrollTo(whichScreen * getWidth(), 0);
        changeScreen(whichScreen);
    }

    /** Scrolls smoothly to the screen. */
    private void snapToScreen(int whichScreen) {
        whichScreen = clampScreen(whichScreen);
        int delta = whichScreen * getWidth() - getScrollX();
        if (delta != 0) {
            // Takes 2 ms per pixel, capped at 600 ms. For example, 200 px takes 400 ms and a 480
            // px page takes 600 ms.
            scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
            invalidate();
        }
        // curScreen and the listener change when the animation starts, not when it ends.
        changeScreen(whichScreen);
    }

    private int clampScreen(int whichScreen) {
        // With no children this returns 0, because max(0, -1) is 0.
        return Math.max(0, Math.min(whichScreen, getChildCount() - 1));
    }

    private void changeScreen(int whichScreen) {
        if (whichScreen != curScreen) {
            curScreen = whichScreen;
            if (screenChangeListener != null) {
                screenChangeListener.onScreenChanged(whichScreen);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing. As long as the Scroller has an offset, the view scrolls to it and
        // asks for one more frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = lastMotionX = ev.getX();
                downY = ev.getY();
                // A down during a running snap takes the gesture at once, so the page can be
                // caught while it moves.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Claims the gesture only when it is clearly horizontal, leaving vertical gestures
                // to the children.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    // Restarts from the current point so the first drag step does not jump by the
                    // slop distance.
                    lastMotionX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained on the first event of a gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive delta, which scrolls towards later
                // pages.
                int deltaX = (int) (lastMotionX - x);
                lastMotionX = x;
                // The limit is the left edge of the last page, so a drag cannot pass the first or
                // last page.
                int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
                int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
                scrollTo(target, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();
                // Positive velocity means the finger moved right, which leads back to the previous
                // page.
                if (velocityX > SNAP_VELOCITY && curScreen > 0) {
                    snapToScreen(curScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY && curScreen < getChildCount() - 1) {
                    snapToScreen(curScreen + 1);
                } else {
                    int width = getWidth();
                    // Rounds to the nearest page. For example, at width 480, scrollX 700 gives
                    // (700 + 240) / 480 = 1, and 730 gives 2. A zero width keeps the current page.
                    snapToScreen(width == 0 ? curScreen : (getScrollX() + width / 2) / width);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
        }
        // Always consumes the event, so this view gets the rest of the gesture even when it starts
        // on empty space.
        return true;
    }
}
