/*
 * Mirrors the nested reply with a static inner class, so the address is value.url and value may be
 * null.
 */
package com.jalrario.bean;

/**
 * OBD picture reply: {result, message, value{url}}.
 */
public class OBDImageUrlInfo {

	public String result;
	public String message;
	public ImageUrl value;

	/** The value object of the reply. */
	public static class ImageUrl {
		public String url;
	}
}
