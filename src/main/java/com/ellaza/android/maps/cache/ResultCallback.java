/*
 * Receives whatever HttpTask produced: bytes, a stream, a string or null.
 */
package com.ellaza.android.maps.cache;

public interface ResultCallback {
    public void onResult(Object resultObj);
}
