/*
 * Plain result holder filled by HttpHelper; the three value fields hold one and the same object,
 * so a caller may read whichever name it uses.
 */
package com.jalrario.network;

/**
 * Result of an HttpHelper call. On success (HTTP 200) data, body and content all hold the reply
 * (the text, or a Bitmap for HttpHelper.getImage); on failure they hold a short error text for the
 * user and statusCode tells the HTTP status (0 when no connection was made).
 */
public class HttpResponse2 {

	public boolean success;

	public Object data;

	public Object body;

	public Object content;

	public int statusCode;

	public HttpResponse2() {
	}

	/**
	 * Package-private, so only the network package builds a filled result; the public no-arg
	 * constructor leaves success false, the status 0 and the values null.
	 */
	HttpResponse2(boolean success, int statusCode, Object value) {
		this.success = success;
		this.statusCode = statusCode;
		this.data = value;
		this.body = value;
		this.content = value;
	}

	@Override
	public String toString() {
		return "HttpResponse2[success=" + success + ", status=" + statusCode + ", data=" + data + "]";
	}
}
