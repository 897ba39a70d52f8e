/*
 * Collects a vehicle's plate, type, query city and the city-specific fields, then sends a
 * violation query and opens the result screen. EXTRA_ACTION_TYPE chooses how the form starts:
 * add-car mode pre-fills the plate and the frame and engine numbers, select-city mode rebuilds
 * rows from a passed city config, and requery mode rebuilds rows from stored items. Every input
 * row is tracked in inputFields, which validation, submitQuery and collectQueryItems all read.
 * When needCaptcha is set, a captcha is fetched and shown first, and its positive button triggers
 * submitQuery. currentTask holds the latest HttpTask, so cancelling the shared progress dialog
 * stops that request.
 */
package com.velnevio.query;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpTask;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViolationEditActivity extends Activity implements OnClickListener {

	/**
	 * Passed to startActivityForResult for the city list; onActivityResult does not check the
	 * request code and acts on any RESULT_OK result that carries data.
	 */
	public static final int EXTRA_REQUEST_CODE_PROVINCE = 200;

	/**
	 * Serves as the key for the serialized city config sent to the list activity, and for the
	 * chosen city name in the result it returns.
	 */
	public static final String EXTRA_VIOLATION_DATA = "violation_data";

	/**
	 * Key under which the list activity returns the province name, which onActivityResult reads
	 * next to the city name.
	 */
	public static final String EXTRA_PROVINCE_NAME = "provice_name";

	/**
	 * 根据传入的车牌号编辑车辆
	 */
	static public final int ACTION_ADD_CAR = 0x1;
	static public final int ACTION_RESTORE = 0x2;
	/**
	 * 改变城市，匹配该城市所需信息
	 */
	public static final int ACTION_SELECT_CITY = 0x3;
	/**
	 * 重新查询
	 */
	public static final int ACTION_REQUERY = 0x4;

	// 动作
	public static final String EXTRA_ACTION_TYPE = "action_type";

	/**
	 * Read from the launch intent in initViews and defaults to ACTION_ADD_CAR when the extra is
	 * absent.
	 */
	private int actionType;

	/**
	 * Filled only in add-car mode; addGroupField copies them into the rows labelled 车架号 and 发动机号
	 * when they are non-empty.
	 */
	private String frameNo;
	private String engineNo;

	/**
	 * 添加车辆标题栏返回按钮
	 */
	private ImageButton backButton;
	/**
	 * 汽车类型选择LinearLayout
	 */
	private LinearLayout carTypeLayout;
	/**
	 * 显示汽车类型TextView
	 */
	private TextView carTypeText;
	/**
	 * 汽车归属地简称
	 */
	private TextView plateProvinceText;
	/**
	 * 车辆号码输入框
	 */
	private EditText carNumEdit;
	/**
	 * 显示城市名称的TextView
	 */
	private TextView cityText;
	/**
	 * 添加车辆子项容器的
	 */
	private LinearLayout infoLayout;
	/**
	 * 查询违章的按钮
	 */
	private Button queryButton;
	/**
	 * 删除车辆按钮
	 */
	private Button deleteButton;
	/**
	 * 存储车辆按钮
	 */
	private Button storeButton;

	/**
	 * xml定义好的震动
	 */
	private Animation shakeAnimation;

	/**
	 * One dialog shared by every request and by the delete flow; its cancel listener, set in
	 * onCreate, stops currentTask.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Overwritten by each fetch, so only the most recently started request can be cancelled from
	 * the progress dialog.
	 */
	private HttpTask currentTask = null;

	/**
	 * Serialized map from the requery intent; its keys carno, cartype, apikey, currentCityName and
	 * needCap mirror the params2 map built in submitQuery.
	 */
	private HashMap<String, String> intentParams;

	/**
	 * City configuration: data maps each field code to its attribute map (name, hint, link), and
	 * items is the province tree that loadCarInfo walks.
	 */
	private QueryResponse cityData;

	/**
	 * Row most recently inflated by addGroupField; its button receives a click listener once the
	 * attribute loop ends.
	 */
	private View lastRowView = null;
	/**
	 * Shared by all row buttons and overwritten by each field that carries a hint or link, so the
	 * confirm dialog shows the last value read.
	 */
	private String hintText = null;
	private String linkUrl = null;
	private Dialog captchaDialog;

	/**
	 * Maps a plate to that plate's digitLimits; saveQueryCache adds the current plate and persists
	 * the whole map.
	 */
	private HashMap<String, HashMap<String, String>> carInfoCache = new HashMap<String, HashMap<String, String>>();

	private LinearLayout carNumLayout;

	/** 屏幕宽度 **/
	private int screenWidth;

	/**
	 * Rebuilt by collectQueryItems just before saveQueryCache, which reads it on a worker thread.
	 */
	public ArrayList<ViolationItem> queryItems = new ArrayList<ViolationItem>();
	/**
	 * 本地存放数据的地方
	 */
	private HashMap<String, String> digitLimits = new HashMap<String, String>();
	private List<String> provinceList = new ArrayList<String>();

	/**
	 * Maps each row's EditText to a one-entry map of field code to label; HashMap order decides
	 * which empty field shakes first and the order of parameters.
	 */
	private HashMap<EditText, HashMap<String, String>> inputFields = new HashMap<EditText, HashMap<String, String>>();

	/**
	 * Set by loadCarInfo when the chosen node's apiKey field is "1", or in requery mode from
	 * needCap; it routes submission through fetchCaptcha.
	 */
	private boolean needCaptcha = false;

	/**
	 * Token from the captcha response, sent as "attach" together with captchaCode so the server
	 * can pair the answer with the image.
	 */
	private String attachToken;
	private String captchaCode;
	private String cartype;
	private String carNo;
	/**
	 * Selects the endpoint for violationUrl and captchaUrl; taken from the chosen node's carNo
	 * field in loadCarInfo, or from the intent in requery mode.
	 */
	private String apiKey;
	private Dialog registDialog;
	private Dialog licenseDialog;
	private String currentCityName;
	/**
	 * Names of the parameters sent in the last query, in the order they were added, passed to the
	 * result activity; attach and captcha are not included.
	 */
	private ArrayList<String> queryConditions;
	private LinearLayout cityLayout;
	
	/**
	 * Private preferences file named by prefsName, which is separate from the default preferences
	 * read in add-car mode.
	 */
	private SharedPreferences prefs;
	private String prefsName = "params";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call stays ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.violation_edit);
		// initViews runs before bindListeners because the listeners are set on the view fields
		// that it assigns.
		initViews();
		bindListeners();
		progressDialog = new ProgressDialog(this);
		// Back-cancelling the progress dialog stops the running request, and that request's
		// onCancel2 then dismisses the dialog.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
					currentTask.cancel(true);
				}
			}
		});
	}

	/**
	 * Every listener is the activity itself, so each click goes through onClick, which switches on
	 * the view id; dialog buttons are wired in their own init methods.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		carTypeLayout.setOnClickListener(this);
		plateProvinceText.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		storeButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		storeButton.setOnClickListener(this);
	}

	private void initViews() {
		prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		backButton = (ImageButton) findViewById(R.id.violation_title_back);
		carTypeLayout = (LinearLayout) findViewById(R.id.btn_add_car_num_type_ll);
		carTypeText = (TextView) findViewById(R.id.btn_add_car_num_type);
		plateProvinceText = (TextView) findViewById(R.id.tv_add_car_belong_key);
		carNumEdit = (EditText) findViewById(R.id.add_car_num_et);
		carNumLayout = (LinearLayout) findViewById(R.id.car_num_ll);
		cityLayout = (LinearLayout) findViewById(R.id.add_car_query_city_ll);
		cityText = (TextView) findViewById(R.id.btn_add_car_city);
		infoLayout = (LinearLayout) findViewById(R.id.add_car_info_ll);
		queryButton = (Button) findViewById(R.id.car_query_violation);
		deleteButton = (Button) findViewById(R.id.add_car_delete_car_btn);
		storeButton = (Button) findViewById(R.id.add_car_storage_car_btn);
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		carTypeText.setText("小型汽车");

		// The province list and the three dialogs are built before the start mode is applied,
		// because row buttons created by that mode open these dialogs.
		loadProvinces();
		initCaptchaDialog();
		initLicenseDialog();
		initRegistDialog();

		Intent intent = getIntent();
		actionType = intent.getIntExtra(EXTRA_ACTION_TYPE, ACTION_ADD_CAR);
		if (actionType == ACTION_ADD_CAR) {
			String carNum = intent.getStringExtra("carNum");
			if (carNum != null) {
				// The first character is the province abbreviation and the rest goes into the edit
				// field, so "京A12345" splits into "京" and "A12345"; carNum must be non-empty.
				String province = carNum.substring(0, 1);
				plateProvinceText.setText(province);
				String carNum1 = carNum.substring(1);
				carNumEdit.setText(carNum1);
				// 获取相匹配的账号，找到相对应的车辆发动机号和车架号
				String account = getAccountByCarNum(carNum);
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				String vcodeString = sharedPreferences.getString(account, "");
				// A stored value "F123,E456" splits into two parts and yields frame F123 and
				// engine E456; "F123" or "F123," splits into one part whose comma index is not 0,
				// so it becomes the frame number.
				if (vcodeString.split("\\,").length == 1) {
					int length = vcodeString.indexOf(",");
					if (length == 0) {
						// 引擎号
						engineNo = sharedPreferences.getString(account, "").split("\\,")[0];
					} else {
						frameNo = sharedPreferences.getString(account, "").split("\\,")[0];
					}
				} else if (vcodeString.split("\\,").length == 2) {
					frameNo = sharedPreferences.getString(account, "").split("\\,")[0];
					engineNo = sharedPreferences.getString(account, "").split("\\,")[1];
				}
			}
		} else if (actionType == ACTION_SELECT_CITY) {
			// 选择不同的城市添加参数
			cityData = (QueryResponse) intent.getSerializableExtra(EXTRA_VIOLATION_DATA);
			String cityName = intent.getStringExtra("cityName");
			String proName = intent.getStringExtra("proName");
			currentCityName = intent.getStringExtra("currentCityName");
			ArrayList<String> newConditionList = intent.getStringArrayListExtra("newConditionList");
			String carNum = intent.getStringExtra("carNum");
			// Stored parameters for this plate; the map must contain "cartype", where "01" shows
			// 大型汽车 and anything else 小型汽车.
			HashMap<String, String> maps = UserInfoDao.getInstance(this).getViolationMap(carNum);
			if (maps.get("cartype").equals("01")) {
				carTypeText.setText("大型汽车");
			} else {
				carTypeText.setText("小型汽车");
			}
			plateProvinceText.setText(carNum.substring(0, 1));
			carNumEdit.setText(carNum.substring(1));
			cityText.setText(currentCityName);
			HashMap<String, String> currentSelectParams = (HashMap<String, String>) intent.getSerializableExtra("currentSelectParams");
			// The prefill map keeps the old keys that are absent from newConditionList; for
			// example, old keys {cartype, carno, ecode} with new list [ecode] leave cartype and
			// carno, so the ecode row starts empty.
			ArrayList<String> oldConditionList = new ArrayList<String>();
			for (String key : currentSelectParams.keySet()) {
				oldConditionList.add(key);
			}
			for (String key1 : newConditionList) {
				oldConditionList.remove(key1);
			}
			HashMap<String, String> map = new HashMap<String, String>();
			for (String key : oldConditionList) {
				map.put(key, maps.get(key));
			}
			// Passing the prefill map makes buildFieldRows copy stored values into the matching
			// non-uname, non-pwd rows.
			loadCarInfo(proName, cityName, map);
		} else if (actionType == ACTION_REQUERY) {
			intentParams = (HashMap<String, String>) intent.getSerializableExtra("params");
			currentCityName = intentParams.get("currentCityName");
			if (intentParams.get("cartype").equals("01")) {
				carTypeText.setText("大型汽车");
			} else {
				carTypeText.setText("小型汽车");
			}
			carNo = intentParams.get("carno");
			plateProvinceText.setText(carNo.substring(0, 1));
			carNumEdit.setText(carNo.substring(1));
			cityText.setText(currentCityName);
			apiKey = intentParams.get("apikey");
			// A missing needCap leaves needCaptcha false, and any value other than "0" turns it
			// on, matching the "1"/"0" encoding that submitQuery writes.
			if (intentParams.get("needCap") != null) {
				needCaptcha = !intentParams.get("needCap").equals("0");
			}
			UserInfoDao dao = UserInfoDao.getInstance(this);
			// Requery rows come from the stored items and their values rather than from a city
			// config, so cityData stays null in this mode.
			ArrayList<ViolationItem> items = dao.getParams(carNo);
			addFieldRows(items);
		}
	}

	/**根据车牌号查询账号*/
	private String getAccountByCarNum(String carNum) {
		// Linear scan that returns the first user whose plate equals carNum, or "" when the list
		// is null, empty or has no match.
		List<UserInfo> users = UserInfoDao.getInstance(this).getAllUsers();
		if (users != null && users.size() > 0) {
			for (UserInfo u : users) {
				if (carNum.equals((u.carNum))) {
					return u.account;
				}
			}
		}
		return "";
	}

	/**
	 * Builds one row per stored item, hides the query button and shows the delete and store
	 * buttons; the store button runs the same validation and query as the query button.
	 */
	private void addFieldRows(ArrayList<ViolationItem> list) {
		inputFields.clear();
		queryButton.setVisibility(View.GONE);

		findViewById(R.id.show_delete_and_storage).setVisibility(View.VISIBLE);
		// 获取特定某一个车的参数
		HashMap<String, String> map2 = UserInfoDao.getInstance(this).getParamCountByCarnum(carNo);
		for (final ViolationItem item : list) {
			HashMap<String, String> map1 = new HashMap<String, String>();
			View rowView = View.inflate(this, R.layout.activity_add_car_row, null);
			infoLayout.addView(rowView);
			infoLayout.setVisibility(View.VISIBLE);
			final TextView t01 = (TextView) rowView.findViewById(R.id.tmp01);
			// The row button acts by field code: it opens the licence or registration dialog,
			// hides itself, or shows the shared hint and link.
			rowView.findViewById(R.id.tmp03).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.code.equals("ecode") || item.code.equals("vcode")) {
						showLicenseDialog();
					} else if (item.code.equals("owner") || item.code.equals("idnum")) {
						// v is the clicked button, and findViewById also matches a view's own id,
						// so this hides the button itself.
						Button btn = (Button) v.findViewById(R.id.tmp03);
						btn.setVisibility(View.INVISIBLE);
					} else if (item.code.equals("regcertcode")) {
						showRegistDialog();
					} else if (item.code.equals("tianjinguname") || item.code.equals("tianjingpwd")) {
						showConfirmDialog(hintText, linkUrl, false);
					} else if (item.code.equals("jinanuname") || item.code.equals("jinanpwd")) {
						showConfirmDialog(hintText, linkUrl, false);
					}
				}
			});
			t01.setText(item.name);
			final EditText et01 = (EditText) rowView.findViewById(R.id.tmp02);
			et01.setText(item.value);
			for (String key : map2.keySet()) {
				if (key.equals(item.code)) {
					if (map2.get(key) != null) {
						int limit = Integer.parseInt(map2.get(key));
						if (limit == 0) {
							et01.setHint("请完整输入");
						} else {
							if (limit > 0) {
								et01.setHint("请输入前" + Math.abs(limit) + "位");
							} else if (limit < 0) {
								et01.setHint("请输入后" + Math.abs(limit) + "位");
							}
						}
					}
				}
			}
			// Same single-entry code-to-label shape that addGroupField produces, so submitQuery
			// and collectQueryItems treat both row sources alike.
			map1.put(item.code, item.name);
			inputFields.put(et01, map1);
		}

	}

	private void initRegistDialog() {
		// Built once and reused; its close button is routed to onClick, which dismisses it.
		registDialog = new Dialog(this, R.style.JalraRio_Dialog);
		registDialog.setContentView(R.layout.regist_dialog);
		((ImageButton) registDialog.findViewById(R.id.im_btn_close_regist)).setOnClickListener(this);
	}

	private void showRegistDialog() {
		registDialog.show();
	}

	private void dismissRegistDialog() {
		registDialog.dismiss();
	}

	private void initLicenseDialog() {
		licenseDialog = new Dialog(this, R.style.JalraRio_Dialog);
		licenseDialog.setContentView(R.layout.license_dialog);
		((ImageButton) licenseDialog.findViewById(R.id.im_btn_close_lincese)).setOnClickListener(this);
	}

	private void showLicenseDialog() {
		licenseDialog.show();
	}

	private void initCaptchaDialog() {
		captchaDialog = new Dialog(this, R.style.JalraRio_Dialog);
		// screenWidth is also read by showCaptchaImage, so this method has to run before any
		// captcha is shown; a 1080-pixel screen gives a dialog 972 pixels wide.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		Window window = captchaDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// 加入对话框的显示内容
		window.setContentView(R.layout.captch_dialog);
		wl.width = (int) (screenWidth * 0.9);
		window.setAttributes(wl);
		((Button) captchaDialog.findViewById(R.id.positive)).setOnClickListener(this);
		((Button) captchaDialog.findViewById(R.id.negative)).setOnClickListener(this);
	}

	private void dismissLicenseDialog() {
		licenseDialog.dismiss();
	}

	private void dismissCaptchaDialog() {
		captchaDialog.dismiss();
	}

	/**
	 * List order is the order shown in the plate-province picker, which preselects the first
	 * entry.
	 */
	private void loadProvinces() {
		provinceList.add("京");
		provinceList.add("沪");
		provinceList.add("浙");
		provinceList.add("苏");
		provinceList.add("粤");
		provinceList.add("鲁");
		provinceList.add("晋");
		provinceList.add("冀");
		provinceList.add("豫");
		provinceList.add("川");
		provinceList.add("渝");
		provinceList.add("辽");
		provinceList.add("吉");
		provinceList.add("黑");
		provinceList.add("皖");
		provinceList.add("鄂");
		provinceList.add("湘");
		provinceList.add("赣");
		provinceList.add("闽");
		provinceList.add("陕");
		provinceList.add("甘");
		provinceList.add("宁");
		provinceList.add("蒙");
		provinceList.add("津");
		provinceList.add("贵");
		provinceList.add("云");
		provinceList.add("桂");
		provinceList.add("琼");
		provinceList.add("青");
		provinceList.add("新");
		provinceList.add("藏");
	}

	@Override
	public void onClick(View v) {
		String lastInput;
		boolean empty;
		switch (v.getId()) {
		case R.id.positive:
			// An empty trimmed answer shakes the input and keeps the dialog open; otherwise the
			// query is sent with the attachToken saved by fetchCaptcha.
			captchaCode = ((EditText) captchaDialog.findViewById(R.id.captch)).getText().toString().trim();
			if (JalraRioDataUtil.isEmpty(captchaCode)) {
				((EditText) captchaDialog.findViewById(R.id.captch)).startAnimation(shakeAnimation);
			} else {
				captchaDialog.dismiss();
				submitQuery();
			}
			break;
		case R.id.negative:
			captchaDialog.dismiss();
			break;
		case R.id.im_btn_close_lincese:
			dismissLicenseDialog();
			break;
		case R.id.im_btn_close_regist:
			dismissRegistDialog();
			break;
		case R.id.btn_add_car_num_type_ll:
			showCarTypePicker();
			break;
		case R.id.tv_add_car_belong_key:
			showPlateProvincePicker();
			break;
		case R.id.add_car_query_city_ll:
			fetchCityList();
			break;
		case R.id.btn_car_license_show:
			ToastUtils.showToast(this, "显示驾照信息");
			showLicenseDialog();
			break;
		case R.id.car_query_violation:
			// 检查必要输入项是否填写
			lastInput = carNumEdit.getText().toString().trim();
			if (JalraRioDataUtil.isEmpty(lastInput)) {
				carNumLayout.startAnimation(shakeAnimation);
			} else if (JalraRioDataUtil.isEmpty(cityText.getText().toString().trim())) {
				cityLayout.startAnimation(shakeAnimation);
			} else {
				empty = false;
				for (EditText item : inputFields.keySet()) {
					lastInput = item.getText().toString().trim();
					if (JalraRioDataUtil.isEmpty(lastInput)) {
						empty = true;
						item.startAnimation(shakeAnimation);
						break;
					}
				}
				if (!empty) {
					// With captcha enabled the query is not sent here; it goes out only after the
					// captcha dialog's positive button.
					if (needCaptcha) {
						fetchCaptcha();
					} else {
						submitQuery();
					}
				}
			}
			break;
		case R.id.add_car_delete_car_btn:
			showConfirmDialog("是否确认删除车辆？", null, true);
			break;
		case R.id.add_car_storage_car_btn:
			// 判断现在输入的框
			lastInput = carNumEdit.getText().toString().trim();
			if (JalraRioDataUtil.isEmpty(lastInput)) {
				carNumLayout.startAnimation(shakeAnimation);
			} else if (JalraRioDataUtil.isEmpty(cityText.getText().toString().trim())) {
				cityLayout.startAnimation(shakeAnimation);
			} else {
				empty = false;
				for (EditText item : inputFields.keySet()) {
					lastInput = item.getText().toString().trim();
					if (JalraRioDataUtil.isEmpty(lastInput)) {
						empty = true;
						item.startAnimation(shakeAnimation);
						break;
					}
				}
				if (!empty) {
					if (needCaptcha) {
						fetchCaptcha();
					} else {
						submitQuery();
					}
				}
			}
			break;
		case R.id.violation_title_back:
			// Last case in the switch, so no break is needed.
			finish();
		}
	}

	private void submitQuery() {
		queryConditions = new ArrayList<String>();
		final HashMap<String, String> params = new HashMap<String, String>();
		// Any label other than 小型汽车 maps to "01"; the same codes are read back as 大型汽车 and 小型汽车
		// when the form is restored.
		params.put("cartype", carTypeText.getText().toString().trim().equals("小型汽车") ? "02" : "01");
		queryConditions.add("cartype");
		// Only the number part is upper-cased, so province "京" with "a12345" gives "京A12345",
		// which keys every stored record for this car.
		final String carNum = plateProvinceText.getText().toString().trim() + carNumEdit.getText().toString().trim().toUpperCase();
		params.put("carno", carNum);
		queryConditions.add("carno");
		// Each row adds its field code with the row's trimmed text, so an empty row would send an
		// empty value; onClick rejects that case first.
		for (EditText editText : inputFields.keySet()) {
			HashMap<String, String> fieldParam = inputFields.get(editText);
			for (String key : fieldParam.keySet()) {
				params.put(key, editText.getText().toString().trim());
				queryConditions.add(key);
			}
		}
		if (needCaptcha) {
			params.put("attach", attachToken);
			params.put("captcha", captchaCode);
		}
		// params2 is not sent with the request; saveQueryCache stores it, and requery mode later
		// reads the same keys back.
		final HashMap<String, String> params2 = new HashMap<String, String>();
		params2.put("carno", carNum);
		params2.put("apikey", apiKey);
		params2.put("currentCityName", currentCityName);
		params2.put("needCap", String.valueOf(needCaptcha ? 1 : 0));
		params2.put("timeStamp", String.valueOf(System.currentTimeMillis()));
		currentTask = new HttpTask(this, new HttpTask.Callback() {
			@Override
			public void onSuccess(Object response) {
				ViolationInfo violationInfo = JalraRioDataUtil.parseViolationInfo((String) response);
				// A "0" in the parsed carNo field decides success; any other value shows an error
				// toast and keeps the form open.
				if ("0".equals(violationInfo.carNo)) {
					ArrayList<ViolationRecord> records = violationInfo.violations;
					Intent intent = new Intent(ViolationEditActivity.this, ViolationResultActivity.class);
					intent.putExtra("violation_data", records);
					intent.putExtra("currentCityName", currentCityName);
					intent.putExtra("currentCity", apiKey);
					intent.putStringArrayListExtra("queryConditions", queryConditions);
					intent.putExtra("currentQueryData", params);
					intent.putExtra("carNum", carNum);
					intent.putExtra("needCap", String.valueOf(needCaptcha ? 1 : 0));
					startActivity(intent);
					// 储存车辆参数
					collectQueryItems();
					// 保存查询参数
					saveQueryCache(params2, params, carNum);
					finish();
				} else {
					ToastUtils.showToast(ViolationEditActivity.this, "输入信息有误或仅支持本地车牌查询！");
				}
				// Runs even after finish, because finish only schedules the activity's close and
				// does not stop this callback.
				progressDialog.dismiss();
			}

			@Override
			public void onStart() {
				progressDialog.setMessage("正在获取违章信息...");
				progressDialog.show();
			}

			@Override
			public void onFailure(Object response) {
				progressDialog.dismiss();
				ToastUtils.showToast(ViolationEditActivity.this, "服务器错误");
			}

			@Override
			public void onCancel2() {
				progressDialog.dismiss();
			}
		}, ViolationUrls.violationUrl(apiKey), params, true, 2);
		currentTask.execute((Void) null);
	}

	/**
	 * Turns each row into one item holding the label, code and trimmed text, replacing the
	 * previous list contents.
	 */
	protected void collectQueryItems() {
		ViolationItem item;
		queryItems.clear();
		for (EditText editText : inputFields.keySet()) {
			HashMap<String, String> fieldParam = inputFields.get(editText);
			for (String key : fieldParam.keySet()) {
				item = new ViolationItem();
				item.name = fieldParam.get(key);
				item.code = key;
				item.value = editText.getText().toString().trim();
				queryItems.add(item);
			}
		}
	}

	private void saveQueryCache(final HashMap<String, String> params, final HashMap<String, String> queryParams, final String carNum) {
		// Runs off the main thread after the activity has called finish; the stored maps hold the
		// activity's own queryItems and digitLimits objects, not copies.
		new Thread(new Runnable() {
			@Override
			public void run() {
				UserInfoDao.getInstance(ViolationEditActivity.this).saveViolation(params, queryParams);
				HashMap<String, ArrayList<ViolationItem>> map = new HashMap<String, ArrayList<ViolationItem>>();
				// Items are saved only when at least one row exists, so a city with no extra
				// fields leaves any stored items for the plate untouched.
				if (queryItems.size() > 0) {
					map.put(carNum, queryItems);
					UserInfoDao.getInstance(ViolationEditActivity.this).saveParams(map);
				}
				carInfoCache.put(carNum, digitLimits);
				UserInfoDao.getInstance(ViolationEditActivity.this).saveParamCounts(carInfoCache);
			}
		}).start();
	}

	private void showCaptchaImage(String prompt, Bitmap captchaImage) {
		// A null image shows a toast and leaves the dialog closed, so no query is sent until the
		// user tries again.
		if (captchaImage == null) {
			ToastUtils.showToast(this, "服务器错误，请重新操作！");
		} else {
			TextView promptTextView = (TextView) captchaDialog.findViewById(R.id.captch_title);
			promptTextView.setText(prompt);
			Bitmap tempbit = captchaImage;
			int bitWidth = tempbit.getWidth();
			int bitHeight = tempbit.getHeight();
			// Width and height scale independently to 80% and 60% of the screen width; on a
			// 1080-pixel screen a 100 by 40 image becomes 864 by 648, with factors 8.64 and 16.2.
			int newWidth = (int) (screenWidth * 0.8);
			int newHeight = (int) (screenWidth * 0.6);
			Matrix matrix = new Matrix();
			float scaleWidth = ((float) newWidth / bitWidth);
			float scaleHeight = ((float) newHeight / bitHeight);
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap bitmap2 = Bitmap.createBitmap(tempbit, 0, 0, bitWidth, bitHeight, matrix, true);
			((ImageView) captchaDialog.findViewById(R.id.captch_imgView)).setImageBitmap(bitmap2);
			((ImageView) captchaDialog.findViewById(R.id.captch_imgView)).setAdjustViewBounds(true);
			captchaDialog.show();
		}
	}

	private void fetchCaptcha() {
		currentTask = new HttpTask(this, new HttpTask.Callback() {
			@Override
			public void onSuccess(Object response) {
				// The token is stored before the image is shown, so the positive button's
				// submitQuery sends the token that belongs to this image.
				CaptchaData captchaData = CaptchaData.from(response);
				attachToken = captchaData.attachKey;
				showCaptchaImage(captchaData.message, captchaData.image);
				progressDialog.dismiss();
			}

			@Override
			public void onStart() {
				progressDialog.setMessage("正在获取验证码信息...");
				progressDialog.show();
			}

			@Override
			public void onFailure(Object response) {
				progressDialog.dismiss();
				ToastUtils.showToast(ViolationEditActivity.this, "服务器错误");
			}

			@Override
			public void onCancel2() {
				progressDialog.dismiss();
			}
		}, ViolationUrls.captchaUrl(apiKey), null, true, 1);
		currentTask.execute((Void) null);
	}

	private void fetchCityList() {
		currentTask = new HttpTask(this, new HttpTask.Callback() {
			@Override
			public void onSuccess(Object response) {
				// An empty response only dismisses the progress dialog and shows no message; a
				// config whose code is not "0" asks the user to retry.
				if (!JalraRioDataUtil.isEmpty((String) response)) {
					cityData = JalraRioDataUtil.parseViolationCityConfig((String) response);
					if ("0".equals(cityData.code)) {
						Intent intent = new Intent(ViolationEditActivity.this, ViolationProListActivity.class);
						intent.putExtra(EXTRA_VIOLATION_DATA, cityData);
						// The returned city or province arrives in onActivityResult, which
						// rebuilds the rows from the cityData assigned here.
						startActivityForResult(intent, EXTRA_REQUEST_CODE_PROVINCE);
					} else {
						showConfirmDialog("请检查网络,稍后重试！", null, false);
					}
				}
				progressDialog.dismiss();
			}

			@Override
			public void onStart() {
				progressDialog.setMessage("正在获取城市列表...");
				progressDialog.show();
			}

			@Override
			public void onFailure(Object response) {
				progressDialog.dismiss();
				showConfirmDialog("请检查网络,稍后重试！", null, false);
			}

			@Override
			public void onCancel2() {
				progressDialog.dismiss();
			}
		}, "http://app.eclicks.cn/violation2/citylist", null, true, 2);
		currentTask.execute((Void) null);
	}



	/**
	 * Serves three uses: an info box that may open linkUrl, an error message, and, when param is
	 * true, deletion of the car's stored records.
	 */
	private void showConfirmDialog(final String hintText, final String linkUrl, final boolean param) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(hintText);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (linkUrl != null) {
					Uri uri = Uri.parse(linkUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				if (param) {
					// 删除该车辆的所有数据
					UserInfoDao.getInstance(ViolationEditActivity.this).deleteViolation(carNo);
					UserInfoDao.getInstance(ViolationEditActivity.this).deleteParam(carNo);
					UserInfoDao.getInstance(ViolationEditActivity.this).deleteViolationResult(carNo);
					UserInfoDao.getInstance(ViolationEditActivity.this).deleteParamCount(carNo);
					progressDialog.show();
					progressDialog.setMessage("正在删除...");
					// The progress dialog stays up for one second, then dismissRunnable closes it
					// and finishes the activity.
					handler.postDelayed(dismissRunnable, 1000);
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			final String cityName = data.getStringExtra(EXTRA_VIOLATION_DATA);
			final String proName = data.getStringExtra(EXTRA_PROVINCE_NAME);
			// A null city name means a province-level choice, so the province name is shown and
			// stored as currentCityName.
			if (cityName == null) {
				cityText.setText(proName);
				currentCityName = proName;
			} else {
				cityText.setText(cityName);
				currentCityName = cityName;
			}
			// A null prefill map means rows are filled only from the frame and engine numbers kept
			// from add-car mode.
			loadCarInfo(proName, cityName, null);
		}
	}

	private void showPlateProvincePicker() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final ProvinceAdapter adapter = new ProvinceAdapter();
		// Always preselects the first province, whatever the plate field currently shows.
		builder.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				plateProvinceText.setText((String) adapter.getItem(which));
				dialog.dismiss();
			}
		});
		builder.show();
	}

	private void showCarTypePicker() {
		// Labels must match the 小型汽车 check in submitQuery, since every other label is sent as
		// "01".
		final String[] carType = {"小型汽车", "大型汽车"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(carType, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				carTypeText.setText(carType[which]);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(getString(net.simonvt.datepicker.R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	private void loadCarInfo(String proName, String cityName, HashMap<String, String> map) {
		// needCaptcha is reset before the search, but apiKey keeps its old value when no node
		// matches.
		needCaptcha = false;
		HashMap<String, HashMap<String, String>> allNames = cityData.data;
		ArrayList<QueryRequest> items = cityData.items;
		HashMap<GroupKey, HashMap<String, HashMap<String, String>>> map1 = new HashMap<GroupKey, HashMap<String, HashMap<String, String>>>();
	qt:
		for (QueryRequest item : items) {
			// Province nodes match on their needCap field; the labelled breaks stop after the
			// first matching province, so a city missing from its children yields no rows.
			if (item.needCap.equals(proName)) {
				if (cityName != null) {
					for (QueryRequest childItem : item.children) {
						if (childItem.needCap.equals(cityName)) {

							HashMap<String, String> carInfo = childItem.params;
							// On the chosen node, apiKey "1" turns on the captcha, carNo becomes
							// the endpoint key, and params maps each field code to its digit-limit
							// string.
							if (childItem.apiKey.equals("1")) {
								needCaptcha = true;
							}
							apiKey = childItem.carNo;

							if (carInfo != null) {
								for (String key : carInfo.keySet()) {
									for (String k : allNames.keySet()) {
										if ((key != null && key.equals(k))) {
											HashMap<String, String> value = allNames.get(k);
											HashMap<String, HashMap<String, String>> v = new HashMap<String, HashMap<String, String>>();
											v.put(k, value);
											// Example: params {"ecode": "-6"} with "ecode" in
											// cityData.data adds GroupKey("-6") mapped to
											// {"ecode": its attributes}; codes missing from data
											// are skipped.
											map1.put(new GroupKey(carInfo.get(key)), v);
											break;
										}
									}
								}
							}

							break qt;
						}
					}
					break qt;
				} else {
					HashMap<String, String> carInfo = item.params;
					if (item.apiKey.equals("1")) {
						needCaptcha = true;
					}
					apiKey = item.carNo;

					if (carInfo != null) {
						for (String key : carInfo.keySet()) {
							for (String k : allNames.keySet()) {
								if ((key != null && key.equals(k))) {
									HashMap<String, String> value = allNames.get(k);
									HashMap<String, HashMap<String, String>> v = new HashMap<String, HashMap<String, String>>();
									v.put(k, value);
									map1.put(new GroupKey(carInfo.get(key)), v);
									break;
								}
							}
						}
					}

					break qt;
				}
			}
		}
		buildFieldRows(map1, map);
	}

	/**
	 * Clears the rows and all per-field state, then adds rows in three passes: codes ending in
	 * "uname", then codes ending in "pwd", then the rest, with HashMap order inside each pass.
	 */
	private void buildFieldRows(HashMap<GroupKey, HashMap<String, HashMap<String, String>>> fieldInfos, HashMap<String, String> datas) {
		infoLayout.removeAllViews();
		inputFields.clear();
		carInfoCache.clear();
		digitLimits.clear();
		// 先绘制用户名和密码的
		for (GroupKey groupKey : fieldInfos.keySet()) {
			String key = groupKey.key;
			for (String k : fieldInfos.get(groupKey).keySet()) {
				if (k.endsWith("uname")) {
					addGroupField(key, groupKey, k, fieldInfos, null);
					// The key is removed so the later passes skip it, and the break right after
					// means the key-set iterator is never advanced once the map has changed.
					fieldInfos.get(groupKey).remove(k);
					break;
				}
			}
		}
		for (GroupKey groupKey : fieldInfos.keySet()) {
			String key = groupKey.key;
			for (String k : fieldInfos.get(groupKey).keySet()) {
				if (k.endsWith("pwd")) {
					addGroupField(key, groupKey, k, fieldInfos, null);
					fieldInfos.get(groupKey).remove(k);
					break;
				}
			}
		}
		for (GroupKey groupKey : fieldInfos.keySet()) {
			String key = groupKey.key;
			for (final String k : fieldInfos.get(groupKey).keySet()) {
				// Only this pass receives datas, so username and password rows are never
				// pre-filled from stored values.
				addGroupField(key, groupKey, k, fieldInfos, datas);
			}
		}
	}

	/**
	 * Walks one field's attributes; "name" creates the row and records its code, label, prefill,
	 * hint and digit limit, while "hint" and "link" update the shared fields; each field needs a
	 * "name" attribute for lastRowView to be its own row.
	 */
	private void addGroupField(final String key, GroupKey groupKey, final String k, HashMap<GroupKey, HashMap<String, HashMap<String, String>>> fieldInfos, HashMap<String, String> datas) {
		for (String n : fieldInfos.get(groupKey).get(k).keySet()) {
			if ("name".equals(n)) {
				lastRowView = View.inflate(this, R.layout.activity_add_car_row, null);
				infoLayout.addView(lastRowView);
				infoLayout.setVisibility(View.VISIBLE);
				((TextView) lastRowView.findViewById(R.id.tmp01)).setText(fieldInfos.get(groupKey).get(k).get(n));
				EditText inputField = (EditText) lastRowView.findViewById(R.id.tmp02);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(k, fieldInfos.get(groupKey).get(k).get(n));
				inputFields.put(inputField, map);
				// Engine and frame numbers are matched by label, and a stored datas value for the
				// same code is applied afterwards, so it takes precedence.
				if (("发动机号".equals(fieldInfos.get(groupKey).get(k).get(n))) && !JalraRioDataUtil.isEmpty(engineNo)) {
					inputField.setText(engineNo);
				}
				if (("车架号".equals(fieldInfos.get(groupKey).get(k).get(n))) && !JalraRioDataUtil.isEmpty(frameNo)) {
					inputField.setText(frameNo);
				}

				if (datas != null) {
					for (String deleteKey : datas.keySet()) {
						if (deleteKey.equals(k)) {
							inputField.setText(datas.get(deleteKey));
						}
					}
				}

				prefs.edit();
				// key is the digit-limit string and must parse as an integer: "0" hints full
				// entry, "3" gives 请输入前3位 and "-4" gives 请输入后4位.
				if ("0".equals(key)) {
					inputField.setHint("请完整输入");
				} else {
					if (Integer.parseInt(key) > 0) {
						inputField.setHint("请输入前" + Math.abs(Integer.parseInt(key)) + "位");
					} else if (Integer.parseInt(key) < 0) {
						inputField.setHint("请输入后" + Math.abs(Integer.parseInt(key)) + "位");
					}
				}
				// Recorded so saveQueryCache can persist the limit, which addFieldRows later reads
				// back as a hint.
				digitLimits.put(k, key);
			} else if ("hint".equals(n)) {
				hintText = fieldInfos.get(groupKey).get(k).get(n);
			} else if ("link".equals(n)) {
				linkUrl = fieldInfos.get(groupKey).get(k).get(n);
			}
		}
		((Button) lastRowView.findViewById(R.id.tmp03)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (k.equals("ecode") || k.equals("vcode")) {
					showLicenseDialog();
				} else if (k.equals("owner") || k.equals("idnum")) {
					Button btn = (Button) v.findViewById(R.id.tmp03);
					btn.setVisibility(View.INVISIBLE);
				} else if (k.equals("regcertcode")) {
					showRegistDialog();
				} else if (k.equals("tianjinguname") || k.equals("tianjingpwd")) {
					showConfirmDialog(hintText, linkUrl, false);
				} else if (k.equals("jinanuname") || k.equals("jinanpwd")) {
					showConfirmDialog(hintText, linkUrl, false);
				}
			}
		});
	}

	/**
	 * Wraps a digit-limit string; equals and hashCode are not overridden, so every instance is a
	 * separate map key even when the strings are equal.
	 */
	class GroupKey {
		String key;

		public GroupKey(String key) {
			this.key = key;
		}
	}

	private TextView createDivider() {
		return (TextView) (View.inflate(this, R.layout.divider, null));
	}

	/**
	 * 选车牌城市的
	 */
	private class ProvinceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return provinceList.size();
		}

		@Override
		public Object getItem(int position) {
			return provinceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when one is given and only resets its text.
			if (convertView == null) {
				convertView = View.inflate(ViolationEditActivity.this, R.layout.violation_select_item, null);
			}

			((TextView) convertView.findViewById(R.id.violation_select_item)).setText(provinceList.get(position));
			return convertView;
		}
	}

	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/**
	 * Created with the activity, so its posted runnables run on the main thread, where dialogs and
	 * finish may be called.
	 */
	private Handler handler = new Handler();

	/**
	 * Posted one second after a deletion; it closes the progress dialog and leaves the screen.
	 */
	private Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			progressDialog.dismiss();
			finish();
		}
	};

}
