/*
 * Shows the settings menu screen, in which each row opens its own screen: offline maps, saved
 * positions, tracks, navigation preferences, navigation settings, report types or the traffic
 * violation query.
 */
package com.telsano.navipoi.gaode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.BreakRulesActivity;

/**
 * Holds no state; the view ids in onClick decide which screen is started.
 */
public class MySetingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_seting);
        initViews();
    }


    @Override
    protected void onSNChanged(String newSN) {

    }

    /**
     * 初始化UI
     */
    public void initViews() {
        // Swaps the default title for the settings title. title3 is given the save text but
        // hidden, so no save action appears here.
        findViewById(R.id.title1).setVisibility(View.GONE);
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title2)).setText(R.string.my_setting);
        findViewById(R.id.title3).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title3)).setText(R.string.save);

        // Each row sends its click to onClick, which matches the view id.
        findViewById(R.id.offline_manager).setOnClickListener(this);
        findViewById(R.id.collect_manager).setOnClickListener(this);
        findViewById(R.id.trick_manager).setOnClickListener(this);
        findViewById(R.id.naci_manager).setOnClickListener(this);
        findViewById(R.id.naci_set_manager).setOnClickListener(this);
        findViewById(R.id.report_type).setOnClickListener(this);
        findViewById(R.id.violation_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch starts the screen for that row;
        // ids not listed do nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.offline_manager:
                startActivity(new Intent(this, OfflineMapActivity.class));
                break;

            case R.id.collect_manager:
                startActivity(new Intent(this, SavePositionListActivity.class));
                break;

            case R.id.trick_manager:
                startActivity(new Intent(this, TrackManagerActivity.class));
                break;
            case R.id.naci_manager:
                startActivity(new Intent(this, NaviPreferencesActivity.class));
                break;
            case R.id.report_type:
                startActivity(new Intent(this, ReportTypeActivity.class));
                break;
            case R.id.violation_query:
                startActivity(new Intent(this, BreakRulesActivity.class));
                break;
            case R.id.naci_set_manager:
                startActivity(new Intent(this, NaviSetingActivity.class));
                break;

        }
    }

}
