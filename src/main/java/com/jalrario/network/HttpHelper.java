/*
 * Blocking HTTP helpers built on HttpURLConnection. Every GET and POST text variant goes through
 * text(): it builds the query with encode(), then either appends it to the URL for GET or sends it
 * as a form body for POST, and repeats the attempt with pause() between tries. Connections come
 * from open(), and replies are decoded by readText(), which prefers the charset the server names.
 * getImage and download share appendQuery() and open() but run their own loops. A failed text or
 * image call returns an HttpResponse2 from failure(), which carries the last HTTP status received,
 * or 0 if none was.
 */
package com.jalrario.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cnshipping.zhonghainew.R;
import com.jalrario.log.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Blocking HTTP calls over HttpURLConnection for the legacy services: form GET/POST with a number
 * of attempts, a file upload and a file download. Call from a background thread.
 * <p>
 * The legacy services speak GBK: parameters are URL-encoded as GBK and a reply without a charset
 * in its Content-Type is read as GBK. getUtf8Request and getSignedRequest use UTF-8 instead.
 * "retries" is the number of attempts (at least one).
 */
public final class HttpHelper {

	private static final String TAG = "HttpRequest";

	public static final String GBK = "GBK";

	public static final String UTF8 = "UTF-8";

	/**
	 * Connect timeout in milliseconds (15 s). postFormTimed changes only the read timeout, never
	 * this one.
	 */
	private static final int CONNECT_TIMEOUT = 15000;

	/**
	 * Read timeout used when a caller gives none, and by open() whenever the given value is zero
	 * or negative.
	 */
	private static final int READ_TIMEOUT = 30000;

	/**
	 * Wait between attempts. The first attempt is never delayed, so three attempts that all fail
	 * add 1 s of waiting.
	 */
	private static final long RETRY_PAUSE_MS = 500;

	/** Told of the bytes written while downloading; total is -1 when the length is unknown. */
	public interface ProgressListener {
		/**
		 * done is the total number of bytes written so far. total comes from Content-Length, so it
		 * is -1 when the server sends none.
		 */
		void onProgress(long done, long total);

		/**
		 * download() polls this before writing each chunk it has read. Returning true ends the
		 * download with false and removes the partial file.
		 */
		boolean isCancelled();
	}

	/**
	 * Only static methods, so no instances are made.
	 */
	private HttpHelper() {
	}

	// ------------------------------------------------------------------ GET

	public static HttpResponse2 getRequest(Context context, String url, Map<String, String> params, int retries) {
		// Same request as get(): GBK-encoded values in the query, the default read timeout, and
		// the reply read as GBK unless the server names a charset.
		return text(context, "GET", url, params, retries, READ_TIMEOUT, GBK, true);
	}

	public static HttpResponse2 get(Context context, String url, Map<String, String> params, int retries) {
		return text(context, "GET", url, params, retries, READ_TIMEOUT, GBK, true);
	}

	/**
	 * GET with UTF-8 parameters and reply. With encodeParams false the values are put into the
	 * query as they are (they are already encoded).
	 */
	public static HttpResponse2 getUtf8Request(Context context, String url, Map<String, String> params, int retries,
			boolean encodeParams) {
		// With encodeParams false only the values go in raw. encode() still URL-encodes each key.
		return text(context, "GET", url, params, retries, READ_TIMEOUT, UTF8, encodeParams);
	}

