/*
 * Holds one series or model list reply; type starts empty, so an unfilled object gives no entries
 * rather than null.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Car series / car model list reply: {result, message, value[CarsType...]}.
 */
public class GetCarsType {

	public String result;
	public String message;
	public List<CarsType> type = new ArrayList<CarsType>();
}
