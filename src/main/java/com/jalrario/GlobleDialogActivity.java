/*
 * Shows a dialog-styled screen with a title, a message and a single OK button that closes it. The
 * message comes from the msg_type intent extra and falls back to a network-failure string when it
 * is empty.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.JalraRioDataUtil;

public class GlobleDialogActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView;
	private Button positiveButton, neutralButton, negativeButton;
	private TextView messageView;
	private ProgressBar progressBar;
	
	private String message;
	/**
	 * Intent extra key whose value is shown as the dialog message.
	 */
	public static String EXTRA_MSG_TYPE = "msg_type";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android throws if a window feature is requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_globle_dialog);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
		positiveButton = (Button) findViewById(R.id.positive);
		neutralButton = (Button) findViewById(R.id.neutral);
		negativeButton = (Button) findViewById(R.id.negative);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		
		message = getIntent().getStringExtra(EXTRA_MSG_TYPE);
		if(JalraRioDataUtil.isEmptyString(message)){
			message = getString(R.string.globle_dialog_net_fial);
		}
		
		populateViews();
		setListeners();
	}
	
	private void setListeners() {
		// Only the positive button gets a listener; the neutral and negative buttons stay unwired.
		positiveButton.setOnClickListener(this);
	}
	
	/**
	 * 绑定控件
	 */
	private void populateViews() {
		titleView.setText(R.string.delete_title);
		// Messages shorter than 15 characters get nine spaces on each side; for example, a
		// 10-character message becomes 28 characters.
		if(message.length()<15){
			message="         "+message+"         ";
		}
		messageView.setText(message);
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(R.string.ok);
	}

	@Override
	protected void onSNChanged(String selectedSN) {
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v==positiveButton){
			this.finish();
		}
	}

}
