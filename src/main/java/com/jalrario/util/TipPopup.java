/*
 * Wraps one PopupWindow built around the content view passed in. setAnchor must be called before
 * show, and show does nothing until the anchor is attached to a window. dismiss and isShowing act
 * on that same window.
 */
package com.jalrario.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small tip bubble shown under (or, when there is no room, above) an anchor view; a touch
 * outside closes it.
 */
public class TipPopup {

	private final PopupWindow window;

	private View anchor;

	public TipPopup(Context context, View contentView) {
		// The final false makes the popup non-focusable, so keys and focus stay with the activity
		// below it.
		window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.setTouchable(true);
	}

	public TipPopup setAnchor(View anchor) {
		this.anchor = anchor;
		return this;
	}

	public void show() {
		// A null window token means the anchor is not yet attached, and showing against it would
		// fail.
		if (anchor == null || anchor.getWindowToken() == null) {
			return;
		}
		View content = window.getContentView();
		// Measuring with UNSPECIFIED gives the content's natural size before it has ever been
		// shown.
		content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// This centers the bubble under the anchor: an anchor 200 wide and content 120 wide give
		// xOff 40. Content wider than the anchor gives a negative offset, which shifts the bubble
		// left.
		int xOff = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
		window.showAsDropDown(anchor, xOff, 0);
	}

	public void dismiss() {
		if (window.isShowing()) {
			window.dismiss();
		}
	}

	public boolean isShowing() {
		return window.isShowing();
	}
}
