/*
 * Collects account details for a new user, or edits the signed-in user's profile, then checks them
 * on the device and submits them over HTTP on a worker thread. onCreate reads the action_type
 * extra to choose register or modify mode, and in modify mode fills the form from the session's
 * saved register info. Choosing a province reloads the city list in onItemSelected, and
 * pendingCity carries a saved city across that later reload. A register click runs
 * validateAndRegister, then registerOnline, which resolves a business domain from the invited
 * code, posts a register or update request, and logs in through the static loginAndSync.
 * loginAndSync is synchronized and callable from other screens: it resolves the login domain, logs
 * in, prunes local device data against the server's list, checks ids and bin files for each
 * device, and broadcasts refreshes.
 */
package com.jalrario;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.apn.MQTTService;
import com.jalrario.bean.AddressInfo;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.MaintainProDataList;
import com.jalrario.bean.Result;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.TTSDataInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data.DatabaseHelper2;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.LocationHelper;
import com.jalrario.service.SoftUpdateService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ImageUtils;
import com.jalrario.util.LoadingHandler;
import com.jalrario.util.PowerLock;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

/**
 * Both spinners report to onItemSelected through this listener, but only province changes are
 * handled there; clicks arrive through onClick, which also passes every click to BaseActivity.
 */
public class SoftRegeistAllInfoActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {

	/**
	 * Intent extra that selects the mode; when the extra is absent, initViews falls back to
	 * ACTION_REGISTER.
	 */
	public static final String ACTION_TYPE_KEY = "action_type";
	public static final int ACTION_REGISTER = 1;
	public static final int ACTION_MODIFY = 2;
	private int actionType = ACTION_REGISTER;

	private SharedPreferences prefs;

	/**
	 * Set only in modify mode, from the session's saved register info; in register mode it stays
	 * null, and only the ACTION_MODIFY branches read it.
	 */
	private SoftRegisterInfo userInfo;

	// register data
	private String mobilePhone;
	private String captcha;

	private EditText phoneEdit, accountEdit, nameEdit, passwordEdit;
	private Spinner genderSpinner;
	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private LinearLayout codeLayout,accountLayout,phoneLayout,genderLayout,passwordLayout,provinceLayout,cityLayout,nameLayout;
	private Button registerButton ,modifyButton;
	private CheckBox showPasswordCheck;
	private EditText codeEdit;
	private LoadingHandler messageHandler;
	private ArrayAdapter<String> genderAdapter;

	ArrayAdapter<String> provinceAdapter;
	ArrayAdapter<String> cityAdapter;

	private Animation shakeAnimation;

	/**
	 * Snapshot of the form that readInputs takes on the main thread; the registration thread reads
	 * these fields rather than the widgets.
	 */
	private String account, password, name, gender, province, city , invitedCode , phoneNumber;

	/**
	 * Static, so both outlive the activity: loginAndSync sets them from the session saved before a
	 * login and compares them with the server's new device list. cachedUserInfos starts as an
	 * empty list and is cleared after pruning.
	 */
	private static String currentUserAccount;
	private static List<UserInfo> cachedUserInfos = new ArrayList<UserInfo>();

	/**
	 * provinces is loaded once in initViews. cities is replaced on each province selection, so
	 * findCityIndex works only after the first selection.
	 */
	private String[] provinces = null;
	private String[] cities = null;

	/**
	 * Holds the saved city until the city list exists. Selecting the province only later triggers
	 * onItemSelected, which builds the city adapter, applies this value once and clears it.
	 */
	private String pendingCity = null;

	private Boolean modified;
	private boolean firstLoad = true;

	public static final int REQUEST_REGISTER_SUCCESS = 100;


