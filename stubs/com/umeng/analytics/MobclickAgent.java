/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). Nothing is sent
 * anywhere: page starts and ends are only written to the debug log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /** The screen came to the front. */
    public static void onResume(Context context) {
        Log.d(TAG, "resume " + (context == null ? "" : context.getClass().getSimpleName()));
    }

    /** The screen left the front. */
    public static void onPause(Context context) {
        Log.d(TAG, "pause " + (context == null ? "" : context.getClass().getSimpleName()));
    }
}
