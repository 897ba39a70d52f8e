/*
 * Immutable integer position with value equality, usable as a hash key.
 */
package com.ellaza.android.maps;

/**
 * A map position in 1/1000000 degree (latitude, longitude).
 */
public final class MapCoordinate {
	private final int latitude;
	private final int longitude;

	public MapCoordinate(int latitude, int longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getLatitude() {
		return latitude;
	}

	public int getLongitude() {
		return longitude;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MapCoordinate)) {
			return false;
		}
		MapCoordinate c = (MapCoordinate) o;
		return c.latitude == latitude && c.longitude == longitude;
	}

	@Override
	public int hashCode() {
		// Plain int arithmetic that wraps on overflow; equal coordinates still give equal hashes.
		return latitude * 31 + longitude;
	}

	@Override
	public String toString() {
		// Longitude comes first, so latitude 31230000 and longitude 121470000 print as
		// 121470000,31230000.
		return longitude + "," + latitude;
	}
}
