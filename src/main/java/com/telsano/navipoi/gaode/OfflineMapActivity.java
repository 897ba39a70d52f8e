/*
 * Shows the offline map screen by reusing a root view that the app singleton holds, and lets the
 * user switch between a manager page and a city-list page through two tab labels and a ViewPager.
 * The title3 label changes meaning with the page: on page 0 it stops downloads through the app's
 * shared offline map manager, and on page 1 it starts downloads for every city in the app's
 * pending-update list on a background thread. Other components can ask for a city to be removed by
 * sending a DELETE_CITY_ACTION broadcast with the city name, which opens a confirmation dialog
 * here. The receiver for that broadcast is registered in initViews and unregistered in onDestroy.
 */
package com.telsano.navipoi.gaode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapView;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.adapter.OfflineCityAdapter;
import com.telsano.navipoi.gaode.adapter.OfflineProvinceAdapter;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private ExpandableListView expandableList;
    private OfflineCityAdapter managerAdapter;
    private ListView listView;
    private OfflineProvinceAdapter cityAdapter;
    private LinearLayout container;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private View managerPage;
    private View cityListPage;
    private MapView mapView;

    private List<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
    private List<String> cityNames = new ArrayList<String>();
    private TextView managerTab;
    private TextView cityListTab;
    private boolean initialized = true;
    private FrameLayout frameLayout;
    private WDialog dialog;
    private View rootView;


    /**
     * Broadcast contract: senders use this action and put the city name in DELETE_CITY_NAME_EXTRA;
     * a missing or empty name is ignored by the receiver.
     */
    public static final String DELETE_CITY_ACTION = "ACTION_DELETE_CITY_NAME";
    public static final String DELETE_CITY_NAME_EXTRA = "DELETE_CITY_NAME";//extra delete city name
    /**
     * Stays null when onCreate found no root view, because initViews and so the registration never
     * ran; onDestroy checks for that.
     */
    private BroadcastReceiver deleteReceiver;

    public volatile List<String> updateCityNames = new ArrayList<String>();
    public volatile List<String> downloadCityNames = new ArrayList<String>();


    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is held by the application object and outlives this activity, so a later
        // instance can get the same view while it is still attached to an earlier window.
        rootView = JalraRioApp.getInstance().getOfflineMapView();
        // When the app holds no view the activity shows nothing and registers no receiver.
        if (rootView != null) {
            // A view can have only one parent, and setContentView would throw
            // IllegalStateException if rootView were still attached, so the old parent is emptied
            // first; removeAllViews clears every child of that parent, not only rootView.
            if (rootView.getParent() != null && rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
            mapView = new MapView(this);
            setContentView(rootView);
            initViews();
        }
    }

    /**
     * Order matters: findFrameLayout binds viewPager through bindPagerViews, and setupTitleBar
     * reads viewPager.getCurrentItem(), so running setupTitleBar first would hit a null viewPager.
     */
    private void initViews() {
        findFrameLayout();
        setupTitleBar();
        registerDeleteReceiver();
    }

    private void registerDeleteReceiver() {
        deleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a non-empty name reaches the dialog, and the dialog removes the city only
                // after the user confirms.
                if (intent != null && !JalraRioDataUtil.isEmpty(intent.getStringExtra(DELETE_CITY_NAME_EXTRA))) {
                    showDeleteCityDialog(intent.getStringExtra(DELETE_CITY_NAME_EXTRA));
                }
            }
        };
        registerReceiver(deleteReceiver, new IntentFilter(DELETE_CITY_ACTION));

    }


    private void findFrameLayout() {
        frameLayout = (FrameLayout) findViewById(R.id.frame);
        bindPagerViews();
    }

    private void bindPagerViews() {
        viewPager = (ViewPager) rootView.findViewById(R.id.viwepager);
        managerTab = (TextView) rootView.findViewById(R.id.tv_manager);
        cityListTab = (TextView) rootView.findViewById(R.id.tv_citylist);
        managerTab.setOnClickListener(this);
        cityListTab.setOnClickListener(this);
        // The activity is the page listener, so both swipes and tab clicks end in onPageSelected,
        // which restyles the tabs and relabels title3.
        viewPager.setOnPageChangeListener(this);

    }

    private void setupTitleBar() {
        TextView title3 = (TextView) findViewById(R.id.title3);
        title3.setOnClickListener(this);
        title3.setVisibility(View.VISIBLE);
        // Sets the first label to match the current page, using the same strings that
        // showManagerTab and showCityListTab set later.
        if (viewPager.getCurrentItem() == 0) {
            title3.setText(R.string.offline_map_all_pause);
        } else {
            title3.setText(R.string.offline_map_all_update);
        }
        TextView titleTv = (TextView) findViewById(R.id.title1);
        titleTv.setText(R.string.offline_map);


    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_manager:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_citylist:
                viewPager.setCurrentItem(1);
                break;
            case R.id.title3:
                // Page 0 stops downloads if the manager exists; any other page starts updates
                // instead.
                if (viewPager.getCurrentItem() == 0) {
                    if(JalraRioApp.getInstance().getOfflineMapManager()!=null) {
                        JalraRioApp.getInstance().getOfflineMapManager().stop();
                    }
                } else {
                    // An empty pending list only shows a toast and starts no thread.
                    if (JalraRioApp.getInstance().getUpdateCityNames().isEmpty()) {
                        ToastUtils.showToast(this, "没有可更新的城市");
                    } else {
                        if(JalraRioApp.getInstance().getOfflineMapManager() !=null){
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Finished names are gathered and removed after the loop, so
                                    // the list is not changed while it is being iterated; a city
                                    // whose call throws AMapException stays pending and is tried
                                    // again on the next tap. Example: pending [A, B] with B
                                    // throwing leaves [B].
                                    List<String> finiedCityNames = new ArrayList<String>();
                                    for (String cityName : JalraRioApp.getInstance().getUpdateCityNames()) {
                                        try {
                                            JalraRioApp.getInstance().getOfflineMapManager().downloadByCityName(cityName);
                                            finiedCityNames.add(cityName);
                                        } catch (AMapException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    JalraRioApp.getInstance().getUpdateCityNames().removeAll(finiedCityNames);
                                }
                            }).start();
                        }
                    }
                }
                break;
        }
    }

    //当滑动状态改变时调用
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    //当前页面被滑动时调用
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    //监听翻页
    @Override
    public void onPageSelected(int page) {
        // Both tabs get the inactive color first and the selected one is then turned white; a page
        // other than 0 or 1 leaves both inactive.
        managerTab.setTextColor(getResources().getColor(R.color.black_color_three));
        cityListTab.setTextColor(getResources().getColor(R.color.black_color_three));

        switch (page) {
            case 0:
                managerTab.setTextColor(getResources().getColor(R.color.white));
                showManagerTab();
                break;
            case 1:
                cityListTab.setTextColor(getResources().getColor(R.color.white));
                showCityListTab();
                break;
        }

    }

    /**
     * Swaps the left and right tab backgrounds and labels title3 with the pause-all text that
     * matches the page-0 action in onClick.
     */
    private void showManagerTab() {
        managerTab.setBackgroundResource(R.drawable.sigle_btn_left3);
        cityListTab.setBackgroundResource(R.drawable.sigle_btn_right1);
        TextView title = (TextView) findViewById(R.id.title3);
        title.setText(R.string.offline_map_all_pause);
    }

    /**
     * Mirror of showManagerTab for page 1, labelling title3 with the update-all text that matches
     * the update action in onClick.
     */
    private void showCityListTab() {
        managerTab.setBackgroundResource(R.drawable.sigle_btn_left1);
        cityListTab.setBackgroundResource(R.drawable.sigle_btn_right3);
        TextView title = (TextView) findViewById(R.id.title3);
        title.setText(R.string.offline_map_all_update);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops delivery to a destroyed activity; the null check covers the case
        // where no root view existed and nothing was registered.
        if(deleteReceiver !=null){
            unregisterReceiver(deleteReceiver);
        }
        if(mapView !=null) {
            mapView.onDestroy();
        }
        if(frameLayout !=null){
            // Empties the frame inside the content view, while the root view itself remains
            // referenced by the application object.
            frameLayout .removeAllViews();
        }
    }

    private void onResumeHook() {

    }

    public void showDeleteCityDialog(final String cityName) {
        // One dialog is reused for every delete request, and the positive listener is replaced on
        // each call so it captures the latest cityName.
        if (dialog == null) {
            dialog = new WDialog(this);
        }
        dialog.setTitle(R.string.title_tips);
        dialog.setMessageText(String.format(getString(R.string.offline_map_delete)));
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the manager is absent, confirming does nothing.
                if(JalraRioApp.getInstance().getOfflineMapManager() !=null){
                    JalraRioApp.getInstance().getOfflineMapManager().remove(cityName);
                }
            }
        });
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.show();
    }

}
