/*
 * Manages the remote-control password in one of two modes taken from the "state" intent extra.
 * Mode 0 sets a new password with a security question and answer, and mode 1 recovers access with
 * the login password and the stored question's answer. In mode 1, initViews calls loadQuestion to
 * fill the question field, and submit calls verifyAnswer. A successful verifyAnswer saves the
 * question and answer, sets state to 0 and, through the handler, makes resetForm show the
 * new-password fields. The next submit then calls changePassword, which saves a digest of the new
 * password on success and closes the screen.
 */
package com.jalrario;

import android.content.Context;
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

/**
 * 遥控密码
 */
public class RemotePwdActivity extends BaseActivity implements View.OnClickListener, LoadingDialog.DismissListener {
    private QuestionAdapter questionAdapter;
    private EditText pwdEdit;
    private EditText oldPwdEdit;
    private EditText pwdConfirmEdit;
    /**
     * Despite its name, this field holds the security question text, filled from the popup list or
     * from the server. answerConfirmEdit holds the answer typed for it.
     */
    private EditText answerEdit;
    private EditText accountEdit;
    private EditText answerConfirmEdit;
    private LoadingDialog progressDialog;

    /**
     * One map is reused by changePassword, verifyAnswer and loadQuestion. Each clears it before
     * filling, so only the latest request's keys are present.
     */
    private HashMap<String, String> requestParams;
    /**
     * Separate tags for the change, recovery and question requests let onDismiss cancel each group
     * with RequestManager.cancelAll.
     */
    private String pwdTag = "RemotePwdActivity";
    private String resetTag = "RemotePwdActivityzhaohui";
    private String questionTag = "RemotePwdActivitywenti";
    private List<String> questionList;
    private String[] questionArray;
    private PopupWindow popupWindow;
    private int screenWidth;
    /**
     * 0 shows the set-password form and 1 the recovery form, and a successful verifyAnswer moves
     * it from 1 to 0. Any other value from the intent matches no branch in initViews or submit, so
     * the layout keeps its defaults and Next does nothing.
     */
    private int state = 0;

    /**
     * RemotePwdActivity$$ViewBinder fills this field and sends clicks on the view to setViewClick.
     */
    @Bind(R.id.next)
    TextView next;

    /**
     * Only a successful verifyAnswer fills these, and changePassword sends them as OldQuestion and
     * OldAnswer. They stay empty when the screen opens directly in state 0.
     */
    private String savedQuestion = "";
    private String savedAnswer = "";

