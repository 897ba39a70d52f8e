/*
 * Registers handlers on the shared server that count a customer's message-centre messages, store
 * crash reports, keep picture likes and messages, and read or set a device's notice style, each
 * working on the server's shared JSON data and answering with one of two envelopes: one with an
 * int result, one with a string result.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandInServer): the actions of the core layer (message counts, crash reports, …).
 * <ul>
 * <li>TypeCount (RequestManager GET; customerid, messageMaxID, backMaxID): counts of the customer's stored
 * message-centre messages by kind, unread = id above the max id the app says it has; names in the request's
 * languageType.</li>
 * <li>ErrorReport (multipart upload; idc, Type, file): stores the crash report, answers "1".</li>
 * <li>PropagandaNum / Propaganda (RequestManager GET; ImageName [, Type, UserID]): a picture's like count, and a
 * like (Type 0, one per user) that raises it; the count travels in "message". Type 1 leaves a message on the
 * picture (Number = the stars, Msg).</li>
 * <li>ResultNotiStyle / setResultNotiStyle (HttpTask GET; sn [, value]): a device's fault-notice style and its
 * change, for known devices only.</li>
 * </ul>
 */
final class CoreActions {

	private CoreActions() {
	}

	static void register(final StandInServer server) {
		final JsonObject data = server.data;

		server.on("TypeCount", request -> {
			String customer = request.param("customerid");
			if (customer.isEmpty()) {
				return envelope(0, "customerid missing").toString();
			}
			String language = "EN".equalsIgnoreCase(request.param("languageType")) ? "EN" : "CN";
			long messageMax = number(request.param("messageMaxID"));
			long recallMax = number(request.param("backMaxID"));
			JsonArray value = new JsonArray();
			for (Map.Entry<String, JsonElement> type : data.getAsJsonObject("centerMessageTypes").entrySet()) {
				long max = "recall".equals(type.getKey()) ? recallMax : messageMax;
				int all = 0;
				int unread = 0;
				for (JsonElement e : data.getAsJsonArray("centerMessages")) {
					JsonObject m = e.getAsJsonObject();
					if (customer.equals(m.get("customerid").getAsString()) && type.getKey().equals(m.get("kind").getAsString())) {
						all++;
						if (m.get("id").getAsLong() > max) {
							unread++;
						}
					}
				}
				JsonObject count = new JsonObject();
				count.addProperty("name", type.getValue().getAsJsonObject().get(language).getAsString());
				// the type is named after the max-id parameter the count is taken against
				count.addProperty("type", "recall".equals(type.getKey()) ? "backMaxID" : "messageMaxID");
				count.addProperty("allCount", all);
				count.addProperty("noReadCount", unread);
				value.add(count);
			}
			JsonObject reply = envelope(1, "");
			reply.add("value", value);
			return reply.toString();
		});

		server.on("ErrorReport", request -> {
			if (request.file == null || request.file.length == 0) {
				return "0";
			}
			JsonObject report = new JsonObject();
			report.addProperty("idc", request.param("idc"));
			report.addProperty("Type", request.param("Type"));
			report.addProperty("fileName", request.fileName);
			report.addProperty("text", new String(request.file, StandardCharsets.UTF_8));
			synchronized (data) {
				data.getAsJsonArray("errorReports").add(report);
			}
			return "1";
		});

		server.on("PropagandaNum", request -> {
			JsonObject picture = picture(data, request.param("ImageName"));
			if (picture == null) {
				return envelope(0, "no such picture").toString();
			}
			return envelope(1, picture.get("likes").getAsString()).toString();
		});

		server.on("Propaganda", request -> {
			JsonObject picture = picture(data, request.param("ImageName"));
			String user = request.param("UserID");
			if (picture == null) {
				return envelope(0, "no such picture").toString();
			}
			if (user.isEmpty()) {
				return envelope(0, "login first").toString();
			}
			synchronized (data) {
				if ("1".equals(request.param("Type"))) {
					if (request.param("Msg").isEmpty()) {
						return envelope(0, "留言内容为空").toString();
					}
					if (!picture.has("messages")) {
						picture.add("messages", new JsonArray());
					}
					JsonObject message = new JsonObject();
					for (String key : new String[]{"UserID", "UserName", "UserTel", "Number", "Msg"}) {
						message.addProperty(key, request.param(key));
					}
					picture.getAsJsonArray("messages").add(message);
					return envelope(1, "留言成功").toString();
				}
				JsonArray likedBy = picture.getAsJsonArray("likedBy");
				boolean liked = false;
				for (JsonElement e : likedBy) {
					liked |= user.equals(e.getAsString());
				}
				if (!liked && "0".equals(request.param("Type"))) {
					likedBy.add(user);
					picture.addProperty("likes", picture.get("likes").getAsInt() + 1);
				}
				return envelope(1, picture.get("likes").getAsString()).toString();
			}
		});

		server.on("ResultNotiStyle", request -> {
			JsonObject styles = data.getAsJsonObject("notiStyles");
			String sn = request.param("sn");
			if (!styles.has(sn)) {
				return legacyEnvelope("0", "设备不存在").toString();
			}
			JsonObject reply = legacyEnvelope("1", "");
			reply.addProperty("defaultValue", styles.get(sn).getAsString());
			reply.add("obj", data.getAsJsonArray("notiStyleOptions"));
			return reply.toString();
		});

		server.on("setResultNotiStyle", request -> {
			JsonObject styles = data.getAsJsonObject("notiStyles");
			String sn = request.param("sn");
			String value = request.param("value");
			if (!styles.has(sn)) {
				return legacyEnvelope("0", "设备不存在").toString();
			}
			for (JsonElement e : data.getAsJsonArray("notiStyleOptions")) {
				if (value.equals(e.getAsJsonObject().get("value").getAsString())) {
					synchronized (data) {
						styles.addProperty(sn, value);
					}
					return legacyEnvelope("1", "设置成功").toString();
				}
			}
			return legacyEnvelope("0", "不支持的通知方式").toString();
		});
	}

	/** {result: int, message, currTime}: the envelope of the Gson beans (BaseReturnData and kin). */
	static JsonObject envelope(int result, String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", result);
		reply.addProperty("message", message);
		reply.addProperty("currTime", System.currentTimeMillis());
		return reply;
	}

	/** {result: "1"/"0", message, currTime}: the envelope JalraRioDataUtil.parse* read (result a string). */
	static JsonObject legacyEnvelope(String result, String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", result);
		reply.addProperty("message", message);
		reply.addProperty("currTime", System.currentTimeMillis());
		return reply;
	}

	private static JsonObject picture(JsonObject data, String name) {
		JsonObject pictures = data.getAsJsonObject("propaganda");
		return pictures.has(name) ? pictures.getAsJsonObject(name) : null;
	}

	static long number(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
