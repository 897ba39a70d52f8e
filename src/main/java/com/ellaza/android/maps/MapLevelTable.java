/*
 * Holds one camera state that several threads may read, with every instance field accessed under
 * the instance's monitor. Multi-field readers go through copy, so they see one consistent state.
 * The constructor clamps zoom and tilt, set copies a whole state across, and getViewRect and
 * getMatrix derive the visible map area and the screen transform from the current fields. Alias
 * methods such as getLevel, getBounds and snapshot only delegate.
 */
package com.ellaza.android.maps;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.ellaza.android.maps.cache.MapConfig;

/**
 * State of the map camera: centre, zoom level, view size, rotation and tilt. Map units are
 * 1/100000 degree; a tile of zoom z spans MapConfig.getScaleDistance(z) by
 * MapConfig.getScaleBarWidth(z) units and is drawn MapConfig.tileSizeDpi by
 * MapConfig.currentDpi pixels.
 */
public final class MapLevelTable {
	/** horizontal span of a tile per zoom level, in map units */
	public static final int[] tileWidths;
	/** vertical span of a tile per zoom level, in map units */
	public static final int[] tileHeights;

	static {
		// Builds the per-level span tables once, at class load, from the MapConfig scale tables,
		// with one entry per zoom level.
		int count = MapConfig.getScaleCount();
		tileWidths = new int[count];
		tileHeights = new int[count];
		for (int i = 0; i < count; i++) {
			tileWidths[i] = MapConfig.getScaleDistance(i);
			tileHeights[i] = MapConfig.getScaleBarWidth(i);
		}
	}

	private MapCoordinate center;
	private int zoomLevel;
	private int width;
	private int height;
	/** rotation around the view centre, degrees clockwise */
	private float rotation;
	/** camera tilt, 90 = looking straight down */
	private float tilt;

	public MapLevelTable(MapCoordinate center, int zoomLevel, int width, int height, float rotation, float tilt) {
		this.center = center;
		// Zoom is clamped to the valid level range and tilt to 0..90, so a tilt of 120 becomes 90
		// and a zoom of -1 becomes 0.
		this.zoomLevel = Math.max(0, Math.min(MapConfig.getScaleCount() - 1, zoomLevel));
		this.width = width;
		this.height = height;
		this.rotation = rotation;
		this.tilt = Math.max(0, Math.min(90, tilt));
	}

	public synchronized MapLevelTable copy() {
		return new MapLevelTable(center, zoomLevel, width, height, rotation, tilt);
	}

	public MapLevelTable snapshot() {
		return copy();
	}

	/**
	 * Copies the whole state of other into this table.
	 */
	public void set(MapLevelTable other) {
		if (other == null || other == this) {
			return;
		}
		// Read the other table under its lock, then write under ours; never both at once.
		MapLevelTable src = other.copy();
		// Taking the copy before locking this table keeps two threads running a.set(b) and
		// b.set(a) from deadlocking on each other's monitors.
		synchronized (this) {
			center = src.center;
			zoomLevel = src.zoomLevel;
			width = src.width;
			height = src.height;
			rotation = src.rotation;
			tilt = src.tilt;
		}
	}

	public void setTo(MapLevelTable other) {
		set(other);
	}

	public synchronized MapCoordinate getCenter() {
		return center;
	}

	public synchronized int getWidth() {
		return width;
	}

	public synchronized int getHeight() {
		return height;
	}

	public int getViewWidth() {
		return getWidth();
	}

	public int getViewHeight() {
		return getHeight();
	}

	public synchronized int getZoomLevel() {
		return zoomLevel;
	}

	public int getLevel() {
		return getZoomLevel();
	}

	public synchronized float getRotation() {
		return rotation;
	}

	public synchronized float getTilt() {
		return tilt;
	}

	/**
	 * @return how far the camera leans away from straight down, 0 = flat map
	 */
	public float getPitch() {
		return 90 - getTilt();
	}

	public boolean isPerspective() {
		return getTilt() < 90;
	}

	public boolean isRotated() {
		// The modulo treats whole turns as unrotated, so 720 or -360 count as no rotation; any
		// tilt below 90 also counts as rotated.
		return getRotation() % 360 != 0 || isPerspective();
	}

	public boolean isTransformed() {
		return isRotated();
	}

	/**
	 * Visible area in map units: left/right are longitudes, top/bottom the southern and northern
	 * latitudes (top < bottom).
	 */
	public synchronized Rect getViewRect() {
		// The centre is stored in 1/1000000 degree; dividing by 10 brings it to the 1/100000 map
		// units of the scale tables.
		int cx = center.getLongitude() / 10;
		int cy = center.getLatitude() / 10;
		// Pixels times map units per tile, divided by pixels per tile. For example, width 480 with
		// 1000 units and 256 pixels per tile gives 480000 / 256 = 1875, so halfW is 937. The long
		// cast keeps the product from overflowing an int.
		long halfW = (long) width * MapConfig.getScaleDistance(zoomLevel) / MapConfig.tileSizeDpi / 2;
		long halfH = (long) height * MapConfig.getScaleBarWidth(zoomLevel) / MapConfig.currentDpi / 2;
		return new Rect((int) (cx - halfW), (int) (cy - halfH), (int) (cx + halfW), (int) (cy + halfH));
	}

	public Rect getBounds() {
		return getViewRect();
	}

	/**
	 * Screen transform of the flat map: rotation around the view centre, then the tilt as a
	 * camera rotation about the x axis.
	 */
	public synchronized Matrix getMatrix() {
		Matrix m = new Matrix();
		float cx = width / 2f;
		float cy = height / 2f;
		// Camera rotates about the origin, so the two translations move the pivot to the view
		// centre. A tilt of 60 rotates by 30 degrees, and a tilt of 90 skips this step.
		if (tilt < 90) {
			Camera camera = new Camera();
			camera.rotateX(90 - tilt);
			camera.getMatrix(m);
			m.preTranslate(-cx, -cy);
			m.postTranslate(cx, cy);
		}
		if (rotation % 360 != 0) {
			m.preRotate(rotation, cx, cy);
		}
		return m;
	}

	public Matrix getInverseMatrix() {
		Matrix inverse = new Matrix();
		// Falls back to identity when the matrix cannot be inverted, so callers always get a
		// usable matrix.
		if (!getMatrix().invert(inverse)) {
			inverse.reset();
		}
		return inverse;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MapLevelTable)) {
			return false;
		}
		if (o == this) {
			return true;
		}
		// Both sides are snapshotted, so each is read under its own lock, one at a time, without
		// nesting monitors.
		MapLevelTable a = copy();
		MapLevelTable b = ((MapLevelTable) o).copy();
		return a.zoomLevel == b.zoomLevel && a.width == b.width && a.height == b.height
				&& a.rotation == b.rotation && a.tilt == b.tilt
				&& (a.center == null ? b.center == null : a.center.equals(b.center));
	}

	@Override
	public synchronized int hashCode() {
		// Uses only centre and zoom, a subset of what equals compares, so equal tables hash alike.
		return (center == null ? 0 : center.hashCode()) * 31 + zoomLevel;
	}

	@Override
	public synchronized String toString() {
		return "[center]" + center + "[zoom]" + zoomLevel + "[size]" + width + "x" + height + "[rot]" + rotation
				+ "[tilt]" + tilt;
	}
}
