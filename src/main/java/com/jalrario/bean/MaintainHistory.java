/*
 * Holds one history reply; history starts as an empty list rather than null, and result must be
 * compared as a string.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Maintenance history reply: {result ("1"/"2" ok), message, currTime, value[MaintainHistoryInfo...]}.
 */
public class MaintainHistory {

	public long currTime;
	public String result;
	public String message;
	public List<MaintainHistoryInfo> history = new ArrayList<MaintainHistoryInfo>();
}
