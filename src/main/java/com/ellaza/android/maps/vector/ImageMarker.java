/*
 * Draws one marker at a map position shifted by the view origin. When a usable bitmap is set, it
 * is drawn centred on the point at half size times scale, optionally rotated. Otherwise a small
 * rectangle is filled in color.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.cache.MapConfig;

public final class ImageMarker implements Overlay {
	public int rotation = 0;
	public float x = 0;
	public float y = 0;
	public float scale = 1;
	public Bitmap bitmap = null;
	public int color = 0;
	public Paint paint = null;

	@Override
	public final void draw(Canvas canvas, Matrix matrix, float[] origin,
			MapLevelTable mapTable) {
		try {
			float rX = x + origin[0];
			float rY = y + origin[1];
			// On a rotated map the point is projected through the matrix, which works in screen
			// pixels, so it is scaled up by screenScale first and back down afterwards.
			if (mapTable.isRotated()) {
				// map the point through the matrix in screen pixels
				float[] result = new float[2];
				float[] dst = new float[2];
				rX = rX * MapConfig.screenScale;
				rY = rY * MapConfig.screenScale;
				dst[0] = rX;
				dst[1] = rY;
				matrix.mapPoints(result, dst);
				rX = result[0] / MapConfig.screenScale;
				rY = result[1] / MapConfig.screenScale;
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				canvas.save();
				try {
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					float dX = 0;
					float dY = 0;
					if (rotation != 0) {
						canvas.translate(rX, rY);
						if (rotation != 0)
							canvas.rotate(rotation);
						// The bitmap is drawn at half size, so shifting by a quarter of its size
						// centres it: a 40x40 bitmap at scale 1 shifts by 10 and is drawn 20x20
						// around the point.
						dX = -width / 4 * scale;
						dY = -height / 4 * scale;
					} else {
						dX = rX - width / 4 * scale;
						dY = rY - height / 4 * scale;
					}
					canvas.translate(dX, dY);
					canvas.scale(0.5F * scale, 0.5F * scale);
					canvas.drawBitmap(bitmap, 0, 0, paint);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Undoes the translate, rotate and scale so they do not carry over to later
				// drawing.
				canvas.restore();
			} else {
				paint.setColor(color);
				canvas.drawRect(rX - 1.5F, rY - 1.5F, rX + 3, rY + 3, paint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
