/*
 * A captcha is a four-digit code from 1000 to 9999, stored per apikey and drawn as seven-segment
 * figures. When a city needs a captcha, query removes the stored code whether or not it matches,
 * so each code works for one query only. Query then compares the cartype and each city field,
 * ignoring case, with the car's value cut to the digit limit: with limit -6, "LFV3A23C9" becomes
 * "3A23C9".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see StandInServer): the traffic-violation data service that
 * com.velnevio.query calls on a host of its own (the city list literal in ViolationEditActivity,
 * and ViolationUrls), reached through the stand-in as the process's proxy.
 * <ul>
 * <li>citylist: {code, msg, data: {config: {field: {name, hint, link}}, list: [{cid, name, apikey,
 * needcap, params: {field: digit limit}, subcities: [...]}]}} from violationFields and violationCities.</li>
 * <li>captcha (apikey): a new code for the city, kept until the next query, as a PNG picture.</li>
 * <li>query (apikey, cartype, carno, the city's fields [, captcha]): checks the fields against the
 * registered car (violationCars), the part the digit limit names (6 = first 6, -6 = last 6, 0 = all),
 * and the captcha where the city needs one; answers {code: "0", msg, data: [{date, address,
 * detail, money, point}]} with the car's records in that city, or {code, message}.</li>
 * </ul>
 */
final class ViolationActions {

	private static final SecureRandom RANDOM = new SecureRandom();

	private ViolationActions() {
	}

	static void register(final StandInServer server) {
		final JsonObject data = server.data;

		server.on("citylist", request -> {
			JsonObject body = new JsonObject();
			body.add("config", data.getAsJsonObject("violationFields").deepCopy());
			body.add("list", data.getAsJsonArray("violationCities").deepCopy());
			JsonObject reply = new JsonObject();
			reply.addProperty("code", "0");
			reply.addProperty("msg", "ok");
			reply.add("data", body);
			return reply.toString();
		});

		server.on("captcha", request -> {
			JsonObject city = city(data, request.param("apikey"));
			if (city == null) {
				throw new IllegalArgumentException("no city " + request.param("apikey"));
			}
			String code = String.valueOf(1000 + RANDOM.nextInt(9000));
			data.getAsJsonObject("violationCaptchas").addProperty(request.param("apikey"), code);
			return picture(code);
		});

		server.on("query", request -> {
			String apiKey = request.param("apikey");
			JsonObject city = city(data, apiKey);
			if (city == null) {
				return failure("-1", "该城市不支持查询");
			}
			if ("1".equals(MainActions.str(city, "needcap"))) {
				JsonElement issued = data.getAsJsonObject("violationCaptchas").remove(apiKey);
				if (issued == null || !issued.getAsString().equals(request.param("captcha"))) {
					return failure("-3", "验证码错误");
				}
			}
			JsonObject car = data.getAsJsonObject("violationCars").getAsJsonObject(request.param("carno"));
			if (car == null || !MainActions.str(car, "cartype").equals(request.param("cartype"))) {
				return failure("-2", "车辆信息有误");
			}
			for (Map.Entry<String, JsonElement> field : city.getAsJsonObject("params").entrySet()) {
				String value = MainActions.str(car, field.getKey());
				int limit = Integer.parseInt(field.getValue().getAsString());
				String wanted = limit > 0 ? value.substring(0, Math.min(limit, value.length()))
						: limit < 0 ? value.substring(Math.max(0, value.length() + limit)) : value;
				if (!wanted.equalsIgnoreCase(request.param(field.getKey()))) {
					return failure("-2", "车辆信息有误");
				}
			}
			JsonArray records = new JsonArray();
			for (JsonElement e : car.getAsJsonArray("records")) {
				JsonObject record = e.getAsJsonObject();
				if (apiKey.equals(MainActions.str(record, "apikey"))) {
					JsonObject copy = record.deepCopy();
					copy.remove("apikey");
					records.add(copy);
				}
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("code", "0");
			reply.addProperty("msg", "ok");
			reply.add("data", records);
			return reply.toString();
		});
	}

	/** The city or province of the list with this apikey. */
	private static JsonObject city(JsonObject data, String apiKey) {
		for (JsonElement e : data.getAsJsonArray("violationCities")) {
			JsonObject province = e.getAsJsonObject();
			if (apiKey.equals(MainActions.str(province, "apikey"))) {
				return province;
			}
			for (JsonElement c : province.getAsJsonArray("subcities")) {
				if (apiKey.equals(MainActions.str(c.getAsJsonObject(), "apikey"))) {
					return c.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private static String failure(String code, String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("message", message);
		return reply.toString();
	}

	/** The digits as seven-segment figures, dark on light, in a PNG. */
	private static byte[] picture(String code) throws Exception {
		// segments a-g of each digit, as bits 0-6
		int[] segments = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
		int[][] bars = {{4, 2, 12, 3}, {16, 4, 3, 12}, {16, 19, 3, 12}, {4, 31, 12, 3}, {1, 19, 3, 12}, {1, 4, 3, 12}, {4, 16, 12, 3}};
		BufferedImage image = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(Color.DARK_GRAY);
		for (int i = 0; i < code.length(); i++) {
			int on = segments[code.charAt(i) - '0'];
			for (int s = 0; s < 7; s++) {
				if ((on & (1 << s)) != 0) {
					g.fillRect(6 + 24 * i + bars[s][0], 2 + bars[s][1], bars[s][2], bars[s][3]);
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
