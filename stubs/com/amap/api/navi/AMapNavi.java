/*
 * Stand-in for the AMap (Gaode) navigation SDK: the navigation engine (one per process). A drive
 * route is the straight legs start -> via points -> end with their haversine lengths; the route
 * strategy only changes the assumed speed. Navigation walks that route once a second (at the
 * emulator speed, or 50 km/h in GPS mode), reporting position, progress, spoken texts, way points
 * and arrival to every registered listener on the main looper.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;

import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;

    public static final int DrivingDefault = 0;
    public static final int DrivingSaveMoney = 1;
    public static final int DrivingShortDistance = 2;
    public static final int DrivingNoExpressways = 3;
    public static final int DrivingFastestTime = 4;
    public static final int DrivingAvoidCongestion = 12;

    public static final int NoneDetectedMode = 0;
    public static final int CameraAndSpecialRoadDetectedMode = 1;
    public static final int SpecialRoadDetectedMode = 2;
    public static final int CameraDetectedMode = 3;

    /** Error code of onCalculateRouteFailure when start or end is missing. */
    static final int ERROR_NO_POINTS = 3;

    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private final Handler handler = StandInData.main();
    private AMapNaviPath path;
    private List<AMapNaviGuide> guides = new ArrayList<AMapNaviGuide>();
    private int emulatorSpeed = 60;
    private boolean reCalculateForYaw = true;
    private int detectedMode = NoneDetectedMode;
    private int naviMode;
    private double travelled;
    private int nextPoint;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            walk();
        }
    };

    private AMapNavi() {
    }

    /**
     * The context is ignored here; AMap uses it to set up the navigation engine.
     */
    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
            instance.post(new Event() {
                @Override
                void to(AMapNaviListener l) {
                    l.onInitNaviSuccess();
                }
            });
        }
        return instance;
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only recorded, unlike AMap, which recalculates the route when the car strays; the walk here
     * never leaves its route.
     */
    public void setReCalculateRouteForYaw(boolean on) {
        reCalculateForYaw = on;
    }

    /**
     * Only recorded: no camera or special-road alerts are ever reported here, unlike AMap.
     */
    public void setDetectedMode(int mode) {
        detectedMode = mode;
    }

    public void setEmulatorNaviSpeed(int kmPerHour) {
        if (kmPerHour > 0) {
            emulatorSpeed = kmPerHour;
        }
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        stopWalking();
        if (from == null || from.isEmpty() || to == null || to.isEmpty() || from.get(0) == null || to.get(0) == null) {
            post(new Event() {
                @Override
                void to(AMapNaviListener l) {
                    l.onCalculateRouteFailure(ERROR_NO_POINTS);
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        points.add(from.get(0));
        if (wayPoints != null) {
            for (NaviLatLng p : wayPoints) {
                if (p != null) {
                    points.add(p);
                }
            }
        }
        points.add(to.get(0));
        double speed = (strategy == DrivingFastestTime ? 60 : strategy == DrivingNoExpressways ? 35 : 45) / 3.6;
        int[] legs = new int[points.size() - 1];
        List<AMapNaviGuide> newGuides = new ArrayList<AMapNaviGuide>();
        int all = 0;
        for (int i = 0; i < legs.length; i++) {
            NaviLatLng a = points.get(i), b = points.get(i + 1);
            legs[i] = (int) Math.round(StandInData.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude()));
            all += legs[i];
            boolean last = i == legs.length - 1;
            newGuides.add(new AMapNaviGuide(last ? "终点" : "途经点" + (i + 1), legs[i], (int) Math.round(legs[i] / speed),
                    last ? AMapNaviGuide.IconTypeArrivedDestination : AMapNaviGuide.IconTypeArrivedWayPoint));
        }
        path = new AMapNaviPath(points, all, (int) Math.round(all / speed));
        guides = newGuides;
        post(new Event() {
            @Override
            void to(AMapNaviListener l) {
                l.onCalculateRouteSuccess();
            }
        });
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public List<AMapNaviGuide> getNaviGuideList() {
        return guides;
    }

    public boolean startNavi(final int mode) {
        if (path == null) {
            return false;
        }
        stopWalking();
        naviMode = mode;
        travelled = 0;
        nextPoint = 1;
        post(new Event() {
            @Override
            void to(AMapNaviListener l) {
                l.onStartNavi(mode);
            }
        });
        post(new Event() {
            @Override
            void to(AMapNaviListener l) {
                l.onGetNavigationText(1, "开始导航，全程" + path.getAllLength() + "米");
            }
        });
        handler.postDelayed(step, 1000);
        return true;
    }

    public void stopNavi() {
        stopWalking();
    }

    /**
     * Stops a running navigation. The engine stays the process-wide one: screens still open keep
     * their listeners and the last route (NaviRouteActivity reads it after the QD screens close).
     */
    public void destroy() {
        stopWalking();
    }

    private void stopWalking() {
        handler.removeCallbacks(step);
    }

    /** One second of driving along the straight legs. */
    private void walk() {
        if (path == null) {
            return;
        }
        final int kmh = naviMode == EmulatorNaviMode ? emulatorSpeed : 50;
        travelled += kmh / 3.6;
        List<NaviLatLng> points = path.getCoordList();
        // cumulative distance at each point
        double[] at = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            NaviLatLng a = points.get(i - 1), b = points.get(i);
            at[i] = at[i - 1] + StandInData.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
        }
        double total = at[at.length - 1];
        if (travelled > total) {
            travelled = total;
        }
        while (nextPoint < points.size() - 1 && travelled >= at[nextPoint]) {
            final int way = nextPoint;
            post(new Event() {
                @Override
                void to(AMapNaviListener l) {
                    l.onArrivedWayPoint(way);
                    l.onGetNavigationText(1, "已到达途经点" + way);
                }
            });
            nextPoint++;
        }
        int leg = Math.max(0, nextPoint - 1);
        NaviLatLng a = points.get(leg), b = points.get(leg + 1);
        double legLen = at[leg + 1] - at[leg];
        double f = legLen <= 0 ? 1 : Math.min(1, (travelled - at[leg]) / legLen);
        final NaviLatLng here = new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
        final float bearing = (float) Math.toDegrees(Math.atan2(b.getLongitude() - a.getLongitude(), b.getLatitude() - a.getLatitude()));
        final int remain = (int) Math.round(total - travelled);
        final int remainTime = (int) Math.round(remain / (kmh / 3.6));
        final int curStep = leg;
        post(new Event() {
            @Override
            void to(AMapNaviListener l) {
                l.onLocationChange(new AMapNaviLocation(here, kmh, bearing, System.currentTimeMillis()));
                l.onNaviInfoUpdate(new NaviInfo(remain, remainTime, curStep));
                l.onNaviInfoUpdated(new AMapNaviInfo(remain, remainTime));
            }
        });
        if (remain <= 0) {
            final boolean emulator = naviMode == EmulatorNaviMode;
            post(new Event() {
                @Override
                void to(AMapNaviListener l) {
                    l.onGetNavigationText(1, "到达目的地，本次导航结束");
                    l.onArriveDestination();
                    if (emulator) {
                        l.onEndEmulatorNavi();
                    }
                }
            });
        } else {
            handler.postDelayed(step, 1000);
        }
    }

    private abstract static class Event {
        abstract void to(AMapNaviListener l);
    }

    private void post(final Event e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                    e.to(l);
                }
            }
        });
    }
}
