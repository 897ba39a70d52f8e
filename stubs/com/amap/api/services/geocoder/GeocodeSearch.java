/*
 * Stand-in for the AMap (Gaode) search SDK: reverse geocoding from the nearest entry of the
 * stand-in table: the city is the nearest city; the nearest POI of that city gives the district,
 * the formatted address ("... near <POI>") and the road. Answers on the main looper with code 0.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The answer is worked out synchronously on the calling thread from the fixed table with no
     * network request; only its delivery is posted to the main looper.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        StandInData.main().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 0);
                }
            }
        });
    }

    /**
     * Package-private and declares no AMapException here, unlike the SDK's public blocking
     * getFromLocation.
     */
    RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        double lat = query.point.getLatitude(), lng = query.point.getLongitude();
        StandInData.City city = StandInData.nearestCity(lat, lng);
        StandInData.Poi poi = StandInData.nearestPoi(lat, lng);
        List<RegeocodeRoad> roads = new ArrayList<RegeocodeRoad>();
        String province = city == null ? "" : city.province;
        String cityName = city == null ? "" : city.name;
        if (poi != null && poi.city.equals(cityName)) {
            float d = (float) StandInData.distance(lat, lng, poi.lat, poi.lng);
            String prefix = province.equals(cityName) ? cityName : province + cityName;
            roads.add(new RegeocodeRoad(road(poi.address), d));
            return new RegeocodeAddress(prefix + poi.district + poi.address + poi.name + "附近",
                    province, cityName, poi.district, roads);
        }
        return new RegeocodeAddress(province.equals(cityName) ? cityName : province + cityName, province, cityName, "", roads);
    }

    /** The street part of an address: up to and with its road/street word, else the whole text. */
    private static String road(String address) {
        String[] ends = {"大道", "大街", "路", "街", "道"};
        for (String e : ends) {
            int i = address.indexOf(e);
            if (i > 0) {
                return address.substring(0, i + e.length());
            }
        }
        return address;
    }
}
