/*
 * Lets the user change their name. Pressing the title3 action validates the entered name and shows
 * a cancellable LoadingDialog. It then sends the session's user ID and the name to the update URL
 * through RequestManager, under the tag "ChangeNameActivity". On a result of 1, the cached
 * register info takes the new name and is saved back to SessionManager before the screen closes.
 * The shared tag lets both dialog cancellation and onDestroy cancel the request.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data.BaseReturnData;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ChangeNameActivity extends BaseActivity {

	private EditText nameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_name);

		initViews();
	}

	@Override
	protected void onSNChanged(String sn) {
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The title3 view, labelled as a finish action in initViews, acts as the submit button.
		case R.id.title3:
			submitName();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		mSnTv.setVisibility(View.GONE);
		((TextView)findViewById(R.id.title1)).setText("");
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.title2)).setText(R.string.chenage_name_alter_name);
		findViewById(R.id.title3).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.title3)).setText(R.string.chenage_name_finish);
		findViewById(R.id.title3).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.edit_name);

	}

	/**
	 * 修改姓名
	 */
	private void submitName() {
		
		// The name is not trimmed, so surrounding spaces count toward the 20-character limit and
		// are sent as typed.
		final String name = nameEdit.getText().toString();
		//检查输入
		if (TextUtils.isEmpty(name)) {
			ToastUtils.showToast(this, R.string.chenage_please_input_name);
			return;
		}
		// A 21-character name is rejected here, while exactly 20 characters is accepted.
		if(name.length() > 20){
			ToastUtils.showToast(this, R.string.chenage_max_size);
			return;
		}
		final SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", info.UserID);
		params.put("name", name);
		
		
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				RequestManager.getInstance(ChangeNameActivity.this).cancelAll("ChangeNameActivity");
			}
		});
		dialog.setTitle(getString(R.string.chenage_submit));
		dialog.show();
		
		RequestManager.getInstance(this).get(AppConfig.getUpdateUserBasicsUrl(), 
				BaseReturnData.class, "ChangeNameActivity", params, 
				new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean success, T response, VolleyError error, String msg) {
						// The dialog closes on every outcome. A failed request, or a response that
						// is not BaseReturnData, shows no message at all.
						dialog.dismiss();
						if (success && response instanceof BaseReturnData) {
							BaseReturnData data = (BaseReturnData) response;
							if (data.getResult() == 1) {
								info.UserName = name;
								SessionManager.getInstance(JalraRioApp.getInstance()).saveRegisterInfo(info);
								finish();
							}
							// The server message is shown whether or not the result was 1, so a
							// rejection is reported while the screen stays open.
							ToastUtils.showToast(ChangeNameActivity.this, data.getMessage());
						}
					}
				});
	}
	
	@Override
	protected void onDestroy() {
		// Cancels any requests still queued under this screen's tag, the same tag passed to get in
		// submitName.
		RequestManager.getInstance(this).cancelAll("ChangeNameActivity");
		super.onDestroy();
	}

}
