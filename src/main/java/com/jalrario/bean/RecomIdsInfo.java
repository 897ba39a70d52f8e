/*
 * Serializable so it can travel inside RecomIds; all its fields are strings, which serialize with
 * no extra work.
 */
package com.jalrario.bean;

import java.io.Serializable;

/**
 * A recommended service station with its contact and rescue phone.
 */
public class RecomIdsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String IDSID;
	public String IdsName;
	public String IdsNo;
	public String IdsAddress;
	public String IdsAuthor;
	public String IdsAuthorTel;
	public String RescueTele;
}
