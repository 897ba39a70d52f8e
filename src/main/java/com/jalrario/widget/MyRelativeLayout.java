/*
 * Lets the user drag a child panel up and down by moving its bottom margin between -panelHeight
 * (hidden) and 0 (fully shown). Every dispatched event first reaches a GestureDetector whose
 * onScroll shifts the margin, while onInterceptTouchEvent takes vertical moves away from children.
 * If the finger lifts before an end is reached, settlePanel picks an end and a SlideTask finishes
 * the motion in steps on the UI thread. The open and close listeners run whenever an end is
 * reached or chosen.
 */
package com.jalrario.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout implements GestureDetector.OnGestureListener {
	
	private GestureDetector gestureDetector;
	private int lastTouchY=0;
	
	/**
	 * True while scrolling has moved the panel without reaching an end; ACTION_UP only starts a
	 * settle slide while this is still set.
	 */
	private boolean dragging=false;
	private int dragOffset=0;
	private int touchSlop;
    private int panelHeight;
    private View panelView;
    private int unusedFlag;
    private int unusedOffset;

    
    final private int stateOpen=0;
    final private int stateClosed=1;
    private int panelState=stateClosed;

    
    private OpenListener openListener;
    private CloseListener closeListener;
    
	public MyRelativeLayout(Context context) {
		super(context);
		this.initView(context);
	}
	
	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}
	
	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView(context);
	}
	
	private void initView(Context context) {
		gestureDetector=new GestureDetector(this);
		this.setBackgroundColor(Color.TRANSPARENT);

		ViewConfiguration configuration = ViewConfiguration.get(context);
		// Distance a touch can wander before it counts as scrolling, in pixels
		touchSlop = configuration.getScaledTouchSlop();
	}
	
	
		
	// Takes over vertical moves that go further than three quarters of the touch slop
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();

		int y = (int) ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			lastTouchY = y;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int diff = Math.abs(y - lastTouchY);
			// Integer math: a slop of 16 px gives 16*3/4 = 12, so a vertical move of 13 px from
			// the down point is taken over, since lastTouchY is only set on ACTION_DOWN;
			// horizontal distance is ignored.
			if (diff > touchSlop * 3 / 4) {
				return true;
			}
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		default: {
			break;
		}
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event before it is dispatched to children, so a drag that starts
		// on a child still moves the panel.
		gestureDetector.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			if (dragging) {
				settlePanel();
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	// Slides the panel closed when less than half of it is shown, otherwise open
	private void settlePanel(){
	    LayoutParams parms = (LayoutParams)panelView.getLayoutParams();
		// With panelHeight 300 the cut is -150: a margin of -200 slides closed and -100 slides
		// open. State and listener are updated as the slide starts, not when it finishes.
		if (parms.bottomMargin < -panelHeight/2)
	    {
			new SlideTask().execute(new Integer[]{-20});
			panelState=stateClosed;
			closeListener.onClose();
	    }
	    else
	    {
	    	panelState=stateOpen;
	    	new SlideTask().execute(new Integer[]{20});
	    	openListener.onOpen();
	    }
	    
	}

	


	
	// Moves the panel margin by the given step until it is fully open or closed
	class SlideTask extends AsyncTask
    {
		
        
		@Override
		protected Object doInBackground(Object[] params) 
		{
			
			return animateSteps((Integer[]) params);
		}    	
    	
     	@Override
    	protected void onProgressUpdate(Object[] values) 
    	{
			applyStep((Integer[]) values);
    	}
    	
      	protected Void animateSteps(Integer... steps)
    	{
    		// The step size is both the pixels moved per step and the milliseconds slept between
    		// steps.
    		int delay = Math.abs(steps[0]);
    		int extra = (panelHeight % delay == 0) ? 0 : 1;
    		// Step count is panelHeight over the step, rounded up: 300/20 gives 15 and 310/20
    		// gives 15+1 = 16, enough to cross the whole travel from either end.
    		int numOfSteps = (panelHeight / Math.abs(steps[0])) + extra;
     		for (int i = 0; i < numOfSteps; i++)
    		{
    			
    			// publishProgress runs onProgressUpdate on the UI thread, where the layout params
    			// may be changed.
    			publishProgress(steps);
    			
    			try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
			return null;
    	}

		protected void applyStep(Integer... steps)
		{
			LayoutParams parms = (LayoutParams) panelView.getLayoutParams();
			
			// The clamp stops the surplus steps of a partial slide at the end rather than past it.
			if (steps[0] < 0)
				parms.bottomMargin = Math.max(parms.bottomMargin + steps[0], -panelHeight);
			else
				parms.bottomMargin = Math.min(parms.bottomMargin + steps[0], 0);

			panelView.setLayoutParams(parms);
            super.onProgressUpdate(steps);
		}
			
    }

	@Override
	public boolean onDown(MotionEvent e) {
		dragOffset=0;
		dragging=false;
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		dragging=true;
		// distanceY is positive when the finger moves up, which raises the margin toward open. The
		// margin grows by the distance of this event.
		dragOffset+=distanceY;
		LayoutParams parms = (LayoutParams) panelView.getLayoutParams();
		parms.bottomMargin=parms.bottomMargin+(int)distanceY;
		// Reaching an end clears dragging so the coming ACTION_UP starts no slide: a margin of -10
		// scrolled by 15 becomes 5 and is clamped to 0. The listener runs on each scroll event
		// that lands on an end.
		if(parms.bottomMargin>=0){
			dragging=false;
			parms.bottomMargin=0;
			panelState=stateOpen;
			openListener.onOpen();
		} else if(parms.bottomMargin<=-panelHeight){
			dragging=false;
			parms.bottomMargin=-panelHeight;
			panelState=stateClosed;
			closeListener.onClose();
		}
		panelView.setLayoutParams(parms);
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	
	public void setOpenListener(OpenListener openListener){
		this.openListener=openListener;
	}
	
	public void setCloseListener(CloseListener closeListener){
		this.closeListener=closeListener;
	}
	
	public interface OpenListener{
		public void onOpen();
	}
	
	public interface CloseListener{
		public void onClose();
	}
	
	
	
}
