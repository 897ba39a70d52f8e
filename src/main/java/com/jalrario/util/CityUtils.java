/*
 * Static helpers for city strings, tap debouncing and a persistent queue of call records.
 * isFastClick and sendEvent keep state across calls: the last tap time in a static field and the
 * record array in the default shared preferences. Both are synchronized on the class, so each call
 * reads, updates and writes that state in one step.
 */
package com.jalrario.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * City names, a double-tap guard and the call-record queue.
 */
public final class CityUtils {

	/** Default-preferences key of the queued call records (WinfoService.KEY_LINK_RECORD uploads it). */
	public static final String KEY_LINK_RECORD = "key_link_record";

	/** The four municipalities, given as provinces in addresses. */
	private static final String[] MUNICIPALITIES = { "北京", "上海", "天津", "重庆" };

	private static final long FAST_CLICK_MS = 1000;

	private static long lastClickTime;

	private CityUtils() {
	}

	/** The city name as shown and sent to the weather services: trimmed, without a trailing "市". */
	public static String formatCity(String city) {
		if (city == null) {
			return "";
		}
		String name = city.trim();
		// The length check keeps a lone "市" instead of returning an empty name.
		if (name.length() > 1 && name.endsWith("市")) {
			name = name.substring(0, name.length() - 1);
		}
		return name;
	}

	/**
	 * True when a province name is itself a city (a municipality such as "北京市"), so it is used
	 * in place of the city field.
	 */
	public static boolean isCityName(String province) {
		if (province == null) {
			return false;
		}
		String name = province.trim();
		for (String m : MUNICIPALITIES) {
			if (name.startsWith(m)) {
				return true;
			}
		}
		return false;
	}

	/** True when called again within a second of the last call (the tap is to be ignored). */
	public static synchronized boolean isFastClick() {
		long now = SystemClock.elapsedRealtime();
		// Zero means no tap yet, so the first call always passes. A dropped tap leaves the stored
		// time alone: with taps 600 ms apart, the one at 600 is dropped and the one at 1200 passes
		// and restarts the window.
		boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS;
		if (!fast) {
			lastClickTime = now;
		}
		return fast;
	}

	/**
	 * Queues one call record; the records are kept as a JSON array under {@link #KEY_LINK_RECORD}
	 * until WinfoService uploads and clears them.
	 */
	public static synchronized void sendEvent(Context context, JSONObject event) {
		if (context == null || event == null) {
			return;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String stored = prefs.getString(KEY_LINK_RECORD, "");
		JSONArray records;
		try {
			// A missing or unparseable stored value starts a new array, and the old text is then
			// overwritten.
			records = JalraRioDataUtil.isEmptyString(stored) ? new JSONArray() : new JSONArray(stored);
		} catch (JSONException e) {
			records = new JSONArray();
		}
		records.put(event);
		// commit writes before returning, so the next call reads the appended array.
		prefs.edit().putString(KEY_LINK_RECORD, records.toString()).commit();
	}
}
