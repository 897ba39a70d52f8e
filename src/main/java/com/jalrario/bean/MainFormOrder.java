/*
 * Read-only holder; name has a getter and no setter.
 */
package com.jalrario.bean;

/**
 * A main-screen form entry of a user: its name.
 */
public class MainFormOrder {

	private String name;

	public String getName() {
		return name;
	}
}
