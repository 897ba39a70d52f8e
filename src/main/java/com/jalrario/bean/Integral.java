/*
 * Read-only reply holder; the points arrive as a String in value, so callers parse it before any
 * arithmetic.
 */
package com.jalrario.bean;

/**
 * Bonus points reply: {result, message, value = points}.
 */
public class Integral {

	private String result;
	private String message;
	private String value;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getValue() {
		return value;
	}
}
