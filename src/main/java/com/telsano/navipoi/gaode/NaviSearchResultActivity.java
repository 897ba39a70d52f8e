/*
 * Shows a page of POI search results for the keyword in InputWorldActivity, as numbered map
 * markers and as rows in a pull-to-refresh list inside a sliding drawer. A chosen result becomes
 * either a saved place or a planned drive route. Search state is shared through static fields:
 * InputWorldActivity.keyword, pageNum and poiResult, plus the location and offline city held by
 * BasicAmapActivity and JalraRioApp. Each search builds a new 10-item PoiSearch.Query and reports
 * back through onPoiSearched, which stores the result and redraws the list, markers and footer.
 * Route planning waits for a location fix in onLocationChanged, or uses the cached start for
 * comeFrom 4, and ends in onCalculateRouteSuccess, which opens the next navigation screen.
 */
package com.telsano.navipoi.gaode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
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
import com.cnshipping.zhonghainew.R;
import com.google.gson.Gson;
import com.telsano.navipoi.gaode.adapter.PoiResultAdapter;
import com.telsano.navipoi.gaode.callback.LocationCallback;
import com.telsano.navipoi.gaode.bean.HistoryDestination;
import com.telsano.navipoi.gaode.bean.RouteHistory;
import com.telsano.navipoi.gaode.bean.SavePosition;
import com.telsano.navipoi.gaode.history.RouteHistoryStore;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.adapter.SearchTypeAdapter;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 搜索结果页
 */
