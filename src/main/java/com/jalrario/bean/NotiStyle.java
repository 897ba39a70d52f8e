/*
 * Holds one style list reply; defaultValue is a String beside the list, and the list starts empty
 * rather than null.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification style reply: {result, message, currTime, defaultValue, value[NotiStyleInfo...]}.
 */
public class NotiStyle {

	public long currTime;
	public String result;
	public String message;
	public String defaultValue;
	public List<NotiStyleInfo> list = new ArrayList<NotiStyleInfo>();
}
