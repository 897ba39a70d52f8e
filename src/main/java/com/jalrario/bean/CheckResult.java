/*
 * Plain examination result in which every field, the numbers included, is a String. Callers must
 * parse scores, mileages and day counts themselves and cope with null or non-numeric text.
 */
package com.jalrario.bean;

/**
 * Result of a car examination (from the trouble upload reply) as stored by CheckResultDao;
 * all values are kept as the strings the server sends, timestamp is the check time in ms.
 */
public class CheckResult {

	/**
	 * Milliseconds held as text: parse to long before comparing, since in string order "999" sorts
	 * after "1000".
	 */
	public String timestamp;
	public String idc;
	public String examinationScore;
	public String examinationCount;
	public String leadPercent;
	public String boolMileage;
	public String remindRank;
	public String currentMileage;
	public String nextMaintenanceMileage;
	public String lastMaintenanceTime;
	public String nextMaintenanceDays;
	public String lastMaintenanceMileage;
	public String MaintainStatus;
	public String ShowInfo;
}
