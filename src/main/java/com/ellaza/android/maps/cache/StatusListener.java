/*
 * Receives each response's HTTP status, or HttpTask's substitute code when a request fails.
 */
package com.ellaza.android.maps.cache;

public interface StatusListener {
    public void onStatusCode(int statusCode);
}
