/*
 * Plain reply holder; the text sits in value, and only result has a getter.
 */
package com.jalrario.bean;

/**
 * Explanation text reply: {result, message, value}.
 */
public class ExplainData {

	public String result;
	public String message;
	public String value;

	public String getResult() {
		return result;
	}
}
