/*
 * A full-width dialog that shows a coupon's details. The constructor sets its layout and binds its
 * views. Callers then fill in the status, instructions and message, or swap in a list, custom
 * scroll content, or a whole new root layout. Each click on either of the two buttons first sets
 * dismissOnClick to true, then calls the caller's listener, and dismisses only if the flag is
 * still true. A listener can therefore keep the dialog open by calling setDismissFlag(false). The
 * back key is consumed while backDismissible is false. Progress display shares the scroll area
 * with the message text and hides that text while it is shown.
 */
package com.jalrario.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;

public class CouponDetailDialog extends Dialog {

	@Bind(R.id.layout_title)
	RelativeLayout titleLayout;

	@Bind(R.id.tv_msg)
	TextView contentView;

	@Bind(R.id.btn_positive)
	LinearLayout positiveBtn;
	@Bind(R.id.btn_negative)
	LinearLayout negativeBtn;
	@Bind(R.id.img_positive)
	ImageView imgPositive;
	@Bind(R.id.text_positive)
	TextView textPositive;
	@Bind(R.id.img_negative)
	ImageView imgNegative;
	@Bind(R.id.text_negative)
	TextView textNegative;
	@Bind(R.id.msg_scrollview)
	ScrollView mScrollView;
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.ll_rootview)
	LinearLayout rootView;
	@Bind(R.id.ll_cotentview)
	LinearLayout contentRootView;

	@Bind(R.id.ll_btn)
	LinearLayout ll_btn;

	@Bind(R.id.progressBar)
	ProgressBar progressBar;

	@Bind(R.id.tv_use_instruction)
	TextView tvUseInstruction;
	@Bind(R.id.tv_deadline)
	TextView tvDeadline;
	@Bind(R.id.tv_status)
	TextView tvStatus;

	/**
	 * Every button click resets this to true before the listener runs, so a value set earlier
	 * through setDismissOnClick does not survive a click.
	 */
	boolean dismissOnClick = false;
	/**
	 * When false, onKeyDown consumes the back key, so pressing it does not close the dialog.
	 */
	boolean backDismissible = true;

	public CouponDetailDialog(Context context) {
		super(context, R.style.JalraRio_Dialog);

		this.setContentView(R.layout.view_coupon_detail_dialog);
		// This must follow setContentView, because binding looks each id up in the content just
		// set.
		ButterKnife.bind(this);

		// Only the width is changed; the other window attributes are kept from getAttributes and
		// written back.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(lp);
	}

	public void setDismissOnClick(boolean dismissOnClick) {
		this.dismissOnClick = dismissOnClick;
	}

	/**
	 * The text is resolved through the application instance rather than the dialog's context.
	 * statusColor is a color value passed straight to setTextColor, not a color resource id.
	 */
	public void setStatusFromRes(int statusRes, int statusColor) {
		this.tvStatus.setText(JalraRioApp.getInstance().getString(statusRes));
		this.tvStatus.setTextColor(statusColor);
	}

	public void setStatusText(String statusText, int statusColor) {
		this.tvStatus.setText(statusText);
		this.tvStatus.setTextColor(statusColor);
	}

	public void setInstructionAndStatus(String useInstruction, String statusText, int statusColor) {
		this.tvUseInstruction.setText(useInstruction);
		this.tvStatus.setText(statusText);
		this.tvStatus.setTextColor(statusColor);
	}

	public void showTitle() {
		this.titleLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the message text and hides the progress bar, reversing what setProgress does.
	 */
	public void showContent(String content) {
		this.mScrollView.setVisibility(View.VISIBLE);
		this.contentView.setText(content);
		this.contentView.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.GONE);
	}

	public void showContentRes(int contentRes) {
		this.showContent(JalraRioApp.getInstance().getString(contentRes));
	}

	/**
	 * Hides the scroll area and returns the list so the caller can attach an adapter.
	 */
	public ListView showList() {
		this.mScrollView.setVisibility(View.GONE);
		this.listView.setVisibility(View.VISIBLE);
		return this.listView;
	}

	public void setContentLayout(int contentRes) {
		// The layout is inflated without a parent, so layout params declared on the resource's
		// root element are not applied.
		View inflatedView = this.getLayoutInflater().inflate(contentRes, null);
		this.setScrollContent(inflatedView);
	}

	public void setScrollContent(View inflatedView) {
		this.mScrollView.setVisibility(View.VISIBLE);
		// A ScrollView allows only one direct child, so whatever it holds is removed before the
		// new view is added.
		this.mScrollView.removeAllViews();
		this.mScrollView.addView(inflatedView);
	}

	public void setRootLayout(int rootRes) {
		View inflatedView = this.getLayoutInflater().inflate(rootRes, null);
		this.setRootContent(inflatedView);
	}

	public void setRootContent(View inflatedView) {
		this.rootView.removeAllViews();
		this.rootView.addView(inflatedView);
	}

	public LinearLayout getRootView() {
		return this.rootView;
	}

	/**
	 * Empties the content container and hands it back for the caller to fill with its own views.
	 */
	public LinearLayout clearContentRoot() {
		this.contentRootView.removeAllViews();
		return this.contentRootView;
	}

	public TextView getContentView() {
		return this.contentView;
	}

	public void setPositiveButton(int positive, int positiveImg, final OnClickListener listener) {
		this.positiveBtn.setVisibility(View.VISIBLE);
		// A zero or negative text or image id skips that update and keeps the layout's current
		// text or image. Calling this again replaces the earlier click listener.
		if (positive > 0) {
			this.textPositive.setText(JalraRioApp.getInstance().getString(positive));
		}
		if (positiveImg > 0) {
			this.imgPositive.setBackgroundResource(positiveImg);
		}
		this.positiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the listener may clear the flag to keep the dialog open
				dismissOnClick = true;
				if (listener != null) {
					// The listener receives 1 as its which argument, the same value the negative
					// button passes.
					listener.onClick(CouponDetailDialog.this, 1);
				}

				// The flag is read after the listener returns, so a setDismissFlag(false) call
				// inside the listener keeps the dialog open.
				if (dismissOnClick) {
					dismiss();
				}
			}
		});
	}

	public void setPositiveButton(int positive, final OnClickListener listener) {
		// Passing 0 for the image leaves the image view's current background untouched.
		this.setPositiveButton(positive, 0, listener);
	}

	public void setNegativeButton(int negative, int negativeImg, final OnClickListener listener) {
		this.negativeBtn.setVisibility(View.VISIBLE);
		if (negative > 0) {
			this.textNegative.setText(JalraRioApp.getInstance().getString(negative));
		}
		if (negativeImg > 0) {
			this.imgNegative.setBackgroundResource(negativeImg);
		}
		this.negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the listener may clear the flag to keep the dialog open
				dismissOnClick = true;
				if (listener != null) {
					// This passes 1 as well, so a shared listener cannot tell the two buttons
					// apart by this argument.
					listener.onClick(CouponDetailDialog.this, 1);
				}

				if (dismissOnClick) {
					dismiss();
				}
			}
		});
	}

	public void setNegativeButton(int negative, final OnClickListener listener) {
		this.setNegativeButton(negative, 0, listener);
	}

	public void setProgress(int value) {
		// Hides the message and makes sure the scroll area is visible before showing the bar;
		// showContent undoes this.
		if (this.contentView.isShown()) {
			this.contentView.setVisibility(View.GONE);
		}
		if (!this.mScrollView.isShown()) {
			this.mScrollView.setVisibility(View.VISIBLE);
		}
		this.progressBar.setVisibility(View.VISIBLE);
		this.progressBar.setProgress(value);
	}

	public void setProgressVisible(boolean visible) {
		this.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setBackDismissible(boolean backDismissible) {
		this.backDismissible = backDismissible;
	}

	public void setDismissFlag(boolean dismissFlag) {
		this.dismissOnClick = dismissFlag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the back key as handled, so Dialog's default cancel-on-back does
		// not run.
		if (keyCode == KeyEvent.KEYCODE_BACK && !this.backDismissible) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void hideButtons() {
		// Hides the whole button row, whichever buttons were set up.
		ll_btn.setVisibility(View.GONE);
	}
}
