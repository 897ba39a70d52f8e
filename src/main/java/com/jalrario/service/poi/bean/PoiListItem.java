/*
 * Plain holder of three public text fields, with no behaviour; each field is null until it is set.
 */
package com.jalrario.service.poi.bean;

/**
 * A row of the POI list: title, address and distance (meters, as text).
 */
public class PoiListItem {

	public String title;
	public String address;
	public String distance;
}
