/*
 * Plain holder of one monitor setting reply; cycle and threshold are ints, so both are 0 until
 * set.
 */
package com.jalrario.bean;

/**
 * Alarm monitor setting reply: {result, message, currTime, value{idc, cycle, threshold}};
 * monitor holds the cycle.
 */
public class AlarmMonitorInfo {

	public long currTime;
	public String result;
	public String message;
	public String idc;
	public int monitor;
	public int threshold;
}
