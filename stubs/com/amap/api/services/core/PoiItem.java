/*
 * Stand-in for the AMap (Gaode) search SDK: one search hit (title, address as snippet, phone, distance from the search centre).
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final String tel;
    /**
     * Kept but with no getter here, while the SDK's PoiItem exposes getCityName.
     */
    private final String cityName;
    private final LatLonPoint point;
    private final int distance;

    public PoiItem(String title, String snippet, String tel, String cityName, LatLonPoint point, int distance) {
        this.title = title;
        this.snippet = snippet;
        this.tel = tel;
        this.cityName = cityName;
        this.point = point;
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTel() {
        return tel;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    /** Metres from the search centre, -1 when the search had no centre. */
    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return title;
    }
}
