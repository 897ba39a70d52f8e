/*
 * Mutable drawer entry; drawable is an int resource id that stays 0 until set, and text stays null
 * until set.
 */
package com.jalrario.bean;

/**
 * A drawer menu entry: drawable resource and text.
 */
public class Item {

	private int drawable;
	private String text;

	public int getDrawable() {
		return drawable;
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
