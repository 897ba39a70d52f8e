/*
 * Holds one entry of the quick phone lookup reply: an ID, a phone type, the number, and created
 * and modified times, all kept as strings.
 */
package com.jalrario.bean;

/**
 * 
 * 快速找电话返回参数
 */
public class QuickPhone {

	/**
	 * These fields are private, unlike most beans here, so they are reached only through the
	 * accessors; the times are raw text and are never parsed.
	 */
	private String ID;
	private String TelephoneType;
	private String TelephoneNumber;
	private String CreatedTime;
	private String ModifyTime;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTelephoneType() {
		return TelephoneType;
	}

	public void setTelephoneType(String telephoneType) {
		this.TelephoneType = telephoneType;
	}

	public String getTelephoneNumber() {
		return TelephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) {
		this.TelephoneNumber = telephoneNumber;
	}

	public String getCreatedTime() {
		return CreatedTime;
	}

	public void setCreatedTime(String createdTime) {
		this.CreatedTime = createdTime;
	}

	public String getModifyTime() {
		return ModifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.ModifyTime = modifyTime;
	}

}
