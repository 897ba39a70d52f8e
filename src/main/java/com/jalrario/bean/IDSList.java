/*
 * Holds one entry with a number, name, IDSID, points, convert money and an illustration, all as
 * Strings. It is Serializable with a fixed serialVersionUID, so objects written by one build can
 * be read back by another while the fields stay compatible.
 */
package com.jalrario.bean;

import java.io.Serializable;

public class IDSList implements Serializable {
	/**
	 * Keep this value unchanged across compatible field changes, because changing it makes objects
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -1864383145354262973L;
	private String FNumber;
	private String FName;
	private String IDSID;
	private String Integral;
	private String ConvertMoney;
	private String Illustration;
	
	public String getFNumber() {
		return FNumber;
	}
	public void setFNumber(String fNumber) {
		FNumber = fNumber;
	}
	public String getFName() {
		return FName;
	}
	public void setFName(String fName) {
		FName = fName;
	}
	public String getIDSID() {
		return IDSID;
	}
	public void setIDSID(String iDSID) {
		IDSID = iDSID;
	}
	public String getIntegral() {
		return Integral;
	}
	public void setIntegral(String integral) {
		Integral = integral;
	}
	public String getConvertMoney() {
		return ConvertMoney;
	}
	public void setConvertMoney(String convertMoney) {
		ConvertMoney = convertMoney;
	}
	public String getIllustration() {
		return Illustration;
	}
	public void setIllustration(String illustration) {
		Illustration = illustration;
	}

	
}
