/*
 * One track point; both coordinates stay strings and need parsing before drawing.
 */
package com.jalrario.bean;

/**
 * A point of a driving track (lat, lng as strings).
 */
public class LocusDataInfo {

	public String lat;
	public String lng;
}
