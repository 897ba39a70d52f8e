/*
 * Stand-in for the seamless view-pager header library (short name b.c, the header helper),
 * which is not served. It decides from the touches on the layout above a view pager when a
 * vertical drag moves the header instead of the page content, and reports that drag to its
 * listener (c.a): a(y) when it starts, a(y, dy) for each move, a(isFling, velocityY) when it
 * ends. The host shows or hides the header and tells the helper with a(expanded).
 *   a(event, headerBottom) = intercept decision, a(event) = touch handling,
 *   a() = y where the gesture began, b() = last y of the gesture.
 */
package com.library.seamlessviewpagerheader.b;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class c {

    public interface a {
        /** Whether the current page's content takes this drag (so the header must not). */
        boolean a(MotionEvent event);

        /** A header drag starts at this y. */
        void a(float eventY);

        /** The header drag moved to eventY, by dy since the last move. */
        void a(float eventY, float dy);

        /** The header drag ended; velocityY in pixels per second. */
        void a(boolean isFling, float velocityY);
    }

    private final a listener;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private boolean headerExpanded = true;
    private boolean dragging;
    private boolean downInHeader;
    private float initialX;
    private float initialY;
    private float lastY;

    public c(Context context, a listener) {
        this.listener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Whether the layout should take this gesture from its children. A vertical move past the
     * touch slop is taken when it hides a shown header (finger up), when it reveals a hidden
     * header while the page's content is at its top (finger down), or when it began on the shown
     * header (above headerBottom).
     */
    public boolean a(MotionEvent event, int headerBottom) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                lastY = initialY;
                dragging = false;
                downInHeader = headerExpanded && initialY < headerBottom;
                track(event, true);
                return false;
            case MotionEvent.ACTION_MOVE:
                track(event, false);
                if (dragging) {
                    return true;
                }
                float dy = event.getY() - initialY;
                float dx = event.getX() - initialX;
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
                    return false;
                }
                boolean take;
                if (downInHeader) {
                    take = true;
                } else if (dy < 0) {
                    take = headerExpanded;
                } else {
                    take = !headerExpanded && !listener.a(event);
                }
                if (take) {
                    startDrag(event.getY());
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                releaseTracker();
                return false;
            default:
                return dragging;
        }
    }

    /** Handles the touches of a gesture the layout took: reports moves and the end. */
    public boolean a(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                lastY = initialY;
                dragging = false;
                track(event, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event, false);
                if (!dragging) {
                    startDrag(event.getY());
                }
                float y = event.getY();
                float dy = y - lastY;
                lastY = y;
                listener.a(y, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                track(event, false);
                lastY = event.getY();
                float velocity = 0;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    velocity = velocityTracker.getYVelocity();
                }
                boolean wasDragging = dragging;
                dragging = false;
                releaseTracker();
                if (wasDragging) {
                    listener.a(Math.abs(velocity) > minFlingVelocity, velocity);
                }
                return true;
            default:
                return true;
        }
    }

    /** The host showed (true) or hid (false) the header. */
    public void a(boolean expanded) {
        headerExpanded = expanded;
    }

    /** The y where the current (or last) gesture began. */
    public float a() {
        return initialY;
    }

    /** The last y of the current (or last) gesture. */
    public float b() {
        return lastY;
    }

    private void startDrag(float y) {
        dragging = true;
        lastY = y;
        listener.a(y);
    }

    private void track(MotionEvent event, boolean restart) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (restart) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
