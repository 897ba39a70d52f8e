/*
 * The three-argument constructor fills id, name and code but leaves carType null, which suits car
 * models that have no class.
 */
package com.jalrario.bean;

/**
 * A car series or car model: id, display name, code and (for series) the car class.
 */
public class CarsType {

	public String id;
	public String carTypeName;
	public String carTypeCode;
	public String carType;

	/**
	 * No-argument form, for filling the fields one at a time.
	 */
	public CarsType() {
	}

	public CarsType(String carTypeName, String carTypeCode, String id) {
		this.carTypeName = carTypeName;
		this.carTypeCode = carTypeCode;
		this.id = id;
	}
}
