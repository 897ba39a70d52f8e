/*
 * Presents a device activation screen whose check button decides the next step from the "mac"
 * string extra of the launching intent. An empty value shows a dialog that closes the screen on
 * OK. A value of exactly five characters shows a bind-device toast and closes the screen. Any
 * other value opens JalraRioCheckCarActivity and closes the screen. The later button only closes
 * the screen.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

/**
 * @description : 设备激活
 *
 */
public class DeviceActivateActivity extends BaseActivity implements
		View.OnClickListener {
	public static final String EXTRA_VERIFY = "intent_verify";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_activate);
		initViews();
	}

	@Override
	protected void onSNChanged(String sn) {

	}

	private void initViews() {

		// The base activity's serial number view is hidden on this screen.
		mSnTv.setVisibility(View.GONE);

		((TextView) findViewById(R.id.title1)).setText("");
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2)).setText(R.string.activate);
		findViewById(R.id.check).setOnClickListener(this);
		findViewById(R.id.later_on).setOnClickListener(this);
		System.out.println(getIntent().getStringExtra("mac"));
	}

	@Override
	public void onClick(View v) {
		// Lets the base activity handle the click before the id is checked here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.check:

			if (JalraRioDataUtil.isEmptyString(getIntent().getStringExtra("mac"))) {
				final WDialog dialog = new WDialog(mContext);
				dialog.setMessageText(getString(R.string.yo5d_tip));
				dialog.setTitle(R.string.delete_title);
				dialog.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								arg0.dismiss();
								finish();
							}
						});
				dialog.show();
				// Returning keeps the screen open until the dialog's OK button finishes it.
				return;
			} else {
				if (getIntent().getStringExtra("mac").length() == 5) {
					ToastUtils.showToast(mContext,
							R.string.device_activate_please_bind_device);
					finish();
				} else {
					startActivity(new Intent(this, JalraRioCheckCarActivity.class));
					finish();
				}
			}

			break;
		case R.id.later_on:

			finish();

			break;
		}
	}
}
