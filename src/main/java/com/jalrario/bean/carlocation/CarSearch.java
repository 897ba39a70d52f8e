/*
 * A read-only search-category reply whose value holds the SearchList entries. Here result and
 * message are both strings, unlike the int result of BaseReturnData.
 */
package com.jalrario.bean.carlocation;

import java.util.List;

/**
 * Search category reply of the car location screen: {result, message, value[SearchList...]}.
 */
public class CarSearch {

	private String result;
	private String message;
	private List<SearchList> value;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public List<SearchList> getValue() {
		return value;
	}
}
