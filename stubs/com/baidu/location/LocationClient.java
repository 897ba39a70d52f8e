/*
 * Stand-in for the Baidu location SDK (com.baidu.location): instead of Baidu's location service
 * it hands on the Android LocationManager's newest last known fix (a run sets it through
 * Robolectric's ShadowLocationManager) to the registered listeners as a BDLocation, on the main
 * thread. As with the app's use of the SDK, start() only starts the client; each
 * requestLocation() delivers one result (null when no provider has a fix). When the option asks
 * for an address, the city comes from android.location.Geocoder, else from the nearest city
 * within 100 km in the stand-in city table shared with the AMap stand-in (StandInData), else it
 * stays empty.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final double NEAR_CITY_METERS = 100000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext()
                : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /**
     * Asks for one fix. Returns 0 when the request was taken, 1 when the client is not started
     * (nothing is delivered then).
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
        return 0;
    }

    private BDLocation locate() {
        Location fix = lastKnownFix();
        if (fix == null) {
            return null;
        }
        String city = null;
        if (option.needAddress) {
            city = cityOf(fix);
        }
        return new BDLocation(city);
    }

    private Location lastKnownFix() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getAllProviders()) {
            Location l;
            try {
                l = lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                l = null;
            } catch (IllegalArgumentException e) {
                l = null;
            }
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    private String cityOf(Location fix) {
        String city = geocodedCity(fix);
        if (city != null && city.length() > 0) {
            return city;
        }
        StandInData.City near = StandInData.nearestCity(fix.getLatitude(), fix.getLongitude());
        if (near != null && StandInData.distance(fix.getLatitude(), fix.getLongitude(), near.lat,
                near.lng) <= NEAR_CITY_METERS) {
            return near.name;
        }
        return null;
    }

    private String geocodedCity(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(),
                    fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address a = found.get(0);
            if (a.getLocality() != null) {
                return a.getLocality();
            }
            return a.getSubAdminArea() != null ? a.getSubAdminArea() : a.getAdminArea();
        } catch (Exception e) {
            return null;
        }
    }
}
