/*
 * Static helpers that turn server JSON replies into app beans, format and parse dates, check and
 * convert strings and numbers, and keep the stored app menu in step with a menu config sent by a
 * server. Many parsers follow one pattern: they start from a fresh bean, fill envelope fields such
 * as result, message and currTime, and read the payload only when result is "1" (sometimes also
 * "2"). They swallow JSONException, so the caller gets a partly filled bean instead of an
 * exception. Some parsers also write outside the bean: MaxID values go into stored user rows
 * through UserInfoDao, SharedPreferences are written, and parseSoftRegisterInfo calls syncAppMenu,
 * which rewrites menu rows through the data2 DAOs and LitePal's DataSupport. Each date helper
 * builds its own SimpleDateFormat with the default locale and time zone, and the parse helpers
 * fall back to the current time on empty or unparseable input.
 */
package com.jalrario.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.cnshipping.zhonghainew.R;
import com.google.gson.Gson;
import com.velnevio.query.QueryRequest;
import com.velnevio.query.QueryResponse;
import com.velnevio.query.ViolationInfo;
import com.velnevio.query.ViolationRecord;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.AQIInfo;
import com.jalrario.bean.AddressInfo;
import com.jalrario.bean.AlarmInfo;
import com.jalrario.bean.AlarmInfoList;
import com.jalrario.bean.AlarmMonitorInfo;
import com.jalrario.bean.AppForm;
import com.jalrario.bean.AppMenuConfig;
import com.jalrario.bean.Base;
import com.jalrario.bean.BaseInfo;
import com.jalrario.bean.CarsType;
import com.jalrario.bean.CodeResult;
import com.jalrario.bean.FaultInfo;
import com.jalrario.bean.GetCarsType;
import com.jalrario.bean.GetIdsInfo;
import com.jalrario.bean.GpsResult;
import com.jalrario.bean.IDSTelData;
import com.jalrario.bean.IDSTelDataInfo;
import com.jalrario.bean.Ids;
import com.jalrario.bean.IdsInfo;
import com.jalrario.bean.MaintainHistory;
import com.jalrario.bean.MaintainHistoryInfo;
import com.jalrario.bean.MaintanceKnowledgeInfo;
import com.jalrario.bean.ManagerMessage;
import com.jalrario.bean.NewInfo;
import com.jalrario.bean.NewInfoData;
import com.jalrario.bean.NotiStyle;
import com.jalrario.bean.NotiStyleInfo;
import com.jalrario.bean.OrderHistory;
import com.jalrario.bean.OrderHistoryInfo;
import com.jalrario.bean.OrderTime;
import com.jalrario.bean.OrderTimeInfo;
import com.jalrario.bean.Organization;
import com.jalrario.bean.OrganizationInfo;
import com.jalrario.bean.RecomIds;
import com.jalrario.bean.RecomIdsInfo;
import com.jalrario.bean.RefundMessage;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.RemoteButtonInfo;
import com.jalrario.bean.Result;
import com.jalrario.bean.ServiceAppInfo;
import com.jalrario.bean.ServiceTelePhoneInfo;
import com.jalrario.bean.ServiceType;
import com.jalrario.bean.SoftBindInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.TodayNewsItem;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.VerifySNInfo;
import com.jalrario.bean.WInfo;
import com.jalrario.bean.WantService;
import com.jalrario.bean.WantServiceInfo;
import com.jalrario.bean.WeatherInfo;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.bean.appconfig.AppParentConfig;
import com.jalrario.bean.appconfig.AppShortCutConfig;
import com.jalrario.data2.ChildConfigDao;
import com.jalrario.data2.ManagerMessageDao;
import com.jalrario.data2.ParentConfigDao;
import com.jalrario.data2.RefundMessageDao;
import com.jalrario.data2.ShortCutConfigDao;
import com.jalrario.data2.UserInfoDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class JalraRioDataUtil {

	/**
	 * True for null, for the word "null" in any letter case, and for text made only of whitespace;
	 * "a" and " x " give false.
	 */
	public static boolean isEmptyString(String text) {
		if (text == null || "null".equalsIgnoreCase(text)
		|| text.trim().length() == 0
				|| text.replace(" ", "").length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same rule as isEmptyString; " null " with surrounding spaces counts as non-empty because the
	 * word check compares the untrimmed text.
	 */
	public static boolean isEmpty(String text) {
		return isEmptyString(text);
	}

	/** A received field with null turned into "" and surrounding blanks trimmed. */
	public static String cleanValue(String value) {
		return value == null ? "" : value.trim();
	}

	/**
	 * True only when Integer.parseInt accepts the whole string: "42" and "-7" pass, while "4.2",
	 * "" and values beyond int range such as "3000000000" fail. Null also fails, because parseInt
	 * throws NumberFormatException for it.
	 */
	public static boolean isIntegerString(String integerStr) {
		boolean flag = true;

		try {
			Integer.parseInt(integerStr);
		} catch (NumberFormatException e) {
			flag = false;
		}

		return flag;
	}

	/**
	 * Needs both a successful Double.parseDouble and a '.' in the text, so "1.5" is true while
	 * "15" and "1e5" parse but return false. parseDouble accepts leading and trailing whitespace.
	 */
	public static boolean isDecimalString(String decimalStr) {
		boolean flag = false;

		try {
			Double.parseDouble(decimalStr);
			if (decimalStr.contains(".")) {
				flag = true;
			} else
				flag = false;
		} catch (NumberFormatException e) {
			flag = false;
		}

		return flag;
	}

	/**
	 * Accepts integers within int range or decimals written with a dot; "1e5" and "3000000000" are
	 * rejected by both checks.
	 */
	public static boolean isNumericString(String numericStr) {
		return isIntegerString(numericStr) || isDecimalString(numericStr);
	}

	/**
	 * A new SimpleDateFormat per call means no formatter is shared between threads. The timestamp
	 * is in epoch milliseconds and is shown in the device's default time zone, so the same value
	 * can fall on different days on different devices.
	 */
	public static String formatDateDash(long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}

	/**
	 * Delegates to the slash form yyyy/MM/dd, not the dash form of formatDateDash.
	 */
	public static String formatDate(long timestamp) {
		return formatDateSlash(timestamp);
	}

	public static String formatDateSlash(long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		return formatter.format(date);
	}

	public static String formatDateTimeSlash(long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return formatter.format(date);
	}

	public static String formatDateMinute(long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return formatter.format(date);
	}

	public static String formatTime(long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		return formatter.format(date);
	}

	public static String formatDateTime(long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return formatter.format(date);
	}

	public static String formatHourMinute(long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		return formatter.format(date);
	}

	/**
	 * The 'E' field gives the short weekday name in the default locale, so the language of the
	 * suffix follows device settings.
	 */
	public static String formatDateWeekday(long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd E");
		return formatter.format(date);
	}

	/**
	 * Uses the same pattern that parseDateMinuteSlash reads, so its output parses back to the
	 * current minute.
	 */
	public static String currentDateMinute() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		return formatter.format(date);
	}

	public static String currentDateTimeSlash() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return formatter.format(date);
	}

	public static String currentYearSlash() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/");
		return formatter.format(date);
	}

	public static String currentWeekday() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("E");
		return formatter.format(date);
	}

	public static String currentMonthDayTime() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm");
		return formatter.format(date);
	}

	public static String currentChineseMonthDay() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
		return formatter.format(date);
	}

	public static String currentChineseDate() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		return formatter.format(date);
	}

	/**
	 * Alias of currentDate, giving the dash form that parseDateDash reads.
	 */
	public static String getTodayString() {
		return currentDate();
	}

	public static String currentDate() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}

	public static String currentYearMonth() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		return formatter.format(date);
	}

	/**
	 * Week numbers follow the default locale's first day of the week and its minimal days in the
	 * first week, so one day can get different numbers on different devices. The method returns 0
	 * only if reading the field throws.
	 */
	public static int currentWeekOfYear() {
		int weekOfYear = 0;
		Calendar rightNow = Calendar.getInstance();
		try {
			weekOfYear = rightNow.get(Calendar.WEEK_OF_YEAR);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return weekOfYear;
	}

	/**
	 * Null, empty or unparseable input returns the current time instead of failing, so callers
	 * can't tell a bad string from now. DateFormat.parse(String) reads from the start of the text
	 * and ignores trailing text. Lenient mode, the default, rolls out-of-range fields over: month
	 * 13 becomes January of the next year.
	 */
	public static long parseDateMinuteSlash(String dateStr) {
		Date date = new Date();
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			if (dateStr != null && !dateStr.equals("")) {
				try {
					date = formatter.parse(dateStr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * Same fallback as parseDateMinuteSlash, for the dash form written by formatDateMinute.
	 */
	public static long parseDateMinuteDash(String dateStr) {
		Date date = new Date();
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			if (dateStr != null && !dateStr.equals("")) {
				try {
					date = formatter.parse(dateStr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		}
		return date.getTime();
	}

	// format: "yyyy-MM-dd"
	public static long parseDateDash(String dateStr) {
		// The result is midnight of the parsed day in the default time zone. Null, empty or
		// unparseable input gives the current instant instead, which is later than today's
		// midnight.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		if (dateStr != null && !dateStr.equals("")) {
			try {
				date = formatter.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date.getTime();
	}

	public static long parseDateSlash(String dateStr) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date date = new Date();
		if (dateStr != null && !dateStr.equals("")) {
			try {
				date = formatter.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date.getTime();
	}

	/**
	 * A yyyy-MM value parses to midnight on the first day of that month.
	 */
	public static long parseYearMonth(String dateStr) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		Date date = new Date();
		if (dateStr != null && !dateStr.equals("")) {
			try {
				date = formatter.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date.getTime();
	}

	/**
	 * The threshold 3*24*3600*1000 = 259,200,000 ms still fits in int arithmetic before widening.
	 * Argument order matters: a timeEnd earlier than timeBegin gives a negative difference and
	 * false, and a gap of exactly three days gives true.
	 */
	public static boolean isAtLeastThreeDaysApart(long timeBegin, long timeEnd) {
		if (timeEnd - timeBegin >= 3 * 24 * 3600 * 1000) {
			return true;
		}
		return false;
	}

	/**
	 * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException to
	 * the caller. Only ParseException is caught, with the same current-time fallback as the
	 * fixed-pattern parsers.
	 */
	public static long parseDateWithPattern(String dateStr, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		Date date = new Date();
		if (dateStr != null && !dateStr.equals("")) {
			try {
				date = formatter.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return date.getTime();
	}

	/**
	 * Reads the first character as a hex digit and replaces it with a letter and a digit: 0-3 give
	 * P0-P3, 4-7 give C0-C3, 8-B give B0-B3 and C-F give U0-U3. Example: "8123" becomes "B0123",
	 * and "c4f1" is upper-cased and becomes "U04F1". Any other first character leaves the
	 * upper-cased code unchanged. Null or empty input throws.
	 */
	public static String mapCodeToPrefix(String code) {
		code = code.toUpperCase();
		// A leading '0' returns here, before the switch is reached.
		if (code.startsWith("0")) {
			return "P0" + code.substring(1);
		}
		switch (code.charAt(0)) {
		case '0':
			code = "P0" + code.substring(1);
			break;
		case '1':
			code = "P1" + code.substring(1);
			break;
		case '2':
			code = "P2" + code.substring(1);
			break;
		case '3':
			code = "P3" + code.substring(1);
			break;
		case '4':
			code = "C0" + code.substring(1);
			break;
		case '5':
			code = "C1" + code.substring(1);
			break;
		case '6':
			code = "C2" + code.substring(1);
			break;
		case '7':
			code = "C3" + code.substring(1);
			break;
		case '8':
			code = "B0" + code.substring(1);
			break;
		case '9':
			code = "B1" + code.substring(1);
			break;
		case 'A':
			code = "B2" + code.substring(1);
			break;
		case 'B':
			code = "B3" + code.substring(1);
			break;
		case 'C':
			code = "U0" + code.substring(1);
			break;
		case 'D':
			code = "U1" + code.substring(1);
			break;
		case 'E':
			code = "U2" + code.substring(1);
			break;
		case 'F':
			code = "U3" + code.substring(1);
			break;
		default:
			break;
		}
		return code;
	}

	/**
	 * "255" gives "ff", in lowercase and without padding. Negative values come out as 32-bit two's
	 * complement, so "-1" gives "ffffffff". Non-numeric input throws NumberFormatException.
	 */
	public static String hexFromDecimalString(String decimalString) {
		int num = Integer.parseInt(decimalString);
		return toHexString(num);
	}

	public static String toHexString(int num) {
		return Integer.toHexString(num);
	}

	/**
	 * Reads the text as signed base 16: "ff" gives "255" and "-a" gives "-10". "ffffffff" is
	 * beyond int range and throws NumberFormatException, so this does not reverse toHexString for
	 * negative values.
	 */
	public static String hexToDecimalString(String hexString) {
		Integer decimalNum = Integer.valueOf(hexString, 16);
		return decimalNum.toString();
	}

	/**
	 * Parses a bare JSON array. Only SRC may be missing. Because one catch covers the whole loop,
	 * any other missing or mistyped field ends the loop and returns the entries already collected.
	 */
	@Deprecated
	public static ArrayList<WInfo> parseWInfoList(String jsonStr) {

		ArrayList<WInfo> wList = new ArrayList<WInfo>();
		if (!isEmptyString(jsonStr)) {
			try {
				JSONArray source = new JSONArray(jsonStr);
				for (int i = 0; i < source.length(); i++) {
					JSONObject jsobj = source.getJSONObject(i);
					WInfo wInfo = new WInfo();
					wInfo.id = jsobj.getLong("ID");
					wInfo.idc = jsobj.getString("IDC");
					try {
						wInfo.srcID = jsobj.getInt("SRC");
					} catch (JSONException je) {
						je.toString();
					}
					wInfo.typeID = jsobj.getInt("TYPE");
					wInfo.detail = jsobj.getString("MSG");
					wList.add(wInfo);
				}
			} catch (JSONException e) {
				e.toString();
			}
		}

		return wList;
	}

	/**
	 * Location fields are read only when result is "1"; otherwise only status and message are set.
	 * A missing key returns the bean filled up to that point.
	 */
	public static GpsResult parseGpsResult(String jsonStr) {
		GpsResult result = new GpsResult();
		if (!isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				result.status = jsobj.getString("result");
				result.message = jsobj.getString("message");
				if ("1".equals(result.status)) {
					JSONObject jb1 = jsobj.getJSONObject("value");
					result.Latitude = jb1.getString("lat");
					result.Longitude = jb1.getString("lng");
					result.address = jb1.getString("formatted_address");
					result.time = jb1.getString("time");
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return result;
	}

	/**
	 * Expects an envelope object. Entries under "value" are parsed only when result is "1", each
	 * in its own try, so one bad entry is skipped rather than ending the list. Then, whatever the
	 * result, the MaxID of each "value1" entry is stored as the isrcid field of the stored user
	 * row for that IDC.
	 */
	public static ArrayList<WInfo> parseWInfoList(Context context,
			String jsonStr) {
		ArrayList<WInfo> wList = new ArrayList<WInfo>();
		if (!isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				String result = jsobj.getString("result");
				if (result != null && result.equals("1")) {
					JSONArray source = jsobj.getJSONArray("value");
					for (int i = 0; i < source.length(); i++) {
						try {
							JSONObject jb = source.getJSONObject(i);
							WInfo wInfo = new WInfo();
							wInfo.id = jb.getLong("ID");
							wInfo.idc = jb.getString("IDC");
							// SRC and TID share one try: when SRC is missing, TID is not read
							// either, and the entry is still added with defaults for both.
							try {
								wInfo.srcID = jb.getInt("SRC");
								wInfo.tid = jb.getString("TID");
							} catch (JSONException je) {
								je.toString();
							}
							wInfo.typeID = jb.getInt("TYPE");
							wInfo.detail = jb.getString("MSG");
							wInfo.date = jb.getString("createTime");
							wList.add(wInfo);
						} catch (JSONException e) {
							e.toString();
						}
					}
				}

				// get and update ISRCID
				JSONArray source = jsobj.getJSONArray("value1");
				for (int i = 0; i < source.length(); i++) {
					try {
						JSONObject jb = source.getJSONObject(i);
						String idc = jb.getString("IDC");
						String isrcid = jb.getString("MaxID");
						// An empty or "null" MaxID is skipped, so this never clears a stored
						// isrcid.
						if (!isEmptyString(isrcid)) {
							UserInfoDao.getInstance(context).updateUserField(
									"isrcid", isrcid, idc);
						}
					} catch (JSONException e) {
						e.toString();
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}

		return wList;
	}

	/**
	 * Parses a bare array in which only "idc" is optional. The first entry missing any other key
	 * ends parsing, and the entries before it are kept.
	 */
	public static ArrayList<IdsInfo> parseIdsInfoList(String jsonStr) {

		ArrayList<IdsInfo> idsList = new ArrayList<IdsInfo>();
		if (!isEmptyString(jsonStr)) {
			try {
				JSONArray source = new JSONArray(jsonStr);
				for (int i = 0; i < source.length(); i++) {
					JSONObject jb = source.getJSONObject(i);
					IdsInfo ids = new IdsInfo();
					ids.id = jb.getString("id");
					try {
						ids.idc = jb.getString("idc");
					} catch (JSONException je) {
						je.toString();
					}
					ids.name = jb.getString("name");
					ids.address = jb.getString("address");
					ids.carType = jb.getString("carType");
					ids.phoneName1 = jb.getString("PhoneName1");
					ids.phoneNumber1 = jb.getString("PhoneNumber1");
					ids.phoneName2 = jb.getString("PhoneName2");
					ids.phoneNumber2 = jb.getString("PhoneNumber2");
					ids.phoneName3 = jb.getString("PhoneName3");
					ids.phoneNumber3 = jb.getString("PhoneNumber3");
					idsList.add(ids);
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return idsList;
	}

	/**
	 * Returns null, not an empty list, when the reply starts with an EXCEPTION object, so callers
	 * must check for null. jsonStr must be non-null, because startsWith runs before the emptiness
	 * check. DATETIME is read as a long.
	 */
	public static ArrayList<FaultInfo> parseFaultInfoList(String jsonStr) {

		ArrayList<FaultInfo> faults = null;
		if (jsonStr.startsWith("[{\"EXCEPTION\"")) {

		} else {
			faults = new ArrayList<FaultInfo>();
			if (!isEmptyString(jsonStr)) {
				try {
					JSONArray source = new JSONArray(jsonStr);
					for (int i = 0; i < source.length(); i++) {
						JSONObject jb = source.getJSONObject(i);
						FaultInfo fault = new FaultInfo();
						fault.id = jb.getInt("ID");
						fault.idc = jb.getString("IDC");
						fault.timestamp = jb.getLong("DATETIME");
						fault.code = jb.getString("CODE");
						fault.describe = jb.getString("DESC");
						fault.levelName = jb.getString("LevelName");
						faults.add(fault);
					}
				} catch (JSONException e) {
					e.toString();
				}
			}
		}

		return faults;
	}

	/**
	 * Strips the outer brackets and every double quote, then splits on commas: "[\"a\",\"b\"]"
	 * gives {"a","b"}. Spaces after commas are kept, and a comma inside a quoted value also
	 * splits. "[]" gives one empty string, and input without brackets gives null.
	 */
	public static String[] splitJsonArray(String jsonArrayStr) {
		String[] arr = null;
		if (!isEmptyString(jsonArrayStr) && jsonArrayStr.startsWith("[")
				&& jsonArrayStr.endsWith("]")) {
			String result = jsonArrayStr.substring(1,
					jsonArrayStr.length() - 1);
			result = result.replace("\"", "");
			arr = result.split(",");
		}
		return arr;
	}

	/**
	 * Fills a SoftRegisterInfo; nothing beyond the defaults is set unless result is "1". The user
	 * fields come from "value", then one UserInfo and one RegisterInfo are built for each
	 * "product" entry. Each product also resyncs its own app menu and stores its VIN and engine
	 * number. A missing required key stops parsing there: earlier products stay in the lists and
	 * later ones are absent.
	 */
	public static SoftRegisterInfo parseSoftRegisterInfo(Context context,
			String jsonStr) {
		SoftRegisterInfo dev = new SoftRegisterInfo();
		if (!isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				String result = jsobj.getString("result");
				if ("1".equals(result)) {
					dev.currentTime = jsobj.getString("currTime");
					JSONObject value = jsobj.getJSONObject("value");

					dev.UserID = value.getString("UserID");
					dev.UserName = value.getString("UserName");
					dev.MobilePhone = value.getString("MobilePhone");
					dev.UserAccount = value.getString("UserAccount");
					dev.Province = value.getString("Province");
					dev.City = value.getString("City");
					dev.Sex = value.getString("Sex");
					dev.IDSID = value.getString("IDSID");
					dev.IdsName = value.getString("IdsName");
					// optInt and optString give 0 or "" when a key is missing, while getString and
					// getLong throw and end the parse.
					dev.isBoundIDS = value.optInt("isBoundIDS");
					dev.SeviceName = value.getString("SeviceName");
					dev.SeviceTel = value.getString("SeviceTel");
					dev.customerFlag = value.getString("customerFlag");
					dev.platformFlag = value.getString("platformFlag");
					dev.invitedCode = value.getString("invitedCode");
					dev.modifiedTime = value.getLong("ModifyTime");
					dev.rescuetele = value.getString("rescuetele");
					dev.serviceTel4s = value.getString("_4sServiceTel");
					dev.companyName = value.getString("companyName");
					dev.callcenterPhone = value.getString("callcenterPhone");
					dev.callCenterName = value.getString("callcenterName");
					dev.imgUrl = value.getString("imgUrl");
					dev.ServiceTelephone = value.getString("ServiceTelephone");
					dev.quickTelePhone = value.optString("quickTelePhone");
					dev.mallUrl = value.optString("mallUrl");
					dev.inviteCode = value.optString("inviteCode");
					dev.userIntegral = value.optString("userIntegral");
					dev.shareUrl = value.optString("shareUrl");
					dev.IDNumber = value.optString("IDNumber");

					// getJSONArray throws when "product" is absent. A present but empty array goes
					// to the else branch, which syncs the menu keyed by UserID with no UserInfo.
					JSONArray array = value.getJSONArray("product");
					if (array != null && array.length() > 0) {
						// Both lists are created only when products exist; otherwise they keep
						// their bean defaults.
						dev.userInfos = new ArrayList<UserInfo>();
						dev.registerInfos = new ArrayList<RegisterInfo>();
						for (int i = 0; i < array.length(); i++) {
							UserInfo userInfo = new UserInfo();
							JSONObject info = array.getJSONObject(i);
							userInfo.ID = info.getString("ProductId");
							userInfo.name = dev.UserName;
							userInfo.gender = dev.Sex;
							userInfo.large_customers = dev.customerFlag;
							// login_time is the device's current time in yyyy/MM/dd HH:mm form,
							// not a server value.
							userInfo.login_time = currentDateMinute();
							userInfo.account = info.getString("SN");
							userInfo.password = info.getString("snPwd");
							userInfo.idc = info.getString("IDC");
							userInfo.carType = info.getString("CarTypeCode");
							userInfo.carModel = info.getString("CarModelCode");
							userInfo.serialNum = info.getString("SerialNumber");
							userInfo.mac = info.getString("MacAddress");
							userInfo.devModeName = info.getString("ProductName");
							userInfo.devModeFlag = info.getString("ProductCode");
							userInfo.carNum = info.getString("PlateNumber");
							userInfo.wxzID = dev.IDSID;
							userInfo.wxzName = dev.IdsName;
							userInfo.conPhone = dev.SeviceTel;
							userInfo.mt_name = dev.SeviceName;
							userInfo.regTime = info.getLong("RegTime");
							userInfo.modifiedTime = info.getLong("ModifyTime");
							userInfo.callbackData = info.getString("ERPdata");
							userInfo.lastMaintainTime = info
									.getString("LastServiceTime");
							userInfo.lastMaintainMileage = info
									.getString("lastMileage");
							userInfo.lastInsureTime = info
									.getString("InsureDate");
							userInfo.orderTime = info.getString("OrderTime");
							userInfo.isNewCar = info.getInt("isNewCar");
							int isSoundCard = info.getInt("isSoundCard");
							if (isSoundCard == 1) {

							}

							userInfo.isAudio = 0;
							userInfo.isTTS = info.getInt("isTTS");
							userInfo.isGps = info.getInt("isGps");
							userInfo.supportcc = String.valueOf(info
									.getInt("isClearCode"));
							userInfo.supportv = "0";
							userInfo.devModeCode = info
									.getString("ProductModel");

							// 远控相关
							userInfo.isStateWarning = info
									.getInt("isStateWarning");
							userInfo.isRemoteFindCar = info
									.getInt("isRemoteFindCar");
							userInfo.isRomoteStartCar = info
									.getInt("isRomoteStartCar");
							userInfo.isCarStateRead = info
									.getInt("isCarStateRead");
							userInfo.SimNum = info.getString("SimNum");
							userInfo.CarSerialUrl = info
									.getString("CarSerialUrl");
							userInfo.ctrlPwd = info.getString("ctrlPwd");
							userInfo.ctrlKeyPwd = info.optString("ctrlKeyPwd");
							userInfo.remoteControlConfig = info
									.getString("remoteControlConfig");
							userInfo.remoteButtonControlConfig = info
									.getString("remoteButtonControlConfig");
							// App配置
							userInfo.appMenuConfig = info
									.optString("appMenuConfig");

							userInfo.carEngineCode = info
									.optString("carEngineCode");
							userInfo.carEngineID = info
									.optString("carEngineID");
							userInfo.carEngineName = info
									.optString("carEngineName");
							userInfo.carClass = info.optInt("carClass");

							userInfo.NextEffectInsuranceDays = info
									.optString("NextEffectInsuranceDays");
							userInfo.NextEffectAnnualSurveyDays = info
									.optString("NextEffectAnnualSurveyDays");
							userInfo.AnnualSurvey = info
									.optString("AnnualSurvey");

							userInfo.CarSerialName = info
									.optString("CarSerialName");
							userInfo.CarSerialID = info.optString("CarSerialID");
							userInfo.CarsModelID = info.optString("CarsModelID");
							userInfo.CarModelName = info
									.optString("CarModelName");
							userInfo.VIN = info.optString("VIN");
							userInfo.engineNo = info.optString("engineNo");
							// Runs once per product, keyed by the product IDC, and sets
							// userInfo.form. Its database writes happen during parsing, so if a
							// later product fails to parse, the menus of earlier products are
							// already stored.
							syncAppMenu(userInfo.appMenuConfig, userInfo.idc,
									userInfo);
							dev.userInfos.add(userInfo);

							// update Car registration info
							RegisterInfo regInfo = new RegisterInfo();
							// Car type and model here come from the CarSerial and CarsModel keys
							// through getString, so these keys are required here even though the
							// same keys were read with optString for userInfo.
							regInfo.phone = dev.MobilePhone;
							regInfo.sn = info.getString("SN");
							regInfo.pwd = info.getString("snPwd");
							regInfo.carType = info.getString("CarSerialName");
							regInfo.carTypeID = info.getString("CarSerialID");
							regInfo.carModel = info.getString("CarModelName");
							regInfo.carModelID = info.getString("CarsModelID");
							regInfo.idc = info.getString("IDC");
							regInfo.province = dev.Province;
							regInfo.city = dev.City;
							regInfo.carNum = info.getString("PlateNumber");
							regInfo.LatestMT = info
									.getString("LastServiceTime");
							dev.registerInfos.add(regInfo);
							// Stores "VIN,engineNo" in the default SharedPreferences under the
							// product's SN. commit writes synchronously, and nothing is stored
							// when the SN is empty.
							SharedPreferences.Editor editor = PreferenceManager
									.getDefaultSharedPreferences(
											JalraRioApp.getInstance()).edit();
							if (!isEmptyString(userInfo.account)) {
								editor.putString(userInfo.account,
										info.getString("VIN") + ","
												+ info.getString("engineNo"));
								editor.commit();
							}
						}
					} else {
						// getString makes appMenuConfig required on the user object when there are
						// no products.
						syncAppMenu(value.getString("appMenuConfig"),
								dev.UserID, null);
					}

				}

			} catch (JSONException e) {
				e.toString();
			}
		}
		return dev;
	}

	/**
	 * Rebuilds a user's child menu rows from a menu JSON. The rows are deleted first, even when
	 * the JSON is empty, so an empty config leaves the user with no child items. With result "1",
	 * one AppChildConfig is built per form, and it is marked shown when its name matches an
	 * existing shortcut. Shortcuts whose number no longer appears among the forms are dropped, and
	 * the children are saved with DataSupport.saveAll. Malformed JSON makes Gson throw
	 * JsonSyntaxException, which the JSONException catch in parseSoftRegisterInfo does not take.
	 */
	private static void syncAppMenu(String appMenuJson, String userIdc,
			UserInfo userInfo) {
		ChildConfigDao childDao = new ChildConfigDao();
		childDao.deleteByUserId(userIdc);
		if (!isEmptyString(appMenuJson)) {
			Gson gson = new Gson();
			AppMenuConfig appMenuConfig = gson.fromJson(appMenuJson,
					AppMenuConfig.class);
			String result = appMenuConfig.getResult();
			if ("1".equals(result)) {
				List<ServiceType> serviceTypes = appMenuConfig
						.getServiceType();
				List<AppChildConfig> childs = new ArrayList<AppChildConfig>();
				ShortCutConfigDao shortDao = new ShortCutConfigDao();
				List<AppShortCutConfig> shortCuts = shortDao
						.queryByUserId(userIdc);
				
				for (ServiceType type : serviceTypes) {
					List<AppForm> forms = type.getAppForm();
					for (AppForm form : forms) {
						AppChildConfig child = new AppChildConfig();
						child.setName(form.getFormName());
						child.setUserId(userIdc);
						child.setpId(form.getFormType());
						child.setNum(form.getFormNumber());
						// form 26 is added to the shortcuts by default
						if(String.valueOf(26).equals(child.getNum()))
						{
							// The child numbered 26 is marked shown here only while no shortcut
							// numbered 26 exists yet.
							if(!containsShortCutNum(shortCuts, String.valueOf(26)))
							{
								child.setShow(1);
								AppShortCutConfig shortcut = new AppShortCutConfig();
								shortDao.copyFromChild(shortcut, child);
							}
						}
						
						// Matching is by name, not number, so a renamed form loses its shown state
						// even if its number stays the same.
						for (AppShortCutConfig shortCut : shortCuts) {
							if (child.getName().equals(shortCut.getName())) {
								child.setShow(1);
								break;
							}
						}
						
						childs.add(child);
					}
				}
				// Shortcuts are queried again, all of them are deleted, and only those whose
				// number is still among the new children are saved back. Example: shortcuts
				// numbered 2 and 9, with new forms 2, 4 and 26, leave only shortcut 2.
				List<AppShortCutConfig> afterSyncShortCuts = shortDao
						.queryByUserId(userIdc);
				shortDao.deleteByUserId(userIdc);
				// Iterates over a copy, because removing from afterSyncShortCuts while looping
				// over it would throw ConcurrentModificationException.
				List<AppShortCutConfig> tempSync = new ArrayList<AppShortCutConfig>();
				tempSync.addAll(afterSyncShortCuts);
				for (AppShortCutConfig shortCut : tempSync) {
					if (!containsChildNum(childs, shortCut.getNum())) {
						afterSyncShortCuts.remove(shortCut);
					}
				}
				shortDao.saveAll(afterSyncShortCuts);

				// Collects form numbers "2" and "4" in child order, and only when a UserInfo was
				// passed. With forms 4, 7 and 2, the stored form becomes ["4","2"].
				List<String> shortCutFormNumbers = new ArrayList<String>();
				for (AppChildConfig child : childs) {
					if (userInfo != null) {
						if (String.valueOf(2)
								.equals(child.getNum())
								|| String
										.valueOf(4)
										.equals(child.getNum())) {
							shortCutFormNumbers.add(child.getNum());
						}
					}
				}
				if (userInfo != null) {
					userInfo.form = gson.toJson(shortCutFormNumbers);
				}
				// Children are saved only on result "1"; any other result leaves the user with
				// only the deletion made at the start.
				DataSupport.saveAll(childs);
			}
		}
	}
	
	/**
	 * Linear search by number. num must be non-null because equals is called on it, while entries
	 * with a null number simply don't match.
	 */
	public static boolean containsShortCutNum(List<AppShortCutConfig> list,String num)
	{
		boolean flag = false;
		for (AppShortCutConfig shortCut : list) {
			if (num.equals(shortCut.getNum())) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Parses nothing; it only tests whether any child in list has number num, by delegating to
	 * containsChildNum.
	 */
	public static boolean parseRemoteButtons(List<AppChildConfig> list, String num) {
		return containsChildNum(list, num);
	}

	/**
	 * Linear search by number, with the same null rule as containsShortCutNum.
	 */
	public static boolean containsChildNum(List<AppChildConfig> list,String num)
	{
		boolean flag = false;
		for (AppChildConfig child : list) {
			if (num.equals(child.getNum())) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Reconciles the stored child rows with a new menu by form number instead of rebuilding them.
	 * Rows whose number is gone are dropped, new numbers are added, and rows kept by number keep
	 * their stored name and pId. All rows for the user are deleted and written back as fresh
	 * objects. Empty JSON deletes every child row, and a result other than "1" also leaves them
	 * deleted.
	 */
	private static void syncChildMenu(String appMenuJson, String userIdc,
			UserInfo userInfo) {
		ChildConfigDao childDao = new ChildConfigDao();
		if (!isEmptyString(appMenuJson)) {
			List<AppChildConfig> oldChilds = childDao.queryByUserId(userIdc);
			childDao.deleteByUserId(userIdc);

			List<AppChildConfig> appChilds = new ArrayList<AppChildConfig>();
			// appChilds starts as the old rows, so diffChildConfigs can edit it in place while
			// oldChilds stays unchanged for comparison.
			appChilds.addAll(oldChilds);

			Gson gson = new Gson();
			AppMenuConfig appMenuConfig = gson.fromJson(appMenuJson,
					AppMenuConfig.class);
			String result = appMenuConfig.getResult();
			if ("1".equals(result)) {
				List<ServiceType> serviceTypes = appMenuConfig
						.getServiceType();
				List<AppChildConfig> newChilds = new ArrayList<AppChildConfig>();
				for (ServiceType type : serviceTypes) {
					List<AppForm> forms = type.getAppForm();
					for (AppForm form : forms) {
						AppChildConfig child = new AppChildConfig();
						child.setName(form.getFormName());
						child.setUserId(userIdc);
						child.setpId(form.getFormType());
						child.setNum(form.getFormNumber());

						newChilds.add(child);
					}
				}

				diffChildConfigs(oldChilds, newChilds, appChilds);
				// The fresh copies carry only name, num, pId and userId, so other stored fields
				// such as the shown flag or unread count are not carried over on rewrite.
				List<AppChildConfig> copyChilds = new ArrayList<AppChildConfig>();
				List<String> shortCutFormNumbers = new ArrayList<String>();
				for (AppChildConfig appChild : appChilds) {
					AppChildConfig copyChild = new AppChildConfig();
					copyChild.setName(appChild.getName());
					copyChild.setNum(appChild.getNum());
					copyChild.setpId(appChild.getpId());
					copyChild.setUserId(appChild.getUserId());
					copyChilds.add(copyChild);
					if (userInfo != null) {
						if (String.valueOf(2)
								.equals(appChild.getNum())
								|| String
										.valueOf(4)
										.equals(appChild.getNum())) {
							shortCutFormNumbers.add(appChild.getNum());
						}
					}
				}
				if (userInfo != null) {
					userInfo.form = gson.toJson(shortCutFormNumbers);
				}
				DataSupport.saveAll(copyChilds);
			}
		} else {
			childDao.deleteByUserId(userIdc);
		}

	}

	/**
	 * Two-level version of the menu sync. A service type with an empty name turns each of its
	 * forms into a top-level parent. A named type becomes one parent numbered by its service type
	 * number, with its forms as children whose pId is that number. Both levels are diffed by
	 * number against the stored rows and rewritten as fresh copies. Unread counts are then
	 * recomputed, because the copies do not carry them.
	 */
	private static void syncParentAndChildMenu(String appMenuJson,
			String userIdc, UserInfo userInfo) {
		ParentConfigDao parentDao = new ParentConfigDao();
		ChildConfigDao childDao = new ChildConfigDao();
		if (!isEmptyString(appMenuJson)) {
			List<AppParentConfig> appParents = parentDao.queryByUserId(userIdc);
			List<AppChildConfig> appChilds = childDao.queryByUserId(userIdc);
			parentDao.deleteByUserId(userIdc);
			childDao.deleteByUserId(userIdc);

			List<AppParentConfig> syncParents = new ArrayList<AppParentConfig>();
			List<AppChildConfig> syncChilds = new ArrayList<AppChildConfig>();

			syncParents.addAll(appParents);
			syncChilds.addAll(appChilds);

			Gson gson = new Gson();
			AppMenuConfig appMenuConfig = gson.fromJson(appMenuJson,
					AppMenuConfig.class);
			String result = appMenuConfig.getResult();
			if ("1".equals(result)) {
				List<ServiceType> serviceTypes = appMenuConfig
						.getServiceType();
				List<AppParentConfig> newParents = new ArrayList<AppParentConfig>();
				List<AppChildConfig> newChilds = new ArrayList<AppChildConfig>();
				for (ServiceType type : serviceTypes) {
					List<AppForm> forms = type.getAppForm();
					// Example: an unnamed type with forms 22 and 23 gives parents 22 and 23 and no
					// children. A named type with number 5 and forms 22 and 23 gives parent 5 and
					// children 22 and 23 with pId 5.
					if (isEmptyString(type.getServiceTypeName())) {
						for (AppForm form : forms) {
							AppParentConfig parent = new AppParentConfig();
							parent.setName(form.getFormName());
							parent.setUserId(userIdc);
							parent.setNum(form.getFormNumber());
							newParents.add(parent);
						}
					} else {
						AppParentConfig parent = new AppParentConfig();
						parent.setName(type.getServiceTypeName());
						parent.setUserId(userIdc);
						parent.setNum(type.getServiceTypeNumber());
						newParents.add(parent);
						for (AppForm form : forms) {
							AppChildConfig child = new AppChildConfig();
							child.setName(form.getFormName());
							child.setUserId(userIdc);
							child.setpId(type.getServiceTypeNumber());
							child.setNum(form.getFormNumber());
							newChilds.add(child);
						}
					}
				}

				diffParentConfigs(appParents, newParents, syncParents);
				diffChildConfigs(appChilds, newChilds, syncChilds);

				List<AppParentConfig> copyParents = new ArrayList<AppParentConfig>();
				// One list collects "2" and "4" from the parents first and then from the children,
				// so a number present at both levels appears twice.
				List<String> shortCutFormNumbers = new ArrayList<String>();
				for (AppParentConfig appParent : syncParents) {
					AppParentConfig copyParent = new AppParentConfig();
					copyParent.setName(appParent.getName());
					copyParent.setNum(appParent.getNum());
					copyParent.setUserId(appParent.getUserId());
					copyParents.add(copyParent);
					if (userInfo != null) {
						if (String.valueOf(2)
								.equals(appParent.getNum())
								|| String
										.valueOf(4)
										.equals(appParent.getNum())) {
							shortCutFormNumbers.add(appParent.getNum());
						}
					}
				}
				// Parents are saved here and children further down. Both must be stored before
				// updateUnreadCounts runs, because it reads them back from the database.
				DataSupport.saveAll(copyParents);

				List<AppChildConfig> copyChilds = new ArrayList<AppChildConfig>();
				for (AppChildConfig appChild : syncChilds) {
					AppChildConfig copyChild = new AppChildConfig();
					copyChild.setName(appChild.getName());
					copyChild.setNum(appChild.getNum());
					copyChild.setpId(appChild.getpId());
					copyChild.setUserId(appChild.getUserId());
					copyChilds.add(copyChild);
					if (userInfo != null) {
						if (String.valueOf(2)
								.equals(appChild.getNum())
								|| String
										.valueOf(4)
										.equals(appChild.getNum())) {
							shortCutFormNumbers.add(appChild.getNum());
						}
					}
				}
				if (userInfo != null) {
					userInfo.form = gson.toJson(shortCutFormNumbers);
				}
				DataSupport.saveAll(copyChilds);

				updateUnreadCounts(userIdc);
			}
		} else {
			parentDao.deleteByUserId(userIdc);
			childDao.deleteByUserId(userIdc);
		}
	}

	/**
	 * Counts the user's unread manager and refund messages (isRead 0) and writes those counts to
	 * the menu entries numbered 22 and 23. When the user has no parent rows, it does nothing and
	 * does not query the messages.
	 */
	public static void updateUnreadCounts(String userIdc) {
		ParentConfigDao parentDao = new ParentConfigDao();
		ChildConfigDao childDao = new ChildConfigDao();
		List<AppParentConfig> parents = parentDao.queryByUserId(userIdc);
		if(!parents.isEmpty()){
			List<ManagerMessage> managerMessages = new ManagerMessageDao().findByIdc(userIdc);
			int unreadManagerCount = 0;
			if(!managerMessages.isEmpty()){
				for (ManagerMessage managerMessage : managerMessages) {
					if(managerMessage.getIsRead() == 0){
						++unreadManagerCount;
					}
				}
			}
			List<RefundMessage> refundMessages = new RefundMessageDao().findRefundMessages(userIdc);
			int unreadRefundCount = 0;
			if(!refundMessages.isEmpty()){
				for (RefundMessage refundMessage : refundMessages) {
					if(refundMessage.getIsRead() == 0){
						++unreadRefundCount;
					}
				}
			}
			
			// For a parent with children, a child numbered 22 or 23 gets the matching count, and
			// the parent is given the same count. A parent with both children ends with the count
			// of whichever comes later in query order. Example: 3 unread manager and 1 unread
			// refund messages, with children 22 then 23, leave the parent at 1.
			for (int i = 0, length = parents.size(); i < length; ++i) {
				List<AppChildConfig> childs = childDao.queryByUserIdAndPid(parents.get(i).getUserId(),parents.get(i).getNum());
				if(!childs.isEmpty()){
					for (AppChildConfig child : childs) {
						if(String.valueOf(22).equals(child.getNum())){
							parents.get(i).setNotReadCount(unreadManagerCount);
							parentDao.updateNotReadCount(parents.get(i));
							child.setNotReadCount(unreadManagerCount);
							childDao.updateNotReadCount(child);
						}
						if(String.valueOf(23).equals(child.getNum())){
							parents.get(i).setNotReadCount(unreadRefundCount);
							parentDao.updateNotReadCount(parents.get(i));
							child.setNotReadCount(unreadRefundCount);
							childDao.updateNotReadCount(child);
						}
					}
				} else {
					// A parent without children may itself be item 22 or 23, as
					// syncParentAndChildMenu creates for unnamed service types.
					if(String.valueOf(22).equals(parents.get(i).getNum())){
						parents.get(i).setNotReadCount(unreadManagerCount);
						parentDao.updateNotReadCount(parents.get(i));
					}
					if(String.valueOf(23).equals(parents.get(i).getNum())){
						parents.get(i).setNotReadCount(unreadRefundCount);
						parentDao.updateNotReadCount(parents.get(i));
					}
				}
			}
		}
	}

	/**
	 * Edits syncChilds, which callers start as a copy of oldChilds. It removes each old entry
	 * whose num is absent from newChilds, then appends each new entry whose num is absent from
	 * oldChilds. Example: old nums 1, 2, 3 and new nums 2, 3, 4 leave 2 and 3 as the old objects
	 * plus 4 from the new list. The work grows with old × new, and old entries need non-null nums.
	 */
	private static void diffChildConfigs(List<AppChildConfig> oldChilds,
			List<AppChildConfig> newChilds, List<AppChildConfig> syncChilds) {
		int oldSize = oldChilds.size();
		int newSize = newChilds.size();
		for (int i = 0; i < oldSize; i++) {
			boolean flag = false;
			for (int j = 0; j < newSize; j++) {
				if (oldChilds.get(i).getNum()
						.equals(newChilds.get(j).getNum())) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				// remove(Object) uses equals; with the callers here, the entry is the same
				// instance that was copied into syncChilds.
				syncChilds.remove(oldChilds.get(i));
			}
		}

		for (int i = 0; i < newSize; i++) {
			boolean flag = false;
			for (int j = 0; j < oldSize; j++) {
				if (oldChilds.get(j).getNum()
						.equals(newChilds.get(i).getNum())) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				syncChilds.add(newChilds.get(i));
			}
		}
	}

	/**
	 * Same two-pass reconciliation as diffChildConfigs, keyed by parent number.
	 */
	private static void diffParentConfigs(List<AppParentConfig> oldParents,
			List<AppParentConfig> newParents, List<AppParentConfig> syncParents) {
		int oldSize = oldParents.size();
		int newSize = newParents.size();
		for (int i = 0; i < oldSize; i++) {
			boolean flag = false;
			for (int j = 0; j < newSize; j++) {
				if (oldParents.get(i).getNum()
						.equals(newParents.get(j).getNum())) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				syncParents.remove(oldParents.get(i));
			}
		}

		for (int i = 0; i < newSize; i++) {
			boolean flag = false;
			for (int j = 0; j < oldSize; j++) {
				if (oldParents.get(j).getNum()
						.equals(newParents.get(i).getNum())) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				syncParents.add(newParents.get(i));
			}
		}
	}

	// merges two menu configs by service type number and form number
	private static String mergeMenuConfigs(String appMenuJson, String oldMenuJson) {

		// The config read from appMenuJson, held in oldMenuConfig, is the starting list. The
		// config read from oldMenuJson, held in newMenuConfig, decides what stays, matched by
		// number. Its service types missing from the start are appended, and start types it lacks
		// are removed. Inside a shared type, its extra forms are added and the start's unmatched
		// forms are dropped. When oldMenuJson is empty, the result is a config with result "1" and
		// no service types.
		List<ServiceType> syncServiceTypes = new ArrayList<ServiceType>();
		Gson gson = new Gson();
		if (!isEmptyString(oldMenuJson)) {
			AppMenuConfig oldMenuConfig = gson.fromJson(appMenuJson,
					AppMenuConfig.class);
			AppMenuConfig newMenuConfig = gson.fromJson(oldMenuJson,
					AppMenuConfig.class);
			String oldResult = oldMenuConfig.getResult();
			String newResult = newMenuConfig.getResult();
			if ("1".equals(oldResult) && "1".equals(newResult)) {
				List<ServiceType> oldServiceTypes = oldMenuConfig
						.getServiceType();
				// syncServiceTypes holds the same ServiceType objects as oldServiceTypes, so the
				// form edits below change those objects' own form lists.
				syncServiceTypes.addAll(oldServiceTypes);

				List<ServiceType> newServiceTypes = newMenuConfig
						.getServiceType();

				int oldTypeSize = oldServiceTypes.size();
				int newTypeSize = newServiceTypes.size();

				for (int i = 0; i < newTypeSize; i++) {
					boolean flag = false;
					for (int j = 0; j < oldTypeSize; j++) {
						if (newServiceTypes.get(i).getServiceTypeNumber()
								.equals(oldServiceTypes.get(j)
										.getServiceTypeNumber())) {
							flag = true;
							List<AppForm> newForms = newServiceTypes.get(i)
									.getAppForm();
							List<AppForm> oldForms = oldServiceTypes.get(j)
									.getAppForm();
							int fSize1 = newForms.size();
							int fSize2 = oldForms.size();
							for (int k = 0; k < fSize2; k++) {
								boolean flag2 = false;
								for (int s = 0; s < fSize1; s++) {
									if (newForms.get(s).getFormNumber()
											.equals(oldForms.get(k)
													.getFormNumber())) {
										flag2 = true;
										break;
									}
								}
								if (!flag2) {
									int ttSize = syncServiceTypes.size();
									int ffIndex = -1;
									for (int p = 0; p < ttSize; p++) {
										if (syncServiceTypes
												.get(p)
												.getServiceTypeNumber()
												.equals(oldServiceTypes.get(j)
														.getServiceTypeNumber())) {
											ffIndex = p;
											break;
										}
									}
									if (ffIndex != -1) {
										List<AppForm> forms = syncServiceTypes
												.get(ffIndex).getAppForm();
										if (forms.contains(oldForms.get(k))) {
											forms.remove(oldForms.get(k));
										}
									}

								}
							}

							for (int k = 0; k < fSize1; k++) {
								boolean flag2 = false;
								for (int s = 0; s < fSize2; s++) {
									if (newForms.get(k).getFormNumber()
											.equals(oldForms.get(s)
													.getFormNumber())) {
										flag2 = true;
										break;
									}
								}
								if (!flag2) {
									int ttSize = syncServiceTypes.size();
									int ffIndex = -1;
									for (int p = 0; p < ttSize; p++) {
										if (syncServiceTypes
												.get(p)
												.getServiceTypeNumber()
												.equals(oldServiceTypes.get(j)
														.getServiceTypeNumber())) {
											ffIndex = p;
											break;
										}
									}
									if (ffIndex != -1) {
										List<AppForm> forms = syncServiceTypes
												.get(ffIndex).getAppForm();
										forms.add(newForms.get(k));
									}

								}
							}

							break;
						}
					}
					// A type number found only in the second config is appended with all its
					// forms.
					if (!flag) {
						syncServiceTypes.add(newServiceTypes.get(i));
					}
				}

				for (int i = 0; i < oldTypeSize; i++) {
					boolean flag = false;
					for (int j = 0; j < newTypeSize; j++) {
						if (newServiceTypes.get(j).getServiceTypeNumber()
								.equals(oldServiceTypes.get(i)
										.getServiceTypeNumber())) {
							flag = true;
							break;
						}
					}
					if (!flag) {
						// Removal uses equals on ServiceType; the objects removed are the
						// instances that were added from oldServiceTypes.
						syncServiceTypes.remove(oldServiceTypes.get(i));
					}
				}

			}

		}
		// The output is always serialized with result "1", whatever results the inputs carried.
		AppMenuConfig menuConfig = new AppMenuConfig();
		menuConfig.setResult("1");
		menuConfig.setServiceType(syncServiceTypes);

		return gson.toJson(menuConfig);
	}

	/**
	 * Like splitJsonArray without the split: "[\"a\",\"b\"]" gives "a,b". Input that is empty or
	 * lacks the brackets gives null.
	 */
	public static String stripJsonArrayQuotes(String jsonArrayStr) {
		String json = null;
		if (!isEmptyString(jsonArrayStr) && jsonArrayStr.startsWith("[")
				&& jsonArrayStr.endsWith("]")) {
			json = jsonArrayStr.substring(1, jsonArrayStr.length() - 1);
			json = json.replace("\"", "").replace("\"", "");
		}
		return json;
	}

	/**
	 * Three outcomes: null for empty input or any JSON error, "" for a result other than "1", and
	 * otherwise the updateUrl of the first "value" entry. A reply without "message" throws at
	 * getString and also yields null.
	 */
	public static String parseUpdateUrl(String jsonStr) {
		String url = null;
		if (!isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				String result = jsobj.getString("result");
				String message = jsobj.getString("message");
				if (result.equals("1")) {
					// 返回准确更新 URL
					JSONArray jb = jsobj.getJSONArray("value");
					url = jb.getJSONObject(0).getString("updateUrl");
				} else {
					url = "";
				}
			} catch (JSONException e) {

			}
		}

		return url;
	}

	/**
	 * Removes one pair of surrounding double quotes, so "\"abc\"" gives "abc". Text without both
	 * quotes is returned as is, and empty or "null" text gives null.
	 */
	public static String unquoteJsonString(String jsonStr) {
		if (!isEmptyString(jsonStr)) {
			if (jsonStr.startsWith("\"") && jsonStr.endsWith("\"")) {
				return jsonStr.substring(1, jsonStr.length() - 1);
			}
		} else {
			return null;
		}

		return jsonStr;
	}

	/**
	 * Returns null for empty input. The text is rewritten before parsing: each ':' becomes "\":\""
	 * and square brackets become braces, so ["City:A","week:B"] turns into
	 * {"City":"A","week":"B"}. A ':' inside a value would therefore be split too.
	 */
	public static WeatherInfo parseWeatherInfo(String jStr) {
		WeatherInfo wi = null;

		if (!isEmptyString(jStr)) {
			try {
				wi = new WeatherInfo();
				jStr = jStr.replace(":", "\":\"");
				jStr = jStr.replace("[", "{");
				jStr = jStr.replace("]", "}");
				JSONObject jobj = new JSONObject(jStr);
				wi.City = jobj.getString("City");
				wi.date_y = jobj.getString("date_y");
				wi.week = jobj.getString("week");
				// temp, WD, WS and SD are optional as a group: the first missing one skips the
				// rest, and parsing goes on.
				try {
					wi.temp = jobj.getString("temp");
					wi.WD = jobj.getString("WD");
					wi.WS = jobj.getString("WS");
					wi.SD = jobj.getString("SD");
				} catch (JSONException e) {
					Log.d("parseWeatherInfo", e.getMessage());
				}

				// Every field from here on is required. A missing one returns the bean with only
				// the earlier fields set, not null.
				wi.img1 = jobj.getString("img1");
				wi.img2 = jobj.getString("img2");
				wi.img3 = jobj.getString("img3");
				wi.img4 = jobj.getString("img4");
				wi.img5 = jobj.getString("img5");
				wi.img6 = jobj.getString("img6");
				wi.img7 = jobj.getString("img7");
				wi.img8 = jobj.getString("img8");
				wi.img9 = jobj.getString("img9");
				wi.img10 = jobj.getString("img10");
				wi.img11 = jobj.getString("img11");
				wi.img12 = jobj.getString("img12");
				wi.img_single = jobj.getString("img_single");
				wi.img_title1 = jobj.getString("img_title1");
				wi.img_title2 = jobj.getString("img_title2");
				wi.img_title3 = jobj.getString("img_title3");
				wi.img_title4 = jobj.getString("img_title4");
				wi.img_title5 = jobj.getString("img_title5");
				wi.img_title6 = jobj.getString("img_title6");
				wi.img_title7 = jobj.getString("img_title7");
				wi.img_title8 = jobj.getString("img_title8");
				wi.img_title9 = jobj.getString("img_title9");
				wi.img_title10 = jobj.getString("img_title10");
				wi.img_title11 = jobj.getString("img_title11");
				wi.img_title12 = jobj.getString("img_title12");
				wi.img_title_single = jobj.getString("img_title_single");
				wi.temp1 = jobj.getString("temp1");
				wi.temp2 = jobj.getString("temp2");
				wi.temp3 = jobj.getString("temp3");
				wi.temp4 = jobj.getString("temp4");
				wi.temp5 = jobj.getString("temp5");
				wi.temp6 = jobj.getString("temp6");
				wi.weather1 = jobj.getString("weather1");
				wi.weather2 = jobj.getString("weather2");
				wi.weather3 = jobj.getString("weather3");
				wi.weather4 = jobj.getString("weather4");
				wi.weather5 = jobj.getString("weather5");
				wi.weather6 = jobj.getString("weather6");
				wi.wind1 = jobj.getString("wind1");
				wi.wind2 = jobj.getString("wind2");
				wi.wind3 = jobj.getString("wind3");
				wi.wind4 = jobj.getString("wind4");
				wi.wind5 = jobj.getString("wind5");
				wi.wind6 = jobj.getString("wind6");

				wi.index_uv = jobj.getString("index_uv");
				wi.index_xc = jobj.getString("index_xc");
				wi.index_tr = jobj.getString("index_tr");
				wi.index_co = jobj.getString("index_co");
				wi.index_jt = jobj.getString("index_jt");
				wi.index_lk = jobj.getString("index_lk");
				wi.index_yd = jobj.getString("index_yd");
				wi.index_cy = jobj.getString("index_cy");
				wi.index_gj = jobj.getString("index_gj");
				wi.index_cl = jobj.getString("index_cl");

				// The rewrite above rules out ':' inside values; ServerDate has each '-' turned
				// into ':' after parsing.
				wi.ServerDate = jobj.getString("ServerDate").replace("-", ":");

			} catch (JSONException e) {
				Log.d("parseWeatherInfo", e.getMessage());
			}
		}

		return wi;
	}

	/**
	 * Reads only the first "value" entry, and only when result is "1". currTime is required and
	 * read first, so a reply without it sets nothing.
	 */
	public static AQIInfo parseAqiInfo(String aqiStr) {
		AQIInfo ai = new AQIInfo();
		if (!isEmptyString(aqiStr)) {
			try {
				JSONObject jobj = new JSONObject(aqiStr);
				ai.currTime = jobj.getLong("currTime");
				ai.result = jobj.getString("result");
				ai.message = jobj.getString("message");
				if (ai.result != null && ai.result.equals("1")) {
					JSONArray jb = jobj.getJSONArray("value");

					JSONObject jb1 = jb.getJSONObject(0);
					ai.China_AQI_Val = jb1.getString("China_AQI_Val");
					ai.China_AQI_Text = jb1.getString("China_AQI_Text");
					ai.USA_AQI_Val = jb1.getString("USA_AQI_Val");
					ai.USA_AQI_Text = jb1.getString("USA_AQI_Text");

				}
			} catch (JSONException e) {
				e.toString();
			}
		}

		return ai;
	}

	/**
	 * Same behaviour as splitJsonArray.
	 */
	public static String[] splitJsonArrayComma(String value) {
		String[] strArr = null;
		if (!isEmptyString(value) && value.startsWith("[")
				&& value.endsWith("]")) {
			value = value.substring(1, value.length() - 1);
			value = value.replace("\"", "");
			strArr = value.split(",");
		}
		return strArr;
	}

	// builds a 32-slot array: today's date followed by 31 daily entries aligned to today, "#" for gaps
	public static String[] buildDailyHistoryArray(String jsonArrayStr) {
		String[] strArr = null;
		if (!isEmptyString(jsonArrayStr) && jsonArrayStr.startsWith("[")
				&& jsonArrayStr.endsWith("]")) {
			jsonArrayStr = jsonArrayStr.substring(1, jsonArrayStr.length() - 1);
			// Segments come back to back as "[a][b][c]". After the outer brackets are stripped and
			// each "][" becomes ';', the split gives {"a","b","c@"}, with the added '@' left on
			// the last segment. The first segment must be a yyyy-MM-dd date.
			jsonArrayStr = jsonArrayStr.replace("][", ";");
			jsonArrayStr += "@";
			strArr = jsonArrayStr.split(";");
			
			if (strArr != null && strArr.length > 0) {
				String today = currentDate();
				long t1 = parseDateDash(today);
				long t2 = parseDateDash(strArr[0]);
				String[] datas = new String[32];
				// Every slot starts as "#", so days without data keep the filler.
				for (int i = 0; i < datas.length; ++i) {
					datas[i] = "#";
				}
				// Start date in the past: count days are skipped, so slot 1 gets the value for
				// today. Example: seven segments (a date plus six values) with the date two days
				// back give count 2 and validCount 4. Slots 1-4 then get segments 3-6, and slots
				// 5-31 stay "#".
				if (t1 > t2) {
					int count = (int) ((t1 - t2) / (24 * 60 * 60 * 1000));
					int validCount = strArr.length - count - 1;
					for (int i = 0; i < 31; ++i) {
						if (i < validCount) {
							datas[i + 1] = strArr[i + count + 1];
						} else {
							datas[i + 1] = "#";
						}
					}
					datas[0] = today;
					strArr = datas;
				} else if (t1 < t2) {
					int time = (int) ((t2 - t1) / (24 * 60 * 60 * 1000));
					for (int i = 0; i < 31; ++i) {
						if (i < time) {
							datas[i + 1] = "#";
						} else {
							if (i - time + 1 < strArr.length) {
								datas[i + 1] = strArr[i - time + 1];
							} else {
								datas[i + 1] = "#";
							}
						}
					}
					datas[0] = today;
					strArr = datas;
				}
				
			}
			
			
		}
	
		// With a start date equal to today, neither branch runs, and the raw split comes back
		// unpadded to 32 slots and with the '@' still on its last segment.
		return strArr;
	}
	
	/**
	 * True when cityName contains the text of the string resource chengdu in the current locale;
	 * cityName must be non-null.
	 */
	public static boolean containsCityName(String cityName, Context context){
		return cityName.contains(context.getString(R.string.chengdu));
	}
	
	/**
	 * Walks from the last character toward the second, skipping letters and other non-digits, and
	 * returns the first digit it meets: "AB123C" gives '3'. The first character is never examined.
	 * With no digit found, it returns the last character examined, the second one, so "ABC" gives
	 * 'B'. Text of length 0 or 1 gives '0', and the exception from null is caught and also gives
	 * '0'.
	 */
	public static char lastDigitChar(String strValue) {
		char car = '0';
		try {
			int index = 0;
			while (index < strValue.length() - 1) {
				// substring(0, length-index).charAt(length-index-1) is simply the character at
				// position length-index-1.
				car = strValue.substring(0, strValue.length() - index)
						.charAt(strValue.length() - index - 1);
				if (car >= 'A' && car <= 'Z' || car >= 'a' && car <= 'z') {
					++index;
					continue;
				}
				if (car >= '0' && car <= '9') {
					break;
				} else {
					++index;
				}
			}
		} catch (Exception e) {
			car = '0';
		}
		return car;
	}
	
	/**
	 * "[x]" gives "x", and non-empty text without both brackets gives null. Empty or "null" text
	 * gives the string resources wei and zhi joined together.
	 */
	public static String parseBracketValue(String bracketValue, Context context) {
		String value = null;
		if (!isEmptyString(bracketValue)) {
			if (bracketValue.startsWith("[") && bracketValue.endsWith("]")) {
				value = bracketValue.substring(1, bracketValue.length() - 1);
			}
		} else {
			value = context.getString(R.string.wei) + context.getString(R.string.zhi);
		}
		return value;
	}
	
	/**
	 * Reads every "serviceList" entry regardless of result. auth and authDes are optional as a
	 * pair and type on its own; any other missing key ends the loop, keeping the apps already
	 * read.
	 */
	public static ArrayList<ServiceAppInfo> parseServiceAppList(String jsonStr) {
		ArrayList<ServiceAppInfo> apps = new ArrayList<ServiceAppInfo>();
		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsObj = new JSONObject(jsonStr);
				String result = jsObj.getString("result");
				// TODO not checked
				JSONArray jsLst = jsObj.getJSONArray("serviceList");
				for (int i = 0; jsLst != null && i < jsLst.length(); i++) {
					JSONObject jb = jsLst.getJSONObject(i);
					ServiceAppInfo info = new ServiceAppInfo();
					info.PackageName = jb.getString("PackageName");
					info.VersionCode = jb.getInt("VersionCode");
					info.Icon = jb.getString("Icon");
					info.AppName = jb.getString("AppName");
					info.Describe = jb.getString("Describe");
					try {
						info.auth = jb.getInt("auth");
						info.authDes = jb.getString("authDes");
					} catch (JSONException je) {
						je.toString();
					}
					info.Rate = jb.getString("Rate");
					info.Developer = jb.getString("Developer");
					info.AppUrl = jb.getString("AppUrl");
					info.Main = jb.getString("Main");
					try {
						info.type = jb.getInt("type");
					} catch (JSONException je) {
						je.toString();
					}
					apps.add(info);
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return apps;
	}
	
	/**
	 * Strips three kinds of whitespace from each introduction: the wide space character, ordinary
	 * spaces and tabs. Words separated only by spaces therefore run together. The icon URL comes
	 * from the picUrl key.
	 */
	public static ArrayList<TodayNewsItem> parseTodayNewsList(String result) {
		ArrayList<TodayNewsItem> newsList = new ArrayList<TodayNewsItem>();
		if (!isEmptyString(result)) {
			try {
				JSONObject jsObj = new JSONObject(result);
				JSONArray jsLst = jsObj.getJSONArray("News");
				for (int i = 0; jsLst != null && i < jsLst.length(); i++) {
					JSONObject jb = jsLst.getJSONObject(i);
					TodayNewsItem item = new TodayNewsItem();
					item.NewsTitle = jb.getString("NewsTitle");
					item.NewsIntroduction = jb.getString("NewsIntroduction");
					if (item.NewsIntroduction != null) {
						item.NewsIntroduction = item.NewsIntroduction.replace(
								"　", "");
						item.NewsIntroduction = item.NewsIntroduction.replace(
								" ", "");
						item.NewsIntroduction = item.NewsIntroduction.replace(
								"\t", "");
					}
					item.NewsUrl = jb.getString("NewsUrl");
					item.NewsIcon = jb.getString("picUrl");
					newsList.add(item);
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return newsList;
	}
	
	/**
	 * Returns null for empty input or any missing key, rather than a partial bean. result comes
	 * from "flag", and productm from "haredWare_Number".
	 */
	public static VerifySNInfo parseVerifySn(String result) {
		if (!JalraRioDataUtil.isEmptyString(result)) {
			try {
				VerifySNInfo info = new VerifySNInfo();
				JSONObject jsObj = new JSONObject(result);
				info.result = jsObj.getString("flag");
				info.message = jsObj.getString("message");
				info.pas = jsObj.getString("pas");
				info.productm = jsObj.getString("haredWare_Number");
				info.mac = jsObj.getString("mac");
				return info;
			} catch (JSONException e) {
				e.toString();
			}
		}
		return null;
	}
	
	/**
	 * Entries are read only when result is "1". Each of the four time fields is cut at its first
	 * space, so a "day time" value keeps only the day part. A field that is empty or "null" text
	 * is left as is.
	 */
	public static OrderHistory parseOrderHistory(String jsonStr) {
		OrderHistory oh = new OrderHistory();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				oh.currTime = jsobj.getLong("currTime");
				oh.result = jsobj.getString("result");
				oh.message = jsobj.getString("message");

				if (oh.result != null && oh.result.equals("1")) {

					JSONArray jb = jsobj.getJSONArray("value");
					for (int i = 0; i < jb.length(); i++) {
						JSONObject jb2 = jb.getJSONObject(i);
						OrderHistoryInfo info = new OrderHistoryInfo();

						info.DealStatus = jb2.getString("DealStatus");
						info.OrderTime = jb2.getString("OrderTime");
						info.BackTime = jb2.getString("BackTime");
						info.OrderType = jb2.getString("OrderType");
						info.CarBackTime = jb2.getString("CarBackTime");
						info.DealTime = jb2.getString("DealTime");
						info.OperateName = jb2.getString("OperateName");

						if (!isEmptyString(info.OrderTime)) {
							String[] sArr = info.OrderTime.split(" ");
							if (sArr != null && sArr.length > 0) {
								info.OrderTime = sArr[0];
							}
						}

						if (!isEmptyString(info.BackTime)) {
							String[] sArr = info.BackTime.split(" ");
							if (sArr != null && sArr.length > 0) {
								info.BackTime = sArr[0];
							}
						}

						if (!isEmptyString(info.CarBackTime)) {
							String[] sArr = info.CarBackTime.split(" ");
							if (sArr != null && sArr.length > 0) {
								info.CarBackTime = sArr[0];
							}
						}

						if (!isEmptyString(info.DealTime)) {
							String[] sArr = info.DealTime.split(" ");
							if (sArr != null && sArr.length > 0) {
								info.DealTime = sArr[0];
							}
						}

						oh.history.add(info);
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return oh;
	}

	/**
	 * The "value" array is read for both result "1" and result "2"; other results give an empty
	 * history. Every entry key is required, and a missing one ends the loop with the earlier
	 * entries kept.
	 */
	public static MaintainHistory parseMaintainHistory(String jsonStr) {
		MaintainHistory mt = new MaintainHistory();
		
		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				mt.currTime = jsobj.getLong("currTime");
				mt.result = jsobj.getString("result");
				mt.message = jsobj.getString("message");
				if (mt.result != null
						&& (mt.result.equals("1") || mt.result.equals("2"))) {

					JSONArray jb = jsobj.getJSONArray("value");
					for (int i = 0; i < jb.length(); i++) {
						JSONObject jb2 = jb.getJSONObject(i);
						MaintainHistoryInfo info = new MaintainHistoryInfo();
						info.ID = jb2.getString("ID");
						info.ProductId = jb2.getString("ProductId");
						info.IDC = jb2.getString("IDC");
						info.Type = jb2.getString("Type");
						info.CareTime = jb2.getString("CareTime");
						info.CareMileage = jb2.getString("CareMileage");
						info.PrevCareTime = jb2.getString("PrevCareTime");
						info.NextCareTime = jb2.getString("NextCareTime");
						info.NextCareMileage = jb2.getString("NextCareMileage");
						info.CrashTime = jb2.getString("CrashTime");
						info.PrevCareMileage = jb2.getString("PrevCareMileage");
						info.MonthOrMileage = jb2.getString("MonthOrMileage");
						info.Status = jb2.getString("Status");
						mt.history.add(info);
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return mt;
	}
	
	/**
	 * As in parseAqiInfo, only the first "value" entry is read, and only when result is "1".
	 */
	public static MaintanceKnowledgeInfo parseMaintenanceKnowledge(String jsonStr) {

		MaintanceKnowledgeInfo mt = new MaintanceKnowledgeInfo();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				mt.currTime = jsobj.getLong("currTime");
				mt.result = jsobj.getString("result");
				mt.message = jsobj.getString("message");
				if (mt.result != null && mt.result.equals("1")) {
					JSONArray jb = jsobj.getJSONArray("value");
					JSONObject jb2 = jb.getJSONObject(0);
					mt.CarModelName = jb2.getString("CarModelName");
					mt.Maintainance = jb2.getString("Maintainance");
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return mt;

	}
	
	/**
	 * Reads only the envelope. currTime is read first, so a reply without it leaves result and
	 * message unset.
	 */
	public static BaseInfo parseBaseInfo(String jsonStr) {

		BaseInfo bt = new BaseInfo();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				bt.currTime = jsobj.getLong("currTime");
				bt.result = jsobj.getString("result");
				bt.message = jsobj.getString("message");
			} catch (JSONException e) {
				e.toString();
			}
		}
		return bt;
	}
	
	/**
	 * Unlike parseWInfoList(Context, String), the MaxID values under "value1" are written to each IDC's stored
	 * vsrcid only when result is "1". The last catch takes any exception, so this never throws for
	 * non-empty input.
	 */
	public static AlarmInfoList parseAlarmInfoList(Context context,
			String jsonStr) {
		AlarmInfoList alarm = new AlarmInfoList();
		if (!isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				alarm.currTime = jsobj.getLong("currTime");
				alarm.result = jsobj.getString("result");
				alarm.message = jsobj.getString("message");
				if (alarm.result != null && alarm.result.equals("1")) {
					JSONArray jb = jsobj.getJSONArray("value");
					for (int i = 0; i < jb.length(); i++) {
						// Each alarm is parsed in its own try, so one bad entry is skipped. The
						// IDC comes from the VALUE1 key.
						try {
							JSONObject jb2 = jb.getJSONObject(i);
							AlarmInfo info = new AlarmInfo();
							info.recordid = jb2.getString("RecordID");
							info.receivetime = jb2.getString("RECEIVETIME");
							info.idc = jb2.getString("VALUE1");
							info.value2 = jb2.getString("VALUE2");
							info.content = jb2.getString("Content");
							alarm.alarm.add(info);
						} catch (JSONException e) {
							e.toString();
						}
					}

					// get and update VSRCID
					JSONArray source = jsobj.getJSONArray("value1");
					for (int i = 0; i < source.length(); i++) {
						try {
							JSONObject item = source.getJSONObject(i);
							String idc = item.getString("IDC");
							String vsrcid = item.getString("MaxID");
							// Empty MaxID values are skipped, as for isrcid, so a stored vsrcid is
							// not cleared.
							if (!isEmptyString(vsrcid)) {
								UserInfoDao.getInstance(context)
										.updateUserField(
												"vsrcid",
												vsrcid, idc);
							}
						} catch (JSONException e) {
							e.toString();
						}
					}
				}
			} catch (JSONException e) {
				e.toString();
			} catch (Exception e1) {
				e1.toString();
			}
		}

		return alarm;
	}
	
	/**
	 * flag takes the "result" value. A missing message leaves flag set and message at its default.
	 */
	public static Result parseResult(String jsonStr) {

		Result result = new Result();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				result.flag = jsobj.getString("result");
				result.message = jsobj.getString("message");
			} catch (JSONException e) {
				e.toString();
			}
		}
		return result;

	}
	
	/**
	 * Returns null for empty input or any JSON error, including a missing key inside "value" on
	 * success; otherwise returns the bean, with monitor taken from "cycle".
	 */
	public static AlarmMonitorInfo parseAlarmMonitorInfo(String json) {

		if (!isEmptyString(json)) {
			try {
				AlarmMonitorInfo alarm = new AlarmMonitorInfo();
				JSONObject jsobj = new JSONObject(json);
				alarm.result = jsobj.getString("result");
				alarm.message = jsobj.getString("message");
				alarm.currTime = jsobj.getLong("currTime");
				if (alarm.result != null && alarm.result.equals("1")) {
					JSONObject value = jsobj.getJSONObject("value");
					alarm.idc = value.getString("idc");
					alarm.monitor = value.getInt("cycle");
					alarm.threshold = value.getInt("threshold");
				}
				return alarm;

			} catch (JSONException e) {
				e.toString();
			}
		}

		return null;
	}
	
	/**
	 * Unlike parseResult, flag comes from a "flag" key, and a "success" key is also required.
	 */
	public static Result parseResultSuccess(String jsonStr) {
		Result result = new Result();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {

				JSONObject jsobj = new JSONObject(jsonStr);
				result.message = jsobj.getString("message");
				result.flag = jsobj.getString("flag");
				result.success = jsobj.getString("success");

			} catch (JSONException e) {
				e.toString();
			}
		}
		return result;

	}
	
	/**
	 * flag is numeric here and read with getInt, so a non-numeric flag stops parsing before FNAME
	 * is read.
	 */
	public static CodeResult parseCodeResult(String jsonStr) {
		CodeResult result = new CodeResult();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {

				JSONObject jsobj = new JSONObject(jsonStr);
				result.message = jsobj.getString("message");
				result.flag = jsobj.getInt("flag");
				result.FNAME = jsobj.getString("FNAME");
				result.IDSID = jsobj.getString("IDSID");
				result.invitedCode = jsobj.getString("invitedCode");

			} catch (JSONException e) {
				e.toString();
			}
		}
		return result;

	}
	
	public static Result parseResultMessage(String jsonStr) {
		Result result = new Result();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {

				JSONObject jsobj = new JSONObject(jsonStr);
				result.message = jsobj.getString("message");
				result.flag = jsobj.getString("result");

			} catch (JSONException e) {
				e.toString();
			}
		}
		return result;

	}
	
	/**
	 * Uses optString throughout, so missing keys give "" and only a malformed reply can throw. On
	 * result "1", message holds the ip value and business is set; otherwise message holds the
	 * server message.
	 */
	public static Result parseResultIp(String jsonStr) {
		Result result = new Result();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				result.flag = jsobj.optString("result");
				if ("1".equals(result.flag)) {
					result.message = jsobj.optString("ip");
					result.business = jsobj.optString("business");
				} else {
					result.message = jsobj.optString("message");
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return result;

	}
	
	/**
	 * Same mapping as parseResult.
	 */
	public static Result parseResultFlagMessage(String jsonStr) {
		Result result = new Result();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {

				JSONObject jsobj = new JSONObject(jsonStr);
				result.flag = jsobj.getString("result");
				result.message = jsobj.getString("message");
			} catch (JSONException e) {
				e.toString();
			}
		}
		return result;

	}
	
	/**
	 * Reads "value" whatever result says, so a failure reply without "value" keeps only currTime,
	 * result and message. currTime is kept as a string here.
	 */
	public static SoftBindInfo parseSoftBindInfo(String jsonStr) {
		SoftBindInfo info = new SoftBindInfo();

		if (!isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				info.currTime = jsobj.getString("currTime");
				info.result = jsobj.getString("result");
				info.message = jsobj.getString("message");
				JSONObject jb = jsobj.getJSONObject("value");
				info.carTypeCode = jb.getString("carTypeCode");
				info.idc = jb.getString("idc");
				info.mac = jb.getString("mac");
				info.productNo = jb.getString("productNo");
				info.havaAudio = jb.getString("havaAudio");
				info.productName = jb.getString("productName");
				info.code = jb.getString("code");

			} catch (JSONException e) {
				e.toString();
			}
		}
		return info;
	}
	
	/**
	 * On result "1", each "value" entry becomes a RecomIdsInfo. rescueTele is required here, while
	 * parseRecomIdsArray does not read it.
	 */
	public static RecomIds parseRecomIds(String jsonStr) {
		RecomIds ids = new RecomIds();
		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				ids.currTime = jsobj.getLong("currTime");
				ids.result = jsobj.getString("result");
				ids.message = jsobj.getString("message");
				if (ids.result != null && ids.result.equals("1")) {

					JSONArray jb = jsobj.getJSONArray("value");
					for (int i = 0; i < jb.length(); i++) {
						JSONObject jb1 = jb.getJSONObject(i);
						RecomIdsInfo info = new RecomIdsInfo();

						info.IdsName = jb1.getString("IdsName");
						info.IdsNo = jb1.getString("IdsNo");
						info.IDSID = jb1.getString("IDSID");
						info.IdsAddress = jb1.getString("IdsAddress");
						info.IdsAuthor = jb1.getString("IdsAuthor");
						info.IdsAuthorTel = jb1.getString("IdsAuthorTel");
						info.RescueTele = jb1.getString("rescueTele");

						ids.ids.add(info);
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}

		return ids;
	}

	/**
	 * On code "0", fills response.data with each config city mapped to its own key/value map. It
	 * also fills response.items with one QueryRequest per "list" entry, building children the same
	 * way from "subcities". One catch covers everything, so a missing key ends the list early.
	 */
	public static QueryResponse parseViolationCityConfig(String jsonStr) {
		QueryResponse response = new QueryResponse();

		if (!isEmptyString(jsonStr)) {
			try {
				JSONObject object = new JSONObject(jsonStr);
				response.code = object.getString("code");
				response.message = object.getString("msg");
				if ("0".equals(response.code)) {
					JSONObject data = object.getJSONObject("data");
					JSONObject config = data.getJSONObject("config");
					ArrayList<String> cityLst = new ArrayList<String>();
					JSONArray nameArray = config.names();
					JSONObject jsonArr = null;
					String key = "";
					for (int i = 0; i < nameArray.length(); i++) {
						cityLst.add((String) nameArray.get(i));
					}
					for (int i = 0; i < config.length(); i++) {
						jsonArr = config.getJSONObject(cityLst.get(i));
						JSONArray names = jsonArr.names();
						ArrayList<String> nameLst = new ArrayList<String>();
						for (int j = 0; j < jsonArr.length(); j++) {
							nameLst.add((String) names.get(j));
						}
						// Values are read with getString, so numbers and booleans are stored as
						// their text. The HashMap cast below throws ClassCastException unless
						// response.data is a HashMap.
						HashMap<String, String> keyValues = new HashMap<String, String>();
						for (int j = 0; j < nameLst.size(); j++) {
							key = jsonArr.getString(nameLst.get(j));
							keyValues.put(nameLst.get(j), key);
						}
						((HashMap) response.data).put(cityLst.get(i), keyValues);
					}

					String cid = "";
					String name = "";
					String apikey = "";
					String needcap = "";
					JSONArray lst = data.getJSONArray("list");
					for (int i = 0; lst != null && i < lst.length(); i++) {
						JSONObject jb = lst.getJSONObject(i);
						QueryRequest request = new QueryRequest();
						cid = jb.getString("cid");
						name = jb.getString("name");
						apikey = jb.getString("apikey");
						needcap = jb.getString("needcap");
						// cid, name, apikey and needcap go to currentCityName, needCap, carNo and
						// apiKey in that order, and subcities use the same assignment.
						request.currentCityName = cid;
						request.needCap = name;
						request.carNo = apikey;
						request.apiKey = needcap;
						// getJSONObject throws when params is missing, which ends the whole list;
						// an empty params object leaves request.params unset.
						JSONObject params = jb.getJSONObject("params");
						if (params != null && params.length() > 0) {
							HashMap<String, String> hmap = new HashMap<String, String>();
							JSONArray pnames = params.names();
							for (int k = 0; k < params.length(); k++) {
								String pkey = (String) pnames.get(k);
								hmap.put(pkey, params.getString(pkey));
							}
							request.params = hmap;
						}
						JSONArray subcities = jb.getJSONArray("subcities");
						if (subcities != null && subcities.length() > 0) {
							ArrayList<QueryRequest> children = new ArrayList<QueryRequest>();
							for (int j = 0; j < subcities.length(); j++) {
								JSONObject sub = subcities.getJSONObject(j);
								QueryRequest subRequest = new QueryRequest();
								cid = sub.getString("cid");
								name = sub.getString("name");
								apikey = sub.getString("apikey");
								needcap = sub.getString("needcap");
								subRequest.currentCityName = cid;
								subRequest.needCap = name;
								subRequest.carNo = apikey;
								subRequest.apiKey = needcap;
								JSONObject params1 = sub
										.getJSONObject("params");
								if (params1 != null && params1.length() > 0) {
									HashMap<String, String> hmap1 = new HashMap<String, String>();
									JSONArray pname1 = params1.names();
									for (int m = 0; m < params1.length(); m++) {
										String pkey = (String) pname1.get(m);
										hmap1.put(pkey, params1.getString(pkey));
									}
									subRequest.params = hmap1;
								}
								children.add(subRequest);
							}
							request.children = children;
						}
						response.items.add(request);
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return response;
	}

	/**
	 * carNo receives the reply code, and cityName receives its text: "msg" when the code is "0",
	 * "message" otherwise. Only code "0" fills violations from "data".
	 */
	public static ViolationInfo parseViolationInfo(String jsonStr) {
		ViolationInfo vInfo = new ViolationInfo();
		if (!isEmptyString(jsonStr)) {
			try {
				JSONObject orgData = new JSONObject(jsonStr);
				vInfo.carNo = orgData.getString("code");
				if ("0".equals(vInfo.carNo)) {
					vInfo.cityName = orgData.getString("msg");
					JSONArray v = orgData.getJSONArray("data");
					for (int i = 0; v != null && i < v.length(); i++) {
						JSONObject jsInfo = v.getJSONObject(i);
						ViolationRecord vRecord = new ViolationRecord();
						vRecord.date = jsInfo.getString("date");
						vRecord.address = jsInfo.getString("address");
						vRecord.detail = jsInfo.getString("detail");
						vRecord.money = jsInfo.getString("money");
						vRecord.point = jsInfo.getString("point");
						vInfo.violations.add(vRecord);
					}
				} else {
					vInfo.cityName = orgData.getString("message");
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return vInfo;
	}
	
	/**
	 * Parses a bare array with no envelope. The first entry missing a key ends parsing, and the
	 * earlier entries are kept.
	 */
	public static RecomIds parseRecomIdsArray(String jsonStr) {
		RecomIds ids = new RecomIds();
		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONArray jb = new JSONArray(jsonStr);
				for (int i = 0; i < jb.length(); i++) {
					JSONObject jb1 = jb.getJSONObject(i);
					RecomIdsInfo info = new RecomIdsInfo();

					info.IdsName = jb1.getString("IdsName");
					info.IdsNo = jb1.getString("IdsNo");
					info.IDSID = jb1.getString("IDSID");
					info.IdsAddress = jb1.getString("IdsAddress");
					info.IdsAuthor = jb1.getString("IdsAuthor");
					info.IdsAuthorTel = jb1.getString("IdsAuthorTel");
					ids.ids.add(info);
				}

			} catch (JSONException e) {
				e.toString();
			}
		}

		return ids;
	}
	
	/**
	 * On result "1", each "value" entry gives an SN and its backTime.
	 */
	public static OrderTime parseOrderTime(String jsonStr) {

		OrderTime ot = new OrderTime();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				ot.currTime = jsobj.getLong("currTime");
				ot.result = jsobj.getString("result");
				ot.message = jsobj.getString("message");
				if (ot.result != null && ot.result.equals("1")) {

					JSONArray jb = jsobj.getJSONArray("value");
					for (int i = 0; i < jb.length(); i++) {
						JSONObject jb2 = jb.getJSONObject(i);
						OrderTimeInfo info = new OrderTimeInfo();

						info.sn = jb2.getString("SN");
						info.backTime = jb2.getString("backTime");

						ot.time.add(info);
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return ot;

	}
	
	/**
	 * Reads the envelope, writes three help values to preferences, then on result "1" builds one
	 * IDSTelDataInfo for each "value" entry, with every entry key required.
	 */
	public static IDSTelData parseIdsTelData(String jsonStr) {

		IDSTelData it = new IDSTelData();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				it.currTime = jsobj.getLong("currTime");
				it.result = jsobj.getString("result");
				it.message = jsobj.getString("message");

				// helpName, helpTel and remark are written to the "onkeyhelp" preferences before
				// result is checked, so even a failure reply overwrites them. If any of the three
				// keys is missing, nothing is committed and the "value" list is not read.
				SharedPreferences.Editor editor = JalraRioApp.getInstance()
						.getSharedPreferences("onkeyhelp", Context.MODE_PRIVATE)
						.edit();
				editor.putString("helpName", jsobj.getString("helpName"));
				editor.putString("helpTel", jsobj.getString("helpTel"));
				editor.putString("remark", jsobj.getString("remark"));
				editor.commit();

				if (it.result != null && it.result.equals("1")) {

					JSONArray jb = jsobj.getJSONArray("value");
					for (int i = 0; i < jb.length(); i++) {
						JSONObject jb2 = jb.getJSONObject(i);
						IDSTelDataInfo info = new IDSTelDataInfo();

						info.id = jb2.getString("id");
						info.sn = jb2.getString("sn");
						info.name = jb2.getString("name");
						info.address = jb2.getString("address");
						info.callCenterName = jb2.getString("callCenterName");
						info.rescueTele = jb2.getString("rescueTele");
						info.serviceTele = jb2.getString("serviceTele");
						info.servicePersonTele = jb2
								.getString("servicePersonTele");
						info.admin = jb2.getString("admin");
						info.servicePersonID = jb2.getString("servicePersonID");
						info.serviceName = jb2.getString("serviceName");
						info.ZJName = jb2.getString("ZJName");
						info.ZJtel = jb2.getString("ZJtel");
						info._3RescueTele = jb2.getString("_3RescueTele");
						info._3name = jb2.getString("_3name");

						it.ids.add(info);
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return it;
	}
	
	/**
	 * On result "1", the six detail fields are required: fileName takes customerName and hotLine
	 * takes customerHotline. Any other result sets only message.
	 */
	public static AddressInfo parseAddressInfo(String jsonStr) {
		AddressInfo addr = new AddressInfo();
		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				addr.result = jsobj.getString("result");
				if (addr.result != null && addr.result.equals("1")) {

					addr.fileName = jsobj.getString("customerName");
					addr.hotLine = jsobj.getString("customerHotline");
					addr.messages = jsobj.getString("messages");
					addr.business = jsobj.getString("business");
					addr.notice = jsobj.getString("notice");
					addr.remoteCtrl = jsobj.getString("remoteCtrl");

				} else {
					addr.message = jsobj.getString("message"); // error message
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return addr;
	}
	
	/**
	 * Results "1" and "2" both read "value", and each entry's ID comes from that entry's own
	 * "value" key.
	 */
	public static WantService parseWantService(String jsonStr) {

		WantService ot = new WantService();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {

				JSONObject jsobj = new JSONObject(jsonStr);
				ot.currTime = jsobj.getLong("currTime");
				ot.result = jsobj.getString("result");
				ot.message = jsobj.getString("message");
				if (ot.result != null
						&& (ot.result.equals("1") || ot.result.equals("2"))) {

					JSONArray jb = jsobj.getJSONArray("value");
					for (int i = 0; i < jb.length(); i++) {
						JSONObject jb2 = jb.getJSONObject(i);
						WantServiceInfo info = new WantServiceInfo();
						info.ID = jb2.getString("value");
						info.name = jb2.getString("name");
						ot.history.add(info);
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return ot;

	}
	
	/**
	 * defaultValue is required before result is checked. Entries sit under "obj" and are read for
	 * result "1" or "2".
	 */
	public static NotiStyle parseNotiStyle(String jsonStr) {

		NotiStyle ot = new NotiStyle();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {

				JSONObject jsobj = new JSONObject(jsonStr);
				ot.currTime = jsobj.getLong("currTime");
				ot.result = jsobj.getString("result");
				ot.message = jsobj.getString("message");
				ot.defaultValue = jsobj.getString("defaultValue");

				if (ot.result != null
						&& (ot.result.equals("1") || ot.result.equals("2"))) {

					JSONArray jb = jsobj.getJSONArray("obj");
					for (int i = 0; i < jb.length(); i++) {
						JSONObject jb2 = jb.getJSONObject(i);
						NotiStyleInfo info = new NotiStyleInfo();
						info.key = jb2.getString("key");
						info.remark = jb2.getString("remark");
						info.value = jb2.getString("value");
						ot.list.add(info);
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return ot;
	}
	
	public static Result parseResultFlagOnly(String jsonStr) {
		Result result = new Result();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {

				JSONObject jsobj = new JSONObject(jsonStr);
				result.flag = jsobj.getString("result");
				result.message = jsobj.getString("message");

			} catch (JSONException e) {
				e.toString();
			}
		}
		return result;
	}
	
	/**
	 * TextUtils.isEmpty rejects only null and "", so "null" or blank text reaches the JSON parser
	 * and fails there. value is set to an empty list for any result other than "1", but stays
	 * unset when parsing throws.
	 */
	public static NewInfoData parseNewInfoData(String jsonStr) {
		NewInfoData data = new NewInfoData();
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				data.setCurrTime(jsobj.getLong("currTime"));
				data.setResult(jsobj.getString("result"));
				data.setMessage(jsobj.getString("message"));
				if (data.getResult() != null
						&& "1".equals(data.getResult())) {
					JSONArray jb = jsobj.getJSONArray("value");
					List<NewInfo> value = new ArrayList<NewInfo>();
					for (int i = 0; i < jb.length(); i++) {
						JSONObject jb2 = jb.getJSONObject(i);
						NewInfo info = new NewInfo();
						info.setServiceTypeID(jb2.getString("serviceTypeID"));
						info.setNewCount(jb2.getInt("newCount"));
						info.setIsPush(jb2.getInt("isPush"));
						
						value.add(info);
					}
					data.setValue(value);
				} else {
					data.setValue(new ArrayList<NewInfo>());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	/**
	 * On a flag other than "1", the server message is stored as the organization's FNAME, so FNAME
	 * carries either the name or the error text.
	 */
	public static OrganizationInfo parseOrganizationInfo(String jsonStr) {
		OrganizationInfo info = new OrganizationInfo(); 
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				info.setFlag(jsobj.getString("flag"));
				if (info.getFlag() != null
						&& "1".equals(info.getFlag())) {
					JSONObject jb = jsobj.getJSONObject("data");
					Organization org = new Organization();
					org.setFNAME(jb.getString("FNAME"));
					org.setIDSID(jb.getString("IDSID"));
					info.setData(org);
				} else {
					Organization org = new Organization();
					org.setFNAME(jsobj.getString("message"));
					info.setData(org);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	/**
	 * Results other than "1" get an empty Ids object, so getValue() is non-null whenever the
	 * envelope parsed.
	 */
	public static GetIdsInfo parseGetIdsInfo(String jsonStr) {
		GetIdsInfo info = new GetIdsInfo(); 
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				info.setCurrTime(jsobj.getLong("currTime"));
				info.setResult(jsobj.getString("result"));
				info.setMessage(jsobj.getString("message"));
				if (info.getResult() != null
						&& "1".equals(info.getResult())) {
					JSONObject jb = jsobj.getJSONObject("value");
					Ids ids = new Ids();
					ids.setIdsId(jb.getString("idsId"));
					ids.setIdsName(jb.getString("idsName"));
					info.setValue(ids);
				} else {
					info.setValue(new Ids());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	/**
	 * There is no emptiness check: empty or malformed text makes the constructor throw
	 * JSONException, which is caught below and leaves an empty type list. Entries are parsed one
	 * at a time, so a bad entry is skipped.
	 */
	public static GetCarsType parseCarsTypeByName(String jsonStr) {
		GetCarsType ct = new GetCarsType();
		try {
			JSONObject jsobj = new JSONObject(jsonStr);
			ct.result = jsobj.getString("result");
			ct.message = jsobj.getString("message");
			if (ct.result.equals("1")) {
				JSONArray jb = jsobj.getJSONArray("value");
				for (int i = 0; i < jb.length(); i++) {
					try {
						JSONObject jb2 = jb.getJSONObject(i);
						CarsType info = new CarsType();
						info.id = jb2.getString("id");
						info.carTypeName = jb2.getString("carTypeName");
						info.carTypeCode = jb2.getString("carTypeCode");
						info.carType = jb2.getString("carType");
						ct.type.add(info);
					} catch (JSONException e) {
						e.toString();
					}
				}
			}
		} catch (JSONException e) {
			e.toString();
		}
		return ct;
	}

	/**
	 * Same flow as parseCarsTypeByName, except that the model keys fill carTypeName and
	 * carTypeCode and carType is left unset.
	 */
	public static GetCarsType parseCarModelList(String jsonStr) {
		GetCarsType ct = new GetCarsType();
		try {
			JSONObject jsobj = new JSONObject(jsonStr);
			ct.result = jsobj.getString("result");
			ct.message = jsobj.getString("message");
			if (ct.result.equals("1")) {
				JSONArray jb = jsobj.getJSONArray("value");
				for (int i = 0; i < jb.length(); i++) {
					try {
						JSONObject jb2 = jb.getJSONObject(i);
						CarsType info = new CarsType();
						info.id = jb2.getString("id");
						info.carTypeName = jb2.getString("carModelName");
						info.carTypeCode = jb2.getString("carModelCode");
						ct.type.add(info);
					} catch (JSONException e) {
						e.toString();
					}
				}
			}
		} catch (JSONException e) {
			e.toString();
		}
		return ct;
	}
	
	/**
	 * Keeps only the buttons whose FormNumber equals number, which must be non-null. An entry
	 * missing any key, smsValue included, is skipped by itself.
	 */
	public static ArrayList<RemoteButtonInfo> parseRemoteButtons(String jsonStr, String number) {
		ArrayList<RemoteButtonInfo> buttons = new ArrayList<RemoteButtonInfo>();
		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONArray source = new JSONArray(jsonStr);
				for (int i = 0, length = source.length(); i < length; i++) {
					try {
						JSONObject jb = source.getJSONObject(i);
						RemoteButtonInfo info = new RemoteButtonInfo();
						info.formNumber = jb.getString("FormNumber");
						info.buttonName = jb.getString("ButtonName");
						info.buttonType = jb.getString("ButtonType");
						info.buttonValue = jb.getString("ButtonValue");
						info.smsValue = jb.getString("smsValue");
						if (number.equals(info.formNumber)) {
							buttons.add(info);
						}
					} catch (JSONException e) {
						e.toString();
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}
		return buttons;
	}
	
	/**
	 * TelePhone takes the "Telephone" key, and entries missing either key are skipped.
	 */
	public static ArrayList<ServiceTelePhoneInfo> parseServiceTelePhones(String jsonStr) {
		ArrayList<ServiceTelePhoneInfo> telephones = new ArrayList<ServiceTelePhoneInfo>();
		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONArray source = new JSONArray(jsonStr);
				for (int i = 0, length = source.length(); i < length; i++) {
					try {
						JSONObject jb = source.getJSONObject(i);
						ServiceTelePhoneInfo info = new ServiceTelePhoneInfo();
						info.TelName = jb.getString("TelName");
						info.TelePhone = jb.getString("Telephone");
						telephones.add(info);
					} catch (JSONException e) {
						e.toString();
					}
				}
			} catch (JSONException e) {
				e.toString();
			}
		}

		return telephones;
	}
	
	/**
	 * Reads only the envelope, through setters; a missing message leaves result set.
	 */
	public static Base parseBase(String jsonStr) {

		
		Base result = new Base();

		if (!JalraRioDataUtil.isEmptyString(jsonStr)) {
			try {
				JSONObject jsobj = new JSONObject(jsonStr);
				result.setResult(jsobj.getString("result"));
				result.setMessage(jsobj.getString("message"));
				
			} catch (JSONException e) {
				e.toString();
			}
		}
		return result;

	}
	
	/**
	 * A null src gives false; a null text still throws, from String.contains.
	 */
	public static boolean containsText(String src, String text){
		return null == src ? false : src.contains(text);
	}
	
	/**
	 * Writes two uppercase hex digits per byte: {0x0A, (byte) 0xFF} gives "0AFF". The & 0xFF stops
	 * negative bytes from sign-extending, so -1 gives "ff" rather than "ffffffff". Null input
	 * throws IllegalArgumentException, and an empty array gives "".
	 */
	public final static String bytesToHex(byte[] b) {
        if (b == null) {
            throw new IllegalArgumentException(
                    "Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0XFF);
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs.toUpperCase();
    }
	
	public static boolean isAllowedRequestUrl(String requestUrl){
		if(!isEmptyString(requestUrl))
		{
			if(requestUrl.contains(String.valueOf("CloudVerificationService"))
					|| requestUrl.contains(String.valueOf("CheckBoundDevice"))
					|| requestUrl.contains(String.valueOf("BoundDevice1"))
					|| requestUrl.contains(String.valueOf("https://"))
					|| requestUrl.contains(String.valueOf("baoyang"))
					|| requestUrl.contains(String.valueOf("getbaoyang"))
					|| requestUrl.contains(String.valueOf("getSMSVerificationCode"))){
				return false;
			}
			return true;
		}
		return false;
	}
}
