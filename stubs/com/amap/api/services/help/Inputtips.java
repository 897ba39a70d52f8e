/*
 * Stand-in for the AMap (Gaode) search SDK: input tips: names from the stand-in POI table
 * that hold the typed text, in the given city first (name or code; empty = whole country), at most
 * ten, delivered on the main looper with code 0.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtips(String keyword, String city) throws AMapException {
        if (keyword == null || keyword.trim().length() == 0) {
            throw new AMapException("empty keyword");
        }
        StandInData.City c = StandInData.findCity(city);
        final List<Tip> tips = new ArrayList<Tip>();
        List<StandInData.Poi> others = new ArrayList<StandInData.Poi>();
        for (StandInData.Poi p : StandInData.match(keyword)) {
            if (c == null || p.city.equals(c.name)) {
                tips.add(new Tip(p.name, p.city + p.district));
            } else {
                others.add(p);
            }
        }
        for (StandInData.Poi p : others) {
            tips.add(new Tip(p.name, p.city + p.district));
        }
        while (tips.size() > 10) {
            tips.remove(tips.size() - 1);
        }
        // The tips are built on the calling thread and only the callback is posted, whereas the
        // AMap SDK fetches them off the calling thread.
        StandInData.main().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, 0);
                }
            }
        });
    }
}
