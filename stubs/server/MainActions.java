package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in (see StandInServer): the actions of the main screen (service list, car status, update check, …).
 * <p>
 * State (seed-main.json): customers (per customer flag), accounts (each with its products and its app
 * menu), products (by IDC, with source ids and live status), appVersions, serviceApps (their packages
 * served here), adImages and the city feeds (cityWeather, cityOil, cityXianxing); the pictures in
 * stubs/server/pictures (weather kinds, service app icons). The login actions (LoginVerification,
 * AccountLogin, MaxId) are here because the main screen's session comes from them.
 */
final class MainActions {

	private MainActions() {
	}

	static void register(final StandInServer server) {
		// Which servers serve an account: the account is named by the MD5 of its login name.
		server.on("LoginVerification", request -> {
			JsonObject account = accountByDigest(server, request.param("loginName"));
			JsonObject reply = new JsonObject();
			if (account == null) {
				reply.addProperty("result", "0");
				reply.addProperty("message", "This account is not registered");
				return reply.toString();
			}
			return addresses(server, customer(server, str(account, "customerFlag"))).toString();
		});

		server.on("AccountLogin", request -> {
			JsonObject account = account(server, request.param("userAccount"));
			JsonObject reply = new JsonObject();
			reply.addProperty("currTime", System.currentTimeMillis());
			if (account == null || !str(account, "pwd").equals(request.param("pwd"))) {
				reply.addProperty("result", "0");
				reply.addProperty("message", "Wrong account or password");
				return reply.toString();
			}
			reply.addProperty("result", "1");
			reply.addProperty("message", "");
			reply.add("value", loginValue(server, account));
			return reply.toString();
		});

		// "1" + the device's source ids in brackets (the app turns them into braces): each the id of the newest
		// record of its kind held for the car (the repair plan's is its newest fault's), the seeded one where none is.
		server.on("MaxId", request -> {
			String idc = request.param("idc");
			JsonObject product = product(server, idc);
			if (product == null) {
				return "0";
			}
			JsonObject ids = product.getAsJsonObject("sourceIds").deepCopy();
			synchronized (server.data) {
				newest(ids, "Hsrcid", server.data.getAsJsonArray("faultRecords"), "ID", idc, false);
				newest(ids, "FSolution", server.data.getAsJsonArray("faultRecords"), "ID", idc, true);
				newest(ids, "ISrcId", server.data.getAsJsonArray("syncInfos"), "ID", idc, false);
				newest(ids, "MSolution", server.data.getAsJsonArray("syncPlans"), "id", idc, false);
				newest(ids, "DeviceWarning", server.data.getAsJsonArray("syncWarnings"), "id", idc, false);
			}
			String text = ids.toString();
			return "1[" + text.substring(1, text.length() - 1) + "]";
		});

		server.on("ReadCarStatusNew", request -> {
			JsonObject product = product(server, request.param("IDC"));
			JsonObject reply = new JsonObject();
			reply.addProperty("currTime", System.currentTimeMillis());
			if (product == null) {
				reply.addProperty("result", "0");
				reply.addProperty("message", "Unknown device");
				return reply.toString();
			}
			reply.addProperty("result", "1");
			reply.addProperty("message", "");
			reply.add("value", product.getAsJsonObject("status").deepCopy());
			return reply.toString();
		});

		// The newest version for the customer and system; a newer one than Ver comes with its address.
		server.on("Update", request -> {
			JsonObject reply = new JsonObject();
			reply.addProperty("currTime", System.currentTimeMillis());
			JsonObject newest = null;
			JsonArray versions = server.data.getAsJsonObject("appVersions").getAsJsonArray(request.param("Type"));
			for (int i = 0; versions != null && i < versions.size(); i++) {
				JsonObject v = versions.get(i).getAsJsonObject();
				if (forCustomer(v, request.param("CustomerFlag"))
						&& (newest == null || compareVersions(str(v, "version"), str(newest, "version")) > 0)) {
					newest = v;
				}
			}
			if (newest == null || compareVersions(str(newest, "version"), request.param("Ver")) <= 0) {
				reply.addProperty("result", "0");
				reply.addProperty("message", "No newer version");
				return reply.toString();
			}
			JsonObject value = new JsonObject();
			value.addProperty("updateUrl", server.baseUrl() + "/ApkDownload?Type=" + request.param("Type")
					+ "&Ver=" + str(newest, "version"));
			JsonArray list = new JsonArray();
			list.add(value);
			reply.addProperty("result", "1");
			reply.addProperty("message", str(newest, "notes"));
			reply.add("value", list);
			return reply.toString();
		});

		// The package of a version that Update handed out (a text stand-in for the APK).
		server.on("ApkDownload", request -> {
			JsonArray versions = server.data.getAsJsonObject("appVersions").getAsJsonArray(request.param("Type"));
			for (int i = 0; versions != null && i < versions.size(); i++) {
				if (str(versions.get(i).getAsJsonObject(), "version").equals(request.param("Ver"))) {
					return "Zhonghai Car " + request.param("Ver") + " (" + request.param("Type") + " package)\n";
				}
			}
			throw new IllegalArgumentException("no package " + request.param("Ver"));
		});

		// The service apps offered to the customer; those needing an account only when devices are sent.
		server.on("IdcServiceList", request -> {
			boolean withDevices = request.param("idcs").length() > 0;
			JsonArray list = new JsonArray();
			for (JsonElement e : server.data.getAsJsonArray("serviceApps")) {
				JsonObject app = e.getAsJsonObject();
				if (forCustomer(app, request.param("Type")) && (withDevices || app.get("auth").getAsInt() != 1)) {
					JsonObject copy = app.deepCopy();
					copy.remove("customers");
					copy.addProperty("Icon", server.baseUrl() + "/" + str(app, "Icon"));
					copy.addProperty("AppUrl", server.baseUrl() + "/" + str(app, "AppUrl"));
					list.add(copy);
				}
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("result", list.size() > 0 ? "1" : "0");
			reply.add("serviceList", list);
			return reply.toString();
		});

		// Each service app's package, an archive naming the app and its version.
		for (JsonElement e : server.data.getAsJsonArray("serviceApps")) {
			final JsonObject app = e.getAsJsonObject();
			server.on(str(app, "AppUrl"), request -> {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(out);
				zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
				zip.write(("Package: " + str(app, "PackageName") + "\nVersion-Code: " + str(app, "VersionCode") + "\n")
						.getBytes(StandardCharsets.UTF_8));
				zip.close();
				return out.toByteArray();
			});
		}

		// The pictures in stubs/server/pictures (the weather kinds the feeds name, the service apps'
		// icons), by file name whatever the path before it (/WeatherIcon/day0.png).
		for (final File picture : new File("stubs/server/pictures").listFiles()) {
			server.on(picture.getName(), request -> Files.readAllBytes(picture.toPath()));
		}

		// The ad images of the customer, as addresses on this server.
		server.on("Image", request -> {
			JsonObject reply = new JsonObject();
			reply.addProperty("currTime", System.currentTimeMillis());
			if (account(server, request.param("customerid"), "UserID") == null) {
				reply.addProperty("result", "0");
				reply.addProperty("message", "Unknown customer");
				return reply.toString();
			}
			JsonArray list = new JsonArray();
			for (JsonElement e : server.data.getAsJsonArray("adImages")) {
				JsonObject ad = e.getAsJsonObject();
				if (forCustomer(ad, request.param("CustomerFlag"))) {
					JsonObject item = new JsonObject();
					item.addProperty("FullName", server.baseUrl() + "/AdImage?name=" + str(ad, "name"));
					list.add(item);
				}
			}
			reply.addProperty("result", "1");
			reply.addProperty("message", "");
			reply.add("value", list);
			return reply.toString();
		});

		// "1" + bracketed key:value pairs (parseWeatherInfo turns them into JSON); "0" = unknown city.
		server.on("Weather", request -> {
			JsonObject city = cityFeed(server, "cityWeather", request.param("city"));
			if (city == null) {
				return "0";
			}
			JsonArray days = city.getAsJsonArray("days");
			StringBuilder sb = new StringBuilder("1[");
			pair(sb, "City", request.param("city"));
			pair(sb, "date_y", new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date()));
			pair(sb, "week", new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date()));
			pair(sb, "temp", str(city, "temp"));
			pair(sb, "WD", str(city, "WD"));
			pair(sb, "WS", str(city, "WS"));
			pair(sb, "SD", str(city, "SD"));
			for (int i = 1; i <= 12; i++) {
				JsonArray day = days.get((i - 1) / 2).getAsJsonArray();
				pair(sb, "img" + i, day.get(3).getAsString());
				pair(sb, "img_title" + i, day.get(0).getAsString());
			}
			pair(sb, "img_single", days.get(0).getAsJsonArray().get(3).getAsString());
			pair(sb, "img_title_single", days.get(0).getAsJsonArray().get(0).getAsString());
			for (int i = 1; i <= 6; i++) {
				JsonArray day = days.get(i - 1).getAsJsonArray();
				pair(sb, "temp" + i, day.get(1).getAsString());
				pair(sb, "weather" + i, day.get(0).getAsString());
				pair(sb, "wind" + i, day.get(2).getAsString());
			}
			for (String index : new String[]{"uv", "xc", "tr", "co", "jt", "lk", "yd", "cy", "gj", "cl"}) {
				String value = str(city, "index_" + index);
				pair(sb, "index_" + index, value.isEmpty() ? "-" : value);
			}
			pair(sb, "ServerDate", new SimpleDateFormat("HH-mm-ss", Locale.CHINA).format(new Date()));
			sb.setLength(sb.length() - 1);
			return sb.append(']').toString();
		});

