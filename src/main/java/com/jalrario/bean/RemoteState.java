/*
 * Mutable state entry for the remote screen. state is an int and only 1 means on, so the default 0
 * reads as off. text stays null unless set, as for states with no gear text.
 */
package com.jalrario.bean;

/**
 * A car state shown on the remote-control screen: name, state (1 on) and optional text (gear).
 */
public class RemoteState {

	private String name;
	private int state;
	private String text;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
