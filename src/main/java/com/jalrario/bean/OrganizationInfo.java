/*
 * Mutable reply holder; flag is a String, so a found check must compare it with "1" using equals,
 * and data may be null.
 */
package com.jalrario.bean;

/**
 * Organization check reply: {flag ("1" = found), data}.
 */
public class OrganizationInfo {

	private String flag;
	private Organization data;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public Organization getData() {
		return data;
	}

	public void setData(Organization data) {
		this.data = data;
	}
}
