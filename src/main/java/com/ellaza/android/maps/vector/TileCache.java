/*
 * Caches tiles in six hashtables, choosing the table through ScaleTables.cacheIndex of the tile's
 * level and keying entries by Tile.keyOf. get refreshes a hit's timestamp. evict scans the tables
 * at most once per second, removes and recycles tiles idle for over 30 seconds that are not listed
 * in doNotEvict, and then, at most every 30 seconds, requests a garbage collection if anything was
 * removed. put never replaces an existing entry.
 */
package com.ellaza.android.maps.vector;

import com.ellaza.android.maps.vector.styles.ScaleTables;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 瓦片的缓存
 */
public final class TileCache {
    /**
     * hashmap 的数组，每一个Zoom对应一个hashmap
     */
    private Hashtable[] caches = new Hashtable[6];

    /**
     * 上次强制垃圾回收的时间
     */
    private long lastEvictTime = System.currentTimeMillis();

    /**
     * 上次检查的时间
     */
    private long lastCheckTime = System.currentTimeMillis();

    /**
     * 有瓦片被清理、等待垃圾回收的标志
     */
    private boolean gcPending = false;

    /**
     * 构造
     */
    public TileCache() {
        super();
        // All slots start null, so each one gets its own table.
        for (int index = 0; index < caches.length; index++) {
            if (caches[index] == null)
                caches[index] = new Hashtable();
        }
    }

    /**
     * @param level - 情景层级
     * @param x - Tile 行数
     * @param y - Tile 列数
     * @return Tile 对象
     */
    public final Tile get(int level, int x, int y) {
        // x is passed as the column, which keeps its sign, and y as the row, which keyOf wraps.
        Long key = Tile.keyOf(level, x, y);
        Tile tile = null;
        // Levels whose cache index is 6 or more are never cached: get returns null and put
        // returns false.
        int index = ScaleTables.cacheIndex[level];
        // A hit is touched under the tile's own lock, the same lock recycle runs under in evict,
        // so its age restarts from now.
        if (index < caches.length && caches[index].containsKey(key)) {
            tile = (Tile) (caches[index].get(key));
            if (tile != null) {
                synchronized (tile) {
                    tile.touch();
                }
            }
        }
        return tile;
    }

    /**
     * 清除所有缓存
     */
    public final void clear() {
        // 缓存对象释放
        for (int index = 0; index < caches.length; index++) {
            if (caches[index] != null) {
                // Entries are dropped without recycle being called on their tiles.
                caches[index].clear();
            }
        }
    }


    /**
     * 缓存清理优化
     * @param doNotEvict
     *            不清理的瓦片
     * @param renderDensity
     *            地图所在位置
     */
    public final void evict(Hashtable doNotEvict, int renderDensity) {
        // 缓存清理优化：每间隔1000Ms进行遍历。
        if (System.currentTimeMillis() - lastCheckTime > 1000) {
            // The table holding the currently displayed density, which gets a size threshold
            // below.
            int index = ScaleTables.cacheIndex[renderDensity];
            lastCheckTime = System.currentTimeMillis();
            int poolSize = BitmapPool.getPoolSize();
            for (int f = 0; f < caches.length; f++) {
                if (caches[f] == null || caches[f].isEmpty()) {
                    continue;
                }
                int evictCount = 0;
                // Other tables keep evictCount 0, so they are scanned on every check. The current
                // table is scanned only once its size reaches the bitmap pool size, and never when
                // it is the last table. For example, with a pool of 20, a current table holding 12
                // tiles is skipped.
                if (f == index) {
                    evictCount = poolSize;
                    if (index == caches.length - 1) {
                        evictCount = Integer.MAX_VALUE;
                    }
                }
                if (caches[f].size() >= evictCount) {
                    try {
                        // The table is locked for the whole walk because entries are removed while
                        // its key enumeration is in progress.
                        synchronized (caches[f]) {
                            for (Enumeration n = caches[f].keys(); n
                                    .hasMoreElements();) {
                                Long key = (Long) n.nextElement();
                                Tile tile = (Tile) caches[f].get(key);
                                // A tile is removed only if it is not in doNotEvict and has been
                                // idle for over 30000 ms.
                                if (!doNotEvict.containsKey(key)
                                        && tile != null && tile.age() > 30000) {

                                    caches[f].remove(key);// 清理超过30秒未访问的缓存对象
                                    synchronized (tile) {
                                        tile.recycle();
                                    }
                                    // Marks that tiles were freed, so the collection step below
                                    // has something to reclaim.
                                    gcPending = true;
                                }
                            }
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            }
        }

        // 强制垃圾收集：每隔30s进行一次
        if (gcPending
                && System.currentTimeMillis() - lastEvictTime > 30 * 1000) {
            // The flag is cleared and the timer reset before the request, limiting System.gc to
            // once per 30 seconds.
            gcPending = false;
            lastEvictTime = System.currentTimeMillis();
            System.gc();
        }
    }

    /**
     * 插入数据到缓存里面，并刷新缓存
     * @param tile - tile对象
     * @return success是否成功
     */
    public final boolean put(Tile tile) {
        boolean success = false;
        if (tile != null) {
            Long key = tile.getKey();
            // Levels whose cache index is 6 or more are never stored, and put returns false for
            // them.
            int index = ScaleTables.cacheIndex[tile.zoom];
            if (index < caches.length) {
                // A duplicate key leaves the cached tile in place and returns false.
                if (!caches[index].containsKey(key)) {
                    caches[index].put(tile.getKey(), tile);
                    success = true;
                }
            }
        }
        return success;
    }
}