		server.on("Aqi", request -> {
			JsonObject city = cityFeed(server, "cityWeather", request.param("city"));
			JsonObject reply = new JsonObject();
			reply.addProperty("currTime", System.currentTimeMillis());
			if (city == null || !city.has("aqi")) {
				reply.addProperty("result", "0");
				reply.addProperty("message", "No air quality data for this city");
				return reply.toString();
			}
			JsonObject value = new JsonObject();
			value.addProperty("China_AQI_Val", city.get("aqi").getAsString());
			value.addProperty("China_AQI_Text", str(city, "aqiText"));
			value.addProperty("USA_AQI_Val", city.get("aqi").getAsString());
			value.addProperty("USA_AQI_Text", str(city, "aqiText"));
			JsonArray list = new JsonArray();
			list.add(value);
			reply.addProperty("result", "1");
			reply.addProperty("message", "");
			reply.add("value", list);
			return reply.toString();
		});

		// "1" + ["date","type:price",...,"update:HH-mm"]; "0" = no prices for the city.
		server.on("Oil", request -> {
			JsonArray prices = null;
			for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject("cityOil").entrySet()) {
				if (request.param("city").contains(e.getKey())) {
					prices = e.getValue().getAsJsonArray();
				}
			}
			if (prices == null) {
				return "0";
			}
			JsonArray list = new JsonArray();
			list.add(today());
			list.addAll(prices);
			list.add("update:" + new SimpleDateFormat("HH-mm", Locale.CHINA).format(new Date()));
			return "1" + list;
		});

		// "1" + [today][today's tail numbers][tomorrow's]...: the weekday rotation (Mon 1,6 … Fri 5,0,
		// weekends [] for none); "0" = a city without driving limits.
		server.on("Xh", request -> {
			boolean limited = false;
			for (JsonElement e : server.data.getAsJsonArray("cityXianxing")) {
				limited |= request.param("city").contains(e.getAsString());
			}
			if (!limited) {
				return "0";
			}
			Calendar day = Calendar.getInstance();
			StringBuilder sb = new StringBuilder("1[").append(today()).append(']');
			for (int i = 0; i < 7; i++) {
				int weekday = day.get(Calendar.DAY_OF_WEEK);
				if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
					sb.append("[]");
				} else {
					int first = weekday - Calendar.MONDAY + 1;
					sb.append('[').append(first).append(',').append((first + 5) % 10).append(']');
				}
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			return sb.toString();
		});
	}

	/** The addresses of a customer's servers, as parseAddressInfo reads them (LoginVerification, ResourcesDownload). */
	static JsonObject addresses(StandInServer server, JsonObject customer) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", "1");
		reply.addProperty("customerName", str(customer, "customerName"));
		reply.addProperty("customerHotline", str(customer, "customerHotline"));
		reply.addProperty("messages", server.baseUrl());
		reply.addProperty("business", server.baseUrl());
		reply.addProperty("notice", str(customer, "notice"));
		reply.addProperty("remoteCtrl", "");
		return reply;
	}

	/** Sets the source id to the id of the car's newest record in the list (of one with a fault code, if coded), if it has any. */
	private static void newest(JsonObject ids, String key, JsonArray records, String idKey, String idc, boolean coded) {
		long newest = -1;
		for (JsonElement e : records) {
			JsonObject record = e.getAsJsonObject();
			if (idc.equals(str(record, "IDC")) && !(coded && str(record, "CODE").isEmpty())) {
				newest = Math.max(newest, record.get(idKey).getAsLong());
			}
		}
		if (newest >= 0) {
			ids.addProperty(key, newest);
		}
	}

	/** The value of AccountLogin: the account, its devices and its menu (appMenuConfig). */
	private static JsonObject loginValue(StandInServer server, JsonObject account) {
		JsonObject value = new JsonObject();
		for (String key : new String[]{"UserID", "UserName", "MobilePhone", "UserAccount", "Province", "City", "Sex",
				"IDSID", "IdsName", "SeviceName", "SeviceTel", "customerFlag", "platformFlag", "invitedCode",
				"rescuetele", "_4sServiceTel", "companyName", "callcenterPhone", "callcenterName", "imgUrl",
				"ServiceTelephone", "userIntegral", "IDNumber", "inviteCode", "shareUrl"}) {
			value.addProperty(key, str(account, key));
		}
		value.addProperty("ModifyTime", account.get("ModifyTime").getAsLong());
		value.addProperty("isBoundIDS", str(account, "IDSID").isEmpty() ? 0 : 1);
		String menu = appMenuConfig(account.getAsJsonArray("menus"));
		JsonArray products = new JsonArray();
		for (JsonElement idc : account.getAsJsonArray("products")) {
			JsonObject product = product(server, idc.getAsString()).deepCopy();
			product.remove("sourceIds");
			product.remove("status");
			product.addProperty("appMenuConfig", menu);
			products.add(product);
		}
		value.add("product", products);
		value.addProperty("appMenuConfig", menu);
		return value;
	}

	/** The menu as the app's AppMenuConfig: {"result":"1","serviceType":[{ServiceTypeNumber, AppForm:[…]}]}. */
	private static String appMenuConfig(JsonArray menus) {
		JsonObject config = new JsonObject();
		config.addProperty("result", "1");
		JsonArray types = new JsonArray();
		for (int type = 1; type <= 4; type++) {
			JsonArray forms = new JsonArray();
			for (JsonElement e : menus) {
				if (str(e.getAsJsonObject(), "FormType").equals(String.valueOf(type))) {
					forms.add(e.getAsJsonObject().deepCopy());
				}
			}
			JsonObject serviceType = new JsonObject();
			serviceType.addProperty("ServiceTypeNumber", String.valueOf(type));
			serviceType.addProperty("ServiceTypeName", String.valueOf(type));
			serviceType.add("AppForm", forms);
			types.add(serviceType);
		}
		config.add("serviceType", types);
		return config.toString();
	}

	static JsonObject account(StandInServer server, String userAccount) {
		return account(server, userAccount, "UserAccount");
	}

	static JsonObject account(StandInServer server, String value, String key) {
		for (JsonElement e : server.data.getAsJsonArray("accounts")) {
			if (str(e.getAsJsonObject(), key).equals(value) && !value.isEmpty()) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject accountByDigest(StandInServer server, String digest) {
		for (JsonElement e : server.data.getAsJsonArray("accounts")) {
			if (md5(str(e.getAsJsonObject(), "UserAccount")).equals(digest)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject product(StandInServer server, String idc) {
		JsonElement product = server.data.getAsJsonObject("products").get(idc);
		return product == null ? null : product.getAsJsonObject();
	}

	static JsonObject customer(StandInServer server, String flag) {
		JsonElement customer = server.data.getAsJsonObject("customers").get(flag);
		return customer == null ? new JsonObject() : customer.getAsJsonObject();
	}

	/** The feed of a city whose name is part of the asked one ("北京市" finds "北京"). */
	private static JsonObject cityFeed(StandInServer server, String feed, String city) {
		for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject(feed).entrySet()) {
			if (!city.isEmpty() && (city.contains(e.getKey()) || e.getKey().contains(city))) {
				return e.getValue().getAsJsonObject();
			}
		}
		return null;
	}

	private static boolean forCustomer(JsonObject item, String flag) {
		return item.getAsJsonArray("customers").contains(new JsonPrimitive(flag));
	}

	/** Compares dotted version numbers part by part ("1.10" > "1.9"); missing parts count as 0. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? parse(x[i]) : 0;
			int q = i < y.length ? parse(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parse(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void pair(StringBuilder sb, String key, String value) {
		sb.append('"').append(key).append(':').append(value).append("\",");
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** The first item whose key holds the (non-empty) value, or null. */
	static JsonObject find(JsonArray items, String key, String value) {
		for (JsonElement e : items) {
			if (str(e.getAsJsonObject(), key).equals(value) && !value.isEmpty()) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The first product whose key holds the (non-empty) value, or null. */
	static JsonObject productWhere(StandInServer server, String key, String value) {
		for (JsonElement e : server.data.getAsJsonObject("products").asMap().values()) {
			if (str(e.getAsJsonObject(), key).equals(value) && !value.isEmpty()) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The account a device is on, or null. */
	static JsonObject owner(StandInServer server, String idc) {
		for (JsonElement e : server.data.getAsJsonArray("accounts")) {
			if (e.getAsJsonObject().getAsJsonArray("products").contains(new JsonPrimitive(idc))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
