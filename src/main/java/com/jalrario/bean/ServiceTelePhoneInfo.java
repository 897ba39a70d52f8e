/*
 * Holds one service phone entry as a display name and number, both public strings.
 */
package com.jalrario.bean;

public class ServiceTelePhoneInfo {

	// 电话名称
	public String TelName;

	// 电话号码
	public String TelePhone;

	public String getTelName() {
		return TelName;
	}

	public void setTelName(String telName) {
		TelName = telName;
	}

	public String getTelePhone() {
		return TelePhone;
	}

	public void setTelePhone(String telePhone) {
		TelePhone = telePhone;
	}

}
