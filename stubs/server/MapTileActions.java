package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the backend stand-in (see StandInServer): the vector map tile server that the map engine
 * (com.ellaza, vector.TileUrls) asks on MapConfig.imgCurrentHost + "/kvf/?&s=..&c=..&l=..&v=5".
 * State in seed-maptiles.json (mapTiles): the deployment version, road names and place names.
 * <ul>
 * <li>q=ver: the deployment version, as text.</li>
 * <li>zm, x, y (tile scale and the tile's south-west corner in 1/100000 degree), d (version): a
 * vector tile in the engine's block format (VectorTile), computed from the request in its plainest
 * form: a park along the south edge, a road across the middle, and as labels the road's name and
 * its places, named after it, all at one spot. The road is named from the tile's latitude row.</li>
 * </ul>
 */
final class MapTileActions {

	private MapTileActions() {
	}

	static void register(final StandInServer server) {
		final JsonObject state = server.data.getAsJsonObject("mapTiles");

		server.on("kvf", request -> {
			if ("ver".equals(request.param("q"))) {
				return MainActions.str(state, "version");
			}
			// Only zm and y are read here; x and d are ignored, so every tile in one latitude row
			// gets the same park, road and labels. A real vector tile server instead returns the
			// features that lie in the requested tile.
			int zm = Integer.parseInt(request.param("zm"));
			int y = Integer.parseInt(request.param("y"));
			JsonArray roads = state.getAsJsonArray("roads");
			String road = roads.get(Math.floorMod(Integer.toString(y).hashCode(), roads.size())).getAsString();
			ByteArrayOutputStream tile = new ByteArrayOutputStream();
			// area: style 6 (green), points as (north offset, east offset) in 250ths of the tile
			block(tile, 0x02, 0, record(0, 6, 0, 4, 0, 0, 100, 0, 100, 250, 0, 250));
			// line: style 13 (road), width 6
			block(tile, 0x01, 0, record(0, 13, 0x06, 2, 125, 0, 125, 250));
			// labels, at the level of the tile's scale + 2: shown at every map level of that scale
			ByteArrayOutputStream labels = new ByteArrayOutputStream();
			label(labels, 1, 130, 125, road);
			for (com.google.gson.JsonElement place : state.getAsJsonArray("places")) {
				label(labels, 2, 60, 60, road + place.getAsString());
			}
			block(tile, 0x00, zm + 2, labels.toByteArray());
			return tile.toByteArray();
		});
	}

	/** A block: style code (high nibble: labelled, low: geometry), priority, level, length (LE). */
	private static void block(ByteArrayOutputStream out, int styleCode, int level, byte[] records) {
		out.write(styleCode);
		out.write(0);
		out.write(level);
		out.write(records.length & 0xff);
		out.write(records.length >> 8);
		out.write(records, 0, records.length);
	}

	private static byte[] record(int... bytes) {
		byte[] out = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			out[i] = (byte) bytes[i];
		}
		return out;
	}

	/** A label record: angle 0, type, north and east offset, UTF-16LE text. */
	private static void label(ByteArrayOutputStream out, int type, int north, int east, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_16LE);
		out.write(record(0, 0, type, north, east, bytes.length), 0, 6);
		out.write(bytes, 0, bytes.length);
	}
}
