/*
 * Opens the system messaging app's conversation list when the launching intent's extras have type
 * "ConversationList", then closes itself at once; any other launch just finishes. Pause and resume
 * are reported to MobclickAgent.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.service.TroubleService;

public class TransferActivity extends BaseActivity {

	@Override
	protected void onSNChanged(String sn) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// an empty page in the common frame, whose title bar the code hides before it hands on
		setContentView(new View(this));
		
		Intent intent = getIntent();
		// A missing intent ends the activity before any views are touched.
		if(intent == null){
			finish();
			return;
		}
		Bundle extras = intent.getExtras();
		if ((extras != null) && "ConversationList".equals(extras.getString("type"))){
			//跳转到短信界面
			Intent mIntent = new Intent();
			mIntent.setAction(Intent.ACTION_VIEW);	
			mIntent.setClassName("com.android.mms", "com.android.mms.ui.ConversationList");
			// Brings an existing conversation-list instance forward in its own task instead of
			// stacking a new one.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
					Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mIntent);
		}
		
		mSnTv.setVisibility(View.GONE);
		View title = findViewById(R.id.titlebar);
		title.setVisibility(View.GONE);
		
		// Runs whether or not the messaging screen was started.
		finish();
	}
	
	private void startTroubleService() {
		Intent serviceIntent = new Intent("com.jalrario.trouble.scan");
		serviceIntent.setClass(this, TroubleService.class);
		serviceIntent.setPackage(JalraRioApp.getInstance().getPackageName());
		startService(serviceIntent);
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
}
