/*
 * Wraps a Volley request whose body is decoded as GBK text and mapped by Gson onto an instance of
 * the given class. Volley calls parseNetworkResponse on a worker thread, then deliverResponse or
 * deliverError. The success listener is cleared after the first delivery, error or cancel, so it
 * fires at most once. When that listener is a RequestManager.ResponseListener, it also receives
 * errors and is reset on cancel. The URL, headers and retry policy can be changed before the
 * request is queued.
 */
package com.jalrario.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalrario.log.AppLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Make a request and return a parsed object from JSON.
 *
 * @param <T> JSON type of response expected
 */
public class GsonRequest<T> extends Request<T> {
    private static final String TAG = GsonRequest.class.getSimpleName();
    /**
     * This is separate from the URL kept by Volley's base class, and getUrl returns this one, so
     * setUrl changes the address Volley connects to after construction.
     */
    private String url;

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private Map<String, String> headers;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Turns a total attempt count into Volley's retry count, with a backoff multiplier of 1 so the
     * timeout never grows. For example, tries 3 gives 2 retries, and tries 0 or 1 gives 0. The
     * timeout is in milliseconds.
     */
    public void setRetryPolicy(int timeout, int tries) {
        setRetryPolicy(new DefaultRetryPolicy(timeout, Math.max(0, tries - 1), 1f));
    }

    private final Gson gson;
    private final Class<T> clazz;
    private Response.Listener<T> listener;

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url URL of the request to make
     * @param clazz Relevant class object, for Gson's reflection
     */
    public GsonRequest(int method, String url, Class<T> clazz,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.url = url;
        this.clazz = clazz;
        this.gson = new Gson();
    }

    public GsonRequest(String url, Class<T> clazz,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET.
        this(0, url, clazz,  listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Creates an empty map on first use so Volley never receives null, and keeps it so later
        // calls return the same instance.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result = null;
        // Only status 200 is parsed, so a null response or any other status leaves result null.
        if (response != null && response.statusCode == 200) {
            try {
                // The body is always decoded as GBK, whatever charset the response headers
                // declare.
                String json = new String(response.data, String.valueOf("GBK"));
                logResponse(json);
                // Cache metadata is taken from the response headers, so Volley's cache follows the
                // server's caching directives.
                result = Response.success(
                    gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                // Both decoding and JSON mapping failures become a ParseError, which Volley routes
                // to deliverError.
                result = Response.error(new ParseError(e));
            } catch (JsonSyntaxException ex) {
                result = Response.error(new ParseError(ex));
            }
        }
        
        return result;
    }

    private void logResponse(String json) {
        StringBuffer sb = new StringBuffer();
        sb.append(json);
        // Logs at most the first 100 characters. For example, a 250-character body logs characters
        // 0 to 99 followed by " ...", while a 40-character body is logged whole.
        AppLog.debug("RET", sb.length() < 100 ?
            sb.toString() : sb.substring(0, 100) + " ...");
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
            // Clearing the listener turns any repeat delivery into a no-op.
            listener = null;
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The base class notifies the error listener given to the constructor, and the
        // ResponseListener call below comes in addition to that.
        super.deliverError(error);
        if (error != null) {
            com.jalrario.log.AppLog.debug(TAG, error.toString());
        }

        // Only a RequestManager.ResponseListener hears about errors. Clearing it stops any later
        // success delivery.
        if (listener != null && listener instanceof RequestManager.ResponseListener) {
            ((RequestManager.ResponseListener) listener).onErrorResponse(error);
            listener = null;
        }
    }

    @Override
    public void cancel() {
        // The listener is reset and dropped before Volley marks the request cancelled, so no
        // delivery reaches it afterwards.
        if (listener != null) {
            if (listener instanceof RequestManager.ResponseListener) {
                ((RequestManager.ResponseListener) listener).reset();
            }
            listener = null;
        }
        super.cancel();
    }

}
