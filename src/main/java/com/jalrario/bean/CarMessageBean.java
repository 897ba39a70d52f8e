/*
 * The server fields have getters only. read and open also have setters, so the list can mark a
 * message read and expand or collapse it in place.
 */
package com.jalrario.bean;

/**
 * A car message: ID, title, time, content, read (1 = read); open is the expanded state in the list.
 */
public class CarMessageBean {

	private String ID;
	private String title;
	private String time;
	private String content;
	private int read;
	private int open;

	public String getID() {
		return ID;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int open) {
		this.open = open;
	}
}
