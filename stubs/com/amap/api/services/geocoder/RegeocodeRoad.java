/*
 * Stand-in for the AMap (Gaode) search SDK: a road near a reverse-geocoded point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeRoad {
    private final String name;
    private final float distance;

    public RegeocodeRoad(String name, float distance) {
        this.name = name;
        this.distance = distance;
    }

    public String getName() {
        return name;
    }
}
