/*
 * Runs a registration form: phone, captcha, password, name, ID number and two invite codes. The
 * form is checked locally, then a chain of network calls runs on worker threads. Worker threads
 * post message codes to messageHandler or inviteHandler, and those handlers apply the view
 * changes; progressHandler shows loading text and errors during submit. Typing an 11-character
 * phone asks a server whether the number is a potential customer, which decides whether the invite
 * field is shown. Typing or scanning an invitation code looks up an organization name. Requesting
 * a captcha starts a 60-second countdown on the code button, and submit fetches a business
 * address, verifies the captcha, registers, then logs in.
 */
package com.jalrario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.CountryAdapter;
import com.jalrario.data2.SessionManager;
import com.jalrario.bean.CodeResult;
import com.jalrario.bean.CustomerPotentialBean;
import com.jalrario.bean.Organization;
import com.jalrario.bean.OrganizationInfo;
import com.jalrario.bean.Result;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.PowerLock;
import com.jalrario.util.LoadingHandler;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {

	protected static final String TAG = "UserRegisterActivity";

	/**
	 * Intent extra key for sourceType; onCreate reads it with a default of 0.
	 */
	public static String TYPE_KEY_NAME = "TYPE_KEY";

	/**
	 * When sourceType equals this value, initViews expects a scanned invitation in the "scan_code"
	 * extra and toasts an error if it is absent or malformed.
	 */
	public static int TYPE_REGISTER = 1;
	private RelativeLayout anchorLayout;

	/**
	 * Doubles as the countdown display: messageHandler rewrites its label every tick and restores
	 * the label, enabled state and styling on reset.
	 */
	private TextView getCodeButton;
	/**
	 * Created in onCreate only after initViews returns. The submit thread uses it for loading
	 * text, message code 1 and toasts.
	 */
	private LoadingHandler progressHandler;

	private EditText phoneView;
	/**
	 * Bound by the generated binder. Its text is read on the submit thread and sent as
	 * "inviteCode", separately from inviteCodeText, which supplies "invitedCode".
	 */
	@Bind(R.id.edit_invite) EditText inviteCodeView;
	private EditText captchaView;
	private EditText passwordView;
	private RelativeLayout codeLayout;

	private EditText nameView;
	
	/**
	 * Supplies userName, which validateAndSubmit requires and which is sent as "name".
	 */
	@Bind(R.id.edit_name1) EditText nameView1;

	private TextView countryView;
	@Bind(R.id.tv_tips) TextView tipsView;

	/**
	 * Required by validateAndSubmit; its text is sent as "IDNumber".
	 */
	@Bind(R.id.edit_idnumber) EditText idNumber;

	/**
	 * Always toggled opposite to tipsView: shown with the invite layout, hidden when the phone
	 * matches a potential customer.
	 */
	@Bind(R.id.tv_activity_tips) TextView activityTipsView;

	private String userNameInput;
	private String inviteCodeInput;

	/**
	 * Holds the invitation code that lookupInviteOrganization checks and that submit sends as
	 * "invitedCode". inviteHandler makes it non-editable once a captcha reply carries an invited
	 * code.
	 */
	TextView inviteCodeText;
	String userName;
	String userIdNumber;

	private CountryAdapter countryAdapter;

	private PopupWindow countryPopup;

	/**
	 * Seconds left on the code button. The timer thread decrements it, and stopCountdown puts it
	 * back to 60.
	 */
	private int countdownSeconds = 60;

	/**
	 * Created by startCountdown, and cancelled and nulled by stopCountdown.
	 */
	private TimerTask countdownTask;

	private Timer countdownTimer;

	/**
	 * Message codes for messageHandler. Worker and timer threads post these instead of changing
	 * views themselves.
	 */
	private final int MSG_TICK = 1;
	private final int MSG_RESET = 0;
	private final int MSG_START_COUNTDOWN = 2;
	private final int MSG_TOAST = 3;
	private final int MSG_SHOW_TEXT = 4;
	private final int MSG_HIDE_TIP = 5;
	private final int MSG_SHOW_INVITE = 6;

	/**
	 * Snapshots of the form, taken in validateAndSubmit and read later by the submit worker
	 * thread. checkPhoneAndRequestCode also writes phoneNumber.
	 */
	private String phoneNumber;
	private String captcha;
	private String password;
	@Bind(R.id.ll_invite) LinearLayout inviteLayout;
	private String invitedCode;
	/**
	 * Applies the view changes that background threads request. Each case matches one MSG_
	 * constant, and the message obj carries the text for MSG_TOAST and MSG_SHOW_TEXT.
	 */
	private HandlerWrapper messageHandler = new HandlerWrapper(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TICK:
				// For example, with 42 seconds left the label becomes "42" followed by the resend
				// string.
				getCodeButton.setText(countdownSeconds + getString(R.string.chenage_phone_code_sgain));
				break;
			case MSG_START_COUNTDOWN:
				// Starts the timer before disabling the button, so another tap cannot request a
				// second code while a countdown runs.
				startCountdown();
				getCodeButton.setEnabled(false);
				getCodeButton.setBackgroundResource(R.drawable.bg_white_round);
				getCodeButton.setTextColor(JalraRioApp.getInstance().getResources()
						.getColor(R.color.text_with_white_background));
				break;
			case MSG_RESET:
				// Cancels the timer and resets the counter to 60 before relabelling, so the next
				// request gets a full minute.
				stopCountdown();
				getCodeButton.setText(getString(R.string.get_verification_code));
				getCodeButton.setEnabled(true);
				getCodeButton.setBackgroundResource(R.drawable.selector_bg_btn_register);

				getCodeButton.setTextColor(JalraRioApp.getInstance().getResources()
						.getColorStateList(R.color.selector_bg_get_capture));
				break;
			case MSG_TOAST:
				ToastUtils.showToast(UserRegisterActivity.this, (String) msg.obj);
				break;
			case MSG_SHOW_TEXT:
				// Shows the organization name found for the invite code, or empty text when none
				// was found.
				organizationNameView.setText((String) msg.obj);
				break;
			case MSG_HIDE_TIP:
				getNameButton.setVisibility(View.GONE);
				break;
			// Same visibility state that the phone watcher sets for any phone length other than
			// 11.
			case MSG_SHOW_INVITE:
				inviteLayout.setVisibility(View.VISIBLE);
				tipsView.setVisibility(View.GONE);
				activityTipsView.setVisibility(View.VISIBLE);
				break;
			}
			return false;
		}
	});

	private TextView organizationNameView;

	private TextView getNameButton;

	/**
	 * Both are read from the launching Intent in onCreate. initViews strips scanCode's prefix in
	 * place.
	 */
	private int sourceType;
	private String scanCode;

	/**
	 * Case 1 receives the CodeResult from a captcha request and locks inviteCodeText when the
	 * reply names an invited code. Case 2 clears the organization name after a failed lookup.
	 */
	private HandlerWrapper inviteHandler = new HandlerWrapper(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				CodeResult result = (CodeResult) msg.obj;
				if(!JalraRioDataUtil.isEmptyString(result.invitedCode)){
					inviteCodeText.setFocusable(false);
					inviteCodeText.setEnabled(false);
					inviteCodeText.setFocusableInTouchMode(false);
				}
				break;
			case 2:
				organizationNameView.setText("");
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initViews, because initViews branches on both values.
		sourceType = getIntent().getIntExtra(TYPE_KEY_NAME, 0);
		scanCode = getIntent().getStringExtra("scan_code");

		setContentView(R.layout.activity_user_register);
		initViews();

		// The callback hands each message back to progressHandler's own processMessage. The null
		// check covers a call made before the constructor's result has been assigned.
		progressHandler = new LoadingHandler(this, new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (progressHandler != null) {
					progressHandler.processMessage(msg);
				}
				return false;
			}
		});
		
	}

	/**
	 * Looks up views, attaches input rules, applies a scanned invite code and sets the phone
	 * length limit from the current country. The invite watcher is attached before a scanned code
	 * is written, so writing it triggers a lookup.
	 */
	private void initViews() {
		mSnTv.setVisibility(View.GONE);
		((TextView) findViewById(R.id.title1)).setText("");
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2)).setText(R.string.user_register);
		findViewById(R.id.btn_sunmit).setOnClickListener(this);
		findViewById(R.id.btn_scan).setOnClickListener(this);
		inviteCodeText = (TextView) findViewById(R.id.invite_code);
		getCodeButton = (TextView) findViewById(R.id.btn_get_code);
		getCodeButton.setOnClickListener(this);
		phoneView = (EditText) findViewById(R.id.user_phone_text);
		captchaView = (EditText) findViewById(R.id.edit_verification_code);
		nameView = (EditText) findViewById(R.id.edit_name);
		passwordView = (EditText) findViewById(R.id.edit_pwd);
		// Rejects input by removing only the last character, when the text is over 20 characters
		// or holds anything outside letters, digits and underscore.
		passwordView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// setText re-enters this watcher, so invalid text shrinks one character per pass
				// until it passes. For example, pasting "a!b" gives "a!" and then "a", with a
				// toast on each pass.
				if (s.length() > 0) {
					if (s.length() > 20) {
						passwordView.setText(s.subSequence(0, s.length() - 1));
						// setText resets the cursor, so it is moved back to the end.
						passwordView.setSelection(passwordView.getText().length());
						ToastUtils.showToast(UserRegisterActivity.this, R.string.pwd_limit);
					} else if (!isAlphanumeric(s.toString())) {
						passwordView.setText(s.subSequence(0, s.length() - 1));
						passwordView.setSelection(passwordView.getText().length());
						ToastUtils.showToast(UserRegisterActivity.this, getString(R.string.only_input_num_cha_baseline));
					}

				}
			}

		});
		phoneView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only an exactly 11-character number triggers the server check. Any other length
				// shows the invite field and activity tips again.
				if(s!=null && s.length()==11){
					checkCustomerPotential(s.toString());
				}else{
					inviteLayout.setVisibility(View.VISIBLE);
					tipsView.setVisibility(View.GONE);
					activityTipsView.setVisibility(View.VISIBLE);
				}
					
					
			}
		});
		organizationNameView = (TextView) findViewById(R.id.text_bs);
		getNameButton = (TextView) findViewById(R.id.btn_get_name);

		getNameButton.setOnClickListener(this);
		getNameButton.setVisibility(View.GONE);

		// Runs once with the layout's initial invite text, before the watcher below exists. An
		// empty value only toasts the invitation error.
		lookupInviteOrganization(inviteCodeText.getText().toString());

		inviteCodeText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Lookup starts at 3 characters, the length that scanned codes must have; shorter
				// text clears the organization name.
				if(s.length()>=3){
					lookupInviteOrganization(s.toString());
				}else{
					organizationNameView.setText("");
				}
			}
		});

		if (sourceType == TYPE_REGISTER) {
			if (!TextUtils.isEmpty(scanCode)) {
				
				// The 8-character prefix "ZXT_000:" must be present and exactly 3 characters must
				// follow, so "ZXT_000:A12" yields "A12". Setting the text fires the invite
				// watcher, which looks the code up.
				if(scanCode.startsWith("ZXT_000:")){
					scanCode = scanCode.substring(8, scanCode.length());
					if (scanCode.length() != 3) {
						messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST, getString(R.string.invitation_is_error)));
					} else {
						inviteCodeText.setText(scanCode);
					}
				} else {
					messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST, getString(R.string.invitation_is_error)));
				}

			} else {
				messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST, getString(R.string.invitation_is_error)));
			}
		}

		countryView = (TextView) findViewById(R.id.tv_country);
		countryView.setOnClickListener(this);
		codeLayout = (RelativeLayout) findViewById(R.id.rl_code);
		anchorLayout = (RelativeLayout) findViewById(R.id.rl_ct);
		// The popup needs the anchor's measured width, so it is built on the first pre-draw pass.
		// The listener then removes itself, so it runs only once.
		anchorLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				showCountryList();
				anchorLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
		countryView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String country = s.toString().trim();

				// A country change clears the phone and resets its limit: 11 characters with the
				// captcha row for China, 20 characters without it for others.
				if (getString(R.string.china).equals(country)) {
					codeLayout.setVisibility(View.VISIBLE);
					phoneView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
					phoneView.setText("");
				} else if (getString(R.string.others).equals(country)) {
					codeLayout.setVisibility(View.GONE);
					phoneView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
					phoneView.setText("");
				}

			}
		});

		// Applies the same rules once for the country text already in the layout, without clearing
		// the phone.
		if (getString(R.string.china).equals(countryView.getText().toString().trim())) {
			codeLayout.setVisibility(View.VISIBLE);
			phoneView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		} else if (getString(R.string.others).equals(countryView.getText().toString().trim())) {
			codeLayout.setVisibility(View.GONE);
			phoneView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		}
	}

	/**
	 * On a worker thread, first asks the customers endpoint for the business address using fixed
	 * parameters. It then queries potential-customer status for the phone through RequestManager.
	 * A result of 1 hides and clears the invite field and shows tipsView; any other result, a
	 * failed query or a failed first step shows the invite field.
	 */
	private void checkCustomerPotential(final String phone){
		new Thread(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("invitedCode", "ZHJT");
				params.put("platformFlag","ZHJT");
				params.put("terminalType","A");

				HttpResponse2 responseResult = HttpHelper.postFormRetry(UserRegisterActivity.this,
						AppConfig.getCustomersIpUrl(), params, 2);
				// Failures at this first step are posted as MSG_SHOW_INVITE, because this code
				// runs off the main thread.
				if (responseResult.success && !JalraRioDataUtil.isEmptyString((String) responseResult.content)) {
					Result result = JalraRioDataUtil.parseResultIp((String) responseResult.content);
					if ("1".equals(result.flag)) {

						String business = result.business;
							
						// The same map is reused for the second request, so it is cleared first
						// and only "tel" is sent.
						params.clear();
						params.put("tel", phone);
							
						RequestManager.getInstance(JalraRioApp.getInstance()).get(
								AppConfig.getCustomerPotentialUrl(business), CustomerPotentialBean.class,
								"getCustomerPotential", params, new RequestManager.ResultCallback() {

									@Override
									public <T> void onResult(boolean isSuccess, T data, VolleyError error, String url) {
										if (isSuccess) {
											if(((CustomerPotentialBean)data).getResult() == 1){
												inviteLayout.setVisibility(View.GONE);
												inviteCodeView.setText("");
												tipsView.setVisibility(View.VISIBLE);
												activityTipsView.setVisibility(View.GONE);
											}else{
												inviteLayout.setVisibility(View.VISIBLE);
												tipsView.setVisibility(View.GONE);
												activityTipsView.setVisibility(View.VISIBLE);
											}
										}else{
											inviteLayout.setVisibility(View.VISIBLE);
											tipsView.setVisibility(View.GONE);
											activityTipsView.setVisibility(View.VISIBLE);
										}
									}

								});
						
					}else{
						messageHandler.sendEmptyMessage(MSG_SHOW_INVITE);
					}
				}else{
					messageHandler.sendEmptyMessage(MSG_SHOW_INVITE);
				}
			
		
			}
		}).start();
	}
	/**
	 * Matches the whole string against letters, digits and underscore. Because of the *, an empty
	 * string also matches.
	 */
	private boolean isAlphanumeric(String leftStr) {
		Pattern p = Pattern.compile("[0-9a-zA-Z_]*");
		Matcher m = p.matcher(leftStr);
		return m.matches();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.tv_country:
			// countryPopup is created on the first pre-draw of anchorLayout, so this toggle
			// depends on that pass having run.
			if (countryPopup.isShowing()) {
				countryPopup.dismiss();
			} else {
				countryPopup.showAsDropDown(anchorLayout);
			}
			break;
		case R.id.btn_get_code:
			checkPhoneAndRequestCode();
			break;

		case R.id.btn_sunmit:
			validateAndSubmit();
			break;
		case R.id.btn_scan:
			Intent intent = new Intent(this, CaptureActivity.class);
			// Request code 1 is matched in onActivityResult, which reads the "code" extra.
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Applies the same prefix and 3-character rule as the scan_code extra in initViews. A
		// valid code is written to inviteCodeText, whose watcher then looks it up.
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				// data is only read when the result is RESULT_OK.
				String resultStr = data.getStringExtra("code");
				if (!TextUtils.isEmpty(resultStr)) {
					if(resultStr.startsWith("ZXT_000:")){
						resultStr = resultStr.substring(8, resultStr.length());
						if (resultStr.length() != 3) {
							messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST, getString(R.string.invitation_is_error)));
							return;
						}

						inviteCodeText.setText(resultStr);
					} else {
						messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST, getString(R.string.invitation_is_error)));
					}

				} else {
					messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST, getString(R.string.invitation_is_error)));
				}
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 检测手机号码并请求短信验证码
	 */
	private void checkPhoneAndRequestCode() {
		phoneNumber = phoneView.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.showToast(this, R.string.input_phone_num);
		} else if (phoneNumber.length() == 11 && phoneNumber.startsWith("1")) {
			requestCaptcha(phoneNumber);
		} else {
			ToastUtils.showToast(this, R.string.phone_error);
		}
	}

	/**
	 * Checks connectivity on the calling thread, shows loading, then posts the phone to the
	 * SMS-code endpoint on a worker thread. Flag -1 only toasts the server message. Flag 0 toasts
	 * it, lets inviteHandler lock the invite field and starts the countdown. Other flags show no
	 * message.
	 */
	private void requestCaptcha(final String phone) {
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
			return;
		}
		progressHandler.showLoading(JalraRioApp.getInstance().getResources().getString(R.string.get_captcha));
		new Thread(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("mobilePhone", phone);
				params.put("platformFlag","ZHJT");
				HttpResponse2 responseResult = HttpHelper.postFormRetry(UserRegisterActivity.this, AppConfig.getSmsCodeUrl(), params,
						2);
				if (responseResult.success && !TextUtils.isEmpty((String) responseResult.content)) {
					CodeResult result = JalraRioDataUtil.parseCodeResult((String) responseResult.content);

					if (-1 == result.flag) {
						messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST, result.message));
					} else if (result.flag == 0) {
						messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST, result.message));
						inviteHandler.sendMessage(inviteHandler.obtainMessage(1, result));
						
						// 发送倒计时消息
						messageHandler.sendEmptyMessage(MSG_START_COUNTDOWN);
					}
				} else {
					messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST, getString(R.string.register_commit_check_captcha)));
				}
				// Reached on every path after the request, including the failure branch above.
				progressHandler.sendToast(null);
			}
		}).start();
	}

	/**
	 * 开始倒计时
	 */
	private void startCountdown() {
		// A daemon Timer ticks first after one second, then every second. Starting from 60, the
		// ticks post MSG_TICK for 59 down to 1 and MSG_RESET when the counter reaches 0; that
		// handler calls stopCountdown.
		countdownTimer = new Timer(true);
		countdownTask = new TimerTask() {
			@Override
			public void run() {
				countdownSeconds--;
				if (countdownSeconds != 0) {
					messageHandler.sendEmptyMessage(MSG_TICK);
				} else {
					messageHandler.sendEmptyMessage(MSG_RESET);
				}
			}
		};
		countdownTimer.schedule(countdownTask, 1000, 1000);
	}

	/**
	 * 结束倒计时
	 */
	private void stopCountdown() {
		// The null checks let this run when no countdown is active, as when it is called from
		// onDestroy.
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
		// Stops the timer, so its thread posts no more ticks once the screen is destroyed.
		stopCountdown();
	}

	/**
	 * Runs the whole chain on one worker thread: fetch the business address, verify the captcha,
	 * register, then log in. Each step returns early on failure after reporting through
	 * progressHandler. The cancel flag is checked after the first step and after registration.
	 */
	private void submitRegistration() {

		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Created before the try, so the finally block can release it on every exit,
				// including early returns.
				PowerLock powerLock = new PowerLock(UserRegisterActivity.this, true, true);
				try {

					JalraRioApp.getInstance().setBusy(true);

					progressHandler.showLoading(getString(R.string.register_commit_account));
					// Cleared so that a cancel from an earlier attempt does not stop this one.
					progressHandler.canceled = false;
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("invitedCode", invitedCode);
					params.put("platformFlag","ZHJT");
					params.put("terminalType","A");

					HttpResponse2 responseResult = HttpHelper.postFormRetry(UserRegisterActivity.this,
							AppConfig.getCustomersIpUrl(), params, 2);
					if (!responseResult.success || JalraRioDataUtil.isEmptyString((String) responseResult.content)) {
						// 没有IP返回，显示重新注册
						progressHandler.sendToast(getString(R.string.login_feedback_2));
						return;
					}

					Result result = JalraRioDataUtil.parseResultIp((String) responseResult.content);
					if (!"1".equals(result.flag)) {
						// 获取IP失败，显示原因
						result = JalraRioDataUtil.parseResultFlagMessage((String) responseResult.content);
						progressHandler.sendMessage(progressHandler.obtainMessage(1, result.message));
						return;
					}
					// Selects the host for the register call below.
					final String business = result.business;
					

					if (progressHandler.canceled) {
						return;
					}

					progressHandler.showLoading(getString(R.string.register_commit_captcha));

					params.clear();
					params.put("mobilePhone", phoneNumber);
					// The captcha is the typed code, or the fixed value that validateAndSubmit
					// substitutes for numbers outside China.
					params.put("code", captcha);

					responseResult = HttpHelper.postFormRetry(UserRegisterActivity.this, AppConfig.getVerificationCodeUrl(),
							params, 2);
					if (!responseResult.success || JalraRioDataUtil.isEmptyString((String) responseResult.content)) {
						// 验证失败，致命错误，显示原因
						progressHandler.showError(getString(R.string.captcha_is_error));
						return;
					}

					result = JalraRioDataUtil.parseResultSuccess((String) responseResult.content);
					// The reply passes only when the flag is "0" and success is "true"; every
					// other combination shows the server's message.
					if ("-1".equals(result.flag)) {
						// 验证失败，显示原因
						progressHandler.sendMessage(progressHandler.obtainMessage(1, result.message));
						return;
					} 
					if (!"0".equals(result.flag)) {
						// 验证失败，显示原因
						progressHandler.sendMessage(progressHandler.obtainMessage(1, result.message));
						return;
					}

					if (!"true".equals(result.success)) {
						// 验证失败，重新输入验证码
						progressHandler.sendMessage(progressHandler.obtainMessage(1, result.message));
						return;
					}

					params.clear();
					params.put("userAccount", phoneNumber);
					params.put("mobilePhone", phoneNumber);
					params.put("captcha", captcha);
					params.put("invitedCode", invitedCode);
					params.put("pwd", password);
					params.put("name", userName);
					params.put("IDNumber",userIdNumber);

					// Read from the view on this worker thread, unlike the other values, which
					// validateAndSubmit captured beforehand.
					inviteCodeInput = inviteCodeView.getText().toString();
					params.put("inviteCode", inviteCodeInput);
					progressHandler.showLoading(getString(R.string.register_commit_begin));
					responseResult = HttpHelper.postFormRetry(UserRegisterActivity.this, AppConfig.getAccountRegisterUrl(business),
							params, 2);
					if (!responseResult.success || JalraRioDataUtil.isEmptyString((String) responseResult.content)) {
						// 没有返回结果，显示重新注册
						progressHandler.sendToast(getString(R.string.register_feedback_0));
						return;
					}

					result = JalraRioDataUtil.parseResultMessage((String) responseResult.content);
					if (!"1".equals(result.flag)) {
						// 注册失败，显示原因
						progressHandler.sendToast(result.message);
						return;
					}

					if (progressHandler.canceled) {
						return;
					}
					// 注册成功之后，登录和同步开始
					if (SoftRegeistAllInfoActivity.loginAndSync(UserRegisterActivity.this, progressHandler, phoneNumber, password,
							false, false)) {
						// 登录成功，关闭加载框
						progressHandler.sendToast(null);
						progressHandler.sendEmptyMessage(2);
						// finish() is called before the language request, so that request runs
						// after the screen starts closing.
						finish();

						SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
						// The language request needs the user ID stored by the login step; without
						// stored register info it is skipped.
						if (info != null) {
							params = new HashMap<String, String>();
							params.put("customerID", info.UserID);
							responseResult = HttpHelper.getRequest(UserRegisterActivity.this,
									AppConfig.setLanguageUrl(), params, 2);

							if (responseResult.success && !JalraRioDataUtil.isEmptyString((String) responseResult.content)) {
								"1".equals(JalraRioDataUtil.parseBase((String) responseResult.content).getResult());
							}
						}

					} else {
						// 登录失败，关闭加载框
						progressHandler.sendToast(null);
					}
				} finally {
					JalraRioApp.getInstance().setBusy(false);
					// 释放锁
					powerLock.releaseLock();
				}
			}
		}).start();
	}

	/**
	 * Captures every input into fields, then validates in order. The phone must be present; for
	 * China it must be 11 characters starting with 1 and have a captcha. Then the password must be
	 * present and at least 6 characters, and the name and ID number must be present. The first
	 * failure toasts and returns, so only input passing every check reaches submitRegistration.
	 */
	private void validateAndSubmit() {
		captcha = captchaView.getText().toString();
		password = passwordView.getText().toString();
		invitedCode = inviteCodeText.getText().toString();
		phoneNumber = phoneView.getText().toString();
		userNameInput = nameView.getText().toString();
		userName = nameView1.getText().toString();
		userIdNumber = idNumber.getText().toString();

		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.showToast(this, R.string.input_phone_num);
			return;
		} else {
			// The captcha is required only when the country text equals the China string.
			TextView tv = (TextView) findViewById(R.id.tv_country);
			if (getString(R.string.china).equals(tv.getText().toString())) {

				if (phoneNumber.length() == 11 && phoneNumber.startsWith("1")) {
					if (TextUtils.isEmpty(captcha)) {
						ToastUtils.showToast(this, getString(R.string.input_captcha));
						return;
					}
				} else {
					ToastUtils.showToast(this, R.string.phone_error);
					return;
				}
			} else {
				// 非中国号码没有验证码输入，使用固定值
				captcha = "123456";
			}

		}
		if (TextUtils.isEmpty(password)) {
			ToastUtils.showToast(this, getString(R.string.reg_no_pass));
			return;
		} else if (password.length() < 6) {
			ToastUtils.showToast(this, getString(R.string.reg_no_pass_length));
			return;
		}
		
		if(JalraRioDataUtil.isEmptyString(userName)){
			ToastUtils.showToast(UserRegisterActivity.this, getString(R.string.reg_no_name1));
			return ;
		}
		
		if(JalraRioDataUtil.isEmptyString(userIdNumber)){
			ToastUtils.showToast(UserRegisterActivity.this, getString(R.string.please_input_id_number));
			return ;
		}
	
		submitRegistration();
	}

	private void lookupInviteOrganization(final String inviteCode) {
		// An empty code only toasts; no request is made.
		if(JalraRioDataUtil.isEmptyString(inviteCode)){
			ToastUtils.showToast(this, R.string.invitation_is_error);
			return;
		}
		// On a worker thread, posts the code to the organization endpoint and reports back through
		// the two handlers.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("invitedCode", inviteCode);
				HttpResponse2 response = HttpHelper.postFormRetry(UserRegisterActivity.this,
						AppConfig.getOrganizationInfoUrl(), params, 2);
				if (response.success && !JalraRioDataUtil.isEmptyString((String) response.content)) {
					OrganizationInfo info = JalraRioDataUtil.parseOrganizationInfo((String) response.content);
					// With flag 1, a name is shown and getNameButton is hidden, while a missing
					// name shows empty text. Another flag toasts data's name field when present
					// and clears the name, and a failed request clears it.
					if ("1".equals(info.getFlag())) {
						// 成功，获取到机构信息
						Organization organization = info.getData();

						if (organization == null || TextUtils.isEmpty(organization.getFNAME())) {
							// 没有机构名字，使用空
							messageHandler.sendMessage(messageHandler.obtainMessage(MSG_SHOW_TEXT, ""));
						} else {
							messageHandler.sendMessage(messageHandler.obtainMessage(MSG_SHOW_TEXT, organization.getFNAME()));
							messageHandler.sendEmptyMessage(MSG_HIDE_TIP);
						}
					} else {
						// data carries the server's message; a reply without one (or without a flag) has none.
						if (info.getData() != null) {
							messageHandler.sendMessage(messageHandler.obtainMessage(MSG_TOAST, info.getData().getFNAME()));
						}
						inviteHandler.sendMessage(inviteHandler.obtainMessage(2));
					}
				} else {
					messageHandler.sendMessage(messageHandler.obtainMessage(MSG_SHOW_TEXT, ""));
					inviteHandler.sendMessage(inviteHandler.obtainMessage(2));
				}
			}
		}).start();
	}

	private void showCountryList() {
		View view = LayoutInflater.from(this).inflate(R.layout.view_country_list, null);

		// Sized to the anchor's measured width, which is why this runs from the pre-draw listener
		// and not directly in initViews.
		countryPopup = new PopupWindow(view, anchorLayout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		countryPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans));
		countryPopup.setFocusable(true);
		countryPopup.setOutsideTouchable(true);
		View parent = countryPopup.getContentView();
		final ListView countryList = (ListView) parent.findViewById(R.id.country_list);
		// Item positions map to this two-element array: 0 is China and 1 is others.
		final String[] countries = { getString(R.string.china), getString(R.string.others) };
		countryAdapter = new CountryAdapter(this);
		countryList.setAdapter(countryAdapter);
		countryAdapter.setCountries(countries);
		countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
				// Writing the country text fires the country watcher, which resets the phone field
				// and its limit before the popup closes.
				countryView.setText(countries[position]);
				if (countryPopup.isShowing()) {
					countryPopup.dismiss();
				} else {
					countryPopup.showAsDropDown(anchorLayout);
				}
			}
		});
	}

}
