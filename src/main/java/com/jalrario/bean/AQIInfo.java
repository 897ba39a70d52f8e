/*
 * Holds one air quality reply as plain public fields; the index values and their texts stay
 * strings and are never parsed here.
 */
package com.jalrario.bean;

/**
 * Air quality reply: {result, message, currTime, value{China_AQI_Val, China_AQI_Text, USA_AQI_Val, USA_AQI_Text}}.
 */
public class AQIInfo {

	public long currTime;
	public String result;
	public String message;
	public String China_AQI_Val;
	public String China_AQI_Text;
	public String USA_AQI_Val;
	public String USA_AQI_Text;
}
