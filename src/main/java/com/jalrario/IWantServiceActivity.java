/*
 * Lets the user book a service: a type from a dropdown popup, a shop returned by IdsListActivity,
 * and a date and time from chained pickers. okClick checks these choices in order and then sends a
 * GET with them, tagged "WantService". The selections live in fields shared by the popup, the
 * pickers, the activity result and okClick. The popup is built on the first pre-draw pass, because
 * its width comes from the measured type row. Dismissing the loading dialog or destroying the
 * screen cancels any request with that tag.
 */
package com.jalrario;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.IDSListPro;
import com.jalrario.data.BaseReturnData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: IWantServiceActivity
 * @Description:我要服务
 */
public class IWantServiceActivity extends BaseActivity implements LoadingDialog.DismissListener {
    @Bind(R.id.imv_logo)
    ImageView imvLogo;
    @Bind(R.id.tv_car_num)
    TextView carNum;
    @Bind(R.id.tv_car_type_model)
    TextView tvCarTypeModel;
    @Bind(R.id.tv_type_name)
    TextView typeNameView;
    @Bind(R.id.rl_service_type)
    RelativeLayout serviceTypeLayout;
    @Bind(R.id.tv_ids_name)
    TextView idsNameView;
    @Bind(R.id.tv_service_time)
    TextView serviceTimeView;
    @Bind(R.id.et_other)
    EditText otherView;

    private LoadingDialog loadingDialog;
    private PopupWindow typePopup;

    /**
     * -1 means no type has been chosen; okClick rejects it.
     */
    private int serviceTypeId = -1;

    /**
     * Set only from the result returned by IdsListActivity.
     */
    private IDSListPro selectedIds;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;

