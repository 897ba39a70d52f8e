/*
 * Read-only warning from the server; it has getters only, and every field, time included, is a
 * String.
 */
package com.jalrario.bean;

/**
 * A device warning from the server: id, imageURL, text, time.
 */
public class WarningInfo {

	private String id;
	private String imageURL;
	private String text;
	private String time;

	public String getId() {
		return id;
	}

	public String getImageURL() {
		return imageURL;
	}

	public String getText() {
		return text;
	}

	public String getTime() {
		return time;
	}
}
