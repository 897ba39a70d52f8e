/*
 * Models a paged reply: a result string, a message, a long timestamp, a total record count and the
 * GetQDResourcesInfo entries in value.
 */
package com.jalrario.bean;

import java.util.ArrayList;

public class QDResourcesData {

	public String result;

	public String message;

	public long currTime;

	/**
	 * allRecords is set separately, so nothing here ties it to value.size().
	 */
	public int allRecords;
	
	public ArrayList<GetQDResourcesInfo> value;
	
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
	
	public ArrayList<GetQDResourcesInfo> getValue() {
		return value;
	}

	public void setValue(ArrayList<GetQDResourcesInfo> value) {
		this.value = value;
	}
	
	public int getAllRecords() {
		return allRecords;
	}

	public void setAllRecords(int allRecords) {
		this.allRecords = allRecords;
	}
}
