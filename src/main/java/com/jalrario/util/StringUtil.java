/*
 * Stateless static text helpers. The three emptiness checks and parseAddressInfo delegate to
 * JalraRioDataUtil. splitResponse cuts the login record into fields, two formatters give the
 * stored time strings, and parseVerifySNInfo maps a JSON reply onto a VerifySNInfo bean.
 */
package com.jalrario.util;

import com.jalrario.bean.AddressInfo;
import com.jalrario.bean.VerifySNInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Older text helpers still used by the login screens and a few adapters.
 */
public final class StringUtil {

	/** Field separator of the legacy login record (getLoginUrl): "1&account&password&idc&...". */
	public static final String RECORD_SEPARATOR = "&";

	private StringUtil() {
	}

	/** Null, "null" and blank text count as empty. */
	public static boolean isEmptyString(String text) {
		return JalraRioDataUtil.isEmptyString(text);
	}

	/**
	 * Same test as isEmptyString.
	 */
	public static boolean checkEmpty(String text) {
		return JalraRioDataUtil.isEmptyString(text);
	}

	public static boolean isEmpty(String text) {
		return JalraRioDataUtil.isEmptyString(text);
	}

	/**
	 * Splits the legacy login record at {@link #RECORD_SEPARATOR}, keeping empty fields. parts[0]
	 * is the status code ("1" ok; "0", "-1", "-2" errors). Null when there is no text.
	 */
	public static String[] splitResponse(String response) {
		if (response == null) {
			return null;
		}
		// Trimming first means whitespace-only text returns null, and spaces around the record
		// never reach the first or last field.
		String text = response.trim();
		if (text.length() == 0) {
			return null;
		}
		// Limit -1 keeps trailing empty fields: "1&a&&" gives ["1", "a", "", ""]. Without it the
		// array would come out shorter, and indexed reads of the later fields could fail.
		return text.split(RECORD_SEPARATOR, -1);
	}

	/** Now as "yyyy/MM/dd HH:mm", the form of UserInfo.login_time. */
	public static String getCurrentTime() {
		// A new formatter is made on each call, so calls from different threads share nothing.
		// Locale.US keeps the digits ASCII. The device's default time zone applies.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date());
	}

	/** A time as "yyyy/MM/dd HH:mm:ss", the form of WInfo.date. */
	public static String formatTime(long millis) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date(millis));
	}

	/** The customer-address reply (getResourcesDownloadUrl), read as JalraRioDataUtil does. */
	public static AddressInfo parseAddressInfo(String response) {
		return JalraRioDataUtil.parseAddressInfo(response);
	}

	/**
	 * Reads the device-verification reply (getCouldVerificationUrl):
	 * {"flag":"0","message":..,"pas":..,"haredWare_Number":..,"mac":..,"largeCustomers":..}.
	 * flag goes to result ("0" = verified). Missing keys stay empty; null for text that is not
	 * a JSON object.
	 */
	public static VerifySNInfo parseVerifySNInfo(String response) {
		// Empty text returns null before any parsing is tried.
		if (isEmptyString(response)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(response.trim());
			VerifySNInfo info = new VerifySNInfo();
			// "flag" is read first, then "result" when flag is missing, then "".
			info.result = json.optString("flag", json.optString("result", ""));
			info.message = json.optString("message", "");
			info.pas = json.optString("pas", "");
			info.productm = json.optString("haredWare_Number", "");
			info.mac = json.optString("mac", "");
			String large = json.optString("largeCustomers", "");
			// An empty or "null" value is stored as null rather than "", so callers must test it
			// against null.
			info.largeCustomers = isEmptyString(large) ? null : large;
			return info;
		} catch (JSONException e) {
			return null;
		}
	}
}
