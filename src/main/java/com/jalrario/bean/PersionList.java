/*
 * Extends Base with one person's fields: ID, customer name, telephone, points and creation time.
 * UserIntegral is an int that stays 0 until set, while the other values are Strings.
 * PersionListData.ValueBean has the same fields plus a list of subordinate customers.
 */
package com.jalrario.bean;

public class PersionList extends Base{

	 private String ID;
	 private String CustomerName;
	 private String Telephone;
	 private int UserIntegral;
	 private String CreateTime;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public String getTelephone() {
		return Telephone;
	}
	public void setTelephone(String telephone) {
		Telephone = telephone;
	}
	public int getUserIntegral() {
		return UserIntegral;
	}
	public void setUserIntegral(int userIntegral) {
		UserIntegral = userIntegral;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	
	
}
