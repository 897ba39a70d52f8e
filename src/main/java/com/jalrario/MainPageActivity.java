/*
 * Runs the home screen: a navigation drawer, an advert banner, a four-slot shortcut grid, a
 * four-tab pager under a header that slides away as the pages scroll, a message badge, vehicle
 * battery and mileage figures, and background management of offline map downloads. onCreate builds
 * the views, then the fragments, then loads the session, so that user-dependent menu configs can
 * flow into both. The shortCuts and childConfigGroups lists are shared by several adapters and are
 * only changed in place. Broadcasts, network callbacks and a polling worker thread feed fresh data
 * back into these views, while the offline map manager itself is kept on the application object.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;
import butterknife.OnLongClick;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.library.convenientbanner.ConvenientBanner;
import com.library.seamlessviewpagerheader.b.b;
import com.library.seamlessviewpagerheader.b.c;
import com.library.seamlessviewpagerheader.widget.TouchCallbackLayout;
import com.telsano.navipoi.gaode.adapter.OfflineCityAdapter;
import com.telsano.navipoi.gaode.adapter.OfflinePagerAdapter;
import com.telsano.navipoi.gaode.adapter.OfflineProvinceAdapter;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.MainPageFragmentAdapter;
import com.jalrario.adapter.ShortCutGridAdapter;
import com.jalrario.adapter.holder.ResourceBannerHolder;
import com.jalrario.adapter.holder.UrlBannerHolder;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.apn.MQTTService;
import com.jalrario.bean.ElectrombileStatus;
import com.jalrario.bean.ElectrombileStatusData;
import com.jalrario.bean.Item;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.MegTypeCountBean;
import com.jalrario.bean.ServiceAppInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.VersionData;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.bean.appconfig.AppShortCutConfig;
import com.jalrario.data.MsgTypeCountReturnData;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.ChildConfigDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.ShortCutConfigDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.log.AppLog;
import com.jalrario.network.DataSyncManager;
import com.jalrario.network.HttpTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.service.WService;
import com.jalrario.service.WinfoService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.ImageUtils;
import com.jalrario.util.MenuDispatcher;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.ConfirmDialog;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.MyBoxFragment;
import com.jalrario.widget.MyCarLifeFragment;
import com.jalrario.widget.MyFavoriteCarFragment;
import com.jalrario.widget.MyVIPServiceFragment;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.litepal.crud.DataSupport;

/**
 * Implements the pager, drawer, offline-download, banner and header-scroll callback interfaces
 * itself, so every listener registration below passes this.
 */
