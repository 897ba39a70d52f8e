/*
 * Plain reply holder; value carries the nested idc and SIM list.
 */
package com.jalrario.bean;

/**
 * Authorised SIM numbers reply: {result, message, value{idc, simList}}.
 */
public class PhoneCode {

	public String result;
	public String message;
	public PhoneCodeData value;
}
