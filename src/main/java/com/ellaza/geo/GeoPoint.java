/*
 * Holds one point as integer latitude and longitude in hundred-thousandths of a degree. The int
 * constructors, the copy constructor and the setters send latitude through clampLatitude and
 * longitude through normalizeLongitude, so those paths keep latitude within ±9000000 and longitude
 * within 0..35999999. The double constructors instead scale degrees by 100000, try a projection
 * through CoordinateTransform, and store the result directly. equals and hashCode depend only on
 * the two stored ints.
 */
package com.ellaza.geo;

import android.app.PendingIntent;

import com.ellaza.android.maps.cache.MapCoordinates;

/**
 * 地球上任意一点的坐标(以经纬度表示)。
 * 坐标以十万分之一度为单位，纬度限制在-90°～90°，经度规范到0°～360°。
 */
public class GeoPoint {

	/**
	 * 纬度（十万分之一度），范围为-90°～+90°。
	 */
	private int latitude;
	
	/**
	 * 经度（十万分之一度），规范到0°～360°。
	 */
	private int longitude;

	/**
	 * 构造函数。
	 * 
	 * @param latitude  点的纬度(以十万分之一度表示)。
	 * @param longitude 点的经度(以十万分之一度表示)。
	 */
	public GeoPoint(int latitude, int longitude) {
		// Example: GeoPoint(9500000, -100) stores latitude 9000000 and longitude 35999900.
		this.latitude = clampLatitude(latitude);
		this.longitude = normalizeLongitude(longitude);
	}

	/**
	 * 深拷贝构造函数。
	 * 
	 * @param p GeoPoint实例。
	 */
	public GeoPoint(GeoPoint p) {
		this.latitude = clampLatitude(p.latitude);
		this.longitude = normalizeLongitude(p.longitude);
	}

	/**
	 * 以度表示的经纬度，经坐标转换后保存；转换结果无效时保存原值。
	 */
	public GeoPoint(double latitude, double longitude) {
		 latitude *= 100000;
		 longitude *= 100000;
		 // The cast truncates toward zero, so -0.000015 degrees becomes -1.5 and then -1.
		 int lati = (int) (latitude);
		 int longi = (int) (longitude);
		double[] point = MapCoordinates.toInternal(longi, lati);
		double[] pointCorver = CoordinateTransform.convert(point[0], point[1]);
		pointCorver[0] *=100000;
		pointCorver[1] *=100000;
		// The projected pair is used only when both scaled values truncate to more than zero;
		// otherwise the scaled input is kept.
		if ( (int) pointCorver[0] > 0 && (int)pointCorver[1] > 0) {
			longitude = pointCorver[0];
			latitude = pointCorver[1];
		} else {
			longitude = longi;
			latitude = lati;
		}

		// These values are stored without clamping or normalizing.
		this.longitude = (int)longitude;
		this.latitude = (int)latitude;
	}

	/**
	 * 仅当pendingIntent的目标包以com.mapbar.android开头时才设置坐标。
	 */
	public GeoPoint(double latitude, double longitude, PendingIntent pendingIntent) {
		// When the intent is null or its target package lacks the expected prefix, the constructor
		// returns and both fields keep their default 0.
		if (pendingIntent == null || !pendingIntent.getTargetPackage().startsWith("com.ellaza.android")) {
			return;
		}
		
		// Unlike the other double constructor, the degrees go into the projection directly,
		// without MapCoordinates.toInternal.
		double[] pointCorver = CoordinateTransform.convert(latitude, longitude);
		pointCorver[0] *=100000;
		pointCorver[1] *=100000;
		if ( (int) pointCorver[0] > 0 && (int)pointCorver[1] > 0) {
			longitude = pointCorver[0];
			latitude = pointCorver[1];
		} else {
			longitude = (longitude * 100000);
			latitude = (latitude * 100000);
		}

		this.longitude = (int)longitude;
		this.latitude = (int)latitude;
	}

	public double[] toDoubleArray() {
		// Longitude is passed first, the same order used for MapCoordinates.toInternal above.
		return MapCoordinates.toLatLon(longitude, latitude);
	}

	/**
	 * 取得点的纬度值。
	 * 
	 * @return 点的纬度值（十万分之一度）。
	 */
	public int getLatitude() {
		return latitude;
	}

	/**
	 * 设置点的纬度值。
	 * 
	 * @param latitude 点的纬度值（十万分之一度）。
	 */
	public void setLatitude(int latitude) {
		this.latitude = clampLatitude(latitude);
	}

	/**
	 * 取得点的经度值。
	 * 
	 * @return 点的经度值（十万分之一度）。
	 */
	public int getLongitude() {
		return longitude;
	}

	/**
	 * 设置点的经度值。
	 * 
	 * @param longitude 点的经度值（十万分之一度）。
	 */
	public void setLongitude(int longitude) {
		this.longitude = normalizeLongitude(longitude);
	}

	/**
	 * 取得该点所以的描述信息。
	 * 
	 * @return 点的描述信息。
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Longitude comes first, e.g. "11650000,3990000".
		sb.append(longitude).append(",").append(latitude);
		return sb.toString();
	}

	/**
	 * 判断当前点是否等于某个点。
	 * 
	 * @param o  GeoPoint点。
	 * @return 如果当前点等于某个点则返回true，否则返回false。
	 */
	public boolean equals(Object o) {
		boolean bIsOk = false;
		if (null == o || !(o instanceof GeoPoint)) {
			return false;
		}
		GeoPoint geo = (GeoPoint) o;
		if (this.longitude == geo.longitude && this.latitude == geo.latitude) {
			bIsOk = true;
		}

		return bIsOk;
	}

	/**
	 * 取得点的哈希值，与equals保持一致。
	 * 
	 * @return 点的哈希值。
	 */
	public int hashCode() {
		// Overflow just wraps; equal fields still give equal hashes.
		return 31 * latitude + longitude;
	}
	
	public static int normalizeLongitude(int longitude) {
		// Java's % keeps the dividend's sign, so adding 36000000 before the second % maps
		// negatives into range: -100 gives -100, then 35999900.
		return (longitude % 36000000 + 36000000) % 36000000;
	}

	private static int clampLatitude(int latitude) {
		// Limits latitude to ±9000000, i.e. ±90 degrees in this unit.
		return Math.min(9000000, Math.max(-9000000, latitude));
	}
}
