/*
 * A float rectangle built from integer bounds that can also carry a tagged geographic point.
 */
package com.ellaza.android.maps.vector;

import android.graphics.RectF;

import com.ellaza.geo.TaggedGeoPoint;

public final class LabelRect extends RectF {
	public TaggedGeoPoint extra = null;

	public LabelRect(int left, int top, int right, int bottom) {
		super(left, top, right, bottom);
	}
}
