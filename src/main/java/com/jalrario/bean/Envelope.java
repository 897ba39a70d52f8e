/*
 * A Serializable holder for an envelope's int id, long time value and string idc, with plain
 * accessors. The fixed serialVersionUID keeps serialized copies readable while the fields stay
 * compatible.
 */
package com.jalrario.bean;

import java.io.Serializable;

public class Envelope implements Serializable{
	private static final long serialVersionUID = -1864383145354262973L;
	
	private int envelopeId;
	/**
	 * Held as a long, so values beyond the int range fit. Nothing here fixes the unit or the
	 * origin of the value.
	 */
	private long envelopeTime;
	private String envelopeIdc;
	
	public int getEnvelopeId() {
		return envelopeId;
	}
	public void setEnvelopeId(int envelopeId) {
		this.envelopeId = envelopeId;
	}
	
	public long getEnvelopeTime() {
		return envelopeTime;
	}
	public void setEnvelopeTime(long envelopeTime) {
		this.envelopeTime = envelopeTime;
	}
	public String getEnvelopeIdc() {
		return envelopeIdc;
	}
	public void setEnvelopeIdc(String envelopeIdc) {
		this.envelopeIdc = envelopeIdc;
	}
	
	
}
