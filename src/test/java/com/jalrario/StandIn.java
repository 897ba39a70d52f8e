/*
 * Connects the app under Robolectric to a local backend server and MQTT broker, then drives its
 * real screens for tests. start() must run first. It launches StandInServer, routes outside HTTP
 * through it, and rewrites the AddressInfo row of the current customer flag so the app's addresses
 * name the server. startBroker() then writes the broker address into that same row and into the
 * server's customer data. logIn(), the tile helpers and the tests rely on settle() to run
 * main-thread work while replies arrive on network threads.
 */
package com.jalrario;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.AddressInfo;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import server.StandInServer;

/**
 * Starts the backend stand-in on this machine and points the app's setting, the res row of its
 * customer flag, at it through the app's own AddressInfoDao, as a run or test does before the start;
 * the process's HTTP proxy setting points the outside hosts at it too.
 */
final class StandIn {

    private StandIn() {
    }

    static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start();
        // the outside hosts that the code names are reached through the stand-in, as a proxy
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1));
        AddressInfoDao dao = AddressInfoDao.getInstance(RuntimeEnvironment.getApplication());
        // The row is found by the customer flag, and its largeCustomer is set to that same flag,
        // so startBroker() and the app find this edited row by the same key.
        AddressInfo row = dao.findByCustomer(AppConfig.getCustomerFlag());
        row.largeCustomer = AppConfig.getCustomerFlag();
        row.ip = server.baseUrl();
        row.business = server.baseUrl();
        row.messages = server.baseUrl();
        // Saving through the app's own dao makes the app read these addresses wherever it asks the
        // dao, with no other setup.
        dao.save(row);
        return server;
    }

    /**
     * Starts the MQTT broker (moquette) on 127.0.0.1 at a free port and points the app's broker
     * setting, the res row's NOTICE ("tcp://host@port"), and the address the stand-in hands out at
     * login, at it.
     */
    static Server startBroker(StandInServer server) throws Exception {
        int port;
        // Port 0 makes the system pick a free port. The try block closes the socket before the
        // broker binds that port.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        // There is no websocket, nothing is persisted between tests, and the app may connect with
        // no credentials.
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("telemetry_enabled", "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config));
        AddressInfoDao dao = AddressInfoDao.getInstance(RuntimeEnvironment.getApplication());
        AddressInfo row = dao.findByCustomer(AppConfig.getCustomerFlag());
        row.notice = "tcp://127.0.0.1@" + port;
        dao.save(row);
        // The server's seeded data must already hold an entry for this customer flag. Copying the
        // notice there makes the address handed out at login match the saved row.
        server.data.getAsJsonObject("customers").getAsJsonObject(AppConfig.getCustomerFlag()).addProperty("notice", row.notice);
        return broker;
    }

    /** Logs in with the stand-in's seeded account through the app's login screen. */
    static void logIn() throws Exception {
        // The login screen is opened with action_type 1 in its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoftLoginActivity.class).putExtra("action_type", 1);
        ActivityController<SoftLoginActivity> controller = Robolectric.buildActivity(SoftLoginActivity.class, intent).setup();
        SoftLoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.vip_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.vip_password)).setText("zh123456");
        login.findViewById(R.id.login).performClick();
        // Polls at most 200 times of at least 50 ms each, so the login gets at least ten seconds
        // to finish before the assertion fails.
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            settle(50);
        }
        assertTrue("logged in", login.isFinishing());
        // Taking the controller through pause, stop and destroy ends the login screen before the
        // next step starts another activity.
        controller.pause().stop().destroy();
    }

    /** Lets real time pass (replies arrive on network threads) while the main thread runs its work. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // idle() runs every task already queued on the main looper. The 20 ms sleep lets
            // network threads post their results meanwhile. The do-while runs at least once, even
            // for 0 ms.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The loop still runs until the time is up.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // One last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the next activity that the given one started, or null. */
    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call gives the one
        // started after it.
        return next == null ? null : next.getComponent().getClassName();
    }

    static String text(Activity activity, int id) {
        // The view with this id must be a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the tile of the given name on a page of the main screen, as the user does. */
    static void clickTile(MainPageActivity main, int page, String name) {
        GridView grid = pageGrid(main, page);
        List<String> names = tileNames(main, page);
        // AppUtils.lastClickTime is set to 0 before every tap, so each tap in a test starts from
        // the same value.
        AppUtils.lastClickTime = 0;
        // The position is the tile's index in adapter order, as tileNames() lists it.
        grid.performItemClick(null, names.indexOf(name), 0);
    }

    static GridView pageGrid(MainPageActivity main, int page) {
        ViewPager pages = main.findViewById(R.id.contentViewpager);
        // The page's fragment comes from the pager's FragmentPagerAdapter. It must already have a
        // view, so this works only after the main screen is set up.
        android.support.v4.app.Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(page);
        return (GridView) fragment.getView().findViewById(R.id.gridview);
    }

    static List<String> tileNames(MainPageActivity main, int page) {
        GridView grid = pageGrid(main, page);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Every adapter item is cast to AppChildConfig, and its name is the label matched by
            // clickTile().
            names.add(((AppChildConfig) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }
}
