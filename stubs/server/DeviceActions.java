/*
 * Registers device handlers that decode a hex fault scan into stored records and readings, and
 * answer later polls with only the records above the ids the app already has, plus a score and a
 * service status. Other handlers bind, describe and update devices against the shared products and
 * accounts data, and writes to that data happen inside synchronized(data) blocks. The CarType and
 * CarModel handlers that were registered earlier are looked up first, so requests carrying sn or
 * carx are passed on to them.
 */
package server;

import static server.CoreActions.legacyEnvelope;
import static server.CoreActions.number;
import static server.MainActions.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jalrario.obd.check.FaultScanCommand;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in (see StandInServer): the devices of an account, their OBD boxes, faults and
 * firmware.
 * <p>
 * State (seed-devices.json): dtcTexts (what each SAE fault code means and how to repair it), faultRecords
 * (the fault reports, each scan a set of records of one time; a scan without faults is one record with an
 * empty code), faultReadings (the engine readings of the last report, per IDC), bindCarTypes (car series
 * with their models and engines, for the device models that fit them) and firmware (box firmware by car
 * type letter and product code). Products and accounts are seed-main.json's.
 * <ul>
 * <li>Hitch (idcs, sn, pwd, FaultData): a fault report of the box, the bytes of its fault scan in hex
 * (mileage, groups of 4-byte codes whose first two bytes are the SAE code, engine readings): stored as
 * records and readings; the maintenance area's SolutionDetailed makes the repair plan of the newest.</li>
 * <li>Hitch5 (idcs, Hsrcid): the records above the ids the app has, the readings, and the check result
 * (score, lead over the other cars, maintenance state), "-1" when there is nothing new.</li>
 * <li>SetInitMileage (idc, mileage), CheckMac (mac list, pwd), BindMac (sn, pwd, mac; 00000 unbinds),
 * UnboundDevice (sn, customerID, productid).</li>
 * <li>CarType (productM) and CarModel (CarTypeID) in the bind screen's form (the account area's
 * handlers, registered before, answer the other requests), CarEngines, ObdImgUpper, CheckBoundDevice,
 * BoundDevice, UpdateDevice. The serial number is verified by the account area's CouldVerification.</li>
 * <li>UpdateAlt (Ver, idcs or productM, carType): firmware newer than each device's as
 * ["url;md5|…"], [] when none is newer, ["-4"] when there is none for it; the zip files themselves;
 * ConfirmStatus.</li>
 * </ul>
 */
final class DeviceActions {

	private static final int CHECK_MILEAGE = 5000;

	private DeviceActions() {
	}

