/*
 * Registers handlers for a car's last position, its trips, driving-behaviour charts and message
 * lists, all read from the shared server.data. A trip point holds only a clock time; time() places
 * it on today minus the run's daysAgo, so every date and period depends on the moment of the
 * request. trip() derives distance, top and average speed, fuel per 100 km and a score from a
 * run's points. RunRecord, DrivingBehavior and BehaviorChart all build on trip(), the last two
 * through periodTrips. Message lists are filtered by customer and kind, sorted newest first by id
 * and cut into pages by page(), and writes to data are synchronized on it.
 */
package server;

import com.amap.api.services.core.StandInData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import static server.CoreActions.envelope;
import static server.CoreActions.legacyEnvelope;
import static server.MainActions.str;

/**
 * Part of the backend stand-in (see StandInServer): the car's position and trips, its driving
 * behaviour and the message screens.
 * <ul>
 * <li>LastLocation (IDC; or the car picked from a search: where = IDC, with userAccount / userPwd):
 * the newest point of the car's trips, placed by the nearest entry of the map stand-in's POI table.</li>
 * <li>SearchContext (idsid = the searching customer, where): the cars of the customer's service
 * station whose plate (key 1) or name (key 2) holds the text.</li>
 * <li>RunRecord (idc, DayTime y-M-d): the day's trips, their figures computed from the points.</li>
 * <li>Locus (idc, begin, end): the trip points of that span.</li>
 * <li>DrivingBehavior (idc, type 2 = today, 4 = this month): the addresses of the period's charts,
 * which BehaviorChart draws.</li>
 * <li>CarMessage, RecallInfo (customer, page): the customer's message-centre messages of seed-core
 * (centerMessages), newest first; updateProductRemind (ID) marks one read.</li>
 * <li>Message (ProductID): the car's insurance, the product's InsureDate and its renewal a year on.</li>
 * <li>RepaymentMessage (ProductID): the car's loan repayment.</li>
 * <li>TtsList / TtsSet (ProductID [, Name, State]): the device's voice announcements and their switches.</li>
 * </ul>
 * State (seed-track.json): carRuns (by IDC: day offset, points [time, lat, lng], fuel, harsh events,
 * idle seconds, odometer at the start), loanRepayments and ttsSettings (by ProductID).
 */
final class CarTrackActions {

	private static final int PAGE_ROWS = 10;

	private CarTrackActions() {
	}

