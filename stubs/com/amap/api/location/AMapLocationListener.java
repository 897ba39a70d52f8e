/*
 * Stand-in for the AMap (Gaode) location SDK: receives the fixes an AMapLocationClient hands on.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
