package com.jalrario.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * A cache that holds strong references to a limited number of bitmaps. The
 * cache has maximum memory size to stay under. If the cache grows larger than
 * its set size, then the least recently used bitmaps are evicted.
 */
public class NetworkImageCache extends LruCache<String, Bitmap>
    implements ImageLoader.ImageCache {
    // Size of each entry in kilobytes
    @Override protected int sizeOf(String key, Bitmap value) {
        // Entries are weighed in kilobytes, so the maximum given to the constructor is in
        // kilobytes too.
        return bitmapSizeKb(key, value);
    }

    public NetworkImageCache() {
        this(defaultCacheSize());
    }

    public NetworkImageCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    protected int bitmapSizeKb(String key, Bitmap value) {
        // Integer division truncates, so a bitmap under 1024 bytes weighs 0. Example: 100x100 at 4
        // bytes per pixel gives 400 * 100 / 1024 = 39 KB.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

    /**
     * Calculates a default cache size from the amount of memory allocated to
     * this app. 
     * @return a cache size
     */
    public static int defaultCacheSize() {
        //MemoryClass 16: 1024 * 1024 * 16 / 8 / 1024 = 2048KB
        //1024 * MemoryClass = (int)(Runtime.getRuntime().maxMemory() / 1024)KB
        return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    }
}
