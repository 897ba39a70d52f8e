/*
 * A read-only, serializable pair of latitude and longitude kept as strings, so callers must parse
 * them before doing any arithmetic.
 */
package com.jalrario.bean.caralerm;

import java.io.Serializable;

/**
 * A position {lat, lng} (strings) of a geocoding reply.
 */
public class LatLngPoint implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lat;
	private String lng;

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}
}
