/*
 * Scroller whose startScroll calls always use its own stored duration. It is placed into a
 * ViewPager's private mScroller field by reflection, so that pager's scrolls take that duration.
 */
package com.jalrario.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * universal interface for set the duration of viewpager's scroller
 * 自动滑动过程中图片切换时间
 */
public class ViewPagerScroller extends Scroller {

    /**
     * Stays 0 until a setter runs, and both startScroll overrides pass it instead of the caller's
     * duration.
     */
    private int scrollDuration = 0;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    public void attachTo(ViewPager viewPager) {
        try {

            // If the field lookup or set fails, the trace is printed and the pager keeps its
            // previous scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置滑动时间
     */
    public void setFixedDuration(int duration) {
        // Does the same as setScrollDuration.
        this.scrollDuration = duration;
    }
}