	static void register(final StandInServer server) {
		final JsonObject data = server.data;

		server.on("LastLocation", request -> {
			String idc = request.param("IDC");
			if (idc.isEmpty()) {
				JsonObject account = AccountActions.accountSent(server, request.param("userAccount"));
				if (account == null || !str(account, "pwd").equals(request.param("userPwd"))) {
					return legacyEnvelope("0", "Wrong account or password").toString();
				}
				idc = request.param("where");
				if (!stationCars(server, account).contains(idc)) {
					return legacyEnvelope("0", "This car is not one of your station's").toString();
				}
			}
			JsonArray runs = runs(data, idc);
			if (runs == null) {
				return legacyEnvelope("0", "Unknown device").toString();
			}
			JsonObject run = null;
			JsonArray point = null;
			for (JsonElement e : runs) {
				JsonArray last = last(e.getAsJsonObject().getAsJsonArray("points"));
				if (point == null || time(e.getAsJsonObject(), last) > time(run, point)) {
					run = e.getAsJsonObject();
					point = last;
				}
			}
			if (point == null) {
				return legacyEnvelope("0", "").toString();
			}
			JsonObject location = new JsonObject();
			location.addProperty("lat", point.get(1).getAsDouble());
			location.addProperty("lng", point.get(2).getAsDouble());
			JsonObject result = new JsonObject();
			result.addProperty("formatted_address", place(point));
			result.add("location", location);
			JsonObject value = new JsonObject();
			value.add("result", result);
			value.addProperty("dt", format("yyyy-MM-dd HH:mm:ss", time(run, point)));
			JsonObject reply = legacyEnvelope("1", "");
			reply.add("value", value);
			return reply.toString();
		});

		server.on("SearchContext", request -> {
			JsonObject account = MainActions.account(server, request.param("idsid"), "UserID");
			String text = request.param("where").trim().toLowerCase(Locale.ROOT);
			if (account == null) {
				return legacyEnvelope("0", "Unknown customer").toString();
			}
			JsonArray list = new JsonArray();
			for (String idc : stationCars(server, account)) {
				JsonObject product = MainActions.product(server, idc);
				String key = str(product, "PlateNumber").toLowerCase(Locale.ROOT).contains(text) ? "1"
						: (str(product, "CarSerialName") + " " + str(product, "ProductName")).toLowerCase(Locale.ROOT)
						.contains(text) ? "2" : null;
				if (key != null && !text.isEmpty()) {
					JsonObject item = new JsonObject();
					item.addProperty("id", idc);
					item.addProperty("key", key);
					item.addProperty("value", str(product, "PlateNumber"));
					list.add(item);
				}
			}
			JsonObject reply = legacyEnvelope("1", "");
			reply.add("value", list);
			return reply.toString();
		});

		server.on("RunRecord", request -> {
			JsonArray runs = runs(data, request.param("idc"));
			if (runs == null) {
				return legacyEnvelope("0", "Unknown device").toString();
			}
			String day;
			try {
				day = format("yyyy-MM-dd", new SimpleDateFormat("yyyy-M-d", Locale.ROOT).parse(request.param("DayTime")).getTime());
			} catch (ParseException e) {
				return legacyEnvelope("0", "DayTime is not a date").toString();
			}
			JsonArray value = new JsonArray();
			for (JsonObject run : sorted(runs)) {
				if (format("yyyy-MM-dd", time(run, run.getAsJsonArray("points").get(0).getAsJsonArray())).equals(day)) {
					value.add(trip(request.param("idc"), run));
				}
			}
			JsonObject reply = legacyEnvelope("1", "");
			reply.addProperty("allRecords", value.size());
			reply.add("value", value);
			return reply.toString();
		});

		server.on("Locus", request -> {
			JsonArray runs = runs(data, request.param("idc"));
			long begin;
			long end;
			try {
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
				begin = f.parse(request.param("begin")).getTime();
				end = f.parse(request.param("end")).getTime();
			} catch (ParseException e) {
				return legacyEnvelope("0", "begin and end must be times").toString();
			}
			if (runs == null) {
				return legacyEnvelope("0", "Unknown device").toString();
			}
			JsonArray value = new JsonArray();
			for (JsonObject run : sorted(runs)) {
				for (JsonElement p : run.getAsJsonArray("points")) {
					long t = time(run, p.getAsJsonArray());
					if (t >= begin && t <= end) {
						JsonObject point = new JsonObject();
						point.addProperty("lat", p.getAsJsonArray().get(1).getAsDouble());
						point.addProperty("lng", p.getAsJsonArray().get(2).getAsDouble());
						value.add(point);
					}
				}
			}
			JsonObject reply = legacyEnvelope("1", "");
			reply.addProperty("allRecords", value.size());
			reply.add("value", value);
			return reply.toString();
		});

		server.on("DrivingBehavior", request -> {
			String idc = request.param("idc");
			String type = request.param("type");
			if (runs(data, idc) == null) {
				return envelope(0, "Unknown device").toString();
			}
			if (!"2".equals(type) && !"4".equals(type)) {
				return envelope(0, "type is 2 (day) or 4 (month)").toString();
			}
			JsonArray value = new JsonArray();
			if (!periodTrips(data, idc, type).isEmpty()) {
				for (String chart : new String[]{"distance", "score"}) {
					value.add(server.baseUrl() + "/BehaviorChart?idc=" + idc + "&type=" + type + "&chart=" + chart);
				}
			}
			JsonObject reply = envelope(1, "");
			reply.add("value", value);
			return reply.toString();
		});

		// A bar chart (PNG) of the period's trips: their distance in km or their score.
		server.on("BehaviorChart", request -> {
			List<JsonObject> trips = periodTrips(data, request.param("idc"), request.param("type"));
			boolean score = "score".equals(request.param("chart"));
			BufferedImage image = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 600, 300);
			double max = 1;
			for (JsonObject trip : trips) {
				max = Math.max(max, score ? 100 : km(trip));
			}
			for (int i = 0; i < trips.size(); i++) {
				double v = score ? score(trips.get(i)) : km(trips.get(i));
				int h = (int) (250 * v / max);
				g.setColor(score ? new Color(0x388E3C) : new Color(0x1976D2));
				g.fillRect(20 + i * 560 / trips.size(), 280 - h, 560 / trips.size() - 10, h);
				g.setColor(Color.DARK_GRAY);
				g.drawString(String.format(Locale.ROOT, "%.0f", v), 24 + i * 560 / trips.size(), 275 - h);
			}
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		});

