/*
 * Stores, through LitePal, one maintenance item: a code with its description, the fault
 * phenomenon, the repair solution, an inID, an idc and a maxID. As a DataSupport subclass its
 * private fields become table columns, so renaming a field changes the stored schema.
 * CodeDescription is the one field spelled with a leading capital, and its accessors hide that
 * spelling. All values are Strings, null until set.
 */
package com.jalrario.bean;

import org.litepal.crud.DataSupport;

public class MaintainProDataInfo  extends DataSupport{
	private String code;
	private String CodeDescription;
	private String faultPhenomenon;
	private String repairSolution;
	private String inID;
	private String idc;
	private String maxID;
	
	
	public String getMaxID() {
		return maxID;
	}

	public void setMaxID(String maxID) {
		this.maxID = maxID;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeDescription() {
		return CodeDescription;
	}

	public void setCodeDescription(String codeDescription) {
		CodeDescription = codeDescription;
	}

	public String getFaultPhenomenon() {
		return faultPhenomenon;
	}

	public void setFaultPhenomenon(String faultPhenomenon) {
		this.faultPhenomenon = faultPhenomenon;
	}

	public String getRepairSolution() {
		return repairSolution;
	}

	public void setRepairSolution(String repairSolution) {
		this.repairSolution = repairSolution;
	}

	public String getInID() {
		return inID;
	}

	public void setInID(String inID) {
		this.inID = inID;
	}

	public String getIdc() {
		return idc;
	}

	public void setIdc(String idc) {
		this.idc = idc;
	}

	
}
