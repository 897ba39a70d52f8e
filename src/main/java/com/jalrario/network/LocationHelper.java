/*
 * Checks network and location-provider availability and runs a single location fix through an AMap
 * client driven by an AsyncTask. startLocation zeroes the shared static coordinate array, builds a
 * fresh client and starts a LocationTask. The static listener writes each fix into that array, and
 * the background thread polls it. onPostExecute then reports success or failure on the UI thread
 * and destroys the client. Because the array, client and task are static, a second startLocation
 * replaces the task reference, and stopLocation cancels only the newest task.
 */
package com.jalrario.network;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalrario.util.AppConfig;

/**
 * LocationHelper
 * 统一获取当前地理位置信息
 */
public class LocationHelper {

    static LocationTask locationTask;

    private static AMapLocationClient locationClient;
    /**
     * 2 doubles : latitude, longitude
     */
    private static double[] location = new double[2];
    /**
     * Writes every fix straight into location; doInBackground notices the write by polling, so
     * nothing else is signalled here.
     */
    private static AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            double latitude = aMapLocation.getLatitude();// 获取纬度
            double longitude = aMapLocation.getLongitude();// 获取经度
            location[0] = latitude;
            location[1] = longitude;
        }
    };

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context pContext) {
        ConnectivityManager manager = (ConnectivityManager) pContext
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        if (manager == null) {
            return false;
        }

        NetworkInfo ni = manager.getActiveNetworkInfo();
        return (ni != null && ni.isAvailable());
    }

    /**
     * Whether the device can locate at all: the GPS or the network provider is switched on.
     */
    public static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void startLocation(Context ctx, LocationCallback callback) {

        // Zeroing first matters: (0, 0) is the "no fix yet" marker that both the poll loop and
        // onPostExecute test.
        location[0] = 0;
        location[1] = 0;
        locationClient = new AMapLocationClient(ctx.getApplicationContext());

        locationTask = new LocationTask(locationClient, callback);
        locationTask.execute((Void) null);
    }

    public static void stopLocation() {
        if (locationTask != null) {
            // Passing true interrupts the polling thread, whose InterruptedException ends the
            // loop; onCancelled then tears down the client in place of onPostExecute, so the
            // callback gets neither onSuccess nor onFailure.
            locationTask.cancel(true);
        }
    }

    public interface LocationCallback {

        void onStart();

        void onSuccess(double[] location);

        void onFailure(String errorMsg);
    }

    private static class LocationTask extends AsyncTask<Void, Void, Void> {

        AMapLocationClient client;
        LocationCallback callback;

        public LocationTask(AMapLocationClient client, LocationCallback callback) {
            this.client = client;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            // This value bounds the poll loop in doInBackground: 60 passes of 500 ms give at most
            // about 30 seconds of waiting.
            AppConfig.pollIntervalSeconds = 60;

            client.setLocationListener(locationListener);
            //初始化定位参数
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            client.startLocation();
            callback.onStart();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void v) {
            // A real fix at exactly latitude 0 and longitude 0 cannot be told apart from a timeout
            // and is reported as failure.
            if (location[0] == 0 && location[1] == 0) {
                callback.onFailure("无法获取位置");

            } else {
                // The shared static array itself is passed, so a later startLocation zeroes the
                // values the receiver is holding.
                callback.onSuccess(location);
            }
            // The client is destroyed after every run; startLocation always builds a new one.
            client.stopLocation();
            client.unRegisterLocationListener(locationListener);
            client.onDestroy();

            super.onPostExecute(v);
        }

        @Override
        protected void onCancelled() {
            client.stopLocation();
            client.unRegisterLocationListener(locationListener);
            client.onDestroy();
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... params) {
            int waitTimes = 0;

            while (waitTimes < AppConfig.pollIntervalSeconds) {
                try {
                    // Either coordinate becoming non-zero counts as a fix and ends the wait early.
                    if (location[0] != 0 || location[1] != 0) {
                        break;
                    } else {
                        //更新频率 单位毫秒
                        Thread.sleep(500L);
                        waitTimes += 1;
                    }
                } catch (InterruptedException e1) {
                    // An interruption, as from cancel(true), stops polling at once.
                    e1.printStackTrace();
                    break;
                }
            }
            return null;
        }
    }
}
