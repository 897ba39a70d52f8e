/*
 * Holds a reply list of MaintainProDataInfo items with a result, a message and the current time,
 * plus a creation time, a maxID, an idc and a read-or-unread mark. It also extends DataSupport, so
 * LitePal can store it as a row of its own. The value list starts as an empty ArrayList, so
 * getValue returns an empty list rather than null until setValue replaces it, and setValue(null)
 * brings null back.
 */
package com.jalrario.bean;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class MaintainProDataList  extends DataSupport{


	private String result;
	public String message;
	/**
	 * message and value are public, so other code can also change them directly without going
	 * through the setters.
	 */
	public ArrayList<MaintainProDataInfo> value = new ArrayList<MaintainProDataInfo>();
	private long currTime;
	private String  CreateTime;
	private String  maxID;
	private String  idc;
	private String  readOrUnread;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}

	public String getMaxID() {
		return maxID;
	}
	public void setMaxID(String maxID) {
		this.maxID = maxID;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getIdc() {
		return idc;
	}
	public void setIdc(String idc) {
		this.idc = idc;
	}

	public String getReadOrUnread() {
		return readOrUnread;
	}
	public void setReadOrUnread(String readOrUnread) {
		this.readOrUnread = readOrUnread;
	}
	public ArrayList<MaintainProDataInfo> getValue() {
		return value;
	}
	public void setValue(ArrayList<MaintainProDataInfo> value) {
		this.value = value;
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


	
}
