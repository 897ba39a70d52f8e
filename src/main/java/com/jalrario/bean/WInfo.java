/*
 * Plain message record that combines server and local fields. id and timestamp are longs, while
 * the other times stay text. flag is an int, so a fresh object has flag 0, which means unread.
 */
package com.jalrario.bean;

/**
 * An information-center message (table w_info): server fields ID, IDC, SRC, TID, TYPE, MSG, createTime,
 * plus local account, mac, timestamp, title, type name and read flag (0 = unread).
 */
public class WInfo {

	public long id;
	public String idc;
	public int srcID;
	public String tid;
	public int typeID;
	public String typeName;
	public String title;
	public String detail;
	public String date;
	public String account;
	public String mac;
	public long timestamp;
	public int flag;
}
