/*
 * Has setters and no getters, so nothing in this class reads id or value back.
 */
package com.jalrario.bean;

/**
 * A switch setting sent back to the server: id and value.
 */
public class SwitchState2 {

	private String id;
	private int value;

	public void setId(String id) {
		this.id = id;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
