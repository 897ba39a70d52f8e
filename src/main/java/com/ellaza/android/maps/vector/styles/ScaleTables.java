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
	public static int[] scaleIndexes = {};

	public static final int levelIndexes[] = {};
	public static final int styleLevels[] = {};
	public static int[] dpiLevels = {};
	public static final int zoomLevels[] = {};
	public static final int minLevels[] = {};

	public static final boolean[] gridFlags = { //
			false, false, true, //
			false, true, false, //
			true, false, true, //
			false, true, false, //
			false, false, false //
	};

	public static int offsetLevels[] = {};
	// 当前级别的瓦片图块宽多少个栅格
	public static int stepXs[] = {};
	// 当前级别的瓦片图块高多少个栅格
	public static int stepYs[] = {};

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
