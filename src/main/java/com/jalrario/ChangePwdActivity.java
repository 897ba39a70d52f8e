/*
 * Drives a password reset screen: the user enters an account, asks for a verification code, then
 * submits that code with a new password. Both network actions run on a background thread and take
 * the same two steps. They post a digest of the account to the login verification URL and save the
 * returned address details, then call a second URL built from the returned business value. Results
 * reach the UI only through messages on uiMessenger, which also drives a 60-second countdown on
 * the code button held in countdownSeconds, countdownTimer and countdownTask. A success dialog
 * closes the activity when confirmed.
 */
package com.jalrario;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.AddressInfo;
import com.jalrario.bean.BaseInfo;
import com.jalrario.bean.Result;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.LoadingHandler;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneEdit;
	private EditText codeEdit;
	private TextView getCodeButton;
	private EditText pwdEdit;
	/** 账号 **/
	private String account;
	/** 收到的验证码 */
	private String captchaCode;
	private String password;

	private LoadingHandler progressHelper;
	private TimerTask countdownTask;
	private Timer countdownTimer;
	/**
	 * Seconds left before the code button is re-enabled; the timer thread decrements it and
	 * stopCountdown puts it back to 60.
	 */
	private int countdownSeconds = 60;
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DIALOG_CHANGE_SUCCESS = 1;
	/**
	 * Message codes for uiMessenger; each case of its handler below matches one of them.
	 */
	private final int MSG_COUNTDOWN = 1;
	private final int MSG_RESET = 0;
	private final int MSG_START_COUNTDOWN = 2;
	private final int MSG_TOAST = 3;
	private final int MSG_SHOW_DIALOG = 4;
	/** Set in onDestroy; a dialog is not shown after that. */
	private boolean destroyed;
	@SuppressWarnings("deprecation")
	private HandlerWrapper uiMessenger = new HandlerWrapper(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Every view change asked for by the request threads or the timer arrives as one of
			// these cases instead of touching the views directly.
			switch (msg.what) {
			case MSG_COUNTDOWN: {
				// Shows the remaining seconds followed by a localized suffix, e.g. 59 plus the
				// suffix on the first tick.
				getCodeButton.setText(countdownSeconds
						+ getString(R.string.chenage_phone_code_sgain));
				break;
			}
			case MSG_RESET: {
				// 按钮开始倒计时前string
				stopCountdown();
				getCodeButton.setText(getString(R.string.get_verification_code));
				getCodeButton.setEnabled(true);
				getCodeButton.setBackgroundResource(R.drawable.selector_bg_btn_register);
				getCodeButton.setTextColor(JalraRioApp.getInstance()
						.getResources()
						.getColorStateList(R.color.selector_bg_get_capture));
				break;
			}
			case MSG_START_COUNTDOWN: {
				// 按钮开始倒计时第一秒
				startCountdown();
				getCodeButton.setEnabled(false);
				getCodeButton.setBackgroundResource(R.drawable.bg_white_round);
				getCodeButton.setTextColor(JalraRioApp.getInstance()
						.getResources()
						.getColor(R.color.text_with_white_background));
				break;
			}
			case MSG_TOAST: {
				// 显示请求结果的提示信息
				ToastUtils.show(ChangePwdActivity.this, (String) msg.obj);
				break;
			}
			case MSG_SHOW_DIALOG: {
				if (!destroyed) {
					showDialog(DIALOG_CHANGE_SUCCESS);
				}
				break;
			}
			default:
				break;
			}

			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		initViews();
		// Forwards each message the loading helper receives back into its own processMessage; the
		// null check covers a message arriving before the constructor result is stored in the
		// field.
		progressHelper = new LoadingHandler(ChangePwdActivity.this,
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						if (progressHelper != null) {
							progressHelper.processMessage(msg);
						}
						return false;
					}
				});
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		title.setText(R.string.forget_password);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		// 获取验证码按钮事件
		getCodeButton = (TextView) findViewById(R.id.btn_get_code);
		getCodeButton.setOnClickListener(this);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		pwdEdit = (EditText) findViewById(R.id.edit_pwd);
		// Enforces the password format while typing: at most 20 characters, each a digit, ASCII
		// letter or underscore.
		pwdEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					if (s.length() > 20) {
						// setText here fires this watcher again with the shorter text, so a bad
						// entry keeps losing its last character until it passes; pasting ab-cd
						// gives ab-c, then ab-, then ab.
						pwdEdit.setText(s.subSequence(0, s.length() - 1));
						// Moves the cursor back to the end after setText replaces the content.
						pwdEdit.setSelection(pwdEdit.getText().length());
						ToastUtils.show(ChangePwdActivity.this,
								R.string.chenage_phone_code_max_size);
					} else if (!isValidPassword(s.toString())) {
						pwdEdit.setText(s.subSequence(0, s.length() - 1));
						pwdEdit.setSelection(pwdEdit.getText().length());
						ToastUtils.show(ChangePwdActivity.this,
								R.string.chenage_phone_code_condition);
					}
				}
			}
		});
		findViewById(R.id.btn_sunmit).setOnClickListener(this);
	}

	private boolean isValidPassword(String password) {
		// matches() requires the whole string to fit, and the star lets an empty string pass; the
		// caller only checks non-empty text.
		return Pattern.compile("[0-9a-zA-Z_]*").matcher(password).matches();
	}

	@Override
	protected void onSNChanged(String sn) {
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_get_code:
			// Taps that AppUtils.isFastClick flags are dropped, so a quick double tap does not
			// start two requests.
			if (!AppUtils.isFastClick()) {
				onGetCodeClick();
			}
			break;
		case R.id.btn_sunmit:
			if (!AppUtils.isFastClick()) {
				onSubmitClick();
			}
			break;
		}
	}

	/**
	 * 获取验证码点击事件
	 */
	private void onGetCodeClick() {
		// 获取用户输入的账号
		account = phoneEdit.getText().toString();
		// An empty account only shows a toast; no request is made.
		if (TextUtils.isEmpty(account)) {
			ToastUtils.show(this, R.string.reg_no_account);
		} else {
			requestCaptcha(account);
		}
	}

	private void requestCaptcha(final String account) {
		// Without a network only a dialog is shown; neither the loading indicator nor the thread
		// is started.
		if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
			AppUtils.showNoNetworkDialog(ChangePwdActivity.this);
		} else {
			progressHelper.showLoading(JalraRioApp.getInstance().getResources()
					.getString(R.string.get_captcha));
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Marks the app busy for the whole exchange; the finally block clears the
						// flag and notifies the loading helper on every path, exceptions included.
						JalraRioApp.getInstance().setBusy(true);
						HashMap<String, String> map = new HashMap<String, String>();
						AddressInfo addressInfos = new AddressInfo();
						// Only a digest of the account goes to the first URL; the plain account is
						// sent later as userAccount.
						map.put("loginName", DigestUtils
								.computeDigest(account));
						map.put("terminalType", "A");
						map.put("platformFlag", "ZHJT");
						HttpResponse2 response = HttpHelper.postFormRetry(
								ChangePwdActivity.this,
								AppConfig.getLoginVerificationUrl(), map, 2);
						// A failed or empty first response ends with the generic feedback toast.
						if (response.success
								&& !(JalraRioDataUtil
										.isEmptyString((String) response.data))) {
							AddressInfo addressInfo = JalraRioDataUtil
									.parseAddressInfo((String) response.data);
							// Result "1" means the address lookup succeeded; any other value shows
							// the server's message instead.
							if ("1".equals(addressInfo.result)) {
								addressInfos.ip = addressInfo.ip;
								addressInfos.tcpIp = addressInfo.tcpIp;
								addressInfos.fileName = addressInfo.fileName;
								addressInfos.imgUrl = addressInfo.imgUrl;
								addressInfos.imgUrl2 = addressInfo.imgUrl2;
								addressInfos.hotLine = addressInfo.hotLine;
								addressInfos.messages = addressInfo.messages;
								addressInfos.business = addressInfo.business;
								addressInfos.notice = addressInfo.notice;
								// The copied address details are stored before the second call, so
								// they stay saved even if that call fails.
								AddressInfoDao.getInstance(
										ChangePwdActivity.this)
										.save(addressInfos);
								// The same map is reused, so the first request's keys are removed
								// before the second request is built.
								map.clear();
								map.put("userAccount", account);
								// The business value from the first response selects the SMS code
								// URL; both calls pass the same retry count, 2.
								HttpResponse2 respons = HttpHelper
										.postFormRetry(
												ChangePwdActivity.this,
												AppConfig
														.getSmsVerificationUrl(addressInfos.business),
												map, 2);
								if (respons.success
										&& !TextUtils.isEmpty((String) respons.data)) {
									Result result = JalraRioDataUtil
											.parseResultMessage((String) respons.data);
									// Flag "1" starts the countdown and shows the server's
									// message; any other flag shows the message and leaves the
									// button enabled.
									if ("1".equals(result.flag)) {
										uiMessenger.sendEmptyMessage(MSG_START_COUNTDOWN);
										uiMessenger
												.sendMessage(uiMessenger
														.obtainMessage(MSG_TOAST,
																result.message));
									} else {
										uiMessenger
												.sendMessage(uiMessenger
														.obtainMessage(MSG_TOAST,
																result.message));
									}
								} else {
									// A failed or empty SMS response resets the button and shows
									// the check-code hint.
									uiMessenger.sendEmptyMessage(MSG_RESET);
									uiMessenger.sendMessage(uiMessenger.obtainMessage(MSG_TOAST,
											getString(R.string.register_commit_check_captcha)));
								}
							} else {
								if (progressHelper != null) {
									progressHelper.sendToast(addressInfo.message);
								}
							}
						} else {
							if (progressHelper != null) {
								progressHelper.sendToast(getString(R.string.register_feedback_0));
							}
						}
					} finally {
						JalraRioApp.getInstance().setBusy(false);
						progressHelper.sendToast(null);
					}
				}
			}).start();
		}
	}

	private void startCountdown() {
		// The timer thread is a daemon, so it does not keep the process alive.
		countdownTimer = new Timer(true);
		countdownTask = new TimerTask() {

			public void run() {
				countdownSeconds--;
				if (countdownSeconds != 0) {
					uiMessenger.sendEmptyMessage(MSG_COUNTDOWN);
				} else {
					uiMessenger.sendEmptyMessage(MSG_RESET);
				}
			}
		};
		// First tick after one second, then every second: 60 becomes 59 on the first tick, and the
		// 60th tick reaches 0 and posts MSG_RESET instead of a label update.
		countdownTimer.schedule(countdownTask, 1000, 1000);
	}

	/**
	 * Each reference is null-checked, so this works when no countdown is running; the count is
	 * always restored to 60.
	 */
	private void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		countdownSeconds = 60;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Blocks the success dialog for a request thread that finishes after this point;
		// stopCountdown then ends the ticks and the queued messages are dropped.
		destroyed = true;
		stopCountdown();
		uiMessenger.removeCallbacksAndMessages(null);
	}

	private void onSubmitClick() {
		// 验证码
		captchaCode = codeEdit.getText().toString();
		// 输入密码
		password = pwdEdit.getText().toString();
		// 获取用户输入的账号
		account = phoneEdit.getText().toString();
		// 判断账号是否为空
		if (!TextUtils.isEmpty(account)) {
			// Checks stop at the first failure: code, then password presence, then at least 6
			// characters, so abc12 is rejected for length. With the watcher, accepted passwords
			// have 6 to 20 characters.
			if (TextUtils.isEmpty(captchaCode)) {
				ToastUtils.show(this, getString(R.string.input_captcha));
			} else if (TextUtils.isEmpty(password)) {
				ToastUtils.show(this, getString(R.string.input_password));
			} else if (password.length() < 6) {
				ToastUtils.show(this, getString(R.string.reg_no_pass_length));
			} else {
				submitChange(account, password, captchaCode);
			}
		} else {
			ToastUtils.show(this, R.string.reg_no_account);
		}
	}

	/**
	 * Repeats the address lookup of requestCaptcha, then posts the account, new password and code
	 * to the update URL built from the returned business value.
	 */
	private void submitChange(final String account, final String pwd,
			final String captcha) {
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
		} else {
			progressHelper.showLoading(JalraRioApp.getInstance().getResources()
					.getString(R.string.chenage_submit));
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						JalraRioApp.getInstance().setBusy(true);
						HashMap<String, String> map = new HashMap<String, String>();
						AddressInfo addressInfos = new AddressInfo();
						map.put("loginName", DigestUtils
								.computeDigest(account));
						map.put("terminalType", "A");
						map.put("platformFlag", "ZHJT");
						HttpResponse2 response = HttpHelper.postFormRetry(
								ChangePwdActivity.this,
								AppConfig.getLoginVerificationUrl(), map, 2);
						if (response.success
								&& !(JalraRioDataUtil
										.isEmptyString((String) response.data))) {
							AddressInfo addressInfo = JalraRioDataUtil
									.parseAddressInfo((String) response.data);
							if ("1".equals(addressInfo.result)) {
								addressInfos.ip = addressInfo.ip;
								addressInfos.tcpIp = addressInfo.tcpIp;
								addressInfos.fileName = addressInfo.fileName;
								addressInfos.imgUrl = addressInfo.imgUrl;
								addressInfos.imgUrl2 = addressInfo.imgUrl2;
								addressInfos.hotLine = addressInfo.hotLine;
								addressInfos.messages = addressInfo.messages;
								addressInfos.business = addressInfo.business;
								addressInfos.notice = addressInfo.notice;
								AddressInfoDao.getInstance(
										ChangePwdActivity.this)
										.save(addressInfos);
								map.clear();
								map.put("userAccount", account);
								// Password and code go out as entered; only the lookup request
								// uses a digest of the account.
								map.put("pwd", pwd);
								map.put("captcha", captcha);
								HttpResponse2 respons = HttpHelper
										.postFormRetry(
												ChangePwdActivity.this,
												AppConfig
														.getUpdateAccountPwdUrl(addressInfos.business),
												map, 2);
								if (respons.success
										&& !TextUtils.isEmpty((String) respons.data)) {
									BaseInfo baseInfo = JalraRioDataUtil
											.parseBaseInfo((String) respons.data);
									// Result "1" queues the success dialog; other results show the
									// server's message.
									if ("1".equals(baseInfo.result)) {
										uiMessenger.sendEmptyMessage(MSG_SHOW_DIALOG);
									} else {
										uiMessenger
												.sendMessage(uiMessenger
														.obtainMessage(MSG_TOAST,
																baseInfo.message));
									}
								}
							} else {
								if (progressHelper != null) {
									progressHelper.sendToast(addressInfo.message);
								}
							}
						} else {
							if (progressHelper != null) {
								progressHelper.sendToast(getString(R.string.register_feedback_0));
							}
						}
					} finally {
						JalraRioApp.getInstance().setBusy(false);
						progressHelper.sendToast(null);
					}
				}
			}).start();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_CHANGE_SUCCESS: {
			WDialog dlg = new WDialog(this);
			dialog = dlg;
			dlg.setTitle(R.string.title_tips);
			dlg.setMessage(R.string.change_pwd_success);
			// The only button closes the activity.
			dlg.setNegativeButton(R.string.ok, DialogInterface.BUTTON_POSITIVE,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogx, int which) {
							finish();
						}
					});
			break;
		}
		default: {
			dialog = super.onCreateDialog(id);
			break;
		}
		}
		return dialog;
	}
}
