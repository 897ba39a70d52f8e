package com.ellaza.android.maps.vector.styles;

import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.cache.MapConfig;

/**
 * 放大等级到比例尺索引的查找表
 */
public class ScaleTables {

	/**
	 * 获取放大等级对应的比例尺索引
	 */
	public static int indexToValue(int index) {
		return scaleIndexes[index];
	}

	// 比例尺到数值的映射表
	public static final double[] scales = { //
	0.0020, 0.0100, 0.0100, 0.0100, //
			0.0400, 0.0400, //
			0.2, 0.2, //
			1, 1, //
			4, 4, //
			20, 20, 20 //
	};

	public static final int[] gridLevels = { //
		0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5, 5};

	public static int[] tileLevels = { //
		0, 1, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 6};

	// 实际放大比例尺索引的表。数值为scales中的索引
	// Map level 0..16 (MapConfig scale tables) to the vector tile scale whose span is closest to,
	// and not larger than about twice, the raster tile span of that level.
	public static int[] scaleIndexes = { 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 0, 0 };

	// Map level -> tile data level (tileLevels of its scale).
	public static final int levelIndexes[] = { 6, 6, 6, 5, 5, 4, 4, 3, 3, 2, 2, 1, 1, 1, 0, 0, 0 };
	// Map level -> row of the per-level style tables (VectorStyleTable), one row per level.
	public static final int styleLevels[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };
	// Screen densities (dpi) the tile sizes are designed for: ldpi, mdpi, hdpi, xhdpi, xxhdpi.
	public static int[] dpiLevels = { 120, 160, 240, 320, 480 };
	// Scale index -> the first scale index with the same span; tiles of equal span share data.
	public static final int zoomLevels[] = { 0, 1, 1, 1, 4, 4, 6, 6, 8, 8, 10, 10, 12, 12, 12 };
	// Scale index -> the most detailed map level that uses it.
	public static final int minLevels[] = { 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0 };

	public static final boolean[] gridFlags = { //
			false, false, true, //
			false, true, false, //
			true, false, true, //
			false, true, false, //
			false, false, false //
	};

	// Per map level label offset in pixels (none).
	public static int offsetLevels[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	// 当前级别的瓦片图块宽多少个栅格 (per map level, computed below)
	public static int stepXs[] = new int[17];
	// 当前级别的瓦片图块高多少个栅格 (per map level, computed below)
	public static int stepYs[] = new int[17];

	// Tiles of each scale index around 360 degrees of longitude (360 / scales[i]); longitude
	// tile indices wrap at this count.
	public static final int rowCounts[] = { 180000, 36000, 36000, 36000, 9000, 9000, 1800, 1800, 360, 360, 90, 90,
			18, 18, 18 };
	// Multiplier separating latitude and longitude indices in tile keys; at least rowCounts.
	public static final int keyStrides[] = { 180000, 36000, 36000, 36000, 9000, 9000, 1800, 1800, 360, 360, 90, 90,
			18, 18, 18 };
	// Span of a vector tile of each scale index, in degrees (the values of scales).
	public static final double metersPerPixel[] = { 0.002, 0.01, 0.01, 0.01, 0.04, 0.04, 0.2, 0.2, 1, 1, 4, 4, 20,
			20, 20 };
	// Scale index -> vector TileCache table; spans 4 and 20 share the last table.
	public static final int cacheIndex[] = { 0, 1, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5, 5, 5 };
	// Map level -> whether missing raster tiles may be read from disk on the drawing thread.
	public static final boolean overlayEnabled[] = { true, true, true, true, true, true, true, true, true, true,
			true, true, true, true, true, true, true };
	// Map level -> coarser level used as second fallback for missing tiles (-1 = none).
	public static final int parentLevels[] = { -1, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };
	// Scale index -> highest label bucket level of its tiles (base level + 2).
	public static final int primaryTop[] = { 2, 3, 3, 3, 6, 6, 8, 8, 10, 10, 12, 12, 14, 14, 14 };
	// Map level -> lowest label bucket level shown; coarser levels of a shared scale show only
	// the more important buckets.
	public static final int primaryBottom[] = { 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 0, 0 };
	// Map level -> labels taken per tile and bucket.
	public static final int labelLimits[] = { 8, 8, 10, 10, 12, 12, 16, 16, 20, 20, 24, 24, 32, 32, 48, 48, 48 };

	public static final int scaleBarSizes[];
	public static final int degreeSteps[];

	static {
		// 初始化比例尺到显示文字的转化表
		int temp = 0;
		scaleBarSizes = new int[scales.length];
		degreeSteps = new int[scales.length];
		temp = 0;
		try {
			while (temp < degreeSteps.length) {
				degreeSteps[temp] = (int) Math.round((360 / scales[temp]));
				scaleBarSizes[temp] = (int) Math
						.round((1000 / scales[temp]));
				temp++;
			}

			temp = 0;
			while (temp < stepXs.length) {
				// 标准像素
				stepXs[temp] = (int) Math
						.round(100000.0 * scales[scaleIndexes[temp]]
								* MapConfig.tileSizeDpi * 0.8d
								/ MapLevelTable.tileWidths[temp] / 2);

				stepYs[temp] = (int) Math
						.round(100000.0 * scales[scaleIndexes[temp]]
								* MapConfig.currentDpi * 0.8d
								/ MapLevelTable.tileHeights[temp] / 2);
				temp++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
