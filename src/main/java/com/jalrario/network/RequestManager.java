/*
 * Sends the app's HTTP calls through one shared Volley queue and hands each JSON result to a
 * caller's callback. GET calls add a signed query string to the URI. POST calls run the same query
 * builder, which fills the parameter map with client fields and drops null values, and then pass
 * that map to the request as headers. Every call makes a GsonRequest with a ResponseListener,
 * which reports the result at most once to a ResultCallback and can show a network error toast.
 * Requests are tagged with the caller's argT, so cancelAll can remove them from the queue.
 */
package com.jalrario.network;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;
import com.jalrario.log.AppLog;
import com.jalrario.util.AesUtil;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 网络请求控制类
 * <br/>统一处理Http请求
 */
public class RequestManager {
    /**
     * Tag used in dispatchRequest when the caller's argT is null or empty, so cancelAll(TAG)
     * cancels all such untagged requests together.
     */
    private static final String TAG = "NetWorkAccess";
    /** A request parameter whose key ends in pwd or password, with its value, hidden in the logs. */
    static final String PASSWORD_PARAM = "(?i)(\\b\\w*(pwd|password)=)[^&]*";

    /**
     * Created lazily by getInstance; the queue and image loader below are static, so every
     * instance shares them.
     */
    private static RequestManager instance;
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    /**
     * Field initializers run before the constructor body, so this context is already set when the
     * constructor calls getRequestQueue.
     */
    private Context context = JalraRioApp.getInstance();
    /**
     * Socket timeout in milliseconds used by every dispatch that gives no explicit timeout; for
     * example, 30000 means a request waits up to 30 s before Volley retries it.
     */
    private int timeout = 30000;

