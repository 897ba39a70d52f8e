package com.velnevio.query;

/**
 * A violation query field: code/name/value as stored for a car, or label/fieldKey/fieldValue
 * as entered on the edit screen.
 */
public class ViolationItem {

	public String code;
	public String name;
	public String value;
	public String label;
	public String fieldKey;
	public String fieldValue;
}
