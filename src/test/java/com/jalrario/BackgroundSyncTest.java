/*
 * Drives the app's background work end to end under Robolectric: each test logs in against the
 * StandInServer in server, fires alarms, broadcasts or service starts, then checks the server's
 * recorded requests, the LitePal tables and the posted notifications. Robolectric only records the
 * services the app starts, so startedService pulls those intents off the record in order and run
 * executes a WService with one of them. Push tests start a Moquette broker plus a phone-side Paho
 * client subscribed to every topic; its messages queue in received and are read through next. Work
 * runs on other threads, so await and StandIn.settle poll until a condition holds.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.cnshipping.zhonghainew.R;
import com.google.gson.JsonArray;
import com.jalrario.apn.MQTTService;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.WInfo;
import com.jalrario.bean.WarningState;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.service.AppDoService;
import com.jalrario.service.WService;
import com.jalrario.service.WinfoService;
import com.jalrario.util.NotificationHelper;
import com.jalrario.util.NotificationHelper2;

import io.moquette.broker.Server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Background work against the stand-in backend and an MQTT broker: the periodic sync, the work
 * dispatcher, push messages, the system events the app listens to, and the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest extends StandInTest {

    /**
     * Idc of the user that StandIn.logIn leaves stored; commands, request parameters and stored
     * rows are all matched against it.
     */
    private static final String IDC = "8600170000001";

    /**
     * broker, push and phone are set only by connectPush; in other tests they stay null and stop
     * skips them.
     */
    private Server broker;
    private ServiceController<MQTTService> push;
    private MqttClient phone;

    /**
     * Disconnects the phone client and destroys the push service while the broker still runs, and
     * only then stops the broker, so both clients still have a broker to talk to while they shut
     * down.
     */
    @After
    public void stop() throws Exception {
        if (phone != null) {
            phone.disconnect();
        }
        if (push != null) {
            push.destroy();
        }
        if (broker != null) {
            broker.stopServer();
        }
    }

    @Test
    public void theAlarmRunsThePeriodicSyncWhichStoresNewMessagesAndNotifies() throws Exception {
        // Login's own sync sees an empty syncInfos list, so the records count as new when the
        // alarm-driven sync below runs.
        logInBeforeTheyArrive("syncInfos");
        // Changes a station's service name on the server so the copy of it into the register info
        // can be asserted after the sync.
        server.data.getAsJsonObject("syncStations").getAsJsonObject("501").addProperty("serviceName", "Zhao Min");
        WinfoService.scheduleDefault(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // 60 * 60 * 1000 = 3,600,000 ms, so the default schedule repeats once an hour.
        assertEquals(60 * 60 * 1000, alarm.getIntervalMs());
        // Firing the PendingIntent runs the receiver; the settle gives it time to record the
        // WService start that run then executes.
        alarm.operation.send();
        StandIn.settle(50);
        run(startedService(WService.ACTION_REQUEST_WINFO));
        await("the customer's notice is shown", () -> notification(0x1e) != null);
        assertEquals("Zhao Min", SessionManager.getInstance(app).getRegisterInfo().SeviceName);

        // The first sync asks from ISrcId 2044; the stored user's isrcid is 2046 afterwards, and
        // the second run below asks from that value.
        assertEquals("2044", server.requestsOf("WInfo").get(0).param("ISrcId"));
        List<String> stored = details(InfoDao.getInstance(app).queryByType(3));
        assertEquals(Arrays.asList("Winter check: tyres and battery at Zhonghai Service Beijing East"), stored);
        assertEquals(1, InfoDao.getInstance(app).queryByType(5).size());
        assertEquals(2046, UserInfoDao.getInstance(app).getUserByIdc(IDC).isrcid);
        assertEquals(app.getString(R.string.noti_have_winfo), title(NotificationHelper.NOTIFY_ID_WINFO));
        // the customer's waiting notice is shown once
        assertEquals("Zhonghai Service Beijing East opens on Sundays from January", text(0x1e));
        // The server drops a notice once it has been fetched, which is how showing it only once is
        // checked.
        assertFalse(server.data.getAsJsonObject("syncNotices").has("C1001"));

        // the next run asks only for what is newer and stores nothing again
        WinfoService.runPeriodicSync(app, "", "");
        assertEquals("2046", server.requestsOf("WInfo").get(1).param("ISrcId"));
        // The two stored rows of types 3 and 5 from the first run are still the only ones.
        assertEquals(2, InfoDao.getInstance(app).queryByType(3).size() + InfoDao.getInstance(app).queryByType(5).size());
    }

    @Test
    public void theWorkServiceStoresTheMaintenancePlanAndTurnsServerCommandsIntoNotifications() throws Exception {
        logInBeforeTheyArrive("syncPlans", "syncWarnings");
        // the user is on the main screen (the host keeps no task list of its own)
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app, MainPageActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
        // Each run returns before WService finishes on its own thread, so the results are awaited
        // below rather than read at once.
        run(new Intent(WService.ACTION_MAINTAIN).putExtra("idc", IDC));
        run(new Intent(WService.ACTION_REQUEST_OTHER_TYPE).putExtra("newData", "1101|" + IDC + "|2"));
        run(new Intent(WService.ACTION_REQUEST_OTHER_TYPE).putExtra("newData", "1100|" + IDC + "|1,0"));
        await("the plan is stored", () -> !DataSupport.where("idc = ?", IDC).find(SolutionData.class).isEmpty());
        await("the warning is stored", () -> !DataSupport.where("idc = ?", IDC).find(WarningState.class).isEmpty());

        StandInServer.Request plan = server.requestsOf("Solution").get(0);
        // With no plan stored yet the app posts MSolution 0; the returned max id 61 becomes both
        // the row's max id and the user's mSolution.
        assertEquals("POST", plan.method);
        assertEquals("0", plan.param("MSolution"));
        assertEquals("61", DataSupport.where("idc = ?", IDC).find(SolutionData.class).get(0).getMaxID());
        assertEquals("61", UserInfoDao.getInstance(app).getUserByIdc(IDC).mSolution + "");
        MainMsgData plans = DataSupport.where("name = ?", app.getString(R.string.main_fangan)).find(MainMsgData.class).get(0);
        assertEquals(1, plans.getNoReadCount());
        assertEquals(app.getString(R.string.noti_have_maintain_pln), title(NotificationHelper.NOTIFY_ID_MAINTAIN));
        assertEquals(NotificationHelper.getWarningCtrResultText(app, "2"), text(NotificationHelper.NOTIFY_ID_WARNING_CTR_RESULT));
        // a car state change fetches the device's warnings and shows the change itself
        assertEquals("0", server.requestsOf("DeviceWarning").get(0).param("maxID"));
        assertEquals("Door unlocked while parked", DataSupport.where("idc = ?", IDC).find(WarningState.class).get(0).getText());
        assertEquals(app.getString(R.string.car_state_unlock), text(NotificationHelper.NOTIFY_ID_WARNING_STATE));

        // the same plan again is not stored twice: the app now asks for newer plans only
        run(new Intent(WService.ACTION_MAINTAIN).putExtra("idc", IDC));
        await("asked again", () -> server.requestsOf("Solution").size() == 2);
        assertEquals("61", server.requestsOf("Solution").get(1).param("MSolution"));
        // Leaves time for a late second store to show up before the count is taken.
        StandIn.settle(300);
        assertEquals(1, DataSupport.where("idc = ?", IDC).find(SolutionData.class).size());
    }

    @Test
    public void thePeriodicSyncFetchesTheWarningsOfTheCarOnTheMainScreen() throws Exception {
        logInBeforeTheyArrive("syncWarnings");
        // Setting up MainPageActivity first puts the car of IDC on the main screen, which the
        // sync's DeviceWarning request below is checked against.
        Robolectric.buildActivity(MainPageActivity.class).setup();
        WinfoService.runPeriodicSync(app, "", "");
        await("the warning is stored", () -> !DataSupport.where("idc = ?", IDC).find(WarningState.class).isEmpty());
        assertEquals(IDC, server.requestsOf("DeviceWarning").get(0).param("IDC"));
        assertEquals("Door unlocked while parked", DataSupport.where("idc = ?", IDC).find(WarningState.class).get(0).getText());
    }

    @Test
    public void serverCommandCodesPostTheirNotificationsAndCounts() throws Exception {
        StandIn.logIn();
        // Five commands in one pass; the last carries a state code that must not trigger a
        // warnings request.
        for (String command : new String[]{"1102|" + IDC + "|0", "1104|" + IDC + "|Tyre pressure low", "1105", "1106",
                "1100|" + IDC + "|9"}) {
            run(new Intent(WService.ACTION_REQUEST_OTHER_TYPE).putExtra("newData", command));
        }
        // Both notifications are posted only after the counts come back from the server, so their
        // presence marks the point where the stored counts can be read.
        await("the recall and info-centre counts are stored", () -> notification(NotificationHelper.NOTIFY_ID_CALL_BACK) != null
                && notification(NotificationHelper.NOTIFY_ID_MESSAGE) != null);

        assertEquals(NotificationHelper2.getControlResultText(app, "0"), text(NotificationHelper2.notifyIdControlResult));
        assertEquals("Tyre pressure low", text(NotificationHelper2.notifyIdStatusWarning));
        // counts against the max ids the app has: three info-centre messages and one recall are new
        assertEquals(3, DataSupport.where("name = ?", app.getString(R.string.info_center)).find(MainMsgData.class).get(0).getNoReadCount());
        assertEquals(1, DataSupport.where("name = ?", app.getString(R.string.recall_info)).find(MainMsgData.class).get(0).getNoReadCount());
        // a state change of an unknown code fetches no warnings
        assertTrue(server.requestsOf("DeviceWarning").isEmpty());
    }

    @Test
    public void afterLoginTheAppServiceStoresThePlanQuietlyAndAsksForTheServiceList() throws Exception {
        StandIn.logIn();
        Intent afterLogin = startedService(AppDoService.loginSuccessAction);
        // handleIntent runs the IntentService's work on the test thread; the requests it makes
        // still complete asynchronously, hence the await.
        Robolectric.buildIntentService(AppDoService.class, afterLogin).handleIntent();
        await("the plan is stored", () -> !DataSupport.where("idc = ?", IDC).find(SolutionData.class).isEmpty());
        assertEquals("0", server.requestsOf("Solution").get(0).param("MSolution"));
        // The plan is stored without posting the maintenance notification.
        assertNull(notification(NotificationHelper.NOTIFY_ID_MAINTAIN));
        // The service list is requested by starting WService with type servicelist.
        assertEquals("servicelist", startedService(WService.ACTION_REQUEST_WINFO).getStringExtra("type"));
    }

    @Test
    public void aPushMessageOnTheUsersTopicIsStoredNotifiedAndAcknowledged() throws Exception {
        connectPush();
        // A message on the user's own msg topic is echoed back on c1001/ack with the same payload.
        phone.publish("c1001/msg/7", "801|8600170000001".getBytes("UTF-8"), 0, false);
        assertEquals("c1001/ack 801|8600170000001", next("c1001/ack"));
        String account = UserInfoDao.getInstance(app).getUserByIdc(IDC).account;
        List<WInfo> messages = InfoDao.getInstance(app).queryByType(-1);
        assertEquals(app.getString(R.string.push_message_binupdate_version, account), messages.get(messages.size() - 1).detail);
        assertEquals(app.getString(R.string.noti_have_winfo), title(NotificationHelper.NOTIFY_ID_WINFO));

        // A status request on the broadcast topic is answered on the user's status topic with
        // online.
        phone.publish("broadcast/all", "@requireStatus".getBytes("UTF-8"), 0, false);
        assertEquals("c1001/status online", next("c1001/status"));
    }

    @Test
    public void pushPayloadsAreReadByCodeAndOnlyHandledOnesAreAcknowledged() throws Exception {
        connectPush();
        // Payloads mixing handled codes, bare codes missing their idc, an idc that is not the
        // user's, text that is not a number and a keep-alive setting.
        for (String body : new String[]{"1000", "900", "301|" + IDC, "301", "901", "801|999", "1101|" + IDC + "|2", "abc",
                "@setKeepAliveSeconds=30"}) {
            phone.publish("c1001/msg/1", body.getBytes("UTF-8"), 0, false);
        }
        // Goes to another user's topic, so it must not be acknowledged.
        phone.publish("c2002/msg/1", "1000".getBytes("UTF-8"), 0, false);
        // Sent last, so its acknowledgement marks the end of the batch.
        phone.publish("c1001/msg/1", "2".getBytes("UTF-8"), 0, false);
        List<String> acks = new ArrayList<String>();
        String ack;
        // Stops at the ack ending in " 2" or after 10 s of silence; in that case null is added and
        // the list comparison fails.
        do {
            ack = next("c1001/ack");
            acks.add(ack);
        } while (ack != null && !ack.endsWith(" 2"));
        assertEquals(Arrays.asList("c1001/ack 1000", "c1001/ack 900", "c1001/ack 301|" + IDC,
                "c1001/ack 1101|" + IDC + "|2", "c1001/ack 2"), acks);

        // startedService discards every intent it skips, so these lookups pass only in the order
        // the payloads started the services.
        assertNotNull(startedService(WService.ACTION_CHECK_VERSION));
        assertEquals(900, startedService(WService.ACTION_REQUEST_ORDER).getIntExtra("type", 0));
        assertEquals(IDC, startedService(WService.ACTION_MAINTAIN).getStringExtra("idc"));
        assertEquals("1101|" + IDC + "|2", startedService(WService.ACTION_REQUEST_OTHER_TYPE).getStringExtra("newData"));
        assertNull(startedService(WService.ACTION_REQUEST_WINFO).getStringExtra("type"));
        // the keep-alive ping now comes every 30 s
        long ping = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.operation != null && MQTTService.ACTION_PING_ALARM.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                // Time left until the ping alarm; since the alarm was set some time before this
                // check, anything above 20 s and at most 30 s matches a 30 s keep-alive.
                ping = alarm.triggerAtTime - System.currentTimeMillis();
            }
        }
        assertTrue("ping in " + ping + " ms", ping > 20000 && ping <= 30000);
    }

    @Test
    public void systemEventsRescheduleTheSyncStartPushAndCheckTheVersionWhenDue() throws Exception {
        StandIn.logIn();
        // Drops the starts made during login, so only the starts caused by the broadcasts below
        // are looked at.
        drainStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        StandIn.settle(50);
        assertEquals(MQTTService.ACTION_START, startedService(MQTTService.ACTION_START).getAction());
        // Boot also schedules the periodic sync alarm under the com.jalrario.winfo.request action.
        assertEquals("com.jalrario.winfo.request", shadowOf(nextAlarm().operation).getSavedIntent().getAction());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StandIn.settle(50);
        assertNotNull(startedService(WService.ACTION_REUPLOAD_TROUBLE));

        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        StandIn.settle(50);
        boolean versionCheckSet = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // The loop keeps the flag true once any scheduled alarm has the version-check action.
            versionCheckSet |= "com.jalrario.check.version".equals(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue(versionCheckSet);

        // checked today: not again; checked two days ago with a one-day interval: again
        drainStartedServices();
        // A last check at the current time means the check is not due, so no service is started.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong(app.getString(R.string.key_soft_last_check), System.currentTimeMillis()).commit();
        app.sendBroadcast(new Intent("com.jalrario.check.version"));
        StandIn.settle(50);
        assertNull(shadowOf(app).getNextStartedService());
        // 2 * 86400000 = 172,800,000 ms, two days back, more than a one-day interval, so the check
        // starts WService.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong(app.getString(R.string.key_soft_last_check), System.currentTimeMillis() - 2 * 86400000L).commit();
        app.sendBroadcast(new Intent("com.jalrario.check.version"));
        StandIn.settle(50);
        assertNotNull(startedService(WService.ACTION_CHECK_VERSION));

        // The broadcast's type extra is passed on unchanged to the WService start.
        app.sendBroadcast(new Intent("com.jalrario.winfo.request").putExtra("type", "1"));
        StandIn.settle(50);
        assertEquals("1", startedService(WService.ACTION_REQUEST_WINFO).getStringExtra("type"));
    }

    @Test
    public void theBackgroundVersionCheckNotifiesAndItsNotificationDownloadsTheUpdate() throws Exception {
        StandIn.logIn();
        app.sendBroadcast(new Intent("com.jalrario.check.version"));
        StandIn.settle(50);
        run(startedService(WService.ACTION_CHECK_VERSION));
        await("the update is announced", () -> notification(0x3) != null);
        // The check sends the app's version as Ver.
        assertEquals("1.0", server.requestsOf("Update").get(0).param("Ver"));

        // Opens the main screen with the intent the notification would fire when tapped; it shows
        // the update dialog.
        Intent tapped = shadowOf(notification(0x3).contentIntent).getSavedIntent();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class, tapped).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
        Intent install = null;
        // Polls for up to 100 × 50 ms = 5 s, throwing away activity starts that are not
        // ACTION_VIEW, since only the installer start is wanted.
        for (int i = 0; i < 100 && install == null; i++) {
            StandIn.settle(50);
            install = shadowOf(main).getNextStartedActivity();
            if (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
                install = null;
            }
        }
        assertNotNull("the installer is started", install);
        File apk = new File(JalraRioApp.getAppFilePath(app, "soft_update.apk"));
        // The downloaded file must hold the server's update content, read back as GBK text.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "GBK").startsWith("Zhonghai Car 1.1"));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Logs in with the broker running, opens the main screen, which starts the push service, and
     * runs that service as the system would; a phone-side client watches every topic.
     */
    private void connectPush() throws Exception {
        // The broker starts before login, so the push service finds it when it connects.
        broker = StandIn.startBroker(server);
        // The app's notice URL, with every '@' replaced by ':', serves as the broker URI for the
        // phone client.
        phone = new MqttClient(com.jalrario.util.AppConfig.getNoticeUrl().replace('@', ':'), "phone-side", new MemoryPersistence());
        phone.connect();
        // Subscribes to everything before login, so the service's start status message is caught
        // too.
        phone.subscribe("#", (topic, message) -> received.add(topic + " " + new String(message.getPayload(), "UTF-8")));
        StandIn.logIn();
        Robolectric.buildActivity(MainPageActivity.class).setup();
        // Runs the ACTION_START that opening the main screen recorded, the way the system would
        // start the service.
        push = Robolectric.buildService(MQTTService.class, startedService(MQTTService.ACTION_START)).create().startCommand(0, 1);
        // Waiting for the start status proves the service is connected before a test publishes.
        assertEquals("C1001/status start", next("C1001/status"));
    }

    /**
     * JUnit makes a new instance for each test, so every test gets an empty queue; Paho's callback
     * thread fills it and the test thread reads it.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    /** The next message the phone-side client saw on the given topic, within 10 s. */
    private String next(String topic) throws InterruptedException {
        // Messages on other topics are consumed and dropped, so a later call cannot see them; null
        // comes back after a 10 s gap with no message.
        for (String m = received.poll(10, TimeUnit.SECONDS); m != null; m = received.poll(10, TimeUnit.SECONDS)) {
            if (m.startsWith(topic + " ")) {
                return m;
            }
        }
        return null;
    }

    /** The oldest service start not yet looked at whose action is the given one. */
    private Intent startedService(String action) {
        // Consumes starts up to and including the match; throws an AssertionError when the record
        // runs out first.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (action.equals(i.getAction())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + action);
    }

    /**
     * Each call removes one recorded start, so the empty loop ends once none are left.
     */
    private void drainStartedServices() {
        while (shadowOf(app).getNextStartedService() != null) {
        }
    }

    /** Runs a service as the system does for a start (WService works on its own thread). */
    private void run(Intent intent) {
        // An explicit class is needed for the intent the service controller delivers; startCommand
        // passes flags 0 and start id 1.
        intent.setClass(app, WService.class);
        Robolectric.buildService(WService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Returns the next alarm the shadow AlarmManager holds.
     */
    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /** Logs in while the stand-in holds none of the named lists' records, which then arrive. */
    private void logInBeforeTheyArrive(String... lists) throws Exception {
        // Keeps each list's records aside and leaves an empty list on the server, logs in, then
        // adds the records back so that later syncs see them as new.
        JsonArray[] arriving = new JsonArray[lists.length];
        for (int i = 0; i < lists.length; i++) {
            arriving[i] = server.data.getAsJsonArray(lists[i]);
            server.data.add(lists[i], new JsonArray());
        }
        StandIn.logIn();
        for (int i = 0; i < lists.length; i++) {
            server.data.getAsJsonArray(lists[i]).addAll(arriving[i]);
        }
    }

    /**
     * Polls up to 200 × 50 ms = 10 s, then asserts once more so the failure message names what
     * never happened.
     */
    private static void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            StandIn.settle(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Returns the notification posted under the given id, or null when none is.
     */
    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * String.valueOf turns a missing title into "null", so assertions report it as a mismatch.
     */
    private String title(int id) {
        return String.valueOf(shadowOf(notification(id)).getContentTitle());
    }

    private String text(int id) {
        return String.valueOf(shadowOf(notification(id)).getContentText());
    }

    /**
     * Collects each message's detail text, in query order, for a direct list comparison.
     */
    private static List<String> details(List<WInfo> infos) {
        List<String> list = new ArrayList<String>();
        for (WInfo info : infos) {
            list.add(info.detail);
        }
        return list;
    }
}
