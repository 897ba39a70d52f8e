/*
 * Reply holder for repair resources; value stays null until filled, and result is a String.
 */
package com.jalrario.bean;

/**
 * Repair resources reply: {result, message, value}.
 */
public class QDMaintenanceData {

	public String result;
	public String message;
	public QDMaintenanceDataInfo value;

	public String getResult() {
		return result;
	}
}
