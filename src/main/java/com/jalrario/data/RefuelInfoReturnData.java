/*
 * A paged reply of RefuelInfo items: value is one page and allRecords the total, which can exceed
 * the page's size.
 */
package com.jalrario.data;

import com.jalrario.bean.RefuelInfo;
import java.util.List;

/**
 * Refuel record page: value is the list of records, allRecords their total.
 */
public class RefuelInfoReturnData extends BaseReturnData {

	private int allRecords;
	private List<RefuelInfo> value;

	public int getAllRecords() {
		return allRecords;
	}

	public List<RefuelInfo> getValue() {
		return value;
	}
}
