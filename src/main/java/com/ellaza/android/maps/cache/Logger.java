/*
 * Writes debug-level messages to the Android log.
 */
package com.ellaza.android.maps.cache;

import android.util.Log;

/**
 * Debug logger of the map engine.
 */
public final class Logger {
	private Logger() {
	}

	public static void log(String tag, String message) {
		// String.valueOf turns a null message into the text null, so Log.d never receives null.
		Log.d(tag, String.valueOf(message));
	}
}
