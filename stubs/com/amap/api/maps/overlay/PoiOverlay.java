/*
 * Stand-in for the AMap (Gaode) map SDK: puts one marker per POI on an AMap and frames them.
 */
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {
    private final AMap map;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<Marker>();

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.map = map;
        this.pois = pois == null ? new ArrayList<PoiItem>() : pois;
    }

    public void addToMap() {
        for (PoiItem p : pois) {
            markers.add(map.addMarker(new MarkerOptions()
                    .position(new LatLng(p.getLatLonPoint().getLatitude(), p.getLatLonPoint().getLongitude()))
                    .title(p.getTitle()).snippet(p.getSnippet())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))));
        }
    }

    public void removeFromMap() {
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        if (pois.isEmpty()) {
            return;
        }
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (PoiItem p : pois) {
            b.include(new LatLng(p.getLatLonPoint().getLatitude(), p.getLatLonPoint().getLongitude()));
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 5));
    }

    /** Index of the POI a marker of this overlay stands for, -1 if it is not one of them. */
    public int getPoiIndex(Marker marker) {
        return markers.indexOf(marker);
    }
}
