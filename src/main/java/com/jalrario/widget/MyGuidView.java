/*
 * Draws a step-by-step guide on a transparent surface above the screen. Each step dims the screen
 * with guideBitmap around a focus bitmap centred on one point from points, then draws an arrow and
 * tip text. surfaceCreated draws step 0 and each later touch draws the next step. The step after
 * the last point updates AppPreferences, recycles the bitmaps and finishes the activity.
 * pageNameIndex chooses between the main-page tips and the physicalShowType rules.
 */
package com.jalrario.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.GuidIndexActivity;
import com.jalrario.data2.AppPreferences;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ImageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transparent overlay that highlights one guide point per step and draws the matching tips.
 */
public class MyGuidView extends SurfaceView implements SurfaceHolder.Callback {

	private SurfaceHolder holder;
	/**
	 * Holds the next step to draw. It starts at 0 and grows by one on each drawStep call, and once
	 * it passes points.length(), touches draw nothing.
	 */
	private int currentStep;
	private Context context;
	private int screenWidth;
	private int screenHeight;
	private Bitmap focusBitmap;
	private Bitmap guideBitmap;
	private int focusWidth;
	private int focusHeight;
	private int statusBarHeight;
	/**
	 * Each entry is a JSON object with int "x" and "y". It must be set before the surface is
	 * created, because surfaceCreated draws step 0 from it.
	 */
	private JSONArray points;
	private Bitmap upArrowBitmap;
	private Bitmap downArrowBitmap;
	private int upArrowHeight;
	private int upArrowWidth;
	private int downArrowHeight;
	private JSONObject viewMatrix;
    public static final String VIEW_MATRIX = "VIEW_MATRIX";
	private int pageNameIndex = 0;
	public static final String PAGE_NAME = "PAGE_NAME";
	private int PAGE_TYPE_MAIN = 1;
	/**
	 * PHYSICAL_SHOW_A or PHYSICAL_SHOW_B shows the same tip on every step. Any other value,
	 * including the default 0, gives tip 01 for step 0 and tip 02 for step 1.
	 */
	private int physicalShowType = 0;
	public static final String PHYSICAL_SHOW_TYPE = "PHYSICAL_SHOW_TYPE";
	private int PHYSICAL_SHOW_A = 1;
	private int PHYSICAL_SHOW_B = 2;

	class GuidPoint {
		int pointX;
		int pointY;
	}

	public MyGuidView(Context context) {
		super(context);
		init(context);
	}

	public MyGuidView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyGuidView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 
	 * @Description: initialize params
	 * @param context
	 */
	private void init(Context context) {
		// Bitmaps are decoded first because loadMetrics reads their sizes.
		this.context = context;
		initBitmap();
		loadMetrics();
		setupSurface();
	}

	/**
	 * 
	 * @Description: surface configuration
	 */
	private void setupSurface() {
		holder = getHolder();
		holder.addCallback(this);
		// Set surface background transparent.
		setZOrderOnTop(true);
		// With the surface above the window and a transparent format, pixels that are not drawn
		// stay see-through, so only the guide bitmap dims the screen.
		holder.setFormat(PixelFormat.TRANSPARENT);
	}

