/*
 * Shows the route held by the AMapNavi singleton on a map, with its length, travel time and a list
 * of guide steps. From here the user can start navigation, open the route preferences, switch live
 * traffic on or off, or save the destination. onCreate copies the destination name and district
 * from the intent into a SavePosition, and initViews builds the map, route overlay and drawer.
 * onResume redraws the route, adds the end point's coordinates to that SavePosition, checks the
 * LitePal store for a matching saved row and picks the night or normal map type. updateRouteInfo
 * zooms to the route only once the map has loaded, and onMapLoaded zooms the overlay itself, so
 * either order ends with the route in view.
 */
package com.telsano.navipoi.gaode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.adapter.NaviGuideAdapter;
import com.telsano.navipoi.gaode.bean.SavePosition;
import com.jalrario.BaseActivity;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class NaviRouteActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		AMap.OnMapLoadedListener {

	private MapView mapView;
	private AMap aMap;
	private RouteOverLay routeOverLay;
	// 路线显示信息
	private TextView  collectText, tvInfo,  tvDistance;
	// 终点信息
	private String addressName,addressDistrict;
	// 折叠图标
	private ImageView topArrow;
	// 导航按钮
	private TextView naviButton;
	// 路线详细
	private ListView detailList;
	private View placeholderView;
	private NaviGuideAdapter routeAdapter;
	private SlidingDrawer slidingDrawer;
	
	private AMapNavi aMapNavi;
	private CheckBox trafficCheckBox;
	/**
	 * onMapLoaded sets this flag and updateRouteInfo reads it before zooming.
	 */
	private boolean mapLoaded = false;
	/**
	 * This holds the destination being shown: name and district from the intent, coordinates from
	 * the path's end point. It is matched against stored rows with equals and saved by saveRoute.
	 */
	SavePosition savedPosition = new SavePosition();
	/**
	 * Once true, nothing here sets it back to false, so a destination is saved at most once per
	 * activity instance.
	 */
	boolean collected = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi_route);
		Intent intent = getIntent();
		addressName = intent.getStringExtra("AddressName");
		addressDistrict = intent.getStringExtra("AddressDistrict");
		savedPosition.setpName(addressName);
		savedPosition.setpDistrict(addressDistrict);
		initViews(savedInstanceState);
		// This runs after initViews because aMap is assigned there.
		aMap.getUiSettings().setCompassEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// The route is read again on every resume, so the screen shows whatever path the
		// navigation singleton holds at that moment. The collect check runs after it so
		// savedPosition already carries the end-point coordinates when compared.
		updateRouteInfo();
		refreshCollectState();
		// 设置日夜样式
		if (NaviSetingActivity.buildViewOptions(NaviRouteActivity.this).isNaviNight()) {
			aMap.setMapType(AMap.MAP_TYPE_NIGHT);
		} else {
			aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		}
		
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onMapLoaded() {
		mapLoaded = true;
		if(routeOverLay != null) {
			// routeOverLay is created in initViews before the map can finish loading, so this zoom
			// runs once the map is ready.
			routeOverLay.zoomToSpan();
		}
	}

	@Override
	protected void onSNChanged(String sn) {

	}

	private void initViews(Bundle savedInstanceState) {
		// 设置top显示信息
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		collectText = (TextView) findViewById(R.id.title3);
		collectText.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) findViewById(R.id.title2);
		titleText.setText(R.string.ampa_line_show);
		collectText.setOnClickListener(this);

		// 初始化地图控制对象
		mapView = (MapView) findViewById(R.id.simple_route_map);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.setOnMapLoadedListener(NaviRouteActivity.this);
		aMap.getUiSettings().setZoomPosition(0);
		// The overlay starts with no route; updateRouteInfo gives it the path and adds it to the
		// map.
		routeOverLay = new RouteOverLay(aMap, null);

		// 初始化导航Button
		tvInfo = (TextView) findViewById(R.id.tv_info);
		naviButton = (TextView) findViewById(R.id.btn_navi);
		naviButton.setOnClickListener(this);
		tvDistance = (TextView) findViewById(R.id.tv_distance);
		topArrow = (ImageView) findViewById(R.id.iv_navi_top);

		// 路线详细展示
		detailList = (ListView) findViewById(R.id.listView_detail);
		routeAdapter = new NaviGuideAdapter(this);
		detailList.setAdapter(routeAdapter);
		slidingDrawer = (SlidingDrawer) findViewById(R.id.slidingdrawer);
		slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				topArrow.setImageResource(R.drawable.offlinearrow_down);
			}
		});
		slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				topArrow.setImageResource(R.drawable.offlinearrow_up);
			}
		});
		findViewById(R.id.layout_preference).setOnClickListener(NaviRouteActivity.this);

		// 实时交通开关
		trafficCheckBox = (CheckBox) findViewById(R.id.cb_traffic);
		trafficCheckBox.setOnCheckedChangeListener(this);
		// The listener is already attached, so a state change here also switches the map's traffic
		// layer and saves the flag again.
		if (!AppUtils.getNaviSettingFlag(NaviRouteActivity.this, "according_button")) {
			trafficCheckBox.setChecked(false);
		} else {
			trafficCheckBox.setChecked(true);
		}
	}

	private void updateRouteInfo() {
		aMapNavi = AMapNavi.getInstance(this);
		AMapNaviPath naviPath = aMapNavi.getNaviPath();
		// Without a planned path, the labels, list and overlay keep whatever they showed before.
		if (naviPath != null) {
			List<AMapNaviGuide> guides = aMapNavi.getNaviGuideList();
			routeAdapter.setGuides(guides);
			NaviLatLng endP = naviPath.getEndPoint();
			savedPosition.setpLatitude(endP.getLatitude());
			savedPosition.setpLongitude(endP.getLongitude());
			routeOverLay.setRouteInfo(naviPath);
			routeOverLay.addToMap();
			if (mapLoaded) {
				routeOverLay.zoomToSpan();
			}
			// 设置底部定制界面内容
			double dis = (int) (naviPath.getAllLength() / 1000.0 * 10) / (double) 10;
			// Seconds are rounded up to whole minutes: 61 s gives (61 + 59) / 60 = 2, and 0 s
			// gives 0.
			int time = (naviPath.getAllTime() + 59) / 60;
			// At one day or more the time is split into days, hours and minutes, and zero parts
			// are left out. For example, 1530 minutes gives 1 day, 90 / 60 = 1 hour, and 1530 −
			// 1440 − 60 = 30 minutes.
			if (time >= 1440) {
				int day = time / 1440;
				int hour = (time % 1440) / 60;
				int minute = time - day * 1440 - hour * 60;
				tvInfo.setText((day == 0 ? "" : (day + getString(R.string.day))) + (hour == 0 ? ""
						: (hour + getString(R.string.hour)))
						+ (minute == 0 ? "" : (minute + getString(R.string.start_time_m))));
			} else if (time < 1440 && time > 60) {
				// This branch covers 61 to 1439 minutes. For example, 125 gives 2 hours 5 minutes,
				// and 120 gives only 2 hours.
				int hour = time / 60;
				int minute = time % 60;
				tvInfo.setText((hour == 0 ? "" : (hour + getString(R.string.hour)))
						+ (minute == 0 ? "" : (minute + getString(R.string.start_time_m))));
			} else {
				// Times up to and including 60 minutes show as a single number, so exactly 60
				// appears as 60 rather than 1 hour.
				tvInfo.setText(time + getString(R.string.ampa_point));
			}
			tvDistance.setText(dis + getString(R.string.ampa_km));
		}
	}

	private void refreshCollectState(){
		// Every saved row is loaded and scanned in turn, and the loop stops at the first one equal
		// to the current destination.
		List<SavePosition> caredatas = DataSupport.findAll(SavePosition.class);
		for(SavePosition bean : caredatas){
			if(bean.equals(savedPosition)){
				collected = true;
				break;
			}
		}
		if(collected){
			collectText.setText(R.string.ampa_aler_collect);
		}else{
			collectText.setText(R.string.ampa_collect);
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 开始导航
		case R.id.btn_navi:
			// This opens the navigation screen without finishing this one, so returning shows the
			// route again.
			Intent intent = new Intent(NaviRouteActivity.this, NaviCustomActivity.class);
			startActivity(intent);
			break;
		// 导航选项设置
		case R.id.layout_preference:
			Intent prefsIntent = new Intent(NaviRouteActivity.this, NaviPreferencesActivity.class);
			startActivity(prefsIntent);
			break;
		case R.id.title3:
			saveRoute();
			break;
		default:
			break;
		}
	}

	private void saveRoute(){
		if(!collected){
			// If save returns false, nothing changes and the user can tap again.
			boolean saveSuccess = savedPosition.save();
			if(saveSuccess){
				collected = true;
				collectText.setText(R.string.ampa_aler_collect);
				ToastUtils.show(NaviRouteActivity.this,R.string.ampa_collect_succeed);
			}
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 开关实时交通，并保存开关状态
		if (isChecked) {
			aMap.setTrafficEnabled(true);
			AppUtils.saveNaviSettingFlag(NaviRouteActivity.this, "according_button", true);
		} else {
			aMap.setTrafficEnabled(false);
			AppUtils.saveNaviSettingFlag(NaviRouteActivity.this, "according_button", false);
		}

	}
 
}
