package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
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
 * </ul>
 * State (seed-life.json): newsTypes, news (each for its customers), newsPageRows, tankLevels (the
 * box's fuel reading by IDC), refuels.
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
			JsonObject item = byId(data.getAsJsonArray("news"), "ID", request.param("ID"));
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
			JsonObject item = byId(data.getAsJsonArray("news"), "ID", request.param("infomationid"));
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
				JsonObject refuel = byId(refuels, "ID", request.param("ID"));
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
				JsonObject refuel = byId(refuels, "ID", request.param("ID"));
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
				JsonObject refuel = byId(data.getAsJsonArray("refuels"), "ID", request.param("ID"));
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

	static JsonObject byId(JsonArray items, String key, String id) {
		for (JsonElement e : items) {
			if (MainActions.str(e.getAsJsonObject(), key).equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
