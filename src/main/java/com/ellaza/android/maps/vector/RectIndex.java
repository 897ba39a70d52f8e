/*
 * Hashes label rectangles into a grid of screen cells so a point can be matched to the labels near
 * it. reset clears the grid and sizes it to the view, and insert adds a rectangle to every cell it
 * overlaps. findAt tests a square of side cellSize around a point against the rectangles in the
 * cells that square covers. It returns the distinct extra values of the matching LabelRects.
 */
package com.ellaza.android.maps.vector;

import android.graphics.RectF;

import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.cache.MapConfig;
import com.ellaza.geo.TaggedGeoPoint;

import java.util.Hashtable;
import java.util.Vector;

public final class RectIndex {
	private MapLevelTable map = null;
	private Hashtable buckets = new Hashtable();
	private RectF bounds = new RectF(0,0,0,0);
	/**
	 * Used as the side of the query square, and as the cell size until reset changes it.
	 */
	private float cellSize = MapConfig.fontSize * MapConfig.screenScale;
	private float cellWidth = cellSize;
	private float cellHeight = cellSize;
	
	public RectIndex(MapLevelTable mapState) {
		map = mapState;
	}
	
	// packs two 16-bit cell coordinates into one key
	private static Integer cellKey(int x, int y) {
		// Example: (3, 5) becomes 0x00030005; only the low 16 bits count, so columns -1 and 65535
		// share a key.
		int value = ((x & 0xffff) << 16) + (y & 0xffff);		
		return new Integer(value);
	}
	
	private static TaggedGeoPoint identity(TaggedGeoPoint item) {
		return item;
	}
	
	public final Vector findAt(float x, float y) {
		Vector items = new Vector();
		
		try {
			RectF displayRect = new RectF((x - cellSize/2.0f), 
										  (y - cellSize/2.0f), 
										   (x + cellSize/2.0f), 
										   (y + cellSize/2.0f));
			
			if (bounds.contains(x, y)) {
				// Casting truncates toward zero, so a square reaching slightly left of or above
				// the view still starts at cell 0.
				int xMax = (int) (displayRect.right / cellWidth);
				int xMin = (int) (displayRect.left / cellWidth);
				int yMax = (int) (displayRect.bottom / cellHeight);
				int yMin = (int) (displayRect.top / cellHeight);
				
				for (int col = xMin; col <= xMax; col++) {
					for (int row = yMin; row <= yMax; row++) {
						Integer key = cellKey(col, row);
						Vector bucket = (Vector) buckets.get(key);
						
						if (bucket != null && !bucket.isEmpty()) {
							// A rectangle spanning several cells is met once per cell, so
							// duplicates are filtered before adding.
							for (int i = 0; i < bucket.size(); i++) {
								RectF r = (RectF) bucket.elementAt(i);
								
								// check for intersection
								if (RectF.intersects(r, displayRect)) {
									if (r instanceof LabelRect) {
										LabelRect label = (LabelRect)r;
										// don't add same feature twice.
										if (label.extra != null && !items.contains(label.extra)) {
											items.addElement(identity(label.extra));
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return items;
	}

	/**
	 * Must run before inserting whenever the view size changes. Cells are one tile wide and at
	 * least four times cellSize tall: a height of 800 with cellSize 20 gives max(80, 80) = 80.
	 */
	public final void reset() {
		buckets.clear();
		bounds.set(0, 0, map.getWidth(), map.getHeight());
		cellWidth = MapConfig.tileSizeDpi;
		cellHeight = Math.max(bounds.height() / 10.0f, cellSize * 4.0f);
	}

	public final void insert(LabelRect rect) {
		// Rectangles wholly outside the view are dropped, and the same object is added to each
		// overlapped cell. Example with cellWidth 256: left 200 and right 300 give columns 0 and
		// 1.
		if (RectF.intersects(bounds, rect)) {
			int xMax = (int) (rect.right / cellWidth);
			int xMin = (int) (rect.left / cellWidth);
			int yMax = (int) (rect.bottom / cellHeight);
			int yMin = (int) (rect.top / cellHeight);

			for (int col = xMin; col <= xMax; col++) {
				for (int row = yMin; row <= yMax; row++) {
					Integer key = cellKey(col, row);
					Vector bucket = (Vector) buckets.get(key);
					
					if (bucket == null) {
						bucket = new Vector();
						buckets.put(key, bucket);
					}
					bucket.addElement(rect);
				}
			}
		}
	}
}
