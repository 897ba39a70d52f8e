package com.ellaza.android.maps.cache;

import android.graphics.Bitmap;
import android.view.View;

import com.ellaza.android.common.ParseListener;
import com.ellaza.android.common.RenderParams;

import java.io.File;

/**
 * 基本缓存类
 * 
 * <p>
 * 缓存中没有时根据View创建缓存项的抽象类
 * </p>
 * 
 */

public abstract class ViewCache<K, V> extends RecyclingLruCache<K, V> {
	/** Bitmap shown in place of a tile that is not rendered yet (/res/Trans.png). */
	public static Bitmap placeholder = transBitmap;

	public ViewCache(File cacheDir, CacheFileFilter filter, int maxSize) {
		super(cacheDir, filter, maxSize);
	}

	/**
	 * A miss calls create with fixed extra arguments. This method does not put the result, so
	 * create must store it to be cached.
	 */
	public final V get(View view, K key) {
		V bitmap = get(key);
		if (bitmap == null) {
			bitmap = create(view, key, 1, 0, 0, 0, false, null);
		}
		return bitmap;
	}

	/**
	 * Subclasses build the value from the view when the cache has no entry.
	 */
	protected abstract V create(View view, K key, int dummy, int i, int j, int count,
			boolean mobile, RenderParams renderParam);

	/**
	 * 设置事件回调接口
	 */
	public void setListener(ParseListener listener) {
	}
}