    /**
     * The queue is built from the context field, not this argument. Each new instance replaces the
     * static image loader, but the queue is only built once.
     */
    public RequestManager(Context context) {
        // 获取RequestQueue的唯一实例，调用单例模式
        requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, new NetworkImageCache());
    }

    /**
     * Synchronized, so concurrent first calls still create just one instance; after that the
     * argument is ignored.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    /**
     * Rebuilds the loader over the current queue if it was never set.
     */
    public ImageLoader getImageLoader() {
        if (null == imageLoader) {
            imageLoader = new ImageLoader(requestQueue,
                    new NetworkImageCache());
        }
        return imageLoader;
    }

    /**
     * Creates the queue from the application context on first use, so the queue does not hold an
     * Activity.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addRequest(Request<T> request) {
        getRequestQueue().add(request);
    }

    @Deprecated
    public GsonRequest getLegacyRequest() {
        return null;
    }

    @Deprecated
    public void clearLegacy() {
    }

    /**
     * 通过TAG将队列中相应的Request取消
     */
    public void cancelAll(String tag) {
        // Tags match the ones set in dispatchRequest, so passing the argT given to get or post
        // cancels those requests; before any queue exists this does nothing.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Returns this for chaining. It affects only requests dispatched later through the overloads
     * without a timeout argument.
     */
    public RequestManager setTimeout(int timeout) {
        this.timeout = timeout;

        return this;
    }

    /**
     * Uses the default timeout, one retry and the error toast, and returns the queued request so
     * the caller can keep or cancel it.
     */
    public synchronized <T> GsonRequest get(String uri, Class<T> clazz,
                                            String argT, Map<String, String> params, ResultCallback cb) {
        String url = buildUrl(uri, params);
        return dispatchRequest(url, clazz, Request.Method.GET, false,
                cb, argT, true, params);
    }

    /**
     * Same as the plain GET, but with a caller-chosen timeout and retry count passed on to the
     * request's retry policy.
     */
    public synchronized <T> GsonRequest get(String uri, Class<T> clazz,
                                            String argT, Map<String, String> params, int timeout, int maxNumRetries, ResultCallback cb) {
        String url = buildUrl(uri, params);
        return dispatchRequest(url, clazz, Request.Method.GET, false,
                cb, argT, true, params, timeout, maxNumRetries);
    }

    /**
     * The URI is sent unchanged. The params map is filled by buildQueryString inside buildRequest
     * and then becomes the request headers.
     */
    public synchronized <T> RequestManager post(final String uri,
                                                Class<T> clazz, String argT, final Map<String, String> params, ResultCallback cb) {

        dispatchRequest(uri, clazz, Request.Method.POST, false, cb, argT, true,
                params);
        return this;
    }

    /**
     * Returns the manager rather than the request; with showError false, failures reach the
     * callback without a toast.
     */
    public synchronized <T> RequestManager get(String uri, Class<T> clazz,
                                               String argT, Map<String, String> params, boolean showError, ResultCallback cb) {
        String url = buildUrl(uri, params);
        dispatchRequest(url, clazz, Request.Method.GET, false, cb, argT,
                showError, params);
        return this;
    }

    public synchronized <T> RequestManager post(final String uri,
                                                Class<T> clazz, String argT, final Map<String, String> params, boolean showError, ResultCallback cb) {
        dispatchRequest(uri, clazz, Request.Method.POST, false, cb, argT,
                showError, params);
        return this;
    }

    @Deprecated
    public synchronized <T> RequestManager get(String uri, Class<T> clazz,
                                               String argT, Map<String, String> params, Dialog progressDialog, boolean showError, ResultCallback cb) {
        String url = buildUrl(uri, params);
        dispatchRequest(url, clazz, Request.Method.GET, false, cb, argT,
                showError, params);
        return this;
    }

    @Deprecated
    public synchronized <T> RequestManager post(final String uri,
                                                Class<T> clazz, String argT, final Map<String, String> params, Dialog progressDialog, boolean showError,
                                                ResultCallback cb) {
        dispatchRequest(uri, clazz, Request.Method.POST, false, cb, argT,
                showError, params);
        return this;
    }

    @Deprecated
    public synchronized <T> RequestManager get(String uri, Class<T> clazz,
                                               String argT, Map<String, String> arg, Dialog progressDialog,
                                               ResultCallback cb) {
        String url = buildUrl(uri, arg);
        dispatchRequest(url, clazz, Request.Method.GET, false, cb, argT, true,
                arg);
        return this;
    }

    @Deprecated
    public synchronized <T> RequestManager post(final String uri,
                                                Class<T> clazz, String argT, final Map<String, String> arg, Dialog progressDialog,
                                                ResultCallback cb) {
        dispatchRequest(uri, clazz, Request.Method.POST, false, cb, argT, true,
                arg);
        return this;
    }

    /**
     * Appends "?" plus the encoded, signed parameters, so the URI is expected to have no query of
     * its own. The params map is changed in place.
     */
    private String buildUrl(String uri, Map<String, String> params) {
        String url;
        try {
            url = uri + buildQueryString(params, uri, Request.Method.GET);
        } catch (Exception e) {
            throw new RuntimeException("GB2312编码错误");
        }
        logUrl(url);
        return url;
    }

    /**
     * Logs the URL with anything up to four characters after ".cn:" removed, e.g.
     * "h.cn:8080/a?pwd=x&b=1" is logged as "/a?pwd=***&b=1".
     */
    private void logUrl(String url) {
        int i = url.indexOf(".cn:");
        if (i > 0) {
            url = url.substring(i + 8);
        }
        // 日志中隐藏密码
        url = url.replaceAll(PASSWORD_PARAM, "$1***");
        AppLog.d("HttpRequest", url);
    }

    /**
     * Runs buildQueryString for logging, and in doing so also adds the client fields to params and
     * drops null values before buildRequest uses params as headers.
     */
    private void logSignedUrl(Map<String, String> params, String uri) {
        try {
            logUrl(uri + buildQueryString(params, uri, Request.Method.POST));
        } catch (Exception e) {
            throw new RuntimeException("GB2312编码错误");
        }
    }

    /**
     * Builds the request and its listener together; the listener keeps a reference back to the
     * request through setRequest.
     */
    private <T> GsonRequest buildRequest(String uri, Class<T> clazz, int method, boolean shouldCache,
                                         ResultCallback cb, boolean showError, Map<String, String> params, String argT,
                                         int timeout, int maxNumRetries) {
        ResponseListener<T> listener = new ResponseListener<>(this, cb, showError, argT);
        GsonRequest<T> request = new GsonRequest<>(method, uri, clazz,
                listener, null);
        // Only non-GET requests reach here. Logging must come first, because it fills the map that
        // setHeaders then receives.
        if (method != Request.Method.GET) {
            logSignedUrl(params, uri);
            request.setHeaders(params);
        }
        request.setUrl(uri);
        request.setRetryPolicy(timeout, maxNumRetries);
        request.setShouldCache(shouldCache);
        listener.setRequest(request);

        return request;
    }

    /**
     * Default path: the shared timeout field and a single retry.
     */
    private <T> GsonRequest dispatchRequest(String uri, Class<T> clazz, int method, boolean shouldCache,
                                            ResultCallback cb, String argT, boolean showError, Map<String, String> params) {
        return dispatchRequest(uri, clazz, method, shouldCache, cb, argT, showError, params, timeout, 1);
    }

    private <T> GsonRequest dispatchRequest(String uri, Class<T> clazz, int method, boolean shouldCache,
                                            ResultCallback cb, String argT, boolean showError, Map<String, String> params, int timeout, int maxNumRetries) {
        GsonRequest request = buildRequest(uri, clazz, method, shouldCache, cb, showError, params, argT, timeout, maxNumRetries);

        // The listener still gets the raw argT, so the callback sees null or an empty string even
        // though the queue tag falls back to TAG.
        String tag = argT;
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        request.setTag(tag);
        requestQueue.add(request);
        return request;
    }

    private Map<String, String> applyLanguage(Context context,
                                              Map<String, String> params) {
        Map<String, String> la = params;
        if (la != null) {
            if (!JalraRioDataUtil.isEmptyString(AppConfig.cachedString)) {
                switch (Integer.parseInt(AppConfig.cachedString)) {
                    case 0:
                        String language = Locale.getDefault().getLanguage();
                        if ("zh".equals(language)) {
                            la.put("languageType", "CN");
                        } else {
                            la.put("languageType", "EN");
                        }
                        break;
                    case 1:
                        la.put("languageType", "CN");
                        break;
                    case 2:
                        la.put("languageType", "EN");
                        break;
                    default:
                        break;
                }
            } else {
                SharedPreferences sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(context);
                String lang = sharedPreferences.getString("language_type", "");
                if (JalraRioDataUtil.isEmptyString(lang)) {
                    String language = Locale.getDefault().getLanguage();
                    if ("zh".equals(language)) {
                        la.put("languageType", "CN");
                    } else {
                        la.put("languageType", "EN");
                    }
                } else {
                    switch (Integer.parseInt(AppConfig.cachedString)) {
                        case 0:
                            String language = Locale.getDefault().getLanguage();
                            if ("zh".equals(language)) {
                                la.put("languageType", "CN");
                            } else {
                                la.put("languageType", "EN");
                            }
                            break;
                        case 1:
                            la.put("languageType", "CN");
                            break;
                        case 2:
                            la.put("languageType", "EN");
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        return la;
    }

    /**
     * 合并请求参数
     */
    public String buildQueryString(Map<String, String> params, String url, int method) throws Exception {
        // Adds SystemType, wsmver, languageType and TimeStamp to the caller's map, overwriting any
        // values already under those keys. With a null map nothing is added, and the result is
        // just "?&checkInfo=" plus the digest of the salt alone.
        if (params != null) {
            params.put(String.valueOf("SystemType"),
                    String.valueOf("ANDROID") + Build.VERSION.SDK);
            params.put("wsmver", AppUtils.getAppVersionName(this.context));
            params.put("languageType", AppUtils.getCountryCode(AppUtils.getSystemLanguage(this.context)));
            params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));

        }

        // tmp holds raw key=value pairs used for POST signing; encodedTmp holds GB2312 URL-encoded
        // pairs that form the returned query.
        StringBuffer tmp = new StringBuffer();
        StringBuffer encodedTmp = new StringBuffer();
        if (params != null) {
            Set<String> paramsKeySet = params.keySet();
            // Iterates over a copy of the keys, so removing null entries inside the loop does not
            // break the iteration. Pair order follows the map's own iteration order, and that
            // order decides the signed string.
            for (String key : paramsKeySet.toArray(new String[paramsKeySet.size()])) {
                String value = params.get(key);
                // A null value is removed from the map, so it is neither sent nor signed.
                if (value == null) {
                    params.remove(key);
                } else if ("userAccount".equals(key) || "pwd".equals(key)) {
                    // For allowed URLs, userAccount and pwd go into the query AES-encrypted and
                    // then URL-encoded, while the signed raw string gets the URL-encoded plain
                    // value.
                    if (JalraRioDataUtil.isAllowedRequestUrl(url)) {
                        // 账号和密码加密后传输
                        String encodePwd = URLEncoder.encode(value, "GB2312");
                        String passwd = AesUtil.encrypt(value, "YOUR_AES_KEY");
                        tmp.append(key + String.valueOf("=") + encodePwd + String.valueOf("&"));
                        encodedTmp.append(key + String.valueOf("=") + URLEncoder.encode(passwd, "GB2312") + String.valueOf("&"));
                    } else {
                        tmp.append(key + String.valueOf("=") + value + String.valueOf("&"));
                        encodedTmp.append(key + String.valueOf("=") + URLEncoder.encode(value, "GB2312") + String.valueOf("&"));
                    }
                } else {
                    tmp.append(key + String.valueOf("=") + value + String.valueOf("&"));
                    encodedTmp.append(key + String.valueOf("=") + URLEncoder.encode(value, "GB2312") + String.valueOf("&"));
                }
            }
        }
        String finalTmp = tmp.toString();
        String encodedQuery = encodedTmp.toString();
        // Removes the trailing "&", e.g. "a=1&b=2&" becomes "a=1&b=2"; an empty buffer stays
        // empty.
        if (finalTmp.length() > 0) {
            finalTmp = finalTmp.substring(0, finalTmp.length() - 1);
        }
        if (encodedQuery.length() > 0) {
            encodedQuery = encodedQuery.substring(0, encodedQuery.length() - 1);
        }

        // POST请求对未编码的参数签名，其余请求对编码后的参数签名
        String query = "?" + encodedQuery
                + "&checkInfo="
                + DigestUtils.computeDigest(
                (method != Request.Method.POST ? encodedQuery : finalTmp) + "YOUR_CHECK_SALT");
        // Example: with the encoded pairs "a=1&b=%D6%D0", a GET returns "?a=1&b=%D6%D0&checkInfo="
        // plus the digest of that string followed by the salt.
        return query;
    }

    /**
     * Http请求回调接口
     */
    public interface ResultCallback {
        /**
         * 接收响应数据
         */
        public <T> void onResult(boolean successOrFail, T response, VolleyError error, String argT);
    }

    /**
     * Volley success and error listener for one request. It clears its callback after the first
     * delivery, so the caller gets at most one onResult.
     */
    public class ResponseListener<T> implements Response.ErrorListener, Response.Listener<T> {
        private RequestManager manager;
        private GsonRequest request;
        private ResultCallback callback;
        private boolean showError;
        private String tag;

        public ResponseListener(RequestManager manager, ResultCallback cb, boolean showError, String tag) {
            this.manager = manager;
            this.callback = cb;
            this.showError = showError;
            this.tag = tag;
        }

        /**
         * Reports success with a null error and then drops the callback, so a repeat call does
         * nothing.
         */
        @Override
        public void onResponse(T response) {
            if (null != callback) {
                callback.onResult(true, response, null, tag);
                callback = null;
            }
        }

        /**
         * The toast depends only on showError, so it still appears after reset or an earlier
         * delivery; the stack trace is always printed.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            if (null != callback) {
                callback.onResult(false, null, error, tag);
                request = null;
                callback = null;
            }
            if (showError) {
                ToastUtils.showToast(JalraRioApp.getInstance(), R.string.network_error);
            }

            error.printStackTrace();
        }

        /**
         * Drops the callback and request reference, so a later response or error no longer reaches
         * the caller.
         */
        public void reset() {
            callback = null;
            request = null;
        }

        public void setRequest(GsonRequest request) {
            this.request = request;
        }
    }
}
