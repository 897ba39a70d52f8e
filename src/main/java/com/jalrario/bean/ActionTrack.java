/*
 * Holds one trip-query response: a status string, a message, a timestamp, a record count and the
 * list of per-trip records. Each field is public and also has a plain getter and setter that only
 * read or assign it, with no checks.
 */
package com.jalrario.bean;

import java.util.ArrayList;

/**
 * “结果”总数组
 */
public class ActionTrack
{

	public String result;// 数据查询结果

	public String message;// 查询结果提示信息

	public long currTime;// 查询的当前时间戳

	public int allRecords; // 查询的行程总数量

	/**
	 * Null until something assigns it. allRecords is stored on its own and is not worked out from
	 * this list's size, so the two can disagree.
	 */
	public ArrayList<ActionTrackDataInfo> value;// 行程具体信息

	public String getResult()
	{
		return result;
	}

	public void setResult(String result)
	{
		this.result = result;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public long getCurrTime()
	{
		return currTime;
	}

	public void setCurrTime(long currTime)
	{
		this.currTime = currTime;
	}

	public int getAllRecords()
	{
		return allRecords;
	}

	public void setAllRecords(int allRecords)
	{
		this.allRecords = allRecords;
	}

	public ArrayList<ActionTrackDataInfo> getValue()
	{
		return value;
	}

	public void setValue(ArrayList<ActionTrackDataInfo> value)
	{
		this.value = value;
	}

}
