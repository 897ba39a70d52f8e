/*
 * Turns epoch-millisecond times into calendar fields and relative-time strings from app resources,
 * using the device's default time zone and locale through Calendar.getInstance(). Each method
 * builds its own Calendar or reads the clock itself, so the methods share no state and can be
 * called in any order.
 */
package com.jalrario.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.cnshipping.zhonghainew.R;

import java.util.Calendar;

public class DateTimeUtils {

    public static String formatDateTime(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to make January 1.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        return String.format("", year, month, day, hour, minute, second);
    }

    public static int getHourOfDay(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        // The result is the 24-hour field, 0 to 23, in the default time zone.
        return hour;
    }

    public static String formatTimeOfDay(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        return String.format("", hour, minute, second);
    }

    public static void sleepQuietly(long millis) {
        try {
            // An interrupt ends the sleep early and is swallowed, so the caller cannot tell how
            // long the thread actually slept.
            Thread.sleep(millis);
        } catch (Exception ignored) {
        }
    }

    /**
     * 返回几分钟之前、几小时之前、几天之前
     */
    public static String formatTimeSince(Context c, long triggerTime) {
        // Whole minutes, truncated toward zero: 59 seconds ago gives 0, which is shown as one
        // minute, and only a trigger time a full minute or more in the future gives a negative
        // count and takes the first branch.
        int minutes = (int) ((System.currentTimeMillis() - triggerTime) / DateUtils.MINUTE_IN_MILLIS);
        // Worked case: 150 minutes is at least 60 and under 1440, so the hour string gets 150 / 60
        // = 2; 3000 minutes gives the day string with 3000 / 1440 = 2.
        return (minutes < 0) ? "" :
                (0 == minutes) ? String.format(c.getString(R.string.smsdetail_before_min), 1) :
                        (minutes < 60) ? String.format(c.getString(R.string.smsdetail_before_min), minutes) :
                                (minutes < 60 * 24) ? String.format(c.getString(R.string.smsdetail_before_hour), minutes / 60)
                                        : String.format(c.getString(R.string.smsdetail_before_day), minutes / (60 * 24));
    }

    /**
     * 返回几分钟后、几小时之后、几天之后
     */
    public static String formatTimeUntil(Context c, long triggerTime) {
        int minutes = (int) ((triggerTime - System.currentTimeMillis()) / DateUtils.MINUTE_IN_MILLIS);
        String suffix = minutes < 0 ? "" : "";
        // The absolute value makes past and future times format alike, so 90 minutes either way
        // gives the hour string with 1.
        minutes = Math.abs(minutes);
        // Less than a full minute either way truncates to 0 and yields the unknow resource string
        // instead of a count.
        return (0 == minutes) ? c.getString(R.string.unknow) :
                (minutes < 60) ? String.format(c.getString(R.string.smsdetail_after_min), minutes) + suffix :
                        (minutes < 60 * 24) ? String.format(c.getString(R.string.smsdetail_after_hour), minutes / 60) + suffix
                                : String.format(c.getString(R.string.smsdetail_after_day), minutes / (60 * 24)) + suffix;
    }

    /**
     * 是不是今天
     */
    public static boolean isToday(long nowTime) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(nowTime);

        Calendar today = Calendar.getInstance(); // 今天
        Calendar result1 = Calendar.getInstance(); // 结果一
        // Both calendars are set to midnight of their own day, so any two times on the same
        // calendar date give a day difference of 0.
        result1.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Calendar result2 = Calendar.getInstance(); // 结果二
        result2.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        int days = (int) ((result2.getTimeInMillis() - result1.getTimeInMillis()) / (1000 * 60 * 60 * 24));

        return days == 0;
    }

    /**
     * 明天星期几
     */
    public static String getTomorrowWeekDay(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the array needs seven entries
        // starting with Sunday.
        return context.getResources().getStringArray(R.array.array_week_days)[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isWorkingHours() {
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int mins = calendar.get(Calendar.MINUTE);

        // True from 08:30 through 17:59: 08:29 fails both hour tests, 08:30 passes the second one,
        // and 18:00 fails hours < 18.
        return (hours > 8 || (hours == 8 && mins > 29)) && hours < 18;
    }
}
