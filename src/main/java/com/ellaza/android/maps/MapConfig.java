/*
 * Holds one map's background alpha and colour and hands the alpha to the GL renderer through
 * MapSettings.
 */
package com.ellaza.android.maps;

/**
 * Per-map appearance: background colour and the alpha the map tiles are drawn with. An alpha of
 * 255 means an opaque map whose empty cells are filled with the colour.
 */
public class MapConfig implements MapSettings {
	/**
	 * Default background of an opaque map (light land colour).
	 */
	public static int backgroundColor = 0xFFF2EFE9;

	private int alpha = 255;
	/**
	 * Copies the static default when the object is built, so later changes to backgroundColor do
	 * not reach existing instances.
	 */
	private int color = backgroundColor;

	public int getAlpha() {
		return alpha;
	}

	public int getColor() {
		return color;
	}

	@Override
	public int getBackgroundAlpha() {
		return getAlpha();
	}
}
