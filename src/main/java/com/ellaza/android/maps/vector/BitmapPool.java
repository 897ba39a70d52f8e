/*
 * Pools mutable tile-sized bitmaps, MapConfig.tileSizeDpi by MapConfig.currentDpi, so they can be
 * reused instead of reallocated. acquire moves a bitmap from the free list to the in-use list,
 * creating one when none is free. release moves it back, or recycles it once the pool holds more
 * than poolSize. trimIfNeeded recycles every free bitmap and requests a collection when memory use
 * passes the limits set at class load.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Bitmap;

import com.ellaza.android.maps.cache.MapConfig;

import dalvik.system.VMRuntime;

import java.util.ArrayList;

public final class BitmapPool {
	public static Bitmap.Config config = Bitmap.Config.ARGB_4444;
	public static long maxBytes = 0;
	public static long trimBytes = 0;
	/**
	 * Static, so each constructor overwrites the limit that all pools share.
	 */
	private static int poolSize = 0;

	public static int getPoolSize() {
		return poolSize;
	}
	
	private Object lock = new Object();
	private ArrayList freeBitmaps = new ArrayList();
	private ArrayList inUseBitmaps = new ArrayList();

	static {
		// With a 64 MB heap limit, maxBytes is 60 MB and trimBytes is 40 MB.
		maxBytes = Runtime.getRuntime().maxMemory() * 15 / 16;
		trimBytes = (maxBytes * 2) / 3;
	}

	public BitmapPool(int size) {
		poolSize = size;
		// Pre-fills half the size, rounded down: size 9 gives 4 bitmaps, any of which may be null.
		for (int i = 0; i < poolSize / 2; i++) {
			freeBitmaps.add(createBitmap());
		}
	}

	/**
	 * Empties the list from the front and recycles each live bitmap; an exception leaves the
	 * remaining entries in place.
	 */
	private static synchronized void recycleAll(ArrayList list) {
		try {
			synchronized (list) {
				while (!list.isEmpty()) {
					Bitmap b = (Bitmap) list.remove(0);
					if (b != null && !b.isRecycled()) {
						recycleBitmap(b);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private synchronized Bitmap createBitmap() {
		Bitmap b = null;

		try {
			b = Bitmap.createBitmap(MapConfig.tileSizeDpi, MapConfig.currentDpi, config);
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error ex) {
			// An Error such as OutOfMemoryError triggers a trim to release pooled memory, and null
			// is returned.
			ex.printStackTrace();
			trimIfNeeded();
		}

		return b;
	}

	private static void recycleBitmap(Bitmap b) {
		if (b != null && !b.isRecycled()) {
			synchronized (b) {
				b.recycle();
			}
		}
	}

	public final synchronized void release(Bitmap b) {
		boolean force = false;
		if (b != null) {
			// Immutable bitmaps are recycled; recycled mutable ones are only dropped from the
			// in-use list.
			if (b == null || !b.isMutable() || b.isRecycled()) {
				if (b.isMutable()) {
					if (b.isRecycled()) {
						try {
							synchronized (lock) {
								inUseBitmaps.remove(b);
								b = null;
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				} else {
					force = true;
				}
			} else {
				synchronized (lock) {
					inUseBitmaps.remove(b);
					// Example: poolSize 4, with two free and three still in use after the removal:
					// 5 exceeds 4 and the free list is not empty, so the bitmap is recycled.
					if (freeBitmaps.size() + inUseBitmaps.size() <= poolSize) {
						freeBitmaps.add(b);
					} else if (freeBitmaps.isEmpty()) {
						freeBitmaps.add(b);
					} else {
						force = true;
					}
				}
			}
		}

		if (force) {
			try {
				recycleBitmap(b);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		trimIfNeeded();
	}

	public final synchronized Bitmap acquire() {
		Bitmap b = null;

		synchronized (lock) {
			// createBitmap can yield null, which is then handed out and counted as in use.
			if (freeBitmaps.isEmpty()) {
				freeBitmaps.add(createBitmap());
			}

			if (!freeBitmaps.isEmpty()) {
				b = (Bitmap) freeBitmaps.remove(0);
				inUseBitmaps.add(b);
			}
		}
		return b;
	}

	public final void clear() {
		try {
			// Bitmaps that callers still hold are recycled too.
			recycleAll(freeBitmaps);
			recycleAll(inUseBitmaps);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void trimIfNeeded() {
		try {
			long nativeAllocated = VMRuntime.getRuntime()
					.getExternalBytesAllocated();
			long dalvikAllocated = Runtime.getRuntime().totalMemory();

			// The trim runs when native bytes exceed trimBytes or native plus heap exceeds
			// maxBytes; in-use bitmaps are left alone.
			if (nativeAllocated > trimBytes
					|| (nativeAllocated + dalvikAllocated > maxBytes && (nativeAllocated > trimBytes || nativeAllocated
							+ dalvikAllocated > maxBytes))) {
				if (!freeBitmaps.isEmpty()) {
					recycleAll(freeBitmaps);
					System.gc();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
