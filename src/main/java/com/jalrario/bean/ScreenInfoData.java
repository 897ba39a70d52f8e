/*
 * Filter entry with public fields; name has a setter but no getter, so readers use the field
 * directly.
 */
package com.jalrario.bean;

/**
 * A news filter entry: name and value (service type id).
 */
public class ScreenInfoData {

	public String name;
	public String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}
}
