/*
 * Shows the prompt text of one SolutionDetailedData record, found by the id extra, and lets the
 * user enter a mileage. The mileage is sent in a GET request with the user's idc and the stored
 * account credentials. When the result is "1", the response opens MaintainProgramActivity with the
 * first returned item; otherwise it toasts the server message. A loading dialog covers the
 * request, and both its dismissal and onDestroy cancel requests by tag.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.SolutionDetailedData;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class WarmPromptActivity extends BaseActivity implements
		RequestManager.ResultCallback {

	private TextView promptView;
	private SoftRegisterInfo registerinfo;
	private LoadingDialog loadingDialog;
	/**
	 * Tag under which requests are queued, so cancelAll(tag) removes only this screen's requests.
	 */
	private String tag = "WarmPromptActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warm_prompt);

		TextView t = (TextView) findViewById(R.id.title1);
		t.setText(R.string.remote_text0);

		registerinfo = SessionManager.getInstance(JalraRioApp.getInstance())
				.getRegisterInfo();

		initView6();
	}

	private void initView6() {
		// Takes the first record whose inID equals the id extra.
		SolutionDetailedData sp = DataSupport.where("inID = ?", getIntent()
				.getStringExtra("id")).find(SolutionDetailedData.class).get(0);
		promptView = (TextView) findViewById(R.id.warm_pro);
		promptView.setText(sp.getSchemeItme());

		findViewById(R.id.action).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMileageDialog();
			}
		});
	}

	public void requestSolution(String idc, String maintains, String account, String pwd) {
		// Without a network, only the no-network dialog appears and no request is sent.
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
		} else {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setTitle(R.string.track_loading);
			loadingDialog.setCanceledOnTouchOutside(false);
			// When the loading dialog is dismissed, by the user or by onResult, any request still
			// queued under tag is cancelled.
			loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {

				@Override
				public void onDismiss() {
					RequestManager.getInstance(WarmPromptActivity.this)
							.cancelAll(tag);
				}
			});
			HashMap<String, String> params = new HashMap<>();
			params.put("IDC", idc);
			params.put("Maintains", maintains);
			params.put("userAccount", account);
			params.put("userPwd", pwd);
			// loadingDialog is assigned and shown before the request is queued, so onResult can
			// dismiss it.
			loadingDialog.show();
			RequestManager.getInstance(this).get(
					AppConfig.getSolutionMaintainsCustomUrl(),
					SolutionData.class, tag, params, this);
		}
	}

	private void showMileageDialog() {
		WDialog dialog = new WDialog(this);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.dialog_edittext, null);
		contentView.findViewById(R.id.text_td).setVisibility(View.GONE);
		final EditText input = (EditText) contentView.findViewById(R.id.pwd_text);
		input.setHint(R.string.please_input_mileage);
		dialog.setMessageView(contentView);
		dialog.setTitleText(getString(R.string.delete_title));
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The request uses the current user's idc, the entered mileage and the stored
				// account credentials.
				requestSolution(mCurUser.idc, input.getText().toString(), registerinfo.UserAccount,
						registerinfo.Pwd);
			}
		});
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		dialog.show();
	}

	@Override
	protected void onSNChanged(String newSN) {
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before teardown so their callbacks are not delivered to a
		// destroyed screen; a dialog still showing is dismissed afterwards.
		RequestManager.getInstance(this).cancelAll(tag);
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public <T> void onResult(boolean success, T data, VolleyError error,
			String tag) {
		// The dialog is dismissed for every outcome; a failed request or a result that is not
		// SolutionData does nothing more.
		loadingDialog.dismiss();
		if (success && data instanceof SolutionData) {
			SolutionData s = (SolutionData) data;

			// Only result "1" counts as success; the first element of value is passed as the
			// serializable extra "Maintains".
			if (s.getResult() != null && s.getResult().equals("1")) {
				Intent intent = new Intent(this, MaintainProgramActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("Maintains",s.value.get(0));
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				ToastUtils.showToast(mContext, s.message);
			}
		}
	}

}
