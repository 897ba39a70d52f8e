/*
 * Screen for setting a device control password with a security question and answer, in two modes
 * picked by the "state" intent extra. In mode 1 the user first proves identity with the login
 * password and the answer to the stored question that loadQuestionHint fetches. On success
 * verifyAndSetQuestion keeps that pair, sets state to 0, and through handler resetInputs turns the
 * form into mode 0. In mode 0 checkInput validates the new password, its repeat, a question and an
 * answer, and changePassword sends them and saves a digest locally. All three requests share
 * params and a loading dialog whose onDismiss cancels them by tag.
 */
package com.jalrario;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.PhoneCodeAccreditDataList;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RemoteDevicePwdActivity extends BaseActivity implements View.OnClickListener,
        LoadingDialog.DismissListener {

    @Bind(R.id.tv_hint)
    TextView hintView;
    /**
     * pwd0 is the new password, pwd1 its repeat, pwd2 the security question and pwd3 the answer,
     * going by how checkInput and changePassword read them.
     */
    private EditText pwd0, pwd1, pwd2, pwd3;
    /**
     * Question texts from R.array.remore_wenti; popup row indices are used directly as indices
     * into this array.
     */
    private String[] questionArray;
    private List<String> questionList;

    private HistoryAdapter historyAdapter;
    private PopupWindow popupWindow;
    private int screenWidth;

    /**
     * Request tags for the change, confirmation and question-loading requests; onDismiss cancels
     * by these tags, so each request method must keep using its own tag.
     */
    private String tag = "RemotePwdActivity";
    private String tag1 = "RemotePwdActivityzhaohui";
    private String tag2 = "RemotePwdActivitywenti";

    /**
     * 0 means entering a new password, question and answer; 1 means verifying the login password
     * and answer first. Any other value skips both layout branches in initViews, and checkInput
     * then does nothing.
     */
    private int state = 0;

    private EditText loginNamee, loginPwde;

    private LoadingDialog progressDialog;

    /**
     * Filled only after a successful verification in mode 1 and sent as OldQuestion/OldAnswer by
     * changePassword; they stay empty when the screen starts in mode 0.
     */
    private String oldQuestion = "";
    private String oldAnswer = "";

    @Bind(R.id.next)
    TextView next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_pwd);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(
                Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        // state must be read before initViews, which lays out the form according to it.
        state = getIntent().getIntExtra("state", 0);
        // params and progressDialog are created before initViews because in mode 1 it calls
        // loadQuestionHint, which uses both.
        params = new HashMap<>();
        progressDialog = new LoadingDialog(this);
        progressDialog.setDismissListener(this);
        initViews();
        initHint();
        initPopup();
    }

    public void initViews() {
        questionArray = getResources().getStringArray(R.array.remore_wenti);

        loginNamee = (EditText) findViewById(R.id.loginNamee);
        loginPwde = (EditText) findViewById(R.id.loginPwde);

        pwd0 = (EditText) findViewById(R.id.remote_pwd0);
        pwd1 = (EditText) findViewById(R.id.remote_pwd1);
        pwd2 = (EditText) findViewById(R.id.remote_pwd2);
        pwd3 = (EditText) findViewById(R.id.remote_pwd3);

        pwd0.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A disallowed character, or a length over 8, is handled by dropping the last
                // character. setText re-runs this watcher on the shorter text, so trimming repeats
                // until the text passes. Typing "abc#" leaves "abc" and shows a toast.
                if (s.length() > 0) {
                    if (!isValidPwdChars(s.toString())) {
                        pwd0.setText(s.subSequence(0, s.length() - 1));
                        pwd0.setSelection(pwd0.getText().length());
                        ToastUtils.show(mContext, R.string.input_num);
                    }
                    // Caps the length at 8, so a ninth typed character is dropped; the minimum of
                    // 6 is only checked on submit in checkInput.
                    if (s.length() > 8) {
                        pwd0.setText(s.subSequence(0, s.length() - 1));
                        pwd0.setSelection(pwd0.getText().length());
                        ToastUtils.show(mContext, R.string.remote_device_size);
                    }
                }

            }
        });
        // Same filtering for the repeated password; the question and answer fields get no filter.
        pwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (!isValidPwdChars(s.toString())) {
                        pwd1.setText(s.subSequence(0, s.length() - 1));
                        pwd1.setSelection(pwd1.getText().length());
                        ToastUtils.show(mContext, R.string.input_num);
                    }
                    if (s.length() > 8) {
                        pwd1.setText(s.subSequence(0, s.length() - 1));
                        pwd1.setSelection(pwd1.getText().length());
                        ToastUtils.show(mContext, R.string.remote_device_size);
                    }
                }

            }
        });

        findViewById(R.id.wenti).setOnClickListener(this);

        questionList = new ArrayList<>();
        // questionList keeps questionArray's order, so a popup row position matches the same index
        // in questionArray.
        Collections.addAll(questionList, questionArray);
        if (state == 0) {
            title.setText(R.string.remote_device_pwd);
            // Non-Chinese locales get a longer title, fitted into two lines with 0.8 line spacing.
            if (!AppUtils.isChineseLocale(mContext)) {
                title.setLineSpacing(0f, 0.8f);
                title.setText(R.string.remote_pwd_en);

                title.setLines(2);
            }
            findViewById(R.id.loginName).setVisibility(View.GONE);
            findViewById(R.id.loginPwd).setVisibility(View.GONE);
            findViewById(R.id.wenti).setVisibility(View.VISIBLE);
            findViewById(R.id.remotePwd).setVisibility(View.VISIBLE);
            findViewById(R.id.remotePwdT).setVisibility(View.VISIBLE);
            findViewById(R.id.lianxi_phone).setVisibility(View.GONE);
        } else if (state == 1) {
            title.setText(R.string.remote_device_pwdz);
            if (!AppUtils.isChineseLocale(mContext)) {
                title.setLineSpacing(0f, 0.8f);
                title.setText(R.string.remote_device_pwdz);
                title.setLines(2);
            }
            findViewById(R.id.loginName).setVisibility(View.VISIBLE);
            findViewById(R.id.loginPwd).setVisibility(View.VISIBLE);
            findViewById(R.id.remotePwd).setVisibility(View.GONE);
            findViewById(R.id.remotePwdT).setVisibility(View.GONE);
            findViewById(R.id.wenti).setVisibility(View.GONE);
            findViewById(R.id.lianxi_phone).setVisibility(View.VISIBLE);
            findViewById(R.id.lianxi_phone).setOnClickListener(this);
            pwd2.setEnabled(false);
            findViewById(R.id.wenti).setEnabled(false);

            loginNamee.setText(softInfo.UserAccount);

            loadQuestionHint();
        }
    }

    /**
     * Bound to the next button by the generated ViewBinder, not through this class's onClick.
     */
    @OnClick(R.id.next)
    void setViewClick() {
        checkInput();
    }

    private void checkInput() {
        // Mode 0 checks in order: new password length 6 to 8, repeat not empty, repeat equal,
        // question present, answer present; the first failing check shows its toast and stops.
        // Example: "abc123" with repeat "abc124" passes the length check and gets the mismatch
        // toast.
        if (state == 0) {
            if (pwd0.getText().toString().length() >= 6 && pwd0.getText().toString()
                    .length() <= 8) {
                // pwd0 is already 6 to 8 characters here, so this fires when the repeat is empty.
                if (JalraRioDataUtil.isEmptyString(pwd1.getText().toString()) || JalraRioDataUtil
                        .isEmptyString(pwd0.getText().toString())) {
                    ToastUtils.show(mContext, R.string.remote_pwd_null);
                } else if (pwd1.getText().toString().equals(pwd0.getText().toString())) {
                    if (JalraRioDataUtil.isEmptyString(pwd2.getText().toString())) {
                        ToastUtils.show(mContext, R.string.remote_pwd_wenti_null);
                    } else if (JalraRioDataUtil.isEmptyString(pwd3.getText().toString())) {
                        ToastUtils.show(mContext, R.string.remote_pwd_daan_null);
                    } else {
                        // The current password comes from the "pwd" intent extra; when it is
                        // empty, changePassword may send State "add".
                        changePassword(getIntent().getStringExtra("pwd"), pwd1.getText().toString(),
                                pwd2.getText().toString(), pwd3.getText().toString(), oldQuestion,
                                oldAnswer);
                    }
                } else {
                    ToastUtils.show(mContext, R.string.remote_pwd_two_no);
                }
            } else {
                ToastUtils.show(mContext, R.string.remote_device_size);
            }
        } else if (state == 1) {
            // Mode 1 only requires the login password and an answer; the question sent is whatever
            // pwd2 holds, normally what loadQuestionHint put there.
            if (JalraRioDataUtil.isEmptyString(loginPwde.getText().toString())) {
                ToastUtils.show(mContext, R.string.remote_pwd_null);
            } else {
                if (JalraRioDataUtil.isEmptyString(pwd3.getText().toString())) {
                    ToastUtils.show(mContext, R.string.remote_pwd_daan_null);
                } else {
                    verifyAndSetQuestion(loginPwde.getText().toString(), pwd2.getText().toString(),
                            pwd3.getText().toString());
                }

            }
        }
    }

    private void initHint() {
        next.setVisibility(View.VISIBLE);
        hintView.setText(getString(R.string.device_pwdy));
    }

    @Override
    protected void onSNChanged(String strSN) {

    }

    /**
     * Any message delivered here switches the form to mode 0; verifyAndSetQuestion sends one after
     * a successful check.
     */
    HandlerWrapper handler = new HandlerWrapper(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            resetInputs();
            return false;
        }
    });

    /**
     * Repeats the mode 0 layout from initViews and undoes mode 1's locks. It re-enables the
     * question field and picker, clears the verified question and answer from pwd2 and pwd3
     * (oldQuestion and oldAnswer still hold them) and focuses the new password field.
     */
    public void resetInputs() {
        title.setText(R.string.remote_device_pwd);
        if (!AppUtils.isChineseLocale(mContext)) {
            title.setLineSpacing(0f, 0.8f);
            title.setText(R.string.remote_pwd_en);
            title.setLines(2);
        }
        findViewById(R.id.loginName).setVisibility(View.GONE);
        findViewById(R.id.loginPwd).setVisibility(View.GONE);
        findViewById(R.id.remotePwd).setVisibility(View.VISIBLE);
        findViewById(R.id.remotePwdT).setVisibility(View.VISIBLE);
        findViewById(R.id.wenti).setVisibility(View.VISIBLE);
        findViewById(R.id.lianxi_phone).setVisibility(View.GONE);
        pwd2.setEnabled(true);
        pwd3.setEnabled(true);

        pwd2.setText("");
        pwd3.setText("");

        pwd0.setFocusable(true);
        pwd0.setFocusableInTouchMode(true);
        pwd0.requestFocus();

        findViewById(R.id.wenti).setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wenti:
                // showQuestionPopup binds a fresh adapter on every click, then the popup is
                // toggled: hidden if showing, shown otherwise.
                showQuestionPopup(questionList);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // In Chinese locales the popup is as wide as remote_pwd1 plus 9 dp and is
                    // shifted right by offsetX, so its right edge lines up with relative_wenti.
                    // For example, a 600 px row, a 500 px field and 9 dp = 27 px give width 527
                    // and offset 73. Other locales use the full row width with no shift.
                    if (AppUtils.isChineseLocale(mContext)) {
                        popupWindow.setWidth(
                                findViewById(R.id.remote_pwd1).getWidth() + AppUtils
                                        .dpToPx(getApplicationContext(), 9.0f));
                    } else {
                        popupWindow.setWidth(findViewById(R.id.relative_wenti).getWidth());

                    }
                    int offsetX = findViewById(R.id.relative_wenti).getWidth() - (
                            findViewById(R.id.remote_pwd1).getWidth() + AppUtils
                                    .dpToPx(getApplicationContext(), 9.0f));
                    popupWindow.showAsDropDown(findViewById(R.id.relative_wenti), AppUtils.isChineseLocale(mContext)?offsetX:0, 0);
                }
                break;
            case R.id.lianxi_phone:
                // Falls back to a fixed number when the service phone in softInfo is empty.
                showServiceDialog2(JalraRioDataUtil.isEmptyString(softInfo.SeviceTel) ? "4001234567" : softInfo.SeviceTel);
                break;
        }
    }

    /**
     * Shows the number with a note; OK dials it through PhoneUtils, and cancel only closes the
     * dialog.
     */
    public void showServiceDialog2(final String str) {
        WDialog dialog= new WDialog(this);
        dialog.setTitle(R.string.title_tips);
        dialog.setMessageText(str + "\n" + getResources().getString(R.string.service_track_phone));
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PhoneUtils.callPhone(mContext, str);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,null);
        dialog.show();
    }


    /*
     * 选择问题 弹出pop
     */

    private void initPopup() {
        // Built once with a fixed 200 dp height; because it is focusable and outside-touchable, a
        // tap outside dismisses it. The width is set on each show in onClick.
        popupWindow = new PopupWindow();

        popupWindow.setContentView(
                LayoutInflater.from(RemoteDevicePwdActivity.this).inflate(R.layout.view_pop1, null));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_input_edit));
        popupWindow.setHeight(AppUtils.dpToPx(getApplicationContext(), 200));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

    }

    public void showQuestionPopup(List<String> lists) {

        // Looks up the list inside the popup's content view and binds it to a new adapter over the
        // given list.
        final ListView lv_history = (ListView) popupWindow.getContentView()
                .findViewById(R.id.history_list);
        historyAdapter = new HistoryAdapter(RemoteDevicePwdActivity.this, popupWindow, lists);

        lv_history.setAdapter(historyAdapter);
        lv_history.setScrollbarFadingEnabled(false);
        historyAdapter.notifyDataSetChanged();

        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 works as "write your own": the question field is cleared and focused. Any
                // other row copies questionArray[position] into the question field and moves focus
                // to the answer, which assumes the list passed in has questionArray's order.
                if (position != 0) {
                    pwd2.setText(questionArray[position]);
                    pwd3.setFocusable(true);
                    pwd3.setFocusableInTouchMode(true);
                    pwd3.requestFocus();
                } else {
                    pwd2.setFocusable(true);
                    pwd2.setFocusableInTouchMode(true);
                    pwd2.requestFocus();
                    pwd2.setText("");
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shared by all three requests; each request method clears it first, so only one request's
     * keys are in it at a time.
     */
    private HashMap<String, String> params;

    public void changePassword(String oldPsd, String newPsd, String question,
            String answer, String oldQuestion, String oldAnswer) {
        params.clear();

        // State is "add" only when there is no "text" extra and no old password; otherwise it is
        // empty.
        if (JalraRioDataUtil.isEmptyString(getIntent().getStringExtra("text"))) {
            params.put("State", JalraRioDataUtil.isEmptyString(oldPsd) ? "add" : "");
        } else {
            params.put("State", "");
        }
        params.put("ProductID", mCurUser.ID);
        params.put("userAccount", softInfo.UserAccount);
        params.put("userPwd", softInfo.Pwd);
        params.put("OldPassword", oldPsd);
        params.put("Password", newPsd);
        params.put("Question", question);
        params.put("Answer", answer);
        params.put("OldQuestion", oldQuestion);
        params.put("OldAnswer", oldAnswer);

        // The dialog is made non-cancelable for the request's duration and made cancelable again
        // in the callback.
        progressDialog.show();
        progressDialog.setCancelable(false);

        RequestManager.getInstance(JalraRioApp.getInstance())
                .get(AppConfig.getControlKeyPwdUrl(), PhoneCodeAccreditDataList.class, tag,
                        params, new RequestManager.ResultCallback() {
                            @Override
                            public <T> void onResult(boolean success, T object, VolleyError error,
                                    String tag) {
                                progressDialog.dismiss();
                                progressDialog.setCancelable(true);
                                // With result "1" the server message is shown, a digest of the new
                                // password is saved for mCurUser.idc through UserInfoDao, and the
                                // screen closes. Any other result only shows the message. A failed
                                // request or another response type only closes the dialog.
                                if (success && object instanceof PhoneCodeAccreditDataList) {
                                    PhoneCodeAccreditDataList info = (PhoneCodeAccreditDataList) object;
                                    if (info.getResult().equals("1")) {
                                        ToastUtils.show(mContext, "" + info.message);
                                        String md5_pwd = DigestUtils.computeDigest(newPsd);

                                        UserInfoDao.getInstance(JalraRioApp.getInstance())
                                                .updateCtrlKeyPwd(mCurUser.idc,
                                                        md5_pwd);
                                        finish();
                                    } else {
                                        ToastUtils.show(mContext, "" + info.message);
                                    }
                                }
                            }
                        });
    }

    public void verifyAndSetQuestion(String oldPsd, String question, String answer) {
        params.clear();
        params.put("ProductID", mCurUser.ID);
        params.put("userAccount", softInfo.UserAccount);
        // userPwd is the typed login password here, not softInfo.Pwd, and Password is sent empty.
        params.put("userPwd", oldPsd);
        params.put("Password", "");
        params.put("Question", question);
        params.put("Answer", answer);

        progressDialog.show();
        progressDialog.setCancelable(false);
        RequestManager.getInstance(JalraRioApp.getInstance())
                .get(AppConfig.getControlKeyPwdConfirmationUrl(), PhoneCodeAccreditDataList.class,
                        tag1, params, new RequestManager.ResultCallback() {
                            @Override
                            public <T> void onResult(boolean success, T object, VolleyError error,
                                    String tag) {
                                progressDialog.dismiss();
                                progressDialog.setCancelable(true);
                                if (success && object instanceof PhoneCodeAccreditDataList) {
                                    PhoneCodeAccreditDataList info = (PhoneCodeAccreditDataList) object;
                                    if (info.getResult().equals("1")) {
                                        ToastUtils.show(mContext, "" + info.message);
                                        // The verified pair is kept for changePassword. state is
                                        // set before the handler message, so checkInput takes the
                                        // mode 0 path once the form is reset.
                                        oldQuestion = question;
                                        oldAnswer = answer;
                                        state = 0;
                                        handler.sendEmptyMessage(0);
                                    } else {
                                        ToastUtils.show(mContext, "" + info.message);
                                    }
                                }
                            }
                        });
    }

    public void loadQuestionHint() {
        params.clear();
        params.put("ProductID", mCurUser.ID);

        // Unlike the other two requests, this one leaves the dialog cancelable.
        progressDialog.show();
        RequestManager.getInstance(JalraRioApp.getInstance())
                .get(AppConfig.getControlKeyPwdQuestionUrl(), PhoneCodeAccreditDataList.class, tag2,
                        params, new RequestManager.ResultCallback() {
                            @Override
                            public <T> void onResult(boolean success, T object, VolleyError error,
                                    String tag) {
                                progressDialog.dismiss();
                                if (success && object instanceof PhoneCodeAccreditDataList) {
                                    PhoneCodeAccreditDataList info = (PhoneCodeAccreditDataList) object;
                                    // With result "1" the message carries the stored question and
                                    // goes into pwd2, which mode 1 has disabled.
                                    if (info.getResult().equals("1")) {
                                        pwd2.setText("" + info.message.toString());
                                    } else {
                                        ToastUtils.show(mContext, "" + info.message);
                                    }
                                }
                            }
                        });
    }

    /* 验证密码字符 */
    private boolean isValidPwdChars(String pwdStr) {
        // Accepts only letters, digits and @ _ + -, where the trailing - is literal; the * lets
        // the empty string match. "ab+1" passes and "ab#" fails.
        String pattern = "[A-Za-z0-9@_+-]*";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(pwdStr);
        return m.matches();
    }

    // 定义一个adapter
    class HistoryAdapter extends BaseAdapter {
        List<String> datas;
        Context context; // 当前环境
        PopupWindow pwindow;

        public HistoryAdapter(Context context, PopupWindow window, List<String> user) {
            this.context = context;
            pwindow = window;
            this.datas = user;
        }

        /**
         * Replaces the list without notifying the ListView; the caller must call
         * notifyDataSetChanged.
         */
        public void setItems(List<String> items) {
            this.datas = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.text_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(datas.get(position));

            return convertView;
        }
    }

    /**
     * Caches a row's TextView so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView textView;
    }

    /**
     * Called through the listener set in onCreate; cancels pending requests of all three tags, so
     * their callbacks are not delivered to this screen afterwards.
     */
    @Override
    public void onDismiss() {
        RequestManager.getInstance(JalraRioApp.getInstance())
                .cancelAll(tag);
        RequestManager.getInstance(JalraRioApp.getInstance())
                .cancelAll(tag2);
        RequestManager.getInstance(JalraRioApp.getInstance())
                .cancelAll(tag1);
    }
}
