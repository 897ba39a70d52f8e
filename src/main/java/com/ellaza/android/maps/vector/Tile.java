/*
 * Holds one map tile: its grid column and wrapped row, a zoom looked up from a density table,
 * per-layer byte arrays, a lazily created VectorTile loader, and a last-use timestamp that the
 * cache uses for eviction. setData fills the main slot 0. fetch and fetchAsync then create the
 * loader on first use and hand it that slot. recycle nulls the data and releases the loader, after
 * which fetch, fetchAsync and setData do nothing. The cache key is computed once from zoom, column
 * and row.
 */
package com.ellaza.android.maps.vector;

import com.ellaza.android.maps.vector.styles.ScaleTables;
import com.ellaza.geo.TaggedGeoPoint;

/**
 * 瓦片对象
 */
public final class Tile {

	/**
	 * 瓦片自身缓存大小
	 */
	public static int cacheLimit = 250;

	/**
	 * 放大系数
	 */
	public int scale = 1000;

	/**
	 * 数据
	 */
	private byte[][] data = new byte[FeatureFlags.flagCount][];

	/**
	 * 列
	 */
	public int column = 0;

	/**
	 * 行
	 */
	public int row = 0;

	/**
	 * 级别
	 */
	public int zoom = 3;

	/**
	 * 下载器记录
	 */
	public VectorTile loader = null;

	/**
	 * 最近一次访问时间
	 */
	public long lastUsed = System.currentTimeMillis();

	/**
	 * 关键字
	 */
	private Long key = null;

	/**
	 * 构造
	 * 
	 * @param renderDensity
	 *            渲染密度
	 * @param col
	 *            列
	 * @param _row
	 *            行
	 */
	public Tile(int renderDensity, int col, int _row) {
		// renderDensity must be a valid index into ScaleTables.zoomLevels and rowCounts.
		zoom = ScaleTables.zoomLevels[renderDensity];

		column = col;

		// Only the row is wrapped; the column is kept as given, including negative values.
		row = wrapIndex(renderDensity, _row);

		scale = unitsPerPixel(zoom);
	}

	/**
	 * 获取对应的渲染密度
	 * 
	 * @param zoom
	 *            缩放级别
	 * @return 渲染密度
	 */
	public static int scaleForZoom(int zoom) {
		// A negative zoom is clamped to 1 and a zoom past the table end to the last index.
		if (zoom < 0)
			zoom = 1;
		else if (zoom >= ScaleTables.zoomLevels.length)
			zoom = ScaleTables.zoomLevels.length - 1;
		return ScaleTables.zoomLevels[zoom];
	}

	/**
	 * 将索引折算到该级别的有效范围内
	 * 
	 * @param index
	 *            索引
	 * @return 对应的索引
	 */
	private static int wrapIndex(int level, int index) {

		// Adding the count before the second modulo keeps the result non-negative, because Java's
		// % keeps the sign of the dividend. For example, with 8 rows, index -3 gives (-3 + 8) % 8
		// = 5.
		return (index % ScaleTables.rowCounts[level] + ScaleTables.rowCounts[level])
				% ScaleTables.rowCounts[level];
	}

	/**
	 * 计算瓦片的关键字
	 * 
	 * @param renderDensity
	 * @param colIndex
	 * @param rowIndex
	 * @return lon long值
	 */
	public static Long keyOf(int renderDensity, int colIndex, int rowIndex) {
		int row = wrapIndex(renderDensity, rowIndex);
		// The magnitude is built from the absolute column and the wrapped row, then the column's
		// sign is applied. With a stride of 100, column 3 and row 5 give 1000 + 300 + 5 = 1305,
		// and column -3 gives -1305.
		int sign = 1;
		if (colIndex < 0) {
			sign = -1;
		}
		colIndex = Math.abs(colIndex);
		long lon = (ScaleTables.keyStrides[renderDensity] / 10L
				* ScaleTables.keyStrides[renderDensity] + (long) colIndex
				* ScaleTables.keyStrides[renderDensity] + row)
				* sign;
		return new Long(lon);
	}

	/**
	 * 单位转换
	 * 
	 * @param scale
	 *            级别
	 * @return 1/100000m of one pixel on ground.
	 */
	public static int unitsPerPixel(int scale) {
		// Meters per pixel times 100000, truncated toward zero to an int.
		return (int) (ScaleTables.metersPerPixel[scale] * 100000D);
	}

