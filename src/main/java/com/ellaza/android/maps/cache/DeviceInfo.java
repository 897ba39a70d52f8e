/*
 * Mutable statics with no logic; mv takes MapConfig.VERSION once, when the class initialises.
 */
package com.ellaza.android.maps.cache;

/**
 * Device identity sent with map requests (HttpTask headers and User-Agent). The identifiers stay
 * empty unless the host application sets them; mv is the map engine version.
 */
public final class DeviceInfo {
	public static String imei = "";
	public static String imsi = "";
	public static String mv = MapConfig.VERSION;

	private DeviceInfo() {
	}
}
