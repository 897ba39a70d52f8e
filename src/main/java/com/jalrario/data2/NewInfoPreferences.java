/*
 * Stores new-info timestamps per category and new counts per service type in the default
 * SharedPreferences, under keys made of the prefix new_info_time_ or serviceTypeID_ followed by
 * the id. Both getters read six fixed ids in the order 5, 8, 3, 7, 6, 0 and return 0 for an id
 * never saved, so callers must index the arrays in that order. A single instance holds the
 * application context.
 */
package com.jalrario.data2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalrario.JalraRioApp;
import com.jalrario.bean.NewInfo;

import java.util.List;

public class NewInfoPreferences {
    private Context context;

    private static NewInfoPreferences instance;

    private NewInfoPreferences(Context context) {
        this.context = context;
    }

    public static NewInfoPreferences getInstance(Context context) {
        JalraRioApp appContext = JalraRioApp.getInstance();
        if (instance == null) {
            instance = new NewInfoPreferences(appContext);
        }
        return instance;
    }

    /**
     * A time is written only where the stored one is 0 or missing, so the first value saved for a
     * category is kept and later calls leave it alone. Both arrays need at least six entries, or
     * the loop throws ArrayIndexOutOfBoundsException.
     */
    public void saveNewInfoTimes(long[] times, String[] categories) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        for (int i = 0; i < 6; i++) {
            long old = pref.getLong("new_info_time_" + categories[i], 0);
            if (old == 0) {
                editor.putLong("new_info_time_" + categories[i], times[i]).commit();
            }
        }
    }

    /**
     * Overwrites the stored time unconditionally, unlike saveNewInfoTimes.
     */
    public void saveNewInfoTime(String category, long time) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("new_info_time_" + category, time).commit();
    }

    public long[] getNewInfoTimes() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        long[] times = new long[6];
        String[] categories = new String[]{"5", "8", "3", "7", "6", "0"};
        // With this mapping, times[0] reads new_info_time_5 and times[5] reads new_info_time_0.
        for (int i = 0; i < 6; i++) {
            times[i] = pref.getLong("new_info_time_" + categories[i], 0);
        }
        return times;
    }

    public void saveNewCounts(List<NewInfo> list) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        for (int i = 0; i < list.size(); i++) {
            NewInfo ni = list.get(i);
            // The key uses getServiceTypeID as it is, so a count for any id outside the six that
            // getNewCounts reads is stored but never returned by it.
            editor.putInt("serviceTypeID_" + ni.getServiceTypeID(), ni.getNewCount()).commit();
        }
    }

    public int[] getNewCounts() {
        int[] counts = new int[6];
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        counts[0] = pref.getInt("serviceTypeID_5", 0);
        counts[1] = pref.getInt("serviceTypeID_8", 0);
        counts[2] = pref.getInt("serviceTypeID_3", 0);
        counts[3] = pref.getInt("serviceTypeID_7", 0);
        counts[4] = pref.getInt("serviceTypeID_6", 0);
        counts[5] = pref.getInt("serviceTypeID_0", 0);
        return counts;
    }

    /**
     * Overwrites one count. The id must be the bare value, such as "5", to line up with a slot in
     * getNewCounts.
     */
    public void saveNewCount(String serviceTypeID, int count) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("serviceTypeID_" + serviceTypeID, count).commit();
    }
}
