/*
 * Holds the same sixteen status items as CarStatus, plus engine, ACC, frontRight, frontLeft,
 * rearRight, rearLeft, SunRoof and four window values, all ints. It does not extend CarStatus, so
 * one cannot stand in for the other and shared items must be copied field by field. Most fields
 * are public and also have accessors. Unset values read as 0.
 */
package com.jalrario.bean;

//车辆状态
public class CarStatusNewData
{
	public int engine;
	public int ACC;
	public int Airconditioning;// 空调
	public int gears;// 档位
	public int brakeLights;// 刹车灯
	public int parkBrake;// 停车制动
	public int ElectricalWIPERFr;// 雨刷前
	public int seatBelt;// 安全带
	public int boot;// 后备箱
	public int ZV;// 中控锁
	public int troubleLamp;// 故障灯
	public int hazardWarningLamp;// 危险警告灯
	public int foglight;// 雾灯
	public int IndicatorLeft;// 左转向灯
	public int IndicatorRight;// 右转向灯

	/**
	 * These three are private, unlike their neighbours. Code that reads fields directly will miss
	 * them and must call getMarkerLamp, getHighBeam and getDippedHeadlight.
	 */
	private int markerLamp;// 示廓灯
	private int highBeam;// 远光灯
	private int dippedHeadlight;// 近光灯

	/**
	 * These nine values carry no descriptions. Their meaning comes only from whoever sets them,
	 * and each stays 0 until assigned.
	 */
	public int frontRight;
	public int frontLeft;
	public int rearRight;
	public int rearLeft;
	public int SunRoof;
	public int FR_Window;
	public int RR_Window;
	public int LR_Window;
	public int LF_Window; 

	public int getMarkerLamp()
	{
		return markerLamp;
	}

	public void setMarkerLamp(int markerLamp)
	{
		this.markerLamp = markerLamp;
	}

	public int getDippedHeadlight()
	{
		return dippedHeadlight;
	}

	public void setDippedHeadlight(int dippedHeadlight)
	{
		this.dippedHeadlight = dippedHeadlight;
	}

	public int getHighBeam()
	{
		return highBeam;
	}

	public void setHighBeam(int highBeam)
	{
		this.highBeam = highBeam;
	}

	public int getFoglight()
	{
		return foglight;
	}

	public void setFoglight(int foglight)
	{
		this.foglight = foglight;
	}

	public int getIndicatorLeft()
	{
		return IndicatorLeft;
	}

	public void setIndicatorLeft(int indicatorLeft)
	{
		IndicatorLeft = indicatorLeft;
	}

	public int getIndicatorRight()
	{
		return IndicatorRight;
	}

	public void setIndicatorRight(int indicatorRight)
	{
		IndicatorRight = indicatorRight;
	}

	public int getHazardWarningLamp()
	{
		return hazardWarningLamp;
	}

	public void setHazardWarningLamp(int hazardWarningLamp)
	{
		this.hazardWarningLamp = hazardWarningLamp;
	}

	public int getTroubleLamp()
	{
		return troubleLamp;
	}

	public void setTroubleLamp(int troubleLamp)
	{
		this.troubleLamp = troubleLamp;
	}

	public int getZV()
	{
		return ZV;
	}

	public void setZV(int zV)
	{
		ZV = zV;
	}

	public int getBoot()
	{
		return boot;
	}

	public void setBoot(int boot)
	{
		this.boot = boot;
	}

	public int getSeatBelt()
	{
		return seatBelt;
	}

	public void setSeatBelt(int seatBelt)
	{
		this.seatBelt = seatBelt;
	}

	public int getElectricalWIPERFr()
	{
		return ElectricalWIPERFr;
	}

	public void setElectricalWIPERFr(int electricalWIPERFr)
	{
		ElectricalWIPERFr = electricalWIPERFr;
	}

	public int getParkBrake()
	{
		return parkBrake;
	}

	public void setParkBrake(int parkBrake)
	{
		this.parkBrake = parkBrake;
	}

	public int getBrakeLights()
	{
		return brakeLights;
	}

	public void setBrakeLights(int brakeLights)
	{
		this.brakeLights = brakeLights;
	}

	public int getAirconditioning()
	{
		return Airconditioning;
	}

	public void setAirconditioning(int airconditioning)
	{
		Airconditioning = airconditioning;
	}

	public int getGears()
	{
		return gears;
	}

	public void setGears(int gears)
	{
		this.gears = gears;
	}

	public int getEngine()
	{
		return engine;
	}

	public void setEngine(int engine)
	{
		this.engine = engine;
	}

	public int getLF_Window()
	{
		return LF_Window;
	}

	/**
	 * Window parameters such as lF_Window differ from their fields only by letter case, so the
	 * unqualified names on the left are the fields.
	 */
	public void setLF_Window(int lF_Window)
	{
		LF_Window = lF_Window;
	}

	public int getLR_Window()
	{
		return LR_Window;
	}

	public void setLR_Window(int lR_Window)
	{
		LR_Window = lR_Window;
	}

	public int getRR_Window()
	{
		return RR_Window;
	}

	public void setRR_Window(int rR_Window)
	{
		RR_Window = rR_Window;
	}

	public int getFR_Window()
	{
		return FR_Window;
	}

	public void setFR_Window(int fR_Window)
	{
		FR_Window = fR_Window;
	}

	public int getSunRoof()
	{
		return SunRoof;
	}

	public void setSunRoof(int sunRoof)
	{
		SunRoof = sunRoof;
	}

	public int getRearRight()
	{
		return rearRight;
	}

	public void setRearRight(int rearRight)
	{
		this.rearRight = rearRight;
	}

	public int getRearLeft()
	{
		return rearLeft;
	}

	public void setRearLeft(int rearLeft)
	{
		this.rearLeft = rearLeft;
	}

	public int getFrontRight()
	{
		return frontRight;
	}

	public void setFrontRight(int frontRight)
	{
		this.frontRight = frontRight;
	}

	public int getFrontLeft()
	{
		return frontLeft;
	}

	public void setFrontLeft(int frontLeft)
	{
		this.frontLeft = frontLeft;
	}

	/**
	 * Placed last but paired with the public ACC field declared at the top. Reading the field and
	 * calling this getter give the same value.
	 */
	public int getACC() {
		return ACC;
	}

	public void setACC(int aCC) {
		ACC = aCC;
	}

}
