/*
 * A read-only, serializable notice whose four fields are all strings. createdDate is not parsed
 * here, and infoContent is HTML text.
 */
package com.jalrario.data;

import java.io.Serializable;

/**
 * A recall notice: ID, title, createdDate and infoContent (HTML).
 */
public class RecallInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ID;
	private String title;
	private String createdDate;
	private String infoContent;

	public String getID() {
		return ID;
	}

	public String getTitle() {
		return title;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public String getInfoContent() {
		return infoContent;
	}
}
