package com.jalrario.bean;

import java.io.Serializable;

/**
 * 图片url基类
 */
public class BaseAdImageUrlInfo implements Serializable
{

	/**
	 * Must stay fixed for serialized instances to remain readable.
	 */
	private static final long serialVersionUID = -7624928887643928320L;
	private String FullName; // 图片url
	
	/**
	 * @return the FullName
	 */
	public String getFullName()
	{
		return FullName;
	}

	/**
	 * @param FullName the FullName to set
	 */
	public void setFullName(String FullName)
	{
		this.FullName = FullName;
	}

	
	
}