	/**
	 * initViews must run before initListeners, because the listeners attach to the views it looks
	 * up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.softregist_all_info);
		initViews();
		initListeners();
		// The callback forwards every message to processMessage and returns false, so Handler's
		// own handleMessage still runs afterwards.
		messageHandler = new LoadingHandler(this, new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (messageHandler != null) {
					messageHandler.processMessage(msg);
				}
				return false;
			}
		});

	}

	private void initListeners(){
		registerButton.setOnClickListener(this);
		showPasswordCheck.setOnClickListener(this);
		modifyButton.setOnClickListener(this);
		accountEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			// Rejects any trimmed text outside letters, digits and underscore; for example "ab_1"
			// passes but "ab-c" clears the whole field. The clear is posted to a handler, so
			// setText runs later; the watcher then fires on empty text, which the empty check
			// skips.
			@Override
			public void afterTextChanged(Editable s) {
				if (!JalraRioDataUtil.isEmptyString(s.toString().trim())) {
					Pattern tel = Pattern.compile("^[0-9a-zA-Z_]+$");
					Matcher match = tel.matcher(s.toString().trim());
					if (!match.matches()) {
						invalidInputHandler.sendEmptyMessage(0);
					}
				}
				
			}
		});
	}

	/**
	 * Looks up all widgets, fills the gender and province spinners, and applies the mode-specific
	 * layout taken from the intent.
	 */
	private void initViews() {
		prefs = getSharedPreferences("soft_user", MODE_PRIVATE);

		((TextView) findViewById(R.id.title1))
				.setText(R.string.device_manage);
		((TextView) findViewById(R.id.title2)).setText("");

		mSnTv.setVisibility(View.GONE);
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		phoneLayout = (LinearLayout)findViewById(R.id.ll_phone);
		phoneEdit = (EditText) findViewById(R.id.phone);
		accountEdit = (EditText) findViewById(R.id.account);
		accountLayout = (LinearLayout)findViewById(R.id.ll_account);
		passwordEdit = (EditText) findViewById(R.id.password);
		passwordLayout = (LinearLayout)findViewById(R.id.ll_password);
		nameEdit = (EditText) findViewById(R.id.name);
		nameLayout = (LinearLayout)findViewById(R.id.ll_name);
		showPasswordCheck = (CheckBox) findViewById(R.id.checkbox);
		genderLayout = (LinearLayout)findViewById(R.id.ll_gender);
		genderSpinner = (Spinner) findViewById(R.id.gender);
		provinceLayout = (LinearLayout)findViewById(R.id.ll_province);
		provinceSpinner = (Spinner) findViewById(R.id.province);
		cityLayout = (LinearLayout)findViewById(R.id.ll_city);
		citySpinner = (Spinner) findViewById(R.id.city);
		registerButton = (Button) findViewById(R.id.register);
		modifyButton = (Button) findViewById(R.id.modfiy);
		codeLayout = (LinearLayout) findViewById(R.id.code_ll);
		codeEdit = (EditText) findViewById(R.id.code);

		// 添加Spinner适配器
		// 性别
		String genders[] = getResources().getStringArray(R.array.reg_gender);
		genderAdapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, genders);
		genderAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		genderSpinner.setAdapter(genderAdapter);
		// Preselects gender position 1; readInputs sends the position index, not the label.
		genderSpinner.setSelection(1);
		// 省份
		provinces = DatabaseHelper2.getInstance(getApplicationContext())
				.getProvinces();
		provinceAdapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, provinces);
		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(this);
		citySpinner.setOnItemSelectedListener(this);
		// 注册或修改账号信息
		Intent intent = getIntent();
		// Any value other than ACTION_REGISTER or ACTION_MODIFY leaves the default register layout
		// and skips loading the extras.
		actionType = intent.getIntExtra(ACTION_TYPE_KEY, ACTION_REGISTER);
		if (actionType == ACTION_REGISTER) {
			mobilePhone = intent.getStringExtra("mobilePhone");
			captcha = intent.getStringExtra("captcha");
		} else if (actionType == ACTION_MODIFY) {
			userInfo = SessionManager.getInstance(JalraRioApp.getInstance())
					.getRegisterInfo();
			// finish() only schedules closing, so onCreate still runs to the end and builds
			// messageHandler.
			if (userInfo == null) {
				finish();
			} else {
				((TextView) findViewById(R.id.title1))
						.setText(R.string.soft_user_info);
						// In modify mode the register button is relabelled and submits the change;
						// its click still goes to validateAndRegister, which branches on
						// actionType.
						registerButton
						.setText(R.string.soft_modfiy_user_info);
				hideAccountFields();
				showPhoneField();
				fillFormFromUser();
			}
		}
	}

	/**
	 * A visible phone row makes phoneLayout.isShown() true, which turns on the phone checks in
	 * validateAndRegister.
	 */
	private void showPhoneField(){
		phoneLayout.setVisibility(View.VISIBLE);
		ImageView phoneLine =(ImageView)findViewById(R.id.phone_line);
		phoneLine.setVisibility(View.VISIBLE);
	}
	/**
	 * Hiding the password row makes passwordLayout.isShown() false, so validateAndRegister skips
	 * the password checks; the modify request sends the stored Pwd instead.
	 */
	private void hideAccountFields(){
		passwordLayout.setVisibility(View.GONE);
		ImageView pwdLine = (ImageView)findViewById(R.id.pwd_line);
		pwdLine.setVisibility(View.GONE);
			LinearLayout ll_check = 	(LinearLayout)findViewById(R.id.ll_check);
			ll_check.setVisibility(View.GONE);
	}
	/**
	 * Sex must hold a decimal index, since Integer.parseInt throws on null or non-numeric text,
	 * and Province must not be null, since findProvinceIndex calls equals on it. When IdsName is
	 * set, the code entry is hidden and IdsName is shown as plain text in its place.
	 */
	private void fillFormFromUser(){
		accountEdit.setText(userInfo.UserAccount);
		phoneEdit.setText(userInfo.MobilePhone);
		nameEdit.setText(userInfo.UserName);
		genderSpinner.setSelection(Integer.parseInt(userInfo.Sex));
		provinceSpinner.setSelection(findProvinceIndex(userInfo.Province));
		pendingCity = userInfo.City;
		if(!JalraRioDataUtil.isEmptyString(userInfo.IdsName)){
			codeEdit.setVisibility(View.GONE);
			TextView code_textview = (TextView)findViewById(R.id.code_textview);
			code_textview.setText(userInfo.IdsName);
			TextView service_name = (TextView)findViewById(R.id.service_name);
			service_name.setText(getString(R.string.merchant));
		}
	}

	private boolean active = true;
	/**
	 * Created without a looper argument, so it posts to the looper of the thread that builds the
	 * activity. It empties the account field and shows the allowed-characters toast.
	 */
	private Handler invalidInputHandler = new Handler(){
		 @Override
		    public void handleMessage(Message msg) {
			 	accountEdit.setText("");
			 	ToastUtils.show(SoftRegeistAllInfoActivity.this, getString(R.string.only_input_num_cha_baseline));
		 }
	};
	/**
	 * gender is the selected position as a string: "1" for the second entry, or "-1" when nothing
	 * is selected, so it is never empty. province and city are null when their spinners have no
	 * items.
	 */
	private void readInputs() {
		account = accountEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		name = nameEdit.getText().toString().trim();
		gender = String.valueOf(genderSpinner.getSelectedItemPosition());
		province = provinceSpinner.getSelectedItem() == null ? null
				: provinceSpinner.getSelectedItem().toString().trim();
		city = citySpinner.getSelectedItem() != null ? citySpinner
				.getSelectedItem().toString().trim() : null;
		invitedCode = codeEdit.getText().toString().trim();
		phoneNumber = phoneEdit.getText().toString().trim();
	}

	/**
	 * Linear scan for the first exact match. An unknown name returns 0, so the first province is
	 * selected; for example, if "B" is missing from {"A","C"}, the result is 0.
	 */
	private int findProvinceIndex(String province) {
		int provinceIdx = 0;
		int len = provinces.length;
		for (int i = 0; i < len; i++) {
			if (province.equals(provinces[i])) {
				provinceIdx = i;
				break;
			}
		}
		return provinceIdx;
	}

	/**
	 * Same rule as findProvinceIndex, applied to the current cities array: the first match, or 0
	 * when there is none.
	 */
	private int findCityIndex(String city) {
		int cityIdx = 0;
		int len = cities.length;
		for (int i = 0; i < len; i++) {
			if (city.equals(cities[i])) {
				cityIdx = i;
				break;
			}
		}
		return cityIdx;
	}

	@Override
	protected void onSNChanged(String sn) {
		
	}

	/**
	 * Every click, handled here or not, is passed on to super.onClick after the switch.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register:
			validateAndRegister();
			break;

		// When checked, HideReturnsTransformationMethod shows the password as plain text; when
		// unchecked, it is masked again.
		case R.id.checkbox:
			if (showPasswordCheck.isChecked()) {
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			} else {
				passwordEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}
			break;

		}
		super.onClick(v);
	}

	/**
	 * Request code 1 is UserRegisterActivity, from the modify flag "2" path, and result 10 just
	 * closes this screen. Any other result, such as the SoftRegistSucess return, is passed to the
	 * caller before finishing, after the same sendToast(null) call the success paths make.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1 || resultCode == 10){
			finish();
		}else {
			setResult(resultCode);
			messageHandler.sendToast(null);
			finish();
		}
	}

	/**
	 * Checks fields in a fixed order and stops at the first failure, shaking that row and showing
	 * its message. For example, account "ab" reports the length message even when the name is
	 * empty. Password rules (at least 6 characters) apply only while the password row is visible,
	 * and phone rules (exactly 11 characters, not checked for digits) only while the phone row is
	 * visible.
	 */
	private void validateAndRegister() {
		readInputs();
		boolean ok = false;
		int messageId = R.string.reg_info_lose;

		if (JalraRioDataUtil.isEmptyString(account)) {
			accountLayout.startAnimation(shakeAnimation);
			messageId = R.string.reg_no_account;
		} else if (account.length() < 3) {
			accountLayout.startAnimation(shakeAnimation);
			messageId = R.string.reg_no_account_length;
		}
		else if (passwordLayout.isShown()&&JalraRioDataUtil.isEmptyString(password)) {
			passwordLayout.startAnimation(shakeAnimation);
			messageId = R.string.reg_no_pass;
		} else if (passwordLayout.isShown()&&password.length() < 6) {
			passwordLayout.startAnimation(shakeAnimation);
			messageId = R.string.reg_no_pass_length;
		} else if (JalraRioDataUtil.isEmptyString(name)) {
			nameLayout.startAnimation(shakeAnimation);
			messageId = R.string.reg_no_name1;
		} else if (phoneLayout.isShown()&&JalraRioDataUtil.isEmptyString(phoneNumber)) {
			phoneLayout.startAnimation(shakeAnimation);
			messageId = R.string.input_phone_num;
		}else if (phoneLayout.isShown()&&phoneNumber.length()!= 11) {
			phoneLayout.startAnimation(shakeAnimation);
			messageId = R.string.corrent_phone;
		}
		else if (JalraRioDataUtil.isEmptyString(gender)) {
			genderLayout.startAnimation(shakeAnimation);
			messageId = R.string.reg_no_gender;
		} else if (JalraRioDataUtil.isEmptyString(province)) {
			provinceLayout.startAnimation(shakeAnimation);
			messageId = R.string.reg_no_provice;
		} else if (JalraRioDataUtil.isEmptyString(city)) {
			cityLayout.startAnimation(shakeAnimation);
			messageId = R.string.reg_no_city;
		} else {
			ok = true;
		}

		if (ok) {
			registerOnline();
		} else {
			ToastUtils.show(mContext, messageId);
		}
	}

	/**
	 * Checks connectivity on the main thread, then runs every request on a new thread. Screen
	 * updates go through messageHandler. The PowerLock and the app busy flag are held until the
	 * finally block, which also runs on every early return.
	 */
	private void registerOnline() {
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					PowerLock powerLock = new PowerLock(
							SoftRegeistAllInfoActivity.this, true, true);
					try {

						JalraRioApp app = JalraRioApp.getInstance();
						app.setBusy(true);

						final Context context = SoftRegeistAllInfoActivity.this;
						messageHandler
								.showLoading(context
										.getString(R.string.register_commit_account));
						// Clears any earlier cancellation; the flag is then checked between steps
						// so a user cancel stops the flow.
						messageHandler.canceled = false;

						HashMap<String, String> params = new HashMap<String, String>();
						HttpResponse2 response;

						// 1. 获取卡令归属域ip
						params.put("invitedCode", invitedCode);
						params.put("platformFlag", "ZHJT");
						params.put("terminalType", "A");
						response = HttpHelper.postFormRetry(context,
								AppConfig.getCustomersIpUrl(), params, 2);
						if (!response.success
								|| JalraRioDataUtil.isEmptyString((String) response.body)) {
							messageHandler.sendToast(context
									.getString(R.string.login_feedback_2));
							return;
						}

						Result result = JalraRioDataUtil
								.parseResultIp((String) response.body);
						// Any flag other than "1" stops the flow. The body is parsed again for its
						// message, which is sent as message what 1 for processMessage to handle.
						if (!"1".equals(result.flag)) {
							Result result2 = JalraRioDataUtil
									.parseResultFlagMessage((String) response.body);
							messageHandler.sendMessage(messageHandler
									.obtainMessage(
											1,
											result2.message));
							return;
						}
						final String business = result.business;
						if (messageHandler.canceled) {
							return;
						}

						// 2. 注册账号
						params.clear();
						params.put("userAccount", account);
						params.put("pwd", password);
						params.put("name", name);
						params.put("sex", gender);
						params.put("Province", province);
						params.put("City", city);
						params.put("invitedCode", invitedCode);
						params.put("mobilePhone", mobilePhone);
						params.put("captcha", captcha);
						params.put("phoneType",
								AppUtils.getUserAgentInfo(SoftRegeistAllInfoActivity.this));
						if (actionType == ACTION_MODIFY) {
							messageHandler
									.updateTitle(context
											.getString(R.string.soft_modfiy_user_info_ing));
							params.put("userAccount", userInfo.UserAccount);
							params.put("NewUserAccount", account);
							params.put("userId", userInfo.UserID);
							params.put("mobilePhone", phoneNumber);
							params.put("type", "1");
							params.put("captcha", "");
							params.put("pwd", userInfo.Pwd);
							response = HttpHelper.postFormRetry(context,
									AppConfig.getCarsInfoUpdateUrl(business),
									params, 2);

							if (!response.success || JalraRioDataUtil.isEmptyString((String) response.body)) {
								messageHandler
										.sendToast(context
												.getString(R.string.register_feedback_0));
								return;
							}

							Result result2 = JalraRioDataUtil
									.parseResultMessage((String) response.body); 
							// Flag "1" logs in again under the new account, using the
							// login-history password saved for the old account; a successful login
							// finishes this screen.
							if ("1".equals(result2.flag)) {
								boolean logined = loginAndSync(
										context,
										SoftRegeistAllInfoActivity.this.messageHandler,
										account,
										SessionManager.getInstance(
												JalraRioApp.getInstance())
												.getLoginHistoryPassword(
														userInfo.UserAccount),
										false, false);
								if (logined) {
									messageHandler.sendToast(result2.message);
									finish();
								} else {
									messageHandler.sendToast(null);
								}
							}
							if ("0".equals(result2.flag)) {
								messageHandler.sendToast(result2.message);
							}
							// Flag "2" hands the whole parameter map and the typed phone to
							// UserRegisterActivity with request code 1, which onActivityResult
							// answers by finishing.
							if("2".equals(result2.flag)){
								Intent intent = new Intent(SoftRegeistAllInfoActivity.this, UserRegisterActivity.class);
								intent.putExtra("params", params);//将密码传递下一页修改
								intent.putExtra("bindPhone", phoneNumber);
								messageHandler.setState(2);
								startActivityForResult(intent,1);
							}

						} else {
							// Register path: posts the map as built above to the business's
							// register URL; a flag other than "1" shows the server's message and
							// stops.
							messageHandler
									.updateTitle(context
											.getString(R.string.register_commit_begin));
							response = HttpHelper.postFormRetry(context,
									AppConfig.getAccountRegisterUrl(business),
									params, 2);

							if (!response.success
									|| JalraRioDataUtil.isEmptyString((String) response.body)) {
								messageHandler
										.sendToast(context
												.getString(R.string.register_feedback_0));
								return;
							}

							Result result2 = JalraRioDataUtil
									.parseResultMessage((String) response.body);
							if (!"1".equals(result2.flag)) {
								messageHandler.sendToast(result2.message);
								return;
							}

							if (messageHandler.canceled) {
								return;
							}

							// 3. 自动登录
							boolean logined = loginAndSync(context,
									messageHandler, account, password, false,
									false);
							if (logined) {
								if (actionType == ACTION_MODIFY) {
									Intent intent = new Intent(SoftRegeistAllInfoActivity.this, DeviceActivity.class);
									startActivity(intent);
									messageHandler.sendToast(getString(R.string.login_feedback_1));
									setResult(RESULT_OK);
									finish();
								}else {
									messageHandler.sendToast(null);
									Intent intent = new Intent(
											SoftRegeistAllInfoActivity.this,
											SoftRegistSucess.class);
									startActivityForResult(intent, REQUEST_REGISTER_SUCCESS);
									messageHandler.setState(2);
								}

							} else {
								messageHandler.sendToast(null);
							}
						}

					} finally {
						JalraRioApp.getInstance().setBusy(false);
						powerLock.releaseLock();
					}
				}
			}).start();
		}
	}

	/**
	 * Sets AppConfig.networkEnabled back to true; onDestroy removes any pending post of it from
	 * messageHandler.
	 */
	private Runnable resetFlagRunnable = new Runnable() {
		@Override
		public void run() {
			AppConfig.networkEnabled = true;
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (messageHandler != null) {
			messageHandler.removeCallbacks(resetFlagRunnable);
		}
	}

	@Override
	public void onBackPressed() {
		// Returns REQUEST_REGISTER_SUCCESS (100) as the result code to the caller; the same value
		// serves as the request code for SoftRegistSucess.
		setResult(SoftRegeistAllInfoActivity.REQUEST_REGISTER_SUCCESS);
		super.onBackPressed();
	}

	/**
	 * Blocking network sequence, so it must run off the main thread; synchronized on the class, so
	 * concurrent callers run one at a time. With a null loadingHandler there are no progress or
	 * toast updates, no preference reset and no MQTT stop. It returns true only after every step
	 * passes; any exception gives false. With logoutFailedNeed set, a server rejection or bin
	 * failure also logs out and broadcasts refreshes.
	 */
	public static synchronized boolean loginAndSync(final Context context,
			final LoadingHandler loadingHandler, final String account,
			final String password, boolean logoutFailedNeed,
			boolean needUpdateSplashIcon) {

		Context appContext = JalraRioApp.getInstance();
		PowerLock powerLock = new PowerLock(appContext, true, true);

		try {
			HashMap<String, String> params = new HashMap<String, String>();
			HttpResponse2 response;
			AddressInfo addressInfo = new AddressInfo();
			AddressInfo serverInfo;
			if (loadingHandler != null) {
				loadingHandler.updateTitle(appContext
						.getString(R.string.register_commit_logining));
				loadingHandler.canceled = false;
			}

			// 1. 获取卡令归属域ip
			params.clear();
			// This first request sends only a digest of the account; the plain account is sent
			// with the login request in step 2.
			params.put("loginName", DigestUtils.computeDigest(account));
			params.put("terminalType", "A");
			params.put("platformFlag", "ZHJT");
			response = HttpHelper.postFormRetry(appContext,
					AppConfig.getLoginVerificationUrl(), params, 2);
			if (!response.success || JalraRioDataUtil.isEmptyString((String) response.body)) {
				if (loadingHandler != null) {
					loadingHandler.sendToast(appContext
							.getString(R.string.register_feedback_0));
				}
				return false;
			}
			serverInfo = JalraRioDataUtil.parseAddressInfo((String) response.body);
			if (!"1".equals(serverInfo.result)) {
				if (logoutFailedNeed) {
					SessionManager.getInstance(JalraRioApp.getInstance())
							.logout();
					appContext
							.sendBroadcast(new Intent(DeviceActivity.refreshAction));
					appContext
							.sendBroadcast(new Intent(
									"com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
				}

				if (loadingHandler != null) {
					loadingHandler.sendToast(serverInfo.message);
				}
				return false;
			}

			// Copies only these fields into a new AddressInfo. largeCustomer comes later from the
			// login response, and the record is saved only after login succeeds.
			addressInfo.ip = serverInfo.ip;
			addressInfo.tcpIp = serverInfo.tcpIp;
			addressInfo.fileName = serverInfo.fileName;
			addressInfo.hotLine = serverInfo.hotLine;
			addressInfo.messages = serverInfo.messages;
			addressInfo.business = serverInfo.business;
			addressInfo.notice = serverInfo.notice;
			addressInfo.remoteCtrl = serverInfo.remoteCtrl;
			
			if (loadingHandler != null && loadingHandler.canceled) {
				SessionManager.getInstance(JalraRioApp.getInstance()).logout();
				return false;
			}

			// 2. 登录账号
			params.clear();
			params.put("userAccount", account);
			params.put("pwd", password);
			response = HttpHelper.postFormRetry(appContext,
					AppConfig.getAccountLoginUrl(addressInfo.business), params, 2);
			if (!response.success || JalraRioDataUtil.isEmptyString((String) response.body)) {
				if (loadingHandler != null) {
					loadingHandler.sendToast(appContext
							.getString(R.string.register_feedback_0));
				}
				return false;
			}
			Result result = JalraRioDataUtil.parseResultMessage((String) response.body);
			if (!"1".equals(result.flag)) {
				if (logoutFailedNeed) {
					SessionManager.getInstance(JalraRioApp.getInstance())
							.logout();
					appContext
							.sendBroadcast(new Intent(DeviceActivity.refreshAction));
					appContext
							.sendBroadcast(new Intent(
									"com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
				}

				if (loadingHandler != null) {
					loadingHandler.sendToast(result.message);
				}
				return false;
			}

			// 记录当前账号及其设备列表
			SoftRegisterInfo savedInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
			if (savedInfo != null) {
				currentUserAccount = savedInfo.UserAccount;
				cachedUserInfos = savedInfo.userInfos;
			}
			SoftRegisterInfo registerInfo = JalraRioDataUtil
					.parseSoftRegisterInfo(appContext, (String) response.body);

			// The password is kept in the saved info; registerOnline's modify path later sends
			// this Pwd back as pwd.
			registerInfo.Pwd = password;

			addressInfo.largeCustomer = registerInfo.customerFlag;
			AddressInfoDao.getInstance(appContext).save(addressInfo);

			// After this block usersU is never null; a response without devices gives an empty
			// list.
			List<UserInfo> usersU = null;
			if (registerInfo.userInfos != null) {
				usersU	= registerInfo.userInfos;
			}else {
				usersU = new ArrayList<>();
			}
			
			// Prunes only when the old list is longer than the new one. Example: 3 old and 0 new
			// wipes fault data for the first old account, all rows of the four LitePal tables, all
			// users and all register info. 3 old and 2 new uses removeAll, which keeps the old
			// entries not in usersU (by UserInfo.equals). The deletes then target the first
			// leftover's account and idc, and TTSDataInfo is cleared entirely.
			if (cachedUserInfos != null && usersU != null && cachedUserInfos.size() > usersU.size()) {//删除多余
					if (usersU.size() ==0) {//删除所有
						FaultInfoDao.getInstance(appContext).deleteByAccount(cachedUserInfos.get(0).account);
						appContext.sendBroadcast(new Intent(
								"com.jalrario.database.userinfo.changed"));
						DataSupport.deleteAll(SolutionData.class);
						DataSupport.deleteAll(MaintainProDataList.class);
						DataSupport.deleteAll(TTSDataInfo.class);
						DataSupport.deleteAll(MainMsgData.class);
						UserInfoDao.getInstance(appContext).deleteAllUsers();
						RegisterInfoDao.getInstance(JalraRioApp.getInstance()).deleteAll();
					}else
					if (cachedUserInfos.removeAll(usersU)) {//删除差值
					
					FaultInfoDao.getInstance(JalraRioApp.getInstance()).deleteByAccount(cachedUserInfos.get(0).account);
					appContext.sendBroadcast(new Intent(
							"com.jalrario.database.userinfo.changed"));
					DataSupport.deleteAll(SolutionData.class,
							"idc = ?", cachedUserInfos.get(0).idc);
					DataSupport.deleteAll(MaintainProDataList.class,
							"idc = ?", cachedUserInfos.get(0).idc);
					DataSupport.deleteAll(TTSDataInfo.class);
					DataSupport.deleteAll(MainMsgData.class,
							"idc = ?", cachedUserInfos.get(0).idc);
					UserInfoDao.getInstance(JalraRioApp.getInstance()).deleteUser(cachedUserInfos.get(0).account);
					RegisterInfoDao.getInstance(JalraRioApp.getInstance()).deleteByAccount(cachedUserInfos.get(0).account);
					}
					cachedUserInfos.clear();
			}
			// Saves the new register info; later getRegisterInfo calls, including the loop below,
			// read this saved copy.
			SessionManager.getInstance(JalraRioApp.getInstance()).saveRegisterInfo(
					registerInfo);

			// 4. 下载图标
			WelcomeActivity.cacheSplashIcon(appContext, needUpdateSplashIcon, registerInfo);

			if (loadingHandler != null && loadingHandler.canceled) {
				SessionManager.getInstance(JalraRioApp.getInstance()).logout();
				return false;
			}

			// For each device, fetches the source ids by idc. On failure the device keeps its
			// current values. If any of hsrcid, isrcid or vsrcid is still 0 (for example
			// isrcid=0), the request is tried once more and parsed into the same object.
			SoftRegisterInfo userInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		if (userInfo != null && userInfo.userInfos != null) {
				for( UserInfo user:userInfo.userInfos){

					// 8. 获取 HSRCID ISRCID VSRCID
					HashMap<String, String> params3 = new HashMap<String, String>();
					params3.put("idc", user.idc);
					HttpResponse2 response3 = HttpHelper.postFormRetry(appContext,
							AppConfig.getMaxIdUrl(), params3, 2);
					UserInfo userInfo3;
					if (!response3.success
							|| JalraRioDataUtil.isEmptyString((String) response3.body)) {
						userInfo3 = user;
					} else {
						userInfo3 = LoginActivity.parseSourceIds(appContext, (String) response3.body, user);
					}

					// 任一为0时重新获取
					HashMap<String, String> params4 = new HashMap<String, String>();
					if (userInfo3.hsrcid == 0 || userInfo3.isrcid == 0
							|| userInfo3.vsrcid == 0) {
						params4.put("idc", userInfo3.idc);
						HttpResponse2 response4 = HttpHelper.postFormRetry(
								appContext, AppConfig.getMaxIdUrl(), params4, 2);
						if (response4.success
								&& !JalraRioDataUtil.isEmptyString((String) response4.body)) {
							LoginActivity.parseSourceIds(appContext, (String) response4.body, userInfo3);
						}
					}

					// 校验设备bin文件
					if (!JalraRioDataUtil.isEmptyString(user.mac)) {
						String fileName = "";
						if (loadingHandler != null) {
							loadingHandler.sendMessage(loadingHandler.obtainMessage(
									3,
									appContext
											.getString(R.string.register_commit_checkbin)));
						}

						if (JalraRioDataUtil.isEmptyString(user.carType)
								|| JalraRioDataUtil.isEmptyString(user.devModeFlag)) {
							fileName = "";
						} else {
							fileName = SoftUpdateService.queryBinByIdcs(
									appContext, user.idc, (byte) user.carType.charAt(0),
									(byte) user.devModeFlag.charAt(0));
						}

						if (fileName == null) {
							SessionManager.getInstance(JalraRioApp.getInstance()).logout();
							if (loadingHandler != null) {
								loadingHandler.sendToast(appContext
										.getString(R.string.login_feedback_downbin_error));
							}

							if (logoutFailedNeed) {
								SessionManager.getInstance(JalraRioApp.getInstance()).logout();
								appContext.sendBroadcast(new Intent(DeviceActivity.refreshAction));
								appContext.sendBroadcast(new Intent(
										"com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
							}

							return false;
						} else if (fileName.equals("NONE")) {
							SessionManager.getInstance(JalraRioApp.getInstance()).logout();
							if (loadingHandler != null) {
								loadingHandler.sendToast(appContext
										.getString(R.string.login_feedback_downbin_nofile));
							}
							if (logoutFailedNeed) {
								SessionManager.getInstance(JalraRioApp.getInstance()).logout();
								appContext.sendBroadcast(new Intent(DeviceActivity.refreshAction));
								appContext.sendBroadcast(new Intent(
										"com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
							}

							return false;
						}
					}
					
					// Checked after every device, so a cancel stops the loop and logs out.
					if (loadingHandler != null && loadingHandler.canceled) {
						// 已取消则退出登录
						SessionManager.getInstance(JalraRioApp.getInstance()).logout();
						return false;
					}
					}
			}

			// Only interactive logins, which have a handler, reset these two timestamps to 0 and
			// stop the MQTT service; commit writes synchronously.
			if (loadingHandler != null) {
				SharedPreferences sharedPrefrences = PreferenceManager
						.getDefaultSharedPreferences(appContext);
				sharedPrefrences
						.edit()
						.putLong("key_service_last_check", 0L)
						.putLong("key_alarm_noti_time", 0L).commit();
			}

			if (loadingHandler != null) {
				MQTTService.stop(appContext);
			}

			if (loadingHandler != null && loadingHandler.canceled) {
				SessionManager.getInstance(JalraRioApp.getInstance()).logout();
				return false;
			}

			if (loadingHandler != null) {
				loadingHandler.sendToast(null);
			}
			
			// Both refresh broadcasts are sent on every successful login, whether or not a handler
			// is present.
			appContext
					.sendBroadcast(new Intent(DeviceActivity.refreshAction));
			appContext.sendBroadcast(new Intent(
					"com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			powerLock.releaseLock();
		}
	}

	
	/**
	 * Icon file names are prefixed with the customer flag, and both URLs come from the AddressInfo
	 * saved for that flag, whose lookup result is used directly. With forceRefresh, any cached
	 * file in the files directory is deleted before an async download; without it, an icon is
	 * downloaded only when no cached copy exists and its URL is non-empty.
	 */
	private static void downloadIcons(Context appContext, boolean forceRefresh) {
		String iconName1 = AppConfig.getCustomerFlag() + "_icon1.png";
		String iconName2 = AppConfig.getCustomerFlag() + "_icon2.png";
		String imgUrl1 = AddressInfoDao.getInstance(appContext).findByCustomer(
				AppConfig.getCustomerFlag()).imgUrl;
		String imgUrl2 = AddressInfoDao.getInstance(appContext).findByCustomer(
				AppConfig.getCustomerFlag()).imgUrl2;

		if (forceRefresh) {
			if (!JalraRioDataUtil.isEmptyString(imgUrl1)) {
				String tmp = appContext.getFilesDir() + "/" + iconName1;
				File f = new File(tmp);
				if (f != null && f.exists() && f.isFile()) {
					f.delete();
				}
				ImageUtils.downloadImageAsync(appContext, imgUrl1, iconName1);
			}
			if (!JalraRioDataUtil.isEmptyString(imgUrl2)) {
				String tmp = appContext.getFilesDir() + "/" + iconName2;
				File f = new File(tmp);
				if (f != null && f.exists() && f.isFile()) {
					f.delete();
				}
				ImageUtils.downloadImageAsync(appContext, imgUrl2, iconName2);
			}
		} else {
			if (!ImageUtils.hasCachedFile(appContext, iconName1)
					&& !JalraRioDataUtil.isEmptyString(imgUrl1)) {
				ImageUtils.downloadImageAsync(appContext, imgUrl1, iconName1);
			}
			if (!ImageUtils.hasCachedFile(appContext, iconName2)
					&& !JalraRioDataUtil.isEmptyString(imgUrl2)) {
				ImageUtils.downloadImageAsync(appContext, imgUrl2, iconName2);
			}
		}
	}

	/**
	 * City selections reach here too but are ignored. A province change reloads cities from the
	 * database by province name and installs a new adapter, which starts at position 0 unless
	 * pendingCity picks its index once.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		if (parent == provinceSpinner) {
			cities = DatabaseHelper2.getInstance(getApplicationContext())
					.getCities(provinceSpinner.getSelectedItem().toString());
			cityAdapter = new ArrayAdapter<String>(this,
					R.layout.simple_spinner_item, cities);
			cityAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			citySpinner.setAdapter(cityAdapter);
			if (null != pendingCity) {
				citySpinner.setSelection(findCityIndex(pendingCity));
				pendingCity = null;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

	public enum PlaceholderEnum{

	}

}
