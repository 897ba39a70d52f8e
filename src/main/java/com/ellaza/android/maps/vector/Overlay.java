package com.ellaza.android.maps.vector;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.ellaza.android.maps.MapLevelTable;

/**
 * 
 * 提供自定义绘制功能的接口类。
 */
public interface Overlay {

	/**
	 * 每次画图时调用。
	 * 
	 * @param canvas
	 *            画布
	 * @param rotate
	 *            旋转矩阵
	 * @param xy
	 *            坐标数组
	 * @param view
	 *            地图对象
	 */
	void draw(Canvas canvas, Matrix rotate, float[] xy, MapLevelTable view);
}
