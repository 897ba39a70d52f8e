/*
 * Lets the user start or stop a vehicle device remotely, over the network when it is reachable and
 * by SMS otherwise. A click on either image leads to queryControlPwd when online, which fetches
 * and caches the control password. That leads to showPasswordDialog, which checks the typed
 * password, and then to sendRemoteControl, which posts the command. Offline clicks rely on the
 * cached ctrlPwd and end in showConfirmDialog, which sends an SMS command. All paths share
 * requestParams, progressDialog, tipDialog3, userInfo and the passwordRequired flag, so each
 * request clears the parameters before filling them.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.PhoneCodeAccreditDataList;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.InputDialog;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 远程启动
 */
public class RemoteStartActivity extends BaseNoTitleActivity implements View.OnClickListener, LoadingDialog.DismissListener {

    /**
     * Shared by showConfirmDialog and checkDemoMode; each of them overwrites the message and both
     * buttons before showing it.
     */
    private WDialog tipDialog3;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    private ImageView remoteOnImage;//远程启动
    private ImageView remoteOffImage;//远程熄火
    private LoadingDialog progressDialog;//加载数据对话框
    private InputDialog passwordDialog;//输入密码对话框

    /**
     * Reused by both requests and cleared at the start of each, so it only ever holds the
     * parameters of the latest request.
     */
    private HashMap<String, String> requestParams;  //请求参数
    /**
     * The two request tags let onDismiss cancel whichever request is still pending when the
     * loading dialog closes.
     */
    private String controlRequestTag = "RemoteStartActivityCon";
    private String pwdRequestTag = "RemoteStartActivityPwd";
    private UserInfo userInfo;
    /**
     * Starts true and becomes false after the first correct password entry, so later actions in
     * this activity instance skip the password dialog.
     */
    private boolean passwordRequired = true;
    public static final String CURRENT_USER_EXTRA = "CURRENT_USER";
    private SoftRegisterInfo softRegisterInfo;
    /**
     * Set from the server's result "2" response; when non-empty it is preferred over
     * userInfo.SimNum as the SMS target.
     */
    private String simNum = "";
    /**
     * Plain text of the last password entered; queryControlPwd sends it again once
     * passwordRequired is false.
     */
    private String inputPassword = "";
    /**
     * Kept so that onResume can reassign userInfo from the same intent extra.
     */
    private Serializable serializedUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_start);
        refreshLookForCar();
        createSmsReceivers();
    }

    private void refreshLookForCar() {
        softRegisterInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        serializedUser = getIntent().getSerializableExtra(CURRENT_USER_EXTRA);//取用户信息
        // Only a UserInfo extra is taken; otherwise userInfo stays null.
        if (serializedUser != null && serializedUser instanceof UserInfo) {
            userInfo = (UserInfo) serializedUser;
        }
    }

    //初始化页面控件
    private void createSmsReceivers() {
        preferences = getSharedPreferences("remote_start", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // The hint stays hidden on later launches once "remote_key" holds any non-empty value;
        // clicking it writes "1" with a synchronous commit.
        if (!JalraRioDataUtil.isEmptyString(preferences.getString("remote_key", ""))) {
            this.findViewById(R.id.wenxintishi).setVisibility(View.GONE);
        }
        this.findViewById(R.id.wenxintishi).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                RemoteStartActivity.this.findViewById(R.id.wenxintishi).setVisibility(View.GONE);
                preferencesEditor.putString("remote_key", "1").commit();
            }
        });

        // 加载对话框
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            // Registered so that closing the loading dialog cancels both tagged requests through
            // onDismiss.
            progressDialog.setDismissListener(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (tipDialog3 == null) {
            tipDialog3 = new WDialog(this);
            tipDialog3.setTitle(R.string.title_tips);
        }
        if (requestParams == null) {
            requestParams = new HashMap<String, String>();
        }

        remoteOnImage = (ImageView) findViewById(R.id.remote_on);
        remoteOffImage = (ImageView) findViewById(R.id.remote_off);

        remoteOnImage.setOnClickListener(this);
        remoteOffImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both cases follow the same rule: online always fetches the password again from the
        // server, while offline uses the cached ctrlPwd. With no cached ctrlPwd, the user is told
        // to keep network access.
        switch (v.getId()) {
            case R.id.remote_on:// 远程启动
                if (LocationHelper.isNetworkAvailable(this)) {
                    queryControlPwd("on");
                } else {
                    if (!JalraRioDataUtil.isEmptyString(userInfo.ctrlPwd)) {
                        if (passwordRequired) {
                            showPasswordDialog("on");
                        } else {
                            // Offline after a correct password, the user goes straight to the SMS
                            // confirmation.
                            showConfirmDialog("on", getResources().getString(R.string.please_use_sms_ctrl_tips));
                        }
                    } else {
                        showTipResource(R.string.keep_network_acess);
                    }
                }

                break;

            case R.id.remote_off:// 远程熄火
                if (LocationHelper.isNetworkAvailable(this)) {
                    queryControlPwd("off");
                } else {
                    if (!JalraRioDataUtil.isEmptyString(userInfo.ctrlPwd)) {
                        if (passwordRequired) {
                            showPasswordDialog("off");
                        } else {
                            showConfirmDialog("off", getResources().getString(R.string.please_use_sms_ctrl_tips));
                        }
                    } else {
                        showTipResource(R.string.keep_network_acess);
                    }
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigns userInfo from the intent extra each time the activity resumes.
        userInfo = (UserInfo) serializedUser;
    }

    /**
     * 发网络远程启动、熄火网络请求
     */
    public void sendRemoteControl(final String controlPwd, final String action) {
        // The remote-control request sends account credentials, the control password in plain
        // form, the device idc, a fixed type of "3" and a status.
        requestParams.clear();
        requestParams.put("userAccount", softRegisterInfo.UserAccount);
        requestParams.put("userpwd", softRegisterInfo.Pwd);
        requestParams.put("remoteControlPwd", controlPwd);
        requestParams.put("idc", userInfo.idc);
        requestParams.put("type", "3");
        // Action "on" maps to status "0"; any other action, for example "off", maps to "1".
        requestParams.put("status", action.equals("on") ? "0" : "1");
        // Guarded because the call can come from the queryControlPwd callback while the loader is
        // still visible. When passwordRequired is false, that callback leaves the loader open.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RequestManager.getInstance(this).get(AppConfig.getRemoteControlUrl(), PhoneCodeAccreditDataList.class, controlRequestTag, requestParams, new RequestManager.ResultCallback() {
            @Override
            public <T> void onResult(boolean isSuccess, T result, VolleyError error, String info) {
                if (isSuccess) {
                    progressDialog.dismiss();
                    if (result instanceof PhoneCodeAccreditDataList) {
                        PhoneCodeAccreditDataList data = (PhoneCodeAccreditDataList) result;
                        // Results "0" and "1" both show the server message. Result "2" carries the
                        // latest SIM number, which is saved to the DAO and userInfo before the SMS
                        // confirmation is offered. Any other result only closes the loader.
                        if (data.getResult().equals("0")) {
                            showTipDialog(data.getMessage());
                        } else {
                            if (data.getResult().equals("1")) {
                                showTipDialog(data.getMessage());
                            } else if (data.getResult().equals("2")) {
                                // 获取服务器最近SIM卡号

                                simNum = data.value.trim();
                                UserInfoDao.getInstance(RemoteStartActivity.this).updateSimNum(userInfo.idc, simNum);
                                userInfo.SimNum = simNum;
                                showConfirmDialog(action, getResources().getString(R.string.device_ont_online_tips));
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 远程启动、熄火密码输入框
     */
    private void showPasswordDialog(final String action) {
        // A new dialog is built on every call, and its positive button works on this instance.
        passwordDialog = new InputDialog(this);
        passwordDialog.setTitleText(getString(R.string.delete_title));
        passwordDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                inputPassword = passwordDialog.getInputText();
                // The typed text is digested before it is compared, so ctrlPwd must hold the
                // digest form, while the plain text is what the server receives.
                String inputPwd = DigestUtils.computeDigest(inputPassword);
                if (userInfo.ctrlPwd.equals(inputPwd)) {
                    // Set before sending so that later clicks skip this dialog.
                    passwordRequired = false;
                    if (LocationHelper.isNetworkAvailable(RemoteStartActivity.this)) {
                        sendRemoteControl(inputPassword, action);
                    } else {
                        showConfirmDialog(action, getResources().getString(R.string.please_use_sms_ctrl_tips));
                    }
                    passwordDialog.dismiss();
                } else {
                    // 密码错误：保留对话框并抖动输入框
                    passwordDialog.setAutoDismiss(false);
                    passwordDialog.getInputView().startAnimation(shakeAnimation);
                }
            }
        });
        // A null listener means cancel has no extra effect.
        passwordDialog.setNegativeButton(R.string.cancel, null);
        passwordDialog.show();
    }

    /**
     * 发短信远程启动，熄火确认对话框
     */
    private void showConfirmDialog(final String action, String msg) {
        tipDialog3.setMessageText(msg);
        tipDialog3.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (action.equals("on")) {
                    try {
                        // The SIM is chosen in order: simNum from the server first, then
                        // userInfo.SimNum; if both are empty, the device_chushihua tip is shown.
                        // "0300" is sent for "on" and "0301" for "off".
                        if (JalraRioDataUtil.isEmptyString(simNum)) {
                            if (JalraRioDataUtil.isEmptyString(userInfo.SimNum)) {
                                showTipResource(R.string.device_chushihua);
                            } else {
                                sendSmsCommand(userInfo.SimNum, "0300");
                            }
                        } else {
                            sendSmsCommand(simNum, "0300");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (JalraRioDataUtil.isEmptyString(simNum)) {
                            if (JalraRioDataUtil.isEmptyString(userInfo.SimNum)) {
                                showTipResource(R.string.device_chushihua);
                            } else {
                                sendSmsCommand(userInfo.SimNum, "0301");
                            }
                        } else {
                            sendSmsCommand(simNum, "0301");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        tipDialog3.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        tipDialog3.show();
    }

    /**
     * 根据产品ID，查询控制密码
     */
    public void queryControlPwd(final String action) {
        requestParams.clear();
        // The lookup is keyed by userInfo.ID, while the cache updates below use userInfo.idc.
        requestParams.put("ProductID", userInfo.ID);
        progressDialog.show();
        RequestManager.getInstance(this).get(AppConfig.getControlPwdPasswordUrl(), PhoneCodeAccreditDataList.class, pwdRequestTag, requestParams, new RequestManager.ResultCallback() {
            @Override
            public <T> void onResult(boolean isSuccess, T result, VolleyError error, String info) {
                if (isSuccess) {
                    if (result instanceof PhoneCodeAccreditDataList) {
                        PhoneCodeAccreditDataList data = (PhoneCodeAccreditDataList) result;
                        // Result "1" with a non-empty value caches the password in the DAO and
                        // userInfo, then either asks for it or sends directly. An empty value
                        // leads to checkDemoMode. Any other result toasts the server message.
                        if (data.getResult().equals("1")) {
                            // The loader stays open when passwordRequired is false, because
                            // sendRemoteControl follows and reuses it.
                            if (passwordRequired) {
                                progressDialog.dismiss();
                            }
                            if (!JalraRioDataUtil.isEmptyString(data.value)) {
                                UserInfoDao.getInstance(RemoteStartActivity.this).updateCtrlPwd(userInfo.idc, data.value.toString());
                                userInfo.ctrlPwd = data.value.toString();
                                if (passwordRequired) {
                                    showPasswordDialog(action);
                                } else {
                                    if (LocationHelper.isNetworkAvailable(RemoteStartActivity.this)) {
                                        sendRemoteControl(inputPassword, action);
                                    } else {
                                        showConfirmDialog(action, getResources().getString(R.string.please_use_sms_ctrl_tips));
                                    }
                                }
                            } else {
                                checkDemoMode();
                            }
                        } else {
                            // 提示密码查询失败原因
                            ToastUtils.show(RemoteStartActivity.this, data.message);
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 引导用户去设置远程控制密码
     */
    protected void checkDemoMode() {
        // Offers to open CheckUserPwdActivity with request code 0; the user is reloaded in
        // onActivityResult on return.
        tipDialog3.setMessage(R.string.ctrl_remote_pwd);
        tipDialog3.setPositiveButton(R.string.xianzaiqu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivityForResult(new Intent(RemoteStartActivity.this, CheckUserPwdActivity.class), 0);

            }
        });
        tipDialog3.setNegativeButton(R.string.zhidaole, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        tipDialog3.show();
    }

    /**
     * The activity takes no action on SN changes.
     */
    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    public void onDismiss() {
        // Cancels pending requests of both kinds whenever the loading dialog reports dismissal,
        // including the dismiss calls made inside the callbacks.
        RequestManager.getInstance(this).cancelAll(controlRequestTag);
        RequestManager.getInstance(this).cancelAll(pwdRequestTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request code and result code, then takes currentUser as userInfo.
        loadCurrentUser();//重新加载用户信息
        userInfo = currentUser;
    }

}
