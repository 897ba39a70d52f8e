/*
 * Flattened binding reply: the value entries sit beside the envelope. Every field is a String,
 * currTime included, unlike the long currTime of BaseInfo.
 */
package com.jalrario.bean;

/**
 * Device binding reply: {result, message, currTime, value{carTypeCode, idc, mac, productNo, havaAudio,
 * productName, code}}.
 */
public class SoftBindInfo {

	public String currTime;
	public String result;
	public String message;
	public String carTypeCode;
	public String idc;
	public String mac;
	public String productNo;
	public String havaAudio;
	public String productName;
	public String code;
}
