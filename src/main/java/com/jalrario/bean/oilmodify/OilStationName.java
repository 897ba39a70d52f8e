/*
 * A LitePal record tying an entered station name to a device idc. idc and name have getters and
 * setters, while time only has a setter.
 */
package com.jalrario.bean.oilmodify;

import org.litepal.crud.DataSupport;

/**
 * A gas station name entered for a device (LitePal table oilstationname).
 */
public class OilStationName extends DataSupport {

	private String idc;
	private String name;
	private String time;

	public String getIdc() {
		return idc;
	}

	public void setIdc(String idc) {
		this.idc = idc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
