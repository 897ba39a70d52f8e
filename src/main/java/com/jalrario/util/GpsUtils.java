/*
 * Gets a GPS fix by registering one shared LocationListener and waiting on a background thread for
 * it to fill the static lastLocation array. startLocating and startLocatingOnce reset that array
 * to zeros and run an AsyncTask: onPreExecute registers for updates and calls onLocatingStart,
 * doInBackground polls the array, and onPostExecute reports onLocated or onFailed and unregisters.
 * cancelLocating stops the tasks and unregisters the listener itself. A latitude and longitude of
 * exactly 0, 0 is read as no fix.
 */
package com.jalrario.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

public class GpsUtils {

    static final String TAG = "GpsUtils";

    /**
     * Holds latitude then longitude, both zero meaning no fix yet; the start methods replace the
     * array, and the listener writes into whichever array the field then holds.
     */
    private static double[] lastLocation = new double[2];

    public static interface LocationCallback {

        public void onLocatingStart();

        public void onLocated(double[] loc);

        public void onFailed(String reason);
    }

    private static class GpsLocateTask extends AsyncTask<Void, Integer, Void> {

        public GpsLocateTask(LocationManager locationManager, LocationCallback callback) {
            this.locationManager = locationManager;
            this.callback = callback;
        }

        LocationCallback callback;
        LocationManager locationManager;

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the thread that called execute, so updates are requested there,
            // with a 60000 ms minimum interval and a 100 m minimum distance.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 100f, locationListener);

            callback.onLocatingStart();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            deliverResult(result);
        }

        protected void deliverResult(Void result) {
            if (0 == lastLocation[0] && 0 == lastLocation[1]) {
                callback.onFailed("");
            } else {
                // The callback receives the shared array itself, so a later fix can change its
                // contents after delivery.
                callback.onLocated(lastLocation);
            }
            // Updates stop once a result is delivered, whether a fix was found or not.
            locationManager.removeUpdates(locationListener);
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return waitForFix(params);
        }

        protected Void waitForFix(Void... params) {
            try {
                int counts = 60;
                // Polls once a second for at most 60 checks, about a minute, leaving early as soon
                // as either coordinate is non-zero.
                while (counts-- > 0) {
                    if (0 == lastLocation[0] && 0 == lastLocation[1]) {
                        Thread.sleep(1000);
                    } else {
                        break;
                    }
                }
            } catch (InterruptedException e) {
                // cancel(true) interrupts the sleep and lands here; the task is then cancelled, so
                // no result is delivered.
                e.printStackTrace();
            }
            return null;
        }
    }

    private static class GpsOnceTask extends AsyncTask<Void, Integer, Void> {

        public GpsOnceTask(LocationManager locationManager, LocationCallback callback) {
            this.locationManager = locationManager;
            this.callback = callback;
        }

        LocationCallback callback;
        LocationManager locationManager;

        @Override
        protected void onPreExecute() {
            // Same registration as the locating task but with a 1 m minimum distance.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1f, locationListener);

            callback.onLocatingStart();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            deliverResult(result);
        }

        protected void deliverResult(Void result) {
            if (0 == lastLocation[0] && 0 == lastLocation[1]) {
                callback.onFailed("");
            } else {
                callback.onLocated(lastLocation);
            }
            locationManager.removeUpdates(locationListener);
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return waitForFix(params);
        }

        protected Void waitForFix(Void... params) {
            // One check only: with no fix yet it waits a single second, and deliverResult reads
            // the array again afterwards, so a fix arriving during that second still counts.
            int counts = 1;
            while (counts-- > 0) {
                if (0 == lastLocation[0] && 0 == lastLocation[1]) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return null;
        }
    }

    /**
     * Only the latest task of each kind is kept, so cancelLocating reaches only those.
     */
    static GpsLocateTask gpsLocateTask;

    static GpsOnceTask gpsOnceTask;

    /**
     * GPS是否已打开
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 开始定位
     */
    public static void startLocating(Context context, LocationCallback callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        lastLocation = new double[2];
        gpsLocateTask = new GpsLocateTask(locationManager, callback);
        gpsLocateTask.execute((Void) null);
    }

    /**
     * 开始只定位一次
     */
    public static void startLocatingOnce(Context context, LocationCallback callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        lastLocation = new double[2];
        gpsOnceTask = new GpsOnceTask(locationManager, callback);
        gpsOnceTask.execute((Void) null);
    }

    /**
     * 取消定位
     */
    public static void cancelLocating() {
        if (null != gpsLocateTask) {
            // cancel(true) interrupts the background sleep, and since a cancelled task skips
            // onPostExecute, the listener is removed here directly.
            gpsLocateTask.cancel(true);
            gpsLocateTask.locationManager.removeUpdates(locationListener);
        }
        if (null != gpsOnceTask) {
            gpsOnceTask.cancel(true);
            gpsOnceTask.locationManager.removeUpdates(locationListener);
        }
    }

    private static LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(TAG, "onStatusChanged, provider = " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d(TAG, "onProviderEnabled, provider = " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d(TAG, "onProviderDisabled, provider = " + provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Each update overwrites both slots, so the last fix before the wait ends is the one
            // reported.
            double latitude = location.getLatitude();//纬度
            double longitude = location.getLongitude();//经度
            lastLocation[0] = latitude;
            lastLocation[1] = longitude;
            Log.d(TAG, "latitude: " + latitude + ", longitude: " + longitude);
        }
    };
}
