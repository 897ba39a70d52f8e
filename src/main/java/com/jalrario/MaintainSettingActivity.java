/*
 * Shows and uploads the current user's maintenance settings: last maintenance date and mileage. On
 * create it fetches the stored setting, marks the user as not maintained both in the database and
 * in memory, and starts WService with a request intent. The fetched reply goes through the handler
 * to applySetting, which fills the fields or shows an error and closes. Save posts the date and
 * mileage and closes on a success reply. Both requests reuse the inherited mHttpRequest and
 * mProgressDialog, and both need the inherited mCurUser.
 */
package com.jalrario;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpTask;
import com.jalrario.service.WService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.Calendar;
import java.util.HashMap;

import net.simonvt.datepicker.DatePicker;
import net.simonvt.datepicker.DatePickerDialog;

// 保养设置
public class MaintainSettingActivity extends BaseActivity implements View.OnClickListener{

    private EditText mileageEdit;
    private TextView lastMaintainTimeView;
    /**
     * Holds the last date picked, and it is the date the picker opens on; it starts at the time
     * the activity is created.
     */
    final Calendar calendar = Calendar.getInstance();
    private TextView saveButton;

    /**
     * Created on the activity's thread, so applySetting runs on that thread's looper after
     * fetchSetting's onSuccess posts the reply.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            applySetting(result);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintaun_setting);
        // Views must be looked up before the branch below, which may disable saveButton, and
        // before bindListeners.
        initViews();

        if(mCurUser != null) {
            fetchSetting(mCurUser.account, mCurUser.password);
            // The in-memory flag is cleared too, so mCurUser agrees with the stored record.
            UserInfoDao.getInstance(mContext).markNotMaintained(mCurUser.idc);
            mCurUser.has_mt = 0;
        } else {
            // Without a user nothing is fetched, and onClick also skips the upload.
            saveButton.setEnabled(false);
        }

        Intent intent = new Intent("com.jalrario.action.request.winfo");
        intent.putExtra("isRequire", true);
        WService.startWorkService(this, intent);

        bindListeners();
    }

    @Override
    protected void onSNChanged(String sn) {
        // Refetches so the fields follow the newly selected account.
        if(mCurUser != null) {
            fetchSetting(mCurUser.account, mCurUser.password);
        }
    }

    private void  initViews(){
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.title1).setVisibility(View.GONE);
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title2)).setText(R.string.maintain_setting);
        lastMaintainTimeView = (TextView) findViewById(R.id.edit_last_maintain_time);
        saveButton = (TextView) findViewById(R.id.btn_save);
        mileageEdit = (EditText) findViewById(R.id.edit_last_mileage);
    }

    private void bindListeners(){
        saveButton.setOnClickListener(this);
        findViewById(R.id.layout_last_maintain_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }


    private void showDatePicker() {
        final DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker's month is stored unchanged in the Calendar and shown plus one, so
                // month 2 is displayed as 3.
                calendar.set(year, month, day);
                lastMaintainTimeView.setText(year+"/" + (month + 1)+"/"+day);
            }

            @Override
            public void onDateCancle() {

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only btn_save is handled here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_save:
                if(mCurUser != null) {
                    // Sends the displayed text as is, in year/month/day form, or whatever
                    // applySetting last placed in the field.
                    String time = lastMaintainTimeView.getText().toString();
                    String mileage = mileageEdit.getText().toString();
                    uploadSetting(mCurUser.account, mCurUser.password, 1, time, mileage);
                }
                break;
        }
    }

    /**
     * The type argument is accepted but not added to the request parameters.
     */
    private void uploadSetting(String account, String password, int type, String lastMaintainTime, String mileage) {

        HashMap<String,String> params = new HashMap<>();
        params.put("sn",account);
        params.put("pwd",password);
        params.put("LatestMT", lastMaintainTime);
        // Text that isNumericString rejects is sent as an empty Mileage value instead.
        params.put("Mileage", (!JalraRioDataUtil.isNumericString(mileage))?"":mileage);

        mHttpRequest = new HttpTask(this, new HttpTask.Callback() {
            @Override
            public void onStart() {
                mProgressDialog.setMessage(getResources().getString(R.string.maintainsettingupload));
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(MaintainSettingActivity.this, getFeedbackText((String)result));
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The screen stays open on any reply without a "1", or with a "-1", so the user can retry.
                if (((String)result).contains("1") && !((String)result).contains("-1")) {
                    finish();
                }
            }

            @Override
            public void onFailure(Object err) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onCancel2() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        },AppConfig.getBaoyangUrl(),params);

        mHttpRequest.execute((Void)null);
    }

