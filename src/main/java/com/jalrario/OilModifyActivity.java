/*
 * Edits one refuelling record that arrives in the launching intent as the serializable extra
 * "Refuel". The record's values are copied into the form, and the user can change them: a date
 * picker followed by a time picker for the time, a list dialog for the oil type, and child
 * activities for the station name and address. Save checks the form and sends an update request.
 * While the screen is open, a Handler polls the server every 5 s for the record's before and after
 * oil levels. Those updates refresh the deviation through text watchers and decide whether the
 * complete button is visible. Dismissing the loading dialog, or destroying the activity, cancels
 * the tagged requests.
 */
package com.jalrario;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.Base;
import com.jalrario.bean.RefuelInfo;
import com.jalrario.bean.oilmodify.OilStationName;
import com.jalrario.data.RefuelInfoReturnData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.network.RequestManager.ResultCallback;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import net.simonvt.datepicker.DatePicker;
import net.simonvt.datepicker.DatePickerDialog;
import net.simonvt.timepicker.TimePicker;
import net.simonvt.timepicker.TimePickerDialog;

/**
 * It is also the dismiss listener of progressDialog, and the picker listener for both steps of the
 * two-step date and time selection.
 */
public class OilModifyActivity extends BaseActivity implements LoadingDialog.DismissListener,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * The update request is sent under this tag, and the same tag is what the loading dialog's
     * dismiss listener cancels.
     */
    private static final String TAG = "OilModifyActivity";

    /**
     * Finish requests use FINISH_TAG and polling requests use GET_OIL_TAG, so each kind can be
     * cancelled on its own.
     */
    private static final String FINISH_TAG = TAG + "_Finish";
    private static final String GET_OIL_TAG = TAG + "_Get_Oil";

    /**
     * These request codes come back in onActivityResult to tell a station-name result from an
     * address result.
     */
    public final int REQUEST_STATION_NAME = 100, REQUEST_ADDRESS = 101;

    private TextView timeView, oilTypeView, stationNameView,
            addressView, deviationView, oilBeforeView, oilAfterView;
    private EditText amountInput, priceInput, totalPriceInput;

    private WDialog oilTypeDialog;
    private ListView oilTypeListView;
    private BaseListAdapter<String> oilTypeAdapter;
    private List<String> oilTypes;

    private List<OilStationName> stationNames;
    /**
     * loadingDialog is created lazily and covers the update and finish requests. progressDialog is
     * built in initViews with this activity as its dismiss listener.
     */
    private LoadingDialog loadingDialog, progressDialog;

    private HashMap<String, String> updateParams, getOilParams;

    private RefuelInfo refuelInfo;
    private Button completeButton;

    /**
     * When true, the next picker opening starts from the current clock instead of the last chosen
     * value. A cancel sets both flags back to true.
     */
    private boolean dateNeedsInit, timeNeedsInit;
    private int year, month, day;
    private Calendar calendar;
    private int hour, minute;

    private LinearLayout addressLayout;

    /**
     * initViews must run first because it loads refuelInfo. initData must run before
     * initOilTypeDialog because the dialog's adapter is built over the oilTypes list that initData
     * fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_modify);

        initViews();
        initData();
        initOilTypeDialog();
    }

    /**
     * Sends only the record's ID and IDC to the finish endpoint. It shows the server's message and
     * leaves the activity open.
     */
    protected void finishRefuel() {
        ensureLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ID", refuelInfo.getID());
        params.put("IDC", refuelInfo.getIDC());

        loadingDialog.show();
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getRefuelingFinishUrl(),
                RefuelInfoReturnData.class, FINISH_TAG, params, new ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String tag) {
                        // Dismissing here also fires the dismiss listener from
                        // ensureLoadingDialog, which cancels the TAG and FINISH_TAG requests.
                        loadingDialog.dismiss();
                        if (isSuccess && result instanceof RefuelInfoReturnData) {
                            RefuelInfoReturnData data = (RefuelInfoReturnData) result;
                            ToastUtils.showToast(OilModifyActivity.this, data.getMessage());
                        }
                    }
                });
    }

    /**
     * Only dismisses when the dialog exists and is showing, so calling it at any time does nothing
     * harmful.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called with each polled record. It writes the after value first and then the before value;
     * each setText fires the text watchers, which recompute the deviation.
     */
    protected void showRefuelInfo(RefuelInfo refuelInfo) {
        if (refuelInfo != null) {
            oilAfterView.setText(refuelInfo.getOil_after());
            oilBeforeView.setText(refuelInfo.getOil_ago());
            // The before level is parsed only to check that it is a number. Text that is not a
            // number, or null, throws and hides the button.
            try {
                Float.parseFloat(refuelInfo.getOil_ago());
                // The isButton flag is read from the record passed in the intent
                // (this.refuelInfo), not from the polled parameter. The button is shown only when
                // both the flag and a numeric before level allow it.
                if (completeButton.getVisibility() == View.GONE && this.refuelInfo.isButton()) {
                    findViewById(R.id.btn_complete).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                if (completeButton.getVisibility() == View.VISIBLE) {
                    findViewById(R.id.btn_complete).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs on each poll tick. The request is sent under GET_OIL_TAG with the extra false argument,
     * and only the first record of the returned list is used.
     */
    protected void refreshOil() {
        buildGetOilParams();
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getRefuelingUrl(),
                RefuelInfoReturnData.class, GET_OIL_TAG, getOilParams, false, new ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String tag) {
                        if (isSuccess) {
                            if (result instanceof RefuelInfoReturnData) {
                                RefuelInfoReturnData data = (RefuelInfoReturnData) result;
                                // A success only counts when the int result equals 1 and the list
                                // is non-empty. Any other answer leaves the display unchanged and
                                // polling keeps going.
                                if (1 == data.getResult() && handler != null) {
                                    if (data.getValue() != null && !data.getValue().isEmpty()) {
                                        RefuelInfo info = data.getValue().get(0);
                                        showRefuelInfo(info);
                                    }
                                }
                            }
                        } else {
                            // A failed request stops the polling for good. The next tick has
                            // already been posted by run() before this async callback arrives, and
                            // removeCallbacks drops that pending tick.
                            handler.removeCallbacks(pollRunnable);
                            ToastUtils.showToast(OilModifyActivity.this,
                                    getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Reuses a single map, cleared on each call, so stale keys never carry over between polls. The
     * only key is the record ID.
     */
    private HashMap<String, String> buildGetOilParams() {
        if (getOilParams == null) {
            getOilParams = new HashMap<String, String>();
        }
        getOilParams.clear();
        getOilParams.put("ID", refuelInfo.getID());
        return getOilParams;
    }

    /**
     * Builds the dropdown content: a list bound to stationNames that shows each station's name.
     */
    private View createHistoryView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_pop, null, false);
        ListView listView = (ListView) view.findViewById(R.id.history_list);
        stationAdapter = new BaseListAdapter<OilStationName>(this, stationNames,
                R.layout.item_oil_history) {

            @Override
            public void bindViewHolder(ViewHolder holder, final OilStationName item, final int position) {
                holder.setText(R.id.tv_history, item.getName());
            }
        };
        listView.setAdapter(stationAdapter);
        return view;
    }

    private PopupWindow historyPopup;
    private BaseListAdapter<OilStationName> stationAdapter;

    /**
     * Creates the popup once and reuses it. It is focusable and closes on outside touch.
     * togglePopup needs this to have run first.
     */
    private void createHistoryPopup() {
        if (historyPopup == null) {
            historyPopup = new PopupWindow(createHistoryView());
            historyPopup
                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_input_edit));
            historyPopup.setFocusable(true);
            historyPopup.setOutsideTouchable(true);
        }
    }

    /**
     * The Handler is created while the activity is constructed, so the poll runnable runs on the
     * main thread. That lets refreshOil and its callback touch views directly.
     */
    private Handler handler = new Handler();

    private void initData() {
        oilTypes = Arrays.asList(getResources().getStringArray(R.array.oil_list));
        dateNeedsInit = true;
        timeNeedsInit = true;

        // A zero delay still puts the first poll on a later turn of the message loop, after
        // onCreate has returned, so refuelInfo and the views are ready.
        handler.postDelayed(pollRunnable, 0l);
    }

    /**
     * pollCount counts ticks since creation and is never reset. Together with pollInterval in ms,
     * it gives the elapsed time the limit checks.
     */
    private int pollCount;
    private int pollInterval = 5000;

    // Refreshes the oil level every interval and stops after 30 minutes.
    Runnable pollRunnable = new Runnable() {
        public void run() {
            pollCount++;
            // The limit is 1,800,000 ms. With a 5000 ms interval, tick 360 gives 360 × 5000 =
            // 1,800,000 and stops, so ticks 1 to 359 each refresh.
            if (pollCount * pollInterval >= 30 * 60 * 1000) {
                handler.removeCallbacks(pollRunnable);
            } else {
                refreshOil();
                handler.postDelayed(this, pollInterval);
            }
        }
    };

    /**
     * Binds the views, loads the record, fills the form from it and wires up the listeners. The
     * watchers are added only after the initial setText calls, so the starting deviation comes
     * from the record rather than from a recalculation.
     */
    private void initViews() {
        timeView = (TextView) findViewById(R.id.tv_oil_time);
        oilTypeView = (TextView) findViewById(R.id.tv_oil_num);
        stationNameView = (TextView) findViewById(R.id.et_oil_name);
        amountInput = (EditText) findViewById(R.id.et_oil_amount);
        priceInput = (EditText) findViewById(R.id.et_oil_price);
        totalPriceInput = (EditText) findViewById(R.id.et_oil_total_price);
        addressView = (TextView) findViewById(R.id.et_oil_address);

        deviationView = (TextView) findViewById(R.id.et_oil_differ);

        addressLayout = (LinearLayout) findViewById(R.id.ll_oil_address);

        oilBeforeView = (TextView) findViewById(R.id.et_oil_before);
        oilAfterView = (TextView) findViewById(R.id.et_oil_after);
        completeButton = (Button) findViewById(R.id.btn_complete);

        // The intent must carry extras. If there is no "Refuel" entry, an empty RefuelInfo takes
        // its place, and its ID is what later requests send.
        Bundle extras = getIntent().getExtras();
        refuelInfo = (RefuelInfo) extras.getSerializable("Refuel");

        if (refuelInfo == null) {
            refuelInfo = new RefuelInfo();
        }

        timeView.setText(refuelInfo.getOil_Createdate());
        stationNameView.setText(refuelInfo.getFillingStation());
        amountInput.setText(refuelInfo.getOil_quantity());
        priceInput.setText(refuelInfo.getAmount());
        totalPriceInput.setText(refuelInfo.getTotal());
        oilTypeView.setText(refuelInfo.getOil());
        addressView.setText(refuelInfo.getAddress());
        oilBeforeView.setText(refuelInfo.getOil_ago());
        oilAfterView.setText(refuelInfo.getOil_after());
        // "--" is the placeholder for an unknown deviation. buildUpdateParams turns it back into
        // an empty string.
        if (!JalraRioDataUtil.isEmpty(refuelInfo.getDeviation())) {
            deviationView.setText(refuelInfo.getDeviation());
        } else {
            deviationView.setText("--");
        }

        findViewById(R.id.ll_oil_num).setOnClickListener(this);
        // btn_input is hidden, so on this screen a save can only start from the title3 text button
        // set up below.
        findViewById(R.id.btn_input).setVisibility(View.GONE);
        findViewById(R.id.ll_oil_name).setOnClickListener(this);
        findViewById(R.id.btn_complete).setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        // Any change to the amount, or to the before or after levels, recomputes the deviation, so
        // it always follows the fields currently shown.
        amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeviation();
            }
        });

        oilBeforeView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeviation();
            }
        });

        oilAfterView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeviation();
            }
        });

        // Its dismiss calls this activity's onDismiss, which cancels pending finish requests.
        progressDialog = new LoadingDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setDismissListener(this);

        TextView save_btn = (TextView) findViewById(R.id.title3);
        save_btn.setText(R.string.save);
        save_btn.setVisibility(View.VISIBLE);
        save_btn.setOnClickListener(this);

        // The English title is split over two lines with a line-spacing multiplier of 0.8 so that
        // it fits the title bar.
        if (AppUtils.isChinese(this)) {
            ((TextView) (findViewById(R.id.title1))).setText(R.string.oil_modify_title);
        } else {
            ((TextView) (findViewById(R.id.title1))).setLineSpacing(0f, 0.8f);
            ((TextView) (findViewById(R.id.title1))).setText("History of\nfuel charging");
        }
    }

    /**
     * Computes the deviation only when all three inputs are non-empty after trimming. Otherwise it
     * shows "--".
     */
    private void updateDeviation() {
        try {
            boolean b1 = !JalraRioDataUtil.isEmpty(amountInput.getText().toString().trim());
            boolean b2 = !JalraRioDataUtil.isEmpty(oilBeforeView.getText().toString().trim());
            boolean b3 = !JalraRioDataUtil.isEmpty(oilAfterView.getText().toString().trim());
            if (b1 && b2 && b3) {
                deviationView.setText(String.valueOf(calculateDeviation()));
            } else {
                deviationView.setText("--");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deviation is after minus before minus amount. For example, after 80, before 30 and amount 45
     * give 80 − 30 − 45 = 5.0.
     */
    private float calculateDeviation() {
        return Float.parseFloat(oilAfterView.getText().toString().trim())
                - Float.parseFloat(oilBeforeView.getText().toString().trim())
                - Float.parseFloat(amountInput.getText().toString().trim());
    }

    /**
     * Both network-bound actions, save and complete, check connectivity first and show the
     * no-network notice instead of sending.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        Intent intent = null;
        switch (viewId) {
            // The hidden input button and the title save button share one path: validate, then
            // submit.
            case R.id.btn_input:
            case R.id.title3:
                if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
                    AppUtils.showNoNetwork(this);
                } else {
                    validateAndSubmit();
                }
                break;
            case R.id.btn_complete:
                if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
                    AppUtils.showNoNetwork(this);
                } else {
                    finishRefuel();
                }
                break;
            case R.id.ll_oil_time:
                showDatePicker();
                break;
            case R.id.ll_oil_num:
                oilTypeDialog.show();
                break;
            // Both child screens get the current record. The value they return arrives in
            // onActivityResult under the matching request code.
            case R.id.ll_oil_name:
                intent = new Intent(this, OilStationNameInputActivity.class);
                intent.putExtra("Refuel", refuelInfo);
                startActivityForResult(intent, REQUEST_STATION_NAME);
                break;
            case R.id.ll_oil_address:
                intent = new Intent(this, OilStationAddressInputActivity.class);
                intent.putExtra("Refuel", refuelInfo);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    /**
     * Builds the parameters from the current form, then sends them under TAG while the loading
     * dialog is shown.
     */
    private void submitUpdate() {
        buildUpdateParams();
        ensureLoadingDialog();
        loadingDialog.show();

        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getRefuelingActionUrl(),
                Base.class, TAG, updateParams, new ResultCallback() {

                    @Override
                    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String tag) {
                        loadingDialog.dismiss();
                        if (isSuccess && result instanceof Base) {
                            Base base = (Base) result;
                            // The result here is compared as the string "1", unlike the int
                            // comparison in refreshOil. On success the caller gets RESULT_OK and
                            // the screen closes.
                            if ("1".equals(base.getResult())) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            // The server's message is shown whether or not the update succeeded.
                            ToastUtils.showToast(OilModifyActivity.this, base.getMessage());
                        }
                    }
                });
    }

    /**
     * True when Float.parseFloat accepts the text. Null or text that is not a number gives false.
     */
    private boolean isNumeric(String value) {
        boolean b = true;
        try {
            Float.parseFloat(value);
        } catch (Exception e) {
            b = false;
        }
        return b;
    }

    /**
     * Checks run in order and stop at the first failure, whose message is shown. The amount, price
     * and total may each be empty; when filled, each must be at most 10 characters, numeric and
     * within AppUtils.isWithinLimit, in that order.
     */
    private void validateAndSubmit() {
        int messageId = R.string.oil_modify_no_complete;
        boolean isValidate = false;

        // A time is required, and once parsed to milliseconds it must not be later than the
        // current time.
        if (JalraRioDataUtil.isEmpty(timeView.getText().toString().trim())) {
            messageId = R.string.oil_modify_no_time;
        } else if (JalraRioDataUtil.parseDateMinuteDash(timeView.getText().toString().trim()) > System
                .currentTimeMillis()) {
            messageId = R.string.can_not_bigger;
        } else if (amountInput.getText().toString().trim().length() > 10) {
            messageId = R.string.oil_modify_no_oil;
        } else if (!JalraRioDataUtil.isEmpty(amountInput.getText().toString().trim())
                && !isNumeric(amountInput.getText().toString().trim())) {
            // Each length check comes before its numeric check, so an 11-character number reports
            // the length message, not the format message.
            messageId = R.string.oil_modify_no_oil_numm;
        } else if (!JalraRioDataUtil.isEmpty(amountInput.getText().toString().trim())
                && !AppUtils.isWithinLimit(amountInput.getText().toString().trim())) {
            messageId = R.string.oil_modify_no_oil_num_limit;
        } else if (priceInput.getText().toString().trim().length() > 10) {
            messageId = R.string.oil_modify_no_per_price;
        } else if (!JalraRioDataUtil.isEmpty(priceInput.getText().toString().trim())
                && !isNumeric(priceInput.getText().toString().trim())) {
            messageId = R.string.oil_modify_no_per_price_num;
        } else if (!JalraRioDataUtil.isEmpty(priceInput.getText().toString().trim())
                && !AppUtils.isWithinLimit(priceInput.getText().toString().trim())) {
            messageId = R.string.oil_modify_no_per_price_num_limit;
        } else if (totalPriceInput.getText().toString().trim().length() > 10) {
            messageId = R.string.oil_modify_no_total_price;
        } else if (!JalraRioDataUtil.isEmpty(totalPriceInput.getText().toString().trim())
                && !isNumeric(totalPriceInput.getText().toString().trim())) {
            messageId = R.string.oil_modify_no_total_price_num;
        } else if (!JalraRioDataUtil.isEmpty(totalPriceInput.getText().toString().trim())
                && !AppUtils.isWithinLimit(totalPriceInput.getText().toString().trim())) {
            messageId = R.string.oil_modify_no_total_price_num_limit;
        } else {
            isValidate = true;
        }

        // An update is sent only when every check passed. Otherwise no request goes out and a
        // toast explains the first problem found.
        if (isValidate) {
            submitUpdate();
        } else {
            ToastUtils.showToast(mContext, messageId);
        }
    }

    /**
     * Creates the shared loading dialog once. From then on, every dismissal, whether by the user
     * or by a result callback, cancels the update and finish requests.
     */
    private void ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(TAG);
                    RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(FINISH_TAG);
                }
            });
        }
    }

    /**
     * Reuses one map cleared on each call and takes every value trimmed from the form. The ID
     * comes from the loaded record, and State is always "Update".
     */
    private HashMap<String, String> buildUpdateParams() {
        if (updateParams == null) {
            updateParams = new HashMap<String, String>();
        }
        updateParams.clear();
        updateParams.put("Oil_Createdate", timeView.getText().toString().trim());
        updateParams.put("FillingStation", stationNameView.getText().toString().trim());
        updateParams.put("Oil_quantity", amountInput.getText().toString().trim());
        updateParams.put("Amount", priceInput.getText().toString().trim());
        updateParams.put("Total", totalPriceInput.getText().toString().trim());
        updateParams.put("Oil", oilTypeView.getText().toString().trim());
        updateParams.put("Address", addressView.getText().toString().trim());
        // Sends an empty string in place of the "--" placeholder, so the server gets no deviation
        // when it cannot be computed.
        updateParams
                .put("Deviation",
                        deviationView.getText().toString().trim().equals("--") ? "" : deviationView
                                .getText().toString().trim());
        updateParams.put("ID", refuelInfo.getID());
        updateParams.put("State", "Update");
        return updateParams;
    }

    @SuppressWarnings("deprecation")
    private void togglePopup(View target) {
        if (historyPopup.isShowing()) {
            historyPopup.dismiss();
        } else {
            // The popup is sized to five times the target's height and to the same width as the
            // target.
            historyPopup.setHeight(target.getHeight() * 5);
            historyPopup.setWidth(target.getWidth());

            int[] xy = new int[2];
            target.getLocationOnScreen(xy);
            int height = AppUtils.getScreenHeight(this);
            // If the target's top is at least as far from the screen top as from the bottom, the
            // popup opens above it. Example: screen 1920, target at y 1200 and 100 high, so the
            // popup is 500 high; since 1200 ≥ 720 it is placed at y 700. Otherwise it drops down
            // below the target.
            if (Math.abs(xy[1]) >= Math.abs(height - xy[1])) {
                historyPopup.showAtLocation(target, Gravity.NO_GRAVITY, xy[0], xy[1]
                        - historyPopup.getHeight());
            } else {
                historyPopup.showAsDropDown(target, 0, 0);
            }
        }
    }

    /**
     * The first opening, or the first after a cancel, starts at today. Later openings reuse the
     * last date chosen.
     */
    private void showDatePicker() {
        if (dateNeedsInit) {
            dateNeedsInit = false;
            initDate();
        }

        DatePickerDialog dialog = new DatePickerDialog(this, this, year, month, day);
        dialog.show();
    }

    /**
     * Pads single digits with a leading zero, so 7 becomes "07" while 12 and a four-digit year
     * stay as they are.
     */
    private String twoDigit(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private void setDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    /**
     * Calendar.MONTH is zero-based, so January is stored as 0. onTimeSet adds 1 when formatting.
     */
    private void initDate() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
    }

    /**
     * Builds the oil-type chooser over the oilTypes resource list.
     */
    private void initOilTypeDialog() {
        oilTypeDialog = new WDialog(this);
        oilTypeDialog.setTitleText(getString(R.string.please_choice));
        oilTypeListView = oilTypeDialog.showListView();
        oilTypeAdapter = new BaseListAdapter<String>(this, oilTypes, R.layout.item_oil_list) {
            @Override
            public void bindViewHolder(ViewHolder holder, String item, int position) {
                // The tick is shown on the row whose text equals the oil type on screen at bind
                // time, so the current choice is marked each time the list is drawn.
                if (oilTypes.get(position).equals(oilTypeView.getText().toString())) {
                    holder.findView(R.id.icon_now_idc).setVisibility(View.VISIBLE);
                } else {
                    holder.findView(R.id.icon_now_idc).setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_oil_num, oilTypes.get(position));
            }
        };
        oilTypeListView.setAdapter(oilTypeAdapter);

        oilTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                oilTypeView.setText(oilTypes.get(position));
                oilTypeDialog.dismiss();
            }
        });

        // The -1 arguments are passed straight to WDialog for its negative button. The click only
        // closes the dialog.
        oilTypeDialog.setNegativeButton(-1, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                oilTypeDialog.dismiss();
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        setDate(year, monthOfYear, dayOfMonth);
        if (timeNeedsInit) {
            timeNeedsInit = false;
            initTime();
        }
        // The time picker starts at the current clock the first time, and afterwards at the last
        // time chosen.
        TimePickerDialog dialog = new TimePickerDialog(this, this, hour, minute, false);
        dialog.show();
    }

    private void initTime() {
        calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    @Override
    public void onDateCancle() {
        dateNeedsInit = true;
        timeNeedsInit = true;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        setTime(hourOfDay, minute);
        // Builds the "yyyy-MM-dd HH:mm" text that validateAndSubmit parses. For example, month
        // index 0, day 5, hour 7 and minute 3 give "-01-05 07:03" after the year.
        timeView.setText(twoDigit(year) + "-" + twoDigit(month + 1) + "-" + twoDigit(day) + " "
                + twoDigit(hourOfDay) + ":" + twoDigit(minute));
    }

    private void setTime(int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
    }

    @Override
    public void onTimeCancle() {
        onDateCancle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (oilTypeDialog != null) {
            if (oilTypeDialog.isShowing()) {
                oilTypeDialog.dismiss();
                oilTypeDialog = null;
            } else {
                oilTypeDialog = null;
            }
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        handler.removeCallbacks(pollRunnable);

        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(TAG);
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(FINISH_TAG);
        // This call cancels FINISH_TAG a second time, which has no further effect.
        onDismiss();
    }

    @Override
    public void onDismiss() {
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(FINISH_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_STATION_NAME) {
                stationNameView.setText(data.getStringExtra("name"));
            }
            if (requestCode == REQUEST_ADDRESS) {
                addressView.setText(data.getStringExtra("address"));
            }
        }
    }
}
