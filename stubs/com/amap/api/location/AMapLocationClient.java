/*
 * Stand-in for the AMap (Gaode) location SDK: on start (and every interval until stopped) it takes
 * the Android LocationManager's last known fix (GPS, else network; a run or test sets it through
 * Robolectric), adds the address from the stand-in table and hands it to the listeners on the main
 * looper. Without a fix the listeners get an AMapLocation with a non-zero error code.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Handler handler = StandInData.main();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = currentFix();
            for (AMapLocationListener l : new ArrayList<AMapLocationListener>(listeners)) {
                l.onLocationChanged(fix);
            }
            if (option.isOnceLocation()) {
                started = false;
            } else if (started) {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** The device's last known fix with its address, or an error location when there is none. */
    AMapLocation currentFix() {
        Location best = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // provider not allowed or absent: try the next one
                }
            }
        }
        if (best == null) {
            AMapLocation none = new AMapLocation("lbs");
            none.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return none;
        }
        AMapLocation fix = new AMapLocation(best);
        if (option.isNeedAddress()) {
            StandInData.City city = StandInData.nearestCity(fix.getLatitude(), fix.getLongitude());
            StandInData.Poi poi = StandInData.nearestPoi(fix.getLatitude(), fix.getLongitude());
            if (city != null) {
                fix.setCity(city.name);
                fix.setCityCode(city.cityCode);
            }
            // District and address stay empty unless the nearest table POI lies in the nearest
            // city, whereas the real SDK fills them from its own reverse geocoding.
            if (poi != null && city != null && poi.city.equals(city.name)) {
                fix.setDistrict(poi.district);
                fix.setAddress(city.province.equals(city.name) ? city.name + poi.district + poi.address
                        : city.province + city.name + poi.district + poi.address);
            }
        }
        return fix;
    }
}
