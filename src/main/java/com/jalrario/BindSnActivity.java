/*
 * Lets the user activate a device by entering a serial number and password and having a server
 * verify them. A click on the activate button runs validateInput, which either shakes an empty
 * field or calls submitActivation. submitActivation checks the network and then sends the request
 * on a new thread. That thread never touches the dialogs directly; it posts message codes to
 * messageHandler. Code 0 shows the progress dialog, 1 dismisses it and shows an error dialog, and
 * 2 opens SoftBindDeiviceActivity with the verified data and finishes this screen.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.VerifySNInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.HttpTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.HashMap;

public class BindSnActivity extends BaseActivity implements View.OnClickListener {

    private volatile boolean isRequesting = false;
    private EditText snInput;
    private EditText passwordInput;
    private Animation shakeAnimation;
    private ProgressDialog progressDialog;
    private HttpTask requestTask;

    private TextView titleText;
    private TextView headerText;

    /**
     * Does the UI side of the verification thread's work: msg.obj carries the text to show for
     * codes 0 and 1, and the VerifySNInfo for code 2.
     */
    private HandlerWrapper messageHandler = new HandlerWrapper(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                progressDialog.setMessage((String) msg.obj);
                progressDialog.setCancelable(true);
                progressDialog.show();
            } else if (msg.what == 1) {
                progressDialog.setCancelable(true);
                progressDialog.dismiss();
                showMessageDialog((String) msg.obj, false);
            } else if (msg.what == 2) {
                // The next screen gets action_type 1 and the VerifySNInfo, which already holds the
                // typed sn and pwd. This activity then finishes, so it is removed from the back
                // stack.
                final Intent intent = new Intent(BindSnActivity.this, SoftBindDeiviceActivity.class);
                intent.putExtra("intent_verify", (VerifySNInfo) msg.obj);
                intent.putExtra("action_type", 1);
                startActivity(intent);
                progressDialog.dismiss();
                finish();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_sn);
        // When the launching intent carries DeviceActivate equal to "1", the pop_message dialog is
        // shown before the views are set up; if the extra is absent, the string is null and the
        // check is skipped.
        if ("1".equals(getIntent().getStringExtra("DeviceActivate"))) {
            showErrorDialog();
        }
        initViews();
        initListeners();
    }

    public void showErrorDialog() {
        WDialog dialog = new WDialog(mContext);
        dialog.setMessageText(getResources().getString(R.string.pop_message));
        dialog.setTitle(R.string.delete_title);
        dialog.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void initListeners() {

    }

    /**
     * Caches the input fields, loads the shake animation used by validateInput, and creates the
     * one progress dialog that messageHandler reuses for every request.
     */
    private void initViews() {

        titleText = (TextView) findViewById(R.id.title1);
        titleText.setText(R.string.activate_device);

        snInput = (EditText) findViewById(R.id.vip_code);
        passwordInput = (EditText) findViewById(R.id.vip_password);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; a click on the title1 view then closes this
        // screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title1:
                BindSnActivity.this.finish();
                break;
        }
    }

    /**
     * Bound to btn_activate by the generated view binder, which wraps it in a debouncing listener.
     */
    @OnClick(R.id.btn_activate)
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activate:
                validateInput();
                break;
        }
    }

    /**
     * Checks the serial number before the password, so only the first empty field shakes; both
     * checks run on trimmed text.
     */
    private void validateInput() {
        if (JalraRioDataUtil.isEmptyString(snInput.getText().toString().trim())) {
            snInput.startAnimation(shakeAnimation);
        } else if (JalraRioDataUtil.isEmptyString(passwordInput.getText().toString()
                .trim())) {
            passwordInput.startAnimation(shakeAnimation);
        } else {
            submitActivation();
        }
    }

    private void submitActivation() {
        // With no network, the no-network dialog is shown and no thread is started.
        if (!LocationHelper.isNetworkAvailable(BindSnActivity.this)) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }

        new Thread(new Runnable() {

            @Override
            public void run() {
                isRequesting = true;
                Context mContext = BindSnActivity.this;
                // Code 0 makes messageHandler show the progress dialog with the verifying text
                // before the request blocks this thread.
                messageHandler.sendMessage(messageHandler.obtainMessage(0,
                        mContext.getString(R.string.register_commit_verifying)));

                SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();

                String largeCustomers;
                // 优先使用本地注册信息中的客户标识，否则使用默认值
                if (info != null
                        && !JalraRioDataUtil.isEmptyString(info.customerFlag)) {
                    largeCustomers = info.customerFlag;
                } else {
                    largeCustomers = "1700";
                }

                // The fields are read again here without trimming, so the values that are sent,
                // and later stored in verifyInfo, are exactly as typed.
                final String sn = snInput.getText().toString();
                final String pwd = passwordInput.getText().toString();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("sn", sn);
                params.put("pwd", pwd);
                params.put("type", "0");
                params.put("largeCustomers", largeCustomers);
                // A blocking form post to the cloud verification URL with sn, pwd, type and
                // largeCustomers; it runs on this worker thread, not on the thread that started
                // it.
                final HttpResponse2 result = HttpHelper.postFormRetry(mContext,
                        AppConfig.getCouldVerificationUrl(), params, 2);

                // There are three outcomes. A failed or empty response, or a body that parses to
                // null, sends code 1 with the generic login_feedback_other text. A parsed result
                // other than "0" sends code 1 with the server's message. A result of "0" sends
                // code 2.
                if (result.success
                        && !JalraRioDataUtil.isEmptyString((String) result.data)) {
                    String responseText = (String) result.data;
                    VerifySNInfo verifyInfo = JalraRioDataUtil
                            .parseVerifySn(responseText);
                    if (verifyInfo == null) {
                        messageHandler.sendMessage(messageHandler.obtainMessage(
                                1,
                                mContext.getString(R.string.login_feedback_other)));
                    } else {
                        if (!"0".equals(verifyInfo.result)) {
                            messageHandler.sendMessage(messageHandler.obtainMessage(
                                    1, verifyInfo.message));
                        } else {
                            // The credentials are attached so that the next screen receives them
                            // along with the server's verification data.
                            verifyInfo.sn = sn;
                            verifyInfo.pwd = pwd;
                            messageHandler.sendMessage(messageHandler.obtainMessage(
                                    2, verifyInfo));
                        }
                    }
                } else {
                    messageHandler.sendMessage(messageHandler.obtainMessage(
                            1,
                            mContext.getString(R.string.login_feedback_other)));
                }
            }
        }).start();
    }

    /**
     * Shows the message in a dialog titled delete_title; closing it leaves the user on this form.
     */
    private void showMessageDialog(String message, final boolean existAfterDismiss) {
        WDialog dialog = new WDialog(this);
        dialog.setTitle(R.string.delete_title);
        dialog.setMessageText(message);
        dialog.setPositiveButton(R.string.ok,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (existAfterDismiss) {

                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics tracking of this screen is paired: onPause here and onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