	/**
	 * 设定最后一次使用时间
	 */
	public final void touch() {
		lastUsed = System.currentTimeMillis();
	}

	/**
	 * 经纬度坐标
	 * 
	 * @param geoPoint
	 *            返回经纬度坐标
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 */
	public final void locate(TaggedGeoPoint geoPoint, float x, float y) {
		try {
			// The grid origin plus the pixel offset scaled by scale / cacheLimit. For example,
			// column 2, scale 1000, y 125 and cacheLimit 250 give 2000 + 500 = 2500.
			int latInt = (int) (column * scale + (scale * y / cacheLimit));
			geoPoint.setLatitude(latInt);

			int lonInt = (int) (row * scale + (scale * x / cacheLimit));
			geoPoint.setLongitude(lonInt);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设定Tile的数组
	 * 
	 * @param tileData
	 *            Tile的数组
	 */
	public final synchronized void setData(byte[] tileData) {
		try {
			if (data != null) {
				// Only slot 0 is written, and the timestamp is refreshed so the tile is not aged
				// out right after arriving.
				data[0] = tileData;
				lastUsed = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取Tile的数组
	 * 
	 * @return Tile的数组
	 */
	public final byte[] getData(int index) {
		if (index >= 0 && index < FeatureFlags.flagCount)
			return data[index];
		return null;
	}

	/**
	 * 距最近一次访问的毫秒数
	 * 
	 * @return 毫秒数
	 */
	public final long age() {
		return (System.currentTimeMillis() - lastUsed);
	}

	/**
	 * 数组是否为null
	 * 
	 * @return true数据为null，false数据不为null
	 */
	public final boolean isLayerMissing(int index) {
		// Index bounds are tested before data[index] is read, so an out-of-range index returns
		// true instead of throwing.
		return index < 0 || index >= FeatureFlags.flagCount
				|| data == null || data[index] == null;

	}

	/**
	 * 释放数据和下载器
	 */
	public final void recycle() {
		data = null;

		if (loader != null) {
			loader.release();
		}
		loader = null;
	}

	/**
	 * 
	 * @return
	 */
	public final boolean isDownloading() {
		boolean download = (loader != null) && loader.auxLoaded;
		return download;
	}

	/**
	 * 
	 * @return
	 */
	public final boolean isReady() {
		return (loader != null) && loader.mainLoaded;
	}

	/**
	 * 主数组是否为空数组
	 * 
	 * @return
	 */
	public final boolean isEmpty() {
		// True only for a present but zero-length main array, unlike isIconMissing, which is true
		// when it is null.
		return data != null && data[0] != null && data[0].length == 0;
	}

	/**
	 * 同步加载主数组
	 */
	public final void fetch() throws Exception {
		// Synchronous loading runs only while the loader is not mainLoaded and data exists. The
		// loader is created under the data array's lock.
		if (!isReady() && data != null && data[0] != null) {
			if (loader == null) {
				synchronized (data) {
					loader = new VectorTile(this);
				}
			}
			loader.load(data[0], false);
		}
	}

	/**
	 * 异步加载主数组
	 */
	public final void fetchAsync() throws Exception {
		// The asynchronous path is gated on auxLoaded rather than mainLoaded.
		if (!isDownloading() && data != null && data[0] != null) {
			if (loader == null) {
				synchronized (data) {
					loader = new VectorTile(this);
				}
			}
			loader.load(data[0], true);
		}
	}

	/**
	 * 数组[0]（主数组）是否为null
	 * 
	 * @return true为null
	 */
	public final boolean isIconMissing() {
		return isLayerMissing(0);
	}

	/**
	 * 获取Key
	 * 
	 * @return key
	 */
	public final Long getKey() {
		// Computed on first use and reused, so later changes to zoom, column or row do not change
		// the key.
		if (key == null)
			key = Tile.keyOf(zoom, column, row);
		return key;
	}

	/**
	 * 输出 级别@行,列
	 */
	@Override
	public final String toString() {
		// For example, zoom 3, row 5 and column 2 give "3@5,2".
		return zoom + "@" + row + "," + column;
	}
}
