package com.ellaza.android.maps;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One raster tile selected for drawing by TileProvider.
 */
public final class TileInfo {
	/** zoom level the tile belongs to */
	public int zoom;
	/** column and row of the tile at that zoom */
	public int[] indices;
	/** area covered, in map units (1/100000 degree) */
	public Rect bounds;
	/** position on screen, in pixels */
	public Rect screenRect;
	/** tile URL, also the cache key */
	public String key;
	/** 0 = tile of the current zoom, 1.. = fallback pass that found it */
	public int pass;
	/** rendered image, null while missing */
	public Bitmap bitmap;
	/** true when this fallback tile covers a missing tile of the current zoom */
	public boolean overlapped;
}
