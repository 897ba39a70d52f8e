/*
 * Plain account reply; all four fields, flag included, are strings compared with equals.
 */
package com.jalrario.bean;

/**
 * Generic reply of the account calls: flag (result code as string), message, success, business.
 */
public class Result {

	public String flag;
	public String message;
	public String success;
	public String business;
}
