/*
 * Read-only holder of one SIM number string; there is no setter.
 */
package com.jalrario.bean;

/**
 * An authorised SIM number.
 */
public class PhoneCodeDataInfo {

	private String simNum;

	public String getSimNum() {
		return simNum;
	}
}