public class MainPageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, DrawerLayout.DrawerListener, OfflineMapManager.OfflineMapDownloadListener,
        com.library.convenientbanner.listener.a, com.library.seamlessviewpagerheader.b.a, c.a, TouchCallbackLayout.TouchEventListener {
    protected static final String TAG = "MainPageActivity";
    public static final String ENVELOPE_KEY_ID = "ENVELOPE_KEY_ID";
    public final static String FORM_ORDER_KEY = "FormOrder";
    public final static String REMOTE_BUTTON_KEY = "RemoteButton";
    /**
     * These action strings are compared in the receiver built by registerBroadcasts; a sender must
     * broadcast exactly these values for the main page to react.
     */
    public static final String ACTION_IMAGE_DOWNED = "com.cnshipping.zhonghai_ACTION_IMAGE_DOWNED";//定义图片下载与主页面广播接收活动
    public static final String ACTION_REFRESH_MAIN_PAGE = "com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE";//刷新主页面广播
    public static final String ACTION_REFRESH_BANNER = "com.cnshipping.zhonghai_ACTION_REFRESH_BANNER";//刷新banner广播
    public static final String ACTION_LOGOUT_SUCCESS = "com.cnshipping.zhonghai_ACTION_LOGOUT_SUCESS";//登出广播
    public static final String ACTION_REFRESH_FAULT_MAINTAIN = "com.cnshipping.zhonghai_ACTION_REFRESH_FAULT_MAINTAIN";
    public static final String ACTION_INIT_MILEAGE = "com.cnshipping.zhonghai_com.jalrario.action.initmileage";
    public static final String ACTION_REFRESH_POWER = "com.cnshipping.zhonghai_com.jalrario.action.refresh.power";// 刷新电量广播
    /**
     * Multiplier in computeSwipeDuration: a larger value makes the header snap take longer for the
     * same fling.
     */
    private static final float SPEED_FACTOR = 1.5f;
    /**
     * Upper bound in milliseconds for a header snap, also used unchanged when the gesture was not
     * a fling.
     */
    private static final long MAX_ANIMATION_DURATION = 300L;
    /**
     * Static so launchServiceApps can reach it without an instance. It stays null until
     * initServiceData runs in an instance's onCreate, and parseServiceData refills it in place.
     */
    private static ArrayList<ServiceAppInfo> serviceApps;
    public final int TYPE_PUBLIC = 1;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.scrimInsetsFrameLayout)
    FrameLayout scrimInsetFram;
    @Bind(R.id.rl_root)
    RelativeLayout rootView;
    @Bind(R.id.title_left_image)
    FrameLayout titleFmLeft;
    @Bind(R.id.imv_left)
    ImageView imgLeft;
    @Bind(R.id.title3_image)
    FrameLayout titleFmRight;
    @Bind(R.id.share_result_image)
    ImageView imgRight;
    @Bind(R.id.icon)
    ImageView mainIcon;
    @Bind(R.id.lv_drawerlist)
    ListView drawerList;
    @Bind(R.id.img_nav)
    ImageView imgNav;

    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.rl_device)
    RelativeLayout deviceInfo;
    @Bind(R.id.tv_account)
    TextView accountView;
    @Bind(R.id.tv_company)
    TextView companyView;
    @Bind(R.id.tv_dump_energy)
    TextView dumpEnergy;
    @Bind(R.id.tv_endurance_mileage)
    TextView enduranceMileage;
    @Bind(R.id.car_mileage)
    TextView totalMileage;
    @Bind(R.id.tv_version)
    TextView versionView;
    @Bind(R.id.car_logo)
    ImageView carLogo;
    @Bind(R.id.car_name)
    TextView carName;
    @Bind(R.id.car_num)
    TextView carNum;
    @Bind(R.id.rl_my_box)
    RelativeLayout rlMyBox;
    @Bind(R.id.rl_vip_service)
    RelativeLayout rlVipService;
    @Bind(R.id.rl_car_life)
    RelativeLayout rlCarLife;
    @Bind(R.id.rl_fav_car)
    RelativeLayout rlFavCar;
    @Bind(R.id.tv_my_fav)
    TextView tvMyFav;
    @Bind(R.id.tv_car_life)
    TextView tvCarLife;
    @Bind(R.id.tv_vip_service)
    TextView tvVipService;
    @Bind(R.id.tv_my_box)
    TextView tvMyBox;
    @Bind(R.id.imv_my_fav)
    ImageView imvMyFav;
    @Bind(R.id.imv_car_life)
    ImageView imvCarLife;
    @Bind(R.id.imv_vip_service)
    ImageView imvVipService;
    @Bind(R.id.imv_my_box)
    ImageView imvMyBox;
    @Bind(R.id.contentViewpager)
    ViewPager contentViewpager;
    @Bind(R.id.gv_add)
    GridView gvAdd;
    @Bind(R.id.rl_refresh)
    RelativeLayout refresh;
    private View viewPagerHeader;
    private c headerScrollHelper;
    private int touchSlop;
    private int headerOffset;
    private int headerHeight;
    private BroadcastReceiver receiver; //广播接收器，处理图片下载并且更新主页面，刷新主页面动作
    private HttpTask serverRequest;

    private MyFavoriteCarFragment favCarFragment;
    private MyCarLifeFragment carLifeFragment;
    private MyVIPServiceFragment vipServiceFragment;
    private MyBoxFragment boxFragment;
    private ShortCutGridAdapter shortCutAdapter;

    private ConfirmDialog addPanel;
    private BaseListAdapter topShortCutAdapter;
    private BaseListAdapter childConfigAdapter;
    private ExpandableListView offlineExpandableList;
    private ListView offlineListView;
    private ViewPager offlinePager;
    private OfflineCityAdapter offlineCityAdapter;
    private OfflineProvinceAdapter offlineProvinceAdapter;
    private WDialog deleteDialog;

    private SharedPreferences prefs;
    private JSONArray jsonArray;
    private final String VERSION_REQUEST_TAG = "REQUEST_VERSION_TAG";
    private final String STATUS_REQUEST_TAG = "REQUEST_STATUS_TAG";
    private final int TYPE_DEFAULT = 0;
    private final int ACTION_TYPE_LOGIN = 1;
    private final int TYPE_NONE = 0;
    /**
     * True for the first 500 ms after each onResume and cleared by resumeHandler; onKeyUp ignores
     * Back while it is set.
     */
    private boolean resumed = false;
    /**
     * Set once the worker thread has created the offline manager and cleared by clearOfflineMap.
     * The loops in startOfflineMapThread, loadOfflineProvinces and updateDownloadedCities check it
     * so they can stop early.
     */
    private boolean offlineMapReady = false;
    /**
     * Handed to OfflineProvinceAdapter at construction and filled afterwards by
     * loadOfflineProvinces.
     */
    private List<OfflineMapProvince> provinces = new ArrayList<>();
    private String POSITION_KEY = "position";
    private final int PAGE_FAVORITE = 0;
    private final int PAGE_CAR_LIFE = 1;
    private final int PAGE_VIP = 2;
    private final int PAGE_BOX = 3;
    /**
     * Fallback banner pages, used when no advert URLs are cached or when a banner broadcast
     * carries none.
     */
    private List<Integer> defaultBannerImages = Arrays.asList(R.drawable.zhonghai_01, R.drawable.zhonghai_02, R.drawable.zhonghai_03);
    /**
     * Backs both the main grid adapter and the panel's top grid adapter, so it is only cleared,
     * filled and edited in place and never reassigned. Entries with an empty name are
     * placeholders; after refreshShortCuts the list always holds at least four items.
     */
    private List<AppShortCutConfig> shortCuts = new ArrayList<>();
    private int bannerScrollDuration = 3000;
    /**
     * Scroll helpers keyed by page index. They are added and removed through the a(b, int) and
     * b(b, int) callbacks, and a(MotionEvent) reads the one for the current page.
     */
    private SparseArrayCompat<b> pageScrollHelpers = new SparseArrayCompat<>();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Down time shared by the synthetic DOWN event and the MOVE events that follow it while the
     * header is pinned at either end.
     */
    long lastSimulatedTouchTime = -1;
    private int savedPageIndex;
    /**
     * Count the calls of a(float, float) that found the header already fully hidden (upCount) or
     * fully shown (downCount). Both are reset to zero in a(boolean, float).
     */
    int upCount = 0;
    int downCount = 0;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Drawer row tapped last, or -1 when none. The action waits until onDrawerClosed, so a new
     * screen opens only after the drawer has closed.
     */
    private int pendingDrawerItem = -1;
    private ChildConfigDao childConfigDao = new ChildConfigDao();
    private ShortCutConfigDao shortCutDao = new ShortCutConfigDao();
    /**
     * One list of child configs per pager group, in PAGE_ order. It backs childConfigAdapter and
     * is refilled in place by refreshShortCuts.
     */
    private List<List<AppChildConfig>> childConfigGroups = new ArrayList<>();
    /**
     * Row titles for the add-panel groups, indexed like childConfigGroups. Rows past the fourth
     * keep whatever title the layout holds.
     */
    private int[] groupTitleRes = {R.string.my_fav_car, R.string.share_title, R.string.car_life, R.string.vip_service};
    /**
     * Clears resumed; onResume posts its only message with a 500 ms delay.
     */
    private Handler resumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            resumed = false;
        }
    };
    /**
     * Passes msg.what to updateOfflineViews, so posting 0 refreshes the visible offline page and
     * then both adapters, while posting 1 refreshes both. onDestroy removes its pending messages
     * and callbacks.
     */
    private HandlerWrapper safeHandler = new HandlerWrapper(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            updateOfflineViews(msg.what);
            return false;
        }
    });
    /**
     * Snapshot of the cities the offline manager reports as downloaded, rebuilt on each poll.
     * onCheckUpdate compares its size with updatingCities to know when every update check has
     * answered.
     */
    private List<OfflineMapCity> downloadedCities = new ArrayList<>();
    /**
     * Names reported through onCheckUpdate during the current round.
     */
    private List<String> updatingCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        // Views must come first: refreshUserInfo, reached from saveRemoteButtonConfig below,
        // notifies shortCutAdapter, and setupShortCutGrid creates that adapter here.
        initViews();
        // The fragments must exist before saveRemoteButtonConfig runs, so that
        // dispatchChildConfigs can hand each of them its configs.
        initFragments(savedInstanceState);
        registerBroadcasts();
        recoverCrashLog();
        saveRemoteButtonConfig();
        // Sets prefs and serviceApps. The service-list broadcast handler calls loadServiceData,
        // which depends on both.
        initServiceData();
        WinfoService.scheduleDefault(this);
        MQTTService.start2(this);
        fetchMessageCounts();
        // Offline maps are set up only on a Chinese-language device; on any other device this
        // tears down an existing manager.
        initOfflineMap();
        // false means the idc extra is only acted on for intents that arrive through onNewIntent.
        handleIntentExtras(getIntent(), false);
        WService.startWorkService(this, new Intent("com.jalrario.action.request.winfo").putExtra("type", "1"));
    }

    /**
     * Runs only while no crash file name is stored. It lists the crash files and records the one
     * pickCrashFile chooses, so later launches skip the scan while that value stays non-empty.
     * commit writes synchronously.
     */
    private void recoverCrashLog() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
        if (JalraRioDataUtil.isEmptyString(sharedPreferences.getString("CRASH_FILE_NAME", ""))) {
            String[] crashes = CrashHandler.listCrashFiles(JalraRioApp.getInstance());
            if (crashes != null && crashes.length > 0) {
                String crashFileName = CrashHandler.pickCrashFile(JalraRioApp.getInstance(), crashes, sharedPreferences);
                sharedPreferences.edit().putString("CRASH_FILE_NAME", crashFileName).commit();
            }
        }
    }

    /**
     * A fresh start builds the four tab fragments. After recreation the fragment manager already
     * holds them, so they are recovered instead of duplicated. In both cases the pager adapter is
     * then attached to fragments.
     */
    private void initFragments(Bundle bundle) {
        if (bundle == null) {
            createFragments();
        } else {
            restoreFragments(bundle);
        }
        setupViewPager();
    }

    private void restoreFragments(Bundle savedInstanceState) {
        // The manager's list is used directly as the adapter's page list, in whatever order the
        // manager keeps. Fragments of any other type stay in the list but are not assigned to a
        // field.
        fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof MyFavoriteCarFragment) {
                favCarFragment = (MyFavoriteCarFragment) fragment;
            } else if (fragment instanceof MyCarLifeFragment) {
                carLifeFragment = (MyCarLifeFragment) fragment;
            } else if (fragment instanceof MyVIPServiceFragment) {
                vipServiceFragment = (MyVIPServiceFragment) fragment;
            } else if (fragment instanceof MyBoxFragment) {
                boxFragment = (MyBoxFragment) fragment;
            }
        }
    }

    /**
     * The insertion order must match PAGE_FAVORITE through PAGE_BOX, because the tab clicks and
     * onPageSelected select pages by those indices.
     */
    private void createFragments() {
        if (favCarFragment == null) {
            favCarFragment = MyFavoriteCarFragment.newInstance(PAGE_FAVORITE);
        }
        if (carLifeFragment == null) {
            carLifeFragment = MyCarLifeFragment.newInstance(PAGE_CAR_LIFE);
        }
        if (vipServiceFragment == null) {
            vipServiceFragment = MyVIPServiceFragment.newInstance(PAGE_VIP);
        }
        if (boxFragment == null) {
            boxFragment = MyBoxFragment.newInstance(PAGE_BOX);
        }
        fragments.clear();
        fragments.add(favCarFragment);
        fragments.add(carLifeFragment);
        fragments.add(vipServiceFragment);
        fragments.add(boxFragment);
    }

    /**
     * Stores the control-button JSON built by MenuDispatcher under REMOTE_BUTTON_KEY, then reloads
     * the session-dependent views.
     */
    private void saveRemoteButtonConfig() {
        MenuDispatcher menuDispatcher = new MenuDispatcher(JalraRioApp.getInstance());
        PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance()).edit().putString(REMOTE_BUTTON_KEY, menuDispatcher.buildControlButtonsJson()).commit();
        refreshUserInfo();
    }

    /**
     * Reloads the registration and fills the drawer header and the vehicle card, then reloads the
     * per-user menu configs into the four fragments and the shortcut grid. With no registration,
     * mCurUser is cleared and the demo texts and default logo are shown.
     */
    private synchronized void refreshUserInfo() {
        softInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (softInfo != null) {
            // Called with an empty idc before mCurUser is read below.
            getCurrentUserInfo("");
            companyView.setText(getApplicationContext().getString(R.string.merchant_services) + softInfo.IdsName);
            accountView.setText(getApplicationContext().getString(R.string.user_account) + softInfo.UserAccount);
            // The logged-in text uses the 12sp dimension and the logged-out text the 14sp one. The
            // size is given in pixels because getDimension already returns pixels.
            accountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplication().getResources().getDimension(R.dimen.dimen_12_sp));
            companyView.setVisibility(View.VISIBLE);
        } else {
            mCurUser = null;
            companyView.setVisibility(View.GONE);
            accountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplication().getResources().getDimension(R.dimen.dimen_14_sp));
            accountView.setText(getApplicationContext().getString(R.string.unlogin));
        }
        if (mCurUser != null) {
            if (!JalraRioDataUtil.isEmptyString(mCurUser.CarSerialUrl)) {
                Glide.with(this).load(mCurUser.CarSerialUrl).placeholder(R.drawable.logo_demo).centerCrop().into(imgNav);
                Glide.with(this).load(mCurUser.CarSerialUrl).placeholder(R.drawable.logo_demo).centerCrop().into(carLogo);
            } else {
                Glide.with(this).load(R.drawable.logo_demo).centerCrop().into(imgNav);
                Glide.with(this).load(R.drawable.logo_demo).centerCrop().into(carLogo);
            }
            carNum.setText(mCurUser.carNum);
            carName.setText(mCurUser.CarSerialName);
        } else {
            Glide.with(this).load(R.drawable.logo_demo).centerCrop().into(imgNav);
            Glide.with(this).load(R.drawable.logo_demo).centerCrop().into(carLogo);
            carNum.setText(getString(R.string.car_num_demo));
            carName.setText(getString(R.string.car_type_));
        }
        // No live status is known yet, so the figures come from mCurUser's stored fields, or all
        // read zero when mCurUser is null.
        updateMileageViews(null, mCurUser);
        // Loaded once and passed both to the fragments and to refreshShortCuts, which copies it
        // into childConfigGroups.
        List<List<AppChildConfig>> childConfigs = MenuDispatcher.loadChildConfigs(this, mCurUser);
        dispatchChildConfigs(childConfigs);
        refreshShortCuts(softInfo, childConfigs);
    }

    /**
     * Repeats the image choice from refreshUserInfo without touching texts or configs.
     */
    private synchronized void refreshCarImages() {
        if (mCurUser != null) {
            if (!JalraRioDataUtil.isEmptyString(mCurUser.CarSerialUrl)) {
                Glide.with(this).load(mCurUser.CarSerialUrl).placeholder(R.drawable.logo_demo).centerCrop().into(imgNav);
                Glide.with(this).load(mCurUser.CarSerialUrl).placeholder(R.drawable.logo_demo).centerCrop().into(carLogo);
            } else {
                Glide.with(this).load(R.drawable.logo_demo).centerCrop().into(imgNav);
                Glide.with(this).load(R.drawable.logo_demo).centerCrop().into(carLogo);
            }
        } else {
            Glide.with(this).load(R.drawable.logo_demo).centerCrop().into(imgNav);
            Glide.with(this).load(R.drawable.logo_demo).centerCrop().into(carLogo);
        }
    }

    /**
     * setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum width
     * and height and placed to the left of the text.
     */
    private void setTextViewDrawable(int drawableId, TextView textView) {
        Drawable lockedDrawable = JalraRioApp.getInstance().getResources().getDrawable(drawableId);
        lockedDrawable.setBounds(0, 0, lockedDrawable.getMinimumWidth(), lockedDrawable.getMinimumHeight());
        textView.setCompoundDrawables(lockedDrawable, null, null, null);
    }

    /**
     * Shortcuts are looked up by the best user key available: the bound device's idc, else the
     * registered user ID, else the literal "000" for a guest. The results are padded to four slots
     * and the main grid is redrawn; the add-panel adapters are not notified here.
     */
    private void refreshShortCuts(SoftRegisterInfo softInfo, List<List<AppChildConfig>> childConfigs) {
        childConfigGroups.clear();
        shortCuts.clear();
        if (mCurUser != null) {
            shortCuts.addAll(shortCutDao.queryByUserId(mCurUser.idc));
        } else {
            if (softInfo != null) {
                shortCuts.addAll(shortCutDao.queryByUserId(softInfo.UserID));
            } else {
                shortCuts.addAll(shortCutDao.queryByUserId("000"));
            }
        }
        childConfigGroups.addAll(childConfigs);
        // Example: two saved shortcuts become four entries, and the grid draws the last two, which
        // have empty names, as plus buttons.
        fillShortCutPlaceholders(shortCuts.size());
        shortCutAdapter.notifyDataSetChanged();
    }

    /**
     * Assumes at least four groups in PAGE_ order, because get would throw with fewer. A fragment
     * that is still null simply skips its group.
     */
    private void dispatchChildConfigs(List<List<AppChildConfig>> childConfigs) {
        if (favCarFragment != null) {
            favCarFragment.setConfigs(childConfigs.get(0));
        }
        if (carLifeFragment != null) {
            carLifeFragment.setConfigs(childConfigs.get(1));
        }
        if (vipServiceFragment != null) {
            vipServiceFragment.setConfigs(childConfigs.get(2));
        }
        if (boxFragment != null) {
            boxFragment.setConfigs(childConfigs.get(3));
        }
    }

    /**
     * Pads shortCuts with empty-name entries up to four and leaves a list of four or more alone.
     * For example, one saved shortcut gives three placeholders and five give none.
     */
    private void fillShortCutPlaceholders(int shortCutCount) {
        if (shortCutCount < 4) {
            int sc = 4 - shortCutCount;
            for (int i = 0; i < sc; i++) {
                shortCuts.add(new AppShortCutConfig(""));
            }
        }
    }

    private void initNoop() {
    }

    private void releaseNoop() {
    }

    /**
     * Order matters here. setupShortCutGrid must run before anything calls refreshShortCuts, and
     * initHeaderViews sets the pager's starting offset that the header gestures build on.
     */
    private void initViews() {
        setRootBackground();
        initTitleViews();
        setupBanner();
        setupShortCutGrid();
        initHeaderViews();
        setupDrawerWidth();
        setupEmptyViews();
        setVersionText();
    }

    private void setupEmptyViews() {
    }

    private void setVersionText() {
        versionView.setText(String.format(JalraRioApp.getInstance().getString(R.string.current_version), AppUtils.getCachedAppVersionName(this)));
    }

    private void setRootBackground() {
        ImageUtils.setBackgroundFromResource(rootView, this, R.drawable.background);
    }

    /**
     * The drawer width keeps the 785:1044 ratio of its background art, scaled to the screen width.
     * Integer math multiplies first, so a 1080 px wide screen gives 1080 * 785 / 1044 = 812 px.
     */
    private void setupDrawerWidth() {
        int imgWidth = 1044;
        int imgHeight = 785;
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) scrimInsetFram.getLayoutParams();
        params.width = AppUtils.getScreenSize(this)[0] * imgHeight / imgWidth;
        scrimInsetFram.setLayoutParams(params);
        setupDrawerList();
        setupDrawerListener();
    }

    private void setupDrawerListener() {
        drawerLayout.setDrawerListener(this);
    }

    /**
     * Each row shows the drawable and text from buildDrawerItems. Row positions are the values
     * onDrawerClosed switches on.
     */
    private void setupDrawerList() {
        List<Item> items = buildDrawerItems();
        BaseListAdapter<Item> adapter = new BaseListAdapter<Item>(JalraRioApp.getInstance(), items, R.layout.item_drawer) {
            @Override
            public void bindViewHolder(ViewHolder holder, Item item, int position) {
                holder.setBackgroundRes(R.id.imv, item.getDrawable());
                holder.setText(R.id.tv_name, item.getText());

            }
        };
        drawerList.setAdapter(adapter);
    }

    @OnItemClick({R.id.lv_drawerlist})
    public void setOnDrawerListItemClick(int position) {
        drawerLayout.closeDrawers();
        pendingDrawerItem = position;
    }

    /**
     * Shows a loading dialog and queries the update URL with the version, platform, customer flag
     * and app type. A result of "1" whose first entry has an update URL other than "-" opens the
     * update dialog. A result of "1" with no entry, or with "-", toasts updateError, and any other
     * result toasts noUpdate. A failed request only dismisses the dialog.
     */
    private void checkVersionUpdate() {
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            AppUtils.showNoNetworkDialog(MainPageActivity.this);
        } else {
            final LoadingDialog loadingDialog = createVersionDialog();
            loadingDialog.setTitle(getString(R.string.checkingVersion));
            loadingDialog.show();
            HashMap<String, String> publicParams = new HashMap<String, String>();
            publicParams.put("Ver", AppUtils.getAppVersionName(JalraRioApp.getInstance()));
            publicParams.put("Type", "android");
            publicParams.put("CustomerFlag", AppConfig.getCustomerFlag());
            publicParams.put("appType", "102");
            RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getUpdateUrl(), VersionData.class, VERSION_REQUEST_TAG, publicParams, new RequestManager.ResultCallback() {
                @Override
                public <T> void onResult(boolean success, T response, VolleyError error, String tag) {
                    // Dismissing fires the listener that cancels requests tagged
                    // VERSION_REQUEST_TAG; this request has already answered by the time it runs.
                    loadingDialog.dismiss();
                    if (success && response instanceof VersionData) {
                        VersionData version = (VersionData) response;
                        if ("1".equals(version.getResult())) {//result为1，查询成功
                            if (version.getValue() != null && version.getValue().get(0) != null) {
                                String s = version.getValue().get(0).getUpdateUrl();
                                if (!"-".equals(s)) {
                                    showActionDialog(0, version.getValue().get(0).getUpdateUrl());
                                } else {
                                    ToastUtils.show(JalraRioApp.getInstance(), R.string.updateError);
                                }
                            } else {
                                ToastUtils.show(JalraRioApp.getInstance(), R.string.updateError);
                            }
                        } else {
                            ToastUtils.show(JalraRioApp.getInstance(), R.string.noUpdate);
                        }
                    }
                }
            });
        }
    }

    /**
     * Dismissing this dialog, whether the user or the code does it, cancels every pending request
     * tagged VERSION_REQUEST_TAG, so backing out of the dialog aborts the version check.
     */
    private LoadingDialog createVersionDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(MainPageActivity.this);
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                RequestManager.getInstance(MainPageActivity.this).cancelAll(VERSION_REQUEST_TAG);
            }
        });
        return loadingDialog;
    }

    /**
     * Same pattern as createVersionDialog, applied to the vehicle status request tag.
     */
    private LoadingDialog createStatusDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(MainPageActivity.this);
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                RequestManager.getInstance(MainPageActivity.this).cancelAll(STATUS_REQUEST_TAG);
            }
        });
        return loadingDialog;
    }

    private void openLanguageSettings() {
        startActivity(new Intent(MainPageActivity.this, LanguageSetActivity.class));
    }

    /**
     * Guests go to the login screen with loginType 1 instead of the device screen. Request code
     * 100 reaches onActivityResult, whose body is empty.
     */
    private void openDeviceOrLogin() {
        Intent intent;
        if (softInfo != null) {
            intent = new Intent(MainPageActivity.this, DeviceActivity.class);
        } else {
            intent = new Intent(MainPageActivity.this, SoftLoginActivity.class);
            intent.putExtra("loginType", 1);
            intent.putExtra("action_type", ACTION_TYPE_LOGIN);
        }
        startActivityForResult(intent, 100);
    }

    private void openUserInfo() {
        Intent intent;
        if (softInfo != null) {
            intent = new Intent(JalraRioApp.getInstance(), UserInfoActivity.class);
        } else {
            intent = new Intent(JalraRioApp.getInstance(), SoftLoginActivity.class);
            intent.putExtra("action_type", ACTION_TYPE_LOGIN);
        }
        startActivity(intent);
    }

    /**
     * The order defines positions 0 to 4 that onDrawerClosed uses: account, device activation,
     * bonus points, coupons and version check.
     */
    private List<Item> buildDrawerItems() {
        List<Item> items = new ArrayList<Item>();

        Item drawListItem = new Item();
        drawListItem.setDrawable(R.drawable.account);
        drawListItem.setText(getString(R.string.account_manager));
        items.add(drawListItem);

        drawListItem = new Item();
        drawListItem.setDrawable(R.drawable.activite);
        drawListItem.setText(getString(R.string.device_activite));
        items.add(drawListItem);

        drawListItem = new Item();
        drawListItem.setDrawable(R.drawable.main_bouns_points);
        drawListItem.setText(getString(R.string.my_bonus_points));
        items.add(drawListItem);

        drawListItem = new Item();
        drawListItem.setDrawable(R.drawable.menu_coupon);
        drawListItem.setText(getString(R.string.coupon_list));
        items.add(drawListItem);

        drawListItem = new Item();
        drawListItem.setDrawable(R.drawable.update_soft);
        drawListItem.setText(getString(R.string.new_version_check));
        items.add(drawListItem);

        return items;
    }

    private void initTitleViews() {
        titleFmRight.setVisibility(View.VISIBLE);
        titleFmLeft.setVisibility(View.VISIBLE);
        imgLeft.setBackgroundResource(R.drawable.list);
        imgRight.setBackgroundResource(R.drawable.news);
        mainIcon.setVisibility(View.VISIBLE);
    }

    /**
     * headerHeight is the sum of two dimensions, and the pager starts shifted down by that amount
     * so the header is fully visible. headerOffset stays 0 in this class.
     */
    private void initHeaderViews() {
        // touchSlop is the threshold a(boolean, float) uses to tell a clear drag direction from
        // small jitter.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        headerOffset = 0;
        headerHeight = JalraRioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.height_vertical_space_line2) + JalraRioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.x69);
        headerScrollHelper = new c(this, this);
        ((TouchCallbackLayout) findViewById(R.id.header)).setTouchEventListener(this);
        viewPagerHeader = findViewById(R.id.viewpager_header);
        ViewCompat.setTranslationY(contentViewpager, headerHeight);
    }

    @OnClick({R.id.rl_device, R.id.rl_refresh, R.id.rl_fav_car, R.id.rl_car_life, R.id.rl_vip_service,
            R.id.rl_my_box, R.id.drawer_header, R.id.title3_image, R.id.title_left_image})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_device:
                openDeviceOrLogin();
                break;
            case R.id.rl_refresh:
                // Refresh needs a login and at least one bound device in userInfos; only then is
                // the status request sent with its dialog shown.
                if (softInfo == null) {
                    startActivity(new Intent(getApplicationContext(), SoftLoginActivity.class));
                } else if (softInfo.userInfos == null || softInfo.userInfos.isEmpty()) {
                    ToastUtils.show(getApplicationContext(), R.string.maintain_no_sn);
                } else {
                    refreshElectrombileStatus(true);
                }
                break;
            case R.id.rl_fav_car:
                resetTabBackgrounds();
                contentViewpager.setCurrentItem(PAGE_FAVORITE);
                imvMyFav.setBackgroundResource(R.drawable.car0);
                rlFavCar.setBackgroundResource(R.color.alpha_10_percent_white);
                break;
            case R.id.rl_car_life:
                resetTabBackgrounds();
                imvCarLife.setBackgroundResource(R.drawable.share_tab0);
                contentViewpager.setCurrentItem(PAGE_CAR_LIFE);
                rlCarLife.setBackgroundResource(R.color.alpha_10_percent_white);
                break;
            case R.id.rl_vip_service:
                resetTabBackgrounds();
                imvVipService.setBackgroundResource(R.drawable.life0);
                contentViewpager.setCurrentItem(PAGE_VIP);
                rlVipService.setBackgroundResource(R.color.alpha_10_percent_white);
                break;
            case R.id.rl_my_box:
                resetTabBackgrounds();
                imvMyBox.setBackgroundResource(R.drawable.box0);
                contentViewpager.setCurrentItem(PAGE_BOX);
                rlMyBox.setBackgroundResource(R.color.alpha_10_percent_white);
                break;
            case R.id.drawer_header:
                openUserInfo();
                break;
            case R.id.title3_image:
                getMsgTypeCount();
                break;

            case R.id.title_left_image:
                drawerLayout.openDrawer(Gravity.START);
                break;
        }
    }

    /**
     * Reads the live status for mCurUser's idc and does nothing when there is no registration or
     * no current user. Offline, it toasts only when shouldShowDialog is set, so the silent calls
     * from onResume and the refresh broadcast stay quiet. A successful response with a value
     * replaces the figures, and failures leave them unchanged.
     */
    private void refreshElectrombileStatus(final boolean shouldShowDialog) {
        if (softInfo != null) {
            if (mCurUser == null) return;
            if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
                if (shouldShowDialog)
                    ToastUtils.show(getApplicationContext(), R.string.no_network_title);
            } else {
                final LoadingDialog loadingDialog = createStatusDialog();
                if (shouldShowDialog) loadingDialog.show();
                HashMap<String, String> publicParams = new HashMap<String, String>();
                publicParams.put("IDC", mCurUser.idc);
                RequestManager.getInstance(getApplicationContext()).get(AppConfig.getReadCarStatusNewUrl(), ElectrombileStatus.class, STATUS_REQUEST_TAG, publicParams, new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean success, T response, VolleyError error, String tag) {
                        if (shouldShowDialog) loadingDialog.dismiss();
                        if (success && response instanceof ElectrombileStatus) {
                            ElectrombileStatus electrombile = (ElectrombileStatus) response;
                            if (electrombile.getValue() != null) {
                                ElectrombileStatusData data = electrombile.getValue();
                                if (data != null) {
                                    updateMileageViews(data, null);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Prefers the live status in data and otherwise uses the fields stored on info; every empty or
     * missing value shows "0". Example: remainBattery "" and mileRange "85" show 0 and 85, and
     * mileageTotal "1200" is formatted into main_total_mileage.
     */
    private void updateMileageViews(ElectrombileStatusData data, UserInfo info) {
        String notAvailableUnit = "0";
        if (data != null) {
            dumpEnergy.setText(JalraRioDataUtil.isEmptyString(data.getRemainBattery()) ? String.valueOf(notAvailableUnit) : data.getRemainBattery());
            enduranceMileage.setText(JalraRioDataUtil.isEmptyString(data.getMileRange()) ? String.valueOf(notAvailableUnit) : data.getMileRange());
            totalMileage.setText(JalraRioDataUtil.isEmptyString(data.getMileageTotal()) ? String.format(getString(R.string.main_total_mileage), notAvailableUnit) : String.format(getString(R.string.main_total_mileage), data.getMileageTotal()));
        } else {
            dumpEnergy.setText(info == null ? String.valueOf(notAvailableUnit) : JalraRioDataUtil.isEmptyString(info.electricity) ? String.valueOf(notAvailableUnit) : info.electricity);
            enduranceMileage.setText(info == null ? String.valueOf(notAvailableUnit) : JalraRioDataUtil.isEmptyString(info.enduranceMileage) ? String.valueOf(notAvailableUnit) : info.enduranceMileage);
            totalMileage.setText(info == null ? String.format(getString(R.string.main_total_mileage), notAvailableUnit) : JalraRioDataUtil.isEmptyString(info.totalMileage) ? String.format(getString(R.string.main_total_mileage), notAvailableUnit) : String.format(getString(R.string.main_total_mileage), info.totalMileage));
        }
    }

    /**
     * Guests, and dealers without an IDSID, get the app-wide hotline. Otherwise the dealer name
     * and its service phone are used, each falling back to a string resource or a fixed number
     * when empty.
     */
    private void callHotLine() {
        if (softInfo != null) {
            if (JalraRioDataUtil.isEmptyString(softInfo.IDSID)) {
                showDialDialog(getString(R.string.instantly_order_hot_line), AppUtils.getHotLine(mContext), null, AppConfig.statusCode3);
            } else {
                showDialDialog(JalraRioDataUtil.isEmptyString(softInfo.IdsName) ? getString(R.string.service_hot_line) : softInfo.IdsName.trim(), JalraRioDataUtil.isEmptyString(softInfo.SeviceTel) ? "4000000000" : softInfo.SeviceTel, null, AppConfig.statusCode3);
            }
        } else {
            showDialDialog(getString(R.string.instantly_order_hot_line), AppUtils.getHotLine(mContext), null, AppConfig.statusCode3);
        }
    }

    /**
     * Puts every tab icon and row back to its unselected look before the caller highlights one.
     */
    private void resetTabBackgrounds() {
        imvMyFav.setBackgroundResource(R.drawable.car1);
        imvCarLife.setBackgroundResource(R.drawable.share_tab);
        imvVipService.setBackgroundResource(R.drawable.life);
        imvMyBox.setBackgroundResource(R.drawable.box);
        rlFavCar.setBackgroundResource(R.color.alpha_17_percent_white);
        rlCarLife.setBackgroundResource(R.color.alpha_17_percent_white);
        rlVipService.setBackgroundResource(R.color.alpha_17_percent_white);
        rlMyBox.setBackgroundResource(R.color.alpha_17_percent_white);
    }

    /**
     * An offscreen limit of 3 keeps all four pages attached, so swiping never destroys a
     * neighbouring page. The first tab is highlighted by hand because setCurrentItem(0) does not
     * change the item and so does not call onPageSelected.
     */
    private void setupViewPager() {
        contentViewpager.setAdapter(new MainPageFragmentAdapter(getSupportFragmentManager(), fragments));
        contentViewpager.addOnPageChangeListener(this);
        contentViewpager.setCurrentItem(0);
        imvMyFav.setBackgroundResource(R.drawable.car0);
        rlFavCar.setBackgroundResource(R.color.alpha_10_percent_white);
        contentViewpager.setOffscreenPageLimit(3);
    }

    /**
     * The banner height keeps the 360:1044 ratio of the banner art. For a 1080 px wide screen that
     * is 388800 / 1044 = 372 px.
     */
    private void adjustBannerHeight() {
        int imgWidth = 1044;
        int imgHeight = 360;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) convenientBanner.getLayoutParams();
        params.height = imgHeight * AppUtils.getScreenSize(this)[0] / imgWidth;
        convenientBanner.setLayoutParams(params);
    }

    /**
     * Placeholder entries hide the content and show the plus icon. Named entries look up
     * icon_main_menu_y_<num> by reflection and clear the background (0) when no such drawable
     * field exists. The adapter is given the shortCuts list itself, so in-place edits appear after
     * notifyDataSetChanged.
     */
    private void setupShortCutGrid() {
        shortCutAdapter = new ShortCutGridAdapter<AppShortCutConfig>(JalraRioApp.getInstance(), shortCuts, R.layout.item_grid_view) {
            @Override
            public void bindItem(ViewHolder holder, AppShortCutConfig appShortCutConfig, int position) {
                if (!"".equals(appShortCutConfig.getName())) {
                    int num = AppUtils.getStaticIntField("icon_main_menu_y_" + appShortCutConfig.getNum(), ResourceIds.Drawable.class);

                    holder.setVisibility2(R.id.rl_content, View.VISIBLE);
                    holder.setVisibility2(R.id.imv_plus, View.GONE);
                    if (num != -1) {
                        holder.setBackgroundRes(R.id.imageV, num);
                    } else {
                        holder.setBackgroundRes(R.id.imageV, 0);
                    }
                    holder.setText(R.id.text, appShortCutConfig.getName());
                } else {
                    holder.setVisibility2(R.id.rl_content, View.GONE);
                    holder.setVisibility2(R.id.imv_plus, View.VISIBLE);
                }
            }
        };
        gvAdd.setAdapter(shortCutAdapter);
    }

    /**
     * Fills the banner and then sizes it; setupEmptyBanner has an empty body.
     */
    private void setupBanner() {
        setupEmptyBanner();
        setupBannerContent();
        adjustBannerHeight();
    }

    /**
     * Cached advert URLs take priority over the bundled images. The page indicators get visible
     * drawables only when there is more than one URL; otherwise both states use a transparent
     * shape. Each factory's a() returns a new holder on every call.
     */
    private void setupBannerContent() {
        List<String> images = AppPreferences.getInstance(getApplication()).getAdImageUrls();
        if (images == null || images.isEmpty()) {
            convenientBanner.a(new com.library.convenientbanner.a.a() {
                @Override
                public Object a() {
                    return createHolder();
                }

                public ResourceBannerHolder createHolder() {
                    return new ResourceBannerHolder();
                }
            }, defaultBannerImages);
            convenientBanner.a(new int[]{R.drawable.shape_transparent, R.drawable.shape_transparent});
        } else {
            convenientBanner.a(new com.library.convenientbanner.a.a() {
                @Override
                public Object a() {
                    return createHolder();
                }

                public UrlBannerHolder createHolder() {
                    return new UrlBannerHolder();
                }
            }, images);
            if (images.size() > 1) {
                convenientBanner.a(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            } else {
                convenientBanner.a(new int[]{R.drawable.shape_transparent, R.drawable.shape_transparent});
            }
        }
        convenientBanner.a(this).setScrollDuration(bannerScrollDuration);
    }

    private void setupEmptyBanner() {
    }

    @Override
    public void a(int i) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        convenientBanner.a(8000L);
        resumed = true;
        // resumed stays true for 500 ms, and a Back release in that window is swallowed by onKeyUp
        // without opening the exit dialog.
        resumeHandler.sendEmptyMessageDelayed(0, 500);
        refreshMessageIndicator();
        // Silent status refresh, with no dialog and no offline toast.
        refreshElectrombileStatus(false);

    }

    @Override
    protected void onPause() {
        super.onPause();
        convenientBanner.c();
    }

    @OnItemClick({R.id.gv_add})
    public void setOnAddGridViewItemClick(int position) {
        AppShortCutConfig config = shortCuts.get(position);
        if ("".equals(config.getName())) {
            showAddShortCutPanel();
        } else {
            launchChildConfig(toChildConfig(config));
        }
    }

    /**
     * Copies only the user ID, num and name; other fields keep their defaults.
     */
    private AppChildConfig toChildConfig(AppShortCutConfig config) {
        AppChildConfig childConfig = new AppChildConfig();
        childConfig.setUserId(config.getUserId());
        childConfig.setNum(config.getNum());
        childConfig.setName(config.getName());
        return childConfig;
    }

    private AppShortCutConfig toShortCutConfig(AppChildConfig childConfig) {
        AppShortCutConfig config = new AppShortCutConfig();
        config.setUserId(childConfig.getUserId());
        config.setNum(childConfig.getNum());
        config.setName(childConfig.getName());
        return config;
    }

    @OnItemLongClick({R.id.gv_add})
    public boolean setOnAddGridVieItemLongClick() {
        showAddShortCutPanel();
        return true;
    }

    /**
     * The dialog and its views are built once and kept in addPanel. Later calls only show it and
     * refresh the top grid.
     */
    private void showAddShortCutPanel() {
        if (addPanel == null) {
            addPanel = new ConfirmDialog(MainPageActivity.this);
            addPanel.setHeader("快捷按钮", R.drawable.bg_alpha_20_white_top_4_corner);
            LinearLayout root = addPanel.getRootLayout();
            ImageUtils.setBackgroundFromResource(root, this, R.drawable.background_corner);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
            layoutParams.rightMargin = layoutParams.leftMargin = getApplicationContext().getResources().getDimensionPixelSize(
                    R.dimen.dimen_10_dip);
            root.setLayoutParams(layoutParams);

            LinearLayout base = addPanel.getContentLayout();
            base.setPadding(0, 0, 0, 0);
            fillAddPanel(base);
            addPanel.setBottomButton(R.string.close, R.color.white, 0, R.drawable.bg_alpha_10_white_bottom_corner, JalraRioApp.getInstance().getResources().getDimension(R.dimen.dimen_60_dip), null);
        }
        if (!addPanel.isShowing()) {
            addPanel.show();
        }
        if (topShortCutAdapter != null) {
            topShortCutAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The top grid shares shortCuts with the main grid, and the bottom list shows one row per
     * childConfigGroups entry. Both adapters are kept in fields so toggleShortCut can refresh
     * them.
     */
    private void fillAddPanel(LinearLayout base) {
        View mainAdd = View.inflate(this, R.layout.view_main_add, null);
        base.addView(mainAdd);
        GridView topView = (GridView) mainAdd.findViewById(R.id.gv_top);
        ListView bottomView = (ListView) mainAdd.findViewById(R.id.listview);
        topShortCutAdapter = new BaseListAdapter<AppShortCutConfig>(this, shortCuts, R.layout.item_grid_view_top) {
            @Override
            public void bindViewHolder(ViewHolder holder, AppShortCutConfig appShortCutConfig, int i) {
                bindShortCutItem(holder, appShortCutConfig, i);
            }
        };
        topView.setAdapter(topShortCutAdapter);
        childConfigAdapter = new BaseListAdapter<List<AppChildConfig>>(this, childConfigGroups, R.layout.item_listview_short_cut) {
            @Override
            public void bindViewHolder(ViewHolder holder, List<AppChildConfig> configs, final int position) {
                bindChildGroup(holder, configs, position);
            }
        };
        bottomView.setAdapter(childConfigAdapter);
    }

    /**
     * Every bind creates a fresh nested grid adapter over that group's configs. A click is dropped
     * when isFastClick reports a rapid repeat; otherwise it toggles that config.
     */
    private void bindChildGroup(ViewHolder holder, final List<AppChildConfig> childConfigs, int position) {
        if (position < groupTitleRes.length) {
            holder.setText(R.id.tv_title, groupTitleRes[position]);
        }
        GridView gridView = (GridView) holder.getView(R.id.gv_content);
        final BaseListAdapter adapter = new BaseListAdapter<AppChildConfig>(this, childConfigs, R.layout.item_grid_view_bottom) {
            @Override
            public void bindViewHolder(ViewHolder holder, AppChildConfig config, int position) {
                bindChildConfigItem(holder, config, position);
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!AppUtils.isFastClick()) {
                    toggleShortCut(childConfigs.get(position), topShortCutAdapter, adapter);
                }
            }
        });
    }

    /**
     * Adds a config to the four shortcut slots, or removes it, depending on its show flag (0
     * hidden, 1 shown). It then persists the change and refreshes the main grid, the panel's top
     * grid and that group's grid.
     */
    private synchronized void toggleShortCut(AppChildConfig config, BaseListAdapter topAdapter, BaseListAdapter bottomAdapter) {
        if (config.getShow() == 0) {
            // Adding scans only the first four slots for a placeholder, relying on
            // fillShortCutPlaceholders having padded the list to four.
            int length = 4;
            int id = -1;
            for (int i = 0; i < length; i++) {
                if ("".equals(shortCuts.get(i).getName())) {
                    id = i;
                    break;
                }
            }
            // With no free slot, the method toasts the four-item limit and changes nothing.
            if (id == -1) {
                ToastUtils.show(JalraRioApp.getInstance(), "只能选择4个显示!");
                return;
            }
            // A shortcut with the same name already in the list is not inserted again, but the
            // config is still marked as shown.
            boolean added = false;
            for (AppShortCutConfig shortCut : shortCuts) {
                if (shortCut.getName().equals(config.getName())) {
                    added = true;
                }
            }
            if (!added) {
                AppShortCutConfig shortCutConfig = toShortCutConfig(config);

                shortCuts.set(id, shortCutConfig);//将第一次出现的“”，换成数据项
                shortCutConfig.save();
            }

            config.setShow(1);
            // Writes show=1 to every row with this name and user ID.
            config.updateAll("name=? and userid=?", config.getName(), config.getUserId());
            shortCutAdapter.notifyDataSetChanged();
            topAdapter.notifyDataSetChanged();
            bottomAdapter.notifyDataSetChanged();
        } else {
            // Removal runs the search up to four times, and each pass removes the first entry with
            // this name, so duplicates go too; toRemove ends as the last entry removed. Example:
            // removing A from [A, B, A, ""] gives [B, ""] after two passes, and the padding below
            // restores four entries.
            AppShortCutConfig toRemove = null;
            int length = 4;
            int id = -1;
            for (int i = 0; i < length; i++) {
                int size = shortCuts.size();
                for (int j = 0; j < size; j++) {
                    if (shortCuts.get(j).getName().equals(config.getName())) {
                        id = j;
                        break;
                    }
                    // Keeps id at -1 unless the break above fires, so a pass with no match removes
                    // nothing.
                    id = -1;
                }
                if (id != -1) {
                    toRemove = shortCuts.remove(id);
                }
            }
            if (toRemove != null) {
                // The stored row is deleted using the removed entry's user ID and num, and the
                // list is then padded back to four.
                shortCutDao.deleteByUserIdAndNum(toRemove.getUserId(), toRemove.getNum());
                fillShortCutPlaceholders(shortCuts.size());
                config.setShow(0);
                // LitePal's updateAll skips fields that hold their default value, so setToDefault
                // is needed for show=0 to be written.
                config.setToDefault("show");
                config.updateAll("name=? and userid=?", config.getName(), config.getUserId());
                shortCutAdapter.notifyDataSetChanged();
                topAdapter.notifyDataSetChanged();
                bottomAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Panel icons fall back to icon_main_menu_y_2 when no icon_main_menu_y_<num> field exists, and
     * the check mark reflects show == 1.
     */
    private void bindChildConfigItem(ViewHolder holder, AppChildConfig config, int position) {
        int num = AppUtils.getStaticIntField("icon_main_menu_y_" + config.getNum(), ResourceIds.Drawable.class);
        if (num != -1) {
            holder.setBackgroundRes(R.id.imv_icon, num);
        } else {
            holder.setBackgroundRes(R.id.imv_icon, R.drawable.icon_main_menu_y_2);
        }
        holder.setText(R.id.text, config.getName());
        if (config.getShow() == 1) {
            holder.setBackgroundRes(R.id.imv_check, R.drawable.main_checked);
        } else {
            holder.setBackgroundRes(R.id.imv_check, R.drawable.main_unchecked);
        }
    }

    /**
     * Works like the main grid binding, except that a missing icon falls back to
     * icon_main_menu_y_2 instead of no background.
     */
    private void bindShortCutItem(ViewHolder holder, AppShortCutConfig appShortCutConfig, int i) {
        if (!"".equals(appShortCutConfig.getName())) {
            int num = AppUtils.getStaticIntField("icon_main_menu_y_" + appShortCutConfig.getNum(), ResourceIds.Drawable.class);
            holder.setVisibility2(R.id.rl_content, View.VISIBLE);
            holder.setVisibility2(R.id.imv_plus, View.GONE);
            if (num != -1) {
                holder.setBackgroundRes(R.id.imageV, num);
            } else {
                holder.setBackgroundRes(R.id.imageV, R.drawable.icon_main_menu_y_2);
            }
            holder.setText(R.id.text, appShortCutConfig.getName());
        } else {
            holder.setVisibility2(R.id.rl_content, View.GONE);
            holder.setVisibility2(R.id.imv_plus, View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        resetTabBackgrounds();
        switch (position) {
            case PAGE_FAVORITE: {
                imvMyFav.setBackgroundResource(R.drawable.car0);
                contentViewpager.setCurrentItem(PAGE_FAVORITE);
                rlFavCar.setBackgroundResource(R.color.alpha_10_percent_white);
                break;
            }
            case PAGE_CAR_LIFE: {
                imvCarLife.setBackgroundResource(R.drawable.share_tab0);
                contentViewpager.setCurrentItem(PAGE_CAR_LIFE);
                rlCarLife.setBackgroundResource(R.color.alpha_10_percent_white);
                break;
            }
            case PAGE_VIP: {
                imvVipService.setBackgroundResource(R.drawable.life0);
                contentViewpager.setCurrentItem(PAGE_VIP);
                rlVipService.setBackgroundResource(R.color.alpha_10_percent_white);
                break;
            }
            case PAGE_BOX: {
                imvMyBox.setBackgroundResource(R.drawable.box0);
                contentViewpager.setCurrentItem(PAGE_BOX);
                rlMyBox.setBackgroundResource(R.color.alpha_10_percent_white);
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onLayoutInterceptTouchEvent(MotionEvent event) {
        // Passes the header's bottom edge, headerOffset + headerHeight, together with the event.
        return headerScrollHelper.a(event, headerOffset + headerHeight);
    }

    @Override
    public boolean onLayoutTouchEvent(MotionEvent event) {
        return headerScrollHelper.a(event);
    }

    @Override
    public boolean a(MotionEvent event) {
        // Forwards the event to the current page's scroll helper. valueAt takes a position in the
        // sorted key set, so it picks the right helper only while every page from 0 up to the
        // current one has registered.
        return pageScrollHelpers.valueAt(contentViewpager.getCurrentItem()).a(event);
    }

    @Override
    public void a(float distanceX) {
    }

    @Override
    public void a(float distanceX, float distanceY) {
        // Moves the header by distanceY and keeps the pager directly below it. Example with
        // headerHeight 200: a translation of -50 and distanceY of -30 give -80, so the header goes
        // to -80 and the pager to 120. Past either end the header is pinned and synthetic events
        // go to the pager.
        float nextTranslationY = ViewCompat.getTranslationY(viewPagerHeader) + distanceY;
        if (nextTranslationY >= 0) {//shows header
            showHeader(0);
            // The first pinned call only counts. The second sends a synthetic DOWN with a new down
            // time, and every pinned call after that sends a MOVE.
            if (downCount >= 1) {
                if (downCount == 1) {
                    lastSimulatedTouchTime = SystemClock.uptimeMillis();
                    dispatchSimulatedTouch(contentViewpager, lastSimulatedTouchTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 250, distanceX + headerHeight);
                }
                dispatchSimulatedTouch(contentViewpager, lastSimulatedTouchTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 250, distanceX + headerHeight);
            }
            downCount++;
        } else if (nextTranslationY <= -headerHeight) {//hide header
            hideHeader(0);
            if (upCount >= 1) {
                if (upCount == 1) {
                    lastSimulatedTouchTime = SystemClock.uptimeMillis();
                    dispatchSimulatedTouch(contentViewpager, lastSimulatedTouchTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 250, distanceX + headerHeight);
                }
                dispatchSimulatedTouch(contentViewpager, lastSimulatedTouchTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 250, distanceX + headerHeight);
            }
            upCount++;
        } else {
            // Zero-duration animations apply the new positions at once while the finger moves.
            ViewCompat.animate(viewPagerHeader).translationY(nextTranslationY).setDuration(0).start();
            ViewCompat.animate(contentViewpager).translationY(nextTranslationY + headerHeight).setDuration(0).start();
        }

    }

    private void hideHeader(long duration) {
        // The header moves fully up to -headerHeight and the pager to 0, so the two never overlap.
        ViewCompat.animate(viewPagerHeader).translationY(-headerHeight).setDuration(duration).setInterpolator(decelerateInterpolator).start();
        ViewCompat.animate(contentViewpager).translationY(0).setDuration(duration).setInterpolator(decelerateInterpolator).start();
        headerScrollHelper.a(false);
    }

    /**
     * A gesture that is not a fling always takes MAX_ANIMATION_DURATION. For a fling the time is
     * distance / (velocity per ms) * SPEED_FACTOR, capped at 300; the distance is headerHeight -
     * |distance| when direction is true and |distance| otherwise. Example with headerHeight 200,
     * distance -150 and velocity 2000: true gives 50 / 2 * 1.5 = 37 ms and false gives 150 / 2 *
     * 1.5 = 112 ms. A zero velocity with a nonzero distance gives infinity, which the cast turns
     * into Long.MAX_VALUE and the cap reduces to 300.
     */
    private long computeSwipeDuration(boolean direction, float distance, boolean isFling, float velocity) {
        long duration;
        if (isFling) {
            duration = (long) ((direction ? Math.abs(headerHeight) - Math.abs(distance) : Math.abs(distance)) / (Math.abs(velocity) / 1000) * SPEED_FACTOR);
            if (duration > MAX_ANIMATION_DURATION) {
                duration = MAX_ANIMATION_DURATION;
            }
        } else {
            duration = MAX_ANIMATION_DURATION;
        }
        return duration;
    }

    private void showHeader(long duration) {
        // Puts the header back at 0 and the pager at headerHeight, the starting layout set in
        // initHeaderViews.
        ViewCompat.animate(viewPagerHeader).translationY(0).setDuration(duration).setInterpolator(decelerateInterpolator).start();
        ViewCompat.animate(contentViewpager).translationY(headerHeight).setDuration(duration).setInterpolator(decelerateInterpolator).start();
        headerScrollHelper.a(true);
    }

    private void dispatchSimulatedTouch(View view, long downTime, long eventTime, int action, float x, float y) {
        // The event is obtained with the current uptime as both its times. recycle in finally
        // returns the pooled event even when dispatch throws, and any throwable is only logged.
        MotionEvent obtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        try {
            view.dispatchTouchEvent(obtain);
        } catch (Throwable e) {
            Log.e(TAG, "simulateTouchEvent error: " + e.toString());
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public void a(boolean isFling, float velocity) {
        // Clears the pinned-call counters and, unless the header already rests at 0 or
        // -headerHeight, snaps it. If headerScrollHelper.a() - headerScrollHelper.b() is below
        // -touchSlop the header shows, and above touchSlop it hides. Otherwise it snaps to the
        // nearer end: with headerHeight 200, -80 shows and -120 hides.
        downCount = 0;
        upCount = 0;
        float fromY = ViewCompat.getTranslationY(viewPagerHeader);
        if (fromY == 0 || fromY == -headerHeight) {
            return;
        }
        if (headerScrollHelper.a() - headerScrollHelper.b() < -touchSlop)//scroll up
        {
            showHeader(computeSwipeDuration(true, fromY, isFling, velocity));
        } else if (headerScrollHelper.a() - headerScrollHelper.b() > touchSlop)//scroll down
        {
            hideHeader(computeSwipeDuration(false, fromY, isFling, velocity));
        } else if (fromY > -headerHeight / 2.0f)//position < half
        {
            showHeader(computeSwipeDuration(true, fromY, isFling, velocity));
        } else//position > half
        {
            hideHeader(computeSwipeDuration(false, fromY, isFling, velocity));
        }
    }

    @Override
    public void a(b scrollHelper, int pageIndex) {
        // Registers the helper for pageIndex, replacing any earlier helper stored under that key.
        pageScrollHelpers.put(pageIndex, scrollHelper);
    }

    @Override
    public void b(b scrollHelper, int pageIndex) {
        // Drops the helper for pageIndex, so a(MotionEvent) no longer finds it.
        pageScrollHelpers.remove(pageIndex);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current pager page, or 0 before the pager exists; onRestoreInstanceState
        // moves back to it.
        outState.putInt(POSITION_KEY, contentViewpager == null ? 0 : contentViewpager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (contentViewpager != null) {
            // Kept in savedPageIndex; getInt gives 0 when the key is absent.
            savedPageIndex = savedInstanceState.getInt(POSITION_KEY);
            contentViewpager.setCurrentItem(savedPageIndex);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup after super: stops listening to the pager, drops queued offline refresh
        // messages, tears down the offline manager and unregisters the receiver registered in
        // onCreate.
        super.onDestroy();
        contentViewpager.removeOnPageChangeListener(this);
        safeHandler.removeCallbacksAndMessages(null);
        releaseOfflineMap();
        unregisterBroadcasts();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (pendingDrawerItem != -1) {
            softInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
            try {
                switch (pendingDrawerItem) {
                    case 0:
                        openUserInfo();
                        break;
                    case 1:
                        openDeviceOrLogin();
                        break;
                    case 2:
                        openBonusPoints();
                        break;
                    case 3:
                        openCouponList();
                        break;
                    case 4:
                        checkVersionUpdate();
                        break;
                    case 5:
                        openLogActivity();
                        break;
                    case 6:
                        openLogActivity();
                        break;
                    case 7:
                        openLogActivity();
                        break;
                }
            } finally {
                pendingDrawerItem = -1;
            }
        }
    }

    private void openCouponList() {
        // Guests are sent to login; registered users open the coupon list.
        if (softInfo == null) {
            startActivity(new Intent(MainPageActivity.this, SoftLoginActivity.class));
        } else {
            startActivity(new Intent(MainPageActivity.this, CouponListDetailActivity.class));
        }
    }

    private void openBonusPoints() {
        // Guests are sent to login; registered users open bonus points.
        if (softInfo == null) {
            startActivity(new Intent(MainPageActivity.this, SoftLoginActivity.class));
        } else {
            startActivity(new Intent(MainPageActivity.this, BonusPointsManagerActivity.class));
        }
    }

    private void openLogActivity() {
        startActivity(new Intent(MainPageActivity.this, LogActivity.class));
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    private void showActionDialog(int type, String url) {
        // Type 0 is the update prompt for url and type 1 is the exit confirmation. Any other value
        // creates the dialog without showing it.
        WDialog wDialog = new WDialog(MainPageActivity.this);
        switch (type) {
            case 0:
                showUpdateDialog(wDialog, url);
                break;
            case 1:
                showExitDialog(wDialog);
                break;
        }
    }

    private void showExitDialog(WDialog wDialog) {
        wDialog.setTitle(R.string.delete_title);
        wDialog.setMessage(R.string.exit);
        wDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        wDialog.setNegativeButton(R.string.cancel, null);
        wDialog.show();
    }

    /**
     * Confirming starts SoftUpdater with the URL and the soft_updating text; cancelling just
     * closes the dialog.
     */
    private void showUpdateDialog(WDialog wDialog, final String url) {
        wDialog.setTitle(R.string.delete_title);
        wDialog.setMessage(R.string.soft_update);
        wDialog.setPositiveButton(R.string.ok, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new SoftUpdater(MainPageActivity.this, url, R.string.soft_updating).start();
            }
        });
        wDialog.setNegativeButton(R.string.cancel, -1, null);
        wDialog.show();
    }

    private void scheduleOfflineMapLoad() {
        // Only after the introduction has been displayed does this post noopOfflineLoad 500 ms
        // later on safeHandler; that method has an empty body.
        if (AppPreferences.getInstance(getApplicationContext()).isIntroduceDisplayed()) {
            safeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    noopOfflineLoad();
                }
            }, 500);
        }
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    private void registerBroadcasts() {
        // One receiver handles every action on the main thread. It is registered with the activity
        // context and unregistered in onDestroy.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppLog.debug(TAG, intent.getAction());
                if (ACTION_IMAGE_DOWNED.equals(intent.getAction())) {
                    ImageUtils.setRegisterIcon(MainPageActivity.this, mainIcon);
                } else if (ACTION_INIT_MILEAGE.equals(intent.getAction())) {
                    // Looks up the stored user for the idc extra and passes it to initMileage;
                    // isConfirm defaults to false.
                    String idc = intent.getStringExtra("idc");
                    boolean isConfirm = intent.getBooleanExtra("isConfirm", false);
                    UserInfoDao userInfoDao = UserInfoDao.getInstance(MainPageActivity.this);
                    UserInfo userInfo = userInfoDao.getUserByIdc(idc);
                    initMileage(userInfo, isConfirm);
                } else if (ACTION_REFRESH_MAIN_PAGE.equals(intent.getAction())) {
                    // A main-page refresh reloads the user data and the message badge, and
                    // refreshes the status silently.
                    refreshUserInfo();
                    refreshMessageIndicator();
                    refreshElectrombileStatus(false);
                } else if ("jalrario_service_event_servicelist".equals(intent.getAction())) {
                    // An empty error extra means the service list is ready, so it is reloaded from
                    // prefs without fetching again (fetch is false). Otherwise the error text is
                    // toasted.
                    String error = intent.getStringExtra("error");
                    if (JalraRioDataUtil.isEmptyString(error)) {
                        loadServiceData(mContext, false);
                    } else {
                        ToastUtils.show(MainPageActivity.this, error);
                    }
                } else if (ACTION_REFRESH_FAULT_MAINTAIN.equals(intent.getAction())) {
                } else if ("com.jalrario.msg.changed".equals(intent.getAction())) {
                    refreshMessageIndicator();
                } else if (ACTION_REFRESH_BANNER.equals(intent.getAction())) {
                    // A null or empty list falls back to the bundled images.
                    refreshBannerImages(intent.getStringArrayListExtra("banner"));
                } else if (ACTION_REFRESH_POWER.equals(intent.getAction())) {//刷新电量监听广播
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_IMAGE_DOWNED);
        filter.addAction(ACTION_INIT_MILEAGE);
        filter.addAction(ACTION_REFRESH_MAIN_PAGE);
        filter.addAction("jalrario_service_event_servicelist");
        filter.addAction(ACTION_REFRESH_FAULT_MAINTAIN);
        filter.addAction("com.jalrario.msg.changed");
        filter.addAction(ACTION_REFRESH_BANNER);
        registerReceiver(receiver, filter); //注册接收器，以通知下载图片
    }

    /**
     * Mirrors setupBannerContent but takes the URLs from the broadcast instead of AppPreferences.
     */
    private void refreshBannerImages(ArrayList<String> images) {
        if (images != null && !images.isEmpty()) {
            convenientBanner.a(new com.library.convenientbanner.a.a() {
                @Override
                public Object a() {
                    return createHolder();
                }

                public UrlBannerHolder createHolder() {
                    return new UrlBannerHolder();
                }
            }, images);
            if (images.size() > 1) {
                convenientBanner.a(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            } else {
                convenientBanner.a(new int[]{R.drawable.shape_transparent, R.drawable.shape_transparent});
            }
        } else {
            convenientBanner.a(new com.library.convenientbanner.a.a() {
                @Override
                public Object a() {
                    return createHolder();
                }

                public ResourceBannerHolder createHolder() {
                    return new ResourceBannerHolder();
                }
            }, defaultBannerImages);
            convenientBanner.a(new int[]{R.drawable.shape_transparent, R.drawable.shape_transparent});
        }
    }

    private void unregisterBroadcasts() {
        unregisterReceiver(receiver);
    }

    private void releaseOfflineMap() {
        clearOfflineMap();
    }

    /**
     * Clearing offlineMapReady first lets the worker thread's loops stop at their next check. The
     * app-wide manager is then stopped, destroyed and set to null, the pending names are emptied,
     * and the download lists are reset.
     */
    private void clearOfflineMap() {
        offlineMapReady = false;
        if (JalraRioApp.getInstance().getOfflineMapManager() != null) {
            JalraRioApp.getInstance().getOfflineMapManager().stop();
            JalraRioApp.getInstance().getOfflineMapManager().destroy();
            JalraRioApp.getInstance().setOfflineMapManager(null);
            JalraRioApp.getInstance().getPendingCityNames().clear();
        }
        resetDownloadState(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void openLookForCar(Intent data) {
        // CURRENT_USER is passed only with both a registration and a current user; otherwise the
        // demo screen opens.
        Intent intent;
        if (softInfo != null && mCurUser != null) {
            intent = new Intent(MainPageActivity.this, RemoteLookForCarActivity.class);
            intent.putExtra("CURRENT_USER", mCurUser);
        } else {
            intent = new Intent(MainPageActivity.this, RemoteLookForCarDemoActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Guests go to login, users without a current device get a toast, and everyone else opens
     * remote start with CURRENT_USER.
     */
    public void openRemoteStart(Intent data) {
        if (softInfo == null) {
            startActivity(new Intent(MainPageActivity.this, SoftLoginActivity.class));
        } else if (mCurUser == null) {
            ToastUtils.show(MainPageActivity.this, R.string.unbind_device);
        } else {
            Intent intent = new Intent(MainPageActivity.this, RemoteStartGridViewActivity.class);
            intent.putExtra("CURRENT_USER", mCurUser);
            startActivity(intent);
        }
    }

    private void initOfflineMap() {
        // The views are always built on a Chinese-language device, but a new manager is started
        // only when the app holds none. On other languages any leftover manager is torn down.
        if (AppUtils.isChineseLanguage(MainPageActivity.this)) {
            initOfflineViews();
            if (JalraRioApp.getInstance().getOfflineMapManager() == null) {
                startOfflineMapThread();
            }
        } else {
            clearOfflineMap();
        }
    }

    private void initOfflineViews() {
        createOfflineExpandableList();
        createOfflineList();
        createOfflinePager();
    }

    private void createOfflineExpandableList() {
        View expandableContent = LayoutInflater.from(MainPageActivity.this).inflate(R.layout.view_offline_map_fragment, null);
        offlineExpandableList = (ExpandableListView) expandableContent.findViewById(R.id.expandablelistview);
        // The manager passed here is whatever the app holds now and may be null. Later refresh
        // calls give the adapters the current manager.
        offlineProvinceAdapter = new OfflineProvinceAdapter(provinces, JalraRioApp.getInstance().getPendingCityNames(), JalraRioApp.getInstance().getOfflineMapManager(), MainPageActivity.this);
        offlineExpandableList.setAdapter(offlineProvinceAdapter);
    }

    private void createOfflineList() {
        View listContent = LayoutInflater.from(MainPageActivity.this).inflate(R.layout.offline_map_fragment, null);
        offlineListView = (ListView) listContent.findViewById(R.id.listview);
        offlineCityAdapter = new OfflineCityAdapter(MainPageActivity.this, JalraRioApp.getInstance().getOfflineMapManager());
        offlineListView.setAdapter(offlineCityAdapter);
    }

    /**
     * Built after both lists because the pager adapter takes them. The inflated layout is also
     * handed to the app through setMapView.
     */
    private void createOfflinePager() {
        View mapDownloadUI = View.inflate(MainPageActivity.this, R.layout.activity_map_download, null);
        JalraRioApp.getInstance().setMapView(mapDownloadUI);
        offlinePager = (ViewPager) mapDownloadUI.findViewById(R.id.viwepager);
        OfflinePagerAdapter pagerAdapter = new OfflinePagerAdapter(offlinePager, offlineExpandableList, offlineListView);
        offlinePager.setAdapter(pagerAdapter);
    }

    /**
     * Runs the offline setup on its own thread with a Looper. After a 10 ms post it creates the
     * manager with this activity as listener, loads the provinces, notifies listeners and polls
     * the downloaded cities for up to 120 seconds. It then quits the Looper, which lets the thread
     * end.
     */
    private void startOfflineMapThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JalraRioApp.getInstance().setOfflineMapManager(new OfflineMapManager(MainPageActivity.this, MainPageActivity.this));
                        offlineMapReady = true;
                        loadOfflineProvinces();
                        sendBroadcast(new Intent("REFRESH_PROVINCE_DATA"));
                        // Message 1 makes safeHandler refresh both offline adapters.
                        safeHandler.sendEmptyMessage(1);
                        resetDownloadState(true);
                        // The loop stops when offlineMapReady is cleared, when no city has
                        // appeared after 12 polls (i > 10), or when the downloaded count equals
                        // the previous poll's count. Example: counts of 3 and then 3 trigger the
                        // update checks at the second poll. lastCityCount starts at 0, so a single
                        // non-empty poll never matches.
                        for (int i = 0, lastCityCount = 0; i < 120; i++) {
                            if (!offlineMapReady) {
                                break;
                            }
                            SystemClock.sleep(1000);
                            refreshDownloadedCities();
                            if (downloadedCities.isEmpty() && i > 10) {
                                break;
                            }
                            if (!downloadedCities.isEmpty()) {
                                if (lastCityCount == downloadedCities.size()) {
                                    if (offlineMapReady) {
                                        updateDownloadedCities();
                                    }
                                    break;
                                }
                                lastCityCount = downloadedCities.size();
                            }
                        }
                        Looper.myLooper().quit();
                    }
                }, 10);
                Looper.loop();
            }
        }).start();
    }

    /**
     * Downloads the pending cities on a separate thread, and only on Wi-Fi with the update_wifi
     * setting on and a manager present. Names whose download starts are removed from the pending
     * list; names that throw AMapException stay for a later round.
     */
    private void downloadPendingCities() {
        if (!JalraRioApp.getInstance().getPendingCityNames().isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // wifi下可以下载
                    if (AppUtils.isWifiConnected(MainPageActivity.this)
                            && AppUtils.getNaviSettingFlag(MainPageActivity.this, "update_wifi")
                            && JalraRioApp.getInstance().getOfflineMapManager() != null) {
                        ArrayList<String> downloads = new ArrayList<>();
                        for (String cityName : JalraRioApp.getInstance().getPendingCityNames()) {
                            try {
                                JalraRioApp.getInstance().getOfflineMapManager().downloadByCityName(cityName);
                                downloads.add(cityName);
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                        }
                        JalraRioApp.getInstance().getPendingCityNames().removeAll(downloads);
                    }
                }
            }).start();
        }
    }

    private void refreshDownloadedCities() {
        // resetDownloadState(true) empties updatingCities and the pending names before
        // downloadedCities is rebuilt from the manager.
        if (JalraRioApp.getInstance().getOfflineMapManager() != null) {
            resetDownloadState(true);
            downloadedCities.addAll(JalraRioApp.getInstance().getOfflineMapManager().getDownloadOfflineMapCityList());
        }
    }

    /**
     * Asks the manager to check each downloaded city for updates, and the answers arrive through
     * onCheckUpdate. If offlineMapReady drops partway through, the lists are reset and the loop
     * stops.
     */
    private void updateDownloadedCities() {
        if (JalraRioApp.getInstance().getOfflineMapManager() == null || downloadedCities.isEmpty()) {
            return;
        }
        for (OfflineMapCity offlineMapCity : downloadedCities) {
            try {
                if (offlineMapReady) {
                    JalraRioApp.getInstance().getOfflineMapManager().updateOfflineCityByName(offlineMapCity.getCity());
                } else {
                    resetDownloadState(true);
                    break;
                }
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passing false keeps the names queued for download, which onCheckUpdate needs when it resets
     * just before downloadPendingCities.
     */
    private void resetDownloadState(boolean clearPendingCities) {
        downloadedCities.clear();
        updatingCities.clear();
        if (clearPendingCities) {
            JalraRioApp.getInstance().getPendingCityNames().clear();
        }
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        updatingCities.add(name);
        if (hasNew && !JalraRioApp.getInstance().getPendingCityNames().contains(name)) {
            JalraRioApp.getInstance().getPendingCityNames().add(name);
            updateOfflineViews(0);
        }
        if (updatingCities.size() == downloadedCities.size()) {
            resetDownloadState(false);
            downloadPendingCities();
        }
    }

    @Override
    public void onDownload(int status, int completePercent, String city) {
        updateOfflineViews(0);
    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
        if (success) {
            updateOfflineViews(1);
        } else {
            ToastUtils.show(MainPageActivity.this, describe);
        }
    }

    /**
     * 0 refreshes the adapter of the visible offline page and then both adapters, 1 refreshes
     * both, and any other value does nothing. Requires initOfflineViews to have run.
     */
    private void updateOfflineViews(int downloadType) {
        switch (downloadType) {
            case 0:
                if (offlinePager.getCurrentItem() == 0) {
                    offlineProvinceAdapter.refresh(JalraRioApp.getInstance().getOfflineMapManager());
                } else {
                    offlineCityAdapter.refresh(JalraRioApp.getInstance().getOfflineMapManager());
                }
                break;
            case 1:
                break;
            default:
                return;
        }
        offlineProvinceAdapter.refresh(JalraRioApp.getInstance().getOfflineMapManager());
        offlineCityAdapter.refresh(JalraRioApp.getInstance().getOfflineMapManager());
    }

    /**
     * Polls the manager up to ten times, one second apart, for the province list, stopping early
     * once the list is non-empty or offlineMapReady is cleared. If the manager has become null it
     * creates a new one and stops, leaving the list unbuilt.
     */
    private void loadOfflineProvinces() {
        List<OfflineMapProvince> provinceList = null;
        int retryCount = 10;
        for (int i = 0; i < retryCount; i++) {
            if (!offlineMapReady) {
                break;
            }
            SystemClock.sleep(1000);
            if (JalraRioApp.getInstance().getOfflineMapManager() == null) {
                JalraRioApp.getInstance().setOfflineMapManager(new OfflineMapManager(MainPageActivity.this, MainPageActivity.this));
                break;
            } else {
                provinceList = JalraRioApp.getInstance().getOfflineMapManager().getOfflineMapProvinceList();
            }
            if (provinceList != null && !provinceList.isEmpty()) {
                break;
            }
        }

        if (provinceList != null && !provinceList.isEmpty() && JalraRioApp.getInstance().getOfflineMapManager() != null) {

            // 添加直辖市
            for (OfflineMapProvince province : provinceList) {
                if (province.getCityList().size() == 1) {
                    provinces.add(province);
                }
            }
            // After this, provinces holds the single-city entries and provinceList the rest.
            // provinces is not cleared here, so anything already in it stays.
            provinceList.removeAll(provinces);

            //将概要图放在第一位
            List<OfflineMapProvince> overViews = new ArrayList<>();
            for (OfflineMapProvince province : provinces) {
                if (province.getProvinceName().contains("全国概要图")) {
                    overViews.add(province);
                }
            }
            provinces.removeAll(overViews);
            // Example: [A (1 city), overview (1 city), B (5 cities)] becomes [overview, A, B].
            // This relies on one single-city entry having the overview marker in its name.
            provinces.add(0, overViews.get(0));
            provinces.addAll(provinceList);
        }
    }

    /**
     * Reuses one dialog. Confirming asks the manager to remove the city, and the result comes back
     * through onRemove.
     */
    public void confirmDeleteOfflineCity(final String cityName) {
        if (deleteDialog == null) {
            deleteDialog = new WDialog(MainPageActivity.this);
        }
        deleteDialog.setTitle(R.string.title_tips);
        deleteDialog.setMessageText(String.format(getString(R.string.offline_map_delete)));
        deleteDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (JalraRioApp.getInstance().getOfflineMapManager() != null) {
                    JalraRioApp.getInstance().getOfflineMapManager().remove(cityName);
                }
            }
        });
        deleteDialog.setNegativeButton(R.string.cancel, null);
        deleteDialog.show();
    }


    /**
     * Shows the news_new badge when any stored message row has unread items and hasModul accepts
     * it for the user's child configs. The configs are looked up by mCurUser's idc, or else by the
     * registered user ID. Guests and an empty table get the plain icon.
     */
    private synchronized void refreshMessageIndicator() {
        List<MainMsgData> mainMsgData = DataSupport.findAll(MainMsgData.class);
        boolean isShow = false;
        if (mainMsgData != null && mainMsgData.size() > 0) {
            softInfo = SessionManager.getInstance(this).getRegisterInfo();
            if (softInfo != null) {
                ChildConfigDao dao = new ChildConfigDao();
                List<AppChildConfig> configs = dao.queryByUserId(mCurUser == null ? softInfo.UserID : mCurUser.idc);
                for (MainMsgData data : mainMsgData) {
                    if (data.getNoReadCount() > 0 && hasModul(configs, data)) {

                        isShow = true;
                        break;
                    }
                }
            }
        }
        if (imgRight != null) {
            if (isShow) {
                imgRight.setBackgroundResource(R.drawable.news_new);
            } else {
                imgRight.setBackgroundResource(R.drawable.news);
            }
        }
    }

    /**
     * Sends the user's last seen message and recall IDs, stored per user ID with a default of "0",
     * and receives counts per type. Rows named like the info_center and recall_info strings are
     * updated in place or created with type 0 and type 1, and the badge is then recomputed. Guests
     * and offline devices send nothing.
     */
    private void fetchMessageCounts() {
        final SoftRegisterInfo reg = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (reg != null && LocationHelper.isNetworkAvailable(getApplicationContext())) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
            String msgMaxIdKey = reg.UserID + "_MSG_MAX_ID_KEY";
            String msgMaxId = sp.getString(msgMaxIdKey, "0");

            String backMaxIdKey = reg.UserID + "_RECALL_MAX_ID_KEY";
            String backMaxId = sp.getString(backMaxIdKey, "0");

            HashMap<String, String> parms = new HashMap<String, String>();
            parms.put("customerid", reg.UserID);
            parms.put("messageMaxID", msgMaxId);
            parms.put("backMaxID", backMaxId);
            RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getTypeCountUrl(), MsgTypeCountReturnData.class, "MSG_CONUT_TAG", parms, new RequestManager.ResultCallback() {
                @Override
                public <T> void onResult(boolean success, T response, VolleyError error, String tag) {
                    if (success && response instanceof MsgTypeCountReturnData) {
                        MsgTypeCountReturnData cMsg = (MsgTypeCountReturnData) response;
                        if (cMsg.getResult() == 1) {
                            List<MegTypeCountBean> value = cMsg.getValue();
                            if (value != null && value.size() > 0) {
                                for (MegTypeCountBean beans : value) {
                                    if (getString(R.string.info_center).equals(beans.getName())) {//信息中心
                                        List<MainMsgData> mainMsgData = DataSupport.where("name = ?", getString(R.string.info_center)).find(MainMsgData.class);
                                        if (mainMsgData != null && mainMsgData.size() != 0) {
                                            MainMsgData data = mainMsgData.get(0);
                                            data.setNoReadCount(beans.getNoReadCount());
                                            data.setAllCount(beans.getAllCount());
                                            data.updateAll("name = ?", data.getName());
                                        } else {
                                            MainMsgData data = new MainMsgData();
                                            data.setName(getString(R.string.info_center));
                                            data.setAllCount(beans.getAllCount());
                                            data.setNoReadCount(beans.getNoReadCount());
                                            data.setType(0);
                                            data.save();
                                        }
                                    } else if (getString(R.string.recall_info).equals(beans.getName())) {
                                        List<MainMsgData> mainMsgData = DataSupport.where("name = ?", getString(R.string.recall_info)).find(MainMsgData.class);
                                        if (mainMsgData != null && mainMsgData.size() != 0) {
                                            MainMsgData data = mainMsgData.get(0);
                                            data.setNoReadCount(beans.getNoReadCount());
                                            data.setAllCount(beans.getAllCount());
                                            data.updateAll("name = ?", data.getName());
                                        } else {
                                            MainMsgData data = new MainMsgData();
                                            data.setName(getString(R.string.recall_info));
                                            data.setAllCount(beans.getAllCount());
                                            data.setNoReadCount(beans.getNoReadCount());
                                            data.setType(1);
                                            data.save();
                                        }
                                    }
                                }
                                refreshMessageIndicator();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which handleLanguageChange then reads.
        setIntent(intent);
        handleIntentExtras(intent, true);
        handleLanguageChange();
    }

    private void launchActivityByName(Intent intent, String activityName) {
        try {
            intent.setClassName(getPackageName(), activityName);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new intent with an idc extra loads that user. An ACTIVITY_NAME equal to this class means
     * an update prompt for the url extra. Any other non-empty name starts that class inside this
     * package, reusing the same intent with its extras; failures are only printed.
     */
    private void handleIntentExtras(Intent intent, boolean fromNewIntent) {
        if (fromNewIntent) {
            String idc = intent.getStringExtra("idc");
            if (!JalraRioDataUtil.isEmptyString(idc)) {
                getCurrentUserInfo(idc);
            }
        }
        String activityName = intent.getStringExtra("ACTIVITY_NAME");
        if (getClass().getName().equals(activityName)) {
            String url = intent.getStringExtra("url");
            if (!JalraRioDataUtil.isEmptyString(url)) {
                showActionDialog(0, url);
            }
        } else if (!JalraRioDataUtil.isEmptyString(activityName)) {
            launchActivityByName(intent, activityName);
        }
    }

    /**
     * Coming back from LanguageSetActivity applies the language, finishes this instance and
     * restarts through WelcomeActivity.
     */
    private void handleLanguageChange() {
        String classname = getIntent().getStringExtra("CLASS_TYPE");
        if ("LanguageSetActivity".equals(classname)) {
            initInternational();
            finish();
            startActivity(new Intent(MainPageActivity.this, WelcomeActivity.class));
        }
    }

    @OnLongClick(R.id.refresh)
    boolean onViewLongClick() {
        AppUtils.uploadLogFile(this, true);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the registration before onResume uses it, then redraws the registered icon.
        softInfo = SessionManager.getInstance(this).getRegisterInfo();
        ImageUtils.setRegisterIcon(this, mainIcon);
    }

    private void noopOfflineLoad() {

    }

    /**
     * With no usable stored entry (empty, or without the "s@s@s" separator) the list is fetched
     * when fetch is true, and otherwise nothing happens.
     */
    private void loadServiceData(Context context, boolean fetch) {
        String link = PrefsHelper.getInstance(JalraRioApp.getInstance()).getString("key_service_data", AppUtils.getAppVersionName(context));
        if (JalraRioDataUtil.isEmptyString(link) || !link.contains("s@s@s")) {
            if (fetch) {
                new DataSyncManager(JalraRioApp.getInstance()).fetchServiceList(true);
            }
            return;
        }
        parseServiceData(link, fetch);
    }

    /**
     * Expects a date part and a list part joined by the separator, and clears the stored entry
     * when it does not split into two parts. Data younger than 604800000 ms (seven days) refills
     * serviceApps with only the entries whose package name equals the package_name_daijia string.
     * Older data leaves serviceApps empty and is fetched again when fetch allows. An empty parsed
     * list also clears the stored entry.
     */
    private void parseServiceData(String data, boolean fetch) {
        if (!JalraRioDataUtil.isEmptyString(data)) {
            String[] split = data.split("s@s@s");

            if (split == null || split.length <= 1) {
                prefs.edit().putString("key_service_data", "").commit();
            } else {
                serviceApps.clear();
                long lastSync = JalraRioDataUtil.parseDateDash(split[0]);
                long elapsed = System.currentTimeMillis() - lastSync;
                if (elapsed < 604800000L) {
                    ArrayList<ServiceAppInfo> list = JalraRioDataUtil.parseServiceAppList(split[1]);
                    if (list.size() == 0) {
                        prefs.edit().putString("key_service_data", "").commit();
                    }
                    for (ServiceAppInfo inf : list) {
                        if (inf.PackageName.equals(JalraRioApp.getInstance().getResources().getString(R.string.package_name_daijia))) {
                            serviceApps.add(inf);
                        }
                    }
                } else {
                    if (fetch) {
                        new DataSyncManager(JalraRioApp.getInstance()).fetchServiceList(true);
                    }
                }
            }
        }
    }

    /**
     * Must run before loadServiceData or launchServiceApps, since they use prefs and serviceApps.
     */
    private void initServiceData() {
        prefs = PreferenceManager.getDefaultSharedPreferences(MainPageActivity.this);
        serviceApps = new ArrayList<ServiceAppInfo>();
        loadServiceData(MainPageActivity.this, true);

    }

    /**
     * A static entry point: serviceApps must already have been created by an instance's
     * initServiceData. Non-Chinese and offline devices are refused, an empty list shows the
     * no_network_title toast, and otherwise every kept app is run.
     */
    public static void launchServiceApps(Context context) {
        if (!AppUtils.isChineseLanguage(context)) {
            ToastUtils.show(context, context.getString(R.string.not_support));
        } else if (!LocationHelper.isNetworkAvailable(context)) {
            AppUtils.showNoNetworkDialog(context);
        } else if (serviceApps.size() == 0) {
            ToastUtils.show(context, context.getResources().getString(R.string.no_network_title));
        } else {
            for (ServiceAppInfo inf : serviceApps) {
                inf.runAppProgress(context);
            }
        }
    }

    /**
     * True for a null config or for any num other than 19, 27, 26, 10 and 20. && binds tighter
     * than ||, so num "10" needs no login while "5" does.
     */
    private boolean requiresLogin(AppChildConfig config) {
        return config == null || !String.valueOf(19).equals(config.getNum()) && !String.valueOf(27).equals(config.getNum()) &&
                !String.valueOf(26).equals(config.getNum()) && !String.valueOf(10).equals(config.getNum()) &&
                !String.valueOf(20).equals(config.getNum());
    }

    /**
     * num "999" is dispatched without any login check. Other configs need a registration when
     * requiresLogin says so, and guests are then sent to login instead.
     */
    public void launchChildConfig(AppChildConfig config) {
        if (TextUtils.equals(config.getNum(), "999")) {
            MenuDispatcher.dispatchMenuClick(this, softInfo, mCurUser, config);
        } else {
            softInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
            if (softInfo == null && requiresLogin(config)) {
                Intent intent = new Intent(JalraRioApp.getInstance(), SoftLoginActivity.class);
                intent.putExtra("action_type", ACTION_TYPE_LOGIN);
                startActivity(intent);
            } else {
                MenuDispatcher.dispatchMenuClick(this, softInfo, mCurUser, config);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
            if (!resumed) {
                showActionDialog(1, null);
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

}
