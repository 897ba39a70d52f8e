/*
 * Holds one news item as six public Strings, ID, TI, PR, IMA, ST and TIME, each with a getter and
 * setter. TIME is kept as text and never parsed, so sorting by it depends on its format.
 */
package com.jalrario.bean;

public class NewsConsultInfoData {
	public String ID;
	public String TI;
	public String PR;
	public String IMA;
	public String ST;
	public String TIME;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTI() {
		return TI;
	}
	public void setTI(String tI) {
		TI = tI;
	}
	public String getPR() {
		return PR;
	}
	public void setPR(String pR) {
		PR = pR;
	}
	public String getIMA() {
		return IMA;
	}
	public void setIMA(String iMA) {
		IMA = iMA;
	}
	public String getST() {
		return ST;
	}
	public void setST(String sT) {
		ST = sT;
	}
	public String getTIME() {
		return TIME;
	}
	public void setTIME(String tIME) {
		TIME = tIME;
	}

}
