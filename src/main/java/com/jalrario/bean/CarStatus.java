/*
 * Records a vehicle's status as sixteen private int values covering lamps, locks, belt, wiper,
 * gears and similar items. Each value is reached only through its getter and setter pair. Nothing
 * limits the numbers, so their meaning is whatever the code that fills the object uses. An unset
 * item reads as 0, the same as an item explicitly set to 0.
 */
package com.jalrario.bean;

//车辆状态
public class CarStatus
{
	private int Airconditioning;// 空调
	/**
	 * Stored as an int like the on/off items, so any gear encoding the caller uses must fit an
	 * int.
	 */
	private int gears;// 档位
	private int brakeLights;// 刹车灯
	private int parkBrake;// 停车制动
	private int ElectricalWIPERFr;// 雨刷前
	private int seatBelt;// 安全带
	private int boot;// 后备箱
	private int ZV;// 中控锁
	private int troubleLamp;// 故障灯
	private int hazardWarningLamp;// 危险警告灯
	private int foglight;// 雾灯
	private int highBeam;// 远光灯
	private int dippedHeadlight;// 近光灯
	private int markerLamp;// 示廓灯
	private int IndicatorLeft;// 左转向灯
	private int IndicatorRight;// 右转向灯

	/**
	 * The accessors are listed in a different order from the fields. Each pair still reads and
	 * writes only the field with the matching name.
	 */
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

	/**
	 * The parameter zV differs from the field only by letter case, so the unqualified ZV on the
	 * left is the field.
	 */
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

	/**
	 * The same case rule applies: airconditioning is the parameter and Airconditioning is the
	 * field it is copied into.
	 */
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

}
