/*
 * Holds one fault entry as three strings: a code, its analysis and a repair suggestion, each null
 * until set and reached directly or through the accessors.
 */
package com.jalrario.bean;

public class QDMaintenanceInfo {

	/** 故障码 */
	public String CODE;
	
	/** 故障分析*/
	public String Analyze;
	
	/** 维修建议 */
	public String Solution2;

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
	}

	public String getAnalyze() {
		return Analyze;
	}

	public void setAnalyze(String analyze) {
		Analyze = analyze;
	}

	public String getSolution2() {
		return Solution2;
	}

	public void setSolution2(String solution2) {
		Solution2 = solution2;
	}
}
