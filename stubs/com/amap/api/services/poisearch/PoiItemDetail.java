/*
 * Stand-in for the AMap (Gaode) search SDK: a POI detail (only named by listener signatures; the stand-in never produces one).
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {
    public PoiItemDetail(String title, String snippet, String tel, String cityName, LatLonPoint point) {
        super(title, snippet, tel, cityName, point, -1);
    }
}
