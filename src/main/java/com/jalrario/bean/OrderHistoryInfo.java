/*
 * Plain appointment record; DealStatus is a digit string, so compare it with string equality, not
 * as a number.
 */
package com.jalrario.bean;

/**
 * One appointment; DealStatus "0".."6", times as dates (field names are the server keys).
 */
public class OrderHistoryInfo {

	public String DealStatus;
	public String OrderTime;
	public String BackTime;
	public String OrderType;
	public String CarBackTime;
	public String DealTime;
	public String OperateName;
}
