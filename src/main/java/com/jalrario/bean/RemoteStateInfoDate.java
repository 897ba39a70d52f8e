/*
 * Mutable setting row. value and show are ints where 1 means on or shown, so a fresh object reads
 * as off and hidden. id is a String, so compare it with equals.
 */
package com.jalrario.bean;

/**
 * A remote setting row: id (table id), name, value (1 on, 0 off), show (1 = shown).
 */
public class RemoteStateInfoDate {

	private String id;
	private String name;
	private int value;
	private int show;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
	}
}