public class NaviSearchResultActivity extends BaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter,
        AMap.OnMarkerClickListener, AMapNaviListener, PoiSearch.OnPoiSearchListener,LocationCallback {
	/**
	 * Intent extra key for the starting search mode: 1 nearby, 2 whole city, 3 nationwide.
	 * onCreate defaults it to 1 when absent.
	 */
	public static final String NOW_BOUND = "NOW_BOUND";
	
	private MapView mapView;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private PoiResultAdapter poiAdapter;
	
	private View lineTitle;
	
	private TextView tvKeyWord;					//关键字
	private ImageView naviTopArrow;				//下拉箭头
	private SlidingDrawer slidingDrawer;
	
	private PoiSearch.Query poiQuery;
	private PoiSearch poiSearch;
	
	private AMapNavi naviManager;
	private AMap aMap;
	
	private String destName;
	private String destDistrict;
	
	private View footerView;
	private RelativeLayout nextPageLayout;
	private TextView nextPageText;
	private TextView titleText;
	
	private PopupWindow popupWindow;
	private ListView popupListView;
	private SearchTypeAdapter searchTypeAdapter;
	
	/**
	 * Current search scope: 1 nearby within a radius, 2 whole city, 3 nationwide. Any other value
	 * leaves the title blank. loadNextPage switches it when the footer offers a wider scope.
	 */
	private int searchMode=1;
	
	/**
	 * Reused route endpoint lists, refilled before each calculateDriveRoute call. saveRouteHistory
	 * records a route only when each list holds exactly one point.
	 */
	private ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
	
	/**
	 * Caller's mode: with 1, 2 or 3 a row tap saves the place and finishes. With 4 the route
	 * starts from the cached JalraRioApp.naviLatLng. Any other value plans a route after a new
	 * location fix.
	 */
	private int comeFrom=-1;
	/**
	 * Index given by the caller, handed back unchanged in the result when comeFrom is 3.
	 */
	private int itemPosition = -1;
	
	private List<String> searchTypes = new ArrayList<String>();

	private boolean openCustomNaviPending = false;

	/**
	 * Numbered marker icons. addMarkers gives result i the icon at index i, so these ten entries
	 * line up with the page size of 10 set on every query.
	 */
	int dotResIds[]={R.drawable.dian1,R.drawable.dian2,R.drawable.dian3,R.drawable.dian4,R.drawable.dian5,
			R.drawable.dian6,R.drawable.dian7,R.drawable.dian8,R.drawable.dian9,R.drawable.dian10};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi_search_result);
		
		comeFrom=getIntent().getExtras().getInt("comeFrom", -1);
		itemPosition = getIntent().getIntExtra("POSITION",-1);
		searchMode = getIntent().getIntExtra(NOW_BOUND,1);

		// initViews must run first, because refreshPoiList draws into the map, adapter and footer
		// text that it creates. refreshPoiList then shows the result the previous screen already
		// fetched, without starting a new search.
		initViews(savedInstanceState);
		refreshPoiList();
	}

	LoadingDialog loadingDialog;
	/**
	 * The MapView gets onCreate with the saved state before getMap is called. aMap is fetched and
	 * its listeners set only once, while it is still null.
	 */
	private void initViews(Bundle savedInstanceState) {
		mSnTv.setVisibility(View.GONE);
		
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.title2)).setText(R.string.amap_serch_result);
		
		titleText=(TextView) findViewById(R.id.title3);
		titleText.setVisibility(View.GONE);
		
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mapView.getMap();
			setMapListeners();
		}
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
		listView=refreshListView.getRefreshableView();
		
		// The footer row is added as non-selectable. It is both the next-page button and the
		// widen-the-search button; its text, set by refreshPoiList and onPoiSearched, tells
		// loadNextPage which action to take.
		footerView = LayoutInflater.from(this).inflate(R.layout.view_next_page, null);
		listView.addFooterView(footerView, null,false);
		nextPageLayout = (RelativeLayout) footerView.findViewById(R.id.layout_next);
		nextPageText = (TextView) footerView.findViewById(R.id.tv_bound);
		
		poiAdapter=new PoiResultAdapter(this);
		listView.setAdapter(poiAdapter);
		
		lineTitle=findViewById(R.id.line_title);
		
		naviManager=AMapNavi.getInstance(this);
		
		nextPageLayout.setOnClickListener(this);
		// Pull-to-refresh reloads page 0 in the current mode without changing searchMode.
		// onPoiSearched ends the refresh animation.
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				if (!LocationHelper.isNetworkAvailable(NaviSearchResultActivity.this)) {
					AppUtils.showNoNetworkDialog(NaviSearchResultActivity.this);
				} else {
					if(searchMode==2) {//全城
						// City code order: the offline city's code first, then the located city
						// code when it is not empty, else the R.string.beijing resource.
						String cityCode="";
						if(BasicAmapActivity.offlineCity!=null){
							cityCode=BasicAmapActivity.offlineCity.getCode();
						}else if(JalraRioApp.location!=null&&!JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())){
							cityCode=JalraRioApp.location.getCityCode();
						} else {
							cityCode = getString(R.string.beijing);
						}
						poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", cityCode);
						poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
						
						InputWorldActivity.pageNum = 0;
						poiQuery.setPageNum(InputWorldActivity.pageNum);
						poiSearch = new PoiSearch(NaviSearchResultActivity.this, poiQuery);
						poiSearch.setOnPoiSearchListener(NaviSearchResultActivity.this);
						poiSearch.searchPOIAsyn();
					} else if(searchMode==3) {//全国
						// An empty city argument makes this a nationwide query with no bound.
						poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", "");
						poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
						
						InputWorldActivity.pageNum = 0;
						poiQuery.setPageNum(InputWorldActivity.pageNum);
						poiSearch = new PoiSearch(NaviSearchResultActivity.this, poiQuery);
						poiSearch.setOnPoiSearchListener(NaviSearchResultActivity.this);
						poiSearch.searchPOIAsyn();
					} else {
						// Nearby search: the city code falls back to "010" when the located code
						// is empty. The bound limits results to a 10000 radius around
						// BasicAmapActivity.latLonPoint.
						poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "",
								JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())?"010":JalraRioApp.location.getCityCode());
						poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
						
						InputWorldActivity.pageNum = 0;
						poiQuery.setPageNum(InputWorldActivity.pageNum);
						poiSearch = new PoiSearch(NaviSearchResultActivity.this, poiQuery);
						poiSearch.setBound(new PoiSearch.SearchBound(BasicAmapActivity.latLonPoint, 10000, false));
						poiSearch.setOnPoiSearchListener(NaviSearchResultActivity.this);
						poiSearch.searchPOIAsyn();
					}
				}
			}
		});
		
		slidingDrawer=(SlidingDrawer) findViewById(R.id.slidingdrawer);
		// Opening the drawer at start makes the result list visible without a drag.
		slidingDrawer.animateOpen();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The code treats row position 1 as the first result, so the adapter index is
				// position minus one.
				PoiItem item=poiAdapter.getResults().get(position-1);
				if(item!=null){
					// In place-picking modes the tap saves the place and finishes the screen
					// without planning a route.
					if(comeFrom==1
							|| comeFrom==2
							|| comeFrom==3){
						savePosition(comeFrom,item);
					}else{
						openCustomNaviPending = false;
						planRoute(item);
					}
				}
			}
		});
		tvKeyWord = (TextView)findViewById(R.id.tv_key_word);
		naviTopArrow = (ImageView)findViewById(R.id.iv_navi_top);
		
		// The arrow points down while the drawer is open and up while it is closed.
		slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				naviTopArrow.setImageResource(R.drawable.offlinearrow_down);
			}
		});
		slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				naviTopArrow.setImageResource(R.drawable.offlinearrow_up);
			}
		});
		poiAdapter.setClickListener(new PoiItemSelectListener() {
			@Override
			public void onPoiItemSelected(PoiItem item) {
				// Set before planRoute so that onCalculateRouteSuccess opens NaviCustomActivity
				// instead of NaviRouteActivity. It is cleared after a successful calculation or by a row tap.
				openCustomNaviPending = true;
				planRoute(item);
			}
		});
	}

	/**
	 * Starts a route to the POI. The outcome arrives later through the AMapNaviListener callbacks,
	 * which are registered only between onResume and onPause. With no network, only a dialog is
	 * shown and no state changes. For comeFrom other than 4, registering as naviCallback and
	 * starting location is what triggers the calculation: onLocationChanged builds the start point
	 * from the fix.
	 */
	private void planRoute(PoiItem item) {
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
		} else {
			// The dialog is closed by onCalculateRouteSuccess or onCalculateRouteFailure.
			showProgressDialog(getString(R.string.amap_planing_way));
			JalraRioApp.getInstance().setNaviCallback(NaviSearchResultActivity.this);
			if (JalraRioApp.getInstance().getLocationClient() != null) {
				JalraRioApp.getInstance().getLocationClient().startLocation();
			}
			// destName and destDistrict are kept in fields because onCalculateRouteSuccess and
			// saveRouteHistory read them after the asynchronous steps.
			destName = item.getTitle();
			destDistrict = item.getSnippet();
			NaviLatLng endPoint = new NaviLatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
			// Clearing first leaves exactly one end point, the chosen POI, for this calculation.
			endPoints.clear();
			endPoints.add(endPoint);
			// comeFrom 4 starts from the cached JalraRioApp.naviLatLng and calculates at once.
			// Location was still started above, so onLocationChanged can run its own calculation
			// when a fix comes in.
			if(comeFrom!=4) {
				//需要保存历史目的地
				saveHistoryDestination(item);
			} else {
				//起始点直接使用WiseLinkApp.naviLatLng
				startPoints.clear();
				startPoints.add(JalraRioApp.naviLatLng);
				naviManager.setDetectedMode(ReportTypeActivity.getDetectedMode(mContext));
				//算路
				naviManager.calculateDriveRoute(startPoints, endPoints, null, NaviPreferencesActivity.getDrivingMode(this));
			}
		}
	}

	/**
	 * 保存历史目的地
	 * @param item
	 */
	private void saveHistoryDestination(PoiItem item) {
		// Stores the POI as a LitePal history destination unless an equal row already exists. Name
		// and district come from destName and destDistrict, so planRoute sets those before calling
		// this.
		HistoryDestination historyDestination=new HistoryDestination();
		historyDestination.setdName(destName);
		historyDestination.setdDistrict(destDistrict);
		historyDestination.setdLatitude(item.getLatLonPoint().getLatitude());
		historyDestination.setdLongitude(item.getLatLonPoint().getLongitude());

		boolean exist=false;
		// Each stored row is loaded and compared with HistoryDestination.equals. The loop stops at
		// the first match, and nothing is saved when any row matches.
		List<HistoryDestination> hiList=DataSupport.findAll(HistoryDestination.class);
		for(HistoryDestination hi:hiList){
			if(historyDestination.equals(hi)){//存在
				exist=true;
				break;
			}
		}
		if(!exist){
			historyDestination.save();
		}
	}

	/**
	 * Builds a 70dp-wide popup that lists search scopes. Because it is focusable and touchable
	 * outside, a tap outside dismisses it.
	 */
	private void initPopupWindow() {
		popupWindow = new PopupWindow(getLayoutInflater().inflate(R.layout.view_navi_search_pop, null), 
				AppUtils.dpToPx(this, 70.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bv_trans));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		
		popupListView=(ListView) popupWindow.getContentView().findViewById(R.id.listView);
		searchTypeAdapter=new SearchTypeAdapter(this);
		popupListView.setAdapter(searchTypeAdapter);
		
		// The picked text is mapped back to a mode by comparing it with the same string resources.
		// If it matches none, searchMode stays as it was and searchPoi reruns the current mode.
		popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String typeString=searchTypeAdapter.getItems().get(position);
				titleText.setText(typeString);
				if(getString(R.string.ampa_nearby).equals(typeString)){
					searchMode=1;
				}else if(getString(R.string.all_city).equals(typeString)){
					searchMode=2;
				}else if(getString(R.string.offline_map_all).equals(typeString)){
					searchMode=3;
				}
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				searchPoi(searchMode);
			}
		});
	}
	
	/**
	 * Starts page 0 of a new search in the given mode and shows the searching dialog. The
	 * parameter shadows the field of the same name, and callers pass the field itself.
	 */
	private void searchPoi(int searchMode) {
		if (!LocationHelper.isNetworkAvailable(NaviSearchResultActivity.this)) {
			AppUtils.showNoNetworkDialog(NaviSearchResultActivity.this);
		} else {
			if(searchMode==1){
				//nearby
				poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "",
						JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())?"010":JalraRioApp.location.getCityCode());
			}else if(searchMode==2){
				//all city
				String cityCode="";
				if(BasicAmapActivity.offlineCity!=null){
					cityCode=BasicAmapActivity.offlineCity.getCode();
				}else if(JalraRioApp.location!=null
						&&!JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())){
					cityCode=JalraRioApp.location.getCityCode();
				}else{
					cityCode = getString(R.string.beijing);
				}
				poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", cityCode);
			} else if(searchMode == 3) {
				//全国（离线）
				poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", "");
			}
			poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
			
			// pageNum is shared with InputWorldActivity. Resetting it to 0 makes the last-page
			// checks in onPoiSearched compare against the first page.
			InputWorldActivity.pageNum = 0;
			poiQuery.setPageNum(InputWorldActivity.pageNum);
			poiSearch = new PoiSearch(NaviSearchResultActivity.this, poiQuery);
			//nearby设置查找范围
			if(searchMode==1){
				poiSearch.setBound(new PoiSearch.SearchBound(BasicAmapActivity.latLonPoint, 10000, false));
			}
			
			showProgressDialog(getString(R.string.searching));
			poiSearch.setOnPoiSearchListener(NaviSearchResultActivity.this);
			poiSearch.searchPOIAsyn();
		}
	}
	
	/**
	 * title3 opens the scope menu and layout_next runs the footer action. Other ids are left to
	 * BaseActivity through super.onClick.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title3:
			showSearchTypeMenu(v);
			break;
		case R.id.layout_next:
			loadNextPage();
			break;
		}
	}

	/**
	 * Lists the three scopes minus the current one. For example, searchMode 2 builds [nearby, all
	 * city, nationwide], and removing index 1 leaves [nearby, nationwide]. It needs popupWindow
	 * and searchTypeAdapter from initPopupWindow, and a second click while the popup shows closes
	 * it.
	 */
	private void showSearchTypeMenu(View v) {
		searchTypes.clear();
		searchTypes.add(getString(R.string.ampa_nearby));
		searchTypes.add(getString(R.string.all_city));
		searchTypes.add(getString(R.string.offline_map_all));
		//去掉原有对应的type
		if(searchMode==1){
			searchTypes.remove(0);
		}else if(searchMode==2){
			searchTypes.remove(1);
		}else if(searchMode==3){
			searchTypes.remove(2);
		}
		searchTypeAdapter.setItems(searchTypes);
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.showAsDropDown(v);
		}
	}

	/**
	 * The footer action depends on the current mode and the footer text. When the text offers a
	 * wider scope, which is set after the last page, it loads page 0 of that scope and switches
	 * searchMode: nearby to city, city to nationwide. Otherwise it fetches the next page of the
	 * same scope by incrementing pageNum. Example: a nearby search with pageCount 3, after showing
	 * page 2, displays the all-city text; a click then loads city page 0 and sets searchMode to 2.
	 */
	private void loadNextPage() {
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
		} else {
			if(searchMode==2){//全城
				if(getString(R.string.search_all_country).equals(nextPageText.getText().toString())){
					poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", "");
					poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
					
					InputWorldActivity.pageNum = 0;
					poiQuery.setPageNum(InputWorldActivity.pageNum);
					poiSearch = new PoiSearch(NaviSearchResultActivity.this, poiQuery);
					showProgressDialog(getString(R.string.searching));
					poiSearch.setOnPoiSearchListener(NaviSearchResultActivity.this);
					poiSearch.searchPOIAsyn();
					nextPageText.setText(getString(R.string.next_page));
					searchMode = 3;
				}else{
					String cityCode="";
					if(BasicAmapActivity.offlineCity!=null){
						cityCode=BasicAmapActivity.offlineCity.getCode();
					}else if(JalraRioApp.location!=null&&!JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())){
						cityCode=JalraRioApp.location.getCityCode();
					} else {
						cityCode = getString(R.string.beijing);
					}
					poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", cityCode);
					poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
					InputWorldActivity.pageNum ++;
					poiQuery.setPageNum(InputWorldActivity.pageNum);
					poiSearch = new PoiSearch(NaviSearchResultActivity.this, poiQuery);
					showProgressDialog(getString(R.string.searching));
					poiSearch.setOnPoiSearchListener(NaviSearchResultActivity.this);
					poiSearch.searchPOIAsyn();
					nextPageText.setText(getString(R.string.next_page));
				}
			} else if(searchMode==3) {//全国
				// onPoiSearched sets this text when a nationwide search returns no items. A click
				// then runs a bounded nearby search and sets searchMode back to 1.
				if(getString(R.string.ampa_nearby_search).equals(nextPageText.getText().toString())){
					poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "",
							JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())?"010":JalraRioApp.location.getCityCode());
					poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
					
					InputWorldActivity.pageNum ++;
					poiQuery.setPageNum(InputWorldActivity.pageNum);
					poiSearch = new PoiSearch(NaviSearchResultActivity.this, poiQuery);
					poiSearch.setBound(new PoiSearch.SearchBound(BasicAmapActivity.latLonPoint, 10000, false));
					showProgressDialog(getString(R.string.searching));
					poiSearch.setOnPoiSearchListener(NaviSearchResultActivity.this);
					poiSearch.searchPOIAsyn();
					searchMode = 1;
				}else{
					poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", "");
					poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
					InputWorldActivity.pageNum ++;
					poiQuery.setPageNum(InputWorldActivity.pageNum);
					poiSearch = new PoiSearch(NaviSearchResultActivity.this, poiQuery);
					showProgressDialog(getString(R.string.searching));
					poiSearch.setOnPoiSearchListener(NaviSearchResultActivity.this);
					poiSearch.searchPOIAsyn();
				}
			}else {//附近
				if(getString(R.string.search_all_city).equals(nextPageText.getText().toString())){
					String cityCode="";
					if(BasicAmapActivity.offlineCity!=null){
						cityCode=BasicAmapActivity.offlineCity.getCode();
					}else if(JalraRioApp.location!=null
							&&!JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())){
						cityCode=JalraRioApp.location.getCityCode();
					}else{
						cityCode = getString(R.string.beijing);
					}
					poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", cityCode);
					poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
					
					InputWorldActivity.pageNum = 0;
					poiQuery.setPageNum(InputWorldActivity.pageNum);
					poiSearch = new PoiSearch(NaviSearchResultActivity.this, poiQuery);
					showProgressDialog(getString(R.string.searching));
					poiSearch.setOnPoiSearchListener(NaviSearchResultActivity.this);
					poiSearch.searchPOIAsyn();
					
					nextPageText.setText(getString(R.string.next_page));
					searchMode = 2;
				}else{
					poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "",
							JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())?"010":JalraRioApp.location.getCityCode());
					poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
					
					InputWorldActivity.pageNum ++;
					poiQuery.setPageNum(InputWorldActivity.pageNum);
					poiSearch = new PoiSearch(NaviSearchResultActivity.this, poiQuery);
					poiSearch.setBound(new PoiSearch.SearchBound(BasicAmapActivity.latLonPoint, 10000, false));
					showProgressDialog(getString(R.string.searching));
					poiSearch.setOnPoiSearchListener(NaviSearchResultActivity.this);
					poiSearch.searchPOIAsyn();
				}
			}
		}
	}
	
	@Override
	protected void onSNChanged(String sn) {
	}
	
	private void setMapListeners() {
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		// Zoom position 0 sets where the map's zoom controls are placed.
		aMap.getUiSettings().setZoomPosition(0);
	}
	
	/**
	 * The navi listener is added here and removed in onPause, so route results reach this screen
	 * only while it is in front. The map style follows the night-navigation setting at each
	 * resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshTitle();
		
		if (null != mapView) {
			mapView.onResume();
		}
		naviManager.setAMapNaviListener(this);
		if(NaviSetingActivity.buildViewOptions(this).isNaviNight()) {
			aMap.setMapType(AMap.MAP_TYPE_NIGHT);
		} else {
			aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		}
	}

	/**
	 * The title names the current scope and tvKeyWord shows the shared keyword. It runs on resume
	 * and after each search, because loadNextPage can change searchMode.
	 */
	private void refreshTitle() {
		//刷新标题
		if(searchMode==1){
			titleText.setText(getString(R.string.ampa_nearby));
		}else if(searchMode==2){
			titleText.setText(getString(R.string.all_city));
		}else if(searchMode==3){
			titleText.setText(getString(R.string.offline_map_all));
		}else{
			titleText.setText("");
		}
		tvKeyWord.setText(getString(R.string.input_text)+":"+InputWorldActivity.keyword);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		naviManager.removeAMapNaviListener(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// MapView needs its own lifecycle calls. Forwarding the saved state lets it restore itself
		// in onCreate.
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != mapView) {
			mapView.onDestroy();
		}
	}
	
	/**
	 * All markers are added in one call. Passing true lets the map move so the added markers are
	 * in view.
	 */
	private void addMarkers(List<PoiItem> poiItems) {
		ArrayList<MarkerOptions> markerList=new ArrayList<MarkerOptions>();
		for(int i=0;i<poiItems.size();i++){
			PoiItem poiItem = poiItems.get(i);
			MarkerOptions options = new MarkerOptions()
					.position(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()))
					.icon(BitmapDescriptorFactory
							.fromResource(dotResIds[i]))
					.snippet(poiItem.getSnippet())
					.title(poiItem.getTitle());
			markerList.add(options);
		}
		aMap.addMarkers(markerList, true);
	}
	
	/**
	 * Draws the result fetched before this screen opened, with no network call. On the last page
	 * the footer offers the wider scope: pageCount 2 with pageNum 1 gives the all-city text in
	 * nearby mode and the all-country text in city mode. An empty or missing result hides the
	 * title line and offers the city search.
	 */
	private void refreshPoiList(){
		if(InputWorldActivity.poiResult != null){
			// Clearing first removes markers from any earlier result before the new ones are
			// drawn.
			aMap.clear();
			List<PoiItem> poiList=InputWorldActivity.poiResult.getPois();
			if(poiList!=null&&poiList.size()>0){
				addMarkers(poiList);
				if(InputWorldActivity.poiResult.getPageCount() - 1 == InputWorldActivity.pageNum && searchMode == 1){
					nextPageText.setText(getString(R.string.search_all_city));
				}else if(InputWorldActivity.poiResult.getPageCount() - 1 == InputWorldActivity.pageNum && searchMode == 2){
					nextPageText.setText(getString(R.string.search_all_country));
				}
				lineTitle.setVisibility(View.VISIBLE);
				poiAdapter.setResults(poiList);
			}else{
				lineTitle.setVisibility(View.GONE);
				poiAdapter.setResults((List<PoiItem>)null);
				nextPageText.setText(getString(R.string.search_all_city));
			}
		}else{
			nextPageText.setText(getString(R.string.search_all_city));
		}
	}
	
	@Override
	public boolean onMarkerClick(Marker arg0) {
 		// Shows the info window. Returning false leaves the map's default click handling in place
 		// as well.
 		arg0.showInfoWindow();
		return false;
	}

	@Override
	public View getInfoContents(Marker arg0) {
		// Returning null from both adapter methods makes the map fall back to its default info
		// window, which shows the marker title and snippet.
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		return null;
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
	}
	
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Detaches from this PoiSearch, then closes the dialog, refreshes the title and ends the
		// pull animation whatever the outcome.
		poiSearch.setOnPoiSearchListener(null);
		closeProgressDialog();
		refreshTitle();
		refreshListView.onRefreshComplete();
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				// The successful result replaces the shared InputWorldActivity.poiResult, so
				// refreshPoiList and the other search screens see the latest page.
				InputWorldActivity.poiResult = result;
				List<PoiItem> poiList = result.getPois();
				// The last-page test: pageCount 4 with pageNum 3 means no further page exists, so
				// the footer offers the next wider scope.
				if (InputWorldActivity.poiResult.getPageCount() - 1 == InputWorldActivity.pageNum && searchMode == 1){
					this.footerView.setVisibility(View.VISIBLE);
					nextPageText.setText(getString(R.string.search_all_city));
				}else if(InputWorldActivity.poiResult.getPageCount() - 1 == InputWorldActivity.pageNum && searchMode == 2){
					this.footerView.setVisibility(View.VISIBLE);
					nextPageText.setText(getString(R.string.search_all_country));
				}
				if (poiList != null && poiList.size() > 0) {
					lineTitle.setVisibility(View.VISIBLE);
					poiAdapter.setResults(poiList);
					aMap.clear();
					addMarkers(poiList);
				}
				else {
					// On an empty page, nearby and city modes keep the footer visible to offer a
					// wider scope. Nationwide mode hides the footer and sets its text to the
					// nearby-search prompt.
					poiAdapter.setResults((List<PoiItem>)null);
					if(searchMode == 1){
						this.footerView.setVisibility(View.VISIBLE);
						nextPageText.setText(getString(R.string.search_all_city));
					}else if(searchMode == 2){
						this.footerView.setVisibility(View.VISIBLE);
						nextPageText.setText(getString(R.string.search_all_country));
					}else{
						this.footerView.setVisibility(View.GONE);
						nextPageText.setText(getString(R.string.ampa_nearby_search));
					}
				}
			}
		} else if (rCode == 27) {
			ToastUtils.showToast(this, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.showToast(this, R.string.error_key);
		} else {
			ToastUtils.showToast(this, R.string.error_other);
		}
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
		closeProgressDialog();
	}

	@Override
	public void onCalculateRouteSuccess() {
		closeProgressDialog();
		if (openCustomNaviPending) {
			openCustomNaviPending = false;
			startActivity(new Intent(NaviSearchResultActivity.this, NaviCustomActivity.class));
		} else {
			// Opens NaviRouteActivity with the destination name and district. REORDER_TO_FRONT
			// brings an existing instance of that activity forward instead of stacking another.
			Intent intent = new Intent(NaviSearchResultActivity.this, NaviRouteActivity.class);
			intent.putExtra("AddressName", destName);
			intent.putExtra("AddressDistrict", destDistrict);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
	}

	@Override
	public void onStartNavi(int arg0) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviinfo) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {		
	}

	@Override
	public void onReCalculateRouteForYaw() {		
	}
	
	/**
	 * Saves the chosen POI and then finishes. With 1 it stores JSON under navi_home_position and
	 * with 2 under navi_company_position in the default shared preferences, each with an empty OK
	 * result. With 3 it returns the SavePosition and the caller's itemPosition in the result
	 * extras without writing preferences. With any other value it only finishes.
	 */
	private void savePosition(int comeFrom, PoiItem item) {
		SavePosition savePosition = new SavePosition();
		savePosition.setpName(item.getTitle());
		savePosition.setpDistrict(item.getSnippet());
		savePosition.setpLatitude(item.getLatLonPoint().getLatitude());
		savePosition.setpLongitude(item.getLatLonPoint().getLongitude());
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		if(comeFrom==1){
			String s = new Gson().toJson(savePosition);
			// commit writes to disk synchronously, so the value is stored before finish returns
			// control to the caller.
			sp.edit().putString("navi_home_position", s).commit();
			setResult(RESULT_OK, new Intent());
		}else if(comeFrom==2){
			String s = new Gson().toJson(savePosition);
			sp.edit().putString("navi_company_position", s).commit();
			setResult(RESULT_OK, new Intent());
		}else if(comeFrom==3){
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("POSITION", itemPosition);
			bundle.putSerializable("ADDRESS_NAME", savePosition);
			data.putExtras(bundle);
			setResult(RESULT_OK, data);
		}
		finish();
	}
	@Override
	protected void showProgressDialog(String... msgId) {
		// The dialog is created once and reused. Its title is the first argument or the default
		// loading text, and it is shown only if not already showing, so repeated calls just
		// retitle it.
		if (!isFinishing()&&loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setTitle((msgId!=null&&msgId.length>0)?msgId[0]:getString(R.string.work_hard_loading));
		loadingDialog.setCanceledOnTouchOutside(false);
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}

	@Override
	protected void closeProgressDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Stopping location and clearing the app callback keep later fixes from starting more
		// calculations.
		if(JalraRioApp.getInstance().getLocationClient() != null)
			JalraRioApp.getInstance().getLocationClient().stopLocation();			//停止定位
		JalraRioApp.getInstance().setNaviCallback(null);						//置空回调
		// Updates the shared location, search centre and cached start point, so later nearby
		// searches and comeFrom 4 starts use this fix.
		JalraRioApp.location = aMapLocation;
		BasicAmapActivity.latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
		JalraRioApp.naviLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
		startPoints.clear();
		startPoints.add(JalraRioApp.naviLatLng);
		
		naviManager.setDetectedMode(ReportTypeActivity.getDetectedMode(mContext));
		//算路
		naviManager.calculateDriveRoute(startPoints, endPoints, null, NaviPreferencesActivity.getDrivingMode(NaviSearchResultActivity.this));
		saveRouteHistory(startPoints,endPoints);
	}
	
	private void saveRouteHistory(ArrayList<NaviLatLng> start,ArrayList<NaviLatLng> end) {
		// Records only single-start, single-end routes through RouteHistoryStore. The start is
		// described by the current location's address and district, the end by destName and
		// destDistrict, stamped with the current time.
		if(start.size()!=1||end.size()!=1){
			return;
		}
		NaviLatLng s=start.get(0);
		NaviLatLng e=end.get(0);
		RouteHistory routeHistory = new RouteHistory();
		routeHistory.setStartPosition(JalraRioApp.location.getAddress());
		routeHistory.setpDistrictS(JalraRioApp.location.getDistrict());
		routeHistory.setpLatitudeS(s.getLatitude());
		routeHistory.setpLongitudeS(s.getLongitude());
		
		routeHistory.setEndPosition(destName);
		routeHistory.setpDistrictE(destDistrict);
		routeHistory.setpLatitudeE(e.getLatitude());
		routeHistory.setpLongitudeE(e.getLongitude());
		
		routeHistory.setTime(System.currentTimeMillis());
		
		// The md5 value is built from the start address followed by the destination name, each
		// skipped when empty. "A" and "B" give the digest of "AB"; an empty start gives the digest
		// of "B".
		String md5 = "";
		if (!JalraRioDataUtil.isEmptyString(routeHistory.getStartPosition())) {
			md5 += routeHistory.getStartPosition();
		}
		if (!JalraRioDataUtil.isEmptyString(routeHistory.getEndPosition())) {
			md5 += routeHistory.getEndPosition();
		}
		md5 = DigestUtils.computeDigest(md5);
		routeHistory.setMd5(md5);

		new RouteHistoryStore().save(routeHistory);
	}

	/**
	 * Callback the adapter calls with the chosen POI. Here it plans a route that opens
	 * NaviCustomActivity once calculation succeeds.
	 */
	public interface PoiItemSelectListener {
		public void onPoiItemSelected(PoiItem item);
	}
}
