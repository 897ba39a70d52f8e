/*
 * Shows twelve engine readings, each present both as a DashboardView gauge and as a LabelTextView
 * label in two sibling panels. The panels reuse the same child ids, so each lookup is scoped to
 * its panel. One radio group and the ScrollLayout keep each other in step through child indexes. A
 * second group, or a list selection matched by item text, switches between the gauge panel and the
 * text panel. The screen stays on unless the display-light preference is set to false.
 */
package com.jalrario;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.widget.DashboardView;
import com.jalrario.widget.LabelTextView;
import com.jalrario.widget.ScrollLayout;

public class CarInfoActivity1 extends BaseActivity implements AdapterView.OnItemSelectedListener,
        RadioGroup.OnCheckedChangeListener, ScrollLayout.OnScreenChangeListener {
   
    /**
     * Child index i of this group stands for screen i of scrollLayout, in both directions.
     */
    RadioGroup tabGroup;

    /**
     * Child 0 shows the gauge panel and child 1 shows the text panel; onCheckedChanged treats any
     * other index as child 0.
     */
    RadioGroup showGroup;

    /**
     * Both panels contain views with identical ids, so every lookup below goes through one panel
     * and never through the activity.
     */
    View dashboardPanel;
    View textPanel;

    ScrollLayout scrollLayout;
    DashboardView engineRpmDashboard;

    DashboardView speedDashboard;

    DashboardView coolantTempDashboard;

    DashboardView throttlePositionDashboard;

    DashboardView airIntakeTempDashboard;

    DashboardView barometricPressureDashboard;

    DashboardView massAirFlowDashboard;

    DashboardView engineRunTimeDashboard;

    DashboardView engineLoadDashboard;

    DashboardView longFuelTrimDashboard;

    DashboardView shortFuelTrimDashboard;

    DashboardView fuelPressureDashboard;
    
    LabelTextView engineRpmLabel;
    
    LabelTextView speedLabel;

    LabelTextView coolantTempLabel;

    LabelTextView throttlePositionLabel;

    LabelTextView airIntakeTempLabel;

    LabelTextView barometricPressureLabel;

    LabelTextView massAirFlowLabel;

    LabelTextView engineRunTimeLabel;

    LabelTextView engineLoadLabel;

    LabelTextView longFuelTrimLabel;

    LabelTextView shortFuelTrimLabel;

    LabelTextView fuelPressureLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carinfo);
        
        ((TextView)findViewById(R.id.title1)).setText(R.string.car_info);
        ((TextView)findViewById(R.id.title2)).setText("");
        // The preference defaults to true, so the screen is kept on when the preference has never
        // been saved.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(R.string.key_setting_display_light), true))
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        
        scrollLayout = (ScrollLayout) this.findViewById(R.id.scrolllayout);
        scrollLayout.setOnScreenChangeListener(this);
        dashboardPanel = this.findViewById(R.id.show_dashboard);
        textPanel = this.findViewById(R.id.show_text);
        // The text panel starts hidden, so the gauges are shown first.
        textPanel.setVisibility(View.GONE);
        tabGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
        // The listener is attached before setChecked, so checking child 1 fires onCheckedChanged
        // and moves the scroll layout to screen 1 at start-up.
        tabGroup.setOnCheckedChangeListener(this);
        ((RadioButton) tabGroup.getChildAt(1)).setChecked(true);

        showGroup = (RadioGroup) this.findViewById(R.id.show_radioGroup);
        // This listener is also attached before checking child 0, so the visibility branch runs
        // once at start-up. Both buttons' backgrounds are then set to alpha 100 out of 255.
        showGroup.setOnCheckedChangeListener(this);
        ((RadioButton) showGroup.getChildAt(0)).setChecked(true);
        ((RadioButton) showGroup.getChildAt(0)).getBackground().setAlpha(100);
        ((RadioButton) showGroup.getChildAt(1)).getBackground().setAlpha(100);
        // Each gauge and its label come from the same id looked up in different panels; for
        // example, R.id.speed gives speedDashboard and speedLabel.
        engineRpmDashboard = (DashboardView) dashboardPanel.findViewById(R.id.engineRPM);
        engineRpmLabel = (LabelTextView) textPanel.findViewById(R.id.engineRPM);
        speedDashboard = (DashboardView) dashboardPanel.findViewById(R.id.speed);
        speedLabel = (LabelTextView) textPanel.findViewById(R.id.speed);
        coolantTempDashboard = (DashboardView) dashboardPanel.findViewById(R.id.coolantTemp);
        coolantTempLabel = (LabelTextView) textPanel.findViewById(R.id.coolantTemp);
        throttlePositionDashboard = (DashboardView) dashboardPanel.findViewById(R.id.throttlePosition);
        throttlePositionLabel = (LabelTextView) textPanel.findViewById(R.id.throttlePosition);
        airIntakeTempDashboard = (DashboardView) dashboardPanel.findViewById(R.id.airIntakeTemp);
        airIntakeTempLabel = (LabelTextView) textPanel.findViewById(R.id.airIntakeTemp);
        barometricPressureDashboard = (DashboardView) dashboardPanel.findViewById(R.id.barometricPressure);
        barometricPressureLabel = (LabelTextView) textPanel.findViewById(R.id.barometricPressure);
        massAirFlowDashboard = (DashboardView) dashboardPanel.findViewById(R.id.massAirFlow);
        massAirFlowLabel = (LabelTextView) textPanel.findViewById(R.id.massAirFlow);
        engineRunTimeDashboard = (DashboardView) dashboardPanel.findViewById(R.id.engineRunTime);
        engineRunTimeLabel = (LabelTextView) textPanel.findViewById(R.id.engineRunTime);
        engineLoadDashboard = (DashboardView) dashboardPanel.findViewById(R.id.enginLoad);
        engineLoadLabel = (LabelTextView) textPanel.findViewById(R.id.enginLoad);
        longFuelTrimDashboard = (DashboardView) dashboardPanel.findViewById(R.id.longFuelTrim);
        longFuelTrimLabel = (LabelTextView) textPanel.findViewById(R.id.longFuelTrim);
        shortFuelTrimDashboard = (DashboardView) dashboardPanel.findViewById(R.id.shortFuelTrim);
        shortFuelTrimLabel = (LabelTextView) textPanel.findViewById(R.id.shortFuelTrim);
        fuelPressureDashboard = (DashboardView) dashboardPanel.findViewById(R.id.fuelPressure);
        fuelPressureLabel = (LabelTextView) textPanel.findViewById(R.id.fuelPressure);
    }

    /**
     * If that button was not already checked, onCheckedChanged then calls setToScreen with the
     * same index.
     */
    @Override
    public void onScreenChanged(int whichScreen) {
        ((RadioButton) tabGroup.getChildAt(whichScreen)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The position is taken from the child index rather than the id, so reordering the buttons
        // in the layout changes which screen or panel each one selects.
        View view = group.findViewById(checkedId);
        int index = group.indexOfChild(view);
        if (group == tabGroup) {
            scrollLayout.setToScreen(index);
        } else if (group == showGroup) {
            switch(index)
            {
            case 0:
                dashboardPanel.setVisibility(View.VISIBLE);
                textPanel.setVisibility(View.GONE);
                break;
            case 1:
                textPanel.setVisibility(View.VISIBLE);
                dashboardPanel.setVisibility(View.GONE);
                break;
                default:
                    dashboardPanel.setVisibility(View.VISIBLE);
                    textPanel.setVisibility(View.GONE);
                    break;
               
            }
        }
       
    }

    @Override
    public void onSNChanged(String sn) {
        
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item's text is compared with the show_dashboard string; any other item
        // shows the text panel.
        if(parent.getItemAtPosition(position).toString().equals(getString(R.string.show_dashboard)))
        {
            textPanel.setVisibility(View.GONE);
            dashboardPanel.setVisibility(View.VISIBLE);
        }
        else
        {
            textPanel.setVisibility(View.VISIBLE);
            dashboardPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }
    

}
