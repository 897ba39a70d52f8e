/*
 * Registers handlers on the StandInServer for account actions. Each handler reads request
 * parameters, looks up accounts, organizations, verification codes or boxes in the shared JSON
 * tree server.data, and returns a JSON or plain-string reply; every write to that tree happens
 * inside synchronized(data). sendCode stores a six-digit code under the phone number.
 * Registration, a number change or a password reset needs that code, which is why SmsCode or
 * SmsVerification must come first, and a successful call removes it. The device-serial handlers
 * find a box first among the products, then among legacyBoxes. RegIdc runs the same
 * checkRegistration as CheckReg and, on a "1" or "3" reply, stores the parameters (without pwd)
 * that Login later turns into an &-joined record.
 */
package server;

import static server.CoreActions.envelope;
import static server.CoreActions.legacyEnvelope;
import static server.MainActions.account;
import static server.MainActions.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the backend stand-in (see StandInServer): the account actions (register, SMS codes, password and
 * detail changes, service station, language) and the older device-serial login and registration.
 * <p>
 * State (seed-account.json): organizations (by invitation code: name, service station id), potentialCustomers,
 * smsCodes (the codes "sent", by phone number, spent when used), legacyBoxes (boxes sold without an account),
 * deviceRegistrations (the owner data of a box, by serial number), carTypes with their models,
 * serviceConsultants and tipSettings. Accounts are the seeded ones of seed-main.json; a registration adds one.
 * A box is looked up by serial number among the products (seed-main.json) and the legacy boxes.
 */
final class AccountActions {

	private static final SecureRandom RANDOM = new SecureRandom();

	private AccountActions() {
	}

