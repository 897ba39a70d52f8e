/*
 * Wraps a RequestManager result callback so that results reach handleResult only while the
 * Activity passed in is still reachable through a weak reference; the error and tag arguments are
 * dropped.
 */
package com.jalrario.network;

import android.app.Activity;

import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;

/**
 * ActivityCallback
 * 增加对Activity的弱引用
 */
public abstract class ActivityCallback<T> implements RequestManager.ResultCallback {
    private WeakReference<Activity> activityRef;

    public ActivityCallback(Activity act) {
        if (act != null) {
            activityRef = new WeakReference<>(act);
        }
    }

    @Override
    public <T> void onResult(boolean successOrFail,
                             T data, VolleyError error, String t) {
        // A null Activity leaves activityRef null, so every result is discarded.
        if (activityRef != null && activityRef.get() != null) {
            handleResult(successOrFail, data);
        }
    }

    protected abstract <T> void handleResult(boolean successOrFail, T data);
}
