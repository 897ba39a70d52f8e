/*
 * Read-only reply; value is a list that may be null, and message has no getter.
 */
package com.jalrario.bean;

import java.util.List;

/**
 * App version reply: {result, message, value[Version...]}.
 */
public class VersionData {

	private String result;
	private String message;
	private List<Version> value;

	public String getResult() {
		return result;
	}

	public List<Version> getValue() {
		return value;
	}
}
