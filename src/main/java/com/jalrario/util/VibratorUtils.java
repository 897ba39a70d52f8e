/*
 * Vibrates once for duration ms: the pattern waits 0 ms, then vibrates, and repeat index -1 means
 * no repeat.
 */
package com.jalrario.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {

    public static void vibrate(Context context, int duration) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, duration}, -1);
        }
    }
}
