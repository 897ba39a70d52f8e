/*
 * Thin View whose map size accessors return the laid-out view size, which is 0 until layout has
 * happened.
 */
package com.ellaza.android.maps;

import android.content.Context;
import android.view.View;

/**
 * Raster map view; overlays convert their pixel positions against its size.
 */
public class MapView extends View {
	public MapView(Context context) {
		super(context);
	}

	public int getMapWidth() {
		return getWidth();
	}

	public int getMapHeight() {
		return getHeight();
	}
}
