/*
 * Stand-in for the AMap (Gaode) navigation SDK: draws a calculated route (its straight legs and
 * start/end markers) on an AMap and frames it.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The Context is ignored, and each addToMap first removes what this overlay drew before.
 */
public class RouteOverLay {
    private final AMap map;
    private AMapNaviPath path;
    private Polyline line;
    private final List<Marker> markers = new ArrayList<Marker>();

    public RouteOverLay(AMap map, Context context) {
        this.map = map;
    }

    public void setRouteInfo(AMapNaviPath path) {
        this.path = path;
    }

    public void addToMap() {
        removeFromMap();
        if (path == null) {
            return;
        }
        List<LatLng> points = points();
        line = map.addPolyline(new PolylineOptions().addAll(points).color(Color.BLUE).width(12f));
        markers.add(map.addMarker(new MarkerOptions().position(points.get(0)).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))));
        markers.add(map.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        if (path == null) {
            return;
        }
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (LatLng p : points()) {
            b.include(p);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 20));
    }

    private List<LatLng> points() {
        List<LatLng> out = new ArrayList<LatLng>();
        for (NaviLatLng p : path.getCoordList()) {
            out.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        return out;
    }
}
