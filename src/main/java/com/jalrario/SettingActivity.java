/*
 * Preference screen for update and cleanup frequencies, version checks, server choice, resetting
 * defaults and service management. List preferences show their chosen entry as summary through
 * onPreferenceChange. Version checks run on a background thread that stores its answer in
 * newVersion and then messages updateHandler, which reports on the main thread or opens the update
 * dialog. Confirmation dialogs are built in onCreateDialog by id, and onPrepareDialog makes sure
 * each one is built again next time. currentServer holds the stored server value so that a server
 * change can be confirmed or rolled back.
 */
package com.jalrario;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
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

@SuppressWarnings("deprecation")
public class SettingActivity extends PreferenceActivity implements
        Preference.OnPreferenceChangeListener {
    Preference versionPref, binVersionPref;
    ListPreference winfoUpdatePref, winfoClearPref, versionCheckPref,
            serverPref;
    Preference othersDefaultPref;
    Preference servicePref;
    HttpTask softUpdateTask;
    ProgressDialog progressDialog;

    /**
     * Written by the check thread and read by updateHandler. null means the query failed, an empty
     * string means no update, and anything else is the version to install.
     */
    String newVersion;
    /**
     * Server value stored before onCreate forced the first entry; a server change counts as one
     * only when it differs from this value.
     */
    String currentServer;

    /**
     * Created while the activity is constructed, so it handles messages on the main thread. That
     * lets the check thread report back to the dialogs and preferences here.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (newVersion == null) {
                ToastUtils.showToast(SettingActivity.this, R.string.updateError);
            } else if (newVersion.length() == 0) {
                ToastUtils.showToast(SettingActivity.this, R.string.noUpdate);
            } else {
                // msg.what carries the checkVersion type. 0 (device check) refreshes the
                // device-version summary and toasts, and any other value opens the app-update
                // dialog (id 0, DIALOG_SOFT_UPDATE).
                if (msg.what == 0) {
                    String verStr = AppUtils
                            .getLatestDeviceVersions(SettingActivity.this);
                    if (!JalraRioDataUtil.isEmptyString(verStr)) {
                        binVersionPref.setSummary(getString(R.string.curVersion)
                                + verStr);
                    }
                    ToastUtils.showToast(SettingActivity.this, R.string.bin_contentText);
                } else {
                    showDialog(0);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);
        setContentView(R.layout.setting);
        TextView title1 = (TextView) findViewById(R.id.title1);
        title1.setText(R.string.setting);
        TextView title2 = (TextView) findViewById(R.id.title2);
        title2.setText("");
        findViewById(R.id.help).setVisibility(View.GONE);
        winfoUpdatePref = (ListPreference) findPreference(getString(R.string.key_winfo_update_frequency));
        winfoClearPref = (ListPreference) findPreference(getString(R.string.key_winfo_clear_frequency));
        // Each list preference shows its stored entry label as summary at start-up;
        // onPreferenceChange keeps it current after that.
        winfoUpdatePref.setSummary(winfoUpdatePref.getEntry());
        winfoUpdatePref.setOnPreferenceChangeListener(this);
        winfoClearPref.setSummary(winfoClearPref.getEntry());
        winfoClearPref.setOnPreferenceChangeListener(this);

        versionCheckPref = (ListPreference) findPreference(getString(R.string.key_version_check_manual));
        versionCheckPref.setSummary(versionCheckPref.getEntry());
        versionCheckPref.setOnPreferenceChangeListener(this);

        versionPref = findPreference(getString(R.string.key_version_check_version));
        String verStr = AppUtils.getAppVersionName(this);
        if (!JalraRioDataUtil.isEmptyString(verStr)) {
            versionPref.setSummary(getString(R.string.curVersion) + verStr);
        }
        binVersionPref = findPreference(getString(R.string.key_version_checkbin_version));
        List<UserInfo> arrUser = UserInfoDao.getInstance(this).getAllUsers();
        // With no stored users there is nothing to check device versions against, so that item is
        // disabled.
        if (arrUser == null || arrUser.size() == 0) {
            binVersionPref.setEnabled(false);
        } else {
            verStr = AppUtils.getLatestDeviceVersions(this);
            if (!JalraRioDataUtil.isEmptyString(verStr)) {
                binVersionPref.setSummary(getString(R.string.curVersion)
                        + verStr);
            }
        }

        progressDialog = new ProgressDialog(this);
        // Cancelling the progress dialog stops softUpdateTask if it is set and not finished. The
        // checkVersion thread is not stopped this way, and its result still reaches updateHandler.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (softUpdateTask != null
                        && softUpdateTask.getStatus() != AsyncTask.Status.FINISHED) {
                    softUpdateTask.cancel(true);
                }
            }
        });

        Preference pref = findPreference(getString(R.string.key_server_default));
        serverPref = (ListPreference) pref;
        serverPref.setOnPreferenceChangeListener(this);
        // The stored value is read before setValueIndex(0) replaces it, so currentServer keeps the
        // earlier choice. The preference is then disabled, so the server cannot be picked from
        // this screen.
        currentServer = serverPref.getValue();
        serverPref.setValueIndex(0);
        serverPref.setDefaultValue("0");
        pref.setEnabled(false);
        othersDefaultPref = findPreference(getString(R.string.key_setting_others_default));
        servicePref=findPreference(getString(R.string.key_service_manage));
    }

    static final int DIALOG_SOFT_UPDATE = 0;
    static final int DIALOG_OTHERS_DEFAULT = 1;
    static final int DIALOG_SERVER_CHANGE = 2;

    /**
     * Removing the dialog from the managed set means the next showDialog with this id goes through
     * onCreateDialog again instead of reusing a cached instance.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {
        removeDialog(id);
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        WDialog builder = new WDialog(this);
        switch (id) {
            case DIALOG_SOFT_UPDATE:
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.soft_update);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The update runs with whatever newVersion holds when OK is pressed, which
                        // is the value the latest check left.
                        SoftUpdater updater = new SoftUpdater(SettingActivity.this, newVersion,
                                R.string.soft_updating);
                        updater.start();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                dialog = builder;
                break;
            case DIALOG_OTHERS_DEFAULT:
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.setting_others_default_msg);
                builder.setPositiveButton(
                        R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                resetSettings();
                            }
                        });
                builder.setNegativeButton(R.string.cancel, null);
                dialog = builder;
                break;
            case DIALOG_SERVER_CHANGE:
                builder.setTitle(R.string.server_change_title);
                builder.setMessage(R.string.server_change_msg);
                builder.setPositiveButton(
                        R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Only an actual change of server removes data: every stored user
                                // is deleted by account. If the database is empty afterwards, the
                                // register icon and customer flag are reset. currentServer is
                                // updated only when there were users to remove.
                                if (!currentServer.equals(serverPref.getValue())) {
                                    List<UserInfo> arrUser = UserInfoDao
                                            .getInstance(SettingActivity.this)
                                            .getAllUsers();
                                    if (arrUser != null
                                            && arrUser.size() != 0) {
                                        for (UserInfo user : arrUser) {
                                            UserInfoDao.getInstance(
                                                    SettingActivity.this)
                                                    .deleteUser(user.account);
                                        }
                                        if (UserInfoDao.getInstance(
                                                getApplicationContext())
                                                .hasNoUsers()) {// 数据库为空
                                            ImageUtils
                                                    .setRegisterIcon(
                                                            SettingActivity.this,
                                                            (ImageView) findViewById(R.id.icon));
                                            AppConfig
                                                    .initCustomerFlag(SettingActivity.this);
                                        }
                                        currentServer = serverPref.getValue();
                                    }
                                }
                            }
                        });
                builder.setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Cancelling puts the server preference back to currentServer,
                                // undoing the value that onPreferenceChange already allowed to be
                                // saved.
                                if (!currentServer.equals(serverPref.getValue())) {
                                    serverPref.setValue(currentServer);
                                }
                            }
                        });
                dialog = builder;
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    private void resetSettings() {
        // Only this screen's choices are removed, so setDefaultValues writes their defaults again;
        // the other values in the same file (accounts, customer flag, server) stay.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .remove(getString(R.string.key_winfo_update_frequency))
                .remove(getString(R.string.key_winfo_clear_frequency))
                .remove(getString(R.string.key_version_check_manual)).commit();
        // Passing true makes defaults be read again from the XML, so the three removed keys get
        // their default values back; the update service is then rescheduled, pending faults are
        // cleared and the screen closes.
        PreferenceManager.setDefaultValues(this, R.xml.preference, true);
        WinfoService.scheduleImmediate(this);
        TroubleService.clearPendingFaults(this);
        finish();
    }

    /**
     * Each list preference's summary becomes the label whose value matches the new value. For
     * example, a new value equal to the second entry's value gives index 1 and that label.
     * Returning true always lets the new value be saved, including a server change, which is then
     * confirmed or reverted in dialog 2 (DIALOG_SERVER_CHANGE).
     */
    @Override
    public boolean onPreferenceChange(Preference pref, Object newValue) {
        if (pref == winfoUpdatePref) {
            int index = winfoUpdatePref.findIndexOfValue(String
                    .valueOf(newValue));
            winfoUpdatePref
                    .setSummary(winfoUpdatePref.getEntries()[index]);

            // A changed update frequency takes effect at once by rescheduling the update service.
            WinfoService.scheduleImmediate(this);
        } else if (pref == winfoClearPref) {
            int index = winfoClearPref.findIndexOfValue(String
                    .valueOf(newValue));
            winfoClearPref.setSummary(winfoClearPref.getEntries()[index]);
        } else if (pref == versionCheckPref) {
            int index = versionCheckPref.findIndexOfValue(String
                    .valueOf(newValue));
            versionCheckPref.setSummary(versionCheckPref.getEntries()[index]);
        } else if (pref == serverPref) {
            if (!currentServer.equals(String.valueOf(newValue))) {
                showDialog(2);
            }
        }
        return true;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
                                         Preference preference) {
        // The app version item checks with type 1 and the device version item with type 0; the
        // type also picks the handler branch later.
        if (preference == versionPref) {
            checkVersion(1);
        } else if (preference == binVersionPref) {
            checkVersion(0);
        } else if (preference == othersDefaultPref) {
            showDialog(DIALOG_OTHERS_DEFAULT);
        }else if (preference == servicePref) {
            startActivity(new Intent(this, ServicePackageManageActivity.class));
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * With no network it only shows a dialog. Otherwise newVersion is reset to null before the
     * thread starts, so a failed query shows up in updateHandler as null and not as an earlier
     * result.
     */
    public void checkVersion(final int type) {
        if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        progressDialog.setMessage(getString(R.string.checkingVersion));
        progressDialog.show();
        newVersion = null;
        Thread thread = new Thread(new Runnable() {
            public void run() {
                if (type == 0) {
                    // The device query is tried up to 3 times and stops at the first non-null
                    // answer. If all attempts fail, each one is followed by a 2000 ms sleep, so
                    // three failures add about 6 seconds before the handler reports the error.
                    for (int k = 0; k < 3; k++) {
                        newVersion = SoftUpdateService
                                .queryBinForAllDevices(SettingActivity.this);
                        if (newVersion != null) {
                            break;
                        }
                        DateTimeUtils.sleepQuietly(2000L);
                    }
                } else {
                    newVersion = SoftUpdateService
                            .queryLatestVersion(SettingActivity.this);
                }
                updateHandler.sendEmptyMessage(type);
            }
        });
        thread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed to the Umeng analytics agent so it can track time spent on
        // this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
