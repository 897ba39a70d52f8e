/*
 * Shows one vehicle's driving track records for a single chosen day and lets the user move between
 * days. onCreate builds the calendar, labels, loading dialog and list adapter, then
 * refreshTrackData sends a GET for the day held in selectedDate. onResult refills trackList, which
 * the adapter renders through bindItemView. selectedDate is the shared state: the arrow buttons,
 * the calendar dialog and the today button each change it, update the day and year-month labels,
 * and then re-request. Each request carries requestTag, so closing the loading dialog or
 * destroying the activity cancels any request still pending.
 */
package com.jalrario;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.ActionTrack;
import com.jalrario.bean.ActionTrackDataInfo;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;
import com.jalrario.widget.KCalendar;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ActionTrackActivity extends BaseActivity implements RequestManager.ResultCallback {

    @Bind(R.id.tv_day)
    TextView dayView;
    @Bind(R.id.tv_year)
    TextView yearView;
    @Bind(R.id.empty)
    TextView emptyView;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_line)
    TextView lineView;

    private View calendarView;
    private KCalendar calendar;
    private TextView calendarMonthView;
    /**
     * Created on first use in showCalendarDialog and reused after that. Its custom view is
     * calendarView.
     */
    private WDialog calendarDialog;//日期选择dialog
    /**
     * This is the same list object the adapter was built on. It is cleared and refilled in place,
     * never replaced, so notifyDataSetChanged sees the new rows.
     */
    private ArrayList<ActionTrackDataInfo> trackList = new ArrayList<>();
    private BaseListAdapter adapter;
    private LoadingDialog loadingDialog;
    private WDialog errorDialog;
    /**
     * Tags every track request so cancelAll can drop pending ones by this one key.
     */
    private String requestTag = ActionTrackActivity.class.getSimpleName();
    /**
     * The day being shown. Its MONTH field is zero-based, unlike the one-based months the calendar
     * widget and the labels use.
     */
    final Calendar selectedDate = Calendar.getInstance();
    /**
     * Captured when the activity is created and never advanced. The today button therefore jumps
     * to the creation day even after midnight.
     */
    final Calendar todayDate = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_track_activity);
        initView2();
        // Without a current user there is no idc to query, so the screen stays empty until a user
        // exists.
        if (mCurUser != null) {
            refreshTrackData();
        }
    }

    /**
     * @return 后一天的日期
     */
    private String nextDay() {
        // Calendar.add carries over month and year boundaries. From the last day of a month, +1
        // gives day 1 of the next month and returns "1". changeDay then refreshes the year-month
        // label from the same selectedDate.
        selectedDate.add(Calendar.DAY_OF_MONTH, 1);
        return String.valueOf(selectedDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * @return 前一天的日期
     */
    private String previousDay() {
        // Going back from day 1 lands on the last day of the previous month, for example 31 or 30.
        selectedDate.add(Calendar.DAY_OF_MONTH, -1);
        return String.valueOf(selectedDate.get(Calendar.DAY_OF_MONTH));
    }


    @OnClick({R.id.rl_left, R.id.rl_right, R.id.tv_day, R.id.tv_go})
    void setViewClick(View view) {
        // Dispatches the four views bound to this handler.
        switch (view.getId()) {
            case R.id.rl_left:
                changeDay(false);
                break;
            case R.id.rl_right:
                changeDay(true);
                break;
            case R.id.tv_day:
                showCalendarDialog();
                break;
            case R.id.tv_go:
                // Resets the labels and selectedDate to todayDate before requesting. selectedDate
                // must be set before refreshTrackData, because requestTrackData reads the date
                // from it.
                if (mCurUser != null) {
                    dayView.setText(String.valueOf(todayDate.get(Calendar.DAY_OF_MONTH)));
                    yearView.setText(todayDate.get(Calendar.YEAR)
                            + getString(R.string.order_year)
                            + (todayDate.get(Calendar.MONTH) + 1)
                            + getString(R.string.order_month));
                    selectedDate.set(todayDate.get(Calendar.YEAR), todayDate.get(Calendar.MONTH),
                            todayDate.get(Calendar.DAY_OF_MONTH));
                    refreshTrackData();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 显示日期选择框
     */
    private void showCalendarDialog() {
        // The calendar widget itself is built once in initCalendar, so only the dialog wrapper is
        // created lazily here.
        if (calendarDialog == null) {
            calendarDialog = new WDialog(this);
            calendarDialog.setCustomView(calendarView);
        }
        // Adds one to turn selectedDate's zero-based month into the widget's one-based month, for
        // example MONTH 2 becomes 3.
        calendar.setYearMonth(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH) + 1);
        calendarMonthView.setText(calendar.getCalendarYear() + getString(R.string.order_year)
                + calendar.getCalendarMonth() + getString(R.string.order_month));
        // Removes the mark left from the previous opening so that only the selected day is
        // highlighted.
        calendar.clearMarkedDates();
        String month = String.valueOf(calendar.getCalendarMonth());
        // Pads single digits so the key reads year-MM-DD. Month 3 and day 7 give "03" and "07",
        // the same shape the widget passes to onDayClick.
        if (month != null && month.length() == 1)
            month = "0" + month;
        String day = String.valueOf(selectedDate.get(Calendar.DAY_OF_MONTH));
        if (day != null && day.length() == 1)
            day = "0" + day;
        calendar.markDate(calendar.getCalendarYear() + "-" + month
                + "-" + day, R.drawable.shape_point_calendar_data_focused);
        calendarDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Lets BaseActivity handle its own views first. This class then handles the two month
        // arrows that initCalendar registered on this listener.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.calendar_last_month:
                // Only changes the page the widget shows. selectedDate and the data stay as they
                // are until a day is tapped.
                calendar.previousMonth();
                break;

            case R.id.calendar_next_month:
                calendar.nextMonth();
                break;
            default:
                break;
        }
    }

    /**
     * Callers check mCurUser before calling, because the request reads mCurUser.idc.
     */
    private void refreshTrackData() {
        if (!LocationHelper.isNetworkAvailable(ActionTrackActivity.this)) {
            // With no network, no request is sent and the list keeps the previous day's rows.
            AppUtils.showNoNetworkDialog(ActionTrackActivity.this);
        } else {
            // loadingDialog is set in initView2 during onCreate, so the check only matters if this
            // runs earlier.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            requestTrackData(mCurUser.idc);
        }
    }

    private void changeDay(boolean isNext) {
        // Moves selectedDate first and then shows its new day. The year-month label below is
        // rebuilt afterwards, so a month rollover is shown too.
        if (isNext)
            dayView.setText(nextDay());
        else
            dayView.setText(previousDay());
        yearView.setText(selectedDate.get(Calendar.YEAR)
                + getString(R.string.order_year)
                + (selectedDate.get(Calendar.MONTH) + 1)
                + getString(R.string.order_month));
        if (mCurUser != null) {
            refreshTrackData();
        }
    }

    /**
     * The order matters: the calendar and loading dialog must exist before any request, and the
     * adapter wraps trackList, which onResult fills later.
     */
    public void initView2() {
        // title is inherited from BaseActivity.
        title.setText(R.string.action_track);
        initCalendar();
        yearView.setText(selectedDate.get(Calendar.YEAR)
                + getString(R.string.order_year)
                + (selectedDate.get(Calendar.MONTH) + 1)
                + getString(R.string.order_month));
        dayView.setText(String.valueOf(selectedDate.get(Calendar.DAY_OF_MONTH)));
        initLoadingDialog();
        // The anonymous adapter only delegates row drawing to bindItemView, which keeps the
        // formatting rules in one place.
        adapter = new BaseListAdapter<ActionTrackDataInfo>(this, trackList, R.layout.item_track_listview) {
            @Override
            public void bindViewHolder(ViewHolder holder, ActionTrackDataInfo item, int position) {
                bindItemView(holder, item, position);
            }
        };
        listview.setAdapter(adapter);
    }

    private void initCalendar() {
        // Inflated with no parent. It is shown only once showCalendarDialog puts it into the
        // dialog.
        calendarView = View.inflate(this, R.layout.view_car_calendar, null);
        calendar = (KCalendar) calendarView.findViewById(R.id.calendar);
        calendarMonthView = (TextView) calendarView.findViewById(R.id.calendar_month);
        calendarMonthView.setText(calendar.getCalendarYear() + getString(R.string.order_year)
                + calendar.getCalendarMonth() + getString(R.string.order_month));
        calendarView.findViewById(R.id.calendar_last_month).setOnClickListener(this);
        calendarView.findViewById(R.id.calendar_next_month).setOnClickListener(this);
        // Keeps the header text in step when the widget pages months by itself or through the
        // arrows.
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onDateChanged(int cYear, int cMonth) {
                calendarMonthView.setText(cYear + getString(R.string.order_year) + cMonth + getString(R.string.order_month));
            }
        });
        // A day tap copies the date into selectedDate, syncs the widget's page and marks, closes
        // the dialog and reloads the data.
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onDayClick(int cYear, int cMonth, String date) {
                // Splits the widget's date string at its first and last dash. For text ending in
                // "-12-05", the month is 12 and the day is 5.
                int newYear = Integer.parseInt(date.substring(0, date.indexOf("-")));
                int newMonth = Integer
                        .parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
                int newDay = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1));
                dayView.setText(String.valueOf(newDay));
                yearView.setText(newYear + JalraRioApp.getInstance().getString(R.string.order_year)
                        + newMonth + JalraRioApp.getInstance().getString(R.string.order_month));
                // Subtracts one to convert back to Calendar's zero-based month.
                selectedDate.set(newYear, newMonth - 1, newDay);
                // A tapped day from the neighbouring month's overflow cells pages the widget. A
                // difference of -11 covers the year wrap: showing month 1 and tapping month 12
                // gives 1-12 = -11, so it pages back. In the next branch, showing 12 and tapping 1
                // also gives -11 and pages forward.
                if ((calendar.getCalendarMonth() - newMonth) == 1
                        || (calendar.getCalendarMonth() - newMonth) == -11) {
                    calendar.previousMonth();
                } else if ((newMonth - calendar.getCalendarMonth()) == 1
                        || (newMonth - calendar.getCalendarMonth()) == -11) {
                    calendar.nextMonth();
                } else {
                    // For a day in the displayed month, the old mark is moved to the tapped date.
                    calendar.clearMarkedDates();
                    calendar.markDate(date, R.drawable.shape_point_calendar_data_focused);

                }

                // calendarDialog is never null here, because calendarView is only visible inside
                // it.
                calendarDialog.dismiss();
                if (mCurUser != null) {
                    refreshTrackData();
                }
            }
        });
    }

    /**
     * Fills one row from its record through format string resources. Optional rows are then hidden
     * when their source value is empty, so recycled row views don't keep the previous row's
     * visibility.
     */
    private void bindItemView(ViewHolder holder, ActionTrackDataInfo info, int position) {
        holder.setText2(R.id.tv_time, String.format(getApplicationContext().getString(R.string.starttime_to_endtime), info.getStartTime(), info.getEndTime()));
        holder.setText2(R.id.tv_start, String.format(getApplicationContext().getString(R.string.track_start), info.getStartPosition()));
        holder.setText2(R.id.tv_stop, String.format(getApplicationContext().getString(R.string.track_end), info.getEndPosition()));
        holder.setText2(R.id.tv_mile, String.format(getApplicationContext().getString(R.string.track_mile), info.getMileage()));
        holder.setText2(R.id.tv_driver_time, String.format(getApplicationContext().getString(R.string.track_run_duration), info.getRunDuration()));
        holder.setText2(R.id.tv_high_speed, String.format(getApplicationContext().getString(R.string.track_max_speed), info.getMaxspeed()));
        holder.setText2(R.id.tv_average_speed, String.format(getApplicationContext().getString(R.string.track_average_speed), info.getAverageSpeed()));
        holder.setText2(R.id.tv_idle_time, String.format(getApplicationContext().getString(R.string.track_idel_time), info.getIdleDuration()));
        holder.setText2(R.id.tv_fuel_all, String.format(getApplication().getString(R.string.track_startfuel_endfuel), info.getStartFuel(),info.getEndFuel()));
        holder.setText2(R.id.tv_mile_all, String.format(getApplicationContext().getString(R.string.track_startmile_endmile), info.getStartMileage(), info.getEndMileage()));
        holder.setText2(R.id.tv_oil, String.format(getApplicationContext().getString(R.string.track_fuel), info.getFuel(), info.getAverageFuel()));
        holder.setText2(R.id.tv_score, String.format(getApplicationContext().getString(R.string.track_score),info.getFen()));

        holder.setText2(R.id.tv_at, String.format(getApplicationContext().getString(R.string.track_at), info.getJia()));
        holder.setText2(R.id.tv_rapid, String.format(getApplicationContext().getString(R.string.track_rapid), info.getJian()));
        holder.setText2(R.id.tv_rad, String.format(getApplicationContext().getString(R.string.track_rad), info.getJiZhuan()));
        holder.setText2(R.id.tv_MileageData,String.format(getApplicationContext().getString(R.string.track_mileage_data), info.getMileageData()));
        holder.setText2(R.id.tv_FuelData,String.format(getApplicationContext().getString(R.string.track_fuel_data), info.getFuelData()));
        holder.setText2(R.id.tv_BaseFuel,String.format(getApplicationContext().getString(R.string.track_base_fuel), info.getBaseFuel()));
        holder.setText2(R.id.tv_SavingFuel,String.format(getApplicationContext().getString(R.string.track_saving_fuel), info.getSavingFuel()));

        // Each of these four extra rows is shown only when its value is non-empty.
        if (JalraRioDataUtil.isEmptyString(info.getMileageData())) {
            holder.setVisibility2(R.id.tv_MileageData, View.GONE);
        } else {
            holder.setVisibility2(R.id.tv_MileageData, View.VISIBLE);
        }

        if (JalraRioDataUtil.isEmptyString(info.getFuelData())){
            holder.setVisibility2(R.id.tv_FuelData, View.GONE);
        }else {
            holder.setVisibility2(R.id.tv_FuelData, View.VISIBLE);
        }

        if (JalraRioDataUtil.isEmptyString(info.getBaseFuel())){
            holder.setVisibility2(R.id.tv_BaseFuel, View.GONE);
        }else {
            holder.setVisibility2(R.id.tv_BaseFuel, View.VISIBLE);
        }

        if (JalraRioDataUtil.isEmptyString(info.getSavingFuel())){
            holder.setVisibility2(R.id.tv_SavingFuel, View.GONE);
        }else {
            holder.setVisibility2(R.id.tv_SavingFuel, View.VISIBLE);
        }

        //判断油耗显示不显示
        try {
            // Hides the fuel row when fuel or average fuel parses to zero, or when mileage is
            // exactly "0 m". Double.parseDouble throws on null or non-numeric text. The catch then
            // skips the two total-range checks below, and those rows keep their previous
            // visibility.
            if (Double.parseDouble(info.getFuel()) == 0 || Double.parseDouble(info.getAverageFuel()) == 0 || "0 m".equals(info.getMileage())) {
                holder.setVisibility2(R.id.tv_oil, View.GONE);
            } else {
                holder.setVisibility2(R.id.tv_oil, View.VISIBLE);
            }
            //判断总里程显示不显示
            if (!JalraRioDataUtil.isEmptyString(info.getStartMileage()) && !JalraRioDataUtil.isEmptyString(info.getEndMileage())) {
                holder.setVisibility2(R.id.tv_mile_all, View.VISIBLE);
            } else {
                holder.setVisibility2(R.id.tv_mile_all, View.GONE);
            }
            if (!JalraRioDataUtil.isEmptyString(info.getStartFuel()) && !JalraRioDataUtil.isEmptyString(info.getEndFuel())) {
                holder.setVisibility2(R.id.tv_fuel_all, View.VISIBLE);
            } else {
                holder.setVisibility2(R.id.tv_fuel_all, View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs once. A second call keeps the existing dialog and its listener.
     */
    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(ActionTrackActivity.this);
            loadingDialog.setTitle(getString(R.string.track_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
            // Closing the loading dialog cancels any request still pending under requestTag, so a
            // late reply for that day is never delivered to onResult.
            loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    RequestManager.getInstance(ActionTrackActivity.this).cancelAll(requestTag);
                }
            });
        }
    }

    public void requestTrackData(String idc) {
        HashMap<String, String> params = new HashMap<>();
        params.put("idc", idc);
        // The date is sent unpadded as year-M-D, built from the zero-based month plus one. MONTH 2
        // on day 7 gives the suffix "-3-7".
        params.put("DayTime", selectedDate.get(Calendar.YEAR) + "-" + (selectedDate.get(Calendar.MONTH) + 1) + "-" + selectedDate.get(Calendar.DAY_OF_MONTH));
        // The reply is parsed as ActionTrack and passed to onResult on this activity.
        RequestManager.getInstance(this).get(AppConfig.getRunRecordUrl(), ActionTrack.class, requestTag, params, this);
    }

    @OnItemClick(R.id.listview)
    void setViewLongClick(int position) {
        ActionTrackDataInfo track = trackList.get(position);
        // A map can only be opened when both begin and end are present. Otherwise a toast is shown
        // and nothing is started.
        if (JalraRioDataUtil.isEmptyString(track.begin) || JalraRioDataUtil.isEmptyString(track.end)) {
            ToastUtils.showToast(mContext, R.string.track_no_line_message);
        } else {
            Intent inTrackMap = new Intent(this, ActionTrackMapActivity.class);
            inTrackMap.putExtra("begin", track.begin);
            inTrackMap.putExtra("end", track.end);
            inTrackMap.putExtra("startPosition", track.startPosition);
            inTrackMap.putExtra("endPosition", track.endPosition);
            startActivity(inTrackMap);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels before the parent teardown, so no reply reaches views of a destroyed activity.
        RequestManager.getInstance(this).cancelAll(requestTag);
        super.onDestroy();
    }

    /**
     * Reuses one dialog and resets its title, text and button on each call. It can't be cancelled,
     * so pressing OK, which closes the activity, is the only way out.
     */
    protected void showErrorDialog(String msg) {
        if (errorDialog == null) {
            errorDialog = new WDialog(this);
        }
        errorDialog.setTitle(R.string.title_tips);
        errorDialog.setMessageText(msg);
        errorDialog.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActionTrackActivity.this.finish();
            }
        });
        errorDialog.setCancelable(false);
        errorDialog.show();
    }

    @Override
    public <T> void onResult(boolean isSuccess, T respense, VolleyError error, String targetUrl) {
        // Dismissed on every reply, success or failure. A failed reply (isSuccess false) changes
        // nothing else, so the old rows stay.
        loadingDialog.dismiss();
        if (isSuccess && respense instanceof ActionTrack) {
            ActionTrack actionTrack = (ActionTrack) respense;
            // Clears first, so the previous day's rows disappear even when the server reports an
            // error for the new day.
            trackList.clear();
            adapter.notifyDataSetChanged();
            // A result of "1" means the query succeeded. An empty value list then shows a toast
            // and hides the line view instead of showing rows.
            if (actionTrack.result != null && actionTrack.result.equals("1")) {
                if (actionTrack.value == null || actionTrack.value.isEmpty()) {
                    ToastUtils.showToast(JalraRioApp.getInstance(), R.string.cant_query_data);
                    lineView.setVisibility(View.GONE);
                } else {
                    trackList.addAll(actionTrack.value);
                    adapter.notifyDataSetChanged();
                    lineView.setVisibility(View.VISIBLE);
                }
            } else {
                // For other results, the server's message is shown only if it has text.
                if (!JalraRioDataUtil.isEmptyString(actionTrack.message)) {
                    ToastUtils.showToast(JalraRioApp.getInstance(), actionTrack.message);
                }
            }
        }
    }

    /**
     * Holds one row's views for TrackListAdapter, so lookups happen once per row view and not on
     * each bind.
     */
    private static class ItemViewHolder {
        /**
         * 日期
         */
        TextView date;
        /**
         * 开始时间
         */
        TextView startTime;
        /**
         * 结束时间
         */
        TextView endTime;
        /**
         * 开始位置
         */
        TextView startPosition;
        /**
         * 结束位置
         */
        TextView endPosition;
        /**
         * 车辆行驶的里程
         */
        TextView mileage;
        /**
         * 最高的车速
         */
        TextView maxSpeed;
        /**
         * 车辆行驶的总时间
         */
        TextView runDuration;
        /**
         * 停车怠速总时间
         */
        TextView idleDuration;
        /**
         * 车辆行驶的平均速度
         */
        TextView averageSpeed;
        /**
         * 急加速次数
         */
        TextView jia;
        /**
         * 急减速次数
         */
        TextView jian;
        /**
         * 急转次数
         */
        TextView zhuan;
        /**
         * 耗油量
         */
        TextView fuel;
        /**
         * 平均耗油量
         */
        TextView averageFuel;
        /**
         * 驾驶评分
         */
        TextView drivingScore;
        /*竖线竖线*/
        View linesView;

        ImageView dayIcon;
    }

    /**
     * An older row renderer that keeps a ViewHolder per row in the holder pattern and groups rows
     * under date headers.
     */
    private class TrackListAdapter extends BaseViewAdapter<ActionTrackDataInfo> {
        public TrackListAdapter(Context context, int layoutRes, List<ActionTrackDataInfo> objects) {
            super(context, layoutRes, objects);
        }

        @Override
        public Object createHolder(View convertView, ActionTrackDataInfo object) {
            ItemViewHolder itemView = new ItemViewHolder();
            itemView.date = (TextView) convertView.findViewById(R.id.trank_date);
            itemView.runDuration = (TextView) convertView.findViewById(R.id.runDuration);
            itemView.mileage = (TextView) convertView.findViewById(R.id.mileage);
            itemView.maxSpeed = (TextView) convertView.findViewById(R.id.maxspeed);
            itemView.averageSpeed = (TextView) convertView.findViewById(R.id.averageSpeed);
            itemView.startTime = (TextView) convertView.findViewById(R.id.start_time);
            itemView.endTime = (TextView) convertView.findViewById(R.id.end_time);
            itemView.startPosition = (TextView) convertView.findViewById(R.id.start_location);
            itemView.endPosition = (TextView) convertView.findViewById(R.id.end_location);
            itemView.idleDuration = (TextView) convertView.findViewById(R.id.idleDuration);
            itemView.drivingScore = (TextView) convertView.findViewById(R.id.drivingScore);
            itemView.jia = (TextView) convertView.findViewById(R.id.jia);
            itemView.jian = (TextView) convertView.findViewById(R.id.jian);
            itemView.zhuan = (TextView) convertView.findViewById(R.id.zhuan);
            itemView.fuel = (TextView) convertView.findViewById(R.id.youhao);
            itemView.averageFuel = (TextView) convertView.findViewById(R.id.avg_youhao);
            itemView.dayIcon = (ImageView) convertView.findViewById(R.id.day_start);
            // Decodes the day0 drawable only to get its width. The vertical line is offset by half
            // that width to sit under the icon's center, so a width of 40 gives a left margin of
            // 20.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.day0);
            int width = bmp.getWidth();
            itemView.linesView = convertView.findViewById(R.id.view_lines);
            // The cast assumes view_lines sits inside a FrameLayout in the row layout.
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) itemView.linesView.getLayoutParams();
            param.setMargins(width / 2, 0, 0, 0);
            itemView.linesView.setLayoutParams(param);
            return itemView;
        }

        @Override
        public void bindView(ActionTrackDataInfo object, int position, View convertView) {
            ItemViewHolder itemHolder = (ItemViewHolder) getOrCreateHolder(convertView, object);
            ActionTrackDataInfo action = object;
            if (action != null) {
                // Shows a date header on the first row and wherever startDate differs from the row
                // above. Dates A, A, B show headers on rows 0 and 2 only.
                if (position == 0) {
                    itemHolder.date.setText(action.startDate);
                    itemHolder.date.setVisibility(View.VISIBLE);
                } else if (!action.startDate.equals(items.get(position - 1).startDate)) {
                    itemHolder.date.setText(action.startDate);
                    itemHolder.date.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.date.setVisibility(View.GONE);
                }

                // Hides both fuel views when fuel parses to zero or mileage is exactly "0 m".
                // Unlike bindItemView, there is no catch, so text that fails to parse throws out
                // of the bind.
                if (Double.parseDouble(action.fuel) == 0 || action.mileage.equals("0 m")) {
                    itemHolder.fuel.setVisibility(View.GONE);
                    itemHolder.averageFuel.setVisibility(View.GONE);
                } else {
                    itemHolder.fuel.setVisibility(View.VISIBLE);
                    itemHolder.averageFuel.setVisibility(View.VISIBLE);
                }
                itemHolder.startTime.setText(action.startTime);
                itemHolder.endTime.setText(action.endTime);
                itemHolder.startPosition.setText(action.startPosition);
                itemHolder.endPosition.setText(action.endPosition);
                itemHolder.jia.setText(getResources().getString(R.string.jia) + action.jia);
                itemHolder.jian.setText(getResources().getString(R.string.jian) + action.jian);
                itemHolder.averageSpeed.setText(getResources().getString(R.string.averageSpeed) + action.AverageSpeed);
                itemHolder.mileage.setText(getResources().getString(R.string.actiontrack_mileage) + action.mileage);
                itemHolder.maxSpeed.setText(getResources().getString(R.string.maxspeed) + action.maxspeed);
                itemHolder.runDuration.setText(getResources().getString(R.string.runDuration) + action.runDuration);
                itemHolder.idleDuration.setText(getResources().getString(R.string.idleDuration) + action.idleDuration);
                itemHolder.zhuan.setText(getResources().getString(R.string.zhuan) + action.jiZhuan);
                itemHolder.fuel.setText(getResources().getString(R.string.youhao) + action.fuel + " L");
                itemHolder.averageFuel.setText(getResources().getString(R.string.avg_youhao) + action.averageFuel + " L/100km");
                itemHolder.drivingScore.setText(getResources().getString(R.string.fen) + action.fen);
                // An isDay of exactly 1 picks the day icon. Any other value picks the night icon.
                if (action.isDay == 1)
                    itemHolder.dayIcon.setImageResource(R.drawable.index_ziwaixian);
                else
                    itemHolder.dayIcon.setImageResource(R.drawable.night);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (getCount() == 0) {
                findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
                findViewById(R.id.action_track_list).setVisibility(View.GONE);
            } else {
                findViewById(android.R.id.empty).setVisibility(View.GONE);
                findViewById(R.id.action_track_list).setVisibility(View.VISIBLE);
            }
        }
    }
}
