/*
 * Combines response status fields with one title, infoTile and infoValue set, the same three names
 * Detail uses, as public fields with plain accessors.
 */
package com.jalrario.bean;

public class DetailInfoData
{
	/**
	 * Starts as "0" rather than null, so an object whose result is never assigned reads as the
	 * failure value described beside it.
	 */
	public  String result = "0"; // 成功(1)/失败(0)
	public String message; // 返回消息
	/**
	 * Set to 0 explicitly, which is also Java's default for a long.
	 */
	public long currTime = 0; // 返回数据时间戳
	public int allRecords; // 返回数据总数量
	
	public String  title;
	public String infoTile;
	public  String infoValue;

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

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getInfoTile()
	{
		return infoTile;
	}

	public void setInfoTile(String infoTile)
	{
		this.infoTile = infoTile;
	}

	public String getInfoValue()
	{
		return infoValue;
	}

	public void setInfoValue(String infoValue)
	{
		this.infoValue = infoValue;
	}
	
	
}
