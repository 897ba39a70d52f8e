/*
 * Runs turn-by-turn GPS navigation in an AMapNaviView. Voice output is enabled and navigation is
 * started on create, then stopped together on destroy. The view's lifecycle calls are forwarded
 * from the activity's, and the view options are applied again on every resume.
 */
package com.telsano.navipoi.gaode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.cnshipping.zhonghainew.R;
import com.jalrario.util.AppUtils;

public class NaviCustomActivity extends Activity implements
		AMapNaviViewListener {

	private AMapNaviView naviView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi_custom);

		// Speaking is enabled before navigation starts so that the first guidance prompts can be
		// voiced.
		VoiceBroadcaster.getInstance(this).enableSpeaking();

		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);

		naviView = (AMapNaviView) findViewById(R.id.customnavimap);
		// The map view needs the saved state and the matching lifecycle calls forwarded from the
		// activity to restore and run its map.
		naviView.onCreate(savedInstanceState);
		naviView.setAMapNaviViewListener(this);

		// Traffic on the map follows the stored "according_button" navigation setting.
		naviView.getMap()
				.setTrafficEnabled(
						AppUtils.getNaviSettingFlag(this,
								"according_button"));
	}

	@Override
	public void onNaviCancel() {
		// Cancelling navigation closes the screen; onDestroy then stops navigation and speech.
		finish();
	}

	@Override
	public void onNaviSetting() {
		// On return from the preferences screen, onResume applies the view options again, so
		// changed settings take effect.
		startActivity(new Intent(this, NaviPreferencesActivity.class));
	}

	@Override
	public void onNaviMapMode(int mode) {

	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onLockMap(boolean locked) {

	}

	@Override
	public void onScanViewButtonClick() {

	}

	@Override
	public boolean onNaviBackClick() {
		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		naviView.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Options are set before the view resumes, so settings changed elsewhere are shown at
		// once.
		applyNaviOptions();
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
		// Navigation and speech are stopped here, matching their start in onCreate.
		AMapNavi.getInstance(this).stopNavi();
		VoiceBroadcaster.getInstance(this).stopSpeaking();
	}

	private void applyNaviOptions() {
		if (naviView != null) {
			// Starts from the shared options built in NaviSetingActivity, then forces these
			// values: the built-in settings menu is hidden, camera information is shown and the
			// traffic layer is on.
			AMapNaviViewOptions options = NaviSetingActivity
					.buildViewOptions(this);
			options.setSettingMenuEnabled(false);
			options.setMonitorCameraEnabled(true);
			options.setCameraInfoUpdateEnabled(true);
			options.setTrafficLayerEnabled(true);
			naviView.setViewOptions(options);
		}
	}
}
