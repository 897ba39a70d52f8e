package server;

import static server.MainActions.md5;
import static server.MainActions.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandInServer): remote control, its passwords and the device
 * settings. For remote control it stands in for the server that commands the car box: a command is
 * checked (account, control password), recorded under the device and applied to the car's state at
 * once, which the status reads (ReadCarStatusNew, ReadCarStatusOd) then report; a device that is
 * offline gets result "2" with its SIM number, for the app's SMS fallback.
 * <p>
 * State (seed-remote.json): remoteDevices by IDC (online, the questions and answers of the control
 * and device passwords, authorised phones, remote parameters, switches, fault-tip hours, voltage
 * monitoring, and the commands received). The passwords' digests are the product's ctrlPwd and
 * ctrlKeyPwd (seed-main.json), which the login hands to the app.
 */
final class RemoteActions {

	/** Command code: what the car box reports after it, then the state fields it sets. */
	private static final Map<String, Object[]> COMMANDS = new HashMap<String, Object[]>();

	static {
		COMMANDS.put("500", new Object[]{"Doors unlocked", "ZV", 1, "sheFang", 0});
		COMMANDS.put("501", new Object[]{"Doors locked", "ZV", 0, "sheFang", 1});
		COMMANDS.put("700", new Object[]{"Engine started", "engine", 1, "ACC", 1});
		COMMANDS.put("701", new Object[]{"Engine stopped", "engine", 0, "ACC", 0});
		COMMANDS.put("600", new Object[]{"Trunk opened", "boot", 1});
		COMMANDS.put("900", new Object[]{"Windows closed", "LF_Window", 0, "FR_Window", 0, "LR_Window", 0, "RR_Window", 0});
		COMMANDS.put("901", new Object[]{"Windows opened", "LF_Window", 1, "FR_Window", 1, "LR_Window", 1, "RR_Window", 1});
		COMMANDS.put("200", new Object[]{"Lights flashing and horn sounding", "hazardWarningLamp", 1});
		COMMANDS.put("300", new Object[]{"State read"});
		COMMANDS.put("301", new Object[]{"Position read"});
	}

	private RemoteActions() {
	}

