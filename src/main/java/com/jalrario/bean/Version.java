/*
 * Read-only holder; updateUrl has a getter and no setter.
 */
package com.jalrario.bean;

/**
 * A released app version; updateUrl is the download address.
 */
public class Version {

	private String updateUrl;

	public String getUpdateUrl() {
		return updateUrl;
	}
}
