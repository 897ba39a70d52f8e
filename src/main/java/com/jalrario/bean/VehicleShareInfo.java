/*
 * Read-only reply holder; allRecords is an int count kept apart from value. value may be null, so
 * check it before taking its size.
 */
package com.jalrario.bean;

import java.util.List;

/**
 * Car sharing list reply: {result, message, allRecords, value[VehicleShare...]}.
 */
public class VehicleShareInfo {

	private String result;
	private String message;
	private int allRecords;
	private List<VehicleShare> value;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public int getAllRecords() {
		return allRecords;
	}

	public List<VehicleShare> getValue() {
		return value;
	}
}
