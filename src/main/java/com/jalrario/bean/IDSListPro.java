/*
 * Pairs an IDS name with its id, both Strings. It is Serializable, so the pair can be written to
 * and read back from object streams.
 */
package com.jalrario.bean;

import java.io.Serializable;

public class IDSListPro implements Serializable {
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
