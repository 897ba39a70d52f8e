/*
 * Lets the user pick one of the stored cars, a sharing window and three prices, then sends them as
 * a share request. The car list popup is built once the car row has been measured. Two
 * date-then-time dialog chains fill the start and end text, and input filters limit what the price
 * fields accept. submitShareSetting checks these values in order and, if all pass, sends them with
 * the owner fields of softInfo under the tag "ShareVehicle" while a loading dialog shows. A result
 * code of 1 sets RESULT_OK and finishes; onDismiss and onDestroy cancel the tagged request.
 */
package com.jalrario;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.UserInfo;
import com.jalrario.data.BaseReturnData;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareCarSettingActivity extends BaseActivity implements LoadingDialog.DismissListener {

    @Bind(R.id.rl_choise_car)
    RelativeLayout choiseCarLayout;

    @Bind(R.id.tv_start_time)
    TextView startTimeView;
    @Bind(R.id.tv_end_time)
    TextView endTimeView;

    @Bind(R.id.et_distance_price)
    EditText distancePriceView;
    @Bind(R.id.et_time_price)
    EditText timePriceView;
    @Bind(R.id.et_liquidated_damages)
    EditText liquidatedDamagesView;

    @Bind(R.id.tv_car_num)
    TextView carNumView;

    /**
     * Last picked date and time, shared by the start and end pickers, so each dialog opens at
     * whatever was chosen last; pickedMonth is zero based like Calendar.MONTH.
     */
    private int pickedYear;
    private int pickedMonth;
    private int pickedDay;
    private int pickedHour;
    private int pickedMinute;

    /**
     * True until the first dialog seeds the picked fields from calendar; after that the previous
     * choice is kept.
     */
    private boolean initialDate = true;
    private boolean initialTime = true;

    private PopupWindow carPopup;
    /**
     * Read once when the activity is created and never updated, so the pickers' first defaults are
     * the creation time, not the time the dialog opens.
     */
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Null until a row in the car popup is tapped; submitShareSetting refuses to send without it.
     */
    private UserInfo selectedCar;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_car_setting);

        initViews();
    }

    private void initViews() {
        title.setText(R.string.share_setting);
        // The popup needs the measured width of the car row, so build it once layout is done
        choiseCarLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                setupCarPopup();
                // Removing the listener at once makes setupCarPopup run only on the first
                // pre-draw; returning true lets that frame draw.
                choiseCarLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        // Filter for the distance and time prices: returning null accepts the typed text
        // unchanged, returning "" rejects it, and deletions pass because their source is empty.
        InputFilter[] filters = {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String inputStr = dest.toString();
                        // Typing "." into an empty field gives "0.", so the value never starts
                        // with a bare point.
                        if (source.equals(".") && dstart==0 && dend == 0)
                            return "0." + inputStr;
                        // Once the field holds one character, only "." may follow: "5" then "3" is
                        // rejected with a toast, while "5" then "." gives "5.".
                        if (dest.length() == 1
                                && !TextUtils.isEmpty(source)
                                && !TextUtils.equals(".", source)) {
                            ToastUtils.showToast(ShareCarSettingActivity.this, R.string.tips_share_car_money);
                            return "";
                        } else if (inputStr.indexOf(".") != -1) {
                            // Counts the characters after the point: "5." accepts "2" to give
                            // "5.2", but another digit typed at the end of "5.2" is rejected,
                            // since a digit already follows the point and the edit falls within
                            // two positions of the end.
                            if (dest.length() - dest.toString().indexOf(".") > 1
                                    && dest.length() - dend < 3
                                    && !TextUtils.isEmpty(source)) {
                                ToastUtils.showToast(ShareCarSettingActivity.this, R.string.tips_share_car_money3);
                                return "";
                            }
                        }

                        return null;
                    }
                }
        };
        distancePriceView.setFilters(filters);
        timePriceView.setFilters(filters);

        // Filter for the liquidated damages field: "." is always dropped without a toast, so only
        // whole numbers go in.
        InputFilter[] filters1 = {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        CharSequence inputStr = dest.toString();
                        if (TextUtils.equals(".", source))
                            return "";
                        // A field already holding four characters rejects more input, so typing
                        // one character at a time stops at four; deletions pass because their
                        // source is empty.
                        if (inputStr.length() > 3
                                && !TextUtils.isEmpty(source)) {
                            ToastUtils.showToast(ShareCarSettingActivity.this, R.string.tips_share_car_money2);
                            return "";
                        }

                        return null;
                    }
                }
        };
        liquidatedDamagesView.setFilters(filters1);

        // Registers this activity as the dialog's dismiss listener, tying the request cancel in
        // onDismiss to the dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setDismissListener(this);
        }
    }

    @OnClick({
            R.id.tv_save,
            R.id.rl_choise_car,
            R.id.rl_start_time,
            R.id.rl_end_time,
    })
    void onViewClick(View view) {
        // All four bound views share this handler; the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.tv_save:
                submitShareSetting();
                break;
            case R.id.rl_choise_car:
                // carPopup exists only after the first onPreDraw; the isShowing check keeps a
                // second tap from showing it again.
                if (!carPopup.isShowing())
                    carPopup.showAsDropDown(choiseCarLayout, 0, 2);
                break;
            case R.id.rl_start_time:
                // Type 1 writes the result to the start time view, type 2 to the end time view.
                pickDateTime(1);
                break;
            case R.id.rl_end_time:
                pickDateTime(2);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops: car chosen,
     * start and end picked, start not in the past, start not after end, all three prices filled.
     */
    private void submitShareSetting() {
        if (selectedCar == null) {
            ToastUtils.showToast(this, R.string.tips_no_share_car);
            return;
        }

        String startTimeStr = startTimeView.getText().toString();
        String endTimeStr = endTimeView.getText().toString();
        // The time texts count as unpicked when empty or equal to the placeholder strings
        // choise_start_time and choise_end_time.
        if (TextUtils.equals(getString(R.string.choise_start_time), startTimeStr)
                || TextUtils.isEmpty(startTimeStr)) {
            ToastUtils.showToast(this, R.string.tips_choise_start_time);
            return;
        }
        if (TextUtils.equals(getString(R.string.choise_end_time), endTimeStr)
                || TextUtils.isEmpty(endTimeStr)) {
            ToastUtils.showToast(this, R.string.tips_choise_end_time);
            return;
        }

        // Parses the text that pickDateTime wrote, for the time comparisons only; the strings
        // themselves are what gets sent.
        long startTime = JalraRioDataUtil.parseDateMinuteDash(startTimeStr);
        long endTime = JalraRioDataUtil.parseDateMinuteDash(endTimeStr);

        if (startTime < System.currentTimeMillis()) {
            ToastUtils.showToast(this, R.string.tips_start_time_error);
        } else if (startTime > endTime) {
            ToastUtils.showToast(this, R.string.tips_end_time_error);
        } else {
            String distancePriceStr = distancePriceView.getText().toString();
            String timePriceStr = timePriceView.getText().toString();
            String liquidatedDamagesStr = liquidatedDamagesView.getText().toString();

            if (TextUtils.isEmpty(distancePriceStr)
                    || TextUtils.isEmpty(timePriceStr)
                    || TextUtils.isEmpty(liquidatedDamagesStr)) {
                ToastUtils.showToast(this, R.string.tips_input_price);
                return;
            }

            // Keys are the request parameter names; every value stays a string as typed, and
            // IsEnable is always "1".
            Map<String, String> map = new HashMap<>();
            map.put("StartTime", startTimeStr);
            map.put("EndTime", endTimeStr);
            map.put("IsEnable", "1");
            map.put("MileagePrice", distancePriceStr);
            map.put("MinutePrice", timePriceStr);
            map.put("PenaltyPrice", liquidatedDamagesStr);

            // The car fields come from the UserInfo chosen in the popup, the owner fields from
            // softInfo.
            map.put("SN", selectedCar.account);
            map.put("CarOwnerId", softInfo.UserID);
            map.put("CarOwnerName", softInfo.UserName);
            map.put("CarOwnerTel", softInfo.MobilePhone);
            map.put("PlateNumber", selectedCar.carNum);
            map.put("Code", selectedCar.password);
            map.put("SerialCode", selectedCar.CarSerialID);
            map.put("SerialName", selectedCar.CarSerialName);
            map.put("ModelCode", selectedCar.CarsModelID);
            map.put("ModelName", selectedCar.CarModelName);

            // Shown before sending; the callback dismisses it whatever the outcome.
            loadingDialog.show();
            RequestManager.getInstance(JalraRioApp.getInstance()).
                    get(AppConfig.getShareVehicleUrl(), BaseReturnData.class, "ShareVehicle", map, new RequestManager.ResultCallback() {
                        @Override
                        public <T> void onResult(boolean isSuccess, T data, VolleyError error, String msg) {
                            loadingDialog.dismiss();

                            if (isSuccess) {
                                BaseReturnData returnData = (BaseReturnData) data;
                                if (returnData != null) {
                                    // The server message is shown whenever a body arrives, even
                                    // when the result is not 1; a failed request shows nothing
                                    // beyond closing the dialog.
                                    ToastUtils.showToast(ShareCarSettingActivity.this, returnData.getMessage());
                                    // Success
                                    if (returnData.getResult() == 1) {
                                        // Only a result of 1 reports RESULT_OK to the caller and
                                        // closes the screen; otherwise the user stays to edit and
                                        // retry.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Builds the car list popup: it is as wide as the measured car row, which is why it waits for
     * onPreDraw, and it lists the UserInfo entries from getAllUsers by their carNum.
     */
    private void setupCarPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.view_service_type_list, null);

        carPopup = new PopupWindow(popView, choiseCarLayout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touchable lets a tap outside close the
        // popup; focusable lets it take key input such as back.
        carPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans));
        carPopup.setFocusable(true);
        carPopup.setOutsideTouchable(true);

        ListView countryList = (ListView) carPopup.getContentView().findViewById(R.id.country_list);

        final UserInfoDao userInfoDao = UserInfoDao.getInstance(JalraRioApp.getInstance());
        List<UserInfo> carNums = userInfoDao.getAllUsers();

        final BaseListAdapter<UserInfo> adapter = new BaseListAdapter<UserInfo>(this, carNums, R.layout.item_service_type_list) {
            @Override
            public void bindViewHolder(ViewHolder holder, UserInfo userInfo, int position) {
                holder.setText(R.id.tv_country_name, userInfo.carNum);
            }
        };
        countryList.setAdapter(adapter);
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row stores the car for submission and shows its carNum in carNumView.
                selectedCar = adapter.getItem(position);
                if (selectedCar != null) {
                    carNumView.setText(selectedCar.carNum);
                }
                carPopup.dismiss();
            }
        });
    }

    /**
     * Chains a date dialog into a 24-hour time dialog and writes the result as year-month-day
     * hour:minute into the view chosen by type.
     */
    private void pickDateTime(final int type) {
        if (initialDate) {
            initialDate = false;
            initDateFromCalendar();
        }

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // When AppUtils.isFastClick returns true the chosen date is dropped and no time
                // dialog opens.
                if (AppUtils.isFastClick()) return;

                setDate(year, monthOfYear, dayOfMonth);

                // The time fields are seeded from calendar only once, like the date.
                if (initialTime) {
                    initialTime = false;
                    initTimeFromCalendar();
                }

                new TimePickerDialog(ShareCarSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // When isFastTouch returns true the time is discarded and the text is left
                        // unchanged.
                        if (AppUtils.isFastTouch()) return;

                        setTime(hourOfDay, minute);

                        StringBuilder builder = new StringBuilder();
                        builder.append(padTwoDigits(pickedYear));
                        builder.append("-");
                        // Calendar months start at 0, so March arrives as 2 and is written "03".
                        builder.append(padTwoDigits(pickedMonth + 1));
                        builder.append("-");
                        builder.append(padTwoDigits(pickedDay));
                        builder.append(" ");
                        // Example: 9:05 gives "09:05"; these use the dialog arguments, which
                        // setTime has just stored, so they match pickedHour and pickedMinute.
                        builder.append(padTwoDigits(hourOfDay));
                        builder.append(":");
                        builder.append(padTwoDigits(minute));

                        if (type == 1) {
                            startTimeView.setText(builder.toString());
                        } else if (type == 2) {
                            endTimeView.setText(builder.toString());
                        }

                    }
                }, pickedHour, pickedMinute, true).show();
            }
        }, pickedYear, pickedMonth, pickedDay).show();
    }

    private void initDateFromCalendar() {
        pickedYear = calendar.get(Calendar.YEAR);
        pickedMonth = calendar.get(Calendar.MONTH);
        pickedDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void setDate(int year, int month, int dayOfMonth) {
        pickedYear = year;
        pickedMonth = month;
        pickedDay = dayOfMonth;
    }

    private void initTimeFromCalendar() {
        pickedHour = calendar.get(Calendar.HOUR_OF_DAY);
        pickedMinute = calendar.get(Calendar.MINUTE);
    }

    private void setTime(int hourOfDay, int minute) {
        pickedHour = hourOfDay;
        pickedMinute = minute;
    }

    /**
     * Left pads values below 10 with one zero: 7 gives "07", 12 stays "12", and a four-digit year
     * passes through unchanged.
     */
    private String padTwoDigits(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }

    @Override
    public void onDismiss() {
        // Cancels every queued or running request tagged "ShareVehicle", so Volley delivers no
        // response for it to this activity afterwards.
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("ShareVehicle");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reuses the cancel so a request still pending when the screen closes is dropped.
        onDismiss();
    }
}
