/*
 * Screen that binds a device to a vehicle, in one of three modes read from an intent extra: add
 * activates a newly verified serial, confirm edits a stored binding, and check shows it read-only.
 * onCreate fills the form from the intent and from the local RegisterInfo and UserInfo stores. Row
 * clicks open type, model and engine pickers, which fetch their lists from the server the first
 * time and keep them cached, and date pickers that write slash-separated dates. The activate or
 * confirm button validates the form, then submitBind posts it on a worker thread; messageHandler
 * shows progress and mainHandler message 2 closes the screen. Choosing a type clears the model,
 * the engine and the cached lists, so a model can only be picked after a type.
 */
package com.jalrario;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.CarEngines;
import com.jalrario.bean.CarEnginesData;
import com.jalrario.bean.CarsType;
import com.jalrario.bean.GetCarsType;
import com.jalrario.bean.OBDImageUrlInfo;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.Result;
import com.jalrario.bean.SoftBindInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.VerifySNInfo;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.HttpTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.CityUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.ImageLoader2;
import com.jalrario.util.ImageUtils;
import com.jalrario.util.LoadingHandler;
import com.jalrario.util.PowerLock;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

public class SoftBindDeiviceActivity extends BaseActivity implements
		View.OnClickListener , RequestManager.ResultCallback, LoadingDialog.DismissListener {
	public static final int REQUEST_CODE_VERIFY = 200;
	/**
	 * Extra keys read from the starting intent: EXTRA_VERIFY in add and confirm modes, EXTRA_SN in
	 * check and confirm modes, and EXTRA_PWD in confirm mode only.
	 */
	public static final String EXTRA_VERIFY = "intent_verify";
	public static final String EXTRA_SN = "intent_sn";
	public static final String EXTRA_PWD = "intent_pwd";

	/**
	 * Selects the mode in initViews; when the extra is absent the mode is ACTION_ADD.
	 */
	public static final String EXTRA_ACTION_TYPE = "action_type";
	public static final int ACTION_ADD = 1;
	public static final int ACTION_CONFIRM = 2;
	public static final int ACTION_CHECK = 3;	
	/**
	 * Filled by the generated view binder; every view listed here must exist in the bind_device
	 * layout.
	 */
	@Bind(R.id.panel_idc) TextView panel_idc;
	@Bind(R.id.car_series) TextView car_series;
	@Bind(R.id.ll_car_series) LinearLayout ll_car_series;	
	@Bind(R.id.car_models) TextView car_models;
	@Bind(R.id.ll_car_models) LinearLayout ll_car_models;	
	@Bind(R.id.car_number) EditText car_number;
	@Bind(R.id.ll_car_number) LinearLayout ll_car_number;	
	@Bind(R.id.reg_last_maintain_time) TextView reg_last_maintain_time;
	@Bind(R.id.ll_maintain) LinearLayout ll_maintain;		
	@Bind(R.id.last_insure_time) TextView last_insure_time;
	@Bind(R.id.ll_insure_time) LinearLayout ll_insure_time;	
	@Bind(R.id.tv_mot) TextView tv_mot;	
	@Bind(R.id.ll_mot) LinearLayout ll_mot;
	@Bind(R.id.TypeEngine)    TextView mTextTypeEngine;
	@Bind(R.id.ll_carTypeEngine)   View mTypeEngine;
	@Bind(R.id.btn_activate) TextView activate;
	@Bind(R.id.imv_more1)   ImageView more1;
	@Bind(R.id.imv_more2)   ImageView more2;
	@Bind(R.id.imv_pen)     ImageView pen;
	@Bind(R.id.imv_cal1)    ImageView cal1;
	@Bind(R.id.imv_cal2)    ImageView cal2;
	@Bind(R.id.imv_cal3)    ImageView cal3;
	@Bind(R.id.imv_more3)   ImageView more3;
	@Bind(R.id.ll_panel_idc)    View panelIDC;
	@Bind(R.id.tv_remid )     TextView remid ;

	/**
	 * The most recent picker request; each car type or car model fetch replaces it.
	 */
	private HttpTask apiTask;
	/**
	 * Serial and password sent as sn and pwd. In add mode they come from verifyInfo, in confirm
	 * mode from the intent extras.
	 */
	private String serialNumber;
	private String password;
	/**
	 * Shows the loading text and toasts for the picker fetches and for submitBind; its canceled
	 * flag is checked before the upload step.
	 */
	private LoadingHandler messageHandler;
	private static final String TAG = "SoftBindDeiviceActivity";

	private LoadingDialog loadingDialog;

	/**
	 * Server message from a successful bind; mainHandler shows it as a toast just before
	 * finishing.
	 */
	private String resultMessage = "";

	/**
	 * Tag on engine list requests so that dismissing the loading dialog cancels only them,
	 * separate from the TAG used for image requests.
	 */
	private static final String CAR_ENGINES_TAG = "TAG_CAR_ENGINES";

	// Warns when the text is not purely letters and digits
	private class AlphanumericWatcher implements TextWatcher {
		
		@SuppressWarnings("unused")
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@SuppressWarnings("unused")
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Blank text is skipped. Otherwise the whole trimmed text must be letters and digits:
			// "AB12" passes, while "AB-12" sends message 0, which clears the engine text and shows
			// a toast.
			if(!JalraRioDataUtil.isEmptyString(s.toString().trim())){
				Pattern pattern = Pattern.compile("^[0-9a-zA-Z]+$");
		        java.util.regex.Matcher matcher = pattern.matcher(s.toString().trim());
	            if(!matcher.matches()){
	                  mainHandler.sendEmptyMessage(0);
	            }
			}
		}
	}
	
	
  	private UserInfo userInfo; 

	private Bitmap carImage;

	private String imageUrl;

	/**
	 * One calendar per date row, starting at the current time. Each one keeps the last date picked
	 * so the picker reopens at that date.
	 */
	final Calendar insureCalendar = Calendar.getInstance();
	final Calendar maintainCalendar = Calendar.getInstance();
	final Calendar motCalendar = Calendar.getInstance();

	/**
	 * Current type and model choices. Their ids are sent in submitBind; the type's id is also used
	 * to fetch its models.
	 */
	private CarsType selectedCarType = null;
	private CarsType selectedCarModel = null;
	/**
	 * Lists cached from the server. While a list is non-empty, opening its picker reuses it
	 * instead of fetching again.
	 */
	private ArrayList<CarsType> carTypes;
	private ArrayList<CarsType> carModels;
	
	private ArrayList<CarEnginesData> carEngines;

	private int actionType = ACTION_ADD;
	private VerifySNInfo verifyInfo = null;

	/**
	 * Set from the button text in onViewClick. When true, a successful bind also opens
	 * DeviceActivateActivity.
	 */
	private boolean jumpToDeviceActivate = false;
	private Animation shakeAnim;

	/**
	 * Car class taken from the chosen type or from the stored user info; it is sent as carClass.
	 */
	private String carClass = "";

	/**
	 * Values loaded in confirm mode. On back, onKeyUp compares the form against them to decide
	 * whether there are unsaved changes.
	 */
	private String origCarType = "";

	private String origCarModel = "";

	private String origCarNumber = "";
	private AlphanumericWatcher textWatcher;
	/**
	 * Type id used for the engine request. It is set from stored info in confirm mode, and in the
	 * type dialog only for class "2".
	 */
	private String carTypeId;
	
	private CarEnginesData selectedEngine = null;
	/**
	 * Makes an engine selection mandatory in validation. It becomes true only when the type dialog
	 * picks a class "2" type.
	 */
	private boolean engineRequired = false;
	/**
	 * One map reused by the Volley requests and cleared before each one, so a new request replaces
	 * the previous parameters.
	 */
	private HashMap<String, String> requestParams = null;

	/**
	 * The layout has to be set before initViews touches the bound views, and bindListeners needs
	 * the row views to exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_device);
		initViews();
		bindListeners();
	}

	private void initViews() {
		requestParams = new HashMap<String, String>();
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setDismissListener(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setTitle(R.string.track_loading);
		
		carTypes = new ArrayList<CarsType>();
		carModels = new ArrayList<CarsType>();
		
		carEngines = new ArrayList<CarEnginesData>();
		
		shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
		// Every message received is passed to the LoadingHandler's own processMessage.
		messageHandler = new LoadingHandler(this,
				new Handler.Callback() {					
					@Override
					public boolean handleMessage(Message msg) {
						if (messageHandler != null)
							messageHandler.processMessage(msg);
						return false;
					}
				});

		final Intent intent = getIntent();
		actionType = intent.getIntExtra(EXTRA_ACTION_TYPE, ACTION_ADD);
		// Add mode: the maintenance date starts as today, the button reads activate, and the IDC
		// row is replaced by a reminder text.
		if (actionType == ACTION_ADD) {
			title.setText(R.string.add_device1);
			reg_last_maintain_time.setText(JalraRioDataUtil
					.formatDateSlash(System.currentTimeMillis()));
			// For languages other than Chinese the title is allowed two lines with tighter
			// spacing.
			if(!AppUtils.isChineseLanguage(mContext)){
				((TextView)findViewById(R.id.title1)).setLineSpacing(0, 0.8f);
				((TextView)findViewById(R.id.title1)).setLines(2);
			}
			verifyInfo = (VerifySNInfo) intent.getSerializableExtra(EXTRA_VERIFY);
				((TextView) findViewById(R.id.title1)).setText(R.string.activate);

			activate.setText(R.string.activate);

			// The serial and password come from the verification result passed in EXTRA_VERIFY.
			serialNumber = verifyInfo.sn;
			password = verifyInfo.pwd;
			
			// The car picture opens full size only after CarImageLoader has saved it under
			// "carType_Image".
			findViewById(R.id.imgCar).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(ImageUtils.hasCachedFile(mContext, "carType_Image")){
					    Intent intent =new Intent(SoftBindDeiviceActivity.this,ImageViewActivity.class);
					    startActivity(intent);
					}
				}
			
			});
			
			panelIDC.setVisibility(View.GONE);
			remid.setVisibility(View.VISIBLE);
			remid.setText(R.string.remind);
		}else if(actionType == ACTION_CHECK) { // view device details
			
			title.setText(R.string.chack_device1);
			if(!AppUtils.isChineseLanguage(mContext)){
				title.setLineSpacing(0, 0.8f);
				title.setText(R.string.chack_device1_en);
				title.setLines(2);
			}

			activate.setVisibility(View.GONE);
			loadFromIntent(intent);
			// Class 2 shows the engine row with the stored engine name; any other class hides the
			// row.
			if(userInfo != null){
				if(userInfo.carClass == 2){
					mTypeEngine.setVisibility(View.VISIBLE);
					mTextTypeEngine.setText(userInfo.carEngineName);
				}else{
					mTypeEngine.setVisibility(View.GONE);
				}
			}
 
		} else if (actionType == ACTION_CONFIRM) {
			verifyInfo = (VerifySNInfo) intent.getSerializableExtra(EXTRA_VERIFY);
			title.setText(R.string.chack_device2);
			if(!AppUtils.isChineseLanguage(mContext)){
				title.setLineSpacing(0, 0.8f);
				title.setText(R.string.chack_device2_en);
				title.setLines(2);
			}
			
			activate.setText(R.string.confirm);
			loadConfirmInfo(intent);
			if(userInfo != null){
				if(userInfo.carClass == 2){
					mTypeEngine.setVisibility(View.VISIBLE);
					mTextTypeEngine.setText(userInfo.carEngineName);
				}else{
					mTypeEngine.setVisibility(View.GONE);
				}
			}
		} 

	}

	private void loadFromIntent(Intent intent) {
		loadRegisterInfo(intent);

		disableEditing();
	}

	/**
	 * Finds the stored registration by serial, then the user record by that registration's idc,
	 * and copies the values into the form.
	 */
	private void loadRegisterInfo(Intent intent) {
		String sn = intent.getStringExtra(EXTRA_SN);
		RegisterInfo info = RegisterInfoDao.getInstance(JalraRioApp.getInstance()).findByAccount(sn);
		userInfo = UserInfoDao.getInstance(JalraRioApp.getInstance()).getUserByIdc(info.idc);
		if (info != null) {
			car_series.setText(info.carType);
			car_models.setText(info.carModel);
			car_number.setText(info.carNum);
			// Stored maintenance dates use dashes; they are converted to slashes to match the
			// picker output and the format parseDateSlash reads during validation.
			reg_last_maintain_time.setText(info.LatestMT.replace("-", "/"));
			if(userInfo != null){
				panel_idc.setText(userInfo.idc);
				last_insure_time.setText(userInfo.lastInsureTime);
				if(JalraRioDataUtil.isEmptyString(userInfo.AnnualSurvey))
					tv_mot.setText("");
				else
					tv_mot.setText(userInfo.AnnualSurvey);
			}
		}
	}

	/**
	 * Each text and its row container are disabled and made unfocusable; disabling the rows also
	 * stops the click listeners from bindListeners from firing. The icons use INVISIBLE rather
	 * than GONE, so the layout keeps its spacing.
	 */
	private void disableEditing() {
		car_series.setEnabled(false);
		car_series.setFocusable(false);
		car_series.setFocusableInTouchMode(false);
		ll_car_series.setEnabled(false);
		ll_car_series.setFocusable(false);
		ll_car_series.setFocusableInTouchMode(false);
		car_models.setEnabled(false);
		car_models.setFocusable(false);
		car_models.setFocusableInTouchMode(false);
		ll_car_models.setEnabled(false);
		ll_car_models.setFocusable(false);
		ll_car_models.setFocusableInTouchMode(false);
		car_number.setEnabled(false);
		car_number.setFocusable(false);
		car_number.setFocusableInTouchMode(false);
		ll_car_number.setEnabled(false);
		ll_car_number.setFocusable(false);
		ll_car_number.setFocusableInTouchMode(false);
		tv_mot.setEnabled(false);		
		tv_mot.setFocusable(false);
		tv_mot.setFocusableInTouchMode(false);
		ll_mot.setEnabled(false);
		ll_mot.setFocusable(false);
		ll_mot.setFocusableInTouchMode(false);		
		last_insure_time.setEnabled(false);
		last_insure_time.setFocusable(false);
		last_insure_time.setFocusableInTouchMode(false);
		ll_insure_time.setEnabled(false);
		ll_insure_time.setFocusable(false);
		ll_insure_time.setFocusableInTouchMode(false);
		reg_last_maintain_time.setEnabled(false);
		reg_last_maintain_time.setFocusable(false);
		reg_last_maintain_time.setFocusableInTouchMode(false);
		ll_maintain.setEnabled(false);
		ll_maintain.setFocusable(false);
		ll_maintain.setFocusableInTouchMode(false);
		mTextTypeEngine.setEnabled(false);
		mTextTypeEngine.setFocusable(false);
		mTextTypeEngine.setFocusableInTouchMode(false);
		mTypeEngine.setEnabled(false);
		mTypeEngine.setFocusable(false);
		mTypeEngine.setFocusableInTouchMode(false);
		more1.setVisibility(View.INVISIBLE);
		more2.setVisibility(View.INVISIBLE);
		more3.setVisibility(View.INVISIBLE);
		pen.setVisibility(View.INVISIBLE);
		cal1.setVisibility(View.INVISIBLE);
		cal2.setVisibility(View.INVISIBLE);
		cal3.setVisibility(View.INVISIBLE);
	}

	/**
	 * Besides filling the form, this rebuilds selectedCarType, selectedCarModel, selectedEngine
	 * and carClass from the stored values, so saving without picking again still sends the ids. It
	 * also records the original type, model and number for onKeyUp.
	 */
	private void loadConfirmInfo(Intent intent) {
		serialNumber = intent.getStringExtra(EXTRA_SN);
		password = intent.getStringExtra(EXTRA_PWD);
		RegisterInfo info = RegisterInfoDao.getInstance(JalraRioApp.getInstance()).findByAccount(serialNumber);
		userInfo = UserInfoDao.getInstance(JalraRioApp.getInstance()).getUserByIdc(info.idc);
		if (info != null) {
			car_series.setText(info.carType);
			car_models.setText(info.carModel);
			car_number.setText(info.carNum);
			reg_last_maintain_time.setText(info.LatestMT.replace("-", "/"));
			origCarType = info.carType;
			origCarModel = info.carModel;
			origCarNumber = info.carNum;
			carTypeId = info.carTypeID;
			if(userInfo != null){
				selectedCarType = new CarsType(info.carType, userInfo.carType, info.carTypeID);
				selectedCarModel = new CarsType(info.carModel, userInfo.carModel, info.carModelID);
				carClass = String.valueOf(userInfo.carClass);
				selectedEngine = new CarEnginesData();
				selectedEngine.setCarEnginesCode(userInfo.carEngineCode);
				selectedEngine.setCarEnginesId(userInfo.carEngineID);
				selectedEngine.setCarEnginesName(userInfo.carEngineName);
				panel_idc.setText(userInfo.idc);
				last_insure_time.setText(userInfo.lastInsureTime);
				if(JalraRioDataUtil.isEmptyString(userInfo.AnnualSurvey))
					tv_mot.setText("");
				else
					tv_mot.setText(userInfo.AnnualSurvey);
			}
		}
	}

	/**
	 * Rows route to onClick; the activate button is wired separately through onViewClick.
	 */
	private void bindListeners() {
		ll_car_series.setOnClickListener(this);
		ll_car_models.setOnClickListener(this);
		ll_insure_time.setOnClickListener(this);
		ll_maintain.setOnClickListener(this);
		ll_mot.setOnClickListener(this);
		mTypeEngine.setOnClickListener(this);
	}

	/**
	 * The action comes from the button's current text rather than from actionType: confirm submits
	 * and stays, activate submits and then jumps to activation. CityUtils.isFastClick throws away
	 * repeated taps.
	 */
	@OnClick(R.id.btn_activate)   public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.btn_activate:
			if (!CityUtils.isFastClick()) {
				String string = activate.getText().toString();
				if (string.equals(getApplication().getString(R.string.confirm))) {
					jumpToDeviceActivate = false;
					validateAndSubmit();
				} else if (string.equals(getApplication().getString(R.string.activate))) {
					jumpToDeviceActivate = true;
					validateAndSubmit();
				}
			}
			break;
		default:
			break;
		}
	};

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.ll_car_series:
			selectCarType();
			break;
		case R.id.ll_car_models:
			selectCarModel();
			break;
		case R.id.ll_carTypeEngine:
			// The engine list is fetched for carTypeId, which needs a type chosen or loaded first.
			requestCarEngines(carTypeId);
			break;
		case R.id.ll_mot:
			showDatePicker(view);
			break;
		case R.id.ll_insure_time:
			showDatePicker(view);
			break;
		case R.id.ll_maintain:
			showDatePicker(view);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reopens the picker at the calendar for the tapped row. Only the OK button writes a value.
	 * DatePicker months are zero-based, so the text adds one: month index 0 is shown as 1. Cancel
	 * leaves both the calendar and the text as they were.
	 */
	private void showDatePicker(final View view) {
		if(view != null){
			final Calendar tempCal;
			switch(view.getId()){
			case R.id.ll_insure_time:
				tempCal = insureCalendar;
				break;
			case R.id.ll_maintain:
				tempCal = maintainCalendar;
				break;
			case R.id.ll_mot:
				tempCal = motCalendar;
				break;
			default:
				tempCal = Calendar.getInstance();
				break;
			}					
			// No date-set listener is passed; the chosen date is read from the picker inside the
			// OK button handler instead.
			final DatePickerDialog picker = new DatePickerDialog(SoftBindDeiviceActivity.this,
					null, tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH), tempCal.get(Calendar.DAY_OF_MONTH));					
			picker.setButton(DialogInterface.BUTTON_NEGATIVE, JalraRioApp.getInstance().getResources()
					.getString(net.simonvt.datepicker.R.string.cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});					
			picker.setButton(DialogInterface.BUTTON_POSITIVE, JalraRioApp.getInstance().getResources().getString(R.string.ok), 
					new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					DatePicker datePicker = picker.getDatePicker();
					int year = datePicker.getYear();
					int month = datePicker.getMonth();
					int day = datePicker.getDayOfMonth();
					switch(view.getId()){
					case R.id.ll_maintain:
						maintainCalendar.set(year, month, day);
						reg_last_maintain_time.setText(year+"/"+(month+1)+"/"+day);
						break;
					case R.id.ll_insure_time:
						insureCalendar.set(year, month, day);
						last_insure_time.setText(year+"/"+(month+1)+"/"+day);
						break;
					case R.id.ll_mot:
						motCalendar.set(year, month, day);
						tv_mot.setText(year+"/"+(month+1)+"/"+day);
						break;
					}
				}
			});				
			picker.show();}
	}

	/**
	 * A type must be chosen first. A cached model list is shown at once; otherwise models are
	 * fetched for the type's id, with a network check before the request.
	 */
	private void selectCarModel() {
		if(selectedCarType == null){
			ToastUtils.showToast(JalraRioApp.getInstance(),
				getString(R.string.require_carmodels_mustselectcartypefirstly));
		}else{
			if (carModels != null && carModels.size() > 0) {
				showCarModelDialog();
			} else {
				if (!LocationHelper.isNetworkAvailable(this)) {
					AppUtils.showNoNetworkDialog(this);
				} else {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("CarTypeID", selectedCarType.id);
					apiTask = new HttpTask(this, new HttpTask.Callback() {

						@Override
						public void onSuccess(final Object response) {
							messageHandler.sendToast(null);
							runOnUiThread(new Runnable() {
								public void run() {
									// Parsing and list updates run on the UI thread. A result of
									// "1" replaces the cache and opens the dialog; any other
									// result shows the server message.
									GetCarsType carsType = JalraRioDataUtil.parseCarModelList((String)response);
									if(carsType.result != null && carsType.result.equals("1"))
									{
										carModels.clear();
										carModels.addAll(carsType.type);
										showCarModelDialog();
									}else{
										ToastUtils.showToast(JalraRioApp.getInstance(), "" + carsType.message);
									}
								}
							});
						}

						@Override
						public void onStart() {
							// Message 0 carries the loading text to messageHandler while the
							// request runs.
							Message message = Message.obtain();
							message.what = 0;
							message.obj = getString(R.string.require_carmodels);
							messageHandler.sendMessage(message);
						}

						@Override
						public void onFailure(Object response) {
							messageHandler
									.sendToast(getString(R.string.require_carmodels_error));
						}

						@Override
						public void onCancel2() {
							messageHandler.sendToast(null);
						}
					}, AppConfig.getCarModelUrl(), params);
					apiTask.execute((Void) null);
				}
			}
		}
	}

	/**
	 * The network is checked before the cache here, so even a cached type list needs a connection
	 * to open.
	 */
	private void selectCarType() {
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
		} else {
			if (carTypes != null && carTypes.size() > 0) {
				showCarTypeDialog();
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				// Outside add mode the product model comes from the device entry whose account
				// matches serialNumber, and it is left out if none matches. In add mode it comes
				// from the verification result.
				if(actionType != ACTION_ADD){					
					int SoftTemp = softInfo.userInfos.size();
					for(int i=0;i<SoftTemp;i++){
						if(serialNumber.equals(softInfo.userInfos.get(i).account)){
							params.put("productM", softInfo.userInfos.get(i).devModeCode);
							break;
						}
					}
				}else{
					params.put("productM", verifyInfo.productm);
				}
				apiTask = new HttpTask(this, new HttpTask.Callback() {

					@Override
					public void onSuccess(final Object response) {
						messageHandler.sendToast(null);
						runOnUiThread(new Runnable() {
							public void run() {
								GetCarsType carsType = JalraRioDataUtil.parseCarsTypeByName((String) response);
								if("1".equals(carsType.result)){
									carTypes.clear();
									carTypes.addAll(carsType.type);
									showCarTypeDialog();
								}else{
									ToastUtils.showToast(JalraRioApp.getInstance(), "" + carsType.message);
								}
							}
						});
					}

					@Override
					public void onStart() {
						messageHandler.sendMessage(messageHandler.obtainMessage(0, getString(R.string.require_cartypes)));
					}

					@Override
					public void onFailure(Object response) {
						messageHandler.sendToast(getString(R.string.require_carmodels_error));
					}

					@Override
					public void onCancel2() {
						messageHandler.sendToast(null);
					}
				}, AppConfig.getCarTypeUrl(), params);
				apiTask.execute((Void) null);
			}
		}
	}

	/**
	 * Shown on back when there are unsaved edits. OK saves without the activation jump; cancel
	 * throws the edits away and closes the screen.
	 */
	private void showDeleteConfirm(String message) {
		WDialog dialog = new WDialog(this);
		dialog.setTitle(R.string.delete_title);
		dialog.setMessageText(message);
		dialog.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						jumpToDeviceActivate = false;
						validateAndSubmit();
					}
				});
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		dialog.show();
	}


	/**
	 * Pre-selects the entry whose name matches the current model text, or the first entry if none
	 * matches. Picking a model also requests the picture for the chosen type and model pair.
	 */
	private void showCarModelDialog() {
		String[] carModelNames = new String[carModels.size()];
		int checked = 0;
		for (int i = 0; i < carModelNames.length; i++) {
			carModelNames[i] = carModels.get(i).carTypeName;
			if (carModelNames[i].equals(car_models.getText().toString().trim())) {
				checked = i;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(carModelNames, checked,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedCarModel = carModels.get(which);
						car_models.setText(carModels.get(which).carTypeName);
						dialog.dismiss();
						requestObdImage(car_series.getText().toString(),
								carModels.get(which).carTypeName);
					}
				});
		builder.setNegativeButton(getString(net.simonvt.datepicker.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}
	
	/**
	 * Pre-selects by type id, ignoring case. Picking a type clears the model text, the selection
	 * and both cached child lists, so models and engines are fetched again for the new type.
	 */
	private void showCarTypeDialog() {
		String[] carTypeNames = new String[carTypes.size()];
		int checked = 0;
		for (int i = 0; i < carTypeNames.length; i++) {
			carTypeNames[i] = carTypes.get(i).carTypeName;			
			if (selectedCarType != null && selectedCarType.id != null && 
					selectedCarType.id.equalsIgnoreCase((carTypes.get(i).id))) {
				checked = i;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(carTypeNames, checked,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedCarType = carTypes.get(which);
						car_series.setText(carTypes.get(which).carTypeName);
						car_models.setText("");
						// Class "2" requires an engine and shows its row; any other class hides
						// the row and clears the engine text.
						if("2".equals(selectedCarType.carType)){
							engineRequired = true;
							carClass = selectedCarType.carType;
							carTypeId = selectedCarType.id;
							mTypeEngine.setVisibility(View.VISIBLE);
						}else{
							engineRequired = false;
							carClass = selectedCarType.carType;
							mTypeEngine.setVisibility(View.GONE);
							mTextTypeEngine.setText("");
						}
						carEngines.clear();
						carModels.clear();
						selectedCarModel = null;
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getString(net.simonvt.datepicker.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}
	
	/**
	 * A cached engine list is shown directly. Otherwise the loading dialog is shown and a Volley
	 * request tagged CAR_ENGINES_TAG is sent; the answer arrives in onResult.
	 */
	private void requestCarEngines(String carTypeId){
		if (!LocationHelper.isNetworkAvailable(SoftBindDeiviceActivity.this)) {
			AppUtils.showNoNetworkDialog(SoftBindDeiviceActivity.this);
		} else {
			if (carEngines != null && carEngines.size() > 0) {
				showCarEngineDialog();
			} else {
				if (!loadingDialog.isShowing())
					loadingDialog.show();
				requestParams.clear();
				requestParams.put("CarTypeId", carTypeId);				
				RequestManager.getInstance(JalraRioApp.getInstance()).get(
						AppConfig.getCarEnginesUrl(),
						CarEngines.class, CAR_ENGINES_TAG,
						requestParams, this);
			}
		}
	}
		
	/**
	 * Pre-selects by engine id, ignoring case, or the first entry if none matches.
	 */
	private void showCarEngineDialog() {
		String[] carEngineNames = new String[carEngines.size()];
		int checked = 0;
		for (int i = 0; i < carEngineNames.length; i++) {
			carEngineNames[i] = carEngines.get(i).CarEnginesName;			
			if (selectedEngine != null && selectedEngine.CarEnginesId != null && 
					selectedEngine.CarEnginesId.equalsIgnoreCase((carEngines.get(i).CarEnginesId))) {
				checked = i;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(carEngineNames, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedEngine = carEngines.get(which);
						mTextTypeEngine.setText(selectedEngine.getCarEnginesName());
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getString(net.simonvt.datepicker.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	/**
	 * Checks run in order and only the first failure is reported: type, model, engine when
	 * required, maintenance date not later than now, then car number. A failed check shakes that
	 * row and shows its message. An empty car number passes; "AB12" has length 4 and fails the 5
	 * to 10 character rule.
	 */
	private void validateAndSubmit() {
		boolean valid = true;
		int id = R.string.all_device_info;

		if (JalraRioDataUtil.isEmptyString(car_series.getText().toString()
				.trim())) {
			valid = false;
			ll_car_series.startAnimation(shakeAnim);
			id = R.string.bind_no_car_series;
		} else if (JalraRioDataUtil.isEmptyString(car_models.getText()
				.toString().trim())) {
			valid = false;
			ll_car_models.startAnimation(shakeAnim);
			id = R.string.bind_no_car_models;
		} else if (engineRequired && JalraRioDataUtil.isEmptyString(
				mTextTypeEngine.getText().toString())) {
			valid = false;
			mTypeEngine.startAnimation(shakeAnim);
			id = R.string.bind_engineText;
		} else if (!JalraRioDataUtil.isEmptyString(reg_last_maintain_time
				.getText().toString().trim())
				&& (JalraRioDataUtil.parseDateSlash(reg_last_maintain_time
						.getText().toString().trim()) > System
						.currentTimeMillis())) {
			valid = false;
			ll_maintain.startAnimation(shakeAnim);
			id = R.string.last_maintain_cant_bigger_than_now;
		} else if (!JalraRioDataUtil.isEmptyString(car_number.getText()
				.toString().trim()) && (
				car_number.getText()
						.toString().trim().length() < 5 || car_number.getText()
						.toString().trim().length() > 10 )){
			valid = false;
			ll_car_number.startAnimation(shakeAnim);
			id = R.string.reg_no_number;
		}
		if (valid)
			submitBind();
		else
			ToastUtils.showToast(JalraRioApp.getInstance(), id);

	}

	/**
	 * Runs on a worker thread while holding a PowerLock and with the app marked busy. It logs in
	 * and syncs first; add mode then asks the check URL and needs a result of "1"; finally it
	 * posts to the bind URL in add mode or the update URL otherwise. Every exit path shows a toast
	 * through messageHandler or sends message 2 to mainHandler.
	 */
	private void submitBind() {
		if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
			AppUtils.showNoNetworkDialog(this);
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				Context context = SoftBindDeiviceActivity.this;
				PowerLock lock = new PowerLock(context, true, true);				
				// Clears any earlier cancel so that only a cancel during this run stops it before
				// the upload.
				messageHandler.canceled = false;
				try{
					JalraRioApp.getInstance().setBusy(true);
					messageHandler.showLoading(context.getString(R.string.bind_commit_verify));
					
					HashMap<String, String> params = new HashMap<String, String>();
					SoftRegisterInfo information = SessionManager.getInstance(JalraRioApp.getInstance()).
					getRegisterInfo();

					params.put("sn", serialNumber);
					params.put("pwd", password);

					params.put("customerID", information.UserID);
					params.put("carType", selectedCarType.id);
					params.put("carModel", selectedCarModel.id);
					params.put("carsName", (selectedCarType == null ? "":selectedCarType.carTypeName));
					params.put("carsModel", (selectedCarModel == null ? "":selectedCarModel.carTypeName));
					params.put("faultType", (selectedCarType == null ? "":selectedCarType.carTypeCode));					
					params.put("largeCustomers", information.customerFlag);
					params.put("erpdata", verifyInfo != null ? verifyInfo.pas : "");
					params.put("lastMileage", (userInfo == null? "":userInfo.lastMaintainMileage));
					params.put("carNum", car_number.getText().toString().trim());
					params.put("modelName", car_models.getText().toString());
					params.put("typeName", car_series.getText().toString());
					params.put("VIN", userInfo == null? "" : userInfo.VIN);
					params.put("engineNo", userInfo == null? "" : userInfo.engineNo);
					params.put("carClass", JalraRioDataUtil.isEmptyString(carClass) ? "" : carClass);
					params.put("carEngineName", selectedEngine == null ? "": selectedEngine.CarEnginesName);
					params.put("carEngineID", selectedEngine == null ? "": selectedEngine.CarEnginesId);
					params.put("carEngineCode", selectedEngine == null ? "":selectedEngine.CarEnginesCode);
					params.put("AnnualSurvey", tv_mot.getText().toString().trim());
					params.put("InsureDate", last_insure_time.getText().toString().trim());
					params.put("lastMT", reg_last_maintain_time.getText().toString().trim());
					String mac = "";
					String expiredtime = "";
					String devModeFlag = "";
					// A failed login ends the run with no error text.
					if(!SoftRegeistAllInfoActivity.loginAndSync(context, null, information.UserAccount, information.Pwd, false, false)){
						messageHandler.sendToast(null);
						return;
					}
					if(actionType == ACTION_ADD){
						HttpResponse2 hresp = HttpHelper.postFormRetry(context,
								AppConfig.getCheckBoundDeviceUrl(), params, 2);
						// An unsuccessful or empty reply counts as failure before any parsing is
						// attempted.
						if(!hresp.success || JalraRioDataUtil.isEmptyString((String)hresp.body)){
							messageHandler.sendToast(context.getString(R.string.login_feedback_2));
							return;
						}
						SoftBindInfo sbinfo = JalraRioDataUtil
								.parseSoftBindInfo((String) hresp.body);
						if(actionType == ACTION_ADD && !"1".equals(sbinfo.result)){
							messageHandler.sendToast(sbinfo.message);
							return;
						}
						mac = sbinfo.mac;
						expiredtime = sbinfo.code;
					}
					else{
						// Edits reuse the stored user record, and its ID is sent as productid.
						RegisterInfo registerInfo = RegisterInfoDao.getInstance(JalraRioApp.getInstance()).
								findByAccount(serialNumber);
						UserInfo userInfo = UserInfoDao.getInstance(JalraRioApp.getInstance()).getUserByIdc(registerInfo.idc);
						if(userInfo != null){
							mac = userInfo.mac;
							expiredtime = registerInfo.idc;
							devModeFlag = userInfo.devModeFlag;
						}
						params.put("productid", userInfo.ID);
					}

					// Stops before uploading if the loading display was cancelled during the
					// earlier calls.
					if(messageHandler.canceled)
						return;
					messageHandler.showLoading(JalraRioApp.getInstance().
							getResources().getString(R.string.upload_info));
					HttpResponse2 hresp = null;
					// Add mode uses the timed post to the bind URL; other modes use the retrying
					// post to the update URL.
					if(actionType == ACTION_ADD)
						hresp = HttpHelper.postFormTimed(context,
							AppConfig.getBoundDeviceUrl(), params, 1, 50000);
					else
						hresp = HttpHelper.postFormRetry(context,
								AppConfig.getUpdateDeviceUrl(), params, 2);
					if (hresp.success && !JalraRioDataUtil.isEmptyString((String) hresp.body)) {
						Result result = JalraRioDataUtil
								.parseResultFlagMessage((String) hresp.body);
						// Flag "1" is success: the server message is kept, the data is synced
						// again, and message 2 closes the screen. Any other flag shows the
						// server's message.
						if ("1".equals(result.flag)) {
							if(!JalraRioDataUtil.isEmptyString(result.message))
								resultMessage = result.message;

							if(SoftRegeistAllInfoActivity.loginAndSync(context, messageHandler, information.UserAccount, information.Pwd, false, false))
								mainHandler.sendEmptyMessage(2);
							else
								messageHandler.sendToast(null);
							return ;
						}
						messageHandler.sendToast(result.message);
						return;
					} else {
						messageHandler.sendToast(context.getString(R.string.login_feedback_2));
						return;
					}
				}
				finally{
					JalraRioApp.getInstance().setBusy(false);
					mainHandler.post(resetFlagTask);
					lock.releaseLock();
				}		
			}
		}).start();
	}

	/**
	 * Main-thread handler. Message 0 comes from the text watcher and message 2 from a successful
	 * submitBind.
	 */
	private HandlerWrapper mainHandler = new HandlerWrapper(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mTextTypeEngine.setText("");
				ToastUtils.showToast(JalraRioApp.getInstance(),
						getString(R.string.only_input_num_and_cha));
				break;
			case 2:
				// The result code -2 carries the serial back to the caller before the screen
				// finishes.
				setResult(-2, new Intent().putExtra("sn",
						serialNumber));
				// The flag is reset before starting activation. The activation screen gets the
				// verification MAC and the maintenance date.
				if (jumpToDeviceActivate) {
					jumpToDeviceActivate = false;
					Intent intent = new Intent(SoftBindDeiviceActivity.this,
							DeviceActivateActivity.class);
					intent.putExtra("mac", verifyInfo.mac);
					intent.putExtra("lastMT", reg_last_maintain_time.getText().toString().trim());
					startActivity(intent);
				}
				if (!JalraRioDataUtil.isEmptyString(resultMessage))
					messageHandler.sendToast(resultMessage);
                else
                    messageHandler.sendToast(null);
				finish();
			}
			return false;
		}
	});

	private Runnable resetFlagTask = new Runnable() {

		@Override
		public void run() {
			AppConfig.networkEnabled = true;
		}
	};

	/**
	 * Releasing the handlers keeps late messages from reaching the destroyed views. Cancelling TAG
	 * stops picture URL requests; engine requests use their own tag. The downloaded bitmap is
	 * recycled.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

        if(mainHandler != null){
            mainHandler.release(null);
        }

        if (messageHandler != null){
            messageHandler.release(null);
        }

        if(imageHandler != null){
            imageHandler.release(null);
        }

		RequestManager.getInstance(getApplicationContext()).cancelAll(TAG);	 

		if (this.carImage != null) {
			this.carImage.recycle();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		// Applies in confirm mode, or when the button reads OK. Only type, model and number are
		// compared with the loaded values; date changes alone close the screen without asking.
		if ((actionType == ACTION_CONFIRM || activate.getText().toString().
				equals(JalraRioApp.getInstance().getString(R.string.ok)))&& keyCode == KeyEvent.KEYCODE_BACK
				&& !event.isCanceled()) {
			if (car_series.getText().toString().equals(origCarType)
					&& car_models.getText().toString().equals(origCarModel)
					&& car_number.getText().toString().equals(origCarNumber)) {
				finish();
			} else {
				showDeleteConfirm(JalraRioApp.getInstance().getResources().
						getString(R.string.save_dialog));
			}
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * Message 1 shows the downloaded picture; message 0 clears it when the server gives no
	 * picture.
	 */
	HandlerWrapper imageHandler = new HandlerWrapper(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
		
			switch(msg.what){
			case 1:
				try {					
					((ImageView) findViewById(R.id.imgCar)).setImageBitmap(carImage);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 0:
				((ImageView) findViewById(R.id.imgCar)).setImageBitmap(null);
			}
			return false;
		}
	});

	@Override
	protected void onSNChanged(String lastSN) {

	}

	/**
	 * Runs on its own thread: downloads the bitmap and saves a copy under "carType_Image" for the
	 * full-size view. Errors are printed, and message 1 is sent only if a bitmap was obtained.
	 */
	public class CarImageLoader implements Runnable {

		@Override
		public void run() {
			try {				
				carImage = ImageLoader2.downloadBitmap(imageUrl);				
				ImageUtils.downloadImageToFile(mContext,
						imageUrl, "carType_Image");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (carImage != null) {
				Message message = new Message();
				message.what = 1;
				imageHandler.sendMessage(message);
			}

		}
	}
	
	/**
	 * Requests the picture URL for the chosen type and model names; the answer arrives in
	 * onResult.
	 */
	public void requestObdImage(final String carType, final String carModel) {
		requestParams.clear();
		requestParams.put("CarTypeName", carType);
		requestParams.put("CarModelName", carModel);
	
		RequestManager.getInstance(JalraRioApp.getInstance()).get(
			AppConfig.getObdImgUpperUrl(),
				OBDImageUrlInfo.class, TAG,
				requestParams, this);
	}

	/**
	 * Closes the loading dialog for every answer, then branches on the response type. A picture
	 * answer starts the download only when the result is "1" and the message is empty, and clears
	 * the picture otherwise. An engine answer replaces the cache and opens the dialog if the list
	 * is not empty. Failed requests only close the dialog.
	 */
	@Override
	public  <T> void onResult(boolean success, T response,
			com.android.volley.VolleyError error, String requestTag) {
		loadingDialog.dismiss();
		if(success)
		{
			if(response instanceof OBDImageUrlInfo)
			{
				OBDImageUrlInfo obdInfo = (OBDImageUrlInfo)response;
				if ("1".equals(obdInfo.result) && JalraRioDataUtil.isEmptyString(obdInfo.message)) {
					imageUrl = obdInfo.value.url;
					Thread th = new Thread(new CarImageLoader());
					th.start();
				} else {
					Message message = new Message();
					message.what = 0;
					imageHandler.sendMessage(message);
				}
			}else if(response instanceof CarEngines)
			{
				CarEngines carsEngine = (CarEngines)response;
				if("1".equals(carsEngine.result)){
					carEngines.clear();
					carEngines.addAll(carsEngine.getValue());
					if(!carEngines.isEmpty())
						showCarEngineDialog();
				}else{
					ToastUtils.showToast(JalraRioApp.getInstance(), carsEngine.message);
				}
			}
		}
	}
	
	/**
	 * Dismissing the loading dialog, for example when the user backs out of it, cancels any
	 * pending engine request.
	 */
	@Override
	public void onDismiss() {
		RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(CAR_ENGINES_TAG);
	}
}
