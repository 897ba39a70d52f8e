/*
 * Keeps the rectangles reserved so far in one pass. tryPlace builds candidate boxes from the
 * anchor, font size and label width, and tests each one against the view and the reserved list.
 * accept records the box that passes. reset must be called between passes, and the list is not
 * synchronised.
 */
package com.ellaza.android.maps.vector;

import android.graphics.RectF;

import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.cache.MapConfig;

import java.util.Vector;

/**
 * Collision test for text labels during one layout pass, in device pixels. Each accepted label
 * reserves its rectangle; later labels that would overlap one are rejected.
 */
public final class LabelPlacer {
	/** gap between an anchor (or icon) and its text, unscaled pixels */
	private static final float GAP = 4.0f;

	private final MapLevelTable map;
	private final Vector placed = new Vector();

	public LabelPlacer(MapLevelTable map) {
		this.map = map;
	}

	public void reset() {
		placed.clear();
	}

	/**
	 * Tries to place label with its anchor at (x, y) device pixels. Horizontal labels are tried
	 * right of the anchor (side 0), then left of it (side 1); rotated labels only along their
	 * offset. On success the label's bounds and placement are set.
	 *
	 * @return the side used, or -1 when every candidate collides
	 */
	public int tryPlace(LabelItem label, float x, float y, boolean hasIcon) {
		if (label == null) {
			return -1;
		}
		float s = MapConfig.screenScale;
		// h serves as the line height and as the side of the square icon box; for example,
		// fontSize 12 at screenScale 1.5 gives h 18.
		float h = MapConfig.fontSize * s;
		float w = label.width * s;
		RectF icon = null;
		if (hasIcon) {
			icon = new RectF(x - h / 2, y - h / 2, x + h / 2, y + h / 2);
			// A colliding icon rejects the whole label, text included.
			if (collides(icon)) {
				return -1;
			}
		}
		if (label.angle != 0) {
			float ex = x + label.offsetX * s;
			float ey = y + label.offsetY * s;
			RectF r = new RectF(Math.min(x, ex), Math.min(y, ey), Math.max(x, ex), Math.max(y, ey));
			// The box spans from the anchor to the text end and is widened by half a line on every
			// side.
			r.inset(-h / 2, -h / 2);
			if (collides(r)) {
				return -1;
			}
			return accept(label, r, icon, 0);
		}
		int lines = label.twoLines ? 2 : 1;
		// The box starts two thirds of a line above the anchor. With h 18, one line spans y-12 to
		// y+6, and the gap is 6, or 15 with an icon.
		float top = y - h * 2 / 3;
		float bottom = top + lines * h;
		float gap = GAP * s + (hasIcon ? h / 2 : 0);
		RectF right = new RectF(x + gap, top, x + gap + w, bottom);
		if (!collides(right)) {
			return accept(label, right, icon, 0);
		}
		RectF left = new RectF(x - gap - w, top, x - gap, bottom);
		if (!collides(left)) {
			return accept(label, left, icon, 1);
		}
		return -1;
	}

	private int accept(LabelItem label, RectF r, RectF icon, int side) {
		placed.addElement(r);
		if (icon != null) {
			placed.addElement(icon);
			// r is the object already stored in placed, so the union also widens that reservation
			// to cover the icon and the gap.
			r.union(icon);
		}
		label.bounds.set(r);
		label.placement = side;
		return side;
	}

	/**
	 * A rectangle collides when it lies completely outside the view or overlaps a placed one.
	 */
	private boolean collides(RectF r) {
		// RectF.intersects needs a true overlap, so boxes that only touch an edge do not collide,
		// and partly visible boxes pass this test.
		if (!RectF.intersects(new RectF(0, 0, map.getWidth(), map.getHeight()), r)) {
			return true;
		}
		for (int i = 0; i < placed.size(); i++) {
			if (RectF.intersects((RectF) placed.elementAt(i), r)) {
				return true;
			}
		}
		return false;
	}
}
