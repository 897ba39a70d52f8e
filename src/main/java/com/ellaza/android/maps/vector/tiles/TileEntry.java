package com.ellaza.android.maps.vector.tiles;

import android.graphics.Bitmap;
import android.os.SystemClock;

/**
 * Wraps one in-memory tile bitmap with its key and last-touch time; TileCache.trimMemory evicts by
 * that time.
 */
public final class TileEntry implements java.lang.Comparable {
	/**
	 * Owner image cache.
	 */
	public final TileCache owner;

	/**
	 * Internal image key (should be constant and uniquely identify the image).
	 */
	public String key;

	/**
	 * decoded bitmap.
	 */
	public Bitmap bitmap;

	/**
	 * Last time touched.
	 */
	public long time;

	/**
	 * Default constructor.
	 * @param owner	the owner image cache
	 */
	public TileEntry(TileCache owner, String key, Bitmap bitmap) {
		this.owner = owner;//owner image cache
		this.key = null;//Internal image key 
		this.bitmap = null;//decoded bitmap
		// Creation counts as a touch, so a new entry is not first in line for eviction.
		time = SystemClock.uptimeMillis();//Last time touched
		this.key = key;
		this.bitmap = bitmap;
	}

	/**
	 * Update last access time (to delay eviction).
	 * 
	 */
	public final void touch() {
		time = SystemClock.uptimeMillis();
	}

	/**
	 * 回收无用内存
	 */
	public final void recycle() {
		// The bitmap goes to the owner's PngWriter, then to its BitmapPool.
		owner.getPngWriter(owner).recycle(bitmap);
		owner.getBitmapPool(owner).release(bitmap);
	}

	/**
	 * Orders entries from most to least recently touched.
	 * @param obj object to compare with (works only TileEntry)
	 * @return	comparison result
	 */
	@Override
	public final int compareTo(Object obj) {
		int ret = 0;
		if (obj instanceof TileEntry) {
			// Negated times make newer entries smaller: 500 and 200 become -500 and -200, so the
			// 500 entry sorts first. Anything other than a TileEntry compares equal.
			java.lang.Long a = new java.lang.Long(-time);//'a' Last time touched
			java.lang.Long b = new java.lang.Long(-((TileEntry) obj).time);//'b' Last time touched
			ret= a.compareTo(b);
		} 
		return ret;
	}

	/**
	 * Mainly for logging needs.
	 * 
	 * @return time as string
	 */
	@Override
	public final String toString() {
		return "[time]"+time;
	}
}
