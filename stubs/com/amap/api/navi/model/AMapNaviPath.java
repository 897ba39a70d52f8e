/*
 * Stand-in for the AMap (Gaode) navigation SDK: a calculated drive route: the points it passes
 * (start, via points, end) joined by straight legs, its total length (m) and time (s).
 */
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> points;
    private final int allLength;
    private final int allTime;

    public AMapNaviPath(List<NaviLatLng> points, int allLength, int allTime) {
        this.points = new ArrayList<NaviLatLng>(points);
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public NaviLatLng getEndPoint() {
        return points.get(points.size() - 1);
    }

    /**
     * Holds only the points given to the constructor, so the route is straight legs between them
     * rather than road shape points as the SDK returns.
     */
    public List<NaviLatLng> getCoordList() {
        return points;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }
}
