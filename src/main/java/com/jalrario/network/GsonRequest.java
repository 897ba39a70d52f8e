package com.jalrario.network;

import com.android.volley.k;
import com.android.volley.l;
import com.android.volley.n;
import com.android.volley.s;
import com.google.a.v;
import com.jalrario.log.AppLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Make a request and return a parsed object from JSON.
 *
 * @param <T> JSON type of response expected
 */
public class GsonRequest<T> extends l<T> {
    private static final String TAG = GsonRequest.class.getSimpleName();
    private String url;

    @Override
    public String i() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private Map<String, String> headers;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setRetryPolicy(int timeout, int tries) {
        // tries includes the first attempt, so tries - 1 is passed and never goes below 0.
        // Example: tries 3 passes 2; tries 0 or 1 passes 0.
        a(new com.android.volley.d(timeout, Math.max(0, tries - 1), 1f));
    }

    private final com.google.a.f gson;
    private final Class<T> clazz;
    private n.b_2<T> listener;

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url URL of the request to make
     * @param clazz Relevant class object, for Gson's reflection
     */
    public GsonRequest(int method, String url, Class<T> clazz,
                       n.b_2<T> listener,
                       n.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.url = url;
        this.clazz = clazz;
        this.gson = new com.google.a.f();
    }

    public GsonRequest(String url, Class<T> clazz,
                       n.b_2<T> listener,
                       n.a_2 errorListener) {
        this(0, url, clazz,  listener, errorListener);
    }

    @Override
    protected Map<String, String> a() throws com.android.volley.a_2 {
        // Created on first use, so this never returns null. A map given to setHeaders is returned
        // as it is.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    @Override
    protected n<T> a(com.android.volley.i response) {
        n result = null;
        // Only status 200 is parsed. A null response or any other status returns null.
        if (response != null && response.a == 200) {
            try {
                // The body is always decoded as GBK, whatever charset the response declares.
                String json = new String(response.b, String.valueOf("GBK"));
                logResponse(json);
                result = n.a(
                    gson.a(json, clazz),
                    com.android.volley.toolbox.i.a(response));
            } catch (UnsupportedEncodingException e) {
                // Decoding and parse exceptions are wrapped in the returned result, not thrown.
                result = n.a(new k(e));
            } catch (v ex) {
                result = n.a(new k(ex));
            }
        }
        
        return result;
    }

    private void logResponse(String json) {
        StringBuffer sb = new StringBuffer();
        sb.append(json);
        // Only the first 100 characters are logged, so large bodies stay short in the log.
        AppLog.debug("RET", sb.length() < 100 ?
            sb.toString() : sb.substring(0, 100) + " ...");
    }

    @Override
    protected void a(T response) {
        // The listener is cleared after delivery, so it is called at most once.
        if (listener != null) {
            listener.a(response);
            listener = null;
        }
    }

    @Override
    public void b(s error) {
        super.b(error);
        if (error != null) {
            com.jalrario.log.AppLog.debug(TAG, error.toString());
        }

        // Only a RequestHelper.ResponseListener hears about errors. Clearing it stops any later
        // success delivery.
        if (listener != null && listener instanceof RequestHelper.ResponseListener) {
            ((RequestHelper.ResponseListener) listener).onErrorResponse(error);
            listener = null;
        }
    }

    @Override
    public void m() {
        // The listener is reset and dropped before super.m(), so nothing reaches it after this
        // call.
        if (listener != null) {
            if (listener instanceof RequestHelper.ResponseListener) {
                ((RequestHelper.ResponseListener) listener).reset();
            }
            listener = null;
        }
        super.m();
    }

}
