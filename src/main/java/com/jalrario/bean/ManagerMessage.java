/*
 * Stores insurance reminders through LitePal, one row per message. Each row has a message id, a
 * read flag, an idc, the product type, the insure and next dates and the text. Because it extends
 * DataSupport, the private fields become columns.
 */
package com.jalrario.bean;

import org.litepal.crud.DataSupport;

/**保险信息实体类*/
public class ManagerMessage extends DataSupport
{
	private long MsgID;		//保险消息ID
	/**
	 * A new reminder starts at 0 and keeps that value until setIsRead changes it.
	 */
	private int isRead = 0;
	private String idc;
	private String ProductID;	//保险类型ID
	private String InsureDate;	//保险起始日期
	private String NextTime;	//下次保险日期
	private String MSG;			//提醒内容
	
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
	
	public String getIdc() {
		return idc;
	}
	public void setIdc(String idc) {
		this.idc = idc;
	}
	public int getIsRead() {
		return isRead;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public long getMsgID() {
		return MsgID;
	}
	public void setMsgID(long msgID) {
		MsgID = msgID;
	}
	/**
	 * Formats every field with %s, and null fields print as null. For example:
	 * MsgID=5,ProductID=null,InsureDate=null,NextTime=null,MSG=null,idc=null,isRead=0.
	 */
	@Override
	public String toString() {
		return String.format("MsgID=%s,ProductID=%s,InsureDate=%s,NextTime=%s,MSG=%s,idc=%s,isRead=%s", 
				String.valueOf(MsgID),
				ProductID, InsureDate, NextTime, MSG,idc,String.valueOf(isRead));
	}
	
	
}
