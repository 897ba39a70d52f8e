/*
 * Lets the user change the account password. Input is first checked locally against the stored
 * password. A background thread then builds the request and starts an HttpTask, whose callbacks
 * post messages to a main-thread Handler that shows or dismisses the progress dialog and toasts
 * the result. On success, the new password is written back into the shared registration info and
 * persisted, and the screen closes. A global network flag is cleared for the request and set back
 * through a posted Runnable, which onDestroy removes.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.Result;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.HttpTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.HashMap;

public class ModfiyPwd extends BaseActivity {
	private ProgressDialog progressDialog;
	private EditText oldPassword, newPassword;
	private Button commitButton;
	private CheckBox showPasswordBox;
	private Animation shakeAnimation;
	
	private HttpTask changeTask;

	/**
	 * Runs on the main thread: what 0 shows the dialog with the text in obj, 1 only dismisses it,
	 * and 2 dismisses it and toasts obj, so every callback outcome ends with the dialog closed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if ((mProgressDialog != null) && (!mProgressDialog.isShowing())) {
					mProgressDialog.setMessage((String) msg.obj);
					mProgressDialog.setCancelable(true);
					mProgressDialog.show();
				}
				break;
			case 1:
				if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
					mProgressDialog.dismiss();
				}
				break;
			case 2:
				if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
					mProgressDialog.dismiss();
				}
				ToastUtils.showText(ModfiyPwd.this, (String)msg.obj);
				break;
			}
		}
	};
	
	/**
	 * Posted from the worker's finally block so that AppConfig.networkEnabled is restored on the
	 * main thread; onDestroy removes it if it is still pending.
	 */
	private Runnable clearBusyFlag = new Runnable() {
		public void run() {
			AppConfig.networkEnabled = true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password);
		initViews();

		setListeners();
	}

	private void initViews() {
		((TextView)findViewById(R.id.title1)).setText(getString(R.string.forget_password));
		((TextView)findViewById(R.id.title2)).setText("");
		mSnTv.setVisibility(View.INVISIBLE);
		oldPassword = (EditText) findViewById(R.id.old_password);
		newPassword = (EditText) findViewById(R.id.new_password);

		commitButton = (Button) findViewById(R.id.commit);
		showPasswordBox = (CheckBox) findViewById(R.id.checkbox);
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		progressDialog = new ProgressDialog(this);
		// Cancelling this dialog stops a request that is still running; a finished task is left
		// alone.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (changeTask != null) {
					if (changeTask.getStatus() != AsyncTask.Status.FINISHED) {
						changeTask.cancel(true);
					}
				}
			}
		});
	}

	private void setListeners() {
		commitButton.setOnClickListener(this);
		showPasswordBox.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.checkbox:
			togglePasswordVisibility();
			break;
		case R.id.commit:
			attemptChangePassword();
			break;
		}
	}

	private void attemptChangePassword() {
		String _oldPassword = oldPassword.getText().toString();
		String _newPassword = newPassword.getText().toString();

		// The checks run in order and stop at the first failure: an empty old field, an empty new
		// field, then an old value that differs from softInfo.Pwd. For example, typing abc when
		// abd is stored shakes the old field and shows a toast without sending any request.
		if (JalraRioDataUtil.isEmpty(_oldPassword)) {
			oldPassword.startAnimation(shakeAnimation);
		} else if (JalraRioDataUtil.isEmpty(_newPassword)) {
			newPassword.startAnimation(shakeAnimation);
		} else if (!_oldPassword.equals(softInfo.Pwd)) {
			oldPassword.startAnimation(shakeAnimation);
			ToastUtils.showText(this, getString(R.string.old_pwd_wrong));
		}else {
			changePassword(_oldPassword, _newPassword);
		}

	}

	private void changePassword(final String oldPassword,
			final String newPassword) {
		// Without a network, only a dialog appears and no thread is started.
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final SessionManager sessionManager = SessionManager
						.getInstance(JalraRioApp.getInstance());
				final SoftRegisterInfo info = sessionManager.getRegisterInfo();
				// The flag stays false until clearBusyFlag runs on the main thread after the
				// finally block.
				AppConfig.networkEnabled = false;
				try {
					JalraRioApp.getInstance().setBusy(true);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("NewPwd", newPassword);
					map.put("pwd", oldPassword);
					map.put("userAccount", info.UserAccount);

					changeTask = new HttpTask(ModfiyPwd.this,
							new HttpTask.Callback() {
								@Override
								public void onSuccess(Object object) {
									String result = (String) object;
									Result r = JalraRioDataUtil
											.parseResultFlagOnly(result);
									// Only flag "1" counts as success; any other flag shows the
									// server's message and keeps the screen open.
									if ("1".equals(r.flag)) {
										// Saved before finish, so the next check in
										// attemptChangePassword compares against the new password.
										saveCredentials(info.UserAccount, newPassword);
										handler.sendMessage(handler
												.obtainMessage(2,
														getString(R.string.change_pwd_success)));
										finish();
									} else {
										handler.sendMessage(handler
												.obtainMessage(2, r.message));
									}
								}

								@Override
								public void onStart() {
									handler.sendMessage(handler.obtainMessage(0,
											getString(R.string.calibration_watting)));
								}

								@Override
								public void onFailure(Object object) {
									handler.sendMessage(handler.obtainMessage(
											2, getString(R.string.register_feedback_2_)));
								}

								// A cancelled task only closes the dialog, without a toast.
								@Override
								public void onCancel2() {
									handler.sendEmptyMessage(1);
								}
							}, AppConfig.getUpdatePwdUrl(), map);
					changeTask.execute((Void) null);
				} finally {
					JalraRioApp.getInstance().setBusy(false);
					handler.post(clearBusyFlag);
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(clearBusyFlag);
	}

	/**
	 * Updates the inherited softInfo in place and then persists it through SessionManager, so the
	 * in-memory copy and the stored one agree.
	 */
	private void saveCredentials(String account, String password) {
		softInfo.UserAccount = account;
		softInfo.Pwd = password;
		SessionManager.getInstance(JalraRioApp.getInstance()).saveRegisterInfo(softInfo);
	}

	private void togglePasswordVisibility() {
		// When checked, both fields show plain text; when unchecked, both are masked again.
		if (showPasswordBox.isChecked()) {
			oldPassword
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			newPassword
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			oldPassword.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			newPassword.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
	}
	
	@Override
	protected void onSNChanged(String sn) {
	}
}
