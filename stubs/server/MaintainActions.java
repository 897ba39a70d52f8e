package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (see StandInServer): maintenance, the car calendar, service orders,
 * service stations and their phones.
 * <p>
 * State (seed-maintain.json), per device or account: maintainSettings (last maintenance of each
 * device by SN), maintainRule (the service interval and the items due at each interval),
 * maintainKnowledge (by car model), carCalendar (maintenance and repair records by product id),
 * stations (service stations with their phones and discount slots),
 * serviceTypes, serviceOrders (bookings, with state and score) and snatchOrders (the offers
 * stations made on a car's request, by IDC).
 * <ul>
 * <li>BaoyangList / Baoyang (HttpTask GET; sn, pwd [, LatestMT, Mileage, Type]): a device's last
 * maintenance, read back as ["1", Type, Mileage, LatestMT, mileage supported, LatestMT, Mileage]
 * (the three screens read different positions); "-1" for a wrong device or password, "0" for a
 * date or mileage that can't be right.</li>
 * <li>Maintainance (CarTypeID): maintenance advice of a car model.</li>
 * <li>SolutionMaintainsCustom (IDC, Maintains = current mileage, userAccount, userPwd): the
 * maintenance due now. It is due when the service interval in km or in months has passed since
 * the last maintenance; then the items of the next interval come with their price, else a
 * reminder of when it falls due.</li>
 * <li>SolutionDetailed (IDC, FSolution): the repair plan of the car's newest fault report (the devices
 * area's faultRecords) when it is above the max id the app has: each fault's code, meaning, what
 * the driver notices and its repair.</li>
 * <li>CalendarMaintains / CalendarFault (ProductID [, State=add, DateTime, Mileage, Content,
 * Amount]): the car calendar's records, and a new one.</li>
 * <li>AllIds, Youhui (yuyueDate, type, customerID): the stations, and the discount slots of the
 * customer's station on a day.</li>
 * <li>BeginService3 / BeginServiceZh (orderTime, endTime, youhui, idsID, productid,
 * serviceTypeID, customerid, content): a booking; refused for a past time, an unknown station, a
 * slot that isn't offered, or while the car has an open order.</li>
 * <li>OrderHistory / CancelOrders (sn): the car's orders, and cancelling its open one.</li>
 * <li>ServiceState2 (customerid, productid) / Score (serviceid, ratings, content): the services
 * done on the car and their rating.</li>
 * <li>QdResources (idc, SourceType, pageIndex) / QdFaults (IDC, SSID) / QdComment
 * (SnatchOrderID, Score, Remark): the stations' offers, ten a page, one in detail (marked read),
 * and a comment on one.</li>
 * <li>IdsPhone (idcs): "1" + the phones of the station each device's account is bound to.</li>
 * </ul>
 */
final class MaintainActions {

	private static final String OPEN_NEW = "0";
	private static final String OPEN_CONFIRMED = "1";
	private static final String DONE = "3";
	private static final String CANCELLED = "4";
	private static final int PAGE_SIZE = 10;

	private MaintainActions() {
	}

	static void register(final StandInServer server) {
		final JsonObject data = server.data;

		server.on("BaoyangList", request -> {
			JsonObject setting = setting(server, request.param("sn"), request.param("pwd"));
			if (setting == null) {
				return "[\"-1\"]";
			}
			String date = MainActions.str(setting, "LatestMT");
			String mileage = MainActions.str(setting, "Mileage");
			JsonArray reply = new JsonArray();
			for (String s : new String[]{"1", MainActions.str(setting, "Type"), mileage, date,
					MainActions.str(setting, "mileageSupported"), date, mileage}) {
				reply.add(s);
			}
			return reply.toString();
		});

		server.on("Baoyang", request -> {
			JsonObject setting = setting(server, request.param("sn"), request.param("pwd"));
			if (setting == null) {
				return "-1";
			}
			Date date = parseDay(request.param("LatestMT"));
			String mileage = request.param("Mileage");
			boolean mileageSupported = "1".equals(MainActions.str(setting, "mileageSupported"));
			if (date == null || date.after(new Date()) || (mileageSupported && !mileage.matches("\\d{1,6}"))) {
				return "0";
			}
			synchronized (data) {
				setting.addProperty("LatestMT", day(date));
				if (mileageSupported) {
					setting.addProperty("Mileage", mileage);
				}
				if (!request.param("Type").isEmpty()) {
					setting.addProperty("Type", request.param("Type"));
				}
			}
			return "1";
		});

		server.on("Maintainance", request -> {
			JsonElement knowledge = data.getAsJsonObject("maintainKnowledge").get(request.param("CarTypeID"));
			if (knowledge == null) {
				return CoreActions.legacyEnvelope("0", "No maintenance advice for this car model").toString();
			}
			return list(CoreActions.legacyEnvelope("1", ""), knowledge.deepCopy()).toString();
		});

		server.on("SolutionMaintainsCustom", request -> {
			// userAccount comes encrypted; the car's account is checked by its password.
			JsonObject product = MainActions.product(server, request.param("IDC"));
			JsonObject account = product == null ? null : MainActions.owner(server, request.param("IDC"));
			if (account == null || !MainActions.str(account, "pwd").equals(request.param("userPwd"))) {
				return CoreActions.legacyEnvelope("0", "Wrong account or password").toString();
			}
			JsonObject setting = data.getAsJsonObject("maintainSettings").getAsJsonObject(MainActions.str(product, "SN"));
			String maintains = request.param("Maintains");
			if (setting == null || !maintains.matches("\\d{1,6}")) {
				return CoreActions.legacyEnvelope("0", "Please enter the current mileage").toString();
			}
			long lastKm = Long.parseLong(MainActions.str(setting, "Mileage"));
			long km = Long.parseLong(maintains);
			if (km < lastKm) {
				return CoreActions.legacyEnvelope("0", "The mileage is below that of the last maintenance (" + lastKm + " km)").toString();
			}
			return solution(data.getAsJsonObject("maintainRule"), lastKm, km,
					parseDay(MainActions.str(setting, "LatestMT"))).toString();
		});

		server.on("SolutionDetailed", request -> {
			JsonObject reply = CoreActions.legacyEnvelope("1", "");
			JsonArray value = new JsonArray();
			long maxID = 0;
			synchronized (data) {
				List<JsonObject> records = DeviceActions.records(data, request.param("IDC"));
				long time = records.isEmpty() ? 0 : records.get(records.size() - 1).get("DATETIME").getAsLong();
				for (JsonObject record : records) {
					String code = MainActions.str(record, "CODE");
					if (record.get("DATETIME").getAsLong() == time && !code.isEmpty()) {
						maxID = Math.max(maxID, record.get("ID").getAsLong());
						JsonObject text = DeviceActions.dtcText(data, code);
						JsonObject item = new JsonObject();
						item.addProperty("code", code);
						item.addProperty("CodeDescription", MainActions.str(text, "DESC"));
						item.addProperty("faultPhenomenon", MainActions.str(text, "phenomenon"));
						item.addProperty("repairSolution", MainActions.str(text, "solution"));
						value.add(item);
					}
				}
				reply.addProperty("CreateTime", minute(new Date(time)));
			}
			if (value.size() == 0 || maxID <= CoreActions.number(request.param("FSolution"))) {
				return CoreActions.legacyEnvelope("0", "No new repair plan").toString();
			}
			reply.addProperty("maxID", String.valueOf(maxID));
			reply.add("value", value);
			return reply.toString();
		});

		server.on("CalendarMaintains", request -> calendar(server, request, "maintain"));
		server.on("CalendarFault", request -> calendar(server, request, "repair"));

		server.on("AllIds", request -> {
			JsonArray value = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("stations")) {
				JsonObject ids = new JsonObject();
				ids.addProperty("idsId", MainActions.str(e.getAsJsonObject(), "id"));
				ids.addProperty("idsName", MainActions.str(e.getAsJsonObject(), "name"));
				value.add(ids);
			}
			return list(CoreActions.legacyEnvelope("1", ""), value).toString();
		});

		server.on("Youhui", request -> {
			JsonObject account = MainActions.account(server, request.param("customerID"), "UserID");
			Date day = parseDay(request.param("yuyueDate"));
			if (account == null || day == null) {
				return CoreActions.envelope(0, "Unknown customer or date").toString();
			}
			return list(CoreActions.envelope(1, ""), slots(server, MainActions.str(account, "IDSID"), request.param("type"), day)).toString();
		});

		StandInServer.Action book = request -> book(server, request).toString();
		server.on("BeginService3", book);
		server.on("BeginServiceZh", book);

		server.on("OrderHistory", request -> {
			JsonObject product = MainActions.productWhere(server, "SN", request.param("sn"));
			if (product == null) {
				return CoreActions.legacyEnvelope("0", "Unknown device").toString();
			}
			JsonArray value = new JsonArray();
			for (JsonObject order : ordersOf(server, MainActions.str(product, "ProductId"))) {
				JsonObject row = new JsonObject();
				for (String key : new String[]{"DealStatus", "BackTime", "CarBackTime", "DealTime"}) {
					row.addProperty(key, MainActions.str(order, key));
				}
				row.addProperty("OrderTime", MainActions.str(order, "orderTime"));
				row.addProperty("OrderType", serviceType(server, order));
				row.addProperty("OperateName", MainActions.str(station(server, MainActions.str(order, "idsID")), "name"));
				value.add(row);
			}
			return list(CoreActions.legacyEnvelope("1", ""), value).toString();
		});

		server.on("CancelOrders", request -> {
			JsonObject product = MainActions.productWhere(server, "SN", request.param("sn"));
			JsonObject open = product == null ? null : openOrder(server, MainActions.str(product, "ProductId"));
			if (open == null) {
				return CoreActions.legacyEnvelope("0", "There is no open order to cancel").toString();
			}
			synchronized (data) {
				open.addProperty("DealStatus", CANCELLED);
				open.addProperty("DealTime", day(new Date()));
			}
			return CoreActions.legacyEnvelope("1", "The order is cancelled").toString();
		});

		server.on("ServiceState2", request -> {
			JsonArray value = new JsonArray();
			for (JsonObject order : ordersOf(server, request.param("productid"))) {
				if (!DONE.equals(MainActions.str(order, "DealStatus"))
						|| !MainActions.str(order, "customerid").equals(request.param("customerid"))) {
					continue;
				}
				JsonObject track = new JsonObject();
				track.addProperty("ID", MainActions.str(order, "ID"));
				track.addProperty("serviceCreateTime", MainActions.str(order, "orderTime"));
				track.addProperty("serviceTypeID", MainActions.str(order, "serviceTypeID"));
				track.addProperty("serviceType", serviceType(server, order));
				track.addProperty("dealStatus", "Done " + MainActions.str(order, "DealTime"));
				track.addProperty("solutionID", "");
				track.addProperty("isScore", order.has("Score") ? "1" : "0");
				if (order.has("Score")) {
					track.add("Score", order.get("Score").deepCopy());
				}
				value.add(track);
			}
			return list(CoreActions.legacyEnvelope("1", ""), value).toString();
		});

		server.on("Score", request -> {
			JsonObject order = order(server, request.param("serviceid"));
			if (order == null || !DONE.equals(MainActions.str(order, "DealStatus"))) {
				return CoreActions.legacyEnvelope("0", "No such service").toString();
			}
			if (order.has("Score")) {
				return CoreActions.legacyEnvelope("0", "This service is already rated").toString();
			}
			JsonObject score = new JsonObject();
			for (String key : new String[]{"Attitude", "Price", "Time", "QoSs", "Environmental"}) {
				if (CoreActions.number(request.param(key)) < 1 || CoreActions.number(request.param(key)) > 5) {
					return CoreActions.legacyEnvelope("0", "Please rate every item").toString();
				}
				score.addProperty(key, request.param(key));
			}
			score.addProperty("remark", request.param("content"));
			synchronized (data) {
				order.add("Score", score);
			}
			return CoreActions.legacyEnvelope("1", "Thank you for your rating").toString();
		});

		server.on("QdResources", request -> {
			JsonArray matching = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("snatchOrders")) {
				JsonObject offer = e.getAsJsonObject();
				if (MainActions.str(offer, "IDC").equals(request.param("idc"))
						&& (request.param("SourceType").isEmpty() || MainActions.str(offer, "SourceType").equals(request.param("SourceType")))) {
					JsonObject row = offer.deepCopy();
					row.remove("Info");
					row.addProperty("SSID", MainActions.str(offer, "ID"));
					row.addProperty("FName", MainActions.str(station(server, MainActions.str(offer, "idsID")), "name"));
					matching.add(row);
				}
			}
			int page = (int) Math.max(1, CoreActions.number(request.param("pageIndex")));
			JsonArray value = new JsonArray();
			for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
				value.add(matching.get(i));
			}
			JsonObject reply = list(CoreActions.legacyEnvelope("1", ""), value);
			reply.addProperty("allRecords", matching.size());
			return reply.toString();
		});

		server.on("QdFaults", request -> {
			JsonObject offer = snatchOrder(server, request.param("SSID"));
			if (offer == null || !MainActions.str(offer, "IDC").equals(request.param("IDC"))) {
				return CoreActions.legacyEnvelope("0", "No such offer").toString();
			}
			JsonObject station = station(server, MainActions.str(offer, "idsID"));
			JsonObject ids = new JsonObject();
			ids.addProperty("FName", MainActions.str(station, "name"));
			ids.addProperty("FAddress", MainActions.str(station, "address"));
			ids.addProperty("Contacts", MainActions.str(station, "contacts"));
			ids.addProperty("ContactPhone", MainActions.str(station, "phone"));
			ids.addProperty("Amount", MainActions.str(offer, "Amount"));
			ids.addProperty("Province", MainActions.str(station, "province"));
			ids.addProperty("City", MainActions.str(station, "city"));
			JsonObject value = new JsonObject();
			value.addProperty("Type", offer.get("SourceType").getAsInt());
			value.add("Info", offer.get("Info").deepCopy());
			value.add("IDSInfo", ids);
			synchronized (data) {
				offer.addProperty("APPRead", 1);
			}
			JsonObject reply = CoreActions.legacyEnvelope("1", "");
			reply.add("value", value);
			return reply.toString();
		});

		server.on("QdComment", request -> {
			JsonObject offer = snatchOrder(server, request.param("SnatchOrderID"));
			if (offer == null) {
				return CoreActions.legacyEnvelope("0", "No such offer").toString();
			}
			if (CoreActions.number(request.param("Score")) < 1 || request.param("Remark").trim().isEmpty()) {
				return CoreActions.legacyEnvelope("0", "Please give stars and a comment").toString();
			}
			synchronized (data) {
				offer.addProperty("isComment", 1);
				offer.addProperty("Score", request.param("Score"));
				offer.addProperty("Remark", request.param("Remark"));
			}
			return CoreActions.legacyEnvelope("1", "Thank you for your comment").toString();
		});

		server.on("IdsPhone", request -> {
			JsonArray value = new JsonArray();
			for (String idc : request.param("idcs").split(",")) {
				JsonObject account = MainActions.owner(server, idc);
				JsonObject station = account == null ? null : station(server, MainActions.str(account, "IDSID"));
				if (station == null) {
					continue;
				}
				JsonObject ids = new JsonObject();
				ids.addProperty("id", MainActions.str(station, "id"));
				ids.addProperty("idc", idc);
				ids.addProperty("name", MainActions.str(station, "name"));
				ids.addProperty("address", MainActions.str(station, "address"));
				ids.addProperty("carType", MainActions.str(MainActions.product(server, idc), "CarTypeCode"));
				JsonArray phones = station.getAsJsonArray("phones");
				for (int i = 0; i < 3; i++) {
					JsonArray phone = i < phones.size() ? phones.get(i).getAsJsonArray() : null;
					ids.addProperty("PhoneName" + (i + 1), phone == null ? "" : phone.get(0).getAsString());
					ids.addProperty("PhoneNumber" + (i + 1), phone == null ? "" : phone.get(1).getAsString());
				}
				value.add(ids);
			}
			return value.size() == 0 ? "0" : "1" + value;
		});
	}

	/** The last-maintenance setting of a device, if the SN and its password match. */
	private static JsonObject setting(StandInServer server, String sn, String pwd) {
		JsonObject product = MainActions.productWhere(server, "SN", sn);
		if (product == null || !MainActions.str(product, "snPwd").equals(pwd)) {
			return null;
		}
		return server.data.getAsJsonObject("maintainSettings").getAsJsonObject(sn);
	}

	/**
	 * The maintenance due at km, the last one having been at lastKm on lastDay: due once the
	 * interval in km or in months has passed. Due, it lists the items of the next interval (those
	 * whose own interval divides it) with their total price; not yet, it says when it falls due.
	 */
	private static JsonObject solution(JsonObject rule, long lastKm, long km, Date lastDay) {
		long everyKm = rule.get("everyKm").getAsLong();
		Calendar dueDay = Calendar.getInstance();
		dueDay.setTime(lastDay);
		dueDay.add(Calendar.MONTH, rule.get("everyMonths").getAsInt());
		long dueKm = lastKm + everyKm;
		boolean byKm = km >= dueKm;
		boolean byDate = !dueDay.getTime().after(new Date());
		JsonObject plan = new JsonObject();
		if (byKm || byDate) {
			long milestone = (lastKm / everyKm + 1) * everyKm;
			StringBuilder items = new StringBuilder();
			int price = 0;
			for (JsonElement e : rule.getAsJsonArray("items")) {
				JsonObject item = e.getAsJsonObject();
				if (milestone % item.get("everyKm").getAsLong() == 0) {
					items.append(items.length() == 0 ? "" : ", ").append(MainActions.str(item, "item"));
					price += item.get("price").getAsInt();
				}
			}
			plan.addProperty("isSolution", "1");
			plan.addProperty("schemeContent", milestone + " km service, due by "
					+ (byKm ? (km - lastKm) + " km since the last one" : "time since the last one on " + day(lastDay)));
			plan.addProperty("schemeItme", items.toString());
			plan.addProperty("price", String.valueOf(price));
		} else {
			plan.addProperty("isSolution", "0");
			plan.addProperty("schemeContent", "Not due yet: the next maintenance is at " + dueKm + " km or on " + day(dueDay.getTime()));
			plan.addProperty("schemeItme", "");
			plan.addProperty("price", "");
		}
		JsonObject reply = CoreActions.legacyEnvelope("1", "");
		reply.addProperty("maxID", String.valueOf(km));
		reply.addProperty("CreateTime", minute(new Date()));
		JsonArray value = new JsonArray();
		value.add(plan);
		reply.add("value", value);
		return reply;
	}

	/** A car calendar list, or with State=add a new record after its checks. */
	private static String calendar(StandInServer server, StandInServer.Request request, String kind) {
		JsonObject car = server.data.getAsJsonObject("carCalendar").getAsJsonObject(request.param("ProductID"));
		if (car == null) {
			return CoreActions.legacyEnvelope("0", "Unknown car").toString();
		}
		JsonArray records = car.getAsJsonArray(kind);
		if ("add".equals(request.param("State"))) {
			Date time = parse("yyyy-MM-dd HH:mm", request.param("DateTime"));
			if (time == null || time.getTime() - 60000 > System.currentTimeMillis()) {
				return CoreActions.legacyEnvelope("0", "Please give a time that has passed").toString();
			}
			if (!request.param("Amount").matches("\\d+(\\.\\d{1,2})?") || request.param("Content").trim().isEmpty()
					|| ("maintain".equals(kind) && !request.param("Mileage").matches("\\d{1,6}"))) {
				return CoreActions.legacyEnvelope("0", "Please fill in every field").toString();
			}
			JsonObject record = new JsonObject();
			record.addProperty("ID", kind.charAt(0) + String.valueOf(records.size() + 1));
			record.addProperty("ProductID", request.param("ProductID"));
			record.addProperty("Time", request.param("DateTime"));
			record.addProperty("Mileage", request.param("Mileage"));
			record.addProperty("Content", request.param("Content"));
			record.addProperty("Amount", request.param("Amount"));
			record.addProperty("CreateTime", minute(new Date()));
			synchronized (server.data) {
				records.add(record);
			}
			return CoreActions.legacyEnvelope("1", "The record is saved").toString();
		}
		List<JsonObject> sorted = new ArrayList<JsonObject>();
		for (JsonElement e : records) {
			JsonObject record = e.getAsJsonObject().deepCopy();
			record.addProperty("ProductID", request.param("ProductID"));
			sorted.add(record);
		}
		// newest first
		sorted.sort((a, b) -> MainActions.str(b, "Time").compareTo(MainActions.str(a, "Time")));
		JsonArray value = new JsonArray();
		sorted.forEach(value::add);
		return list(CoreActions.legacyEnvelope("1", ""), value).toString();
	}

	/** A booking (BeginService3 and BeginServiceZh). */
	private static JsonObject book(StandInServer server, StandInServer.Request request) {
		JsonObject account = MainActions.account(server, request.param("customerid"), "UserID");
		JsonObject station = station(server, request.param("idsID"));
		Date time = parse("yyyy-MM-dd HH:mm", request.param("orderTime"));
		if (account == null || station == null) {
			return CoreActions.envelope(0, "Please choose a service station");
		}
		if (time == null || time.before(new Date())) {
			return CoreActions.envelope(0, "The time has passed, please choose another");
		}
		if (!request.param("youhui").isEmpty()) {
			String start = request.param("orderTime").substring(11);
			String end = request.param("endTime").length() > 11 ? request.param("endTime").substring(11) : "";
			boolean offered = false;
			for (JsonElement e : slots(server, request.param("idsID"), request.param("serviceTypeID"), time)) {
				JsonObject slot = e.getAsJsonObject();
				offered |= MainActions.str(slot, "timeStart").equals(start) && MainActions.str(slot, "timeEnd").equals(end)
						&& MainActions.str(slot, "discount").equals(request.param("youhui"));
			}
			if (!offered) {
				return CoreActions.envelope(0, "This discount is not offered at that time");
			}
		}
		if (openOrder(server, request.param("productid")) != null) {
			return CoreActions.envelope(0, "This car already has an open order");
		}
		JsonObject order = new JsonObject();
		JsonArray orders = server.data.getAsJsonArray("serviceOrders");
		order.addProperty("ID", String.valueOf(9001 + orders.size()));
		for (String key : new String[]{"productid", "customerid", "idsID", "serviceTypeID", "orderTime", "endTime", "youhui", "content"}) {
			order.addProperty(key, request.param(key));
		}
		order.addProperty("DealStatus", OPEN_NEW);
		order.addProperty("BackTime", "");
		order.addProperty("CarBackTime", "");
		order.addProperty("DealTime", "");
		synchronized (server.data) {
			orders.add(order);
		}
		return CoreActions.envelope(1, "Booked at " + MainActions.str(station, "name") + " for " + request.param("orderTime"));
	}

	/** The discount slots of a station for a service type on the given day of the week. */
	private static JsonArray slots(StandInServer server, String stationId, String type, Date day) {
		JsonArray value = new JsonArray();
		JsonObject station = station(server, stationId);
		JsonArray slots = station == null ? null : station.getAsJsonObject("slots").getAsJsonArray(type);
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		// Monday 1 .. Sunday 7
		int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
		for (int i = 0; slots != null && i < slots.size(); i++) {
			JsonObject slot = slots.get(i).getAsJsonObject();
			if (slot.getAsJsonArray("days").toString().matches(".*\\b" + weekday + "\\b.*")) {
				JsonObject copy = slot.deepCopy();
				copy.remove("days");
				value.add(copy);
			}
		}
		return value;
	}

	/** The orders of a car, newest first. */
	private static List<JsonObject> ordersOf(StandInServer server, String productId) {
		List<JsonObject> orders = new ArrayList<JsonObject>();
		for (JsonElement e : server.data.getAsJsonArray("serviceOrders")) {
			if (MainActions.str(e.getAsJsonObject(), "productid").equals(productId)) {
				orders.add(0, e.getAsJsonObject());
			}
		}
		return orders;
	}

	private static JsonObject openOrder(StandInServer server, String productId) {
		for (JsonObject order : ordersOf(server, productId)) {
			String state = MainActions.str(order, "DealStatus");
			if (OPEN_NEW.equals(state) || OPEN_CONFIRMED.equals(state)) {
				return order;
			}
		}
		return null;
	}

	private static JsonObject order(StandInServer server, String id) {
		return MainActions.find(server.data.getAsJsonArray("serviceOrders"), "ID", id);
	}

	private static JsonObject snatchOrder(StandInServer server, String id) {
		return MainActions.find(server.data.getAsJsonArray("snatchOrders"), "ID", id);
	}

	private static JsonObject station(StandInServer server, String id) {
		return MainActions.find(server.data.getAsJsonArray("stations"), "id", id);
	}

	private static String serviceType(StandInServer server, JsonObject order) {
		return MainActions.str(server.data.getAsJsonObject("serviceTypes"), MainActions.str(order, "serviceTypeID"));
	}

	/** The envelope with the value, a list (a single object is put in one). */
	private static JsonObject list(JsonObject reply, JsonElement value) {
		if (!value.isJsonArray()) {
			JsonArray one = new JsonArray();
			one.add(value);
			value = one;
		}
		reply.add("value", value);
		return reply;
	}

	/** A day written y-M-d or y/M/d, or null. */
	private static Date parseDay(String text) {
		return parse("yyyy-M-d", text.replace('/', '-'));
	}

	private static Date parse(String pattern, String text) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		format.setLenient(false);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	private static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	private static String minute(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}
}
