/*
 * Holds one car calendar entry: id, product id, travel time, note, creation date, mileage and
 * cost. Every field is kept as an unparsed string with its own getter and setter.
 */
package com.jalrario.bean.carcalendar;

import com.jalrario.bean.Base;

import java.util.List;

public class CarCalendar extends Base {
	
	private static final long serialVersionUID = -18830383898992973L;
	
	// 车辆日历id
	private String ID;
	// 产品id
	private String ProductID;
	// 行驶时间
	private String Time;
	// 备注
	private String Content;
	// 新增日期
	private String CreateTime;
	// 行驶里程
	private String Mileage;
	// 费用
	private String Amount;
	
	
	/**
	 * Returns null, so code calling Base.getValues gets no list from this record.
	 */
	@Override
	public <T> List<T> getValues() {
		return null;
	}

	public String getID() {
		return ID;
	}

	/**
	 * Field names are capitalized and parameter names are not, so the assignments reach the fields
	 * without a this qualifier.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getMileage() {
		return Mileage;
	}

	public void setMileage(String mileage) {
		Mileage = mileage;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}
}
