package com.jalrario.bean;

import java.util.List;

public class AdImageInfo extends BaseInfo
{
	/**
	 * No default is assigned, so this is null until setValue is called.
	 */
	private List<BaseAdImageUrlInfo> value;

	/**
	 * @return the value
	 */
	public List<BaseAdImageUrlInfo> getValue()
	{
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(List<BaseAdImageUrlInfo> value)
	{
		this.value = value;
	}
}
