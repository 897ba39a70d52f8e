/*
 * Guards the phone-number change: the user must first re-enter the current password. A worker
 * thread posts it, with the session's account, to the verification URL. A result flag of "1" opens
 * ChangePhoneCodeActivity with the password in the "pwd" extra and closes this screen. A rejected
 * password clears the field through clearHandler and shows the server message. A failed or empty
 * response shows a network error through progressHelper.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener{

	private EditText pwdEdit;
	private LoadingHandler progressHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone);
		initViews();
		progressHelper = new LoadingHandler(this,new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Guards against a message that arrives before the constructor's result has been
				// stored in progressHelper.
				if(progressHelper!=null)
					progressHelper.processMessage(msg);
				return false;
			}
		});
	}
	
	private void initViews() {
		// The device name view and the first title are blanked, so only title2 shows this screen's
		// heading.
		mSnTv.setVisibility(View.GONE);
		((TextView)findViewById(R.id.title1)).setText("");
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.title2)).setText(R.string.change_phone);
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
		// Removes a pending clear message so it cannot reach pwdEdit after destruction.
		clearHandler.removeCallbacksAndMessages(null);
	}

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
		// Surrounding spaces are dropped, so blank input is caught by the empty check and is never
		// sent.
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
					HttpResponse2 response = HttpHelper.postFormRetry(ChangePhoneActivity.this, AppConfig.getVerificationPwdUrl(), params,2);
					if(response.success && !JalraRioDataUtil.isEmptyString((String)response.body)){
						Result result = JalraRioDataUtil.parseResultMessage((String)response.body);
						if("1".equals(result.flag)){
							Intent intent = new Intent(ChangePhoneActivity.this,ChangePhoneCodeActivity.class);
							// ChangePhoneCodeActivity reads this extra in onCreate and sends it
							// with the account change and to loginAndSync.
							intent.putExtra("pwd", password);
							startActivity(intent);
							finish();
						}else{
							// The clear is posted as message 0 to clearHandler rather than done
							// directly on this worker thread.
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
