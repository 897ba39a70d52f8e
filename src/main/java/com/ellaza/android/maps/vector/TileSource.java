/*
 * Stands between the vector layer and the tile stores. requestLoad puts each wanted tile in the
 * memory cache. For tiles still lacking layer 0 it loads valid data from disk, or else asks the
 * downloader. Both paths end in onParsed, which passes the event to the layout listener and the
 * outside listener and posts a redraw. release stops everything, and later calls then do nothing.
 */
package com.ellaza.android.maps.vector;

import android.content.Context;

import com.ellaza.android.common.ParseListener;
import com.ellaza.android.maps.MapView2;
import com.ellaza.android.maps.cache.MapConfig;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Supplies vector tiles to a VectorLayer: keeps them in a TileCache, fills missing data from the
 * disk cache or the tile server, and reports arrivals to the TileListener (onParsed(1, key)) and
 * to the listener set with setListener (onParseEvent(0, key)).
 */
public final class TileSource implements com.ellaza.android.event.ParseListener {
	private final TileCache cache = new TileCache();
	private final DiskCache diskCache;
	private final TileDownloader downloader;
	private final MapView2 host;
	private TileListener tileListener = null;
	/**
	 * A different ParseListener type from the one this class implements; it is told through
	 * onParseEvent.
	 */
	private ParseListener listener = null;
	private volatile boolean released = false;

	public TileSource(Context context, MapView2 host) {
		this.host = host;
		this.diskCache = new DiskCache(context.getCacheDir(), MapConfig.style + "VectorTiles");
		// This source is the downloader's listener, so downloaded tiles also reach onParsed.
		this.downloader = new TileDownloader(context, diskCache, this);
	}

	public void setTileListener(TileListener tileListener) {
		this.tileListener = tileListener;
	}

	public void setListener(ParseListener listener) {
		this.listener = listener;
	}

	/**
	 * @return the cached tile of level at (row, col), possibly still without data, or null
	 */
	public Tile getTile(int level, int row, int col) {
		if (released) {
			return null;
		}
		return cache.get(level, row, col);
	}

	/**
	 * Makes sure every tile in tiles is cached and loads the data of those still missing it, from
	 * disk first and otherwise from the server.
	 */
	public void requestLoad(Vector tiles) {
		if (released || tiles == null) {
			return;
		}
		Hashtable keep = new Hashtable();
		int level = -1;
		for (int i = 0; i < tiles.size(); i++) {
			Tile tile = (Tile) tiles.elementAt(i);
			if (tile == null) {
				continue;
			}
			cache.put(tile);
			// The tile is looked up again after put, so the data goes into the instance the cache
			// actually holds, which may be an older one with the same key.
			Tile cached = cache.get(tile.zoom, tile.column, tile.row);
			if (cached == null) {
				cached = tile;
			}
			keep.put(cached.getKey(), cached);
			level = cached.zoom;
			// Tiles that already have layer 0 need no loading.
			if (!cached.isLayerMissing(0)) {
				continue;
			}
			String key = cached.getKey().toString();
			byte[] data = diskCache.isAvailable(key, 0) ? diskCache.load(key) : null;
			// Disk data that fails VectorTile.isValidTile falls through to a download.
			if (data != null && VectorTile.isValidTile(data)) {
				cached.setData(data);
				onParsed(1, key);
			} else {
				// A refused request (all slots busy or the tile already in flight) is not
				// remembered; the tile still lacks data and is requested again on the next
				// requestLoad.
				downloader.request(cached);
			}
		}
		if (level >= 0) {
			// level is the zoom of the last tile in the list; when the list held no non-null tile,
			// nothing is evicted.
			cache.evict(keep, level);
		}
	}

	@Override
	public void onParsed(int type, String key) {
		if (released) {
			return;
		}
		if (tileListener != null) {
			tileListener.onParsed(type, key);
		}
		if (listener != null) {
			listener.onParseEvent(0, key);
		}
		// The redraw is posted whichever listeners are set.
		host.postInvalidate();
	}

	public void release() {
		released = true;
		downloader.stop();
		cache.clear();
	}
}
