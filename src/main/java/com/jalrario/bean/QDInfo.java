/*
 * Describes one service item of a major maintenance: its kind code, content, item name, unit
 * price, current time and next-service mileage, with plain accessors and no checks.
 */
package com.jalrario.bean;

/**
 * 大保内容
 */
public class QDInfo {

	/**
	 * CareMileage is the only int field, so it reads 0 when never set while the String fields read
	 * null; its accessors sit above the field declarations but behave the same.
	 */
	public int getCareMileage() {
		return CareMileage;
	}

	public void setCareMileage(int careMileage) {
		CareMileage = careMileage;
	}

	/**
	 * I+	检查
	 * II+	更换
	 * III+	调整
	 * IV+	油品 
	 * V+	堵漏
	 */
	public String isSolution;
	
	/**
	 * 维保内容
	 */
	public String schemeContent;
	
	/**
	 * 维保项目
	 */
	public String schemeItme;
	
	/**
	 * 维保单价
	 */
	public String price;

	/**
	 * 当前时间
	 */
	public String CareTime;

	/**
	 * 下次保养
	 */
	public int CareMileage;
	
	public String getIsSolution() {
		return isSolution;
	}

	public void setIsSolution(String isSolution) {
		this.isSolution = isSolution;
	}

	public String getSchemeContent() {
		return schemeContent;
	}

	public void setSchemeContent(String schemeContent) {
		this.schemeContent = schemeContent;
	}

	public String getSchemeItme() {
		return schemeItme;
	}

	public void setSchemeItme(String schemeItme) {
		this.schemeItme = schemeItme;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCareTime() {
		return CareTime;
	}

	public void setCareTime(String careTime) {
		CareTime = careTime;
	}
	
}
