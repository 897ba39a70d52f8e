/*
 * Draws one text label onto a canvas during the map's overlay pass. draw works out the anchor by
 * adding the origin to (x, y) and, on a rotated map, mapping that point through the view matrix.
 * It then chooses the paints and draws in one of three layouts between a save and a restore. All
 * state is in the public fields, which the caller fills before each draw.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.cache.MapConfig;

/**
 * Text overlay at (x, y) relative to the origin, shifted by (offsetX, offsetY). With paints the
 * text is drawn once per paint from the last to the first (halo first, fill on top); otherwise
 * with paint in color. vertical keeps the text upright: horizontal for unrotated labels, one
 * character under the other for rotated ones. Other labels are rotated along their road.
 */
public final class TextMarker implements Overlay {
	public float x = 0;
	public float y = 0;
	public float offsetX = 0;
	public float offsetY = 0;
	public boolean vertical = false;
	public float rotation = 0;
	public String text = null;
	public Paint[] paints = null;
	public Paint paint = null;
	public int color = 0;
	public boolean visible = true;

	@Override
	public final void draw(Canvas canvas, Matrix matrix, float[] origin, MapLevelTable mapTable) {
		if (!visible || text == null || text.length() == 0) {
			return;
		}
		try {
			float rX = x + origin[0];
			float rY = y + origin[1];
			if (mapTable.isRotated()) {
				// The matrix works in screen pixels, so the point is scaled up by screenScale
				// before mapping and back down afterwards.
				float[] src = { rX * MapConfig.screenScale, rY * MapConfig.screenScale };
				float[] dst = new float[2];
				matrix.mapPoints(dst, src);
				rX = dst[0] / MapConfig.screenScale;
				rY = dst[1] / MapConfig.screenScale;
			}
			Paint[] use;
			if (paints != null) {
				use = paints;
			} else if (paint != null) {
				// The single paint is recoloured in place, so color replaces whatever colour that
				// paint held before.
				paint.setColor(color);
				use = new Paint[] { paint };
			} else {
				return;
			}
			canvas.save();
			try {
				if (vertical && rotation != 0) {
					// Each character sits one text size below the one before, centred on rX;
					// offsetX and offsetY are not applied in this layout.
					float step = use[0].getTextSize();
					for (int i = use.length - 1; i >= 0; i--) {
						if (use[i] == null) {
							continue;
						}
						for (int c = 0; c < text.length(); c++) {
							String ch = text.substring(c, c + 1);
							canvas.drawText(ch, rX - use[i].measureText(ch) / 2, rY + c * step, use[i]);
						}
					}
				} else if (vertical) {
					for (int i = use.length - 1; i >= 0; i--) {
						if (use[i] != null) {
							canvas.drawText(text, rX + offsetX, rY + offsetY, use[i]);
						}
					}
				} else {
					// The text starts at the far end (anchor + offset) and runs back to the anchor.
					canvas.translate(rX + offsetX, rY + offsetY);
					// Example: a rotation of 90 turns the canvas by 90 degrees about the
					// translated anchor.
					canvas.rotate(180 - rotation);
					for (int i = use.length - 1; i >= 0; i--) {
						if (use[i] != null) {
							canvas.drawText(text, 0, 0, use[i]);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			canvas.restore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
