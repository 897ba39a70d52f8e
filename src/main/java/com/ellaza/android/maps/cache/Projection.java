/*
 * Stateless conversion. Points inside a fixed longitude/latitude box get an offset built from
 * polynomial and sine terms, scaled to degrees. All other points pass through unchanged.
 */
package com.ellaza.android.maps.cache;

/**
 * Datum offset used by the map tiles: converts WGS-84 degrees to the offset (GCJ-02) coordinates
 * used by maps of mainland China. Points outside China are returned unchanged.
 */
public final class Projection {
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	private Projection() {
	}

	/**
	 * @param lonLat {longitude, latitude} in degrees
	 * @return {longitude, latitude} in degrees, or {0, 0} for invalid input
	 */
	public static double[] convert(double[] lonLat) {
		if (lonLat == null || lonLat.length < 2 || Double.isNaN(lonLat[0]) || Double.isNaN(lonLat[1])) {
			return new double[] { 0, 0 };
		}
		double lon = lonLat[0];
		double lat = lonLat[1];
		// Box test in degrees. A point exactly on the boundary is still converted; only values
		// strictly outside pass through.
		if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
			return new double[] { lon, lat };
		}
		// Both offsets are computed relative to longitude 105 and latitude 35, then scaled to
		// degrees below.
		double dLat = transformLat(lon - 105.0, lat - 35.0);
		double dLon = transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * Math.PI;
		double magic = Math.sin(radLat);
		magic = 1 - EE * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// Each offset is divided by a latitude-dependent radius term built from A and EE. The
		// longitude term also carries cos(latitude), so it grows toward higher latitudes.
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new double[] { lon + dLon, lat + dLat };
	}

	/**
	 * Polynomial plus sine terms of the shifted coordinates; transformLon follows the same pattern
	 * with its own coefficients.
	 */
	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
