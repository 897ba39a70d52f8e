/*
 * Shows the current user's mileage, voltage, engine speed and coolant temperature on dashboard
 * gauges. refreshDashboard reads the inherited mCurUser readings, using 0 for each one when there
 * is no user. It runs again from refreshData and from onSNChanged. A list selection switches
 * between the dashboard panel and a text panel, which starts hidden.
 */
package com.jalrario;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.widget.DashboardView;
import com.jalrario.widget.LabelTextView;
import com.jalrario.widget.ScrollLayout;

public class CarStateActivity extends BaseActivity implements AdapterView.OnItemSelectedListener,
        RadioGroup.OnCheckedChangeListener, ScrollLayout.OnScreenChangeListener {
    ScrollLayout pageLayout;
	RadioGroup radioGroupPrimary, radioGroupSecondary;

	// dashboard
	DashboardView
			engineRpmGauge,
			englinePres,
			coolantTempGauge,
			vSpeedGauge,
			englineLoad,
			airTemp,
			gaugeSeventh,
			gaugeEighth,
			gaugeNinth,
			gaugeTenth,
			gaugeEleventh,
			gaugeTwelfth;
	LabelTextView labelFirst, labelSecond, labelThird, labelFourth, labelFifth, labelSixth, labelSeventh, labelEighth, labelNinth, labelTenth, labelEleventh, labelTwelfth;
	View dashboardPanel, textPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carstate);
		TextView header = (TextView) this.findViewById(R.id.title1);
		header.setText(R.string.car_state);
		header = (TextView) this.findViewById(R.id.title2);
		header.setText("");
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The display-light setting defaults to true, so the screen is kept on unless the setting
		// has been turned off.
		boolean isDrawerOpen = preferences.getBoolean(getResources().getString(R.string.key_setting_display_light), true);
		if (isDrawerOpen)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        pageLayout = (ScrollLayout) findViewById(R.id.scrolllayout);
        pageLayout.setOnScreenChangeListener(this);

		// dashboard
		dashboardPanel = findViewById(R.id.show_dashboard);
		textPanel = findViewById(R.id.show_text);
		textPanel.setVisibility(View.GONE);
		refreshDashboard();
		mSlidingMenu.setSlideEnabled(false,true);
	}

	public void refreshDashboard() {
		int milageval = 0;
		float volval = 0;
		int rpmval = 0;
		int temperatureval = 0;

		if(mCurUser != null)
		{
			milageval=mCurUser.realdataMil ;
			volval=mCurUser.realdataVol;
			rpmval=mCurUser.realdataRpm;
			temperatureval=mCurUser.realdataTemp;
		}
		// The font is loaded from assets again on every refresh.
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Clockopia.ttf");

		// 里程
		TextView tvMilage = (TextView) dashboardPanel.findViewById(R.id.milageval);
		tvMilage.setTypeface(font);
		String milagetext = milageval + "";
		tvMilage.setText(milagetext);

		View maintence = findViewById(R.id.milpanel);
		// The mileage panel is hidden when the reading is 0, which includes the case with no user
		// loaded.
		maintence.setVisibility(milageval == 0 ? View.GONE : View.VISIBLE);

		// voltage
		DashboardView voltageGauge = (DashboardView) dashboardPanel.findViewById(R.id.voltage);
		// The label is built before clamping, so a reading of -1.5 shows "-1.5V" while the gauge
		// is set to 0.
		String vol = volval + "V";
		if (volval < 0)
			volval = 0;
		// Each gauge is first set to 0 with the flag false and then to the reading with the flag
		// true; after the clamp this check always holds.
		if (volval >= 0)
			voltageGauge.setValue(0, vol, false);
		voltageGauge.setValue(volval, vol, true);

		// rpm
		engineRpmGauge = (DashboardView) dashboardPanel.findViewById(R.id.engineRPM);
		if (rpmval < 0)
			rpmval = 0;
		// The label shows thousands, so 2500 becomes "2.5RPM", while the gauge receives the raw
		// 2500.
		String rpm = (rpmval / 1000.0) + "RPM";
		if (rpmval >= 0)
			engineRpmGauge.setValue(0, rpm, false);
		engineRpmGauge.setValue(rpmval, rpm, true);

		// temperature
		coolantTempGauge = (DashboardView) dashboardPanel.findViewById(R.id.coolantTemp);
		if (temperatureval < 0)
			temperatureval = 0;
		// Built after clamping, so a negative reading shows as 0℃.
		String temperature = temperatureval + "℃";
		if (temperatureval >= 0)
			coolantTempGauge.setValue(0, temperature, false);
		coolantTempGauge.setValue(temperatureval, temperature, true);
	}

	@Override
	public void refreshData() {
		refreshDashboard();
		// The gauges are redrawn before the inherited refresh runs.
		super.refreshData();
	}

    @Override
    public void onScreenChanged(int screen) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
    }

    @Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
		String selected = parent.getItemAtPosition(position).toString();
		// Compares the item's text with the show_dashboard string; any other item shows the text
		// panel.
		if (selected.equals(getString(R.string.show_dashboard))) {
			textPanel.setVisibility(View.GONE);
			dashboardPanel.setVisibility(View.VISIBLE);
		} else {
			textPanel.setVisibility(View.VISIBLE);
			dashboardPanel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onSNChanged(String sn) {
		// Redraws the gauges from the current user's readings.
		refreshDashboard();
	}

}
