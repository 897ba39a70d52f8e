/*
 * Holds one reply of news items: a result, a message, the current time, a record total and an
 * ArrayList of NewsConsultInfoData. All fields are public and also have accessors. allRecords is
 * stored as given, and nothing here ties it to the size of value.
 */
package com.jalrario.bean;

import java.util.ArrayList;

public class NewsConsultInfo {
	public String result;
	public String message;
	public long currTime;
	public int allRecords;
	public ArrayList<NewsConsultInfoData> value;
	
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
	public ArrayList<NewsConsultInfoData> getValue() {
		return value;
	}
	public void setValue(ArrayList<NewsConsultInfoData> value) {
		this.value = value;
	}
	
	

}
