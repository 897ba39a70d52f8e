/*
 * Reply holder for rescue resources; value stays null until filled.
 */
package com.jalrario.bean;

/**
 * Rescue resources reply: {result, message, value}.
 */
public class QDRescuesData {

	public String result;
	public String message;
	public QDRescuesDataInfo value;

	public String getResult() {
		return result;
	}
}
