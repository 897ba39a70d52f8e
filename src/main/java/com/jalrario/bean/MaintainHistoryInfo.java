/*
 * Plain record; all dates, mileages, MonthOrMileage and Status stay strings, so sorting or
 * arithmetic needs explicit parsing first.
 */
package com.jalrario.bean;

/**
 * One maintenance record (field names are the server keys).
 */
public class MaintainHistoryInfo {

	public String ID;
	public String ProductId;
	public String IDC;
	public String Type;
	public String CareTime;
	public String CareMileage;
	public String PrevCareTime;
	public String NextCareTime;
	public String NextCareMileage;
	public String CrashTime;
	public String PrevCareMileage;
	public String MonthOrMileage;
	public String Status;
}
