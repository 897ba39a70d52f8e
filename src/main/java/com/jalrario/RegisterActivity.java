/*
 * Drives a form for registering a vehicle device, editing its stored details or viewing them
 * read-only, with the mode taken from the launching intent. The form is filled from local tables
 * (provinces, cities, plates) and, outside register mode, from the saved RegisterInfo and UserInfo
 * rows. Car types and models are fetched on demand through HttpTask; replies go to dataHandler on
 * the UI thread, which parses them into CarOption lists for a picker dialog. Submitting validates
 * the fields, then runs a worker thread that chains a verify request, an optional firmware check,
 * the registration request, a login, and several follow-up requests. The worker reports progress
 * through progressHandler, and the result dialog finishes the activity with RESULT_OK only when
 * the last server reply set proceedAfterVerify.
 */
package com.jalrario;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.apn.MQTTService;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.VerifySNInfo;
import com.jalrario.bean.WInfo;
import com.jalrario.data.DatabaseHelper2;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.HttpTask;
import com.jalrario.service.SoftUpdateService;
import com.jalrario.service.TroubleService;
import com.jalrario.service.WService;
import com.jalrario.service.WinfoService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.PowerLock;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the click listener for buttons and date fields and the item-selected listener
 * for the province and city spinners, so both callbacks below route on the source view.
 */
@Deprecated
public class RegisterActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {
    private TextView vipCodeText;
    private EditText phoneEdit;
    private EditText nameEdit;
    private EditText carNumberEdit;
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner seriesSpinner;
    private Spinner genderSpinner;
    private TextView seriesText;
    private TextView modelText;
    private Button lastMaintainButton;
    private EditText macEdit;
    private EditText binverEdit;
    private EditText idcEdit;
    private EditText serialNumberEdit;
    private EditText devModelNameEdit;
    private TextView wxzText;
    private TextView consultantText;
    private TextView mtNameText;
    private TextView mtPhoneText;

    /**
     * The only editable mileage field; its text goes unchanged into the "lastMileage" post
     * parameter in register mode.
     */
    private EditText lastMileageEdit;

    ArrayAdapter<String> provinceAdapter;
    ArrayAdapter<String> cityAdapter;
    ArrayAdapter<String> seriesAdapter;
    ArrayAdapter<String> genderAdapter;

    private TextView lastMaintainTimeText;
    private TextView lastInsureTimeText;

    /**
     * Loaded once in initViews and played on the label of the first field that fails validation in
     * onClick.
     */
    Animation shakeAnimation;

    /**
     * Shared by all network steps. progressHandler shows, relabels and dismisses it, and onDestroy
     * dismisses it if still showing.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds the last insurance date picked, so reopening the picker starts on that date rather
     * than on today.
     */
    final Calendar insureCalendar = Calendar.getInstance();

    /**
     * Same role as insureCalendar, for the field with id reg_last_maintain_time.
     */
    final Calendar maintainCalendar = Calendar.getInstance();

    /**
     * Defaults to register mode when the intent carries no EXTRA_ACTION_TYPE. Later code branches
     * on it for request URLs, post parameters and result texts.
     */
    private int actionType = ACTION_REGISTER;

    public static final String EXTRA_SN = "intent_sn";
    public static final String EXTRA_PWD = "intent_pwd";
    public static final String EXTRA_ACTION_TYPE = "action_type";

    public static final int RESULT_FAILURE_CODE = 10;

    /**
     * Creation only inflates the layout and delegates all wiring and filling to initViews.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        initViews();
    }

    public static final int ACTION_REGISTER = 1;
    public static final int ACTION_MODIFY = 2;
    public static final int ACTION_BIND = 3;
    public static final int ACTION_VIEW = 4;

    /**
     * Binds views, fills the spinners, attaches listeners, builds the progress dialog, and then
     * configures the form for the mode read from the intent. Register mode needs an
     * EXTRA_VERIFY_INFO extra: its sn and pwd become the fields that later requests send.
     */
    private void initViews() {

        // mSnTv is inherited from BaseActivity; this form hides it.
        mSnTv.setVisibility(View.GONE);
        vipCodeText = (TextView) findViewById(R.id.vip_code);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        phoneEdit = (EditText) findViewById(R.id.phone_number);
        nameEdit = (EditText) findViewById(R.id.vip_name);
        carNumberEdit = (EditText) findViewById(R.id.car_number);

        provinceSpinner = (Spinner) findViewById(R.id.province);
        citySpinner = (Spinner) findViewById(R.id.city);
        seriesSpinner = (Spinner) findViewById(R.id.car_series);
        genderSpinner = (Spinner) findViewById(R.id.gender);
        seriesText = (TextView) findViewById(R.id.car_series1);
        modelText = (TextView) findViewById(R.id.car_models);

        lastMaintainButton = (Button) findViewById(R.id.last_maintain_date);

        macEdit = (EditText) findViewById(R.id.mac);
        binverEdit = (EditText) findViewById(R.id.binver);
        idcEdit = (EditText) findViewById(R.id.idc);
        serialNumberEdit = (EditText) findViewById(R.id.serialnumber);
        devModelNameEdit = (EditText) findViewById(R.id.devmodelname);
        wxzText = (TextView) findViewById(R.id.wxz);
        consultantText = (TextView) findViewById(R.id.consultant);
        mtNameText = (TextView) findViewById(R.id.mt_name);
        mtPhoneText = (TextView) findViewById(R.id.mt_phone);
        lastMaintainTimeText = (TextView) findViewById(R.id.reg_last_maintain_time);
        lastMileageEdit = (EditText) findViewById(R.id.reg_last_mileage);
        lastInsureTimeText = (TextView) findViewById(R.id.last_insure_time);


        // Province names come from the local database. Setting the adapter with this activity as
        // listener makes onItemSelected load the matching cities.
        provinceNames = DatabaseHelper2.getInstance(getApplicationContext())
                .getProvinces();
        provinceAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, provinceNames);
        provinceAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setOnItemSelectedListener(this);
        // City selections also go to onItemSelected, where they fill the plate prefix into the car
        // number field.
        citySpinner.setOnItemSelectedListener(this);

