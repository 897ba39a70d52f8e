package com.jalrario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.apn.MQTTService;
import com.jalrario.data2.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the backend stand-in and points the app at it, starts the
 * app from its launcher under Robolectric, the host, and follows each activity started, printing the screen's class and its visible texts. The person
 * at the device allows every permission the app asks for; on the main screen they log in with the
 * stand-in's account (drawer header, login screen) and the main screen is printed again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void start() throws Exception {
        // GET_PERMISSIONS fills requestedPermissions from the manifest. Granting them all up front
        // stands in for the person allowing each prompt, so no screen stops at a permission
        // request.
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the manifest asks for no permissions, and granting is
        // then skipped.
        if (info.requestedPermissions != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        }
        NewProcess.reset();
        StandInServer server = StandIn.start();
        io.moquette.broker.Server broker = StandIn.startBroker(server);
        // setup() takes the splash activity through create, start, resume and visible before
        // anything is printed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity activity = controller.get();
        // At most ten screens are followed, so a chain of screens that keep starting one another
        // cannot loop forever. The walk also stops when a screen starts nothing, or starts an
        // intent without an explicit component.
        for (int screens = 0; screens < 10; screens++) {
            // Advancing the main looper's clock by three seconds runs the work posted with delays
            // up to that long, so a screen has had its chance to start its successor before it is
            // printed and asked for it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            print(activity);
            // getNextStartedActivity also removes the intent it returns, so each start is followed
            // once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            try {
                controller = Robolectric.buildActivity(cls, next).setup();
                activity = controller.get();
            } catch (RuntimeException e) {
                System.out.println("== " + cls.getName() + " failed to start: " + e);
                break;
            }
        }
        // Login is driven only when the walk stopped on the main screen and SessionManager has no
        // register info; otherwise the push service is not run either.
        if (activity instanceof MainPageActivity && SessionManager.getInstance(activity).getRegisterInfo() == null) {
            logIn(controller, server);
            // The service start that the main screen requested is still queued on the application,
            // which is where runPushService looks for it.
            runPushService();
        }
        broker.stopServer();
        server.stop();
    }

    /**
     * The person at the device logs in with the stand-in's first account: taps the drawer's account
     * header, fills in the login screen and sends it; back on the main screen, which the login
     * refreshed, it is printed again.
     */
    private static void logIn(ActivityController<? extends Activity> mainController, StandInServer server) throws Exception {
        Activity main = mainController.get();
        main.findViewById(R.id.drawer_header).performClick();
        // If tapping the header started nothing, the login is skipped and nothing more is printed.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return;
        }
        // Pausing the main screen first lets the resume call below take it through a real pause
        // and resume, as when the login screen closes over it.
        mainController.pause();
        ActivityController<? extends Activity> login = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        com.google.gson.JsonObject account = server.data.getAsJsonArray("accounts").get(0).getAsJsonObject();
        ((EditText) login.get().findViewById(R.id.vip_account)).setText(account.get("UserAccount").getAsString());
        ((EditText) login.get().findViewById(R.id.vip_password)).setText(account.get("pwd").getAsString());
        print(login.get());
        login.get().findViewById(R.id.login).performClick();
        // Polls up to 200 times with 50 ms of real time each, about ten seconds, until the login
        // screen finishes itself. On timeout it carries on and prints the unfinished screen.
        for (int i = 0; i < 200 && !login.get().isFinishing(); i++) {
            settle(50);
        }
        print(login.get());
        // The login controller is paused and stopped before the main one resumes, matching the
        // order of a real return.
        login.pause().stop();
        mainController.resume();
        // Two seconds let the replies to requests made on resume arrive before the main screen is
        // printed.
        settle(2000);
        print(main);
    }

    /** Runs the push service that the main screen started, as the system would, and prints its state. */
    private static void runPushService() throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Drains the application's queued service starts in order. Only the first start whose
        // action is MQTTService.ACTION_START is run, and if there is none the method returns
        // without printing.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (MQTTService.ACTION_START.equals(started.getAction())) {
                // startCommand(0, 1) passes flags 0 and start id 1, as the first start of a
                // service would get.
                Robolectric.buildService(MQTTService.class, started).create().startCommand(0, 1);
                settle(2000);
                // getBroadcastIntents lists every broadcast sent so far in the run, so each status
                // message the service has sent by now is printed.
                for (Intent status : shadowOf(app).getBroadcastIntents()) {
                    if (MQTTService.ACTION_STATUS.equals(status.getAction())) {
                        System.out.println("== push service: " + status.getStringExtra(MQTTService.EXTRA_STATUS_MSG));
                    }
                }
                return;
            }
        }
    }

    /** Lets real time pass (network replies arrive on other threads) while running the main thread's work. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while idles at least once even for 0 ms. The 20 ms sleep lets other threads
        // deliver network replies that post to the main looper, and the next idle runs them.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // A last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<String>();
        // Starting at the decor view collects the texts of the whole window, not only the content
        // view.
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button extend TextView, so typed values and button labels are listed as
        // well; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