	static void register(final StandInServer server) {
		final JsonObject data = server.data;

		// ---------------------------------------------------------------- registering an account

		// The servers of an invitation code's customer: {result, ip, business} (parseResultIp); no code, the platform's.
		server.on("CustomersIp", request -> {
			String code = request.param("invitedCode");
			JsonObject organization = organization(data, code.isEmpty() ? request.param("platformFlag") : code);
			if (organization == null) {
				return legacyEnvelope("0", "Unknown invitation code").toString();
			}
			JsonObject reply = legacyEnvelope("1", "");
			reply.addProperty("ip", server.baseUrl());
			reply.addProperty("business", server.baseUrl());
			return reply.toString();
		});

		server.on("CustomerPotential", request -> {
			boolean known = data.getAsJsonArray("potentialCustomers").contains(new JsonPrimitive(request.param("tel")));
			return envelope(known ? 1 : 0, known ? "" : "Not a potential customer").toString();
		});

		server.on("OrganizationInfo", request -> {
			JsonObject organization = organization(data, request.param("invitedCode"));
			JsonObject reply = new JsonObject();
			if (organization == null) {
				reply.addProperty("flag", "0");
				reply.addProperty("message", "Unknown invitation code");
				return reply.toString();
			}
			JsonObject value = new JsonObject();
			value.addProperty("FNAME", str(organization, "FNAME"));
			value.addProperty("IDSID", str(organization, "IDSID"));
			reply.addProperty("flag", "1");
			reply.add("data", value);
			return reply.toString();
		});

		// Sends a code to a mainland number that no account uses: flag 0 (parseCodeResult, parseResultSuccess).
		server.on("SmsCode", request -> {
			String phone = request.param("mobilePhone");
			JsonObject reply = new JsonObject();
			reply.addProperty("FNAME", "");
			reply.addProperty("IDSID", "");
			reply.addProperty("invitedCode", "");
			if (!mainland(phone) || account(server, phone) != null || account(server, phone, "MobilePhone") != null) {
				reply.addProperty("flag", -1);
				reply.addProperty("message", mainland(phone) ? "This number is already registered" : "Not a mainland mobile number");
				return reply.toString();
			}
			sendCode(data, phone);
			reply.addProperty("flag", 0);
			reply.addProperty("message", "A verification code was sent to " + phone);
			return reply.toString();
		});

		// {flag, success, message} (parseResultSuccess): flag -1 when no code was sent to the number.
		server.on("VerificationCode", request -> {
			String phone = request.param("mobilePhone");
			JsonObject reply = new JsonObject();
			boolean sent = data.getAsJsonObject("smsCodes").has(phone) || !mainland(phone);
			boolean right = codeMatches(data, phone, request.param("code"));
			reply.addProperty("flag", sent ? "0" : "-1");
			reply.addProperty("success", String.valueOf(right));
			reply.addProperty("message", right ? "" : sent ? "The verification code is wrong" : "Ask for a verification code first");
			return reply.toString();
		});

		// UserRegisterActivity (name, IDNumber, inviteCode) and SoftRegeistAllInfoActivity (name, sex, Province, City).
		server.on("AccountRegister", request -> {
			String userAccount = request.param("userAccount");
			String phone = request.param("mobilePhone");
			JsonObject organization = organization(data, request.param("invitedCode"));
			if (userAccount.length() < 3 || request.param("pwd").length() < 6) {
				return legacyEnvelope("0", "Account or password too short").toString();
			}
			if (account(server, userAccount) != null) {
				return legacyEnvelope("0", "This account is already registered").toString();
			}
			if (!codeMatches(data, phone, request.param("captcha"))) {
				return legacyEnvelope("0", "The verification code is wrong").toString();
			}
			synchronized (data) {
				JsonArray accounts = data.getAsJsonArray("accounts");
				JsonObject account = new JsonObject();
				account.addProperty("UserID", "C" + (1001 + accounts.size()));
				account.addProperty("UserAccount", userAccount);
				account.addProperty("pwd", request.param("pwd"));
				account.addProperty("UserName", request.param("name"));
				account.addProperty("MobilePhone", phone);
				account.addProperty("Province", request.param("Province"));
				account.addProperty("City", request.param("City"));
				account.addProperty("Sex", request.params.containsKey("sex") ? request.param("sex") : "1");
				account.addProperty("IDNumber", request.param("IDNumber"));
				account.addProperty("inviteCode", request.param("inviteCode"));
				account.addProperty("invitedCode", request.param("invitedCode"));
				account.addProperty("IDSID", organization == null ? "" : str(organization, "IDSID"));
				account.addProperty("IdsName", organization == null || str(organization, "IDSID").isEmpty() ? "" : str(organization, "FNAME"));
				account.addProperty("customerFlag", organization == null ? "1700" : str(organization, "customerFlag"));
				account.addProperty("platformFlag", "ZHJT");
				account.addProperty("ModifyTime", System.currentTimeMillis());
				account.addProperty("userIntegral", "0");
				account.add("products", new JsonArray());
				// The customer's menu, as its seeded account has it.
				JsonObject seeded = account(server, str(account, "customerFlag"), "customerFlag");
				account.add("menus", seeded == null ? new JsonArray() : seeded.getAsJsonArray("menus").deepCopy());
				accounts.add(account);
				data.getAsJsonObject("smsCodes").remove(phone);
			}
			return legacyEnvelope("1", "Registered").toString();
		});

		// Only the customer id is sent; the language itself stays on the phone.
		server.on("setLanguage", request -> {
			boolean known = account(server, request.param("customerID"), "UserID") != null;
			return legacyEnvelope(known ? "1" : "0", known ? "The language was saved" : "Unknown customer").toString();
		});

		// ---------------------------------------------------------------- changing the account

		server.on("VerificationPwd", request -> {
			JsonObject account = account(server, request.param("userAccount"));
			boolean right = account != null && str(account, "pwd").equals(request.param("pwd"));
			return legacyEnvelope(right ? "1" : "0", right ? "" : "The password is wrong").toString();
		});

		// A new phone number (the account name): the password, and the code sent to the new number.
		server.on("UpdateAccount", request -> {
			JsonObject account = account(server, request.param("userId"), "UserID");
			String phone = request.param("NewUserAccount");
			if (account == null || !str(account, "pwd").equals(request.param("pwd"))) {
				return legacyEnvelope("0", "The password is wrong").toString();
			}
			if (account(server, phone) != null) {
				return legacyEnvelope("0", "This number is already registered").toString();
			}
			if (!codeMatches(data, phone, request.param("captcha"))) {
				return legacyEnvelope("0", "The verification code is wrong").toString();
			}
			synchronized (data) {
				account.addProperty("UserAccount", phone);
				account.addProperty("MobilePhone", phone);
				account.addProperty("ModifyTime", System.currentTimeMillis());
				data.getAsJsonObject("smsCodes").remove(phone);
			}
			return legacyEnvelope("1", "Your phone number was changed").toString();
		});

		// Name, or ID number with the password (sealed, as RequestManager sends it): RequestManager GET, BaseReturnData.
		server.on("UpdateUserBasics", request -> {
			JsonObject account = account(server, request.param("userid"), "UserID");
			if (account == null) {
				return envelope(0, "Unknown user").toString();
			}
			if (request.params.containsKey("pwd") && !sealed(str(account, "pwd")).equals(request.param("pwd"))) {
				return envelope(0, "The password is wrong").toString();
			}
			synchronized (data) {
				for (String key : new String[]{"name", "IDNumber"}) {
					if (request.params.containsKey(key)) {
						account.addProperty("name".equals(key) ? "UserName" : key, request.param(key));
					}
				}
				account.addProperty("ModifyTime", System.currentTimeMillis());
			}
			return envelope(1, "Saved").toString();
		});

		server.on("UpdatePwd", request -> {
			JsonObject account = account(server, request.param("userAccount"));
			if (account == null || !str(account, "pwd").equals(request.param("pwd"))) {
				return legacyEnvelope("0", "The old password is wrong").toString();
			}
			return changePassword(data, account, request.param("NewPwd"));
		});

		// The reset of a forgotten password: a code to the account's phone, then the new password with it.
		server.on("SmsVerification", request -> {
			JsonObject account = account(server, request.param("userAccount"));
			if (account == null) {
				return legacyEnvelope("0", "This account is not registered").toString();
			}
			sendCode(data, str(account, "MobilePhone"));
			return legacyEnvelope("1", "A verification code was sent to " + str(account, "MobilePhone")).toString();
		});

		server.on("UpdateAccountPwd", request -> {
			JsonObject account = account(server, request.param("userAccount"));
			if (account == null) {
				return legacyEnvelope("0", "This account is not registered").toString();
			}
			if (!codeMatches(data, str(account, "MobilePhone"), request.param("captcha"))) {
				return legacyEnvelope("0", "The verification code is wrong").toString();
			}
			data.getAsJsonObject("smsCodes").remove(str(account, "MobilePhone"));
			return changePassword(data, account, request.param("pwd"));
		});

		// The service station of an invitation code: {result, value{idsId, idsName}} (parseGetIdsInfo).
		server.on("IdsInfo", request -> {
			JsonObject organization = organization(data, request.param("invitedCode"));
			if (organization == null || str(organization, "IDSID").isEmpty()) {
				return legacyEnvelope("0", "No service station has this code").toString();
			}
			JsonObject value = new JsonObject();
			value.addProperty("idsId", str(organization, "IDSID"));
			value.addProperty("idsName", str(organization, "FNAME"));
			JsonObject reply = legacyEnvelope("1", "");
			reply.add("value", value);
			return reply.toString();
		});

		server.on("UpdateUserIdsId", request -> {
			JsonObject account = account(server, request.param("userid"), "UserID");
			JsonObject organization = organization(data, request.param("invitedCode"));
			if (account == null || !str(account, "pwd").equals(request.param("userPwd"))) {
				return legacyEnvelope("0", "The password is wrong").toString();
			}
			if (organization == null || str(organization, "IDSID").isEmpty()) {
				return legacyEnvelope("0", "No service station has this code").toString();
			}
			synchronized (data) {
				account.addProperty("invitedCode", request.param("invitedCode"));
				account.addProperty("IDSID", str(organization, "IDSID"));
				account.addProperty("IdsName", str(organization, "FNAME"));
				account.addProperty("ModifyTime", System.currentTimeMillis());
			}
			return legacyEnvelope("1", "Your service station is now " + str(organization, "FNAME")).toString();
		});

		// The account details form: a new phone number must be verified first (result 2).
		server.on("CarsInfoUpdate", request -> {
			JsonObject account = account(server, request.param("userId"), "UserID");
			String newAccount = request.param("NewUserAccount");
			if (account == null || !str(account, "pwd").equals(request.param("pwd"))) {
				return legacyEnvelope("0", "The password is wrong").toString();
			}
			JsonObject other = account(server, newAccount);
			if (other != null && other != account) {
				return legacyEnvelope("0", "This account is already registered").toString();
			}
			if (!str(account, "MobilePhone").equals(request.param("mobilePhone"))) {
				return legacyEnvelope("2", "Verify the new phone number first").toString();
			}
			synchronized (data) {
				account.addProperty("UserAccount", newAccount);
				account.addProperty("UserName", request.param("name"));
				account.addProperty("Sex", request.param("sex"));
				account.addProperty("Province", request.param("Province"));
				account.addProperty("City", request.param("City"));
				account.addProperty("ModifyTime", System.currentTimeMillis());
			}
			return legacyEnvelope("1", "Your details were saved").toString();
		});

		// ---------------------------------------------------------------- the older device-serial login

		// {flag "0", pas, haredWare_Number, mac, largeCustomers} (parseVerifySNInfo); type 0 registers, 1 logs in.
		server.on("CouldVerification", request -> {
			JsonObject box = box(server, request.param("sn"));
			boolean registered = data.getAsJsonObject("deviceRegistrations").has(request.param("sn"));
			JsonObject reply = new JsonObject();
			String flag = box == null ? "-1" : !str(box, "snPwd").equals(request.param("pwd")) ? "-2"
					: "0".equals(request.param("type")) && registered ? "1"
					: "1".equals(request.param("type")) && !registered ? "2" : "0";
			reply.addProperty("flag", flag);
			reply.addProperty("message", flag.equals("-1") ? "Unknown serial number" : flag.equals("-2") ? "Wrong device password"
					: flag.equals("1") ? "This device is registered already: log in" : flag.equals("2") ? "Register this device first" : "");
			// the device's keys come with every reply (empty unless verified): the bind screen's parser reads them all
			boolean ok = flag.equals("0");
			reply.addProperty("pas", ok ? str(box, "ERPdata") : "");
			reply.addProperty("haredWare_Number", ok ? str(box, "ProductModel") : "");
			reply.addProperty("mac", ok ? str(box, "MacAddress") : "");
			if (ok) {
				reply.addProperty("largeCustomers", box.has("customerFlag") ? str(box, "customerFlag") : "1700");
			}
			return reply.toString();
		});

		server.on("ResourcesDownload", request -> {
			JsonElement customer = data.getAsJsonObject("customers").get(request.param("largeCustomers"));
			if (customer == null) {
				return legacyEnvelope("0", "Unknown customer").toString();
			}
			return MainActions.addresses(server, customer.getAsJsonObject()).toString();
		});

		// The box's record, fields joined by "&" (LoginActivity.parseLoginResponse); -2 unknown, -1 password, 0 unregistered.
		server.on("Login", request -> {
			String sn = request.param("sn");
			JsonObject box = box(server, sn);
			JsonElement registration = data.getAsJsonObject("deviceRegistrations").get(sn);
			if (box == null) {
				return "-2";
			}
			if (!str(box, "snPwd").equals(request.param("pwd"))) {
				return "-1";
			}
			return registration == null ? "0" : record(data, box, registration.getAsJsonObject());
		});

		// "1" + ["name&code&typeId", ...]; ["-3"] for an unknown box.
		server.on("CarType1", request -> box(server, request.param("sn")) == null ? "[\"-3\"]" : options(data.getAsJsonArray("carTypes")));
		server.on("CarType", request -> box(server, request.param("sn")) == null ? "[\"-3\"]" : options(data.getAsJsonArray("carTypes")));
		server.on("CarModel", request -> {
			JsonObject type = carType(data, request.param("carx"), "typeId");
			return type == null ? "0" : options(type.getAsJsonArray("models"));
		});

		// The registration is checked (CheckReg) and then stored (RegIdc): ["1", "", binName, binVersion, …, ssData].
		server.on("CheckReg", request -> checkRegistration(server, request));
		server.on("RegIdc", request -> {
			String reply = checkRegistration(server, request);
			if (reply.startsWith("[\"1\"") || reply.startsWith("[\"3\"")) {
				JsonObject registration = new JsonObject();
				for (Map.Entry<String, String> e : request.params.entrySet()) {
					if (!e.getKey().equals("pwd")) {
						registration.addProperty(e.getKey(), e.getValue());
					}
				}
				JsonElement old = data.getAsJsonObject("deviceRegistrations").get(request.param("sn"));
				registration.addProperty("RegTime", old == null ? System.currentTimeMillis() : old.getAsJsonObject().get("RegTime").getAsLong());
				registration.addProperty("ModifyTime", System.currentTimeMillis());
				synchronized (data) {
					data.getAsJsonObject("deviceRegistrations").add(request.param("sn"), registration);
				}
			}
			return reply;
		});

		// The picture of a car type's box (RegisterActivity's ObdImage, LoginActivity's ObdImg), by names.
		StandInServer.Action obdPicture = request -> {
			JsonObject type = carType(data, request.param("carType"), "name");
			if (type == null) {
				return envelope(0, "Unknown car type").toString();
			}
			JsonObject reply = envelope(1, "");
			reply.addProperty("picUrl", server.baseUrl() + "/ObdPicture?name=" + str(type, "picture"));
			return reply.toString();
		};
		server.on("ObdImage", obdPicture);
		server.on("ObdImg", obdPicture);

		server.on("SettingTipHours", request -> {
			JsonObject setting = new JsonObject();
			setting.addProperty("ssData", request.param("ssData"));
			setting.addProperty("phoneType", request.param("phoneType"));
			synchronized (data) {
				data.getAsJsonArray("tipSettings").add(setting);
			}
			return "1";
		});

		// A service consultant's login: ["1", station id, name, phone, consultant id], ["-2"] when refused.
		server.on("ServiceTele", request -> {
			for (JsonElement e : data.getAsJsonArray("serviceConsultants")) {
				JsonObject c = e.getAsJsonObject();
				if (str(c, "account").equals(request.param("boundID")) && str(c, "pwd").equals(request.param("boundPWD"))) {
					return "[\"1\",\"" + str(c, "id") + "\",\"" + str(c, "name") + "\",\"" + str(c, "phone") + "\",\""
							+ str(c, "consultantId") + "\"]";
				}
			}
			return "[\"-2\"]";
		});
	}

