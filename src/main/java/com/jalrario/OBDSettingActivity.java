/*
 * Settings screen that reads and writes the app's default SharedPreferences: three on/off switches
 * (welcome display, boot fault scan, sound), and choice lists for information update frequency,
 * clear period, version-check period and server. Each choice is stored as a numeric string and
 * mapped back to a list index on load, and that index picks the label from a string array. Version
 * checks run on a background thread that sets newVersion and then posts to updateHandler, which
 * dismisses the progress dialog and either shows a toast or opens the software update dialog.
 * Managed dialogs built in onCreateDialog handle update confirmation, restoring defaults and the
 * server change.
 */
package com.jalrario;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.service.SoftUpdateService;
import com.jalrario.service.TroubleService;
import com.jalrario.service.WinfoService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DateTimeUtils;
import com.jalrario.util.ImageUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.List;

public class OBDSettingActivity extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Button displayButton;
    private Button scanButton;
    private CheckBox displayCheckBox;
    private CheckBox scanCheckBox;
    private Button winfoFrequencyButton;
    private TextView winfoFrequencyText;
    private Button clearButton;
    private TextView clearDateText;
    private Button versionButton;
    private TextView versionFrequencyText;
    private Button wsmVersionButton;
    private TextView wsmVersionText;
    private FrameLayout binVersionFrame;
    private TextView binVersionText;

    private Button serviceButton;
    private Button serverButton;
    private TextView serverNameText;

    private Button otherDefaultButton;

    private Button soundButton;

    private CheckBox soundCheckBox;

    /**
     * Default shared preferences of the application, set in onCreate before initViews; every
     * setting on this screen is read from and committed to this one store.
     */
    private SharedPreferences prefs;

    /**
     * Position in winfo_frequency_entrys; the stored preference is (index + 1) * 60, so index 0 is
     * stored as "60" and index 2 as "180".
     */
    private int winfoFrequencyIndex;
    /**
     * Position in winfo_clear_entrys; stored values "1", "3" and "6" map to indexes 0, 1 and 2.
     */
    private int clearFrequencyIndex;
    /**
     * Position in version_check_entries; stored values "1", "3", "5" and "7" map to indexes 0 to
     * 3.
     */
    private int versionCheckIndex;
    /**
     * Index of the server currently in use, as read from preferences and as preselected in the
     * server list.
     */
    private int serverIndex;
    /**
     * Server chosen in the list but not yet confirmed; it becomes serverIndex only when the change
     * dialog's OK button is pressed.
     */
    private int pendingServerIndex;

    private String[] winfoFrequencyEntries;
    private String[] winfoClearEntries;
    private String[] versionCheckEntries;
    private String[] serverEntries;

    /**
     * Cancelled by the progress dialog's cancel listener if it is set and not yet finished.
     */
    HttpTask updateTask;
    ProgressDialog progressDialog;
    /**
     * Result of the last version query: null means the query failed, an empty string means no
     * update, and any other value is the version passed to SoftUpdater.
     */
    String newVersion;

    /**
     * Ids for the managed dialogs built in onCreateDialog.
     */
    final static int DIALOG_SOFT_UPDATE = 0;
    final static int DIALOG_OTHERS_DEFAULT = 1; // 所有默认值
    final static int DIALOG_SERVER_CHANGE = 2; // 服务器地址变更

    /**
     * Created as a field, so it is bound to the thread that constructs the activity and receives
     * the message sent at the end of checkForUpdate's worker thread; msg.what carries the
     * checkType, 0 for device binaries and 1 for the app.
     */
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed first, whatever the outcome.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (newVersion == null) {
                ToastUtils.show(OBDSettingActivity.this, R.string.updateError);
            } else if (newVersion.length() == 0) {
                ToastUtils.show(OBDSettingActivity.this, R.string.noUpdate);
            } else {
                // For a device binary check the new device version is read back and shown in the
                // binary row; for an app check the update dialog asks whether to download.
                if (msg.what == 0) {
                    String version = AppUtils
                            .getLatestDeviceVersions(OBDSettingActivity.this);
                    if (!JalraRioDataUtil.isEmpty(version)) {
                        binVersionText.setText(getString(R.string.curVersion)
                                + version);
                    }
                    ToastUtils.show(OBDSettingActivity.this, R.string.bin_contentText);
                } else {
                    showDialog(DIALOG_SOFT_UPDATE);
                }
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.obd_setting_activity);

        // The serial number label, title bar and serial picker supplied by the base layout are
        // hidden on this screen.
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        findViewById(R.id.select_sn).setVisibility(View.GONE);
        ImageUtils.setRegisterIcon(OBDSettingActivity.this,(ImageView)findViewById(R.id.icon));
        prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        winfoFrequencyEntries = getResources().getStringArray(
                R.array.winfo_frequency_entrys);
        winfoClearEntries = getResources().getStringArray(
                R.array.winfo_clear_entrys);
        versionCheckEntries = getResources().getStringArray(
                R.array.version_check_entries);
        serverEntries = getResources()
                .getStringArray(R.array.server_entries);
        // One progress dialog is created here and reused by every checkForUpdate call.
        progressDialog = new ProgressDialog(this);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the progress dialog stops updateTask only while it has not finished.
                if (updateTask != null) {
                    if (updateTask.getStatus() != AsyncTask.Status.FINISHED) {
                        updateTask.cancel(true);
                    }
                }
            }
        });
        initViews();
    }

    private void initViews() {

        displayButton = (Button) findViewById(R.id.btn_display);
        scanButton = (Button) findViewById(R.id.btn_scan);
        displayCheckBox = (CheckBox) findViewById(R.id.box_display);
        scanCheckBox = (CheckBox) findViewById(R.id.box_scan);
        displayButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        displayCheckBox.setOnCheckedChangeListener(this);
        scanCheckBox.setOnCheckedChangeListener(this);
        displayCheckBox.setChecked(prefs.getBoolean(
                getString(R.string.key_setting_display_welcome), true));
        scanCheckBox.setChecked(prefs.getBoolean(
                getString(R.string.key_fault_boot_scan), true));
        ((TextView) findViewById(R.id.title1)).setText(R.string.setting);
        ((TextView) findViewById(R.id.title2)).setText("");

        // The stored frequency is in units of 60 and turned into an index: "60" gives 60 / 60 - 1
        // = 0, "180" gives 2, and "90" gives 90 / 60 - 1 = 0 through integer division.
        // Integer.valueOf throws on a non-numeric value.
        String curIndex = prefs.getString(
                getString(R.string.key_winfo_update_frequency), "60");
        winfoFrequencyIndex = Integer.valueOf(curIndex) / 60 - 1;
        winfoFrequencyButton = (Button) findViewById(R.id.btn_winfo_frequency);
        winfoFrequencyText = (TextView) findViewById(R.id.winfo_frequency);
        // An index outside the array only falls back to the first label; winfoFrequencyIndex
        // itself keeps the out-of-range value.
        winfoFrequencyText
                .setText(winfoFrequencyEntries[winfoFrequencyIndex >= 0
                        && winfoFrequencyIndex <= winfoFrequencyEntries.length - 1 ? winfoFrequencyIndex
                        : 0]);
        String clearValue = prefs.getString(
                getString(R.string.key_winfo_clear_frequency), "1");
        // Any stored value other than 3 or 6, including "1", selects index 0.
        switch (Integer.valueOf(clearValue)) {
            case 3:
                clearFrequencyIndex = 1;
                break;
            case 6:
                clearFrequencyIndex = 2;
                break;
            case 1:
            default:
                clearFrequencyIndex = 0;
                break;
        }
        clearButton = (Button) findViewById(R.id.btn_clear);
        clearDateText = (TextView) findViewById(R.id.tv_clear_date);
        clearDateText.setText(winfoClearEntries[clearFrequencyIndex >= 0
                && clearFrequencyIndex <= winfoClearEntries.length - 1 ? clearFrequencyIndex
                : 0]);
        winfoFrequencyButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        String versionCheck = prefs.getString(
                getString(R.string.key_version_check_manual), "1");
        // Values 3, 5 and 7 select indexes 1 to 3; anything else, including "1", selects index 0.
        switch (Integer.valueOf(versionCheck)) {

            case 3:
                versionCheckIndex = 1;
                break;
            case 5:
                versionCheckIndex = 2;
                break;
            case 7:
                versionCheckIndex = 3;
                break;
            case 1:
            default:
                versionCheckIndex = 0;
                break;
        }
        versionButton = (Button) findViewById(R.id.btn_version);
        versionFrequencyText = (TextView) findViewById(R.id.tv_version_frequency);
        versionFrequencyText
                .setText(versionCheckEntries[versionCheckIndex >= 0
                        && versionCheckIndex <= versionCheckEntries.length - 1 ? versionCheckIndex
                        : 0]);

        wsmVersionButton = (Button) findViewById(R.id.btn_wsm_version);
        wsmVersionText = (TextView) findViewById(R.id.tv_wsm_version_number);
        // The app's version name is shown only when it is not empty.
        String version = AppUtils.getAppVersionName(OBDSettingActivity.this);
        if (!JalraRioDataUtil.isEmpty(version)) {
            wsmVersionText.setText(getString(R.string.curVersion) + version);
        }
        binVersionFrame = (FrameLayout) findViewById(R.id.frame_bin_version);
        binVersionText = (TextView) findViewById(R.id.tv_bin_version_number);

        // The device binary row is enabled only when at least one stored user has a non-empty mac;
        // otherwise it gets the unselectable background and no click listener.
        boolean bindBt = false;
        List<UserInfo> users = UserInfoDao.getInstance(
                OBDSettingActivity.this).getAllUsers();
        for (UserInfo userInfo : users) {
            if (!JalraRioDataUtil.isEmpty(userInfo.mac)) {
                bindBt = true;
                break;
            }
        }
        if (!bindBt) {
            binVersionFrame
                    .setBackgroundResource(R.drawable.content_last_not_select);
            binVersionFrame.setOnClickListener(null);
        } else {
            binVersionFrame
                    .setBackgroundResource(R.drawable.obd_setting_item_last_selector);
            // Reuses the local version variable for the latest device version; the label is left
            // unchanged if that is empty.
            version = AppUtils
                    .getLatestDeviceVersions(OBDSettingActivity.this);
            if (!JalraRioDataUtil.isEmpty(version)) {
                binVersionText.setText(getString(R.string.curVersion) + version);
            }
            binVersionFrame.setOnClickListener(this);
        }

        versionButton.setOnClickListener(this);
        wsmVersionButton.setOnClickListener(this);
        serviceButton = (Button) findViewById(R.id.btn_service);
        serviceButton.setOnClickListener(this);
        serverButton = (Button) findViewById(R.id.btn_server);

        // 固定使用默认服务器，禁止切换
        prefs.edit().putString(getString(R.string.key_server_default),String.valueOf(0)).commit();
        // With its listener cleared, the server row no longer dispatches to onClick.
        serverButton.setBackgroundResource(R.drawable.content_first_not_select);
        serverButton.setOnClickListener(null);

        // Because "0" was committed just above, this read returns "0" and serverIndex is 0.
        String serverValue = prefs.getString(
                getString(R.string.key_server_default), "1");
        serverIndex = Integer.valueOf(serverValue);
        serverNameText = (TextView) findViewById(R.id.tv_server_name);
        serverNameText.setText(serverEntries[serverIndex >= 0
                && serverIndex <= serverEntries.length - 1 ? serverIndex : 0]);
        otherDefaultButton = (Button) findViewById(R.id.btn_other_default);
        otherDefaultButton.setOnClickListener(this);
        soundButton = (Button) findViewById(R.id.btn_sound);
        soundCheckBox = (CheckBox) findViewById(R.id.box_sound);
        soundButton.setOnClickListener(this);
        soundCheckBox.setOnCheckedChangeListener(this);
        // The checkbox listener is attached before setChecked, so when the stored value differs
        // from the layout default the change fires onCheckedChanged, which writes the same value
        // back.
        soundCheckBox.setChecked(prefs.getBoolean(
                getString(R.string.key_setting_sound), true));

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first, then the id selects this screen's action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.frame_bin_version:
                // checkType 0 queries device binaries with retries, and 1 queries the app version
                // once.
                checkForUpdate(0);
                break;
            case R.id.btn_wsm_version:
                checkForUpdate(1);
                break;
            case R.id.btn_winfo_frequency:
                showWinfoFrequencyDialog();
                break;
            case R.id.btn_clear:
                showClearDialog();
                break;
            case R.id.btn_version:
                showVersionDialog();
                break;
            case R.id.btn_display:
                // Each switch row toggles its checkbox; setChecked also fires onCheckedChanged,
                // which stores the same value that is committed next.
                boolean curDisplay = displayCheckBox.isChecked();
                displayCheckBox.setChecked(!curDisplay);
                prefs.edit()
                        .putBoolean(
                                getString(R.string.key_setting_display_welcome),
                                !curDisplay).commit();
                break;
            case R.id.btn_scan:
                boolean curScan = scanCheckBox.isChecked();
                scanCheckBox.setChecked(!curScan);
                prefs.edit()
                        .putBoolean(getString(R.string.key_fault_boot_scan),
                                !curScan).commit();
                break;
            case R.id.btn_server:
                showServerDialog();
                break;
            case R.id.btn_other_default:
                showDialog(DIALOG_OTHERS_DEFAULT);
                break;
            case R.id.btn_service:
                startActivity(new Intent(this, ServicePackageManageActivity.class));
                break;
            case R.id.btn_sound:
                boolean curSound = soundCheckBox.isChecked();
                soundCheckBox.setChecked(!curSound);
                prefs.edit()
                        .putBoolean(getString(R.string.key_setting_sound),
                                !curSound).commit();
                break;
        }
    }

    /**
     * Nothing on this screen depends on the selected serial, so a change is ignored.
     */
    @Override
    protected void onSNChanged(String sn) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox writes its state to its own preference key as soon as it changes, whether
        // from a direct tap or from a row button.
        switch (buttonView.getId()) {
            case R.id.box_display:
                prefs.edit()
                        .putBoolean(
                                getString(R.string.key_setting_display_welcome),
                                isChecked).commit();
                break;
            case R.id.box_scan:
                prefs.edit()
                        .putBoolean(getString(R.string.key_fault_boot_scan),
                                isChecked).commit();
                break;
            case R.id.box_sound:
                prefs.edit()
                        .putBoolean(getString(R.string.key_setting_sound),
                                isChecked).commit();
                break;
        }
    }

    /**
     * Choosing item which stores (which + 1) * 60, e.g. which = 2 stores "180", then updates the
     * label and asks WinfoService to schedule immediately so the new frequency takes effect.
     */
    private void showWinfoFrequencyDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.winfo_frequency_title);
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.setSingleChoiceItems(R.array.winfo_frequency_entrys,
                winfoFrequencyIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        winfoFrequencyIndex = which;
                        prefs.edit()
                                .putString(
                                        getString(R.string.key_winfo_update_frequency),
                                        String.valueOf((winfoFrequencyIndex + 1) * 60))
                                .commit();
                        winfoFrequencyText
                                .setText(winfoFrequencyEntries[winfoFrequencyIndex >= 0
                                        && winfoFrequencyIndex <= winfoFrequencyEntries.length - 1 ? winfoFrequencyIndex
                                        : 0]);
                        WinfoService.scheduleImmediate(OBDSettingActivity.this);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Choice 0 stores "1", 1 stores "3" and 2 stores "6"; any other index keeps the "1" default.
     */
    private void showClearDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.winfo_clear_title);
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.setSingleChoiceItems(R.array.winfo_clear_entrys,
                clearFrequencyIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearFrequencyIndex = which;
                        String value = "1";
                        switch (clearFrequencyIndex) {
                            case 1:
                                value = "3";
                                break;
                            case 2:
                                value = "6";
                                break;
                        }

                        prefs.edit()
                                .putString(
                                        getString(R.string.key_winfo_clear_frequency),
                                        value).commit();
                        clearDateText.setText(winfoClearEntries[clearFrequencyIndex >= 0
                                && clearFrequencyIndex <= winfoClearEntries.length - 1 ? clearFrequencyIndex
                                : 0]);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * 选择版本升级检查的频率
     */
    private void showVersionDialog() {
        // Choice 0 stores "1", 1 stores "3", 2 stores "5" and 3 stores "7", the inverse of the
        // mapping in initViews.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.version_manual_title);
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.setSingleChoiceItems(R.array.version_check_entries,
                versionCheckIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        versionCheckIndex = which;
                        String value = "1";
                        switch (versionCheckIndex) {
                            case 1:
                                value = "3";
                                break;
                            case 2:
                                value = "5";
                                break;
                            case 3:
                                value = "7";
                                break;
                        }
                        prefs.edit()
                                .putString(
                                        getString(R.string.key_version_check_manual),
                                        value).commit();
                        versionFrequencyText
                                .setText(versionCheckEntries[versionCheckIndex >= 0
                                        && versionCheckIndex <= versionCheckEntries.length - 1 ? versionCheckIndex
                                        : 0]);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * 服务器设置
     */
    private void showServerDialog() {
        // Picking the server already in use only closes the list; a different one is held in
        // pendingServerIndex and needs confirmation in DIALOG_SERVER_CHANGE.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.server_title);
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.setSingleChoiceItems(R.array.server_entries, serverIndex,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingServerIndex = which;
                        if (serverIndex != pendingServerIndex) {
                            showDialog(DIALOG_SERVER_CHANGE);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Without a network connection only the no-network notice is shown; otherwise the progress
     * dialog opens and the query runs off the main thread.
     */
    public void checkForUpdate(final int checkType) {
        if (!LocationHelper.isNetworkAvailable(OBDSettingActivity.this)) {
            AppUtils.showNoNetwork(OBDSettingActivity.this);
        } else {
            progressDialog.setMessage(getString(R.string.checkingVersion));
            progressDialog.show();
            // Reset so that a failed query leaves null and the handler reports updateError, not a
            // stale result.
            newVersion = null;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    if (checkType == 0) {
                        // Device binary queries are tried up to 3 times, 2 seconds apart, stopping
                        // at the first non-null result; e.g. two failures then a success take
                        // about 4 seconds of sleep.
                        int count = 0;
                        while (count < 3) {
                            count++;
                            newVersion = SoftUpdateService
                                    .queryBinForAllDevices(OBDSettingActivity.this);
                            if (newVersion != null) {
                                break;
                            } else {
                                DateTimeUtils.sleepQuietly(1000 * 2);
                            }
                        }
                    } else {
                        newVersion = SoftUpdateService
                                .queryLatestVersion(OBDSettingActivity.this);
                    }
                    // Hands the result to updateHandler, with checkType as msg.what so it knows
                    // which row to refresh.
                    updateHandler.sendEmptyMessage(checkType);
                }
            }).start();
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Removing the managed dialog here means the next showDialog with the same id calls
        // onCreateDialog again, so each dialog is rebuilt with current values such as newVersion.
        removeDialog(id);
        super.onPrepareDialog(id, dialog);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // One WDialog is built per request, and the id chooses its title, message and buttons.
        WDialog dialog = new WDialog(this);
        switch (id) {
            case DIALOG_SOFT_UPDATE:
                dialog.setTitle(org.litepal.R.string.app_name);
                dialog.setMessage(R.string.soft_update);
                dialog.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dlg,
                                    int which) {
                                // Starts the download of the version held in newVersion from the
                                // last app check.
                                SoftUpdater softUpdater = new SoftUpdater(
                                        OBDSettingActivity.this, newVersion, R.string.soft_updating);
                                softUpdater.start();

                            }
                        });
                dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                        null);
                break;
            case DIALOG_OTHERS_DEFAULT:
                dialog.setTitle(org.litepal.R.string.app_name);
                dialog.setMessage(R.string.setting_others_default_msg);
                dialog.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dlg,
                                    int which) {
                                restoreDefaults();
                            }
                        });
                dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                        null);
                break;
            case DIALOG_SERVER_CHANGE:
                dialog.setTitle(R.string.server_change_title);
                dialog.setMessage(R.string.server_change_msg);
                dialog.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dlg,
                                    int which) {
                                // On confirmation the pending server becomes current and is
                                // committed, the label is updated, and every stored user is
                                // deleted.
                                serverIndex = pendingServerIndex;
                                prefs.edit()
                                        .putString(
                                                getString(R.string.key_server_default),
                                                String.valueOf(serverIndex))
                                        .commit();
                                serverNameText
                                        .setText(serverEntries[serverIndex >= 0
                                                && serverIndex <= serverEntries.length - 1 ? serverIndex
                                                : 0]);

                                List<UserInfo> users = UserInfoDao.getInstance(
                                        OBDSettingActivity.this).getAllUsers();
                                if (users != null && users.size() != 0) {
                                    for (UserInfo userInfo : users) {
                                        UserInfoDao.getInstance(
                                                OBDSettingActivity.this)
                                                .deleteUser(userInfo.account);
                                    }
                                    // Only when the user table is empty afterwards are the
                                    // register icon and AppConfig reset.
                                    if (UserInfoDao.getInstance(
                                            getApplicationContext())
                                            .hasNoUsers()) {
                                        ImageUtils.setRegisterIcon(OBDSettingActivity.this,(ImageView)findViewById(R.id.icon));
                                        AppConfig.reset(OBDSettingActivity.this);
                                    }
                                }
                            }
                        });
                dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dlg,
                                        int which) {
                                }
                            });
                break;
            default:
                // Unknown ids are handled by the base class.
                return super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Resets the three switches to true and version checking to "1"; update frequency, clear
     * period and server are left as they are. Each value is committed on its own, then
     * WinfoService is rescheduled, pending faults are cleared, and the activity finishes instead
     * of refreshing its labels.
     */
    private void restoreDefaults() {
        prefs.edit()
                .putBoolean(getString(R.string.key_setting_display_welcome),
                        true).commit();
        prefs.edit().putBoolean(getString(R.string.key_fault_boot_scan), true)
                .commit();
        prefs.edit().putBoolean(getString(R.string.key_setting_sound), true)
                .commit();
        prefs.edit()
                .putString(getString(R.string.key_version_check_manual), "1")
                .commit();
        WinfoService.scheduleImmediate(this);
        TroubleService.clearPendingFaults(this);
        finish();
    }

    /**
     * Reports the pause to the analytics agent after the base class runs.
     */
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reports the resume to the analytics agent after the base class runs.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
