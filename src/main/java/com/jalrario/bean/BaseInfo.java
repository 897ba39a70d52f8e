/*
 * Common reply base: subclasses inherit the three envelope fields. Because it is Serializable,
 * they can be passed or stored as serialized objects.
 */
package com.jalrario.bean;

import java.io.Serializable;

/**
 * Reply envelope {result, message, currTime}; result is a string, "1" means success.
 * Parent of the beans whose replies carry a payload (AddressInfo, VerifySNInfo, AdImageInfo ...).
 */
public class BaseInfo implements Serializable {

	/**
	 * A fixed value keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public String result;
	public String message;
	public long currTime;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
