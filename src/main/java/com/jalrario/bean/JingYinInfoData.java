/*
 * Holds one int VALUE with a tableid String. VALUE is 0 on a new object until set.
 */
package com.jalrario.bean;

public class JingYinInfoData {
	private int VALUE;
	private String tableid;
	public int getVALUE() {
		return VALUE;
	}
	public void setVALUE(int vALUE) {
		VALUE = vALUE;
	}
	public String getTableid() {
		return tableid;
	}
	public void setTableid(String tableid) {
		this.tableid = tableid;
	}

}
