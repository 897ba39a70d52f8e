/*
 * Logs in with an account and password. attemptLogin shakes any empty field; otherwise startLogin
 * sends boundID and boundPWD through an HttpTask to the service URL for the largeCustomers extra.
 * The task's events arrive through requestCallback: the start shows the progress dialog, while
 * success or failure closes it and parses the reply with parseLoginResult. Cancelling the dialog
 * cancels the task. A successful reply returns RESULT_OK with the user and consultant fields plus
 * the typed account and password; any other reply shows an error dialog.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.network.HttpTask;
import com.jalrario.util.AppConfig;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.HashMap;

/**
 * 账户登录界面
 */

public class WxzLoginActivity extends BaseActivity implements
        View.OnClickListener
{
    HttpTask loginTask;

    Animation shakeAnimation;
    ProgressDialog progressDialog;

    private TextView vipCodeView; // 账号
    private TextView vipPasswordView; // 密码
    private String largeCustomersId;
    /**
     * Reset by onPrepare at the start of each request and set only by parseLoginResult, so it
     * reflects the latest reply.
     */
    boolean loginSuccess = false;

    @Override
    public void onCreate(Bundle savedInstaceState)
    {
        super.onCreate(savedInstaceState);

        // Must run before setContentView, since a window feature cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.login_wxz);

        mSnTv.setVisibility(View.GONE);// 把序列号隐藏
        findViewById(R.id.titlebar).setVisibility(View.GONE); // 把title隐藏
        // Null when the extra is absent; passed as it is to AppConfig.getServiceTeleUrl.
        largeCustomersId = getIntent().getStringExtra("largeCustomers");

        vipCodeView = (TextView) findViewById(R.id.vip_code);
        vipPasswordView = (TextView) findViewById(R.id.vip_password);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        progressDialog = new ProgressDialog(this);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            public void onCancel(DialogInterface di)
            {
                // Only a task that is still pending or running is cancelled; cancel(true) also
                // interrupts its thread if it is running.
                if (loginTask != null
                        && loginTask.getStatus() != AsyncTask.Status.FINISHED)
                {
                    loginTask.cancel(true);
                }
            }
        });
    }

    @Override
    protected void onSNChanged(String sn)
    {
    }

    @Override
    public void onClick(View arg0)
    {
        super.onClick(arg0);
        Intent i = new Intent();
        switch (arg0.getId())
        {
            case R.id.cancel:
                WxzLoginActivity.this.finish();
                break;
            case R.id.login:
                attemptLogin();
                break;
            default:
                break;
        }
    }

    public void attemptLogin()
    {
        // 获取用户输入的用户名和密码
        String id = vipCodeView.getText().toString();
        String pass = vipPasswordView.getText().toString();

        boolean ok = true;
        // Both fields are checked before deciding, so both shake when both are empty.
        if (JalraRioDataUtil.isEmptyString(id))
        {
            vipCodeView.startAnimation(shakeAnimation);
            ok = false;
        }

        if (JalraRioDataUtil.isEmptyString(pass))
        {
            vipPasswordView.startAnimation(shakeAnimation);
            ok = false;
        }

        if (ok)
        {
            startLogin(id, pass);
        }
    }

    public void startLogin(String id, String pass)
    {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("boundID", id);
        parameters.put("boundPWD", pass);

        String url = AppConfig.getServiceTeleUrl(largeCustomersId);
        loginTask = new HttpTask(this, requestCallback, url, parameters);
        // Runs in the background; the outcome comes back through requestCallback.
        loginTask.execute((Void) null);
    }

    /** Forwards the request events to this screen, whose own onStart is the lifecycle one. */
    private final HttpTask.Callback requestCallback = new HttpTask.Callback() {
        @Override
        public void onStart() {
            onPrepare();
        }

        @Override
        public void onSuccess(Object data) {
            WxzLoginActivity.this.onSuccess(data);
        }

        @Override
        public void onCancel2() {
            WxzLoginActivity.this.onCancel2();
        }

        @Override
        public void onFailure(Object data) {
            WxzLoginActivity.this.onFailure(data);
        }
    };

    /**
     * Called when the request starts. Clearing loginSuccess keeps a previous attempt's result from
     * carrying into this one.
     */
    public void onPrepare()
    {
        String loginMsg = getResources().getString(R.string.login_info);
        progressDialog.setMessage(loginMsg);
        progressDialog.show();

        loginSuccess = false;
    }

    String userId;
    String userName;
    String consultantPhone;
    String consultantId;

    public void onSuccess(Object obj)
    {
        if ((progressDialog != null) && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }

        // parseLoginResult sets loginSuccess and the user fields, so it must run before the flag
        // is read.
        String loginResult = parseLoginResult((String) obj);
        if (loginSuccess)
        {
            Intent intent = new Intent();
            intent.putExtra("id", userId);
            intent.putExtra("name", userName);
            intent.putExtra("account", vipCodeView.getText().toString());
            intent.putExtra("password", vipPasswordView.getText().toString());
            intent.putExtra("consultantPhone", consultantPhone);
            intent.putExtra("consultantID", consultantId);
            setResult(RESULT_OK, intent);
            finish();
        } else showErrorDialog(loginResult);
    }

    public void onFailure(Object obj)
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }

        // A failure body is parsed the same way. If it still reports 1, loginSuccess becomes true,
        // and the dialog's OK button finishes with RESULT_OK but without the user extras.
        String loginResult = parseLoginResult((String) obj);
        showErrorDialog(loginResult);
    }

    public void onCancel2()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * 该方法分析登录结果
     *
     * @param text
     * @return 登录成功时返回用户名，否则返回错误提示
     */
    private String parseLoginResult(String text)
    {
        // Element 0 decides the outcome. If it contains -2, the result is login_error_2, checked
        // first, so -20 also matches. If it equals 1 after quotes and spaces are removed, the
        // login succeeded; anything else gives login_feedback_2. A null split appends the raw text
        // in parentheses to login_feedback_other.
        String[] result = JalraRioDataUtil.splitJsonArray(text);
        String ret = "";

        if (result == null) // 登录返回数据解析失败
        {
            String noUser = getResources().getString(R.string.login_feedback_other);
            String textStr = text == null ? "" : String.format("(%s)", text);

            ret = noUser + textStr;
        } else if (result[0].contains("-2"))
        {
            ret = getResources().getString(R.string.login_error_2);
        } else if (result[0].replace("\"", "").trim().equals("1")) // 登录成功
        {
            loginSuccess = true;

            // Missing trailing elements default to empty strings. For example, a reply split into
            // 1, u7, Name sets userId u7 and userName Name, and leaves consultantPhone and
            // consultantId empty.
            userId = result.length > 1 ? result[1] : "";
            userName = result.length > 2 ? result[2] : "";
            consultantPhone = result.length > 3 ? result[3] : "";
            consultantId = result.length > 4 ? result[4] : "";
            ret = userName;
        } else
        {
            ret = getResources().getString(R.string.login_feedback_2);
        }

        return ret;
    }

    // 显示错误提示对话框
    private void showErrorDialog(String msg)
    {
        WDialog dialog = new WDialog(this);
        dialog.setTitle(R.string.delete_title);
        dialog.setMessage(msg);

        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface di, int which)
            {
                // Normally false here, since onSuccess shows this dialog only on failure. Only a
                // failure reply that parses as success makes OK finish the screen.
                if (loginSuccess)
                {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to MobclickAgent, matched by the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
