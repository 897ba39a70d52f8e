/*
 * Shows a rescue order's details fetched from a server and lets the user call the contact, return
 * to the calling screen, or begin navigating to the listed address. onCreate builds the views and,
 * when an "ssid" extra is present, requests the record; onResult fills the text views and keeps
 * the contact phone for the call button. Tapping the address takes one location fix, stores it in
 * app-wide statics and runs a POI keyword search on the address text, whose results go to a
 * search-result screen through static fields of InputWorldActivity. A geocode result, if one
 * arrives, sets the single route end point, and a successful route calculation opens the route
 * screen.
 */
package com.jalrario;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.InputWorldActivity;
import com.telsano.navipoi.gaode.NaviPreferencesActivity;
import com.telsano.navipoi.gaode.NaviRouteActivity;
import com.telsano.navipoi.gaode.NaviSearchResultActivity;
import com.telsano.navipoi.gaode.ReportTypeActivity;
import com.telsano.navipoi.gaode.VoiceBroadcaster;
import com.jalrario.bean.QDRescuesData;
import com.jalrario.bean.QDRescuesDataInfo;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 救援单详情
 */
public class QDRescue extends BaseActivity implements View.OnClickListener, AMapLocationListener,
        AMapNaviListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, RequestManager.ResultCallback {


    /**
     * Tags every request this screen sends, so that cancelAll(TAG) on dialog dismissal and in
     * onDestroy reaches exactly those requests.
     */
    private static final String TAG = "QDRescue";
    private TextView titleView, nameView, addressView, contactView, phoneView, priceView, finishButton;
    private TextView callButton;
    private String ssid = "";
    private String contactPhone = "";// 联系人电话
    /**
     * Sent back as the "flag" extra together with the position, both on the finish button and on
     * Back.
     */
    private boolean resultFlag = true;
    private QDRescuesDataInfo rescuesInfo;
    /**
     * Read from the launching intent and echoed back as "mPosition", so the caller gets back the
     * value it passed in.
     */
    private int position = 0;
    /**
     * Dialog for the locate, search and route steps, kept apart from loadingDialog, whose
     * dismissal cancels the detail request.
     */
    LoadingDialog busyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdrescue);
        // Must run before initViews, because initViews may call requestRescueData, which shows
        // loadingDialog.
        initProgressDialog();

        TextView title = (TextView) findViewById(R.id.title1);
        title.setText(R.string.qd_jiuyuan);

        initViews();


        // Sets naviInstance, which onResume uses right after onCreate, so it has to stay in
        // onCreate.
        initLocation();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_text_con);
        ssid = getIntent().getStringExtra("ssid");
        position = getIntent().getIntExtra("position", 0);


        nameView = (TextView) findViewById(R.id.sj_name_con);
        addressView = (TextView) findViewById(R.id.sj_address_con);
        // setFlags replaces all paint flags, so anti-aliasing is turned back on in the next line
        // after the underline is set; the underline marks the address as tappable.
        addressView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        addressView.getPaint().setAntiAlias(true);
        addressView.setOnClickListener(this);
        contactView = (TextView) findViewById(R.id.lian_xi_ren);
        phoneView = (TextView) findViewById(R.id.lian_xi_phone);
        priceView = (TextView) findViewById(R.id.bao_jia);

        finishButton = (TextView)findViewById(R.id.btn_finish);
        callButton = (TextView) findViewById(R.id.btn_phone);
        finishButton.setOnClickListener(this);
        callButton.setOnClickListener(this);


        // The detail request is sent only when isEmptyString says the ssid is not empty; otherwise
        // the fields stay blank.
        if (!JalraRioDataUtil.isEmptyString(ssid)) {
            // mCurUser comes from BaseActivity and supplies the IDC parameter.
            requestRescueData(mCurUser.idc, ssid);
        }
    }

    /**
     * Shows a no-network dialog and returns without sending anything when offline; otherwise the
     * response reaches onResult through this activity as the callback.
     */
    public void requestRescueData(String idc, String ssid) {
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("IDC", idc);
        params.put("SSID", ssid);
        // The IDC and SSID parameters go in a GET request whose response is parsed into
        // QDRescuesData.
        RequestManager.getInstance(getApplicationContext()).get(AppConfig.getQdFaultsUrl(), QDRescuesData.class, TAG, params, this);
    }


    private LoadingDialog loadingDialog;

    private void initProgressDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setTitle(getString(R.string.track_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        // Whenever the dialog is dismissed, whether by the user or by onResult, every request
        // tagged TAG is cancelled.
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                RequestManager.getInstance(QDRescue.this).cancelAll(TAG);
            }
        });
    }

    @Override
    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String tag) {
        loadingDialog.dismiss();
        if (isSuccess) {
            if (result instanceof QDRescuesData) {
                QDRescuesData roadData = (QDRescuesData) result;
                if (roadData.getResult() == null || !roadData.getResult().equals("1")) {
                    ToastUtils.showToast(mContext, roadData.message);
                } else {
                    rescuesInfo = roadData.value;
                    // The two ideographic spaces indent the first line of the description text.
                    titleView.setText("　　" + rescuesInfo.getInfo());
                    nameView.setText(rescuesInfo.getIDSInfo().getFName());
                    addressView.setText(rescuesInfo.getIDSInfo().getFAddress());
                    contactView.setText(rescuesInfo.getIDSInfo().getContacts());
                    phoneView.setText(rescuesInfo.getIDSInfo().getContactPhone());
                    // The call button uses this value; until the response arrives it is "".
                    contactPhone = rescuesInfo.getIDSInfo().getContactPhone();
                    priceView.setText(rescuesInfo.getIDSInfo().getAmount());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sj_address_con:
                // Navigation is offered only when the device language is Chinese; any other
                // language gets a "not supported" toast.
                if (AppUtils.isChineseLanguage(mContext)) {
                    startLocating();
                } else {
                    ToastUtils.showToast(mContext, getString(R.string.not_support));
                }
                break;
            case R.id.btn_phone:
                PhoneUtils.callPhone(mContext, contactPhone);
                break;
            case R.id.btn_finish:
                // Result code 120 with position and flag, the same result Back returns.
                setResult(120, new Intent().putExtra("mPosition",position).putExtra("flag",resultFlag));
                finish();
                break;
        }

    }

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first, then the location client is stopped and released
        // and the navigation instance is destroyed.
        RequestManager.getInstance(getApplicationContext()).cancelAll(TAG);
        super.onDestroy();
        locationClient.stopLocation();
        locationClient.onDestroy();
        AMapNavi.getInstance(getApplicationContext()).destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like the finish button, so the caller receives the 120 result either
        // way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(120, new Intent().putExtra("mPosition",position).putExtra("flag",resultFlag));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is removed here and added again in onResume, so route callbacks reach this
        // activity only while it is in the foreground.
        naviInstance.removeAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviInstance.setAMapNaviListener(this);
    }

    private AMapLocationClientOption locationOption;
    private GeocodeSearch geocodeSearch;
    private AMapNavi naviInstance;
    private String destinationAddress;// 要去的目的地
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;

    /**
     * The 5000 ms interval matters little here, because onLocationChanged stops the client after
     * its first callback, so each address tap yields one fix.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(5000);
        locationClient.setLocationOption(locationOption);

        geocodeSearch = new GeocodeSearch(getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);

        naviInstance = AMapNavi.getInstance(getApplicationContext());
        VoiceBroadcaster voiceBroadcaster = VoiceBroadcaster.getInstance(getApplicationContext());
        voiceBroadcaster.initSynthesizer();
        // The voice broadcaster is registered as a navigation listener as well, alongside this
        // activity's registration in onResume.
        AMapNavi.getInstance(getApplicationContext()).setAMapNaviListener(voiceBroadcaster);
    }

    /**
     * The busy dialog shown here stays up until a location, search or route callback closes it.
     */
    private void startLocating() {
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        showProgressDialog(getString(R.string.searching));
        locationClient.startLocation();
    }

    @Override
    protected void showProgressDialog(String... message) {
        // busyDialog is created once and reused; its title is the first message argument or, if
        // none is given, the default loading text.
        if (!isFinishing()&&busyDialog==null) {
            busyDialog = new LoadingDialog(this);
        }
        busyDialog.setTitle(message!=null&&message.length>0?message[0]:getString(R.string.work_hard_loading));
        busyDialog.setCanceledOnTouchOutside(false);
        if(!busyDialog.isShowing()){
            busyDialog.show();
        }
    }
    @Override
    protected void closeProgressDialog() {
        if (busyDialog!=null) {
            busyDialog.dismiss();
        }
    }

    private ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    private ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    private AMapLocationClient locationClient = null;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means success; on success the client is stopped at once and the fix
        // is stored in JalraRioApp statics for the other navigation screens.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            locationClient.stopLocation();
            JalraRioApp.location = aMapLocation;
            JalraRioApp.naviLatLng = new NaviLatLng(aMapLocation.getLatitude(),
                    aMapLocation.getLongitude());
            // The search keyword is the address shown on screen, so if the detail response has not
            // filled it yet, the user is asked to search instead.
            InputWorldActivity.keyword = addressView.getText().toString();
            if (TextUtils.isEmpty(InputWorldActivity.keyword)) {
                closeProgressDialog();
                ToastUtils.showToast(
                        this,
                        R.string.ampa_please_search_poi);
            } else {
                // The code stays empty when no record is loaded; when the record has an empty
                // city, "010" is used instead.
                String cityCode = "";
                if (rescuesInfo != null && rescuesInfo.getIDSInfo() != null) {
                    cityCode = JalraRioDataUtil.isEmptyString(rescuesInfo.getIDSInfo().getCity()) ? "010" : rescuesInfo.getIDSInfo().getCity();
                }

                poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", cityCode);// 第一个参数表示查询关键字，第二个参数表示查询的类型，第三个参数表示城市代码。
                // Up to 10 results per page. The shared page number is reset to 0 so the results
                // screen starts at the first page.
                poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
                InputWorldActivity.pageNum = 0;
                poiQuery.setPageNum(InputWorldActivity.pageNum);// 设置查询页码
                poiSearch = new PoiSearch(this, poiQuery);
                // Passed on as the NOW_BOUND extra when the results screen opens.
                nowBound = 2;
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }

        } else {
            // A null fix or a non-zero error code also stops the client, so a failed tap does not
            // keep locating every 5000 ms.
            locationClient.stopLocation();
            closeProgressDialog();
            ToastUtils.showToast(this,
                    getString(R.string.ampa_location_fail_message));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // A code of 0 counts as success, and only the first geocoded address is used; any other
        // outcome just closes the busy dialog.
        if (rCode == 0) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                destinationAddress = address.getFormatAddress();
                // The list is cleared first so the route always has exactly one destination;
                // startPoints is passed as it stands.
                endPoints.clear();
                endPoints.add(new NaviLatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));
                naviInstance.setDetectedMode(ReportTypeActivity.getDetectedMode(mContext));
                naviInstance.calculateDriveRoute(startPoints, endPoints, null, NaviPreferencesActivity.getDrivingMode(this));
            } else {
                closeProgressDialog();
            }
        } else {
            closeProgressDialog();
        }

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int arg0) {

    }

    @Override
    public void onCalculateRouteFailure(int arg0) {

    }

    /**
     * Opens the route screen with the on-screen address as the name and the geocoded formatted
     * address as the district. REORDER_TO_FRONT brings an existing route screen forward instead of
     * stacking a new one.
     */
    @Override
    public void onCalculateRouteSuccess() {
        closeProgressDialog();
        Intent intent = new Intent(QDRescue.this, NaviRouteActivity.class);
        intent.putExtra("AddressName", addressView.getText().toString());
        intent.putExtra("AddressDistrict", destinationAddress);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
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
    public void onLocationChange(AMapNaviLocation arg0) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo arg0) {

    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo arg0) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onStartNavi(int arg0) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

    }

    /**
     * Set to 2 just before each POI search and forwarded to the results screen.
     */
    private int nowBound = 0;

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results whose query is not the current poiQuery are dropped, because each
                // location fix replaces poiQuery with a new query.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    // The results screen reads these results from this static field, not from the
                    // intent.
                    InputWorldActivity.poiResult = result;
                    List poiItems = InputWorldActivity.poiResult
                            .getPois();// 取得第一页的poiitem数据，页数从数字0开始

                    if (poiItems != null && poiItems.size() > 0) {
                        Intent goToNaviSearchResult = new Intent(
                                this,
                                NaviSearchResultActivity.class);
                        Bundle bundle = new Bundle();
                        // The results screen gets comeFrom 4, POSITION -1 and the current
                        // nowBound, and is started with request code 0.
                        bundle.putInt("comeFrom",
                                4);
                        bundle.putInt(
                                "POSITION",
                                -1);
                        bundle.putInt("NOW_BOUND", nowBound);
                        goToNaviSearchResult.putExtras(bundle);
                        closeProgressDialog();
                        startActivityForResult(goToNaviSearchResult,
                                0);
                    } else {
                        // A search that matched nothing shows a "not found" toast and closes the
                        // dialog without leaving the screen.
                        ToastUtils.showToast(this,getString(R.string.mei_zhao_dao));
                        closeProgressDialog();
                    }
                } else {
                    closeProgressDialog();
                }

            } else {
                closeProgressDialog();
            }
        } else {
            closeProgressDialog();
        }
    }
}
