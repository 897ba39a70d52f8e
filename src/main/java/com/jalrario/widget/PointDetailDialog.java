/*
 * A dialog with a title, a scrollable message or progress area, a list and up to two buttons, all
 * inflated from one layout and bound to fields by ButterKnife in the constructor. Callers choose
 * which parts appear through the show, set and get methods, can replace the scroll or root content
 * with their own views, and attach button listeners. Each button press marks the dialog for
 * dismissal before its listener runs, so a listener can clear the mark to keep the dialog open.
 * Back presses can be swallowed with setBackEnabled.
 */
package com.jalrario.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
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

public class PointDetailDialog extends Dialog {
	@Bind(R.id.ll_rootview)
	LinearLayout rootView;
	@Bind(R.id.ll_cotentview)
	LinearLayout contentRootView;
	@Bind(R.id.layout_title)
	RelativeLayout titleLayout;
	@Bind(R.id.tv_title)
	TextView tvTitle;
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
	@Bind(R.id.ll_btn)
	LinearLayout ll_btn;
	@Bind(R.id.progressBar)
	ProgressBar progressBar;

	/**
	 * Set to true by each button press before its listener runs; the dialog closes afterwards only
	 * if it is still true, so a listener keeps it open by setting it false through
	 * setDismissRequested or setDismissPending.
	 */
	boolean dismissRequested = false;
	boolean backEnabled = true;

	public PointDetailDialog(Context context) {
		super(context, R.style.JalraRio_Dialog);
		setContentView(R.layout.view_point_detail_dialog);
		// Binding must follow setContentView, because the views are looked up in the content just
		// set.
		ButterKnife.bind(this);
	}

	public void setDismissRequested(boolean dismissRequested) {
		this.dismissRequested = dismissRequested;
	}

	@Override
	public void setTitle(int titleId) {
		// Resolved through the application rather than the dialog's context.
		tvTitle.setText(JalraRioApp.getInstance().getString(titleId));
	}

	public void setTitleText(String title) {
		tvTitle.setText(title);
	}

	public void showTitle() {
		titleLayout.setVisibility(View.VISIBLE);
	}

	public void showMessage(String msg) {
		mScrollView.setVisibility(View.VISIBLE);
		contentView.setText(msg);
		contentView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	public void showMessageRes(int msgId) {
		showMessage(JalraRioApp.getInstance().getString(msgId));
	}

	public ListView showListView() {
		mScrollView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		return listView;
	}

	public void setScrollLayout(int layoutId) {
		// Inflated without a parent, so the layout root's own layout parameters are not applied.
		View view = getLayoutInflater().inflate(layoutId, null);
		setScrollContent(view);
	}

	public void setScrollContent(View view) {
		mScrollView.setVisibility(View.VISIBLE);
		// A ScrollView accepts only one direct child, so the old content is removed first.
		mScrollView.removeAllViews();
		mScrollView.addView(view);
	}

	public void setRootLayout(int layoutId) {
		setRootContent(getLayoutInflater().inflate(layoutId, null));
	}

	public void setRootContent(View contentView) {
		rootView.removeAllViews();
		rootView.addView(contentView);
	}

	public LinearLayout getRootLayout() {
		return rootView;
	}

	public LinearLayout getContentLayout() {
		// Returned empty: any views added by an earlier call are removed before the caller fills
		// it.
		contentRootView.removeAllViews();
		return contentRootView;
	}

	public TextView getMessageView() {
		return contentView;
	}

	public void setPositiveButton(int btnText, int imgRes,
			final DialogInterface.OnClickListener listener) {
		positiveBtn.setVisibility(View.VISIBLE);
		// A text or image id of 0 or below keeps what the layout already shows; e.g.
		// setPositiveButton(text, listener) passes 0 for the image.
		if (btnText > 0) {
			textPositive.setText(JalraRioApp.getInstance().getString(btnText));
		}
		if (imgRes > 0) {
			imgPositive.setBackgroundResource(imgRes);
		}
		positiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissRequested = true;
				if (listener != null) {
					// Both buttons pass 1 as the which argument, so a shared listener cannot tell
					// them apart by it.
					listener.onClick(PointDetailDialog.this, 1);
				}
				if (dismissRequested) {
					dismiss();
				}
			}
		});
	}

	public void setPositiveButton(int btnText,
			final DialogInterface.OnClickListener listener) {
		setPositiveButton(btnText, 0, listener);
	}

	public void setNegativeButton(int btnText, int imgRes,
			final DialogInterface.OnClickListener listener) {
		negativeBtn.setVisibility(View.VISIBLE);
		if (btnText > 0) {
			textNegative.setText(JalraRioApp.getInstance().getString(btnText));
		}
		if (imgRes > 0) {
			imgNegative.setBackgroundResource(imgRes);
		}
		negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissRequested = true;
				if (listener != null) {
					listener.onClick(PointDetailDialog.this, 1);
				}
				if (dismissRequested) {
					dismiss();
				}
			}
		});
	}

	public void setNegativeButton(int btnText,
			final DialogInterface.OnClickListener listener) {
		setNegativeButton(btnText, 0, listener);
	}

	public void updateProgress(int total) {
		// Switches the scroll area from message to progress: the message is hidden, the scroll
		// area and bar are shown, and the bar takes the given value.
		if (contentView.isShown()) {
			contentView.setVisibility(View.GONE);
		}
		if (!mScrollView.isShown()) {
			mScrollView.setVisibility(View.VISIBLE);
		}
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setProgress(total);
	}

	public void setProgressVisible(boolean visible) {
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setBackEnabled(boolean enabled) {
		backEnabled = enabled;
	}

	public void setDismissPending(boolean dismissPending) {
		this.dismissRequested = dismissPending;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallow the back key while it is disabled
		if (keyCode == KeyEvent.KEYCODE_BACK && !backEnabled) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void hideButtons() {
		ll_btn.setVisibility(View.GONE);
	}
}
