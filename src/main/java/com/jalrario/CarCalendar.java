/*
 * Shows three pages of car records in a ViewPager, with three text tabs above it. On creation it
 * deletes fault and check records older than three days, then broadcasts a refresh action. Tab
 * clicks only move the pager, and onPageSelected restyles the tabs, so both paths end in the same
 * styling code. The three lists are indexed 0 to 2 in the same order: the fragments, the tabs and
 * the select helpers. When the serial number changes, only the visible page is reloaded at once.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.FragmentAdapter;
import com.jalrario.data2.CheckResultDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.widget.PageFragment;

import java.util.ArrayList;
import java.util.List;

public class CarCalendar extends BaseActivity implements ViewPager.OnPageChangeListener  {
    private ViewPager viewPager;
    
    private TextView physicalTab;
    
    private TextView maintainTab;
    
    private TextView repairTab;
    
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_calendar);
        initViews();
        cleanupOldRecords();
    }
    
    // Drops records older than three days and tells listeners to refresh.
    private void cleanupOldRecords() {
        FaultInfoDao faultDao = FaultInfoDao.getInstance(JalraRioApp.getInstance());
        // 3*24*3600*1000 is computed in int arithmetic and gives 259,200,000 ms, which is below
        // the int limit of 2,147,483,647, before it is subtracted from the long clock.
        long threedaysbefore = System.currentTimeMillis() - 3 * 24 * 3600 * 1000;
        faultDao.deleteBeforeTimestamp(threedaysbefore);
        CheckResultDao maintainDao = CheckResultDao.getInstance(JalraRioApp.getInstance());
        // The clock is read again, so this cutoff can be a few milliseconds later than the one
        // used for faults.
        threedaysbefore = System.currentTimeMillis() - 3 * 24 * 3600 * 1000;
        maintainDao.deleteOlderThan(threedaysbefore);
        // The broadcast is sent after both deletions, so receivers see the trimmed data.
        sendBroadcast(new Intent(
                "com.cnshipping.zhonghai_ACTION_REFRESH_FAULT_MAINTAIN"));
    }
    
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viwepager);
        physicalTab = (TextView) findViewById(R.id.tv_physical);
        maintainTab = (TextView) findViewById(R.id.tv_maintain);
        repairTab = (TextView) findViewById(R.id.tv_repaire);
        physicalTab.setOnClickListener(this);
        maintainTab.setOnClickListener(this);
        repairTab.setOnClickListener(this);

        fragments = new ArrayList<Fragment>();
        // The order of the fragments fixes page indices 0, 1 and 2, which onClick, onPageSelected
        // and onSNChanged all rely on. Each page gets mCurUser as it stands at creation time.
        fragments.add(PageFragment.newInstance(0,mCurUser));
        fragments.add(PageFragment.newInstance(1,mCurUser));
        fragments.add(PageFragment.newInstance(2,mCurUser));
        FragmentManager fm = getSupportFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fm, fragments);
        viewPager.setAdapter(adapter);
        // Registering the listener does not itself fire onPageSelected, so page 0 keeps its layout
        // styling until the first page change.
        viewPager.setOnPageChangeListener(this);
        TextView titleView = (TextView) findViewById(R.id.title1);
        titleView.setText(R.string.car_calendar);

    }

    @Override
    public void onClick(View v) {
        // setCurrentItem on a different page triggers onPageSelected, which does the tab styling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_physical:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_maintain:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_repaire:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }

    }
    
    /**
     * In each select helper the chosen tab gets its "1" drawable. Otherwise the left and right
     * tabs use "3" and the middle tab uses "2".
     */
    private void selectRightTab() {
        physicalTab.setBackgroundResource(R.drawable.sigle_btn_left3);
        maintainTab.setBackgroundResource(R.drawable.sigle_btn_middle2);
        repairTab.setBackgroundResource(R.drawable.sigle_btn_right1);
    }
    
    private void selectMiddleTab() {
        physicalTab.setBackgroundResource(R.drawable.sigle_btn_left3);
        maintainTab.setBackgroundResource(R.drawable.sigle_btn_middle1);
        repairTab.setBackgroundResource(R.drawable.sigle_btn_right3);
    }
    
    private void selectLeftTab() {
        physicalTab.setBackgroundResource(R.drawable.sigle_btn_left1);
        maintainTab.setBackgroundResource(R.drawable.sigle_btn_middle2);
        repairTab.setBackgroundResource(R.drawable.sigle_btn_right3);
    }

    @Override
    protected void onSNChanged(String sn) {
        // The visible fragment is reloaded by calling its onActivityResult with zero codes and
        // null data, and the other two are marked with setDataLoaded(false). An index outside 0 to
        // 2 changes nothing.
        int index = viewPager.getCurrentItem();
        if (index == 0)
        {
            fragments.get(0).onActivityResult(0, 0, null);
            ((PageFragment)fragments.get(1)).setDataLoaded(false);
            ((PageFragment)fragments.get(2)).setDataLoaded(false);
        }
        else if (index == 1)
        {
            fragments.get(1).onActivityResult(0, 0, null);
            ((PageFragment)fragments.get(0)).setDataLoaded(false);
            ((PageFragment)fragments.get(2)).setDataLoaded(false);
        }
        else if (index == 2)
        {
            fragments.get(2).onActivityResult(0, 0, null);
            ((PageFragment)fragments.get(0)).setDataLoaded(false);
            ((PageFragment)fragments.get(1)).setDataLoaded(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageSelected(int arg0) {
        // All three tabs are reset to white first, so only the selected tab keeps the
        // tab_color_normal text.
        physicalTab.setTextColor(getResources().getColor(R.color.white));
        maintainTab.setTextColor(getResources().getColor(R.color.white));
        repairTab.setTextColor(getResources().getColor(R.color.white));
        switch (arg0) {
        case 0:
            physicalTab.setTextColor(getResources().getColor(R.color.tab_color_normal));
            selectLeftTab();
            break;
        case 1:
            maintainTab.setTextColor(getResources().getColor(R.color.tab_color_normal));
            selectMiddleTab();
            break;
        case 2:
            repairTab.setTextColor(getResources().getColor(R.color.tab_color_normal));
            selectRightTab();
            break;
        default:
            break;
        }
    }
    
}
