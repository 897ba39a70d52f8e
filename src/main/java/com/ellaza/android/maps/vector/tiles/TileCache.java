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

/**
 * Keeps decoded tiles in memory by key, queues missing or marked tiles, and renders them on two
 * worker threads. A separate PngWriter thread writes rendered tiles to disk.
 */
public class TileCache implements ParseListener, TileRenderer, Runnable {
	/**
	 * Floor for cacheCapacity, taken as 1.5 times the maximum heap in megabytes. A 64 MB heap
	 * gives 96. trimMemory compares cacheCapacity with the number of tiles held, not with
	 * megabytes.
	 */
	private static final int cacheLimitMb = (int) (1.5 * Runtime.getRuntime().maxMemory() / 1024.0 / 1024.0);
	private PngWriter pngWriter;

	private VectorLayer tileRenderer = null;

	private DiskCache fileCache = null;

	// 内存瓦片缓存区;
	private Hashtable memoryTiles;
	private Hashtable elementIndexs;

	// 待渲染瓦片
	private Vector pendingKeys;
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
		// The larger value wins, so a small argument cannot shrink the cache below the heap-based
		// floor.
		this.cacheCapacity = Math.max(TileCache.cacheLimitMb, cacheLimitMb);
		bitmapPool = new BitmapPool(this.cacheCapacity);
		try {
			String packageName = packName + "TileCaches";
			fileCache = new DiskCache(cacheDir, packageName);
			// If DiskCache construction throws, no worker or writer thread starts and pngWriter
			// stays null.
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

	public static PngWriter getPngWriter(TileCache paramTileCache) {
		return paramTileCache.pngWriter;
	}

	/**
	 * pendingTiles guards against duplicates, so a key sits at most once in pendingKeys while it
	 * is still in pendingTiles.
	 */
	private void addPendingTile(String paramString, int x, int y, int zoom) {
		try {
			if (!pendingTiles.containsKey(paramString)) {
				TileKey localp = new TileKey(x, y, zoom);
				pendingTiles.put(paramString, localp);
				pendingKeys.addElement(paramString);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null or already recycled bitmap is ignored. An existing entry keeps its place in the map.
	 * Its old bitmap goes back to the writer and pool before the new one is set, under the entry
	 * lock that getMemoryBitmap also takes.
	 */
	private void putMemoryBitmap(String paramString, Bitmap paramBitmap) {
		if (paramBitmap == null) {
			return;
		}
		if (paramBitmap.isRecycled()) {
			return;
		}
		try {
			TileEntry localEntry = (TileEntry) memoryTiles.get(paramString);
			if (localEntry != null) {
				synchronized (localEntry) {
					localEntry.recycle();
					localEntry.bitmap = paramBitmap;
					localEntry.touch();
				}
			} else {
				memoryTiles.put(paramString, new TileEntry(this, paramString, paramBitmap));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When aggressive, trims to three quarters of cacheCapacity (96 gives 72); otherwise trims to
	 * cacheCapacity. Does nothing once stop has run.
	 */
	private synchronized void trimMemory(boolean paramBoolean) {
		if (!running) {
			return;
		}
		try {
			int i;
			if (paramBoolean) {
				i = 3 * cacheCapacity / 4;
			} else {
				i = cacheCapacity;
			}
			if (memoryTiles.size() <= i) {
				return;
			}
			Vector localVector = new Vector();
			synchronized (memoryTiles) {
				localVector.addAll(memoryTiles.values());
			}
			try {
				if (localVector.size() > i) {
					// TileEntry sorts most recently touched first, so removing from the end evicts
					// the least recently touched.
					Collections.sort(localVector);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			while (localVector.size() > i) {
				TileEntry localEntry = (TileEntry) localVector
						.remove(localVector.size() - 1);
				// Tiles still queued are kept, including one being rendered, so the map can stay
				// above the limit after this pass.
				if (!pendingTiles.containsKey(localEntry.key)) {
					memoryTiles.remove(localEntry.key);
					elementIndexs.remove(localEntry.key);
					synchronized (localEntry) {
						localEntry.recycle();
					}
				}
			}
			if (paramBoolean) {
				System.gc();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the tile came from disk, or was rendered without a mark in elementIndexs.
	 * A marked result is kept in memory and written only as the ".tmp" file.
	 */
	private boolean renderTile(String paramString, TileKey paramp) {
		boolean exist = false;
		Bitmap bitmap = null;
		try {
			// recycle or resume may have cleared the queue since this key was taken, so it is
			// checked again here and after the disk load.
			if (!pendingTiles.containsKey(paramString))
				return false;
			if (loadTileFromDisk(paramString)) {
				return true;
			}
			// Tiles deeper than the view's current zoom are not rendered; they can be queued again
			// later.
			if ((this.currentView != null)
					&& ((this.currentView instanceof MapView2))
					&& (paramp.zoom > ((MapView2) this.currentView).getZoomLevel())) {
				return false;
			}
			if (!pendingTiles.containsKey(paramString))
				return false;
			if (this.tileRenderer == null)
				return false;
			// The pooled bitmap is offered to DrawTile for reuse. On a null result it goes back to
			// the pool and the key's mark is dropped.
			Bitmap reUseBitmap = this.bitmapPool.acquire();
			bitmap = this.tileRenderer.drawTile(reUseBitmap,
					ViewCache.placeholder, this.elementIndexs, paramString, paramp.zoom,
					paramp.x, paramp.y);
			if (bitmap == null) {
				if (reUseBitmap != null)
					this.bitmapPool.release(reUseBitmap);
				if (this.elementIndexs.containsKey(paramString)) {
					this.elementIndexs.remove(paramString);
				}
				return false;
			}
			// A key still marked after drawing stays queued through getBitmap and renderBitmap,
			// and is saved as "key.tmp". An unmarked tile is saved under its key and any ".tmp"
			// copy is removed.
			if (this.elementIndexs.containsKey(paramString)) {
				((Integer) this.elementIndexs.get(paramString)).intValue();
				exist = false;
			} else {
				exist = true;
			}
			putMemoryBitmap(paramString, bitmap);
			notifyListeners(paramString);
			try {
				String tmpKey = new StringBuilder(String.valueOf(paramString))
						.append(".tmp").toString();
				if (exist) {
					this.pngWriter.save(paramString, bitmap);
					this.pngWriter.remove(tmpKey);
				} else {
					this.pngWriter.save(tmpKey, bitmap);
				}
			} catch (Exception localException3) {
				localException3.printStackTrace();
			}
			return exist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static BitmapPool getBitmapPool(TileCache paramTileCache) {
		return paramTileCache.bitmapPool;
	}

	private boolean hasMemoryTile(String paramString) {
		return memoryTiles.containsKey(paramString);
	}

	/**
	 * Touching moves the entry toward the front of trimMemory's order, so it is evicted later.
	 */
	private Bitmap getMemoryBitmap(String paramString) {
		Bitmap localBitmap = null;
		TileEntry localEntry = (TileEntry) memoryTiles.get(paramString);
		if (localEntry != null)
			synchronized (localEntry) {
				localEntry.touch();
				localBitmap = localEntry.bitmap;
			}
		return localBitmap;
	}

	private void notifyListeners(String paramString) {
		try {
			for (int i = 0; i < listeners.size(); i++)
				((ParseListener) listeners.elementAt(i)).onParseEvent(1, paramString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tries the final PNG first, then "key.tmp". A tile taken from ".tmp" is marked with its disk
	 * status so it is rendered again. Returns true only when a bitmap was decoded and stored.
	 */
	private boolean loadTileFromDisk(String paramString) {
		boolean flag = false;
		try {
			// already in memory: nothing is loaded
			if (getMemoryBitmap(paramString) != null) {
				return false;
			}
			String str1 = new StringBuilder(String.valueOf(paramString)).append(".tmp")
					.toString();
			if (!hasMemoryTile(paramString)) {
				if (pngWriter.exists(paramString)) {
					byte[] arrayOfByte = pngWriter.load(paramString);
					if (arrayOfByte != null) {
						Bitmap localBitmap;
						try {
							localBitmap = BitmapFactory.decodeByteArray(
									arrayOfByte, 0, arrayOfByte.length,
									this.decodeOptions);
							if (localBitmap != null) {
								putMemoryBitmap(paramString, localBitmap);
								return true;
							}
						} catch (OutOfMemoryError localOutOfMemoryError1) {
							// Out of memory while decoding: trims hard and falls through to the
							// next source instead of failing.
							trimMemory(true);
						}
					}
				}
				if (pngWriter.exists(str1)) {
					byte[] arrayOfByte = pngWriter.load(str1);
					if (arrayOfByte != null) {
						try {
							Bitmap localBitmap = BitmapFactory.decodeByteArray(
									arrayOfByte, 0, arrayOfByte.length,
									this.decodeOptions);
							if (localBitmap != null) {
								putMemoryBitmap(paramString, localBitmap);
								int i = this.fileCache.getStatus(str1);
								this.elementIndexs.put(paramString, new Integer(
										i));
								return true;
							}
						} catch (OutOfMemoryError localOutOfMemoryError2) {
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

	public final Bitmap getBitmap(View paramView, int paramInt1, int paramInt2,
			int paramInt3, boolean paramBoolean) {
		String key = TileKey.keyOf(paramInt3, paramInt1, paramInt2);
		Bitmap bitmap = getMemoryBitmap(key);
		// A marked tile is still returned for drawing, but is queued again for another render.
		if ((bitmap == null)
				|| (this.elementIndexs.containsKey(key))) {
			addPendingTile(key, paramInt3, paramInt1, paramInt2);
		}
		// The placeholder stands in for a missing tile only on an opaque MapView2 when the flag is
		// set; otherwise null comes back.
		if ((paramView != null) && ((paramView instanceof MapView2))
				&& (bitmap == null) && (ViewCache.placeholder != null)
				&& (paramBoolean) && (((MapView2) paramView).getMapConfig().getAlpha() == 255)) {
			return ViewCache.placeholder;
		}
		return bitmap;
	}

	@Override
	public Bitmap renderBitmap(View paramView, String paramString,
			int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean) {
		Bitmap bitmap = null;
		try {
			// The last view is kept so renderTile can compare tile zoom against it.
			if ((paramView != null) && (paramView != this.currentView)) {
				this.currentView = paramView;
			}
			bitmap = getMemoryBitmap(paramString);
			// Disk is read on the caller's thread only when the flag is set; otherwise a miss is
			// left to the workers.
			if ((bitmap == null) && (paramBoolean)) {
				if (loadTileFromDisk(paramString)) {
					bitmap = getMemoryBitmap(paramString);
				}
			}
			if (bitmap == null) {
				addPendingTile(paramString, paramInt1, paramInt2, paramInt3);
			} else if (!elementIndexs.containsKey(paramString)) {
			} else {
				addPendingTile(paramString, paramInt1, paramInt2, paramInt3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Drops all queued tiles and resets lastTouchTime, which makes each worker wait an extra 100
	 * ms before taking the next key.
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
	public void setListener(ParseListener paramParseListener) {
		if (!listeners.contains(paramParseListener))
			listeners.addElement(paramParseListener);
	}

	@Override
	public void setHost(String paramString) {
		getMemoryBitmap(paramString);
	}

	@Override
	public boolean drawTile(View view, Canvas canvas, int scale,
			int paramInt2, int paramInt3, int width, int height, boolean paramBoolean6,
			String key, int xTile_, int yTile_, int zoom, boolean paramBoolean10,
			RenderParams paramp, boolean forceRenderTile) throws Exception {
		this.currentView = view;
		// With tiles disabled, only the placeholder is drawn, and only on an opaque MapView2 with
		// forceRenderTile. The return is false either way.
		if ((!TileSettings.tilesEnabled) && (ViewCache.placeholder != null)) {
			if (((view instanceof MapView2))
					&& (((MapView2) view).getMapConfig().getAlpha() == 255)
					&& (forceRenderTile)) {
				canvas.drawBitmap(ViewCache.placeholder, (float) paramInt2,
						(float) paramInt3, this.bitmapPaint);
			}
			return false;
		}
		Bitmap bitmap = getBitmap(view, xTile_, yTile_, zoom, forceRenderTile);
		if ((bitmap != null) && (!bitmap.isRecycled())) {
			try {
				if ((view instanceof MapView2)) {
					// bitmapPaint is shared, so the alpha set here stays for later draws.
					this.bitmapPaint
							.setAlpha(((MapView2) view).getMapConfig().getAlpha());
				}
				// At another width, the full tile is scaled into the width by height target
				// rectangle.
				if (width != TileSettings.tileWidth) {
					Rect rect1 = new Rect(0, 0, TileSettings.tileWidth, TileSettings.tileHeight);
					Rect rect2 = new Rect(paramInt2, paramInt3, width + paramInt2, paramInt3
							+ height);
					canvas.drawBitmap(bitmap, rect1, rect2, this.bitmapPaint);
				} else {
					if ((view instanceof MapView2)) {
						MapConfig localp = ((MapView2) view).getMapConfig();
						// At alpha 255 the cell is first filled with the map color, so transparent
						// pixels of the tile show that color.
						if (localp.getAlpha() == 255) {
							this.backgroundPaint.setColor(localp.getColor());
							canvas.drawRect(new Rect(paramInt2, paramInt3, width + paramInt2,
									paramInt3 + height), this.backgroundPaint);
						}
					}
					canvas.drawBitmap(bitmap, paramInt2, paramInt3, this.bitmapPaint);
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
			// Clears the disk cache on every start.
			this.fileCache.clearCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean hasTile(String paramString) {
		return hasMemoryTile(paramString);
	}

	@Override
	public void pause() {
		try {
			// Every bitmap is handed back before the map is emptied. This runs under the map lock
			// that trimMemory also uses for its snapshot.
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

	/**
	 * Drops marks and queue, then every in-memory tile.
	 */
	@Override
	public void resume() {
		this.elementIndexs.clear();
		this.pendingTiles.clear();
		this.pendingKeys.clear();
		pause();
	}

	@Override
	public void stop() {
		try {
			// Workers exit at their next loop check, and trimMemory becomes a no-op.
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
			// Cleared after resume because recycling the entries releases their bitmaps into the
			// pool.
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
	 * Runs a normal trim first. A hard trim follows if Dalvik external bytes exceed
	 * BitmapPool.trimBytes, or those plus the Java heap exceed BitmapPool.maxBytes.
	 */
	public void checkMemory() {
		try {
			trimMemory(false);
			long l1 = VMRuntime.getRuntime()
			.getExternalBytesAllocated();
			long l2 = Runtime.getRuntime().totalMemory();
			if ((l1 > BitmapPool.trimBytes)
					|| (l1 + l2 > BitmapPool.maxBytes)) {
				trimMemory(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.bitmapPool.trimIfNeeded();
	}

	@Override
	public void run() {
		// any failure outside the tile work ends this worker thread
		try {
			while (true) {
				if (!this.running) {
					return;
				}
				// Backs off while a recycle happened within the last 100 ms.
				if (System.currentTimeMillis() - this.lastTouchTime < 100L) {
					Thread.sleep(100L);
				}
				String paramString = null;
				TileKey paramp = null;
				try {
					// Checked again under the lock because the other worker may take the last key
					// in between.
					if ((this.pendingKeys != null) && (!this.pendingKeys.isEmpty())) {
						synchronized (this.pendingKeys) {
							if ((this.pendingKeys != null)
									&& (!this.pendingKeys.isEmpty())) {
								paramString = (String) this.pendingKeys
										.remove(0);
								paramp = (TileKey) this.pendingTiles.get(paramString);
							}
						}
					}
				} catch (Exception localException1) {
					localException1.printStackTrace();
				}
				if (paramString != null) {
					try {
						if (paramp != null) {
							renderTile(paramString, paramp);
						}
						// The key leaves pendingTiles whatever the result, so it can be queued
						// again.
						this.pendingTiles.remove(paramString);
					} catch (Exception localException2) {
						localException2.printStackTrace();
					}
				}
				checkMemory();
				// With this pause, each worker handles at most about ten keys per second.
				Thread.sleep(100L);
			}
		} catch (Exception localException3) {
			localException3.printStackTrace();
		}
	}
}
