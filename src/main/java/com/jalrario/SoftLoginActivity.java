/*
 * Login screen that checks the account and password input, signs in on a worker thread and then
 * routes the user by the "loginType" extra. initViews reads the intent and wires the views,
 * bindClickListeners relies on those views, and onClick sends taps to login, the saved-account
 * history dialog, password change or registration. A successful login starts AppDoService and
 * posts MSG_LOGIN_SUCCESS to uiHandler, whose handler picks the next screen; the password-reset
 * request reports through the same handler. The UI and the background callbacks share
 * loginProgressHandler and uiHandler, and onDestroy releases both.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.Result;
import com.jalrario.data2.SessionManager;
import com.jalrario.html5.MakeOrderActivity;
import com.jalrario.log.AppLog;
import com.jalrario.network.HttpTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.service.AppDoService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.LoadingHandler;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoftLoginActivity extends BaseActivity {

    /**
     * Message codes for uiHandler; code 0, used literally below, shows the progress dialog with
     * the text in msg.obj.
     */
    public static final int MSG_DISMISS_PROGRESS = 1;
    public static final int MSG_SHOW_ERROR = 2;
    public static final int MSG_LOGIN_SUCCESS = 3;
    public static final int MSG_START_SERVICE = 4;
    private static final String TAG = "SoftLoginActivity";
    public static final String EXTRA_ACTION_TYPE = "action_type";
    
    /**
     * Relays loading and toast messages for the login worker; onDestroy sets it to null, which is
     * why the worker's catch block checks it before use.
     */
    private LoadingHandler loginProgressHandler;
    private ProgressDialog progressDialog;
    private EditText accountInput;
    private EditText passwordInput;
    private ImageButton historyButton;
    private Animation shakeAnimation;
    private TextView forgetPasswordView;
    /**
     * Kept in a field so that cancelling progressDialog can also cancel a reset request that has
     * not finished.
     */
    private HttpTask resetPasswordTask;

    /**
     * 跳转到的页面的类型
     */
    private int actionType = 0;

    private volatile boolean cancelled = false;
    /**
     * Created on the thread that builds the activity, so background callbacks post here instead of
     * touching views directly; each branch reads only msg.what and msg.obj.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_PROGRESS:
                    mProgressDialog.dismiss();
                    break;
                case MSG_SHOW_ERROR:
                    mProgressDialog.dismiss();
                    ToastUtils.show(JalraRioApp.getInstance(), (String) msg.obj);
                    break;
                // loginType 1 opens device management for a result, 3 opens the order page with
                // type_key 2, and any other value just closes the login screen. Example: launched
                // with loginType 3, MakeOrderActivity opens and this activity finishes.
                case MSG_LOGIN_SUCCESS:
                    loginProgressHandler.sendToast(null);
                    
                    if (getIntent().getIntExtra("loginType", 0) == 1) {
                        Intent intent = new Intent(mContext, DeviceActivity.class);
                        startActivityForResult(intent, 100);
                        finish();
                    } else if (getIntent().getIntExtra("loginType", 0) == 3) {
                        Intent intent = new Intent(mContext, MakeOrderActivity.class);
                        intent.putExtra("type_key", 2);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                    break;
                // Lets code on the handler's thread run the same success path that the login
                // worker calls directly.
                case MSG_START_SERVICE:
                    onLoginSucceeded();
                    break;
                case 0:
                    // The dialog is shown and its text set only when it is not already visible, so
                    // a second start message leaves the current text in place.
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage((String) msg.obj);
                        mProgressDialog.setCancelable(true);
                    }
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_soft_login);
        // initViews must run first, because it assigns historyButton and forgetPasswordView, which
        // bindClickListeners dereferences.
        initViews();
        bindClickListeners();
        // The callback forwards to processMessage only while the field is still set, so messages
        // that arrive after onDestroy has cleared it are ignored here.
        loginProgressHandler = new LoadingHandler(this, new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (loginProgressHandler != null) {
                    loginProgressHandler.processMessage(msg);
                }
                return false;
            }
        });
        progressDialog = new ProgressDialog(this);

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = false;
                // Cancelling the dialog also interrupts the reset request if that request is still
                // pending or running.
                if (resetPasswordTask != null && resetPasswordTask.getStatus() != AsyncTask.Status.FINISHED) {
                    resetPasswordTask.cancel(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginProgressHandler != null) {
            // Detaches the activity from the loading handler and drops any uiHandler messages
            // still queued.
            loginProgressHandler.setTarget(null);
            loginProgressHandler = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    private void bindClickListeners() {
        historyButton.setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.login0).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
    }

    private void initViews() {
        // The action type chooses the title: 2 shows the change-account title, and any other value
        // shows the login/register title in title2.
        actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, 0);

        if (actionType == 2) {
            ((TextView) findViewById(R.id.title1)).setText(R.string.change_account);
        } else {
            ((TextView) findViewById(R.id.title1)).setText("");
            findViewById(R.id.title2).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.title2)).setText(R.string.login_register);
        }

        // loginType 1 swaps the register and normal login buttons for login0 and titles the screen
        // as device management; both login buttons call login().
        if (getIntent().getIntExtra("loginType", 0) == 1) {
            findViewById(R.id.login_device_title).setVisibility(View.VISIBLE);
            findViewById(R.id.register).setVisibility(View.GONE);
            findViewById(R.id.login).setVisibility(View.GONE);
            findViewById(R.id.login0).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.title2)).setText(R.string.device_manage);
        }

        mSnTv.setVisibility(View.GONE);

        accountInput = (EditText) findViewById(R.id.vip_account);
        passwordInput = (EditText) findViewById(R.id.vip_password);
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops the last character whenever the text stops matching letters, digits or
                // underscore. Example: typing "ab#" becomes "ab". setText fires this watcher
                // again, so a pasted "a#b" is trimmed to "a#" and then to "a" before it passes.
                if (s.length() > 0 && !isAlphanumeric(s.toString())) {
                    passwordInput.setText(s.subSequence(0, s.length() - 1));
                    // Puts the cursor back after the last character once setText has replaced the
                    // content.
                    passwordInput.setSelection(passwordInput.getText().length());
                    ToastUtils.show(JalraRioApp.getInstance(), getString(R.string.only_input_num_cha_baseline));
                }
            }
        });
        // Any editor action from the password field, such as the keyboard's done key, submits the
        // login and is reported as handled.
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                login();
                return true;
            }
        });
        historyButton = (ImageButton) findViewById(R.id.btn_history);
        forgetPasswordView = (TextView) findViewById(R.id.forget_password);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    /**
     * The empty string also matches because of the "*" quantifier; the pattern is compiled anew on
     * every call.
     */
    private boolean isAlphanumeric(String str) {
        Pattern p = Pattern.compile("[0-9a-zA-Z_]*");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_history: {

                // With no saved accounts a toast is shown; otherwise a dialog lists them through
                // HistoryAdapter.
                final List<String> history = SessionManager.getInstance(JalraRioApp.getInstance()).getLoginHistoryAccounts();

                if (history == null || history.size() == 0) {
                    ToastUtils.show(JalraRioApp.getInstance(), R.string.no_login_history);
                } else {
                    final WDialog dialog = new WDialog(this);
                    ListView listView = dialog.getListView();
                    final HistoryAdapter adapter = new HistoryAdapter(this, dialog);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Reads from the adapter's list, which the adapter loads itself and
                            // shrinks when a row is deleted, so the position always refers to that
                            // list.
                            String account = adapter.getHistory().get(position);
                            // Picking an account fills both fields with its saved password and
                            // closes the dialog; the login itself is not submitted.
                            String password = SessionManager.getInstance(JalraRioApp.getInstance()).getLoginHistoryPassword(account);
                            accountInput.setText(account);
                            passwordInput.setText(password);
                            dialog.dismiss();
                        }
                    });
                    // Clearing removes every saved account and closes the dialog.
                    dialog.setPositiveButton(R.string.login_history_clear, R.drawable.selector_bg_dialog_btn_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SessionManager.getInstance(JalraRioApp.getInstance()).clearLoginHistory();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }

                break;
            }

            case R.id.forget_password: {
                Intent intent = new Intent(SoftLoginActivity.this, ChangePwdActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.login: {
                login();
                break;
            }
            case R.id.login0: {
                login();
                break;
            }
            case R.id.register: {
                goToRegister();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The title argument is a string resource shown as the message. When account is null, OK only
     * closes the dialog; otherwise it also sends the reset request for that account.
     */
    private void showResetPasswordDialog(final String account, int title) {
        WDialog dialog = new WDialog(this);
        dialog.setTitle(R.string.reset_password);
        dialog.setMessage(title);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (account != null) {
                    requestPasswordReset(account);
                }
            }
        });
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.show();
    }

    /**
     * 重置密码
     */
    private void requestPasswordReset(String account) {
        // Without a network connection no request is sent and the no-network dialog is shown
        // instead.
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("userAccount", account);
            // onStart shows the progress dialog through message 0, a failure or a flag other than
            // "1" shows an error toast, and a cancel just dismisses the dialog.
            resetPasswordTask = new HttpTask(this, new HttpTask.Callback() {
                @Override
                public void onSuccess(Object object) {
                    mProgressDialog.dismiss();
                    Result result = JalraRioDataUtil.parseResult((String) object);
                    // On flag "1" the follow-up dialog gets a null account, so its OK button sends
                    // no second request.
                    if ("1".equals(result.flag)) {
                        showResetPasswordDialog(null, R.string.soft_modfiy_rest_password);
                    } else {
                        uiHandler.sendMessage(uiHandler.obtainMessage(MSG_SHOW_ERROR, result.message));
                    }
                }

                @Override
                public void onStart() {
                    uiHandler.sendMessage(uiHandler.obtainMessage(0, getString(R.string.calibration_watting)));
                }

                @Override
                public void onFailure(Object object) {
                    uiHandler.sendMessage(uiHandler.obtainMessage(MSG_SHOW_ERROR, getString(R.string.register_feedback_other)));
                }

                @Override
                public void onCancel2() {
                    uiHandler.sendEmptyMessage(MSG_DISMISS_PROGRESS);
                }
            }, AppConfig.getRestPwdUrl(), params);
            resetPasswordTask.execute((Void) null);
        }
    }

    /**
     * Opens registration and finishes this screen, so going back from registration does not return
     * here.
     */
    public void goToRegister() {
        Intent intent = new Intent(this, UserRegisterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Lists saved accounts in the history dialog; each row's delete button removes that account
     * both from storage and from this adapter's list.
     */
    class HistoryAdapter extends BaseAdapter {
        Context context;
        List<String> history;
        LayoutInflater inflater;
        WDialog dialog;

        public List<String> getHistory() {
            return history;
        }

        public HistoryAdapter(Context context, WDialog dialog) {
            this.context = context;
            this.dialog = dialog;
            // Loads the accounts itself instead of taking the list that onClick fetched.
            history = SessionManager.getInstance(JalraRioApp.getInstance()).getLoginHistoryAccounts();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return history == null ? 0 : history.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than the account; callers read accounts through
            // getHistory.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup list) {

            HolderView holderView;
            if (convertView == null) {
                holderView = new HolderView();
                convertView = inflater.inflate(R.layout.login_history_detail, null);
                // The background is chosen only when a row is inflated, with the top style for
                // position 0.
                if (position == 0) {
                    convertView.setBackgroundResource(R.drawable.selector_bg_login_history_top);
                } else {
                    convertView.setBackgroundResource(R.drawable.selector_bg_login_history);
                }
                holderView.deleteButton = (ImageButton) convertView.findViewById(R.id.detail_image);
                holderView.contentView = (TextView) convertView.findViewById(R.id.detail_content);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }

            final String account = history.get(position);
            // The listener is bound again on every call, so a recycled row deletes the account it
            // currently shows; removing the last account closes the dialog.
            holderView.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete
                    SessionManager.getInstance(JalraRioApp.getInstance()).removeLoginHistory(account);
                    history.remove(account);
                    notifyDataSetChanged();
                    if (history.size() == 0) {
                        dialog.dismiss();
                    }
                }
            });
            holderView.contentView.setText(account);
            return convertView;
        }

        class HolderView {
            ImageButton deleteButton;
            TextView contentView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only custom result codes are handled; RESULT_OK and RESULT_CANCELED leave the screen
        // open. Example: SoftRegistSucess returns 11 with actionType 1, so DeviceActivity opens
        // and this screen finishes; with 12 it only finishes. For actionType 2 or 4 the code is
        // passed on to the caller.
        if (resultCode != RESULT_OK && resultCode != RESULT_CANCELED) {
            if (actionType == 1) {
                if (resultCode == SoftRegistSucess.RESULT_SUCCESS) {
                    startActivity(new Intent(this, DeviceActivity.class));
                }
            } else if (actionType == 2) {
                setResult(resultCode);
            } else if (actionType == 4) {
                setResult(resultCode);
            }
            finish();
        }
    }

    public void login() {

        final String account = accountInput.getText().toString();
        final String password = passwordInput.getText().toString();

        // Checks run in order: an empty account shakes that field, then an empty password shakes
        // the password field, then a missing network shows a dialog; the login starts only when
        // all three pass.
        if (JalraRioDataUtil.isEmpty(account)) {
            accountInput.startAnimation(shakeAnimation);
        } else if (JalraRioDataUtil.isEmpty(password)) {
            passwordInput.startAnimation(shakeAnimation);
        } else if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            loginWithAccount(account, password);
        }
    }

    /**
     * loginAndSync runs on a new thread, so onLoginSucceeded is called off the main thread and
     * reaches the UI only through uiHandler. An exception is printed, and the loading dialog closes
     * with the no-answer message.
     */
    private void loginWithAccount(final String account, final String password) {
        loginProgressHandler.showLoading(mContext.getString(R.string.register_commit_logining));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A true result runs the success path on this worker thread; false passes null
                    // to sendToast, as the MSG_LOGIN_SUCCESS branch also does.
                    if (SoftRegeistAllInfoActivity.loginAndSync(SoftLoginActivity.this, loginProgressHandler, account, password, false, true)) {
                        onLoginSucceeded();
                    } else {
                        loginProgressHandler.sendToast(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loginProgressHandler != null) {
                        loginProgressHandler.sendToast(mContext.getString(R.string.register_feedback_0));
                    }
                }
            }
        }).start();
    }

    /**
     * Can be called from any thread: it starts AppDoService with the action
     * "com.jalrario.login.sucess" and then posts MSG_LOGIN_SUCCESS, so navigation happens on
     * uiHandler's thread. If the service fails to start, the error is logged and navigation still
     * goes ahead.
     */
    private void onLoginSucceeded() {
        try {
            startService(new Intent("com.jalrario.login.sucess").setClass(this, AppDoService.class));
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error("startService报错");
        }

        uiHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = true;
        // With loginType 3, back opens the personal center instead of the previous screen and the
        // key counts as handled; other keys and launch types use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getIntExtra("loginType", 0) == 3) {
                startActivity(new Intent(SoftLoginActivity.this, PersonalCenterActivity.class));
                finish();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
