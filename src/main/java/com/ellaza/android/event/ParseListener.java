/*
 * One-method callback; the implementer is called once per event, with an int type and a tile key.
 */
package com.ellaza.android.event;

/**
 * Receives notifications of GridLabelParser and TileSource: type 1 = tile data loaded, type 2 =
 * labels of a tile parsed; key is the tile's string form.
 */
public interface ParseListener {
	void onParsed(int type, String key);
}
