/*
 * Runs the app's main screen: a ViewPager with four pages (OBD, life, info, more) and a bottom tab
 * bar that is kept in step with the selected page. onCreate builds the pages and the Baidu
 * location client, registers the broadcast receivers, starts the background services, shows the
 * cached service list, runs the license and first-use checks, and resolves a city. The city comes
 * from the saved preference first, then from the last registered account, and last from a location
 * fix that cityHandler delivers. Weather, PM2.5, oil and restriction fetches go through
 * DataSyncManager. Their result broadcasts reach eventReceiver, which reloads lifeLayout for
 * currentCity.
 */
package com.jalrario;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.MyViewPagerAdapter;
import com.jalrario.apn.MQTTService;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.ServiceAppInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.NewInfoPreferences;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.log.AppLog;
import com.jalrario.network.DataSyncManager;
import com.jalrario.obd.ConnectThread.ReadMode;
import com.jalrario.seed.TestDataSeeder;
import com.jalrario.service.WinfoService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.CityUtils;
import com.jalrario.util.ImageUtils;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.ActionDialog;
import com.jalrario.widget.MainInfoLayout;
import com.jalrario.widget.MainLifeLayout;
import com.jalrario.widget.MainMoreLayout;
import com.jalrario.widget.MainOBDLayout;
import com.jalrario.widget.UnMoveViewPager;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MainPagerActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener, MainLifeLayout.RefreshListener, MainOBDLayout.ActionListener {

    /**
     * Dialog ids passed to showDialog and switched on in onCreateDialog. WELCOME, EXIT, UPDATE and
     * NOTIFY have their own cases there; any other id goes to the superclass.
     */
    static final int DIALOG_WELCOME = 1;
    static final int DIALOG_LOGIN = 2;
    static final int DIALOG_LOGOUT = 3;
    static final int DIALOG_PERMISSION = 4;
    static final int DIALOG_EXIT = 5;
    static final int DIALOG_UPDATE = 6;
    static final int DIALOG_NOTIFY = 7;

    /**
     * When this broadcast arrives, newInfoReceiver posts message 1 to unReadHandler, so the info
     * page's unread badges are read again from NewInfoPreferences.
     */
    public static final String ACTION_NEW_INFO_SUCCESS = "ACTION_GET_NEW_INFO_SUCCESS";

    /**
     * Handled by titleImageReceiver, which resets the title text and the register icon according
     * to whether any user exists.
     */
    public static final String ACTION_REFRESH_TITLE_IMAGE = "ACTION_AUTO_LOGIN_REFRESH_TITLE_IMAGE";

    public static final int REQUEST_CODE_BASE = 100;

    /**
     * Preference key that stores the raw, unformatted city name. Any write to it reaches
     * onSharedPreferenceChanged, which reloads only when the formatted value differs from
     * currentCity.
     */
    public static final String WEATHER_CITY_KEY = "key_weather_location_city";
    /**
     * Values stored in requestMode. MODE_CACHED limits a load to weather and PM2.5. MODE_REFRESH
     * limits it to oil and restriction, except in the saved-city path, where it loads everything.
     * Any other value, such as MODE_FORCE, loads all four.
     */
    public static final int MODE_CACHED = 1;
    public static final int MODE_REFRESH = 2;
    public static final int MODE_FORCE = 3;

    /**
     * Set to true by onResume and cleared 500 ms later by resumeHandler. While it is true, onKeyUp
     * consumes the back key without showing the exit dialog.
     */
    private boolean justResumed = false;

    //------------------
    // constants
    //------------------

    public static final String ACTION_INIT_MILEAGE = "com.jalrario.action.initmileage";

    //定义底部标签图片
    public static int[] tabIcons = new int[]{
            R.drawable.main_life_1,
            R.drawable.main_smart_0,
            R.drawable.main_smart_1,
            R.drawable.main_life_2};

    //----------------------
    // members
    //------------------

    //定义底部标签
    private ImageView tabBackground0, tabBackground2, tabBackground3,
            tabBackground4;
    //定义底部分割线
    private ImageView divider0, divider2, divider3, divider4, divider5;

    /**
     * Default shared preferences, assigned in onCreate after initPager has run. This instance has
     * the change listener registered and holds WEATHER_CITY_KEY.
     */
    private SharedPreferences preferences;
    private SharedPreferences secondaryPreferences;

    /**
     * Mode of the latest loadCityInfo call. cityHandler reads it when a location fix arrives
     * later, so the fix triggers the refreshes the original caller asked for.
     */
    private int requestMode;
    /**
     * Formatted name of the city currently shown. eventReceiver reloads data for this name, and
     * onSharedPreferenceChanged compares against it.
     */
    private String currentCity;
    /**
     * Services filtered from the cached service data. parseServiceData clears and refills this
     * list, and showServiceList hands a copy of it to lifeLayout.
     */
    private ArrayList<ServiceAppInfo> serviceApps;
    /**
     * Value of the "url" extra from the latest intent. The DIALOG_UPDATE confirm button reads it
     * at click time and passes it to SoftUpdater.
     */
    String url;


    //定义ViewPager页面
    private List<View> pageViews;
    //定义ViewPager
    private UnMoveViewPager viewPager;

    /**
     * initPager adds these pages to pageViews in the order obd (0), life (1), info (2), more (3).
     * The tab tags, selectTab and openNewBizTab's setCurrentItem(2) all depend on that order.
     */
    private MainOBDLayout obdLayout;
    private MainInfoLayout infoLayout;
    private MainLifeLayout lifeLayout;
    private MainMoreLayout moreLayout;


    /**
     * Created in initPager with locationListener registered on it. onDestroy unregisters the
     * listener, stops the client and sets the field to null.
     */
    public LocationClient locationClient = null;
    public BaiduLocationListener locationListener = null;
    /**
     * Incremented by each locationRetryHandler message. BaiduLocationListener schedules another
     * retry after a null fix only while this is below 2.
     */
    public int locationAttempts = 0;

    //初始化未读信息
    private android.os.Handler unReadHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 does anything. It reads the per-type new counts from
            // NewInfoPreferences and passes them to the info page. The page is skipped if it has
            // not been inflated yet.
            switch (msg.what) {
                case 1:
                    if (infoLayout != null) {
                        int[] counts = NewInfoPreferences.getInstance(mContext).getNewCounts();
                        infoLayout.setUnReadView(counts);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each message counts one attempt and asks the client for a fix. startLocation sends the first
     * message after 500 ms, and each null fix sends another after 1 s while the limit allows.
     */
    private Handler locationRetryHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            locationAttempts++;
            locationClient.requestLocation();
        }
    };

    /**
     * Created on the activity's thread, so this handler runs there and can update lifeLayout. It
     * receives the city name that BaiduLocationListener puts into msg.obj.
     */
    private Handler cityHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            String city = (String) msg.obj;
            // An empty name is ignored. The location listener already replaces an empty city with
            // R.string.beijing, so an empty value can only arrive from another sender.
            if (!JalraRioDataUtil.isEmptyString(city)) {
                String displayCity = CityUtils.formatCity(city);
                if (lifeLayout != null) {
                    lifeLayout.setCityView(displayCity);
                }
                currentCity = displayCity;

                // currentCity already holds the formatted name here. When the change listener
                // formats the stored raw name, it gets the same value and does not start a second
                // refresh.
                preferences.edit().putString(WEATHER_CITY_KEY, city).commit();
                // In this path CACHED and REFRESH force a network fetch, while any other mode
                // (FORCE) uses cached data wherever cached data exists.
                if (requestMode == MODE_CACHED) {
                    refreshWeather(mContext, displayCity, true);
                } else if (requestMode == MODE_REFRESH) {
                    refreshOilAndRestriction(mContext, displayCity, true);
                } else {
                    refreshWeather(mContext, displayCity, false);
                    refreshOilAndRestriction(mContext, displayCity, false);
                }
            }

        }
    };

    /**
     * Location callback. A null fix schedules a retry while locationAttempts is below 2. A fix
     * with no city falls back to R.string.beijing. The city name then goes to cityHandler as
     * msg.obj.
     */
    public class BaiduLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            AppLog.debug("BAIDU_onReceive:", location != null ? location.getCity() : "null");
            if (location == null) {
                if (locationAttempts < 2) {
                    locationRetryHandler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                final String beijing = getString(R.string.beijing);

                String str = location.getCity();
                if (JalraRioDataUtil.isEmptyString(str)) {
                    str = beijing;
                }
                android.os.Message msg = new android.os.Message();
                msg.obj = str;
                cityHandler.sendMessage(msg);
            }
        }

        public void handleLocation(BDLocation location) {

        }
    }


    /**
     * Ends the 500 ms window that onResume opens, after which the back key shows the exit dialog
     * again.
     */
    private Handler resumeHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            justResumed = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_pager_activity);

        Log.d("MainPagerActivity", JalraRioApp.getDeviceInfoJson(this));

        // Must come first. It creates the page layouts and locationClient, which the later steps
        // in this method use.
        initPager();

        //初始化标签
        initTabs();
        mSnTv.setVisibility(View.GONE);

        // The change listener is registered before anything writes WEATHER_CITY_KEY, so any city
        // write made later in this method is seen.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);


        // With readAgain set to true, the defaults in R.xml.preference are read again, but only
        // keys that have no value yet are filled in.
        PreferenceManager.setDefaultValues(this, R.xml.preference, true);

        serviceApps = new ArrayList<ServiceAppInfo>();

        // The receivers are registered before any fetch starts below, so the broadcasts those
        // fetches send when they finish are received.
        registerReceivers();
        // The launch intent goes through the same path as later intents. It can show the update
        // dialog and switch to the info page.
        onNewIntent(getIntent());

        WinfoService.scheduleDefault(this);

        MQTTService.start2(this);

        loadServiceList(this, true);

        checkLicense();

        // MODE_FORCE with forceRefresh false loads all four kinds of city data and uses the cache
        // wherever the cache has data.
        refreshCityInfo(this, MODE_FORCE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        JalraRioApp.initFlag = 0;

        checkOldVersion();
        openNewBizTab();
    }

    /**
     * The flag defaults to false, so the dialog appears only after other code has set the flag to
     * true. The flag is cleared before showing, so the dialog appears at most once per setting.
     */
    private void showNotifyDialogOnce() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        boolean isFirst = preferences.getBoolean("showNotifyDialog_first", false);
        if (isFirst) {
            preferences.edit().putBoolean("showNotifyDialog_first", false).commit();
            showDialog(DIALOG_NOTIFY);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 刚恢复后的500毫秒内，返回键不弹出退出确认
        justResumed = true;
        // Opens a 500 ms window after resuming; resumeHandler closes it again.
        resumeHandler.sendEmptyMessageDelayed(0, 500);

        // The life page badge is the sum of unread InfoDao entries of type 1 and type 5. For
        // example, 2 unread of type 1 and 3 of type 5 show 5.
        int unreadCount = InfoDao.getInstance(this).countUnreadByType(1)
                + InfoDao.getInstance(this).countUnreadByType(5);
        if (lifeLayout != null) {
            lifeLayout.setUnReadView(unreadCount);
        }

        if (obdLayout != null) {
            obdLayout.refreshUnreadCounts();
            obdLayout.refreshStats();
        }



    }

    @Override
    protected void onDestroy() {
        // Removes the five receivers and also releases lifeLayout and the OBD one-key receiver.
        unregisterReceivers();
        if (null != locationClient) {
            // The listener is removed before the client is stopped, so no further fixes reach this
            // activity.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }

        super.onDestroy();
    }

    private void openNewBizTab() {
        // A notification sets this extra. onNewIntent stores each new intent first, so the check
        // always reads the latest intent.
        boolean isFromNotificationOfNewBizInfo = getIntent().getBooleanExtra("isFromNotificationOfNewBizInfo", false);
        if (isFromNotificationOfNewBizInfo) {
            // Index 2 is the info page. setCurrentItem fires onPageSelected, which updates the tab
            // bar. Message 1 then refreshes that page's unread badges.
            viewPager.setCurrentItem(2);
            unReadHandler.sendEmptyMessage(1);
        }
    }

    //----------------
    // private methods
    //---------------

    private void registerReceivers() {

        // Each receiver has its own filter. unregisterReceivers must remove exactly the same five
        // receivers.
        IntentFilter userilter = new IntentFilter();
        userilter.addAction("com.jalrario.database.userinfo.changed");
        registerReceiver(userInfoReceiver, userilter);

        IntentFilter serviceFilter = new IntentFilter();
        serviceFilter.addAction("jalrario_service_event_servicelist");
        // Two unrelated actions share serviceReceiver, which tests each action separately.
        serviceFilter.addAction(ACTION_INIT_MILEAGE);
        registerReceiver(serviceReceiver, serviceFilter);

        IntentFilter eventFilter = new IntentFilter();
        eventFilter.addAction("jalrario_service_event_weather");
        eventFilter.addAction("jalrario_service_event_xh");
        eventFilter.addAction("jalrario_service_event_oil");
        eventFilter.addAction("jalrario_service_event_pm25");
        registerReceiver(eventReceiver, eventFilter);

        IntentFilter newInfoFilter = new IntentFilter();
        newInfoFilter.addAction(ACTION_NEW_INFO_SUCCESS);
        registerReceiver(newInfoReceiver, newInfoFilter);

        IntentFilter titleFilter = new IntentFilter();
        titleFilter.addAction(ACTION_REFRESH_TITLE_IMAGE);
        registerReceiver(titleImageReceiver, titleFilter);
    }


    /**
     * Must mirror registerReceivers. unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, so this method runs only from onDestroy.
     */
    private void unregisterReceivers() {
        unregisterReceiver(userInfoReceiver);
        unregisterReceiver(serviceReceiver);
        unregisterReceiver(eventReceiver);
        unregisterReceiver(newInfoReceiver);
        unregisterReceiver(titleImageReceiver);

        if (lifeLayout != null) lifeLayout.release();
        if (obdLayout != null) obdLayout.unregisterOneKeyReceiver();
    }

    //----------------------
    // override methods
    //---------------------

    @Override
    public void refreshData() {
        // Besides the base refresh, the OBD page rebuilds its items.
        super.refreshData();

        if (obdLayout != null) {
            obdLayout.refreshItems();
        }

    }


    private void loadServiceList(Context ctx, boolean checkRecent) {

        // The cached value is "<date>s@s@s<list>". Any non-empty value is parsed at once, so the
        // last known list shows even while it is stale.
        String data = PrefsHelper.getInstance(mContext).getString("key_service_data", AppUtils.getAppVersionName(ctx));
        if (!JalraRioDataUtil.isEmptyString(data)) {
            parseServiceData(data);
        }
        // A cache stamped today is used as it is. Otherwise a fetch starts, but only when
        // checkRecent is true. The fetch's broadcast comes back through serviceReceiver with
        // checkRecent false, so a stale result cannot start yet another fetch.
        if (!JalraRioDataUtil.isEmptyString(data)
                && data.contains(JalraRioDataUtil.currentDate() + "s@s@s")) {
            parseServiceData(data);
        } else {
            if (checkRecent) {
                new DataSyncManager(ctx).fetchServiceList(true);
            }
        }

    }

    private void parseServiceData(String data) {
        if (!JalraRioDataUtil.isEmptyString(data)) {
            // array[0] is the date stamp and array[1] is the list. With fewer than two parts the
            // stored value counts as malformed and is cleared.
            String array[] = data.split("s@s@s");
            if (null != array && array.length > 1) {
                serviceApps.clear();
                long delta = JalraRioDataUtil.parseDateDash(array[0]);
                // The cache must be under 7 days old (604,800,000 ms). For example, data stamped
                // six days ago passes. Data stamped eight days ago leaves serviceApps empty,
                // because the list was already cleared above.
                if (JalraRioDataUtil.parseDateDash(JalraRioDataUtil.currentDate()) - delta < 7l * 24l * 3600l * 1000l) {

                    ArrayList<ServiceAppInfo> list = JalraRioDataUtil.parseServiceAppList(array[1]);
                    if (list.size() == 0) {
                        // An empty parsed list also clears the stored data.
                        preferences.edit().putString("key_service_data", "").commit();
                    }
                    List<UserInfo> users = UserInfoDao.getInstance(mContext).getAllUsers();
                    //没有用户时，不显示需要授权的服务
                    for (ServiceAppInfo app : list) {
                        // Services with auth == 1 are kept only when at least one user exists. For
                        // example, with no users, an auth 1 entry is dropped and an auth 0 entry
                        // is kept.
                        if ((app.auth != 1 || users.size() != 0)) {
                            app.IconResource = -1;
                            serviceApps.add(app);
                        }
                    }
                }
            } else {
                // In this branch serviceApps was never cleared, so the call below shows the
                // previous list again.
                preferences.edit().putString("key_service_data", "").commit();
            }
        }
        // Runs on every path, including empty data, so lifeLayout always gets the current
        // contents.
        showServiceList(serviceApps);
    }


    private void showServiceList(ArrayList<ServiceAppInfo> list) {

        // A shallow copy, so a later serviceApps.clear() in parseServiceData does not empty the
        // list that lifeLayout holds.
        ArrayList<ServiceAppInfo> serviceApps = new ArrayList<ServiceAppInfo>();
        for (ServiceAppInfo app : list) {
            serviceApps.add(app);
        }
        if (lifeLayout != null)
            lifeLayout.setServiceApps(serviceApps, null);
    }

    public void refreshCityInfo(final Context ctx, int mode) {
        // Public entry point. It never forces a network fetch; only onRefresh passes forceRefresh
        // as true.
        loadCityInfo(ctx, mode, false);
    }

    private void loadCityInfo(final Context ctx, int mode, boolean forceRefresh) {

        // Stored for cityHandler, which handles the asynchronous location path.
        requestMode = mode;
        String city = null;

        if (null != preferences) {
            city = preferences.getString(WEATHER_CITY_KEY, "");
        }

        List<UserInfo> accounts = UserInfoDao.getInstance(ctx).getAllUsers();
        // A saved city always takes priority. The account and location paths run only when the key
        // is missing or empty.
        if (null == city || city.equals("")) {

            if (accounts != null && accounts.size() > 0) {
                // Uses the last entry returned by getAllUsers and that account's registration
                // record.
                RegisterInfo info = RegisterInfoDao.getInstance(JalraRioApp.getInstance()).findByAccount(
                        accounts.get(accounts.size() - 1).account);
                String rawCity = info.city;
                String rawProvince = info.province;

                String useCity = rawCity;
                // When CityUtils.isCityName accepts the province value, the province replaces the
                // city as the name that is saved and shown.
                if (CityUtils.isCityName(rawProvince)) {
                    useCity = rawProvince;
                }
                String uiCity = CityUtils.formatCity(useCity);
                if (lifeLayout != null) {
                	lifeLayout.setCityView(uiCity);
                }
                preferences.edit().putString(WEATHER_CITY_KEY, useCity).commit();
                currentCity = uiCity;
                if (mode == MODE_CACHED) {
                    refreshWeather(ctx, uiCity, forceRefresh);
                } else if (mode == MODE_REFRESH) {
                    refreshOilAndRestriction(ctx, uiCity, forceRefresh);
                } else {
                    refreshWeather(ctx, uiCity, forceRefresh);
                    refreshOilAndRestriction(ctx, uiCity, forceRefresh);
                }
            } else {
                // With no saved city and no account, the city arrives later through the location
                // client. cityHandler then chooses the refreshes from requestMode and ignores
                // forceRefresh.
                startLocation(ctx, mode);
            }

        } else {

            city = CityUtils.formatCity(city);
            if (lifeLayout != null) {
            	lifeLayout.setCityView(city);
            }
            currentCity = city;

            // In the saved-city path only MODE_CACHED limits the load to weather and PM2.5.
            // REFRESH and FORCE both load everything.
            if (mode == MODE_CACHED) {
                refreshWeather(ctx, city, forceRefresh);
            } else {
                refreshWeather(ctx, city, forceRefresh);
                refreshOilAndRestriction(ctx, city, forceRefresh);
            }
        }

    }

    private void startLocation(Context ctx, int mode) {
        try {
            // Location runs only when AppConfig.autoConnectEnabled is true. Otherwise no city is
            // found and nothing is loaded.
            if (AppConfig.autoConnectEnabled) {
                LocationClientOption option = new LocationClientOption();
                // Baidu bd09ll coordinates, network positioning without GPS, and address lookup,
                // which supplies the city that BDLocation.getCity returns.
                option.setCoorType("bd09ll");
                option.setOpenGps(false);
                option.setIsNeedAddress(true);
                locationClient.setLocOption(option);
                locationClient.start();
                // The first request is sent by the retry handler after 500 ms, and that message
                // counts as attempt one.
                locationRetryHandler.sendEmptyMessageDelayed(0, 500);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed start leaves the city unset and
            // shows no message.
            e.printStackTrace();
        }
    }


    private void refreshWeather(Context ctx, String city, boolean forceRefresh) {

        // currentCity is set before any fetch starts, so eventReceiver reloads this city when the
        // fetch broadcast arrives.
        currentCity = city;
        if (lifeLayout != null) {
        	// Shows the refresh indicator. eventReceiver hides it when a weather or oil fetch
        	// reports an error.
        	lifeLayout.setRefreshShow(true);
        }
        String data = PrefsHelper.getInstance(mContext).getCityData("key_city_weather", city);
        DataSyncManager manager = new DataSyncManager(ctx);
        // Each kind of data is cached per city. The cache is used only when the caller does not
        // force a fetch and the cached data is non-empty. Otherwise a fetch runs and its broadcast
        // loads the result.
        if (!forceRefresh && !JalraRioDataUtil.isEmptyString(data)) {
            if (lifeLayout != null) {
            	lifeLayout.loadWeather(city);
            }
        } else {
            manager.fetchWeather(city, true);
        }

        data = PrefsHelper.getInstance(mContext).getCityData("key_city_pm25", city);
        if (!forceRefresh && !JalraRioDataUtil.isEmptyString(data)) {
            if (lifeLayout != null) {
            	lifeLayout.loadPm25(city);
            }
        } else {
            manager.fetchPm25(city, true);
        }
    }

    private void refreshOilAndRestriction(Context ctx, String city, boolean forceRefresh) {

        DataSyncManager manager = new DataSyncManager(ctx);
        // The oil price follows the same rule: use the cache unless forced or empty.
        String data = PrefsHelper.getInstance(ctx).getCityData("key_city_oil", city);
        if (!forceRefresh && !JalraRioDataUtil.isEmptyString(data)) {
            if (lifeLayout != null) {
            	lifeLayout.loadOil(city);
            }
        } else {
            manager.fetchOil(city, true);
        }

        // 非限行城市不更新限行
        data = PrefsHelper.getInstance(mContext).getString(
                "key_city_xianxing" + city, city);
        // Only these four city names get restriction data. Any other city shows the oil panel
        // instead.
        if (city.contains("北京") || city.contains("成都") || city.contains("天津") || city.contains("贵阳")) {
            if (lifeLayout != null) {
            	// The stored restriction data is shown at once, before the freshness check below.
            	lifeLayout.loadXianxing(city);
            }
            // Cached restriction data is reused only if it contains today's date string, so the
            // data is fetched again each day.
            if (!forceRefresh && !JalraRioDataUtil.isEmptyString(data)
                    && data.contains(JalraRioDataUtil.currentDate())) {
                if (lifeLayout != null) {
                	lifeLayout.loadXianxing(currentCity);
                }
            } else {

                manager.fetchXianxing(city, true);
            }
        } else {
            if (lifeLayout != null) {
            	lifeLayout.showOilPanel();
            }
        }

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any writer of this key, including preference screens, triggers a full MODE_FORCE reload
        // when the formatted city differs from the one shown.
        if (key.equals(WEATHER_CITY_KEY)) {
            String text = preferences.getString(WEATHER_CITY_KEY, "");
            text = CityUtils.formatCity(text);
            if (!text.equals(currentCity)) {
                refreshCityInfo(mContext, MODE_FORCE);
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that openNewBizTab and later getIntent calls read this
        // intent's extras.
        setIntent(intent);

        this.url = intent.getStringExtra("url");
        // A non-empty url offers an update. The dialog's confirm button passes this.url to
        // SoftUpdater.
        if (!JalraRioDataUtil.isEmptyString(url)) {
            showDialog(DIALOG_UPDATE);
        }

        openNewBizTab();
    }

    /**
     * 初始化Pager
     */

    private void initPager() {
        // 初始化百度定位
        this.locationListener = new BaiduLocationListener();
        // startLocation uses this client, so initPager must run before any city lookup.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        //保存获取的控件
        viewPager = (UnMoveViewPager) findViewById(R.id.vPager);
        LayoutInflater mLi = getLayoutInflater();
        pageViews = new ArrayList<View>();
        // Inflated without a parent. MyViewPagerAdapter places the views from pageViews.
        obdLayout = (MainOBDLayout) mLi.inflate(R.layout.main_obd_activity, null);
        infoLayout = (MainInfoLayout) mLi.inflate(R.layout.main_location_activity, null);
        lifeLayout = (MainLifeLayout) mLi.inflate(R.layout.main_life_activity, null);
        moreLayout = (MainMoreLayout) mLi.inflate(R.layout.main_more_activity, null);

        pageViews.add(obdLayout);
        pageViews.add(lifeLayout);
        pageViews.add(infoLayout);
        pageViews.add(moreLayout);

        // This registration is undone by unregisterOneKeyReceiver in unregisterReceivers.
        obdLayout.registerOneKeyReceiver(this);

        lifeLayout.setup(this);

        infoLayout.initGrid();

        moreLayout.initGrid();

        //创建适配器
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(pageViews);

        viewPager.setAdapter(adapter);
        // 默认显示第一页
        viewPager.setCurrentItem(0);
        // Swiping or setCurrentItem both arrive here, which keeps the tab bar in step with the
        // page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

                selectTab(i);

            }

            @Override
            public void onPageScrolled(int i, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 切换底部标签的选中状态
     */
    public void selectTab(int position) {

        // Page index n lights tab n+1, except page 0, which lights tab 0. The two dividers beside
        // the lit tab get the left and right images, the outer dividers get side images, and the
        // rest stay plain. For example, position 2 lights tabBackground3, gives divider3 the left
        // image and divider4 the right image, puts side images on divider0 and divider5, and
        // leaves divider2 plain. Any other position changes nothing.
        switch (position) {
            case 0:
                tabBackground0
                        .setBackgroundResource(R.drawable.main_bottom_light);
                tabBackground2
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                tabBackground3
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                tabBackground4
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                divider0
                        .setImageResource(R.drawable.main_bottom_divider_left);
                divider2
                        .setImageResource(R.drawable.main_bottom_divider_right);
                divider3.setImageResource(R.drawable.main_bottom_divider);
                divider4.setImageResource(R.drawable.main_bottom_divider);
                divider5.setImageResource(R.drawable.main_bottom_divider_side);
                break;

            case 1:
                tabBackground0
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                tabBackground2
                        .setBackgroundResource(R.drawable.main_bottom_light);
                tabBackground3
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                tabBackground4
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                divider0.setImageResource(R.drawable.main_bottom_divider_side);
                divider2
                        .setImageResource(R.drawable.main_bottom_divider_left);
                divider3
                        .setImageResource(R.drawable.main_bottom_divider_right);
                divider4.setImageResource(R.drawable.main_bottom_divider);
                divider5
                        .setImageResource(R.drawable.main_bottom_divider_side);
                break;

            case 2:
                tabBackground0
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                tabBackground2
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                tabBackground3
                        .setBackgroundResource(R.drawable.main_bottom_light);
                tabBackground4
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                divider0.setImageResource(R.drawable.main_bottom_divider_side);
                divider2.setImageResource(R.drawable.main_bottom_divider);
                divider3.setImageResource(R.drawable.main_bottom_divider_left);
                divider4
                        .setImageResource(R.drawable.main_bottom_divider_right);
                divider5
                        .setImageResource(R.drawable.main_bottom_divider_side);
                break;

            case 3:
                tabBackground0
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                tabBackground2
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                tabBackground3
                        .setBackgroundResource(R.drawable.main_bottom_normal);
                tabBackground4
                        .setBackgroundResource(R.drawable.main_bottom_light);
                divider0.setImageResource(R.drawable.main_bottom_divider_side);
                divider2.setImageResource(R.drawable.main_bottom_divider);
                divider3.setImageResource(R.drawable.main_bottom_divider);
                divider4.setImageResource(R.drawable.main_bottom_divider_left);
                divider5
                        .setImageResource(R.drawable.main_bottom_divider_right);
                break;
            default:
                break;
        }

    }

    /**
     * 初始化底部标签
     */
    private void initTabs() {
        divider0 = (ImageView) findViewById(R.id.divider_0);
        divider2 = (ImageView) findViewById(R.id.divider_2);
        divider3 = (ImageView) findViewById(R.id.divider_3);
        divider4 = (ImageView) findViewById(R.id.divider_4);
        divider5 = (ImageView) findViewById(R.id.divider_5);

        tabBackground0 = (ImageView) findViewById(R.id.tab_bk0);
        tabBackground2 = (ImageView) findViewById(R.id.tab_bk2);
        tabBackground3 = (ImageView) findViewById(R.id.tab_bk3);
        tabBackground4 = (ImageView) findViewById(R.id.tab_bk4);

        //按钮切换
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tab views carry their page index as a tag. Views without a tag are ignored, and
                // a tag that is not a number would throw NumberFormatException.
                if (view.getTag() != null) {
                    // For example, tag "3" lights tabBackground4 and shows the more page.
                    int index = Integer.parseInt(view.getTag().toString());
                    selectTab(index);
                    viewPager.setCurrentItem(index);
                }
            }
        };
        findViewById(R.id.tab_icon0).setOnClickListener(listener);
        findViewById(R.id.tab_icon2).setOnClickListener(listener);
        findViewById(R.id.tab_icon3).setOnClickListener(listener);

        findViewById(R.id.tab_bk0).setOnClickListener(listener);
        findViewById(R.id.tab_bk2).setOnClickListener(listener);
        findViewById(R.id.tab_bk3).setOnClickListener(listener);
        findViewById(R.id.tab_bk4).setOnClickListener(listener);

    }

    private void checkLicense() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isFirstAgreement = preferences.getBoolean("is_first_license", true);
        // When JalraRioApp.isIntroduceShown returns true, LicenseActivity opens with request code
        // 888, and onActivityResult later continues to checkFirstUse or finishes. Otherwise the
        // first-use check runs right away.
        if (JalraRioApp.isIntroduceShown(this)) {
            //判断是否首次使用网路协议
            Intent intent = new Intent(this, LicenseActivity.class);
            startActivityForResult(intent, 888);
        } else {
            checkFirstUse();
        }
    }

    private void checkFirstUse() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Defaults to true, so on first run the welcome messages are seeded and the flag is
        // cleared, which keeps this block from running again.
        boolean isFirstUse = preferences.getBoolean("is_first_use1", true);
        if (isFirstUse) {
            TestDataSeeder.seedWelcomeMessages(this);
            preferences.edit().putBoolean("is_first_use1", false).commit();
            //判断是否已登录，如果没有，提示客户登录
            if (softInfo == null) {
                Intent intent = new Intent(mContext, SoftLoginActivity.class);
                intent.putExtra("action_type", 1);
                ((MainPagerActivity) mContext).startActivity(intent);
            }
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        removeDialog(id);
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog d;
        // A WDialog is the default. The welcome case replaces it with an ActionDialog, and ids
        // without a case use the superclass result.
        WDialog wd = new WDialog(this);
        d = wd;

        switch (id) {

            case DIALOG_WELCOME:
                ActionDialog alarmsSetDialog = new ActionDialog(this);
                d = alarmsSetDialog;
                alarmsSetDialog.setTitle(R.string.app_welcome);
                alarmsSetDialog.setPositiveButton(R.string.add_device, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Request code 8001 makes onActivityResult refresh the title text and
                        // register icon after the login screen closes.
                        startActivityForResult(new Intent(MainPagerActivity.this, SoftLoginActivity.class), 8001);
                    }
                });

                alarmsSetDialog.setNeutralButton(R.string.just_look, null);
                break;

            case DIALOG_EXIT:
                wd.setTitle(org.litepal.R.string.app_name);
                wd.setMessage(R.string.exit);
                wd.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                MainPagerActivity.this.finish();
                            }
                        });
                wd.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                        null);
                break;

            case DIALOG_UPDATE:
                wd.setTitle(org.litepal.R.string.app_name);
                wd.setMessage(R.string.soft_update);
                wd.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The url field is read when the button is clicked, so the value
                                // from the latest onNewIntent is used.
                                SoftUpdater updater = new SoftUpdater(
                                        MainPagerActivity.this, url,
                                        R.string.soft_updating);
                                updater.start();
                            }
                        });
                wd.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                        null);
                break;
            case DIALOG_NOTIFY:
                wd.setTitle(R.string.warm_info);
                wd.setMessage(R.string.show_notify_dialog);
                wd.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                break;
            default:
                d = super.onCreateDialog(id);
                break;
        }
        return d;

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Canceled key events are ignored. The checking view from the base class closes first,
        // then the justResumed window swallows the key, and only after that does the exit dialog
        // appear. Every back press is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {


            if (isCheckingShow()) {
                closeCheckingView();
                handled = true;
            } else {
                if (justResumed) {
                    handled = true;
                } else {
                    showDialog(DIALOG_EXIT);
                    handled = true;
                }
            }

        }
        // Keys other than back, and canceled back events, go to the superclass.
        if (!handled) {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 888) {
            // The license counts as agreed only when the result carries a non-null "agree" extra.
            // Leaving the license screen any other way finishes this activity.
            if (data != null && data.getStringExtra("agree") != null) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainPagerActivity.this);
                preferences.edit().putBoolean("is_first_license", false).commit();
                checkFirstUse();

            } else {
                finish();
            }
        } else if (requestCode == 900) {
            // After request 900 returns RESULT_OK, a scan starts in ReadMode.ClearCode.
            if (resultCode == RESULT_OK) {

                startScanAction(ReadMode.ClearCode);
            }
        } else if (requestCode == 8001) {
            // The title text comes from AddressInfoDao's record for AppConfig.getCustomerFlag().
            ImageView imageView = (ImageView) findViewById(R.id.icon);
            ImageUtils.setRegisterIcon(mContext, imageView);
            TextView title = (TextView) findViewById(R.id.title1);
            if (title != null)
                title.setText(AddressInfoDao.getInstance(this).findByCustomer(AppConfig.getCustomerFlag()).fileName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSNChanged(String serialNumber) {

        // A serial number change refreshes only the OBD page's stats.
        if (obdLayout != null) {
            obdLayout.refreshStats();
        }
    }

    @Override
    public void onAction() {
        // The OBD page's action callback starts the base class scan without a read mode.
        startScanAction();
    }


    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.jalrario.database.userinfo.changed")) {

                // With at least one user, the title comes from the customer's address record. With
                // no users, it falls back to a fixed string.
                if (!UserInfoDao.getInstance(context).hasNoUsers()) {
                    TextView title = (TextView) findViewById(R.id.title1);
                    title.setText(AddressInfoDao.getInstance(
                            context).findByCustomer(AppConfig.getCustomerFlag()).fileName);
                } else {
                    TextView title = (TextView) findViewById(R.id.title1);
                    title.setText("电动生活");
                }

                // The OBD and more pages are refreshed so they match the changed user data.
                if (obdLayout != null) {
                    obdLayout.refreshItems();
                }

                if (moreLayout != null) {
                    moreLayout.refresh();
                }



            }

        }
    };

    private BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("jalrario_service_event_servicelist")) {
                String error = intent.getStringExtra("error");
                if (JalraRioDataUtil.isEmptyString(error)) {
                    // checkRecent is false here, so a fetch result never starts another fetch.
                    loadServiceList(mContext, false);
                } else {
                    ToastUtils.show(mContext, error);
                }
            }
            if (action.equals(ACTION_INIT_MILEAGE)) {
                String idc = intent.getStringExtra("idc");
                boolean isConfirm = intent.getBooleanExtra("isConfirm", false);
                // Looks up the user by the "idc" extra and passes it, with the isConfirm flag, to
                // initMileage.
                UserInfo user = UserInfoDao.getInstance(MainPagerActivity.this).getUserByIdc(idc);
                initMileage(user, isConfirm);
            }

        }
    };


    private BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each fetch's broadcast carries an optional "error" extra. On success the data
            // reloads for currentCity rather than for the city that was fetched, so if the city
            // changed in the meantime, the newer city wins.
            if (action.equals("jalrario_service_event_weather")) {
                String error = intent.getStringExtra("error");
                if (JalraRioDataUtil.isEmptyString(error)) {
                    if (lifeLayout != null) {
                    	lifeLayout.loadWeather(currentCity);
                    }

                } else {
                    // On a weather error the refresh indicator is hidden and the weather view is
                    // cleared with null.
                    if (lifeLayout != null) {
                    	lifeLayout.setRefreshShow(false);
                    	lifeLayout.loadWeather(null);
                    }
                    ToastUtils.show(mContext, error);
                }
            } else if (action.equals("jalrario_service_event_xh")) {
                String error = intent.getStringExtra("error");
                if (!JalraRioDataUtil.isEmptyString(error)) {

                    ToastUtils.show(mContext, error);

                }

                // The restriction view always reloads, even after an error, so it shows whatever
                // is stored.
                if (lifeLayout != null) {
                	lifeLayout.loadXianxing(currentCity);
                }

            } else if (action.equals("jalrario_service_event_oil")) {
                String error = intent.getStringExtra("error");
                if (JalraRioDataUtil.isEmptyString(error)) {
                    if (lifeLayout != null) {
                    	lifeLayout.loadOil(currentCity);
                    }
                } else {
                    // On an oil error only the indicator is hidden, and the oil view keeps its
                    // current contents.
                    if (lifeLayout != null) {
                    	lifeLayout.setRefreshShow(false);
                    }
                    ToastUtils.show(mContext, error);
                }
            } else if (action.equals("jalrario_service_event_pm25")) {
                String error = intent.getStringExtra("error");
                if (JalraRioDataUtil.isEmptyString(error)) {
                    if (lifeLayout != null) {
                    	lifeLayout.loadPm25(currentCity);
                    }
                } else {
                	lifeLayout.loadPm25(null);
                    ToastUtils.show(mContext, error);
                }
            }

        }
    };


    private BroadcastReceiver newInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_NEW_INFO_SUCCESS.equals(intent.getAction())) {
                // Hands the work to unReadHandler, which reads the counts and updates the info
                // page.
                unReadHandler.sendEmptyMessage(1);
            }
        }
    };

    private BroadcastReceiver titleImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_REFRESH_TITLE_IMAGE.equals(intent.getAction())) {
                TextView title = (TextView) findViewById(R.id.title1);
                ImageView imageView = (ImageView) findViewById(R.id.icon);
                if(!UserInfoDao.getInstance(MainPagerActivity.this).hasNoUsers()){
                    if(title != null){
                        title.setText(AddressInfoDao.getInstance(MainPagerActivity.this).findByCustomer(AppConfig.getCustomerFlag()).fileName);
                    }
                }else{
                    if(title != null){
                        title.setText("电动生活");
                    }
                }
                // The icon is reset whether or not any user exists; only the title depends on
                // that.
                ImageUtils.setRegisterIcon(mContext, imageView);
            }
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh from the life page. With a saved city it fetches weather and PM2.5
        // again. In the location path cityHandler applies MODE_CACHED, which likewise forces
        // weather and PM2.5.
        loadCityInfo(this, MODE_CACHED, true);
    }
}
