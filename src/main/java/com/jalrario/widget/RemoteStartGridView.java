/*
 * Adds press-and-hold detection to a grid. A touch that lands on an item and stays within the
 * touch slop for 200 milliseconds reports that item's view and position to the listener, and
 * lifting the finger reports a reset. Detection runs in dispatchTouchEvent alongside normal
 * handling, since each event is still passed on to the GridView.
 */
package com.jalrario.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.jalrario.interfac.ViewStateListener;

public class RemoteStartGridView extends GridView {

	private int downX;//按下时坐标
	private int downY;
	private int downPosition;//按下时，位置ID
	/**
	 * Delay in milliseconds from ACTION_DOWN to the long-press callback.
	 */
	private long longPressDelay = 200;//长按判定时间
	private ViewStateListener itemTouchListener;
	private View pressedView;//被触摸的视图
	private Handler handler = new Handler();
	/**
	 * Runs after the delay, using the view and position recorded at the last ACTION_DOWN.
	 */
	private Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			itemTouchListener.onViewStateChanged(pressedView, downPosition);
		}
	};

	public RemoteStartGridView(Context context) {
		super(context);
	}

	public RemoteStartGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RemoteStartGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();//根据MotionEvent对象的getX方法获取相对于当前控件左上角的x坐標
				downY = (int) ev.getY();
				downPosition = pointToPosition(downX, downY);//根据xy坐标获得所点击item的位置
				// A touch between items or past the last one posts no callback.
				if (downPosition == INVALID_POSITION) //无效位置
					return super.dispatchTouchEvent(ev);
				pressedView = getChildAt(downPosition - getFirstVisiblePosition());//根据位置下标求出这条视图
				// Releasing, cancelling or moving past the touch slop before 200 ms removes the
				// callback. The listener must be
				// set before any touch, as it is called without a null check.
				handler.postDelayed(longPressRunnable, longPressDelay);
				break;
			case MotionEvent.ACTION_MOVE:
				// Movement is measured from the down point; e.g. with a slop of 16 pixels, a drift
				// of 20 pixels on either axis cancels the pending press.
				int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				if (Math.abs((int) ev.getX() - downX) > touchSlop || Math.abs((int) ev.getY() - downY) > touchSlop)
					handler.removeCallbacks(longPressRunnable);
				break;
			case MotionEvent.ACTION_CANCEL:
				handler.removeCallbacks(longPressRunnable);
				break;
			case MotionEvent.ACTION_UP:
				handler.removeCallbacks(longPressRunnable);
				// Called on every release, including when no long press fired or the press began
				// on no item; a cancel does not call it.
				itemTouchListener.onReset();
				break;
		}

		return super.dispatchTouchEvent(ev);
	}

	public void setOnItemTouchListener(ViewStateListener l) {
		this.itemTouchListener = l;
	}

}
