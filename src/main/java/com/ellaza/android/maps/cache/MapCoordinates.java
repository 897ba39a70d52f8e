/*
 * Static conversions that divide by 100000 and wrap the longitude; both public methods compute the
 * same result.
 */
package com.ellaza.android.maps.cache;

/**
 * Converts the engine's integer coordinates (1/100000 degree, longitude normalised to 0..360
 * degrees) to degrees.
 */
public final class MapCoordinates {
	private MapCoordinates() {
	}

	/**
	 * @return {latitude, longitude} in degrees, longitude in -180..180, ready for Projection.
	 */
	public static double[] toInternal(int lon, int lat) {
		return new double[] { lat / 100000.0, wrap(lon / 100000.0) };
	}

	/**
	 * @return {latitude, longitude} in degrees, longitude in -180..180.
	 */
	public static double[] toLatLon(int lon, int lat) {
		return new double[] { lat / 100000.0, wrap(lon / 100000.0) };
	}

	private static double wrap(double lon) {
		// Maps any longitude into [-180, 180): 350 becomes -10, -190 becomes 170, and 180 itself
		// becomes -180.
		double v = ((lon + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
		return v;
	}
}
