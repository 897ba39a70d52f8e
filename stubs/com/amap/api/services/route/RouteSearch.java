/*
 * Stand-in for the AMap (Gaode) search SDK: drive routes as the straight legs between start,
 * the passed-by points and the target, each with its haversine length; time at 40 km/h. Answers on
 * the main looper with code 0.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {
    /** Average speed of a drive route, metres per second (40 km/h). */
    static final double SPEED = 40 / 3.6;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            // avoidPolygons and avoidRoad are dropped, and mode is kept but never read by
            // calculate, whereas the AMap SDK plans the route around those areas and that road and
            // by the chosen mode.
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedBy = passedBy;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        // The route is worked out on the calling thread and only the callback is posted.
        final DriveRouteResult result = calculate(query);
        StandInData.main().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, result == null ? 1 : 0);
                }
            }
        });
    }

    static DriveRouteResult calculate(DriveRouteQuery query) {
        if (query == null || query.fromAndTo == null || query.fromAndTo.from == null || query.fromAndTo.to == null) {
            return null;
        }
        List<LatLonPoint> points = new ArrayList<LatLonPoint>();
        points.add(query.fromAndTo.from);
        if (query.passedBy != null) {
            points.addAll(query.passedBy);
        }
        points.add(query.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<DriveStep>();
        float total = 0;
        // Each leg runs straight from one point to the next, where the AMap SDK follows roads.
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLonPoint a = points.get(i), b = points.get(i + 1);
            float d = (float) StandInData.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            total += d;
            String to = i + 2 == points.size() ? "终点" : "途经点" + (i + 1);
            steps.add(new DriveStep("沿直线行驶" + Math.round(d) + "米到达" + to, d, Arrays.asList(a, b)));
        }
        List<DrivePath> paths = new ArrayList<DrivePath>();
        paths.add(new DrivePath(steps, total, Math.round(total / SPEED)));
        return new DriveRouteResult(paths, query.fromAndTo.from, query.fromAndTo.to);
    }
}
