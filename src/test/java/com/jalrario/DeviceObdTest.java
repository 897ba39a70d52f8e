package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.CheckResult;
import com.jalrario.bean.FaultInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.CheckResultDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.service.WService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import box.ObdBox;
import server.StandInServer;

/** The account's devices, the Bluetooth OBD box (stubs/box, on BoxRadio), its faults and firmware. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BoxRadio.Adapter.class, BoxRadio.Device.class, BoxRadio.Socket.class})
public class DeviceObdTest {

    private static final String BOX = "00:1A:7D:DA:71:13";
    private static final String IDC = "8600170000001";

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        NewProcess.reset();
        ObdBox.allOutOfRange();
        app = RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
        ObdBox.allOutOfRange();
    }

    @Test
    public void carCheckReadsTheBoxUploadsTheFaultsAndOpensTheReport() throws Exception {
        ObdBox box = boxOnTheCar();
        box.mileage = 13012;
        box.hold(1, 2, 0x0300).hold(3, 1, 0x4035);
        StandIn.logIn();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        pass(300);
        StandIn.clickTile(main, 0, "Health check");
        JalraRioCheckCarActivity check = Robolectric.buildActivity(JalraRioCheckCarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        runService(WService.class, WService.ACTION_UPLOAD_TROUBLE, 30000);
        for (int i = 0; i < 300 && !check.isFinishing(); i++) {
            pass(50);
        }
        assertTrue(check.isFinishing());
        assertEquals(PhysicalExaminationHistoryActivity.class.getName(), StandIn.nextStarted(check));

        // the box was asked in its frames: info, init, ready state, fault scan
        assertEquals(0x03, box.received.get(box.received.size() - 1)[0]);
        StandInServer.Request upload = server.requestsOf("Hitch").get(0);
        assertEquals("ZH0017000001", upload.param("sn"));
        assertTrue(upload.param("FaultData").startsWith("0032D402"));
        UserInfo user = UserInfoDao.getInstance(app).getUserByIdc(IDC);
        assertEquals(13012, user.realdataMil);
        assertEquals(800, user.realdataRpm);
        List<String> codes = new ArrayList<String>();
        for (FaultInfo f : FaultInfoDao.getInstance(app).queryGroupsByAccount(user.account).get(0).getFaultInfos(app)) {
            codes.add(f.code);
        }
        assertTrue(codes.contains("P0300") && codes.contains("C0035"));
        CheckResult result = CheckResultDao.getInstance(app).findByIdc(IDC).get(0);
        assertEquals("80", result.examinationScore);
        assertEquals("13012", result.currentMileage);

        PhysicalExaminationHistoryActivity report = Robolectric.buildActivity(PhysicalExaminationHistoryActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        pass(300);
        assertEquals("2", StandIn.text(report, R.id.guzhangfen_text));
        assertEquals("13012Km", StandIn.text(report, R.id.tv_current_mileage));
    }

    /** The seeded car's box: a paired OBD box in range at the address the account's device has. */
    private ObdBox boxOnTheCar() {
        server.data.getAsJsonObject("products").getAsJsonObject(IDC).addProperty("MacAddress", BOX);
        ObdBox box = new ObdBox(BOX).inRange();
        box.info = "E01.08";
        return box;
    }

    /** Lets real time pass, and the main thread's clock with it, running what falls due. */
    private static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the start of a service for an action that the app asks for, waiting for it up to the time given. */
    private void runService(Class<? extends Service> type, String action, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started == null) {
                pass(50);
            } else if (started.getComponent().getClassName().equals(type.getName()) && action.equals(started.getAction())) {
                Robolectric.buildService(type, started).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }
}
