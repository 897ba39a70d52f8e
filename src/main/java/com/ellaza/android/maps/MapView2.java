/*
 * View that owns its own MapConfig and reads the zoom from a camera state passed at construction
 * and shared with the renderers.
 */
package com.ellaza.android.maps;

import android.content.Context;
import android.view.View;

/**
 * Vector map view hosting the tile renderer: provides the context, size, the zoom level of the
 * camera state it shows, and the map appearance.
 */
public class MapView2 extends View {
	private final MapConfig mapConfig = new MapConfig();
	private final MapLevelTable mapState;

	/**
	 * @param mapState camera state shown by this view; the renderers share the same instance
	 */
	public MapView2(Context context, MapLevelTable mapState) {
		super(context);
		this.mapState = mapState;
	}

	public int getZoomLevel() {
		// Reads the shared state live, so a zoom changed by another thread shows on the next call.
		return mapState.getZoomLevel();
	}

	public MapConfig getMapConfig() {
		return mapConfig;
	}
}
