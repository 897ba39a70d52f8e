/*
 * Runs one HTTP call on an AsyncTask worker and reports the outcome to a Callback on the main
 * thread. onPreExecute cancels the task when there is no callback, or when the callback is an
 * Activity and the network is down; otherwise it calls onStart. The background step picks an
 * HttpHelper method from pending and mode and stores the call's success flag in succeeded.
 * onPostExecute reads that flag to choose onSuccess or onFailure, while cancellation leads to
 * onCancel2 instead.
 */
package com.jalrario.network;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.jalrario.util.AppUtils;

import java.net.HttpURLConnection;
import java.util.Map;

public class HttpTask extends AsyncTask<Void, Void, Object> {

    HttpURLConnection connection;

    int attempts = 2;
    /**
     * Volatile so that isRunning sees the latest value from any thread; it is written on the main
     * thread.
     */
    volatile boolean running = false;

    public static interface Callback {
        public void onStart();
        public void onSuccess(Object data);
        public void onCancel2();
        public void onFailure(Object data);
    }

    private Context context;
    /**
     * Used only when pending is true: 0 selects getUtf8Request, 1 getImage and 2 getSignedRequest.
     */
    private int mode = 0;
    private boolean pending;

    Callback callback;
    String requestUrl;
    Map<String, String> params;
    /**
     * Written on the worker thread in request and read in onPostExecute; AsyncTask orders these
     * two steps, so the main thread sees the written value.
     */
    boolean succeeded;

    @Override
    protected Object doInBackground(Void... params) {
        return request(params);
    }

    /**
     * pending defaults to false here, so this form always uses getRequest.
     */
    public HttpTask(Context context, Callback callback, String requestUrl, Map<String, String> params) {
        this.context = context;
        this.callback = callback;
        this.requestUrl = requestUrl;
        this.params = params;
        succeeded = false;
    }

    public HttpTask(Context context, Callback callback, String requestUrl, Map<String, String> params, boolean pending) {
        this.context = context;
        this.callback = callback;
        this.requestUrl = requestUrl;
        this.params = params;
        succeeded = false;
        this.pending = pending;
    }

    public HttpTask(Context context, Callback callback, String requestUrl, Map<String, String> params,
					boolean pending, int mode) {
        this.context = context;
        this.callback = callback;
        this.requestUrl = requestUrl;
        this.params = params;
        succeeded = false;
        this.pending = pending;
        this.mode = mode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        running = true;
        // With no callback there is nothing to report to, so the task is cancelled before
        // doInBackground can start.
        if (callback == null) {
            //调用者不执行任何行为
            cancel(true);
        } else {
            //网络不可用
            if (!LocationHelper.isNetworkAvailable(context)
                && callback instanceof Activity) {
                // Only Activity callbacks get the no-network dialog and cancellation; other
                // callbacks go ahead offline and receive onStart.
                cancel(true);
                AppUtils.showNoNetworkDialog(context);
            } else {
                callback.onStart();
            }
        }
    }

    protected Object request(Void... args) {
        HttpResponse2 r = null;
        // Without pending, mode is ignored and a plain getRequest is made.
        if (!pending) {
            r = HttpHelper.getRequest(context, requestUrl, params, 2);
        } else {
            // pending is cleared on use, so a second call to request falls back to getRequest.
            pending = false;
            switch (mode) {
            case 0:
            r = HttpHelper.getUtf8Request(context, requestUrl, params, 2, true);
            break;
            case 1:
            r = HttpHelper.getImage(context, requestUrl, params, 2);
            break;
            case 2:
            r = HttpHelper.getSignedRequest(context, requestUrl, params, 2);
            break;
            }
        }
        // onPostExecute receives only the data, so this flag is what decides between onSuccess and
        // onFailure.
        succeeded = r.success;
        return r.data;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // running is reset in finally, so it returns to false even if a callback throws.
        try {
            if (callback != null) {
                if (succeeded) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result);
                }
            }
        } finally {
            running = false;
        }
    }

    @Override
    protected void onCancelled() {
	super.onCancelled();
	// connection is disconnected only if something has assigned it; the callback then gets
	// onCancel2 in place of onSuccess or onFailure.
	if (connection != null) {
	    connection.disconnect();
	}
	if (callback != null) {
	    callback.onCancel2();
	}
    }

}
