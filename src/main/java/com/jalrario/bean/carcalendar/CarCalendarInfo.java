/*
 * Holds a list of CarCalendar entries as its value; the getter returns the stored reference, and
 * getValues returns null.
 */
package com.jalrario.bean.carcalendar;

import com.jalrario.bean.Base;

import java.util.List;

public class CarCalendarInfo extends Base {
	private static final long serialVersionUID = 1L;
	
	private List<CarCalendar> value;

	public List<CarCalendar> getValue() {
		return value;
	}

	public void setValue(List<CarCalendar> value) {
		this.value = value;
	}

	@Override
	public <T> List<T> getValues() {
		return null;
	}
	

}
