/*
 * Holds one engine type as three strings (id, name and code), exposed both as public fields and
 * through plain accessors with no checks.
 */
package com.jalrario.bean;

//发动机类型
public class CarEnginesData
{
	/**
	 * The id is a String, so comparing ids needs equals rather than ==.
	 */
	public String CarEnginesId;
	public String CarEnginesName;
	public String CarEnginesCode;

	public String getCarEnginesId()
	{
		return CarEnginesId;
	}

	public void setCarEnginesId(String carEnginesId)
	{
		CarEnginesId = carEnginesId;
	}

	public String getCarEnginesName()
	{
		return CarEnginesName;
	}

	public void setCarEnginesName(String carEnginesName)
	{
		CarEnginesName = carEnginesName;
	}

	public String getCarEnginesCode()
	{
		return CarEnginesCode;
	}

	public void setCarEnginesCode(String carEnginesCode)
	{
		CarEnginesCode = carEnginesCode;
	}

}
