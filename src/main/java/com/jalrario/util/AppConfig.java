/*
 * Keeps process-wide settings in static fields and works out server addresses anew on every call.
 * A URL getter goes through ipUrl, businessUrl or messagesUrl, then baseOf and column, and findRow
 * reads the res row through AddressInfoDao; join then adds the action. Nothing is cached, so a
 * changed flag or res row takes effect on the next call. The flag lives in a volatile field
 * mirrored in the default preferences: initCustomerFlag restores it at start-up, setCustomerFlag
 * changes both copies, and reset returns both to the default.
 */
package com.jalrario.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalrario.JalraRioApp;
import com.jalrario.bean.AddressInfo;
import com.jalrario.data2.AddressInfoDao;

/**
 * App-wide settings and the table of server addresses.
 * <p>
 * Every URL getter is the base address of the {@code res} row of the current customer flag (read
 * through {@link AddressInfoDao}) + "/" + the action, where the action is the getter's name less
 * the leading "get" and the first "Url" (getTypeCountUrl() gives base + "/TypeCount",
 * setRemoteParaUrl() gives base + "/setRemotePara", getUpdateUrlAlt() gives base + "/UpdateAlt").
 * Which column is the base:
 * <ul>
 * <li>{@code ip}: the legacy text and form services (HttpTask, HttpHelper, uploads), including the
 * calls that hand out the customer's own addresses (ResourcesDownload, LoginVerification,
 * CustomersIp);</li>
 * <li>{@code BUSINESS}: the JSON services read through RequestManager into Gson beans;</li>
 * <li>{@code MESSAGES}: the message centre (message counts, manager/car/recall/refund messages,
 * news, WInfo).</li>
 * </ul>
 * An empty BUSINESS or MESSAGES column falls back to {@code ip}; a customer flag without a row
 * falls back to the row of {@link #DEFAULT_CUSTOMER_FLAG}. Getters that are handed a base use it
 * as it is; getters handed a customer flag use that flag's {@code ip}.
 */
public final class AppConfig {

	/** The customer flag of the seed row of table res. */
	public static final String DEFAULT_CUSTOMER_FLAG = "1700";

	/** Default-preferences key of the customer flag (written by the login screens too). */
	public static final String KEY_CUSTOMER_FLAG = "CustomerFlag";

	/** Default-preferences key of the language choice (index into R.array.language_set). */
	public static final String KEY_LANGUAGE = "language_type";

	/** Language choice as a decimal index: "0" follows the system, "1" Chinese, "2" English. */
	public static String cachedString = "0";

	/**
	 * Service codes of a phone call, sent as LKTYPE in the call record (AppUtils.reportEvent) and
	 * handed to the dial dialogs.
	 */
	public static String statusCode0 = "0";
	/**
	 * statusCode1 to statusCode5 hold the digits "1" to "5" as text; like statusCode0 they are
	 * public and not final.
	 */
	public static String statusCode1 = "1";
	public static String statusCode2 = "2";
	public static String statusCode3 = "3";
	public static String statusCode4 = "4";
	public static String statusCode5 = "5";

	/** Order type sent when asking for recommended service stations from the hot-line button. */
	public static String defaultFlag = "0";

	/** Cleared while a form is being submitted, set again when it is done. */
	public static boolean networkEnabled = true;

	/** True selects the older location client in the weather views. */
	public static boolean autoConnectEnabled = false;

	/** Seconds a one-shot location request waits for a fix; 0 stops the wait. */
	public static int pollIntervalSeconds = 60;

	/**
	 * Volatile, so a flag written on one thread is seen by URL getters on any other; it holds the
	 * default until initCustomerFlag or setCustomerFlag runs.
	 */
	private static volatile String customerFlag = DEFAULT_CUSTOMER_FLAG;

	private AppConfig() {
	}

	// ---------------------------------------------------------------- customer flag

	public static String getCustomerFlag() {
		return customerFlag;
	}

	/** Selects the res row used by the URL getters; also kept in the default preferences. */
	public static void setCustomerFlag(String flag) {
		// Null or blank selects the default flag, and the stored value is trimmed, so " A1 " and
		// "A1" pick the same row.
		if (flag == null || flag.trim().length() == 0) {
			flag = DEFAULT_CUSTOMER_FLAG;
		}
		customerFlag = flag.trim();
		// Without an application instance the flag changes only in memory and is not saved.
		Context context = JalraRioApp.getInstance();
		if (context != null) {
			// commit() writes synchronously, so the preference is stored by the time this method
			// returns.
			prefs(context).edit().putString(KEY_CUSTOMER_FLAG, customerFlag).commit();
		}
	}

