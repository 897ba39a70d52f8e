/*
 * Serializable holder for one query: constant keys name entries in the params map, public fields
 * carry the same values, and children nests further requests.
 */
package com.velnevio.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class QueryRequest implements Serializable {

	private static final long serialVersionUID = -7624228845543428320L;

	/**
	 * These keys are not read in this class; they only name entries in params.
	 */
	final public static String carNoKey = "carno";
	final public static String timeStampKey = "timeStamp";
	final public static String apiKeyParam = "apikey";
	final public static String needCapKey = "needCap";
	final public static String currentCityNameKey = "currentCityName";

	public HashMap<String, String> params;

	public ArrayList<QueryRequest> children;

	public String carNo;
	public String timeStamp;
	public String apiKey;
	public String currentCityName;
	public String needCap;
}
