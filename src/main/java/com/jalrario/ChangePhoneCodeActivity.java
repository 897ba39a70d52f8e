/*
 * Collects a new phone number and, for China, an SMS code, then changes the account. The country
 * popup sets countryText; its watcher shows or hides the code row and resets the number field.
 * Requesting a code validates the number and starts a worker thread. That thread starts a
 * 60-second countdown and posts the number to the SMS URL. Timer ticks and worker results reach
 * the views as messages to handler. Saving posts the old account, the "pwd" extra, the new number
 * and the code. It then calls SoftRegeistAllInfoActivity.loginAndSync with the new number.
 */
package com.jalrario;

import android.content.DialogInterface;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.CountryAdapter;
import com.jalrario.bean.BaseInfo;
import com.jalrario.bean.Result;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.LoadingHandler;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneCodeActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText phoneEdit, codeEdit;
	private TextView getCodeButton;
	private RelativeLayout countryContainer;
	private TextView countryText;
	private CountryAdapter countryAdapter;
	private PopupWindow countryPopup;
	
	private RelativeLayout codeLayout;

	/**
	 * Seconds left on the resend countdown. It is decremented on the Timer thread and restored to
	 * 60 by stopCountdown.
	 */
	private int countdownSeconds = 60;
	private Timer countdownTimer;
	private TimerTask countdownTask;

	private LoadingHandler progressHelper;// 进度显示

	/** Handler的消息常量 **/
	private final int msgReset = 1;
	/**
	 * In handler, msgTick (0) ends the countdown and re-enables the button, while msgReset (1)
	 * shows the seconds left.
	 */
	private final int msgTick = 0;
	private final int msgStart = 0x2;
	private final int msgToast = 0x3;
	private final int msgDialog = 0x4;

	private String phoneNumber;// 手机号码
	private String password;
	private String captcha;// 验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the password verified on the previous screen. It is sent unchanged with the
		// account change and to loginAndSync.
		password = getIntent().getStringExtra("pwd");
		setContentView(R.layout.activity_change_phone_code);
		initViews();
		progressHelper = new LoadingHandler(this,new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if(progressHelper!=null)
					progressHelper.processMessage(msg);
				return false;
			}
		});
	}

	@Override
	protected void onSNChanged(String sn) {

	}

	private void initViews() {
		mSnTv.setVisibility(View.GONE);// 设备名称，这里不需要
		((TextView) findViewById(R.id.title1)).setText("");
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2)).setText(R.string.change_phone);
		findViewById(R.id.btn_save).setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		getCodeButton = (TextView) findViewById(R.id.btn_get_code);
		getCodeButton.setOnClickListener(this);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		countryContainer = (RelativeLayout) findViewById(R.id.rl_ct);
		countryContainer.setOnClickListener(this);
		countryText = (TextView) findViewById(R.id.tv_country);
		codeLayout = (RelativeLayout) findViewById(R.id.rl_code);

		// 生成国家列表弹窗
		countryContainer.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// The popup width comes from countryContainer's measured width, which is
						// known only after layout, so the popup is built at the first pre-draw.
						// The listener then removes itself so the popup is built once, and
						// returning true lets that draw go ahead.
						setupCountryPopup();
						countryContainer.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						return true;
					}
				});
		countryText.addTextChangedListener(new TextWatcher() {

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
				String country = s.toString().trim();
				// Only the two exact labels act. China shows the code row and limits the number to
				// 11 characters; others hides the row and allows 20. The number is cleared in both
				// cases. Any other text leaves the row and filter as they were.
				if (getString(R.string.china).equals(country)) {
					codeLayout.setVisibility(View.VISIBLE);
					phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
					phoneEdit.setText("");
				} else if(getString(R.string.others).equals(country)){
					codeLayout.setVisibility(View.GONE);
					phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
					phoneEdit.setText("");
					
				}

			}
		});

		// 国家为中国时显示验证码输入框，否则不显示
		if (getString(R.string.china).equals(
				countryText.getText().toString().trim())) {
			// Applies the same rule to the label the layout starts with, but without clearing the
			// number.
			codeLayout.setVisibility(View.VISIBLE);
			phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		} else if(getString(R.string.others).equals(
				countryText.getText().toString().trim())){
			codeLayout.setVisibility(View.GONE);
			phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_save:
			submitPhoneChange();
			break;
		case R.id.rl_ct:
			// countryPopup is created by the pre-draw listener set in initViews, and this toggle
			// depends on it existing.
			if (countryPopup.isShowing()) {
				countryPopup.dismiss();
			} else {
				countryPopup.showAsDropDown(countryContainer);
			}
			break;
		case R.id.btn_get_code:
			requestCode();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued countdown and worker-thread messages so none reach the views after
		// destruction.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Handler 处理异步任务执行过后，更新UI或者UI改变
	 */
	private HandlerWrapper handler = new HandlerWrapper(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// The countdown is finished. stopCountdown cancels the Timer and resets
			// countdownSeconds to 60, and the button gets its enabled look back.
			case msgTick:
				stopCountdown();
				getCodeButton.setText(getString(R.string.get_verification_code));
				getCodeButton.setEnabled(true);
				getCodeButton.setBackgroundResource(R.drawable.selector_bg_btn_register);
				getCodeButton.setTextColor(JalraRioApp.getInstance().getResources().getColorStateList(R.color.selector_bg_get_capture));
				break;
			case msgReset:
				// The text is the remaining seconds followed by a resource suffix; after the first
				// tick it reads 59 plus that suffix.
				getCodeButton.setText(countdownSeconds+ getString(R.string.chenage_phone_code_sgain));
				break;
			case msgStart:
				// Sent by requestCode's worker thread before the SMS request. The button stays
				// disabled until msgTick arrives.
				startCountdown();
				getCodeButton.setEnabled(false);
				getCodeButton.setBackgroundResource(R.drawable.bg_white_round);
				getCodeButton.setTextColor(JalraRioApp.getInstance().getResources().getColor(R.color.text_with_white_background));
				break;
			case msgToast:
				ToastUtils.showToast(ChangePhoneCodeActivity.this,(String) msg.obj);
				break;
			case msgDialog:
				showErrorDialog((String)msg.obj);
				break;
			default:
				break;
			}
			return false;
		}
	});

	
	/** 请求获取验证码 **/
	private void requestCode() {

		// Stored in the field so the worker thread sends this same value. An 11-character value
		// beginning with 1 passes. One beginning with 2, or with 10 characters, gets the
		// correct-phone toast. The check applies whichever country is chosen.
		phoneNumber = phoneEdit.getText().toString();// 获取到手机号码
		// 验证手机号码的是否正确
		if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11
				&& phoneNumber.startsWith("1")) {

			// 检查手机联网状态
			if (!LocationHelper.isNetworkAvailable(this)) {
				AppUtils.showNoNetworkDialog(this);
				return;
			}
			progressHelper.showLoading(JalraRioApp.getInstance().getResources().getString(R.string.get_captcha));
			// 发送IO请求
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 这个Handler是控制界面变化的
					handler.sendEmptyMessage(msgStart);
					// 传递将要获取验证码的手机号码到后台
					HashMap<String, String> params = new HashMap<String, String>();
					// The countdown was already started by msgStart above, so it runs whether or
					// not this request succeeds.
					params.put("mobilePhone", phoneNumber);
					HttpResponse2 response = HttpHelper.postFormRetry(ChangePhoneCodeActivity.this,
							AppConfig.getSmsCodeUrl(), params,
							2);
					if (response.success
							&& !TextUtils.isEmpty((String) response.body)) {// 结果返回成功？
						Result result = JalraRioDataUtil
								.parseResultSuccess((String) response.body);
						// Both branches show the server message, so success and rejection differ
						// here only in its text.
						if ("1".equals(result.flag)) {
							handler.sendMessage(handler.obtainMessage(msgToast, result.message));
						} else {
							handler.sendMessage(handler.obtainMessage(msgToast, result.message));
						}
					} else {
						handler.sendMessage(handler.obtainMessage(msgToast, getString(R.string.chenage_phone_net_exception)));
					}
					// Follows the showLoading made before the thread started. It passes no text,
					// since the outcome has already been queued to handler.
					progressHelper.sendToast(null);
				}
			}).start();
		} else {
			ToastUtils.showToast(this, R.string.corrent_phone);
		}
	}

	/** 开始倒计时 **/
	private void startCountdown() {
		// The true argument makes this a daemon Timer. A new Timer and task are created on each
		// start.
		countdownTimer = new Timer(true);
		countdownTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread once a second, after a one-second delay. Starting from
				// 60, the first run leaves 59 and sends msgReset. The sixtieth run reaches 0 and
				// sends msgTick, about 60 seconds after the start.
				countdownSeconds--;
				if (countdownSeconds != 0) {
					handler.sendEmptyMessage(msgReset);
				} else {
					handler.sendEmptyMessage(msgTick);
				}
			}
		};
		// 每隔1秒执行一次
		countdownTimer.schedule(countdownTask, 1000, 1000);
	}

	/** 结束倒计时 **/
	private void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}

		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		// Restores the full 60 seconds so the next code request counts down from the start.
		countdownSeconds = 60;
	}

	/**
	 * 修改手机号码
	 */
	private void submitPhoneChange() {
		
		// Both fields are read again on save, overwriting any value stored by requestCode.
		phoneNumber = phoneEdit.getText().toString();
		captcha = codeEdit.getText().toString();
		
		//限制中国手机号码
		if(getString(R.string.china).equals(countryText.getText().toString()))
		{
			// For China, the number must be 11 characters starting with 1 and a code must be
			// entered. Other countries skip both checks.
			if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11
					|| !phoneNumber.startsWith("1")) {
				ToastUtils.showToast(this, R.string.corrent_phone);
				return;
			}
			if(TextUtils.isEmpty(captcha)){
				ToastUtils.showToast(this, getString(R.string.input_captcha));
				return;
			}
		}else{
			// Outside China the code row is hidden, so a fixed value is sent in the captcha field
			// instead of codeEdit's text.
			captcha = "123456";
		}
		
		if(!LocationHelper.isNetworkAvailable(this)){
			AppUtils.showNoNetworkDialog(this);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
				// With no stored register info, the thread ends without a request or a message.
				if(info!=null){
					try {
						// The busy flag is cleared in the finally block, so it is reset even if
						// the request or loginAndSync throws.
						JalraRioApp.getInstance().setBusy(true);
						progressHelper.showLoading(getString(R.string.chenage_submit));
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("userAccount", info.UserAccount);// 旧账号
						params.put("pwd", password);			 	//密码
						params.put("NewUserAccount", phoneNumber);// 新账号
						params.put("captcha", captcha);// 验证码
						params.put("userId", info.UserID);//userID
						
						HttpResponse2 response = HttpHelper.postFormRetry(ChangePhoneCodeActivity.this, AppConfig.getUpdateAccountUrl(), params,2);
						if(response.success && !JalraRioDataUtil.isEmptyString((String)response.body)){
							BaseInfo baseInfo = JalraRioDataUtil.parseBaseInfo((String)response.body);
							// Only result "1" goes on. loginAndSync then runs on this same worker
							// thread, with the new number as the account and the verified
							// password.
							if("1".equals(baseInfo.result)){
								boolean result = SoftRegeistAllInfoActivity.loginAndSync(ChangePhoneCodeActivity.this, progressHelper, phoneNumber, password, false,false);
								if(result){
									// The server's message goes to showErrorDialog, whose OK
									// button finishes this screen. If loginAndSync returns false,
									// only sendToast(null) follows.
									handler.sendMessage(handler.obtainMessage(msgDialog, baseInfo.message));
								}else{
									progressHelper.sendToast(null);
								}
							}else{
								//失败
								progressHelper.sendToast(baseInfo.message);
							}
							
						}else{
							progressHelper.sendToast(getString(R.string.chenage_phone_net_exception));
						}
					} finally{
						JalraRioApp.getInstance().setBusy(false);
					}
				}
				
				
			}
		}).start();
		
	}

	/**
	 * Shows the text in a tips dialog whose OK button finishes the activity. Here it is reached
	 * after the account change and loginAndSync succeed.
	 */
	private void showErrorDialog(String text) {
		WDialog dialog = new WDialog(this);
		dialog.setTitle(R.string.title_tips);
		dialog.setMessageText(text);
		dialog.setPositiveButton(R.string.ok, -1, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				dialog.dismiss();
			}
		});
		dialog.show();
		
	}

	/** 生成国家列表弹窗 **/
	private void setupCountryPopup() {
		// Sized to countryContainer's measured width so the drop-down lines up beneath it, which
		// is why it is built in the pre-draw listener.
		countryPopup = new PopupWindow(LayoutInflater.from(this).inflate(
				R.layout.view_country_list, null), countryContainer
				.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		countryPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.trans));
		// Focusable and outside-touchable, with a background drawable set, so a tap outside the
		// popup dismisses it.
		countryPopup.setFocusable(true);
		countryPopup.setOutsideTouchable(true);
		ListView countryList = (ListView) countryPopup.getContentView()
				.findViewById(R.id.country_list);
		// The array order fixes each position: 0 is China and 1 is others, the same labels the
		// TextWatcher compares.
		final String[] countries = { getString(R.string.china),
				getString(R.string.others) };
		countryAdapter = new CountryAdapter(this);
		countryList.setAdapter(countryAdapter);
		countryAdapter.setCountries(countries);
		countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Setting countryText fires the TextWatcher, which toggles the code row and clears
				// the number.
				countryText.setText(countries[position]);
				if (countryPopup.isShowing()) {
					countryPopup.dismiss();
				} else {
					countryPopup.showAsDropDown(countryContainer);
				}
			}
		});
	}


}
