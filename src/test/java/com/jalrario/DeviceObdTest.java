/*
 * Drives the app's device and OBD screens end to end under Robolectric, with the Bluetooth classes
 * swapped for the BoxRadio shadows and an ObdBox answering on the far side of the link, next to
 * the test server and app that StandInTest provides. A test brings a box into range when it needs
 * one, logs in, and builds each activity or service by hand from the intent the app started, so
 * one screen's output becomes the next one's input. Time moves through pass, which steps the main
 * looper and real time together, so the link threads and posted UI work both advance. The polling
 * helpers at the end wait for dialogs, list picks and started services within a time limit and
 * throw an AssertionError when it runs out. The After method stops any link thread left in
 * BaseActivity.obdConnectThread, so no test inherits another's link.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.google.gson.JsonObject;
import com.jalrario.bean.CheckResult;
import com.jalrario.bean.FaultGroup;
import com.jalrario.bean.FaultInfo;
import com.jalrario.bean.MaintainProDataInfo;
import com.jalrario.bean.MaintainProDataList;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.CheckResultDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.obd.ConnectThread;
import com.jalrario.obd.check.FaultScanCommand;
import com.jalrario.obd.check.InitCommand;
import com.jalrario.obd.check.ReadInfoCommand;
import com.jalrario.obd.check.ReadyStateCommand;
import com.jalrario.obd.pid.TimingAdvance;
import com.jalrario.service.TroubleService;
import com.jalrario.service.WService;
import com.jalrario.util.FrameAnimator2;
import com.jalrario.widget.DashboardView;
import com.jalrario.widget.WDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

import box.ObdBox;
import server.StandInServer;

/** The account's devices, the Bluetooth OBD box (stubs/box, on BoxRadio), its faults and firmware. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BoxRadio.Adapter.class, BoxRadio.Device.class, BoxRadio.Socket.class})
public class DeviceObdTest extends StandInTest {

    // Bluetooth address of the box these tests use; boxOnTheCar writes it into the server's
    // product record, and the bind and activation checks compare stored addresses against it.
    private static final String BOX = "00:1A:7D:DA:71:13";
    // Device id of the device the login seeds, the key for reading back its UserInfo, stored check
    // results, per-device preference keys and the server's product record.
    private static final String IDC = "8600170000001";

    // Every test starts with no box reachable, so a test only meets a box it put in range itself,
    // as boxOnTheCar does.
    @Before
    public void noBoxInRange() throws Exception {
        ObdBox.allOutOfRange();
    }

    @After
    public void endTheBoxLink() throws Exception {
        // The link thread is a static on BaseActivity, so one left by a finished check or clear
        // would carry into the next test; it is read once into a local before being used.
        ConnectThread running = BaseActivity.obdConnectThread;
        if (running != null) {
            running.cancel();
            // Waits at most 10 s for the cancelled thread to end; clearing the static afterwards
            // leaves no thread for the next test to find.
            running.join(10000);
            BaseActivity.obdConnectThread = null;
        }
        // Takes every box out of range again once the link is down, as the Before method does.
        ObdBox.allOutOfRange();
    }

    // One check followed through every stage: the check screen reads the box, the upload service
    // sends the faults, the stored user, faults and result are read back, and then the report, its
    // detail, the history, one check's list and the repair guide are each built from what the
    // screen before them started or from the stored group.
    @Test
    public void carCheckReadsTheBoxUploadsTheFaultsAndOpensTheReport() throws Exception {
        ObdBox box = boxOnTheCar();
        // The mileage the box reports; the same 13012 must come back in the stored user, in the
        // check result and in the report's "13012Km".
        box.mileage = 13012;
        // Two faults held in the box; by the rule faultCodesTakeTheirSaeLetterFromTheTopTwoBits
        // tests, 0x0300 reads as P0300 and 0x4035 as C0035.
        box.hold(1, 2, 0x0300).hold(3, 1, 0x4035);
        StandIn.logIn();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // Lets the main screen's posted start-up work run before its tile is tapped.
        pass(300);
        JalraRioCheckCarActivity check = checkAndUpload(main, box);
        // The check screen ends by starting the report; nextStarted gives the class name of that
        // intent.
        assertEquals(PhysicalExaminationHistoryActivity.class.getName(), StandIn.nextStarted(check));

        // the box was asked in its frames: info, init, ready state, fault scan
        assertEquals(0x03, box.received.get(box.received.size() - 1)[0]);
        // The upload reaches the server as a single Hitch request carrying the account's serial as
        // sn and the box's report as FaultData.
        StandInServer.Request upload = server.requestsOf("Hitch").get(0);
        assertEquals("ZH0017000001", upload.param("sn"));
        assertTrue(upload.param("FaultData").startsWith("0032D402"));
        // The check also stores the box's live readings on the user; the rpm is never set on the
        // box in this test, so 800 is what the box reports by itself.
        UserInfo user = UserInfoDao.getInstance(app).getUserByIdc(IDC);
        assertEquals(13012, user.realdataMil);
        assertEquals(800, user.realdataRpm);
        List<String> codes = new ArrayList<String>();
        // Faults are stored as one group per check under the account, so with a single check the
        // first group holds both.
        for (FaultInfo f : FaultInfoDao.getInstance(app).queryGroupsByAccount(user.account).get(0).getFaultInfos(app)) {
            codes.add(f.code);
        }
        assertTrue(codes.contains("P0300") && codes.contains("C0035"));
        // The stored result keeps the score and the mileage as strings.
        CheckResult result = CheckResultDao.getInstance(app).findByIdc(IDC).get(0);
        assertEquals("80", result.examinationScore);
        assertEquals("13012", result.currentMileage);

        // The report is built from the very intent the check screen started, so it gets whatever
        // extras the check passed to it.
        PhysicalExaminationHistoryActivity report = Robolectric.buildActivity(PhysicalExaminationHistoryActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        pass(300);
        // The fault count on the report equals the two held faults.
        assertEquals("2", StandIn.text(report, R.id.guzhangfen_text));
        assertEquals("13012Km", StandIn.text(report, R.id.tv_current_mileage));

        // a fault of the report in detail, the history, one check's faults and their repair guide
        ListView faults = report.findViewById(R.id.check_result_lv);
        // Clicks the row at the index P0300 has in the stored list, which only holds while the
        // report lists faults in the order they were stored.
        faults.performItemClick(null, codes.indexOf("P0300"), 0);
        TroubleInfoDetailActivity detail = Robolectric.buildActivity(TroubleInfoDetailActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        // The detail screen shows the description and the system of the clicked code.
        assertTrue(StandIn.text(detail, R.id.trouble_desc).startsWith("Random or multiple cylinder misfire detected"));
        assertEquals("Engine (ignition)", StandIn.text(detail, R.id.trouble_system));
        FaultGroup group = FaultInfoDao.getInstance(app).queryGroupsByAccount(user.account).get(0);
        // Built with no extras, the history screen finds the account's checks by itself; one check
        // gives one group.
        TroubleInfoActivity history = Robolectric.buildActivity(TroubleInfoActivity.class).setup().get();
        ExpandableListView checks = history.findViewById(R.id.expandlist);
        assertEquals(1, checks.getExpandableListAdapter().getGroupCount());
        // The group title is the group_title_yes format filled with that check's fault count, here
        // 2.
        assertEquals(String.format(app.getString(R.string.group_title_yes), 2),
                ((TextView) checks.getExpandableListAdapter().getGroupView(0, true, null, checks).findViewById(R.id.group_text)).getText().toString());
        // Given the group as ACTION_DATA, this screen lists each of the group's two faults as a
        // group of its own.
        TroubleInfoActivity2 one = Robolectric.buildActivity(TroubleInfoActivity2.class,
                new Intent(app, TroubleInfoActivity2.class).putExtra("ACTION_DATA", group)).setup().get();
        ExpandableListView oneList = one.findViewById(R.id.expandable_listview);
        assertEquals(2, oneList.getExpandableListAdapter().getGroupCount());
        // The repair guide takes the group under the extra "group" and shows one row per fault, in
        // stored order, which the P0300 row lookup below relies on.
        RepairGuideActivity guide = Robolectric.buildActivity(RepairGuideActivity.class,
                new Intent(app, RepairGuideActivity.class).putExtra("group", group)).setup().get();
        ListView guides = guide.findViewById(android.R.id.list);
        assertEquals(2, guides.getAdapter().getCount());
        assertEquals("Engine (ignition)", ((TextView) guides.getAdapter().getView(codes.indexOf("P0300"), null, guides)
                .findViewById(R.id.fault_describe)).getText().toString());
    }

    // A fault saved straight to the database with no box, so only the detail screen's lookup and
    // its reading of describe are tested.
    @Test
    public void aStoredFaultsDetailShowsItsRepairAdvice() throws Exception {
        StandIn.logIn();
        FaultInfo fault = new FaultInfo();
        // The fault must carry the seeded device's account, since the detail screen finds it by
        // code, account and timestamp together.
        fault.account = UserInfoDao.getInstance(app).getUserByIdc(IDC).account;
        fault.idc = IDC;
        fault.timestamp = 1764000000000L;
        fault.code = "P0420";
        // describe holds five fields split by '|'; the full-check test shows the first two as
        // description and system, and here the fifth appears as the repair advice.
        fault.describe = "Catalyst system efficiency below threshold (bank 1)|Exhaust (catalyst)|Emissions rise, no change in driving"
                + "|Check the catalytic converter and the rear oxygen sensor|Have it checked at the next service";
        FaultInfoDao.getInstance(app).save(fault, true);
        TroubleInfoDetailActivity detail = Robolectric.buildActivity(TroubleInfoDetailActivity.class, new Intent(app, TroubleInfoDetailActivity.class)
                .putExtra("code", fault.code).putExtra("account", fault.account).putExtra("timestamp", fault.timestamp)).setup().get();
        // With advice present, the suggestion block is visible and holds the fifth field.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.trouble_repair_suggest).getVisibility());
        assertEquals("Have it checked at the next service", StandIn.text(detail, R.id.repair_suggest));
    }

    // Two checks against one box: the first finds the two held faults, then one more is held, so
    // the second check finds three.
    @Test
    public void theFaultHistoryShowsEachCheckOnceAndTheNewestChecksFaults() throws Exception {
        ObdBox box = boxOnTheCar();
        box.hold(1, 2, 0x0300).hold(3, 1, 0x4035);
        StandIn.logIn();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        pass(300);
        checkAndUpload(main, box);
        // hold adds to the box's faults rather than replacing them, which is what gives the newest
        // check three faults and the store five in all.
        box.hold(2, 1, 0x0420);
        checkAndUpload(main, box);
        // The menu's first grid item opens the fault history; the screen is then built from the
        // intent the menu started.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((GridView) menu.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        TroubleInfoActivity history = Robolectric.buildActivity(TroubleInfoActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        pass(200);
        ExpandableListView checks = history.findViewById(R.id.expandlist);
        // the newest check open with its three faults, the action row under the last; the older one closed with its two
        android.widget.ExpandableListAdapter rows = checks.getExpandableListAdapter();
        // One group per check, newest first: group 0 is open by default and group 1 stays closed.
        assertEquals(2, rows.getGroupCount());
        assertTrue(checks.isGroupExpanded(0));
        // getChildAt(0) is the first laid-out row, which is the header of the open group 0.
        assertEquals("3 faults found", ((TextView) checks.getChildAt(0).findViewById(R.id.group_text)).getText().toString());
        assertEquals(3, rows.getChildrenCount(0));
        // Child views are built straight from the adapter; only the one built with isLastChild
        // true shows the action row and its repair booking button.
        View first = rows.getChildView(0, 0, false, null, checks);
        View last = rows.getChildView(0, 2, true, null, checks);
        assertEquals(View.GONE, first.findViewById(R.id.action_layout).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.action_layout).getVisibility());
        assertEquals("Book a repair", ((TextView) last.findViewById(R.id.btn3)).getText().toString());
        assertFalse(checks.isGroupExpanded(1));
        assertEquals("2 faults found", ((TextView) rows.getGroupView(1, false, null, checks).findViewById(R.id.group_text)).getText().toString());
        List<String> stored = new ArrayList<String>();
        for (FaultGroup group : FaultInfoDao.getInstance(app).queryGroupsByAccount(UserInfoDao.getInstance(app).getUserByIdc(IDC).account)) {
            for (FaultInfo f : group.getFaultInfos(app)) {
                stored.add(f.code);
            }
        }
        // Both checks' faults stay stored, 2 + 3 = 5, even though the history shows the older
        // check collapsed.
        assertEquals(5, stored.size());
    }

    // Clearing through the pager's grid, the clear screen's confirmation list, and the pager's
    // handling of the clear screen's result, then the scan the end dialog offers.
    @Test
    public void clearingTheCodesResetsTheBoxThenOffersANewScan() throws Exception {
        ObdBox box = boxOnTheCar().hold(1, 2, 0x0300);
        StandIn.logIn();
        // Written to the file that getDefaultSharedPreferences uses, the package name plus
        // "_preferences", before the pager is built, so the pager reads false when it starts.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("is_first_license", false).commit();
        MainPagerActivity pager = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        pass(300);
        GridView obd = pager.findViewById(R.id.grid_view);
        // Item 4 of the pager's grid starts the clear screen for a result; its intent is kept so
        // the result can be handed back to the pager later.
        obd.performItemClick(null, 4, 4);
        Intent asked = shadowOf(pager).getNextStartedActivityForResult().intent;
        ObdTroubleClearActivity clear = Robolectric.buildActivity(ObdTroubleClearActivity.class, asked).setup().get();
        clear.findViewById(R.id.action).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Ticks the first three entries of the confirmation's list before confirming.
        for (int i = 0; i < 3; i++) {
            confirm.getListView().performItemClick(null, i, i);
        }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(50);
        // The clear screen itself only sets RESULT_OK; the clear on the box is checked only after
        // the pager has received that result.
        assertEquals(Activity.RESULT_OK, shadowOf(clear).getResultCode());

        // Handing the result to the pager is what sets off the clear; the dialog with
        // COMMAND_CLEAR_RESET marks its end, up to 20 s later.
        shadowOf(pager).receiveResult(asked, Activity.RESULT_OK, null);
        WDialog done = waitForDialog(app.getString(R.string.COMMAND_CLEAR_RESET), 20000);
        assertTrue(box.faults.isEmpty());
        // Counting from the first request, the box received one starting with 0x67, and its held
        // fault is gone.
        assertTrue(sent(box, 0, 0x67));

        // the end dialog reads the box again at once: stop, then the scan
        int before = box.received.size();
        // Requests are counted from the list's size before the tap, so only those the end dialog
        // causes are checked; the loop gives them about 10 s.
        done.findViewById(R.id.btn_positive).performClick();
        for (int i = 0; i < 200 && !sent(box, before, 0x03); i++) {
            pass(50);
        }
        assertTrue(sent(box, before, 0x20) && sent(box, before, 0x03));
    }

    // A clear set off from a pager that is destroyed while the clear is still running.
    @Test
    public void aClearLeftRunningByAClosedScreenStillLetsTheNextOneStart() throws Exception {
        ObdBox box = boxOnTheCar().hold(1, 2, 0x0300);
        StandIn.logIn();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("is_first_license", false).commit();
        ActivityController<MainPagerActivity> closed = Robolectric.buildActivity(MainPagerActivity.class).setup();
        pass(300);
        ((GridView) closed.get().findViewById(R.id.grid_view)).performItemClick(null, 4, 4);
        shadowOf(closed.get()).receiveResult(shadowOf(closed.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The thread is read before the pager is destroyed, so the test can wait for that very
        // thread to end, for about 20 s.
        ConnectThread running = BaseActivity.obdConnectThread;
        closed.pause().stop().destroy();
        for (int i = 0; i < 400 && running.isAlive(); i++) {
            pass(50);
        }
        // Destroying the screen did not stop the clear from reaching the box.
        assertTrue(box.faults.isEmpty());

        // A fresh pager must still be able to start a second clear after the first one's link
        // thread has ended.
        MainPagerActivity pager = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        pass(300);
        int before = box.received.size();
        ((GridView) pager.findViewById(R.id.grid_view)).performItemClick(null, 4, 4);
        shadowOf(pager).receiveResult(shadowOf(pager).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitForDialog(app.getString(R.string.COMMAND_CLEAR_RESET), 20000);
        // Only requests since before are searched, so a new 0x67 shows the second clear reached
        // the box.
        assertTrue(sent(box, before, 0x67));
    }

    // A box with newMileageData makes the check bring up the dialog with a mileage field, which
    // waitForDialog(null, ...) finds by that field.
    @Test
    public void aFirstScanOfANewMileageBoxAsksForTheMileageAndProbesTheBoxWithIt() throws Exception {
        ObdBox box = boxOnTheCar();
        box.newMileageData = true;
        StandIn.logIn();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        pass(300);
        StandIn.clickTile(main, 0, "Health check");
        Robolectric.buildActivity(JalraRioCheckCarActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        WDialog ask = waitForDialog(null, 20000);
        // The link is let go while the dialog waits: up to 10 s for both the box to drop and the
        // static thread to clear, before any mileage is entered.
        for (int i = 0; i < 200 && (box.connected || BaseActivity.obdConnectThread != null); i++) {
            pass(50);
        }
        ((EditText) ask.findViewById(R.id.mileage)).setText("20500");
        // Confirming has to reach the box over a new link; the loop waits until the box has taken
        // the mileage.
        ask.findViewById(R.id.btn_positive).performClick();
        for (int i = 0; i < 200 && box.mileage == 0; i++) {
            pass(50);
        }
        assertEquals(20500, box.mileage);
        // Keeps the last request whose first byte is 0x30, as each later match overwrites probe.
        byte[] probe = null;
        for (byte[] request : box.received) {
            probe = request[0] == 0x30 ? request : probe;
        }
        // 20500 is 0x5014, so the 0x50 expected at index 3 is the entered mileage's high byte.
        assertEquals(0x50, probe[3] & 0xFF);
        // The stored user's mileage is written after the box takes it, so it is polled as well.
        for (int i = 0; i < 200 && UserInfoDao.getInstance(app).getUserByIdc(IDC).realdataMil != 20500; i++) {
            pass(50);
        }
        assertEquals(20500, UserInfoDao.getInstance(app).getUserByIdc(IDC).realdataMil);
    }

    // Calibration for the seeded device with no box in range: the mileage goes to the server and
    // to the stored user.
    @Test
    public void calibratingACarWithoutABoxSendsTheMileageToTheServer() throws Exception {
        StandIn.logIn();
        Intent intent = new Intent(app, CalibrationActivity.class).putExtra("idc", IDC);
        CalibrationActivity calibration = Robolectric.buildActivity(CalibrationActivity.class, intent).setup().get();
        ((EditText) calibration.findViewById(R.id.et_mileage)).setText("0");
        // A mileage of 0 is refused with the calibration_input_success_num toast and the screen
        // stays open for the next entry.
        calibration.findViewById(R.id.btn_save).performClick();
        assertEquals(app.getString(R.string.calibration_input_success_num), ShadowToast.getTextOfLatestToast());
        ((EditText) calibration.findViewById(R.id.et_mileage)).setText("15321");
        // A valid mileage sends SetInitMileage and finishes the screen; the loop allows about 5 s.
        calibration.findViewById(R.id.btn_save).performClick();
        for (int i = 0; i < 100 && !calibration.isFinishing(); i++) {
            pass(50);
        }
        assertTrue(calibration.isFinishing());
        assertEquals("15321", server.requestsOf("SetInitMileage").get(0).param("mileage"));
        assertEquals(15321, UserInfoDao.getInstance(app).getUserByIdc(IDC).realdataMil);
    }

    @Test
    public void theLiveLogShowsTheFramesExchangedWithTheBox() throws Exception {
        ObdBox box = boxOnTheCar();
        StandIn.logIn();
        ViewLogActivity log = Robolectric.buildActivity(ViewLogActivity.class).setup().get();
        // Starting the monitor links to the box; the loop waits until a request starting 0x03 has
        // gone out, then 300 ms more for the rows to post.
        log.findViewById(R.id.start_stop).performClick();
        for (int i = 0; i < 200 && !sent(box, 0, 0x03); i++) {
            pass(50);
        }
        pass(300);
        ListView lines = log.findViewById(R.id.listview);
        List<String> shown = new ArrayList<String>();
        // Each row's title is read from a view the adapter builds, not from rows the list has laid
        // out.
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            shown.add(((TextView) lines.getAdapter().getView(i, null, lines).findViewById(R.id.log_title)).getText().toString());
        }
        assertEquals("Monitoring...", shown.get(0));
        assertTrue(shown.toString(), shown.contains("SEND"));
        // A frame row shows each byte as two lowercase hex digits and a space after a leading '|';
        // its checksum 1f is 0c ^ 00 ^ 02 ^ 10 ^ 01.
        assertTrue(shown.toString(), shown.contains("|7e 0c 00 02 10 01 1f 7e "));
    }

    @Test
    public void theGaugesShowWhatTheBoxLastRead() throws Exception {
        ObdBox box = boxOnTheCar();
        box.mileage = 13012;
        // Readings the box will report: 2500 rpm, 86 degrees of coolant and 13800 mV of battery.
        box.rpm = 2500;
        box.coolantC = 86;
        box.batteryMv = 13800;
        StandIn.logIn();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        pass(300);
        StandIn.clickTile(main, 0, "Health check");
        Robolectric.buildActivity(JalraRioCheckCarActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The check stores the readings on the user; the stored rpm reaching 2500 shows they are
        // in before the state screen opens.
        for (int i = 0; i < 200 && UserInfoDao.getInstance(app).getUserByIdc(IDC).realdataRpm != 2500; i++) {
            pass(50);
        }
        StandIn.clickTile(main, 0, "Car state");
        CarStateActivity state = Robolectric.buildActivity(CarStateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pass(500);
        assertEquals("13012", StandIn.text(state, R.id.milageval));
        // Each dial spans 270 degrees from 45: 2500 rpm is 2.5 on a scale of 8, so 45 + 84.375 =
        // 129.375.
        assertEquals(45 + 2.5f / 8 * 270, ((DashboardView) state.findViewById(R.id.engineRPM)).getAngel(), 0.01f);
        // 13800 mV is 13.8 V on a scale of 16, so 45 + 232.875 = 277.875.
        assertEquals(45 + 13.8f / 16 * 270, ((DashboardView) state.findViewById(R.id.voltage)).getAngel(), 0.01f);
        // 86 on a scale of 140 gives 45 + about 165.86, roughly 210.86.
        assertEquals(45 + 86f / 140 * 270, ((DashboardView) state.findViewById(R.id.coolantTemp)).getAngel(), 0.01f);

        // The second button of radioGroup is checked at start; checking the second of
        // show_radioGroup swaps the dial panel for the text panel.
        CarInfoActivity1 info = Robolectric.buildActivity(CarInfoActivity1.class).setup().get();
        assertTrue(((RadioButton) ((RadioGroup) info.findViewById(R.id.radioGroup)).getChildAt(1)).isChecked());
        ((RadioButton) ((RadioGroup) info.findViewById(R.id.show_radioGroup)).getChildAt(1)).setChecked(true);
        assertEquals(View.VISIBLE, info.findViewById(R.id.show_text).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.show_dashboard).getVisibility());
    }

    @Test
    public void newFirmwareComesFromTheSettingsAndGoesToTheBoxPageByPage() throws Exception {
        ObdBox box = boxOnTheCar();
        // The box reports a version below the image the login stores; tests that care set info
        // over boxOnTheCar's value like this.
        box.info = "E01.07";
        StandIn.logIn();
        // The login has already saved the 01.08 image in the files directory, and the settings
        // screen names that file as current.
        assertTrue("the device's firmware comes with the login", new File(app.getFilesDir(), "4547ff01.08.bin").exists());
        JsonObject published = new JsonObject();
        published.addProperty("carType", "E");
        published.addProperty("productCode", "G");
        published.addProperty("version", "01.09");
        // Publishing 01.09 for car type E and product code G in the server's firmware list gives
        // the settings click a newer image to fetch.
        server.data.getAsJsonArray("firmware").add(published);

        OBDSettingActivity settings = Robolectric.buildActivity(OBDSettingActivity.class).setup().get();
        assertEquals(app.getString(R.string.curVersion) + "4547ff01.08", StandIn.text(settings, R.id.tv_bin_version_number));
        // The click downloads the image; the bin_contentText toast marks the end, polled for about
        // 10 s.
        settings.findViewById(R.id.frame_bin_version).performClick();
        for (int i = 0; i < 200 && !app.getString(R.string.bin_contentText).equals(ShadowToast.getTextOfLatestToast()); i++) {
            pass(50);
        }
        assertEquals(app.getString(R.string.curVersion) + "4547ff01.09", StandIn.text(settings, R.id.tv_bin_version_number));
        // The downloaded bytes, kept to compare with what the box receives.
        byte[] image = java.nio.file.Files.readAllBytes(new File(app.getFilesDir(), "4547ff01.09.bin").toPath());

        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        pass(300);
        StandIn.clickTile(main, 0, "Health check");
        Robolectric.buildActivity(JalraRioCheckCarActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The check sends the new image to the box; the loop allows about 20 s for the box to hold
        // it.
        for (int i = 0; i < 400 && box.firmware.isEmpty(); i++) {
            pass(50);
        }
        // After the pages, the box reports the new version.
        assertEquals("E01.09", box.info);
        assertTrue(java.util.Arrays.equals(image, box.firmware.get(0)));
        int pages = 0;
        for (byte[] request : box.received) {
            // Each page request starts with the byte 'P'.
            pages += request[0] == 'P' ? 1 : 0;
        }
        // One request per 128-byte page, rounded up: a 300-byte image would take (300 + 127) / 128
        // = 3 pages.
        assertEquals((image.length + 127) / 128, pages);
    }

    @Test
    public void theBackgroundScanKeepsTheReportOfflineAndUploadsItWhenTheNetworkComesBack() throws Exception {
        // A box holding one fault, whose report must survive being offline and be uploaded later.
        ObdBox box = boxOnTheCar().hold(1, 1, 0x0133);
        box.mileage = 14100;
        StandIn.logIn();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The current network is kept to restore later; with no active network the report cannot
        // go out.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        final ServiceController<TroubleService> trouble = Robolectric.buildService(TroubleService.class,
                new Intent(TroubleService.ACTION_SCAN_TROUBLE).setClass(app, TroubleService.class)).create();
        // onStartCommand runs on its own thread, so this thread stays free to start the upload
        // service and step the main looper while the scan talks to the box.
        Thread worker = new Thread(() -> trouble.get().onStartCommand(trouble.getIntent(), 0, 1));
        worker.start();
        // The scan asks for the upload service; runService builds and starts it from that intent.
        runService(WService.class, WService.ACTION_UPLOAD_TROUBLE, 30000);
        // The unsent report is kept under key_last_failtoload_ followed by the device id.
        String pending = app.getString(R.string.key_last_failtoload_) + IDC;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        for (int i = 0; i < 100 && prefs.getString(pending, "").isEmpty(); i++) {
            pass(50);
        }
        // With no network the report stays in preferences and no Hitch request is made; the box's
        // version is stored per device too.
        assertTrue(prefs.getString(pending, "").startsWith("00371401010101"));
        assertEquals("E01.08", prefs.getString("key_firmware_version_" + IDC, ""));
        assertTrue(server.requestsOf("Hitch").isEmpty());

        // Restoring the network and sending the connectivity broadcast leads the app to ask for
        // the reupload service.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        runService(WService.class, "com.jalrario.action.reupload.trouble", 30000);
        // The maintenance plan rows for the device come last, so they mark the end of the
        // reupload; the loop allows about 20 s.
        for (int i = 0; i < 400 && DataSupport.where("idc = ?", IDC).find(MaintainProDataList.class).isEmpty(); i++) {
            pass(50);
        }
        // The key is left holding "" rather than removed, since a removed key would return the
        // null default here.
        assertEquals("", prefs.getString(pending, null));
        assertTrue(server.requestsOf("Hitch").get(0).param("FaultData").startsWith("00371401010101"));
        assertEquals("P0133", FaultInfoDao.getInstance(app).queryGroupsByAccount("ZH0017000001").get(0).getFaultInfos(app).get(0).code);
        // The maintenance plan holds an entry for the uploaded fault code.
        MaintainProDataInfo plan = DataSupport.where("idc = ?", IDC).find(MaintainProDataInfo.class).get(0);
        assertEquals("P0133", plan.getCode());
        // Lets the scan thread end, up to 60 s, before the After method cancels the link.
        worker.join(60000);
    }

    @Test
    public void aBoxThatAnswersAnErrorEndsTheCheckWithItsMessage() throws Exception {
        ObdBox box = boxOnTheCar();
        // infoError makes the box refuse the info request, and the check ends with the
        // COMMAND_READ_ERROR toast.
        box.infoError = true;
        StandIn.logIn();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        pass(300);
        assertEquals(app.getString(R.string.COMMAND_READ_ERROR), checkUntilItEnds(main, box));

        box.infoError = false;
        // The box now answers info, but scanError set to 3 makes the scan fail, and the toast
        // becomes FaultError_NoMatch.
        box.scanError = 3;
        assertEquals(app.getString(R.string.FaultError_NoMatch), checkUntilItEnds(main, box));
        // The scan request did go out, yet after both failures nothing was uploaded.
        assertTrue(sent(box, 0, 0x03));
        assertTrue(server.requestsOf("Hitch").isEmpty());
    }

    @Test
    public void theScanAnimationHoldsItsFrameWhilePausedAndGoesOnWhenResumed() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView scan = new ImageView(screen);
        screen.setContentView(scan);
        int[] frames = {R.drawable.scan_car_01, R.drawable.scan_car_02, R.drawable.scan_car_03};
        // Frames change every 50 ms on the main looper, which moves only as the test idles it.
        FrameAnimator2 animator = new FrameAnimator2(scan, frames, 50, true, null);
        // After one 50 ms step the second frame shows; pausing then holds it through 500 ms of
        // idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        animator.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.drawable.scan_car_02, shadowOf(scan.getDrawable()).getCreatedFromResId());
        animator.setPaused(false);
        // Resuming steps one frame per 50 ms again, and after the third frame it wraps back to the
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(R.drawable.scan_car_03, shadowOf(scan.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(R.drawable.scan_car_01, shadowOf(scan.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theFramesCarryTheirLengthAndChecksumAndBrokenAnswersAreRefused() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // The answer's checksum is the XOR of the bytes from 0x0C through the last payload byte;
        // 0x00 drops out, leaving 0x0C ^ 0x02 ^ 0x10 ^ 0x02.
        ReadyStateCommand ready = new ReadyStateCommand(answer(0x7E, 0x0C, 0x00, 0x02, 0x10, 0x02, 0x0C ^ 0x02 ^ 0x10 ^ 0x02, 0x7E), sent);
        ready.run();
        // The request is framed the same way: 0x7E, 0x0C, a two-byte length of 3, three payload
        // bytes, checksum 0x0C ^ 0x03 ^ 0x10 ^ 0x10 ^ 0x10 = 0x1F, and a closing 0x7E.
        assertTrue(Arrays.equals(bytes(0x7E, 0x0C, 0x00, 0x03, 0x10, 0x10, 0x10, 0x1F, 0x7E), sent.toByteArray()));
        assertEquals(ReadyStateCommand.ReadyState.CLEARERROR, ready.getReadyState());

        // The same answer with 0x55 in place of the XOR checksum leaves no response.
        ReadyStateCommand corrupt = new ReadyStateCommand(answer(0x7E, 0x0C, 0x00, 0x02, 0x10, 0x02, 0x55, 0x7E), sent);
        corrupt.run();
        assertNull(corrupt.getResponse());
        // An answer lacking its opening 0x7E leaves no response either.
        ReadyStateCommand unframed = new ReadyStateCommand(answer(0x0C, 0x00, 0x02, 0x10, 0x01, 0x1F, 0x7E), sent);
        unframed.run();
        assertNull(unframed.getResponse());

        // An answer of two 'E' bytes gives an empty info string, not an exception.
        ReadInfoCommand refused = new ReadInfoCommand(answer('E', 'E'), sent, (byte) 'E');
        refused.run();
        assertEquals("", refused.getInfoString());

        // a report longer than 255 bytes: the length takes both bytes
        ObdBox box = new ObdBox(BOX);
        for (int i = 0; i < 40; i++) {
            box.hold(1, i, 0x0100 + i);
        }
        PipedOutputStream toBox = new PipedOutputStream();
        PipedInputStream fromBox = new PipedInputStream();
        // What the command writes into toBox the box reads, and its answer comes back through
        // fromBox.
        box.serve(new PipedInputStream(toBox), new PipedOutputStream(fromBox));
        FaultScanCommand scan = new FaultScanCommand(fromBox, toBox);
        scan.run();
        // The expected length, 4 + 280 + 1 + 18 = 303 bytes, is past the 255 that a single byte
        // can count.
        assertEquals(4 + 40 * 7 + 1 + 18, scan.getResponse().length);
        // All 40 held faults parse back out of the long answer.
        assertEquals(40, scan.parseFaults(app, scan.getResponse()).length);
    }

    @Test
    public void aLinkThatEndsInsideAFrameEndsTheCommandWithNoAnswer() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Both answers stop inside a frame: the first after its payload's first byte, the second
        // after 1 of the 8 payload bytes its length announces.
        ReadyStateCommand ready = new ReadyStateCommand(answer(0x7E, 0x0C, 0x00, 0x02, 0x10), sent);
        ReadInfoCommand info = new ReadInfoCommand(answer(0x7E, 0x0C, 0x00, 0x08, 'A'), sent, (byte) 'E');
        // Each runs on its own thread, so a command that waited forever would still be alive after
        // the 3 s joins instead of hanging the test.
        ready.start();
        info.start();
        ready.join(3000);
        info.join(3000);
        assertFalse(ready.isAlive());
        assertFalse(info.isAlive());
        assertNull(ready.getResponse());
        assertNull(info.getResponse());
    }

    @Test
    public void aShortOrBrokenAnswerToTheInfoOrInitRequestIsAnIoError() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // These frames have matching XOR checksums but only two payload bytes; the corrupt ones
        // repeat them with 0x55 as the checksum.
        ReadInfoCommand shortInfo = new ReadInfoCommand(answer(0x7E, 0x0C, 0x00, 0x02, 0x01, 0xFF, 0x0C ^ 0x02 ^ 0x01 ^ 0xFF, 0x7E), sent, (byte) 'E');
        ReadInfoCommand corruptInfo = new ReadInfoCommand(answer(0x7E, 0x0C, 0x00, 0x02, 0x01, 0xFF, 0x55, 0x7E), sent, (byte) 'E');
        InitCommand shortInit = new InitCommand(answer(0x7E, 0x0C, 0x00, 0x02, 0x54, 0xFF, 0x0C ^ 0x02 ^ 0x54 ^ 0xFF, 0x7E), sent, (byte) 0x54, (byte) 0x30, false);
        InitCommand corruptInit = new InitCommand(answer(0x7E, 0x0C, 0x00, 0x02, 0x54, 0xFF, 0x55, 0x7E), sent, (byte) 0x54, (byte) 0x30, false);
        // run itself does not throw; the bad answer surfaces as an IOException from the getter.
        shortInfo.run();
        corruptInfo.run();
        shortInit.run();
        corruptInit.run();
        assertThrows(IOException.class, shortInfo::getInfoString);
        assertThrows(IOException.class, corruptInfo::getInfoString);
        assertThrows(IOException.class, shortInit::getInitResponse);
        assertThrows(IOException.class, corruptInit::getInitResponse);
    }

    @Test
    public void timingAdvanceIsHalfTheByteLess64Degrees() {
        TimingAdvance early = new TimingAdvance();
        // The answer is text of the form "41 0E <byte>\r>": 0x90 is 144, and 144 / 2 - 64 = 8
        // degrees.
        early.setInputStream(new ByteArrayInputStream("41 0E 90\r>".getBytes()));
        early.setOutputStream(new ByteArrayOutputStream());
        early.run();
        assertEquals(8.0, (Double) early.getValue(), 0.001);
        TimingAdvance retarded = new TimingAdvance();
        // 0x6C is 108, and 108 / 2 - 64 = -10 degrees.
        retarded.setInputStream(new ByteArrayInputStream("41 0E 6C\r>".getBytes()));
        retarded.setOutputStream(new ByteArrayOutputStream());
        retarded.run();
        assertEquals(-10.0, (Double) retarded.getValue(), 0.001);
    }

    @Test
    public void faultCodesTakeTheirSaeLetterFromTheTopTwoBits() {
        // The top two bits pick the letter, 00 P, 01 C, 10 B, 11 U, and the next two the first
        // digit: 0x9A05 is 1001 1010 0000 0101, so B, then 1, then A05.
        assertEquals("P0133", FaultScanCommand.formatDtc(0x0133));
        assertEquals("C0035", FaultScanCommand.formatDtc(0x4035));
        assertEquals("B1A05", FaultScanCommand.formatDtc(0x9A05));
        assertEquals("U0100", FaultScanCommand.formatDtc(0xC100));
    }

    @Test
    public void theServiceStationsFaultPolicyHidesTheCodesItNamesForItsCarsAndAccounts() throws Exception {
        boxOnTheCar();
        StandIn.logIn();
        // The seeded device is made the active one by its box address, since the policy's car type
        // and account are matched against the device parseFaults runs for.
        UserInfoDao.getInstance(app).activateUserByMac(BOX);
        // A fixed report handed straight to parseFaults; when the stored policy does not apply it
        // yields two faults, as the car type D case shows.
        byte[] report = bytes(0x00, 0x30, 0x39, 0x02, 1, 1, 2, 0x01, 0x33, 0, 0, 0x04, 0x20, 0, 0, 1, 2, 1, 0x01, 0x33, 0, 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Policies are read as a JSON array from the default preferences under faultPolicy-501;
        // this entry, for car type E, names the code 01330000 and hides it.
        prefs.edit().putString("faultPolicy-501", "[{\"startTime\":0,\"endTime\":0,\"shieldTime\":\"\",\"carType\":\"E\","
                + "\"account\":\"\",\"faultCode\":\"01330000\"}]").commit();
        // Null streams are enough here, since parseFaults works only on the bytes it is given.
        FaultScanCommand.FaultItem[] kept = new FaultScanCommand(null, null).parseFaults(app, report);
        assertEquals(1, kept.length);
        assertEquals("04200000", kept[0].code);
        assertEquals(12345, UserInfoDao.getInstance(app).getActiveUser().realdataMil);

        // Only the car type changed, and the code is kept again, so an entry applies only when its
        // car type matches the car's.
        prefs.edit().putString("faultPolicy-501", "[{\"startTime\":0,\"endTime\":0,\"shieldTime\":\"\",\"carType\":\"D\","
                + "\"account\":\"\",\"faultCode\":\"01330000\"}]").commit();
        assertEquals(2, new FaultScanCommand(null, null).parseFaults(app, report).length);

        // An entry that names only the account, with no code, leaves just 01330000.
        prefs.edit().putString("faultPolicy-501", "[{\"startTime\":0,\"endTime\":0,\"shieldTime\":\"\",\"carType\":\"\","
                + "\"account\":\"ZH0017000001\",\"faultCode\":\"\"}]").commit();
        kept = new FaultScanCommand(null, null).parseFaults(app, report);
        assertEquals("a policy without a code hides all but one", 1, kept.length);
        assertEquals("01330000", kept[0].code);
    }

    @Test
    public void aDeviceIsBoundBySerialNumberWithItsCarAndAnUnknownSerialIsRefused() throws Exception {
        StandIn.logIn();
        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        BindSnActivity bindSn = openBindSn(devices);
        ((EditText) bindSn.findViewById(R.id.vip_code)).setText("ZH0099999999");
        ((EditText) bindSn.findViewById(R.id.vip_password)).setText("170002");
        // An unknown serial is refused with a dialog carrying the server's message, and that
        // dialog is closed before the next bind.
        bindSn.findViewById(R.id.btn_activate).performClick();
        WDialog refused = waitForDialog("Unknown serial number", 10000);
        refused.dismiss();
        // bindAsD8 returns once the bind form has finished.
        SoftBindDeiviceActivity bind = bindAsD8(bindSn, "ZH0017000002", "170002");
        // During the bind the app asks the server for CarType with the device's product model.
        assertEquals("ZH-OBD1", server.requestsOf("CarType").get(0).param("productM"));
        assertEquals(DeviceActivateActivity.class.getName(), StandIn.nextStarted(bind));
        // BoundDevice carries the car type and engine as numbers, not the names picked from the
        // lists.
        StandInServer.Request bound = server.requestsOf("BoundDevice").get(0);
        assertEquals("306", bound.param("carType"));
        assertEquals("71", bound.param("carEngineID"));
        // The new device is stored locally under its serial as account, with car type D and the
        // engine name that was picked.
        UserInfo added = UserInfoDao.getInstance(app).getUserByAccount("ZH0017000002");
        assertEquals("D", added.carType);
        assertEquals("2.8T diesel", added.carEngineName);

        // the list shows both devices; the new one becomes the current one, then it is deleted
        devices.refreshOrFinish();
        ExpandableListView list = devices.findViewById(R.id.expandlist);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // The order of the two groups is not assumed; the new device's index is found by its
        // account.
        int second = "ZH0017000002".equals(((UserInfo) list.getExpandableListAdapter().getGroup(1)).account) ? 1 : 0;
        // Making the new device the current one switches the stored idc preference to its device
        // id.
        clickDeviceMenu(devices, list, second, R.string.devmenu_item_init_user);
        pass(300);
        assertEquals("8600170000002", PreferenceManager.getDefaultSharedPreferences(app).getString("idc", ""));
        // Deleting asks with no_user_device; the list is then polled until the group is gone, for
        // about 10 s.
        clickDeviceMenu(devices, list, second, R.string.devmenu_item_delete);
        waitForDialog(app.getString(R.string.no_user_device), 5000).findViewById(R.id.btn_positive).performClick();
        for (int i = 0; i < 200 && list.getExpandableListAdapter().getGroupCount() != 1; i++) {
            pass(50);
        }
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // The server is told which device to drop by its product id.
        assertEquals("70002", server.requestsOf("UnboundDevice").get(0).param("productid"));
    }

    @Test
    public void aDeleteThatGetsNoAnswerSaysSoAndClosesTheLoadingDialog() throws Exception {
        StandIn.logIn();
        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        ExpandableListView list = devices.findViewById(R.id.expandlist);
        // With the server down, the delete request gets no answer.
        server.stop();
        clickDeviceMenu(devices, list, 0, R.string.devmenu_item_delete);
        waitForDialog(app.getString(R.string.no_user_device), 5000).findViewById(R.id.btn_positive).performClick();
        pass(100);
        // The latest dialog just after the confirm is the loading one; it is kept to check that
        // the error closes it.
        Dialog loading = ShadowDialog.getLatestDialog();
        String error = app.getString(R.string.login_feedback_2);
        // The login_feedback_2 toast reports the failure, polled for about 10 s, and the device
        // stays in the list.
        for (int i = 0; i < 200 && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
            pass(50);
        }
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse("the loading dialog is gone", loading.isShowing());
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aThirdDeviceShowsInMyDevicesAfterBinding() throws Exception {
        StandIn.logIn();
        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        // Each bind opens the serial screen again from the list; after both, the list shows the
        // seeded device plus the two new ones.
        bindAsD8(openBindSn(devices), "ZH0017000002", "170002");
        bindAsD8(openBindSn(devices), "ZH0017000003", "170003");
        devices.refreshOrFinish();
        ExpandableListView list = devices.findViewById(R.id.expandlist);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertNotNull(UserInfoDao.getInstance(app).getUserByAccount("ZH0017000003"));
    }

    @Test
    public void theBoxFoundNearbyIsBoundToTheDeviceAndPairsWithItsPin() throws Exception {
        // "00000" is the address of a device with no box, which the unbind at the end puts back,
        // so the bind has to find the box nearby.
        server.data.getAsJsonObject("products").getAsJsonObject(IDC).addProperty("MacAddress", "00000");
        // The box is in range, but no device points at it yet.
        new ObdBox(BOX).inRange();
        StandIn.logIn();
        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        ExpandableListView list = devices.findViewById(R.id.expandlist);
        clickDeviceMenu(devices, list, 0, R.string.devmenu_item_bind);
        // The bind asks with bind_start, then names the found address with bind_end3 before it is
        // confirmed, and ends with bind_ok.
        waitForDialog(app.getString(R.string.bind_start), 5000).findViewById(R.id.btn_positive).performClick();
        waitForDialog(String.format(app.getString(R.string.bind_end3), BOX), 20000).findViewById(R.id.btn_positive).performClick();
        waitForDialog(app.getString(R.string.bind_ok), 20000);
        // The found address is checked with the server and then stored both there and on the local
        // device.
        assertEquals(BOX, server.requestsOf("CheckMac").get(0).param("mac"));
        assertEquals(BOX, server.data.getAsJsonObject("products").getAsJsonObject(IDC).get("MacAddress").getAsString());
        assertEquals(BOX, UserInfoDao.getInstance(app).getUserByIdc(IDC).mac);

        // paired from the system's Bluetooth settings: the app answers the box's PIN request
        BluetoothDevice paired = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BOX);
        // Bonding started from the system side is complete after 300 ms of stepping.
        paired.createBond();
        pass(300);
        assertEquals(BluetoothDevice.BOND_BONDED, paired.getBondState());

        // Unbinding writes "00000" back on the local device and on the server.
        clickDeviceMenu(devices, list, 0, R.string.devmenu_item_unbind);
        waitForDialog(app.getString(R.string.bind_unbind), 5000).findViewById(R.id.btn_positive).performClick();
        waitForDialog(app.getString(R.string.bind_unbindok), 20000);
        assertEquals("00000", UserInfoDao.getInstance(app).getUserByIdc(IDC).mac);
        assertEquals("00000", server.data.getAsJsonObject("products").getAsJsonObject(IDC).get("MacAddress").getAsString());
    }

    @Test
    public void theDeviceScreensShowTheHotlineTheActivationAndADeviceAsStored() throws Exception {
        StandIn.logIn();
        DeviceManagerActivity hub = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
        // The hotline label is the consult-phone prefix followed by the number.
        assertEquals(app.getString(R.string.device_manager_consult_phone) + "4008001700", StandIn.text(hub, R.id.consult_phone));
        // The activation button starts the serial screen for a result; built from that intent, it
        // brings up the pop_message dialog.
        hub.findViewById(R.id.device_activate).performClick();
        Intent activate = shadowOf(hub).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(BindSnActivity.class, activate).setup();
        waitForDialog(app.getString(R.string.pop_message), 5000);

        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        // The lookup action opens the bind form read-only: the device id is shown, the series row
        // is disabled and the activate button is gone.
        clickDeviceMenu(devices, (ExpandableListView) devices.findViewById(R.id.expandlist), 0, R.string.devmenu_item_lookup);
        SoftBindDeiviceActivity stored = Robolectric.buildActivity(SoftBindDeiviceActivity.class,
                shadowOf(devices).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(IDC, StandIn.text(stored, R.id.panel_idc));
        assertFalse(stored.findViewById(R.id.ll_car_series).isEnabled());
        assertEquals(View.GONE, stored.findViewById(R.id.btn_activate).getVisibility());

        // The modify action opens the same form with the model row usable; saving sends
        // UpdateDevice and finishes the form, polled for about 10 s.
        clickDeviceMenu(devices, (ExpandableListView) devices.findViewById(R.id.expandlist), 0, R.string.devmenu_item_modify);
        SoftBindDeiviceActivity modify = Robolectric.buildActivity(SoftBindDeiviceActivity.class,
                shadowOf(devices).getNextStartedActivityForResult().intent).setup().get();
        modify.findViewById(R.id.ll_car_models).performClick();
        pickFromList(10000, "E5 Standard");
        modify.findViewById(R.id.btn_activate).performClick();
        for (int i = 0; i < 200 && !modify.isFinishing(); i++) {
            pass(50);
        }
        assertEquals("70001", server.requestsOf("UpdateDevice").get(0).param("productid"));
        // The server's product record now holds the newly picked model name.
        assertEquals("E5 Standard", server.data.getAsJsonObject("products").getAsJsonObject(IDC).get("CarModelName").getAsString());

        // A device with address "00000" cannot start a check and gets the please-bind toast; one
        // with the box's address starts the check screen.
        DeviceActivateActivity unbound = Robolectric.buildActivity(DeviceActivateActivity.class,
                new Intent(app, DeviceActivateActivity.class).putExtra("mac", "00000")).setup().get();
        unbound.findViewById(R.id.check).performClick();
        assertEquals(app.getString(R.string.device_activate_please_bind_device), ShadowToast.getTextOfLatestToast());
        DeviceActivateActivity bound = Robolectric.buildActivity(DeviceActivateActivity.class,
                new Intent(app, DeviceActivateActivity.class).putExtra("mac", BOX)).setup().get();
        bound.findViewById(R.id.check).performClick();
        assertEquals(JalraRioCheckCarActivity.class.getName(), StandIn.nextStarted(bound));

        // The audio screen for the seeded serial keeps its action disabled.
        AudioControlActivity audio = Robolectric.buildActivity(AudioControlActivity.class,
                new Intent(app, AudioControlActivity.class).putExtra("sn", "ZH0017000001")).setup().get();
        assertFalse("the box has no voice to switch", audio.findViewById(R.id.action).isEnabled());
    }

    /** The serial number screen as My devices' activation button opens it. */
    private static BindSnActivity openBindSn(DeviceActivity devices) {
        // The activation button starts the serial screen for a result, so its intent comes from
        // getNextStartedActivityForResult.
        devices.findViewById(R.id.btn_activate).performClick();
        return Robolectric.buildActivity(BindSnActivity.class,
                shadowOf(devices).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Enters the serial number and password, then binds the device to a D8 Cargo in the bind form. */
    private SoftBindDeiviceActivity bindAsD8(BindSnActivity bindSn, String sn, String pwd) {
        ((EditText) bindSn.findViewById(R.id.vip_code)).setText(sn);
        ((EditText) bindSn.findViewById(R.id.vip_password)).setText(pwd);
        // Activation finishes the serial screen on success, polled for about 5 s, and starts the
        // bind form.
        bindSn.findViewById(R.id.btn_activate).performClick();
        for (int i = 0; i < 100 && !bindSn.isFinishing(); i++) {
            pass(50);
        }
        SoftBindDeiviceActivity bind = Robolectric.buildActivity(SoftBindDeiviceActivity.class,
                shadowOf(bindSn).getNextStartedActivity()).setup().get();
        // ObdImgUpper requests are counted before the picks, so the wait below ends once a new one
        // has gone out after the model pick, plus 300 ms.
        int images = server.requestsOf("ObdImgUpper").size();
        bind.findViewById(R.id.ll_car_series).performClick();
        // Each row opens a single-choice list, and entries are picked by their text, so these
        // names must match what the server lists.
        pickFromList(10000, "Zhonghai D8 Diesel");
        bind.findViewById(R.id.ll_car_models).performClick();
        pickFromList(10000, "D8 Cargo");
        for (int i = 0; i < 100 && server.requestsOf("ObdImgUpper").size() == images; i++) {
            pass(50);
        }
        pass(300);
        bind.findViewById(R.id.ll_carTypeEngine).performClick();
        pickFromList(10000, "2.8T diesel");
        ((EditText) bind.findViewById(R.id.car_number)).setText("JingB12345");
        // Submitting finishes the form on success, polled for about 10 s; callers then check the
        // server's and the local records.
        bind.findViewById(R.id.btn_activate).performClick();
        for (int i = 0; i < 200 && !bind.isFinishing(); i++) {
            pass(50);
        }
        return bind;
    }

    /** The seeded car's box: a paired OBD box in range at the address the account's device has. */
    private ObdBox boxOnTheCar() {
        // The product record's MacAddress is the address the app links to, so setting it to BOX
        // ties the seeded device to this box.
        server.data.getAsJsonObject("products").getAsJsonObject(IDC).addProperty("MacAddress", BOX);
        ObdBox box = new ObdBox(BOX).inRange();
        // The version the box reports by default; the firmware test sets a lower one and the
        // offline test expects this one stored.
        box.info = "E01.08";
        return box;
    }

    /** Runs a car check from the main screen's tile and its upload, as the app starts it, until the box is let go; the check's screen. */
    private JalraRioCheckCarActivity checkAndUpload(MainPageActivity main, ObdBox box) throws Exception {
        StandIn.clickTile(main, 0, "Health check");
        JalraRioCheckCarActivity check = Robolectric.buildActivity(JalraRioCheckCarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The check asks for the upload service; runService starts it, waiting up to 30 s for the
        // request.
        runService(WService.class, WService.ACTION_UPLOAD_TROUBLE, 30000);
        // Waits about 15 s for both the screen to finish and the box to drop the link, so the next
        // check or the After method finds no open link.
        for (int i = 0; i < 300 && (!check.isFinishing() || box.connected); i++) {
            pass(50);
        }
        assertTrue(check.isFinishing());
        return check;
    }

    /** Runs a car check from the main screen's tile until the box is let go; the toast it ends with. */
    private String checkUntilItEnds(MainPageActivity main, ObdBox box) throws Exception {
        StandIn.clickTile(main, 0, "Health check");
        JalraRioCheckCarActivity check = Robolectric.buildActivity(JalraRioCheckCarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for the screen to finish, then reads the toast at once, before a later toast can
        // replace it.
        for (int i = 0; i < 300 && !check.isFinishing(); i++) {
            pass(50);
        }
        assertTrue(check.isFinishing());
        String ended = ShadowToast.getTextOfLatestToast();
        // Then waits for the link to drop, and 300 ms more, so the next check finds the box free.
        for (int i = 0; i < 200 && box.connected; i++) {
            pass(50);
        }
        pass(300);
        return ended;
    }

    // Each int is cut to its low byte, so values such as 0x90 or 0xFF can be written as plain
    // ints; 0xFF becomes -1.
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    // A finite stream: once its bytes are read the command sees the end of the stream, which the
    // truncated-frame test relies on.
    private static ByteArrayInputStream answer(int... values) {
        return new ByteArrayInputStream(bytes(values));
    }

    /** Picks an entry of the single-choice list dialog that comes up. */
    private static void pickFromList(long millis, String entry) {
        // Polls the latest AlertDialog until one is showing, for up to millis, then clicks the
        // entry's index in its item list.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && latest.isShowing()) {
                List<CharSequence> items = Arrays.asList(shadowOf(latest).getItems());
                latest.getListView().performItemClick(null, items.indexOf(entry), 0);
                // 50 ms of stepping lets the pick's handler run before returning.
                pass(50);
                return;
            }
            pass(50);
        }
        throw new AssertionError("no list with " + entry);
    }

    /** Opens a device's group of the device list and taps the action named. */
    private static void clickDeviceMenu(DeviceActivity devices, ExpandableListView list, int group, int action) {
        // Expanding the group makes its first child the action grid; that view is built from the
        // adapter and the button is matched by its label against the string resource.
        list.expandGroup(group);
        View actions = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
        GridView grid = actions.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.btn_name);
            if (devices.getString(action).equals(name.getText().toString())) {
                name.performClick();
                return;
            }
        }
        throw new AssertionError("no action " + devices.getString(action));
    }

    /** Whether the box got a request of that command since the given count of requests. */
    private static boolean sent(ObdBox box, int since, int command) {
        // Holds the list's lock while reading its tail, from since to the current size; the 0xFF
        // mask compares the first byte unsigned, as 0x90 would otherwise be -112.
        synchronized (box.received) {
            for (byte[] request : box.received.subList(since, box.received.size())) {
                if ((request[0] & 0xFF) == command) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The app's dialog that shows the message (with none given, the one asking for a mileage), once it is up. */
    private static WDialog waitForDialog(String message, long millis) {
        // Polls the latest dialog until it is a showing WDialog; with a message given the text
        // must match it exactly, and without one the dialog must contain the mileage field.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof WDialog && latest.isShowing() && (message == null ? latest.findViewById(R.id.mileage) != null
                    : message.equals(((WDialog) latest).getMessageTextView().getText().toString()))) {
                return (WDialog) latest;
            }
            pass(50);
        }
        throw new AssertionError("no dialog " + message);
    }

    /** Lets real time pass, and the main thread's clock with it, running what falls due. */
    private static void pass(long millis) {
        // Each round steps the main looper 20 ms and sleeps 20 ms, so posted UI work and the
        // link's background threads both move; the do-while makes even pass(0) take one round.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again instead of being lost, and the loop runs on
                // until the time is up.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the start of a service for an action that the app asks for, waiting for it up to the time given. */
    private void runService(Class<? extends Service> type, String action, long millis) {
        // Each intent read from the started-service queue is taken off it; one for another service
        // or action is passed over with no wait, while an empty queue waits 50 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started == null) {
                pass(50);
            } else if (started.getComponent().getClassName().equals(type.getName()) && action.equals(started.getAction())) {
                // The matching intent gets a fresh service that is created and then started once
                // with start id 1.
                Robolectric.buildService(type, started).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }
}
