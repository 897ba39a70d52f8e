package com.ellaza.android.maps.vector;

import android.graphics.Point;

/**
 * 可以注明级别的Point类
 */
public final class PointWithLevel extends Point {

	/**
	 * 级别
	 */
	public int level = 0;

	/**
	 * 构造
	 * 
	 * @param _level
	 *            级别
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 */
	public PointWithLevel(int _level, int x, int y) {
		// The level is stored exactly as given, with no range check.
		super(x, y);
		level = _level;
	}
}
