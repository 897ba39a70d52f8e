/*
 * Wraps one alarm list reply; alarm starts as an empty list, so an unfilled object gives zero
 * entries, not null.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm list reply: {result, message, currTime, value[AlarmInfo...]}.
 */
public class AlarmInfoList {

	public long currTime;
	public String result;
	public String message;
	public List<AlarmInfo> alarm = new ArrayList<AlarmInfo>();
}
