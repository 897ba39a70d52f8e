/*
 * Mutable holder of one saved search text, read and written only through its getter and setter.
 */
package com.jalrario.bean;

/**
 * A map search history entry (table column searchinfo).
 */
public class MapSearchTextInfo {

	private String textInfo;

	public String getTextInfo() {
		return textInfo;
	}

	public void setTextInfo(String textInfo) {
		this.textInfo = textInfo;
	}
}
