/*
 * Edits one positive whole-number setting, sent as maxTroubeTipDays, for the user looked up from
 * the action_idc extra, and finishes at once if the extra or the user is missing. On start,
 * fetchCycleSettings posts the idc to the AppConfig settings URL and the reply fills the input;
 * submit validates the input, and uploadTipDays posts it to the same URL. Both requests share
 * uploadTask and progressDialog, and both route their reply through handleResponse, which finishes
 * or toasts on status codes and otherwise hands the value to messageHandler.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpTask;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.HashMap;

public class TroubleCheckCycleSetActivity extends BaseActivity implements
		View.OnClickListener {
	public static final String EXTRA_ACTION_IDC = "action_idc";

	EditText mileageInput;
	Button submitButton;
	Button cancelButton;
	String selectedValue;

	UserInfo userInfo;
	private ProgressDialog progressDialog;
	Animation shakeAnimation;

	HttpTask uploadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		String idc = intent.getStringExtra(EXTRA_ACTION_IDC);
		if (JalraRioDataUtil.isEmptyString(idc)) {
			finish();
			return;
		}
		userInfo = UserInfoDao.getInstance(this).getUserByIdc(idc);
		if (userInfo == null) {
			finish();
			return;
		}
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		progressDialog = new ProgressDialog(this);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Backing out of the dialog cancels whichever request, fetch or upload, was
				// assigned to uploadTask last, if it is still running.
				if (uploadTask != null
						&& uploadTask.getStatus() != AsyncTask.Status.FINISHED) {
					uploadTask.cancel(true);
				}
			}
		});
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.troublecheckcycle);

		mSnTv.setVisibility(View.GONE);
		View title = findViewById(R.id.titlebar);
		title.setVisibility(View.GONE);

		this.mileageInput = (EditText) this.findViewById(R.id.mileage);
		this.submitButton = (Button) this.findViewById(R.id.submit);
		this.cancelButton = (Button) this.findViewById(R.id.cancel);

		this.submitButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		// Runs only after the views exist, because the reply is written into mileageInput.
		fetchCycleSettings();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == this.submitButton) {
			// This check uses the untrimmed text; whitespace-only input passes here but fails the
			// trimmed check below.
			if (JalraRioDataUtil.isEmptyString(this.mileageInput.getText()
					.toString())) {
				this.mileageInput.startAnimation(shakeAnimation);
			} else {
				String text = this.mileageInput.getText().toString().trim();
				try {
					if (JalraRioDataUtil.isEmptyString(text)) {
						throw new Exception();
					}
					// Non-numeric or out-of-range text throws NumberFormatException, and 0 or
					// negatives throw explicitly; all of these shake the field. For example,
					// "abc", "0" and "3000000000" are rejected, while " 7 " is sent as "7".
					int hours = Integer.parseInt(text);
					if (hours <= 0) {
						throw new Exception();
					}
				} catch (Exception e) {
					this.mileageInput.startAnimation(shakeAnimation);
					return;
				}
				// The trimmed text is sent as typed, not the parsed int.
				uploadTipDays(text);
			}
		} else if (v == this.cancelButton) {
			finish();
		}
	}

	public void uploadTipDays(String hours){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("idc", userInfo.idc);
		map.put("maxTroubeTipDays", hours);
		uploadTask = new HttpTask(this, new HttpTask.Callback() {

			@Override
			public void onStart() {
				progressDialog.setMessage(getResources().getString(R.string.maintainsettingupload));
				progressDialog.show();
			}

			@Override
			public void onSuccess(Object result) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				handleResponse((String) result);
			}

			@Override
			public void onFailure(Object errorMsg) {
				// A failed upload only closes the dialog and leaves the screen open with the typed
				// value.
				if (progressDialog != null && progressDialog.isShowing()) {
	                progressDialog.dismiss();
	          }
			}

			@Override
			public void onCancel2() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				finish();
			}

		}, AppConfig.getSettingTipHoursUrl(), map);
		uploadTask.execute((Void)null);
	}
	
	public void fetchCycleSettings(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("idc", userInfo.idc);
		uploadTask = new HttpTask(this, new HttpTask.Callback() {

			@Override
			public void onStart() {
				progressDialog.setMessage(getResources().getString(R.string.maintainsettingrequire));
				progressDialog.show();
			}

			@Override
			public void onSuccess(Object result) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				handleResponse((String)result);
			}

			@Override
			public void onFailure(Object errorMsg) {
				if (progressDialog != null && progressDialog.isShowing()) {
	                progressDialog.dismiss();
	          }
				// A failed fetch closes the screen, since no current value could be loaded.
				finish();
			}

			@Override
			public void onCancel2() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				finish();
			}

		}, AppConfig.getSettingTipHoursUrl(), map);
		uploadTask.execute((Void)null);
	}
	
	/**
	 * Maps the server reply: "-1" and "-2" toast their feedback string and finish, "0" finishes
	 * silently, and anything else, e.g. "15", is treated as the value and put into the input
	 * through messageHandler. Returns false for null or the -1/-2 codes, true otherwise.
	 */
	private boolean handleResponse(String response) {
		if (response != null) {
          String prompt = null;
          if(response.equals(new String("-1")))
          {
                   prompt = getResources().getString(R.string.register_feedback_1_);
          }else if(response.equals(new String("-2")))
          {
                   prompt = getResources().getString(R.string.register_feedback_2_);
          }else if(response.equals(new String("0"))){
        	  finish();
          }else{
        	  Message msg = messageHandler.obtainMessage();
        	  msg.obj = response;
        	  messageHandler.sendMessage(msg);
          }
          if (prompt != null) {
              ToastUtils.show(this, prompt);
              finish();
          	}
          
          if (prompt == null) {
              return true;
          	}
        }
        
       return false;
	}
	
	@Override
protected void onPause() {
	super.onPause();
	MobclickAgent.onPause(this);
}

@Override
protected void onResume() {
	super.onResume();
	MobclickAgent.onResume(this);
}

private Handler messageHandler = new Handler(){

	@Override
	public void handleMessage(Message msg) {
		// Writes the reply into the input and moves the cursor after its last character so typing
		// continues at the end.
		mileageInput.setText((String)msg.obj);
		Editable etext = mileageInput.getText();
		if(etext instanceof Spannable){
			Selection.setSelection((Spannable)etext, etext.length());
		}
		super.handleMessage(msg);
	}
	
};

	@Override
	protected void onSNChanged(String sn) {
	}
}
