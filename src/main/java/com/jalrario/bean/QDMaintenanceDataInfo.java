/*
 * Groups a list of fault entries with the customer block and a type number.
 */
package com.jalrario.bean;

import java.util.ArrayList;

/**
 *  电子保养
 */
public class QDMaintenanceDataInfo {
	
	/**
	 * Info stays null until assigned; setInfo keeps the caller's list object itself, so later
	 * changes to that list show through getInfo.
	 */
	public ArrayList<QDMaintenanceInfo> Info;

	/**
	 * 用户信息
	 */
	public QDIDSInfo IDSInfo;

	/**
	 * 车况编号
	 */
	public int Type;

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

	public ArrayList<QDMaintenanceInfo> getInfo() {
		return Info;
	}

	public void setInfo(ArrayList<QDMaintenanceInfo> info) {
		Info = info;
	}
	
	
}
