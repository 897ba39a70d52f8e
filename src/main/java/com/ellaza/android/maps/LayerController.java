package com.ellaza.android.maps;

/**
 * Controls the overlay layers shown on a map.
 */
public class LayerController {
	/**
	 * Receives events of an overlay layer.
	 */
	public interface LayerListener {
	}
}
