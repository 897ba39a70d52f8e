/*
 * Hosts a map screen that shows the device position, searches nearby points of interest by
 * keyword, plans driving routes to a chosen result and hands off to turn-by-turn navigation.
 * Location fixes come from a client kept on JalraRioApp. The map pulls them through activate, and
 * onLocationChanged stores each good fix in myLocationPoint, which nearly every button handler
 * checks before doing anything. A keyword returned by a search screen through onActivityResult
 * starts searchPoi, and its asynchronous answer fills the static poiItems list and draws it as an
 * overlay. Choosing a result with the next/previous buttons, the result list or a marker fires an
 * asynchronous drive-route query, which onDriveRouteSearched draws and frames; the navigation link
 * asks AMapNavi for a route, and onCalculateRouteSuccess opens the navigation screen.
 */
package com.telsano.navipoi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.NaviCustomActivity;
import com.telsano.navipoi.gaode.VoiceBroadcaster;
import com.telsano.navipoi.gaode.callback.PositionCallback;
import com.jalrario.JalraRioApp;
import com.jalrario.data2.MapSearchHistoryDao;
import com.jalrario.bean.MapSearchTextInfo;
import com.jalrario.util.AppUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;
import com.jalrario.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图页：定位、周边/城市 POI 搜索、驾车路线规划及导航。
 */