    @Override
    protected void onSNChanged(String SN) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_pwd);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        state = getIntent().getIntExtra("state", 0);
        // Both of these must exist before initViews runs, because in state 1 it calls
        // loadQuestion, which clears requestParams and shows progressDialog.
        requestParams = new HashMap<>();
        progressDialog = new LoadingDialog(this);
        // This registration makes every dismissal of the loading dialog reach onDismiss, which
        // cancels the pending requests.
        progressDialog.setDismissListener(this);
        initViews();
        showNext();
        initPopup();
    }

    public void initViews() {
        // The question strings come from the remore_wenti array, and questionList copies them in
        // the same order. The popup's item handler depends on that order, because it indexes
        // questionArray by list position.
        questionArray = getResources().getStringArray(R.array.remore_wenti);
        accountEdit = (EditText) findViewById(R.id.loginNamee);
        oldPwdEdit = (EditText) findViewById(R.id.loginPwde);
        pwdEdit = (EditText) findViewById(R.id.remote_pwd0);

        pwdConfirmEdit = (EditText) findViewById(R.id.remote_pwd1);
        answerEdit = (EditText) findViewById(R.id.remote_pwd2);
        answerConfirmEdit = (EditText) findViewById(R.id.remote_pwd3);
        pwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Strips the last character when the text holds anything outside letters, digits and @
            // _ + -, or when it grows past 12 characters. Because setText runs this watcher again
            // on the shorter text, a paste of "ab#cd" is cut to "ab#c", then "ab#", then "ab".
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (!isValidPwd(s.toString())) {
                        pwdEdit.setText(s.subSequence(0, s.length() - 1));
                        pwdEdit.setSelection(pwdEdit.getText().length());
                        ToastUtils.show(mContext, R.string.permit_remote_pwd_context);
                    }
                    if (s.length() > 12) {
                        pwdEdit.setText(s.subSequence(0, s.length() - 1));
                        pwdEdit.setSelection(pwdEdit.getText().length());
                        ToastUtils.show(mContext, R.string.remote_pwd_size);
                    }
                }
            }
        });

        pwdConfirmEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Applies the same filter as pwdEdit's watcher, so the confirmation follows the same
            // character set and 12-character cap.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (!isValidPwd(s.toString())) {
                        pwdConfirmEdit.setText(s.subSequence(0, s.length() - 1));
                        pwdConfirmEdit.setSelection(pwdConfirmEdit.getText().length());
                        ToastUtils.show(mContext, R.string.permit_remote_pwd_context);
                    }
                    if (s.length() > 12) {
                        pwdConfirmEdit.setText(s.subSequence(0, s.length() - 1));
                        pwdConfirmEdit.setSelection(pwdConfirmEdit.getText().length());
                        ToastUtils.show(mContext, R.string.remote_pwd_size);
                    }
                }
            }
        });
        findViewById(R.id.wenti).setOnClickListener(this);
        questionList = new ArrayList<>();
        Collections.addAll(questionList, questionArray);
        // The state 0 layout hides the login name and password rows and shows the new password
        // rows and the question picker.
        if (state == 0) {
            title.setText(R.string.remote_pwd);
            if (!AppUtils.isChineseLanguage(mContext)) {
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
            title.setText(R.string.remote_pwdz);
            if (!AppUtils.isChineseLanguage(mContext)) {
                title.setLineSpacing(0f, 0.8f);
                title.setText(R.string.remote_pwdz_en);
                title.setLines(2);
            }
            findViewById(R.id.loginName).setVisibility(View.VISIBLE);
            findViewById(R.id.loginPwd).setVisibility(View.VISIBLE);
            findViewById(R.id.remotePwd).setVisibility(View.GONE);
            findViewById(R.id.remotePwdT).setVisibility(View.GONE);
            findViewById(R.id.wenti).setVisibility(View.GONE);

            findViewById(R.id.lianxi_phone).setVisibility(View.VISIBLE);
            findViewById(R.id.lianxi_phone).setOnClickListener(this);
            answerEdit.setEnabled(false);
            findViewById(R.id.wenti).setEnabled(false);
            // Prefills the account name from softInfo. verifyAnswer sends softInfo.UserAccount,
            // not this field.
            accountEdit.setText(softInfo.UserAccount);
            loadQuestion();
        }
    }

    @OnClick(R.id.next)
    void setViewClick(){
        submit();
    }

    /**
     * The checks run in order and stop at the first failure with a toast. In state 0 the length
     * rule comes first, so an empty new password shows the size message. For example, "abcdefg" (7
     * characters) fails there, while "abcdefgh" (8) goes on to the emptiness, match, question and
     * answer checks.
     */
    private void submit() {
        if (state == 0) {
            if (pwdEdit.getText().toString().length() < 8 || pwdEdit.getText().toString().length() > 12) {
                ToastUtils.show(mContext, R.string.remote_pwd_size);
                return;
            }
            if (JalraRioDataUtil.isEmptyString(pwdConfirmEdit.getText().toString()) || JalraRioDataUtil.isEmptyString(pwdEdit.getText().toString())) {
                ToastUtils.show(mContext, R.string.remote_pwd_null);
                return;
            }
            if (!pwdConfirmEdit.getText().toString().equals(pwdEdit.getText().toString())) {
                ToastUtils.show(mContext, R.string.remote_pwd_two_no);
                return;
            }
            if (JalraRioDataUtil.isEmptyString(answerEdit.getText().toString())) {
                ToastUtils.show(mContext, R.string.remote_pwd_wenti_null);
                return;
            }
            if (JalraRioDataUtil.isEmptyString(answerConfirmEdit.getText().toString())) {
                ToastUtils.show(mContext, R.string.remote_pwd_daan_null);
                return;
            }
            // The old password comes from the "pwd" intent extra. The question field is sent as
            // the new question and the answer field as the new answer, alongside the pair that
            // verifyAnswer saved.
            String pwd = getIntent().getStringExtra("pwd");
            changePassword(pwd, pwdConfirmEdit.getText().toString(), answerEdit.getText().toString(), answerConfirmEdit.getText().toString(),
                    savedQuestion, savedAnswer);
        } else if (state == 1) {
            // Recovery requires only the login password and an answer. The question field is not
            // checked, since loadQuestion fills it and it stays disabled.
            if (JalraRioDataUtil.isEmptyString(oldPwdEdit.getText().toString())) {
                ToastUtils.show(mContext, R.string.remote_pwd_null);
                return;
            }
            if (JalraRioDataUtil.isEmptyString(answerConfirmEdit.getText().toString())) {
                ToastUtils.show(mContext, R.string.remote_pwd_daan_null);
                return;
            }
            verifyAnswer(oldPwdEdit.getText().toString(), answerEdit.getText().toString(), answerConfirmEdit.getText().toString());
        }

    }

    private void showNext() {
        next.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the screen to the state 0 layout after a successful recovery and re-enables the
     * question field and picker that initViews disabled in state 1. It also clears the server's
     * question and the typed answer so a new pair must be chosen, then focuses the new password
     * field.
     */
    public void resetForm() {
        title.setText(R.string.remote_pwd);
        if (!AppUtils.isChineseLanguage(mContext)) {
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
        answerEdit.setEnabled(true);
        answerConfirmEdit.setEnabled(true);
        answerEdit.setText("");
        answerConfirmEdit.setText("");
        pwdEdit.setFocusable(true);
        pwdEdit.setFocusableInTouchMode(true);
        pwdEdit.requestFocus();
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
            // Rebuilds the list adapter, then toggles the popup. In Chinese the popup is as wide
            // as remote_pwd1 plus 9dp and is shifted so its right edge meets that of
            // relative_wenti. For example, with relative_wenti at 1000px, remote_pwd1 at 700px and
            // 9dp as 27px, the width is 727 and the x offset is 273. In other languages it spans
            // relative_wenti at offset 0.
            case R.id.wenti:
                showQuestionList(questionList);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    if (AppUtils.isChineseLanguage(mContext)) {
                        popupWindow.setWidth(findViewById(R.id.remote_pwd1).getWidth() + AppUtils.dpToPx(getApplicationContext(), 9.0F));
                    } else {
                        popupWindow.setWidth(findViewById(R.id.relative_wenti).getWidth());
                    }

                    int defaultX = findViewById(R.id.relative_wenti).getWidth() - (findViewById(R.id.remote_pwd1).getWidth() + AppUtils.dpToPx(getApplicationContext(), 9.0F));
                    popupWindow.showAsDropDown(findViewById(R.id.relative_wenti), (AppUtils.isChineseLanguage(mContext)) ? defaultX : 0, 0);

                }

                break;
            case R.id.lianxi_phone:
                // Falls back to a fixed number when softInfo has no service phone.
                showServiceDialog3((JalraRioDataUtil.isEmptyString(softInfo.SeviceTel) ? "4000000000" : softInfo.SeviceTel));
                break;
        }
    }

    /**
     * Shows the number with a prompt. Only the positive button dials, through PhoneUtils, and then
     * closes the dialog, while cancel passes no listener.
     */
    public void showServiceDialog3(String phone) {
        WDialog dialog = new WDialog(this);
        dialog.setTitle(R.string.title_tips);
        dialog.setMessageText(phone + "\n" + getResources().getString(R.string.service_track_phone));
        dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
            PhoneUtils.dial(mContext, phone);
            dialog1.dismiss();
        });
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.show();
    }

    /**
     * The popup is built once in onCreate and its content is reused on every open. The fixed 200dp
     * height makes longer question lists scroll, and being focusable and outside-touchable lets a
     * tap outside close it.
     */
    private void initPopup() {
        popupWindow = new PopupWindow();
        popupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.view_pop1, null));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_input_edit));
        popupWindow.setHeight(AppUtils.dpToPx(getApplicationContext(), 200.0F));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void showQuestionList(List<String> list) {
        ListView listview = (ListView) popupWindow.getContentView().findViewById(R.id.history_list);
        questionAdapter = new QuestionAdapter(this, popupWindow, list);
        listview.setAdapter(questionAdapter);
        listview.setScrollbarFadingEnabled(false);
        questionAdapter.notifyDataSetChanged();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 clears the question field and focuses it so a question can be typed by
                // hand. Any other row copies questionArray at that position, which matches
                // questionList's order, and moves focus to the answer field. Every pick closes the
                // popup.
                if (position != 0) {
                    answerEdit.setText(questionArray[position]);
                    answerConfirmEdit.setFocusable(true);
                    answerConfirmEdit.setFocusableInTouchMode(true);
                    answerConfirmEdit.requestFocus();
                } else {
                    answerEdit.setFocusable(true);
                    answerEdit.setFocusableInTouchMode(true);
                    answerEdit.requestFocus();
                    answerEdit.setText("");
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 修改密码
     */
    public void changePassword(String oldPwd, String newPwd, String newQuestion, String newAnswer, String oldQuestion, String oldAnswer) {
        // State is "add" only when there is no "text" extra and the old password is empty. An
        // empty "pwd" extra with no "text" extra gives "add", and any "text" extra forces "".
        requestParams.clear();
        if (JalraRioDataUtil.isEmptyString(getIntent().getStringExtra("text"))) {
            requestParams.put("State", JalraRioDataUtil.isEmptyString(oldPwd) ? "add" : "");
        } else {
            requestParams.put("State", "");
        }
        requestParams.put("ProductID", mCurUser.ID);
        requestParams.put("userAccount", softInfo.UserAccount);
        // userPwd here is the login password stored in softInfo. verifyAnswer instead sends the
        // password typed on screen.
        requestParams.put("userPwd", softInfo.Pwd);
        requestParams.put("OldPassword", oldPwd);
        requestParams.put("Password", newPwd);
        requestParams.put("Question", newQuestion);
        requestParams.put("Answer", newAnswer);
        requestParams.put("OldQuestion", oldQuestion);
        requestParams.put("OldAnswer", oldAnswer);
        // The dialog is non-cancelable while the request runs so a back press cannot close it and
        // trigger onDismiss's cancel. The callback restores cancelability.
        progressDialog.show();
        progressDialog.setCancelable(false);
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getControlPwdUrl(), PhoneCodeAccreditDataList.class, pwdTag, requestParams, new RequestManager.ResultCallback() {
            @Override
            public <T> void onResult(boolean success, T response, VolleyError error, String tag) {
                // Every outcome closes the dialog. When success is false or the response has
                // another type, nothing more is shown.
                progressDialog.dismiss();
                progressDialog.setCancelable(true);
                if (success) {
                    if (response instanceof PhoneCodeAccreditDataList) {
                        PhoneCodeAccreditDataList result = (PhoneCodeAccreditDataList) response;
                        // Result "1" means accepted: UserInfoDao stores a digest of the new
                        // password, not the plain text, keyed by mCurUser.idc, and the screen
                        // closes. Any other result only shows the server's message.
                        if (result.getResult().equals("1")) {
                            ToastUtils.show(mContext, result.message + "");
                            String digesPwd = DigestUtils.computeDigest(newPwd);
                            UserInfoDao.getInstance(JalraRioApp.getInstance()).updateCtrlPwd(mCurUser.idc, digesPwd);
                            finish();
                        } else {
                            ToastUtils.show(mContext, result.message + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * 遥控密码找回
     */
    public void verifyAnswer(String pwd, String question, String newAnswer) {
        requestParams.clear();
        requestParams.put("ProductID", mCurUser.ID);
        requestParams.put("userAccount", softInfo.UserAccount);
        // This sends the password typed in the recovery form, with Password left empty at this
        // step.
        requestParams.put("userPwd", pwd);
        requestParams.put("Password", "");
        requestParams.put("Question", question);
        requestParams.put("Answer", newAnswer);
        progressDialog.show();
        progressDialog.setCancelable(false);
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getControlPwdConfirmationUrl(), PhoneCodeAccreditDataList.class, resetTag, requestParams, new RequestManager.ResultCallback() {
            @Override
            public <T> void onResult(boolean success, T response, VolleyError error, String tag) {
                progressDialog.dismiss();
                progressDialog.setCancelable(true);
                if (success) {
                    if (response instanceof PhoneCodeAccreditDataList) {
                        PhoneCodeAccreditDataList result = (PhoneCodeAccreditDataList) response;
                        // On acceptance the verified question and answer are kept for the next
                        // changePassword call, and state becomes 0 so the next tap on Next runs
                        // the set-password branch. The layout switch is posted through the
                        // handler.
                        if (result.getResult().equals("1")) {
                            ToastUtils.show(mContext, result.message + "");
                            savedQuestion = question;
                            savedAnswer = newAnswer;
                            state = 0;
                            handler.sendEmptyMessage(0);
                        } else {
                            ToastUtils.show(mContext, result.message + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Every message, whatever its what value, runs resetForm.
     */
    HandlerWrapper handler = new HandlerWrapper(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            resetForm();
            return false;
        }
    });

    /*
     * 获取密码提示问题
     */
    public void loadQuestion() {
        // Unlike the other two requests, this one does not make the dialog non-cancelable, so the
        // question request can be abandoned while it loads.
        requestParams.clear();
        requestParams.put("ProductID", mCurUser.ID);
        progressDialog.show();
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getControlPwdQuestionUrl(), PhoneCodeAccreditDataList.class, questionTag, requestParams, new RequestManager.ResultCallback() {
            @Override
            public <T> void onResult(boolean success, T response, VolleyError error, String tag) {
                progressDialog.dismiss();
                if (success) {
                    if (response instanceof PhoneCodeAccreditDataList) {
                        PhoneCodeAccreditDataList data = (PhoneCodeAccreditDataList) response;
                        if (data.getResult().equals("1")) {
                            // The server's message becomes the question in the disabled question
                            // field, which verifyAnswer later sends back as Question.
                            answerEdit.setText("" + data.message.toString());
                        } else {
                            ToastUtils.show(mContext, data.message + "");
                        }
                    }
                }
            }
        });
    }


    /**
     * Caches the row's TextView in the view's tag so getView skips findViewById when a row is
     * reused.
     */
    private static class ViewHolder {
        TextView text;
    }

    /**
     * Lists the question strings. getItem and getItemId both return the position, so the click
     * handler uses that position to index questionArray.
     */
    class QuestionAdapter extends BaseAdapter {
        Context context;
        PopupWindow popup;
        List<String> items;

        public QuestionAdapter(Context context, PopupWindow pop, List<String> list) {
            this.context = context;
            this.popup = pop;
            this.items = list;
        }

        public void setItems(List<String> p) {
            this.items = p;
        }

        @Override
        public int getCount() {
            // A null list shows no rows instead of failing.
            return items == null ? 0 : items.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_item, null);
                holder.text = (TextView) convertView.findViewById(R.id.text_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(items.get(position));
            return convertView;
        }

    }

    /**
     * Accepts any number of letters, digits and @ _ + -, including none. "Ab_3" passes, while "a
     * b" and "é" fail. Length is checked by the watchers and submit, not here.
     */
    private boolean isValidPwd(String value) {
        Pattern p = Pattern.compile("[A-Za-z0-9@_+-]*");
        Matcher m = p.matcher(value);
        return m.matches();
    }

    /**
     * Runs whenever the loading dialog closes, including the dismiss calls inside the callbacks.
     * It cancels whatever is still pending under all three tags.
     */
    @Override
    public void onDismiss() {
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(pwdTag);
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(questionTag);
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(resetTag);
    }
}
