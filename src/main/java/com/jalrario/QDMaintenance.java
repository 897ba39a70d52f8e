/*
 * Shows the maintenance plan for one entry and lets the user phone its contact or navigate to its
 * address. The caller passes an ssid and a position. The ssid and the user's IDC drive a Volley
 * fetch, whose result fills the header views and the fault list. Tapping the address starts an
 * AMap location fix, then a POI search on the address text. A non-empty POI result is stored in
 * static fields of InputWorldActivity before NaviSearchResultActivity opens. A geocode result
 * leads to a drive route calculation, and a successful calculation opens NaviRouteActivity. Both
 * exit paths return code 120 with position and flag.
 */
package com.jalrario;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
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
import com.jalrario.bean.QDMaintenanceData;
import com.jalrario.bean.QDMaintenanceDataInfo;
import com.jalrario.bean.QDMaintenanceInfo;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;
import com.jalrario.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 清单维修方案
 */
public class QDMaintenance extends BaseActivity implements View.OnClickListener, AMapLocationListener, AMapNaviListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, RequestManager.ResultCallback {

    private static final String TAG = "QDMaintenance";

    /**
     * The latest POI query is kept so that onPoiSearched can compare a result's query with it and
     * ignore results of any other query.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * This dialog covers only the location, POI and route flow; it is created lazily by
     * showProgressDialog and reused, separate from loadingDialog, which covers the fetch.
     */
    LoadingDialog progressDialog;

    // UI
    private TextView nameView;
    private TextView addressView;
    private TextView contactView;
    private TextView phoneView;
    private TextView quoteView;
    private TextView titleView;
    private TextView finishButton;
    private TextView phoneButton;
    private ListView listView;
    private MaintenanceAdapter adapter;

    // DATA
    private List<QDMaintenanceInfo> infoList;
    /**
     * Null until a fetch succeeds; onLocationChanged checks it for null before reading the city.
     */
    private QDMaintenanceDataInfo dataInfo;
    /**
     * Read from the Intent; when null or empty, no fetch is made and the screen stays blank.
     */
    private String ssid = "";
    /**
     * Empty until a fetch succeeds, and it is what the phone button dials.
     */
    private String contactPhone = "";
    /**
     * Sent back unchanged to the caller in the result Intent together with position.
     */
    private boolean flag = true;

    /**
     * Index passed in by the caller (0 if absent), echoed back as "mPosition" so the caller can
     * match the entry.
     */
    private int position = 0;

    /**
     * Created anew on every loadMaintenance call; onResult calls isShowing on it without a null
     * check, so onResult expects a prior loadMaintenance.
     */
    private LoadingDialog loadingDialog;

    //A-Z
    private ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    /**
     * Cleared and refilled with the single geocoded point on each geocode result, so it never
     * holds stale destinations.
     */
    private ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    private GeocodeSearch geocodeSearch;
    private AMapLocationClient locationClient = null;
    private AMapNavi navi;
    private AMapLocationClientOption locationOption = null;
    /**
     * Formatted address from the first geocode hit, forwarded to the route screen as
     * "AddressDistrict".
     */
    private String destAddress;

