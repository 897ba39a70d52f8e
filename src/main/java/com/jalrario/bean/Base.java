/*
 * Shared response fields (status, message, record count, id and timestamp) for the beans that
 * extend it, such as CouponListBean and ElectrombileStatus. It extends LitePal's DataSupport, so
 * subclasses take part in that library's persistence. It is also Serializable.
 */
package com.jalrario.bean;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 基类
 */
public class Base extends DataSupport implements Serializable
{
	public static final String ID = "_id";

	protected String result;// 成功(1)/失败(0)
	protected String message;// 返回消息
	protected int allRecords;// 返回数据总数量
	/**
	 * A plain int, so a record whose id was never set reads as 0.
	 */
	protected int id;// 记录ID

	protected long currTime;// 返回数据时间戳

	/**
	 * Both overloads return null in this class. Callers must handle null unless a subclass
	 * overrides them; CouponListBean and ElectrombileStatus expose their data through getValue
	 * instead.
	 */
	public <T> List<T> getValues()
	{
		return null;
	}

	public <T> List<T> getValues(Context context)
	{
		return null;
	}

	public long getCurrTime()
	{
		return currTime;
	}

	public void setCurrTime(long currTime)
	{
		this.currTime = currTime;
	}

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

	public int getAllRecords()
	{
		return allRecords;
	}

	public void setAllRecords(int allRecords)
	{
		this.allRecords = allRecords;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

}
