/*
 * Holds one overlay point with its picture name, title and snippet, all fixed at construction;
 * info is the only field that can change, and it stays null until setInfo is called.
 */
package com.ellaza.android.overlay;

import com.ellaza.android.maps.MapCoordinate;

/**
 * One entry of an overlay file: position, picture name, title, snippet and optional info text.
 */
public class OverlayItem {
	private final MapCoordinate point;
	private final String picName;
	private final String title;
	private final String snippet;
	private String info;

	public OverlayItem(MapCoordinate point, String picName, String title, String snippet) {
		this.point = point;
		this.picName = picName;
		this.title = title;
		this.snippet = snippet;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
