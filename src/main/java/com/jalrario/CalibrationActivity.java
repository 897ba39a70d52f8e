/*
 * Collects a positive odd-meter reading of up to six digits for the car whose identifier arrives
 * in the "idc" extra. It then either hands off to the device-check screen or posts the value to
 * the server. The choice depends on whether that car's user record has a non-empty mac. The HTTP
 * callbacks drive a progress dialog through handler messages 0 (show) and 1 (dismiss). A server
 * "result" of "1" is the only outcome that writes the new mileage into the local user record and
 * closes the screen.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpTask;
import com.jalrario.util.AppConfig;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CalibrationActivity extends BaseActivity implements View.OnClickListener
{
	private TextView saveButton;

	private EditText mileageInput;

	private HttpTask requestTask;

	private ProgressDialog progressDialog;

	private String carIdc;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Null when the extra is absent; onClick uses it to pick the matching UserInfo from the
		// session's register info.
		carIdc = getIntent().getStringExtra("idc");
		setContentView(R.layout.activity_calibration);
		initViews();
	}

	private void initViews()
	{
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2)).setText(R.string.calibration);
		mileageInput = (EditText) findViewById(R.id.et_mileage);
		saveButton = (TextView) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog)
			{
				// Only a task that is still pending or running is cancelled, and cancel(true) lets
				// its thread be interrupted; a finished task is left alone.
				if (requestTask != null && requestTask.getStatus() != AsyncTask.Status.FINISHED)
				{
					requestTask.cancel(true);
				}
				
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.btn_save:
			// A null register info means no session, so the input is not even validated and only
			// the not-logged-in toast is shown.
			SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
			if(info!=null)
			{
				checkMileageInput(info.getUserInfoByIDC(carIdc));
			}
			else
			{
				ToastUtils.showToast(this, R.string.unlogin);
			}
			break;
		default:
			break;
		}
	}

	private void checkMileageInput(final UserInfo info)
	{
		String mileageStr = mileageInput.getText().toString();
		// The length is checked before parsing, so at most 999999 reaches parseInt and int
		// overflow cannot happen; "1234567" is rejected here, while "-12345" passes this check and
		// is caught by the sign test below.
		if(mileageStr.length() > 6)
		{
			ToastUtils.showToast(this, R.string.calibration_max_size);
			return;
		}
		int initMileage = 0;
		try
		{
			// Empty or non-numeric text makes parseInt throw, and zero or negative values are
			// thrown by hand. All of these land in one catch with the same toast; for example, "0"
			// and "" both stop here.
			initMileage = Integer.parseInt(mileageStr);
			if (initMileage <= 0)
			{
				throw new Exception();
			}
		}
		catch (Exception e)
		{
			ToastUtils.showToast(this, R.string.calibration_input_success_num);
			return;
		}
		// Only when mac is empty does the server path below run; otherwise no request is sent and
		// this screen finishes.
		if(!JalraRioDataUtil.isEmptyString(info.mac))
		{
			// A device is bound: the mileage is set after connecting to it
			newInitMileage = initMileage;
			// device_type 1 and from_tag 1 are passed to the check screen as plain ints.
			Intent intent = new Intent(this, JalraRioCheckCarActivity.class);
			intent.putExtra("device_type", 1);
			intent.putExtra("from_tag", 1);
			startActivity(intent);
			finish();
			return;
		}
		submitMileage(info, initMileage);
		
	}
	
	/**
	 * Sends idc and the mileage as strings. Because requestTask is kept in a field, the dialog's
	 * cancel listener can reach the running request.
	 */
	private void submitMileage(final UserInfo info, final int newMileage)
	{
		
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("idc", info.idc);
		paramsMap.put("mileage", String.valueOf(newMileage));
		requestTask = new HttpTask(this, new HttpTask.Callback()
		{

			@Override
			public void onSuccess(Object result)
			{
				// The dismiss is queued first, so the dialog closes whether or not the reply
				// parses.
				handler.sendEmptyMessage(1);
				if(!JalraRioDataUtil.isEmptyString((String) result))
				{
					try
					{
						JSONObject jsonObject = new JSONObject((String) result);
						// A missing "result" key or malformed JSON throws JSONException, which is
						// swallowed, and a value other than "1" also falls through. Every one of
						// these paths ends at the error toast below.
						if(jsonObject.getString("result").equals("1"))
						{
							info.realdataMil = newMileage;
							UserInfoDao.getInstance(CalibrationActivity.this).updateUser(info);
							ToastUtils.showToast(mContext, getResources().getString(R.string.initmileage_submit_success));
							CalibrationActivity.this.finish();
							return;
						}
					}
					catch (JSONException error)
					{
					}
				}
				ToastUtils.showToast(mContext, getResources().getString(R.string.initmileage_submit_error));
			}
			
			@Override
			public void onStart()
			{
				handler.sendMessage(handler.createMessage(0, getString(R.string.calibration_watting)));
			}
			
			@Override
			public void onFailure(Object error)
			{
				handler.sendEmptyMessage(1);
				ToastUtils.showToast(mContext, getResources().getString(R.string.initmileage_submit_error));
			}
			
			@Override
			public void onCancel2()
			{
				
				// Cancellation only closes the dialog; no toast is shown.
				handler.sendEmptyMessage(1);
			}
		}, AppConfig.getSetInitMileageUrl(), paramsMap);
		requestTask.execute((Void)null);
	}

	@Override
	protected void onSNChanged(String sn)
	{
		
	}
	
	// 0 shows the progress dialog with the given text, 1 dismisses it
	private HandlerWrapper handler = new HandlerWrapper()
	{

		public void handleMessage(Message msg)
		{
			// Message 0 shows the dialog only if it is not already showing, so a repeated 0 does
			// not replace its text. Message 1 dismisses only a visible dialog, and any other code
			// is ignored.
			switch (msg.what)
			{
			case 0:
				if (null != mProgressDialog && !mProgressDialog.isShowing())
				{
					mProgressDialog.show();
					mProgressDialog.setMessage((String) msg.obj);
					mProgressDialog.setCancelable(true);
				}
				break;
			case 1:
				if (null != mProgressDialog && mProgressDialog.isShowing())
				{
					mProgressDialog.dismiss();
				}
				break;
			}
		};
	};
}
