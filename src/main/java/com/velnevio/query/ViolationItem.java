/*
 * Plain holder for one violation query field's code, label and entered value.
 */
package com.velnevio.query;

/**
 * A violation query field of a car: its code, its name as shown, and the value entered.
 */
public class ViolationItem {

	public String code;
	public String name;
	public String value;
}
