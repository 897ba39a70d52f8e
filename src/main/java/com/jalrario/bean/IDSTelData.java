/*
 * Holds one station phone list reply; ids starts empty, so an unfilled object gives no stations
 * instead of null.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Service station phone list reply: {result, message, currTime, value[IDSTelDataInfo...]}.
 */
public class IDSTelData {

	public long currTime;
	public String result;
	public String message;
	public List<IDSTelDataInfo> ids = new ArrayList<IDSTelDataInfo>();
}
