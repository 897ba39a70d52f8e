/*
 * Holds one service rating: quality, price, arrival time, attitude and environment scores plus a
 * free-text remark, all as strings, and is Serializable so it can be stored or passed whole.
 */
package com.jalrario.bean;

import java.io.Serializable;

/**
 * 评分实体类
 * 
 * 
 */
public class ScoreData implements Serializable {

	/** 服务质量 */
	public String QoSs;

	/** 收费 */
	public String Price;

	/** 到达时间 */
	public String Time;

	/** 服务态度 */
	public String Attitude;

	/** 服务环境 */
	public String Environmental;

	/** 评分备注 */
	public String remark;

	/**
	 * The accessors appear in a different order from the fields, but each one touches only its own
	 * field.
	 */
	public String getAttitude() {
		return Attitude;
	}

	public void setAttitude(String attitude) {
		Attitude = attitude;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getQoSs() {
		return QoSs;
	}

	public void setQoSs(String qoSs) {
		QoSs = qoSs;
	}

	public String getEnvironmental() {
		return Environmental;
	}

	public void setEnvironmental(String environmental) {
		Environmental = environmental;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
