/*
 * Plain position holder; latitude and longitude stay strings, so callers must parse them before
 * placing a map point.
 */
package com.jalrario.bean;

/**
 * Car position reply: {result, message, value{lat, lng, formatted_address, time}}; status holds result.
 */
public class GpsResult {

	public String status;
	public String message;
	public String Latitude;
	public String Longitude;
	public String address;
	public String time;
}
