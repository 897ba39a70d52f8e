/*
 * Carries a rescue quote: towing cost as a double, driving time in minutes as an int, and the cost
 * already incurred as text.
 */
package com.jalrario.bean;

/**
 * 救援介绍信息类
 * 
 * 
 */
public class RescuesInfo {

	// Amount	拖车费用
	// DrivingTime	拖车距离时间 ,将距离换成分钟
	// GetRescues	此次救援已发生费用

	public double Amount;
	public int DrivingTime;
	public String GetRescues;

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		this.Amount = amount;
	}

	public int getDrivingTime() {
		return DrivingTime;
	}

	public void setDrivingTime(int drivingTime) {
		this.DrivingTime = drivingTime;
	}

	public String getGetRescues() {
		return GetRescues;
	}

	public void setGetRescues(String getRescues) {
		this.GetRescues = getRescues;
	}

}
