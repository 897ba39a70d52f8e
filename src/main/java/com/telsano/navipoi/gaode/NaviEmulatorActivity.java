/*
 * Runs a simulated drive, with voice prompts, along the route already held by the AMapNavi
 * singleton. onCreate inflates the layout, passes the saved state to the navigation view, turns
 * speaking on and starts emulator navigation at a fixed speed. onDestroy stops both. The view's
 * cancel action and the back key close the screen.
 */
package com.telsano.navipoi.gaode;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.cnshipping.zhonghainew.R;

public class NaviEmulatorActivity extends Activity implements AMapNaviViewListener{
	
	private AMapNaviView naviView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navistander);
		initNaviView(savedInstanceState);
	}
	
	private void initNaviView(Bundle savedInstanceState) {
		naviView = (AMapNaviView) this.findViewById(R.id.standernavimap);
		// The view needs the saved state before use, and each later lifecycle callback of this
		// activity is passed on to it.
		naviView.onCreate(savedInstanceState);
		naviView.setAMapNaviViewListener(this);
		VoiceBroadcaster.getInstance(this).enableSpeaking();
		// The speed is set before startNavi so the simulated run uses it from the start.
		AMapNavi.getInstance(this).setEmulatorNaviSpeed(100);
		AMapNavi.getInstance(this).startNavi(AMapNavi.EmulatorNaviMode);
	}

	@Override
	public void onNaviSetting() {
	}

	@Override
	public void onNaviCancel() {
		finish();
	}

	@Override
	public boolean onNaviBackClick() {
		return false; 
	}

	@Override
	public void onNaviMapMode(int i) {
		
	}

	@Override
	public void onNaviTurnClick() {
		
	}

	@Override
	public void onNextRoadClick() {
		
	}

	@Override
	public void onScanViewButtonClick() {
		
	}
	
	/**
	 * 按返回键时退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity finishes, and the key is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		naviView.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		naviView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		naviView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		naviView.onDestroy();
		// Navigation and speech stop only after the view is destroyed, so the next screen starts
		// with no emulation running.
		AMapNavi.getInstance(this).stopNavi();
		VoiceBroadcaster.getInstance(this).stopSpeaking();
	}

	@Override
	public void onLockMap(boolean arg0) {
		
	}

}
