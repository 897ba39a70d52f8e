/*
 * Gives every caller one shared holder of the system ConnectivityManager, so connectivity checks
 * reuse the same service handle.
 */
package com.ellaza.android.maps.cache;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectivityHelper {
    private ConnectivityManager connectivityManager;
    private static ConnectivityHelper instance;
    private Context context;

    private ConnectivityHelper(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Lazily creates the single instance; only the context from the first call is kept, and
     * contexts passed on later calls are ignored.
     */
    public static ConnectivityHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectivityHelper(context);
        }
        return instance;
    }

    public final ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

}
