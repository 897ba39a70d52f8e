package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (see StandInServer): the actions of the life, news, refuelling,
 * points and sharing screens.
 * <ul>
 * <li>TodayNews (HttpTask GET, no parameters): "1" + {"News":[{NewsTitle, NewsIntroduction, NewsUrl,
 * picUrl}]} of the news marked for today, "0" when there are none.</li>
 * <li>NewsPage (the today-news web page; ID): the item as an HTML page.</li>
 * <li>ServiceTypeListNew / Infomation / Detail (RequestManager GET): the kinds of news, one page of the
 * customer's news of a kind (Customerflag, ServiceTypeID "" = all, pageIndex from 1; allRecords is the
 * count of the kind) and one item (infomationid) with its HTML.</li>
 * <li>Refueling (IDC, pageRows, pageIndex: the car's records, newest first; or ID: that record),
 * RefuelingAction (State Add with IDC: a new record that starts with the tank level the box reads;
 * Update / Del with ID) and RefuelingFinish (ID: the level after is the level before plus the litres
 * entered, and the record is closed).</li>
 * <li>UserIntegral (customerId): the account's points (userIntegral of the account in seed-main.json).
 * IntegralConversionList: the shops of the customer's flag that take points. IntegralApplication
 * (customerId, idsID, useIntegral): applies to exchange points at a shop; more than the account holds, or
 * not a positive number, is refused ("0" with the reason), else they are taken off at once and the
 * application waits for review. CustomerIntegralApplicationList (paged): those applications, newest
 * first.</li>
 * <li>CustomerPresent (customerId): the customer's coupons. ReceiveCustomerList (paged; orderBy 1 date
 * up, 2 date down, 3 points down, 4 points up; presentType 0 = all): the points the customer was given.
 * SubordinateCustomersList (paged): the customers the customer invited, each with the ones they
 * invited.</li>
 * <li>VehicleShareList (CarOwnerId, PageIndex): the owner's shares, newest first, each in its state
 * by the clock (1 not started, 2 under way, 3 over, 4 cancelled). ShareVehicle: shares one of the
 * owner's cars (by SN) for a window, refused when the window is empty or overlaps a live share of
 * the car.
 * UpdateEnable (ShareId): cancels a share that is not over.</li>
 * </ul>
 * State (seed-life.json): newsTypes, news (each for its customers), newsPageRows, tankLevels (the
 * box's fuel reading by IDC), refuels, integralShops, integralApplications, coupons, pointRecords,
 * subordinates (with their inviter), vehicleShares.
 */
final class LifeActions {

	private LifeActions() {
	}

	static void register(final StandInServer server) {
		final JsonObject data = server.data;

		server.on("TodayNews", request -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("news")) {
				JsonObject item = e.getAsJsonObject();
				if (item.get("today").getAsBoolean()) {
					JsonObject news = new JsonObject();
					news.addProperty("NewsTitle", MainActions.str(item, "TI"));
					news.addProperty("NewsIntroduction", MainActions.str(item, "intro"));
					news.addProperty("NewsUrl", server.baseUrl() + "/NewsPage?ID=" + MainActions.str(item, "ID"));
					news.addProperty("picUrl", "");
					list.add(news);
				}
			}
			if (list.size() == 0) {
				return "0";
			}
			JsonObject reply = new JsonObject();
			reply.add("News", list);
			return "1" + reply;
		});

		server.on("NewsPage", request -> {
			JsonObject item = MainActions.find(data.getAsJsonArray("news"), "ID", request.param("ID"));
			if (item == null) {
				throw new IllegalArgumentException("no news " + request.param("ID"));
			}
			return "<html><body><h3>" + MainActions.str(item, "TI") + "</h3>" + MainActions.str(item, "html") + "</body></html>";
		});

		server.on("ServiceTypeListNew", request -> {
			JsonObject reply = CoreActions.envelope(1, "");
			reply.add("value", data.getAsJsonArray("newsTypes"));
			return reply.toString();
		});

		server.on("Infomation", request -> {
			String type = request.param("ServiceTypeID");
			JsonArray all = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("news")) {
				JsonObject item = e.getAsJsonObject();
				if (item.getAsJsonArray("customers").contains(new JsonPrimitive(request.param("Customerflag")))
						&& (type.isEmpty() || type.equals(MainActions.str(item, "type")))) {
					JsonObject row = new JsonObject();
					for (String key : new String[]{"ID", "TI", "TIME"}) {
						row.addProperty(key, MainActions.str(item, key));
					}
					row.addProperty("ST", MainActions.str(item, "type"));
					row.addProperty("IMA", "");
					all.add(row);
				}
			}
			JsonObject reply = page(all, request.param("pageIndex"), data.get("newsPageRows").getAsInt());
			reply.addProperty("result", all.size() == 0 ? 0 : 1);
			reply.addProperty("message", all.size() == 0 ? "暂无资讯" : "");
			return reply.toString();
		});

		server.on("Detail", request -> {
			JsonObject item = MainActions.find(data.getAsJsonArray("news"), "ID", request.param("infomationid"));
			if (item == null) {
				return CoreActions.envelope(0, "资讯不存在").toString();
			}
			JsonObject reply = CoreActions.envelope(1, "");
			reply.addProperty("title", MainActions.str(item, "TI"));
			reply.addProperty("infoTile", MainActions.str(item, "TIME"));
			reply.addProperty("infoValue", MainActions.str(item, "html"));
			return reply.toString();
		});

		server.on("Refueling", request -> {
			JsonArray refuels = data.getAsJsonArray("refuels");
			if (!request.param("ID").isEmpty()) {
				JsonObject refuel = MainActions.find(refuels, "ID", request.param("ID"));
				JsonObject reply = CoreActions.envelope(refuel == null ? 0 : 1, refuel == null ? "记录不存在" : "");
				JsonArray value = new JsonArray();
				if (refuel != null) {
					value.add(refuel);
				}
				reply.add("value", value);
				return reply.toString();
			}
			JsonArray mine = new JsonArray();
			synchronized (data) {
				for (int i = refuels.size() - 1; i >= 0; i--) {
					if (MainActions.str(refuels.get(i).getAsJsonObject(), "IDC").equals(request.param("IDC"))) {
						mine.add(refuels.get(i));
					}
				}
			}
			return page(mine, request.param("pageIndex"), Integer.parseInt(request.param("pageRows"))).toString();
		});

		server.on("RefuelingAction", request -> {
			JsonArray refuels = data.getAsJsonArray("refuels");
			String state = request.param("State");
			synchronized (data) {
				if ("Add".equals(state)) {
					JsonElement level = data.getAsJsonObject("tankLevels").get(request.param("IDC"));
					if (level == null) {
						return CoreActions.envelope(0, "设备不存在").toString();
					}
					JsonObject refuel = new JsonObject();
					refuel.addProperty("ID", "R" + (refuels.size() + 1) + "-" + System.currentTimeMillis() % 100000);
					refuel.addProperty("IDC", request.param("IDC"));
					refuel.addProperty("Oil_Createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
					refuel.addProperty("Oil_ago", level.getAsString());
					refuel.addProperty("isButton", true);
					refuels.add(refuel);
					return CoreActions.envelope(1, "已记录加油前油量").toString();
				}
				JsonObject refuel = MainActions.find(refuels, "ID", request.param("ID"));
				if (refuel == null) {
					return CoreActions.envelope(0, "记录不存在").toString();
				}
				if ("Del".equals(state)) {
					refuels.remove(refuel);
					return CoreActions.envelope(1, "删除成功").toString();
				}
				if ("Update".equals(state)) {
					for (String key : new String[]{"Oil_Createdate", "FillingStation", "Oil_quantity", "Amount", "Total", "Oil",
							"Address", "Deviation"}) {
						refuel.addProperty(key, request.param(key));
					}
					return CoreActions.envelope(1, "保存成功").toString();
				}
			}
			return CoreActions.envelope(0, "不支持的操作").toString();
		});

		server.on("RefuelingFinish", request -> {
			synchronized (data) {
				JsonObject refuel = MainActions.find(data.getAsJsonArray("refuels"), "ID", request.param("ID"));
				if (refuel == null || !refuel.get("isButton").getAsBoolean()) {
					return CoreActions.envelope(0, "没有进行中的加油记录").toString();
				}
				double litres = number(MainActions.str(refuel, "Oil_quantity"));
				refuel.addProperty("Oil_after", String.valueOf(number(MainActions.str(refuel, "Oil_ago")) + litres));
				refuel.addProperty("isButton", false);
				data.getAsJsonObject("tankLevels").addProperty(MainActions.str(refuel, "IDC"), MainActions.str(refuel, "Oil_after"));
				JsonObject reply = CoreActions.envelope(1, "加油完成");
				JsonArray value = new JsonArray();
				value.add(refuel);
				reply.add("value", value);
				return reply.toString();
			}
		});

		server.on("UserIntegral", request -> {
			JsonObject account = MainActions.account(server, request.param("customerId"), "UserID");
			if (account == null) {
				return CoreActions.envelope(0, "用户不存在").toString();
			}
			JsonObject reply = CoreActions.envelope(1, "");
			reply.addProperty("value", MainActions.str(account, "userIntegral"));
			return reply.toString();
		});

		server.on("IntegralConversionList", request -> {
			JsonObject account = MainActions.account(server, request.param("customerId"), "UserID");
			JsonArray shops = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("integralShops")) {
				if (account != null && e.getAsJsonObject().getAsJsonArray("customers").contains(account.get("customerFlag"))) {
					shops.add(e);
				}
			}
			JsonObject reply = CoreActions.envelope(shops.size() == 0 ? 0 : 1, shops.size() == 0 ? "暂无可兑换的门店" : "");
			reply.add("value", shops);
			return reply.toString();
		});

		server.on("IntegralApplication", request -> {
			JsonObject account = MainActions.account(server, request.param("customerId"), "UserID");
			JsonObject shop = MainActions.find(data.getAsJsonArray("integralShops"), "IDSID", request.param("idsID"));
			if (account == null || shop == null) {
				return CoreActions.envelope(0, account == null ? "用户不存在" : "门店不存在").toString();
			}
			synchronized (data) {
				int held = (int) number(MainActions.str(account, "userIntegral"));
				int use = (int) number(request.param("useIntegral"));
				if (use <= 0) {
					return CoreActions.envelope(0, "请输入正确的积分").toString();
				}
				if (use > held) {
					return CoreActions.envelope(0, "积分不足，当前积分" + held).toString();
				}
				account.addProperty("userIntegral", String.valueOf(held - use));
				JsonArray applications = data.getAsJsonArray("integralApplications");
				JsonObject application = new JsonObject();
				application.addProperty("ID", "A" + (applications.size() + 1));
				application.addProperty("CustomerID", request.param("customerId"));
				application.addProperty("IDSID", request.param("idsID"));
				application.addProperty("UseIntegral", String.valueOf(use));
				application.addProperty("ReceiveMoney", String.valueOf(use * (int) number(MainActions.str(shop, "ConvertMoney"))
						/ (int) number(MainActions.str(shop, "Integral"))));
				application.addProperty("ApplicationStatus", "0");
				application.addProperty("ApplicationDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
				applications.add(application);
				JsonObject reply = CoreActions.envelope(1, "兑换申请已提交，请等待审核");
				reply.addProperty("value", String.valueOf(held - use));
				return reply.toString();
			}
		});

		server.on("CustomerIntegralApplicationList", request -> {
			JsonArray applications = data.getAsJsonArray("integralApplications");
			JsonArray mine = new JsonArray();
			synchronized (data) {
				for (int i = applications.size() - 1; i >= 0; i--) {
					if (MainActions.str(applications.get(i).getAsJsonObject(), "CustomerID").equals(request.param("customerId"))) {
						mine.add(applications.get(i));
					}
				}
			}
			return page(mine, request.param("pageIndex"), (int) number(request.param("pageRows"))).toString();
		});

		server.on("CustomerPresent", request -> {
			JsonObject reply = CoreActions.envelope(1, "");
			reply.add("value", customersOwn(data.getAsJsonArray("coupons"), "customerId", request.param("customerId")));
			return reply.toString();
		});

		server.on("ReceiveCustomerList", request -> {
			final String type = request.param("presentType");
			List<JsonObject> records = new ArrayList<JsonObject>();
			for (JsonElement e : customersOwn(data.getAsJsonArray("pointRecords"), "customerId", request.param("customerId"))) {
				if ("0".equals(type) || type.equals(MainActions.str(e.getAsJsonObject(), "PresentType"))) {
					records.add(e.getAsJsonObject());
				}
			}
			String orderBy = request.param("orderBy");
			Comparator<JsonObject> order = "3".equals(orderBy) || "4".equals(orderBy)
					? Comparator.comparingInt(r -> r.get("PresentIntegral").getAsInt())
					: Comparator.comparing(r -> MainActions.str(r, "PresentDate"));
			records.sort("2".equals(orderBy) || "3".equals(orderBy) ? order.reversed() : order);
			JsonArray rows = new JsonArray();
			for (JsonObject record : records) {
				rows.add(record);
			}
			return page(rows, request.param("pageIndex"), (int) number(request.param("pageRows"))).toString();
		});

		server.on("SubordinateCustomersList", request -> {
			JsonArray invited = new JsonArray();
			for (JsonElement e : customersOwn(data.getAsJsonArray("subordinates"), "inviter", request.param("customerId"))) {
				JsonObject customer = e.getAsJsonObject().deepCopy();
				customer.add("subordinateCustomersList", customersOwn(data.getAsJsonArray("subordinates"), "inviter",
						MainActions.str(customer, "ID")));
				invited.add(customer);
			}
			return page(invited, request.param("pageIndex"), (int) number(request.param("pageRows"))).toString();
		});

		server.on("VehicleShareList", request -> {
			JsonArray shares = data.getAsJsonArray("vehicleShares");
			JsonArray mine = new JsonArray();
			synchronized (data) {
				for (int i = shares.size() - 1; i >= 0; i--) {
					JsonObject share = shares.get(i).getAsJsonObject();
					if (MainActions.str(share, "CarOwnerId").equals(request.param("CarOwnerId"))) {
						JsonObject row = share.deepCopy();
						row.addProperty("strStartTime", MainActions.str(share, "StartTime"));
						row.addProperty("strEndTime", MainActions.str(share, "EndTime"));
						row.addProperty("State", shareState(share));
						mine.add(row);
					}
				}
			}
			return page(mine, request.param("PageIndex"), 10).toString();
		});

		server.on("ShareVehicle", request -> {
			// the car is the owner's device with the SN sent (the plate travels in GB2312, which lacks its middle dot)
			JsonObject account = MainActions.account(server, request.param("CarOwnerId"), "UserID");
			JsonObject car = null;
			for (JsonElement idc : account == null ? new JsonArray() : account.getAsJsonArray("products")) {
				JsonObject product = server.data.getAsJsonObject("products").getAsJsonObject(idc.getAsString());
				if (request.param("SN").equals(MainActions.str(product, "SN"))) {
					car = product;
				}
			}
			if (car == null) {
				return CoreActions.envelope(0, "车辆不属于该车主").toString();
			}
			String start = request.param("StartTime");
			String end = request.param("EndTime");
			if (end.compareTo(start) <= 0) {
				return CoreActions.envelope(0, "结束时间须晚于开始时间").toString();
			}
			synchronized (data) {
				JsonArray shares = data.getAsJsonArray("vehicleShares");
				for (JsonElement e : shares) {
					JsonObject share = e.getAsJsonObject();
					if (request.param("SN").equals(MainActions.str(share, "SN")) && shareState(share) < 3
							&& start.compareTo(MainActions.str(share, "EndTime")) < 0 && MainActions.str(share, "StartTime").compareTo(end) < 0) {
						return CoreActions.envelope(0, "该时段车辆已共享").toString();
					}
				}
				JsonObject share = new JsonObject();
				share.addProperty("Id", "V" + (shares.size() + 1));
				for (String key : new String[]{"CarOwnerId", "CarOwnerName", "CarOwnerTel", "SN", "SerialName", "ModelName",
						"StartTime", "EndTime", "MileagePrice", "MinutePrice", "PenaltyPrice"}) {
					share.addProperty(key, request.param(key));
				}
				share.addProperty("PlateNumber", MainActions.str(car, "PlateNumber"));
				share.addProperty("cancelled", false);
				shares.add(share);
			}
			return CoreActions.envelope(1, "共享设置成功").toString();
		});

		server.on("UpdateEnable", request -> {
			synchronized (data) {
				JsonObject share = MainActions.find(data.getAsJsonArray("vehicleShares"), "Id", request.param("ShareId"));
				if (share == null || shareState(share) > 2) {
					return CoreActions.envelope(0, share == null ? "共享不存在" : "共享已结束").toString();
				}
				share.addProperty("cancelled", true);
				return CoreActions.envelope(1, "已取消共享").toString();
			}
		});
	}

	/** 1 not started, 2 under way, 3 over, 4 cancelled (times are "yyyy-MM-dd HH:mm", compared as text). */
	private static int shareState(JsonObject share) {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
		if (share.get("cancelled").getAsBoolean()) {
			return 4;
		}
		return now.compareTo(MainActions.str(share, "StartTime")) < 0 ? 1 : now.compareTo(MainActions.str(share, "EndTime")) <= 0 ? 2 : 3;
	}

	/** The items whose key holds the customer. */
	private static JsonArray customersOwn(JsonArray items, String key, String customer) {
		JsonArray own = new JsonArray();
		for (JsonElement e : items) {
			if (MainActions.str(e.getAsJsonObject(), key).equals(customer)) {
				own.add(e);
			}
		}
		return own;
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** One page (from 1) of rows: {allRecords, value}, with the envelope's time. */
	static JsonObject page(JsonArray rows, String pageIndex, int pageRows) {
		int index;
		try {
			index = Math.max(1, Integer.parseInt(pageIndex.trim()));
		} catch (NumberFormatException e) {
			index = 1;
		}
		JsonArray value = new JsonArray();
		for (int i = (index - 1) * pageRows; i < rows.size() && i < index * pageRows; i++) {
			value.add(rows.get(i));
		}
		JsonObject reply = CoreActions.envelope(1, "");
		reply.addProperty("allRecords", rows.size());
		reply.add("value", value);
		return reply;
	}
}
