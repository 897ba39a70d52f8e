/*
 * Describes one resource record: identifiers, a source type, a read flag, a name, a last time, a
 * score, a remark, a comment flag and an amount. Every field is public and also has a getter and
 * setter, so code may read or write it either way with the same effect. SourceType, APPRead and
 * isComment are ints and start at 0 on a new object. The rest are Strings, null until set, and
 * Score and Amount stay text even when they hold numbers.
 */
package com.jalrario.bean;

public class GetQDResourcesInfo {
	public String ID;
	public String SSID;
	public int SourceType;
	public String SourceID;
	public int APPRead;
	public String FName;
	public String LastTime;
	public String Score;
	public String Remark;
	public int isComment;
	public String Amount;
	public String IDC;
	
	
	public String getIDC() {
		return IDC;
	}
	public void setIDC(String iDC) {
		IDC = iDC;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getSSID() {
		return SSID;
	}
	public void setSSID(String sSID) {
		SSID = sSID;
	}
	public int getSourceType() {
		return SourceType;
	}
	public void setSourceType(int sourceType) {
		SourceType = sourceType;
	}
	public String getSourceID() {
		return SourceID;
	}
	public void setSourceID(String sourceID) {
		SourceID = sourceID;
	}
	public int getAPPRead() {
		return APPRead;
	}
	public void setAPPRead(int aPPRead) {
		APPRead = aPPRead;
	}
	public String getFName() {
		return FName;
	}
	public void setFName(String fName) {
		FName = fName;
	}
	public String getLastTime() {
		return LastTime;
	}
	public void setLastTime(String lastTime) {
		LastTime = lastTime;
	}
	public String getScore() {
		return Score;
	}
	public void setScore(String score) {
		Score = score;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public int getIsComment() {
		return isComment;
	}
	public void setIsComment(int isComment) {
		this.isComment = isComment;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	

}
