/*
 * Asks for the current remote-device password and checks it with the server before opening
 * RemoteDevicePwdActivity. Tapping next runs submit. Submit checks for a non-empty password and a
 * network, then calls sendAccreditRequest. That method fills the shared params map with the
 * product id, the stored account credentials and the typed password, and sends a GET tagged with
 * requestTag. A result of "1" opens the next screen with state 0 and the password; any other
 * result shows the server message. The no_pwd link opens the same screen with state 1. Pending
 * requests are cancelled on destroy or when the loading dialog is dismissed.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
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

import java.util.HashMap;

public class UpdateRemoteDevicePwdActivity extends BaseActivity
    implements View.OnClickListener, LoadingDialog.DismissListener {

  /**
   * These fields are filled by the generated $$ViewBinder, which is why they are not private.
   */
  @Bind(R.id.next)
  TextView next;
  @Bind(R.id.tv_hint)
  TextView hintView;
  @Bind(R.id.tv_hint_device_pwd)
  TextView hintView2;
  private EditText pwdEdit;
  private TextView noPwdView;
  private LoadingDialog loadingDialog;

  // VollayRequest参数
  private HashMap<String, String> params;
  /**
   * Every request from this screen carries this tag, so onDestroy and onDismiss can cancel them
   * together.
   */
  private String requestTag = "UpdateRemotePwdActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_update_remote_pwd);

    // initView reads the bound next field and views from the layout, so it has to run after
    // setContentView.
    initView();
  }

  @OnClick(R.id.next)
  void setViewClick() {
    submit();
  }

  /**
   * 初始化视图
   */
  private void initView() {
    next.setVisibility(View.VISIBLE);

    params = new HashMap<>();

    loadingDialog = new LoadingDialog(this);
    // The dialog can be cancelled, so the user can back out while waiting. Dismissal reaches
    // onDismiss, which cancels the request.
    loadingDialog.setCancelable(true);
    loadingDialog.setDismissListener(this);
    title.setText(R.string.remote_device_pwdx);
    // In languages other than Chinese, the title switches to the English text over two lines, with
    // the line-spacing multiplier set to 0.8.
    if (!AppUtils.isChineseLanguage(mContext)) {
      title.setLineSpacing(0, (float) 0.8);
      title.setText(R.string.remote_pwdx_en);
      title.setLines(2);
    }
    pwdEdit = (EditText) findViewById(R.id.remote_pwd0);
    hintView.setText(getString(R.string.remote_device_pwdy));
    hintView2.setText(getString(R.string.device_pwdy));
    noPwdView = (TextView) findViewById(R.id.no_pwd);
    noPwdView.setOnClickListener(this);

    // The underline covers the whole label, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps
    // text inserted at either edge from being underlined.
    SpannableStringBuilder style = new SpannableStringBuilder(noPwdView.getText().toString());
    style.setSpan(new UnderlineSpan(), 0, noPwdView.getText().toString().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    noPwdView.setText(style);
    noPwdView.setOnClickListener(this);
  }

  private void submit() {
    // The checks stop at the first failure, so no request goes out without a password or a
    // network.
    if (JalraRioDataUtil.isEmptyString(pwdEdit.getText().toString())) {
      // 密码不能为空
      ToastUtils.showToast(mContext, R.string.remote_pwd_null);
      return;
    }
    if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
      AppUtils.showNoNetworkDialog(this);
      return;
    }
    // Question and answer are sent empty, because this screen verifies only the password.
    sendAccreditRequest(pwdEdit.getText().toString(), "", "");
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    switch (v.getId()) {
      case R.id.no_pwd:
        // This uses the same network check as submit before it opens the no-password flow with
        // state 1.
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
          AppUtils.showNoNetworkDialog(this);
          return;
        }
        startActivity(new Intent(this, RemoteDevicePwdActivity.class)
            .putExtra("state", 1)
            .putExtra("text", "text"));
        break;
    }
  }

  /**
   * 发送验证请求
   */
  public void sendAccreditRequest(final String pwd, String question, String anwser) {

    // The map is reused between calls, so it is cleared to drop entries left from an earlier
    // request. mCurUser and softInfo are inherited from BaseActivity.
    params.clear();
    params.put("ProductID", mCurUser.ID);
    params.put("userAccount", softInfo.UserAccount);
    params.put("userPwd", softInfo.Pwd);
    params.put("Password", pwd);
    params.put("Question", question);
    params.put("Answer", anwser);
    loadingDialog.show();
    RequestManager.getInstance(JalraRioApp.getInstance()).get(
        AppConfig.getControlKeyPwdConfirmationUrl(), PhoneCodeAccreditDataList.class,
        requestTag, params, new RequestManager.ResultCallback() {
          @Override
          public <T> void onResult(boolean isOk, T data, VolleyError error, String msg) {
            // The dialog is dismissed on every outcome. If the request failed or returned another
            // type, nothing further is shown.
            loadingDialog.dismiss();
            if (isOk && data instanceof PhoneCodeAccreditDataList) {
              PhoneCodeAccreditDataList list = (PhoneCodeAccreditDataList) data;
              // On "1", the typed password goes to the next screen with state 0, and this screen
              // finishes so that going back skips it.
              if (list.getResult().equals("1")) {

                startActivity(new Intent(UpdateRemoteDevicePwdActivity.this, RemoteDevicePwdActivity.class)
                    .putExtra("state", 0)
                    .putExtra("pwd", pwd));
                finish();
              } else {
                // Appending "" makes a null message display as the text "null".
                ToastUtils.showToast(mContext, list.message + "");
              }
            }
          }
        });
  }

  @Override
  protected void onSNChanged(String SN) {

  }

  @Override
  protected void onDestroy() {
    // Pending requests under requestTag are cancelled before the activity is torn down.
    RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(requestTag);
    super.onDestroy();
  }

  @Override
  public void onDismiss() {
    // Dismissing the dialog, for example with back since it can be cancelled, cancels the
    // verification in flight.
    RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(requestTag);
  }
}
