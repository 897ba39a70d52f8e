/*
 * Switch setting in which only value has a setter, so value can change after creation while id and
 * name cannot change through this class.
 */
package com.jalrario.bean;

/**
 * A switch setting of the device: id, name, value (1 on, 0 off).
 */
public class SwitchState {

	private String id;
	private String name;
	private int value;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