    /**
     * Set to 2 before every POI search and forwarded as "NOW_BOUND".
     */
    private int searchBound = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdmaintenance);
        ((TextView)findViewById(R.id.title1)).setText(R.string.qd_weixiu);
        initViews();
        // Must run in onCreate, because onResume and onPause use navi and onDestroy uses
        // locationClient, all of which are created here.
        initLocation();
    }

    private void initViews() {
        ssid = getIntent().getStringExtra("ssid");
        position = getIntent().getIntExtra("position", 0);
        listView = (ListView) findViewById(R.id.list);
        nameView = (TextView) findViewById(R.id.sj_name_con);
        addressView = (TextView) findViewById(R.id.sj_address_con);
        // The underline marks the address as tappable, since clicking it starts the navigation
        // flow.
        addressView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        addressView.getPaint().setAntiAlias(true);//抗锯齿
        addressView.setOnClickListener(this);
        contactView = (TextView) findViewById(R.id.lian_xi_ren);
        phoneView = (TextView) findViewById(R.id.lian_xi_phone);
        quoteView = (TextView) findViewById(R.id.bao_jia);

        titleView = (TextView) findViewById(R.id.title_text);
        finishButton = (TextView) findViewById(R.id.btn_finish);
        phoneButton = (TextView) findViewById(R.id.btn_phone);

        finishButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);

        infoList = new ArrayList<QDMaintenanceInfo>();
        adapter = new MaintenanceAdapter(this, R.layout.qd_maintenance_plan_list_item, infoList);
        listView.setAdapter(adapter);
        // The fetch starts only with a usable ssid; otherwise the list stays empty.
        if (!JalraRioDataUtil.isEmptyString(ssid))
            loadMaintenance(mCurUser.idc, ssid);
    }

    public void reset() {

    }

    /**
     * Without a network it shows a dialog and returns before any request, so onResult never runs.
     * The tag "QDMaintenance" must match the cancelAll calls here and in onDestroy. Dismissing the
     * dialog cancels the request.
     */
    public void loadMaintenance(String idc, String ssid) {
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setTitle(getString(R.string.track_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                RequestManager.getInstance(getApplicationContext()).cancelAll("QDMaintenance");
            }
        });
        loadingDialog.show();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("IDC", idc);
        params.put("SSID", ssid);
        // GET request whose JSON is parsed into QDMaintenanceData and handed back to onResult on
        // this activity.
        RequestManager.getInstance(getApplicationContext()).get(AppConfig.getQdFaultsUrl(), QDMaintenanceData.class,
                "QDMaintenance", params, this);
    }

    @Override
    public <T> void onResult(boolean success, T result, VolleyError error, String tag) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (success) {
            if (result instanceof QDMaintenanceData) {
                QDMaintenanceData data = (QDMaintenanceData) result;
                if (data.getResult() != null && data.getResult().equals("1")) {
                    dataInfo = data.value;
                    //加载地址信息
                    nameView.setText(dataInfo.getIDSInfo().getFName());
                    addressView.setText(dataInfo.getIDSInfo().getFAddress());

                    contactView.setText(dataInfo.getIDSInfo().getContacts());
                    phoneView.setText(dataInfo.getIDSInfo().getContactPhone());
                    contactPhone = dataInfo.getIDSInfo().getContactPhone();
                    quoteView.setText(dataInfo.getIDSInfo().getAmount());
                    // The title counts the faults; for example, a list of 3 entries formats the
                    // string with "3".
                    titleView.setText(String.format(getString(R.string.qd_guzhang), String.valueOf(dataInfo.getInfo().size())));

                    // infoList is the same instance the adapter holds, so it is changed in place
                    // and then notified. Clearing first makes a reload replace the rows instead of
                    // appending to them.
                    infoList.clear();
                    infoList.addAll(dataInfo.getInfo());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, data.message);
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sj_address_con:
                //进入导航地图
                if (!AppUtils.isChineseLanguage(mContext)) {
                    ToastUtils.showToast(mContext, getString(R.string.not_support));
                    return;
                }
                startLocating();
                break;
            case R.id.btn_finish:
                // Fixed result code 120; onKeyDown sends the same code and extras for Back.
                setResult(120, new Intent().putExtra("mPosition", position).putExtra("flag", flag));
                finish();
                break;
            case R.id.btn_phone:
                //打电话给联系人
                PhoneUtils.dial(mContext, contactPhone);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled exactly like the finish button and consumed, so the default back
        // behaviour does not also run; other keys go to the superclass.
        boolean isConsumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(120, new Intent().putExtra("mPosition", position).putExtra("flag", flag));
                finish();
                isConsumed = true;
                break;
            default:
                isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cancels a fetch still in flight so onResult cannot run against a destroyed activity.
        RequestManager.getInstance(getApplicationContext()).cancelAll("QDMaintenance");
        super.onDestroy();
        locationClient.stopLocation();
        locationClient.onDestroy();
        // Destroys the shared AMapNavi instance and stops any speech started by VoiceBroadcaster.
        AMapNavi.getInstance(getApplicationContext()).destroy();
        VoiceBroadcaster.getInstance(getApplicationContext()).cancelSpeaking();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is attached only between onResume and onPause, so onCalculateRouteSuccess
        // starts NaviRouteActivity only while this screen is in the foreground.
        navi.removeAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navi.setAMapNaviListener(this);
    }


    /**
     * Binds each QDMaintenanceInfo to a row with three text views: code, analysis and the second
     * solution text.
     */
    private class MaintenanceAdapter extends BaseViewAdapter<QDMaintenanceInfo> {

        public MaintenanceAdapter(Context context, int layoutResId, List<QDMaintenanceInfo> list) {
            super(context, layoutResId, list);
        }

        @Override
        public Object createHolder(View view, QDMaintenanceInfo bean) {
            ViewHolder holder = new ViewHolder();
            holder.codeView = (TextView) view.findViewById(R.id.qd_code);
            holder.analysisView = (TextView) view.findViewById(R.id.fault_analysis);
            holder.adviceView = (TextView) view.findViewById(R.id.maintenance_advice);
            return holder;
        }

        @Override
        public void bindView(QDMaintenanceInfo bean, int position, View convertView) {
            ViewHolder holder = (ViewHolder) getOrCreateHolder(convertView, bean);
            // With a null bean the recycled row keeps the text of its previous item.
            if (bean != null) {
                holder.codeView.setText(bean.getCODE());
                holder.analysisView.setText(bean.getAnalyze());
                holder.adviceView.setText(bean.getSolution2());
            }
        }
    }

    private void startLocating() {
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        // The dialog opened here is closed by whichever callback ends the flow: location failure,
        // empty keyword, POI result or route success.
        showProgressDialog(getString(R.string.amap_planing_way));
        locationClient.startLocation();
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(5000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);

        geocodeSearch = new GeocodeSearch(getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);

        navi = AMapNavi.getInstance(getApplicationContext());
        // VoiceBroadcaster prepares its synthesizer and is registered as an AMapNavi listener for
        // spoken guidance.
        VoiceBroadcaster bcast = VoiceBroadcaster.getInstance(this);
        bcast.initSynthesizer();
        AMapNavi.getInstance(this).setAMapNaviListener(bcast);

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // A code of 0 with at least one address counts as success; only the first address is used.
        // Any other outcome just closes the dialog.
        if (rCode == 0) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                destAddress = address.getFormatAddress();
                endPoints.clear();
                endPoints.add(new NaviLatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));
                navi.setDetectedMode(ReportTypeActivity.getDetectedMode(mContext));
                // Route calculation uses the saved detection mode and driving-mode preferences;
                // its result arrives in onCalculateRouteSuccess.
                navi.calculateDriveRoute(startPoints, endPoints, null, NaviPreferencesActivity.getDrivingMode(this));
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
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onCalculateRouteSuccess() {
        closeProgressDialog();
        Intent startNaviIntent = new Intent(this, NaviRouteActivity.class);
        // The address text shown on screen becomes "AddressName"; the geocoded form goes as
        // "AddressDistrict". REORDER_TO_FRONT brings an existing route screen forward instead of
        // stacking a new one.
        startNaviIntent.putExtra("AddressName", addressView.getText().toString());
        startNaviIntent.putExtra("AddressDistrict", destAddress);
        startNaviIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(startNaviIntent);
    }

    @Override
    protected void showProgressDialog(String... message) {
        // The dialog is created once and reused. Its title is the first message given, or a
        // default loading text when none is passed.
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
            }
        }
        progressDialog.setTitle(message != null && message.length > 0 ? message[0] : getString(R.string.work_hard_loading));
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    protected void closeProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a valid fix. The fix is stored in static JalraRioApp fields for other
        // screens, and the address text becomes the shared search keyword.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            locationClient.stopLocation();
            JalraRioApp.location = aMapLocation;
            JalraRioApp.naviLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            InputWorldActivity.keyword = addressView.getText().toString();
            if (TextUtils.isEmpty(InputWorldActivity.keyword)) {
                closeProgressDialog();
                ToastUtils.showToast(this, R.string.ampa_please_search_poi);
            } else {
                // An empty string is used when no fetched data exists, and a fixed fallback code
                // when the fetched city is empty; otherwise the fetched city is used.
                String cityCode = dataInfo != null && dataInfo.getIDSInfo() != null ? (JalraRioDataUtil.isEmptyString(dataInfo.getIDSInfo().getCity())?"010":dataInfo.getIDSInfo().getCity()) : "";
                poiQuery = new PoiSearch.Query(InputWorldActivity.keyword, "", cityCode);
                // The search asks for page 0 with up to 10 items. The page number is reset in the
                // shared InputWorldActivity field so that the result screen pages from the start.
                poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
                InputWorldActivity.pageNum = 0;
                poiQuery.setPageNum(InputWorldActivity.pageNum);
                poiSearch = new PoiSearch(this, poiQuery);
                searchBound = 2;
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
        } else {
            // A failed fix also stops the client, closes the dialog and shows a failure toast.
            locationClient.stopLocation();
            closeProgressDialog();
            ToastUtils.showToast(this, getString(R.string.ampa_location_fail_message));
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {
                // Only a result for the query sent last is shown. The result is stored in the
                // static InputWorldActivity.poiResult, where NaviSearchResultActivity reads it.
                if (result.getQuery().equals(poiQuery)) {
                    InputWorldActivity.poiResult = result;
                    List<?> poiItems = InputWorldActivity.poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        Intent intent = new Intent(this,NaviSearchResultActivity.class);
                        Bundle bundle = new Bundle();
                        // The extras comeFrom=4, POSITION=-1 and NOW_BOUND (searchBound) are
                        // passed as they are to NaviSearchResultActivity.
                        bundle.putInt("comeFrom", 4);
                        bundle.putInt("POSITION", -1);
                        bundle.putInt("NOW_BOUND", searchBound);
                        intent.putExtras(bundle);
                        closeProgressDialog();
                        startActivityForResult(intent,0);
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

    /**
     * Caches the three row views that createHolder finds, so bindView does not repeat findViewById
     * for every row.
     */
    private class ViewHolder {
        TextView codeView;
        TextView analysisView;
        TextView adviceView;
    }
}
