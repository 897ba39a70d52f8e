/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI). The stand-in share
 * (ShareAction) finishes at once, so no activity result is ever pending; onActivityResult only
 * accepts the call.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Forwarded from the sharing screen's onActivityResult; nothing is waiting for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
