/*
 * Builds the query and captcha addresses for one city from a fixed base and the city's URL-encoded
 * apikey.
 */
package com.velnevio.query;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of the violation web service used by ViolationEditActivity. They share the host and
 * path of the city list ("…/violation2/citylist"); the city is chosen by its apikey.
 */
public final class ViolationUrls {

	/** Same service as the city list request in ViolationEditActivity.fetchCityList. */
	private static final String BASE_URL = "http://app.eclicks.cn/violation2/";

	private ViolationUrls() {
	}

	/** Violation query of one city; the car fields follow as request parameters. */
	public static String violationUrl(String apiKey) {
		// An apikey of "a b" is encoded to "a+b" after "query?apikey=".
		return BASE_URL + "query?apikey=" + encode(apiKey);
	}

	/** Captcha image of one city, for cities whose query needs a captcha. */
	public static String captchaUrl(String apiKey) {
		return BASE_URL + "captcha?apikey=" + encode(apiKey);
	}

	/**
	 * A null apikey gives an empty value, and if UTF-8 were unsupported the raw text would be used
	 * unencoded.
	 */
	private static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