public class LocationSourceActivity extends Activity implements
        TextWatcher, AMapLocationListener, AMap.OnMarkerClickListener,
        LocationSource, AMapNaviListener, PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {

    // 地图
    private AMap aMap;
    /**
     * Created in onCreate and forwarded every lifecycle call (create, resume, pause, save,
     * destroy), which the map view needs in order to draw and release its resources.
     */
    private MapView mapView;
    // 定位
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Non-null only after activate has built a new shared client, because the option object is
     * created in that branch alone; releaseLocation reads it and sets it back to null.
     */
    private AMapLocationClientOption mLocationOption;
    /**
     * The latest fix that passed the error-code check; the share button reads its address, so it
     * must be set before sharing, which the myLocationPoint guard ensures since both are set
     * together.
     */
    private AMapLocation lastLocationObj;
    /**
     * Cleared by the first good fix so the locating dialog is dismissed once and later fixes leave
     * dialogs alone.
     */
    private boolean firstLocate = true;

    // 导航按钮
    private CheckBox trafficCheckBox;
    private CheckBox mapTypeCheckBox;
    private Button locateButton;
    private CheckBox showPoiCheckBox;
    private TextView targetAddressView;
    private Button nextButton;
    private Button lastButton;

    // 搜索按钮
    private LinearLayout nearSearchButton;
    private LinearLayout citySearchButton;
    /**
     * Keyword of the current POI search; written from the "keyword" extra in onActivityResult and
     * read both by the query and by the search progress message.
     */
    public static String searchKeyword = "";

    private LinearLayout shareButton;

    private ProgressDialog searchProgressDialog = null;
    // poi查询条件类
    private PoiSearch.Query poiQuery;
    // poi搜索类
    private PoiSearch poiSearch;
    /**
     * Total page count of the last accepted POI result; reset to 1 in onCreate, and only the first
     * page is ever requested here.
     */
    public static int pageCount = 1;
    /**
     * Result code a search screen must return, together with a "keyword" extra, to start a new POI
     * search; it differs from RESULT_OK (-1), so the two branches in onActivityResult cannot both
     * fire.
     */
    public static int keywordResultCode = -1000;

    /**
     * Static handle to the running instance, set in onCreate; being static it outlives the
     * activity unless overwritten.
     */
    public static Activity activityInstance;

    /**
     * Rebuilt from the popup layout on every getInfoWindow call, so it always refers to the most
     * recently shown info window.
     */
    private View infoWindow;
    PoiOverlay poiOverlay;// poi图层

    /**
     * Null until the first good location fix; the search, share, locate, previous/next and
     * all-results handlers show a wait message while it is null, and it is the start point of
     * every route query.
     */
    public static LatLonPoint myLocationPoint = null;
    /**
     * City of the latest fix, or of its reverse-geocoded result when the fix carries none.
     */
    public static String currentCity = "";
    /**
     * Set after a search screen is launched: true for the city search button, false for the nearby
     * search button.
     */
    public static boolean isCitySearch = false;

    /**
     * Screen height in pixels, used only to derive boundsPadding.
     */
    private int screenHeight;
    /**
     * Padding for framing a route, one sixth of the screen height; for a 1920-pixel-high screen
     * this is 320 pixels on each side.
     */
    private int boundsPadding;

    /**
     * Last POI result whose query matched poiQuery; only its page count and items are read.
     */
    private PoiResult poiResult; // poi返回的结果
    /**
     * True while search results should be drawn; the show-marker checkbox sets it false when
     * checked and true when unchecked.
     */
    public static boolean showPoiMarkers = true; // 是否将搜索到的Poi点显示在地图上
    private RouteSearch routeSearch;
    /**
     * Incremented once per searchPoi call and reset to zero in onCreate and onDestroy.
     */
    public static int searchCounter = 0;

    private String packageName;
    private List<MapSearchTextInfo> searchHistory;

    /**
     * Navigation engine singleton; its listener is the voice broadcaster after onCreate, is
     * replaced by this activity in onResume and is removed again in onPause.
     */
    private AMapNavi naviEngine;

    private Button allPoiButton1;

    /**
     * At most one drawn route at a time: every route request and every successful result removes
     * the previous overlay first.
     */
    RouteOverlay routeOverlay;
    private ProgressDialog routeProgressDialog = null;
    /**
     * Latest successful drive result; showRouteDetail reads only its first path.
     */
    private DriveRouteResult routeResult;// 路径规划方案
    /**
     * POI the current route leads to; its phone, title, address and distance are passed to the
     * route detail screen.
     */
    private PoiItem selectedPoi; // 当前选中的poi Item;
    /**
     * Items of the last accepted POI search, shared statically so other classes can read them;
     * cleared in onCreate and replaced by each matching search result.
     */
    public static ArrayList<PoiItem> poiItems = null;

    private LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationsource_activity);
        // Static fields survive a previous instance of this screen, so the next lines reset them
        // before any handler can read stale values.
        activityInstance = this; // 当前页面对象
        // 初始化全局变量
        myLocationPoint = null;
        poiItems = null;
        showPoiMarkers = true;
        searchCounter = 0;
        pageCount = 1;

        mapView = (MapView) findViewById(R.id.poisearch_MapView);
        // Must receive the saved state before getMap is called in init, or the map is not set up.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // The voice broadcaster is made the navigation listener here so spoken guidance is ready;
        // onResume later swaps in this activity as the listener.
        naviEngine = AMapNavi.getInstance(LocationSourceActivity.this);
        VoiceBroadcaster instance = VoiceBroadcaster
                .getInstance(LocationSourceActivity.this);
        // 初始化语音模块
        instance.initSynthesizer();
        naviEngine.setAMapNaviListener(instance);

        // Cached application package name, returned by resolvePackageName.
        packageName = getApplicationContext().getPackageName();

        // Views must be looked up before setListeners attaches handlers to them, otherwise the
        // fields are still null.
        initViews();
        // Sets up the map, its location source and the route search; enabling the location layer
        // here is what leads the map to call activate.
        init();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        // Multiplying by 1.0f forces float division before the cast; a height of 1280 gives 213
        // after truncation.
        boundsPadding = (int) (screenHeight * 1.0f / 6);

        // Stays on screen until the first good fix dismisses it in onLocationChanged.
        showLocatingDialog(); // 显示正在定位对话框

        // Without network access the exit dialog is shown, and its OK button closes the screen.
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) { //外网判断
            showExitDialog(getString(R.string.amap_service_on_the_internet));
        }

        setListeners();
    }

    private void initViews() {

        locateButton = (Button) findViewById(R.id.location);
        targetAddressView = (TextView) findViewById(R.id.tv_target_address);
        lastButton = (Button) findViewById(R.id.last);
        nextButton = (Button) findViewById(R.id.next);
        allPoiButton1 = (Button) findViewById(R.id.all_poi);
        trafficCheckBox = (CheckBox) findViewById(R.id.traffic);
        mapTypeCheckBox = (CheckBox) findViewById(R.id.map_type);
        showPoiCheckBox = (CheckBox) findViewById(R.id.ck_is_show_flag);

        nearSearchButton = (LinearLayout) findViewById(R.id.bt_near_search);
        citySearchButton = (LinearLayout) findViewById(R.id.bt_city_search);
        shareButton = (LinearLayout) findViewById(R.id.bt_location_shar);
    }

    private void loadSearchHistory() {
        searchHistory = MapSearchHistoryDao.getInstance(this).findAll();
    }

    /**
     * Each handler that needs a position checks myLocationPoint first and only shows a wait
     * message while no fix has arrived.
     */
    private void setListeners() {

        nearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myLocationPoint == null) {
                    ToastUtils.show(getApplicationContext(),
                            getString(R.string.amap_please_wait_for_positioning));
                } else {
                    // Both search buttons use request code 1111; the returned keyword is handled
                    // by result code, not request code, in onActivityResult.
                    Intent intent = new Intent(LocationSourceActivity.this,
                            KeySearchActivity.class);
                    startActivityForResult(intent, 1111);
                    isCitySearch = false;
                }
            }
        });

        citySearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myLocationPoint == null) {
                    ToastUtils.show(getApplicationContext(),
                            getString(R.string.amap_please_wait_for_positioning));
                } else {
                    Intent intent = new Intent(LocationSourceActivity.this,
                            SearchInputActivity.class);
                    startActivityForResult(intent, 1111);
                    isCitySearch = true;
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myLocationPoint == null) {
                    ToastUtils.show(getApplicationContext(),
                            getString(R.string.amap_please_wait_for_positioning));
                } else {
                    // Shares plain text made of a prefix string plus the address of the last fix;
                    // the full fix text is only logged.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share));
                    String text = lastLocationObj.toString().trim();
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.amap_there) + lastLocationObj.getAddress());
                    Log.d("LocationSource", text);
                    // Starting with a new task flag lets the chooser open outside this activity's
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(intent, getString(R.string.amap_positiong_share)));
                }

            }

        });

        // 定位
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myLocationPoint == null) {
                    ToastUtils.show(getApplicationContext(),
                            getString(R.string.amap_please_wait_for_positioning));
                } else {
                    // The map's own location can still be null after myLocationPoint is set, hence
                    // the second check and its separate message.
                    Location location = aMap.getMyLocation();
                    if (location != null) {
                        LatLng target = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        // Zoom level 18 with bearing 0 and tilt 0, so the camera is reset to
                        // north-up and flat over the current position.
                        CameraPosition cp = new CameraPosition(target, 18, 0,
                                0);
                        aMap.moveCamera(CameraUpdateFactory
                                .newCameraPosition(cp));
                    } else {
                        ToastUtils.show(getApplicationContext(), getString(R.string.amap_positiong_please_wait));
                    }
                }
            }
        });

        // 向前查找
        lastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myLocationPoint == null) {
                    ToastUtils.show(getApplicationContext(),
                            getString(R.string.amap_please_wait_for_positioning));
                } else {
                    selectPreviousPoi();
                }
            }
        });

        // 向后查找
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myLocationPoint == null) {
                    ToastUtils.show(getApplicationContext(),
                            getString(R.string.amap_please_wait_for_positioning));
                } else {
                    selectNextPoi();
                }
            }
        });

        // 实时路况
        trafficCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Turns the live traffic layer on or off to match the checkbox.
                        if (isChecked) {
                            aMap.setTrafficEnabled(true);
                        } else {
                            aMap.setTrafficEnabled(false);
                        }
                    }
                });

        // 卫星地图
        mapTypeCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Checked selects the satellite map, unchecked the normal map.
                        if (isChecked) {
                            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                        } else {
                            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                        }
                    }
                });

        // 点标记
        showPoiCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Checked hides the results: the flag goes false and the overlay is
                        // removed, but poiItems is kept so unchecking can redraw it.
                        if (isChecked) {
                            showPoiMarkers = false;
                            if (poiOverlay != null) {
                                poiOverlay.removeFromMap();
                            }

                        } else {
                            showPoiMarkers = true;
                            if (poiOverlay != null) {
                                poiOverlay.removeFromMap();

                            }
                            // Unchecking builds a fresh overlay from the stored results, because
                            // the old one was removed from the map.
                            if (aMap != null && poiItems != null) {
                                poiOverlay = new PoiOverlay(aMap, poiItems);
                                poiOverlay.addToMap();
                            }
                        }
                    }
                });

        allPoiButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myLocationPoint == null) {
                    ToastUtils.show(getApplicationContext(),
                            getString(R.string.amap_please_wait_for_positioning));
                } else if (poiItems != null && poiItems.size() >= 1) {
                    Intent resultIntent = new Intent(LocationSourceActivity.this,
                            AllPoiInfoActivity.class);
                    startActivityForResult(resultIntent, 111);
                } else {
                    ToastUtils.show(getApplicationContext(), getString(R.string.amap_no_serch_result));
                }
            }
        }); // 显示全部poi

    }

    /**
     * 显示路线详细信息
     */
    private void showRouteDetail() {

        // Both a route result and a selected POI are needed, so this shows a message until a route
        // query has succeeded.
        if (routeResult == null || selectedPoi == null) {
            ToastUtils.show(getApplicationContext(), getString(R.string.amap_no_lint));
        } else {
            // Only the first planned path is shown; the result handler guarantees at least one
            // path before storing routeResult.
            DrivePath drivePath = routeResult.getPaths().get(0);
            List<DriveStep> driveSteps = drivePath.getSteps();

            // One instruction string per drive step, in path order; the array is passed as the
            // "step" extra.
            String[] stepSummarys = new String[driveSteps.size()];
            for (int i = 0; i < driveSteps.size(); i++) {
                DriveStep driveStep = driveSteps.get(i);
                stepSummarys[i] = (driveStep.getInstruction());
            }
            String desPhoneNum = selectedPoi.getTel();
            String desTitle = selectedPoi.getTitle();
            String desStreetAddress = selectedPoi.getSnippet();
            // The distance comes from the POI search result, not from the planned route.
            int distance = selectedPoi.getDistance();
            Intent mIntent = new Intent(LocationSourceActivity.this,
                    RouteInfoActivity.class);
            mIntent.putExtra("step", stepSummarys);
            mIntent.putExtra("title", desTitle);
            mIntent.putExtra("address", desStreetAddress);
            mIntent.putExtra("phone", desPhoneNum);
            mIntent.putExtra("distance", distance);
            startActivity(mIntent);
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Guarded so the map is configured only once per activity, even if init were called again.
        if (aMap == null) {
            aMap = mapView.getMap();

            MyLocationStyle locationStyle = new MyLocationStyle();
            // 自定义定位图标
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
            // A fully transparent fill and zero stroke width hide the accuracy circle, leaving
            // only the custom icon.
            locationStyle.radiusFillColor(0x00000000);// 设置定位蓝点精度圆圈的填充颜色的方法。
            locationStyle.strokeWidth(0);// 设置定位蓝点精度圆圈的边框宽度的方法。
            // 将自定义的 myLocationStyle 对象添加到地图上
            aMap.setMyLocationStyle(locationStyle);
            // Initial icon rotation; each good fix later overwrites it with the camera bearing.
            aMap.setMyLocationRotateAngle(180);
            // Makes this activity the map's location source, so the map calls activate and
            // deactivate and receives fixes through mListener.
            aMap.setLocationSource(LocationSourceActivity.this);// 设置定位监听
            // The built-in locate button is hidden because the layout supplies its own locate
            // button.
            aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.setOnMarkerClickListener(LocationSourceActivity.this);
            aMap.getUiSettings().setZoomControlsEnabled(false);

            // Builds a new popup view for each marker, wiring its links to that marker.
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                //marker点击提示框内容
                public View getInfoWindow(final Marker marker) {

                    infoWindow = View.inflate(getApplicationContext(),
                            R.layout.popup,
                            null);
                    TextView tvGetRoute = (TextView) infoWindow
                            .findViewById(R.id.tv_getRoute);
                    TextView toNavi = (TextView) infoWindow
                            .findViewById(R.id.tv_tonavi);
                    TextView tvSearchTitle = (TextView) infoWindow
                            .findViewById(R.id.tv_marker_title);

                    toNavi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                    tvGetRoute.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

                    tvSearchTitle.setText(marker.getTitle());
                    // The end-point marker, whose title equals the literal checked here, shows the
                    // destination address and a link to route details instead of a route planning
                    // link.
                    if ("终点".equals(marker.getTitle())) {
                        tvSearchTitle.setText(targetAddressView.getText()
                                .toString());
                        tvGetRoute.setText(R.string.amap_lint_details);
                        tvGetRoute
                                .setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        showRouteDetail();
                                    }
                                });
                    } else {
                        tvGetRoute.setText(R.string.amap_lint_plan);
                        tvGetRoute
                                .setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        routeToMarker(marker);
                                        marker.hideInfoWindow();
                                    }
                                });
                    }

                    // Navigation can fail while starting; each failure kind is caught and reported
                    // with a toast so the popup click never crashes the screen.
                    toNavi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                startNavigation(marker);
                            } catch (ActivityNotFoundException e) {
                                ToastUtils.show(getApplicationContext(),
                                        R.string.navi_faild_needupdate);
                                e.printStackTrace();
                            } catch (java.lang.SecurityException e) {
                                ToastUtils.show(getApplicationContext(),
                                        R.string.navi_faild_needupdate);
                                e.printStackTrace();
                            } catch (Exception e) {
                                ToastUtils.show(getApplicationContext(),
                                        R.string.navi_faild_service);
                                e.printStackTrace();
                            }
                        }
                    });

                    return infoWindow;
                }

                @Override
                public View getInfoContents(Marker arg0) {

                    return null;
                }
            });

        }
        // Created on every init call, outside the guard; results arrive through
        // onDriveRouteSearched.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * 以指定点为中心搜索关键字POI
     */
    protected void searchPoi(LatLonPoint myLocationPoint) {

        // The previous result markers are removed before searching so the old results vanish even
        // if the new search fails.
        if (poiOverlay != null) {
            poiOverlay.removeFromMap();
        }
        showSearchProgress();
        // Only the keyword is set: the type and city arguments are empty, so the search area comes
        // from the bound set below.
        poiQuery = new PoiSearch.Query(searchKeyword, "", "");// 第一个参数表示查询关键字，第二个参数表示poi搜索类型，第三个表示查询城市区号
        // Up to 30 items on page 0, the first page; later pages are never requested here.
        poiQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(0);// 设置查第一页
        searchCounter++;
        poiQuery.setLimitDiscount(false);
        poiQuery.setLimitGroupbuy(false);

        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);

        // 设置搜索区域为以该点为圆心，其周围50000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(myLocationPoint, 50000,
                true));
        // Runs asynchronously; onPoiSearched receives the result and dismisses the progress
        // dialog.
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    private void showSearchProgress() {
        // The dialog is created once and reused, so its message is refreshed to show the current
        // keyword on each search.
        if (searchProgressDialog == null) {
            searchProgressDialog = new ProgressDialog(this);
        }
        searchProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        searchProgressDialog.setIndeterminate(false);
        searchProgressDialog.setCancelable(true);
        searchProgressDialog.setMessage(getString(R.string.search_key)
                + LocationSourceActivity.searchKeyword);
        searchProgressDialog.show();
    }

    /**
     * Same reuse pattern as the search dialog; dismissed in onDriveRouteSearched.
     */
    private void showRoutePlanProgress() {
        if (routeProgressDialog == null) {
            routeProgressDialog = new ProgressDialog(this);
        }
        routeProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        routeProgressDialog.setIndeterminate(false);
        routeProgressDialog.setCancelable(true);
        routeProgressDialog.setMessage(getString(R.string.amap_lint_planing));
        routeProgressDialog.show();
    }

    // 显示定位对话框
    private void showLocatingDialog() {
        // Created once and reused; the first good fix dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setTitle(getString(R.string.ampa_location));

        loadingDialog.show();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // Restarts locating on the shared client if one exists; onPause stops it through
        // deactivate.
        if (JalraRioApp.getInstance().getLocationClient() != null) {
            JalraRioApp.getInstance().getLocationClient().startLocation();
        }

        // From here on navigation callbacks reach this activity, including
        // onCalculateRouteSuccess, which opens the navigation screen.
        naviEngine.setAMapNaviListener(this);

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while the screen is hidden, and the navigation listener is
        // removed so callbacks stop arriving here.
        deactivate();
        naviEngine.removeAMapNaviListener(this);

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is released before the map view is destroyed, then speech is stopped and the
        // navigation engine destroyed.
        releaseLocation();
        // Reset so the next instance starts counting searches from zero.
        searchCounter = 0;
        mapView.onDestroy();
        VoiceBroadcaster.getInstance(this).stopSpeaking();
        VoiceBroadcaster.getInstance(this).cancelSpeaking();
        naviEngine.destroy();
    }

    private void releaseLocation() {
        // 取消定位监听
        mListener = null;
        if (JalraRioApp.getInstance().getLocationClient() != null) {
            // This relies on mLocationOption having been set in activate. The kill-process flag is
            // applied to the client before the client is destroyed. Afterwards the shared client,
            // naviLatLng and location are cleared on JalraRioApp, so the next activate builds a
            // new client.
            mLocationOption.setKillProcess(true);
            JalraRioApp.getInstance().getLocationClient().setLocationOption(mLocationOption);
            JalraRioApp.getInstance().getLocationClient().unRegisterLocationListener(this);
            // 停止定位
            JalraRioApp.getInstance().getLocationClient().onDestroy();
            JalraRioApp.getInstance().setLocationClient((AMapLocationClient) null);
            mLocationOption = null;

            JalraRioApp.naviLatLng = null;
            JalraRioApp.location = null;
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A callback arrives with a null mListener before activate or after releaseLocation, or
        // with a null location or an error code. In those cases the exit dialog is shown, and
        // pressing OK closes the activity.
        if (mListener != null && amapLocation != null && amapLocation.getErrorCode() == 0) {

            // The fix is stored both here and on JalraRioApp, so other code reading
            // JalraRioApp.location sees the same position.
            lastLocationObj = amapLocation;
            JalraRioApp.location = amapLocation;
            // Passing the fix to the map's listener is what moves the my-location icon.
            mListener.onLocationChanged(amapLocation);// 显示系统箭头
            // The icon is rotated to the camera bearing so it follows map rotation rather than the
            // device heading.
            float newBearing = aMap.getCameraPosition().bearing;
            aMap.setMyLocationRotateAngle(newBearing);
            // From this point the wait checks in the button handlers pass and route queries have a
            // start point.
            myLocationPoint = new LatLonPoint(
                    amapLocation.getLatitude(),
                    amapLocation.getLongitude());
            currentCity = amapLocation.getCity();
            // When the fix carries no city, the callback reads the city from JalraRioApp.location,
            // which was set to this fix just above.
            if (JalraRioDataUtil.isEmptyString(currentCity)) {
                // 定位结果中没有城市时，再取一次城市信息
                JalraRioApp.getInstance().reverseGeocode(new PositionCallback() {
                    @Override
                    public void onPositionSelected(int tag) {
                        currentCity = JalraRioApp.location.getCity();
                    }
                }, amapLocation);
            }
            // Only the first good fix dismisses the locating dialog; later fixes skip this block.
            if (firstLocate) {
                firstLocate = false;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

        } else {
            showExitDialog(getString(R.string.ampa_location_fail_message));
        }
    }

    /**
     * Reused for the network check and for failed location callbacks; pressing OK finishes the
     * activity.
     */
    private void showExitDialog(String msg) {
        WDialog wDialog = new WDialog(this);
        wDialog.setMessage(msg);
        wDialog.setTitle(R.string.delete_title);
        wDialog.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        wDialog.show();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Stored even when a client already exists, so an existing shared client keeps delivering
        // fixes to the map through this listener.
        mListener = listener;
        // The location client lives on JalraRioApp and is shared. A client is created only when
        // none exists, and mLocationOption is set only in that case. Locating runs in
        // high-accuracy mode every 5000 ms.
        if (JalraRioApp.getInstance().getLocationClient() == null) {
            AMapLocationClient mLocationClient = new AMapLocationClient(this);
            JalraRioApp.getInstance().setLocationClient(mLocationClient);

            // Interval 5000 milliseconds means a new fix about every five seconds.
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            JalraRioApp.getInstance().getLocationClient().setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 单位是毫秒
            mLocationOption.setInterval(5000);
            JalraRioApp.getInstance().getLocationClient().setLocationOption(mLocationOption);
            JalraRioApp.getInstance().getLocationClient().startLocation();

        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops the shared client without destroying it, so onResume can restart it.
        JalraRioApp.getInstance().getLocationClient().stopLocation();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the start marker opens no popup; any other marker
        // returns false and shows the custom info window.
        if ("起点".equals(marker.getTitle())) {
            // 点击起始点
            return true;
        }
        return false;
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail item, int rcode) {

    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {

        // The progress dialog is dismissed first so it closes whatever the result code is.
        dismissSearchProgress();

        // A code of 0 means success; 27 and 32 are mapped below to the network and key error
        // messages, and any other code to a generic error.
        if (rcode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Only a result whose query equals the latest poiQuery is accepted, so an answer
                // to an older search is ignored.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;
                    pageCount = poiResult.getPageCount();// 获取总页数
                    LocationSourceActivity.poiItems = poiResult
                            .getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (LocationSourceActivity.poiItems != null
                            && LocationSourceActivity.poiItems.size() > 0) {
                        if (poiOverlay != null) {
                            poiOverlay.removeFromMap();
                        }
                        // The new overlay is cleared once before adding, then the camera zooms to
                        // fit all result markers.
                        poiOverlay = new PoiOverlay(aMap,
                                LocationSourceActivity.poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                        // When true, the first result is selected right away, which also starts a
                        // route query to it.
                        if (autoNavigateFirst) {
                            // 搜索后自动选择第一个
                            selectNextPoi();
                        }
                    } else {
                        ToastUtils.show(this, R.string.no_result);
                    }
                }
            } else {
                ToastUtils.show(this, R.string.no_result);
            }
        } else if (rcode == 27) {
            ToastUtils.show(this, R.string.error_network);
        } else if (rcode == 32) {
            ToastUtils.show(this, R.string.error_key);
        } else {
            ToastUtils.show(this, R.string.error_other);
        }

    }

    /**
     * Always true here, so each accepted search result starts route planning to its first item.
     */
    private boolean autoNavigateFirst = true;

    /**
     * Moves to the next result, wrapping from the last back to the first, and plans a drive route
     * from the current fix to it.
     */
    private void selectNextPoi() {
        if (poiItems == null || poiItems != null
                && poiItems.size() < 1) {
            // Both buttons are disabled until onDriveRouteSearched re-enables them, so overlapping
            // route queries cannot be started.
            ToastUtils.show(getApplicationContext(), getString(R.string.amap_no_lint_plan));
            return;
        }
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        // With 5 results and the index at 4, the index is set to -1 here and becomes 0 after the
        // increment; from the initial -1 the first call also lands on 0.
        if (currentPoiIndex == poiItems.size() - 1) {
            currentPoiIndex = -1;
        }
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        currentPoiIndex++;
        selectedPoi = poiItems.get(currentPoiIndex);
        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(myLocationPoint,
                poiItems.get(currentPoiIndex).getLatLonPoint());
        // Drive mode 0, no waypoints, no avoid areas and an empty avoid road.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(ft, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        targetAddressView.setText(poiItems.get(currentPoiIndex)
                .toString());
        // Any still-open route dialog is closed before showing it again for the new query.
        if (routeProgressDialog != null && routeProgressDialog.isShowing()) {
            routeProgressDialog.dismiss();
        }
        showRoutePlanProgress();
    }

    /**
     * Plans a route to the result at the given list position, as returned from the all-results
     * list.
     */
    private void selectPoi(int selectedItemPosition) {
        if (LocationSourceActivity.poiItems == null || LocationSourceActivity.poiItems != null
                && LocationSourceActivity.poiItems.size() < 1) {
            ToastUtils.show(getApplicationContext(), getString(R.string.amap_no_lint_plan));
            return;
        }
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        if (currentPoiIndex == LocationSourceActivity.poiItems.size() - 1) {
            currentPoiIndex = -1;
        }
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        currentPoiIndex++;
        // The route target and title come from selectedItemPosition, while currentPoiIndex is
        // moved by the wrap-and-increment rule of selectNextPoi.
        selectedPoi = LocationSourceActivity.poiItems.get(selectedItemPosition);
        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(myLocationPoint,
                LocationSourceActivity.poiItems.get(selectedItemPosition)
                        .getLatLonPoint());
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(ft, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        targetAddressView.setText(LocationSourceActivity.poiItems.get(
                selectedItemPosition).toString());
        if (routeProgressDialog != null && routeProgressDialog.isShowing()) {
            routeProgressDialog.dismiss();
        }
        showRoutePlanProgress();
    }

    /**
     * 路线规划到marker
     */
    private void routeToMarker(Marker marker) {
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        // The overlay maps the marker back to its index in poiItems, so the selected POI matches
        // the marker.
        selectedPoi = poiItems.get(poiOverlay.getPoiIndex(marker));
        LatLng desLatlng = marker.getPosition();
        LatLonPoint endPoint = new LatLonPoint(desLatlng.latitude,
                desLatlng.longitude);
        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(myLocationPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(ft, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        // The address view shows the marker title rather than the POI string used by the other
        // selection paths.
        targetAddressView.setText(marker.getTitle());
        if (routeProgressDialog != null && routeProgressDialog.isShowing()) {
            routeProgressDialog.dismiss();
        }
        showRoutePlanProgress();
    }

    /**
     * Index into poiItems of the selected result; -1 means none yet and is set again whenever a
     * new keyword search starts.
     */
    private int currentPoiIndex = -1;

    /**
     * Moves to the previous result and plans a route to it, wrapping from the first to the last.
     */
    private void selectPreviousPoi() {

        if (poiItems == null || poiItems != null
                && poiItems.size() < 1) {
            ToastUtils.show(getApplicationContext(), getString(R.string.amap_no_lint_plan));
            return;
        }
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);

        // With 5 results, index 2 becomes 1; index 0 or the initial -1 becomes 4.
        if (currentPoiIndex > 0) { //当 currentPoiIndex 不大于 0 时，回到最后一个
            currentPoiIndex--;

        } else {
            currentPoiIndex = poiItems.size() - 1;
        }
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        selectedPoi = poiItems.get(currentPoiIndex);

        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(myLocationPoint,
                poiItems.get(currentPoiIndex).getLatLonPoint());
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(ft, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        targetAddressView.setText(poiItems.get(currentPoiIndex).toString());
        if (routeProgressDialog != null && routeProgressDialog.isShowing()) {
            routeProgressDialog.dismiss();
        }
        showRoutePlanProgress();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rcode) {

        // Both dialogs are dismissed so neither stays open after the route answer.
        dismissSearchProgress();
        if (routeProgressDialog != null && routeProgressDialog.isShowing()) {
            routeProgressDialog.dismiss();
        }

        // Same code mapping as the POI callback; a successful code with no paths shows the
        // no-result message.
        if (rcode == 0) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                routeResult = result;
                DrivePath drivePath = routeResult.getPaths().get(0);

                // Any earlier route is removed so only the new one is drawn.
                if (routeOverlay != null) {
                    routeOverlay.removeFromMap();
                }
                routeOverlay = new RouteOverlay(LocationSourceActivity.this,
                        aMap,
                        drivePath,
                        routeResult.getStartPos(),
                        routeResult.getTargetPos());
                routeOverlay.addToMap();

                List<DrivePath> paths = routeResult.getPaths();
                LatLonPoint startPos = routeResult.getStartPos();
                LatLonPoint targetPos = routeResult.getTargetPos();

                LatLng startLatlng = new LatLng(startPos.getLatitude(),
                        startPos.getLongitude());
                LatLng endLatlng = new LatLng(targetPos.getLatitude(),
                        targetPos.getLongitude());

                // The bounds take in the start, the target and every polyline point of every step
                // of every path, not just the drawn first path.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(startLatlng);
                builder.include(endLatlng);

                for (int i = 0; i < paths.size(); i++) {

                    List<DriveStep> driveSteps = paths.get(i).getSteps();

                    for (DriveStep driveStep : driveSteps) {

                        List<LatLonPoint> points = driveStep.getPolyline();

                        for (LatLonPoint latlonpoint : points) {

                            builder.include(new LatLng(
                                    latlonpoint.getLatitude(), latlonpoint
                                    .getLongitude()));
                        }
                    }
                }
                LatLngBounds bounds = builder.build();

                // 移动镜头到包含整条路线的经纬度范围
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
                        boundsPadding));// 改变视野

            } else {
                ToastUtils.show(this, R.string.no_result);
            }
        } else if (rcode == 27) {
            ToastUtils.show(this, R.string.error_network);
        } else if (rcode == 32) {
            ToastUtils.show(this, R.string.error_key);
        } else {
            ToastUtils.show(this, R.string.error_other);
        }
        // Re-enabled on every outcome, so a failed query never leaves the buttons locked.
        nextButton.setEnabled(true);
        lastButton.setEnabled(true);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rcode) {

    }

    private void dismissSearchProgress() {
        if (searchProgressDialog != null) {
            searchProgressDialog.dismiss();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rcode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK answer carries a list position; the old markers are removed and a route to
        // that position is planned.
        if (resultCode == Activity.RESULT_OK) {
            if (poiOverlay != null) {
                poiOverlay.removeFromMap();
            }
            // Checking the box makes its listener set showPoiMarkers to false, so results stay
            // hidden while the route is shown.
            showPoiCheckBox.setChecked(true);
            if (data != null) {
                // A missing extra defaults to position 0, the first result.
                int selectedPosition = data
                        .getIntExtra("selectedPosition", 0);
                selectPoi(selectedPosition);
            }
        }

        // A new keyword clears everything on the map, resets the selection to -1 and starts a
        // fresh search around the current fix.
        if (resultCode == keywordResultCode && data != null) {
            aMap.clear();
            LocationSourceActivity.searchKeyword = data.getStringExtra("keyword");
            Log.d("LocationSource", LocationSourceActivity.searchKeyword);
            currentPoiIndex = -1;
            searchPoi(myLocationPoint);// 发起POI搜索
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the navigation engine for a driving route from the current fix to the marker; the
     * engine answers through the navigation callbacks.
     */
    private void startNavigation(Marker marker) throws ActivityNotFoundException {
        LatLng latLng = marker.getPosition();
        if (myLocationPoint == null) {
            ToastUtils.show(this,
                    getString(R.string.amap_please_wait_for_positioning));
        } else {
            NaviLatLng naviLatLng = new NaviLatLng(latLng.latitude, latLng.longitude);
            // The list named start holds the destination and the list named from holds the current
            // position, matching the engine's from-list, to-list order.
            ArrayList<NaviLatLng> start = new ArrayList<NaviLatLng>();
            start.add(naviLatLng);
            ArrayList<NaviLatLng> from = new ArrayList<NaviLatLng>();
            from.add(new NaviLatLng(myLocationPoint.getLatitude(), myLocationPoint.getLongitude()));
            // No waypoints and the default driving strategy; success is reported through
            // onCalculateRouteSuccess.
            naviEngine.calculateDriveRoute(from, start, null, AMapNavi.DrivingDefault);
        }
    }

    /**
     * Returns the package name cached in onCreate; the context argument is not used.
     */
    private String resolvePackageName(Context context) {
        return packageName;
    }

    /**
     * Starts the MapBarActivity of the package matched by the given name, falling back to trying
     * both components.
     */
    private void launchMapBar(String packageName, Intent intent) {
        // The "com.jalrario.faw" test comes first because that name also contains "com.jalrario".
        // A null name or any other name goes to the fallback.
        if (packageName != null && packageName.contains("com.jalrario.faw")) {

            intent.setComponent(new ComponentName("com.jalrario.faw", "com.jalrario.faw.MapBarActivity"));
            startActivity(intent);
        }
        else if (packageName != null && packageName.contains("com.jalrario")) {
            intent.setComponent(new ComponentName("com.jalrario", "com.jalrario.MapBarActivity"));
            startActivity(intent);
        } else {
            launchMapBarFallback(intent);
        }
    }

    /**
     * Does nothing when the intent is null.
     */
    private void launchMapBarFallback(Intent intent) {
        if (intent != null) {
            intent.setComponent(new ComponentName("com.jalrario", "com.jalrario.MapBarActivity"));

            // The com.jalrario component is tried first. On any exception the com.jalrario.faw
            // component is started instead, and a failure there is not caught here.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent.setComponent(new ComponentName("com.jalrario.faw", "com.jalrario.faw.MapBarActivity"));
                startActivity(intent);
                e.printStackTrace();
            } catch (SecurityException e) {
                intent.setComponent(new ComponentName("com.jalrario.faw", "com.jalrario.faw.MapBarActivity"));
                startActivity(intent);
                e.printStackTrace();
            } catch (Exception e) {
                intent.setComponent(new ComponentName("com.jalrario.faw", "com.jalrario.faw.MapBarActivity"));
                startActivity(intent);
                e.printStackTrace();
            }

        }
    }

    /**
     * The navigation callbacks below have empty bodies, apart from onCalculateRouteSuccess.
     */
    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    /**
     * Runs after the route requested by startNavigation is calculated, provided this activity is
     * the engine's listener at that point.
     */
    @Override
    public void onCalculateRouteSuccess() {
        Intent intent = new Intent(LocationSourceActivity.this,
                NaviCustomActivity.class);
        // Reorder-to-front brings an existing navigation screen forward instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }
}
