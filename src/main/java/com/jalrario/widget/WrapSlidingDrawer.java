/*
 * Extends SlidingDrawer so that touches on chosen child views reach those views instead of moving
 * the drawer, and so that a down event starts a drawer gesture only on a given handle view.
 * onInterceptTouchEvent converts the touch to screen coordinates and compares it with each view's
 * screen bounds from getViewScreenRect before falling back to the drawer's own handling. onMeasure
 * sizes the content to the space left after the handle and a top offset read from the layout
 * attributes.
 */
package com.jalrario.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * SlidingDrawer wrapper, support intercept touch event of multiple sub views
 */
public class WrapSlidingDrawer extends SlidingDrawer {
    float lastX;
    float lastY;
    /**
     * 0 means no handle check is made.
     */
    private int handleId;
    /**
     * Ids of descendants whose touches the drawer never intercepts; null means none.
     */
    private int[] touchableIds;
    private int topOffset;
    private boolean vertical; // if orientation is vertical or not

    public WrapSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleId = 0;
        touchableIds = null;
        // Orientation and topOffset are read from the Android attribute namespace as plain
        // integers, with vertical as the default orientation; attrs must not be null.
        int ori = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 1);
        topOffset = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "topOffset", 0);
        vertical = ori == SlidingDrawer.ORIENTATION_VERTICAL;
    }

    public WrapSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handleId = 0;
        touchableIds = null;
        int ori = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 1);
        topOffset = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "topOffset", 0);
        vertical = ori == SlidingDrawer.ORIENTATION_VERTICAL;
    }

    public int[] getTouchableIds() {
        return touchableIds;
    }

    public void setTouchableIds(int[] ids) {
        touchableIds = ids;
    }

    public int getHandleId() {
        return handleId;
    }

    public void setHandleId(int hid) {
        handleId = hid;
    }

    /**
     * Example, vertical with a height of 800, a handle 60 high and a topOffset of 40: the content
     * gets 700 and the drawer measures 800 high, as wide as the wider of handle and content. The
     * horizontal case works the same way across the width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        View handle = getHandle();
        View content = getContent();

        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        int contentMeasureSpec;
        if (vertical) {
            contentMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize - handle.getMeasuredHeight()-topOffset, heightSpecMode);
            content.measure(widthMeasureSpec, contentMeasureSpec);
            height = handle.getMeasuredHeight()+topOffset + content.getMeasuredHeight();
            width = content.getMeasuredWidth();
            if (handle.getMeasuredWidth() > width) {
                width = handle.getMeasuredWidth();
            }
        } else {
            contentMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize - handle.getMeasuredWidth()-topOffset,
                    widthSpecMode);
            getContent().measure(contentMeasureSpec, heightMeasureSpec);
            width = handle.getMeasuredWidth()+topOffset + content.getMeasuredWidth();
            height = content.getMeasuredHeight();
            if (handle.getMeasuredHeight() > height) {
                height = handle.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * getHitRect gives parent coordinates, so adding the parent's screen position gives the view's
     * bounds on screen; when the parent is not a View, the view's own screen position is used
     * instead.
     */
    public Rect getViewScreenRect(View v) {
        Rect rect = new Rect();
        int locs[] = new int[2];
        View parentView = (v.getParent() instanceof View) ? (View) (v.getParent()) : v;
        parentView.getLocationOnScreen(locs); // on screen
        v.getHitRect(rect); // in parent
        rect.offset(locs[0], locs[1]); // in screen
        return rect;
    }

    /**
     * Touches inside any touchable view are never intercepted, and on a down event with a handle
     * id set, touches outside the handle are not intercepted either. Every id must resolve to a
     * descendant, because the views from findViewById are used without a null check.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The event is in this view's coordinates; adding this view's screen location puts it in
        // the same screen space as getViewScreenRect.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int losc[] = new int[2];
        this.getLocationOnScreen(losc);
        x += losc[0];
        y += losc[1];
        if (touchableIds!=null) {
            for (int id : touchableIds) {
                View view = findViewById(id);
                Rect rect = getViewScreenRect(view);
                if (rect.contains(x, y)) {
                    return false;
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (handleId != 0) {
                View handle = findViewById(handleId);
                Log.i("tag", String.format("%d,%d", x, y));
                Rect rect = getViewScreenRect(handle);
                Log.i("tag", String.format("%d,%d %d,%d", rect.left, rect.top, rect.right, rect.bottom));
                if (!rect.contains(x, y)) {
                    return false;
                } else {
                    Log.i("tag", "Hit handle");
                }
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Logs the action and leaves the handling to SlidingDrawer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("tag", "Action="+event.getAction());
        return super.onTouchEvent(event);
    }
}
