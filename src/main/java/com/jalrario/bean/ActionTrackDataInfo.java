/*
 * Carries the figures for a single trip. Every field is a String except the int isDay, so any
 * arithmetic or comparison needs the caller to parse the text first. Each field is public and also
 * has a getter and setter that only read or assign it. There are no defaults beyond Java's own, so
 * an unset field reads as null, or as 0 for isDay.
 */
package com.jalrario.bean;

/**
 * “数据”数组
 */
public class ActionTrackDataInfo
{ 
	/**
	 * Kept exactly as assigned; nothing here checks its format or whether it is empty.
	 */
	public String idc;
	public String startTime;// 开始时间
	public String endTime;// 结束时间
	public String startPosition; // 起点 
	public String endPosition;  // 终点
	/**
	 * mileage and allMileage share the same description, yet they are independent fields with
	 * their own accessors. Setting one leaves the other untouched, so code that fills one must
	 * fill the other if both are read.
	 */
	public String mileage;   // 行程总里程
	public String maxspeed;   // 最大车速
	/**
	 * The capitalised name is the field's real identifier. Code that reaches fields by name must
	 * use AverageSpeed, while the accessors are getAverageSpeed and setAverageSpeed.
	 */
	public String AverageSpeed;// 平均车速
	public String runDuration;// 行驶时长
	public String allMileage; // 行程总里程
	public String idleDuration;// 怠速时长
	public String BaseFuel;// 预定基准
	public String fuel;// 节省油耗
	public String jia;// 急加速
	public String jian;// 急减速
	public String jiZhuan;// 急转弯
	public String averageFuel;// 平均油耗
	public String begin;// 出发地点
	public String end;// 目的地点
	/**
	 * The only non-String field. It reads as 0 when never set, whereas every other field reads as
	 * null.
	 */
	public int isDay;
	public String fen;// 得分
	public String startDate;// 开始日期

	/**
	 * These capitalised fields carry no descriptions and are text like the rest. To get a
	 * difference, such as EndMileage minus StartMileage, both strings must be parsed first. For
	 * example "1250" and "1200" give 50, and a null or non-numeric value must be handled by the
	 * caller.
	 */
	public String StartMileage;
	public String EndMileage;
	public String StartFuel;
	public String EndFuel;
	public String MileageData;
	public String FuelData;
	public String SavingFuel;

	public String getIdc()
	{
		return idc;
	}

	public void setIdc(String idc)
	{
		this.idc = idc;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public String getStartPosition()
	{
		return startPosition;
	}

	public void setStartPosition(String startPosition)
	{
		this.startPosition = startPosition;
	}

	public String getEndPosition()
	{
		return endPosition;
	}

	public void setEndPosition(String endPosition)
	{
		this.endPosition = endPosition;
	}

	public String getMileage()
	{
		return mileage;
	}

	public void setMileage(String mileage)
	{
		this.mileage = mileage;
	}

	public String getMaxspeed()
	{
		return maxspeed;
	}

	public void setMaxspeed(String maxspeed)
	{
		this.maxspeed = maxspeed;
	}

	public String getRunDuration()
	{
		return runDuration;
	}

	public void setRunDuration(String runDuration)
	{
		this.runDuration = runDuration;
	}

	public String getAllMileage()
	{
		return allMileage;
	}

	public void setAllMileage(String allMileage)
	{
		this.allMileage = allMileage;
	}

	public String getIdleDuration()
	{
		return idleDuration;
	}

	public void setIdleDuration(String idleDuration)
	{
		this.idleDuration = idleDuration;
	}

	public String getBegin()
	{
		return begin;
	}

	public void setBegin(String begin)
	{
		this.begin = begin;
	}

	public String getEnd()
	{
		return end;
	}

	public void setEnd(String end)
	{
		this.end = end;
	}

	public String getAverageSpeed()
	{
		return AverageSpeed;
	}

	public void setAverageSpeed(String averageSpeed)
	{
		// The parameter differs from the field only by letter case, so the unqualified name on the
		// left is the field AverageSpeed.
		AverageSpeed = averageSpeed;
	}

	public String getJia()
	{
		return jia;
	}

	public void setJia(String jia)
	{
		this.jia = jia;
	}

	public String getJian()
	{
		return jian;
	}

	public void setJian(String jian)
	{
		this.jian = jian;
	}

	public int getIsDay()
	{
		return isDay;
	}

	public void setIsDay(int isDay)
	{
		this.isDay = isDay;
	}

	public String getJiZhuan()
	{
		return jiZhuan;
	}

	public void setJiZhuan(String jiZhuan)
	{
		this.jiZhuan = jiZhuan;
	}

	public String getFuel()
	{
		return fuel;
	}

	public void setFuel(String fuel)
	{
		this.fuel = fuel;
	}

	public String getAverageFuel()
	{
		return averageFuel;
	}

	public void setAverageFuel(String averageFuel)
	{
		this.averageFuel = averageFuel;
	}

	public String getFen()
	{
		return fen;
	}

	public void setFen(String fen)
	{
		this.fen = fen;
	}

	public String getStartMileage()
	{
		return StartMileage;
	}

	public void setStartMileage(String startMileage)
	{
		// Same pattern as the other capitalised setters: the lower-case parameter is assigned to
		// the field whose name starts with a capital.
		StartMileage = startMileage;
	}

	public String getEndMileage()
	{
		return EndMileage;
	}

	public void setEndMileage(String endMileage)
	{
		EndMileage = endMileage;
	}

	public String getStartFuel()
	{
		return StartFuel;
	}

	public void setStartFuel(String startFuel)
	{
		StartFuel = startFuel;
	}

	public String getEndFuel()
	{
		return EndFuel;
	}

	public void setEndFuel(String endFuel)
	{
		EndFuel = endFuel;
	}

	public String getMileageData()
	{
		return MileageData;
	}

	public void setMileageData(String mileageData)
	{
		MileageData = mileageData;
	}

	public String getFuelData()
	{
		return FuelData;
	}

	public void setFuelData(String fuelData)
	{
		FuelData = fuelData;
	}

	public String getBaseFuel()
	{
		return BaseFuel;
	}

	public void setBaseFuel(String baseFuel)
	{
		BaseFuel = baseFuel;
	}

	public String getSavingFuel()
	{
		return SavingFuel;
	}

	public void setSavingFuel(String savingFuel)
	{
		SavingFuel = savingFuel;
	}

}
