/*
 * Shows and edits the signed-in user's profile: phone, name, ID number, account code, bound
 * devices and the merchant invitation code. The user is read from the SessionManager, and
 * refreshUserInfo reloads it on resume, on refreshData and after a successful submit. An
 * invitation code is typed or scanned, optionally looked up on a worker thread to get the merchant
 * name and id, and then submitted with the user's credentials. Worker threads reach the views only
 * through messages on mainHandler and nameHandler. invitedIdsId is the state shared by the text
 * watcher, the lookup and the submit.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.UserDeviceAdapter;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.SessionManager;
import com.jalrario.bean.BaseInfo;
import com.jalrario.bean.GetIdsInfo;
import com.jalrario.bean.Ids;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.ListViewUtils;
import com.jalrario.util.LoadingHandler;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;
import com.jalrario.widget.JalrarioListView;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

/**
 * 用户中心
 *
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneView;
    /**
     * Session user. It is replaced from the SessionManager on each refresh, broadcast and submit
     * rather than kept in sync, so it can be null once the session is empty.
     */
    private SoftRegisterInfo userInfo;
    private EditText merchantCodeEdit;
    private TextView merchantNameView;
    private JalrarioListView deviceListView;
    private UserDeviceAdapter deviceAdapter;
    private TextView accountCodeView;
    private TextView userNameView;
    private TextView submitView;
    private LinearLayout scanLayout;
    private TextView getNameView;
    /**
     * Merchant id from the last lookup that still matched the field text. The text watcher sets it
     * to "" on every edit, and a failed lookup sets it to null. Submit sends it only when it is
     * non-empty.
     */
    private String invitedIdsId;

    /**
     * Registered in onCreate for DeviceActivity.refreshAction and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    private BroadcastReceiver accountReceiver;
    /**
     * 身份证号码
     */
    @Bind(R.id.tv_id_num)
    TextView idNumView;
    /**
     * Loading handler passed to loginAndSync during submit; its callback hands each message back
     * to it.
     */
    private LoadingHandler messageHandler;


    /**
     * Kept a compile-time constant so it can serve as a case label in onActivityResult.
     */
    private final int scanRequestCode = 1;


    /**
     * Message codes sent by the worker threads: 0 toasts the String in obj, 1 sets the merchant
     * name from obj ("" clears it), and 2 locks the code field, hides scan and submit, then
     * reloads the user.
     */
    private HandlerWrapper mainHandler = new HandlerWrapper(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    ToastUtils.show(getApplicationContext(), (String) message.obj);
                    break;
                case 1:
                    merchantNameView.setText((String) message.obj);
                    break;
                case 2:
                    scanLayout.setVisibility(View.INVISIBLE);
                    submitView.setVisibility(View.GONE);
                    merchantCodeEdit.setFocusable(false);
                    merchantCodeEdit.setFocusableInTouchMode(false);
                    // Reloading shows the session's current values; if its invitedCode is still
                    // empty, refreshUserInfo makes scan and submit visible again.
                    refreshUserInfo();
                    break;
            }
            return false;
        }
    });

    /**
     * Only code 1 is used: it hides the lookup button once a matching lookup result has been
     * applied.
     */
    private HandlerWrapper nameHandler = new HandlerWrapper(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getNameView.setVisibility(View.GONE);
                    break;
            }

            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // The callback reaches the handler through the field, so the null check covers a call made
        // before the assignment completes.
        messageHandler = new LoadingHandler(this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (messageHandler != null) {
                    messageHandler.onMessage(msg);
                }
                return false;
            }
        });
        initViews();

        // Any refresh broadcast reloads the session user, and an empty session closes this screen.
        accountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                userInfo = SessionManager.getInstance(JalraRioApp.getInstance())
                        .getRegisterInfo();
                if (userInfo == null) {
                    finish();
                }
            }
        };
        registerReceiver(accountReceiver, new IntentFilter(
                DeviceActivity.refreshAction));
    }

    private void initViews() {
        mSnTv.setVisibility(View.GONE);
        ((TextView)findViewById(R.id.title1)).setText("");
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title2)).setText(R.string.user_info);
        submitView = (TextView)findViewById(R.id.title3);
        submitView.setText(R.string.submit);
        submitView.setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        phoneView = (TextView)findViewById(R.id.tv_user_phone);
        merchantCodeEdit = (EditText)findViewById(R.id.tv_merchant_code);
        merchantCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Runs for typed text and also for the setText calls made by the scan result and by
            // refreshUserInfo. Each change shows the lookup button again and drops the looked-up
            // id, so a submit never pairs a new code with an old merchant. The shown merchant name
            // is cleared only while the user has no bound IdsName.
            @Override
            public void afterTextChanged(Editable s) {
                getNameView.setVisibility(View.VISIBLE);
                invitedIdsId = "";
                if (userInfo != null && JalraRioDataUtil.isEmptyString(userInfo.IdsName)) {
                    mainHandler.sendMessage(mainHandler.obtainMessage(1, ""));
                }
            }
        });
        scanLayout = (LinearLayout) findViewById(R.id.btn_scan);
        scanLayout.setOnClickListener(this);
        getNameView = (TextView) findViewById(R.id.btn_get_name);
        getNameView.setOnClickListener(this);
        merchantNameView = (TextView)findViewById(R.id.tv_merchant_name);
        deviceListView = (JalrarioListView)findViewById(R.id.device_list);
        deviceAdapter = new UserDeviceAdapter(this);
        deviceListView.setAdapter(deviceAdapter);
        new ListViewUtils().setListViewHeightToContent(deviceListView);
        findViewById(R.id.change_phone).setOnClickListener(this);
        accountCodeView = (TextView)findViewById(R.id.tv_account_code);
        userNameView = (TextView)findViewById(R.id.tv_user_name);
        findViewById(R.id.change_name).setOnClickListener(this);
    }

    /**
     * Reloads the session user and does nothing when there is none. With an empty invitedCode the
     * code can be typed or scanned and submitted. Otherwise the code is shown read-only and the lookup
     * button is hidden.
     */
    private void refreshUserInfo() {
        userInfo = SessionManager.getInstance(JalraRioApp.getInstance())
                .getRegisterInfo();
        if (userInfo != null) {
            phoneView.setText(userInfo.MobilePhone);
            userNameView.setText(userInfo.UserName);
            idNumView.setText(userInfo.IDNumber);
            if (TextUtils.isEmpty(userInfo.invitedCode)) {
                scanLayout.setVisibility(View.VISIBLE);
                submitView.setVisibility(View.VISIBLE);
                merchantCodeEdit.setFocusableInTouchMode(true);
                merchantCodeEdit.setFocusable(true);
                if (msgLayout != null) {
                    msgLayout.setVisibility(View.GONE);
                }
            } else {
                scanLayout.setVisibility(View.GONE);
                // setText fires the text watcher, which makes the lookup button visible again, so
                // hiding it below must stay after this call.
                merchantCodeEdit.setText(userInfo.invitedCode);
                submitView.setVisibility(View.GONE);
                merchantCodeEdit.setFocusable(false);
                merchantCodeEdit.setFocusableInTouchMode(false);
                getNameView.setVisibility(View.GONE);
                if (msgLayout != null) {
                    msgLayout.setVisibility(View.VISIBLE);
                }
            }
            merchantNameView.setText(userInfo.IdsName);
            deviceAdapter.loadUsers();
            accountCodeView.setText(userInfo.UserAccount);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_scan:
                // The scanner's reply comes back through onActivityResult under scanRequestCode.
                startActivityForResult(new Intent(this, CaptureActivity.class), scanRequestCode);
                break;
            case R.id.btn_get_name:
                // The current field text is passed in, and the lookup later compares the field
                // against this exact string.
                lookupMerchant(merchantCodeEdit.getText().toString());
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.change_phone:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.change_name:
                startActivity(new Intent(this, ChangeNameActivity.class));
                break;
            case R.id.title3:
                submitUserInfo();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in the phone, name and ID-number screens
        // opened from here once they return.
        refreshUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case scanRequestCode:
                // A cancelled scan, meaning any result other than RESULT_OK, leaves the field
                // untouched.
                if (resultCode == RESULT_OK) {
                    String barCode = data.getStringExtra("code");
                    if (!TextUtils.isEmpty(barCode)) {
                        // An accepted code is the 8-character prefix "ZXT_000:" followed by
                        // exactly 3 characters. "ZXT_000:A7B" puts "A7B" in the field, while
                        // "ZXT_000:A7" or any other prefix only shows the error toast.
                        if (barCode.startsWith("ZXT_000:")) {
                            String invitationCode = barCode.substring(8, barCode.length());
                            if (invitationCode.length() != 3) {
                                mainHandler.sendMessage(mainHandler.obtainMessage(0, getString(R.string.invitation_is_error)));
                                return;
                            } else {
                                // Setting the text runs the text watcher, so no lookup starts
                                // here; the user still presses the lookup button or submits.
                                merchantCodeEdit.setText(invitationCode);
                            }
                        } else {
                            mainHandler.sendMessage(mainHandler.obtainMessage(0, getString(R.string.invitation_is_error)));
                        }
                    } else {
                        mainHandler.sendMessage(mainHandler.obtainMessage(0, getString(R.string.invitation_is_error)));
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An empty code only toasts. Otherwise the request runs on a new thread, with 2 passed as the
     * retry argument. Only a "1" result with a non-empty name keeps the id and hides the lookup
     * button, and only if the field still holds the looked-up code. Every other outcome clears
     * both the id and the shown name, and a non-"1" result also toasts the server message.
     */
    private void lookupMerchant(final String invitationCode) {
        if (JalraRioDataUtil.isEmptyString(invitationCode)) {
            ToastUtils.show(this, getString(R.string.invitation_is_error));
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("invitedCode", invitationCode);
                    // postFormRetry returns the response directly, so it blocks this worker thread
                    // and never the UI thread.
                    HttpResponse2 response = HttpHelper.postFormRetry(UserInfoActivity.this, AppConfig.getIdsInfoUrl(), map, 2);
                    // Success needs both a transport success and a non-empty body; the body string
                    // is then parsed into GetIdsInfo.
                    if (response.success && !JalraRioDataUtil.isEmptyString((String) response.data)) {
                        GetIdsInfo info = JalraRioDataUtil.parseGetIdsInfo((String) response.data);
                        if ("1".equals(info.getResult())) {
                            final Ids idsInfo = info.getValue();
                            if (idsInfo != null && !TextUtils.isEmpty(idsInfo.getIdsName())) {
                                // Applied on the UI thread and only while the field still holds the
                                // looked-up code: an edit since then has cleared the id for its own lookup.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (invitationCode.equals(merchantCodeEdit.getText().toString())) {
                                            mainHandler.sendMessage(mainHandler.obtainMessage(1, idsInfo.getIdsName()));
                                            invitedIdsId = idsInfo.getIdsId();
                                            nameHandler.sendEmptyMessage(1);
                                        }
                                    }
                                });
                            } else {
                                invitedIdsId = null;
                                mainHandler.sendMessage(mainHandler.obtainMessage(1, ""));
                            }
                        } else {
                            invitedIdsId = null;
                            mainHandler.sendMessage(mainHandler.obtainMessage(1, ""));
                            mainHandler.sendMessage(mainHandler.obtainMessage(0, info.getMessage()));
                        }
                    } else {
                        invitedIdsId = null;
                        mainHandler.sendMessage(mainHandler.obtainMessage(1, ""));
                    }
                }
            }).start();
        }
    }

    /**
     * Checks the code and the network on the UI thread, then posts the user's id, account,
     * password and the code from a worker thread. newIdsID is added only when a lookup has stored
     * an id. A "1" result shows a loading text, runs loginAndSync with messageHandler and then
     * sends code 2; other results and transport failures are toasted.
     */
    private void submitUserInfo() {
        final String merchantCode = merchantCodeEdit.getText().toString();
        if (JalraRioDataUtil.isEmptyString(merchantCode)) {
            ToastUtils.show(this, getString(R.string.invitation_is_error));
        } else if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            // Reloaded before the thread starts, so the request uses the current session
            // credentials rather than those read at the last refresh.
            userInfo = SessionManager.getInstance(JalraRioApp.getInstance())
                    .getRegisterInfo();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userid", userInfo.UserID);
                    map.put("userAccount", userInfo.UserAccount);
                    map.put("userPwd", userInfo.Pwd);
                    map.put("invitedCode", merchantCode);
                    // Both "" (set by an edit) and null (set by a failed lookup) leave newIdsID
                    // out of the request.
                    if (!TextUtils.isEmpty(invitedIdsId)) {
                        map.put("newIdsID", invitedIdsId);
                    }
                    HttpResponse2 response = HttpHelper.postFormRetry(UserInfoActivity.this, AppConfig.getUpdateUserIdsIdUrl(), map, 2);
                    if (response.success && !JalraRioDataUtil.isEmptyString((String) response.data)) {
                        BaseInfo baseInfo = JalraRioDataUtil.parseBaseInfo((String) response.data);
                        mainHandler.sendMessage(mainHandler.obtainMessage(0, baseInfo.message));
                        if ("1".equals(baseInfo.result)) {
                            messageHandler.showLoading(getString(R.string.update_user_info));
                            // Code 2 is queued only after loginAndSync returns on this worker
                            // thread.
                            SoftRegeistAllInfoActivity.loginAndSync(UserInfoActivity.this, messageHandler, userInfo.UserAccount, userInfo.Pwd, false, false);
                            mainHandler.sendEmptyMessage(2);
                        } else {
                            mainHandler.sendMessage(mainHandler.obtainMessage(0, baseInfo.message));
                        }
                    } else {
                        // On a transport failure or an empty body, the body itself is toasted as
                        // text.
                        mainHandler.sendMessage(mainHandler.obtainMessage(0, (String) response.data));
                    }
                }
            }).start();
        }
    }

    /**
     * Asks for confirmation first; only the positive button clears anything.
     */
    private void logout() {
        final WDialog dialog = new WDialog(this);
        dialog.setTitle(R.string.delete_title);
        dialog.setMessage(R.string.user_logout);
        dialog.setPositiveButton(R.string.ok, DialogInterface.BUTTON_POSITIVE,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                        // Ends the session and removes the saved now_account and now_pwd entries,
                        // since putString with null removes a key. It then deletes every stored
                        // MainMsgData row and the cached ad image URLs before closing the screen.
                        SessionManager.getInstance(JalraRioApp.getInstance()).logout();
                        SharedPreferences sp = PreferenceManager
                                .getDefaultSharedPreferences(JalraRioApp
                                        .getInstance());
                        SharedPreferences.Editor spe = sp.edit();
                        // Each putString is committed on its own, and both go through the same
                        // editor.
                        spe.putString("now_account", null).commit();
                        spe.putString("now_pwd", null).commit();
                        DataSupport.deleteAll(MainMsgData.class);
                        AppPreferences.getInstance(UserInfoActivity.this).clearAdImageUrls();
                        finish();
                    }
                });
        // Cancel only dismisses the dialog; its label comes from the date-picker library's string
        // resources.
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(accountReceiver);
        if (mainHandler != null) {
            // Passing null drops every pending message and posted runnable, so worker-thread
            // replies that arrive after destroy never reach the views.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (nameHandler != null) {
            nameHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        refreshUserInfo();
    }

    /**
     * Bound to the change-ID button by the generated view binder, which wraps it in a debouncing
     * listener.
     */
    @OnClick(R.id.change_id_num)
    void changeIDNum() {
        startActivity(new Intent(UserInfoActivity.this, ChangeIDNumActivity.class));
    }
}
