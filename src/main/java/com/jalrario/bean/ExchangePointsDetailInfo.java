/*
 * Adds to Base a list of ExchangePointsDetail records, which is stored and returned by reference
 * and is null until set.
 */
package com.jalrario.bean;

import java.util.List;

public class ExchangePointsDetailInfo extends Base {
	private List<ExchangePointsDetail> value ;

	public List<ExchangePointsDetail> getValue() {
		return value;
	}

	public void setValue(List<ExchangePointsDetail> value) {
		this.value = value;
	}
}
