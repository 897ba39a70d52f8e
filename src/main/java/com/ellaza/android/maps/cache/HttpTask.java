/*
 * Runs one HTTP request in the background and hands its result to a ResultCallback, as a byte
 * array, an in-memory stream or a UTF-8 string, chosen by resultType. Before requesting,
 * doInBackground inspects the active network and, for some mobile access points, routes the
 * request through a fixed proxy on port 80. Each request method builds a fresh client, applies
 * 10-second timeouts and optional identifying headers, then reports the HTTP status, or a
 * substitute code on failure, to a StatusListener. A User-Agent string is built once from static
 * product settings and device data and then shared by every instance.
 */
package com.ellaza.android.maps.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpTask extends AsyncWorker<Object, Integer, Object> {
    /**
     * Selects the result form: 0 gives a byte array, 1 an InputStream, 3 a String, and any other
     * value yields a null result.
     */
    private int resultType = 0;

    /**
     * 0 sends a POST; any other value sends a GET.
     */
    private int requestMethod = 0;
    private String url = "";
    private int retryCount = 0;

    /**
     * Set by doInBackground from the active network and read by all three request methods; once
     * true it stays true for this instance.
     */
    private boolean useWapProxy = false;
    private boolean enabled = false;
    /**
     * Default proxy host, replaced in doInBackground when the access point name contains "ctwap".
     */
    private String proxyHost = "10.0.0.172";

    private Context context;
    private ConnectivityHelper connectivityHelper;
    private ConnectivityManager connectivityManager;
    private ResultCallback callback;

    /**
     * When true, each request carries the IMEI, mv, User-Agent and s_n headers.
     */
    private boolean sendHeaders;
    private StatusListener statusListener;
    /**
     * Holds the status of the last response actually received; the substitute codes sent to the
     * listener on exceptions are not stored here, so it stays 0 if no response ever arrived.
     */
    private int statusCode;
    /**
     * Static, so the first instance to build the agent string fixes it for all later instances in
     * the process.
     */
    private static StringBuffer userAgentCache = null;
    private static String productName;
    private static String appVersion;
    private static String channelId;

    /**
     * The ConnectivityManager comes from the shared ConnectivityHelper, so every task queries the
     * same service handle.
     */
    public HttpTask(Context context, int resultType, int requestMethod, boolean sendHeaders) {
        this.context = context;

        this.resultType = resultType;
        this.requestMethod = requestMethod;

        this.sendHeaders = sendHeaders;

        connectivityHelper = ConnectivityHelper.getInstance(context);
        connectivityManager = connectivityHelper.getConnectivityManager();
    }

    /**
     * Must be set before the task runs; the default empty string is passed to the request
     * constructors unchanged.
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public final void setStatusListener(StatusListener l) {
        this.statusListener = l;
    }

    /**
     * Decides on proxy use, performs the request for the chosen result type, and delivers the
     * result only through the callback; the return value is always null.
     */
    @Override
    public final Object doInBackground(Object... params) {
        // Null when no network is active, in which case the request goes out directly without a
        // proxy.
        NetworkInfo curNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (curNetworkInfo != null) {            
            int networkType = curNetworkInfo.getType();

            // Wi-Fi and non-mobile types skip the check; only a mobile connection with extra info
            // can turn the proxy on.
            if (networkType != ConnectivityManager.TYPE_WIFI) {
                if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    String extraInfo = curNetworkInfo.getExtraInfo();
                    if (extraInfo != null) {
                        // WAP access points are reached through the carrier's proxy
                        String extraInfoLower = extraInfo.toLowerCase();
                        // Matching is a case-insensitive substring test, so an extra info of
                        // "CMWAP:GPRS" becomes "cmwap:gprs" and matches, keeping the default host.
                        if (extraInfoLower.indexOf("cmwap") != -1) {
                            this.useWapProxy = true;
                        } else if (extraInfoLower.indexOf("ctwap") != -1) {
                            this.useWapProxy = true;
                            this.proxyHost = "10.0.0.200";
                        } else if (extraInfoLower.indexOf("3gwap") != -1) {
                            this.useWapProxy = true;
                        }
                    }
                }
            }
        }

        // resultType 2, or any other unlisted value, leaves res null and the callback still runs
        // with null.
        Object res = null;
        switch (this.resultType) {
            case 0:
                res = requestBytes(url);
                break;
            case 1:
                res = requestStream(url);
                break;
            case 3:
                res = requestString(url);
                break;
            default:
                break;
        }

        // The callback is invoked from inside doInBackground, after the request method has
        // returned and its client has been shut down.
        if (callback != null) {
            callback.onResult(res);
        }
        return null;
    }

    /**
     * Returns the last received HTTP status, not the substitute codes reported for exceptions.
     */
    public final int getStatusCode2() {
        return this.statusCode;
    }
    
    /**
     * Returns the decoded body of a 200 response, or null for any other status or any failure; the
     * listener learns which.
     */
    private byte[] requestBytes(String url_) {
        byte[] bytesRes = null;
        HttpClient client = new DefaultHttpClient();
        HttpUriRequest request = null;
        if (requestMethod == 0) {
            request = new HttpPost(url_);
        } else {
            request = new HttpGet(url_);
        }

        // The proxy is written into the client's own parameter set, which the client consults when
        // routing.
        if (this.useWapProxy) {
            HttpParams wapParams = client.getParams();
            ConnRouteParams.setDefaultProxy(wapParams,
                    new HttpHost(this.proxyHost, 80));
            request.setParams(wapParams);
        }

        // Both the connect and the read timeouts are 10 000 ms; a stalled read surfaces as
        // SocketTimeoutException.
        HttpParams httpParams_ = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams_, 10000);
        HttpConnectionParams.setSoTimeout(httpParams_, 10000);
        request.setParams(httpParams_);
        // buildUserAgent is called twice; the second call returns the cached string built by the
        // first.
        if (sendHeaders) {
            request.addHeader("IMEI", DeviceInfo.imei);
            request.addHeader("mv", DeviceInfo.mv);
            request.setHeader("User-Agent", buildUserAgent());

            request.addHeader("s_n", buildUserAgent());
        }

        // Gzip is advertised here, so the response must be checked and decompressed below.
        request.setHeader("Accept-Encoding", "gzip, deflate");

        try {
            HttpResponse response = client.execute(request);
            // Stored before notifying, so a listener calling getStatusCode2 sees the new value.
            statusCode = response.getStatusLine().getStatusCode();

            if (statusListener != null)
                statusListener.onStatusCode(statusCode);
            
            // Any non-200 status, including redirects left unfollowed, leaves the result null
            // after the listener has been told the status.
            if (statusCode == HttpStatus.SC_OK) {
                boolean isGzipContent = false;
                Header[] headers = response
                        .getHeaders("Content-Encoding");
                // Any Content-Encoding value containing "gzip" in any case counts, for example
                // "x-gzip" or "GZIP".
                if ((headers != null) && (headers.length > 0)) {
                    for (int i = 0; i < headers.length; i++) {
                        String curValue = headers[i].getValue();
                        if (curValue != null) {
                            if (curValue.toLowerCase().indexOf(
                                    "gzip") >= 0) {
                                isGzipContent = true;

                                break;
                            }
                        }
                    }
                }
                // Only gzip is inflated here; a deflate-encoded body goes through the raw branch
                // and is returned still compressed.
                if (isGzipContent) {
                    GZIPInputStream gzipInputStream = null;
                    // Now read the contents of content into our own
                    // buffer:
                    try {
                        ByteArrayOutputStream contentByteArrayOutputStream_ = new ByteArrayOutputStream();
                        gzipInputStream = new GZIPInputStream(response.getEntity().getContent());
                        byte[] buffer = new byte[1024];
                        int length = gzipInputStream.read(buffer);
                        // read returns -1 at end of stream, ending the loop; each pass copies up
                        // to 1024 bytes.
                        while (length > 0) {
                            contentByteArrayOutputStream_.write(buffer, 0, length);
                            length = gzipInputStream.read(buffer);
                        }
                        contentByteArrayOutputStream_.close();
                        bytesRes = contentByteArrayOutputStream_ .toByteArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (gzipInputStream != null) {

                                gzipInputStream.close();
                            }
                        } catch (Exception e) {
                        }

                    }

                } else {
                    try {
                        bytesRes = EntityUtils.toByteArray(response
                                .getEntity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            if (statusListener != null)
                statusListener.onStatusCode(413);

            request.abort();
        } catch (IllegalArgumentException e) {
            if (statusListener != null)
                statusListener.onStatusCode(400);

            request.abort();
            // Bad requesting
        } catch (SocketTimeoutException e) {
            if (statusListener != null)
                statusListener.onStatusCode(408);

            request.abort();
            // Request timeout
        } catch (IOException e) {
            if (statusListener != null)
                statusListener.onStatusCode(500);

            request.abort();
            // General IO Exception
        } catch (Exception e) {
            if (statusListener != null)
                statusListener.onStatusCode(503);

            request.abort();
        } finally {

            // Runs on every path, including after the body has been read, releasing the
            // connections of this one-off client.
            client.getConnectionManager().shutdown();
        }
        return bytesRes;
    }

    /**
     * Same flow as requestBytes but decodes the body as text; with no separate timeout catch, a
     * SocketTimeoutException falls into the IOException catch and reports 500.
     */
    private String requestString(String url_) {
        String stringRes = null;
        HttpClient client = new DefaultHttpClient();
        HttpUriRequest request = null;
        if (requestMethod == 0) {
            request = new HttpPost(url_);
        } else {
            request = new HttpGet(url_);
        }

        if (this.useWapProxy) {
            HttpParams wapParams = client.getParams();
            ConnRouteParams.setDefaultProxy(wapParams,
                    new HttpHost(this.proxyHost, 80));
            request.setParams(wapParams);
        }

        HttpParams httpParams_ = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams_, 10000);
        HttpConnectionParams.setSoTimeout(httpParams_, 10000);
        request.setParams(httpParams_);
        if (sendHeaders) {
            request.addHeader("IMEI", DeviceInfo.imei);
            request.addHeader("mv", DeviceInfo.mv);

            request.setHeader("User-Agent", buildUserAgent());
            request.addHeader("s_n", buildUserAgent());

        }
        request.setHeader("Accept-Encoding", "gzip, deflate");

        try {
            HttpResponse response = client.execute(request);
            statusCode = response.getStatusLine().getStatusCode();
            if (statusListener != null)
                statusListener.onStatusCode(statusCode);
            if (statusCode == HttpStatus.SC_OK) {
                boolean isGzipContent = false;
                Header[] headers = response
                        .getHeaders("Content-Encoding");
                if ((headers != null) && (headers.length > 0)) {
                    for (int i = 0; i < headers.length; i++) {
                        String curValue = headers[i].getValue();
                        if (curValue != null) {
                            if (curValue.toLowerCase().indexOf(
                                    "gzip") >= 0) {
                                isGzipContent = true;

                                break;
                            }
                        }
                    }
                }
                if (isGzipContent) {
                    GZIPInputStream gzipInputStream = null;
                    // Now read the contents of content into our own
                    // buffer:
                    try {
                        ByteArrayOutputStream contentByteArrayOutputStream_ = new ByteArrayOutputStream();
                        gzipInputStream = new GZIPInputStream(response.getEntity().getContent());
                        byte[] buffer = new byte[1024];
                        int length = gzipInputStream.read(buffer);
                        while (length > 0) {
                            contentByteArrayOutputStream_.write(buffer, 0, length);
                            length = gzipInputStream.read(buffer);
                        }
                        contentByteArrayOutputStream_.close();
                        // The inflated bytes are always decoded as UTF-8, whatever charset the
                        // response declares.
                        stringRes = new String(contentByteArrayOutputStream_ .toByteArray(),"utf-8");
                    } catch (Exception e) {
                        // a broken gzip body leaves the result null
                    } finally {
                        try {
                            if (gzipInputStream != null) {

                                gzipInputStream.close();
                            }
                        } catch (Exception e) {
                        }

                    }

                } else {
                    // UTF-8 here is the fallback used only when the entity declares no charset of
                    // its own.
                    stringRes = EntityUtils.toString(response.getEntity(),"utf-8");

                }
            }
        } catch (OutOfMemoryError e) {
            if (statusListener != null)
                statusListener.onStatusCode(413);

            request.abort();
        } catch (IllegalArgumentException e) {
            if (statusListener != null)
                statusListener.onStatusCode(400);

            request.abort();
            // Bad requesting
        } catch (IOException e) {
            if (statusListener != null)
                statusListener.onStatusCode(500);

            request.abort();
            // General IO Exception
        } catch (Exception e) {
            if (statusListener != null)
                statusListener.onStatusCode(503);

            request.abort();
        } finally {

            client.getConnectionManager().shutdown();
        }
        return stringRes;
    }

    /**
     * Unlike the other two methods, no Accept-Encoding header is sent and the body is returned as
     * received; I/O failures report 502 rather than 500.
     */
    private InputStream requestStream(String url_) {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = null;
        HttpGet get = null;
        HttpUriRequest request = null;
        if (requestMethod == 0) {
            post = new HttpPost(url_);
            request = post;
        } else {
            get = new HttpGet(url_);
            request = get;
        }

        if (this.useWapProxy) {
            HttpParams wapParams = client.getParams();
            ConnRouteParams.setDefaultProxy(wapParams,
                    new HttpHost(this.proxyHost, 80));
            request.setParams(wapParams);
        }

        HttpParams httpParams_ = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams_, 10000);
        HttpConnectionParams.setSoTimeout(httpParams_, 10000);
        request.setParams(httpParams_);
        if (sendHeaders) {
            request.addHeader("IMEI", DeviceInfo.imei);
            request.addHeader("mv", DeviceInfo.mv);
            request.setHeader("User-Agent", buildUserAgent());
            request.addHeader("s_n", buildUserAgent());
        }

        // The two branches differ only in which request object is executed; both buffer the whole
        // body, so large responses can hit the 413 path.
        if (requestMethod == 0) {
            try {
                HttpResponse response = client.execute(post);

                this.statusCode = response.getStatusLine().getStatusCode();
                if (statusListener != null)
                    statusListener.onStatusCode(statusCode);
                if (statusCode == HttpStatus.SC_OK) {
                    // The body is buffered in memory, because the finally block shuts the client
                    // down before the caller receives the stream.
                    return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
                }
            } catch (OutOfMemoryError e) {
                if (statusListener != null)
                    statusListener.onStatusCode(413);

                request.abort();
            } catch (IllegalArgumentException e) {
                if (statusListener != null)
                    statusListener.onStatusCode(400);

                request.abort();
            } catch (IOException e) {
                if (statusListener != null)
                    statusListener.onStatusCode(502);

                request.abort();
            } catch (Exception e) {
                if (statusListener != null)
                    statusListener.onStatusCode(503);

                request.abort();
            } finally {
                client.getConnectionManager().shutdown();
            }
        } else {
            try {
                HttpResponse response = client.execute(get);

                this.statusCode = response.getStatusLine().getStatusCode();
                if (statusListener != null)
                    statusListener.onStatusCode(statusCode);

                if (statusCode == HttpStatus.SC_OK) {
                    // A ByteArrayInputStream over the buffered body stays readable after the
                    // client shuts down in the finally block.
                    return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));

                }
            } catch (OutOfMemoryError e) {
                if (statusListener != null)
                    statusListener.onStatusCode(413);

                request.abort();

            } catch (IllegalArgumentException e) {
                if (statusListener != null)
                    statusListener.onStatusCode(400);

                request.abort();
            } catch (IOException e) {
                if (statusListener != null)
                    statusListener.onStatusCode(502);

                request.abort();
            } catch (Exception e) {
                if (statusListener != null)
                    statusListener.onStatusCode(503);

                request.abort();
            } finally {
                client.getConnectionManager().shutdown();
            }

        }
        // Reached for any non-200 status or after any caught failure.
        return null;
    }

    /**
     * These static settings must be set before the first request with sendHeaders, because the
     * agent string is built once and never rebuilt.
     */
    public static void setProductName(String productName2) {
        productName = productName2;
    }

    public static void setAppVersion(String appVersion2) {
        appVersion = appVersion2;
    }

    public static void setChannelId(String channelId2) {
        channelId = channelId2;
    }

    /**
     * Builds the agent string on first use and returns the cached copy afterwards; any exception
     * yields an empty string.
     */
    private String buildUserAgent() {
        String userAgent = "";
        try {
            if (userAgentCache != null) {
                userAgent = userAgentCache.toString();
            } else {
                String appName = "";
                try {
                    // If the package lookup fails, appName stays empty and the agent contains "@"
                    // followed directly by ";".
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // The app label is URL-encoded, so a label "My Maps" becomes "My+Maps", and
                    // "_" plus the version name follows, giving "My+Maps_1.2".
                    appName = URLEncoder.encode(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString(),"utf-8");
                    appName += "_" + packageInfo.versionName;                    
                } catch (Exception e) {
                }
                
                if (userAgentCache == null) {
                    userAgentCache = new StringBuffer();
                }
                // Produces
                // product_version_channel_encodedPackage@appName;imei;imsi;brand;model;sdk; unset
                // static fields appear as the text "null".
                userAgentCache.append(productName).append("_")
                        .append(appVersion).append("_").append(channelId)
                        .append("_").append(AppUtils.encodePackageName(context.getPackageName()) + "@" + appName)
                        .append(";").append(DeviceInfo.imei)
                        .append(";").append(DeviceInfo.imsi)
                        .append(";").append(Build.BRAND)
                        .append(";").append(Build.MODEL)
                        .append(";").append(Build.VERSION.SDK);
                Logger.log("HttpHandler", "sbUserAgent=" + userAgentCache);

                // Reads back the freshly filled buffer so this first call returns the same string
                // as later cached calls.
                userAgent = userAgentCache.toString();
            }
        } catch (Exception e) {
        }
        return userAgent;
    }
}
