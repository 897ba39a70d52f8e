/*
 * Holds the customer details that the maintenance, fault-report and rescue records each carry:
 * name, address, contact person, phone, service count, province and city. Every field is a public
 * String that starts null, and the accessors only read or write their field, so direct field
 * access and the getters and setters are interchangeable.
 */
package com.jalrario.bean;

public class QDIDSInfo {

	/**
	 * 客户名称
	 */
	public String FName;

	/** 客户地址 */
	public String FAddress;

	/** 客户联系人 */
	public String Contacts;

	/** 客户联系电话 */
	public String ContactPhone;
	
	/** 维保次数 */
	public String Amount;
	
	public String Province;

	public String City;

	public String getFName() {
		return FName;
	}

	public void setFName(String fName) {
		FName = fName;
	}

	public String getFAddress() {
		return FAddress;
	}

	public void setFAddress(String fAddress) {
		FAddress = fAddress;
	}

	public String getContacts() {
		return Contacts;
	}

	public void setContacts(String contacts) {
		Contacts = contacts;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}
}