	static void register(final StandInServer server) {
		final JsonObject data = server.data;

		server.on("Hitch", request -> {
			String idc = request.param("idcs");
			JsonObject product = MainActions.product(server, idc);
			if (product == null || !str(product, "SN").equals(request.param("sn"))
					|| !str(product, "snPwd").equals(request.param("pwd"))) {
				return "-3";
			}
			storeReport(data, idc, hex(request.param("FaultData")));
			return legacyEnvelope("1", "").toString();
		});

		server.on("Hitch5", request -> {
			String[] idcs = request.param("idcs").split(",");
			String[] known = request.param("Hsrcid").split(",");
			JsonArray value = new JsonArray();
			JsonArray value1 = new JsonArray();
			JsonArray value3 = new JsonArray();
			JsonArray value5 = new JsonArray();
			JsonArray value6 = new JsonArray();
			synchronized (data) {
				for (int i = 0; i < idcs.length; i++) {
					long since = i < known.length ? number(known[i]) : 0;
					List<JsonObject> records = records(data, idcs[i]);
					for (JsonObject r : records) {
						if (r.get("ID").getAsLong() > since) {
							value.add(describe(data, r));
						}
					}
					if (records.isEmpty()) {
						continue;
					}
					JsonObject max = new JsonObject();
					max.addProperty("IDC", idcs[i]);
					max.addProperty("MaxID", str(records.get(records.size() - 1), "ID"));
					value1.add(max);
					JsonElement readings = data.getAsJsonObject("faultReadings").get(idcs[i]);
					if (readings != null) {
						value3.add(readings.deepCopy());
					}
					value5.add(score(data, idcs[i]));
					value6.add(maintenance(server, idcs[i]));
				}
			}
			JsonObject reply = legacyEnvelope(value.size() > 0 ? "1" : "-1", "");
			reply.add("value", value);
			reply.add("value1", value1);
			reply.add("value3", value3);
			reply.add("value5", value5);
			reply.add("value6", value6);
			return reply.toString();
		});

		server.on("SetInitMileage", request -> {
			JsonObject product = MainActions.product(server, request.param("idc"));
			int mileage = (int) number(request.param("mileage"));
			if (product == null || mileage <= 0) {
				return legacyEnvelope("0", product == null ? "Unknown device" : "Enter the mileage").toString();
			}
			synchronized (data) {
				readings(data, request.param("idc")).addProperty("car0", String.valueOf(mileage));
				product.getAsJsonObject("status").addProperty("mileageTotal", String.valueOf(mileage));
			}
			return legacyEnvelope("1", "").toString();
		});

		// The owner (SN) of each box address, "n" when free; {AllowSame} when the one box is the asking device's own.
		server.on("CheckMac", request -> {
			JsonObject asking = productWhere(data, "snPwd", request.param("pwd"));
			String[] macs = request.param("mac").split("\\|");
			if (asking == null || request.param("mac").isEmpty()) {
				return "[\"-1\"]";
			}
			StringBuilder owners = new StringBuilder();
			for (String mac : macs) {
				JsonObject owner = productWhere(data, "MacAddress", mac);
				owners.append(owners.length() > 0 ? "|" : "").append(owner == null ? "n" : str(owner, "SN"));
			}
			boolean same = macs.length == 1 && macs[0].equalsIgnoreCase(str(asking, "MacAddress"));
			return "[\"" + (same ? "{AllowSame}" : "") + owners + "\"]";
		});

		server.on("BindMac", request -> {
			JsonObject product = productWhere(data, "SN", request.param("sn"));
			String mac = request.param("mac");
			if (product == null || !str(product, "snPwd").equals(request.param("pwd"))) {
				return "[\"-1\"]";
			}
			JsonObject owner = productWhere(data, "MacAddress", mac);
			if (!mac.equals("00000") && owner != null && owner != product) {
				return "[\"-2\"]";
			}
			synchronized (data) {
				product.addProperty("MacAddress", mac);
			}
			return "[\"1\"]";
		});

		server.on("UnboundDevice", request -> {
			JsonObject account = MainActions.account(server, request.param("customerID"), "UserID");
			JsonObject product = productWhere(data, "ProductId", request.param("productid"));
			if (account == null || product == null || !str(product, "SN").equals(request.param("sn"))
					|| !account.getAsJsonArray("products").remove(new JsonPrimitive(str(product, "IDC")))) {
				return legacyEnvelope("0", "This device is not on the account").toString();
			}
			return legacyEnvelope("1", "").toString();
		});

		final StandInServer.Action carTypes = server.action("CarType");
		server.on("CarType", request -> {
			if (request.params.containsKey("sn") && carTypes != null) {
				return carTypes.handle(request);
			}
			JsonArray value = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("bindCarTypes")) {
				if (e.getAsJsonObject().getAsJsonArray("productModels").contains(new JsonPrimitive(request.param("productM")))) {
					JsonObject type = e.getAsJsonObject().deepCopy();
					type.remove("models");
					type.remove("engines");
					type.remove("productModels");
					value.add(type);
				}
			}
			return list(value, "No car series fits this device");
		});

