/*
 * Plain station holder; the three name and number pairs are separate fields, so an unused pair
 * stays null instead of shortening a list.
 */
package com.jalrario.bean;

/**
 * A service station with up to three named phone numbers.
 */
public class IdsInfo {

	public String id;
	public String idc;
	public String name;
	public String address;
	public String carType;
	public String phoneName1;
	public String phoneNumber1;
	public String phoneName2;
	public String phoneNumber2;
	public String phoneName3;
	public String phoneNumber3;
}