	/**
	 * A password as RequestManager sends it: AES/ECB/PKCS5 under the app's request key (its UTF-8 bytes padded
	 * with zeros to 16), in Base64. The stand-in seals the stored password the same way and compares.
	 */
	static String sealed(String password) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf("YOUR_AES_KEY".getBytes(StandardCharsets.UTF_8), 16), "AES"));
			return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The account named by a login name as the app sends it: as it is, or sealed (most GET actions). */
	static JsonObject accountSent(StandInServer server, String userAccount) {
		for (JsonElement e : server.data.getAsJsonArray("accounts")) {
			String name = str(e.getAsJsonObject(), "UserAccount");
			if (name.equals(userAccount) || sealed(name).equals(userAccount)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	private static boolean mainland(String phone) {
		return phone.matches("1\\d{10}");
	}

	private static void sendCode(JsonObject data, String phone) {
		synchronized (data) {
			data.getAsJsonObject("smsCodes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
		}
	}

	/** The code sent to the number; a number outside the mainland gets none, and the app sends 123456 for it. */
	private static boolean codeMatches(JsonObject data, String phone, String code) {
		JsonElement sent = data.getAsJsonObject("smsCodes").get(phone);
		return sent != null ? sent.getAsString().equals(code) : !mainland(phone) && "123456".equals(code);
	}

	private static String changePassword(JsonObject data, JsonObject account, String pwd) {
		if (!pwd.matches("\\w{6,20}")) {
			return legacyEnvelope("0", "A password has 6 to 20 letters or digits").toString();
		}
		synchronized (data) {
			account.addProperty("pwd", pwd);
			account.addProperty("ModifyTime", System.currentTimeMillis());
		}
		return legacyEnvelope("1", "Your password was changed").toString();
	}

	private static JsonObject organization(JsonObject data, String code) {
		JsonElement organization = data.getAsJsonObject("organizations").get(code);
		return organization == null ? null : organization.getAsJsonObject();
	}

	/** A box by serial number: a product of an account or a box sold without one. */
	private static JsonObject box(StandInServer server, String sn) {
		JsonObject product = MainActions.productWhere(server, "SN", sn);
		if (product != null) {
			return product;
		}
		JsonElement box = server.data.getAsJsonObject("legacyBoxes").get(sn);
		return box == null ? null : box.getAsJsonObject();
	}

	private static JsonObject carType(JsonObject data, String value, String key) {
		return MainActions.find(data.getAsJsonArray("carTypes"), key, value);
	}

	private static JsonObject carModel(JsonObject type, String typeId) {
		return MainActions.find(type.getAsJsonArray("models"), "typeId", typeId);
	}

	private static String options(JsonArray list) {
		JsonArray names = new JsonArray();
		for (JsonElement e : list) {
			JsonObject o = e.getAsJsonObject();
			names.add(str(o, "name") + "&" + str(o, "code") + "&" + str(o, "typeId"));
		}
		return "1" + names;
	}

	/**
	 * Registering (regMode 0) needs a box of that password not registered yet and a known car type and model; a
	 * change (regMode 1) a registered box. The reply is a quoted list read by RegisterActivity.handleServerReply.
	 */
	private static String checkRegistration(StandInServer server, StandInServer.Request request) {
		JsonObject box = box(server, request.param("sn"));
		boolean registered = server.data.getAsJsonObject("deviceRegistrations").has(request.param("sn"));
		boolean modify = "1".equals(request.param("regMode"));
		JsonObject type = carType(server.data, request.param("carType"), "typeId");
		if (box == null || !str(box, "snPwd").equals(request.param("pwd"))) {
			return "[\"-1\"]";
		}
		if (registered != modify) {
			return modify ? "[\"-6\"]" : "[\"-4\"]";
		}
		if (type == null || carModel(type, request.param("carModel")) == null) {
			return "[\"-5\"]";
		}
		return "[\"" + (modify ? "3" : "1") + "\",\"\",\"\",\"\",\"\",\"\",\"\",\"\",\"\",\"SS-" + request.param("sn") + "\"]";
	}

	/** The login record of a registered box, its fields in the order parseLoginResponse reads them. */
	private static String record(JsonObject data, JsonObject box, JsonObject registration) {
		JsonObject type = carType(data, str(registration, "carType"), "typeId");
		JsonObject model = type == null ? null : carModel(type, str(registration, "carModel"));
		JsonObject consultant = null;
		for (JsonElement e : data.getAsJsonArray("serviceConsultants")) {
			if (str(e.getAsJsonObject(), "account").equals(str(registration, "servicePersonAccount"))) {
				consultant = e.getAsJsonObject();
			}
		}
		String[] date = str(registration, "lastMT").split("\\D+");
		String lastMT = date.length == 3 ? String.format("%s%02d%02d", date[0], Integer.parseInt(date[1]), Integer.parseInt(date[2])) : "";
		String[] fields = {"1", str(box, "SN"), str(box, "snPwd"), str(box, "IDC"), type == null ? "" : str(type, "code"),
				str(registration, "carNum"), str(registration, "tel"), str(registration, "Province"), str(registration, "City"),
				lastMT, str(box, "MacAddress"), type == null ? "" : str(type, "name"), str(box, "SerialNumber"),
				str(registration, "carType"), str(registration, "carModel"), model == null ? "" : str(model, "name"),
				model == null ? "" : str(model, "code"), str(registration, "idsid"),
				consultant == null ? "" : str(consultant, "name"), consultant == null ? "" : str(consultant, "phone"),
				str(registration, "RegTime"), "0", str(box, "ProductName"), str(box, "ProductCode"), "0",
				str(registration, "ModifyTime"), "SS-" + str(box, "SN"), str(registration, "customerName"),
				str(registration, "lastMileage"), str(registration, "InsureDate"), str(registration, "customerSex"),
				str(box, "ProductId"), "", "1", consultant == null ? "" : str(consultant, "name"), "0"};
		return String.join("&", fields);
	}
}
