/*
 * Reply holder for maintenance resources; value stays null until filled, and result is a String.
 */
package com.jalrario.bean;

/**
 * Maintenance resources reply: {result, message, value}.
 */
public class QDMaintainData {

	public String result;
	public String message;
	public QDMaintainDataInfo value;

	public String getResult() {
		return result;
	}
}
