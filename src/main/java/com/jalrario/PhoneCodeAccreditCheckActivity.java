/*
 * Collects one new 11-digit number and appends it to the comma-terminated list received in the sim
 * extra. It then submits the whole list for the current user's IDC. Input is kept digits-only
 * while typing; an empty field shakes and a wrong length shows a toast. A result of "1" finishes
 * with RESULT_OK. The back key also finishes with RESULT_OK, and dismissing the loading dialog
 * cancels the pending request.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.PhoneCodeAccreditDataList;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.HashMap;
import java.util.regex.Pattern;

public class PhoneCodeAccreditCheckActivity extends BaseActivity implements
        RequestManager.ResultCallback ,LoadingDialog.DismissListener{

    /**
     * Tag of the single request this screen sends, cancelled in onDismiss.
     */
    private String checkTag = "PhoneCodeAccreditCheckActivity";
    private Animation shakeAnim;
    private LoadingDialog loadingDialog;
    private HashMap<String,String> params;
    private WDialog tipsDialog;
    private EditText phoneInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code_accredit_check);
        initViews();
    }

    @Override
    protected void onSNChanged(String sn) {
    }

    @OnClick(R.id.tv_next)
    void setViewClick(){
        submitPhone();
    }

    private void submitPhone(){
        if ( JalraRioDataUtil.isEmptyString(phoneInput.getText().toString()) ){
            phoneInput.startAnimation(shakeAnim);
        }else{
            // Exactly 11 characters are required; the watcher already removes non-digits.
            if (phoneInput.getText().toString().length()!=11){
                ToastUtils.show(mContext,R.string.len_no);

            }else{
                // The extra already ends with a comma, so "A,B," plus C sends "A,B,C"; with no
                // existing numbers the extra is empty and only the new number is sent.
                StringBuffer buffer = new StringBuffer();
                buffer.append(getIntent().getStringExtra("sim"))
                        .append(phoneInput.getText().toString());
                // Without a current user the submit does nothing.
                if ( null != mCurUser ){
                    verifyPhone(mCurUser.idc,buffer.toString());
                }
            }
        }
    }

    private void initViews(){
        phoneInput = (EditText)findViewById(R.id.user_phone_text);
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        title.setText(R.string.phone_code_accredit);
        if (!AppUtils.isChinese(mContext)){
            title.setLineSpacing(0,(float) 0.8);
            title.setText(R.string.phone_code_accredit_en);
            title.setLines(2);
        }
        if ( null == loadingDialog ){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setDismissListener(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if ( null == params ){
            params = new HashMap<String, String>();
        }
        if ( null == tipsDialog ){
            tipsDialog = new WDialog(this);
            tipsDialog.setTitle(R.string.title_tips);
        }
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-digit input is undone by dropping the last character, e.g. "138a" becomes
                // "138"; setText fires this watcher again, so the shortened text is rechecked.
                if ( s.length() > 0 ){
                    if (!isDigitsOnly(s.toString())){
                        phoneInput.setText(s.subSequence(0,s.length()-1));
                        // Moves the cursor to the end, since setText would otherwise reset it.
                        phoneInput.setSelection(phoneInput.getText().length());
                        ToastUtils.show(PhoneCodeAccreditCheckActivity.this, R.string.input_num);
                    }
                }
            }
        });
    }

    /**
     * Posts to the same endpoint the list screen uses for deletion; the response reaches onResult
     * because this activity is the callback.
     */
    public void verifyPhone(String idc, String phone ){
        if ( !LocationHelper.isNetworkAvailable(this) ) {
            AppUtils.showNoNetwork(this);
        } else {
            params.clear();
            params.put("IDC", idc);
            params.put("phone",phone);
            loadingDialog.show();
            RequestManager.getInstance(this).get(AppConfig.setRemoteControlPhoneUrl(),
                    PhoneCodeAccreditDataList.class, checkTag , params,this);
        }
    }

    @Override
    public <T> void onResult(boolean flag, T result, VolleyError error, String tag) {
        // The spinner closes before any branch, so no outcome needs separate cleanup.
        loadingDialog.dismiss();
        if ( flag ){
            if (result instanceof  PhoneCodeAccreditDataList ){
                PhoneCodeAccreditDataList dataList = (PhoneCodeAccreditDataList)result;
                // Only "1" counts as success: the server message is shown and the screen finishes
                // with RESULT_OK.
                if ( null != dataList.result && dataList.result.equals("1")){
                    ToastUtils.show(mContext,dataList.message);
                    setResult(RESULT_OK,new Intent());
                    finish();
                }else{
                    // A failed request shows nothing and the screen stays open for another try.
                    if (!JalraRioDataUtil.isEmptyString(dataList.message)){
                        ToastUtils.show(mContext,dataList.message);
                    }
                }
            }
        }
    }

    private boolean isDigitsOnly(String str) {
        // The pattern also matches an empty string, but afterTextChanged calls this only with at
        // least one character.
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        boolean flag = false;
        // A first back press, not a key repeat, also finishes with RESULT_OK.
        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ){
            setResult(RESULT_OK,new Intent());
            finish();
            flag = true;
        }else{
            flag = super.onKeyDown(keyCode,event);
        }
        return flag;
    }

    @Override
    public void onDismiss() {
        RequestManager.getInstance(this).cancelAll(checkTag);
    }
}
