/*
 * Adds no members and cannot be instantiated; it serves only as another name for inherited
 * statics.
 */
package com.ellaza.android.maps.util;

/**
 * Display settings of the map (font size, screen scale, tile pixel sizes, scale tables). These
 * are the statics of {@link com.ellaza.android.maps.cache.MapConfig}; this name only gives the
 * renderer access to the very same fields.
 */
public final class DisplayConfig extends com.ellaza.android.maps.cache.MapConfig {
	private DisplayConfig() {
	}
}