	/**
	 * 
	 * @Description: instantialize all bitmaps
	 */
	private void initBitmap() {
		focusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_guide_focus);
		guideBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_guide);
		upArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.up_arrow);
		downArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.down_arrow);
	}

	/**
	 * 
	 * @Description: calculate display metricness
	 */
	private void loadMetrics() {
		focusHeight = focusBitmap.getHeight();
		focusWidth = focusBitmap.getWidth();
		upArrowHeight = upArrowBitmap.getHeight();
		upArrowWidth = upArrowBitmap.getWidth();
		downArrowHeight = downArrowBitmap.getHeight();
		// context is cast to GuidIndexActivity here and to Activity when the guide ends, so the
		// view only works inside that activity.
		int[] dispWH = AppUtils.getScreenSize((GuidIndexActivity) context);
		screenWidth = dispWH[0];
		screenHeight = dispWH[1];
		statusBarHeight = AppUtils.getStatusBarHeight((GuidIndexActivity) context);
	}

	public void setPointArray(JSONArray pointsArray) {
		points = pointsArray;
	}

	public void setViewMatrix(JSONObject viewMatrix) {
		this.viewMatrix = viewMatrix;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		drawStep(currentStep);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Each touch event draws currentStep. When currentStep equals points.length(), the
		// finishing branch runs, and after that currentStep is larger, so nothing more is drawn.
		if (currentStep <= points.length()) {
			drawStep(currentStep);
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * 
	 * @Description: draw the given guide step; once all points are shown, finish the guide
	 * @param step
	 */
	private void drawStep(int step) {

		Canvas canvas = holder.lockCanvas();
		// CLEAR wipes the previous step to full transparency before the new one is drawn.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		Rect src = new Rect(0, 0, guideBitmap.getWidth(), guideBitmap.getHeight());

		if (step < points.length()) {
			GuidPoint guidPoint = new GuidPoint();
			try {
				JSONObject child = points.getJSONObject(step);
				guidPoint.pointX = child.getInt("x");
				guidPoint.pointY = child.getInt("y");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// draw focus point
			int left = 0;
			int top = 0;
			int right = 0;
			int bottom = 0;
			// On the main page, step 1 scales the focus to the viewMatrix "width" and "hight" less
			// 20 dp each. If a key is missing, all four bounds stay 0, so topRect is empty and
			// bottomRect dims the whole screen.
			if (pageNameIndex == PAGE_TYPE_MAIN && step == 1) {
				try {

					Bitmap scaledBitmap =
							ImageUtils.scaleBitmap(focusBitmap, viewMatrix.getInt("width") - AppUtils.dpToPx(context, 20),
									viewMatrix.getInt("hight") - AppUtils.dpToPx(context, 20));
					left = guidPoint.pointX - (scaledBitmap.getWidth() / 2);
					top = guidPoint.pointY - (scaledBitmap.getHeight() / 2) - statusBarHeight;
					right = left + scaledBitmap.getWidth();
					bottom = top + scaledBitmap.getHeight();
					canvas.drawBitmap(scaledBitmap, left, top, null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Example: point (540, 800), a 200 by 200 focus and a 60 px status bar give left
				// 440, top 640, right 640 and bottom 840.
				left = guidPoint.pointX - (focusWidth / 2);
				top = guidPoint.pointY - (focusHeight / 2) - statusBarHeight;
				right = left + focusWidth;
				bottom = top + focusHeight;
				canvas.drawBitmap(focusBitmap, left, top, null);
			}

			// draw guide background
			Rect topRect = new Rect(0, 0, screenWidth, top);
			Rect bottomRect = new Rect(0, bottom, screenWidth, screenHeight);
			Rect leftRect = new Rect(0, top, left, bottom);
			Rect rightRect = new Rect(right, top, screenWidth, bottom);
			// src spans all of guideBitmap, which is stretched into each rect. On a 1080 by 1920
			// screen the example bounds give top (0,0,1080,640), bottom (0,840,1080,1920), left
			// (0,640,440,840) and right (640,640,1080,840), tiling everything except the focus.
			canvas.drawBitmap(guideBitmap, src, topRect, null);
			canvas.drawBitmap(guideBitmap, src, bottomRect, null);
			canvas.drawBitmap(guideBitmap, src, leftRect, null);
			canvas.drawBitmap(guideBitmap, src, rightRect, null);

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			// A new Paint on each call keeps the size, alignment and colour changes made by the
			// tip methods from reaching the next step.
			paint.setTextSize(context.getResources().getDimension(R.dimen.dimen_13_sp));
			paint.setColor(android.graphics.Color.WHITE);

			// draw arrow and tips
			if (pageNameIndex == PAGE_TYPE_MAIN) {
				switch (step) {
					case 0:
						drawTip06(paint, guidPoint, canvas, bottom);
						break;
					case 1:
						drawTip07(paint, guidPoint, canvas, bottom);
						break;
				}
			} else {
				if (physicalShowType == PHYSICAL_SHOW_A) {
					drawTip01(paint, guidPoint, canvas, top, left);
				} else if (physicalShowType == PHYSICAL_SHOW_B) {
					drawTip02(paint, guidPoint, canvas, bottom);
				} else {
					switch (step) {
						case 0:
							drawTip01(paint, guidPoint, canvas, top, left);
							break;
						case 1:
							drawTip02(paint, guidPoint, canvas, bottom);
							break;
					}
				}

				drawBottomTips(paint, canvas);
			}

		} else if (step == points.length()) {
			// Runs once, right after the last point. The canvas was already cleared, so the frame
			// posted below is empty.
			if (pageNameIndex == PAGE_TYPE_MAIN) {
				// close introduction from main page
				AppPreferences.getInstance(context).setIntroduceDisplayed(false);
			} else if (physicalShowType == PHYSICAL_SHOW_A || physicalShowType == PHYSICAL_SHOW_B) {
				// Each of mileage and maintain that was enabled gets disabled, and the guide flag
				// is cleared only when neither was enabled.
				boolean enabledMileage = AppPreferences.getInstance(context).isMileageEnabled();
				boolean enabledMaintain = AppPreferences.getInstance(context).isMaintainEnabled();
				if (enabledMileage) {
					AppPreferences.getInstance(context).disableMileage();
				}
				if (enabledMaintain) {
					AppPreferences.getInstance(context).disableMaintain();
				}
				if (!enabledMaintain && !enabledMileage) {
					AppPreferences.getInstance(context).setGuideDisplayed(false);
				}
			} else {
				AppPreferences.getInstance(context).setGuideDisplayed(false);
			}

			// The recycled bitmaps are not drawn again, since currentStep moves past
			// points.length() right after.
			focusBitmap.recycle();
			guideBitmap.recycle();
			upArrowBitmap.recycle();
			downArrowBitmap.recycle();
			((Activity) context).finish();
		}

		currentStep++;
		holder.unlockCanvasAndPost(canvas);
	}

	public void setPageNameIndex(int pageNameIndex) {
		this.pageNameIndex = pageNameIndex;
	}

	public void setPhysicaShow(int physicalShowType) {
		this.physicalShowType = physicalShowType;
	}

	private void drawTip06(Paint paint, GuidPoint guidPoint, Canvas canvas, int bottom) {
		paint.setTextSize(context.getResources().getDimension(R.dimen.dimen_16_sp));
		// The up arrow's right edge lands 6 dp right of pointX, 10 dp under the focus. The 16 sp
		// text starts 100 dp left of the arrow, with its baseline 20 dp below it.
		int upLeft = (guidPoint.pointX - upArrowWidth) + AppUtils.dpToPx(context, 6);
		int upTop = bottom + AppUtils.dpToPx(context, 10);
		canvas.drawBitmap(upArrowBitmap, upLeft, upTop, null);
		canvas.drawText(context.getResources().getString(R.string.guid_tips_06), upLeft - AppUtils.dpToPx(context, 100), upTop + upArrowHeight
				+ AppUtils.dpToPx(context, 20), paint);
	}

	private void drawTip07(Paint paint, GuidPoint guidPoint, Canvas canvas, int bottom) {
		paint.setTextSize(context.getResources().getDimension(R.dimen.dimen_16_sp));
		// Placed like drawTip06, but the text starts 25 dp left of the arrow.
		int upLeft = (guidPoint.pointX - upArrowWidth) + AppUtils.dpToPx(context, 6);
		int upTop = bottom + AppUtils.dpToPx(context, 10);
		canvas.drawBitmap(upArrowBitmap, upLeft, upTop, null);
		canvas.drawText(context.getResources().getString(R.string.guid_tips_07), upLeft - AppUtils.dpToPx(context, 25), upTop + upArrowHeight
				+ AppUtils.dpToPx(context, 20), paint);
	}

	private void drawTip01(Paint paint, GuidPoint guidPoint, Canvas canvas, int top, int left) {
		// The down arrow starts 5 dp left of pointX and ends 5 dp above the focus. The text starts
		// at the focus's left edge, with its baseline 5 dp above the arrow.
		int downLeft = (guidPoint.pointX) - AppUtils.dpToPx(context, 5);
		int downTop = top - downArrowHeight - AppUtils.dpToPx(context, 5);
		canvas.drawBitmap(downArrowBitmap, downLeft, downTop, null);
		canvas.drawText(context.getResources().getString(R.string.guid_tips_01), left, downTop - AppUtils.dpToPx(context, 5), paint);
	}

	private void drawTip02(Paint paint, GuidPoint guidPoint, Canvas canvas, int bottom) {
		// Like drawTip06, but with a 5 dp gap, text 75 dp left of the arrow and 15 dp below it, in
		// the 13 sp size set by drawStep.
		int upLeft = (guidPoint.pointX - upArrowWidth) + AppUtils.dpToPx(context, 6);
		int upTop = bottom + AppUtils.dpToPx(context, 5);
		canvas.drawBitmap(upArrowBitmap, upLeft, upTop, null);
		canvas.drawText(context.getResources().getString(R.string.guid_tips_02), upLeft - AppUtils.dpToPx(context, 75), upTop + upArrowHeight
				+ AppUtils.dpToPx(context, 15), paint);
	}

	private void drawBottomTips(Paint paint, Canvas canvas) {
		// Draws three centred lines. The first baseline is 110 dp above screenHeight, each next
		// one is a text height (fm.bottom - fm.top) lower, and the last is red.
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = paint.getFontMetrics();
		float textHeight = fm.bottom - fm.top;
		float otY = screenHeight - AppUtils.dpToPx(context, 110);
		canvas.drawText(context.getResources().getString(R.string.guid_tips_03), screenWidth / 2, otY, paint);
		otY = otY + textHeight;
		canvas.drawText(context.getResources().getString(R.string.guid_tips_04), screenWidth / 2, otY, paint);
		paint.setColor(android.graphics.Color.RED);
		otY = otY + textHeight;
		canvas.drawText(context.getResources().getString(R.string.guid_tips_05), screenWidth / 2, otY, paint);
	}

}
