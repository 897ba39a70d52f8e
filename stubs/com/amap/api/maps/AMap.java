/*
 * Stand-in for the AMap (Gaode) map SDK: the map object of a MapView / AMapNaviView. It draws
 * nothing; it records what it is given (markers, polylines, camera, map type, traffic, listeners)
 * and returns real objects. Enabling "my location" activates the LocationSource; the fixes it
 * reports become getMyLocation(). Camera moves and map loading are reported on the main looper.
 * Each marker is a small view in the map view, described by its title: a tap on it goes to the
 * marker click listener and, unless that takes it, shows the marker's info window, which is then
 * a view in the map view too.
 */
package com.amap.api.maps;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final Map<Marker, View> markerViews = new HashMap<Marker, View>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean traffic;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;
    private float myLocationRotateAngle;
    private Location myLocation;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;
    private boolean loaded;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            boolean first = myLocation == null;
            myLocation = location;
            if (first || myLocationType != LOCATION_TYPE_LOCATE) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
            }
        }
    };

    public AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (locationSource != null && myLocationEnabled) {
            locationSource.activate(myLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationRotateAngle(float angle) {
        myLocationRotateAngle = angle;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        camera = update.apply(camera);
        final CameraPosition moved = camera;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(moved);
            StandInData.main().post(new Runnable() {
                @Override
                public void run() {
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(moved);
                    }
                }
            });
        }
    }

    /**
     * The move happens at once here, with no animation, unlike the real map, which animates it.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker m = new Marker(this, options);
        markers.add(m);
        if (view instanceof ViewGroup) {
            View tap = new View(view.getContext());
            tap.setContentDescription(m.getTitle());
            tap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) {
                        showInfoWindow(m);
                    }
                }
            });
            ((ViewGroup) view).addView(tap, 1, 1);
            markerViews.put(m, tap);
        }
        return m;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> out = new ArrayList<Marker>();
        for (MarkerOptions o : options) {
            out.add(addMarker(o));
        }
        if (moveToCenter && !out.isEmpty()) {
            com.amap.api.maps.model.LatLngBounds.Builder b = new com.amap.api.maps.model.LatLngBounds.Builder();
            for (Marker m : out) {
                b.include(m.getPosition());
            }
            moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 0));
        }
        return out;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(this, options);
        polylines.add(p);
        return p;
    }

    public void clear() {
        for (Marker m : new ArrayList<Marker>(markers)) {
            removeMarker(m);
        }
        polylines.clear();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded && listener != null) {
            loaded();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Called by the map view once created: the map is "loaded" on the next main-looper turn. */
    void loaded() {
        loaded = true;
        StandInData.main().post(new Runnable() {
            @Override
            public void run() {
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    void destroy() {
        setMyLocationEnabled(false);
        clear();
    }

    /* Called by Marker / Polyline. */
    public void removeMarker(Marker m) {
        markers.remove(m);
        View tap = markerViews.remove(m);
        if (tap != null) {
            ((ViewGroup) view).removeView(tap);
        }
        if (infoWindowMarker == m) {
            hideInfoWindow(m);
        }
    }

    public void removePolyline(Polyline p) {
        polylines.remove(p);
    }

    public void showInfoWindow(Marker m) {
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        infoWindowMarker = m;
        // With no adapter this stub shows no info window, whereas the real map draws a default one
        // from the marker's title and snippet.
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(m);
            if (infoWindow == null) {
                infoWindow = infoWindowAdapter.getInfoContents(m);
            }
        }
        if (infoWindow != null && view instanceof ViewGroup) {
            ((ViewGroup) view).addView(infoWindow);
        }
    }

    public void hideInfoWindow(Marker m) {
        if (infoWindowMarker == m) {
            if (infoWindow != null && infoWindow.getParent() == view) {
                ((ViewGroup) view).removeView(infoWindow);
            }
            infoWindowMarker = null;
            infoWindow = null;
        }
    }
}
