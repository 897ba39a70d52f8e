/*
 * Stand-in for the AMap (Gaode) search SDK: keyword search over the stand-in POI table,
 * limited to a city (name or code; empty = whole country) or to a circle around a point, sorted by
 * distance when a centre is known, paged by pageSize/pageNum (0-based). The result arrives on the
 * main looper with code 0.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInData;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        private final String keyword, type, city;
        private int pageSize = 20;
        private int pageNum;
        private boolean limitDiscount, limitGroupbuy;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize > 0 ? pageSize : 20;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }

        public void setLimitDiscount(boolean limit) {
            limitDiscount = limit;
        }

        public void setLimitGroupbuy(boolean limit) {
            limitGroupbuy = limit;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return keyword.equals(q.keyword) && type.equals(q.type) && city.equals(q.city)
                    && pageSize == q.pageSize && pageNum == q.pageNum;
        }

        @Override
        public int hashCode() {
            return (keyword + "|" + type + "|" + city).hashCode() * 31 + pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // The search runs at once on the calling thread and only the callback is posted to the
        // main looper, whereas the AMap SDK's asynchronous search does its work off the calling
        // thread.
        final PoiResult result = search();
        StandInData.main().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 0);
                }
            }
        });
    }

    PoiResult search() {
        final LatLonPoint centre = bound != null ? bound.center : null;
        List<StandInData.Poi> hits = new ArrayList<StandInData.Poi>();
        Map<String, Integer> elsewhere = new LinkedHashMap<String, Integer>();
        StandInData.City city = StandInData.findCity(query.city);
        boolean wholeCountry = query.city.trim().length() == 0 || city == null;
        // The type given to Query is never applied here, so hits of every category come back,
        // unlike the AMap SDK, which limits the search to that POI type.
        for (StandInData.Poi p : StandInData.match(query.keyword)) {
            if (centre != null) {
                if (StandInData.distance(centre.getLatitude(), centre.getLongitude(), p.lat, p.lng) > bound.radius) {
                    continue;
                }
            } else if (!wholeCountry && !p.city.equals(city.name)) {
                Integer n = elsewhere.get(p.city);
                elsewhere.put(p.city, n == null ? 1 : n + 1);
                continue;
            }
            hits.add(p);
        }
        if (centre != null) {
            Collections.sort(hits, new Comparator<StandInData.Poi>() {
                @Override
                public int compare(StandInData.Poi a, StandInData.Poi b) {
                    return Double.compare(StandInData.distance(centre.getLatitude(), centre.getLongitude(), a.lat, a.lng),
                            StandInData.distance(centre.getLatitude(), centre.getLongitude(), b.lat, b.lng));
                }
            });
        }
        int size = query.pageSize;
        int pageCount = (hits.size() + size - 1) / size;
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (int i = query.pageNum * size; i < hits.size() && i < (query.pageNum + 1) * size; i++) {
            StandInData.Poi p = hits.get(i);
            int d = centre == null ? -1
                    : (int) Math.round(StandInData.distance(centre.getLatitude(), centre.getLongitude(), p.lat, p.lng));
            page.add(new PoiItem(p.name, p.district + p.address, p.tel, p.city, new LatLonPoint(p.lat, p.lng), d));
        }
        List<SuggestionCity> suggestions = new ArrayList<SuggestionCity>();
        if (hits.isEmpty()) {
            for (Map.Entry<String, Integer> e : elsewhere.entrySet()) {
                StandInData.City c = StandInData.findCity(e.getKey());
                suggestions.add(new SuggestionCity(e.getKey(), c == null ? "" : c.cityCode, c == null ? "" : c.adCode, e.getValue()));
            }
        }
        return new PoiResult(query, page, pageCount, suggestions);
    }
}
