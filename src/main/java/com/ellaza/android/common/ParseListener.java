/*
 * Single-method callback the map engine calls once per parse or load event.
 */
package com.ellaza.android.common;

/**
 * Receives parse/load events of the map engine. event 0 = new vector data arrived, 1 = a tile
 * bitmap was rendered; key names the tile (may be null).
 */
public interface ParseListener {
	void onParseEvent(int event, String key);
}
