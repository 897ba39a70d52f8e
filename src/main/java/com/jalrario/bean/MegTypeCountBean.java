/*
 * Read-only count holder whose two counts are ints defaulting to 0; the read count is allCount
 * minus noReadCount, for example 10 - 3 = 7.
 */
package com.jalrario.bean;

/**
 * Message count of one message type: name, type (e.g. messageMaxID/backMaxID), allCount, noReadCount.
 */
public class MegTypeCountBean {

	private String name;
	private String type;
	private int allCount;
	private int noReadCount;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public int getAllCount() {
		return allCount;
	}

	public int getNoReadCount() {
		return noReadCount;
	}
}
