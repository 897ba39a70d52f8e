/*
 * Books a service appointment. The user picks a day on a month calendar, chooses the maintenance
 * or repair tab, then picks either a discount time slot from the list or a custom time, and
 * submits. Clicking a future day of the shown month stores selectedDate and loads the discount
 * slots for the current serviceType; switching tabs reloads them with the new type. The
 * custom-time radio and the list radios are kept exclusive: checking the time radio clears the
 * list selection, and a RADIO_CHECKED_ACTION broadcast unchecks the time radio. Both requests
 * clear and refill the shared params map and carry tags, so onDestroy can cancel them.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.YouhuiAdapter;
import com.jalrario.bean.Youhui;
import com.jalrario.data.BaseReturnData;
import com.jalrario.data.YouhuiReturnData;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ListViewUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.KCalendar;
import com.jalrario.widget.LoadingDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.simonvt.timepicker.TimePicker;
import net.simonvt.timepicker.TimePickerDialog;

public class OrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Query parameters shared by the discount and order requests. loadYouhui and submitOrder each
     * clear it before filling it, so keys from one request are not carried into the next.
     */
    private Map<String, String> params;

    private KCalendar calendar;
    private TextView monthText;
    private ListView listView;
    private YouhuiAdapter adapter;
    private View listLine;
    private RadioButton timeRadio;
    private TextView orderTimeText;
    private TextView orderButton;
    private TextView timeText;
    private EditText contentEdit;

    private TextView maintainTab;
    private TextView repairTab;

    private LoadingDialog progressDialog;

    /**
     * 保存点击的日期
     */
    private String selectedDate;
    /**
     * 保存服务类型，保养和维修切换时要使用
     */
    private int serviceType = 1;

    /**
     * Captured once when the activity is created; date clicks are compared against this moment,
     * not the live clock.
     */
    final Calendar today = Calendar.getInstance();

    /**
     * Registered in onCreate and unregistered in onDestroy; it only ever unchecks the time radio.
     */
    private BroadcastReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order);

        params = new HashMap<>();

        progressDialog = new LoadingDialog(this);

        initViews();
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerTimeReceiver();
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    private void initViews() {
        findViewById(R.id.title1).setVisibility(View.GONE);
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title2)).setText(R.string.appointment);

        timeText = (TextView) findViewById(R.id.tv_time);

        maintainTab = (TextView) findViewById(R.id.tv_maintain);
        repairTab = (TextView) findViewById(R.id.tv_repair);

        maintainTab.setOnClickListener(this);
        repairTab.setOnClickListener(this);

        // 日历
        calendar = (KCalendar) findViewById(R.id.calendar);
        // ARGB strings: translucent white for days of this month, fainter white for past days.
        calendar.setCOLOR_TX_THIS_MONTH_DAY(Color.parseColor("#B2FFFFFF"));
        calendar.setCOLOR_TX_LAST_DAY(Color.parseColor("#33FFFFFF"));

        calendar.init();

        monthText = (TextView) findViewById(R.id.calendar_month);
        // Built as year, year suffix, month, month suffix; the same format is reused when the
        // calendar pages.
        monthText.setText(calendar.getCalendarYear() + getString(R.string.order_year) + calendar.getCalendarMonth() + getString(R.string.order_month));
        findViewById(R.id.calendar_last_month).setOnClickListener(this);
        findViewById(R.id.calendar_next_month).setOnClickListener(this);

        // 优惠
        listView = (ListView) findViewById(R.id.listView);
        adapter = new YouhuiAdapter(this);
        listView.setAdapter(adapter);
        new ListViewUtils().setListViewHeightToContent(listView);
        listLine = findViewById(R.id.list_line);

        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                monthText.setText(year + getString(R.string.order_year) + month + getString(R.string.order_month));
            }
        });
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                // Takes the text between the first and last dash of a yyyy-M-d string, so a middle
                // part of 7 gives month 7, matching the 1-based getCalendarMonth.
                int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                long clickeTime = JalraRioDataUtil.parseDateDash(dateFormat);
                // Calendar.MONTH is zero-based, hence the +1; today is built at day precision, so
                // clicking today gives equal values and is allowed.
                long nowTime = JalraRioDataUtil.parseDateDash(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DATE));

                // Only strictly earlier days are ignored.
                if (nowTime > clickeTime) {
                    // 过去的日期
                    return;
                }

                // Grid cells spilling over from the previous month only page the calendar back
                // instead of selecting. The -11 case handles the year wrap: shown month 1, clicked
                // month 12 gives 1 - 12 = -11.
                if (calendar.getCalendarMonth() - month == 1 || calendar.getCalendarMonth() - month == -11) {
                    // 上月
                    calendar.lastMonth();
                    return;
                }
                // Same for trailing cells of the next month: shown month 12, clicked month 1 gives
                // 1 - 12 = -11, so the calendar pages forward.
                if (month - calendar.getCalendarMonth() == 1 || month - calendar.getCalendarMonth() == -11) {
                    // 下月
                    calendar.nextMonth();
                    return;
                }

                // Clearing first keeps at most one marked day.
                calendar.clearAllMarks();

                selectedDate = dateFormat;

                // The time section stays hidden until a day has been chosen.
                View selectTimeView = findViewById(R.id.select_time);
                selectTimeView.setVisibility(View.VISIBLE);
                View timeLine = findViewById(R.id.time_line);
                timeLine.setVisibility(View.VISIBLE);

                // A new day needs a fresh slot list, fetched for whichever tab is active.
                loadYouhui(serviceType);

                calendar.markDate(dateFormat, R.drawable.shape_point_calendar_data_focused);
            }
        });

        timeRadio = (RadioButton) findViewById(R.id.radio_btn_time);
        timeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Choosing the custom time clears the list selection; -1 means no slot is
                // selected.
                if (isChecked) {
                    adapter.setSelectedPosition(-1);
                    timeRadio.setChecked(true);
                }
            }
        });
        orderTimeText = (TextView) findViewById(R.id.tv_order_time);
        orderTimeText.setOnClickListener(this);
        orderButton = (TextView) findViewById(R.id.btn_order);
        orderButton.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.et_content);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_maintain:
                selectMaintain();
                break;
            case R.id.tv_repair:
                selectRepair();
                break;
            case R.id.calendar_last_month:
                calendar.lastMonth();
                break;
            case R.id.calendar_next_month:
                calendar.nextMonth();
                break;
            case R.id.tv_order_time:
                // Tapping the time text switches to custom-time mode before the picker opens, so
                // submitOrder reads the picked time.
                timeRadio.setChecked(true);
                showTimePicker();
                break;
            case R.id.btn_order:
                submitOrder();
                break;
        }
    }

    /**
     * 选择保养
     */
    private void selectMaintain() {
        // loadYouhui records the type even when no day is chosen yet, so the tab choice applies to
        // the next day click.
        loadYouhui(1);

        // The chosen tab gets the "1" background and normal text colour; the other tab gets the
        // "3" background and white text.
        maintainTab.setBackgroundResource(R.drawable.sigle_btn_left1);
        maintainTab.setTextColor(getResources().getColor(R.color.tab_color_normal));

        repairTab.setBackgroundResource(R.drawable.sigle_btn_right3);
        repairTab.setTextColor(Color.WHITE);
    }

    /**
     * 选择维修
     */
    private void selectRepair() {
        loadYouhui(2);

        maintainTab.setBackgroundResource(R.drawable.sigle_btn_left3);
        maintainTab.setTextColor(Color.WHITE);

        repairTab.setBackgroundResource(R.drawable.sigle_btn_right1);
        repairTab.setTextColor(getResources().getColor(R.color.tab_color_normal));
    }

    /**
     * 加载优惠
     */
    private void loadYouhui(int type) {
        // -1 means no type: serviceType is left unchanged and nothing loads.
        if (type == -1) {
            return;
        }

        // Stored before the date check so a tab switch without a date is still remembered.
        serviceType = type;

        if (JalraRioDataUtil.isEmpty(selectedDate)) {
            return;
        }
        params.clear();
        params.put("yuyueDate", selectedDate);
        params.put("type", type + "");
        params.put("customerID", softInfo.UserID);
        progressDialog.setTitle(R.string.get_you_hui_info);
        progressDialog.show();
        // The "Youhui" tag lets onDestroy cancel this request; the response is parsed into
        // YouhuiReturnData.
        RequestManager.getInstance(OrderActivity.this).get(AppConfig.getYouhuiUrl(), YouhuiReturnData.class, "Youhui", params,
                new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T resultData, VolleyError error, String url) {
                        // Dismissed first so the dialog closes on every outcome, failures
                        // included.
                        progressDialog.dismiss();
                        if (!isSuccess) {
                            return;
                        }
                        if (!(resultData instanceof YouhuiReturnData)) {
                            return;
                        }
                        YouhuiReturnData returnData = (YouhuiReturnData) resultData;
                        // Anything but 1 is treated as failure and leaves the previous list shown.
                        if (returnData.getResult() != 1) {
                            return;
                        }

                        List<Youhui> youhuiList = returnData.getValue();
                        adapter.setYouhuiList(youhuiList);
                        // The ListView is sized to fit its rows, so its height must be recomputed
                        // after each data change.
                        new ListViewUtils().setListViewHeightToContent(listView);
                        // A null or empty list prompts for a time and hides the divider; otherwise
                        // the prompt offers another time besides the slots.
                        if (youhuiList == null || youhuiList.size() == 0) {
                            timeText.setText(R.string.choise_time);
                            listLine.setVisibility(View.GONE);
                        } else {
                            timeText.setText(R.string.choise_other_time);
                            listLine.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 监听列表的radio选中还是时间radio选中
     */
    public static final String RADIO_CHECKED_ACTION = "RECEIVER_LIST_RADIO_CHECKED";

    private void registerTimeReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A list radio being checked unchecks the time radio, keeping the two modes
                // exclusive.
                if (RADIO_CHECKED_ACTION.equals(intent.getAction())) {
                    timeRadio.setChecked(false);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(RADIO_CHECKED_ACTION);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending requests are cancelled so their callbacks do not reach views of a destroyed
        // activity.
        unregisterReceiver(receiver);
        RequestManager.getInstance(OrderActivity.this).cancelAll("Youhui");
        RequestManager.getInstance(OrderActivity.this).cancelAll("Order");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示时间
     */
    private void showTimePicker() {
        Time time = new Time();
        time.setToNow();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Zero-pads hour and minute to two digits: 9 and 5 give "09:05", 14 and 30 give
                // "14:30". submitOrder appends this text to selectedDate and parses it.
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

            @Override
            public void onTimeCancle() {
                // Cancelling leaves the shown time as it was.
                orderTimeText.setText(orderTimeText.getText().toString());
            }
        }, time.hour, time.minute, false).show();
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // First check uses the cached registration info; it is reloaded and checked again before
        // sending.
        if (JalraRioDataUtil.isEmpty(softInfo.IDSID)) {
            ToastUtils.show(this, R.string.unbind_service2);
            return;
        }

        if (JalraRioDataUtil.isEmpty(selectedDate)) {
            ToastUtils.show(this, R.string.choise_date);
            return;
        }

        // One mode is required: either the custom-time radio or a selected list slot.
        if (!timeRadio.isChecked() && adapter.getSelectedPosition() == -1) {
            ToastUtils.show(this, R.string.choise_order_time);
            return;
        }

        params.clear();
        // Custom time: orderTime is selectedDate plus the picked time. It is rejected if it is
        // already in the past, and endTime is sent empty.
        if (timeRadio.isChecked()) {
            if (JalraRioDataUtil.isEmpty(orderTimeText.getText().toString())) {
                ToastUtils.show(this, R.string.choise_order_time);
                return;
            }
            String orderTime = selectedDate + " " + orderTimeText.getText().toString();
            if (JalraRioDataUtil.parseDateMinuteDash(orderTime) < System.currentTimeMillis()) {
                ToastUtils.show(this, R.string.order_activity_finish);
                return;
            }
            params.put("orderTime", orderTime);
            params.put("endTime", "");
        } else {
            // Slot mode: the slot's start and end are joined to selectedDate. The booking is
            // rejected only if the slot's end has passed, so a slot still running today can be
            // booked.
            Youhui youhui = adapter.getYouhuiList().get(adapter.getSelectedPosition());
            params.put("youhui", youhui.getDiscount());
            if (JalraRioDataUtil.parseDateMinuteDash(selectedDate + " " + youhui.getTimeEnd()) < System.currentTimeMillis()) {
                ToastUtils.show(this, R.string.order_activity_finish);
                return;
            }
            params.put("orderTime", selectedDate + " " + youhui.getTimeStart());
            params.put("endTime", selectedDate + " " + youhui.getTimeEnd());
        }

        // Reloads registration info from the session, so a binding made while this screen was open
        // is seen; failing here shows a different message from the first check.
        softInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (JalraRioDataUtil.isEmpty(softInfo.IDSID)) {
            ToastUtils.show(this, R.string.order_no_ids);
        } else {
            params.put("idsID", softInfo.IDSID);

            // productid falls back to an empty string when there is no current user.
            params.put("productid", mCurUser == null ? "" : mCurUser.ID);
            params.put("serviceTypeID", serviceType + "");
            params.put("isWeChat", "0");
            params.put("customerid", softInfo.UserID);
            params.put("content", contentEdit.getText().toString());

            progressDialog.setTitle(R.string.post_order_info);
            progressDialog.show();

            // The "Order" tag lets onDestroy cancel it. The server message is toasted whatever the
            // result, and the screen closes only on result 1.
            RequestManager.getInstance(OrderActivity.this).get(AppConfig.getBeginService3Url(), BaseReturnData.class, "Order", params,
                    new RequestManager.ResultCallback() {
                        @Override
                        public <T> void onResult(boolean isSuccess, T resultData, VolleyError error, String url) {
                            progressDialog.dismiss();
                            if (!isSuccess) {
                                return;
                            }
                            if (!(resultData instanceof BaseReturnData)) {
                                return;
                            }
                            BaseReturnData returnData = (BaseReturnData) resultData;
                            ToastUtils.show(OrderActivity.this, returnData.getMessage());
                            if (returnData.getResult() == 1) {
                                finish();
                            }
                        }
                    });
        }
    }
}
