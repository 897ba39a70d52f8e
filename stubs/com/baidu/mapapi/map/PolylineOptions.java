/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a line to add: width, colour, points.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Only width, colour and points exist here, while Baidu's PolylineOptions also has dotted-line,
 * z-index and visibility options.
 */
public final class PolylineOptions extends OverlayOptions {

    int width = 5;
    int color = 0xFF000000;
    List<LatLng> points;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("points count can not less than 2");
        }
        this.points = new ArrayList<LatLng>(points);
        return this;
    }

    @Override
    Overlay newOverlay(BaiduMap map) {
        if (points == null) {
            throw new IllegalArgumentException("when you add polyline, you must set the points");
        }
        return new Polyline(map, points, width, color);
    }
}
