/*
 * Drives the one-key car-finding screen for one vehicle and the logged-in account. It loads the
 * vehicle from an intent extra or from the base class and picks its remote button. A tap on the
 * look image runs checkAndLook, which checks in turn for login, a vehicle, button support and
 * network. Online, requestRemotePwd fetches the stored control password, showPwdInputDialog checks
 * the typed one against it, and lookForCar sends the command. A server answer that SMS control is
 * needed ends in showTipDialog3, whose OK button sends the SMS command. Both requests share
 * requestParams and the loading dialog, and dismissing that dialog cancels both request tags
 * through onDismiss.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.PhoneCodeAccreditDataList;
import com.jalrario.bean.RemoteButtonInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.ImageUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.InputDialog;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 一键寻车界面
 */
public class RemoteLookForCarActivity extends BaseNoTitleActivity implements View.OnClickListener,
        LoadingDialog.DismissListener {
    /**
     * Intent extra key under which a caller passes a serialized UserInfo; initData reads it.
     */
    public final static String CURRENT_USER_EXTRA = "CURRENT_USER";
    private static final String TAG = "RemoteLookForCarActivity";
    /**
     * Separate request tag for the password fetch, so onDismiss can cancel it and the command
     * request (TAG) independently.
     */
    private static final String PWD_TAG = TAG + "_PWD";

    /**
     * These view fields are filled by the generated ViewBinder and nulled again by its unbind.
     */
    @Bind(R.id.tv_car_num)
    TextView carNum;
    @Bind(R.id.imv_look)
    ImageView look;
    @Bind(R.id.tv_car_look)
    TextView carLook;
    @Bind(R.id.tv_send)
    TextView sendSuccess;
    /**
     * 提醒布局
     */
    @Bind(R.id.rl_remind)
    RelativeLayout remidView;
    /**
     * Null means no logged-in account, and checkAndLook then opens SoftLoginActivity; onResume
     * re-reads it so a login made meanwhile takes effect.
     */
    private SoftRegisterInfo softRegisterInfo;
    /**
     * Stays empty until a lookForCar result of "2" stores the number from the server; the SMS
     * branch of showTipDialog3 prefers it over userInfo.SimNum.
     */
    private String phoneNumber = "";
    /**
     * Set only after the typed password's digest matches userInfo.ctrlPwd; requestRemotePwd passes
     * it straight to lookForCar once isActive is false.
     */
    private String remotePwd = "";
    private LoadingDialog progressDialog;
    /**
     * Shared by both requests and cleared before each one, so it only ever holds the keys of the
     * request currently being built.
     */
    private HashMap<String, String> requestParams;
    private UserInfo userInfo;
    /**
     * Null means the vehicle has no matching remote button, which checkAndLook reports as
     * device_not_support.
     */
    private RemoteButtonInfo remoteButtonInfo;
    private WDialog messageDialog;
    private InputDialog passwordDialog;
    /**
     * Ensures checkDemoMode runs only for the first user seen, whether that user comes from the
     * intent extra or from onResume.
     */
    private boolean userLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because initData writes into carNum.
        setContentView(R.layout.activity_remote_look_for_car);

        initData();

        showExplainIfFirstRun();

        unregisterSmsReceivers();
    }

    /**
     * Sets the background image, builds the loading dialog and sets the inherited title. The
     * dialog ignores outside touches, and its dismissal reports to onDismiss, which cancels both
     * request tags.
     */
    private void unregisterSmsReceivers() {
        ImageUtils.setBackgroundFromResource(findViewById(R.id.rl_bg), this,
                R.drawable.bg_remote_look_car);
        progressDialog = new LoadingDialog(this);
        progressDialog.setDismissListener(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(R.string.remote_loading);
        title.setText(R.string.main_look_for_car);
    }

    private void initData() {
        softRegisterInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        Serializable data = getIntent().getSerializableExtra(CURRENT_USER_EXTRA);
        // Only a UserInfo extra selects a vehicle; otherwise carNum shows the no-device text and
        // userInfo stays null until onResume loads one.
        if (data != null && data instanceof UserInfo) {
            userInfo = (UserInfo) data;
            userLoaded = true;
            checkDemoMode();
            carNum.setText(userInfo.carNum);
        } else {
            carNum.setText(R.string.cant_found_device);
        }
        // Created here so the map exists before any tap can start a request.
        requestParams = new HashMap<>();
    }

    /**
     * Takes the first button entry that parseRemoteButtons returns for "2" from the vehicle's
     * config. If the list is empty, remoteButtonInfo keeps its previous value, which is null on
     * first use.
     */
    public void checkDemoMode() {
        if (!JalraRioDataUtil.parseRemoteButtons(userInfo.remoteButtonControlConfig, "2")
                .isEmpty()) {
            remoteButtonInfo = JalraRioDataUtil.parseRemoteButtons(
                    userInfo.remoteButtonControlConfig, "2").get(0);
        }
    }

    private void showExplainIfFirstRun() {
        // When the preference returns true, the explanation screen opens on top of this one with
        // key_type 1.
        if (AppPreferences.getInstance(JalraRioApp.getInstance()).isRemoteFindCarEnabled()) {
            Intent intent = new Intent(this, RemoteExplainActivity.class);
            intent.putExtra("key_type", 1);
            startActivity(intent);
        }
    }

    @OnClick(R.id.imv_look)
    void setViewClick(View view) {
        checkAndLook();
    }

    /**
     * The checks run in a fixed order: login, then vehicle, then button support, then network.
     * When offline, the outcome depends on the saved password. With no saved ctrlPwd the user gets
     * a tip to keep the network on. With a saved one and isActive set, the user is asked for the
     * password, and after a correct entry always ends at the SMS tip, because useSavedPwd is
     * false. Otherwise the SMS tip is shown directly.
     */
    private void checkAndLook() {
        if (softRegisterInfo == null) {
            Intent intent = new Intent(this, SoftLoginActivity.class);
            startActivity(intent);
        } else if (userInfo == null) { // 未添加车辆
            ToastUtils.show(this, R.string.maintain_no_sn);
        } else if (remoteButtonInfo == null) { // 不支持一键寻车
            ToastUtils.show(this, R.string.device_not_support);
        } else if (LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            requestRemotePwd(remoteButtonInfo.getButtonValue(), remoteButtonInfo.getButtonType());
        } else {
            if (JalraRioDataUtil.isEmptyString(userInfo.ctrlPwd)) { // 未保存远程控制密码
                showTipResource(R.string.keep_network_acess);
            } else {
                if (isActive) {
                    showPwdInputDialog(false, remoteButtonInfo.getButtonValue(),
                            remoteButtonInfo.getButtonType());
                } else {
                    showTipDialog3(getString(R.string.please_use_sms_ctrl_tips));
                }
            }
        }
    }

    // 请求远程控制密码
    public void requestRemotePwd(final String status, final String type) {
        // The map may still hold lookForCar's keys, so it is cleared before only ProductID is put
        // in.
        requestParams.clear();
        requestParams.put("ProductID", userInfo.ID);
        progressDialog.show();
        // The response is parsed into PhoneCodeAccreditDataList and tagged PWD_TAG, so dismissing
        // the loading dialog cancels this fetch.
        RequestManager.getInstance(this).get(AppConfig.getControlPwdPasswordUrl(),
                PhoneCodeAccreditDataList.class, PWD_TAG,
                requestParams, new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean success, T response, VolleyError error,
                            String tag) {
                        if (success) {
                            if (response instanceof PhoneCodeAccreditDataList) {
                                PhoneCodeAccreditDataList user = (PhoneCodeAccreditDataList) response;
                                // A result of "1" is success. An empty value means no password is
                                // stored, and leads to the dialog that offers
                                // CheckUserPwdActivity. A non-empty value is saved and then either
                                // checked through the input dialog (isActive) or used at once,
                                // with the current remotePwd sent to lookForCar.
                                if (user.getResult().equals("1")) {

                                    if (isActive) {
                                        progressDialog.dismiss();
                                    }
                                    if (JalraRioDataUtil.isEmptyString(user.value)) {
                                        // 没有保存密码
                                        showTipDialog3(getString(R.string.look_remote_pwd));
                                    } else {
                                        // The password is stored both in the database and in
                                        // memory, so the offline branch of checkAndLook later
                                        // finds a non-empty ctrlPwd.
                                        UserInfoDao.getInstance(RemoteLookForCarActivity.this)
                                                .updateCtrlPwd(userInfo.idc, user.value);
                                        RemoteLookForCarActivity.this.userInfo.ctrlPwd = user.value;
                                        if (isActive) {
                                            showPwdInputDialog(true, status, type);
                                        } else {
                                            lookForCar(remotePwd, status, type);
                                        }
                                    }
                                } else {
                                    // Any other result shows the server's message and closes the
                                    // loading dialog.
                                    ToastUtils.show(RemoteLookForCarActivity.this, user.message);
                                    progressDialog.dismiss();
                                }
                            }
                        } else {
                            // A failed request only closes the loading dialog; no message is
                            // shown.
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * The dialog is reused between calls with its text cleared, and the positive listener is set
     * again on every call so it captures this call's useSavedPwd, statue and type.
     */
    private void showPwdInputDialog(final boolean useSavedPwd, final String statue,
            final String type) {
        if (passwordDialog == null) {
            passwordDialog = new InputDialog(this);
            passwordDialog.setTitle(getString(R.string.delete_title));
        } else {
            passwordDialog.setInputText("");
        }
        passwordDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ctrlPwd is compared with computeDigest of the typed text, so it must hold the
                // digest form of the password, not the plain text.
                if (DigestUtils.computeDigest(passwordDialog.getInputText()).equals(
                        userInfo.ctrlPwd)) {
                    // Clearing the inherited isActive flag changes later taps. requestRemotePwd
                    // then calls lookForCar directly with the saved remotePwd, and the offline
                    // branch of checkAndLook goes straight to the SMS tip.
                    isActive = false;
                    remotePwd = passwordDialog.getInputText();
                    // Only calls that come from requestRemotePwd (useSavedPwd true) send the
                    // network command; the offline path always leads to the SMS tip.
                    if (useSavedPwd && !JalraRioDataUtil.isEmptyString(remotePwd)) {
                        lookForCar(remotePwd, statue, type);
                    } else {
                        showTipDialog3(getString(R.string.please_use_sms_ctrl_tips));
                    }

                } else {
                    // On a mismatch the dialog is marked not dismissable, the input shakes with
                    // the inherited shakeAnimation, and an error toast is shown.
                    passwordDialog.setDismissable(false);
                    passwordDialog.getInputView().startAnimation(shakeAnimation);
                    ToastUtils.show(RemoteLookForCarActivity.this, R.string.remo_pwd_error);
                }
            }
        });
        passwordDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        passwordDialog.show();
    }

    /**
     * The buttons are chosen by comparing the message with string resources. look_remote_pwd gets
     * a button that opens CheckUserPwdActivity with request code 0. The SMS tip and the offline
     * tip get an OK button that sends the SMS command.
     */
    private void showTipDialog3(String message) {
        if (messageDialog == null) {
            messageDialog = new WDialog(this);
            messageDialog.setTitleText(getString(R.string.delete_title));
        } else {
            messageDialog.setMessageText("");
        }
        messageDialog.setMessageText(message);
        if (getString(R.string.look_remote_pwd).equals(message)) {
            messageDialog.setPositiveButton(R.string.xianzaiqu,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 跳转请输入远程密码界面
                            startActivityForResult(new Intent(RemoteLookForCarActivity.this,
                                    CheckUserPwdActivity.class), 0);
                        }
                    });
            messageDialog.setNegativeButton(R.string.zhidaole, null);
        } else if (getString(R.string.please_use_sms_ctrl_tips).equals(message)
                || getString(R.string.device_ont_online_tips).equals(message)) {
            messageDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any exception thrown while sending is printed and swallowed, so the dialog
                    // click never crashes the screen.
                    try {
                        // The number returned by the server (phoneNumber) wins over the vehicle's
                        // SimNum; when both are empty, a device_chushihua tip is shown and no SMS
                        // is sent.
                        if (JalraRioDataUtil.isEmptyString(phoneNumber)) {
                            if (!JalraRioDataUtil.isEmptyString(userInfo.SimNum)) {
                                carLook.setText("正在寻找您的爱车");
                                sendSuccess.setText("");
                                sendSmsCommand(userInfo.SimNum, remoteButtonInfo.smsValue);
                            } else {
                                showTipDialog(getString(R.string.device_chushihua));
                            }
                        } else {
                            carLook.setText("正在寻找您的爱车");
                            sendSuccess.setText("");
                            sendSmsCommand(phoneNumber, remoteButtonInfo.smsValue);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            messageDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        }
        messageDialog.show();
    }

    // 远程控制寻车接口
    public void lookForCar(String pwd, String statue, String type) {

        // When offline, the offline tip is shown instead, and its OK button falls back to the SMS
        // command.
        if (!LocationHelper.isNetworkAvailable(this)) {
            showTipDialog3(getString(R.string.device_ont_online_tips));
        } else {

            requestParams.clear();
            // The request carries the account credentials from the registration, the entered
            // control password, the vehicle idc, and the button's value and type.
            requestParams.put("userAccount", softRegisterInfo.UserAccount);
            requestParams.put("userpwd", softRegisterInfo.Pwd);
            requestParams.put("remoteControlPwd", pwd);
            requestParams.put("idc", userInfo.idc);
            requestParams.put("status", statue);
            requestParams.put("type", type);
            // On the non-interactive path, requestRemotePwd leaves the loading dialog open, so the
            // dialog is shown only if it is not already showing.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            carLook.setText("正在寻找您的爱车");
            sendSuccess.setText("");
            // Tagged TAG so that onDismiss can cancel it.
            RequestManager.getInstance(this).get(AppConfig.getRemoteControl1Url(),
                    PhoneCodeAccreditDataList.class, TAG, requestParams,
                    new RequestManager.ResultCallback() {
                        @Override
                        public <T> void onResult(boolean success, T response, VolleyError error,
                                String tag) {
                            // Dismissing the dialog also runs onDismiss, which cancels both tags,
                            // but this response has already arrived.
                            progressDialog.dismiss();
                            if (success && response instanceof PhoneCodeAccreditDataList) {
                                PhoneCodeAccreditDataList user = (PhoneCodeAccreditDataList) response;
                                // "0" means the control command failed; the server message is
                                // shown and the status text reads failure.
                                if (user.getResult().equals("0")) {
                                    // 远程控制失败
                                    ToastUtils.show(RemoteLookForCarActivity.this, user.getMessage());
                                    carLook.setText("寻车失败");
                                    sendSuccess.setText("");
                                } else if (user.getResult().equals("1")) {
                                    ToastUtils.show(RemoteLookForCarActivity.this, user.getMessage());
                                    // A second toast follows 7000 ms after the success message.
                                    new HandlerWrapper().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            ToastUtils.show(RemoteLookForCarActivity.this,
                                                    R.string.attention_lamp_horn);
                                        }
                                    }, 7000);
                                    sendSuccess.setText("已成功发送指令");

                                } else if (user.getResult().equals("2")) {
                                    // 需要短信控制
                                    phoneNumber = user.value.trim();
                                    // The number is saved to the database and to userInfo, so
                                    // later SMS sends can use SimNum even after phoneNumber is
                                    // reset by a new activity.
                                    UserInfoDao.getInstance(RemoteLookForCarActivity.this)
                                            .updateSimNum(userInfo.idc, phoneNumber);
                                    userInfo.SimNum = phoneNumber;
                                    // The offline tip's OK button sends the SMS command to the
                                    // number just stored.
                                    showTipDialog3(getString(R.string.device_ont_online_tips));
                                    // 设备不在线
                                    carLook.setText("您的设备不在线");
                                    sendSuccess.setText("寻车失败");
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login is re-read on each resume, because checkAndLook may have sent the user to
        // SoftLoginActivity.
        softRegisterInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        loadCurrentUser();
        // userInfo is replaced on every resume by the user the base class loaded, including one
        // passed in the intent, while checkDemoMode still runs only the first time a user is
        // present.
        userInfo = currentUser;
        if (userInfo != null && !userLoaded) {
            userLoaded = true;
            checkDemoMode();
        }
    }

    @Override
    public void onDismiss() {
        RequestManager.getInstance(this).cancelAll(TAG);
        RequestManager.getInstance(this).cancelAll(PWD_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user is reloaded after any result, such as returning from CheckUserPwdActivity
        // (request code 0), so that a changed password is picked up.
        loadCurrentUser();
        userInfo = currentUser;
    }

    /**
     * Marks the SMS command as sent in the status text.
     */
    public void onSmsSent() {
        sendSuccess.setText("已成功发送指令");
    }

    /**
     * Shows the failure text and clears the sent status.
     */
    public void onSmsFailed() {
        carLook.setText("寻车失败");
        sendSuccess.setText("");
    }
}
