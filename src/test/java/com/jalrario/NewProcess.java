/*
 * Restores process-wide static state so each Robolectric test starts as if in a fresh process.
 * reset() first waits for AsyncTask's serial executor to empty. It then re-enables ButterKnife
 * click debouncing, stops and drops the Volley request queue, and zeroes CityUtils' last-click
 * time. Finally it nulls every non-final static field of each SINGLETONS class whose type is that
 * class itself. The order matters: queued background work finishes before the singletons it may
 * still use are cleared.
 */
package com.jalrario;

import com.amap.api.navi.AMapNavi;
import com.jalrario.data.DatabaseHelper2;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.data2.AlarmDao;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.CheckResultDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.MapSearchHistoryDao;
import com.jalrario.data2.NewInfoPreferences;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.RequestManager;
import com.jalrario.util.PrefsHelper;
import com.telsano.navipoi.gaode.VoiceBroadcaster;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric keeps the app's classes, and so its singletons, from one test to the next while each
 * test gets a new application with its own data directory. This drops the singletons that hold the
 * old application's database or preferences, as a new process would, so the app's code reads and
 * writes the current test's files.
 */
final class NewProcess {

    /**
     * Only each class's self-typed static field is cleared, so the next access builds a new
     * instance against the current application; the order of the list makes no difference.
     */
    private static final Class<?>[] SINGLETONS = {UserInfoDao.class, FaultInfoDao.class, InfoDao.class,
            AlarmDao.class, AddressInfoDao.class, RegisterInfoDao.class, CheckResultDao.class,
            MapSearchHistoryDao.class, SessionManager.class, AppPreferences.class, NewInfoPreferences.class,
            PrefsHelper.class, DatabaseHelper2.class, RequestManager.class, AMapNavi.class, VoiceBroadcaster.class,
            com.jalrario.util.ImageLoader2.class};

    private NewProcess() {
    }

    /**
     * Reflective lookups throw if a named field is absent, and the exception ends the reset.
     */
    static void reset() throws Exception {
        // a new process has no requests left queued behind AsyncTask's serial executor by the last test
        java.util.concurrent.CountDownLatch drained = new java.util.concurrent.CountDownLatch(1);
        // This task queues behind everything already on the serial executor, so its countdown
        // means every earlier task has run.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        // The await result is not checked, so after 30 seconds the reset goes on whether or not
        // the executor has drained.
        drained.await(30, java.util.concurrent.TimeUnit.SECONDS);
        // ButterKnife's click debouncing waits for a main-looper task that an ended test drops
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // requestQueue is static, read with a null receiver; a null value means no queue was
        // built, and nothing is stopped.
        Field queue = RequestManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        // Stopping before nulling ends the old queue's dispatchers instead of leaving them running
        // against the previous application.
        if (queue.get(null) != null) {
            ((com.android.volley.RequestQueue) queue.get(null)).stop();
            queue.set(null, null);
        }
        // a new process has no last tap (CityUtils.isFastClick compares the clock, which each test restarts)
        Field lastClick = com.jalrario.util.CityUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Zero stands for a process that has never seen a tap.
        lastClick.setLong(null, 0);
        // A class with no self-typed static field is passed over without error.
        for (Class<?> type : SINGLETONS) {
            for (Field field : type.getDeclaredFields()) {
                // Final fields are skipped because reflection can't set a static final field, and
                // fields of other types keep their values.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
