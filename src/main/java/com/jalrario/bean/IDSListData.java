/*
 * Adds to Base an ArrayList of IDSList entries, which is null until setValue is called.
 */
package com.jalrario.bean;

import java.util.ArrayList;

public class IDSListData extends Base {
	private ArrayList<IDSList> value;

	public ArrayList<IDSList> getValue() {
		return value;
	}
	public void setValue(ArrayList<IDSList> value) {
		this.value = value;
	}
	
}
