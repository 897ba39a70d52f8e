/*
 * Stand-in for the AMap (Gaode) map SDK: an icon reference (a drawable resource or a default marker hue).
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