        // Plate prefixes fill seriesSpinner. fillDeviceInfo selects an entry by matching the
        // stored car type against this list.
        seriesNames = DatabaseHelper2.getInstance(getApplicationContext())
                .getCarPlates();
        seriesAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, seriesNames);
        seriesAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seriesSpinner.setAdapter(seriesAdapter);

        // Gender position 0 is sent as "1" and any other position as "0" by commitRegistration,
        // and fillDeviceInfo maps a stored "0" to position 1.
        String[] genders = getResources().getStringArray(R.array.reg_gender);
        genderAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, genders);
        genderAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);

        lastMaintainTimeText.setOnClickListener(this);
        lastInsureTimeText.setOnClickListener(this);


        seriesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the series label fetches car types from the server and opens a
                // single-choice picker on the reply.
                fetchCarTypes();
            }
        });

        modelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the model label needs a car type chosen first; fetchCarModels enforces
                // that.
                fetchCarModels();
            }
        });

        wxzText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Request code 100 ties the reply to the first branch of onActivityResult, which
                // stores the consultant fields later posted with the registration.
                Intent intent = new Intent(RegisterActivity.this, WxzLoginActivity.class);
                intent.putExtra("largeCustomers", AppConfig.getCustomerFlag());
                startActivityForResult(intent, 100);
            }
        });

        // Starts with today's date in dash form; the last_maintain_date click case splits this
        // text on "-".
        lastMaintainButton.setText(JalraRioDataUtil.formatDateDash(System.currentTimeMillis()));
        lastMaintainButton.setOnClickListener(this);

        findViewById(R.id.register).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        // Not cancellable, so the back key cannot dismiss it while a request runs.
        progressDialog = new ProgressDialog(RegisterActivity.this);
        progressDialog.setCancelable(false);
        // On cancel, clears submitting so the worker in commitRegistration stops at its next
        // check, and cancels any unfinished car type or model task.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                submitting = false;

                if (requestTask != null) {
                    if (requestTask.getStatus() != AsyncTask.Status.FINISHED) {
                        requestTask.cancel(true);
                    }
                }
            }
        });

        Intent intent = getIntent();
        // ACTION_BIND matches none of the branches below, so it gets the layout defaults with no
        // title or data changes.
        actionType = intent.getIntExtra(EXTRA_ACTION_TYPE, ACTION_REGISTER);

        if (actionType == ACTION_REGISTER) {
            ((TextView) findViewById(R.id.title1)).setText(R.string.reg_device);

            // verifyInfo stays set only in register mode. commitRegistration uses its presence to
            // choose the erpdata value, the firmware-check path and whether to store the customer
            // flag.
            verifyInfo = (VerifySNInfo) intent.getSerializableExtra(EXTRA_VERIFY_INFO);
            sn = verifyInfo.sn;
            pwd = verifyInfo.pwd;
            vipCodeText.setText(getString(R.string.reg_vip_code) + verifyInfo.sn);

            // The service panel is hidden in register and modify modes. In view mode
            // fillDeviceInfo hides it only when no maintenance name is stored.
            findViewById(R.id.panel_fw).setVisibility(View.GONE);

        } else if (actionType == ACTION_MODIFY) {  //用户信息修改
            ((TextView) findViewById(R.id.title1)).setText(R.string.modify_device_info);
            ((Button) findViewById(R.id.register))
                    .setText(R.string.modify);
            // Modify mode fills editable fields from the local records and hides both
            // last-maintenance inputs, so commitRegistration sends no lastMileage or lastMT.
            fillDeviceInfo(intent);
            findViewById(R.id.last_maintain_layout).setVisibility(View.GONE);
            findViewById(R.id.last_maintain_mile_layout).setVisibility(View.GONE);
            findViewById(R.id.panel_fw).setVisibility(View.GONE);

        } else if (actionType == ACTION_VIEW) {   //用户信息查看
            ((TextView) findViewById(R.id.title1)).setText(R.string.device_info);
            // View mode fills the same data, then disables every input. setReadOnlyMode calls
            // fillDeviceInfo itself.
            setReadOnlyMode(intent);
            findViewById(R.id.last_maintain_layout).setVisibility(View.GONE);
            findViewById(R.id.last_maintain_mile_layout).setVisibility(View.GONE);
        }

        // Places the caret after any prefilled name so typing appends to it.
        Spannable nameEditTxt = nameEdit.getText();
        if (nameEditTxt instanceof Spannable) {
            Selection.setSelection(nameEditTxt, nameEditTxt.length());
        }

        // Each tap on the phone field moves the caret to the end of its current text.
        phoneEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Spannable phoneEditTxt = phoneEdit.getText();
                if (phoneEditTxt instanceof Spannable) {
                    Selection.setSelection(phoneEditTxt, phoneEditTxt.length());
                }
            }
        });

        // Same caret handling for the car number, which may hold an auto-filled plate prefix.
        carNumberEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Spannable carNumberEditTxt = carNumberEdit.getText();
                if (carNumberEditTxt instanceof Spannable) {
                    Selection.setSelection(carNumberEditTxt, carNumberEditTxt.length());
                }
            }
        });
    }

    /**
     * Loads the record for the intent's SN, then the user row with the same idc, and copies both
     * into the form. When no RegisterInfo exists, only sn and pwd are set and the form stays
     * blank. A missing user row is replaced by an empty UserInfo, so name, consultant and date
     * fields read its defaults.
     */
    private void fillDeviceInfo(Intent intent) {
        sn = intent.getStringExtra(EXTRA_SN);
        pwd = intent.getStringExtra(EXTRA_PWD);

        RegisterInfo info = RegisterInfoDao.getInstance(JalraRioApp.getInstance()).findByAccount(sn);

        UserInfo dbuser = info == null ? null : UserInfoDao.getInstance(this).getUserByIdc(info.idc);
        if (dbuser == null)
            dbuser = new UserInfo();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (info != null) {
            // Setting the province below fires onItemSelected later. Clearing cityAutoFill keeps
            // the first city selection from overwriting the stored car number with a plate prefix.
            cityAutoFill = false;
            phoneEdit.setText(info.phone);
            nameEdit.setText(dbuser.name);
            vipCodeText.setText(getString(R.string.reg_vip_code) + sn);
            provinceSpinner.setSelection(findProvinceIndex(info.province));
            // The stored city cannot be selected yet because the city list depends on the
            // province. onItemSelected applies pendingCity after loading the cities, then clears
            // it.
            pendingCity = info.city;
            seriesSpinner.setSelection(findSeriesIndex(info.carType));
            seriesText.setText(info.carType);
            modelText.setText(info.carModel);
            carNumberEdit.setText(info.carNum);
            Spannable carNumberEditTxt = carNumberEdit.getText();
            if (carNumberEditTxt instanceof Spannable) {
                Selection.setSelection(carNumberEditTxt, carNumberEditTxt.length());
            }
            // Stored gender "0" selects position 1, and anything else (including empty) selects
            // position 0. This mirrors the mapping commitRegistration uses when posting.
            int gprodexIndex = !JalraRioDataUtil.isEmptyString(dbuser.gender) && dbuser.gender.equals("0") ? 1 : 0;
            genderSpinner.setSelection(gprodexIndex);

            // Rebuilds the current choices from stored data: display name and ID from
            // RegisterInfo, code from the user row. The type code's first character feeds the
            // firmware check, and the IDs are posted, so editing without reopening the pickers
            // still submits valid values.
            selectedCarType = new CarOption(info.carType, dbuser.carType, info.carTypeID);
            selectedCarModel = new CarOption(info.carModel, dbuser.carModel, info.carModelID);

            if (actionType == ACTION_VIEW && dbuser != null) {
                // A MAC starting with "00000" is shown as the "no MAC bound" text instead of the
                // raw value.
                macEdit.setText(!JalraRioDataUtil.isEmptyString(dbuser.mac) && dbuser.mac.startsWith("00000")
                        ? getResources().getString(R.string.nomacbind) : dbuser.mac);
                // The firmware version is kept in default preferences under a key suffixed with
                // the device idc. An empty string is shown when none was saved.
                binverEdit.setText(preferences.getString("key_firmware_version_" + dbuser.idc, ""));
                idcEdit.setText(dbuser == null ? "" : dbuser.idc);
                serialNumberEdit.setText(dbuser == null ? "" : dbuser.serialNum);
                devModelNameEdit.setText(dbuser == null ? "" : dbuser.devModeName);
            }

            // With no stored latest maintenance date, the button shows today in dash form.
            if (JalraRioDataUtil.isEmptyString(info.LatestMT)) {
                lastMaintainButton.setText(JalraRioDataUtil.formatDateDash(System.currentTimeMillis()));
            } else
                lastMaintainButton.setText(info.LatestMT);

            wxzText.setText(dbuser.wxzName);
            mtNameText.setText(dbuser.mt_name);
            // The phone falls back to the service telephone when the consultant phone is empty.
            mtPhoneText.setText(JalraRioDataUtil.isEmptyString(dbuser.conPhone)
                    ? dbuser.serviceTele : dbuser.conPhone);
            consultantText.setText(dbuser.conPhone);
            if (JalraRioDataUtil.isEmptyString(dbuser.mt_name))
                findViewById(R.id.panel_fw).setVisibility(View.GONE);
            lastMaintainTimeText.setText(dbuser.lastMaintainTime);
            lastMileageEdit.setText(dbuser.lastMaintainMileage);
            lastInsureTimeText.setText(dbuser.lastInsureTime);
        }
    }

    /**
     * Reveals the device detail panels, fills the form, then disables each input. Fill comes
     * before disable, and the register button is hidden so nothing can be submitted from this
     * mode.
     */
    private void setReadOnlyMode(Intent intent) {

        findViewById(R.id.register).setVisibility(View.GONE);
        findViewById(R.id.panel_mac).setVisibility(View.VISIBLE);
        findViewById(R.id.panel_binver).setVisibility(View.VISIBLE);
        findViewById(R.id.panel_idc).setVisibility(View.VISIBLE);
        findViewById(R.id.panel_serialnumber).setVisibility(View.VISIBLE);
        findViewById(R.id.panel_devmodel).setVisibility(View.VISIBLE);
        fillDeviceInfo(intent);

        phoneEdit.setEnabled(false);
        phoneEdit.setFocusable(false);
        phoneEdit.setFocusableInTouchMode(false);

        nameEdit.setEnabled(false);
        nameEdit.setFocusable(false);
        nameEdit.setFocusableInTouchMode(false);

        provinceSpinner.setEnabled(false);
        citySpinner.setEnabled(false);
        seriesSpinner.setEnabled(false);

        seriesText.setEnabled(false);
        seriesText.setFocusable(false);
        seriesText.setFocusableInTouchMode(false);

        modelText.setEnabled(false);
        modelText.setFocusable(false);
        modelText.setFocusableInTouchMode(false);

        carNumberEdit.setEnabled(false);
        carNumberEdit.setFocusable(false);
        carNumberEdit.setFocusableInTouchMode(false);

        lastMaintainButton.setEnabled(false);

        macEdit.setEnabled(false);
        macEdit.setFocusable(false);
        macEdit.setFocusableInTouchMode(false);

        binverEdit.setEnabled(false);
        binverEdit.setFocusable(false);
        binverEdit.setFocusableInTouchMode(false);

        idcEdit.setEnabled(false);
        idcEdit.setFocusable(false);
        idcEdit.setFocusableInTouchMode(false);

        serialNumberEdit.setEnabled(false);
        serialNumberEdit.setFocusable(false);
        serialNumberEdit.setFocusableInTouchMode(false);

        devModelNameEdit.setEnabled(false);
        devModelNameEdit.setFocusable(false);
        devModelNameEdit.setFocusableInTouchMode(false);

        wxzText.setEnabled(false);
        wxzText.setFocusable(false);
        wxzText.setFocusableInTouchMode(false);

        consultantText.setEnabled(false);
        consultantText.setFocusable(false);
        consultantText.setFocusableInTouchMode(false);

        mtNameText.setEnabled(false);
        mtNameText.setFocusable(false);
        mtNameText.setFocusableInTouchMode(false);

        mtPhoneText.setEnabled(false);
        mtPhoneText.setFocusable(false);
        mtPhoneText.setFocusableInTouchMode(false);

        genderSpinner.setEnabled(false);
        genderSpinner.setFocusable(false);
        genderSpinner.setFocusableInTouchMode(false);

        lastInsureTimeText.setEnabled(false);
        lastInsureTimeText.setFocusable(false);
        lastInsureTimeText.setFocusableInTouchMode(false);


        lastMileageEdit.setEnabled(false);
        lastMileageEdit.setFocusable(false);
        lastMileageEdit.setFocusableInTouchMode(false);


        lastMaintainTimeText.setEnabled(false);
        lastMaintainTimeText.setFocusable(false);
        lastMaintainTimeText.setFocusableInTouchMode(false);

    }

    /**
     * The car type or model fetch in flight, kept so the progress dialog's cancel listener can
     * stop it.
     */
    private HttpTask requestTask;

    /**
     * Parsed reply of the car type request, or null before the first fetch.
     */
    private CarOption[] carTypes = null;
    private CarOption selectedCarType = null;

    /**
     * Cached models for the current car type. It is cleared when a different type is picked,
     * forcing a new fetch.
     */
    private CarOption[] carModels = null;
    private CarOption selectedCarModel = null;

    /**
     * Lists carTypes by name and preselects the entry whose typeId equals the current choice, or
     * index 0 when nothing matches. The method assumes carTypes is already non-null, which
     * dataHandler guarantees before calling it.
     */
    private void showCarTypePicker() {
        String[] types = new String[carTypes.length];
        int def = 0;

        for (int i = 0; i < types.length; ++i) {
            types[i] = carTypes[i].name;

            if (selectedCarType != null && selectedCarType.typeId != null)
                if (selectedCarType.typeId.equals(carTypes[i].typeId))
                    def = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Choosing a type clears the model text, the cached models and the chosen model, because
        // models belong to one type. The next model tap then refetches.
        builder.setSingleChoiceItems(types, def, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                selectedCarType = carTypes[item];
                seriesText.setText(carTypes[item].name);
                modelText.setText("");
                carModels = null;
                selectedCarModel = null;
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(net.simonvt.datepicker.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Same picker pattern for carModels. Choosing a model touches only the model fields.
     */
    private void showCarModelPicker() {
        String[] models = new String[carModels.length];
        int def = 0;

        for (int i = 0; i < models.length; ++i) {
            models[i] = carModels[i].name;

            if (selectedCarModel != null && selectedCarModel.typeId != null)
                if (selectedCarModel.typeId.equals(carModels[i].typeId))
                    def = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(models, def, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                selectedCarModel = carModels[item];
                modelText.setText(carModels[item].name);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(net.simonvt.datepicker.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Runs on the UI thread and parses HttpTask replies. what 0 carries car types and what 1
     * carries models for the chosen type. A success reply starts with "1" followed by a JSON-like
     * list of "name&code&typeId" strings.
     */
    Handler dataHandler = new Handler() {
        public void handleMessage(Message msg) {
            String data = (String) msg.obj;

            if (msg.what == 0) {  //获取车型
                if (data == null)
                    ToastUtils.show(RegisterActivity.this, getString(R.string.require_cartypes_error));
                else if (data.startsWith("[\"-3\"]"))
                    ToastUtils.show(RegisterActivity.this, getString(R.string.require_cartypes_snerror));
                else if (!data.startsWith("1"))
                    ToastUtils.show(RegisterActivity.this, getString(R.string.require_cartypes_error));
                else {
                    try {
                        ArrayList<CarOption> types = new ArrayList<CarOption>();

                        // Worked example: 1["A&x&7","B&y&8"] loses "1[" and "]", splits on commas
                        // into "A&x&7" and "B&y&8", and drops the quotes. Each item then becomes a
                        // CarOption with name, code and typeId.
                        String listString = data.replace("1[", "").replace("]", "");
                        String[] items = listString.split("\\,");
                        for (String item : items)
                            types.add(new CarOption(item.replace("\"", "")));

                        carTypes = types.toArray(new CarOption[types.size()]);
                    } catch (Exception e1) {
                        // An item with fewer than three &-separated fields throws inside the
                        // CarOption constructor. That lands here: the toast is shown and the
                        // previous carTypes value is kept.
                        ToastUtils.show(RegisterActivity.this, getString(R.string.require_cartypes_error));
                        return;
                    }

                    showCarTypePicker();
                }
            } else if (msg.what == 1) {   //获取车型相应型号
                // Models have no separate SN error code; any reply not starting with "1" gets the
                // same error toast.
                if (data == null || !data.startsWith("1"))
                    ToastUtils.show(RegisterActivity.this, getString(R.string.require_carmodels_error));
                else {
                    try {
                        ArrayList<CarOption> models = new ArrayList<CarOption>();

                        // Same stripping and splitting as the car type branch. Here the data
                        // variable is overwritten rather than copied.
                        data = data.replace("1[", "").replace("]", "");
                        String[] items = data.split("\\,");
                        for (String item : items)
                            models.add(new CarOption(item.replace("\"", "")));

                        carModels = models.toArray(new CarOption[models.size()]);

                    } catch (Exception e) {
                        ToastUtils.show(RegisterActivity.this, getString(R.string.require_carmodels_error));
                        return;
                    }

                    showCarModelPicker();
                }
            }
        }
    };

    /**
     * Created with the default looper of the thread that builds the activity, so the worker thread
     * in commitRegistration can send it UI updates. Codes: 0 and 100 set the text and show, 1 only
     * relabels, 2 dismisses and opens the result dialog, 101 dismisses.
     */
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Any message first ensures the dialog is visible. For code 101 the branch below then
            // dismisses it again.
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
            if (msg.what == 0) {
                progressDialog.setMessage((String) msg.obj);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else if (msg.what == 1) {
                progressDialog.setMessage((String) msg.obj);
            } else if (msg.what == 2) {
                progressDialog.dismiss();
                showResultDialog((String) msg.obj);
            } else if (msg.what == 100) {
                progressDialog.setMessage((String) msg.obj);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else if (msg.what == 101) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Reuses cached models when present. Otherwise it posts the chosen type's ID as "carx" and
     * hands a successful reply to dataHandler as what 1.
     */
    private void fetchCarModels() {
        if (selectedCarType == null) {
            ToastUtils.show(RegisterActivity.this, getString(R.string.require_carmodels_mustselectcartypefirstly));
            return;
        }

        if (carModels != null) {
            showCarModelPicker();
            return;
        }

        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("carx", selectedCarType.typeId);

        requestTask = new HttpTask(RegisterActivity.this, new HttpTask.Callback() {

            @Override
            public void onFailure(Object message) {
                // Failure and success both send 101 first, so the progress dialog closes before
                // the toast or the picker appears.
                progressHandler.sendEmptyMessage(101);
                ToastUtils.show(RegisterActivity.this, getString(R.string.require_carmodels_error));
            }

            @Override
            public void onSuccess(Object data) {
                progressHandler.sendEmptyMessage(101);
                // Passes the raw reply to dataHandler, which does the parsing and error checks on
                // the UI thread.
                Message msg = dataHandler.obtainMessage();
                msg.what = 1;
                msg.obj = data;
                dataHandler.sendMessage(msg);
            }

            @Override
            public void onStart() {
                Message msg = progressHandler.obtainMessage();
                msg.what = 100;
                msg.obj = getString(R.string.require_carmodels);
                progressHandler.sendMessage(msg);
            }

            @Override
            public void onCancel2() {
                progressHandler.sendEmptyMessage(101);
            }
        }, AppConfig.getCarModelUrl(), postParams);

        requestTask.execute((Void) null);
    }

    /**
     * Parallel to the spinner adapters. The find*Index helpers search these arrays to turn stored
     * names into positions.
     */
    private String[] seriesNames = null;
    private String[] provinceNames = null;
    private String[] cityNames = null;
    private String pendingCity = null;

    /**
     * Filled only by onActivityResult with request code 100. commitRegistration posts the number,
     * account and ID, sending empty strings when unset.
     */
    private String consultantNumber = null;
    private String consultantName = null;
    private String consultantAccount = null;
    private String consultantPassword = null;
    private String consultantPhone = null;
    private String consultantId = null;

    /**
     * True by default, so every city selection fills the car number with that city's plate prefix.
     * fillDeviceInfo clears it for one selection only.
     */
    private boolean cityAutoFill = true;

    /**
     * Needs a non-blank SN. Register mode adds the product model from verifyInfo and uses the
     * first car-type URL, while other modes use the other URL. The reply is passed to dataHandler
     * as what 0.
     */
    private void fetchCarTypes() {
        final String vSn = sn;
        if (vSn.trim().length() == 0) {
            ToastUtils.show(RegisterActivity.this, getString(R.string.require_cartypes_nosn));
            return;
        }

        final Context context = RegisterActivity.this;

        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("sn", vSn);
        if (actionType == ACTION_REGISTER)
            postParams.put("productM", verifyInfo.productm);

        requestTask = new HttpTask(context, new HttpTask.Callback() {

            @Override
            public void onFailure(Object message) {
                progressHandler.sendEmptyMessage(101);
                ToastUtils.show(RegisterActivity.this, getString(R.string.require_cartypes_error));
            }

            @Override
            public void onSuccess(Object data) {
                progressHandler.sendEmptyMessage(101);
                Message msg = dataHandler.obtainMessage();
                msg.what = 0;
                msg.obj = data;
                dataHandler.sendMessage(msg);
            }

            @Override
            public void onStart() {
                Message msg = progressHandler.obtainMessage();
                msg.what = 100;
                msg.obj = getString(R.string.require_cartypes);
                progressHandler.sendMessage(msg);

            }

            @Override
            public void onCancel2() {
                progressHandler.sendEmptyMessage(101);

            }

        }, actionType == ACTION_REGISTER ? (AppConfig.getCarType1Url()) : AppConfig.getCarTypeUrl(), postParams);

        requestTask.execute((Void) null);
    }

    /**
     * Linear search that falls back to index 0 when the name is absent, so unknown stored values
     * select the first entry rather than failing.
     */
    private int findSeriesIndex(String series) {
        for (int i = 0, N = seriesNames.length; i < N; ++i)
            if (series.equals(seriesNames[i]))
                return i;

        return 0;
    }

    /**
     * Same fallback to 0 for provinces.
     */
    private int findProvinceIndex(String series) {
        for (int i = 0, N = provinceNames.length; i < N; ++i)
            if (series.equals(provinceNames[i]))
                return i;

        return 0;
    }

    /**
     * Same fallback to 0. It searches cityNames, which only holds data after a province selection
     * has loaded it.
     */
    private int findCityIndex(String series) {
        for (int i = 0, N = cityNames.length; i < N; ++i)
            if (series.equals(cityNames[i]))
                return i;

        return 0;
    }

    /**
     * A province change reloads the city list and replaces the city adapter, which in turn fires a
     * city selection. A city selection writes the plate prefix for the chosen province and city
     * into the car number, unless cityAutoFill was cleared for this one event.
     */
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        if (parent == provinceSpinner) {
            cityNames = DatabaseHelper2.getInstance(getApplicationContext()).getCities(
                    provinceSpinner.getSelectedItem().toString());
            cityAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, cityNames);
            cityAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            citySpinner.setAdapter(cityAdapter);

            // Applies the stored city once after the list it belongs to is loaded; clearing it
            // lets later province changes start at the first city.
            if (pendingCity != null) {
                citySpinner.setSelection(findCityIndex(pendingCity));
                pendingCity = null;
            }
        }

        if (parent == citySpinner) {
            if (cityAutoFill == true) {
                carNumberEdit.setText(DatabaseHelper2.getInstance(
                        getApplicationContext()).getCityNum(provinceSpinner.getSelectedItem().toString(),
                        citySpinner.getSelectedItem().toString()));

                Spannable carNumberEditTxt = carNumberEdit.getText();
                if (carNumberEditTxt instanceof Spannable) {
                    Selection.setSelection(carNumberEditTxt, carNumberEditTxt.length());
                }
            } else {
                // Re-arms auto-fill after the one skipped selection, so later city changes by the
                // user update the plate again.
                cityAutoFill = true;
            }
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Routes cancel, submit and date taps. Cancel returns result code 0 without data.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel: {
                setResult(0);
                finish();
                break;
            }
            case R.id.register: {
                String nameString = nameEdit.getText().toString();
                String phoneString = phoneEdit.getText().toString();
                String carNumberString = carNumberEdit.getText().toString();

                String carSeries = seriesText.getText().toString();
                String carModels = modelText.getText().toString();

                String lastInsureString = lastInsureTimeText.getText().toString();
                String lastMaintainString = lastMaintainTimeText.getText().toString();
                String lastMilegeageString = lastMileageEdit.getText().toString();
                // Checks run in order and stop at the first failure, which shakes that field's
                // label and picks the toast text. errorRes keeps its default only if no branch
                // matches, which cannot happen when noError stays false.
                boolean noError = false;
                int errorRes = R.string.reg_info_lose;
                if (JalraRioDataUtil.isEmptyString(nameString)) {
                    findViewById(R.id.name).startAnimation(shakeAnimation);
                    errorRes = R.string.reg_no_name;
                } else if (JalraRioDataUtil.isEmptyString(phoneString) || !isPhoneValid(phoneString)) {
                    findViewById(R.id.phone).startAnimation(shakeAnimation);
                    errorRes = R.string.reg_no_phone;
                } else if (JalraRioDataUtil.isEmptyString(carSeries)) {
                    findViewById(R.id.series).startAnimation(shakeAnimation);
                    errorRes = R.string.reg_no_series;
                } else if (JalraRioDataUtil.isEmptyString(carModels)) {
                    findViewById(R.id.models).startAnimation(shakeAnimation);
                    errorRes = R.string.reg_no_models;
                } else if (JalraRioDataUtil.isEmptyString(carNumberString) || carNumberString.length() < 5 || carNumberString.length() > 10) {
                    findViewById(R.id.number).startAnimation(shakeAnimation);
                    errorRes = R.string.reg_no_number;
                } else if (actionType == ACTION_REGISTER && (JalraRioDataUtil.isEmptyString(lastMaintainString))) {
                    findViewById(R.id.mt_time).startAnimation(shakeAnimation);
                    errorRes = R.string.reg_no_mt_time;
                } else if (actionType == ACTION_REGISTER && (JalraRioDataUtil.parseDateWithPattern(lastMaintainString, "yyyy/MM/dd") > System.currentTimeMillis())) {
                    findViewById(R.id.mt_time).startAnimation(shakeAnimation);
                    errorRes = R.string.reg_mt_time_limit;
                }
                else
                    noError = true;

                if (noError) {
                    commitRegistration();
                } else {
                    ToastUtils.showRes(mContext, errorRes);
                }
                break;
            }
            case R.id.reg_last_maintain_time:
            case R.id.last_insure_time: {
                // Both text date fields share pickDate, which keys its calendar and listener off
                // the view ID.
                pickDate((TextView) v);
                break;
            }
            case R.id.last_maintain_date: {

                // month is kept 1-based here; the picker gets month - 1
                int year, month, day;
                Calendar calendar = Calendar.getInstance();
                if (JalraRioDataUtil.isEmptyString(lastMaintainButton.getText().toString())) {
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    // Reads a dash-separated date, as written in initViews or fillDeviceInfo.
                    // After a pick, the listener below writes slashes, so a later split yields one
                    // piece and the picker opens on today.
                    String[] strings = lastMaintainButton.getText().toString().split("-");
                    if (3 == strings.length) {
                        year = Integer.parseInt(strings[0]);
                        month = Integer.parseInt(strings[1]);
                        day = Integer.parseInt(strings[2]);
                    } else {
                        year = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH) + 1;
                        day = calendar.get(Calendar.DAY_OF_MONTH);
                    }

                }
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfYear) {
                        lastMaintainButton.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfYear);
                    }
                }, year, month - 1, day);
                dialog.show();
                break;
            }
        }
    }

    /**
     * Opens a date picker starting on the field's stored calendar. On confirm, it stores the date
     * back and writes year/month/day with a 1-based month and no zero padding.
     */
    public void pickDate(TextView text) {
        if (text == null) {
            return;
        }

        Calendar calendar;
        switch (text.getId()) {
            case R.id.reg_last_maintain_time:
                calendar = maintainCalendar;
                break;
            case R.id.last_insure_time:
                calendar = insureCalendar;
                break;
            default:
                calendar = Calendar.getInstance();
                break;
        }

        final TextView textView = text;
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfYear) {
                switch (textView.getId()) {
                    case R.id.reg_last_maintain_time:
                        maintainCalendar.set(year, monthOfYear, dayOfYear);
                        textView.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfYear);
                        break;
                    case R.id.last_insure_time:
                        insureCalendar.set(year, monthOfYear, dayOfYear);
                        textView.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfYear);
                        break;
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Needs more than 8 characters. When the device locale's country is CN, it also needs exactly
     * 11 characters starting with "1". Each failing path shows a toast. For example, a 10-digit
     * number passes outside CN but fails under CN.
     */
    private boolean isPhoneValid(String phone) {
        boolean valid = false;
        if (phone != null && phone.length() > 8) {
            if (getResources().getConfiguration().locale.getCountry()
                    .equals("CN") && (phone.length() != 11 || !phone.startsWith("1"))) {
                ToastUtils.show(RegisterActivity.this, getString(R.string.register_feedback_paramerror_phone));
            } else {
                valid = true;
            }
        } else {
            ToastUtils.show(RegisterActivity.this, getString(R.string.register_feedback_paramerror_phone));
        }

        return valid;
    }

    /**
     * Key for the VerifySNInfo extra that register mode requires.
     */
    public static final String EXTRA_VERIFY_INFO = "intent_verify";

    private VerifySNInfo verifyInfo = null;

    /**
     * Account credentials sent with the verify, registration and login requests.
     */
    private String sn;
    private String pwd;
    /**
     * Filled from a successful server reply by handleServerReply. hwCode and binVersion must both
     * be non-empty for the firmware check to run.
     */
    private String hwCode = null;
    private String binVersion = null;
    private String binName = null;
    private String ssData = null;
    /**
     * Set by handleServerReply when a reply allows moving on. The worker checks it after each
     * reply, and the result dialog finishes the activity only when it is still true.
     */
    boolean proceedAfterVerify = false;
    /**
     * Written by the UI thread on cancel and by the worker on start, so it is volatile for
     * cross-thread visibility.
     */
    private volatile boolean submitting = false;

    /**
     * A server list item or a stored choice. name is shown and posted for the OBD image, typeId is
     * posted as the car type or model, and the first character of code is passed as a byte to the
     * firmware calls.
     */
    private class CarOption {
        public String name;
        public String code;
        public String typeId;

        /**
         * Expects "name&code&typeId". Fewer than three fields throw
         * ArrayIndexOutOfBoundsException, which dataHandler catches.
         */
        public CarOption(String info) {
            String[] fields = info.split("\\&");
            this.name = fields[0];
            this.code = fields[1];
            this.typeId = fields[2];
        }

        public CarOption(String name, String code, String typeId) {
            this.name = name;
            this.code = code;
            this.typeId = typeId;
        }
    }

    /**
     * Maps the first field of a reply array to a text and sets proceedAfterVerify only for the
     * success code of the current mode. Order matters: "-10" is tested before "-1" because it
     * contains it, and the negative codes are tested before bare "0", "2", "3" and "1" for the
     * same reason. If the reply does not split, the raw message is returned.
     */
    private String handleServerReply(String message) {
        proceedAfterVerify = false;
        String[] field = JalraRioDataUtil.splitJsonArray(message);
        if (field != null) {
            if (field[0].contains("-10")) {
                message = getResources().getString(R.string.register_feedback_10_);
            } else if (field[0].contains("-1")) {
                message = getResources().getString(R.string.register_feedback_1_);
            } else if (field[0].contains("-2")) {
                message = getResources().getString(R.string.register_feedback_2_);
            } else if (field[0].contains("-3")) {
                message = getResources().getString(R.string.register_feedback_3_);
            } else if (field[0].contains("-4")) {
                message = getResources().getString(R.string.register_feedback_4_);
            } else if (field[0].contains("-5")) {
                message = getResources().getString(R.string.register_feedback_5_);
            } else if (field[0].contains("-6")) {
                message = getResources().getString(R.string.register_feedback_6_);
            } else if (field[0].contains("0")) {
                message = getResources().getString(R.string.register_feedback_0);
            } else if (field[0].contains("2")) {
                message = getResources().getString(R.string.register_feedback_2);
            } else if (field[0].contains("3")) {
                // Code 3 succeeds only in modify mode. It keeps the firmware name and version from
                // fields 2 and 3, and the hardware code and setting data when the array is long
                // enough.
                if (actionType == ACTION_MODIFY) {
                    binName = field[2];
                    binVersion = field[3];
                    hwCode = field.length > 7 ? field[7] : "";
                    ssData = field.length > 9 ? field[9] : "";
                    proceedAfterVerify = true;
                    message = getResources().getString(R.string.register_feedback_3);
                } else {
                    message = getResources().getString(R.string.register_feedback_4_);
                }
            } else if (field[0].contains("1")) {
                // Code 1 is the register-mode success. In modify mode it yields the "no SN"
                // message and does not proceed.
                if (actionType == ACTION_MODIFY) {
                    message = getResources().getString(R.string.no_upload_message_nosn);
                } else {
                    binName = field[2];
                    binVersion = field[3];
                    hwCode = field.length > 7 ? field[7] : "";
                    ssData = field.length > 9 ? field[9] : "";
                    proceedAfterVerify = true;
                    message = getResources().getString(R.string.register_feedback_1);
                }
            } else {
                message = getResources().getString(R.string.register_feedback_2_);
            }
        }

        return message;
    }

    /**
     * Stores the given text as an unread item with typeID -1 for the account, then broadcasts a
     * database-changed intent so listeners can reload. Returns the stored WInfo.
     */
    public static WInfo saveWelcomeMessage(Context context, String message, String account) {
        WInfo winfo = new WInfo();
        winfo.timestamp = System.currentTimeMillis();
        winfo.typeID = -1;
        winfo.account = account;
        winfo.title = context.getString(R.string.welcome_title);
        winfo.detail = message;
        winfo.date = JalraRioDataUtil.formatDateSlash(System.currentTimeMillis());
        winfo.flag = 0;

        InfoDao.getInstance(context).insert(winfo);

        context.sendBroadcast(new Intent("com.jalrario.database.changed"));

        return winfo;
    }

    /**
     * Like saveWelcomeMessage but with no account. The image URL goes in the title field and the
     * detail is the formatted car type and model text.
     */
    public static void saveRegisterMessage(Context context, String carType, String carModel, String imgUrl) {

        WInfo winfo = new WInfo();
        winfo.timestamp = System.currentTimeMillis();
        winfo.typeID = -1;
        winfo.title = imgUrl;
        winfo.detail = String.format(context.getString(R.string.register_winfo_title), carType, carModel);
        winfo.date = JalraRioDataUtil.formatDateSlash(System.currentTimeMillis());
        winfo.flag = 0;

        InfoDao.getInstance(context).insert(winfo);
        context.sendBroadcast(new Intent("com.jalrario.database.changed"));
    }

    /**
     * The OK button only closes the dialog. The dismiss listener finishes with RESULT_OK and the
     * SN only when the last reply set proceedAfterVerify, so failures leave the form open for
     * another try.
     */
    private void showResultDialog(String message) {
        WDialog dialog = new WDialog(RegisterActivity.this);
        dialog.setTitle(R.string.delete_title);
        dialog.setMessageText(message);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (proceedAfterVerify) {
                    String tempSn = sn;
                    Intent intent = new Intent();
                    intent.putExtra("sn", tempSn);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Without a network it shows a dialog and returns before any thread starts. Otherwise one
     * worker thread runs every request in sequence while holding a PowerLock, which the finally
     * block releases on every exit.
     */
    public void commitRegistration() {
        if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                submitting = true;
                final Context context = RegisterActivity.this;
                PowerLock lock = new PowerLock(context, true, true);
                try {
                    // Code 0 shows the progress dialog with the verify text; later steps relabel
                    // it with code 1.
                    progressHandler.sendMessage(progressHandler.obtainMessage(0, context.getString(R.string.register_commit_verify)));

                    String phoneString = phoneEdit.getText().toString();
                    String nameString = nameEdit.getText().toString();
                    String carNumberString = carNumberEdit.getText().toString();
                    String provinceString = provinceSpinner.getSelectedItem().toString();
                    String cityString = citySpinner.getSelectedItem().toString();
                    String lastMaintainString = lastMaintainTimeText.getText().toString();
                    String lastMilegeageString = lastMileageEdit.getText().toString();
                    // Spinner position 0 maps to "1" and any other position to "0", the inverse of
                    // the mapping in fillDeviceInfo.
                    String genderString = genderSpinner.getSelectedItemPosition() == 0 ? "1" : "0";
                    String lastInsureString = lastInsureTimeText.getText().toString();

                    HashMap<String, String> postParams = new HashMap<String, String>();
                    postParams.put("tel", phoneString);
                    postParams.put("customerName", nameString);
                    postParams.put("sn", sn);
                    postParams.put("pwd", pwd);
                    postParams.put("Province", provinceString);
                    postParams.put("City", cityString);
                    // Both selections must be set by this point; the onClick validation checks
                    // only that their labels are non-empty.
                    postParams.put("carType", selectedCarType.typeId);
                    postParams.put("carModel", selectedCarModel.typeId);
                    postParams.put("carNum", carNumberString);
                    // The same map is posted to both the verify and registration URLs, so it must
                    // not be cleared before the second request.
                    postParams.put("regMode", actionType == ACTION_MODIFY ? "1" : "0");
                    // Only register mode has verifyInfo, so other modes send an empty erpdata.
                    postParams.put("erpdata", verifyInfo != null ? verifyInfo.pas : "");
                    postParams.put("largeCustomers", AppConfig.getCustomerFlag());
                    postParams.put("idsid", JalraRioDataUtil.isEmptyString(consultantNumber) ? "" : consultantNumber);
                    postParams.put("servicePersonAccount", JalraRioDataUtil.isEmptyString(consultantAccount) ? "" : consultantAccount);
                    postParams.put("serviceid", JalraRioDataUtil.isEmptyString(consultantId) ? "" : consultantId);
                    postParams.put("customerSex", genderString);
                    postParams.put("InsureDate", lastInsureString);
                    if (actionType == ACTION_REGISTER) {
                        postParams.put("lastMileage", lastMilegeageString);
                        postParams.put("lastMT", lastMaintainString);
                    }
                    HttpResponse2 result = HttpHelper.request(RegisterActivity.this, AppConfig.getCheckRegUrl(),
                            postParams, 2);

                    String resultMessage;

                    // A failed request and an empty body both end with the same feedback text in
                    // the result dialog.
                    if (!result.success || JalraRioDataUtil.isEmptyString((String) result.body)) {
                        progressHandler.sendMessage(progressHandler.obtainMessage(2, context.getString(
                                R.string.register_feedback_0)));
                        return;
                    }

                    // The first reply decides whether to go on and supplies binVersion, hwCode,
                    // binName and ssData for the later steps.
                    resultMessage = handleServerReply((String) result.body);
                    if (!proceedAfterVerify) {
                        progressHandler.sendMessage(progressHandler.obtainMessage(2, resultMessage));
                        return;
                    }

                    if (!submitting)
                        return;  // user cancelled

                    String binResult = null;
                    // When the reply carried no firmware version or no hardware code, the firmware
                    // check is skipped and binResult stays null. The final message then gets no
                    // firmware text.
                    if (!JalraRioDataUtil.isEmptyString(binVersion) && !JalraRioDataUtil.isEmptyString(hwCode)) {
                        progressHandler.sendMessage(progressHandler.obtainMessage(1, context.getString(
                                R.string.register_commit_checkbin)));

                        // Register mode checks firmware by the product model from verifyInfo, and
                        // other modes by the firmware name from the reply. Both pass the first
                        // characters of the car type code and the hardware code as bytes.
                        if (verifyInfo != null) {
                            binResult = SoftUpdateService.checkBinByProduct(context, verifyInfo.productm,
                                    (byte) selectedCarType.code.charAt(0), (byte) hwCode.charAt(0));
                        } else {
                            binResult = SoftUpdateService.checkBinByName(context, binName,
                                    (byte) selectedCarType.code.charAt(0), (byte) hwCode.charAt(0));
                        }

                        // Cleared so the early returns below show their error without finishing
                        // the activity. The registration reply sets it again.
                        proceedAfterVerify = false;
                        if (binResult == null) {
                            progressHandler.sendMessage(progressHandler.obtainMessage(2,
                                    context.getString(R.string.login_feedback_downbin_error)));
                            return;
                        } else if (binResult.equals("NONE")) {
                            progressHandler.sendMessage(progressHandler.obtainMessage(2,
                                    context.getString(R.string.login_feedback_downbin_nofile)));
                            return;
                        }
                    }

                    if (!submitting)
                        return;  // user cancelled

                    progressHandler.sendMessage(progressHandler.obtainMessage(1, context.getString(
                            R.string.register_commit_fininsh)));

                    proceedAfterVerify = false;
                    // Second request: the actual registration, sent to the registration URL with
                    // the same parameters as the verify request.
                    result = HttpHelper.request(RegisterActivity.this, AppConfig.getRegIdcUrl(), postParams, 2);

                    if (!result.success || JalraRioDataUtil.isEmptyString((String) result.body)) {
                        progressHandler.sendMessage(progressHandler.obtainMessage(2, context.getString(
                                R.string.register_feedback_0)));
                        return;
                    }

                    resultMessage = handleServerReply((String) result.body);

                    if (!proceedAfterVerify) {
                        progressHandler.sendMessage(progressHandler.obtainMessage(2, resultMessage));
                        return;
                    }

                    // On success, the message is replaced by the fixed success text for the mode,
                    // ignoring the text handleServerReply returned.
                    final int res = actionType == ACTION_REGISTER ? R.string.register_feedback_1 : R.string.register_feedback_3;
                    resultMessage = context.getString(res);

                    progressHandler.sendMessage(progressHandler.obtainMessage(1, context.getString(
                            R.string.register_commit_logining)));

                    // The map is reused for the login request, which sends only the SN and
                    // password.
                    postParams.clear();

                    postParams.put("sn", sn);
                    postParams.put("pwd", pwd);
                    result = HttpHelper.requestDirect(context, AppConfig.getLoginUrl(), postParams, 2);
                    UserInfo dbUserInfo = null;
                    if (result.success && !JalraRioDataUtil.isEmptyString((String) result.body)) {
                        // Register mode parses the login into a new UserInfo, while other modes
                        // update the user already stored for this SN, or a new one if none exists.
                        if (actionType == ACTION_REGISTER)
                            dbUserInfo = new UserInfo();
                        else {
                            dbUserInfo = UserInfoDao.getInstance(context).getUserByAccount(sn);
                            if (dbUserInfo == null)
                                dbUserInfo = new UserInfo();
                        }

                        RegisterInfo info = new RegisterInfo();

                        LoginActivity.parseLoginResponse(context, (String) result.body, dbUserInfo, info, AppConfig.getCustomerFlag());
                    }

                    // the login request may have failed, leaving no user info
                    if (actionType == ACTION_REGISTER && dbUserInfo != null) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        // The idc comes from the just-parsed login reply and is used to fetch
                        // source IDs for the new device.
                        params.put("idc", dbUserInfo.idc);
                        result = HttpHelper.request(context, AppConfig.getMaxIdUrl(), params, 2);

                        if (result.success && !JalraRioDataUtil.isEmptyString((String) result.body)) {
                            LoginActivity.parseSourceIds(context, (String) result.body, dbUserInfo);
                        }
                    }

                    if (actionType == ACTION_REGISTER) {
                        // Zeroes both stored timestamps so the next service run treats the new
                        // device as never checked. commit() writes synchronously on this worker
                        // thread.
                        PreferenceManager.getDefaultSharedPreferences(RegisterActivity.this).edit()
                                .putLong("key_service_last_check", 0L)
                                .putLong("key_alarm_noti_time", 0L)
                                .commit();

                        WService.startWorkService(context, new Intent("com.jalrario.action.request.winfo"));
                    }

                    UserInfoDao.getInstance(context).getAllUsers();

                    // A null binResult (no firmware check) adds nothing. An empty result appends
                    // one fixed text, and any other value appends a text naming the firmware for
                    // the car type and hardware codes.
                    String resultStrReg = resultMessage + (binResult != null ? ((binResult.length() == 0)
                            ? context.getString(R.string.login_feedback_32) :
                            String.format(context.getString(R.string.login_feedback_31), AppUtils.getFirmwareName(
                                    context, (byte) selectedCarType.code.charAt(0), (byte) hwCode.charAt(0)))) : "");
                    saveWelcomeMessage(RegisterActivity.this, resultStrReg, sn);

                    progressHandler.sendMessage(progressHandler.obtainMessage(1, context.getString(
                            R.string.require_obdimage)));

                    // The map is reused again, now carrying car type and model names rather than
                    // IDs for the image lookup.
                    postParams.clear();

                    postParams.put("carType", selectedCarType.name);
                    postParams.put("carModel", selectedCarModel.name);

                    result = HttpHelper.requestDirect(RegisterActivity.this, AppConfig
                            .getObdImageUrl(AppConfig.getCustomerFlag()), postParams, 2);

                    // Only a JSON reply whose result is 1 stores the picture message. A body that
                    // is not JSON stores nothing; a JSON reply without a valid result field ends
                    // the thread through the catch below.
                    if (result.success && !JalraRioDataUtil.isEmptyString((String) result.body)) {
                        JSONObject obdObject = null;
                        try {
                            obdObject = new JSONObject((String) result.body);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (obdObject != null && obdObject.getInt("result") == 1) {
                            String imgUrl = obdObject.getString("picUrl");
                            saveRegisterMessage(context, selectedCarType.name, selectedCarModel.name, imgUrl);
                        }
                    }

                    if (verifyInfo != null) {
                        // Only register mode has verifyInfo, so only then is the customer flag
                        // both saved to preferences and set on AppConfig.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString("CustomerFlag", verifyInfo.largeCustomers)
                                .commit();
                        AppConfig.setCustomerFlag(verifyInfo.largeCustomers);
                    }

                    if (actionType == ACTION_REGISTER) {
                        postParams.clear();
                        // ssData is empty when the verify reply had no tenth field; the reply to
                        // this request is not read.
                        postParams.put("ssData", ssData);
                        postParams.put("phoneType", AppUtils.getUserAgentInfo(context));
                        HttpHelper.request(context, AppConfig.getSettingTipHoursUrl(),
                                postParams, 2);

                    }

                    WinfoService.scheduleImmediate(context);
                    TroubleService.clearPendingFaults(context);
                    MQTTService.stop(context);

                    // Code 2 closes the progress dialog and shows the combined message.
                    // proceedAfterVerify is still true from the registration reply, so dismissing
                    // the dialog finishes the activity.
                    progressHandler.sendMessage(progressHandler.obtainMessage(2, resultStrReg));
                } catch (JSONException e) {
                    // Reached when the OBD image reply parses as JSON but lacks a usable result or
                    // picUrl. The remaining steps are skipped and no result dialog is shown.
                    e.printStackTrace();
                } finally {
                    lock.releaseLock();
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the consultant login started from the wxz label. Its extras fill the
        // consultant fields posted by commitRegistration and the three labels. Code 101 only
        // updates the consultant phone label.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                consultantNumber = data.getStringExtra("id");
                consultantName = data.getStringExtra("name");
                consultantAccount = data.getStringExtra("account");
                consultantPassword = data.getStringExtra("password");
                consultantPhone = data.getStringExtra("consultantPhone");
                consultantId = data.getStringExtra("consultantID");
                wxzText.setText(consultantName);
                mtPhoneText.setText(consultantPhone);
                consultantText.setText(consultantPhone);
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                consultantText.setText(data.getStringExtra("consultantPhone"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSNChanged(String newSN) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
