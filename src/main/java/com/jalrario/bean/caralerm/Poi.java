/*
 * Wraps a single Address as its value through a getter and setter; the getValues override returns
 * null.
 */
package com.jalrario.bean.caralerm;

import com.jalrario.bean.Base;

import java.util.List;

/**
 * 兴趣点类
 *
 */
public class Poi extends Base {
	private static final long serialVersionUID = -188303838989392973L;

	
	private Address value;
	@Override
	public <T> List<T> getValues() {
		return null;
	}
	public Address getValue() {
		return value;
	}

	public void setValue(Address value) {
		this.value = value;
	}
	
}
