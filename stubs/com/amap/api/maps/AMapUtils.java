/*
 * Stand-in for the AMap (Gaode) map SDK: straight-line (great-circle, haversine) distance in metres.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.StandInData;

public class AMapUtils {
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return 0f;
        }
        return (float) StandInData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
