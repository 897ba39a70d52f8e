/*
 * Every request goes through one handler, serve. It takes the action from the last path segment.
 * It picks GBK when the request URI has no host and UTF-8 when the URI is absolute, which is how
 * proxied requests arrive. It fills the parameters from the query, then from a form or multipart
 * body, runs the registered Action, and lists the request only after that Action returns. Seed
 * files are merged key by key, so a key that appears in two files keeps the value from the file
 * read last.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (and the outside hosts it calls), for runs and tests on this
 * machine: a plain HTTP server on 127.0.0.1 at a free port. It routes on the last path segment,
 * the action that util.AppConfig appends to the base address. Runs and tests also make it the
 * HTTP proxy of the process, so that the outside hosts the code names reach it too, by their path. State lives in memory, seeded from
 * the data files stubs/server/*.json (each area its own); every answer is computed from the
 * request and that state. The backend's replies are GBK text, as the app decodes them; the outside
 * hosts, reached through the proxy, speak UTF-8.
 */
public class StandInServer {

	public static final Charset GBK = Charset.forName("GBK");

	/** Answers one action: text (in the request's charset) or the bytes of a file such as a picture. */
	public interface Action {
		Object handle(Request request) throws Exception;
	}

	/** One request: its action, its parameters (query and form) and any uploaded file. */
	public static class Request {
		public final String action;
		public final String method;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public byte[] file;
		public String fileName;
		/** The request's headers: RequestManager.post sends its parameters as headers. */
		com.sun.net.httpserver.Headers headers = new com.sun.net.httpserver.Headers();

		/** GBK for the backend, UTF-8 for the outside hosts. */
		public final Charset charset;

		Request(String action, String method, Charset charset) {
			this.charset = charset;
			this.action = action;
			this.method = method;
		}

		public String param(String name) {
			String value = params.containsKey(name) ? params.get(name) : headers.getFirst(name);
			return value == null ? "" : value;
		}
	}

	/** The state, as loaded from the seed file; actions read and change it. */
	public final JsonObject data;
	/** Every request in order, for runs and tests to read back. */
	public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private final Map<String, Action> actions = new HashMap<String, Action>();
	private final HttpServer http;

	private StandInServer(JsonObject data) throws IOException {
		this.data = data;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::serve);
	}

	/** Starts a server seeded from the data files stubs/server/*.json, with every action of the app. */
	public static StandInServer start() throws IOException {
		JsonObject data = new JsonObject();
		File[] seeds = new File("stubs/server").listFiles((dir, name) -> name.endsWith(".json"));
		for (File seed : seeds) {
			String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
			for (Map.Entry<String, com.google.gson.JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
				data.add(e.getKey(), e.getValue());
			}
		}
		StandInServer server = new StandInServer(data);
		CoreActions.register(server);
		MainActions.register(server);
		AccountActions.register(server);
		ViolationActions.register(server);
		SyncActions.register(server);
		CarTrackActions.register(server);
		MaintainActions.register(server);
		RemoteActions.register(server);
		LifeActions.register(server);
		MapTileActions.register(server);
		DeviceActions.register(server);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	/** http://127.0.0.1:port, the base the app's res row is pointed at. */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void on(String action, Action handler) {
		actions.put(action, handler);
	}

	/** The handler of an action, or null. */
	public Action action(String action) {
		return actions.get(action);
	}

	/** The requests of one action, oldest first. */
	public List<Request> requestsOf(String action) {
		List<Request> list = new ArrayList<Request>();
		synchronized (requests) {
			for (Request r : requests) {
				if (r.action.equals(action)) {
					list.add(r);
				}
			}
		}
		return list;
	}

	private void serve(HttpExchange exchange) throws IOException {
		// a trailing slash names the folder as the action ("/kvf/" is kvf)
		String path = exchange.getRequestURI().getRawPath().replaceAll("/+$", "");
		String action = path.substring(path.lastIndexOf('/') + 1);
		Charset charset = exchange.getRequestURI().getHost() == null ? GBK : StandardCharsets.UTF_8;
		Request request = new Request(action, exchange.getRequestMethod(), charset);
		parseParams(exchange.getRequestURI().getRawQuery(), request);
		request.headers = exchange.getRequestHeaders();
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
		} else if (body.length > 0) {
			parseParams(new String(body, charset), request);
		}
		Action handler = actions.get(action);
		int status = 200;
		Object reply;
		if (handler == null) {
			status = 404;
			reply = "no such action: " + action;
		} else {
			try {
				reply = handler.handle(request);
			} catch (Exception e) {
				status = 500;
				reply = String.valueOf(e);
			}
		}
		// listed once its action has run, so a test that sees the request sees what it stored
		requests.add(request);
		byte[] bytes = reply instanceof byte[] ? (byte[]) reply : ((String) reply).getBytes(charset);
		exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "text/plain; charset=" + charset.name());
		// the app's html5 pages (file:// in a WebView) read replies too
		exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void parseParams(String raw, Request into) throws IOException {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.params.put(URLDecoder.decode(key, into.charset), URLDecoder.decode(value, into.charset));
		}
	}

	/** Reads the text fields and the one file of a multipart/form-data body. */
	private static void parseMultipart(byte[] body, String boundary, Request request) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			String name = between(head, "name=\"", "\"");
			String fileName = between(head, "filename=\"", "\"");
			if (fileName != null) {
				request.fileName = fileName;
				request.file = content.getBytes(StandardCharsets.ISO_8859_1);
			} else if (name != null) {
				request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), request.charset));
			}
		}
	}

	private static String between(String text, String start, String end) {
		int i = text.indexOf(start);
		if (i < 0) {
			return null;
		}
		int j = text.indexOf(end, i + start.length());
		return j < 0 ? null : text.substring(i + start.length(), j);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
