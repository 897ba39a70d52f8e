/*
 * Wraps one maintenance item (Info) with its customer block (IDSInfo) and an integer Type that
 * reads 0 until set.
 */
package com.jalrario.bean;

public class QDMaintainDataInfo {

	public int Type;

	public QDInfo Info;

	public QDIDSInfo IDSInfo;

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public QDInfo getInfo() {
		return Info;
	}

	public void setInfo(QDInfo info) {
		Info = info;
	}

	public QDIDSInfo getIDSInfo() {
		return IDSInfo;
	}

	public void setIDSInfo(QDIDSInfo iDSInfo) {
		IDSInfo = iDSInfo;
	}

}
