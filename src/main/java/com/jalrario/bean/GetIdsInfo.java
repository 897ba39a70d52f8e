/*
 * Reply holder with getters and setters, so code can build one as well as read it. currTime has a
 * setter but no getter, so it cannot be read back through this class.
 */
package com.jalrario.bean;

/**
 * Reply holding the service station (Ids) of the user: {result, message, currTime, value}.
 */
public class GetIdsInfo {

	private long currTime;
	private String result;
	private String message;
	private Ids value;

	public void setCurrTime(long currTime) {
		this.currTime = currTime;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Null until set, so check it before use.
	 */
	public Ids getValue() {
		return value;
	}

	public void setValue(Ids value) {
		this.value = value;
	}
}
