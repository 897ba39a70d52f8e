/*
 * LitePal entity for one search keyword. Its equals overload compares keyword, city and range by
 * value.
 */
package com.telsano.navipoi.gaode.bean;

import org.litepal.crud.DataSupport;

/**
 * A navigation search keyword (LitePal table navisearchhistory): hName the keyword, hCity the city,
 * range 1 = searched nearby.
 */
public class NaviSearchHistory extends DataSupport {

	private String hName;
	private String hCity;
	private int range;

	public NaviSearchHistory() {
	}

	public NaviSearchHistory(String hName) {
		this.hName = hName;
	}

	public String gethName() {
		return hName;
	}

	public String gethCity() {
		return hCity;
	}

	public void sethCity(String hCity) {
		this.hCity = hCity;
	}

	public int getRange() {
		return range;
	}

	public void setRange(int range) {
		this.range = range;
	}

	/** Same keyword, city and range. */
	public boolean equals(NaviSearchHistory other) {
		if (other == null) {
			return false;
		}
		// All three fields must match. A null keyword or city matches only another null, through
		// same.
		return range == other.range && same(hName, other.hName) && same(hCity, other.hCity);
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
