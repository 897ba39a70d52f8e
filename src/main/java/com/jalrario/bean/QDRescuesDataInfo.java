/*
 * Pairs a rescue record's type number and customer block with Info, which here is a single string
 * rather than a nested object or list.
 */
package com.jalrario.bean;

public class QDRescuesDataInfo {

	public int Type;
	public String Info;
	public QDIDSInfo IDSInfo;

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public QDIDSInfo getIDSInfo() {
		return IDSInfo;
	}

	public void setIDSInfo(QDIDSInfo iDSInfo) {
		IDSInfo = iDSInfo;
	}

	public String getInfo() {
		return Info;
	}

	public void setInfo(String info) {
		Info = info;
	}
}
