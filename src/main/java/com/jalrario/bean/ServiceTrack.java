/*
 * Holds one tracking reply; value starts as an empty list and is never null unless replaced.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Service tracking reply: {result, message, value[ServiceTrackDataList...]}.
 */
public class ServiceTrack {

	public String result;
	public String message;
	public List<ServiceTrackDataList> value = new ArrayList<ServiceTrackDataList>();
}