	static void register(final StandInServer server) {
		// The command of a button: type is its group, status its code.
		server.on("RemoteControl1", request -> control(server, request, request.param("status")));

		// The older start/stop/arm screens: type 3 or 7 with status 0 (start) or 1 (stop), type 9 arms.
		server.on("RemoteControl", request -> {
			String type = request.param("type");
			String status = request.param("status");
			String code = "9".equals(type) && "0".equals(status) ? "501"
					: ("3".equals(type) || "7".equals(type)) && ("0".equals(status) || "1".equals(status)) ? "70" + status : "";
			return control(server, request, code);
		});

		// Without cmdid: a state read is sent to the box (result 2, its id); with it: the state (result 1).
		server.on("ReadCarStatusOd", request -> {
			JsonObject product = MainActions.product(server, request.param("IDC"));
			JsonObject reply = new JsonObject();
			if (product == null || !device(server, request.param("IDC")).get("online").getAsBoolean()) {
				reply.addProperty("result", 0);
				reply.addProperty("message", "Device offline");
				return reply.toString();
			}
			JsonObject status = product.getAsJsonObject("status");
			if (request.param("cmdid").isEmpty()) {
				reply.addProperty("result", 2);
				reply.addProperty("value", record(server, request, "300"));
				return reply.toString();
			}
			JsonObject value = new JsonObject();
			value.addProperty("cmdid", Integer.parseInt(request.param("cmdid")));
			for (String key : new String[]{"ACC", "engine", "sheFang"}) {
				value.add(key, status.get(key));
			}
			int door = 0;
			for (String key : new String[]{"frontLeft", "frontRight", "rearLeft", "rearRight"}) {
				door |= status.get(key).getAsInt();
			}
			value.addProperty("door", door);
			reply.addProperty("result", 1);
			reply.add("value", value);
			return reply.toString();
		});

		passwords(server, "ControlPwd", "ctrlPwd", "ctrlQuestion", "ctrlAnswer");
		passwords(server, "ControlKeyPwd", "ctrlKeyPwd", "keyQuestion", "keyAnswer");

		server.on("RemotePara", request -> {
			JsonObject device = device(server, request.param("IDC"));
			if (device == null) {
				return reply("0", "Unknown device", null).toString();
			}
			JsonObject reply = reply("1", "", null);
			reply.add("value", device.getAsJsonObject("params").deepCopy());
			return reply.toString();
		});
		// Mute (type 2, C00 on / C01 off) and the combination key (type 1, 1 on / 0 off); value = the row id.
		server.on("setRemotePara", request -> setParam(server, request, "jingYin", "C00", "C01"));
		server.on("setCombinationKey", request -> setParam(server, request, "A501AA01", "1", "0"));

		server.on("RemoteControlPhone", request -> {
			JsonObject device = device(server, request.param("IDC"));
			if (device == null) {
				return reply("0", "Unknown device", null).toString();
			}
			JsonArray sims = new JsonArray();
			for (JsonElement phone : device.getAsJsonArray("phones")) {
				JsonObject sim = new JsonObject();
				sim.add("simNum", phone);
				sims.add(sim);
			}
			JsonObject value = new JsonObject();
			value.addProperty("idc", request.param("IDC"));
			value.add("simList", sims);
			JsonObject reply = reply("1", "", null);
			reply.add("value", value);
			return reply.toString();
		});
		// The whole list of authorised phones, comma separated: at most five mobile numbers.
		server.on("setRemoteControlPhone", request -> {
			JsonObject device = device(server, request.param("IDC"));
			if (device == null) {
				return reply("0", "Unknown device", null).toString();
			}
			JsonArray phones = new JsonArray();
			for (String phone : request.param("phone").split(",")) {
				if (phone.isEmpty()) {
					continue;
				}
				if (!phone.matches("1\\d{10}") || phones.contains(new JsonPrimitive(phone))) {
					return reply("0", "Not a new mobile number: " + phone, null).toString();
				}
				phones.add(phone);
			}
			if (phones.size() > 5) {
				return reply("0", "At most 5 phones", null).toString();
			}
			synchronized (server.data) {
				device.add("phones", phones);
			}
			return reply("1", "Authorised phones saved", null).toString();
		});

		server.on("SetObject", request -> {
			JsonObject device = device(server, request.param("IDC"));
			JsonObject reply = new JsonObject();
			reply.addProperty("result", device == null ? 0 : 1);
			reply.addProperty("message", device == null ? "Unknown device" : "");
			if (device != null) {
				reply.add("value", device.getAsJsonArray("switches").deepCopy());
			}
			return reply.toString();
		});
		// para: [{id, value}, …] of the device's switches.
		server.on("setObjectValue", request -> {
			JsonObject device = device(server, request.param("IDC"));
			JsonObject reply = new JsonObject();
			reply.addProperty("result", 0);
			if (device == null) {
				reply.addProperty("message", "Unknown device");
				return reply.toString();
			}
			synchronized (server.data) {
				JsonArray switches = device.getAsJsonArray("switches");
				JsonArray changed = switches.deepCopy();
				for (JsonElement e : JsonParser.parseString(request.param("para")).getAsJsonArray()) {
					JsonObject item = e.getAsJsonObject();
					JsonObject target = null;
					for (JsonElement s : changed) {
						if (str(s.getAsJsonObject(), "id").equals(str(item, "id"))) {
							target = s.getAsJsonObject();
						}
					}
					int value = item.get("value").getAsInt();
					if (target == null || (value != 0 && value != 1)) {
						reply.addProperty("message", "Unknown switch " + str(item, "id"));
						return reply.toString();
					}
					target.addProperty("value", value);
				}
				device.add("switches", changed);
			}
			reply.addProperty("result", 1);
			reply.addProperty("message", "Switches saved");
			return reply.toString();
		});

		// Hours between fault tips: the value, or with maxTroubeTipDays stored and "0"; "-1" unknown device.
		server.on("SettingTipHours", request -> {
			JsonObject device = device(server, request.param("idc"));
			if (device == null) {
				return "-1";
			}
			String hours = request.param("maxTroubeTipDays");
			if (hours.isEmpty()) {
				return str(device, "tipHours");
			}
			if (!hours.trim().matches("\\d+") || Integer.parseInt(hours.trim()) == 0) {
				return "-2";
			}
			synchronized (server.data) {
				device.addProperty("tipHours", String.valueOf(Integer.parseInt(hours.trim())));
			}
			return "0";
		});

		// Voltage monitoring: cycle in hours (0 = off) and threshold.
		server.on("Dy", request -> {
			JsonObject device = device(server, request.param("idc"));
			if (device == null) {
				return reply("0", "Unknown device", null).toString();
			}
			JsonObject value = device.getAsJsonObject("monitor").deepCopy();
			value.addProperty("idc", request.param("idc"));
			JsonObject reply = reply("1", "", null);
			reply.add("value", value);
			return reply.toString();
		});
		server.on("SetDy", request -> {
			JsonObject device = device(server, request.param("idc"));
			if (device == null || !request.param("fanwei").matches("\\d+") || !request.param("dyvalue").matches("\\d+")) {
				return reply("0", device == null ? "Unknown device" : "Not a number", null).toString();
			}
			synchronized (server.data) {
				JsonObject monitor = device.getAsJsonObject("monitor");
				monitor.addProperty("cycle", Integer.parseInt(request.param("fanwei")));
				monitor.addProperty("threshold", Integer.parseInt(request.param("dyvalue")));
			}
			return reply("1", "Monitoring cycle saved", null).toString();
		});
	}

