/*
 * Lets the user book a service. The user picks a day in a month calendar, then picks either a free
 * time or one of the discount slots the server returns for that day, and submits the order.
 * Picking a day calls loadYouhui, which refills the slot list. The free-time radio and the slot
 * list exclude each other: checking the radio sets the adapter's selection to -1, and a
 * RECEIVER_LIST_RADIO_CHECKED broadcast unchecks the radio. submitOrder builds its request from
 * selectedDate, the radio state and the adapter selection. Both requests clear and refill the
 * shared params map, and onDestroy cancels their tags, Youhui and Order.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.YouhuiAdapter;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.Youhui;
import com.jalrario.data.BaseReturnData;
import com.jalrario.data.YouhuiReturnData;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ListViewUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.KCalendar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.simonvt.timepicker.TimePicker;
import net.simonvt.timepicker.TimePickerDialog;

public class InstantlyOrderActivity extends BaseActivity {

    /** 即时预约 **/
    public final static String TYPE_INSTANT = "1";
    /** 预约服务 **/
    public final static String TYPE_SCHEDULED = "2";

    /**
     * Intent extra key read in initViews. Its value replaces the TYPE_INSTANT default and is sent
     * as both type and serviceTypeID. When the extra is absent, serviceType becomes null.
     */
    public final static String SERVICE_TYPE_KEY = "service_type";

    private ImageButton phoneButton;
    private TextView orderButton;
    /** 取消按钮 **/
    private Button cancelButton;
    /** 服务历史 按钮 **/
    private Button serviceHistoryButton;

    private UserInfo userInfo;

    /**
     * Shared by loadYouhui and submitOrder. Each clears it before filling it, so entries from one
     * request never carry into the other.
     */
    private Map<String, String> params;

    private ProgressDialog progressDialog;

    private YouhuiAdapter youhuiAdapter;
    private TextView timeTipText;
    private View listLine;

    private KCalendar calendar;
    private TextView calendarMonth;

    /**
     * Assigned only when the user clicks a non-past day of the month on screen, as the calendar's
     * dash-separated date string. submitOrder stops with a toast while it is empty.
     */
    private String selectedDate;

    private RadioButton timeRadioButton;
    private TextView orderTimeText;
    private EditText contentEdit;
    private ListView listView;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    private BroadcastReceiver receiver;

    @Bind(R.id.select_time_line)
    View selectLine;

    private String serviceType = TYPE_INSTANT;

    // 获取今天
    final Calendar today = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instantly_order);
        params = new HashMap<String, String>();
        progressDialog = new ProgressDialog(this);
        // registerTimeReceiver runs after initViews because the receiver unchecks timeRadioButton,
        // which initViews assigns.
        initUser();
        initViews();
        registerTimeReceiver();
    }

    /**
     * 初始化当前用户选择
     */
    private void initUser() {
        // With an msg_idc extra, the stored user with that idc is used; otherwise the current user
        // is used. When userInfo is null, submitOrder sends an empty productid.
        String idc = this.getIntent().getStringExtra("msg_idc");
        if (!JalraRioDataUtil.isEmptyString(idc)) {
            UserInfoDao userInfoDao = UserInfoDao.getInstance(this);
            userInfo = userInfoDao.getUserByIdc(idc);
        } else {
            userInfo = mCurUser;
        }
    }

    public void initViews() {
        serviceType = getIntent().getStringExtra(SERVICE_TYPE_KEY);

        ((TextView) findViewById(R.id.title1)).setText("");
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title2)).setText(R.string.inasantluy_order);
        timeTipText = (TextView) findViewById(R.id.tv_time);
        phoneButton = (ImageButton) findViewById(R.id.action_phone);
        orderButton = (TextView) findViewById(R.id.btn_order);
        cancelButton = (Button) findViewById(R.id.action_cancel);
        serviceHistoryButton = (Button) findViewById(R.id.action_service_history);

        // The activity's onClick handles these clicks. The cancel and service-history buttons have
        // no case in its switch, so only super.onClick sees them.
        phoneButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        serviceHistoryButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listView);
        youhuiAdapter = new YouhuiAdapter(this);
        listView.setAdapter(youhuiAdapter);
        ListViewUtils listViewUtils = new ListViewUtils();
        // The list height is set from its current rows, so it is recomputed after each slot load.
        listViewUtils.setListViewHeightToContent(listView);


        listLine = findViewById(R.id.list_line);

        calendar = (KCalendar) findViewById(R.id.calendar);
        // ARGB colours: white with partial alpha for days of this month, and a fainter white for
        // past days.
        calendar.setCOLOR_TX_THIS_MONTH_DAY(0xB2ffffff);
        calendar.setCOLOR_TX_LAST_DAY(0x33ffffff);
        calendar.refresh();

        calendarMonth = (TextView) findViewById(R.id.calendar_month);
        calendarMonth.setText(calendar.getCalendarYear() + getString(R.string.order_year)
                + calendar.getCalendarMonth() + getString(R.string.order_month));


        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

            @Override
            public void onCalendarClick(int year, int month, String dateStr) {

                // Takes the field between the two dashes as the month; for example, yyyy-3-15
                // gives 3. A click on a day before today falls into the empty first branch below
                // and is ignored. Today is built with MONTH + 1 because Calendar months are
                // zero-based, and it is parsed the same way as the clicked date so the two times
                // compare.
                int clickMonth = Integer.parseInt(dateStr.substring(dateStr.indexOf("-") + 1, dateStr.lastIndexOf("-")));
                long clickTime = JalraRioDataUtil.parseDateDash(dateStr);
                long todayTime = JalraRioDataUtil.parseDateDash(today.get(Calendar.YEAR) + "-"
                        + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DATE));
                // 点击的是今天之前的日期，不响应
                if (todayTime > clickTime) {
                } else if (calendar.getCalendarMonth() - clickMonth != 1 && calendar.getCalendarMonth() - clickMonth != -11) {
                    // Reached for a non-past day that is not in the previous month. A day one
                    // month ahead of the shown month pages forward; for example, with 12 shown and
                    // 1 clicked, 1 - 12 = -11. Any other day becomes the selection.
                    if (clickMonth - calendar.getCalendarMonth() != 1 && clickMonth - calendar.getCalendarMonth() != -11) {
                        findViewById(R.id.select_time).setVisibility(View.VISIBLE);
                        findViewById(R.id.time_line).setVisibility(View.VISIBLE);
                        selectLine.setVisibility(View.VISIBLE);
                        loadYouhui(dateStr);
                        // Only this branch sets selectedDate, so paging months by clicking edge
                        // days keeps the earlier selection.
                        selectedDate = dateStr;

                        calendar.clearDayBackgrounds();
                        // Clears every highlight first, so only the chosen day keeps the focused
                        // background.
                        calendar.setDayBackground(dateStr, R.drawable.shape_point_calendar_data_focused);
                    } else {
                        calendar.nextMonth();
                    }


                } else {
                    // A day from the previous month pages back; for example, with 1 shown and 12
                    // clicked, 1 - 12 = -11.
                    calendar.lastMonth();
                }
            }
        });

        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                calendarMonth.setText(year + getString(R.string.order_year) + month + getString(R.string.order_month));
            }
        });

        findViewById(R.id.calendar_last_month).setOnClickListener(this);
        findViewById(R.id.calendar_next_month).setOnClickListener(this);

        timeRadioButton = (RadioButton) findViewById(R.id.radio_btn_time);
        timeRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Choosing the free time sets the adapter's selected position to -1, the value
                    // submitOrder reads as "no slot chosen".
                    youhuiAdapter.setSelectedPosition(-1);
                    timeRadioButton.setChecked(true);
                }
            }
        });

        orderTimeText = (TextView) findViewById(R.id.tv_order_time);
        orderTimeText.setOnClickListener(this);

        contentEdit = (EditText) findViewById(R.id.et_content);

        contentEdit.clearFocus();

        // Posted to the main thread's queue, so the scroll runs after initViews returns instead of
        // during setup.
        new Handler().post(new Runnable() {
            public void run() {
                scrollView.scrollTo(10, 10);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.action_phone: {
                // Without softInfo, the dialog falls back to the hot-line string and the number
                // that AppUtils.getHotLine returns.
                if (softInfo != null) {
                    showDialDialog(softInfo.callCenterName, softInfo.callcenterPhone, null, AppConfig.statusCode3);
                } else {
                    showDialDialog(getString(R.string.instantly_order_hot_line), AppUtils.getHotLine(mContext), null, AppConfig.statusCode3);
                }
                break;
            }
            case R.id.calendar_last_month: {
                calendar.lastMonth();
                break;
            }
            case R.id.calendar_next_month: {
                calendar.nextMonth();
                break;
            }
            case R.id.tv_order_time: {
                // Also selects the free-time option before the picker opens. If the radio was
                // unchecked, its listener fires and clears any slot selection.
                timeRadioButton.setChecked(true);
                showTimePicker();
                break;
            }
            case R.id.btn_order: {
                submitOrder();
                break;
            }
        }
    }

    @Override
    protected void onSNChanged(String sn) {
    }

    private void loadYouhui(String date) {
        // Sends no request for an empty date. softInfo must be non-null here, because its UserID
        // is read without a check.
        if (!JalraRioDataUtil.isEmptyString(date)) {
            params.clear();
            params.put("yuyueDate", date);
            params.put("type", serviceType);
            params.put("customerID", softInfo.UserID);
            progressDialog.setMessage(getString(R.string.get_you_hui_info));
            progressDialog.show();

            RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getYouhuiUrl(), YouhuiReturnData.class,
                    "Youhui", params, new RequestManager.ResultCallback() {

                        @Override
                        public <T> void onResult(boolean success, T result, VolleyError error, String msg) {
                            progressDialog.dismiss();
                            if (success && result instanceof YouhuiReturnData) {
                                YouhuiReturnData returnData = (YouhuiReturnData) result;
                                // On result 1, the adapter gets the list even when it is null or
                                // empty, and the list is resized. An empty or null list shows the
                                // choise_time tip and hides list_line; otherwise the tip asks for
                                // another time and the line shows. Other results leave the view
                                // unchanged.
                                if (returnData.getResult() == 1) {
                                    List<Youhui> youhuiList = returnData.getValue();
                                    youhuiAdapter.setYouhuiList(youhuiList);
                                    new ListViewUtils().setListViewHeightToContent(listView);
                                    if (youhuiList == null || youhuiList.size() == 0) {
                                        timeTipText.setText(R.string.choise_time);
                                        listLine.setVisibility(View.GONE);
                                    } else {
                                        timeTipText.setText(R.string.choise_other_time);
                                        listLine.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void registerTimeReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("RECEIVER_LIST_RADIO_CHECKED".equals(action)) {
                    timeRadioButton.setChecked(false);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RECEIVER_LIST_RADIO_CHECKED");
        // Registered here and unregistered in onDestroy.
        registerReceiver(receiver, intentFilter);
    }

    private void showTimePicker() {
        Time now = new Time();
        now.setToNow();
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeCancle() {
                // A cancelled picker leaves the time text as it was.
                orderTimeText.setText(orderTimeText.getText().toString());
            }

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero-pads each part to two digits; for example, 9 and 5 give 09:05, and 14 and
                // 30 give 14:30. submitOrder appends this text to selectedDate.
                if (minute < 10 && hourOfDay < 10) {
                    orderTimeText.setText("0" + hourOfDay + ":0" + minute);
                } else if (minute < 10 && hourOfDay >= 10) {
                    orderTimeText.setText(hourOfDay + ":0" + minute);
                } else if (minute >= 10 && hourOfDay < 10) {
                    orderTimeText.setText("0" + hourOfDay + ":" + minute);
                } else {
                    orderTimeText.setText(hourOfDay + ":" + minute);
                }
            }
        }, now.hour, now.minute, false);
        timePickerDialog.show();
    }

    private void submitOrder() {
        // The checks run in order: a bound shop in softInfo.IDSID, a selected day, then either the
        // free-time radio or a slot. The first failure shows its toast and stops.
        if (JalraRioDataUtil.isEmptyString(softInfo.IDSID)) {
            ToastUtils.showToast(this, R.string.unbind_service2);
        } else if (JalraRioDataUtil.isEmptyString(selectedDate)) {
            ToastUtils.showToast(this, R.string.choise_date);
        } else if (!timeRadioButton.isChecked() && youhuiAdapter.getSelectedPosition() == -1) {
            ToastUtils.showToast(this, R.string.choise_order_time);
        } else {
            params.clear();
            if (timeRadioButton.isChecked()) {
                if (JalraRioDataUtil.isEmptyString(orderTimeText.getText().toString())) {
                    ToastUtils.showToast(this, R.string.choise_order_time);
                    return;
                }

                String dateString = selectedDate + " " + orderTimeText.getText().toString();
                // Rejects a free time that has already passed, parsing the selected day and the
                // HH:mm text together. endTime is sent empty for a free time.
                if (JalraRioDataUtil.parseDateMinuteDash(dateString) < System.currentTimeMillis()) {
                    ToastUtils.showToast(this, R.string.order_activity_finish);
                    return;
                }

                params.put("orderTime", dateString);
                params.put("endTime", "");
            } else {
                // The earlier check guarantees the selected position is not -1 here. A slot whose
                // end on the selected day has already passed is rejected. Otherwise the order
                // spans the slot's start to its end, and the slot's discount is sent as youhui.
                Youhui youhui = youhuiAdapter.getYouhuiList().get(youhuiAdapter.getSelectedPosition());
                params.put("youhui", youhui.getDiscount());

                if (JalraRioDataUtil.parseDateMinuteDash(selectedDate + " " + youhui.getTimeEnd()) < System.currentTimeMillis()) {
                    ToastUtils.showToast(this, R.string.order_activity_finish);
                    return;
                }

                params.put("orderTime", selectedDate + " " + youhui.getTimeStart());
                params.put("endTime", selectedDate + " " + youhui.getTimeEnd());
            }

            // Reloads softInfo from the session before checking IDSID again, so the IDSID sent is
            // the session's current one.
            softInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
            if (JalraRioDataUtil.isEmptyString(softInfo.IDSID)) {
                ToastUtils.showToast(this, R.string.order_no_ids);
            } else {
                params.put("idsID", softInfo.IDSID);
                params.put("productid", userInfo == null ? "" : userInfo.ID);
                params.put("serviceTypeID", serviceType);
                params.put("isWeChat", "0");
                params.put("customerid", softInfo.UserID);
                params.put("content", contentEdit.getText().toString());
                progressDialog.setMessage(getString(R.string.post_order_info));
                progressDialog.show();
                // Sent as a GET tagged Order. The server's message is toasted for any parsed
                // reply, and the screen closes only on result 1.
                RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getBeginService3Url(),
                        BaseReturnData.class,
                        "Order",
                        params,
                        new RequestManager.ResultCallback() {

                            @Override
                            public <T> void onResult(boolean success, T result, VolleyError error, String msg) {
                                progressDialog.dismiss();
                                if (success && result instanceof BaseReturnData) {
                                    BaseReturnData returnData = (BaseReturnData) result;
                                    ToastUtils.showToast(InstantlyOrderActivity.this, returnData.getMessage());
                                    if (returnData.getResult() == 1) {
                                        finish();
                                    }
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both tags stops pending slot and order callbacks from touching this
        // activity's views after destroy.
        unregisterReceiver(receiver);
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("Youhui");
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("Order");
    }
}
