/*
 * Holds one points-exchange application record: the customer, the points used, the money received,
 * the status, and the application and check dates. Every value is a String, numbers and dates
 * included, so callers parse them themselves. Setters store whatever they get, null included, with
 * no checking.
 */
package com.jalrario.bean;

public class ExchangePointsDetail {
	private String CustomerID;
	private String UseIntegral;
	private String ReceiveMoney;
	private String ApplicationStatus;
	private String ApplicationDate;
	private String CheckDate;
	private String ID;
	public String getCustomerID() {
		return CustomerID;
	}
	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}
	public String getUseIntegral() {
		return UseIntegral;
	}
	public void setUseIntegral(String useIntegral) {
		UseIntegral = useIntegral;
	}
	public String getReceiveMoney() {
		return ReceiveMoney;
	}
	public void setReceiveMoney(String receiveMoney) {
		ReceiveMoney = receiveMoney;
	}
	public String getApplicationStatus() {
		return ApplicationStatus;
	}
	public void setApplicationStatus(String applicationStatus) {
		ApplicationStatus = applicationStatus;
	}
	public String getApplicationDate() {
		return ApplicationDate;
	}
	public void setApplicationDate(String applicationDate) {
		ApplicationDate = applicationDate;
	}
	public String getCheckDate() {
		return CheckDate;
	}
	public void setCheckDate(String checkDate) {
		CheckDate = checkDate;
	}
	

}
