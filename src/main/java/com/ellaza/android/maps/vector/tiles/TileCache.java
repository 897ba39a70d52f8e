/*
 * Keeps rendered map tile bitmaps in memory, falls back to PNG files on disk, and queues missing
 * or unfinished tiles for two background worker threads. drawTile and renderBitmap read through
 * getMemoryBitmap and enqueue misses with addPendingTile. run pops keys and calls renderTile,
 * which tries loadTileFromDisk before asking the VectorLayer to draw, then stores the result
 * through putMemoryBitmap and the PngWriter and notifies listeners. memoryTiles, elementIndexs and
 * the pending queue are shared between the drawing caller and the workers, and trimMemory evicts
 * the least recently touched entries. The constructor starts the threads; stop ends them by
 * clearing running.
 */
package com.ellaza.android.maps.vector.tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.ellaza.android.common.ParseListener;
import com.ellaza.android.common.RenderParams;
import com.ellaza.android.maps.MapConfig;
import com.ellaza.android.maps.MapView2;
import com.ellaza.android.maps.cache.TileRenderer;
import com.ellaza.android.maps.cache.TileSettings;
import com.ellaza.android.maps.cache.ViewCache;
import com.ellaza.android.maps.vector.BitmapPool;
import com.ellaza.android.maps.vector.DiskCache;
import com.ellaza.android.maps.vector.PngWriter;
import com.ellaza.android.maps.vector.TileKey;
import com.ellaza.android.maps.vector.render.VectorLayer;

