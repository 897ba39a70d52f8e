/*
 * Pairs an IDS name with its id as Strings, like IDSListPro but without Serializable.
 */
package com.jalrario.bean;

public class Ids {
	private String idsName;
	private String idsId;
	
	public String getIdsId() {
		return idsId;
	}
	public void setIdsId(String idsId) {
		this.idsId = idsId;
	}
	public String getIdsName() {
		return idsName;
	}
	public void setIdsName(String idsName) {
		this.idsName = idsName;
	}
}
