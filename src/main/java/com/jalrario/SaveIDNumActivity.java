/*
 * Takes a new ID number, checks its format locally, and sends it with the user id and an optional
 * password to the update-basics address. The title3 button runs submitIdNumber, and a loading
 * dialog covers the request. Cancelling the dialog cancels every request tagged TAG, and onDestroy
 * does the same. Only a response with result 1 changes and saves the session's register info and
 * closes the screen; the server's message is shown either way.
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
import java.util.regex.Pattern;

/**
 * Second step of changing the ID number: ChangeIDNumActivity has checked the password (passed on
 * in the "pwd" extra); here the new ID number is entered and sent with the user's basic data.
 * Once the server accepts it, the locally stored register info is updated.
 */
public class SaveIDNumActivity extends BaseActivity {

	/**
	 * Tag for every request of this screen, so they can all be cancelled together.
	 */
	private static final String TAG = "SaveIDNumActivity";

	/**
	 * 15 digits (old cards) or 17 digits followed by a digit or X (current cards).
	 */
	private static final Pattern ID_NUMBER = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	private EditText idNumEdit;
	/**
	 * Comes from the previous screen; when null or empty, it is left out of the request.
	 */
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_id_num);
		password = getIntent().getStringExtra("pwd");
		initViews();
	}

	private void initViews() {
		mSnTv.setVisibility(View.GONE);
		((TextView) findViewById(R.id.title1)).setText("");
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2)).setText(R.string.change_user_id_num);
		findViewById(R.id.title3).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title3)).setText(R.string.chenage_name_finish);
		findViewById(R.id.title3).setOnClickListener(this);
		idNumEdit = (EditText) findViewById(R.id.edit_idnumber);

		SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		if (info != null && !TextUtils.isEmpty(info.IDNumber)) {
			// The current number appears only as a hint, so submitting without typing fails the
			// empty check.
			idNumEdit.setHint(info.IDNumber);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title3:
			submitIdNumber();
			break;
		default:
			break;
		}
	}

	private void submitIdNumber() {
		// Trimmed and upper-cased, so a trailing lower-case x passes the pattern and is saved as
		// X.
		final String idNumber = idNumEdit.getText().toString().trim().toUpperCase();
		if (TextUtils.isEmpty(idNumber)) {
			ToastUtils.showToast(this, R.string.id_num_not_null);
			return;
		}
		if (!ID_NUMBER.matcher(idNumber).matches()) {
			ToastUtils.showToast(this, R.string.please_input_id_number);
			return;
		}
		// Read again at submit time; with no session, nothing is sent.
		final SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		if (info == null) {
			ToastUtils.showToast(this, R.string.maintain_no_login);
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", info.UserID);
		params.put("IDNumber", idNumber);
		if (!TextUtils.isEmpty(password)) {
			params.put("pwd", password);
		}

		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				RequestManager.getInstance(SaveIDNumActivity.this).cancelAll(TAG);
			}
		});
		dialog.setTitle(getString(R.string.chenage_submit));
		dialog.show();

		RequestManager.getInstance(this).get(AppConfig.getUpdateUserBasicsUrl(),
				BaseReturnData.class, TAG, params,
				new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean success, T response, VolleyError error, String msg) {
						// The dialog is dismissed first, whatever the outcome.
						dialog.dismiss();
						if (success && response instanceof BaseReturnData) {
							BaseReturnData data = (BaseReturnData) response;
							// Only result 1 counts as accepted; any other result keeps the screen
							// open and shows the server's message.
							if (data.getResult() == 1) {
								// The local record changes only after the server accepts, so a
								// failed request leaves the stored number unchanged.
								info.IDNumber = idNumber;
								SessionManager.getInstance(JalraRioApp.getInstance()).saveRegisterInfo(info);
								finish();
							}
							ToastUtils.showToast(SaveIDNumActivity.this, data.getMessage());
						} else {
							// A failed request or a response of another type shows the
							// network-error toast.
							ToastUtils.showToast(SaveIDNumActivity.this, R.string.chenage_phone_net_exception);
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Cancelled by tag so that no pending callback runs against a destroyed activity.
		RequestManager.getInstance(this).cancelAll(TAG);
		super.onDestroy();
	}
}
