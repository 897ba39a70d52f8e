/*
 * A LitePal record of one user's shortcut cell with name, num and userId. Callers build it with
 * either constructor, fill it through the setters and store it through the inherited DataSupport
 * methods.
 */
package com.jalrario.bean.appconfig;

import org.litepal.crud.DataSupport;

/**
 * A main-screen shortcut of a user (LitePal table appshortcutconfig); an empty name is a free cell.
 */
public class AppShortCutConfig extends DataSupport {

	private String name;
	private String num;
	private String userId;

	public AppShortCutConfig() {
	}

	/**
	 * Sets only the name; num and userId stay null until their setters are called.
	 */
	public AppShortCutConfig(String name) {
		this.name = name;
	}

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
}
