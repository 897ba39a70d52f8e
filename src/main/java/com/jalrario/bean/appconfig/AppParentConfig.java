/*
 * A LitePal record of one user's entry holding a name, a num, the owning userId and an unread
 * count. It has only getters and setters, and rows are stored or found through the methods it
 * inherits from DataSupport.
 */
package com.jalrario.bean.appconfig;

import org.litepal.crud.DataSupport;

/**
 * A service menu type of a user (LitePal table appparentconfig).
 */
public class AppParentConfig extends DataSupport {

	private String name;
	private String num;
	private String userId;
	/**
	 * A new object starts at 0, the Java default for an int field, until setNotReadCount is
	 * called.
	 */
	private int notReadCount;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getNotReadCount() {
		return notReadCount;
	}

	public void setNotReadCount(int notReadCount) {
		this.notReadCount = notReadCount;
	}
}
