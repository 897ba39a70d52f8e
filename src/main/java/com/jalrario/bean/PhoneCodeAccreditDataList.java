/*
 * The fields are public but also have getters. result is a String, so checks compare "0", "1" or
 * "2" with equals, and what value means depends on the call.
 */
package com.jalrario.bean;

/**
 * Remote-control style reply: {result ("0" message, "1" ok, "2" device offline), message, value}
 * (value: control password, SIM number for the SMS fallback, or a table id).
 */
public class PhoneCodeAccreditDataList {

	public String result;
	public String message;
	public String value;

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
