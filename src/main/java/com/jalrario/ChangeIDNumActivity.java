/*
 * Checks the user's current password with the server before the ID number can be changed. Pressing
 * the next button reads the trimmed password. A worker thread then posts it, with the session's
 * account, to the verification URL. A result flag of "1" opens SaveIDNumActivity with the password
 * in the "pwd" extra and closes this screen. A rejected password clears the field through
 * clearHandler and shows the server message. A failed or empty response shows a network error
 * through progressHelper.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.Result;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.util.AppConfig;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.LoadingHandler;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.HashMap;

public class ChangeIDNumActivity extends BaseActivity implements View.OnClickListener{
	private EditText pwdEdit;
	private LoadingHandler progressHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_id_num);
		initViews();
		progressHelper = new LoadingHandler(this,new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// The callback can run before the constructor's result is stored in
				// progressHelper, so the null check skips any such early message.
				if(progressHelper!=null)
					progressHelper.processMessage(msg);
				return false;
			}
		});
	}

	private void initViews() {
		title.setText(R.string.change_user_id_num);
		findViewById(R.id.btn_next).setOnClickListener(this);
		pwdEdit = (EditText) findViewById(R.id.edit_pwd);
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_next:
			verifyPassword();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending clear message so pwdEdit is not touched after the activity is destroyed.
		clearHandler.removeCallbacksAndMessages(null);
	}


	/**
	 * Message 0 empties the password field. verifyPassword sends it from the worker thread when
	 * the server rejects the password.
	 */
	private HandlerWrapper clearHandler = new HandlerWrapper(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				pwdEdit.setText("");
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	private void verifyPassword(){
		// Because the input is trimmed, a password of only spaces counts as empty and gets the
		// toast below instead of a request.
		final String password = pwdEdit.getText().toString().trim();
		if(TextUtils.isEmpty(password)){
			ToastUtils.showToast(this, R.string.remote_pwd_null);
		}else{
			final SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
			new Thread(new Runnable() {
				@Override
				public void run() {
					progressHelper.showLoading(getString(R.string.chenage_phone_loading));
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("userAccount", info.UserAccount);
					params.put("pwd", password);
					HttpResponse2 response = HttpHelper.postFormRetry(ChangeIDNumActivity.this, AppConfig.getVerificationPwdUrl(), params,2);
					if(response.success && !JalraRioDataUtil.isEmptyString((String)response.body)){
						Result result = JalraRioDataUtil.parseResultMessage((String)response.body);
						// Only the exact string "1" counts as accepted. Any other flag, including
						// null, takes the rejection branch.
						if("1".equals(result.flag)){
							Intent intent = new Intent(ChangeIDNumActivity.this,SaveIDNumActivity.class);
							intent.putExtra("pwd", password);
							startActivity(intent);
							finish();
						}else{
							clearHandler.sendEmptyMessage(0);
							progressHelper.sendToast(result.message);
						}
					}else{
						progressHelper.sendToast(getString(R.string.chenage_phone_net_exception));
					}
				}
			}).start();
		}
	}

}
