/*
 * Serializable query result: code starts at "-1" until set, items lists request entries, and data
 * maps each key to a string map.
 */
package com.velnevio.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class QueryResponse implements Serializable {

	private static final long serialVersionUID = -7624223245543428320L;

	public String code = "-1";

	public String message;

	public ArrayList<QueryRequest> items = new ArrayList<QueryRequest>();

	public HashMap<String, HashMap<String, String>> data = new HashMap<String, HashMap<String, String>>();
}
