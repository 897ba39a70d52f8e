/*
 * Pairs an FNAME with an IDSID, both Strings and null until set.
 */
package com.jalrario.bean;

public class Organization {
	private String FNAME;
	private String IDSID;
	
	public String getFNAME() {
		return FNAME;
	}
	public void setFNAME(String fNAME) {
		FNAME = fNAME;
	}
	public String getIDSID() {
		return IDSID;
	}
	public void setIDSID(String iDSID) {
		IDSID = iDSID;
	}
	
}