		final StandInServer.Action carModels = server.action("CarModel");
		server.on("CarModel", request -> {
			if (request.params.containsKey("carx") && carModels != null) {
				return carModels.handle(request);
			}
			JsonObject type = carType(data, request.param("CarTypeID"));
			return list(type == null ? new JsonArray() : type.getAsJsonArray("models"), "Unknown car series");
		});

		server.on("CarEngines", request -> {
			JsonObject type = carType(data, request.param("CarTypeId"));
			return list(type == null || !type.has("engines") ? new JsonArray() : type.getAsJsonArray("engines"),
					"This car series has no engine choice");
		});

		// No installation pictures are kept here.
		server.on("ObdImgUpper", request -> legacyEnvelope("0", "No installation picture for "
				+ request.param("CarTypeName") + " " + request.param("CarModelName")).toString());

		server.on("CheckBoundDevice", request -> {
			String refused = refuseBinding(server, request);
			if (refused != null) {
				return legacyEnvelope("0", refused).toString();
			}
			JsonObject product = productWhere(data, "SN", request.param("sn"));
			JsonObject value = new JsonObject();
			value.addProperty("carTypeCode", str(carType(data, request.param("carType")), "carTypeCode"));
			value.addProperty("idc", str(product, "IDC"));
			value.addProperty("mac", str(product, "MacAddress"));
			value.addProperty("productNo", str(product, "SN"));
			value.addProperty("havaAudio", str(product, "isSoundCard"));
			value.addProperty("productName", str(product, "ProductName"));
			value.addProperty("code", str(product, "IDC"));
			JsonObject reply = legacyEnvelope("1", "");
			reply.add("value", value);
			return reply.toString();
		});

		server.on("BoundDevice", request -> {
			String refused = refuseBinding(server, request);
			if (refused != null) {
				return legacyEnvelope("0", refused).toString();
			}
			JsonObject product = productWhere(data, "SN", request.param("sn"));
			synchronized (data) {
				describeCar(data, product, request);
				MainActions.account(server, request.param("customerID"), "UserID").getAsJsonArray("products")
						.add(str(product, "IDC"));
			}
			return legacyEnvelope("1", "").toString();
		});

		server.on("UpdateDevice", request -> {
			JsonObject product = productWhere(data, "ProductId", request.param("productid"));
			if (product == null || carType(data, request.param("carType")) == null) {
				return legacyEnvelope("0", product == null ? "Unknown device" : "Unknown car series").toString();
			}
			synchronized (data) {
				describeCar(data, product, request);
			}
			return legacyEnvelope("1", "").toString();
		});

		server.on("UpdateAlt", request -> {
			List<JsonObject> devices = new ArrayList<JsonObject>();
			String[] versions = request.param("Ver").split(",");
			for (String idc : request.param("idcs").split(",")) {
				if (MainActions.product(server, idc) != null) {
					devices.add(MainActions.product(server, idc));
				}
			}
			if (request.param("idcs").isEmpty() && productWhere(data, "ProductModel", request.param("productM")) != null) {
				devices.add(productWhere(data, "ProductModel", request.param("productM")));
			}
			StringBuilder urls = new StringBuilder();
			boolean any = false;
			for (int i = 0; i < devices.size(); i++) {
				JsonObject newest = null;
				for (JsonElement e : data.getAsJsonArray("firmware")) {
					JsonObject f = e.getAsJsonObject();
					if (str(devices.get(i), "CarTypeCode").startsWith(str(f, "carType"))
							&& str(f, "productCode").equals(str(devices.get(i), "ProductCode"))) {
						any = true;
						if (newest == null || MainActions.compareVersions(str(f, "version"), str(newest, "version")) > 0) {
							newest = f;
						}
					}
				}
				String have = versions[Math.min(i, versions.length - 1)];
				if (newest != null && MainActions.compareVersions(str(newest, "version"), have) > 0) {
					serveFirmware(server, newest);
					urls.append(urls.length() > 0 ? "|" : "").append(server.baseUrl()).append('/')
							.append(firmwareName(newest)).append(".zip;")
							.append(MainActions.md5(new String(firmwareImage(newest), StandardCharsets.US_ASCII)));
				}
			}
			return !any ? "[\"-4\"]" : urls.length() == 0 ? "[]" : "[\"" + urls + "\"]";
		});

