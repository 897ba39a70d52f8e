/*
 * Stand-in for the Umeng analytics SDK under the short name the files use (com.umeng.a.c, the
 * same agent as com.umeng.analytics.MobclickAgent): a(context) is onPause, b(context) is
 * onResume. Nothing is sent anywhere.
 */
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class c {

    private c() {
    }

    /** onPause. */
    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    /** onResume. */
    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }
}
