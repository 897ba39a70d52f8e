/*
 * Keeps one process-wide wrapper around a single SharedPreferences file. The first getInstance
 * call fixes the Context, and later calls ignore their argument. Every public method goes through
 * entry to build the stored key and then through read or write, so all the alias pairs stay
 * interchangeable.
 */
package com.jalrario.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two-level text cache over one SharedPreferences file: every value lives under a key and a
 * sub-key (a city, an account or ""). All getters read the same entry the savers write, so
 * getCache / getDailyCache / getString / getStringAlt / getValue / readString / getCityData /
 * getCityValue / getHistory(key, sub) all return what saveCache / saveDailyCache / putString /
 * save(key, sub, value) stored last, or "" when nothing was stored. The daily entries carry their
 * date in the text itself (the callers check it), so they are stored the same way.
 */
public class PrefsHelper {

	private static final String PREFS_NAME = "jalrario_cache";

	private static final String SEPARATOR = "#";

	private static PrefsHelper instance;

	private final SharedPreferences prefs;

	private PrefsHelper(Context context) {
		// The application context is kept so that the singleton never holds on to an activity.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized PrefsHelper getInstance(Context context) {
		// Only the first caller's context is ever used.
		if (instance == null) {
			instance = new PrefsHelper(context);
		}
		return instance;
	}

	private static String entry(String key, String sub) {
		// For example, ("weather", "Paris") becomes "weather#Paris". A null part counts as empty,
		// so ("a", null) and ("a", "") share the entry "a#". A "#" inside a part can make two
		// pairs meet: ("a#b", "c") and ("a", "b#c") both give "a#b#c".
		return (key == null ? "" : key) + SEPARATOR + (sub == null ? "" : sub);
	}

	private String read(String key, String sub) {
		return prefs.getString(entry(key, sub), "");
	}

	private void write(String key, String sub, String value) {
		// commit writes to disk synchronously and blocks the calling thread until it finishes. A
		// null value is stored as "", so it reads back the same as a missing entry.
		prefs.edit().putString(entry(key, sub), value == null ? "" : value).commit();
	}

	// ---- savers

	public void saveCache(String key, String sub, String value) {
		write(key, sub, value);
	}

	public void saveDailyCache(String key, String sub, String value) {
		write(key, sub, value);
	}

	public void putString(String key, String sub, String value) {
		write(key, sub, value);
	}

	public void save(String key, String sub, String value) {
		write(key, sub, value);
	}

	// ---- getters (all the same entry)

	public String getCache(String key, String sub) {
		return read(key, sub);
	}

	public String getDailyCache(String key, String sub) {
		return read(key, sub);
	}

	public String getString(String key, String sub) {
		return read(key, sub);
	}

	public String getStringAlt(String key, String sub) {
		return read(key, sub);
	}

	public String getValue(String key, String sub) {
		return read(key, sub);
	}

	public String readString(String key, String sub) {
		return read(key, sub);
	}

	public String getCityData(String key, String city) {
		return read(key, city);
	}

	public String getCityValue(String key, String city) {
		return read(key, city);
	}

	public String getHistory(String key, String sub) {
		return read(key, sub);
	}
}
