package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
 * </ul>
 * State (seed-life.json): newsTypes, news (each for its customers), newsPageRows.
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
