/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map controller of a MapView. It
 * keeps the overlays, the centre and zoom, and the shown info window, and the MapView draws them
 * (no map tiles: the stand-in has no map data). Taps on the view reach the marker / map click
 * listeners; onMapLoaded is called once the view has been laid out.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<Overlay>();
    LatLng center = new LatLng(39.915, 116.404);
    float zoom = 12f;
    InfoWindow infoWindow;
    private LatLngBounds pendingFit;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /** If the map has already loaded, the callback is called at once (posted to the view). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
        if (loaded && callback != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (loadedCallback != null) {
                        loadedCallback.onMapLoaded();
                    }
                }
            });
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (update.bounds != null) {
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                fit(update.bounds);
            } else {
                pendingFit = update.bounds;
            }
        }
        if (update.target != null) {
            center = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        view.changed();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        view.changed();
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
        view.changed();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.showInfoWindow(window);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow = null;
            view.showInfoWindow(null);
        }
    }

    /** Called by the view after each layout. */
    void laidOut() {
        if (pendingFit != null && view.getWidth() > 0 && view.getHeight() > 0) {
            fit(pendingFit);
            pendingFit = null;
            view.changed();
        }
        if (!loaded) {
            loaded = true;
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (loadedCallback != null) {
                        loadedCallback.onMapLoaded();
                    }
                }
            });
        }
    }

    /** Centres the box and takes the largest zoom at which it fits (10% margin). */
    private void fit(LatLngBounds b) {
        center = b.getCenter();
        double dx = MapView.worldX(b.northeast.longitude) - MapView.worldX(b.southwest.longitude);
        double dy = MapView.worldY(b.southwest.latitude) - MapView.worldY(b.northeast.latitude);
        double z = MAX_ZOOM;
        if (dx > 0) {
            z = Math.min(z, log2(view.getWidth() * 0.9 / dx));
        }
        if (dy > 0) {
            z = Math.min(z, log2(view.getHeight() * 0.9 / dy));
        }
        zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.floor(z)));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
