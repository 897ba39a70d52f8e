/*
 * Each action is a closure over server.data. The list actions keep only the entries of the given
 * IDC whose id is strictly above the caller's, so a caller that passes back the newest id it got
 * sees nothing new the next time. ClientState removes the customer's notice while holding the lock
 * on data, so the notice is handed out once.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in (see StandInServer): the actions of the background sync and the work
 * dispatcher (service.WinfoService, service.WService). State in seed-sync.json: the devices' info
 * messages (syncInfos), a notice waiting for each customer (syncNotices), the service stations'
 * phones (syncStations), maintenance plans (syncPlans), device warnings (syncWarnings) and the
 * uploaded call records (syncLinkRecords).
 * <ul>
 * <li>WInfo (GET idcs, ISrcId: parallel lists): the messages of each device above the id the app has,
 * with each device's newest id in value1.</li>
 * <li>ClientState (GET customerid, idcs …): "1[notice][-][modified time]"; a notice is handed out once,
 * "-" stands for none.</li>
 * <li>IdcPhone (GET customerid): the phones of the account's service station.</li>
 * <li>Solution (POST, parameters as headers: IDC, MSolution): the newest plan above MSolution, or result 0.</li>
 * <li>DeviceWarning (GET IDC, maxID): the device's warnings above maxID.</li>
 * <li>LinkRecord (POST data): stores the call records, answers "1".</li>
 * </ul>
 */
final class SyncActions {

	private SyncActions() {
	}

	static void register(final StandInServer server) {
		final JsonObject data = server.data;

		server.on("WInfo", request -> {
			String[] idcs = request.param("idcs").split(",");
			String[] have = request.param("ISrcId").split(",");
			JsonArray value = new JsonArray();
			JsonArray newest = new JsonArray();
			for (int i = 0; i < idcs.length && i < have.length; i++) {
				long max = CoreActions.number(have[i]);
				for (JsonElement e : newerThan(data.getAsJsonArray("syncInfos"), "ID", idcs[i], max)) {
					value.add(e);
					max = Math.max(max, e.getAsJsonObject().get("ID").getAsLong());
				}
				JsonObject maxId = new JsonObject();
				maxId.addProperty("IDC", idcs[i]);
				maxId.addProperty("MaxID", String.valueOf(max));
				newest.add(maxId);
			}
			JsonObject reply = CoreActions.legacyEnvelope(value.size() > 0 ? "1" : "0", value.size() > 0 ? "" : "No new messages");
			reply.add("value", value);
			reply.add("value1", newest);
			return reply.toString();
		});

		server.on("ClientState", request -> {
			JsonObject account = MainActions.account(server, request.param("customerid"), "UserID");
			if (account == null) {
				return "-1";
			}
			JsonObject notices = data.getAsJsonObject("syncNotices");
			String notice;
			synchronized (data) {
				JsonElement waiting = notices.remove(request.param("customerid"));
				notice = waiting == null ? "-" : waiting.getAsString();
			}
			return "1[" + notice + "][-][" + account.get("ModifyTime").getAsLong() + "]";
		});

		server.on("IdcPhone", request -> {
			JsonObject account = MainActions.account(server, request.param("customerid"), "UserID");
			JsonElement found = account == null ? null
					: data.getAsJsonObject("syncStations").get(MainActions.str(account, "IDSID"));
			JsonObject station = found == null ? new JsonObject() : found.getAsJsonObject();
			JsonObject reply = CoreActions.legacyEnvelope(found == null ? "0" : "1", found == null ? "No service station" : "");
			reply.addProperty("helpName", MainActions.str(station, "callCenterName"));
			reply.addProperty("helpTel", MainActions.str(station, "rescueTele"));
			reply.addProperty("remark", "");
			JsonArray value = new JsonArray();
			if (found != null) {
				value.add(station);
			}
			reply.add("value", value);
			return reply.toString();
		});

		server.on("Solution", request -> {
			JsonObject plan = null;
			for (JsonElement e : newerThan(data.getAsJsonArray("syncPlans"), "id", request.param("IDC"), CoreActions.number(request.param("MSolution")))) {
				if (plan == null || e.getAsJsonObject().get("id").getAsLong() > plan.get("id").getAsLong()) {
					plan = e.getAsJsonObject();
				}
			}
			if (plan == null) {
				return CoreActions.legacyEnvelope("0", "No new maintenance plan").toString();
			}
			JsonObject reply = CoreActions.legacyEnvelope("1", "");
			reply.addProperty("maxID", plan.get("id").getAsString());
			reply.addProperty("CreateTime", MainActions.str(plan, "CreateTime"));
			JsonObject item = plan.deepCopy();
			item.remove("id");
			item.remove("IDC");
			item.remove("CreateTime");
			JsonArray value = new JsonArray();
			value.add(item);
			reply.add("value", value);
			return reply.toString();
		});

		server.on("DeviceWarning", request -> {
			JsonArray value = new JsonArray();
			for (JsonElement e : newerThan(data.getAsJsonArray("syncWarnings"), "id", request.param("IDC"), CoreActions.number(request.param("maxID")))) {
				JsonObject warning = e.getAsJsonObject().deepCopy();
				warning.remove("IDC");
				warning.addProperty("id", warning.get("id").getAsString());
				value.add(warning);
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("result", value.size() > 0 ? 1 : 0);
			reply.addProperty("message", value.size() > 0 ? "" : "No new warnings");
			reply.add("value", value);
			return reply.toString();
		});

		server.on("LinkRecord", request -> {
			if (request.param("data").isEmpty()) {
				return "0";
			}
			synchronized (data) {
				data.getAsJsonArray("syncLinkRecords").add(request.param("data"));
			}
			return "1";
		});
	}

	/** The entries of a device whose id (under the given key) is above the given one, oldest first. */
	private static JsonArray newerThan(JsonArray list, String idKey, String idc, long above) {
		JsonArray found = new JsonArray();
		for (JsonElement e : list) {
			JsonObject o = e.getAsJsonObject();
			if (idc.equals(MainActions.str(o, "IDC")) && o.get(idKey).getAsLong() > above) {
				found.add(o.deepCopy());
			}
		}
		return found;
	}
}
