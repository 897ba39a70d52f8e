/*
 * A read-only reply envelope; each subclass adds a typed value field parsed next to result and
 * message.
 */
package com.jalrario.data;

/**
 * Reply envelope of the newer calls: {result (int, 1 = success), message}.
 */
public class BaseReturnData {

	private int result;
	private String message;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
