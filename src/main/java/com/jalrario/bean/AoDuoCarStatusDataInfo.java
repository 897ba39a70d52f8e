/*
 * Read-only holder of a status request reply; message has no getter. The int result defaults to 0,
 * which is the fail code.
 */
package com.jalrario.bean;

/**
 * Reply to a status request: {result (0 fail, 1 ok, 2 sent), message, value = command id}.
 */
public class AoDuoCarStatusDataInfo {

	private int result;
	private String message;
	private String value;

	public int getResult() {
		return result;
	}

	public String getValue() {
		return value;
	}
}
