/*
 * Plain pair holding a device serial and its back time, both strings.
 */
package com.jalrario.bean;

/**
 * Back time of an order for a device (SN, backTime).
 */
public class OrderTimeInfo {

	public String sn;
	public String backTime;
}
