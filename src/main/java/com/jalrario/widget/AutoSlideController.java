/*
 * Pages a ViewPager automatically, one handler tick at a time, bouncing between the first and last
 * page. If autoPlay is on, start posts the first tick after pauseMs. On each tick, advance moves
 * one page or turns around at an end, then posts the next tick after periodMs, so the chain runs
 * until a tick returns early.
 */
package com.jalrario.widget;

import android.os.Handler;
import android.os.Message;

import com.jalrario.JalraRioApp;

/**
 * 自动滑动控制器, 用于当ViewPager显示图片的时候
 */
public class AutoSlideController {
    /**
     * Hands every message to the owner's advance while the shared autoPlay flag is on, whatever
     * its what, so start's message 0 and the later MSG_SWITCH ticks are treated alike.
     */
    static class SlideHandler extends Handler {

        private AutoSlideController owner;

        public SlideHandler(AutoSlideController owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (owner != null && autoPlay) {
                owner.advance(msg);
            }
        }
    }

    private static final long DEFAULT_PAUSE_MS = 2000L;    //切换间隔
    private static final long DEFAULT_PERIOD_MS = 3000L;    //滑动间隔

    private static final int MSG_SWITCH = 1;

    private static final int FORWARD = 0;
    private static final int NO_INDEX = -1;

    /**
     * Static, so setAutoPlay on any controller switches ticking on or off for every controller.
     */
    private static boolean autoPlay = true;
    private ViewPagerScroller scroller;
    private long pauseMs = DEFAULT_PAUSE_MS;
    private long periodMs = DEFAULT_PERIOD_MS;
    private int direction = FORWARD;    //滑动方向
    private int startIndex = NO_INDEX;   //开始位置索引
    private int bounceCount = 0;    //反复滚动的次数
    private Handler handler = null;
    private ImageIndicatorView indicatorView = null;

    public AutoSlideController(ImageIndicatorView view) {
        indicatorView = view;
        handler = new SlideHandler(this);
        scroller = new ViewPagerScroller(JalraRioApp.getInstance());
    }

    public Handler getHandler() {
        return handler;
    }

    public void setDelays(long pauseMs, long periodMs) {
        this.pauseMs = pauseMs;
        this.periodMs = periodMs;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void start() {
        if (autoPlay) {
            handler.sendEmptyMessageDelayed(0, pauseMs);
        }
    }

    protected void advance(Message msg) {
        // Returning here posts no further tick, which ends the chain; after that only start begins
        // a new one.
        if (!autoPlay || indicatorView.getTotalCount() == 1) {
            return;
        }
        // The scroller holds 2000 ms while setCurrentItem runs below and 500 ms once the tick
        // ends.
        scroller.setScrollDuration(2000); //图片切换间隔时间
        scroller.attachTo(indicatorView.getViewPager());
        if (direction == FORWARD) {
            if (indicatorView.getCurrentIndex() < indicatorView.getTotalCount()) {
                // At an end the tick only turns direction and doesn't move, so with 3 pages
                // starting at 0 the ticks give 1, 2, 2, 1, 0, 0, 1.
                if (indicatorView.getCurrentIndex() == (indicatorView.getTotalCount() - 1)) {
                    ++bounceCount;
                    direction = 1;
                } else {
                    indicatorView.getViewPager().setCurrentItem(
                            indicatorView.getCurrentIndex() + 1, true);
                }
            }
        } else {
            if (indicatorView.getCurrentIndex() >= 0) {
                if (indicatorView.getCurrentIndex() == 0) {
                    direction = 0;
                } else {
                    indicatorView.getViewPager().setCurrentItem(
                            indicatorView.getCurrentIndex() - 1, true);
                }
            }
        }
        scroller.setScrollDuration(500);//图片滑动时间
        scroller.attachTo(indicatorView.getViewPager());
        handler.sendEmptyMessageDelayed(MSG_SWITCH, periodMs);
    }
}
