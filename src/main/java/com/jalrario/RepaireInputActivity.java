/*
 * Lets the user enter a repair record (time, cost and content) and send it to the server. When a
 * CarCalendar arrives in the ACTION_DATA extra, it shows that record read-only instead. Tapping
 * the time row opens a date picker, whose result opens a time picker, whose result writes a
 * "yyyy-MM-dd HH:mm" style string into timeView. The submit button runs validateInput, and only
 * when that reports no problem does submit build the request map from the fields and issue a GET
 * behind a loading dialog whose dismiss listener cancels requests tagged TAG.
 */
package com.jalrario;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.carcalendar.CarCalendar;
import com.jalrario.bean.carcalendar.CarCalendarInfo;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import net.simonvt.datepicker.DatePicker;
import net.simonvt.datepicker.DatePickerDialog;
import net.simonvt.timepicker.TimePicker;
import net.simonvt.timepicker.TimePickerDialog;

/**
 * 添加维修记录页面
 */
public class RepaireInputActivity extends BaseActivity 
	implements LoadingDialog.DismissListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
	
	private static final String TAG = "RepaireInputActivity";
	
	private TextView timeView;
	private EditText costEdit;
	private EditText contentEdit;
	private TextView submitButton;
	
	/**
	 * Date and time last chosen in the pickers; month is zero-based as in Calendar and is shifted
	 * by one only when written to timeView.
	 */
	private int year,month,day;
	private int hour,minute;
	/**
	 * True when the next picker should be seeded from calendar rather than from the last chosen
	 * values; set in initData and again when a picker is cancelled.
	 */
	private boolean initDate,initTime;
	
	private LoadingDialog loadingDialog;
	private HashMap<String, String> params = new HashMap<String, String>();
	private CarCalendar carCalendar;
	
	/**
	 * Captured once when the activity is created, so picker seeds reflect that moment rather than
	 * the moment the picker opens.
	 */
	private final Calendar calendar = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repaire_input);
		
		findViews();
		initData();
	}
	
	private void initDateFields(){
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	private void initTimeFields(){
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
	}
	
	private void initData(){
		initDate = initTime = true;
		final Serializable serializable = getIntent().getSerializableExtra("ACTION_DATA");
		if(null != serializable){
			this.carCalendar = (CarCalendar)serializable;
			
			// View mode: the record's fields are copied into the inputs, with null text becoming
			// empty, and editing is then switched off.
			timeView.setText(null == carCalendar.getTime() ? "" : carCalendar.getTime());
			costEdit.setText(String.valueOf(carCalendar.getAmount()));
			contentEdit.setText(null == carCalendar.getContent() ? "" : carCalendar.getContent() );
			
			((TextView)findViewById(R.id.title1)).setText(R.string.car_calendar_repaire_detail);
			disableEditing();
		}else{
			// Add mode only: every edit of the cost field is passed, together with the field
			// itself, to AppUtils.limitDecimalInput.
			costEdit.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
	            	String input = s.toString().trim();
	            	AppUtils.limitDecimalInput(RepaireInputActivity.this, input,costEdit);
	            }
	        });
		}
		
	}
	
	/**
	 * Time and cost are disabled and made unfocusable, content is only made unfocusable, and the
	 * submit button becomes invisible while keeping its layout space.
	 */
	private void disableEditing(){
		timeView.setEnabled(false);
		costEdit.setEnabled(false);
		timeView.setFocusable(false);
		timeView.setFocusableInTouchMode(false);
		costEdit.setFocusable(false);
		costEdit.setFocusableInTouchMode(false);
		contentEdit.setFocusable(false);
		submitButton.setVisibility(View.INVISIBLE);
	}
	
	private void findViews(){
		timeView = (TextView)findViewById(R.id.tv_repaire_time);
		costEdit = (EditText)findViewById(R.id.et_repaire_cost);
		contentEdit = (EditText)findViewById(R.id.et_repaire_content);
		submitButton = (TextView)findViewById(R.id.btn_input);
		
		((LinearLayout)findViewById(R.id.ll_repaire_time)).setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		((TextView)findViewById(R.id.title1)).setText(R.string.car_calendar_repaire_title);
		mSnTv.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_repaire_time:
			// Reseeds from calendar only on the first open or after a cancel; otherwise the picker
			// reopens at the previously chosen date.
			if(initDate){
				initDate = false;
				initDateFields();
			}
			new DatePickerDialog(this, this, year, month, day).show();
			break;
		case R.id.btn_input:
			// validateInput returns true on a problem, so submit runs only when every check
			// passes.
			if(!validateInput()){
				submit();
			}
			break;
		default:
			break;
		}		
	}
	
	/**
	 * validate param of input, returns true when some input is invalid
	 */
	private boolean validateInput(){
		// Checks run in order, and only the first failing one is toasted.
		int resId = 0;

		if(JalraRioDataUtil.isEmptyString(timeView.getText().toString().trim())){
			resId = R.string.carcalendar_input_repaire_time;
		}else if(JalraRioDataUtil.parseDateMinuteDash(timeView.getText().toString().trim())-60*1000 > System.currentTimeMillis()){
			resId = R.string.carcalendar_input_repaire_time_no_current;
		}else if(JalraRioDataUtil.isEmptyString(costEdit.getText().toString().trim()) ){
			resId = R.string.carcalendar_input_cost;
		}else if(JalraRioDataUtil.isEmptyString(contentEdit.getText().toString().trim()) ){
			resId = R.string.carcalendar_input_repaire_content;
		}else{
			return false;
		}
		
		ToastUtils.showToast(RepaireInputActivity.this, resId);
		return true;
	}
	
	/**
	 * 提交维修记录
	 */
	private void submit(){
		// The dialog is created once and reused across submits, so its dismiss listener is
		// registered only once.
		loadingDialog = getLoadingDialog();
		params = buildParams();
		loadingDialog.show();
		
		
		RequestManager.getInstance(this).get(AppConfig.getCalendarFaultUrl(), CarCalendarInfo.class, TAG, params, new RequestManager.ResultCallback() {
			@Override
			public <T> void onResult(boolean result, T data, VolleyError error, String tag) {
				// A failed or non-CarCalendarInfo response only closes the dialog, leaving the
				// page open with no message.
				loadingDialog.dismiss();
				
				if (result && data instanceof CarCalendarInfo) {
					CarCalendarInfo info = (CarCalendarInfo)data;
					// Only a result of "1" closes the page; any other result keeps the inputs so
					// the user can retry after the server message.
					if("1".equals(info.getResult())){//success
						ToastUtils.showToast(RepaireInputActivity.this, info.getMessage());
						finish();
					}else{//not success
						ToastUtils.showToast(RepaireInputActivity.this, info.getMessage());
					}
					
				}
			}
		});
	}
	
	private LoadingDialog getLoadingDialog(){
		if(null == loadingDialog){
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setDismissListener(this);
		}
		
		return loadingDialog;
	}
	
	/*
	 * build request params
	 */
	private HashMap<String, String> buildParams() {
		// The shared map is cleared rather than replaced, so keys from an earlier submit never
		// carry over.
		if(null == params){
			params = new HashMap<String, String>();
		}else{
			params.clear();
		}
		params.put("ProductID", null == mCurUser ? "" : mCurUser.ID);
		params.put("State", "add");
		
		params.put("DateTime", timeView.getText().toString().trim());
		params.put("Content", contentEdit.getText().toString().trim());
		params.put("Amount", costEdit.getText().toString().trim());
		return params;
	}

	@Override
	public void onDismiss() {
		RequestManager.getInstance(this).cancelAll(TAG);
	}

	@Override
	protected void onSNChanged(String sn) {
		
	}
	
	@Override
    public void onBackPressed() {
		// Result code 10 is set before the default back handling finishes the activity.
		setResult(10);
    	super.onBackPressed();
    	
    }

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The chosen date is stored, then a time picker follows at once, seeded from calendar the
		// first time and from the last chosen time afterwards; false asks for a 12-hour picker.
		setDate(year,month,day);
		
		if(initTime){
			initTime = false;
			initTimeFields();
		}
		
		new TimePickerDialog(this, this, hour, minute, false).show();
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		setTime(hourOfDay, minute);
		// Month is stored zero-based, hence month+1, and each part is padded, so month 0 and day 5
		// become 01 and 05.
		timeView.setText(formatTwoDigits(year) + "-" + formatTwoDigits(month+1) + "-" + formatTwoDigits(day) + " " + formatTwoDigits(hour) + ":" + formatTwoDigits(minute));
	}
	
	private void setDate(int year, int month, int day){
		this.year=year;
		this.month = month;
		this.day = day;
	}
	
	private void setTime(int hour, int minute){
		this.hour = hour;
		this.minute = minute;
	}
	
	@Override
	public void onDateCancle() {
		// Cancelling either picker clears the shown time and makes the next open start from
		// calendar again.
		timeView.setText("");
		initDate = initTime = true;
	}

	@Override
	public void onTimeCancle() {
		// Cancelling the time step discards the already chosen date as well.
		onDateCancle();
	}

	/**
	 * pattern as 0x
	 * */
	private String formatTwoDigits(int num){
		// Only values below 10 get a leading zero: 7 gives 07, while 12 and a four-digit year stay
		// as they are.
		if(num < 10){
			return "0"+num;
		}else{
			return String.valueOf(num);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
