/*
 * Lays a center view over optional left and right menu views and lets the user drag or fling the
 * center sideways to uncover one menu. The horizontal offset lives in centerView's scrollX: a
 * negative value uncovers the left menu and a positive one the right menu, and a shade layout
 * follows 20 pixels closer to zero. onInterceptTouchEvent decides from down and move events
 * whether a horizontal drag has begun. Once it returns true, onTouchEvent moves the center, and on
 * release it picks a resting offset from the fling speed or the half-width mark and animates there
 * with the Scroller, which computeScroll steps each frame. showLeftMenu and showRightMenu open or
 * close a side in code and limit sliding to that side until it closes. setViews, or all three
 * setters, must run before any touch or show call, since those paths use all three views without
 * null checks.
 */
package com.jalrario.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.cnshipping.zhonghainew.R;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends RelativeLayout {
    /**
     * Starts true; each down event in onInterceptTouchEvent resets it to false, and it turns true
     * again only once a horizontal move passes the slop. While it is true, touches are intercepted
     * and onTouchEvent moves the center view.
     */
    private boolean dragging = true;
    private Context context;
    private View leftView; // 左边菜单视图
    private View rightView; // 右边菜单视图
    private View centerView; // 中部布局
    /**
     * Full-screen holder for the shade drawable; it sits between the menus and the center view and
     * is scrolled in step with the center.
     */
    private RelativeLayout shadeLayout;
    /**
     * A move must exceed this many pixels horizontally, and be more horizontal than vertical,
     * before a drag starts.
     */
    private int touchSlop; // 最小滑动距离
    private Scroller scroller;
    private float lastX; // 上一次点击的x坐标
    private float lastY; // 上一次点击的y坐标
    private int screenWidth;
    private int screenHeight;
    /**
     * Views whose own horizontal gestures must not start a menu drag; filled through
     * addTouchableView and checked by hitsTouchableView.
     */
    private List<View> touchableViews;
    /**
     * Compared with velocity measured per 100 ms, so 50 means 500 pixels per second; a faster
     * release snaps in the fling direction however far the menu is open.
     */
    private static final int MIN_FLING_VELOCITY = 50;
    /**
     * Obtained on the first touch event and reused for every later gesture.
     */
    private VelocityTracker velocityTracker;

    public SlidingMenu(Context context) {
        super(context);
        init(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The context must be an Activity, because the screen size is read from its window's display;
     * the shade layout gets that full screen size, centered.
     */
    private void init(Context context) {
        this.context = context;
        shadeLayout = new RelativeLayout(context);
        scroller = new Scroller(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        Display display = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay();
        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        shadeLayout.setLayoutParams(params);
        touchableViews = new ArrayList<>();
    }

    /**
     * Left and right are added first and the center last, so the center and its shade are drawn
     * above both menus.
     */
    public void setViews(View left, View center, View right) {
        setLeftView(left);
        setRightView(right);
        setCenterView(center);
    }

    /**
     * Any non-zero offset counts as open, including a partly dragged menu or one still animating
     * closed.
     */
    public boolean isMenuOpen() {
        int scrollX = centerView.getScrollX();
        return scrollX != 0;
    }

    /**
     * The left menu keeps its natural width at the top-left, and that width is the left menu's
     * fully open distance.
     */
    public void setLeftView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, params);
        leftView = view;
    }

    public void setRightView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(view, params);
        rightView = view;
    }

    /**
     * Adds the shade holder at screen size, then the center view filling this layout, and raises
     * the center above everything. Call it once per instance: the shade holder is created once in
     * init, and a view can have only one parent.
     */
    public void setCenterView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        View viewShade = new View(this.context);
        viewShade.setBackgroundDrawable(getResources().getDrawable(R.drawable.shade_bg));
        shadeLayout.addView(viewShade, params1);
        addView(shadeLayout, params1);
        addView(view, params);
        centerView = view;
        centerView.bringToFront(); // 调用系统函数，将view显示到最前方
    }

    /**
     * Moves only this layout's own content, while the menu motion scrolls centerView and
     * shadeLayout instead. postInvalidate lets the redraw request come from any thread.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        postInvalidate();
    }

    /**
     * Called during drawing. While the Scroller runs, it copies the current position onto the
     * center view and keeps the shade 20 pixels closer to zero; for example, a position of -240
     * puts the shade at -220. invalidate schedules the next frame, so the animation keeps stepping
     * until the Scroller finishes.
     */
    @Override
    public void computeScroll() {
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int scrollX = centerView.getScrollX();
                int scrollY = centerView.getScrollY();
                int newScrollX = scroller.getCurrX();
                int newScrollY = scroller.getCurrY();
                if (scrollX != newScrollX || scrollY != newScrollY) {
                    if (centerView != null) {
                        centerView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
                        if (newScrollX < 0) {
                            shadeLayout.scrollTo(newScrollX + 20, newScrollY);
                        } else {
                            shadeLayout.scrollTo(newScrollX - 20, newScrollY);
                        }
                    }
                }
                invalidate();
            }
        }
    }

    /**
     * Which sides may be dragged open; by default only the left menu.
     */
    private boolean leftEnabled = true;
    private boolean rightEnabled = false;

    /**
     * When both flags are true, either menu can be dragged open, and the menu on the side of the
     * current offset is the one shown.
     */
    public void setSlideEnabled(boolean left, boolean right) {
        this.leftEnabled = left;
        this.rightEnabled = right;
    }

    /**
     * Slide flags saved by showLeftMenu or showRightMenu and put back when the menu that call
     * opened closes again. Each pending flag marks a saved state not yet restored.
     */
    private boolean savedLeftEnabled = true, savedRightEnabled;
    private boolean restoreLeftPending = false, restoreRightPending = false;

    /**
     * Returning true hands the rest of the gesture to onTouchEvent. On a down event this records
     * the start point and shows the menu that an enabled side could uncover.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                dragging = false;
                if (leftEnabled) {
                    leftView.setVisibility(View.VISIBLE);
                    rightView.setVisibility(View.INVISIBLE);
                }
                // This runs after the left branch, so with both sides enabled the right menu wins
                // visibility unless the left menu is open.
                if (rightEnabled && !(leftEnabled && centerView.getScrollX() < 0)) {
                    leftView.setVisibility(View.INVISIBLE);
                    rightView.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = x - lastX;
                float absXDiff = Math.abs(xDiff);
                float absYDiff = Math.abs(y - lastY);
                // A drag needs more than the slop horizontally, a mostly horizontal direction and
                // a point outside every touchable view. Example with a slop of 16: moving 20 right
                // and 5 down starts a drag, while 20 right and 30 down does not.
                if (absXDiff > touchSlop && absXDiff > absYDiff && !hitsTouchableView(ev)) {
                    // With the left side enabled, an already-open left menu may be dragged either
                    // way, and from closed a rightward move starts a drag. The right side mirrors
                    // it.
                    if (leftEnabled) {
                        if (centerView.getScrollX() < 0) {
                            dragging = true; // 位于右拉状态
                            // Resetting lastX here makes onTouchEvent measure movement from the
                            // point where the drag began, not from the down point.
                            lastX = x;
                        } else if (xDiff > 0) {
                            dragging = true; // 判断为右拉，开始拖动
                            lastX = x;
                        }
                    }
                    if (rightEnabled) {
                        if (centerView.getScrollX() > 0) {
                            dragging = true; // 位于左拉状态
                            lastX = x;
                        } else if (xDiff < 0) {
                            dragging = true; // 判断为左拉，开始拖动
                            lastX = x;
                        }
                    }
                }
                break;
        }
        return dragging;
    }

    /**
     * Always returns true, so the rest of the gesture keeps coming here once an event arrives.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 记录速率
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 按下时停止滚动
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = x;
                lastY = y;
                // 菜单完全展开且按在菜单区域时不处理
                int scrollX = centerView.getScrollX();
                // A fully opened menu touched over its own area is left alone, and returning false
                // leaves the gesture unconsumed here. Example: with a left menu 240 wide at offset
                // -240, a down at x 100 is not taken.
                if (scrollX == -getMenuViewWidth() && lastX < getMenuViewWidth()) {
                    return false;
                }
                if (scrollX == getDetailViewWidth() && lastX > getWidth() - getDetailViewWidth()) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 逐步滚动时，拖拽的效果
                if (dragging) {
                    // deltaX is positive when the finger moves left, which raises scrollX and
                    // slides the center left.
                    float deltaX = lastX - x;
                    lastX = x;
                    float oldScrollX = centerView.getScrollX();
                    float newScrollX = oldScrollX + deltaX;
                    if (leftEnabled && !rightEnabled && newScrollX > 0) { // 仅左侧开启时，不允许露出右侧，直接置0
                        newScrollX = 0;
                    }
                    if (rightEnabled && !leftEnabled && newScrollX < 0) { // 仅右侧开启时，不允许露出左侧，直接置0
                        newScrollX = 0;
                    }
                    // Example with a left menu 240 wide: at offset -200, a finger moving 80 right
                    // gives -280, which is clamped to -240.
                    if (deltaX < 0 && oldScrollX < 0) { // 左菜单已部分展开，限定在左菜单宽度内
                        float leftBound = -this.getMenuViewWidth();
                        if (newScrollX > 0) {
                            newScrollX = 0;
                        } else if (newScrollX < leftBound) {
                            newScrollX = leftBound;
                        }
                    } else if (deltaX > 0 && oldScrollX > 0) { // 右菜单已部分展开，限定在右菜单宽度内
                        float rightBound = this.getDetailViewWidth();
                        if (newScrollX < 0) {
                            newScrollX = 0;
                        } else if (newScrollX > rightBound) {
                            newScrollX = rightBound;
                        }
                    }
                    if (centerView != null) {
                        centerView.scrollTo((int) newScrollX, centerView.getScrollY());
                        // Only the side being uncovered stays visible, so a drag that passes
                        // through zero swaps which menu shows.
                        leftView.setVisibility(newScrollX < 0 ? View.VISIBLE : View.INVISIBLE);
                        rightView.setVisibility(newScrollX > 0 ? View.VISIBLE : View.INVISIBLE);
                        if (newScrollX < 0) {
                            shadeLayout.scrollTo((int) newScrollX + 20, centerView.getScrollY());
                        } else {
                            shadeLayout.scrollTo((int) newScrollX - 20, centerView.getScrollY());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 手指松开时状态判断
                if (dragging) {
                    VelocityTracker tracker = velocityTracker;
                    // Velocity in pixels per 100 ms; a positive value means the finger moved
                    // right.
                    tracker.computeCurrentVelocity(100);
                    float v = tracker.getXVelocity();
                    int menuWidth = getMenuViewWidth(); // 左菜单宽度
                    int detailWidth = getDetailViewWidth(); // 右菜单宽度
                    // destination is a distance from the current offset, as smoothScrollTo
                    // expects, not an absolute offset. Example with a left menu 240 wide, offset
                    // -150 and a slow release: -150 is past -120, so destination = -240 - (-150) =
                    // -90 and the menu ends fully open.
                    int destination = 0;
                    int scrollCenX = centerView.getScrollX();
                    // At offset 0 with both sides enabled, both blocks run and the right-side
                    // block's result is the one used.
                    if (scrollCenX <= 0 && leftEnabled) {  // 负响应 处理是否悬停或复位的情况
                        if (v > MIN_FLING_VELOCITY) { // 高速右拉
                            destination = -menuWidth - scrollCenX; // 露出菜单
                        } else if (v < -MIN_FLING_VELOCITY) { // 高速左拉
                            destination = -scrollCenX; // 退回0
                            // Closing a menu opened by showLeftMenu puts back the slide flags it
                            // saved.
                            if (restoreLeftPending) {
                                restoreLeftPending = false;
                                setSlideEnabled(savedLeftEnabled, savedRightEnabled);
                            }
                        } else if (scrollCenX < -menuWidth / 2) { // 超过一半，滑出
                            destination = -menuWidth - scrollCenX;
                        } else if (scrollCenX >= -menuWidth / 2) { // 未超过一半，返回
                            destination = -scrollCenX;
                            if (restoreLeftPending) {
                                restoreLeftPending = false;
                                setSlideEnabled(savedLeftEnabled, savedRightEnabled);
                            }
                        }
                    }
                    // Mirror of the left block with the signs swapped: a fast leftward fling or an
                    // offset past half the right menu's width opens it fully, otherwise it returns
                    // to 0.
                    if (scrollCenX >= 0 && rightEnabled) { // 正响应 处理是否悬停或复位的情况
                        if (v < -MIN_FLING_VELOCITY) { // 高速左拉
                            destination = detailWidth - scrollCenX; // 露出菜单
                        } else if (v > MIN_FLING_VELOCITY) { // 高速右拉
                            destination = -scrollCenX; // 退回0
                            if (restoreRightPending) {
                                restoreRightPending = false;
                                setSlideEnabled(savedLeftEnabled, savedRightEnabled);
                            }
                        } else if (scrollCenX > detailWidth / 2) { // 超过一半，滑出
                            destination = detailWidth - scrollCenX;
                        } else if (scrollCenX <= detailWidth / 2) { // 未超过一半，返回
                            destination = -scrollCenX;
                            if (restoreRightPending) {
                                restoreRightPending = false;
                                setSlideEnabled(savedLeftEnabled, savedRightEnabled);
                            }
                        }
                    }
                    // Starts a 500 ms animation even when destination is 0.
                    smoothScrollTo(destination);
                }
                break;
        }
        return true; //消费掉了事件
    }

    /**
     * Returns the left menu's full open distance; it is 0 while the menu is unset or not yet laid
     * out.
     */
    private int getMenuViewWidth() {
        return leftView == null ? 0 : leftView.getWidth();
    }

    private int getDetailViewWidth() {
        return rightView == null ? 0 : rightView.getWidth();
    }

    /**
     * The argument is the horizontal distance to travel from the current offset; computeScroll
     * then applies the Scroller's positions to the center view over 500 ms.
     */
    void smoothScrollTo(int destination) {
        int scrollX = centerView.getScrollX();
        int deltaX = destination; // 相距多少
        scroller.startScroll(scrollX, centerView.getScrollY(), deltaX, centerView.getScrollY(), 500);
        invalidate();
    }

    /**
     * From closed, this animates the left menu fully open, saves the current slide flags and
     * limits sliding to the left until the menu closes. From fully open, it travels the width back
     * to 0 and restores the flags. Any partial offset is left untouched.
     */
    public void showLeftMenu() {
        int menuWidth = leftView.getWidth(); // 左菜单宽度
        int currScrollX = centerView.getScrollX();
        if (currScrollX == 0) {
            leftView.setVisibility(View.VISIBLE); //显示左侧菜单
            rightView.setVisibility(View.INVISIBLE); //隐藏右侧菜单
            smoothScrollTo(-menuWidth);
            savedLeftEnabled = leftEnabled;
            savedRightEnabled = rightEnabled;
            restoreLeftPending = true;
            setSlideEnabled(true, false);
        } else if (currScrollX == -menuWidth) {
            smoothScrollTo(menuWidth);
            if (restoreLeftPending) {
                restoreLeftPending = false;
                setSlideEnabled(savedLeftEnabled, savedRightEnabled);
            }
        }
    }

    /**
     * Mirror of showLeftMenu for the right side: from 0 it travels the right menu's width to open
     * it, from fully open it travels the same distance back, and at any other offset it does
     * nothing.
     */
    public void showRightMenu() {
        int detailWidth = rightView.getWidth(); // 右菜单宽度
        int currScrollX = centerView.getScrollX();//中部内容悬层向左拉出的距离
        if (currScrollX == 0) {
            leftView.setVisibility(View.INVISIBLE); //隐藏左侧菜单
            rightView.setVisibility(View.VISIBLE); //显示右侧菜单
            smoothScrollTo(detailWidth);
            savedLeftEnabled = leftEnabled;
            savedRightEnabled = rightEnabled;
            restoreRightPending = true;
            setSlideEnabled(false, true);
        } else if (currScrollX == detailWidth) {
            smoothScrollTo(-detailWidth);
            if (restoreRightPending) {
                restoreRightPending = false;
                setSlideEnabled(savedLeftEnabled, savedRightEnabled);
            }
        }
    }

    /**
     * Duplicates are ignored, so each view is checked at most once per move.
     */
    public void addTouchableView(View view) {
        if (!touchableViews.contains(view)) {
            touchableViews.add(view);
        }
    }

    public void clearTouchableViews() {
        touchableViews.clear();
    }

    /**
     * Reused by hitsTouchableView so that move events don't allocate.
     */
    private Rect rect = new Rect();

    // 判断手指命中的点是否位于需要消费掉滑动事件的View范围内
    // 范围内时，不拦截点击事件
    private boolean hitsTouchableView(MotionEvent event) {
        // Bounds come from getHitRect in each view's parent coordinates and are compared with the
        // event point in this layout's coordinates; the first view containing the point ends the
        // search.
        for (View view : touchableViews) {
            view.getHitRect(rect);
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }
        return false;
    }

}
