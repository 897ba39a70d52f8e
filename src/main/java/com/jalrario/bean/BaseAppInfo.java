/*
 * Plain holder of one service app entry with no methods. install and needUpdate stay false until
 * set, and the numbers stay 0.
 */
package com.jalrario.bean;

/**
 * An entry of the service app list: a built-in screen (nativeApp, IconResource) or an installable app
 * (PackageName, VersionCode, AppUrl, Main activity ...). install/needUpdate are worked out on the phone.
 */
public class BaseAppInfo {

	public String PackageName;
	public int VersionCode;
	/**
	 * Starts as an empty string rather than null, so it can be shown without a null check.
	 */
	public String VersionName = "";
	public String Icon;
	public int IconResource;
	public String AppName;
	public String Describe;
	public int auth;
	public String authDes;
	public String Rate;
	public String Developer;
	public String AppUrl;
	public String Main;
	public int type;
	public boolean install;
	public boolean needUpdate;
	public boolean nativeApp;
	public int unRead;
}
