/*
 * Serializable violation record where each string field has a constant naming its key, for example
 * dateKey "date" for date, so values can be matched to entries in a keyed map.
 */
package com.velnevio.query;

import java.io.Serializable;

public class ViolationRecord implements Serializable {

	private static final long serialVersionUID = -7624321845543428320L;

	public final static String dateKey = "date";
	public String date;

	public final static String addressKey = "address";
	public String address;

	public final static String detailKey = "detail";
	public String detail;

	public final static String moneyKey = "money";
	public String money;

	public final static String pointKey = "point";
	public String point;

	public final static String carNumKey = "carNum";
	public String carNum;

}
