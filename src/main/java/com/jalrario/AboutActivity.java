/*
 * Shows the about screen from its layout, hiding the inherited mSnTv view and the title bar, and
 * reports each pause and resume to the analytics agent.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.titlebar).setVisibility(View.GONE);
	}

	@Override
	protected void onSNChanged(String sn) {
		
	}
	
	/**
	 * The agent's pause call runs after the base pause, mirroring the resume below.
	 */
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	};
	
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	};
}
