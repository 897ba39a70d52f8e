/*
 * Declares what a tile renderer provides: a tile bitmap for a given x, y and zoom, drawing a tile
 * onto a Canvas with its layout and style parameters, and control through a start, pause, resume
 * and stop lifecycle.
 */
package com.ellaza.android.maps.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ellaza.android.common.ParseListener;
import com.ellaza.android.common.RenderParams;

/**
 * A renderer to draw tiles
 */
public interface TileRenderer {
	Bitmap renderBitmap(View view, String url, int x, int y, int zoom,
			boolean asyncRequest);

	void recycle();

	void setListener(ParseListener listener);

	void setHost(String host);

	boolean drawTile(View view, Canvas canvas, int x, int y, int zoom,
			int tileSize, int styleId, boolean noOpaquePixels,
			String mapBankIndexName, int tileLeft, int tileTop,
			int zoomSequence, boolean mobile, RenderParams renderParam,
			boolean forceFlush) throws Exception;

	void start();

	void pause();

	void resume();

	void stop();
}
