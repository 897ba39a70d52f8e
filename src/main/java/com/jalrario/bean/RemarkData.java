/*
 * Plain holder of a rating reply; result must be compared as a String.
 */
package com.jalrario.bean;

/**
 * Reply of a service rating: {result, message}.
 */
public class RemarkData {

	public String result;
	public String message;
}
