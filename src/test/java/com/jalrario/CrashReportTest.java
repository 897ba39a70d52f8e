/*
 * Checks the crash path end to end. An exception that escapes a thread makes the app's default
 * handler write one .cr file in the files directory and save its name in default preferences. A
 * second onCreate of the same application then uploads that report to the server and removes it.
 * crashOnAThread lets the exception reach the handler while a SecurityManager turns the handler's
 * exit into an exception inside the crashing thread.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import java.io.File;
import java.security.Permission;

/** An uncaught exception leaves a .cr report, which the next start uploads to ErrorReport. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Before
    public void newProcess() throws Exception {
        // Called before each test, ahead of the server start and the crashes.
        NewProcess.reset();
    }

    @Test
    public void crashIsWrittenThenUploadedOnTheNextStart() throws Exception {
        JalraRioApp app = (JalraRioApp) RuntimeEnvironment.getApplication();
        // Started before the first crash and stopped in the finally block, so it is stopped even
        // when an assertion fails.
        StandInServer server = StandIn.start();
        try {
            crashOnAThread(new IllegalStateException("engine data missing"));

            String[] reports = CrashHandler.listCrashFiles(app);
            assertEquals(1, reports.length);
            // The file written is the one whose name is saved under KEY_CRASH_FILE_NAME.
            assertEquals(reports[0], PreferenceManager.getDefaultSharedPreferences(app).getString(CrashHandler.KEY_CRASH_FILE_NAME, ""));
            String firstLine = CrashHandler.readFirstLine(new File(app.getFilesDir(), reports[0]));
            assertTrue(firstLine, firstLine.startsWith("{UploadLog} : java.lang.IllegalStateException: engine data missing"));
            // the same crash again is not written twice
            crashOnAThread(new IllegalStateException("engine data missing"));
            // An identical second crash leaves the count at one report.
            assertEquals(1, CrashHandler.listCrashFiles(app).length);

            // The loop below idles the main looper and sleeps until no report files remain, for at
            // most 500 rounds of about 10 ms.
            app.onCreate(); // the next start
            for (int i = 0; i < 500 && CrashHandler.listCrashFiles(app).length > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(1, server.data.getAsJsonArray("errorReports").size());
            JsonObject stored = server.data.getAsJsonArray("errorReports").get(0).getAsJsonObject();
            // The upload sends _crash as idc, 1700 as Type, and the report text, which holds the
            // message and the app's versionName.
            assertEquals("_crash", stored.get("idc").getAsString());
            assertEquals("1700", stored.get("Type").getAsString());
            assertTrue(stored.get("text").getAsString().contains("engine data missing"));
            assertTrue(stored.get("text").getAsString().contains("versionName : 1.0"));
            assertEquals("uploaded reports are deleted", 0, CrashHandler.listCrashFiles(app).length);
            // The default x would be returned for a missing key, so the empty result shows the
            // name was reset to an empty string, not removed.
            assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString(CrashHandler.KEY_CRASH_FILE_NAME, "x"));
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the exception escape a thread, as in the app; the handler then ends the process, which
     * here is the test JVM, so that one step is refused while the thread runs.
     */
    @SuppressWarnings("removal")
    private static void crashOnAThread(final RuntimeException crash) throws InterruptedException {
        // Both the default handler and the security manager are put back in the finally block, so
        // later tests see the JVM as it was.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager previous = System.getSecurityManager();
        // All permission checks pass so the handler can do its work, but checkExit throws, so
        // System.exit raises a SecurityException in the crashing thread and the test JVM keeps
        // running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the test JVM stays");
            }
        });
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Thrown out of run uncaught, so it goes to the default uncaught exception
                    // handler.
                    throw crash;
                }
            });
            thread.start();
            // Bounded wait: after 20 seconds the test goes on even if the thread has not ended.
            thread.join(20000);
        } finally {
            System.setSecurityManager(previous);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
