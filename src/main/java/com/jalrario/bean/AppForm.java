/*
 * Describes a form by type, number and name, all strings with plain accessors. The class is
 * Serializable with a fixed id, so serialized copies stay readable while the field set is
 * unchanged.
 */
package com.jalrario.bean;

import java.io.Serializable;

/**
 * 当前版本的表单(发送实体)
 */
public class AppForm implements Serializable
{
	private static final long serialVersionUID = -7624928845543928322L;

	private String FormType;// 表单类别
	private String FormNumber;// 表单编号
	private String FormName;// 表单名称

	public String getFormType()
	{
		return FormType;
	}

	public void setFormType(String formType)
	{
		FormType = formType;
	}

	public String getFormNumber()
	{
		return FormNumber;
	}

	public void setFormNumber(String formNumber)
	{
		FormNumber = formNumber;
	}

	public String getFormName()
	{
		return FormName;
	}

	public void setFormName(String formName)
	{
		FormName = formName;
	}

}
