/*
 * Packs latitude and longitude as {longitude, latitude} and returns Projection.convert's array for
 * it.
 */
package com.ellaza.geo;

import com.ellaza.android.maps.cache.Projection;

public class CoordinateTransform {

	protected static double[] convert(double latitude, double longitude) {
		double[] x = {longitude, latitude};
		x = Projection.convert(x);
		return x;
	}
}
