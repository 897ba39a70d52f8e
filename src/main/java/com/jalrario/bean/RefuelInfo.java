/*
 * Records one refuelling event: card, station, oil type, time, fuel level before and after, litres
 * added, cost, odometer reading and a flag for button display. It implements Serializable, so an
 * instance can be written out and read back whole through Java serialization.
 */
package com.jalrario.bean;

import java.io.Serializable;

/**
 * 加油数据实体类 
 * 
 */
public class RefuelInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible field
	 * changes; it must be changed by hand when the layout changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	/** 加油ID */
	private String ID;
	/** 卡号ID */
	private String IDC;
	/** 加油站名称 */
	private String FillingStation;
	/** 加油站地址 */
	private String Address;
	/** 油品名称 */
	private String Oil;
	/** 加油时间 */
	private String Oil_Createdate;
	/** 偏差 */
	private String Deviation;
	/** 加油前油量(升) */
	private String Oil_ago;
	/** 加油量(升) */
	private String Oil_quantity;
	/** 加油后油量(升) */
	private String Oil_after;
	/** 加油金额(元) */
	private String Amount;
	/** 中油公里数(公里) */
	private String Total;
	/** 用于控制按钮显示状态 */
	private boolean isButton;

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

	public String getFillingStation() {
		return FillingStation;
	}

	public void setFillingStation(String fillingStation) {
		FillingStation = fillingStation;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getOil() {
		return Oil;
	}

	public void setOil(String oil) {
		Oil = oil;
	}

	public String getOil_Createdate() {
		return Oil_Createdate;
	}

	public void setOil_Createdate(String oil_Createdate) {
		Oil_Createdate = oil_Createdate;
	}

	public String getDeviation() {
		return Deviation;
	}

	public void setDeviation(String deviation) {
		Deviation = deviation;
	}

	public String getOil_ago() {
		return Oil_ago;
	}

	public void setOil_ago(String oil_ago) {
		Oil_ago = oil_ago;
	}

	/**
	 * Litres and money are all stored as strings, so any check such as Oil_ago plus Oil_quantity
	 * against Oil_after needs parsing by the caller.
	 */
	public String getOil_after() {
		return Oil_after;
	}

	public void setOil_after(String oil_after) {
		Oil_after = oil_after;
	}

	public String getOil_quantity() {
		return Oil_quantity;
	}

	public void setOil_quantity(String oil_quantity) {
		Oil_quantity = oil_quantity;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	/**
	 * These accessors follow the bean pattern for a boolean property named button: isButton()
	 * reads and setButton() writes the isButton field, which is false until set.
	 */
	public boolean isButton() {
		return isButton;
	}

	public void setButton(boolean isButton) {
		this.isButton = isButton;
	}
}
