/*
 * Turns system and app broadcasts into background work. Connectivity, boot and date changes
 * reschedule WinfoService and restart MQTTService, and a connectivity change with the network up
 * also asks WService to re-upload troubles. A date change arms a randomized alarm that later
 * delivers checkVersionAction back to this receiver, where the stored last-check time and a
 * configured interval in days decide whether WService runs a version check. Power-connected and
 * notify broadcasts are accepted and ignored, and a winfo request is forwarded to WService under a
 * new action.
 */
package com.jalrario.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.cnshipping.zhonghainew.R;
import com.jalrario.apn.MQTTService;
import com.jalrario.log.AppLog;
import com.jalrario.network.LocationHelper;
import com.jalrario.service.WService;
import com.jalrario.service.WinfoService;
import com.jalrario.util.DateTimeUtils;

import java.util.Random;

public class TroubleReceiver extends BroadcastReceiver {

    public static final String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String notifyAction = "com.jalrario.trouble.notifity";
    public static final String checkVersionAction = "com.jalrario.check.version";
    public static final String winfoRequestAction = "com.jalrario.winfo.request";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (connectivityAction.equals(action)) {
            AppLog.debug("[TroubleReceiver]-NETWORK_CHANGED");
            // Blocks the receiver for one second so that the network state read next has had time
            // to settle after the change.
            DateTimeUtils.sleepQuietly(1000);
            if (LocationHelper.isNetworkAvailable(context)) {
                // Reuses the incoming intent, extras included, and only changes its action before
                // handing it to WService.
                intent.setAction("com.jalrario.action.reupload.trouble");
                WService.startWorkService(context, intent);
            }
            WinfoService.scheduleDefault(context);
            MQTTService.start2(context);
        }
        else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            AppLog.debug("[TroubleReceiver]-ACTION_BOOT_COMPLETED");
            WinfoService.scheduleDefault(context);
            MQTTService.start2(context);
        }
        else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
            AppLog.debug("[TroubleReceiver]-ACTION_DATE_CHANGED");
            scheduleVersionCheck(context);
        	WinfoService.scheduleDefault(context);
          MQTTService.start2(context);
        }
        else if (Intent.ACTION_POWER_CONNECTED.equalsIgnoreCase(action)
                || notifyAction.equalsIgnoreCase(action)) {
            // nothing to do for these events
        }
        else if (checkVersionAction.equalsIgnoreCase(action)) {
            AppLog.debug("[TroubleReceiver]-CHECK_VERSION");
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);

            // A zero default means a device that never recorded a check always passes the gate
            // below.
            long lastCheckTime = p.getLong(context.getString(R.string.key_soft_last_check), 0);
          String interval = p.getString(context.getString(R.string.key_version_check_manual), "1");
          // The interval is a whole number of days held as a string, and a non-numeric value makes
          // parseInt throw. For the default "1" the threshold is 1*24*60*60*1000 = 86,400,000 ms,
          // so a check starts once more than a day has passed since the time
          // SoftUpdateService.checkAndUpdate stores under key_soft_last_check.
          if ((System.currentTimeMillis() - lastCheckTime) > Integer.parseInt(interval) * 24 * 60 * 60 * 1000) {
              WService.startWorkService(context, new Intent("com.jalrario.action.checkversion"));
          }

        }
        else if (winfoRequestAction.equalsIgnoreCase(action)) {
            AppLog.debug("<WINFO_REQUEST>");
            // As with the connectivity branch, the original extras travel along under the new
            // action.
            intent.setAction("com.jalrario.action.request.winfo");
            WService.startWorkService(context, intent);
        }
    }

    /**
     * Arms a one-shot wakeup alarm 8 hours (28,800,000 ms) of elapsed time ahead that broadcasts
     * notifyAction, which onReceive ignores. Request code 0 with FLAG_UPDATE_CURRENT means a later
     * call replaces the pending alarm instead of adding a second one.
     */
    public void scheduleTroubleNotify(Context context) {
        Intent intent = new Intent(notifyAction);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long millis = SystemClock.elapsedRealtime() + 8 * 60 * 60 * 1000;
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, millis, pendingIntent);

    }

    /**
     * Uses the same single-slot alarm pattern, so each date change moves the pending check to a
     * new random time. The delivered checkVersionAction returns to onReceive, where the
     * day-interval gate still decides whether anything runs.
     */
    public void scheduleVersionCheck(Context context) {
    	 Intent intent = new Intent(checkVersionAction);
       PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
       AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
       // 9 to 18 hours from now
       int offset = new Random().nextInt(10) + 9;
       // For example, a draw of 3 gives offset 12 and a delay of 12*3,600,000 = 43,200,000 ms.
       long millis = SystemClock.elapsedRealtime() + offset*60*60*1000;
       alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, millis, pendingIntent);

    }

}
