/*
 * Runs a worker thread that, about every 100 ms, works out which map tiles cover the current view,
 * fetches their bitmaps through a TileRenderer cache and publishes a TileInfo list for drawing.
 * computeTileGrid turns the view and zoom into grid cells and a pixel origin, and loadTiles turns
 * those cells into geographic keys and bitmaps. refreshTiles runs both at the current zoom, then
 * at up to three coarser zooms through collectVisibleTiles to fill gaps. fillTiles serves the
 * drawing side: it copies the published list and the state it was built for, and computes how far
 * the live view has moved since. pendingTiles and lastState are guarded by tilesLock, and drawLock
 * keeps refreshes from overlapping.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.ellaza.android.maps.MapCoordinate;
import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.MapView2;
import com.ellaza.android.maps.TileInfo;
import com.ellaza.android.maps.cache.MapConfig;
import com.ellaza.android.maps.cache.TileRenderer;
import com.ellaza.android.maps.vector.render.VectorLayer;
import com.ellaza.android.maps.vector.tiles.TileCache;
import com.ellaza.android.maps.vector.styles.ScaleTables;
import com.ellaza.geo.GeoPoint;
import com.ellaza.geo.Tile;

import java.io.File;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public final class TileProvider implements Runnable {
	private MapView2 mapView = null;
	/**
	 * Replaced in getTileCache by the number of tiles needed to cover the view.
	 */
	private int gridSize = 12;
	private int cacheCapacity = gridSize;
	private TileRenderer cache = null;
	private TileRenderer secondaryCache = null;
	private MapLevelTable mapState = null;
	private Vector pendingTiles = new Vector();
	private Object tilesLock = new Object();
	private Object drawLock = new Object();
	/**
	 * Copy of the state pendingTiles was built for; comparing it with mapState shows whether the
	 * view changed since the last publish.
	 */
	private MapLevelTable lastState = null;
	private boolean running = true;
	/**
	 * Set while a refresh runs; fillTiles checks it to skip a synchronous reload at the same zoom
	 * while the worker is busy.
	 */
	private boolean rendering = false;
	private TileFilter tileFilter = null;
	private VectorLayer tileLoader = null;

	public TileProvider(MapView2 mapView, MapLevelTable mapState, TileFilter tileFilter) {
		this.lastState = null;
		this.mapState = mapState;
		this.lastState = this.mapState.copy();
		this.mapView = mapView;
		this.tileFilter = tileFilter;
		tileLoader = new VectorLayer(this.mapView, mapState);
		// Every field is assigned before the thread starts, so run sees them.
		new Thread(this, "MapTileProvider").start();
	}

	/**
	 * Builds and loads the grid for another zoom, with the tile pixel size scaled by that zoom's
	 * distance over scaleX and scaleY: 800 over 400 with 256-pixel tiles gives 512 pixels. Found
	 * tiles are appended to result. Each candidate whose geographic bounds intersect a found tile
	 * is nulled, and that tile is flagged overlapped and added to covered. Returns 0 when the
	 * grid, the candidates or the found tiles are empty; otherwise it returns the count of
	 * unmatched candidates seen while checking the last found tile.
	 */
	private int collectVisibleTiles(MapLevelTable mapState, TreeSet grid,
			Vector visibleTiles, Vector missingTiles, Vector result, Vector candidates, Vector covered, int zoom,
			float scaleX, float scaleY, Point origin, boolean wait, int priority) {
		int matchCount = 0;

		try {
			visibleTiles.clear();
			missingTiles.clear();
			grid.clear();

			int tileWidth = MapConfig.getScaleDistance(zoom);
			int tileHeight = MapConfig.getScaleBarWidth(zoom);
			int druation= (int)((tileWidth / scaleX) * MapConfig.tileSizeDpi);
			int taskid = (int)((tileHeight / scaleY) * MapConfig.currentDpi);
			
			computeTileGrid(mapState, grid, zoom, druation, taskid, origin);
			if (grid.isEmpty()) {
				return 0;
			}

			// The wait flag, passed on as allowCache, survives only when that zoom's overlay flag
			// is set.
			wait = wait && ScaleTables.overlayEnabled[zoom];

			loadTiles(mapState, grid, zoom, tileWidth, tileHeight, druation, taskid, origin, visibleTiles, missingTiles,
					priority, wait);
			result.addAll(visibleTiles);
			if (candidates.isEmpty()) {
				return 0;
			}

			if (visibleTiles.isEmpty()) {
				return 0;
			}
			for (int i = 0; i < visibleTiles.size(); i++) {
				TileInfo currentTile = (TileInfo) visibleTiles.elementAt(i);
				// the count returned is the one of the last visible tile
				matchCount = 0;
				boolean matched = false;

				for (int j = 0; j < candidates.size(); j++) {
					TileInfo previousTile = (TileInfo) candidates.elementAt(j);
					if (previousTile != null) {
						if (Rect.intersects(currentTile.bounds, previousTile.bounds)) {
							// Nulling a matched candidate means at most one found tile claims each
							// candidate.
							candidates.setElementAt(null, j);
							matched = true;
						} else {
							matchCount++;
						}
					}
				}

				if (matched) {
					covered.addElement(currentTile);
				}
				currentTile.overlapped = matched;
			}
			return matchCount;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matchCount;
	}

	/**
	 * For each cell, derives the geographic position from the map center and the cell indices,
	 * then builds the tile key and the on-screen rectangle. The tile goes into visibleTiles when a
	 * bitmap is returned and into missingTiles when not. When tileFilter reports the key as
	 * loaded, the tile is listed as visible without a bitmap. An exception skips only that cell.
	 */
	private void loadTiles(MapLevelTable mapState, TreeSet grid,
			int zoom, int tileWidth, int tileHeight, int pixelWidth, int pixelHeight, Point origin, Vector visibleTiles,
			Vector missingTiles, int priority, boolean allowCache) {
		MapCoordinate mapCenter = mapState.getCenter();
		int startLon =  Math.round(mapCenter.getLongitude() / 10.0f);
		int startLat =  Math.round(mapCenter.getLatitude() / 10.0f);

		Iterator  iterator = grid.iterator();

		while (iterator.hasNext()) {
			Tile tile = (Tile) iterator.next();
			int columnIndex = tile.column
					* tileWidth + startLon;
			// Wraps the column's longitude back into range after moving east or west of the
			// center.
			columnIndex = GeoPoint.normalizeLongitude(columnIndex);

			int rowIndex = startLat
					- (tile.row * tileHeight);
			int[] indices = Tile.tileIndexAt(zoom, columnIndex, rowIndex);
			String path = Tile.buildTilePath(columnIndex,
					rowIndex, zoom, indices);
			// Example: origin.x 112, column -1 and 256-pixel tiles give a left edge of -144.
			int left = origin.x + tile.column * pixelWidth;
			int top = origin.y + tile.row * pixelHeight;
			try {
				String key = Tile.buildTileUrl(path);

				TileInfo tileInfo = new TileInfo();
				tileInfo.zoom = zoom;
				tileInfo.indices = indices;
				tileInfo.bounds = Tile.tileRect(zoom,
						tileInfo.indices);
				tileInfo.screenRect = new Rect(left, top, (left + pixelWidth), (top + pixelHeight));
				tileInfo.key = key;
				tileInfo.pass = priority;

				if (tileFilter != null) {
					if (!tileFilter.isTileLoaded(key)) {
						tileInfo.bitmap = getTileCache().renderBitmap((View) mapView,
								key, zoom, columnIndex, rowIndex, allowCache);
						if (tileInfo.bitmap == null) {
							missingTiles.addElement(tileInfo);
						} else {
							visibleTiles.addElement(tileInfo);
						}
					} else {
						visibleTiles.addElement(tileInfo);
					}
				} else if ((tileInfo.bitmap = getTileCache().renderBitmap((View) mapView,
						key, zoom, columnIndex, rowIndex, allowCache)) == null) {
					missingTiles.addElement(tileInfo);
				} else {
					visibleTiles.addElement(tileInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Finds the grid-aligned point at or before the center and places that tile relative to the
	 * view center in origin. It then adds every cell in the range that covers the view, widened
	 * when the view is rotated or tilted.
	 */
	private static void computeTileGrid(MapLevelTable mapState, TreeSet grid,
			int zoom, int tileWidth, int tileHeight, Point origin) {
		try {
			grid.clear();
			MapCoordinate mapCenter = mapState.getCenter();
			int viewWidth = mapState.getWidth();
			int viewHeight = mapState.getHeight();
			new RectF(0.0f, 0.0f, viewWidth,
					viewHeight);
			RectF viewRect = new RectF(
					0.0f, 0.0f, viewWidth + 0.0f, viewHeight + 0.0f);

			int centerX =  (mapCenter.getLongitude() / 10);
			int centerY =  (mapCenter.getLatitude() / 10);

			int tileStartX, tileEndX, tileStartY, tileEndY;
			float rotatedRight, rotatedBottom;

			int intervalWidth = MapConfig.getScaleDistance(zoom);
			int intervalHeight = MapConfig.getScaleBarWidth(zoom);

			// Flooring through float makes negative coordinates snap down rather than toward zero.
			int leftX = (int) Math.floor((float) centerX / intervalWidth) * intervalWidth;
			int upperY = (int) Math.floor((float) centerY / intervalHeight) * intervalHeight;

			// Example: centerX 1050, interval 100, a view 480 wide and 256-pixel tiles give leftX
			// 1000 and screenLeftX = 240 - 50 * 256 / 100 = 112.
			float screenLeftX = viewWidth / 2 - ((centerX - leftX) % intervalWidth) * tileWidth / intervalWidth;
			float screenUpperY = viewHeight / 2 - tileHeight + ((centerY - upperY) % intervalHeight) * tileHeight
					/ intervalHeight + MapConfig.getScaleOffset(zoom);
			origin.x = (int) (screenLeftX);
			origin.y = (int) (screenUpperY);

			Matrix worldMatrix = mapState.getMatrix();
			RectF screenRect = null;
			if (mapState != null && mapState.isTransformed()) {
				// extra margins needed so that the transformed view stays covered
				screenRect = new RectF(0, 0, viewWidth, viewHeight);
				// Mapping the view through the inverse matrix gives the area it shows
				// untransformed; the margins are how far that area reaches beyond the view on each
				// axis.
				mapState.getInverseMatrix().mapRect(screenRect);
				rotatedRight = Math.max(Math.abs(screenRect.left - viewWidth / 2), Math.abs(screenRect.right - viewWidth / 2))
						- viewWidth / 2;
				rotatedBottom = Math.max(Math.abs(screenRect.top - viewHeight / 2), Math.abs(screenRect.bottom - viewHeight / 2))
						- viewHeight / 2;

				if (mapState.getPitch() < 50) {
					float diagonal = (float) Math.sqrt((viewWidth * viewWidth + viewHeight * viewHeight));
					// Below pitch 50, each margin is capped at half the gap between the view's
					// diagonal and its side, which covers any rotation about the center.
					rotatedRight = Math.min((diagonal - viewWidth) / 2.0f, rotatedRight);
					rotatedBottom = Math.min((diagonal - viewHeight) / 2.0f, rotatedBottom);

				}
			} else {
				rotatedRight = 0.0f;
				rotatedBottom = 0.0f;
			}

			float gridLeft = -screenLeftX;
			float gridRight = gridLeft + viewWidth;
			float gridTop = -screenUpperY;
			float gridBottom = gridTop + viewHeight;

			gridLeft = gridLeft - rotatedRight;
			gridRight = gridRight + rotatedRight;
			gridTop = gridTop - rotatedBottom;
			gridBottom = gridBottom + rotatedBottom;

			// Continuing the example, the view spans -112 to 368, so columns -1 to 1 are covered.
			tileStartX = (int) Math.floor(gridLeft / tileWidth);
			tileEndX = (int) Math.floor(gridRight / tileWidth);
			tileStartY = (int) Math.floor(gridTop / tileHeight);
			tileEndY = (int) Math.floor(gridBottom / tileHeight);

			RectF visibleBounds = new RectF(0, 0, 0, 0);

			for (int col = tileStartX; col <= tileEndX; col++) {
				for (int row = tileStartY; row <= tileEndY; row++) {
					if (mapState != null && mapState.isTransformed()) {
						visibleBounds.set(col * tileWidth + screenLeftX, row * tileHeight + screenUpperY,
								(col + 1) * tileWidth + screenLeftX, (row + 1) * tileHeight + screenUpperY);

						if ((screenRect == null) || RectF.intersects(screenRect, visibleBounds)) {
							worldMatrix.mapRect(visibleBounds);

							RectF.intersects(viewRect, visibleBounds);
						}
					}

					grid.add(new Tile(col, row));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Under drawLock, copies the live state into the working copy, recycles the cache and loads
	 * the current zoom. It then fills gaps from zoom - 1, from parentLevels[zoom] if that differs,
	 * and from the parent of that, numbering each pass. Current-zoom tiles with bitmaps are
	 * reported to the cache through setHost. The list is then published under tilesLock together
	 * with the state it was built from.
	 */
	private void refreshTiles(MapLevelTable mapState, Vector currentTiles, Vector previousTiles,
			TreeSet grid, boolean wait) {
		try {
			synchronized (drawLock) {
				rendering = true;

				Vector allVisibleTiles = new Vector();
				Vector medianTiles = new Vector();
				Vector missingTiles = new Vector();
				Point offset = new Point();

				// Working on a copy keeps the live state free to change during the refresh.
				mapState.set(this.mapState);

				getTileCache().recycle();

				int zoom = mapState.getZoomLevel();

				grid.clear();
				computeTileGrid(mapState, grid, zoom, MapConfig.tileSizeDpi, MapConfig.currentDpi, offset);

				if (!grid.isEmpty()) {
					StringBuffer filename = new StringBuffer();
					int duration = MapConfig.getScaleDistance(zoom);
					int  task = MapConfig.getScaleBarWidth(zoom);

					if (!grid.isEmpty()) {
						loadTiles(mapState, grid, zoom, duration, task, MapConfig.tileSizeDpi, MapConfig.currentDpi, offset,
								medianTiles, missingTiles, 0, wait);

						allVisibleTiles.addAll(medianTiles);
					}

					int parentZoom, pass = 1;

					parentZoom = zoom - 1;
					// A negative entry in parentLevels ends the coarser passes.
					int ancestorZoom = ScaleTables.parentLevels[zoom];
					if ((parentZoom >= 0) && (ancestorZoom >= 0)) {
						// Here the missing current-zoom tiles are the candidates; coarser tiles go
						// into medianTiles, and those that cover a gap also go into
						// allVisibleTiles.
						collectVisibleTiles(mapState, grid, currentTiles, previousTiles, medianTiles, missingTiles,
								allVisibleTiles, parentZoom, duration, task, offset,
								wait, pass);
						pass++;

						if (ancestorZoom != parentZoom) {
							collectVisibleTiles(mapState, grid, currentTiles, previousTiles, medianTiles, missingTiles,
									allVisibleTiles, ancestorZoom, duration, task,
									offset, wait, pass);
							pass++;
						}

						parentZoom = ScaleTables.parentLevels[ancestorZoom];
						if (parentZoom >= 0) {
							collectVisibleTiles(mapState, grid, currentTiles, previousTiles, medianTiles, missingTiles,
									allVisibleTiles, parentZoom, duration, task,
									offset, wait, pass);
						}
					}
				}
				if (!medianTiles.isEmpty()) {
					for (int i = medianTiles.size() - 1; i >= 0; i--) {
						TileInfo tile = (TileInfo) medianTiles.elementAt(i);

						if ((tile.zoom == zoom) && (tile.bitmap != null)) {
							getTileCache().setHost(tile.key);
						}
					}
					for (int i = allVisibleTiles.size() - 1; i >= 0; i--) {
						TileInfo tile = (TileInfo) allVisibleTiles.elementAt(i);

						if ((tile.zoom == zoom) && (tile.bitmap != null)) {
							getTileCache().setHost(tile.key);
						}
					}
				}

				// Computed before publishing: when the view is unchanged and the tile count equals
				// that of the last list, no redraw is requested.
				boolean matched = (lastState.equals(this.mapState))
						&& (pendingTiles.size() == medianTiles.size());

				synchronized (tilesLock) {
					if (wait) {
						// The worker publishes only medianTiles; the synchronous reload publishes
						// allVisibleTiles.
						pendingTiles = medianTiles;
					} else {
						pendingTiles = allVisibleTiles;
					}

					lastState.set(mapState);
				}

				if (!matched && wait) {
					mapView.postInvalidate();
				}
			}
			rendering = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts the shift between the published center and the live center into pixels. Example: a
	 * longitude delta of 1000 at 100 units per 256-pixel tile gives 100 * 256 / 100 = 256 pixels.
	 * y is negated because latitude grows upward while screen y grows downward.
	 */
	private void computeOffset(MapCoordinate startCoord, Point origin) {
		try {
			int zoomLevel = mapState.getZoomLevel();

			MapCoordinate currentCoord = mapState.getCenter();
			int dx = MapConfig.getScaleDistance(zoomLevel);
			int  dy = MapConfig.getScaleBarWidth(zoomLevel);

			int deltaX = startCoord.getLongitude() - currentCoord.getLongitude();
			int deltaY = startCoord.getLatitude() - currentCoord.getLatitude();

			int offsetX = Math.round((deltaX / 10.0f) * MapConfig.tileSizeDpi / dx);
			int offsetY = Math.round((deltaY / 10.0f) * MapConfig.currentDpi	/ dy);

			origin.x = offsetX;
			origin.y = -offsetY;
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created on first use. A 480 by 800 view with 256-pixel tiles needs (1 + 2) * (3 + 2) = 15
	 * tiles, and the last assignment makes the capacity equal to that. The cache lives in a vmap
	 * directory under the app cache dir, and a plain file of that name is replaced by the
	 * directory. Returns null if creation threw.
	 */
	private TileRenderer getTileCache() {
		if (cache == null) {
			try {
				int countX = mapState.getWidth() / MapConfig.tileSizeDpi + 2;
				int countY = mapState.getHeight()	/ MapConfig.tileSizeDpi + 2;

				gridSize = countX * countY;
				cacheCapacity = gridSize << 1;
				cacheCapacity = gridSize * 3 / 2;
				cacheCapacity = gridSize;

				File cacheDir = new File(mapView.getContext().getCacheDir(), "vmap");
				if (cacheDir.exists()) {
					if (!cacheDir.isDirectory()) {
						cacheDir.delete();
						cacheDir.mkdirs();
					}
				} else {
					cacheDir.mkdirs();
				}

				cache = new TileCache(cacheDir, MapConfig.style, cacheCapacity, tileLoader);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return cache;
	}

	/**
	 * Refreshes synchronously on the caller's thread with wait false, so it blocks while the
	 * worker holds drawLock and never posts an invalidate.
	 */
	private void reload() {
		Vector previousTiles = new Vector();
		Vector currentTiles = new Vector();
		TreeSet grid = new TreeSet();
		MapLevelTable clonedState = mapState.copy();

		refreshTiles(clonedState, previousTiles, currentTiles, grid, false);
	}

	/**
	 * The loop ends after its current pass; a later getTileCache call would build a new cache.
	 */
	public final void stop() {
		running = false;

		if (cache != null) {
			cache.stop();
			cache = null;
		}
	}

	/**
	 * Does nothing unless both targetTiles and origin are given. When the view has changed, it
	 * refreshes synchronously if the zoom differs or no refresh is running. It then appends the
	 * published tiles, copies their state into the caller's mapState and sets origin to the pixel
	 * shift since then. All three steps run under tilesLock so they stay consistent.
	 */
	public final void fillTiles(MapLevelTable mapState, Vector targetTiles, Point origin) {
		if ((targetTiles != null) && (origin != null)) {
			long startTime = System.currentTimeMillis();

			if (!lastState.equals(this.mapState)) {
				if (this.mapState.getZoomLevel() != lastState.getZoomLevel() || !rendering)
					reload();
			}

			synchronized (tilesLock) {
				targetTiles.addAll(pendingTiles);

				mapState.set(lastState);
				computeOffset(lastState.getCenter(), origin);
			}
		}
	}

	@Override
	public final void run() {
		try {
			MapLevelTable clonedState = mapState.copy();
			Vector missingTiles = new Vector();
			Vector previousTiles = new Vector();
			TreeSet grid = new TreeSet();

			while (running) {
				try {
					refreshTiles(clonedState, missingTiles, previousTiles, grid, true);
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
