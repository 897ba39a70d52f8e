/*
 * Plain holder of one style choice; all three parts are strings.
 */
package com.jalrario.bean;

/**
 * One notification style choice: key (label), remark and value.
 */
public class NotiStyleInfo {

	public String key;
	public String remark;
	public String value;
}
