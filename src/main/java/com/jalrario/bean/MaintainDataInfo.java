/*
 * Describes one maintenance message: id, idc, title, type, auto flag, read state and creation
 * time, each a public String with a matching getter and setter. Flags such as IsAuto and ReadState
 * are text, so checks on them must compare Strings, not numbers. MaintenanceDataInfo has the same
 * fields.
 */
package com.jalrario.bean;

public class MaintainDataInfo {
	public String ID;
	public String IDC;
	public String Title;
	public String Type;
	public String IsAuto;
	public String ReadState;
	public String CreateTime;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getIDC() {
		return IDC;
	}

	public void setIDC(String iDC) {
		IDC = iDC;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getIsAuto() {
		return IsAuto;
	}

	public void setIsAuto(String isAuto) {
		IsAuto = isAuto;
	}

	public String getReadState() {
		return ReadState;
	}

	public void setReadState(String readState) {
		ReadState = readState;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

}
