/*
 * A paged reply: value holds one page of CarMessageBean items and allRecords the full count, so
 * allRecords can be larger than value's size.
 */
package com.jalrario.data;

import com.jalrario.bean.CarMessageBean;
import java.util.List;

/**
 * Car message page: value is the list of messages, allRecords their total.
 */
public class CarMessageReturnData extends BaseReturnData {

	private int allRecords;
	private List<CarMessageBean> value;

	public int getAllRecords() {
		return allRecords;
	}

	public List<CarMessageBean> getValue() {
		return value;
	}
}
