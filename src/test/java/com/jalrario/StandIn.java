package com.jalrario;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.AddressInfo;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.util.AppConfig;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

import server.StandInServer;

/**
 * Starts the backend stand-in on this machine and points the app's setting, the res row of its
 * customer flag, at it through the app's own AddressInfoDao, as a run or test does before the start.
 */
final class StandIn {

    private StandIn() {
    }

    static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start();
        AddressInfoDao dao = AddressInfoDao.getInstance(RuntimeEnvironment.getApplication());
        AddressInfo row = dao.findByCustomer(AppConfig.getCustomerFlag());
        row.largeCustomer = AppConfig.getCustomerFlag();
        row.ip = server.baseUrl();
        row.business = server.baseUrl();
        row.messages = server.baseUrl();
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
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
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
        server.data.getAsJsonObject("customers").getAsJsonObject(AppConfig.getCustomerFlag()).addProperty("notice", row.notice);
        return broker;
    }

    /** Logs in with the stand-in's seeded account through the app's login screen. */
    static void logIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoftLoginActivity.class).putExtra("action_type", 1);
        ActivityController<SoftLoginActivity> controller = Robolectric.buildActivity(SoftLoginActivity.class, intent).setup();
        SoftLoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.vip_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.vip_password)).setText("zh123456");
        login.findViewById(R.id.login).performClick();
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            settle(50);
        }
        assertTrue("logged in", login.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Lets real time pass (replies arrive on network threads) while the main thread runs its work. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the next activity that the given one started, or null. */
    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
