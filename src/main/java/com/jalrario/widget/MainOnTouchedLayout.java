/*
 * Records the raw Y of each press and the vertical distance of later moves, while leaving the
 * intercept decision to LinearLayout, so children still receive every touch.
 */
package com.jalrario.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class MainOnTouchedLayout extends LinearLayout {

	private float downY;
	@SuppressWarnings("unused")
	private int deltaY;
	private int touchSlop;
	private Context context;

	public MainOnTouchedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		ViewConfiguration configuration = ViewConfiguration.get(context);
		// Only this constructor reads the touch slop; with the one-argument constructor it stays
		// 0.
		touchSlop = configuration.getScaledTouchSlop();
	}

	public MainOnTouchedLayout(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen Y grows downward, so a downward drag gives a positive delta.
			deltaY = (int) (ev.getRawY() - downY);

			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

}
