/*
 * Shows an AMap map with the user's position, a traffic switch and a sliding route panel, and
 * starts drive-route planning from stored route history. onCreate builds the views, the map, the
 * planning dialog and the history list. Setting this activity as the map's location source leads
 * to activate, which creates the app-wide location client. Each good fix in onLocationChanged then
 * updates the blue dot, the static and app-wide position fields and, on the first fix, the camera.
 * historyItems is shared by the panel methods: index 0 holds the start/end SavePosition list and
 * later indexes hold RouteHistory rows from the store. Tapping a row shows the planning dialog,
 * which registers this activity as navi listener so onCalculateRouteSuccess can open the route
 * screen; dismissing the dialog unregisters it and resets the selection.
 */
package com.telsano.navipoi.gaode;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.adapter.MyRouteAdapter;
import com.telsano.navipoi.gaode.callback.PositionCallback;
import com.telsano.navipoi.gaode.bean.RouteHistory;
import com.telsano.navipoi.gaode.bean.SavePosition;
import com.telsano.navipoi.gaode.history.RouteHistoryStore;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.log.AppLog;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class BasicAmapActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AMapLocationListener,
		LocationSource, AMapNaviListener {

	/**
	 * Duration in milliseconds for the panel expand and collapse animations; initListView passes 0
	 * instead, so the panel jumps to its hidden place without animating.
	 */
	private static final int animDuration = 300;// 设置动画的长度

	private RelativeLayout searchLayout;// 目的地搜索框
	private CheckBox trafficCheckBox;// 路况开关
	private ImageButton locationButton;// 回到当前位置按钮

	private MapView mapView;// 地图控件
	private AMap aMap;// 高德地图
	
	/**
	 * Handed over by the map in activate; onLocationChanged forwards fixes only while it is
	 * non-null, and releaseLocation clears it so that late fixes are ignored.
	 */
	private LocationSource.OnLocationChangedListener locationListener;
	/**
	 * Created only in activate, and only when activate also creates the shared client;
	 * releaseLocation applies it once more and then sets it back to null.
	 */
	private AMapLocationClientOption locationOption;
	
	/**
	 * Navi engine obtained in initViews; it plans routes for tapped history rows and gets this
	 * activity added or removed as a listener around the planning dialog.
	 */
	public AMapNavi naviEngine;

	/**
	 * Null until the first successful fix, which is why moveToCurrentLocation shows a wait toast
	 * instead of moving the camera.
	 */
	private LatLng currentLatLng;//当前位置经纬度
	/**
	 * Static copy of the last good fix, rebuilt on each one, so it can be read without an instance
	 * of this activity.
	 */
	public static LatLonPoint latLonPoint;
	
	
	/**
	 * Overwritten on each good fix; it can be empty when the fix carries no city, which is the
	 * case that triggers the address lookup below.
	 */
	private String currentCity = "";// 当前城市名称

	private View titleBar;
    private TextView titleRightText;
	private LinearLayout myRouteLayout;
	private ListView contentListView;// 显示的列表
	/**
	 * Mixed list backing the adapter: element 0 is a List<SavePosition> with the start and end
	 * points, and elements from index 1 are RouteHistory records, which is why list positions
	 * above 0 are treated as routes.
	 */
	private List<Object> historyItems;// 历史数据列表
	private MyRouteAdapter listAdapter;// 历史数据适配器
	private TextView footerView;// 尾View

	private RouteHistoryStore routeHistoryManager;// 路线历史数据管理类
	public static OfflineMapCity offlineCity;

	/**
	 * Pixel offset that hides the route panel: screen height minus status bar minus the 45 dp
	 * title bar. For example a 1920 px screen, a 72 px status bar and 45 dp at 3x density (135 px)
	 * give 1920 - 72 - 135 = 1713.
	 */
	private int slideDistance;// 需要滑动的距离
	/**
	 * -1 means no history row is being planned; a row tap sets it, the planning dialog's dismiss
	 * listener resets it, and onCalculateRouteSuccess reads it to pick where the destination name
	 * comes from.
	 */
	private int selectedRoutePosition = -1;// 选中的历史路线位置

	/**
	 * True while the panel is expanded; it switches the title3 button between preferences and
	 * offline map and makes back and the left image collapse the panel instead of leaving.
	 */
	private boolean preferencesShown;// 路线面板是否展开
	private LoadingDialog planningDialog;

	int count = 0;

	 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_basic_amap);
         // The bundle is passed on because mapView.onCreate needs it to restore map state.
         initViews(savedInstanceState);
     }
	
	private void initViews(Bundle savedInstanceState) {
		naviEngine = AMapNavi.getInstance(this);
		TextView title1 = (TextView) findViewById(R.id.title1);
		title1.setText(R.string.navi);
        titleRightText = (TextView) findViewById(R.id.title3);
        titleRightText.setText(R.string.offline_map);
        titleRightText.setVisibility(View.VISIBLE);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
		trafficCheckBox = (CheckBox) findViewById(R.id.cb_traffic);
		locationButton = (ImageButton) findViewById(R.id.btn_location);

		mapView = (MapView) findViewById(R.id.mapview);

		LinearLayout goLayout = (LinearLayout) findViewById(R.id.ll_go);
		LinearLayout routeLayout = (LinearLayout) findViewById(R.id.ll_route);
		LinearLayout mineLayout = (LinearLayout) findViewById(R.id.ll_mine);

		searchLayout.setOnClickListener(this);//搜索框
		titleRightText.setOnClickListener(this);
		trafficCheckBox.setOnCheckedChangeListener(this);
		locationButton.setOnClickListener(this);

		// MapView needs its lifecycle forwarded, and its onCreate must run before initMap calls
		// getMap, so this line has to stay above initMap.
		mapView.onCreate(savedInstanceState);
		
		goLayout.setOnClickListener(this);
		routeLayout.setOnClickListener(this);
		mineLayout.setOnClickListener(this);
		// The dialog is built before initListView registers the row click handler that calls
		// showPlanningDialog.
		initPlanningDialog();
		initMap();
		initListView();
		
		VoiceBroadcaster voiceBroadcaster =
                VoiceBroadcaster.getInstance(this);
		voiceBroadcaster.initSynthesizer();
		// The voice broadcaster is registered on the shared navi engine here; showPlanningDialog
		// later registers this activity on the same engine.
		AMapNavi.getInstance(this).setAMapNaviListener(voiceBroadcaster);
  	  // Lets the engine plan a new route on its own when the vehicle leaves the current one.
  	  AMapNavi.getInstance(this).setReCalculateRouteForYaw(true);
	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		// The null check means setupMap runs once per map instance even if initMap is called
		// again.
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
		// Restarts the shared client that deactivate stopped in onPause; if no client exists yet,
		// activate creates and starts one instead.
		if (JalraRioApp.getInstance().getLocationClient() != null) {
			JalraRioApp.getInstance().getLocationClient().startLocation();
		}
		
		// Restores the switch from the saved "according_button" flag; setChecked fires
		// onCheckedChanged only when the value changes, and that handler applies traffic to the
		// map.
		if(!AppUtils.getNaviSettingFlag(this, "according_button")){
			trafficCheckBox.setChecked(false);
		}else {
			trafficCheckBox.setChecked(true);
		}
	        // The map type follows the night setting from the NaviSetingActivity options and is
	        // re-read every time the screen resumes.
	        if (NaviSetingActivity.buildViewOptions(this).isNaviNight()) {
	            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
	        } else {
	            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
	        }
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		
		// Only stops updates while the screen is hidden; the client itself lives until
		// releaseLocation in onDestroy.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView!= null) {
			mapView.onDestroy();
			// Nulling mapView makes the null checks in the other lifecycle methods skip it after
			// destruction.
			mapView = null;
		}
		releaseLocation();
		AMapNavi.getInstance(this).destroy();//销毁地图导航的实例
		hidePlanningDialog();
		// Stops any speech from the broadcaster that initViews set up on the navi engine.
		VoiceBroadcaster.getInstance(this).cancelSpeaking();
	}

	 /**
     * 释放定位
     */
    private void releaseLocation() {
        // Cleared first so that a fix arriving during teardown fails the check in
        // onLocationChanged.
        locationListener = null;
        if (JalraRioApp.getInstance().getLocationClient() != null) {
            // Kill-process is set on the options and reapplied, then the listener is removed and
            // the client destroyed; clearing the app-wide client and the last position fields
            // makes the next activate build a fresh client.
            locationOption.setKillProcess(true);
            JalraRioApp.getInstance().getLocationClient().setLocationOption(locationOption);
            JalraRioApp.getInstance().getLocationClient().unRegisterLocationListener(this);
            JalraRioApp.getInstance().getLocationClient().onDestroy();
            JalraRioApp.getInstance().setLocationClient((AMapLocationClient) null);
            locationOption = null;
            JalraRioApp.naviLatLng = null;
            JalraRioApp.location = null;
        }
    }
	@Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_search:// 目的地搜索
                startActivity(new Intent(this, InputWorldActivity.class));
                break;
            case R.id.btn_location:// 回到当前位置
                moveToCurrentLocation();
                break;
            case R.id.ll_go:// 导航搜索
            	openNaviSearch();
                break;
            case R.id.ll_route:// 展开路线面板
            	expandRoutePanel(animDuration);
            	 // refreshHistoryList reads from the store only while historyItems holds just the
            	 // start/end entry, so reopening the panel does not add duplicate rows.
            	 refreshHistoryList();
                break;
            case R.id.ll_mine:// 我的
            	startActivity(new Intent(BasicAmapActivity.this, MySetingActivity.class));
                break;
            case R.id.imv_back:// 收起路线面板
            	collapseRoutePanel(animDuration);
            	resetRouteList();
                break;
            // The same title button means preferences when the panel is open and offline maps when
            // it is closed, matching the label set by expand and collapse.
            case R.id.title3:
            	if (preferencesShown) {
            		startActivity(new Intent(this, NaviPreferencesActivity.class));
                    
            	} else {
            		openOfflineMap();
            	}
                break;
                
            // The left title image acts like back: it closes an open panel first and only finishes
            // the screen when the panel is already closed.
            case R.id.title_left_image:
            	if (preferencesShown) {
            		collapseRoutePanel(animDuration);
                    resetRouteList();
            	} else {
            		finish();
            	}
                break;
            default:
                break;
        }
    }
	
    /**
     * 收起路线面板时重置起终点数据
     */
    private void resetRouteList() {
    	((List<SavePosition>) historyItems.get(0)).clear();
    	((List<SavePosition>) historyItems.get(0))
    			.add(new SavePosition()); // 添加原点
		((List<SavePosition>) historyItems.get(0)).add(new SavePosition()); // 添加尾点

		// Both points become blank SavePosition objects so the adapter shows two empty slots;
		// expandRoutePanel later fills slot 0 from the last fix.
		listAdapter.notifyDataSetChanged();
    }
    
    private void openOfflineMap() {
        startActivity(new Intent(this, OfflineMapActivity.class));
    }
    
    private void openNaviSearch() {
        startActivity(new Intent(this, NaviSearchActivity.class));
    }

    /**
     * Used up by the first successful fix, which centres the camera at zoom 15; later fixes leave
     * the camera where the user put it.
     */
    private boolean firstLocation = true;// 默认第一次进入
  //是否开启路况
    private void setTrafficEnabled(boolean isEnable) {
    	 // Applies the overlay and stores the state under "according_button", the key onResume
    	 // reads back to restore the switch.
    	 if (isEnable) {
             aMap.setTrafficEnabled(true);
             AppUtils.saveNaviSettingFlag(this, "according_button",
                     true);
         } else {
             aMap.setTrafficEnabled(false);
             AppUtils.saveNaviSettingFlag(this, "according_button",
                     false);
         }
    }

    /**
     * 移动到当前位置
     */
    private void moveToCurrentLocation() {
        if (currentLatLng == null) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.amap_please_wait_for_positioning));
        } else {
        	// Zoom 18 is closer than the zoom 15 used when centring on the first fix.
        	aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    currentLatLng, 18f));// 放大到级别
        }
    }

    /**
     * 设置地图属性
     */
    private void setupMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏缩放按钮
        // With this activity as location source and the location layer enabled, the map calls
        // activate to start updates and deactivate to stop them.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位图标并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
    	
    	// Stored before the client check so that fixes handled in onLocationChanged can be passed
    	// on to the map's blue dot.
    	locationListener = onLocationChangedListener;
        // The location client is shared through JalraRioApp and is created only if none exists.
        // Its options and listener are set only on creation here. Fixes arrive every 5000 ms in
        // high-accuracy mode.
        if (JalraRioApp.getInstance().getLocationClient() == null) {
            JalraRioApp.getInstance().setLocationClient(new AMapLocationClient(this));
            locationOption = new AMapLocationClientOption();
            // This activity receives fixes in onLocationChanged for as long as the client lives.
            JalraRioApp.getInstance().getLocationClient().setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔
            locationOption.setInterval(5000L);
            JalraRioApp.getInstance().getLocationClient().setLocationOption(locationOption);
            // 启动定位
            JalraRioApp.getInstance().getLocationClient().startLocation();
        }
    }
    
    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // 停止定位
        if (JalraRioApp.getInstance().getLocationClient() != null) {
            JalraRioApp.getInstance().getLocationClient().stopLocation();
        }
    }
    
	@Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are dropped when the map listener is gone or the fix is null; fixes with an error
        // code are only logged.
        if (locationListener != null && aMapLocation != null) {
        	if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
        		// The app-wide tracker, when one exists, is given each good fix before the map is
        		// updated.
        		if (JalraRioApp.getInstance().getLocationTracker() != null) {
                    JalraRioApp.getInstance().getLocationTracker().update(aMapLocation);
                }
        				 currentCity = aMapLocation.getCity();
        				 locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                        // The blue dot is turned to the camera's bearing so that it matches the
                        // rotated map.
                        float bearing = aMap.getCameraPosition().bearing;
                        aMap.setMyLocationRotateAngle(bearing);// 设置小蓝点旋转角度
                        // The fix is published to app-wide static fields and the static
                        // latLonPoint; expandRoutePanel reads JalraRioApp.location to fill the
                        // start point.
                        JalraRioApp.location = aMapLocation;
                        currentLatLng = new LatLng(aMapLocation.getLatitude(),
                        		aMapLocation.getLongitude());
                        latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        JalraRioApp.naviLatLng=new NaviLatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                        if (JalraRioDataUtil.isEmptyString(aMapLocation
                                .getCity())) {// 城市为空时更新地址信息
                            // The key is read here with a default of 0, so the first fix without a
                            // city passes the 600000 ms check at once; for example a stored time
                            // 700000 ms ago gives 700000 > 600000 and a new lookup.
                            long last_get_location_time = PreferenceManager
                                    .getDefaultSharedPreferences(this)
                                    .getLong("last_get_location_time", 0L);
                            if (System.currentTimeMillis()
                                    - last_get_location_time > 600000L) {// 10分钟内最多更新一次地址信息
                                // The callback body is empty, so this screen does nothing with the
                                // lookup result.
                                JalraRioApp.getInstance().requestLocationInfo(new PositionCallback() {
                                    @Override
                                    public void onPositionSelected(int position) {
                                    }
                                }, aMapLocation);
                            }
                        }
                        if (firstLocation && null != aMap) {
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    currentLatLng, 15f));// 放大到级别
                            // Flipping the flag to false keeps later fixes from moving the camera.
                            firstLocation = !firstLocation;
                        }
        	} else {
  	          //显示错误码
  	          AppLog.log("AmapErr","Location ERR:" + aMapLocation.getErrorCode());
  	      }
        }
	}
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	 setTrafficEnabled(isChecked);
    }

	@Override
	protected void onSNChanged(String sn) {
		   
		
	}
	
	 private void initListView() {
	        myRouteLayout = (LinearLayout) findViewById(R.id.ll_myRoute);
	        titleBar = (RelativeLayout) findViewById(R.id.titlebar);

	        findViewById(R.id.imv_back).setOnClickListener(this);
	        contentListView = (ListView) findViewById(R.id.contentListview);

	        footerView = (TextView) View.inflate(this, R.layout.view_text, null);// 添加列表尾View
	        // The footer is added only once, since addFooterView on an already decorated list
	        // would add a second row.
	        if (contentListView.getFooterViewsCount() == 0) {// 列表尾View没有添加时添加，否则不添加
	            contentListView.addFooterView(footerView);
	        }
	        footerView.setOnClickListener(new View.OnClickListener() {// 列表尾View点击事件
	            @Override
	            public void onClick(View v) {
	                showClearHistoryDialog();
	            }
	        });

	        // Starts with only the start/end entry; history rows are loaded later by
	        // refreshHistoryList when the panel opens.
	        historyItems = new ArrayList<Object>();
	        List<SavePosition> rp0 = new ArrayList<>();
	        rp0.add(new SavePosition());// 添加原点
	        rp0.add(new SavePosition());// 添加尾点
	        historyItems.add(rp0);

	        listAdapter = new MyRouteAdapter(this, historyItems);
	        contentListView.setAdapter(listAdapter);
	        routeHistoryManager = new RouteHistoryStore();

	        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 列表点击事件
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
	                                    int position, long id) {
	                if (!LocationHelper.isNetworkAvailable(BasicAmapActivity.this)) {
	                    AppUtils.showNoNetworkDialog(BasicAmapActivity.this);
	                } else {

	                    // Position 0 is the start/end row, so only history rows start planning
	                    // here; without network a dialog is shown and nothing is planned.
	                    if (position > 0) {
	                        // Showing the dialog registers this activity on the engine before
	                        // calculateDriveRoute, so the success and failure callbacks reach it.
	                        showPlanningDialog();
	                        selectedRoutePosition = position;
	                        RouteHistory routeData = (RouteHistory) historyItems
	                                .get(position);
	                        // Index 0 holds the start, 1 the end and 2 the waypoints, the same
	                        // order as calculateDriveRoute takes them.
	                        ArrayList<List<NaviLatLng>> allPoints = toNaviPoints(routeData);
	                        naviEngine.setDetectedMode(ReportTypeActivity
	                                .getDetectedMode(mContext));
	                        naviEngine.calculateDriveRoute(
	                                allPoints.get(0),
	                                allPoints.get(1),
	                                allPoints.get(2),
	                                NaviPreferencesActivity.getDrivingMode(mContext));

	                        /** 复制选中的路线并保存为最新记录 */
	                        RouteHistory route = copyRouteHistory(routeData); // 新建路线用于保存
	                        // A copy with the current time is saved instead of the tapped record.
	                        routeHistoryManager.save(route);
	                        // The list is cut back to the start/end entry so that
	                        // refreshHistoryList, which loads only when fewer than two items
	                        // remain, rereads every route including the one just saved.
	                        Object rh = historyItems.get(0);
	                        historyItems.clear();
	                        historyItems.add(rh);
	                        refreshHistoryList();
	                        listAdapter.notifyDataSetChanged();
	                    }
	                }
	            }
	        });

	        int[] screenSize = AppUtils.getScreenSize(this);
	        int statusBarHeight = AppUtils.getStatusBarHeight(this);
	        // 滑动的距离
	        slideDistance = screenSize[1] - statusBarHeight
	                - AppUtils.dpToPx(this, 45.0F);// 减去标题高度 45
	        // Duration 0 moves the panel off screen at once, so the screen opens with the panel
	        // collapsed.
	        collapseRoutePanel(0);
	    }
	 
	 /**
	  * Copies start, the three midway points, end and md5 field by field into a new unsaved object
	  * and stamps the current time instead of the old one.
	  */
	 public static RouteHistory copyRouteHistory(RouteHistory history) {
	        RouteHistory route = new RouteHistory();
	        route.setStartPosition(history.getStartPosition());
	        route.setpLatitudeS(history.getpLatitudeS());
	        route.setpLongitudeS(history.getpLongitudeS());
	        route.setpDistrictS(history.getpDistrictS());
	        route.setMidWayPositionOne(history.getMidWayPositionOne());
	        route.setpLatitudeOne(history.getpLatitudeOne());
	        route.setpLongitudeOne(history.getpLongitudeOne());
	        route.setpDistrictOne(history.getpDistrictOne());
	        route.setMidWayPositionTwo(history.getMidWayPositionTwo());
	        route.setpLatitudeTwo(history.getpLatitudeTwo());
	        route.setpLongitudeTwo(history.getpLongitudeTwo());
	        route.setpDistrictTwo(history.getpDistrictTwo());
	        route.setMidWayPositionThree(history.getMidWayPositionThree());
	        route.setpLatitudeThree(history.getpLatitudeThree());
	        route.setpLongitudeThree(history.getpLongitudeThree());
	        route.setpDistrictThree(history.getpDistrictThree());
	        route.setEndPosition(history.getEndPosition());
	        route.setpLatitudeE(history.getpLatitudeE());
	        route.setpLongitudeE(history.getpLongitudeE());
	        route.setpDistrictE(history.getpDistrictE());
	        route.setMd5(history.getMd5());
	        route.setTime(System.currentTimeMillis());
	        return route;
	    }

	    /**
	     * 折叠路线面板
	     */
	    private void collapseRoutePanel(int animDuration) {
	        titleRightText.setText(R.string.offline_map);
	        // The animation always starts from offset 0; with duration 0 the panel lands at
	        // slideDistance right away.
	        ObjectAnimator oa = ObjectAnimator.ofFloat(myRouteLayout,
	                "translationY", 0, slideDistance);
	        oa.setDuration(animDuration);
	        oa.start();
	        preferencesShown = false;
	    }

	    /**
	     * 展开路线面板
	     */
	    private void expandRoutePanel(int animDuration) {
	        titleRightText.setText(R.string.preference);
	        ObjectAnimator oa = ObjectAnimator.ofFloat(myRouteLayout,
	                "translationY", slideDistance, 0);
	        oa.setDuration(animDuration);
	        oa.start();
	        preferencesShown = true;
	        /** 重置路线列表原点 */
	    	if (JalraRioApp.location != null) {
	    		// Slot 0 of the start/end list is replaced with the last fix's position and
	    		// address; with no fix yet the slot keeps whatever it held.
	    		SavePosition back = new SavePosition();
	    		back.setpLatitude(JalraRioApp.location.getLatitude());
	         	back.setpLongitude(JalraRioApp.location.getLongitude());
	         	back.setpDistrict(JalraRioApp.location.getDistrict());
	         	back.setpName(JalraRioApp.location.getAddress());//start address name
	    	    ((List<SavePosition>) historyItems.get(0)).set(0, back);
	    	}
	    }

	    /**
	     * 将存储的历史路线数据转换成三个数组：起点，终点，途经点；
	     * 途经点数组只放入第一个不为空的途经点，无途经点时为空数组
	     */
	    public static ArrayList<List<NaviLatLng>> toNaviPoints(RouteHistory history) {
	        ArrayList<List<NaviLatLng>> allPositions = new ArrayList<>();
	        List<NaviLatLng> startPositions = new ArrayList<>();
	        NaviLatLng start = new NaviLatLng();
	        start.setLatitude(history.getpLatitudeS());
	        start.setLongitude(history.getpLongitudeS());
	        startPositions.add(start);
	        List<NaviLatLng> endPositions = new ArrayList<>();
	        NaviLatLng end = new NaviLatLng();
	        end.setLatitude(history.getpLatitudeE());
	        end.setLongitude(history.getpLongitudeE());
	        endPositions.add(end);
	        List<NaviLatLng> wayList = new ArrayList<>();
	        // Only the first midway point with a non-empty name is used, so a route with point One
	        // empty and points Two and Three set gets a waypoint list holding only point Two.
	        if (!JalraRioDataUtil.isEmptyString(history.getMidWayPositionOne())) {
	        	NaviLatLng way = new NaviLatLng();
	        	way.setLatitude(history.getpLatitudeOne());
	        	way.setLongitude(history.getpLongitudeOne());
	        	wayList.add(way);
	        } else if (!JalraRioDataUtil.isEmptyString(history.getMidWayPositionTwo())) {
	        	NaviLatLng way = new NaviLatLng();
	        	way.setLatitude(history.getpLatitudeTwo());
	        	way.setLongitude(history.getpLongitudeTwo());
	        	wayList.add(way);
	        } else if (!JalraRioDataUtil.isEmptyString(history.getMidWayPositionThree())) {
	        	NaviLatLng way = new NaviLatLng();
	        	way.setLatitude(history.getpLatitudeThree());
	        	way.setLongitude(history.getpLongitudeThree());
	        	wayList.add(way);
	        }
	        // Added in the order start, end, waypoints, which callers read as indexes 0, 1 and 2.
	        allPositions.add(startPositions);
	        allPositions.add(endPositions);
	        allPositions.add(wayList);
	        return allPositions;
	    }

	    /**
	     * 显示清空列表对话框
	     */
	    protected void showClearHistoryDialog() {
	        WDialog clearAlertDialog = new WDialog(this);
	        clearAlertDialog.setTitle(R.string.title_tips);
	        clearAlertDialog.setMessage(R.string.sure_delete_refuel);//设置提示信息
	        clearAlertDialog.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener() {

	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                // Deletes every RouteHistory row in the LitePal database, then removes the
	                // footer and trims the list back to the start/end entry.
	                DataSupport.deleteAll(RouteHistory.class);
	                if (contentListView.getFooterViewsCount() == 1) {// 列表尾View 已经添加时去掉
	                    contentListView.removeFooterView(footerView);
	                }
	                Object rh = historyItems.get(0);
	                historyItems.clear();
	                historyItems.add(rh);
	                listAdapter.notifyDataSetChanged();
	            }
	        });
	        clearAlertDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
	                0, null);
	        clearAlertDialog.show();
	    }
	    
	    /**
	     * 刷新列表
	     */
	    public void refreshHistoryList() {
	        // Loading happens only while the list holds no route rows, so repeated calls do not
	        // duplicate entries.
	        if (historyItems != null && historyItems.size() < 2) {
	            List<RouteHistory> dataList = routeHistoryManager.getAll();//从数据库读取历史路线
	            if (dataList != null) {
	                for (RouteHistory rh : dataList) {
	                    historyItems.add(rh);
	                }
	            }
	        }

	        // The footer, which opens the clear dialog, is shown only while at least one route row
	        // exists.
	        if (historyItems.size() < 2) {//没有历史，去掉尾巴
	            if (contentListView.getFooterViewsCount() == 1) {
	                contentListView.removeFooterView(footerView);
	            }
	        } else if (historyItems.size() > 1
	                && contentListView.getFooterViewsCount() == 0) {//有历史显示尾巴
	            contentListView.addFooterView(footerView);
	        }
	        listAdapter.notifyDataSetChanged();
	    }

	    /**
	     * 点击返回键，路线面板展开时收起面板
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // With the panel open, back collapses it, resets the start and end points and consumes
	        // the event; otherwise the default handling runs.
	        if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
	            if (preferencesShown) {
	                collapseRoutePanel(animDuration);
	                resetRouteList();
	                return true;
	            }
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	    
	    
	    /**
		 * 选择地址返回后更新起终点列表
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (data != null && resultCode == RESULT_OK) {
				// A missing position defaults to -1 and is rejected, so only a result with a
				// position and a SavePosition replaces a slot; for example position 1 replaces the
				// end point.
				int position = data.getIntExtra("POSITION", -1);
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					SavePosition serializable = (SavePosition) bundle
							.getSerializable("ADDRESS_NAME");
					if (position >= 0 && serializable != null) {
						((List<SavePosition>) historyItems.get(0)).remove(position);
						((List<SavePosition>) historyItems.get(0)).add(position,
								serializable);
						listAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	    
	    
	    /**
	     * The navi callbacks from here on are empty except the two route calculation results, the
	     * only engine events this screen reacts to.
	     */
	    @Override
		public void onArriveDestination() {
			
		}

		@Override
		public void onArrivedWayPoint(int arrivedindex) {
			
		}

		@Override
		public void onCalculateRouteFailure(int errowInfo) {
			// Only hides the dialog; its dismiss listener then unregisters this activity and
			// resets the selection.
			hidePlanningDialog();
			
		}
	
		@Override
		public void onCalculateRouteSuccess() {
		     Intent intent = new Intent(this, NaviRouteActivity.class);
			// For -1 or 0 the destination name and district come from the last entry of the
			// start/end list; otherwise from the RouteHistory at the selected index, and no extras
			// are added if that element is not a RouteHistory.
			if (selectedRoutePosition == -1 || selectedRoutePosition == 0) {
				intent.putExtra("AddressName",
						((List<SavePosition>) historyItems.get(0)).get(((List<SavePosition>) historyItems
								.get(0)).size() - 1).getpName());
				intent.putExtra("AddressDistrict",
						((List<SavePosition>) historyItems.get(0)).get(((List<SavePosition>) historyItems
								.get(0)).size() - 1).getpDistrict());
            } else {
				if (historyItems.get(selectedRoutePosition) instanceof RouteHistory) {
					intent.putExtra("AddressName",
							((RouteHistory) historyItems
									.get(selectedRoutePosition))
									.getEndPosition());
					intent.putExtra("AddressDistrict",
							((RouteHistory) historyItems
									.get(selectedRoutePosition))
									.getpDistrictE());
				}
			}
			// Brings an existing NaviRouteActivity to the front instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			// The dialog is hidden after the extras are built because dismissing it resets
			// selectedRoutePosition, which the branch above needs.
			hidePlanningDialog();
		}

		@Override
		public void onEndEmulatorNavi() {
			
		}

		@Override
		public void onGetNavigationText(int type, String text) {
			
		}

		@Override
		public void onGpsOpenStatus(boolean enabled) {
		
		}

		@Override
		public void onInitNaviFailure() {
			
		}

		@Override
		public void onInitNaviSuccess() {
			
		}

		@Override
		public void onLocationChange(AMapNaviLocation location) {
		
		}

		/**
		 * 初始化路线规划进度框
		 */
		private void initPlanningDialog() {
	        planningDialog = new LoadingDialog(this);
	        planningDialog.setTitle(R.string.amap_lint_planing);
	        // Touching outside does not close the dialog while a route is being planned.
	        planningDialog.setCanceledOnTouchOutside(false);
	        planningDialog.setDismissListener(new LoadingDialog.DismissListener() {
	            @Override
	            public void onDismiss() {
	            	// Runs on every dismiss, whatever caused it, so the listener registration
	            	// lasts only as long as the dialog.
	            	naviEngine.removeAMapNaviListener(BasicAmapActivity.this);
	                selectedRoutePosition = -1;
	            }
	        });
	    }
		 public void showPlanningDialog() {
			 // The listener is registered on every call; the isShowing check only keeps the dialog
			 // from being shown twice.
			 naviEngine.setAMapNaviListener(this);
			 if (!planningDialog.isShowing()) {
				 planningDialog.show();
			 }
		 }
		 
		 public void hidePlanningDialog() {
			 // Does nothing when the dialog is not showing, so onDestroy and the calculation
			 // callbacks can all call it.
			 if (planningDialog.isShowing()) {
				 planningDialog.dismiss();
			 }
		 }
		 
		@Override
		public void onNaviInfoUpdate(NaviInfo naviinfo) {
			
		}
			
		@Override
		@Deprecated
		public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
			
					
		}
					 
		@Override
		public void onReCalculateRouteForTrafficJam() {
			
		}

		@Override
		public void onReCalculateRouteForYaw() {
			
		}
		@Override
		public void onStartNavi(int naviType) {
			
		}

		@Override
		public void onTrafficStatusUpdate() {
			
		}

}