		server.on("ConfirmStatus", request -> {
			for (String idc : request.param("idcs").split(",")) {
				JsonObject product = MainActions.product(server, idc);
				if (product != null) {
					synchronized (data) {
						product.addProperty("BinOK", request.param("isBINOK"));
					}
				}
			}
			return "1";
		});
	}

	/** Stores a fault report: its records (one time) and the engine readings. */
	private static void storeReport(JsonObject data, String idc, byte[] report) {
		Set<String> codes = new LinkedHashSet<String>();
		int pos = 4;
		for (int group = 0; report.length > 3 && group < report[3] && pos + 3 <= report.length; group++) {
			int count = report[pos + 2];
			pos += 3;
			for (int i = 0; i < count && pos + 4 <= report.length; i++, pos += 4) {
				codes.add(FaultScanCommand.formatDtc((report[pos] & 0xFF) << 8 | (report[pos + 1] & 0xFF)));
			}
		}
		synchronized (data) {
			JsonObject readings = readings(data, idc);
			readings.addProperty("car0", String.valueOf(report.length > 3 ? (report[0] & 0xFF) << 16
					| (report[1] & 0xFF) << 8 | (report[2] & 0xFF) : 0));
			int packets = pos < report.length ? report[pos] / 6 : 0;
			readings.addProperty("car4", "0");
			for (int i = 0, p = pos + 1; i < packets && p + 6 <= report.length; i++, p += 6) {
				int value = (report[p + 4] & 0xFF) << 8 | (report[p + 5] & 0xFF);
				switch (report[p + 1]) {
				case 1:
					readings.addProperty("car1", String.valueOf(value / 1000f));
					break;
				case 2:
					readings.addProperty("car2", String.valueOf(value - 40));
					break;
				case 3:
					readings.addProperty("car3", String.valueOf(value / 4));
					break;
				case 5:
					readings.addProperty("car4", "1");
					break;
				default:
					break;
				}
			}
			JsonArray records = data.getAsJsonArray("faultRecords");
			long id = 0;
			for (JsonElement e : records) {
				id = Math.max(id, e.getAsJsonObject().get("ID").getAsLong());
			}
			long now = System.currentTimeMillis();
			for (String code : codes.isEmpty() ? java.util.Collections.singleton("") : codes) {
				JsonObject record = new JsonObject();
				record.addProperty("ID", ++id);
				record.addProperty("IDC", idc);
				record.addProperty("DATETIME", now);
				record.addProperty("CODE", code);
				records.add(record);
			}
		}
	}

	/** Why a device cannot be bound (unknown, wrong password, bound already, unknown car), or null. */
	private static String refuseBinding(StandInServer server, StandInServer.Request request) {
		JsonObject product = productWhere(server.data, "SN", request.param("sn"));
		JsonObject type = carType(server.data, request.param("carType"));
		if (product == null || !str(product, "snPwd").equals(request.param("pwd"))) {
			return "Unknown serial number or wrong password";
		}
		if (MainActions.owner(server, str(product, "IDC")) != null) {
			return "This device is bound to an account already";
		}
		if (MainActions.account(server, request.param("customerID"), "UserID") == null) {
			return "Unknown account";
		}
		if (type == null || model(type, request.param("carModel")) == null) {
			return "Unknown car series or model";
		}
		return null;
	}

	/** The car the form describes, with its VIN and engine number, written onto the product. */
	private static void describeCar(JsonObject data, JsonObject product, StandInServer.Request request) {
		JsonObject type = carType(data, request.param("carType"));
		JsonObject model = model(type, request.param("carModel"));
		product.addProperty("CarTypeCode", str(type, "carTypeCode"));
		product.addProperty("CarSerialID", str(type, "id"));
		product.addProperty("CarSerialName", str(type, "carTypeName"));
		product.addProperty("CarModelCode", model == null ? "" : str(model, "carModelCode"));
		product.addProperty("CarsModelID", model == null ? "" : str(model, "id"));
		product.addProperty("CarModelName", model == null ? "" : str(model, "carModelName"));
		product.addProperty("carClass", str(type, "carType"));
		for (String[] field : new String[][]{{"carNum", "PlateNumber"}, {"lastMT", "LastServiceTime"},
				{"InsureDate", "InsureDate"}, {"AnnualSurvey", "AnnualSurvey"}, {"carEngineName", "carEngineName"},
				{"carEngineID", "carEngineID"}, {"carEngineCode", "carEngineCode"}, {"VIN", "VIN"}, {"engineNo", "engineNo"}}) {
			if (request.params.containsKey(field[0])) {
				product.addProperty(field[1], request.param(field[0]).replace('/', '-'));
			}
		}
		product.addProperty("ModifyTime", System.currentTimeMillis());
	}

	/**
	 * A fault record as Hitch5 sends it, with the code's level and its text: description, system,
	 * what the driver notices, the repair and the advice, split by "|".
	 */
	private static JsonObject describe(JsonObject data, JsonObject record) {
		JsonObject r = record.deepCopy();
		JsonObject text = dtcText(data, str(record, "CODE"));
		r.addProperty("DESC", text.has("system") ? String.join("|", str(text, "DESC"), str(text, "system"),
				str(text, "phenomenon"), str(text, "solution"), "Serious".equals(str(text, "LevelName"))
						? "Drive gently to a service station soon" : "Have it checked at the next service") : str(text, "DESC"));
		r.addProperty("LevelName", str(text, "LevelName"));
		return r;
	}

	static JsonObject dtcText(JsonObject data, String code) {
		JsonObject texts = data.getAsJsonObject("dtcTexts");
		if (code.isEmpty()) {
			JsonObject none = new JsonObject();
			none.addProperty("DESC", "No fault found");
			return none;
		}
		if (texts.has(code)) {
			return texts.getAsJsonObject(code);
		}
		JsonObject unknown = new JsonObject();
		unknown.addProperty("DESC", "Fault code " + code);
		unknown.addProperty("LevelName", "Normal");
		unknown.addProperty("solution", "Have the code read at a service station");
		return unknown;
	}

	/** The latest scan's score (100 less 10 a fault), how many scans were made and the share of cars scoring lower. */
	private static JsonObject score(JsonObject data, String idc) {
		JsonObject result = new JsonObject();
		result.addProperty("IDC", idc);
		int score = latestScore(data, idc);
		Set<String> others = new LinkedHashSet<String>();
		Set<Long> scans = new LinkedHashSet<Long>();
		for (JsonElement e : data.getAsJsonArray("faultRecords")) {
			String other = str(e.getAsJsonObject(), "IDC");
			if (!other.equals(idc)) {
				others.add(other);
			} else {
				scans.add(e.getAsJsonObject().get("DATETIME").getAsLong());
			}
		}
		int lower = 0;
		for (String other : others) {
			lower += latestScore(data, other) < score ? 1 : 0;
		}
		result.addProperty("examinationScore", String.valueOf(score));
		result.addProperty("examinationCount", String.valueOf(scans.size()));
		result.addProperty("leadPercent", String.valueOf(others.isEmpty() ? 100 : lower * 100 / others.size()));
		return result;
	}

	private static int latestScore(JsonObject data, String idc) {
		List<JsonObject> records = records(data, idc);
		long latest = records.isEmpty() ? 0 : records.get(records.size() - 1).get("DATETIME").getAsLong();
		int faults = 0;
		for (JsonObject r : records) {
			faults += r.get("DATETIME").getAsLong() == latest && !str(r, "CODE").isEmpty() ? 1 : 0;
		}
		return Math.max(0, 100 - 10 * faults);
	}

	/** Mileage now and at the last service, and when the next service is due (every 5000 km). */
	private static JsonObject maintenance(StandInServer server, String idc) {
		JsonObject product = MainActions.product(server, idc);
		JsonElement readings = server.data.getAsJsonObject("faultReadings").get(idc);
		long current = readings == null ? 0 : number(str(readings.getAsJsonObject(), "car0"));
		long last = product == null ? 0 : number(str(product, "lastMileage"));
		JsonObject result = new JsonObject();
		result.addProperty("IDC", idc);
		result.addProperty("boolMileage", current > 0 ? "1" : "0");
		result.addProperty("lastMaintenanceTime", product == null ? "" : str(product, "LastServiceTime"));
		result.addProperty("currentMileage", String.valueOf(current));
		result.addProperty("lastMaintenanceMileage", String.valueOf(last));
		result.addProperty("MaintainStatus", current - last >= CHECK_MILEAGE ? "Service due" : "Service not due");
		result.addProperty("ShowInfo", "Next service at " + (last + CHECK_MILEAGE) + " km");
		return result;
	}

	static List<JsonObject> records(JsonObject data, String idc) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("faultRecords")) {
			if (str(e.getAsJsonObject(), "IDC").equals(idc)) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	private static JsonObject readings(JsonObject data, String idc) {
		JsonObject all = data.getAsJsonObject("faultReadings");
		if (!all.has(idc)) {
			JsonObject readings = new JsonObject();
			readings.addProperty("IDC", idc);
			all.add(idc, readings);
		}
		return all.getAsJsonObject(idc);
	}

	private static JsonObject productWhere(JsonObject data, String key, String value) {
		for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("products").entrySet()) {
			if (!value.isEmpty() && str(e.getValue().getAsJsonObject(), key).equalsIgnoreCase(value)) {
				return e.getValue().getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject carType(JsonObject data, String id) {
		return MainActions.find(data.getAsJsonArray("bindCarTypes"), "id", id);
	}

	private static JsonObject model(JsonObject type, String id) {
		return type == null ? null : MainActions.find(type.getAsJsonArray("models"), "id", id);
	}

	/** The zip of a firmware image, at the address UpdateAlt hands out for it. */
	private static void serveFirmware(StandInServer server, final JsonObject entry) {
		server.on(firmwareName(entry) + ".zip", request -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(out);
			zip.putNextEntry(new ZipEntry(firmwareName(entry) + ".bin"));
			zip.write(firmwareImage(entry));
			zip.close();
			return out.toByteArray();
		});
	}

	/** Firmware file name: car type and product code in hex, "ff", the version ("4547ff01.08"). */
	private static String firmwareName(JsonObject entry) {
		return String.format("%02x%02xff%s", (int) str(entry, "carType").charAt(0), (int) str(entry, "productCode").charAt(0),
				str(entry, "version"));
	}

	/** The image: its info (car type and version, six characters) first, then its program text. */
	private static byte[] firmwareImage(JsonObject entry) {
		StringBuilder image = new StringBuilder(str(entry, "carType") + str(entry, "version"));
		for (int line = 0; image.length() < 600; line++) {
			image.append(String.format("%s firmware %s line %03d;", str(entry, "productCode"), str(entry, "version"), line));
		}
		return image.toString().getBytes(StandardCharsets.US_ASCII);
	}

	private static String list(JsonArray value, String none) {
		JsonObject reply = legacyEnvelope(value.size() > 0 ? "1" : "0", value.size() > 0 ? "" : none);
		reply.add("value", value.deepCopy());
		return reply.toString();
	}

	private static byte[] hex(String text) {
		byte[] bytes = new byte[text.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