	/** A command for the car box: the account and the control password are checked, then it is sent. */
	private static String control(StandInServer server, StandInServer.Request request, String code) {
		String refusal = refusal(server, request);
		if (refusal != null) {
			return refusal;
		}
		String idc = request.param("idc");
		JsonObject product = MainActions.product(server, idc);
		Object[] command = COMMANDS.get(code);
		if (command == null) {
			return reply("0", "Unsupported command", null).toString();
		}
		if (!device(server, idc).get("online").getAsBoolean()) {
			return reply("2", "Device offline", str(product, "SimNum")).toString();
		}
		synchronized (server.data) {
			record(server, request, code);
			JsonObject status = product.getAsJsonObject("status");
			for (int i = 1; i < command.length; i += 2) {
				status.addProperty((String) command[i], (Integer) command[i + 1]);
			}
		}
		return reply("1", (String) command[0], null).toString();
	}

	/** Records a command under its device; its id is its number among the device's commands. */
	private static String record(StandInServer server, StandInServer.Request request, String code) {
		synchronized (server.data) {
			String idc = request.param(request.params.containsKey("idc") ? "idc" : "IDC");
			JsonArray commands = device(server, idc).getAsJsonArray("commands");
			JsonObject command = new JsonObject();
			command.addProperty("id", String.valueOf(commands.size() + 1));
			command.addProperty("action", request.action);
			command.addProperty("code", code);
			command.addProperty("time", System.currentTimeMillis());
			commands.add(command);
			return str(command, "id");
		}
	}