	/** Reads the customer flag and the language choice back from the default preferences. */
	public static void initCustomerFlag(Context context) {
		// Must run before the URL getters for a saved flag to take effect; until then they read
		// the default row.
		SharedPreferences prefs = prefs(context);
		String flag = prefs.getString(KEY_CUSTOMER_FLAG, DEFAULT_CUSTOMER_FLAG);
		customerFlag = (flag == null || flag.trim().length() == 0) ? DEFAULT_CUSTOMER_FLAG : flag.trim();
		String language = prefs.getString(KEY_LANGUAGE, "0");
		// The language index stays text, and a blank saved value becomes "0", the system choice.
		cachedString = (language == null || language.trim().length() == 0) ? "0" : language.trim();
	}

	/** Back to the default customer once the last device is gone. */
	public static void reset(Context context) {
		prefs(context).edit().putString(KEY_CUSTOMER_FLAG, DEFAULT_CUSTOMER_FLAG).commit();
		customerFlag = DEFAULT_CUSTOMER_FLAG;
		// networkEnabled is set true again, so an unfinished submission cannot leave it cleared
		// after a reset.
		networkEnabled = true;
	}

	/** The customer flag, used as the key of the res row (file name, hot line ...). */
	public static String getRegion() {
		// Same value as getCustomerFlag().
		return customerFlag;
	}

	/** False for test builds, whose title bar says so. */
	public static boolean isProduction() {
		return !com.jalrario.BuildConfig.DEBUG;
	}

