/*
 * Mutable record for one label. The constructor stores anchor, angle, kind and text and links
 * bounds back to the location point. setPaint derives the display lines and width, and LabelPlacer
 * later fills placement and bounds.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Paint;

import com.ellaza.geo.TaggedGeoPoint;

/**
 * A label or icon record of a vector tile. Anchor coordinates are tile units (0..Tile.cacheLimit
 * across, y already flipped), sizes are unscaled pixels (screenScale 1).
 */
public final class LabelItem {
	/** Unrotated labels longer than this are broken into two lines. */
	private static final int MAX_LINE_CHARS = 7;

	/**
	 * Geographic position of a label, filled by Tile.locate.
	 */
	public static final class Location {
		public final TaggedGeoPoint point = new TaggedGeoPoint(0, 0);
	}

	public final Location location = new Location();
	public float anchorX;
	public float anchorY;
	/** text angle in degrees, 0 = horizontal */
	public int angle;
	/** style type of the record */
	public int kind;
	public String text;
	/** text split for display; null until setPaint */
	public String[] lines;
	public boolean twoLines;
	/** true for labels drawn along a road (rotated) */
	public boolean alongPath;
	/** true when the style has a name-specific entry for this text */
	public boolean namedLabel;
	/** widest line in pixels, set by setPaint */
	public float width;
	/** offset of the text start from the anchor (rotated labels) */
	public float offsetX;
	public float offsetY;
	/** side chosen by LabelPlacer: 0 = right of anchor, 1 = left, -1 = not placed / rejected */
	public int placement = -1;
	/** screen area taken by the label; extra points back to the location for hit tests */
	public final LabelRect bounds = new LabelRect(0, 0, 0, 0);

	public LabelItem(float x, float y, int angle, int type, String text) {
		this.anchorX = x;
		this.anchorY = y;
		this.angle = angle;
		this.kind = type;
		this.text = text;
		// Any non-zero angle marks the label as following a path, which also keeps setPaint from
		// splitting it.
		this.alongPath = angle != 0;
		location.point.setLabel(text, type);
		bounds.extra = location.point;
	}

	/**
	 * Measures the text with the label paint and splits long horizontal labels into two lines.
	 */
	public void setPaint(Paint paint) {
		// With no text, lines keeps its previous value and width is not reset.
		if (text == null) {
			return;
		}
		String t = text.trim();
		if (angle == 0 && t.length() > MAX_LINE_CHARS) {
			// Splits at the first space found from one third of the length on. For example,
			// Harbour Bridge Road (19 chars) searches from index 6, finds the space at 7, and
			// gives Harbour and Bridge Road.
			int cut = t.indexOf(' ', t.length() / 3);
			// Without a usable space the text is cut in the middle, so Abcdefghij (10 chars)
			// becomes Abcde and fghij.
			if (cut <= 0 || cut >= t.length() - 1) {
				cut = (t.length() + 1) / 2;
			}
			lines = new String[] { t.substring(0, cut).trim(), t.substring(cut).trim() };
			twoLines = true;
		} else {
			lines = new String[] { t };
			twoLines = false;
		}
		// Width stays 0 without a paint; it is unscaled, and LabelPlacer multiplies it by
		// screenScale.
		width = 0;
		if (paint != null) {
			for (int i = 0; i < lines.length; i++) {
				width = Math.max(width, paint.measureText(lines[i]));
			}
		}
	}
}