	/**
	 * A password of the product (the control password or the device's key password) with its
	 * question: X sets it (State "add" the first time; a change proves the old password or the
	 * answer), XConfirmation checks the password, or without one the question's answer, and
	 * XQuestion gives the question. XPassword (the control password only) gives the digest.
	 */
	private static void passwords(final StandInServer server, String action, final String digestKey,
								  final String questionKey, final String answerKey) {
		server.on(action, request -> {
			JsonObject product = owned(server, request.param("userAccount"), request.param("userPwd"), idcOf(server, request));
			if (product == null) {
				return reply("0", "Wrong account or password", null).toString();
			}
			JsonObject device = device(server, str(product, "IDC"));
			boolean set = !str(product, digestKey).isEmpty();
			boolean proven = set && md5(request.param("OldPassword")).equals(str(product, digestKey))
					|| !request.param("OldAnswer").isEmpty() && request.param("OldQuestion").equals(str(device, questionKey))
					&& request.param("OldAnswer").equals(str(device, answerKey));
			if ("add".equals(request.param("State")) ? set : !proven) {
				return reply("0", set ? "Wrong old password or answer" : "No password is set yet", null).toString();
			}
			if (request.param("Password").isEmpty() || request.param("Question").isEmpty() || request.param("Answer").isEmpty()) {
				return reply("0", "Password, question and answer are needed", null).toString();
			}
			synchronized (server.data) {
				product.addProperty(digestKey, md5(request.param("Password")));
				device.addProperty(questionKey, request.param("Question"));
				device.addProperty(answerKey, request.param("Answer"));
			}
			return reply("1", "Password saved", null).toString();
		});
		server.on(action + "Confirmation", request -> {
			JsonObject product = owned(server, request.param("userAccount"), request.param("userPwd"), idcOf(server, request));
			if (product == null) {
				return reply("0", "Wrong account or password", null).toString();
			}
			JsonObject device = device(server, str(product, "IDC"));
			String password = request.param("Password");
			if (!password.isEmpty()) {
				boolean right = md5(password).equals(str(product, digestKey));
				return reply(right ? "1" : "0", right ? "Password confirmed" : "Wrong password", null).toString();
			}
			boolean right = !str(device, answerKey).isEmpty() && request.param("Question").equals(str(device, questionKey))
					&& request.param("Answer").equals(str(device, answerKey));
			return reply(right ? "1" : "0", right ? "Answer confirmed" : "Wrong answer", null).toString();
		});
		server.on(action + "Question", request -> {
			String idc = idcOf(server, request);
			JsonObject device = idc == null ? null : device(server, idc);
			if (device == null || str(device, questionKey).isEmpty()) {
				return reply("0", "No password question is set", null).toString();
			}
			return reply("1", str(device, questionKey), null).toString();
		});
		if ("ctrlPwd".equals(digestKey)) {
			server.on(action + "Password", request -> {
				String idc = idcOf(server, request);
				if (idc == null) {
					return reply("0", "Unknown device", null).toString();
				}
				return reply("1", "", str(MainActions.product(server, idc), digestKey)).toString();
			});
		}
	}

	/** Mute or combination key: needs the account and the control password. */
	private static String setParam(StandInServer server, StandInServer.Request request, String key, String on, String off) {
		String refusal = refusal(server, request);
		if (refusal != null) {
			return refusal;
		}
		String status = request.param("status");
		if (!status.equals(on) && !status.equals(off)) {
			return reply("0", "Unsupported value", null).toString();
		}
		JsonObject param = device(server, request.param("idc")).getAsJsonObject("params").getAsJsonObject(key);
		synchronized (server.data) {
			param.addProperty("VALUE", status.equals(on) ? 1 : 0);
		}
		return reply("1", status.equals(on) ? "Switched on" : "Switched off", str(param, "tableid")).toString();
	}

	/** Why a command or setting of the car is refused (account, control password), or null. */
	private static String refusal(StandInServer server, StandInServer.Request request) {
		JsonObject product = owned(server, request.param("userAccount"), request.param("userpwd"), request.param("idc"));
		if (product == null) {
			return reply("0", "Wrong account or password", null).toString();
		}
		if (!md5(request.param("remoteControlPwd")).equals(str(product, "ctrlPwd"))) {
			return reply("0", "Wrong control password", null).toString();
		}
		return null;
	}

	/**
	 * The product of a device of the account, when the account's password is right. The app's GET
	 * requests carry userAccount sealed (RequestManager: AES with its key "YOUR_AES_KEY", Base64); the
	 * owner's account is sealed the same way to compare.
	 */
	private static JsonObject owned(StandInServer server, String userAccount, String pwd, String idc) {
		JsonObject account = AccountActions.accountSent(server, userAccount);
		if (account != null && str(account, "pwd").equals(pwd)
				&& idc != null && account.getAsJsonArray("products").contains(new JsonPrimitive(idc))) {
			return MainActions.product(server, idc);
		}
		return null;
	}

	/** The IDC of the request's ProductID, or null. */
	private static String idcOf(StandInServer server, StandInServer.Request request) {
		JsonObject product = MainActions.productWhere(server, "ProductId", request.param("ProductID"));
		return product == null ? null : str(product, "IDC");
	}

	private static JsonObject device(StandInServer server, String idc) {
		JsonElement device = server.data.getAsJsonObject("remoteDevices").get(idc);
		return device == null ? null : device.getAsJsonObject();
	}

	/** {result: "0"/"1"/"2", message, value, currTime}: the envelope of PhoneCodeAccreditDataList and kin. */
	private static JsonObject reply(String result, String message, String value) {
		JsonObject reply = CoreActions.legacyEnvelope(result, message);
		if (value != null) {
			reply.addProperty("value", value);
		}
		return reply;
	}
}
