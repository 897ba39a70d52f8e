/*
 * Lets the user pick the app language from a list and stores the choice as an index string, both
 * in AppConfig.cachedString and in the language_type preference. initViews reads the current index
 * from cachedString, and a tap on a row moves selectedIndex and redraws the check marks. On save,
 * without a signed-in user, the config tables are cleared and the main page opens at once. With a
 * user, the tables are cleared, the choice is saved locally and sent to the server, and on success
 * the user is logged in again on a background thread before the main page reopens. If the server
 * refuses or the call fails, the original language is restored, and a logout broadcast runs the
 * same save-and-sync steps.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.Base;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.bean.appconfig.AppParentConfig;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.LoadingDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 语言设置界面
 *
 */
public class LanguageSetActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "LanguageSetActivity";

    /**
     * Extra key that tells MainPageActivity it was opened from this screen; loginAndRestart uses
     * the same literal "CLASS_TYPE".
     */
    public static final String  EXTRA_CLASS_TYPE = "CLASS_TYPE";

    private LoadingDialog loadingDialog;
    private BaseListAdapter<String> languageAdapter;
    /**
     * Language index in force when the screen opened, restored if the server sync fails.
     */
    private String originalLanguage;
    /**
     * Index into the language_set string array. It is stored as its decimal string, so 2 becomes
     * "2".
     */
    private int selectedIndex;

    //退出广播
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_set);

        initViews();

        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerLogoutReceiver();
    }

    /**
     * 注册退出系统的广播
     */
    private void registerLogoutReceiver() {
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On the logout action, clears the config tables, saves the highlighted index and
                // syncs, matching saveLocally. syncUserConfig sends a request only while softInfo
                // is non-null.
                if ("com.cnshipping.zhonghai_ACTION_LOGOUT_SUCESS".equals(intent.getAction())){
                    DataSupport.deleteAll(AppParentConfig.class);
                    DataSupport.deleteAll(AppChildConfig.class);
                    saveLanguage(selectedIndex + "");
                    syncUserConfig();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cnshipping.zhonghai_ACTION_LOGOUT_SUCESS");
        registerReceiver(logoutReceiver, intentFilter);
    }

    /**
     * Updates the in-memory cache and the preference together so later reads of either agree.
     * commit writes synchronously.
     */
    private void saveLanguage(String language) {
        // save config locally
        AppConfig.cachedString = language;
        PreferenceManager.getDefaultSharedPreferences(LanguageSetActivity.this).edit().
                            putString("language_type", AppConfig.cachedString).commit();
    }

    @OnClick(R.id.tv_save)
    void setViewClick() {
        submitSave();
    }

    private void submitSave() {
        // Without a signed-in user the change stays local. FormOrder is reset to an empty string,
        // and the index is written straight to the preference without updating
        // AppConfig.cachedString.
        if (softInfo == null) {
            // no sign in
            DataSupport.deleteAll(AppParentConfig.class);
            DataSupport.deleteAll(AppChildConfig.class);

            PreferenceManager.getDefaultSharedPreferences(this).edit().
                    putString("FormOrder","").commit();
            PreferenceManager.getDefaultSharedPreferences(LanguageSetActivity.this).edit().
                    putString("language_type", selectedIndex + "").commit();

            Intent intent = new Intent(this, MainPageActivity.class);
            intent.putExtra(EXTRA_CLASS_TYPE, "LanguageSetActivity");
            startActivity(intent);
        } else {

            if(!LocationHelper.isNetworkAvailable(this)){
                AppUtils.showNoNetworkDialog(this);
            } else {

                // The dialog can't be cancelled and stays up until syncUserConfig or
                // loginAndRestart dismisses it.
                loadingDialog.show();

                saveLocally();
            }
        }
    }

    /**
     * Sends customerID to the language endpoint. A result of "1" passes the response to
     * loginAndRestart. Any other result, or a failed request, restores originalLanguage in both
     * the cache and the preference and dismisses the dialog; only a result other than "1" also
     * toasts the server message.
     */
    protected void syncUserConfig() {
        if (softInfo != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("customerID", softInfo.UserID);
            RequestManager.getInstance(this).get(AppConfig.setLanguageUrl(), Base.class, TAG, params,
                    new RequestManager.ResultCallback() {
                @Override
                public <T> void onResult(boolean success, T result, VolleyError error, String action) {
                    if (success) {
                        if (result instanceof Base) {
                            final Base response = (Base) result;
                            if ("1".equals(response.getResult())) {
                                loginAndRestart(response);
                            } else { // 同步服务器的语言配置失败
                                // Run on the UI thread because it shows a toast and dismisses the
                                // dialog.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppConfig.cachedString = originalLanguage;
                                        PreferenceManager.getDefaultSharedPreferences(LanguageSetActivity.this).edit().
                                                putString("language_type", AppConfig.cachedString).commit();
                                        ToastUtils.showToast(LanguageSetActivity.this, response.getMessage());
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }
                    } else { // 同步服务器的语言配置失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppConfig.cachedString = originalLanguage;
                                PreferenceManager.getDefaultSharedPreferences(LanguageSetActivity.this).edit().
                                        putString("language_type", AppConfig.cachedString).commit();
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Logs in again on a new thread with the stored account and password, marking the app busy for
     * the duration. The finally block clears the busy flag even if login throws. On success, the
     * UI thread dismisses the dialog, toasts the server message, writes selectedIndex again and
     * opens the main page 10 ms later.
     */
    protected void loginAndRestart(final Base response) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JalraRioApp.getInstance().setBusy(true);
                    if (SoftRegeistAllInfoActivity.loginAndSync(LanguageSetActivity.this, null, softInfo.UserAccount, softInfo.Pwd, false, false)) {
                        // 设置成功，重启应用
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtils.showToast(LanguageSetActivity.this, response.getMessage());
                                PreferenceManager.getDefaultSharedPreferences(LanguageSetActivity.this).edit().
                                        putString("language_type", selectedIndex + "").commit();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(LanguageSetActivity.this, MainPageActivity.class);
                                        intent.putExtra("CLASS_TYPE", "LanguageSetActivity");
                                        startActivity(intent);
                                    }
                                },10);
                            }
                        });
                    } else {
                        // 设置成功，但是重新登录失败
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                } finally {
                    JalraRioApp.getInstance().setBusy(false);
                }
            }
        }).start();
    }

    private void initViews() {
        ListView lv = (ListView) findViewById(R.id.lv);
        initTitle();
        // Captured before any change so a failed sync can roll back to it.
        originalLanguage = AppConfig.cachedString;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setTitle(R.string.location_setting);
        loadingDialog.setCancelable(false);

        final List<String> languages = Arrays.asList(getResources().getStringArray(R.array.language_set));

        // cachedString must hold a decimal index here, since parseInt throws on anything else.
        selectedIndex = Integer.parseInt(AppConfig.cachedString);

        languageAdapter = new BaseListAdapter<String>(this, languages, R.layout.item_language_set) {
            @Override
            public void bindViewHolder(ViewHolder holder, String item, int position) {
                holder.setText2(R.id.tv_name, languages.get(position));
                // Only the row at selectedIndex shows the check icon.
                holder.findView(R.id.imv_select).setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
            }

        };

        lv.setAdapter(languageAdapter);
        lv.setOnItemClickListener(this);
    }

    private void initTitle() { title.setText(R.string.language_set); }

    /**
     * Clears the LitePal config tables, then writes the new language before asking the server, so
     * a rollback in syncUserConfig overwrites it.
     */
    private void saveLocally() {
        DataSupport.deleteAll(AppParentConfig.class);
        DataSupport.deleteAll(AppChildConfig.class);
        saveLanguage(selectedIndex + "");
        syncUserConfig();
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // Redraws every row so the check mark follows the tap. Nothing is saved until save is
        // pressed.
        languageAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(logoutReceiver);

        // Dismisses a dialog that is still showing before the window goes away.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
