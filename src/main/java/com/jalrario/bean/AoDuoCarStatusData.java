/*
 * Read-only to callers: only result and value have getters. The int result defaults to 0, the fail
 * code, so an unset object counts as failed.
 */
package com.jalrario.bean;

/**
 * Car status reply: {result (0 fail, 1 ok, 2 waiting), message, value}.
 */
public class AoDuoCarStatusData {

	private int result;
	private String message;
	private AoDuoCarStatus value;

	public int getResult() {
		return result;
	}

	public AoDuoCarStatus getValue() {
		return value;
	}
}
