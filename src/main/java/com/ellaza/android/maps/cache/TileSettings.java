/*
 * Global mutable switches; both sizes are copied from MapConfig once, when this class initialises.
 */
package com.ellaza.android.maps.cache;

/**
 * Raster tile switches: whether tiles are drawn at all and their native pixel size.
 */
public final class TileSettings {
	public static boolean tilesEnabled = true;
	public static int tileWidth = MapConfig.tileSizeDpi;
	public static int tileHeight = MapConfig.currentDpi;

	private TileSettings() {
	}
}
