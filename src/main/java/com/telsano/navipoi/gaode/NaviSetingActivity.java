/*
 * Lets the user switch seven navigation preferences on or off, keeps them as a map of "0"/"1"
 * strings, and turns the stored map into options for the AMap navigation view. initViews wires
 * fourteen buttons to onClick and then calls restoreSettings. restoreSettings loads the
 * Base64-encoded map from the default SharedPreferences, or fills in defaults, and paints each
 * on/off pair. Each click repaints its pair and updates the in-memory map, and onPause encodes the
 * whole map and commits it under WIFI_PREFS_KEY. buildViewOptions is static and reads that same
 * preference by itself, so a change reaches it only after this activity has paused.
 */
package com.telsano.navipoi.gaode;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviViewOptions;
import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.util.Base64Serializer;
import com.jalrario.util.StringUtil;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.HashMap;

/**
 * Settings screen built as seven segmented on/off controls. The "on" button of each pair uses a
 * left-hand drawable and the "off" button a right-hand one. The selected side gets the blue
 * drawable with white text, and the other side gets the white drawable with btn_bg text.
 */
public class NaviSetingActivity extends BaseActivity{
	/**
	 * Single preference key under which the whole settings map is stored as one encoded string, so
	 * all seven toggles are saved and read together.
	 */
	public static final String             WIFI_PREFS_KEY = "NaviSetingActivityWifi";
	
	/**
	 * Keys into the settings map; each value is the string "1" for on and anything else for off.
	 */
	public static final String THE_NIGHT_MODE = "the_night_mode";
	public static final String ACCORDING_TO_TRAFFIC_LIGHT = "according_to_traffic_light";
	public static final String ACCORDING_BUTTON = "according_button";
	public static final String IS_CAMERAS = "is_cameras";
	public static final String ON_SCREEN = "on_screen";
	public static final String TRAFFIC_INFORMATION = "traffic_information";
	public static final String UPDATE_WIFI = "update_wifi";
	
	/**
	 * Working copy of the toggles for this activity instance. restoreSettings may replace it with
	 * the decoded map, and onPause serialises whatever it holds at that moment.
	 */
	private HashMap<String, Object> settings = new HashMap<String, Object>();
	/**
	 * Assigned in initViews and used again in onPause, so onPause relies on initViews having run
	 * first.
	 */
	private SharedPreferences       preferences;
	
