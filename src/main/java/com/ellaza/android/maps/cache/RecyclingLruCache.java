/*
 * Keeps an in-memory least-recently-used map of values, recycling a Bitmap when it is evicted or
 * cleared, and can delete on-disk cache files chosen by a CacheFileFilter. The constructor starts
 * a CacheCleaner pass right away when a directory is given, and cleanDisk repeats it. Subclasses
 * fill the map through put and read it through get and contains. Two shared bitmaps are loaded
 * from classpath resources at class load, and transBitmap is never recycled by this class.
 */
package com.ellaza.android.maps.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 回收性缓存， LRU算法缓存与磁盘缓存的基类
 * <p>
 * 本类使用LinkedHashMap做LRU内存缓存并回收被淘汰的Bitmap，且可清理磁盘缓存文件
 * </p>
 * 
 */
public abstract class RecyclingLruCache<K, V> {
	public static Bitmap markerBitmap = null;
	protected static Bitmap transBitmap = null;
	private File cacheDir = null;
	private int maxSize = 0;
	private CacheFileFilter cleanFilter;
	private static String TAG = "CacheBase";

	static {
		try {
			// The marker resource name depends on MapConfig.tileSizeDpi at class-load time, e.g.
			// 300 gives "/res/wmk300.png"; any failure is printed and leaves the later bitmaps
			// unloaded.
			InputStream is = ViewCache.class.getResourceAsStream("/res/wmk"
					+ MapConfig.tileSizeDpi + ".png");
			markerBitmap = BitmapFactory.decodeStream(is);
			is.close();

			InputStream is2 = ViewCache.class
					.getResourceAsStream("/res/Trans.png");
			transBitmap = BitmapFactory.decodeStream(is2);
			is2.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onRecycle() {
	}

	/**
	 * the cache of Recyclable Bitmap for android low memeory
	 */
	private Map<K, V> lruMap = Collections.synchronizedMap(new LinkedHashMap<K, V>(101, 0.75f, true) {

		// Access order (the true flag) makes the eldest entry the least recently read or written.
		// This hook runs after each put, so exceeding maxSize evicts exactly one entry, recycling
		// it first if it is a Bitmap other than transBitmap; lowering maxSize therefore shrinks
		// the map by at most one entry per later put.
		@Override
		protected boolean removeEldestEntry(@SuppressWarnings("rawtypes") Map.Entry eldest) {
			if (size() > maxSize) {
				if (eldest.getValue() instanceof Bitmap) {
					Bitmap bitmap = (Bitmap) eldest.getValue();
					try {
						eldest.getKey();
						onRecycle();
						if (bitmap != transBitmap && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				return true;
			}
			return false;
		}
	});

	public RecyclingLruCache(File dir, CacheFileFilter filter, int size) {
		cacheDir = dir;
		maxSize = size;
		this.cleanFilter = filter;
		if (cacheDir != null) {
			// Construction itself starts deleting the accepted files under dir.
			new CacheCleaner().execute(filter);
		}
	}

	public final void setMaxSize(int size) {
		maxSize = size;
	}

	public final synchronized V get(K key) {
		return lruMap.get(key);
	}

	public final synchronized boolean contains(K key) {
		return lruMap.containsKey(key);
	}

	protected final synchronized void put(K key, V value) {
		lruMap.put(key, value);
	}

	/**
	 * 释放所有的Bitmap独享，防止内存泄露
	 */
	public synchronized void clear() {
		// Both keys and values are checked, so a Bitmap in either position is recycled before the
		// map is emptied.
		for (Map.Entry<K, V> entry : lruMap.entrySet()) {
			if (entry.getKey() instanceof Bitmap) {
				Bitmap bitmap = (Bitmap) entry.getKey();
				try {
					if (bitmap != transBitmap && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				} catch (Exception ex) {

				}
			}
			if (entry.getValue() instanceof Bitmap) {
				Bitmap bitmap = (Bitmap) entry.getValue();
				try {
					if (bitmap != transBitmap && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		lruMap.clear();
	}

	/**
	 * 清空磁盘上的瓦片
	 */
	public void cleanDisk() {
		if (cacheDir != null) {
			new CacheCleaner().execute(cleanFilter);
		}
	}

	class CacheCleaner extends AsyncWorker<CacheFileFilter, Void, Void> {

		@Override
		protected Void doInBackground(CacheFileFilter... filter) {
			try {
				cleanDir(cacheDir, filter[0]);
			} catch (Throwable e) {
				Log.e(TAG, "Exception cleaning cache", e);
			}
			return null;
		}
		
		/**
		 * Walks the tree depth-first and deletes only files the filter accepts; directories are
		 * left in place.
		 */
		private void cleanDir(File dir, CacheFileFilter filter) {
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					cleanDir(new File(dir, children[i]), filter);
				}
			} else {
				if (filter.accept(dir)) {
					dir.delete();
				}
			}
		}

	}

	/**
	 * a filter to clean disk files
	 */
	public interface CacheFileFilter {
		public boolean accept(File file);
	}

	/**
	 * 获取缓存文件夹
	 */
	protected final File getCacheDir() {
		return cacheDir;
	}

	/**
	 * 空实现，供子类覆盖
	 */
	public void onCacheReady() {
	}
}
