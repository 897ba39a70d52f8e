/*
 * Per-user menu item that LitePal stores through DataSupport. It is also Serializable, so it can
 * be passed between screens. userId scopes rows to one user, and num and pId link an item to its
 * parent type by number.
 */
package com.jalrario.bean.appconfig;

import java.io.Serializable;
import org.litepal.crud.DataSupport;

/**
 * A service menu item of a user (LitePal table appchildconfig): num is the form number, pId the
 * number of its parent type, show 1 = also on the main screen, notReadCount the unread badge.
 */
public class AppChildConfig extends DataSupport implements Serializable {

	/**
	 * A fixed value keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String num;
	private String pId;
	private String userId;
	/**
	 * An int, not a boolean: only 1 also puts the item on the main screen, and the default 0
	 * leaves it off.
	 */
	private int show;
	/**
	 * Stays 0 until set.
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

	/**
	 * The lowercase p after get and set follows the field name pId.
	 */
	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
	}

	public int getNotReadCount() {
		return notReadCount;
	}

	public void setNotReadCount(int notReadCount) {
		this.notReadCount = notReadCount;
	}
}
