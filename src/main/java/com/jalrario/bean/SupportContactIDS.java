/*
 * Station contact built in one step: the four-argument constructor is the only one, so every
 * instance gets all its fields at creation, though they stay mutable.
 */
package com.jalrario.bean;

/**
 * A service station contact shown in the station list.
 */
public class SupportContactIDS {

	public String IDSID;
	public String IDSName;
	public String IDSAddress;
	public String serviceTele;

	public SupportContactIDS(String IDSID, String IDSName, String IDSAddress, String serviceTele) {
		this.IDSID = IDSID;
		this.IDSName = IDSName;
		this.IDSAddress = IDSAddress;
		this.serviceTele = serviceTele;
	}
}