    /**
     * Checks run in order and the first match wins, so "-1" returns the -1 message before the "0"
     * or "1" checks can match. A reply with none of the markers falls back to the -2 message.
     */
    public String getFeedbackText(String result) {
        if (JalraRioDataUtil.isEmptyString(result)) {
            return getResources().getString(R.string.register_feedback_other);
        }
        if (result.contains("-1")) {
            return getResources().getString(R.string.register_feedback_1_);
        }
        if (result.contains("-2")) {
            return getResources().getString(R.string.register_feedback_2_);
        }
        if (result.contains("0")) {
            return getResources().getString(R.string.register_info_feedback_0);
        }
        if (result.contains("-4")) {
            return getResources().getString(R.string.register_feedback_maintain_1);
        }
        if (result.contains("1")) {
            return getResources().getString(R.string.register_feedback_maintain);
        }
        return getResources().getString(R.string.register_feedback_2_);
    }



    /**
     * Sends the account and password to the list URL. On success the dialog is dismissed and the
     * raw reply goes to the handler. Failure and cancel only dismiss the dialog and leave the
     * fields as they are.
     */
    public void fetchSetting(String account,String pwd) {

        HashMap<String,String> params = new HashMap<>();
        params.put("sn",account);
        params.put("pwd",pwd);
        mHttpRequest = new HttpTask(this, new HttpTask.Callback() {
            @Override
            public void onStart() {
                mProgressDialog.setMessage(getResources().getString(R.string.maintainsettingrequire));
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(Object result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Message message = handler.obtainMessage();
                message.obj = result;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(Object err) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onCancel2() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        },AppConfig.getBaoyangListUrl(),params);

        mHttpRequest.execute((Void)null);
    }

    /**
     * Expects the reply as an array: status in element 0, a mileage-support flag in 4, date in 5
     * and mileage in 6. A null split changes nothing and returns false. Returns true only when no
     * error text was set.
     */
    private boolean applySetting(String result) {
        String[] datas = JalraRioDataUtil.splitJsonArray(result);

        if (datas == null) {
            return false;
        }

        String errorText = null;

        // These are separate ifs, so a later match overwrites errorText. For example, "10" ends
        // with the "0" message, and the "1" branch below still fills the fields before the screen
        // closes.
        if (datas[0].contains("-1")) {
            errorText = getResources().getString(R.string.register_feedback_1_);
        }
        if (datas[0].contains("-2")) {
            errorText = getResources().getString(R.string.register_feedback_2_);
        }
        if (datas[0].contains("0")) {
            errorText = getResources().getString(R.string.get_maintain_setting_error);
        }
        if (datas[0].contains("1")) {
            // Arrays with fewer than 7 elements clear the mileage, and a missing element 5 clears
            // the date.
            if(datas.length < 7){
                mileageEdit.setText("");
            }else{
                mileageEdit.setText(datas[6]);
            }

            lastMaintainTimeView.setText(datas.length > 5 ? datas[5] : "");
            // With 4 or fewer elements, the mileage field keeps its current enabled state and
            // colour.
            if(datas.length > 4){
                // Flag "1" makes the mileage editable and shows the unit. Any other flag puts the
                // mt_not_suppose text in the field, disables it and hides the unit.
                if(datas[4].equals("1")){
                    if(datas.length < 7){
                        mileageEdit.setText("");
                    }else{
                        mileageEdit.setText(datas[6]);
                    }

                    mileageEdit.setTextColor(Color.parseColor("#989898"));
                    mileageEdit.setEnabled(true);
                    findViewById(R.id.tv_unit_mileage).setVisibility(View.VISIBLE);
                }else{
                    mileageEdit.setText(R.string.mt_not_suppose);
                    mileageEdit.setTextColor(Color.parseColor("#f34539"));
                    mileageEdit.setEnabled(false);
                    findViewById(R.id.tv_unit_mileage).setVisibility(View.GONE);
                }
            }
        }

        if (errorText != null) {
            ToastUtils.show(MaintainSettingActivity.this, errorText);
            // Any error closes the settings screen after the toast.
            finish();
        }
        return errorText == null;
    }
}
