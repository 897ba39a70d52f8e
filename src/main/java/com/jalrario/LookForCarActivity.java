/*
 * Shows the last reported location of the current user's device on a Baidu map and refreshes it
 * automatically every two minutes while the screen is visible. requestLocation clears the map and
 * sends a GET carrying the user's IDC through RequestManager, tagged with TAG. onResult either
 * draws the point through showLocation → showInfoWindow → addMarker → moveMapToLocation, or opens
 * an error dialog that closes the activity. A Timer started in onResume and stopped in onPause
 * posts tick and done messages to handler, which updates the countdown text and, on done, sends a
 * new request. Dismissing the loading dialog, or destroying the activity, cancels pending requests
 * by TAG.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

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
import com.jalrario.bean.caralerm.LatLngPoint;
import com.jalrario.bean.caralerm.Poi;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LookForCarActivity extends BaseActivity implements RequestManager.ResultCallback,LoadingDialog.DismissListener {

    private static final String TAG = "LookForCarActivity";

    /** 百度地图控件 */
    private MapView mapView;
    private BaiduMap baiduMap;
    private MapStatusUpdate mapStatusUpdate;
    /**
     * Applied once in initMap; later moves change only the centre, not the zoom.
     */
    private float zoomLevel = 12.0f;
    private View popView;
    private TextView timeText,addressText;
    private WDialog tipDialog,messageDialog;

    private LoadingDialog loadingDialog;
    private LatLng latLng;
    private BitmapDescriptor bitmapDescriptor;
    private InfoWindow infoWindow;
    /** 倒计时 */
    private TextView countDownTimerText;
    /**
     * Seconds left until the next automatic refresh; reset to 120 on start, on stop and when the
     * countdown wraps.
     */
    private int countDownTimer = 120;
    private final int tickWhat = 1;
    private final int doneWhat = 0;
    private Timer timer;
    private TimerTask tt;
    private WDialog errorDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_for_car);
        // Must come before any requestLocation call, which shows this dialog; initMap must precede
        // setupMapCallback, which uses baiduMap.
        loadingDialog=getLoadingDialog();
        initMap();
        initViews();
        initPopView();
        initDeleteDialog();
        setupMapCallback();
    }
    private void initDeleteDialog() {
        messageDialog = new WDialog(this);
        messageDialog.setTitle(R.string.delete_title);
        messageDialog.setPositiveButton(R.string.ok, null);
    }

    private void setupMapCallback() {
        // Without a network the map-loaded request is never registered, so a location arrives only
        // through refresh, a later resume or the timer.
        if (checkNetwork()) {
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

                @Override
                public void onMapLoaded() {
                    // The first location load happens here, once the map has loaded; onResume
                    // skips its request on the first resume.
                    if(mCurUser!=null){
                        requestLocation();//请求设备位置
                    }
                }
            });
        }
    }

    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            // Dismissing the dialog, including by cancelling it, triggers onDismiss, which aborts
            // requests tagged TAG.
            loadingDialog.setDismissListener(this);
        }
        return loadingDialog;
    }

    private boolean checkNetwork() {
        if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
            return false;
        } else {
            return true;
        }
    }
    private void initViews(){
        countDownTimerText = (TextView) findViewById(R.id.tv_count_down);
        ((TextView)findViewById(R.id.title1)).setText(getString(R.string.current_position));
    }

    @OnClick(R.id.btn_refresh)
    void setViewClick(){
        requestLocation();
    }
    public void showTipDialog(){
        tipDialog.show();
    }

    /**
     * 初始化地图
     */
    private void initMap(){
        mapView = (MapView) findViewById(R.id.bmapsView);
        baiduMap = mapView.getMap();
        mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * 初始化PopView
     */
    private void initPopView(){
        popView = View.inflate(LookForCarActivity.this, R.layout.pop, null);
        timeText = (TextView) popView.findViewById(R.id.tv1);
        addressText = (TextView) popView.findViewById(R.id.tv3);
    }

    /**
     * 请求设备位置
     */
    private void requestLocation(){
        if (mCurUser == null) {
            return;
        }
        // Removes the old popup and markers before each request, so an outdated location is not
        // left on screen during loading or after a failure.
        baiduMap.hideInfoWindow();
        infoWindow = null;
        baiduMap.clear();
        Map<String,String> params = new HashMap<String,String>();
        params.put("IDC",mCurUser.idc);
        loadingDialog.show();
        // The response is parsed into Poi and delivered to onResult on this activity.
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getLastLocationUrl(),
                Poi.class, TAG, params, this);
    }
    private void showMessage(String Msg) {
        messageDialog.setMessageText(Msg);
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }
    @Override
    public void onDestroy(){
        baiduMap.hideInfoWindow();
        infoWindow = null;
        popView = null;
        if (baiduMap != null) {
            baiduMap.clear();
            baiduMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        if (messageDialog != null) {
            messageDialog = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        // Cancelling here keeps onResult from running after the map and dialogs have been
        // released.
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(TAG);
        recycleMarker();
        super.onDestroy();
    }
    private void recycleMarker() {
        if (bitmapDescriptor != null) {
            bitmapDescriptor.recycle();
            bitmapDescriptor = null;
        }
    }
    /**
     * 开始定时刷新功能
     */
    private void startCountDown() {
        countDownTimer = 120;
        // A daemon timer, so it does not keep the process alive; onResume creates a new one each
        // time because a cancelled Timer cannot be reused.
        timer = new Timer(true);
        tt = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread and only posts messages, leaving UI work to handler.
                // Starting from 120, ticks show 119 down to 0; the 121st tick reaches -1, resets
                // to 120 and posts done, so the text shows 120 while the request is made.
                countDownTimer--;
                if (countDownTimer != -1) {
                    handler.sendEmptyMessage(tickWhat);
                } else {
                    countDownTimer = 120;
                    handler.sendEmptyMessage(doneWhat);
                }
            }
        };
        // First run one second after start, then every second.
        timer.schedule(tt, 1000, 1000);
    }
    /**
     * 停止定时刷新功能
     */
    private void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (tt != null) {
            tt.cancel();
            tt = null;
        }
        countDownTimer = 120;
    }
    @Override
    public void onDismiss() {
        // Called when the loading dialog is dismissed, either by onResult or by the user.
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(TAG);
    }

    @Override
    public <T> void onResult(boolean success, T data, VolleyError ex, String tag) {
        // Dismissed on every callback; when success is false nothing else is shown and the map
        // stays cleared.
        loadingDialog.dismiss();
        if (success) {
            if (data instanceof Poi) {
                Poi poi = (Poi) data;
                // Only "1" means a location is available; otherwise the server message, or a
                // default text if it is empty, is shown in a dialog that finishes the activity.
                if ("1".equals(poi.getResult())) {
                    showLocation(poi);
                } else {
                    showErrorDialog(JalraRioDataUtil.
                            isEmptyString(poi.getMessage()) ?
                            getString(R.string.get_no_location) : poi.getMessage());
                }
            }
        }
    }

    private void showLocation(Poi poi) {
        //获取坐标和地址数据
        if (poi.getValue() != null && poi.getValue().getResult() != null) {
            LatLngPoint mLatLngPoint = poi.getValue().getResult().getLocation();
            if (mLatLngPoint == null) {
                return;
            }
            String address = poi.getValue().getResult().getFormatted_address();
            String datetime = poi.getValue().getDt();
            // All four fields must be non-empty, or nothing is drawn; a non-numeric latitude or
            // longitude makes parseDouble throw NumberFormatException.
            if (!JalraRioDataUtil.isEmptyString(address) && !JalraRioDataUtil.isEmptyString(datetime)
                    && !JalraRioDataUtil.isEmptyString(mLatLngPoint.getLat()) && !JalraRioDataUtil.isEmptyString(mLatLngPoint.getLng())) {
                latLng = new LatLng(Double.parseDouble(mLatLngPoint.getLat()), Double.parseDouble(mLatLngPoint.getLng()));
                //地图上标记当前位置
                timeText.setText(getString(R.string.alerm_location_time) + datetime);
                addressText.setText(getString(R.string.alerm_location_address) + address);
                showInfoWindow();
            }
        }
    }

    /**
     * 显示InfoWindow
     */
    private void showInfoWindow(){
        // The popup is anchored at latLng with no vertical offset.
        infoWindow = new InfoWindow(popView, latLng, 0);
        baiduMap.showInfoWindow(infoWindow);
        addMarker();
    }

    /**
     * 添加Marker
     */
    private void addMarker() {
        // The icon is created once and reused across refreshes until recycleMarker releases it.
        if (bitmapDescriptor == null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.da_marker_red);
        }
        moveMapToLocation();
    }

    /**
     * 移动地图到指定位置
     */
    private void moveMapToLocation() {
        // add marker overlay
        MarkerOptions oo = new MarkerOptions()
                .position(latLng).icon(bitmapDescriptor);
        baiduMap.addOverlay(oo);
        // Centres the map on the point while keeping the current zoom.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    protected void onSNChanged(String newSN) {
        requestLocation();
        refreshData();
    }

    /**第一次进入不会调用**/
    private boolean firstResume=true;
    @Override
    protected void onResume() {
        if(mapView!=null)
            mapView.onResume();
        // Restarted on every resume and stopped in onPause, so the countdown runs only while the
        // screen is visible.
        startCountDown();
        if(!firstResume){
            requestLocation();
        }
        firstResume=false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        if(mapView!=null)
            mapView.onPause();
        stopCountDown();
        super.onPause();
    }
    /**
     * 跟新定时器UI
     */
    private final HandlerWrapper handler = new HandlerWrapper(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Runs about every 121 seconds while resumed. An open message dialog is closed
                // before the new request.
                case doneWhat: // reset count down 2 minute up
                    countDownTimerText.setText(String.format(getString(R.string.count_down_update),countDownTimer));
                    /**定时请求**/
                    if (messageDialog != null && messageDialog.isShowing()) {
                        messageDialog.dismiss();
                    }
                    requestLocation();
                    break;
                case tickWhat:
                    countDownTimerText.setText(String.format(getString(R.string.count_down_update),countDownTimer));
                    break;
            }
            return false;
        }
    });
    private void showErrorDialog(String error) {
        if (errorDialog == null) {
            errorDialog = new WDialog(this);
        }
        errorDialog.setTitle(R.string.title_tips);
        errorDialog.setMessageText(error);
        errorDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // Not cancelable, so the only way out is OK, which finishes the activity.
        errorDialog.setCancelable(false);
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }
}
