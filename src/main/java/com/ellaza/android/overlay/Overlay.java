/*
 * Groups the overlay items of one named layer with the listener of that layer; all three are set
 * once in the constructor, and the class offers no accessors.
 */
package com.ellaza.android.overlay;

import com.ellaza.android.maps.LayerController;

import java.util.List;

/**
 * A named overlay layer built from an overlay file: its items (null when the file held none)
 * and the listener of the layer.
 */
public class Overlay {
	private final List<OverlayItem> items;
	private final String name;
	private final LayerController.LayerListener listener;

	public Overlay(List<OverlayItem> items, String name, LayerController.LayerListener listener) {
		this.items = items;
		this.name = name;
		this.listener = listener;
	}
}
