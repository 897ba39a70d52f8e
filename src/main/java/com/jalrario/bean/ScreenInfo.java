/*
 * Models a paged reply of ScreenInfoData entries with a result string, message, long timestamp and
 * total record count, the same shape as the other reply wrappers.
 */
package com.jalrario.bean;

import java.util.ArrayList;

public class ScreenInfo {

	/**
	 * allRecords is set separately, so nothing here ties it to value.size().
	 */
	public int allRecords;

	public String result;

	public long currTime;

	public String message;

	public ArrayList<ScreenInfoData> value;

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

	public long getCurrTime() {
		return currTime;
	}

	public void setCurrTime(long currTime) {
		this.currTime = currTime;
	}

	public int getAllRecords() {
		return allRecords;
	}

	public void setAllRecords(int allRecords) {
		this.allRecords = allRecords;
	}

	public ArrayList<ScreenInfoData> getValue() {
		return value;
	}

	public void setValue(ArrayList<ScreenInfoData> value) {
		this.value = value;
	}
}
