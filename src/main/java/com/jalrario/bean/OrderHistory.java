/*
 * Holds one appointment history reply; history starts empty, so an unfilled object yields no
 * entries instead of null.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Order (appointment) history reply: {result, message, currTime, value[OrderHistoryInfo...]}.
 */
public class OrderHistory {

	public long currTime;
	public String result;
	public String message;
	public List<OrderHistoryInfo> history = new ArrayList<OrderHistoryInfo>();
}
