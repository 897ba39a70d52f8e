/*
 * Combines a JingYinInfoData with a ShengChuanInfoData kept in the field A501AA01. Both references
 * are null until set and are held as given, not copied.
 */
package com.jalrario.bean;

public class JingYinSInfoData {
	private JingYinInfoData jingYin;
	private ShengChuanInfoData A501AA01;
	public JingYinInfoData getJingYin() {
		return jingYin;
	}
	public void setJingYin(JingYinInfoData jingYin) {
		this.jingYin = jingYin;
	}
	public ShengChuanInfoData getA501AA01() {
		return A501AA01;
	}
	public void setA501AA01(ShengChuanInfoData a501aa01) {
		A501AA01 = a501aa01;
	}
}
