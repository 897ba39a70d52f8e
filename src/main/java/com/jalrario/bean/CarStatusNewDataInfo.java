/*
 * Every field has a getter and none has a setter. The int result defaults to 0, which is also the
 * fail code, so an unset object counts as failed.
 */
package com.jalrario.bean;

/**
 * Car status reply: {result (0 fail, 1 ok), message, cmdID, value}.
 */
public class CarStatusNewDataInfo {

	private int result;
	private String message;
	private String cmdID;
	private CarStatusNewData value;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getCmdID() {
		return cmdID;
	}

	public CarStatusNewData getValue() {
		return value;
	}
}
