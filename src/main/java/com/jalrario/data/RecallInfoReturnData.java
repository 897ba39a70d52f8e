/*
 * A paged reply of RecallInfo items: value is one page and allRecords the full count of notices.
 */
package com.jalrario.data;

import java.util.List;

/**
 * Recall notice page: value is the list of notices, allRecords their total.
 */
public class RecallInfoReturnData extends BaseReturnData {

	private int allRecords;
	private List<RecallInfo> value;

	public int getAllRecords() {
		return allRecords;
	}

	public List<RecallInfo> getValue() {
		return value;
	}
}
