/*
 * A read-only search category with three string fields, all null unless a parser fills them.
 */
package com.jalrario.bean.carlocation;

/**
 * A search category: id (sent as "where"), key (sent as "type") and value (shown text).
 */
public class SearchList {

	private String id;
	private String key;
	private String value;

	public String getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
