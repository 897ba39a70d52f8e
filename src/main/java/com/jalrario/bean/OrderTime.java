/*
 * Holds one order time reply; time starts as an empty list and is never null unless replaced.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Order time reply: {result, message, currTime, value[OrderTimeInfo...]}.
 */
public class OrderTime {

	public long currTime;
	public String result;
	public String message;
	public List<OrderTimeInfo> time = new ArrayList<OrderTimeInfo>();
}
