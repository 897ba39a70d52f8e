/*
 * Plain record shared by the alarm list parser and AlarmDao. It has no logic, so each value, flag
 * included, is whatever the writer stored.
 */
package com.jalrario.bean;

/**
 * One car alarm record: parsed from the alarm list (RecordID, RECEIVETIME, VALUE1 = idc, VALUE2, Content)
 * and stored by AlarmDao (id is the local row id, flag 0 = unread).
 */
public class AlarmInfo {

	public long id;
	public String recordid;
	public String receivetime;
	public String idc;
	public String value2;
	public String content;
	public int type_id;
	public String type_name;
	public int flag;
}
