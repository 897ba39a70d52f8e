/*
 * Holds one real-time status snapshot. Engine, the four tyre flags and charge status are ints,
 * while total mileage, range, low beam and remaining battery are strings. Fields are public and
 * mirrored by plain accessors with no range checks, so an int other than the documented 0 or 1 is
 * kept as given.
 */
package com.jalrario.bean;

/**电摩的实时状态
 */
public class ElectrombileStatusData {

	public int engine;/*1开启0关闭*/
	public int frontLeft;/*前左胎压1正常0不正常*/
	public int frontRight;/*前右胎压1正常0不正常*/
	public int rearLeft;/*后左胎压1正常0不正常*/
	public int rearRight;/*后右胎压1正常0不正常*/
	
	/**
	 * Numeric readings are stored as text. Callers must parse them and handle null when they are
	 * unset.
	 */
	public String mileageTotal;/*里程总和*/
	public String mileRange;/*剩余续航*/
	public int chargeStatus;/*充电状态 0没有充电 1有充电*/
	/**
	 * A String here, whereas CarStatus and CarStatusNewData keep dippedHeadlight as an int, so
	 * copying between them needs a conversion.
	 */
	public String dippedHeadlight;/*近光灯*/
	/**
	 * Also text. A value of "85" must be parsed to 85 before it can be compared or used in
	 * arithmetic.
	 */
	public String RemainBattery;/*剩余电量%*/
	
	public int getEngine() {
		return engine;
	}

	public void setEngine(int engine) {
		this.engine = engine;
	}

	public int getRearRight() {
		return rearRight;
	}

	public void setRearRight(int rearRight) {
		this.rearRight = rearRight;
	}

	public int getRearLeft() {
		return rearLeft;
	}

	public void setRearLeft(int rearLeft) {
		this.rearLeft = rearLeft;
	}

	public int getFrontRight() {
		return frontRight;
	}

	public void setFrontRight(int frontRight) {
		this.frontRight = frontRight;
	}

	public int getFrontLeft() {
		return frontLeft;
	}

	public void setFrontLeft(int frontLeft) {
		this.frontLeft = frontLeft;
	}
	
	public String getMileageTotal() {
		return mileageTotal;
	}
	public void setMileageTotal(String mileageTotal) {
		this.mileageTotal = mileageTotal;
	}
	public String getMileRange() {
		return mileRange;
	}
	public void setMileRange(String mileRange) {
		this.mileRange = mileRange;
	}
	

	public int getChargeStatus() {
		return chargeStatus;
	}

	public void setChargeStatus(int chargeStatus) {
		this.chargeStatus = chargeStatus;
	}

	public String getDippedHeadlight() {
		return dippedHeadlight;
	}
	public void setDippedHeadlight(String dippedHeadlight) {
		this.dippedHeadlight = dippedHeadlight;
	}
	public String getRemainBattery() {
		return RemainBattery;
	}
	public void setRemainBattery(String remainBattery) {
		RemainBattery = remainBattery;
	}

}
