/*
 * Builds a dialog from one fixed layout with an optional title bar, a message area that can show
 * text, a custom view, a list or a progress bar, and up to two buttons. The constructor inflates
 * the layout and binds the view fields, so every other method can use them at once. Each setter
 * shows the part it fills, and titles, messages and button labels given as resource ids are read
 * through the application instance. Button clicks dismiss the dialog unless the listener turns
 * dismissal off, and back presses can be blocked.
 */
package com.jalrario.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * Customized common {@link android.app.Dialog}
 */
public class WDialog extends Dialog {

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

    @Bind(R.id.ll_rootview)
    LinearLayout rootView;

    @Bind(R.id.ll_cotentview)
    LinearLayout contentRootView;

    @Bind(R.id.ll_btn)
    LinearLayout ll_btn;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Each button click sets this to true again before its listener runs, so only a change made
     * during the listener decides whether that click closes the dialog.
     */
    boolean dismissOnClick = false;

    /**
     * When false, onKeyDown swallows the back key.
     */
    boolean backAllowed = true;

    /**
     * setContentView has to come before ButterKnife.bind so the ids can be found; the window is
     * then widened to match its parent.
     */
    public WDialog(Context context) {
        super(context, R.style.JalraRio_Dialog);
        setContentView(R.layout.view_jalrario_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(attributes);
    }

    public void setDismissOnClick(boolean dismiss) {
        this.dismissOnClick = dismiss;
    }

    /**
     * Only changes the text; the title bar's visibility is unchanged until showTitle is called.
     */
    @Override
    public void setTitle(int titleID) {
        String title = JalraRioApp.getInstance().getString(titleID);
        tvTitle.setText(title);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }


    public void showTitle() {
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the message text in the scroll area and hides the progress bar, so a message replaces
     * a progress display.
     */
    public void setMessageText(String title) {
        mScrollView.setVisibility(View.VISIBLE);
        contentView.setText(title);
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        setMessageText(message);
    }

    public void setMessage(int titleID) {
        String title = JalraRioApp.getInstance().getString(titleID);
        setMessageText(title);
    }

    /**
     * Hides the scroll area and shows the list; getListView does the same, so even a plain lookup
     * switches the dialog to list mode.
     */
    public ListView showListView() {
        mScrollView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        return listView;
    }

    public ListView getListView() {
        return showListView();
    }

    public void setMessageLayout(int layoutId) {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View layoutView = layoutInflater.inflate(layoutId, null);
        this.setMessageView(layoutView);
    }

    /**
     * A ScrollView may hold only one direct child, so the old content is removed before v is
     * added.
     */
    public void setMessageView(View v) {
        mScrollView.setVisibility(View.VISIBLE);
        mScrollView.removeAllViews();
        mScrollView.addView(v);
    }

    public void setCustomLayout(int layoutId) {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View layoutView = layoutInflater.inflate(layoutId, null);
        this.setCustomView(layoutView);
    }

    public void setCustomView(View v) {
        rootView.removeAllViews();
        rootView.addView(v);
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Clears the content layout before returning it, so each call gives an empty container.
     */
    public LinearLayout getContentLayout() {
        contentRootView.removeAllViews();
        return contentRootView;
    }

    public TextView getMessageTextView() {
        return contentView;
    }


    /**
     * A titleId or iconId of 0 or less keeps the label or icon from the layout. The click handler
     * passes 1 as the which value to the listener, then dismisses unless the listener called
     * setAutoDismiss(false) or setDismissOnClick(false).
     */
    public void setPositiveButton(int titleId, int iconId, final DialogInterface.OnClickListener listener) {
        positiveBtn.setVisibility(View.VISIBLE);
        if (titleId > 0) {
            String title = JalraRioApp.getInstance().getString(titleId);
            textPositive.setText(title);
        }
        if (iconId > 0) {
            imgPositive.setBackgroundResource(iconId);
        }
        positiveBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WDialog.this.dismissOnClick = true;
                if (listener != null) {
                    listener.onClick(WDialog.this, 1);
                }
                // dismiss this dialog
                if (WDialog.this.dismissOnClick) {
                    WDialog.this.dismiss();
                }
            }
        });
    }

    public void setPositiveButton(int titleId, final DialogInterface.OnClickListener listener) {
        this.setPositiveButton(titleId, 0, listener);
    }


    /**
     * Follows the same steps as setPositiveButton for the second button, and its listener also
     * receives 1 as the which value.
     */
    public void setNegativeButton(int titleId, int iconId, final DialogInterface.OnClickListener listener) {
        negativeBtn.setVisibility(View.VISIBLE);
        if (titleId > 0) {
            String title = JalraRioApp.getInstance().getString(titleId);
            textNegative.setText(title);
        }
        if (iconId > 0) {
            imgNegative.setBackgroundResource(iconId);
        }
        negativeBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WDialog.this.dismissOnClick = true;
                if (listener != null) {
                    listener.onClick(WDialog.this, 1);
                }
                // dismiss this dialog
                if (WDialog.this.dismissOnClick) {
                    WDialog.this.dismiss();
                }
            }
        });
    }

    public void setNegativeButton(int titleId, final DialogInterface.OnClickListener listener) {
        this.setNegativeButton(titleId, 0, listener);
    }

    /**
     * isShown is true only when the view and all its ancestors are visible. This hides the message
     * text, makes the scroll area visible and shows the bar at the given value.
     */
    public void setProgress(int progress) {
        if (contentView.isShown()) {
            contentView.setVisibility(View.GONE);
        }
        if (!mScrollView.isShown()) {
            mScrollView.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);

    }

    public void setProgressVisible(boolean progressVisible) {
        progressBar.setVisibility(progressVisible?View.VISIBLE:View.GONE);
    }

    public void setBackAllowed(boolean b) {
        backAllowed = b;
    }

    public void setAutoDismiss(boolean b) {
        dismissOnClick = b;
    }

    /**
     * Returning true consumes the back key press, so it does not close the dialog while
     * backAllowed is false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK && !backAllowed) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the whole button row, whichever buttons were set.
     */
    public void hideButtons() {
        ll_btn.setVisibility(View.GONE);
    }


}
