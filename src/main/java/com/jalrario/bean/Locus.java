/*
 * Holds one reply of track data: a result string, a message, the current time, a record total and
 * an ArrayList of LocusDataInfo. The fields are public and also have accessors. allRecords is
 * stored separately and is not computed from value, so nothing here keeps the two equal.
 */
package com.jalrario.bean;

import java.util.ArrayList;

public class Locus {
	public String result;
	public String message;
	public long currTime;
	public int allRecords;
	public ArrayList<LocusDataInfo> value;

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

	public ArrayList<LocusDataInfo> getValue() {
		return value;
	}

	public void setValue(ArrayList<LocusDataInfo> value) {
		this.value = value;
	}

}
