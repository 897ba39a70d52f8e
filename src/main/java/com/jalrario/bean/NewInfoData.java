/*
 * Holds one reply for new-message counts: the current time, a result status, an error message and
 * a list of NewInfo.
 */
package com.jalrario.bean;

import java.util.List;

public class NewInfoData {
	private long currTime;
	private String result; // 返回状态
	private String message; // 错误信息
	private List<NewInfo> value; // 新消息数

	public long getCurrTime() {
		return currTime;
	}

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

	public List<NewInfo> getValue() {
		return value;
	}

	public void setValue(List<NewInfo> value) {
		this.value = value;
	}

	/**
	 * The value part comes from the List's own toString, which calls NewInfo.toString on each
	 * item. That gives, for example, NewInfoData [currTime=0, result=null, message=null,
	 * value=[NewInfo [serviceTypeID=3, newCount=2, isPush=1]]], and a null list prints value=null.
	 */
	@Override
	public String toString() {
		return "NewInfoData [currTime=" + currTime + ", result=" + result
				+ ", message=" + message + ", value=" + value + "]";
	}



}
