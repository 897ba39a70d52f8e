/*
 * Drives a LoadingDialog and long toasts through message codes, so callers post requests and
 * processMessage applies them. The codes are 0 to set the title and show, 1 to toast a String and
 * close, 2 to close, and 3 to retitle. Dismissing the dialog sets the volatile canceled flag,
 * which running work can poll; nothing in this class sets it back to false.
 */
package com.jalrario.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalrario.widget.LoadingDialog;

public class LoadingHandler extends HandlerWrapper {
	Context context;
	LoadingDialog prgDialog;
	public volatile boolean canceled = false;
	
	public LoadingHandler(Context context, Handler.Callback callback) {
		super(callback);
		this.context = context;
		prgDialog = new LoadingDialog(context);
		prgDialog.setDismissListener(new LoadingDialog.DismissListener() {
			@Override
			public void onDismiss() {
				canceled = true;
			}
		});
		// Outside touches never close the dialog, while code 0 in processMessage makes it
		// cancelable.
		prgDialog.setCanceledOnTouchOutside(false);
	}
	
	public boolean isLoading(){
		return prgDialog.isShowing();
	}
	
	public void showLoading(String msg){
		Message message = Message.obtain();
		message.what = 0;
		message.obj = msg;
		sendMessage(message);
	}
	
	public void updateTitle(String msg){
		Message message = Message.obtain();
		message.what = 3;
		message.obj = msg;
		sendMessage(message);
	}
	
	public void sendToast(String msg){
		Message message = Message.obtain();
		message.what = 1;
		message.obj = msg;
		sendMessage(message);
	}
	
	/**
	 * Builds the message without sending it; the caller picks the code and must send it.
	 */
	public Message obtainMessage(int what, String msg){
		Message message = Message.obtain();
		message.what = what;
		message.obj = msg;
		return message;
	}

	/** Sends the bare state code: 2 closes the dialog. */
	public void setState(int what) {
		sendEmptyMessage(what);
	}

	/** Closes the dialog and shows the text, like sendToast. */
	public void showError(String msg) {
		sendToast(msg);
	}

	@Override
	public void processMessage(Message msg) {
		if (msg.what == 0) {
			prgDialog.setTitle((String) msg.obj);
			prgDialog.setCancelable(true);
			if (prgDialog != null && !prgDialog.isShowing()) {
				prgDialog.show();
			}
		} else if (msg.what == 1) {
			// The toast appears only for a String payload, but the dialog is closed either way.
			if (msg.obj != null && msg.obj instanceof String) {
				Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
			}
			if (prgDialog != null && prgDialog.isShowing()) {
				prgDialog.dismiss();
			}
		} else if (msg.what == 2) {
			// Code 2 closes the dialog without first checking whether it is showing.
			prgDialog.dismiss();
		} else if (msg.what == 3) {
			prgDialog.setTitle((String) msg.obj);
		}
	}

}
