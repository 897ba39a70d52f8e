package com.jalrario.bean;

/**
 * A discount time slot: timeStart, timeEnd ("HH:mm"), discount and remark.
 */
public class Youhui {

	private String timeStart;
	private String timeEnd;
	private String discount;
	private String remark;

	public String getTimeStart() {
		return timeStart;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public String getDiscount() {
		return discount;
	}

	public String getRemark() {
		return remark;
	}
}
