/*
 * Lets a consumer report which tile URLs it already holds, so those tiles are skipped.
 */
package com.ellaza.android.maps.vector;

/**
 * Lets TileProvider skip rendering tiles the consumer already holds.
 */
public interface TileFilter {
	boolean isTileLoaded(String url);
}
