/*
 * Serializable set of violation records for one car number and city, starting with an empty list.
 */
package com.velnevio.query;

import java.io.Serializable;
import java.util.ArrayList;

public class ViolationInfo implements Serializable {

	private static final long serialVersionUID = -762432184883428320L;

	public String carNo;

	public String cityName;

	public ArrayList<ViolationRecord> violations = new ArrayList<ViolationRecord>();
}
