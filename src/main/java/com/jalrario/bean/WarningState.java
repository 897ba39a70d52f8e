/*
 * Stored warning row that LitePal persists because the class extends DataSupport, each field
 * becoming a column. isRead defaults to 0, so a newly saved row is unread until setIsRead changes
 * it.
 */
package com.jalrario.bean;

import org.litepal.crud.DataSupport;

/**
 * A stored device warning (LitePal table warningstate): id is the row id, maxID the server id,
 * isRead 0 = unread.
 */
public class WarningState extends DataSupport {

	/**
	 * LitePal fills id with the row id when the row is saved; there is no setter, so it is never
	 * set by hand here.
	 */
	private long id;
	private String idc;
	private String maxID;
	private String imageURL;
	private String text;
	private String time;
	private int isRead;

	/**
	 * Returns the local row id, not the server id kept in maxID, despite the capital ID in the
	 * name.
	 */
	public long getID() {
		return id;
	}

	public void setIdc(String idc) {
		this.idc = idc;
	}

	public void setMaxID(String maxID) {
		this.maxID = maxID;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
