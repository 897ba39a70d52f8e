/*
 * Holds a formatted address string with its LatLngPoint location through plain getters and
 * setters. The getValues override from Base returns null, so no value list is exposed.
 */
package com.jalrario.bean.caralerm;

import com.jalrario.bean.Base;

import java.util.List;

/**
 * 地址信息表单
 *
 */
public class AddressForm extends Base {
	private static final long serialVersionUID = -1830383898992973L;

	
	private String formatted_address;
	private LatLngPoint location;
	
	
	@Override
	public <T> List<T> getValues() {
		return null;
	}
	public String getFormatted_address() {
		return formatted_address;
	}
	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}
	public LatLngPoint getLocation() {
		return location;
	}
	public void setLocation(LatLngPoint location) {
		this.location = location;
	}

}
