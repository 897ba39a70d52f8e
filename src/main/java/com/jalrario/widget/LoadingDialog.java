/*
 * Shows a message, by default the work_hard_loading string, in a styled dialog that closes on tap
 * or key according to two flags. A handler can animate one to three dots after the message while
 * the dialog shows, and dismiss tells an optional DismissListener before closing.
 */
package com.jalrario.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;

/**
 * 耗时操作的loading dialog
 */
public class LoadingDialog extends Dialog {

    private static final int MSG_DOTS = 1;
    private static final int DOT_INTERVAL_MS = 300;
    private static final int MAX_DOTS = 3;
    private static final char DOT_CHAR = '.';
    /**
     * By default a tap on the content doesn't close the dialog, but the back key does.
     */
    private boolean cancelableByUser = false;
    private boolean backKeyCancelable = true;
    private TextView messageView;
    private CharSequence message;
    private DismissListener dismissListener;

    /**
     * On each MSG_DOTS it writes message plus dotCount dots and posts the next one 300 ms later
     * while the dialog shows; once hidden, it resets dotCount and stops posting.
     */
    private Handler dotHandler = new Handler() {

        private int dotCount = 0;

        public void handleMessage(Message msg) {
            if (msg.what == MSG_DOTS) {
                StringBuilder info = new StringBuilder();
                info.append(message);
                // dotCount cycles 1, 2, 3, 1: at 3 it resets to 0 before the increment, so the
                // text gets one dot again.
                if (dotCount >= MAX_DOTS) {
                    dotCount = 0;
                }
                dotCount++;
                for (int i = 0; i < dotCount; i++) {
                    info.append(DOT_CHAR);
                }
                messageView.setText(info.toString());
                if (isShowing()){
                    dotHandler.sendEmptyMessageDelayed(MSG_DOTS, DOT_INTERVAL_MS);
                }else {
                    dotCount = 0;
                }
            }
        }
    };

    public interface DismissListener {
        public void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public LoadingDialog(Context context) {
        super(context, R.style.Loading_Dialog);
        message = context.getString(R.string.work_hard_loading);
        initView();
    }

    private void initView() {
        View layout = View.inflate(getContext(), R.layout.loding_dialog_layout, null);
        setContentView(layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelableByUser) {
                    dismiss();
                }
            }
        });
        messageView = (TextView) findViewById(R.id.mm_progress_dialog_msg);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // The listener runs before the dialog closes and on every dismiss call, including those
        // made by the tap and key handlers here.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void setCancelable(boolean flag) {
        cancelableByUser = flag;
        backKeyCancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Changes only the tap flag; the key flag stays as setCancelable left it.
        cancelableByUser = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is tested next to Back; the event still goes on to the base class after the
        // dismiss.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && backKeyCancelable) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setTitle(CharSequence message) {
        // Replaces the base text, so later dot ticks append dots to the new message.
        this.message = message;
        messageView.setText(this.message);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }
}
