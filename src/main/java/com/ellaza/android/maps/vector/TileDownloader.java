/*
 * Fetches vector tile data over HTTP with a fixed number of concurrent requests. request claims a
 * free slot in loading and records the tile in pending under the lock. It then builds the URL and
 * starts an HttpTask on the thread pool, with a TileLoadCallback that carries the slot and the
 * key. downLoaded drops a tile from pending so it can be requested again, and addDownloader passes
 * arrivals on to the listener; stop silences both. unpack is a standalone helper for compressed
 * payloads.
 */
package com.ellaza.android.maps.vector;

import android.content.Context;
import android.os.AsyncTask;

import com.ellaza.android.event.ParseListener;
import com.ellaza.android.maps.cache.HttpTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Downloads vector tiles from the tile server (TileUrls, host from MapConfig) with at most
 * loading.length requests in flight. Results come back through TileLoadCallback, which stores
 * the data in the tile and in diskCache and then calls addDownloader or downLoaded.
 */
public final class TileDownloader {
	/** request window: 1 = slot busy */
	public final int[] loading = new int[4];
	/** tiles in flight by key */
	public final Hashtable pending = new Hashtable();
	/**
	 * Passed on for storing the downloaded tile data.
	 */
	public final DiskCache diskCache;

	private final Context context;
	private final ParseListener listener;
	/**
	 * Volatile because stop may run on a different thread from request and the arrival callbacks.
	 */
	private volatile boolean stopped = false;

	/**
	 * @param listener told onParsed(1, key) when the data of a tile has arrived
	 */
	public TileDownloader(Context context, DiskCache diskCache, ParseListener listener) {
		this.context = context;
		this.diskCache = diskCache;
		this.listener = listener;
	}

	/**
	 * Starts the download of tile unless it is already in flight or every slot is busy.
	 *
	 * @return true when a request was started
	 */
	public boolean request(Tile tile) {
		if (stopped || tile == null) {
			return false;
		}
		Long key = tile.getKey();
		int slot = -1;
		// Checking pending and claiming a slot in one block keeps two callers from taking the same
		// slot or requesting the same tile twice.
		synchronized (this) {
			if (pending.containsKey(key)) {
				return false;
			}
			for (int i = 0; i < loading.length; i++) {
				if (loading[i] == 0) {
					slot = i;
					break;
				}
			}
			if (slot < 0) {
				return false;
			}
			loading[slot] = 1;
			pending.put(key, tile);
		}
		// x and y are the map coordinates of the tile corner: row counts longitude, column
		// latitude (see Tile.locate).
		String url = TileUrls.buildTileUrl(tile.zoom, tile.row * tile.scale, tile.column * tile.scale);
		try {
			// The slot and key travel with the callback, so the finished request can be matched to
			// its slot and its pending entry.
			TileLoadCallback callback = new TileLoadCallback(this, this, tile, slot, true, url, key);
			HttpTask task = new HttpTask(context, 0, 1, true);
			task.setUrl(url);
			task.setCallback(callback);
			task.setStatusListener(callback);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);
		} catch (Exception e) {
			e.printStackTrace();
			// When the task cannot be started, the tile leaves pending and its slot is freed, so a
			// later request can retry it.
			downLoaded(tile);
			synchronized (this) {
				loading[slot] = 0;
			}
			return false;
		}
		return true;
	}

	/**
	 * The request for tile ended without usable data; it may be requested again.
	 */
	public void downLoaded(Tile tile) {
		if (tile != null) {
			pending.remove(tile.getKey());
		}
	}

	/**
	 * The data of the tile with this key has been stored.
	 */
	public void addDownloader(String key) {
		if (!stopped && listener != null) {
			listener.onParsed(1, key);
		}
	}

	public void stop() {
		stopped = true;
		// Only pending is cleared; loading is left as it is, and stopped makes every later request
		// return false.
		pending.clear();
	}

	/**
	 * Unpacks a zlib or gzip compressed payload; other data is returned unchanged.
	 */
	public static byte[] unpack(byte[] data) throws IOException {
		if (data == null || data.length < 2) {
			return data;
		}
		int b0 = data[0] & 0xff;
		int b1 = data[1] & 0xff;
		InputStream in;
		// Gzip streams begin with the bytes 0x1f 0x8b.
		if (b0 == 0x1f && b1 == 0x8b) {
			in = new GZIPInputStream(new ByteArrayInputStream(data));
		} else if ((b0 & 0x0f) == 8 && ((b0 << 8) | b1) % 31 == 0) {
			in = new InflaterInputStream(new ByteArrayInputStream(data));
		} else {
			return data;
		}
		// Four times the input is only a starting size; the buffer grows as needed.
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
		byte[] buf = new byte[4096];
		int n;
		try {
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			// Closing in finally releases the stream even when a read throws.
			in.close();
		}
		return out.toByteArray();
	}
}
