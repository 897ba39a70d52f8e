/*
 * Holds the width and height, in pixels, of the surface being drawn to.
 */
package com.ellaza.android.maps.vector;

/**
 * Size of the GL drawing surface in pixels.
 */
public final class Viewport {
	public final int width;
	public final int height;

	public Viewport(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
