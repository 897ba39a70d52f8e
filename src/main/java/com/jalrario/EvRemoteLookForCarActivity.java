/*
 * Sends a "find my car" remote command to the current user's device, falling back to SMS when the
 * device or phone is offline. A tap goes through doRemoteAction, which checks login, the selected
 * device and its supported button. Online, it fetches the control password from the server, asks
 * the user to confirm it and sends the command. Offline, it relies on the cached password or
 * offers SMS control. One loading dialog covers both requests, and dismissing it cancels both
 * request tags. onResume and onActivityResult reload the user, and isActive decides whether the
 * password dialog is shown again.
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
 * 遥控
 */
public class EvRemoteLookForCarActivity extends BaseNoTitleActivity
        implements View.OnClickListener, LoadingDialog.DismissListener {
    /**
     * Intent extra key for the UserInfo of the device to control.
     */
    public static final String EXTRA_CURRENT_USER = "CURRENT_USER";
    private static final String TAG = "RemoteLookForCarActivity";
    /**
     * A separate tag for the password fetch lets onDismiss cancel it and the command request
     * independently.
     */
    private static final String TAG_PWD = TAG + "_PWD";

    @Bind(R.id.tv_car_look) TextView carLook;
    @Bind(R.id.tv_send) TextView sendSuccess;
    @Bind(R.id.imv_look) ImageView look;
    @Bind(R.id.rl_remind) RelativeLayout remidView;
    @Bind(R.id.tv_car_num) TextView carNum;

    private SoftRegisterInfo registerInfo;
    private UserInfo userInfo;

    /**
     * Empty until the command request returns result "2"; once set, the SMS fallback uses it ahead
     * of userInfo.SimNum.
     */
    private String simNum= "";
    private LoadingDialog loadingDialog;
    private WDialog tipDialog2;
    private InputDialog pwdDialog;
    private HashMap<String,String> params;
    /**
     * First remote button of type "2" from the user's config; null means the device does not
     * support this function.
     */
    private RemoteButtonInfo buttonInfo;
    /**
     * Plain-text password last accepted in the dialog; fetchCtrlPassword reuses it when isActive
     * is false.
     */
    private String ctrlPwdInput="";
    /**
     * Ensures checkDemoMode runs only once, whether the user comes from the intent or from
     * onResume.
     */
    private boolean hasLoadedUser=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_remote_look_for_car);

        // The loading dialog is built in unregisterSmsReceivers, so no request may be started
        // before that call.
        loadUser();
        checkRemoteExplain();
        unregisterSmsReceivers();
    }


    /**
     * Sets the background image, builds the shared loading dialog (its dismissal triggers
     * onDismiss) and sets the title.
     */
    private void unregisterSmsReceivers() {
        ImageUtils.setBackgroundFromResource(this.findViewById(R.id.rl_bg), this, R.drawable.bg_remote_look_car);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setDismissListener(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setTitle(R.string.remote_loading);
        title.setText(R.string.main_look_for_car);
    }

    private void loadUser() {
        registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        Serializable serializable = this.getIntent().getSerializableExtra(EXTRA_CURRENT_USER);
        if (serializable != null && serializable instanceof UserInfo){
            userInfo = (UserInfo) serializable;
            hasLoadedUser=true;
            checkDemoMode();
            carNum.setText(userInfo.carNum);
        }else{
            carNum.setText(R.string.cant_found_device);
        }

        // One map is reused; each request clears it before filling it.
        params = new HashMap<>();
    }

    public void checkDemoMode() {
        // Leaves buttonInfo null when the parsed list is empty, which doRemoteAction reports as
        // unsupported.
        if(!JalraRioDataUtil.parseRemoteButtons(userInfo.remoteButtonControlConfig, "2").isEmpty())
            buttonInfo = JalraRioDataUtil.parseRemoteButtons(userInfo.remoteButtonControlConfig, "2").get(0);
    }



    private void checkRemoteExplain() {
        // Opens the explanation screen (key_type 1) whenever the preference is enabled, on top of
        // this activity.
        if (AppPreferences.getInstance(JalraRioApp.getInstance()).isRemoteFindCarEnabled()) {
            Intent intent = new Intent(this, RemoteExplainActivity.class);
            intent.putExtra("key_type", 1);
            this.startActivity(intent);
        }
    }

    @OnClick(R.id.imv_look) void setViewClick(View view){
        doRemoteAction();
    }

    /**
     * Checks run in order: not registered opens login, no device shows a toast, no supported
     * button shows a toast, online fetches the password, offline needs a cached ctrlPwd.
     */
    private void doRemoteAction(){
        if(registerInfo==null){
            startActivity(new Intent(this,SoftLoginActivity.class));
        }else if (userInfo == null) {
            ToastUtils.show(this, R.string.maintain_no_sn);
        } else if (buttonInfo==null) {
            ToastUtils.show(this, R.string.device_not_support);
        } else if(LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())){
            fetchCtrlPassword(buttonInfo.getButtonValue(),buttonInfo.getButtonType());
        }else{
            //没有网络
            if (JalraRioDataUtil.isEmptyString(userInfo.ctrlPwd)) {
                showTipResource(R.string.keep_network_acess);
            } else {
                if (isActive) {
                    // needCtrlPwd is false here, so even a correct password leads to the SMS
                    // prompt instead of a network command.
                    showPwdDialog(false,buttonInfo.getButtonValue(),buttonInfo.getButtonType());
                } else {
                    showTipDialog2(getString(R.string.please_use_sms_ctrl_tips));
                }
            }
        }
    }

    /*
    检查远程控制密码
     */
    public void fetchCtrlPassword(final String ctrlValue, final String ctrlType){
        // Asks the server for the control password of userInfo.ID; the request uses TAG_PWD so it
        // can be cancelled.
        params.clear();
        params.put("ProductID",userInfo.ID);
        loadingDialog.show();
        RequestManager.getInstance(this).get(AppConfig.getControlPwdPasswordUrl(),
                PhoneCodeAccreditDataList.class, TAG_PWD, params,
                new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T data, VolleyError error, String tag) {
                        if (isSuccess) {
                            if (data instanceof PhoneCodeAccreditDataList) {
                                PhoneCodeAccreditDataList codeAccreditData = (PhoneCodeAccreditDataList) data;
                                // Result "1" with an empty value means no control password is set,
                                // so the user is sent to set one. Otherwise the value is saved to
                                // the DAO and to memory before continuing.
                                if (codeAccreditData.getResult().equals("1")) {
                                    if(isActive){
                                        // Dismissed only when the dialog will be shown; otherwise
                                        // it stays up through sendRemoteCommand, which dismisses
                                        // it in its callback.
                                        loadingDialog.dismiss();
                                    }

                                    if(JalraRioDataUtil.isEmptyString(codeAccreditData.value)){
                                        showTipDialog2(getString(R.string.look_remote_pwd));
                                    }else{
                                        UserInfoDao.getInstance(EvRemoteLookForCarActivity.this).updateCtrlPwd(userInfo.idc, codeAccreditData.value);
                                        userInfo.ctrlPwd=codeAccreditData.value;
                                        if (isActive) {
                                            showPwdDialog(true,ctrlValue,ctrlType);
                                        } else {
                                            // After a successful confirmation isActive is false,
                                            // so repeat taps skip the dialog and resend with the
                                            // remembered input.
                                            sendRemoteCommand(ctrlPwdInput, ctrlValue, ctrlType);
                                        }
                                    }
                                } else {
                                    ToastUtils.show(EvRemoteLookForCarActivity.this, codeAccreditData.message);
                                    loadingDialog.dismiss();
                                }
                            }
                        }else{
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    private void showPwdDialog(final boolean needCtrlPwd, final String ctrlValue, final String ctrlType) {
        // The dialog is created once and reused, with its input cleared on reuse.
        if (pwdDialog == null) {
            pwdDialog = new InputDialog(this);
            pwdDialog.setTitleText(getString(R.string.delete_title));
        } else {
            pwdDialog.setInputText("");
        }
        pwdDialog.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The server-supplied ctrlPwd is compared against the digest of the input, so it
                // holds the digested form, not plain text.
                String pwdValues = DigestUtils.computeDigest(pwdDialog.getInputText());
                if (pwdValues.equals(userInfo.ctrlPwd)) {
                    // Clearing the inherited isActive flag makes later fetchCtrlPassword calls
                    // send directly with ctrlPwdInput.
                    isActive=false;
                    ctrlPwdInput=pwdDialog.getInputText();
                    if (needCtrlPwd&&!JalraRioDataUtil.isEmptyString(ctrlPwdInput)) {
                        sendRemoteCommand(ctrlPwdInput,ctrlValue,ctrlType);
                    } else {
                        showTipDialog2(getString(R.string.please_use_sms_ctrl_tips));
                    }
                } else {
                    // A wrong password marks the input invalid, shakes it and shows a toast.
                    pwdDialog.setInputValid(false);
                    pwdDialog.getInputView().startAnimation(shakeAnimation);
                    ToastUtils.show(EvRemoteLookForCarActivity.this, R.string.remo_pwd_error);
                }
            }
        });
        pwdDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        pwdDialog.show();// 无条件弹出对话框
    }
    /**
     * Picks buttons by comparing the message with string resources, so callers must pass exactly
     * those strings for the matching actions.
     */
    private void showTipDialog2(String message) {
        if (tipDialog2 == null) {
            tipDialog2 = new WDialog(this);
            tipDialog2.setTitleText(getString(R.string.delete_title));
        } else {
            tipDialog2.setMessageText("");
        }
        tipDialog2.setMessageText(message);
        // "Set password" prompt: the positive button opens CheckUserPwdActivity with request code
        // 0.
        if(getString(R.string.look_remote_pwd).equals(message)){
            tipDialog2.setPositiveButton(R.string.xianzaiqu, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivityForResult(new Intent(EvRemoteLookForCarActivity.this, CheckUserPwdActivity.class), 0);
                }
            });
            tipDialog2.setNegativeButton(R.string.zhidaole, null);
        }else if(getString(R.string.please_use_sms_ctrl_tips).equals(message)||getString(R.string.device_ont_online_tips).equals(message)){
            tipDialog2.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if(JalraRioDataUtil.isEmptyString(simNum)){
                            if(!JalraRioDataUtil.isEmptyString(userInfo.SimNum)){
                                carLook.setText("正在寻找您的爱车");
                                sendSuccess.setText("");
                                sendSmsCommand(userInfo.SimNum,buttonInfo.smsValue);
                            }else{//车辆还在初始化
                                showTipDialog(getString(R.string.device_chushihua));
                            }
                        }else{
                            carLook.setText("正在寻找您的爱车");
                            sendSuccess.setText("");
                            sendSmsCommand(simNum,buttonInfo.smsValue);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tipDialog2.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        }
        tipDialog2.show();
    }

    /**
     * Offline, the user is offered SMS. Online, the request sends the account, account password,
     * plain control password, idc, status and type.
     */
    public void sendRemoteCommand(String ctrlPwdInput, String ctrlValue, String ctrlType){
        if (!LocationHelper.isNetworkAvailable(this)) {
            showTipDialog2(getString(R.string.device_ont_online_tips));
        }else{
            params.clear();
            params.put("userAccount",registerInfo.UserAccount);
            params.put("userpwd",registerInfo.Pwd);
            params.put("remoteControlPwd",ctrlPwdInput);
            params.put("idc",userInfo.idc);
            params.put("status",ctrlValue);
            params.put("type",ctrlType);
            // The dialog may already be showing when called from fetchCtrlPassword with isActive
            // false.
            if (!loadingDialog.isShowing())
                loadingDialog.show();
            carLook.setText("正在寻找您的爱车");
            sendSuccess.setText("");
            RequestManager.getInstance(this).get(AppConfig.getRemoteControl1Url(),
                    PhoneCodeAccreditDataList.class, TAG, params,
                    new RequestManager.ResultCallback() {
                        @Override
                        public <T> void onResult(boolean isSuccess, T data, VolleyError error, String tag) {
                            // Dismissing always runs onDismiss, which cancels both tags; the
                            // finished request is unaffected.
                            loadingDialog.dismiss();
                            if (isSuccess&&data instanceof PhoneCodeAccreditDataList) {
                                PhoneCodeAccreditDataList phoneCodeAccreditData =   (PhoneCodeAccreditDataList) data;
                                // Result "0" means failure with the server message. "1" means the
                                // command was sent. "2" means the device is offline; its value
                                // carries the SIM number, which is stored before SMS is offered.
                                if (phoneCodeAccreditData.getResult().equals("0")) {
                                    ToastUtils.show(EvRemoteLookForCarActivity.this, phoneCodeAccreditData.getMessage());
                                    carLook.setText("寻车失败");
                                    sendSuccess.setText("");
                                } else if (phoneCodeAccreditData.getResult().equals("1")) {//开始发指令
                                    ToastUtils.show(EvRemoteLookForCarActivity.this, phoneCodeAccreditData.getMessage());
                                    // Shows a lamp and horn reminder after a 7*1000 = 7000 delay,
                                    // once the command has had time to act.
                                    new HandlerWrapper().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(EvRemoteLookForCarActivity.this, R.string.attention_lamp_horn);
                                        }
                                    },7*1000);
                                    sendSuccess.setText("已成功发送指令");
                                } else if (phoneCodeAccreditData.getResult().equals("2")) {//网络离线
                                    simNum = phoneCodeAccreditData.value.trim();//同步手机号码
                                    UserInfoDao.getInstance(EvRemoteLookForCarActivity.this).updateSimNum(userInfo.idc, simNum);
                                    userInfo.SimNum=simNum;

                                    showTipDialog2(getString(R.string.device_ont_online_tips));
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

        // Re-reading on every resume picks up a login started from doRemoteAction.
        registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        loadCurrentUser();
        // The base class's currentUser replaces the intent user; checkDemoMode runs here only if
        // no user was loaded in onCreate.
        userInfo = currentUser;
        if(userInfo!=null&& !hasLoadedUser){
            hasLoadedUser=true;
            checkDemoMode();
        }
    }

    @Override
    public void onDismiss() {
        RequestManager.getInstance(this).cancelAll(TAG);
        RequestManager.getInstance(this).cancelAll(TAG_PWD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the user after any returned activity, such as the password screen started with
        // request code 0.
        loadCurrentUser();
        userInfo = currentUser;
    }


    /**
     * Sets the status label to "command sent successfully".
     */
    public void onSmsSent() {
        sendSuccess.setText("已成功发送指令");
    }



    /**
     * Shows the search-failed status and clears the sent label.
     */
    public void onSmsFailed() {
        carLook.setText("寻车失败");
        sendSuccess.setText("");
    }
}
