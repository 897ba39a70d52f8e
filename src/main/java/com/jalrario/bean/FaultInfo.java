/*
 * Plain fault record. describe packs several texts split by '|', so readers must split it and cope
 * with fewer parts than expected.
 */
package com.jalrario.bean;

/**
 * One fault code of a car check. Filled from the server (ID, IDC, DATETIME, CODE, DESC, LevelName),
 * from the trouble database (FaultInfoDao) or by the OBD check. describe holds "text|cause|advice|...".
 */
public class FaultInfo {

	public int id;
	public String account;
	public String mac;
	public String idc;
	/**
	 * A long here, unlike the String timestamp of CheckResult.
	 */
	public long timestamp;
	public String code;
	public String level;
	public int accident;
	public String describe;
	public int flag;
	public String uploadCode;
	public String levelName;
	public String levelDetail;
}
