/*
 * Asks the user to re-enter the current login password before opening RemoteDevicePwdActivity. The
 * account field is filled from softInfo, the typed password is trimmed and compared with
 * softInfo.Pwd, and a match starts the next screen for a result. When that screen returns, this
 * one finishes too.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

public class CheckDevicePwdActivity extends BaseActivity {
	@Override
	protected void onSNChanged(String sn) {
	}

	@Bind(R.id.next)
	TextView next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_device_pwd);
		initViews();
	}
	
	private void initViews(){
		next.setVisibility(View.VISIBLE);
		title.setText(R.string.remote_device_pwd);
		// Non-Chinese locales get the English title on two tighter lines.
		if(!AppUtils.isChineseLanguage(mContext)){
			title.setLineSpacing(0, 0.8f);
			title.setText(R.string.remote_pwd_en);
			title.setLines(2);
		}
		((EditText)findViewById(R.id.loginNamee)).setText(softInfo.UserAccount);
	}

	private void checkPassword() {
		EditText loginPwd = (EditText) findViewById(R.id.loginPwde);
		String pwd = loginPwd.getText().toString().trim();
		// A blank entry shows a hint and a wrong one shows an error; both keep this screen open
		// for another try.
		if (JalraRioDataUtil.isEmptyString(pwd)) {
			ToastUtils.show(mContext, R.string.remote_pwd_null);
		} else if (softInfo.Pwd.equals(pwd)){
			startActivityForResult(new Intent(this, RemoteDevicePwdActivity.class), 0);
		}else{
			ToastUtils.show(mContext,R.string.login_pwd_d);
		}
	}
	@OnClick(R.id.next) void setViewClick(){
		checkPassword();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes for any request or result code, so leaving the next screen by any means also
		// closes this one.
		finish();
	}
}
