/*
 * Looks up a vehicle by typed text and shows its last reported position on a Baidu map. The search
 * button sends the text to a search endpoint, and onResult receives a CarSearch list of matches. A
 * single match, or the match the user picks from the WDialog list, is sent again as a SearchList
 * to a last-location endpoint. Its Poi reply places a marker and an info window at the car. Both
 * requests carry TAG, so closing the loading dialog or destroying the activity cancels them, and
 * buildParams reuses one shared parameter map for every request.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.caralerm.LatLngPoint;
import com.jalrario.bean.caralerm.Poi;
import com.jalrario.bean.carlocation.CarSearch;
import com.jalrario.bean.carlocation.SearchList;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarLocationActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        RequestManager.ResultCallback, LoadingDialog.DismissListener {

    private static final String TAG = "CarLocationActivity";
    private EditText inputEditText;
    private Button searchButton;
    private String searchStringType = "1";
    private String poiSearchType = "2";
    /**
     * Backs the choice dialog and is replaced by each search reply's list; onItemClick indexes
     * into it, so it must be the list the adapter currently shows.
     */
    private List<SearchList> listCate = new ArrayList<>();
    private BaseListAdapter<SearchList> adapter;
    private WDialog chooseDialog;
    private LoadingDialog loadingDialog;

    private MapView mapView;
    private BaiduMap mBaiduMap;
    private MapStatusUpdate msuZoom;
    private View viewCache;
    private TextView tvTime;
    private TextView tvAddressDetail;
    private InfoWindow mInfoWindow;
    private BitmapDescriptor bdGround;
    /**
     * Position of the car from the latest Poi reply; it is set before showInfoWindow, which
     * anchors both the info window and the marker here.
     */
    private LatLng dtCar;

    /**
     * Reused by buildParams for every request: it is cleared and refilled each time, so every
     * returned map is this same instance.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Applied once in initMap; later recentring with newLatLng changes only the centre, so this
     * zoom stays.
     */
    private float zoomLevel = 16.0f;
    private ListView resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_location);
        // initMap runs first because onClick and onDestroy use mBaiduMap, and initPopView creates
        // the view that showPoiLocation later fills.
        initMap();
        initSearchViews();
        initPopView();
        initResultList();
        // Only warns here; search checks the network again before sending anything.
        checkNetwork();
    }

    private void checkNetwork() {
        if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
        }
    }

    private void initResultList() {
        chooseDialog = new WDialog(this);
        chooseDialog.setTitleText(getString(R.string.please_choice));

        // The list view lives inside the dialog, so results are visible only while chooseDialog is
        // shown.
        resultList = chooseDialog.showListView();
        adapter = new BaseListAdapter<SearchList>(this, listCate, R.layout.item_car_location) {
            @Override
            public void convert(ViewHolder helper, SearchList item, int position) {
                helper.setText(R.id.tv_name, item.getValue());
            }
        };
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
    }

    private void initSearchViews() {
        inputEditText = (EditText) findViewById(R.id.et_name);
        searchButton = (Button) findViewById(R.id.btn_search);
        // Clicks reach this activity's onClick override, which also passes them to the inherited
        // handler.
        searchButton.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.title1);
        tvTitle.setText(getString(R.string.car_position));
    }

    private void initPopView() {
        // Inflated once and reused for every info window; showPoiLocation rewrites its two text
        // views before each display.
        viewCache = View.inflate(CarLocationActivity.this, R.layout.pop, null);
        tvTime = (TextView) viewCache.findViewById(R.id.tv1);
        tvAddressDetail = (TextView) viewCache.findViewById(R.id.tv3);
    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.bmapsView);
        mBaiduMap = mapView.getMap();
        msuZoom = MapStatusUpdateFactory.zoomTo(zoomLevel);
        mBaiduMap.setMapStatus(msuZoom);
    }

    /**
     * Uses bdGround as the icon, so loadMarkerIcon must set it first; afterwards the map is
     * recentred on the car.
     */
    private void addCarMarker(){
        //创建marker的显示图标
        MarkerOptions ooA = new MarkerOptions().position(dtCar).icon(bdGround);
        //在地图上添加marker
        mBaiduMap.addOverlay(ooA);

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(dtCar);
        mBaiduMap.setMapStatus(u);
    }

    private void showInfoWindow() {
        mInfoWindow = new InfoWindow(viewCache, dtCar, 0);
        mBaiduMap.showInfoWindow(mInfoWindow);
        // The marker icon is loaded and the marker added only after the window is shown, and each
        // call loads a new descriptor into bdGround.
        loadMarkerIcon();
    }

    private void loadMarkerIcon() {
        bdGround = BitmapDescriptorFactory.fromResource(R.drawable.da_marker_red);
        addCarMarker();
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    protected void onResume() {
        // Baidu's MapView must receive the activity's resume and pause calls to drive its
        // rendering.
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Overlays and the info window are removed before the map view is destroyed. Requests
        // tagged TAG are then cancelled so no reply reaches the torn-down views, and the marker
        // bitmap is recycled.
        mBaiduMap.hideInfoWindow();
        mBaiduMap.clear();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        RequestManager.getInstance(this).cancelAll(TAG);

        recycleMarkerIcon();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
    }

    private void recycleMarkerIcon() {
        if (bdGround != null) {
            // Frees the bitmap held by the descriptor; setting the field to null makes a second
            // call do nothing.
            bdGround.recycle();
            bdGround = null;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_search:
                // The old marker and window are cleared on every tap, even when the input is empty
                // and no search is sent.
                mBaiduMap.hideInfoWindow();
                mBaiduMap.clear();
                String searchString = inputEditText.getText().toString().trim();
                // The input is trimmed first, so text made only of spaces counts as empty.
                if (JalraRioDataUtil.isEmptyString(searchString)) {
                    ToastUtils.showToast(this, getString(R.string.input_car_number_or_name));
                } else {
                    search(searchString);
                }
                break;
        }
    }

    /**
     * Accepts either a String typed by the user or a SearchList picked from the results. The
     * argument's type chooses both the endpoint and the response class, and onResult uses that
     * class to route the reply.
     */
    private void search(Object searchObj) {
        if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
        } else if (softInfo == null) {
            ToastUtils.showToast(this, R.string.nologin);
        } else {
            // The dialog is created once and reused; its dismiss listener cancels this request.
            loadingDialog = getLoadingDialog();
            loadingDialog.show();
            if (searchObj instanceof String) {
                HashMap<String,String> stringParams = buildParams(searchObj);
                RequestManager.getInstance(this).get(AppConfig.getSearchContextUrl(),
                        CarSearch.class, TAG, stringParams, this);
            } else if (searchObj instanceof SearchList) {
                HashMap<String,String> poiParams = buildParams(searchObj);
                RequestManager.getInstance(this).get(AppConfig.getLastLocationUrl(),
                        Poi.class, TAG, poiParams,this);
            }
        }
    }

    /**
     * For typed text, idsid is the user ID and where is the text. For a picked result, the map
     * holds the account, the password, the IDSID (an empty string when null), the result's id as
     * where and its key as type.
     */
    private HashMap<String, String> buildParams(Object searchObj) {
        map.clear();
        if (searchObj instanceof String) {
            map.put(String.valueOf("idsid"), softInfo.UserID);
            map.put(String.valueOf("where"), String.valueOf(searchObj));
        } else if (searchObj instanceof SearchList) {
            SearchList list = (SearchList) searchObj;
            map.put("userAccount", softInfo.UserAccount);
            map.put("userPwd", softInfo.Pwd);
            map.put("idsid", softInfo.IDSID == null ? "" : softInfo.IDSID);
            map.put("where", list.getId());
            map.put("type", list.getKey());
        }
        return map;
    }

    private LoadingDialog getLoadingDialog() {
        // Created lazily, so the dismiss listener is registered once for the single dialog
        // instance.
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setDismissListener(this);
        }
        return loadingDialog;
    }

    @Override
    public void onDismiss() {
        RequestManager.getInstance(this).cancelAll(TAG);
    }

    @Override
    public <T> void onResult(boolean isSuccess, T response, VolleyError error, String tag) {
        // The dialog is closed for every reply; a failed request or a null response shows nothing
        // further.
        loadingDialog.dismiss();
        if (isSuccess) {
            if (response != null) {
                if(response instanceof CarSearch) {
                    CarSearch data = (CarSearch) response;
                    // Only a result of "1" counts as success; any other value shows the server's
                    // message instead.
                    if ("1".equals(data.getResult())) {
                        handleSearchResult(data);
                    } else {
                        ToastUtils.showToast(this, data.getMessage());
                    }
                } else if(response instanceof Poi) {
                    Poi data = (Poi) response;
                    if ("1".equals(data.getResult())) {
                        showPoiLocation(data);
                    } else {
                        ToastUtils.showToast(this, data.getMessage());
                    }
                }
            }
        }
    }

    private void showPoiLocation(Poi response) {
        // Nothing is drawn unless the address, the time, the latitude and the longitude are all
        // present and non-empty. The coordinates arrive as strings, so lat "31.2" and lng "121.5"
        // become LatLng(31.2, 121.5).
        if (response.getValue() != null && response.getValue().getResult() != null) {
            LatLngPoint latLng = response.getValue().getResult().getLocation();
            String address = response.getValue().getResult().getFormatted_address();
            String dateTime = response.getValue().getDt();
            if (!JalraRioDataUtil.isEmptyString(address) && !JalraRioDataUtil.isEmptyString(dateTime) && latLng != null &&
                    !JalraRioDataUtil.isEmptyString(latLng.getLat()) && !JalraRioDataUtil.isEmptyString(latLng.getLng())) {
                dtCar = new LatLng(Double.parseDouble(latLng.getLat()), Double.parseDouble(latLng.getLng()));
                tvTime.setText(getString(R.string.alerm_location_time) + dateTime);
                tvAddressDetail.setText(getString(R.string.alerm_location_address) + address);
                // Called after both text views are filled, because the window displays viewCache
                // as it is at this point.
                showInfoWindow();
            }
        }
    }

    private void handleSearchResult(CarSearch result) {
        showResultList(result);
    }

    private void showResultList(CarSearch data) {
        listCate.clear();
        // The reply's list replaces listCate outright; the adapter receives it only in the
        // multi-result branch, just before the dialog opens.
        listCate = data.getValue();

        // One match skips the dialog: its location is requested at once and its name is copied
        // into the input. Zero matches show a toast, and two or more fill the dialog list.
        if (listCate.size() == 1) {
            searchFromItem(listCate.get(0));
            inputEditText.setText(listCate.get(0).getValue());
        } else if (listCate.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.no_result));
        } else {
            adapter.setItems(listCate);
            adapter.notifyDataSetChanged();
            chooseDialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes listCate, which is the adapter's list while the dialog is open.
        SearchList item = listCate.get(position);
        inputEditText.setText(item.getValue());
        searchFromItem(item);
        chooseDialog.dismiss();
    }

    private void searchFromItem(SearchList item) {
        search(item);
    }
}
