/*
 * A read-only, serializable holder of a position reply. With no setters and no constructor taking
 * values, result and dt stay null unless a parser fills them.
 */
package com.jalrario.bean.caralerm;

import java.io.Serializable;

/**
 * The value of a car position reply (Poi): result (address and position) and dt (time of the fix).
 */
public class Address implements Serializable {

	private static final long serialVersionUID = 1L;

	private AddressForm result;
	private String dt;

	public AddressForm getResult() {
		return result;
	}

	public String getDt() {
		return dt;
	}
}
