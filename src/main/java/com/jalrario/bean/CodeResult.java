/*
 * Plain reply holder; the int flag defaults to 0, which reads as ok until a value is set.
 */
package com.jalrario.bean;

/**
 * Reply of the registration code check: {flag (int, -1 error, 0 ok), message, FNAME, IDSID, invitedCode}.
 */
public class CodeResult {

	public String message;
	public int flag;
	public String FNAME;
	public String IDSID;
	public String invitedCode;
}
