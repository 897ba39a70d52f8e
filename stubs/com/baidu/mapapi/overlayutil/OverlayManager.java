/*
 * Stand-in for the Baidu map SDK's overlay helper (com.baidu.mapapi.overlayutil): manages a group
 * of overlays given by getOverlayOptions(): adds them to the map and zooms the map so that all
 * its markers fit. Marker / polyline clicks are only passed on where the app registers the
 * manager as the map's listener.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    @Override
    public abstract boolean onMarkerClick(Marker marker);

    public abstract boolean onPolylineClick(Polyline polyline);

    /** Adds the overlays of getOverlayOptions() to the map. */
    public final void addToMap() {
        if (baiduMap == null) {
            return;
        }
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        // Overlays added by an earlier call stay on the map and in the list here, so a second call
        // adds them again; the SDK's OverlayManager calls removeFromMap before adding.
        for (OverlayOptions o : options) {
            overlays.add(baiduMap.addOverlay(o));
        }
    }

    /** Zooms and centres the map so that every marker added by addToMap is in view. */
    public void zoomToSpan() {
        if (baiduMap == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (Overlay o : overlays) {
            if (o instanceof Marker) {
                builder.include(((Marker) o).getPosition());
                any = true;
            }
        }
        if (any) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