import dalvik.system.VMRuntime;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TileCache implements ParseListener, TileRenderer, Runnable {
	/**
	 * Computed as 1.5 times the maximum heap in megabytes, so a 64 MB heap gives 96. It serves
	 * only as a floor for cacheCapacity, which trimMemory compares against the number of cached
	 * entries.
	 */
	private static final int cacheLimitMb = (int) (1.5 * Runtime.getRuntime().maxMemory() / 1024.0 / 1024.0);
	private PngWriter pngWriter;

	private VectorLayer tileRenderer = null;

	private DiskCache fileCache = null;

	// 内存瓦片缓存区;
	private Hashtable memoryTiles;
	/**
	 * A key present here marks a tile whose rendering is not final, whether left by the renderer
	 * or loaded from a ".tmp" file. getBitmap and renderBitmap queue such tiles again for
	 * redrawing.
	 */
	private Hashtable elementIndexs;

	// 待渲染瓦片
	private Vector pendingKeys;
	/**
	 * Maps each queued key to its TileKey and keeps duplicates out of pendingKeys, which holds the
	 * FIFO order. trimMemory will not evict a key that is present here.
	 */
	private Hashtable pendingTiles;

	private View currentView;

	private boolean running = true;
	private int cacheCapacity = 0;

	private Paint bitmapPaint = new Paint();
	private Paint backgroundPaint = new Paint();
	private BitmapPool bitmapPool;

	private int threadCount = 2;

	private BitmapFactory.Options decodeOptions = null;

	private Vector listeners;
	/**
	 * Reset by the constructor and by recycle. run waits an extra 100 ms while this is less than
	 * 100 ms old.
	 */
	private long lastTouchTime;

	public TileCache(File cacheDir, String packName, int cacheLimitMb, VectorLayer vectorLayer) {
		memoryTiles = new Hashtable();
		elementIndexs = new Hashtable();
		pendingKeys = new Vector();
		pendingTiles = new Hashtable();
		currentView = null;
		bitmapPool = null;
		pngWriter = null;
		lastTouchTime = System.currentTimeMillis();
		tileRenderer = null;
		listeners = new Vector();
		tileRenderer = vectorLayer;
		tileRenderer.setTileListener(this);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		backgroundPaint.setColor(MapConfig.backgroundColor);
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPreferredConfig = BitmapPool.config;
		// The capacity is an entry count, never lower than the heap-derived static limit.
		this.cacheCapacity = Math.max(TileCache.cacheLimitMb, cacheLimitMb);
		bitmapPool = new BitmapPool(this.cacheCapacity);
		try {
			String packageName = packName + "TileCaches";
			fileCache = new DiskCache(cacheDir, packageName);
			// Everything from here on sits inside the try. If DiskCache creation throws, no
			// workers start and pngWriter stays null.
			for (int i = 0; i < threadCount; i++) {
				Thread thread = new Thread(this);
				thread.setName("TileCache-" + (i + 1));
				thread.setPriority(Thread.NORM_PRIORITY - 1);
				thread.start();
			}
			pngWriter = new PngWriter(fileCache);
			Thread thread = new Thread(pngWriter);
			thread.setName("PngWriter");
			thread.setPriority(Thread.NORM_PRIORITY - 1);
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static PngWriter getPngWriter(TileCache cache) {
		return cache.pngWriter;
	}

	/**
	 * A key already queued is ignored, so repeated draw requests do not grow the queue.
	 */
	private void addPendingTile(String key, int zoom, int x, int y) {
		try {
			if (!pendingTiles.containsKey(key)) {
				TileKey tileKey = new TileKey(zoom, x, y);
				pendingTiles.put(key, tileKey);
				pendingKeys.addElement(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When the key already has an entry, its old bitmap is recycled before the new one is
	 * installed and touched, so the entry object stays the same. Null or recycled bitmaps are
	 * dropped.
	 */
	private void putMemoryBitmap(String key, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		if (bitmap.isRecycled()) {
			return;
		}
		try {
			TileEntry entry = (TileEntry) memoryTiles.get(key);
			if (entry != null) {
				synchronized (entry) {
					entry.recycle();
					entry.bitmap = bitmap;
					entry.touch();
				}
			} else {
				memoryTiles.put(key, new TileEntry(this, key, bitmap));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The limit is cacheCapacity, or three quarters of it when aggressive, for example 72 when the
	 * capacity is 96. TileEntry.compareTo orders entries from newest to oldest touch, so removing
	 * from the tail evicts the least recently used.
	 */
	private synchronized void trimMemory(boolean aggressive) {
		if (!running) {
			return;
		}
		try {
			int i;
			if (aggressive) {
				i = 3 * cacheCapacity / 4;
			} else {
				i = cacheCapacity;
			}
			if (memoryTiles.size() <= i) {
				return;
			}
			Vector entries = new Vector();
			synchronized (memoryTiles) {
				entries.addAll(memoryTiles.values());
			}
			try {
				if (entries.size() > i) {
					Collections.sort(entries);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Queued keys are popped from the list but not evicted, so the cache can stay above
			// the limit after this loop.
			while (entries.size() > i) {
				TileEntry entry = (TileEntry) entries
						.remove(entries.size() - 1);
				if (!pendingTiles.containsKey(entry.key)) {
					memoryTiles.remove(entry.key);
					elementIndexs.remove(entry.key);
					synchronized (entry) {
						entry.recycle();
					}
				}
			}
			if (aggressive) {
				System.gc();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the tile came from disk or was rendered as final. A rendered tile that is
	 * still unfinished is kept in memory but returns false.
	 */
	private boolean renderTile(String key, TileKey tileKey) {
		boolean exist = false;
		Bitmap bitmap = null;
		try {
			// The key is checked again after the disk attempt because recycle or resume may have
			// cleared the queue in the meantime.
			if (!pendingTiles.containsKey(key))
				return false;
			if (loadTileFromDisk(key)) {
				return true;
			}
			// Tiles deeper than the view's current zoom level are skipped. run then drops them
			// from the queue.
			if ((this.currentView != null)
					&& ((this.currentView instanceof MapView2))
					&& (tileKey.zoom > ((MapView2) this.currentView).getZoomLevel())) {
				return false;
			}
			if (!pendingTiles.containsKey(key))
				return false;
			if (this.tileRenderer == null)
				return false;
			// The renderer may draw into a pooled bitmap. If it returns null, that bitmap goes
			// back to the pool and any incomplete mark is cleared.
			Bitmap reUseBitmap = this.bitmapPool.acquire();
			bitmap = this.tileRenderer.drawTile(reUseBitmap,
					ViewCache.placeholder, this.elementIndexs, key, tileKey.zoom,
					tileKey.x, tileKey.y);
			if (bitmap == null) {
				if (reUseBitmap != null)
					this.bitmapPool.release(reUseBitmap);
				if (this.elementIndexs.containsKey(key)) {
					this.elementIndexs.remove(key);
				}
				return false;
			}
			// The tile is final when the renderer left no incomplete mark for the key.
			if (this.elementIndexs.containsKey(key)) {
				exist = false;
			} else {
				exist = true;
			}
			putMemoryBitmap(key, bitmap);
			notifyListeners(key);
			try {
				String tmpKey = new StringBuilder(String.valueOf(key))
						.append(".tmp").toString();
				// A final tile is written under its key and the ".tmp" copy is removed. An
				// unfinished tile is written only as ".tmp".
				if (exist) {
					this.pngWriter.save(key, bitmap);
					this.pngWriter.remove(tmpKey);
				} else {
					this.pngWriter.save(tmpKey, bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return exist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static BitmapPool getBitmapPool(TileCache cache) {
		return cache.bitmapPool;
	}

	private boolean hasMemoryTile(String key) {
		return memoryTiles.containsKey(key);
	}

	/**
	 * Reading a tile touches its entry, which delays its eviction. setHost relies on this.
	 */
	private Bitmap getMemoryBitmap(String key) {
		Bitmap bitmap = null;
		TileEntry entry = (TileEntry) memoryTiles.get(key);
		if (entry != null)
			synchronized (entry) {
				entry.touch();
				bitmap = entry.bitmap;
			}
		return bitmap;
	}

	/**
	 * Each listener receives event 1 with the tile key. onParseEvent forwards a parse event 0 with
	 * a null key.
	 */
	private void notifyListeners(String key) {
		try {
			for (int i = 0; i < listeners.size(); i++)
				((ParseListener) listeners.elementAt(i)).onParseEvent(1, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false when the bitmap is already in memory. It tries the final file first, then the
	 * ".tmp" file, and a ".tmp" load marks the key with the disk cache status so the tile is
	 * redrawn. An OutOfMemoryError during decoding triggers an aggressive trim and falls through
	 * to the next attempt.
	 */
	private boolean loadTileFromDisk(String key) {
		boolean flag = false;
		try {
			// already in memory: nothing is loaded
			if (getMemoryBitmap(key) != null) {
				return false;
			}
			String tmpKey = new StringBuilder(String.valueOf(key)).append(".tmp")
					.toString();
			// An entry with a null bitmap blocks loading entirely.
			if (!hasMemoryTile(key)) {
				if (pngWriter.exists(key)) {
					byte[] bytes = pngWriter.load(key);
					if (bytes != null) {
						Bitmap bitmap;
						try {
							bitmap = BitmapFactory.decodeByteArray(
									bytes, 0, bytes.length,
									this.decodeOptions);
							if (bitmap != null) {
								putMemoryBitmap(key, bitmap);
								return true;
							}
						} catch (OutOfMemoryError e) {
							trimMemory(true);
						}
					}
				}
				if (pngWriter.exists(tmpKey)) {
					byte[] bytes = pngWriter.load(tmpKey);
					if (bytes != null) {
						try {
							Bitmap bitmap = BitmapFactory.decodeByteArray(
									bytes, 0, bytes.length,
									this.decodeOptions);
							if (bitmap != null) {
								putMemoryBitmap(key, bitmap);
								this.elementIndexs.put(key, new Integer(
										this.fileCache.getStatus(tmpKey)));
								return true;
							}
						} catch (OutOfMemoryError e) {
							trimMemory(true);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Queues the tile when it is missing or unfinished. On a miss, the placeholder is returned
	 * only for an opaque MapView2 (alpha 255) with forceRenderTile set; otherwise the result is
	 * null.
	 */
	public final Bitmap getBitmap(View view, int x, int y,
			int zoom, boolean forceRenderTile) {
		String key = TileKey.keyOf(zoom, x, y);
		Bitmap bitmap = getMemoryBitmap(key);
		if ((bitmap == null)
				|| (this.elementIndexs.containsKey(key))) {
			addPendingTile(key, zoom, x, y);
		}
		if ((view != null) && ((view instanceof MapView2))
				&& (bitmap == null) && (ViewCache.placeholder != null)
				&& (forceRenderTile) && (((MapView2) view).getMapConfig().getAlpha() == 255)) {
			return ViewCache.placeholder;
		}
		return bitmap;
	}

	@Override
	public Bitmap renderBitmap(View view, String key,
			int zoom, int x, int y, boolean asyncRequest) {
		Bitmap bitmap = null;
		try {
			// Disk loading happens here synchronously only when asyncRequest is true. Otherwise a
			// miss is just queued for the workers.
			if ((view != null) && (view != this.currentView)) {
				this.currentView = view;
			}
			bitmap = getMemoryBitmap(key);
			if ((bitmap == null) && (asyncRequest)) {
				if (loadTileFromDisk(key)) {
					bitmap = getMemoryBitmap(key);
				}
			}
			if (bitmap == null) {
				addPendingTile(key, zoom, x, y);
			} else if (!elementIndexs.containsKey(key)) {
			} else {
				addPendingTile(key, zoom, x, y);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Drops all queued work. Touching lastTouchTime makes the workers pause briefly.
	 */
	@Override
	public void recycle() {
		pendingKeys.clear();
		pendingTiles.clear();
		lastTouchTime = System.currentTimeMillis();
	}

	@Override
	public void onParseEvent(int event, String key) {
		if (event == 0) {
			notifyListeners(null);
		}
	}

	@Override
	public void setListener(ParseListener listener) {
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}

	@Override
	public void setHost(String host) {
		getMemoryBitmap(host);
	}

	@Override
	public boolean drawTile(View view, Canvas canvas, int scale,
			int left, int top, int width, int height, boolean noOpaquePixels,
			String key, int xTile_, int yTile_, int zoom, boolean mobile,
			RenderParams renderParam, boolean forceRenderTile) throws Exception {
		this.currentView = view;
		// With tiles disabled, only the placeholder is drawn, under the same opaque-view rule as
		// getBitmap, and false is returned.
		if ((!TileSettings.tilesEnabled) && (ViewCache.placeholder != null)) {
			if (((view instanceof MapView2))
					&& (((MapView2) view).getMapConfig().getAlpha() == 255)
					&& (forceRenderTile)) {
				canvas.drawBitmap(ViewCache.placeholder, left,
						top, this.bitmapPaint);
			}
			return false;
		}
		Bitmap bitmap = getBitmap(view, xTile_, yTile_, zoom, forceRenderTile);
		if ((bitmap != null) && (!bitmap.isRecycled())) {
			try {
				if ((view instanceof MapView2)) {
					this.bitmapPaint
							.setAlpha(((MapView2) view).getMapConfig().getAlpha());
				}
				// A target width that differs from the tile width scales the whole tile into the
				// target rectangle. At native size, an opaque view first fills the cell with the
				// map color.
				if (width != TileSettings.tileWidth) {
					Rect rect1 = new Rect(0, 0, TileSettings.tileWidth, TileSettings.tileHeight);
					Rect rect2 = new Rect(left, top, width + left, top
							+ height);
					canvas.drawBitmap(bitmap, rect1, rect2, this.bitmapPaint);
				} else {
					if ((view instanceof MapView2)) {
						MapConfig mapConfig = ((MapView2) view).getMapConfig();
						if (mapConfig.getAlpha() == 255) {
							this.backgroundPaint.setColor(mapConfig.getColor());
							canvas.drawRect(new Rect(left, top, width + left,
									top + height), this.backgroundPaint);
						}
					}
					canvas.drawBitmap(bitmap, left, top, this.bitmapPaint);
				}
				return true;
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void start() {
		try {
			// Starting clears the disk cache.
			this.fileCache.clearCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean hasTile(String key) {
		return hasMemoryTile(key);
	}

	@Override
	public void pause() {
		try {
			// Every entry is recycled and the map emptied while holding the memoryTiles lock.
			synchronized (this.memoryTiles) {
				Enumeration keys = memoryTiles.keys();
				while (keys.hasMoreElements()) {
					TileEntry entry = ((TileEntry) memoryTiles
							.get(keys.nextElement()));
					if (entry != null) {
						entry.recycle();
					}
				}
				this.memoryTiles.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resume() {
		// Clearing the indexes and the queue before pause leaves no cached, pending or unfinished
		// tiles.
		this.elementIndexs.clear();
		this.pendingTiles.clear();
		this.pendingKeys.clear();
		pause();
	}

	@Override
	public void stop() {
		try {
			this.running = false;
			if ((listeners != null) && (!listeners.isEmpty())) {
				listeners.clear();
			}
			this.fileCache.clearIndex();
			if (tileRenderer != null) {
				tileRenderer.release();
				tileRenderer = null;
			}
			resume();
			if (this.bitmapPool != null) {
				this.bitmapPool.clear();
			}
			if (this.pngWriter != null) {
				this.pngWriter.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int tileCount() {
		return this.memoryTiles.size();
	}

	/**
	 * A normal trim always runs. An aggressive trim follows when external allocations exceed
	 * trimBytes or external plus heap bytes exceed maxBytes.
	 */
	public void checkMemory() {
		try {
			trimMemory(false);
			long externalBytes = VMRuntime.getRuntime()
			.getExternalBytesAllocated();
			long heapBytes = Runtime.getRuntime().totalMemory();
			if ((externalBytes > BitmapPool.trimBytes)
					|| (externalBytes + heapBytes > BitmapPool.maxBytes)) {
				trimMemory(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.bitmapPool.trimIfNeeded();
	}

	/**
	 * Each pass pops the oldest queued key, renders it, and removes it from pendingTiles whether
	 * or not rendering succeeded, then trims memory and sleeps 100 ms.
	 */
	@Override
	public void run() {
		// any failure outside the tile work ends this worker thread
		try {
			while (true) {
				if (!this.running) {
					return;
				}
				if (System.currentTimeMillis() - this.lastTouchTime < 100L) {
					Thread.sleep(100L);
				}
				String key = null;
				TileKey tileKey = null;
				try {
					if ((this.pendingKeys != null) && (!this.pendingKeys.isEmpty())) {
						synchronized (this.pendingKeys) {
							if ((this.pendingKeys != null)
									&& (!this.pendingKeys.isEmpty())) {
								key = (String) this.pendingKeys
										.remove(0);
								tileKey = (TileKey) this.pendingTiles.get(key);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (key != null) {
					try {
						if (tileKey != null) {
							renderTile(key, tileKey);
						}
						this.pendingTiles.remove(key);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				checkMemory();
				Thread.sleep(100L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
