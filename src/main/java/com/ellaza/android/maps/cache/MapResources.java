/*
 * Empty class that cannot be instantiated, whose Class object serves for resource lookups.
 */
package com.ellaza.android.maps.cache;

/**
 * Anchor class for loading the map engine's classpath resources (/res/...).
 */
public final class MapResources {
	private MapResources() {
	}
}