	/**
	 * GET whose parameters are sorted by name and followed by "sign", the MD5 (hex) of the sorted
	 * query text; UTF-8.
	 */
	public static HttpResponse2 getSignedRequest(Context context, String url, Map<String, String> params, int retries) {
		// A TreeMap orders the keys, so the signed text does not depend on the caller's map order.
		// Null keys and values are dropped first because TreeMap rejects a null key.
		TreeMap<String, String> sorted = new TreeMap<String, String>();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getKey() != null && e.getValue() != null) {
					sorted.put(e.getKey(), e.getValue());
				}
			}
		}
		String query = encode(sorted, UTF8, true);
		// The signature covers the URL-encoded text. For example {b=2, a=1} becomes
		// "a=1&b=2&sign=" followed by the MD5 of "a=1&b=2". With no usable parameters the query is
		// just "sign=" plus the MD5 of the empty text.
		String signedUrl = appendQuery(url, query.length() == 0 ? "sign=" + md5(query) : query + "&sign=" + md5(query));
		// params is null here, so text() adds nothing more to the URL that is already signed.
		return text(context, "GET", signedUrl, null, retries, READ_TIMEOUT, UTF8, true);
	}

	/** GET of a picture; data is the decoded Bitmap. */
	public static HttpResponse2 getImage(Context context, String url, Map<String, String> params, int retries) {
		// Image parameters are always encoded as UTF-8, not with the GBK default of the text
		// calls.
		String fullUrl = appendQuery(url, encode(params, UTF8, true));
		int attempts = Math.max(1, retries);
		int status = 0;
		for (int i = 0; i < attempts; i++) {
			pause(i);
			HttpURLConnection conn = null;
			try {
				AppLog.d(TAG, fullUrl);
				conn = open(fullUrl, "GET", READ_TIMEOUT);
				status = conn.getResponseCode();
				// A 200 whose bytes do not decode to a bitmap falls through to the next attempt,
				// just like a non-200 status.
				if (status == HttpURLConnection.HTTP_OK) {
					byte[] bytes = readAll(conn.getInputStream());
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					if (bitmap != null) {
						return new HttpResponse2(true, status, bitmap);
					}
				}
			} catch (IOException e) {
				AppLog.debug(TAG, "image " + fullUrl + ": " + e);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		return failure(context, status);
	}

	// ------------------------------------------------------------------ POST

	public static HttpResponse2 post(Context context, String url, Map<String, String> params, int retries) {
		// Every POST variant below sends the same GBK form body. Only postFormTimed differs, by
		// its read timeout.
		return text(context, "POST", url, params, retries, READ_TIMEOUT, GBK, true);
	}

	public static HttpResponse2 postFormRetry(Context context, String url, Map<String, String> params, int retries) {
		return text(context, "POST", url, params, retries, READ_TIMEOUT, GBK, true);
	}

	/** Form POST that waits up to timeoutMs for the reply. */
	public static HttpResponse2 postFormTimed(Context context, String url, Map<String, String> params, int retries,
			int timeoutMs) {
		return text(context, "POST", url, params, retries, timeoutMs, GBK, true);
	}

	public static HttpResponse2 request(Context context, String url, Map<String, String> params, int retries) {
		return text(context, "POST", url, params, retries, READ_TIMEOUT, GBK, true);
	}

	public static HttpResponse2 requestDirect(Context context, String url, Map<String, String> params, int retries) {
		return text(context, "POST", url, params, retries, READ_TIMEOUT, GBK, true);
	}

	// ------------------------------------------------------------------ files

	/**
	 * Multipart upload of the file (part "file") with the parameters as text parts. Returns the
	 * trimmed reply text, or null when the upload failed.
	 */
	public static String uploadFile(Context context, String url, Map<String, String> params, String filePath) {
		File file = new File(filePath);
		if (url == null || !file.isFile()) {
			return null;
		}
		// The boundary is built from the clock, so it differs from call to call.
		String boundary = "----jalrario" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			AppLog.d(TAG, "upload " + url + " " + file.getName());
			conn = open(url, "POST", READ_TIMEOUT);
			conn.setDoOutput(true);
			// Chunked streaming sends the file as it is read, instead of holding it in memory to
			// work out a Content-Length.
			conn.setChunkedStreamingMode(8192);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			try {
				if (params != null) {
					for (Map.Entry<String, String> e : params.entrySet()) {
						// Entries with a null key or value are left out. Each other entry becomes
						// its own UTF-8 text part.
						if (e.getKey() == null || e.getValue() == null) {
							continue;
						}
						out.write(("--" + boundary + "\r\n").getBytes(UTF8));
						out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n").getBytes(UTF8));
						out.write(("Content-Type: text/plain; charset=" + UTF8 + "\r\n\r\n").getBytes(UTF8));
						out.write(e.getValue().getBytes(UTF8));
						out.write("\r\n".getBytes(UTF8));
					}
				}
				out.write(("--" + boundary + "\r\n").getBytes(UTF8));
				out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n")
						.getBytes(UTF8));
				out.write("Content-Type: application/octet-stream\r\n\r\n".getBytes(UTF8));
				InputStream in = new FileInputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				// The closing delimiter is the boundary followed by "--". Without it the server
				// cannot tell where the file part ends.
				out.write(("\r\n--" + boundary + "--\r\n").getBytes(UTF8));
			} finally {
				out.close();
			}
			// The status is read only after the body stream is closed, which completes the
			// request.
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				AppLog.debug(TAG, "upload " + url + ": HTTP " + status);
				return null;
			}
			// readText uses the charset named in the reply's Content-Type, or UTF-8 when none is
			// named.
			return readText(conn, UTF8).trim();
		} catch (IOException e) {
			AppLog.debug(TAG, "upload " + url + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Downloads the URL (GET with the parameters) into the file; true when it was complete. */
	public static boolean downloadFile(Context context, String url, Map<String, String> params, String savePath) {
		// context is not passed on, and there is no listener, so no progress is reported.
		return download(url, params, savePath, null);
	}

	/**
	 * Downloads into savePath, telling the listener the progress; stops (false) when the listener
	 * says it was cancelled. A failed download leaves no file behind.
	 */
	public static boolean download(String url, Map<String, String> params, String savePath, ProgressListener listener) {
		if (url == null || savePath == null) {
			return false;
		}
		String fullUrl = appendQuery(url, encode(params, UTF8, true));
		File target = new File(savePath);
		File parent = target.getParentFile();
		// Missing parent directories are created. If that fails, opening the file throws an
		// IOException, which is caught below and gives false.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		HttpURLConnection conn = null;
		boolean complete = false;
		try {
			AppLog.d(TAG, "download " + fullUrl);
			conn = open(fullUrl, "GET", READ_TIMEOUT);
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				AppLog.debug(TAG, "download " + fullUrl + ": HTTP " + status);
				return false;
			}
			// This is -1 when the reply has no Content-Length. In that case any amount received
			// counts as complete.
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int n;
				while ((n = in.read(buffer)) > 0) {
					// The cancel check runs after a chunk is read but before it is written.
					// Returning here leaves complete false, so the finally block deletes the file.
					if (listener != null && listener.isCancelled()) {
						return false;
					}
					out.write(buffer, 0, n);
					done += n;
					if (listener != null) {
						listener.onProgress(done, total);
					}
				}
				// With a known length, a short body is incomplete. For example, total 1000 and
				// done 600 gives false, and the file is deleted.
				complete = total < 0 || done == total;
			} finally {
				out.close();
				in.close();
			}
			return complete;
		} catch (IOException e) {
			AppLog.debug(TAG, "download " + fullUrl + ": " + e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			// This runs on every path that leaves complete false: a non-200 status, an exception
			// or a cancel.
			if (!complete) {
				target.delete();
			}
		}
	}

	// ------------------------------------------------------------------ internals

	private static HttpResponse2 text(Context context, String method, String url, Map<String, String> params,
			int retries, int readTimeout, String charset, boolean encodeValues) {
		if (url == null || url.length() == 0) {
			return failure(context, 0);
		}
		// For GET the query goes into the URL, for POST it becomes the body. The original url is
		// kept for POST.
		String query = encode(params, charset, encodeValues);
		boolean isGet = "GET".equals(method);
		String fullUrl = isGet ? appendQuery(url, query) : url;
		// A retries value of zero or below still makes one attempt.
		int attempts = Math.max(1, retries);
		int status = 0;
		for (int i = 0; i < attempts; i++) {
			pause(i);
			HttpURLConnection conn = null;
			try {
				// passwords are hidden in the log
				AppLog.d(TAG, (isGet ? fullUrl : fullUrl + " <- " + query).replaceAll(RequestManager.PASSWORD_PARAM, "$1***"));
				conn = open(fullUrl, method, readTimeout);
				if (!isGet) {
					// With encoded values the query contains only ASCII, so these bytes match the
					// length given to fixed-length streaming.
					byte[] bytes = query.getBytes("US-ASCII");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
					conn.setFixedLengthStreamingMode(bytes.length);
					OutputStream out = conn.getOutputStream();
					try {
						out.write(bytes);
					} finally {
						out.close();
					}
				}
				status = conn.getResponseCode();
				if (status == HttpURLConnection.HTTP_OK) {
					String reply = readText(conn, charset);
					return new HttpResponse2(true, status, reply);
				}
				// A non-200 status is logged and the loop tries again. Only a 200 returns success.
				AppLog.debug(TAG, fullUrl + ": HTTP " + status);
			} catch (IOException e) {
				AppLog.debug(TAG, fullUrl + ": " + e);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		// status holds the last code any attempt received. It is 0 when every attempt threw before
		// a code came back.
		return failure(context, status);
	}

	/**
	 * The message falls back to plain English when there is no context, or when the string
	 * resource cannot be read.
	 */
	private static HttpResponse2 failure(Context context, int status) {
		String message = "network error";
		if (context != null) {
			try {
				message = context.getString(R.string.network_error);
			} catch (RuntimeException ignored) {
				// no resources (plain unit test)
			}
		}
		return new HttpResponse2(false, status, message);
	}

	private static void pause(int attempt) {
		if (attempt == 0) {
			return;
		}
		try {
			Thread.sleep(RETRY_PAUSE_MS);
		} catch (InterruptedException e) {
			// The interrupt flag is restored and no wait happens. Any later sleep in the same loop
			// throws at once, so the remaining attempts run back to back.
			Thread.currentThread().interrupt();
		}
	}

	private static HttpURLConnection open(String url, String method, int readTimeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		// A readTimeout of zero or below falls back to the 30 s default, so a timeout of 0 never
		// means an endless wait.
		conn.setReadTimeout(readTimeout > 0 ? readTimeout : READ_TIMEOUT);
		conn.setUseCaches(false);
		conn.setInstanceFollowRedirects(true);
		return conn;
	}

	/** name=value pairs joined with '&'; null names and values are left out. */
	static String encode(Map<String, String> params, String charset, boolean encodeValues) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Pairs with a null key or value are skipped. For example, {a=null} encodes to "".
				if (e.getKey() == null || e.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), charset)).append('=');
				// Keys are always encoded. Values are encoded only when encodeValues is true.
				sb.append(encodeValues ? URLEncoder.encode(e.getValue(), charset) : e.getValue());
			}
		} catch (UnsupportedEncodingException e) {
			// The charsets passed in are GBK or UTF-8. An unsupported name is turned into an
			// unchecked exception.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static String appendQuery(String url, String query) {
		if (query == null || query.length() == 0) {
			return url;
		}
		// For example, "path?x=1" plus "a=2" gives "path?x=1&a=2", while "path" plus "a=2" gives
		// "path?a=2".
		return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
	}

	private static String readText(HttpURLConnection conn, String defaultCharset) throws IOException {
		String charset = defaultCharset;
		String type = conn.getContentType();
		if (type != null) {
			// For example, "text/html; charset=\"utf-8\"" yields utf-8. The match ignores case,
			// quotes are removed, and the last charset part wins.
			for (String part : type.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					charset = part.substring("charset=".length()).replace("\"", "").trim();
				}
			}
		}
		byte[] bytes = readAll(conn.getInputStream());
		try {
			return new String(bytes, charset);
		} catch (UnsupportedEncodingException e) {
			// A charset name Java does not support falls back to the default charset.
			return new String(bytes, defaultCharset);
		}
	}

	/**
	 * The stream is read to its end and closed even when a read throws.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] hash = digest.digest(text.getBytes(UTF8));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				// Masking with 0xff keeps negative bytes from sign-extending. Each byte becomes
				// two lowercase hex digits, 32 characters in all.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
