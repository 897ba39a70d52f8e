/*
 * Holds an immutable zoom and position triple, plus the string form that is used as a cache key.
 */
package com.ellaza.android.maps.vector;

/**
 * Zoom and position of a raster tile queued for rendering in tiles.TileCache. x and y are the
 * map coordinates (1/100000 degree) handed to VectorLayer.drawTile.
 */
public final class TileKey {
	public final int zoom;
	public final int x;
	public final int y;

	public TileKey(int zoom, int x, int y) {
		this.zoom = zoom;
		this.x = x;
		this.y = y;
	}

	/**
	 * Cache key of the tile at (x, y) of the given zoom.
	 */
	public static String keyOf(int zoom, int x, int y) {
		// Example: zoom 12, x 100 and y 200 give "12/100_200".
		return zoom + "/" + x + "_" + y;
	}
}
