/*
 * Adds to Base a List of IDSListPro entries, held by reference and null until set.
 */
package com.jalrario.bean;

import java.util.List;

public class IDSListDataPro extends Base {
	private List<IDSListPro> value;

	public List<IDSListPro> getValue() {
		return value;
	}
	public void setValue(List<IDSListPro> value) {
		this.value = value;
	}
	
}
