/*
 * Form for submitting a maintenance record for the user named by the "action_idc" extra:
 * maintenance type, last maintenance date and mileage. onCreate closes at once if the extra is
 * empty or no stored user matches. Otherwise it builds the form and fetches the current record,
 * which applyMaintainInfo loads into the spinner, date and mileage. Submit posts the values
 * through requestCallback, which forwards to this class's
 * onRequestStart/onSuccess/onFailure/onCancel2, and saves the date and mileage locally. Both
 * requests share the httpRequest field, so the dialog's cancel listener cancels whichever one was
 * started last.
 */
package com.jalrario;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpTask;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.Calendar;
import java.util.HashMap;

public class MaintenanceActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Intent extra key for the idc of the user this form edits.
     */
    public static final String ACTION_IDC = "action_idc";
    
    EditText lastMaintainDate,
            mileageEdit;
    Button submitButton,
            cancelButton;
    Spinner accountSpinner;
    String idc;
    /**
     * Set in onCreate before any view work; the rest of the class relies on it being non-null.
     */
    UserInfo userInfo;
    Animation shakeAnimation;
    HttpTask httpRequest;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String idc = getIntent().getStringExtra(ACTION_IDC);
        if (JalraRioDataUtil.isEmptyString(idc)) {
            finish();
            return;
        }

        UserInfoDao dao = UserInfoDao.getInstance(this);
        userInfo = dao.getUserByIdc(idc);

        if (userInfo == null) {
            finish();
            return;
        }

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        progressDialog = new ProgressDialog(this);
        // Cancelling the dialog cancels the current request only while it has not finished.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (httpRequest != null && httpRequest.getStatus() != AsyncTask.Status.FINISHED) {
                    httpRequest.cancel(true);
                }
            }
        });
        // Has to run before setContentView, because a window feature must be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.maintenance);
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        accountSpinner = (Spinner) findViewById(R.id.chooseAccount);
        lastMaintainDate = (EditText) findViewById(R.id.last_maintain_date);
        // Defaults the date to today in the dash format that the picker code splits on "-".
        lastMaintainDate.setText(JalraRioDataUtil.formatDateDash(System.currentTimeMillis()));
        mileageEdit = (EditText) findViewById(R.id.mileage);
        submitButton = (Button) findViewById(R.id.submit);
        cancelButton = (Button) findViewById(R.id.cancel);
        lastMaintainDate.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        String[] timesArray = getResources().getStringArray(R.array.maintain_types);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, timesArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(adapter);
        accountSpinner.setOnItemSelectedListener(this);
        // Runs last, once the spinner, date and mileage views exist, because applyMaintainInfo
        // writes to them.
        fetchMaintainInfo(userInfo.account, userInfo.password);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == submitButton) {
            // An empty mileage shakes the field and blocks the submit.
            if (JalraRioDataUtil.isEmptyString(mileageEdit.getText().toString())) {
                mileageEdit.startAnimation(shakeAnimation);
            } else {
                String account = userInfo.account;
                String pwd = userInfo.password;
                String date = lastMaintainDate.getText().toString();
                String mileage = mileageEdit.getText().toString();
                // The spinner position itself is sent as the Type value.
                int type = accountSpinner.getSelectedItemPosition();
                if (type == 0 && JalraRioDataUtil.isEmptyString(mileage)) {
                    mileageEdit.setAnimation(shakeAnimation);
                } else {
                    submitMaintenance(account, pwd, type, date, mileage);
                    // The local record is updated as soon as the request starts, whatever the
                    // server replies.
                    userInfo.latest_mt = date;
                    userInfo.mileage = mileage;
                    UserInfoDao.getInstance(getApplicationContext()).saveUserInfo(userInfo);
                }
            }
        } else if (v == cancelButton) {
            finish();
        } else if (v == lastMaintainDate) {
            Calendar calendar = Calendar.getInstance();
            // month is kept 1-based here and converted for the dialog below
            int year = 0, month = 0, day = 0;
            if (JalraRioDataUtil.isEmptyString(lastMaintainDate.getText().toString())) {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                // A three-part text such as "a-7-b" parses each part as an int, so the dialog
                // opens at month index 6. Any other part count falls back to today, and a
                // non-numeric part makes parseInt throw.
                String[] date = lastMaintainDate.getText().toString().split("-");
                if (3 == date.length) {
                    year = Integer.parseInt(date[0]);
                    month = Integer.parseInt(date[1]);
                    day = Integer.parseInt(date[2]);
                } else {
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                }
            }
            new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar picked = Calendar.getInstance();
                            // monthOfYear is 0-based from the dialog and goes into the Calendar
                            // unchanged before being formatted back to dash text.
                            picked.set(year, monthOfYear, dayOfMonth);
                            lastMaintainDate.setText(JalraRioDataUtil.formatDateDash(picked.getTimeInMillis()));
                        }
                    },
                    year,
                    month - 1,
                    day).show();
        }
    }

    /**
     * Posts to the same upload URL as the settings screen, plus Type. Results arrive through
     * requestCallback.
     */
    public void submitMaintenance(String account, String pwd, int type, String lastMaintainTime, String mileage) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sn", account);
        params.put("pwd", pwd);
        params.put("Type", "" + type);
        params.put("LatestMT", lastMaintainTime);
        params.put("Mileage", mileage);

        // requestCallback forwards the submit request to this activity. The fetch request uses the
        // separate callback below.
        httpRequest = new HttpTask(this, requestCallback, AppConfig.getBaoyangUrl(), params);
        httpRequest.execute((Void) null);
    }

    public void fetchMaintainInfo(String account, String pwd) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sn", account);
        params.put("pwd", pwd);
        // Unlike submit, a failed or cancelled fetch closes the screen.
        httpRequest = new HttpTask(this, new HttpTask.Callback() {
            @Override
            public void onStart() {
                progressDialog.setMessage(getResources().getString(R.string.maintainsettingrequire));
                progressDialog.show();
            }

            @Override
            public void onSuccess(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                applyMaintainInfo((String) result);
            }

            @Override
            public void onFailure(Object err) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                MaintenanceActivity.this.finish();
            }

            @Override
            public void onCancel2() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                MaintenanceActivity.this.finish();
            }
        }, AppConfig.getBaoyangListUrl(), params);

        httpRequest.execute((Void) null);
    }

    /**
     * On a "1" status it expects at least four elements: element 1 is the spinner index, 2 the
     * mileage and 3 the date. A null split changes nothing and returns false.
     */
    private boolean applyMaintainInfo(String result) {
        String[] datas = JalraRioDataUtil.splitJsonArray(result);

        if (datas == null) {
            return false;
        }

        String errorText = null;

        // These are separate ifs, so a later match overwrites errorText; a status of "-1" also
        // matches "1", which fills the fields before the error toast closes the screen.
        if (datas[0].contains("-1")) {
            errorText = getResources().getString(R.string.register_feedback_1_);
        }
        if (datas[0].contains("-2")) {
            errorText = getResources().getString(R.string.register_feedback_2_);
        }
        if (datas[0].contains("0")) {
            errorText = getResources().getString(R.string.register_feedback_2);
        }
        if (datas[0].contains("1")) {
            // parseInt on element 1 throws if it is not an integer, and an index outside the
            // spinner's range reaches setSelection unchecked.
            accountSpinner.setSelection(Integer.parseInt(datas[1]));
            lastMaintainDate.setText(datas[3]);
            mileageEdit.setText(datas[2]);
        }

        if (errorText != null) {
            ToastUtils.show(MaintenanceActivity.this, errorText);
            finish();
        }
        return errorText == null;
    }

    /** Forwards the request events to this screen, whose own onStart is the lifecycle one. */
    private final HttpTask.Callback requestCallback = new HttpTask.Callback() {
        @Override
        public void onStart() {
            onRequestStart();
        }

        @Override
        public void onSuccess(Object data) {
            MaintenanceActivity.this.onSuccess(data);
        }

        @Override
        public void onCancel2() {
            MaintenanceActivity.this.onCancel2();
        }

        @Override
        public void onFailure(Object data) {
            MaintenanceActivity.this.onFailure(data);
        }
    };

    public void onRequestStart() {
        progressDialog.setMessage(getResources().getString(R.string.maintainsettingupload));
        progressDialog.show();
    }

    /**
     * Shows the mapped reply text and closes the screen for every reply, whatever its status.
     */
    public void onSuccess(Object result) {
        ToastUtils.show(MaintenanceActivity.this, getFeedbackText((String) result));
        finish();
    }

    public void onFailure(Object err) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onCancel2() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The first matching check wins, so "-1" is caught before "1" and "0" before "-4". A reply
     * without any of these markers gets the -2 message.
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The mileage panel is shown only for spinner position 1.
        findViewById(R.id.maintain_panel_mileage).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onSNChanged(String sn) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume so the analytics session follows the
        // activity's visible time.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
