/*
 * Collects a record made of a time, a mileage, a content text and a cost and sends it to the
 * server, or shows an existing record read-only when one arrives in the intent. onCreate looks up
 * the views first, then initData picks the mode. In add mode, tapping the time row opens a date
 * dialog, its result opens a time dialog, and that result writes the formatted time into timeView.
 * Submitting runs validateInput and, only when it finds no error, sends the request parameters
 * built from the visible fields while a loading dialog is shown; closing that dialog cancels the
 * request.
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
 * The activity itself is the listener for the loading dialog, both picker dialogs and the clicks
 * on its own views.
 */
public class MaintainInputActivity extends BaseActivity implements LoadingDialog.DismissListener,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * log tag
     */
    private static final String TAG = "MaintainInputActivity";

    /**
     * 保养时间输入&显示栏
     */
    private TextView timeView;

    /**
     * 保养里程输入框
     */
    private EditText mileageEdit;

    /**
     * 保养内容输入框
     */
    private EditText contentEdit;

    /**
     * 保养费用输入框
     */
    private EditText costEdit;

    /**
     * 提交按钮
     */
    private TextView submitButton;

    /**
     * 等待对话框
     */
    private LoadingDialog loadingDialog;

    /**
     * 请求参数
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    /**
     * Entry received as ACTION_DATA; set only in read-only mode and used only to fill the fields.
     */
    private com.jalrario.bean.carcalendar.CarCalendar carCalendar;

    /**
     * Holds the selected date and time parts; month is zero-based as in Calendar and gets shifted
     * by one only when the text is formatted.
     */
    private int year;

    private int month;

    private int day;

    private int hour;

    private int minute;

    /**
     * True until the date parts have been seeded from calendar; cleared on first use so reopening
     * the picker starts from the last selection, and set again on cancel.
     */
    private boolean needDateInit;

    /**
     * Same rule as needDateInit, applied to hour and minute before the time dialog opens.
     */
    private boolean needTimeInit;

    /**
     * Captured once when the activity object is created, so seeding uses that moment rather than
     * the moment a dialog opens.
     */
    private final Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_input);

        // bindViews has to come first: initData writes into the views it looks up and overrides
        // the title it sets.
        bindViews();
        initData();
    }

    private void initDate() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void initTime() {
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    private void initData() {
        needDateInit = true;
        needTimeInit = true;

        // A non-null extra means an existing entry to display; the cast is unchecked, so any other
        // type under this key throws ClassCastException.
        Serializable s = getIntent().getSerializableExtra("ACTION_DATA");
        if (s != null) {
            carCalendar = (com.jalrario.bean.carcalendar.CarCalendar) s;
            // A null time or content becomes an empty string, while mileage and amount are
            // converted with String.valueOf.
            timeView.setText(carCalendar.getTime() == null ? "" : carCalendar.getTime());
            mileageEdit.setText(String.valueOf(carCalendar.getMileage()));
            costEdit.setText(String.valueOf(carCalendar.getAmount()));
            contentEdit.setText(carCalendar.getContent() == null ? "" : carCalendar.getContent());
            ((TextView) findViewById(R.id.title1)).setText(R.string.car_calendar_maintain_detail);

            findViewById(R.id.tv_shuoming).setVisibility(View.INVISIBLE);
            // disableEditing also hides the submit button, so nothing can be sent in this mode.
            disableEditing();
        } else {
            // Only add mode gets this watcher; after every edit the trimmed cost text and the
            // field are handed to AppUtils.limitDecimalInput.
            costEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    AppUtils.limitDecimalInput(MaintainInputActivity.this, s.toString().trim(), costEdit);
                }
            });
        }
    }

    /**
     * Disabled and non-focusable fields cannot take input; INVISIBLE keeps the button's space, so
     * the layout does not shift.
     */
    private void disableEditing() {
        // not editable
        timeView.setEnabled(false);
        timeView.setFocusable(false);
        timeView.setFocusableInTouchMode(false);

        mileageEdit.setEnabled(false);
        mileageEdit.setFocusable(false);
        mileageEdit.setFocusableInTouchMode(false);

        costEdit.setEnabled(false);
        costEdit.setFocusable(false);
        costEdit.setFocusableInTouchMode(false);

        contentEdit.setFocusable(false);

        submitButton.setVisibility(View.INVISIBLE);
    }

    private void bindViews() {
        timeView = (TextView) findViewById(R.id.tv_maintain_time);
        mileageEdit = (EditText) findViewById(R.id.et_maintain_mile);
        contentEdit = (EditText) findViewById(R.id.et_maintain_content);
        costEdit = (EditText) findViewById(R.id.et_maintain_cost);
        LinearLayout timeContainer = (LinearLayout) findViewById(R.id.ll_maintain_time);
        submitButton = (TextView) findViewById(R.id.btn_input);
        ((TextView) findViewById(R.id.title1)).setText(R.string.car_calendar_maintain_title);
        // mSnTv comes from the base activity and is hidden on this screen.
        mSnTv.setVisibility(View.GONE);
        submitButton.setOnClickListener(this);
        timeContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base activity can still handle its own views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_input: // 提交信息
                // validateInput returns true on error, so submit runs only for a valid form.
                if (!validateInput()) {
                    submit();
                }
                break;
            case R.id.ll_maintain_time:
                if (needDateInit) {
                    needDateInit = false;
                    initDate();
                }
                // The dialog reports back to onDateSet, which then opens the time dialog.
                new DatePickerDialog(this, this, year, month, day).show();
                break;
            default:
                break;
        }
    }

    /**
     * 验证输入
     *
     * @return true，无效；false，有效
     */
    private boolean validateInput() {
        // flag starts as invalid and only the final branch clears it; the checks run in order and
        // the first failure chooses the toast message.
        boolean flag = true;
        int errorRes = 0;
        if (JalraRioDataUtil.isEmpty(timeView.getText().toString().trim())) {
            errorRes = R.string.carcalendar_input_time;
        } else if (JalraRioDataUtil.parseDateMinuteDash(timeView.getText().toString().trim()) - 60 * 1000 > System.currentTimeMillis()) {
            errorRes = R.string.carcalendar_input_time_no_current;
        } else if (JalraRioDataUtil.isEmpty(mileageEdit.getText().toString().trim())) {
            errorRes = R.string.carcalendar_input_mile;
        } else if (mileageEdit.getText().toString().trim().length() > 6) {
            errorRes = R.string.carcalendar_input_maintain_length_limit;
        } else if (JalraRioDataUtil.isEmpty(costEdit.getText().toString().trim())) {
            errorRes = R.string.carcalendar_input_cost;
        } else if (JalraRioDataUtil.isEmpty(contentEdit.getText().toString().trim())) {
            errorRes = R.string.carcalendar_input_content;
        } else {
            flag = false;
        }

        // errorRes is set whenever flag is still true, because every failing branch assigns it.
        if (flag) {
            ToastUtils.show(this, errorRes);
        }
        return flag;
    }

    /**
     * 提交信息
     */
    private void submit() {
        // The dialog carries the dismiss listener, so closing it runs onDismiss and cancels
        // requests tagged TAG.
        loadingDialog = getLoadingDialog();
        params = buildParams();
        loadingDialog.show();
        RequestManager.getInstance(this).get(AppConfig.getCalendarMaintainsUrl(), CarCalendarInfo.class,
            TAG, params, new RequestManager.ResultCallback() {
                @Override
                public <T> void onResult(boolean isSuc, T obj, VolleyError volleyError, String result) {
                    // The dialog is closed for every response, before the outcome is looked at.
                    loadingDialog.dismiss();
                    if (isSuc && obj instanceof CarCalendarInfo) {
                        CarCalendarInfo info = (CarCalendarInfo) obj;
                        // A result of "1" shows the server message and finishes the activity; any
                        // other result keeps the form open with the message, and a failed request
                        // or another response type only closes the dialog.
                        if ("1".equals(info.getResult())) {
                            ToastUtils.show(MaintainInputActivity.this, info.getMessage());
                            finish();
                        } else {
                            ToastUtils.show(MaintainInputActivity.this, info.getMessage());
                        }
                    }
                }
            });
    }

    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setDismissListener(this);
        }
        return loadingDialog;
    }

    private HashMap<String, String> buildParams() {
        // The existing map is reused and cleared, so no entry from an earlier call survives.
        if (params == null) {
            params = new HashMap<String, String>();
        } else {
            params.clear();
        }

        // Without a current user an empty ProductID is sent; State is always "add" here.
        params.put("ProductID", mCurUser == null ? "" : mCurUser.ID);
        params.put("State", "add");
        params.put("DateTime", timeView.getText().toString().trim());
        params.put("Mileage", mileageEdit.getText().toString().trim());
        params.put("Content", contentEdit.getText().toString().trim());
        params.put("Amount", costEdit.getText().toString().trim());
        return params;
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    public void onDismiss() {
        // Cancels every request queued under TAG, which includes the one started by submit.
        RequestManager.getInstance(this).cancelAll(TAG);
    }

    @Override
    public void onBackPressed() {
        // The result code has to be set before super, which finishes the activity and delivers
        // whatever result is set by then.
        setResult(10);
        super.onBackPressed();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        setDate(year, month, day);
        if (needTimeInit) {
            needTimeInit = false;
            initTime();
        }
        new TimePickerDialog(this, this, hour, minute, false).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        setTime(hour, minute);
        // Builds a year-month-day hour:minute text in which every part except the year is padded,
        // for instance month 0 prints as 01 and minute 5 as 05.
        timeView.setText(formatTwoDigits(this.year) + "-" + formatTwoDigits(this.month + 1) + "-" + formatTwoDigits(this.day) + " " + formatTwoDigits(hour) + ":" + formatTwoDigits(minute));
    }

    private void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    private void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onDateCancle() {
        timeView.setText("");
        needTimeInit = true;
        needDateInit = true;
    }

    @Override
    public void onTimeCancle() {
        // Cancelling the time step also clears the date, since the text is written only after both
        // steps.
        onDateCancle();
    }

    private String formatTwoDigits(int num) {
        // Pads a single digit with one zero, so 5 gives "05" and 12 stays "12".
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed here so it does not outlive the activity's
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
