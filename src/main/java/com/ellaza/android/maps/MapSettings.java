package com.ellaza.android.maps;

/**
 * Map appearance settings read by the GL renderer.
 */
public interface MapSettings {
	/**
	 * @return alpha of the map background, 255 = opaque
	 */
	int getBackgroundAlpha();
}
