/*
 * Lets the user pick one of six route-planning preferences with toggle buttons and keeps that
 * choice between sessions. initPreferenceViews loads a Base64-serialized map of "0"/"1" strings
 * from the default SharedPreferences and sets the toggles from it. onClick makes the toggles act
 * like a radio group. onCheckedChanged copies every change of check state into the map, and
 * onPause writes the map back under the same key. The static getDrivingMode reads that stored map
 * from any Context and turns the first key set to "1", in a fixed priority order, into an AMapNavi
 * driving-strategy constant.
 */
package com.telsano.navipoi.gaode;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amap.api.navi.AMapNavi;
import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.util.Base64Serializer;
import com.jalrario.util.JalraRioDataUtil;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.HashMap;

/**
 * 导航偏好设置activity
 *
 */
public class NaviPreferencesActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

	// 偏好设置的key值
	private static final String PREFERENCES_KEY = "NaviPreferencesActivity";
	// 偏好设置的值，取值范围是0或1
	private HashMap<String, Object> preferenceValues = new HashMap<String, Object>();
	// 偏好存储
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi_preferences);
		initPreferenceViews();
	}

	/**
	 * 初始化偏好设置控件
	 */
	public void initPreferenceViews() {
		// 获得偏好设置的SharedPreferences
		prefs = PreferenceManager.getDefaultSharedPreferences(NaviPreferencesActivity.this);

		// Sliding on the inherited menu is switched off and the title bar shows only the middle
		// title. title3 gets the save label but stays hidden.
		mSlidingMenu.setSlideEnabled(false, false);
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		TextView titleText = (TextView) findViewById(R.id.title2);
		titleText.setText(R.string.preferences_setting);
		findViewById(R.id.title3).setVisibility(View.GONE);
		TextView rightText = (TextView) findViewById(R.id.title3);
		rightText.setText(R.string.save);
		((ToggleButton) findViewById(R.id.speed_priority))
		.setOnCheckedChangeListener(this);
		((ToggleButton) findViewById(R.id.cost))
		.setOnCheckedChangeListener(this);
		((ToggleButton) findViewById(R.id.the_shortest_distance))
		.setOnCheckedChangeListener(this);
		((ToggleButton) findViewById(R.id.no_high_speed))
		.setOnCheckedChangeListener(this);
		((ToggleButton) findViewById(R.id.time_or_elude))
		.setOnCheckedChangeListener(this);
		((ToggleButton) findViewById(R.id.cost_or_elude))
		.setOnCheckedChangeListener(this);

		((ToggleButton) findViewById(R.id.speed_priority)).setOnClickListener(this);
		((ToggleButton) findViewById(R.id.cost)).setOnClickListener(this);
		((ToggleButton) findViewById(R.id.the_shortest_distance)).setOnClickListener(this);
		((ToggleButton) findViewById(R.id.no_high_speed)).setOnClickListener(this);
		((ToggleButton) findViewById(R.id.time_or_elude)).setOnClickListener(this);
		((ToggleButton) findViewById(R.id.cost_or_elude)).setOnClickListener(this);
		
		// 读取偏好设置
		String interestJsonString = prefs.getString(PREFERENCES_KEY, "");
		// The check listeners are attached above, so each setChecked below that changes a toggle's
		// state also fires onCheckedChanged. That call writes the same value back into the map.
		if(!JalraRioDataUtil.isEmpty(interestJsonString)) {
			try {
				// The deserialized map replaces the field. If deserialize throws, the field keeps
				// its empty initial map, and onPause saves that map unless a toggle changes first.
				preferenceValues = Base64Serializer.deserialize(interestJsonString);
				// An empty stored map leaves every toggle as the layout set it.
				if(!preferenceValues.isEmpty()) {
					// Each key is compared with ("1").equals(get(...)), so a missing key leaves its
					// toggle unchecked.
					if(("1").equals(preferenceValues.get("speed_priority"))) {
						((ToggleButton) findViewById(R.id.speed_priority)).setChecked(true);
					}else {
						((ToggleButton) findViewById(R.id.speed_priority)).setChecked(false);
					}
					if(("1").equals(preferenceValues.get("cost"))) {
						((ToggleButton) findViewById(R.id.cost)).setChecked(true);
					}else {
						((ToggleButton) findViewById(R.id.cost)).setChecked(false);
					}
					if(("1").equals(preferenceValues.get("the_shortest_distance"))) {
						((ToggleButton) findViewById(R.id.the_shortest_distance)).setChecked(true);
					}else {
						((ToggleButton) findViewById(R.id.the_shortest_distance)).setChecked(false);
					}
					if(("1").equals(preferenceValues.get("no_high_speed"))) {
						((ToggleButton) findViewById(R.id.no_high_speed)).setChecked(true);
					}else {
						((ToggleButton) findViewById(R.id.no_high_speed)).setChecked(false);
					}
					if(("1").equals(preferenceValues.get("time_or_elude"))) {
						((ToggleButton) findViewById(R.id.time_or_elude)).setChecked(true);
					}else {
						((ToggleButton) findViewById(R.id.time_or_elude)).setChecked(false);
					}
					if(("1").equals(preferenceValues.get("cost_or_elude"))) {
						((ToggleButton) findViewById(R.id.cost_or_elude)).setChecked(true);
					}else {
						((ToggleButton) findViewById(R.id.cost_or_elude)).setChecked(false);
					}
				}
			} catch (StreamCorruptedException e) {
				// Read failures are only logged. The screen still opens and the toggles keep their
				// layout state.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}else {
			// With nothing stored, the map starts with speed_priority on and the others off. The
			// toggles are not touched, so onPause saves these defaults even if the user changes
			// nothing.
			preferenceValues.put("speed_priority", "1");
			preferenceValues.put("cost", "0");
			preferenceValues.put("the_shortest_distance", "0");
			preferenceValues.put("no_high_speed", "0");
			preferenceValues.put("time_or_elude", "0");
			preferenceValues.put("cost_or_elude", "0");
		}
	}

	/**
	 * 根据偏好设置获得驾车导航策略
	 * @return 选择的导航策略
	 */
	public static int getDrivingMode(Context context) {
		// This reads the same key that onPause writes, so it reflects the choice made at the last
		// pause of the preferences screen.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String json = prefs.getString(PREFERENCES_KEY, "");
		HashMap<String, Object> mode = null;
		if(!JalraRioDataUtil.isEmpty(json)) {
			try {
				mode = Base64Serializer.deserialize(json);
				// The order of these checks sets the priority when more than one key is "1". For
				// example, {speed_priority:"0", cost:"1", no_high_speed:"1"} returns
				// DrivingSaveMoney, because cost is tested before no_high_speed. An empty map or
				// one with no "1" gives DrivingDefault.
				if(mode.isEmpty()) {
					return AMapNavi.DrivingDefault;
				}
				else if(("1").equals(mode.get("speed_priority"))) {
					return AMapNavi.DrivingDefault;
				}
				else if(("1").equals(mode.get("cost"))) {
					return AMapNavi.DrivingSaveMoney;
				}
				else if(("1").equals(mode.get("the_shortest_distance"))) {
					return AMapNavi.DrivingShortDistance;
				}
				else if(("1").equals(mode.get("no_high_speed"))) {
					return AMapNavi.DrivingNoExpressways;
				}
				else if(("1").equals(mode.get("time_or_elude"))) {
					return AMapNavi.DrivingFastestTime;
				}
				else if(("1").equals(mode.get("cost_or_elude"))) {
					return AMapNavi.DrivingAvoidCongestion;
				}
				else {
					return AMapNavi.DrivingDefault;
				}
			} catch (StreamCorruptedException e) {
				// Any read failure falls through to the DrivingDefault return below, the same
				// result as having nothing stored.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return AMapNavi.DrivingDefault;
	}

	@Override
	protected void onSNChanged(String sn) {
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A ToggleButton flips its own checked state before onClick runs, so isChecked already
		// holds the new state and setting it again changes nothing. Each case then clears the
		// other five, so at most one stays on. Clicking the one that is already on turns it off,
		// leaving none checked, and getDrivingMode then returns DrivingDefault.
		switch(v.getId()) {
		case R.id.speed_priority:
			if(((ToggleButton) findViewById(R.id.speed_priority)).isChecked()) {
				((ToggleButton) findViewById(R.id.speed_priority)).setChecked(true);
			}else {
				((ToggleButton) findViewById(R.id.speed_priority)).setChecked(false);
			}
			((ToggleButton) findViewById(R.id.cost)).setChecked(false);
			((ToggleButton) findViewById(R.id.the_shortest_distance)).setChecked(false);
			((ToggleButton) findViewById(R.id.no_high_speed)).setChecked(false);
			((ToggleButton) findViewById(R.id.time_or_elude)).setChecked(false);
			((ToggleButton) findViewById(R.id.cost_or_elude)).setChecked(false);
			break;
		case R.id.cost:
			if(((ToggleButton) findViewById(R.id.cost)).isChecked()) {
				((ToggleButton) findViewById(R.id.cost)).setChecked(true);
			}else {
				((ToggleButton) findViewById(R.id.cost)).setChecked(false);
			}
			((ToggleButton) findViewById(R.id.speed_priority)).setChecked(false);
			((ToggleButton) findViewById(R.id.the_shortest_distance)).setChecked(false);
			((ToggleButton) findViewById(R.id.no_high_speed)).setChecked(false);
			((ToggleButton) findViewById(R.id.time_or_elude)).setChecked(false);
			((ToggleButton) findViewById(R.id.cost_or_elude)).setChecked(false);
			break;
		case R.id.the_shortest_distance:
			if(((ToggleButton) findViewById(R.id.the_shortest_distance)).isChecked()) {
				((ToggleButton) findViewById(R.id.the_shortest_distance)).setChecked(true);
			}else {
				((ToggleButton) findViewById(R.id.the_shortest_distance)).setChecked(false);
			}
			((ToggleButton) findViewById(R.id.speed_priority)).setChecked(false);
			((ToggleButton) findViewById(R.id.cost)).setChecked(false);
			((ToggleButton) findViewById(R.id.no_high_speed)).setChecked(false);
			((ToggleButton) findViewById(R.id.time_or_elude)).setChecked(false);
			((ToggleButton) findViewById(R.id.cost_or_elude)).setChecked(false);
			break;
		case R.id.no_high_speed:
			if(((ToggleButton) findViewById(R.id.no_high_speed)).isChecked()) {
				((ToggleButton) findViewById(R.id.no_high_speed)).setChecked(true);
			}else {
				((ToggleButton) findViewById(R.id.no_high_speed)).setChecked(false);
			}
			((ToggleButton) findViewById(R.id.speed_priority)).setChecked(false);
			((ToggleButton) findViewById(R.id.cost)).setChecked(false);
			((ToggleButton) findViewById(R.id.the_shortest_distance)).setChecked(false);
			((ToggleButton) findViewById(R.id.time_or_elude)).setChecked(false);
			((ToggleButton) findViewById(R.id.cost_or_elude)).setChecked(false);
			break;
		case R.id.time_or_elude:
			if(((ToggleButton) findViewById(R.id.time_or_elude)).isChecked()) {
				((ToggleButton) findViewById(R.id.time_or_elude)).setChecked(true);
			}else {
				((ToggleButton) findViewById(R.id.time_or_elude)).setChecked(false);
			}
			((ToggleButton) findViewById(R.id.speed_priority)).setChecked(false);
			((ToggleButton) findViewById(R.id.cost)).setChecked(false);
			((ToggleButton) findViewById(R.id.the_shortest_distance)).setChecked(false);
			((ToggleButton) findViewById(R.id.no_high_speed)).setChecked(false);
			((ToggleButton) findViewById(R.id.cost_or_elude)).setChecked(false);
			break;
		case R.id.cost_or_elude:
			if(((ToggleButton) findViewById(R.id.cost_or_elude)).isChecked()) {
				((ToggleButton) findViewById(R.id.cost_or_elude)).setChecked(true);
			}else {
				((ToggleButton) findViewById(R.id.cost_or_elude)).setChecked(false);
			}
			((ToggleButton) findViewById(R.id.speed_priority)).setChecked(false);
			((ToggleButton) findViewById(R.id.cost)).setChecked(false);
			((ToggleButton) findViewById(R.id.the_shortest_distance)).setChecked(false);
			((ToggleButton) findViewById(R.id.no_high_speed)).setChecked(false);
			((ToggleButton) findViewById(R.id.time_or_elude)).setChecked(false);
			break;
		}
	}

	/**
	 * This fires for user and programmatic changes alike, including the clearing done in onClick
	 * and the loading in initPreferenceViews. That keeps the map matched to the six toggles
	 * without any explicit sync.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 记录各偏好开关的状态
		switch(buttonView.getId()) {
		case R.id.speed_priority:
			if(isChecked) {
				preferenceValues.put("speed_priority", "1");
			}else {
				preferenceValues.put("speed_priority", "0");
			}
			break;
		case R.id.cost:
			if(isChecked) {
				preferenceValues.put("cost", "1");
			}else {
				preferenceValues.put("cost", "0");
			}
			break;
		case R.id.the_shortest_distance:
			if(isChecked) {
				preferenceValues.put("the_shortest_distance", "1");
			}else {
				preferenceValues.put("the_shortest_distance", "0");
			}
			break;
		case R.id.no_high_speed:
			if(isChecked) {
				preferenceValues.put("no_high_speed", "1");
			}else {
				preferenceValues.put("no_high_speed", "0");
			}
			break;
		case R.id.time_or_elude:
			if(isChecked) {
				preferenceValues.put("time_or_elude", "1");
			}else {
				preferenceValues.put("time_or_elude", "0");
			}
			break;
		case R.id.cost_or_elude:
			if(isChecked) {
				preferenceValues.put("cost_or_elude", "1");
			}else {
				preferenceValues.put("cost_or_elude", "0");
			}
			break;
		}
	}
	
	@Override
	protected void onPause() {
		// The map is saved on every pause, not only when leaving the screen. commit writes
		// synchronously, so a getDrivingMode call from the screen that resumes next sees the new
		// choice.
		super.onPause();
		String interestValue = null;
		try {
			interestValue = Base64Serializer.serialize(preferenceValues);
			prefs.edit().putString(PREFERENCES_KEY, interestValue).commit();
		} catch (IOException e) {
			// If serializing fails, the previously stored string is left as it was.
			e.printStackTrace();
		}
	}
}
