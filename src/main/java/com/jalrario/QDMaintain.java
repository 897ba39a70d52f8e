/*
 * Shows one maintenance record chosen by the "ssid" extra and lets the user call the contact, go
 * back, or navigate to the shop address. onCreate builds the views and sends a GET request. Its
 * QDMaintainData reply comes back in onResult, which fills the text fields and keeps the record
 * and contact phone for later clicks. Tapping the address starts a single location fix;
 * onLocationChanged then runs a POI search on the address text, and onPoiSearched opens the search
 * result screen. A geocode reply leads to route calculation, and success opens the route screen.
 * The finish button and the back key both return result code 120 with the list position and a
 * flag.
 */
package com.jalrario;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.amap.api.services.core.PoiItem;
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
import com.jalrario.bean.QDMaintainData;
import com.jalrario.bean.QDMaintainDataInfo;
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

public class QDMaintain extends BaseActivity implements View.OnClickListener,
        AMapLocationListener,AMapNaviListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, RequestManager.ResultCallback {
    private static final String TAG = "QDMaintain";

    private String phone = "";
    /**
     * Never changed in this class, so the "flag" extra sent back is always true.
     */
    private boolean resultFlag = true;
    /**
     * Read from the "position" extra, defaulting to 0, and echoed back to the caller as
     * "mPosition".
     */
    private int position=0;
    private String address;
    /**
     * Passed unchanged as the start list to calculateDriveRoute.
     */
    private ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    /**
     * Holds at most one point, the first geocode match; it is cleared before each add.
     */
    private ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    private AMapLocationClientOption locationOption;
    private AMapLocationClient locationClient = null;
    private GeocodeSearch geocodeSearch;
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    private AMapNavi navi;
    /**
     * Set to 2 just before the POI search and handed to the result screen as "NOW_BOUND".
     */
    private int nowBound = 0;
    private TextView contentText;
    private TextView projectText;
    private TextView priceText;
    private TextView shopNameText;
    private TextView shopAddressText;
    private TextView contactNameText;
    private TextView contactPhoneText;
    private TextView quoteText;
    private TextView titleText;
    private TextView byText;
    @Bind(R.id.mile_line)
    View mileLine;
    private TextView finishButton;
    private TextView phoneButton;
    /**
     * Null until a successful response arrives; onLocationChanged checks it before reading the
     * city.
     */
    private QDMaintainDataInfo dataInfo;
    /**
     * Used for the navigation steps and created lazily by showProgressDialog, apart from
     * loadingDialog, which covers the data request.
     */
    LoadingDialog progressDialog;
    private LoadingDialog loadingDialog;
    @Bind(R.id.layout_xiangmu)
    LinearLayout xiangMuLayout;
    private String ssid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdmaintain);
        // Must run before initViews, because initViews may call loadData, which shows this dialog.
        initLoadingDialog();
        TextView tv = (TextView) findViewById(R.id.title1);
        tv.setText(R.string.qd_baoyang);
        initViews();
        initLocation();
    }

    private void initViews() {
        // Both extras are read before loadData, which sends ssid as the SSID parameter.
        ssid=getIntent().getStringExtra("ssid");
        position=getIntent().getIntExtra("position",0);
        contentText=(TextView)findViewById(R.id.context_mian);
        projectText = (TextView)findViewById(R.id.main_xiangmu);
        priceText = (TextView)findViewById(R.id.price);
        shopNameText=(TextView)findViewById(R.id.sj_name_con);
        shopAddressText=(TextView)findViewById(R.id.sj_address_con);
        // The underline marks the address as tappable; its click starts navigation.
        shopAddressText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        shopAddressText.getPaint().setAntiAlias(true);
        shopAddressText.setOnClickListener(this);
        contactNameText= (TextView)findViewById(R.id.lian_xi_ren);
        contactPhoneText= (TextView)findViewById(R.id.lian_xi_phone);
        quoteText=(TextView)findViewById(R.id.bao_jia);
        titleText=(TextView)findViewById(R.id.title_text);
        byText=(TextView)findViewById(R.id.by_text);
        finishButton= (TextView)findViewById(R.id.btn_finish);
        phoneButton= (TextView)findViewById(R.id.btn_phone);
        finishButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        // No request is made for an empty ssid, so the fields keep their layout defaults.
        if(!JalraRioDataUtil.isEmptyString(ssid)){
            loadData(mCurUser.idc,ssid);
        }
    }
    public void refreshData2() {
    };
    private void initLoadingDialog(){
        loadingDialog=new LoadingDialog(this);
        loadingDialog.setTitle(getString(R.string.track_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        // Dismissing the dialog cancels every request tagged "QDMaintain", the tag loadData uses,
        // so closing it abandons a pending fetch. onResult's own dismiss runs after the reply has
        // arrived.
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                RequestManager mRequestManager = RequestManager.getInstance(QDMaintain.this);
                mRequestManager.cancelAll("QDMaintain");
            }
        });
    }
    /**
     * With no network it only shows the no-network dialog. Otherwise it sends a GET with IDC and
     * SSID, parsed as QDMaintainData under the tag "QDMaintain", and the reply is delivered to
     * onResult.
     */
    public void loadData(String idc, String ssid) {
        if (!LocationHelper.isNetworkAvailable(
                getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            loadingDialog.show();
            // 创建构造请求参数的Map<String, String>对象
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("IDC", idc);
            params.put("SSID", ssid);

            RequestManager mRequestManager = RequestManager.getInstance(
                    getApplicationContext());
            mRequestManager.get(AppConfig.getQdFaultsUrl(),
                   QDMaintainData.class, "QDMaintain", params, this);
        }
    }

    @Override
    public <T> void onResult(boolean isSuccess, T result,
                                 VolleyError error, String msg) {
        // Dismissed first so the dialog closes whatever the outcome. A failed request or a result
        // of another type produces no message.
        loadingDialog.dismiss();
        if (isSuccess) {
            if (result instanceof QDMaintainData) {
                QDMaintainData data = (QDMaintainData) result;
                // Only a result of "1" fills the screen; null or any other value shows the server
                // message instead.
                if (data.getResult() != null && data.getResult().equals("1")){
                   dataInfo = data.value;
                    titleText.setVisibility(View.VISIBLE);
                    mileLine.setVisibility(View.VISIBLE);
                    shopNameText.setText(dataInfo.getIDSInfo().getFName());
                    shopAddressText.setText(dataInfo.getIDSInfo().getFAddress());
                    contactNameText.setText(dataInfo.getIDSInfo().getContacts());
                    contactPhoneText.setText(dataInfo.getIDSInfo().getContactPhone());
                    // Kept for the call button; it stays "" until a successful reply.
                    phone = dataInfo.getIDSInfo().getContactPhone();
                    quoteText.setText(dataInfo.getIDSInfo().getAmount());
                   // IsSolution "0" shows the care time and hides the project layout. Any other
                   // value, null included, shows the mileage. For example, CareMileage "5000"
                   // becomes the qd_mileage text, then 5000, then the qd_km text.
                   if ("0".equals(dataInfo.getInfo().getIsSolution())){
                         titleText.setText(getResources().getString(R.string.qd_carcalendar_maintain_time) +dataInfo.getInfo().getCareTime());
                        xiangMuLayout.setVisibility(View.GONE);
                   }else {
                       titleText.setText(getResources().getString(R.string.qd_mileage)+dataInfo.getInfo().getCareMileage()+getResources().getString(R.string.qd_km));
                       xiangMuLayout.setVisibility(View.VISIBLE);
                   }
                    contentText.setText(dataInfo.getInfo().getSchemeContent());
                    projectText.setText(dataInfo.getInfo().getSchemeItme());
                }else {
                    ToastUtils.showToast(mContext,data.message);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.btn_finish:
               // Same result the back key sends, so the caller gets the position and flag either
               // way.
               setResult(120,new Intent()
                       .putExtra("mPosition",position)
                       .putExtra("flag",resultFlag));
                finish();
                break;
            case R.id.btn_phone:
                PhoneUtils.callPhone(mContext,phone);
                break;
            case R.id.sj_address_con:
                // Navigation is offered only when the app language is Chinese; otherwise it shows
                // a toast and returns without starting location.
                if (!AppUtils.isChineseLanguage(mContext)) {
                    ToastUtils.showToast(mContext, getString(R.string.not_support));
                    return;
                }
                startNavigation();
                break;
            default:
                break;
        }
    }

    /*
     * 键盘事件处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the screen with the same code-120 result as the finish button, and returning
        // true consumes the key. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(120,new Intent().putExtra("mPosition",position).putExtra("flag",resultFlag)); // 按下的如果是BACK
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSNChanged(final String newSN) {

    }
    @Override
    protected void onDestroy() {
        // Cancels pending "QDMaintain" requests so no reply reaches the destroyed screen. It then
        // stops location and destroys the shared AMapNavi instance.
        RequestManager mRequestManager = RequestManager.getInstance(getApplicationContext());
        mRequestManager.cancelAll("QDMaintain");
        super.onDestroy();
        locationClient.stopLocation();
        locationClient.onDestroy();
        AMapNavi.getInstance(getApplicationContext()).destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed here and re-added in onResume, so this activity gets no route callbacks while
        // paused.
        navi.removeAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navi.setAMapNaviListener(this);
    }
    /**
     * for navigation
     */
    private void initLocation() {
        // High-accuracy mode with a 5000 ms interval, but onLocationChanged stops the client after
        // the first successful fix. Each startNavigation therefore yields one fix.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(5000);
        locationClient.setLocationOption(locationOption);

        geocodeSearch = new GeocodeSearch(this.getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);

        navi = AMapNavi.getInstance(this.getApplicationContext());
        VoiceBroadcaster voiceBroadcaster = VoiceBroadcaster.getInstance(this);
        voiceBroadcaster.initSynthesizer();
        // The voice broadcaster is registered as a navigation listener alongside this activity,
        // which adds itself in onResume.
        AMapNavi.getInstance(this).setAMapNaviListener(voiceBroadcaster);
    }

    /**
     * Only starts the chain: the progress dialog opens here and stays open until a later callback
     * or error closes it.
     */
    private void startNavigation() {
        if (!LocationHelper.isNetworkAvailable(
                getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            showProgressDialog(getString(R.string.amap_planing_way));
            locationClient.startLocation();
        }
    }
    @Override
    protected void showProgressDialog(String... msg) {
        // One dialog is reused across calls. Repeated calls only change the title, to the first
        // message or the default loading text, and it is shown only if hidden.
        if (!isFinishing() && progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.setTitle(msg != null && msg.length > 0 ? msg[0] : getString(R.string.work_hard_loading));
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            int errorCode = amapLocation.getErrorCode();
            // Error code 0 is a successful fix; any other code stops location, closes the dialog
            // and shows the failure toast.
            if (errorCode == 0) {
                locationClient.stopLocation();
                // The fix is stored in JalraRioApp's static fields, where other screens can read
                // it.
                JalraRioApp.location = amapLocation;
                JalraRioApp.naviLatLng = new NaviLatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                InputWorldActivity.keyword = shopAddressText.getText().toString();
                // An empty address text ends the flow with a prompt to search instead of an empty
                // POI query.
                if (TextUtils.isEmpty(InputWorldActivity.keyword)) {
                    closeProgressDialog();
                    ToastUtils.showToast(this, R.string.ampa_please_search_poi);
                } else {
                    // cityCode stays "" when no record or shop info is loaded; "010" is used only
                    // when shop info exists but its city is empty.
                    String cityCode = "";
                    if (null != dataInfo && null != dataInfo.getIDSInfo()) {
                        cityCode = dataInfo.getIDSInfo().getCity();
                        if (JalraRioDataUtil.isEmptyString(cityCode)) {
                            cityCode = "010";
                        }
                    }
                    poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", cityCode);
                    // Page size 10 starting at page 0; the shared pageNum is reset so the result
                    // screen starts from the first page.
                    poiQuery.setPageSize(10);
                    InputWorldActivity.pageNum = 0;
                    poiQuery.setPageNum(InputWorldActivity.pageNum);

                    poiSearch = new PoiSearch(this, poiQuery);
                    nowBound = 2;
                    poiSearch.setOnPoiSearchListener(this);
                    poiSearch.searchPOIAsyn();
                }
            } else {
                locationClient.stopLocation();
                closeProgressDialog();
                ToastUtils.showToast(this, getString(R.string.ampa_location_fail_message));
            }
        } else {
            closeProgressDialog();
            ToastUtils.showToast(this, getString(R.string.ampa_location_fail_message));

        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // rCode 0 with a non-empty list uses the first match; every other case just closes the
        // progress dialog.
        if (rCode == 0) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                // The formatted address is later passed to the route screen as "AddressDistrict".
                this.address = address.getFormatAddress();
                endPoints.clear();
                endPoints.add(new NaviLatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));
                this.navi.setDetectedMode(ReportTypeActivity.getDetectedMode(mContext));
                // The detection mode and driving mode come from the saved navigation preferences;
                // the outcome arrives in onCalculateRouteSuccess or onCalculateRouteFailure.
                this.navi.calculateDriveRoute(startPoints, endPoints, null, NaviPreferencesActivity.getDrivingMode(this));
            } else {
                closeProgressDialog();
            }
        } else {
            closeProgressDialog();
        }

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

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

    @Override
    public void onCalculateRouteSuccess() {
        // Closes the dialog opened in startNavigation, then opens the route screen with the tapped
        // address text and the geocoded address. REORDER_TO_FRONT brings an existing instance
        // forward rather than stacking a new one.
        closeProgressDialog();
        Intent intent = new Intent(this, NaviRouteActivity.class);
        intent.putExtra("AddressName", shopAddressText.getText().toString());
        intent.putExtra("AddressDistrict", address);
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
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Every branch that does not open the result screen closes the progress dialog, so it
        // never stays open after a reply.
        if (rCode == 0) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // A reply whose query differs from the latest poiQuery is discarded.
                if (poiResult.getQuery().equals(poiQuery)) {// 是否是同一条
                    // Stored in InputWorldActivity's static field, where NaviSearchResultActivity
                    // picks up the results.
                    InputWorldActivity.poiResult = poiResult;
                    // 取得第一页的poiitem数据，页数从数字0开始
                    List<PoiItem> poiItems = InputWorldActivity.poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        Intent intent = new Intent(QDMaintain.this, NaviSearchResultActivity.class);
                        Bundle bundle = new Bundle();
                        // The result screen receives comeFrom 4, POSITION -1 and the current
                        // nowBound, and is started for a result with request code 0.
                        bundle.putInt("comeFrom", 4);
                        bundle.putInt("POSITION", -1);
                        bundle.putInt("NOW_BOUND", nowBound);
                        intent.putExtras(bundle);
                        closeProgressDialog();
                        startActivityForResult(intent, 0);
                    } else {
                        ToastUtils.showToast(this, getString(R.string.mei_zhao_dao));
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
