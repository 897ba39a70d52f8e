/*
 * The fields are public, yet only buttonType and buttonValue have getters, so the others are read
 * directly. All values, the command codes included, are strings.
 */
package com.jalrario.bean;

/**
 * A remote-control button of a form: FormNumber, ButtonName, ButtonType, ButtonValue (command code)
 * and smsValue (SMS command used when the device is offline).
 */
public class RemoteButtonInfo {

	public String formNumber;
	public String buttonName;
	public String buttonType;
	public String buttonValue;
	public String smsValue;

	public String getButtonType() {
		return buttonType;
	}

	public String getButtonValue() {
		return buttonValue;
	}
}