	private static SharedPreferences prefs(Context context) {
		// Prefers the application context and falls back to the given context when
		// getApplicationContext() returns null.
		return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext() != null
				? context.getApplicationContext() : context);
	}

	// ---------------------------------------------------------------- bases

	/** The BUSINESS base (handed to the html5 pages, which call the server themselves). */
	public static String getBusinessUrl() {
		// No action is appended, so any trailing slash stays as stored; an empty BUSINESS gives
		// the ip base.
		return baseOf(customerFlag, AddressInfo.BUSINESS);
	}

	/** The MQTT broker address, res.NOTICE ("tcp://host@port"). */
	public static String getNoticeUrl() {
		// Does not go through baseOf, so an empty NOTICE gives "" rather than the ip base.
		return column(customerFlag, AddressInfo.NOTICE);
	}

	/** Prefix of the weather icon files; ends with "/" since file names are appended as they are. */
	public static String getWeatherIconUrl() {
		// A base of "<ip>/" gives "<ip>/WeatherIcon/", ready for a file name to be appended.
		return ipUrl("WeatherIcon") + "/";
	}

	private static String ipUrl(String action) {
		// Each call reads the row again, so a new flag or res row shows up at once.
		return join(baseOf(customerFlag, AddressInfo.IP), action);
	}

	private static String businessUrl(String action) {
		return join(baseOf(customerFlag, AddressInfo.BUSINESS), action);
	}

	private static String messagesUrl(String action) {
		return join(baseOf(customerFlag, AddressInfo.MESSAGES), action);
	}

	private static String join(String base, String action) {
		// Trailing slashes are cut before the single '/' is added: "<b>//" and "<b>" both give
		// "<b>/Aqi", and a null or missing base gives "/Aqi".
		if (base == null) {
			base = "";
		}
		base = base.trim();
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base + "/" + action;
	}

	/** The given column of the flag's row, falling back to ip when empty. */
	private static String baseOf(String flag, String columnName) {
		String base = column(flag, columnName);
		// IP itself has no fallback, so an empty ip column makes every empty column resolve to "".
		if (base.length() == 0 && !AddressInfo.IP.equals(columnName)) {
			base = column(flag, AddressInfo.IP);
		}
		return base;
	}

	private static String column(String flag, String columnName) {
		// A missing row, or no application instance, gives "", and the URL then becomes "/" +
		// action.
		AddressInfo info = findRow(flag);
		if (info == null) {
			return "";
		}
		String value;
		if (AddressInfo.BUSINESS.equals(columnName)) {
			value = info.business;
		} else if (AddressInfo.MESSAGES.equals(columnName)) {
			value = info.messages;
		} else if (AddressInfo.NOTICE.equals(columnName)) {
			value = info.notice;
		} else {
			// Any other column name, IP included, reads the ip column.
			value = info.ip;
		}
		return value == null ? "" : value.trim();
	}

	private static AddressInfo findRow(String flag) {
		// The DAO needs the application instance; before it exists, every lookup misses.
		Context context = JalraRioApp.getInstance();
		if (context == null) {
			return null;
		}
		try {
			AddressInfoDao dao = AddressInfoDao.getInstance(context);
			AddressInfo info = null;
			// An empty or null flag skips the first lookup and goes straight to the default row.
			if (flag != null && flag.length() > 0) {
				info = dao.findByCustomer(flag);
			}
			// The default row is tried only once: when the flag already is the default and has no
			// row, the result is null.
			if (info == null && !DEFAULT_CUSTOMER_FLAG.equals(flag)) {
				info = dao.findByCustomer(DEFAULT_CUSTOMER_FLAG);
			}
			return info;
		} catch (RuntimeException e) {
			com.jalrario.log.AppLog.error("AppConfig", e);
			return null;
		}
	}

	// ---------------------------------------------------------------- URL getters

	// ---- Legacy text/form services (HttpTask, HttpHelper, uploads) on the `ip` base.

	public static String getAqiUrl() {
		// Every getter in this group resolves as "<ip>/" + action: with an ip of "<ip>/", this
		// gives "<ip>/Aqi".
		return ipUrl("Aqi");
	}

	public static String getBaoyangListUrl() {
		return ipUrl("BaoyangList");
	}

	public static String getBaoyangUrl() {
		return ipUrl("Baoyang");
	}

	/**
	 * On the ip base, while getBeginService3Url and getBeginServiceZhUrl use BUSINESS.
	 */
	public static String getBeginService2Url() {
		return ipUrl("BeginService2");
	}

	public static String getBindMacUrl() {
		return ipUrl("BindMac");
	}

	public static String getBoundDeviceUrl() {
		return ipUrl("BoundDevice");
	}

	public static String getCancelOrdersUrl() {
		return ipUrl("CancelOrders");
	}

	public static String getCarModelUrl() {
		return ipUrl("CarModel");
	}

	public static String getCarType1Url() {
		return ipUrl("CarType1");
	}

	public static String getCarTypeUrl() {
		return ipUrl("CarType");
	}

	public static String getCheckBoundDeviceUrl() {
		return ipUrl("CheckBoundDevice");
	}

	public static String getCheckMacUrl() {
		return ipUrl("CheckMac");
	}

	public static String getCheckRegUrl() {
		return ipUrl("CheckReg");
	}

	public static String getClientStateUrl() {
		return ipUrl("ClientState");
	}

	public static String getCloudBaseUrl() {
		return ipUrl("CloudBase");
	}

	public static String getConfirmStatusUrl() {
		return ipUrl("ConfirmStatus");
	}

	public static String getCouldVerificationUrl() {
		return ipUrl("CouldVerification");
	}

	public static String getCustomersIpUrl() {
		return ipUrl("CustomersIp");
	}

	public static String getDisableFaultUrl() {
		return ipUrl("DisableFault");
	}

	public static String getDyUrl() {
		return ipUrl("Dy");
	}

	public static String getErrorReportUrl() {
		return ipUrl("ErrorReport");
	}

	public static String getHitch5Url() {
		return ipUrl("Hitch5");
	}

	public static String getHitchUrl() {
		return ipUrl("Hitch");
	}

	public static String getIdcPhoneUrl() {
		return ipUrl("IdcPhone");
	}

	public static String getIdcServiceListUrl() {
		return ipUrl("IdcServiceList");
	}

	public static String getIdsInfoUrl() {
		return ipUrl("IdsInfo");
	}

	public static String getIdsPhoneUrl() {
		return ipUrl("IdsPhone");
	}

	public static String getLinkRecordUrl() {
		return ipUrl("LinkRecord");
	}

	public static String getLogUploadedUrl() {
		return ipUrl("LogUploaded");
	}

	public static String getLoginUrl() {
		return ipUrl("Login");
	}

	public static String getLoginVerificationUrl() {
		return ipUrl("LoginVerification");
	}

	public static String getMaintainanceUrl() {
		return ipUrl("Maintainance");
	}

	public static String getMaintainsUrl() {
		return ipUrl("Maintains");
	}

	public static String getMaxIdUrl() {
		return ipUrl("MaxId");
	}

	/**
	 * On the ip base; getObdImgUpperUrl uses BUSINESS, and getObdImageUrl(String) uses the ip of a
	 * given flag, so these are three separate addresses.
	 */
	public static String getObdImgUrl() {
		return ipUrl("ObdImg");
	}

	public static String getOilUrl() {
		return ipUrl("Oil");
	}

	public static String getOrderHistoryUrl() {
		return ipUrl("OrderHistory");
	}

	public static String getOrganizationInfoUrl() {
		return ipUrl("OrganizationInfo");
	}

	public static String getRecommendIdsUrl() {
		return ipUrl("RecommendIds");
	}

	public static String getRegIdcUrl() {
		return ipUrl("RegIdc");
	}

	public static String getResourcesDownloadUrl() {
		return ipUrl("ResourcesDownload");
	}

	public static String getRestPwdUrl() {
		return ipUrl("RestPwd");
	}

	public static String getResultNotiStyleUrl() {
		return ipUrl("ResultNotiStyle");
	}

	public static String getSetCarInfoUrl() {
		return ipUrl("SetCarInfo");
	}

	public static String getSetDyUrl() {
		return ipUrl("SetDy");
	}

	public static String getSetInitMileageUrl() {
		return ipUrl("SetInitMileage");
	}

	/**
	 * Resolves like the other ip getters, to "<ip>/SetLanguagePlaceholder"; setLanguageUrl() is
	 * the BUSINESS one.
	 */
	public static String getSetLanguageUrlPlaceholder() {
		return ipUrl("SetLanguagePlaceholder");
	}

	public static String getSettingTipHoursUrl() {
		return ipUrl("SettingTipHours");
	}

	public static String getSmsCodeUrl() {
		return ipUrl("SmsCode");
	}

	public static String getTodayNewsUrl() {
		return ipUrl("TodayNews");
	}

	public static String getTroubleUrl() {
		return ipUrl("Trouble");
	}

	public static String getUnboundDeviceUrl() {
		return ipUrl("UnboundDevice");
	}

	public static String getUpdateAccountUrl() {
		return ipUrl("UpdateAccount");
	}

	public static String getUpdateDeviceUrl() {
		return ipUrl("UpdateDevice");
	}

	public static String getUpdatePwdUrl() {
		return ipUrl("UpdatePwd");
	}

	/**
	 * On the ip base, while getUpdateUrl() is on BUSINESS, so the two differ in base as well as in
	 * action.
	 */
	public static String getUpdateUrlAlt() {
		return ipUrl("UpdateAlt");
	}

	public static String getUpdateUserIdsIdUrl() {
		return ipUrl("UpdateUserIdsId");
	}

	public static String getUploadLogUrl() {
		return ipUrl("UploadLog");
	}

	public static String getVerificationCodeUrl() {
		return ipUrl("VerificationCode");
	}

	public static String getVerificationPwdUrl() {
		return ipUrl("VerificationPwd");
	}

	public static String getVoltageReportUrl() {
		return ipUrl("VoltageReport");
	}

	public static String getWeatherUrl() {
		return ipUrl("Weather");
	}

	public static String getXhUrl() {
		return ipUrl("Xh");
	}

	/**
	 * The lowercase action "setResultNotiStyle" is a different action from the "ResultNotiStyle"
	 * of getResultNotiStyleUrl, on the same ip base.
	 */
	public static String setResultNotiStyleUrl() {
		return ipUrl("setResultNotiStyle");
	}

	// ---- JSON services (RequestManager/Volley + Gson beans) on the BUSINESS base.

	public static String getAllIdsUrl() {
		// When the row's BUSINESS column is empty, this group falls back to ip, and both groups
		// then share one base.
		return businessUrl("AllIds");
	}

	public static String getBeginService3Url() {
		return businessUrl("BeginService3");
	}

	public static String getBeginServiceZhUrl() {
		return businessUrl("BeginServiceZh");
	}

	public static String getCalendarFaultUrl() {
		return businessUrl("CalendarFault");
	}

	public static String getCalendarMaintainsUrl() {
		return businessUrl("CalendarMaintains");
	}

	public static String getCarEnginesUrl() {
		return businessUrl("CarEngines");
	}

	public static String getCarModeExplainUrl() {
		return businessUrl("CarModeExplain");
	}

	public static String getControlKeyPwdConfirmationUrl() {
		return businessUrl("ControlKeyPwdConfirmation");
	}

	public static String getControlKeyPwdQuestionUrl() {
		return businessUrl("ControlKeyPwdQuestion");
	}

	public static String getControlKeyPwdUrl() {
		return businessUrl("ControlKeyPwd");
	}

	public static String getControlPwdConfirmationUrl() {
		return businessUrl("ControlPwdConfirmation");
	}

	public static String getControlPwdPasswordUrl() {
		return businessUrl("ControlPwdPassword");
	}

	public static String getControlPwdQuestionUrl() {
		return businessUrl("ControlPwdQuestion");
	}

	public static String getControlPwdUrl() {
		return businessUrl("ControlPwd");
	}

	public static String getCustomerIntegralApplicationListUrl() {
		return businessUrl("CustomerIntegralApplicationList");
	}

	public static String getCustomerPresentUrl() {
		return businessUrl("CustomerPresent");
	}

	public static String getDeviceWarningUrl() {
		return businessUrl("DeviceWarning");
	}

	public static String getDrivingBehaviorUrl() {
		return businessUrl("DrivingBehavior");
	}

	public static String getImageUrl() {
		return businessUrl("Image");
	}

	public static String getIntegralApplicationUrl() {
		return businessUrl("IntegralApplication");
	}

	public static String getIntegralConversionListUrl() {
		return businessUrl("IntegralConversionList");
	}

	public static String getLastLocationUrl() {
		return businessUrl("LastLocation");
	}

	public static String getLocusUrl() {
		return businessUrl("Locus");
	}

	public static String getObdImgUpperUrl() {
		return businessUrl("ObdImgUpper");
	}

	public static String getPropagandaNumUrl() {
		return businessUrl("PropagandaNum");
	}

	public static String getPropagandaUrl() {
		return businessUrl("Propaganda");
	}

	public static String getQdCommentUrl() {
		return businessUrl("QdComment");
	}

	public static String getQdFaultsUrl() {
		return businessUrl("QdFaults");
	}

	public static String getQdResourcesUrl() {
		return businessUrl("QdResources");
	}

	public static String getReadCarStatusNewUrl() {
		return businessUrl("ReadCarStatusNew");
	}

	public static String getReadCarStatusOdUrl() {
		return businessUrl("ReadCarStatusOd");
	}

	public static String getReceiveCustomerListUrl() {
		return businessUrl("ReceiveCustomerList");
	}

	public static String getRefuelingActionUrl() {
		return businessUrl("RefuelingAction");
	}

	public static String getRefuelingFinishUrl() {
		return businessUrl("RefuelingFinish");
	}

	public static String getRefuelingUrl() {
		return businessUrl("Refueling");
	}

	public static String getRemoteControl1Url() {
		return businessUrl("RemoteControl1");
	}

	public static String getRemoteControlPhoneUrl() {
		return businessUrl("RemoteControlPhone");
	}

	public static String getRemoteControlUrl() {
		return businessUrl("RemoteControl");
	}

	public static String getRemoteParaUrl() {
		return businessUrl("RemotePara");
	}

	public static String getRunRecordUrl() {
		return businessUrl("RunRecord");
	}

	public static String getScoreUrl() {
		return businessUrl("Score");
	}

	public static String getSearchContextUrl() {
		return businessUrl("SearchContext");
	}

	public static String getServiceState2Url() {
		return businessUrl("ServiceState2");
	}

	public static String getSetObjectUrl() {
		return businessUrl("SetObject");
	}

	public static String getShareVehicleUrl() {
		return businessUrl("ShareVehicle");
	}

	public static String getSolutionDetailedUrl() {
		return businessUrl("SolutionDetailed");
	}

	public static String getSolutionMaintainsCustomUrl() {
		return businessUrl("SolutionMaintainsCustom");
	}

	public static String getSolutionUrl() {
		return businessUrl("Solution");
	}

	public static String getSubordinateCustomersListUrl() {
		return businessUrl("SubordinateCustomersList");
	}

	public static String getTtsListUrl() {
		return businessUrl("TtsList");
	}

	public static String getTtsSetUrl() {
		return businessUrl("TtsSet");
	}

	public static String getUpdateEnableUrl() {
		return businessUrl("UpdateEnable");
	}

	/**
	 * BUSINESS base; getUpdateUrlAlt is the ip one.
	 */
	public static String getUpdateUrl() {
		return businessUrl("Update");
	}

	public static String getUpdateUserBasicsUrl() {
		return businessUrl("UpdateUserBasics");
	}

	public static String getUserIntegralUrl() {
		return businessUrl("UserIntegral");
	}

	public static String getVehicleShareListUrl() {
		return businessUrl("VehicleShareList");
	}

	public static String getYouhuiUrl() {
		return businessUrl("Youhui");
	}

	/**
	 * Lowercase actions keep their case: "<business>/setCombinationKey".
	 */
	public static String setCombinationKeyUrl() {
		return businessUrl("setCombinationKey");
	}

	public static String setLanguageUrl() {
		return businessUrl("setLanguage");
	}

	public static String setObjectValueUrl() {
		return businessUrl("setObjectValue");
	}

	public static String setRemoteControlPhoneUrl() {
		return businessUrl("setRemoteControlPhone");
	}

	public static String setRemoteParaUrl() {
		return businessUrl("setRemotePara");
	}

	// ---- Message centre (counts, messages, news, WInfo) on the MESSAGES base.

	public static String getCarMessageUrl() {
		// When the row's MESSAGES column is empty, this group falls back to ip as well.
		return messagesUrl("CarMessage");
	}

	public static String getDetailUrl() {
		return messagesUrl("Detail");
	}

	public static String getInfomationUrl() {
		return messagesUrl("Infomation");
	}

	public static String getIsNewInfoUrl() {
		return messagesUrl("IsNewInfo");
	}

	public static String getMessageUrl() {
		return messagesUrl("Message");
	}

	public static String getRecallInfoUrl() {
		return messagesUrl("RecallInfo");
	}

	public static String getRepaymentMessageUrl() {
		return messagesUrl("RepaymentMessage");
	}

	public static String getServiceTypeListNewUrl() {
		return messagesUrl("ServiceTypeListNew");
	}

	public static String getTypeCountUrl() {
		return messagesUrl("TypeCount");
	}

	public static String getWInfoUrl() {
		return messagesUrl("WInfo");
	}

	/**
	 * The name has no "get", so nothing is removed and the action is "updateProductRemind".
	 */
	public static String updateProductRemindUrl() {
		return messagesUrl("updateProductRemind");
	}

	// ---- Getters that are handed the base (a BUSINESS address from a server reply) or the customer flag whose row gives the base.

	public static String getAccountLoginUrl(String business) {
		// The base comes from the caller, not from the res table: a null base gives
		// "/AccountLogin", and a trailing slash is cut.
		return join(business, "AccountLogin");
	}

	public static String getAccountRegisterUrl(String business) {
		return join(business, "AccountRegister");
	}

	public static String getCarsInfoUpdateUrl(String business) {
		return join(business, "CarsInfoUpdate");
	}

	public static String getCustomerPotentialUrl(String business) {
		return join(business, "CustomerPotential");
	}

	public static String getObdImageUrl(String customerFlag) {
		// The parameter hides the field, so the row is looked up by the given flag; an unknown
		// flag falls back to the default row's ip, not to the current flag.
		return join(baseOf(customerFlag, AddressInfo.IP), "ObdImage");
	}

	public static String getServiceTeleUrl(String largeCustomersId) {
		// largeCustomersId serves as the customer flag for the row lookup and falls back the same
		// way as getObdImageUrl.
		return join(baseOf(largeCustomersId, AddressInfo.IP), "ServiceTele");
	}

	public static String getSmsVerificationUrl(String business) {
		// Like the other getters handed a base, only join is applied, with no fallback to ip.
		return join(business, "SmsVerification");
	}

	public static String getUpdateAccountPwdUrl(String business) {
		return join(business, "UpdateAccountPwd");
	}
}