    /**
     * While these flags are true, the pickers open at the calendar's date and time; afterwards
     * they reopen at the user's last choice.
     */
    private boolean firstDateSelect = true;
    private boolean firstTimeSelect = true;
    /**
     * Captured when the activity is created, so the picker defaults show that moment rather than
     * the moment the picker opens.
     */
    private final Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_service);
        initViews();
    }

    private void initViews() {
        title.setText(R.string.want_service);
        if (mCurUser != null) {
            String logoPath = mCurUser.CarSerialUrl;
            Glide.with(this).load(logoPath).placeholder(R.drawable.logo_demo).into(imvLogo);
            carNum.setText(mCurUser.carNum);
            // Shows serial and model joined by a dash, for example "A-B".
            tvCarTypeModel.setText(mCurUser.CarSerialName + "-" + mCurUser.CarModelName);
        } else {
            Glide.with(this).load(R.drawable.logo_demo).into(imvLogo);
            carNum.setText(R.string.cant_found_device);
        }

        // The popup needs the row's measured width, which exists only once layout is done. The
        // listener removes itself so the popup is built once, and it returns true so the frame
        // still draws.
        serviceTypeLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                showTypePopup();
                serviceTypeLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        // The dismiss listener, onDismiss, cancels pending "WantService" requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setDismissListener(this);
        }
    }

    private void showTypePopup() {
        typePopup = new PopupWindow(
                LayoutInflater.from(this).inflate(R.layout.view_service_type_list, null), serviceTypeLayout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the focusable popup can be dismissed by touches outside
        // it.
        typePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans));
        typePopup.setFocusable(true);
        typePopup.setOutsideTouchable(true);
        ListView popupList = (ListView) typePopup.getContentView().findViewById(R.id.country_list);
        final String[] serviceNames = getResources().getStringArray(R.array.service_list);
        BaseListAdapter<String> typeAdapter = new BaseListAdapter<String>(this, Arrays.asList(serviceNames), R.layout.item_service_type_list) {
            @Override
            public void bindViewHolder(ViewHolder helper, String item, int position) {
                helper.setText2(R.id.tv_country_name, item);
            }
        };
        popupList.setAdapter(typeAdapter);
        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps list rows to server type ids 0→410, 1→411 and 2→412, so the order of
                // service_list must match these ids.
                if (position == 0) {
                    serviceTypeId = 410;
                } else if (position == 1) {
                    serviceTypeId = 411;
                } else if (position == 2) {
                    serviceTypeId = 412;
                }
                typeNameView.setText(serviceNames[position]);
                if (typePopup.isShowing()) {
                    typePopup.dismiss();
                }
            }
        });
    }

    @OnClick(R.id.btn_ok)
    void okClick() {
        // Checks run in order (login, type, shop, time, network), and the first failure shows its
        // toast or dialog and stops.
        if (softInfo == null) {
            ToastUtils.showToast(this, R.string.maintain_no_login);
            return;
        }
        if (serviceTypeId == -1) {
            ToastUtils.showToast(this, R.string.choise_service_type);
            return;
        }

        if (selectedIds == null) {
            ToastUtils.showToast(this, R.string.choise_service_name);
            return;
        }
        String serviceTime = serviceTimeView.getText().toString().trim();
        if (!validateServiceTime(serviceTime)) {
            return;
        }
        String other = otherView.getText().toString().trim();
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The same chosen time is sent as both orderTime and endTime.
        params.put("orderTime", serviceTime);
        params.put("endTime", serviceTime);
        params.put("youhui", "");
        params.put("idsID", selectedIds.getIdsId());
        // productid is sent empty when there is no current user.
        params.put("productid", mCurUser == null ? "" : mCurUser.ID);
        params.put("serviceTypeID", String.valueOf(serviceTypeId));
        params.put("isWeChat", "0");
        params.put("customerid", softInfo.UserID);
        params.put("content", other);
        loadingDialog.show();
        RequestManager.getInstance(JalraRioApp.getInstance()).get(
                AppConfig.getBeginServiceZhUrl(), BaseReturnData.class, "WantService", params, new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String errorMsg) {
                        loadingDialog.dismiss();
                        // On failure, only the dialog is dismissed. On success, the server message
                        // is toasted, and the screen closes only when the result is 1.
                        if (isSuccess) {
                            BaseReturnData data = (BaseReturnData) result;
                            ToastUtils.showToast(IWantServiceActivity.this, data.getMessage());
                            if (data.getResult() == 1) {
                                IWantServiceActivity.this.finish();
                            }
                        }
                    }
                }
        );

    }

    //验证服务时间
    private boolean validateServiceTime(String serviceTime) {
        // The placeholder service_date text counts as no time chosen.
        if (TextUtils.isEmpty(serviceTime) || TextUtils.equals(serviceTime, getString(R.string.service_date))) {
            ToastUtils.showToast(this, R.string.choise_service_time);
            return false;
        }
        long serviceTimestamp = JalraRioDataUtil.parseDateMinuteDash(serviceTime);
        // The time must be more than one minute ahead; for example, with now at 10:00:30, a choice
        // of 10:01 gives 10:00:00 after the minute is subtracted, which is before now, so it is
        // rejected.
        if (serviceTimestamp - 1000 * 60 < System.currentTimeMillis()) {
            ToastUtils.showToast(this, R.string.service_time_no_current);
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Any RESULT_OK result is accepted whatever the request code; the shop is read
                // from the "shop" extra only if it is an IDSListPro.
                Serializable extra = data.getSerializableExtra(String.valueOf("shop"));
                if (extra instanceof IDSListPro) {
                    selectedIds = (IDSListPro) extra;
                    if (selectedIds != null) {
                        idsNameView.setText(selectedIds.getIdsName());
                    }
                }
            }
        }
    }

    @OnClick({R.id.rl_service_type, R.id.rl_service_name, R.id.rl_service_time})
    void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.rl_service_type:
                // Relies on the pre-draw listener having built typePopup before the first click.
                if (!typePopup.isShowing()) {
                    typePopup.showAsDropDown(serviceTypeLayout, 0, 2);
                }
                break;
            case R.id.rl_service_name:
                Intent ntnS = new Intent(this, IdsListActivity.class);
                // Request code 101; the result is handled in onActivityResult.
                startActivityForResult(ntnS, 100 + 1);
                break;
            case R.id.rl_service_time:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    private void showDatePicker() {
        if (firstDateSelect) {
            firstDateSelect = false;
            initDefaultDate();
        }
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // 防止连续点击快速点击
                if (AppUtils.isFastClick()) {
                    return;
                }

                setDate(year, month, dayOfMonth);
                if (firstTimeSelect) {
                    firstTimeSelect = false;
                    initDefaultTime();
                }
                // The time picker opens only after a date is set; cancelling it leaves the new
                // date stored while the shown text keeps its old value.
                TimePickerDialog timePickerDialog = new TimePickerDialog(IWantServiceActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // 防止连续点击快速点击
                                if (AppUtils.isFastTouch()) {
                                    return;
                                }
                                setTime(hourOfDay, minute);
                                // The month is 0-based in Calendar, so 1 is added; for example,
                                // month 0, day 5 at 9:07 gives "-01-05 09:07" after the year,
                                // matching the dashed form that validateServiceTime parses.
                                serviceTimeView.setText(padZero(selectedYear) + "-"
                                        + padZero(selectedMonth + 1) + "-" + padZero(selectedDay) + " "
                                        + padZero(hourOfDay) + ":" + padZero(minute));
                            }
                        }, selectedHour,
                        selectedMinute, true);
                timePickerDialog.show();


            }
        }, selectedYear, selectedMonth, selectedDay);
        mDatePickerDialog.show();
    }

    private void initDefaultDate() {
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void setDate(int year, int month, int dayOfMonth) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = dayOfMonth;
    }

    private void initDefaultTime() {
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);
    }

    private void setTime(int hour, int section) {
        selectedHour = hour;
        selectedMinute = section;
    }

    /**
     * Pads single digits to two places, e.g. 7 → "07", while 12 stays "12".
     */
    private String padZero(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }

    @Override
    public void onDismiss() {
        // Cancels every in-flight request tagged "WantService" so its callback does not run for
        // this screen.
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("WantService");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also cancels on destroy, in case the screen closes without the dialog being dismissed.
        onDismiss();
    }
}
