/*
 * Holds one engine list reply; value has no default, so getValue returns null until it is filled.
 */
package com.jalrario.bean;

import java.util.List;

/**
 * Engine list reply: {result, message, value[CarEnginesData...]}.
 */
public class CarEngines {

	public String result;
	public String message;
	public List<CarEnginesData> value;

	public List<CarEnginesData> getValue() {
		return value;
	}
}
