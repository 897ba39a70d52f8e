/*
 * A LitePal record tying an entered address to a device idc. idc and address can be read and set,
 * time can only be set, and rows are stored through DataSupport.
 */
package com.jalrario.bean.oilmodify;

import org.litepal.crud.DataSupport;

/**
 * A gas station address entered for a device (LitePal table oilstationaddress).
 */
public class OilStationAddress extends DataSupport {

	private String idc;
	private String address;
	private String time;

	public String getIdc() {
		return idc;
	}

	public void setIdc(String idc) {
		this.idc = idc;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