	/**
	 * Inflates the layout before initViews, because every findViewById call there needs the
	 * content view in place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi_seting);
		
		initViews();
	}
	
	public void initViews(){
		// Must be set before restoreSettings below, which reads from it.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// mSlidingMenu and mSnTv are inherited from BaseActivity; here the side menu's sliding is
		// turned off and that text view is hidden for this screen.
		mSlidingMenu.setSlideEnabled(false, false);
		mSnTv.setVisibility(View.GONE);
		
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.title2)).setText(R.string.naci_set_title);
		// The save label is set but the view stays hidden; saving happens in onPause instead of
		// through a button.
		findViewById(R.id.title3).setVisibility(View.GONE);
		((TextView)findViewById(R.id.title3)).setText(R.string.save);
 		
 		// Every toggle button sends its clicks to onClick on this activity, which tells them apart
 		// by view id.
 		findViewById(R.id.the_night_mode_on).setOnClickListener(this);
 		findViewById(R.id.the_night_mode_off).setOnClickListener(this);
 		findViewById(R.id.according_to_traffic_light_on).setOnClickListener(this);
 		findViewById(R.id.according_to_traffic_light_off).setOnClickListener(this);
 		findViewById(R.id.according_button_on).setOnClickListener(this);
 		findViewById(R.id.according_button_off).setOnClickListener(this);
 		findViewById(R.id.is_cameras_on).setOnClickListener(this);
 		findViewById(R.id.is_cameras_off).setOnClickListener(this);
 		findViewById(R.id.on_screen_on).setOnClickListener(this);
 		findViewById(R.id.on_screen_off).setOnClickListener(this);
 		findViewById(R.id.traffic_information_on).setOnClickListener(this);
 		findViewById(R.id.traffic_information_off).setOnClickListener(this);
 		findViewById(R.id.automatic_update_wifi_on).setOnClickListener(this);
 		findViewById(R.id.automatic_update_wifi_off).setOnClickListener(this);
 		
 		// Runs after the listeners are attached, so the buttons are ready to respond once their
 		// look reflects the stored values.
 		restoreSettings();
	}
	
	/**
	 * Loads the saved map and paints the fourteen buttons to match it. When nothing is stored, it
	 * puts the default values into the map and returns straight away, leaving the buttons as the
	 * layout draws them.
	 */
	public void restoreSettings() {
		// An empty string stands for "never saved", so the first visit takes the default branch
		// below.
		String encoded = preferences.getString(WIFI_PREFS_KEY, "");
		if (StringUtil.isEmptyString(encoded)) {
			// Defaults: night mode off, traffic light on, the button setting off, cameras on,
			// screen on, traffic information on, Wi-Fi update off. applyDefaults and the default
			// branch of buildViewOptions use the same values.
			settings.put(THE_NIGHT_MODE, "0");
			settings.put(ACCORDING_TO_TRAFFIC_LIGHT, "1");
			settings.put(ACCORDING_BUTTON, "0");
			settings.put(IS_CAMERAS, "1");
			settings.put(ON_SCREEN, "1");
			settings.put(TRAFFIC_INFORMATION, "1");
			settings.put(UPDATE_WIFI, "0");
			return;
		}

		try {
			// Replaces the field with the decoded map. If decoding throws, the assignment never
			// happens and the field keeps its earlier value (an empty map on first load), which
			// onPause will later save.
			settings = Base64Serializer.decodeMap(encoded);
			// An empty decoded map skips all painting, and the buttons keep their layout styling.
			if (!settings.isEmpty()) {
				//夜间模式
				if("1".equals(settings.get(THE_NIGHT_MODE))){
					// A value counts as on only when it equals the string "1"; a missing key or
					// any other value takes the else branch. Example: a stored map without this
					// key paints "off" as selected, even though the default is "0" either way.
					findViewById(R.id.the_night_mode_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
					((TextView)findViewById(R.id.the_night_mode_on)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.the_night_mode_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
					((TextView)findViewById(R.id.the_night_mode_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				}else{
					// Off state: the off button gets the blue right-hand drawable and white text,
					// and the on button gets the white left-hand drawable with btn_bg text.
					findViewById(R.id.the_night_mode_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
					((TextView)findViewById(R.id.the_night_mode_off)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.the_night_mode_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
					((TextView)findViewById(R.id.the_night_mode_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				}
				
				//按照交通灯
				if("1".equals(settings.get(ACCORDING_TO_TRAFFIC_LIGHT))){
					// Same pattern as night mode. Note that a missing key here shows "off"
					// although this setting's default is "1".
					findViewById(R.id.according_to_traffic_light_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
					((TextView)findViewById(R.id.according_to_traffic_light_on)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.according_to_traffic_light_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
					((TextView)findViewById(R.id.according_to_traffic_light_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				}else{
					findViewById(R.id.according_to_traffic_light_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
					((TextView)findViewById(R.id.according_to_traffic_light_off)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.according_to_traffic_light_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
					((TextView)findViewById(R.id.according_to_traffic_light_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				}
				
				//车灯联系
				if("1".equals(settings.get(ACCORDING_BUTTON))){
					findViewById(R.id.according_button_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
					((TextView)findViewById(R.id.according_button_on)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.according_button_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
					((TextView)findViewById(R.id.according_button_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				}else{
					findViewById(R.id.according_button_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
					((TextView)findViewById(R.id.according_button_off)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.according_button_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
					((TextView)findViewById(R.id.according_button_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				}
				
				//电子狗
				if("1".equals(settings.get(IS_CAMERAS))){
					findViewById(R.id.is_cameras_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
					((TextView)findViewById(R.id.is_cameras_on)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.is_cameras_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
					((TextView)findViewById(R.id.is_cameras_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				}else{
					findViewById(R.id.is_cameras_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
					((TextView)findViewById(R.id.is_cameras_off)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.is_cameras_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
					((TextView)findViewById(R.id.is_cameras_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				}
				
				//屏幕常亮
				if("1".equals(settings.get(ON_SCREEN))){
					findViewById(R.id.on_screen_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
					((TextView)findViewById(R.id.on_screen_on)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.on_screen_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
					((TextView)findViewById(R.id.on_screen_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				}else{
					findViewById(R.id.on_screen_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
					((TextView)findViewById(R.id.on_screen_off)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.on_screen_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
					((TextView)findViewById(R.id.on_screen_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				}
				
				//实时交通
				if("1".equals(settings.get(TRAFFIC_INFORMATION))){
					findViewById(R.id.traffic_information_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
					((TextView)findViewById(R.id.traffic_information_on)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.traffic_information_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
					((TextView)findViewById(R.id.traffic_information_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				}else{
					findViewById(R.id.traffic_information_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
					((TextView)findViewById(R.id.traffic_information_off)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.traffic_information_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
					((TextView)findViewById(R.id.traffic_information_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				}
				
				//wifi更新
				if("1".equals(settings.get(UPDATE_WIFI))){
					// The Wi-Fi update flag is shown and saved here but is not read by
					// buildViewOptions.
					findViewById(R.id.automatic_update_wifi_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
					((TextView)findViewById(R.id.automatic_update_wifi_on)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.automatic_update_wifi_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
					((TextView)findViewById(R.id.automatic_update_wifi_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				}else{
					findViewById(R.id.automatic_update_wifi_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
					((TextView)findViewById(R.id.automatic_update_wifi_off)).setTextColor(getResources().getColor(R.color.white));
					findViewById(R.id.automatic_update_wifi_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
					((TextView)findViewById(R.id.automatic_update_wifi_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				}
			}
		} catch (StreamCorruptedException e) {
			// Each decode failure is only logged; the method returns normally with whatever
			// painting had already happened.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the seven default values into the caller's map, overwriting any existing entries for
	 * those keys, and returns the same map; a null argument is returned unchanged as null.
	 */
	public static  HashMap<String, Object> applyDefaults(HashMap<String, Object> settings) {
		if(settings!=null){
			settings.put(THE_NIGHT_MODE, "0");
			settings.put(ACCORDING_TO_TRAFFIC_LIGHT, "1");
			settings.put(ACCORDING_BUTTON, "0");
			settings.put(IS_CAMERAS, "1");
			settings.put(ON_SCREEN, "1");
			settings.put(TRAFFIC_INFORMATION, "1");
			settings.put(UPDATE_WIFI, "0");
		}
		return (settings);
	}

	/**
	 * Intentionally empty override required by BaseActivity; a change of this value has no effect
	 * on this screen.
	 */
	@Override
	protected void onSNChanged(String newSN) {
	}
	
	/**
	 * Handles all fourteen toggle buttons: each case repaints its pair to the chosen state and
	 * records "1" or "0" under the matching key. Nothing is written to preferences here; the
	 * change stays in memory until onPause.
	 */
	@Override
	public void onClick(View v){
		// Lets BaseActivity handle its own click ids first; ids not listed below fall through the
		// switch with no effect here.
		super.onClick(v);
		// Clicking the side that is already selected just repaints it and writes the same value
		// again, so repeated clicks are harmless.
		switch(v.getId()){
			case R.id.the_night_mode_on:
				findViewById(R.id.the_night_mode_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
				((TextView)findViewById(R.id.the_night_mode_on)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.the_night_mode_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
				((TextView)findViewById(R.id.the_night_mode_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				// Updates only the in-memory map; buildViewOptions will not see this until onPause
				// has committed it.
				settings.put(THE_NIGHT_MODE, "1");
				break;
			case R.id.the_night_mode_off:
				findViewById(R.id.the_night_mode_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
				((TextView)findViewById(R.id.the_night_mode_off)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.the_night_mode_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
				((TextView)findViewById(R.id.the_night_mode_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(THE_NIGHT_MODE, "0");
				break;
				
			case R.id.according_to_traffic_light_on:
				findViewById(R.id.according_to_traffic_light_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
				((TextView)findViewById(R.id.according_to_traffic_light_on)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.according_to_traffic_light_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
				((TextView)findViewById(R.id.according_to_traffic_light_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(ACCORDING_TO_TRAFFIC_LIGHT, "1");
				break;
			case R.id.according_to_traffic_light_off:
				findViewById(R.id.according_to_traffic_light_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
				((TextView)findViewById(R.id.according_to_traffic_light_off)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.according_to_traffic_light_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
				((TextView)findViewById(R.id.according_to_traffic_light_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(ACCORDING_TO_TRAFFIC_LIGHT, "0");
				break;
				
			case R.id.according_button_on:
				findViewById(R.id.according_button_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
				((TextView)findViewById(R.id.according_button_on)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.according_button_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
				((TextView)findViewById(R.id.according_button_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(ACCORDING_BUTTON, "1");
				break;
			case R.id.according_button_off:
				findViewById(R.id.according_button_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
				((TextView)findViewById(R.id.according_button_off)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.according_button_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
				((TextView)findViewById(R.id.according_button_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(ACCORDING_BUTTON, "0");
				break;
				
			case R.id.is_cameras_on:
				findViewById(R.id.is_cameras_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
				((TextView)findViewById(R.id.is_cameras_on)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.is_cameras_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
				((TextView)findViewById(R.id.is_cameras_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(IS_CAMERAS, "1");
				break;
			case R.id.is_cameras_off:
				findViewById(R.id.is_cameras_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
				((TextView)findViewById(R.id.is_cameras_off)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.is_cameras_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
				((TextView)findViewById(R.id.is_cameras_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(IS_CAMERAS, "0");
				break;
				
			case R.id.on_screen_on:
				findViewById(R.id.on_screen_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
				((TextView)findViewById(R.id.on_screen_on)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.on_screen_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
				((TextView)findViewById(R.id.on_screen_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(ON_SCREEN, "1");
				break;
			case R.id.on_screen_off:
				findViewById(R.id.on_screen_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
				((TextView)findViewById(R.id.on_screen_off)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.on_screen_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
				((TextView)findViewById(R.id.on_screen_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(ON_SCREEN, "0");
				break;
				
			case R.id.traffic_information_on:
				findViewById(R.id.traffic_information_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
				((TextView)findViewById(R.id.traffic_information_on)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.traffic_information_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
				((TextView)findViewById(R.id.traffic_information_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(TRAFFIC_INFORMATION, "1");
				break;
			case R.id.traffic_information_off:
				findViewById(R.id.traffic_information_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
				((TextView)findViewById(R.id.traffic_information_off)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.traffic_information_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
				((TextView)findViewById(R.id.traffic_information_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(TRAFFIC_INFORMATION, "0");
				break;
				
			case R.id.automatic_update_wifi_on:
				findViewById(R.id.automatic_update_wifi_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_left));
				((TextView)findViewById(R.id.automatic_update_wifi_on)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.automatic_update_wifi_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_right));
				((TextView)findViewById(R.id.automatic_update_wifi_off)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(UPDATE_WIFI, "1");
				break;
			case R.id.automatic_update_wifi_off:
				findViewById(R.id.automatic_update_wifi_off).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_blue_right));
				((TextView)findViewById(R.id.automatic_update_wifi_off)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.automatic_update_wifi_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_remind_white_left));
				((TextView)findViewById(R.id.automatic_update_wifi_on)).setTextColor(getResources().getColor(R.color.btn_bg));
				settings.put(UPDATE_WIFI, "0");
				break;
		}
	}
	
	/**
	 * Builds navigation view options from the stored map without needing an instance of this
	 * activity, so another screen can call it with any Context. It maps five of the seven keys
	 * onto options; the button setting and the Wi-Fi update flag are not used.
	 */
	public static AMapNaviViewOptions buildViewOptions(Context mContext) {
		// Local map, separate from any activity's settings field, so this reads only what was last
		// committed to preferences.
		HashMap<String, Object> settings = new HashMap<String, Object>();
	 	SharedPreferences       preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Reads the same key that onPause writes.
		String encoded = preferences.getString(WIFI_PREFS_KEY, "");
		AMapNaviViewOptions     mOptions         = new AMapNaviViewOptions();
		// Nothing saved yet: apply fixed defaults matching the map defaults, with night mode off
		// and traffic bar, cameras, bright screen and traffic updates on.
		if (StringUtil.isEmptyString(encoded)) {
			mOptions.setNaviNight(false);
			mOptions.setTrafficBarEnabled(true);
			// The traffic layer is enabled only in this default branch; the decoded branch below
			// leaves it at the options object's own value.
			mOptions.setTrafficLayerEnabled(true);
			
			mOptions.setCameraInfoUpdateEnabled(true);
			mOptions.setScreenAlwaysBright(true);
			mOptions.setTrafficInfoUpdateEnabled(true);
	 		return mOptions;
		}

		try {
			// If decoding fails, the catch blocks only log and mOptions is returned with whatever
			// values the AMapNaviViewOptions constructor gave it.
			settings = Base64Serializer.decodeMap(encoded);
			// An empty map also leaves every option at the constructor's value.
			if (!settings.isEmpty()) {
				//夜间模式
				if("1".equals(settings.get(THE_NIGHT_MODE))){
					// Example: a stored map with the night-mode key at "1" and the traffic-light
					// key at "0" gives night mode on and the traffic bar off.
					mOptions.setNaviNight(true);
				}else{
					mOptions.setNaviNight(false);
				}
				//按照交通灯
				if("1".equals(settings.get(ACCORDING_TO_TRAFFIC_LIGHT))){
					// The traffic-light toggle controls the traffic bar in the navigation view.
					mOptions.setTrafficBarEnabled(true);
				}else{
					mOptions.setTrafficBarEnabled(false);
				}
				//电子狗
				if("1".equals(settings.get(IS_CAMERAS))){
					// A missing key here gives false, unlike the true used when nothing is stored
					// at all.
					mOptions.setCameraInfoUpdateEnabled(true);
				}else{
					mOptions.setCameraInfoUpdateEnabled(false);
				}
				//屏幕常亮
				if("1".equals(settings.get(ON_SCREEN))){
					mOptions.setScreenAlwaysBright(true);
				}else{
					mOptions.setScreenAlwaysBright(false);
				}
				//实时交通
				if("1".equals(settings.get(TRAFFIC_INFORMATION))){
					mOptions.setTrafficInfoUpdateEnabled(true);
				}else{
					mOptions.setTrafficInfoUpdateEnabled(false);
				}
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		// Reached both after a successful decode and after a logged failure.
		return mOptions;
	}
	
	/**
	 * Saves the current map every time the activity leaves the foreground, so changes survive
	 * without an explicit save action.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// If preferences was never assigned, this line is not reached before the failure;
			// encoding errors are only logged and nothing is written.
			String encoded = Base64Serializer.encodeMap(settings);
			// commit writes synchronously, so a buildViewOptions call made after this pause sees
			// the new values.
			preferences.edit().putString(WIFI_PREFS_KEY, encoded).commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