		server.on("CarMessage", request -> page(messages(data, request.param("customerid"), "info"),
				request.param("pageIndex"), PAGE_ROWS, false));

		server.on("RecallInfo", request -> page(messages(data, request.param("CustomerId"), "recall"),
				request.param("pageIndex"), (int) number(request.param("pageRows"), PAGE_ROWS), true));

		server.on("updateProductRemind", request -> {
			for (JsonElement e : data.getAsJsonArray("centerMessages")) {
				if (e.getAsJsonObject().get("id").getAsString().equals(request.param("ID"))) {
					synchronized (data) {
						e.getAsJsonObject().addProperty("read", 1);
					}
					return envelope(1, "").toString();
				}
			}
			return envelope(0, "No such message").toString();
		});

		server.on("Message", request -> {
			JsonObject product = MainActions.productWhere(server, "ProductId", request.param("ProductID"));
			if (product == null) {
				return envelope(0, "Unknown product").toString();
			}
			JsonArray value = new JsonArray();
			String start = str(product, "InsureDate");
			if (!start.isEmpty()) {
				Calendar next = Calendar.getInstance();
				next.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(start));
				next.add(Calendar.YEAR, 1);
				String nextTime = format("yyyy-MM-dd", next.getTimeInMillis());
				JsonObject message = new JsonObject();
				message.addProperty("ID", Long.parseLong(str(product, "ProductId")));
				message.addProperty("ProductID", str(product, "ProductId"));
				message.addProperty("InsureDate", start);
				message.addProperty("NextTime", nextTime);
				message.addProperty("MSG", "The insurance of " + str(product, "PlateNumber") + " runs out on " + nextTime
						+ (next.getTimeInMillis() - System.currentTimeMillis() < 30L * 86400000 ? ": renew it now." : "."));
				value.add(message);
			}
			JsonObject reply = envelope(1, "");
			reply.add("value", value);
			return reply.toString();
		});

		server.on("RepaymentMessage", request -> {
			JsonObject product = MainActions.productWhere(server, "ProductId", request.param("ProductID"));
			JsonElement loan = data.getAsJsonObject("loanRepayments").get(request.param("ProductID"));
			if (product == null || loan == null) {
				return envelope(0, product == null ? "Unknown product" : "No loan on record").toString();
			}
			String date = str(loan.getAsJsonObject(), "RefundDate");
			boolean paid = date.compareTo(format("yyyy-MM-dd", System.currentTimeMillis())) <= 0;
			JsonObject value = new JsonObject();
			value.addProperty("ProductID", request.param("ProductID"));
			value.addProperty("RefundDate", date);
			value.addProperty("MSG", "The loan of " + str(product, "PlateNumber")
					+ (paid ? " was paid off on " : " is to be paid off by ") + date + ".");
			JsonObject reply = envelope(1, "");
			reply.add("value", value);
			return reply.toString();
		});

		server.on("TtsList", request -> {
			if (MainActions.productWhere(server, "ProductId", request.param("ProductID")) == null) {
				return legacyEnvelope("0", "Unknown product").toString();
			}
			JsonArray value = new JsonArray();
			for (JsonElement e : announcements(data, request.param("ProductID"))) {
				JsonObject item = e.getAsJsonObject().deepCopy();
				item.addProperty("ProductID", request.param("ProductID"));
				value.add(item);
			}
			JsonObject reply = legacyEnvelope("1", "");
			reply.add("value", value);
			return reply.toString();
		});

		server.on("TtsSet", request -> {
			String state = request.param("State");
			for (JsonElement e : announcements(data, request.param("ProductID"))) {
				if (str(e.getAsJsonObject(), "Name").equals(request.param("Name")) && state.matches("[01]")) {
					synchronized (data) {
						e.getAsJsonObject().addProperty("State", state);
					}
					return legacyEnvelope("1", "").toString();
				}
			}
			return legacyEnvelope("0", "This announcement cannot be set").toString();
		});
	}

	/** The trips of a device (null for an unknown one; a known device without trips has none). */
	private static JsonArray runs(JsonObject data, String idc) {
		if (!data.getAsJsonObject("products").has(idc)) {
			return null;
		}
		JsonElement runs = data.getAsJsonObject("carRuns").get(idc);
		return runs == null ? new JsonArray() : runs.getAsJsonArray();
	}

	private static List<JsonObject> sorted(JsonArray runs) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : runs) {
			list.add(e.getAsJsonObject());
		}
		list.sort((a, b) -> Long.compare(time(a, a.getAsJsonArray("points").get(0).getAsJsonArray()),
				time(b, b.getAsJsonArray("points").get(0).getAsJsonArray())));
		return list;
	}

	/** The trips (as RunRecord gives them) of today (type 2) or of this month (type 4). */
	private static List<JsonObject> periodTrips(JsonObject data, String idc, String type) {
		List<JsonObject> trips = new ArrayList<JsonObject>();
		JsonArray runs = runs(data, idc);
		String period = format("2".equals(type) ? "yyyy-MM-dd" : "yyyy-MM", System.currentTimeMillis());
		for (JsonObject run : runs == null ? Collections.<JsonObject>emptyList() : sorted(runs)) {
			JsonObject trip = trip(idc, run);
			if (str(trip, "startDate").startsWith(period)) {
				trips.add(trip);
			}
		}
		return trips;
	}

	/** A trip's row of RunRecord: times, places and figures computed from its points. */
	private static JsonObject trip(String idc, JsonObject run) {
		JsonArray points = run.getAsJsonArray("points");
		JsonArray first = points.get(0).getAsJsonArray();
		JsonArray last = last(points);
		double km = 0;
		double top = 0;
		for (int i = 1; i < points.size(); i++) {
			JsonArray a = points.get(i - 1).getAsJsonArray();
			JsonArray b = points.get(i).getAsJsonArray();
			double d = StandInData.distance(a.get(1).getAsDouble(), a.get(2).getAsDouble(),
					b.get(1).getAsDouble(), b.get(2).getAsDouble()) / 1000;
			km += d;
			top = Math.max(top, d * 3600000 / Math.max(1, time(run, b) - time(run, a)));
		}
		long start = time(run, first);
		long minutes = (time(run, last) - start) / 60000;
		double fuel = run.get("fuel").getAsDouble();
		int events = run.get("jia").getAsInt() + run.get("jian").getAsInt() + run.get("jiZhuan").getAsInt();
		double odometer = run.get("startMileage").getAsDouble();
		JsonObject trip = new JsonObject();
		trip.addProperty("idc", idc);
		trip.addProperty("startDate", format("yyyy-MM-dd", start));
		trip.addProperty("startTime", format("HH:mm", start));
		trip.addProperty("endTime", format("HH:mm", time(run, last)));
		trip.addProperty("begin", format("yyyy-MM-dd HH:mm:ss", start));
		trip.addProperty("end", format("yyyy-MM-dd HH:mm:ss", time(run, last)));
		trip.addProperty("startPosition", place(first));
		trip.addProperty("endPosition", place(last));
		trip.addProperty("mileage", String.format(Locale.ROOT, "%.1f km", km));
		trip.addProperty("allMileage", String.format(Locale.ROOT, "%.1f", km));
		trip.addProperty("maxspeed", String.format(Locale.ROOT, "%.0f km/h", top));
		trip.addProperty("AverageSpeed", String.format(Locale.ROOT, "%.0f km/h", minutes == 0 ? 0 : km * 60 / minutes));
		trip.addProperty("runDuration", minutes + " min");
		trip.addProperty("idleDuration", run.get("idle").getAsInt() / 60 + " min");
		trip.addProperty("fuel", String.format(Locale.ROOT, "%.1f", fuel));
		trip.addProperty("averageFuel", String.format(Locale.ROOT, "%.1f", km == 0 ? 0 : fuel * 100 / km));
		trip.addProperty("jia", run.get("jia").getAsString());
		trip.addProperty("jian", run.get("jian").getAsString());
		trip.addProperty("jiZhuan", run.get("jiZhuan").getAsString());
		trip.addProperty("fen", String.valueOf(Math.max(0, 100 - 5 * events)));
		int hour = Integer.parseInt(format("H", start));
		trip.addProperty("isDay", hour >= 6 && hour < 18 ? 1 : 0);
		trip.addProperty("StartMileage", String.format(Locale.ROOT, "%.1f km", odometer));
		trip.addProperty("EndMileage", String.format(Locale.ROOT, "%.1f km", odometer + km));
		return trip;
	}

	private static double km(JsonObject trip) {
		return Double.parseDouble(str(trip, "allMileage"));
	}

	private static double score(JsonObject trip) {
		return Double.parseDouble(str(trip, "fen"));
	}

	private static JsonArray last(JsonArray points) {
		return points.get(points.size() - 1).getAsJsonArray();
	}

	/** The time of a trip point: its day (today less daysAgo) at its HH:mm:ss. */
	private static long time(JsonObject run, JsonArray point) {
		String[] hms = point.get(0).getAsString().split(":");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -run.get("daysAgo").getAsInt());
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
		c.set(Calendar.SECOND, Integer.parseInt(hms[2]));
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** The address of a point: the nearest entry of the POI table. */
	private static String place(JsonArray point) {
		StandInData.Poi poi = StandInData.nearestPoi(point.get(1).getAsDouble(), point.get(2).getAsDouble());
		return poi.city + poi.district + poi.address;
	}

	/** The cars of the accounts served by the same service station as the given account. */
	private static List<String> stationCars(StandInServer server, JsonObject account) {
		List<String> cars = new ArrayList<String>();
		for (JsonElement e : server.data.getAsJsonArray("accounts")) {
			if (str(e.getAsJsonObject(), "IDSID").equals(str(account, "IDSID"))) {
				for (JsonElement idc : e.getAsJsonObject().getAsJsonArray("products")) {
					cars.add(idc.getAsString());
				}
			}
		}
		return cars;
	}

	private static JsonArray announcements(JsonObject data, String productId) {
		JsonElement list = data.getAsJsonObject("ttsSettings").get(productId);
		return list == null ? new JsonArray() : list.getAsJsonArray();
	}

	/** The customer's message-centre messages of one kind, newest first. */
	private static List<JsonObject> messages(JsonObject data, String customer, String kind) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("centerMessages")) {
			JsonObject m = e.getAsJsonObject();
			if (str(m, "customerid").equals(customer) && str(m, "kind").equals(kind)) {
				list.add(m);
			}
		}
		list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
		return list;
	}

	/** One page of messages as CarMessage (ID, title, time, content, read) or RecallInfo gives them. */
	private static String page(List<JsonObject> messages, String pageIndex, int rows, boolean recall) {
		int page = (int) number(pageIndex, 1);
		if (page < 1 || rows < 1) {
			return envelope(0, "pageIndex and pageRows start at 1").toString();
		}
		JsonArray value = new JsonArray();
		for (JsonObject m : messages.subList(Math.min(messages.size(), (page - 1) * rows), Math.min(messages.size(), page * rows))) {
			JsonObject item = new JsonObject();
			item.addProperty("ID", str(m, "id"));
			item.addProperty("title", str(m, "title"));
			item.addProperty(recall ? "createdDate" : "time", str(m, "time"));
			item.addProperty(recall ? "infoContent" : "content", str(m, "content"));
			if (!recall) {
				item.addProperty("read", m.has("read") ? 1 : 0);
			}
			value.add(item);
		}
		JsonObject reply = envelope(1, "");
		reply.addProperty("allRecords", messages.size());
		reply.add("value", value);
		return reply.toString();
	}

	private static String format(String pattern, long time) {
		return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(time));
	}

	private static long number(String text, long fallback) {
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
