/*
 * Carries one vehicle insurance reminder: a numeric ID, the product id, the insure date, the next
 * due time and the message text. Dates stay as Strings and are not parsed here, and ID is a long
 * that starts at 0. ManagerMessage holds the same data under MsgID.
 */
package com.jalrario.bean;

// 车辆保险提醒
public class InsureMsg   {

	private long ID;
	private String ProductID;
	private String InsureDate;
	private String NextTime;
	private String MSG;
	public long getID() {
		return ID;
	}
	public void setID(long iD) {
		ID = iD;
	}
	public String getProductID() {
		return ProductID;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public String getInsureDate() {
		return InsureDate;
	}
	public void setInsureDate(String insureDate) {
		InsureDate = insureDate;
	}
	public String getNextTime() {
		return NextTime;
	}
	public void setNextTime(String nextTime) {
		NextTime = nextTime;
	}
	public String getMSG() {
		return MSG;
	}
	public void setMSG(String mSG) {
		MSG = mSG;
	}
	

	
}
