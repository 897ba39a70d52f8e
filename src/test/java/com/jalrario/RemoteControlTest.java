/*
 * Robolectric tests drive the app's remote-control screens, their password screens and the device
 * settings screens against the `server` object from StandInTest, whose JSON data the tests both
 * edit and read. Each test logs in, then opens a screen with openTile or start. It works the
 * screen with the hold, tap, type and enter helpers; most of these then run the main looper and
 * wait for replies. It checks toasts, views, the requests the server recorded and the server's
 * stored records. device(), product() and commands() return the live server objects keyed by IDC,
 * so an edit made before a step changes the next reply, and a read made after a step shows what
 * the app's requests changed.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrario.bean.AlarmInfo;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.data2.AlarmDao;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.log.AppLog;
import com.jalrario.util.MenuDispatcher;
import com.jalrario.util.NotificationHelper2;
import com.jalrario.widget.InputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/** Remote control, its passwords and the device settings, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest extends StandInTest {

    /**
     * Key of the account's device in the server's remoteDevices and products maps and in
     * UserInfoDao. openTile, device(), product() and every getUserByIdc call here use it, so a
     * test of another device must change all of them.
     */
    private static final String IDC = "8600170000001";

    /**
     * Runs before every test. The provider ignores its source argument, so every data source gets
     * the same MediaInfo: a duration of 1000 ms and a preparation delay of 0. The demo test idles
     * 2 s so that the sound has ended.
     */
    @Before
    public void demoSounds() throws Exception {
        // The host's part: the demo screens' sounds are media Robolectric plays for 1 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void remoteControlTileSendsAHeldButtonsCommandAndShowsTheCarsNewState() throws Exception {
        StandIn.logIn();
        // Tile "4" with a car opens the grid screen. On a first visit the grid also starts
        // RemoteExplainActivity, and getNextStartedActivity takes that intent off the grid's
        // queue.
        RemoteStartGridViewActivity grid = (RemoteStartGridViewActivity) openTile("4", true);
        // the first visit explains the screen, pointing at a button
        Intent explain = shadowOf(grid).getNextStartedActivity();
        assertEquals(RemoteExplainActivity.class.getName(), explain.getComponent().getClassName());
        RemoteExplainActivity tip = (RemoteExplainActivity) start(explain);
        assertEquals(View.GONE, tip.findViewById(R.id.rl_ev_control).getVisibility());
        // Just after the first visit, the preference that enables remote control is still off.
        assertFalse(AppPreferences.getInstance(app).isRemoteControlEnabled());

        GridView buttons = grid.findViewById(R.id.gview);
        // The labels are read in child order, so the hold positions used below map as 0 Unlock, 1
        // Lock, 2 Start, 3 Stop, 4 Trunk.
        assertEquals(Arrays.asList("Unlock", "Lock", "Start", "Stop", "Trunk"), labels(buttons, R.id.text));
        assertEquals(R.drawable.car_status_engine_off, background(grid, R.id.iv_engine));

        // Position 2 is "Start". Holding it opens the InputDialog that asks for the control
        // password, and type answers it.
        hold(buttons, 2);
        type(ShadowDialog.getLatestDialog(), "zh170001");
        assertEquals("Engine started", ShadowToast.getTextOfLatestToast());
        // The server appends each command it receives to the device's commands array, so index 0
        // is the first command this test sent.
        JsonObject command = commands().get(0).getAsJsonObject();
        assertEquals("RemoteControl1", command.get("action").getAsString());
        assertEquals("700", command.get("code").getAsString());
        // the next state read shows the engine running
        nextStateRead();
        // Only after the poll does the engine icon change. The reply to the command alone did not
        // change it, as the off icon checked before nextStateRead shows.
        assertEquals(R.drawable.car_status_engine_on, background(grid, R.id.iv_engine));

        // once the password was right it is not asked again on this screen
        hold(buttons, 1);
        // Position 1 is "Lock". No type call comes before this check, so the toast shows that the
        // command went out without a second password prompt.
        assertEquals("Doors locked", ShadowToast.getTextOfLatestToast());
        // The second command recorded is at index 1, after the start command at index 0.
        assertEquals("501", commands().get(1).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void theHighBeamAndTheRightIndicatorThatTheCarReportsAreShown() throws Exception {
        StandIn.logIn();
        RemoteStartGridViewActivity grid = (RemoteStartGridViewActivity) openTile("4", true);
        // Editing the live product status before the poll makes the next state reply carry
        // highBeam and IndicatorRight set to 1.
        JsonObject status = product().getAsJsonObject("status");
        status.addProperty("highBeam", 1);
        status.addProperty("IndicatorRight", 1);
        nextStateRead();
        // Both icons must become visible only from the polled state; nothing else on the screen is
        // touched.
        assertEquals(View.VISIBLE, grid.findViewById(R.id.car_deng).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.car_zhuan).getVisibility());
    }

    @Test
    public void aWrongControlPasswordIsRefusedOnTheDeviceAndNothingIsSent() throws Exception {
        StandIn.logIn();
        RemoteStartGridViewActivity grid = (RemoteStartGridViewActivity) openTile("4", true);
        hold(grid.findViewById(R.id.gview), 0);
        Dialog password = ShadowDialog.getLatestDialog();
        // The accepted control password in these tests is "zh170001", and this one differs from it
        // only in its last digit.
        type(password, "zh170002");
        assertEquals(app.getString(R.string.remo_pwd_error), ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the error toast, so the user can retry without holding the
        // button again.
        assertTrue(password.isShowing());
        assertEquals(0, commands().size());
        // Both the stored command list and the server's request log are empty, so the password was
        // refused before any request was sent.
        assertTrue(server.requestsOf("RemoteControl1").isEmpty());
    }

    @Test
    public void theLoginAndControlPasswordsOfASentCommandStayOutOfTheLog() throws Exception {
        StandIn.logIn();
        RemoteStartGridViewActivity grid = (RemoteStartGridViewActivity) openTile("4", true);
        hold(grid.findViewById(R.id.gview), 2);
        type(ShadowDialog.getLatestDialog(), "zh170001");
        // Reads the whole app log file from the files directory as UTF-8, after the command's
        // replies have arrived.
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), AppLog.LOG_FILE_NAME).toPath()), StandardCharsets.UTF_8);
        // The control password parameter appears in the log masked, while neither the control
        // password nor the login password "zh123456" (checked as correct in the first-password
        // test) appears anywhere.
        assertTrue(log.contains("remoteControlPwd=***"));
        assertFalse(log.contains("zh170001"));
        assertFalse(log.contains("zh123456"));
    }

    @Test
    public void anOfflineCarGetsTheCommandBySmsToTheSimTheServerNames() throws Exception {
        // Both edits come before logIn, so the device record the app stores at login already
        // carries them, as the SimNum check below confirms.
        device().addProperty("online", false);
        product().addProperty("SimNum", "1064800017099");
        StandIn.logIn();
        RemoteStartGridViewActivity grid = (RemoteStartGridViewActivity) openTile("4", true);
        hold(grid.findViewById(R.id.gview), 0);
        type(ShadowDialog.getLatestDialog(), "zh170001");
        // confirmSms first checks the dialog's message, so the not-online path is the one taken,
        // then confirms and returns the SMS that was sent.
        ShadowSmsManager.TextSmsParams sms = confirmSms(R.string.device_ont_online_tips);
        assertEquals("1064800017099", sms.getDestinationAddress());
        assertEquals("CMD,5,500", sms.getText());
        assertEquals("1064800017099", UserInfoDao.getInstance(app).getUserByIdc(IDC).SimNum);
        // The command went only by SMS, so the server's command list stays empty.
        assertEquals(0, commands().size());
    }

    @Test
    public void withoutNetworkTheCommandGoesBySmsOnceTheStoredPasswordMatches() throws Exception {
        StandIn.logIn();
        RemoteStartGridViewActivity grid = (RemoteStartGridViewActivity) openTile("4", true);
        // The network is removed after the screen has loaded online, so only the command attempt
        // sees no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        hold(grid.findViewById(R.id.gview), 3);
        type(ShadowDialog.getLatestDialog(), "zh170001");
        ShadowSmsManager.TextSmsParams sent = confirmSms(R.string.please_use_sms_ctrl_tips);
        // No SimNum edit is made here, so the destination is the SIM number the device record
        // already held.
        assertEquals("1064800017001", sent.getDestinationAddress());
        assertEquals("CMD,7,701", sent.getText());
        // The server's request log has no RemoteControl1 entry, so no HTTP command was tried as
        // well as the SMS.
        assertTrue(server.requestsOf("RemoteControl1").isEmpty());
    }

    @Test
    public void findMyCarFlashesTheLightsAndTheEvScreenFallsBackToSms() throws Exception {
        StandIn.logIn();
        RemoteLookForCarActivity find = (RemoteLookForCarActivity) openTile("2", true);
        // The find-car image asks for the control password. After the right one, tv_send shows the
        // sent text checked below.
        tap(find.findViewById(R.id.imv_look));
        type(ShadowDialog.getLatestDialog(), "zh170001");
        assertEquals("已成功发送指令", StandIn.text(find, R.id.tv_send));
        assertEquals("200", commands().get(0).getAsJsonObject().get("code").getAsString());
        // Besides recording the command, the server sets hazardWarningLamp in the product status
        // to 1.
        assertEquals(1, product().getAsJsonObject("status").get("hazardWarningLamp").getAsInt());

        // The device goes offline only after the first screen's command, so the EV screen that
        // opens next takes the SMS path.
        device().addProperty("online", false);
        EvRemoteLookForCarActivity ev = (EvRemoteLookForCarActivity) openTile("28", true);
        tap(ev.findViewById(R.id.imv_look));
        type(ShadowDialog.getLatestDialog(), "zh170001");
        assertEquals("您的设备不在线", StandIn.text(ev, R.id.tv_car_look));
        assertEquals("CMD,2,200", confirmSms(R.string.device_ont_online_tips).getText());
        // The count is still 1, so only the first screen's command reached the server.
        assertEquals(1, commands().size());
    }

    @Test
    public void olderStartScreensStartAndStopTheEngine() throws Exception {
        StandIn.logIn();
        // Tile "9" opens this older start screen. It shows its result in a dialog's tv_msg rather
        // than in a toast.
        RemoteStartActivity start = (RemoteStartActivity) openTile("9", true);
        tap(start.findViewById(R.id.remote_on));
        type(ShadowDialog.getLatestDialog(), "zh170001");
        assertEquals("Engine started", text(ShadowDialog.getLatestDialog(), R.id.tv_msg));
        // This screen sends action "RemoteControl", without the "1" suffix that the grid screen
        // uses.
        assertEquals("RemoteControl", commands().get(0).getAsJsonObject().get("action").getAsString());

        AoDuoRemoteStartActivity aoDuo = (AoDuoRemoteStartActivity) openTile("32", true);
        // its first status read sends a read command, the next one reads the state
        nextStateRead();
        assertEquals(R.drawable.engine_on, background(aoDuo, R.id.engine_image));
        // Tapping this text stops the engine after the password. The icon only turns off after the
        // next poll reads the new state.
        tap(aoDuo.findViewById(R.id.xihuo_text));
        type(ShadowDialog.getLatestDialog(), "zh170001");
        assertEquals("Engine stopped", text(ShadowDialog.getLatestDialog(), R.id.tv_msg));
        nextStateRead();
        assertEquals(R.drawable.engine_off, background(aoDuo, R.id.engine_image));
    }

    @Test
    public void evControlShowsTheBatteryAndUnlocksWhenItsButtonIsHeld() throws Exception {
        StandIn.logIn();
        ElectrocarControlActivity ev = (ElectrocarControlActivity) openTile("25", true);
        // The battery and mileage figures come from the server's product data for this device,
        // loaded when the screen opens.
        assertEquals("76", StandIn.text(ev, R.id.tv_electric));
        assertEquals("312", StandIn.text(ev, R.id.tv_mileage));
        assertEquals(app.getString(R.string.has_stoped), StandIn.text(ev, R.id.tv_start_status));
        // This button reacts to a held press, not to a click, so holdButton presses its centre for
        // 3 s.
        holdButton(ev.findViewById(R.id.btn_open));
        type(ShadowDialog.getLatestDialog(), "zh170001");
        assertEquals("Doors unlocked", ShadowToast.getTextOfLatestToast());
        // After the unlock, the server records ZV as 1 in the product status.
        assertEquals(1, product().getAsJsonObject("status").get("ZV").getAsInt());
    }

    @Test
    public void demoScreensOfAnAccountWithoutCarPlayTheirSoundAndCountLikes() throws Exception {
        StandIn.logIn();
        // Opening tile "4" without a car gives the demo screen instead of the grid.
        RemoteControlDemoActivity demo = (RemoteControlDemoActivity) openTile("4", false);
        assertEquals("58", StandIn.text(demo, R.id.tv_num));
        // performClick is used without settle because the check that follows only reads the demo's
        // own mediaPlayer field.
        demo.findViewById(R.id.btn_remote).performClick();
        assertTrue(demo.mediaPlayer.isPlaying());
        assertEquals(R.drawable.bg_remote_contral_on, background(demo, R.id.rl_bg));
        // the sound ends and the car is back at rest
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.bg_remote_contral_off, background(demo, R.id.rl_bg));
        tap(demo.findViewById(R.id.fm_likes));
        // A like raises the shown count from 58 to 59.
        assertEquals("59", StandIn.text(demo, R.id.tv_num));
        assertEquals("0", server.requestsOf("Propaganda").get(0).param("Type"));
        // The server keeps the like count under the image's name, and after the like it holds the
        // same 59.
        assertEquals(59, server.data.getAsJsonObject("propaganda").getAsJsonObject("yuanchengkongzhi_B.jpg").get("likes").getAsInt());

        RemoteLookForCarDemoActivity find = (RemoteLookForCarDemoActivity) openTile("2", false);
        assertEquals("23", StandIn.text(find, R.id.tv_num));
        find.findViewById(R.id.btn_remote).performClick();
        assertTrue(find.mediaPlayer.isPlaying());
        // Tiles "2" and "17" without a car open the find-car and status-read demos, each showing
        // its own count from the server.
        StatusReadDemoActivity status = (StatusReadDemoActivity) openTile("17", false);
        assertEquals("41", StandIn.text(status, R.id.tv_num));
    }

    @Test
    public void aFirstControlPasswordIsSetAfterTheLoginPasswordIsCheckedAgain() throws Exception {
        // An empty stored control password, set before login, makes the settings row open
        // CheckUserPwdActivity. The next test, with a password set, gets UpdateRemotePwdActivity
        // instead.
        product().addProperty("ctrlPwd", "");
        StandIn.logIn();
        RemoteControlSetting settings = (RemoteControlSetting) openTile("18", true);
        tap(settings.findViewById(R.id.rl_control_pwd));
        CheckUserPwdActivity check = (CheckUserPwdActivity) start(shadowOf(settings).getNextStartedActivity());
        // The login name of the logged-in account is filled in already; only the login password is
        // typed.
        assertEquals("13800000001", StandIn.text(check, R.id.loginNamee));
        enter(check, R.id.loginPwde, "zh654321");
        tap(check.findViewById(R.id.next));
        // "zh654321" is not the login password and is refused with a toast. "zh123456" then opens
        // RemotePwdActivity.
        assertEquals(app.getString(R.string.login_pwd_d), ShadowToast.getTextOfLatestToast());
        enter(check, R.id.loginPwde, "zh123456");
        tap(check.findViewById(R.id.next));
        RemotePwdActivity pwd = (RemotePwdActivity) start(shadowOf(check).getNextStartedActivity());
        enter(pwd, R.id.remote_pwd0, "zh1801");
        tap(pwd.findViewById(R.id.next));
        // The 6-character "zh1801" is refused for its length, while the 8-character "zh180001"
        // below is accepted.
        assertEquals(app.getString(R.string.remote_pwd_size), ShadowToast.getTextOfLatestToast());
        setPassword(pwd, "zh180001", "My first teacher?", "Wang");
        // The first request for a new password carries State "add". A change carries an empty
        // State, as the next test shows.
        assertEquals("add", server.requestsOf("ControlPwd").get(0).param("State"));
        assertEquals("Password saved", ShadowToast.getTextOfLatestToast());
        assertTrue(pwd.isFinishing());
        // The new password is stored only as its md5 digest, both on the server and in the local
        // user record.
        assertEquals(md5("zh180001"), product().get("ctrlPwd").getAsString());
        assertEquals("My first teacher?", device().get("ctrlQuestion").getAsString());
        assertEquals(md5("zh180001"), UserInfoDao.getInstance(app).getUserByIdc(IDC).ctrlPwd);
    }

    @Test
    public void theControlPasswordIsChangedWithTheOldOneOrResetWithTheAnswer() throws Exception {
        StandIn.logIn();
        RemoteControlSetting settings = (RemoteControlSetting) openTile("18", true);
        tap(settings.findViewById(R.id.rl_control_pwd));
        // The intent is kept so that the same screen can be started again as a fresh instance for
        // the forgotten-password path.
        Intent update = shadowOf(settings).getNextStartedActivity();
        UpdateRemotePwdActivity old = (UpdateRemotePwdActivity) start(update);
        enter(old, R.id.remote_pwd0, "zh170002");
        tap(old.findViewById(R.id.next));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        enter(old, R.id.remote_pwd0, "zh170001");
        tap(old.findViewById(R.id.next));
        setPassword((RemotePwdActivity) start(shadowOf(old).getNextStartedActivity()), "zh180001", "Q1", "A1");
        StandInServer.Request change = server.requestsOf("ControlPwd").get(0);
        // A change sends an empty State and the old password in plain text, while the server
        // stores the new one as its digest.
        assertEquals("", change.param("State"));
        assertEquals("zh170001", change.param("OldPassword"));
        assertEquals(md5("zh180001"), product().get("ctrlPwd").getAsString());

        // forgotten: the question comes from the server, the login password and its answer reset it
        UpdateRemotePwdActivity forgot = (UpdateRemotePwdActivity) start(update);
        tap(forgot.findViewById(R.id.no_pwd));
        RemotePwdActivity reset = (RemotePwdActivity) start(shadowOf(forgot).getNextStartedActivity());
        // The question shown is "Q1", the one saved by the change just above, which the screen
        // fetched from the server.
        assertEquals("Q1", StandIn.text(reset, R.id.remote_pwd2));
        enter(reset, R.id.loginPwde, "zh123456");
        enter(reset, R.id.remote_pwd3, "A2");
        tap(reset.findViewById(R.id.next));
        // A wrong answer is refused before any password fields are shown.
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        enter(reset, R.id.remote_pwd3, "A1");
        tap(reset.findViewById(R.id.next));
        // After the right answer the remotePwd section becomes visible, so setPassword can fill in
        // the new password.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.remotePwd).getVisibility());
        setPassword(reset, "zh190001", "Q2", "A2");
        // The second ControlPwd request, at index 1, carries the old answer "A1".
        assertEquals("A1", server.requestsOf("ControlPwd").get(1).param("OldAnswer"));
        assertEquals(md5("zh190001"), product().get("ctrlPwd").getAsString());
    }

    @Test
    public void theDeviceKeyPasswordIsChangedWithinItsLength() throws Exception {
        StandIn.logIn();
        RemoteControlSetting settings = (RemoteControlSetting) openTile("18", true);
        tap(settings.findViewById(R.id.rl_control_hard));
        UpdateRemoteDevicePwdActivity old = (UpdateRemoteDevicePwdActivity) start(shadowOf(settings).getNextStartedActivity());
        // The old key password is sent to the server in plain text for confirmation before the
        // new-password screen opens.
        enter(old, R.id.remote_pwd0, "170001");
        tap(old.findViewById(R.id.next));
        assertEquals("170001", server.requestsOf("ControlKeyPwdConfirmation").get(0).param("Password"));
        RemoteDevicePwdActivity pwd = (RemoteDevicePwdActivity) start(shadowOf(old).getNextStartedActivity());
        setPassword(pwd, "18001", "Q1", "A1");
        // A 5-digit key password "18001" is refused for its length; the 6-digit "180001" is
        // accepted.
        assertEquals(app.getString(R.string.remote_device_size), ShadowToast.getTextOfLatestToast());
        setPassword(pwd, "180001", "Q1", "A1");
        // As with the control password, the key password is stored as its digest on the server and
        // in the local record.
        assertEquals(md5("180001"), product().get("ctrlKeyPwd").getAsString());
        assertEquals(md5("180001"), UserInfoDao.getInstance(app).getUserByIdc(IDC).ctrlKeyPwd);
    }

    @Test
    public void remoteSettingsSwitchMuteAndTheCombinationKeyWithTheControlPassword() throws Exception {
        StandIn.logIn();
        RemoteControlSetting settings = (RemoteControlSetting) openTile("18", true);
        ListView list = settings.findViewById(R.id.listview);
        // Row 1 starts off and row 2 starts on, taken from the device parameters on the server.
        assertFalse(toggle(list, 1).isChecked());
        assertTrue(toggle(list, 2).isChecked());
        tap(toggle(list, 1));
        type(ShadowDialog.getLatestDialog(), "zh170001");
        // Switching row 1 first asks for the control password. The request then sends status
        // "C00", and the server sets jingYin to 1.
        assertEquals("C00", server.requestsOf("setRemotePara").get(0).param("status"));
        assertEquals(1, device().getAsJsonObject("params").getAsJsonObject("jingYin").get("VALUE").getAsInt());
        assertTrue(toggle(list, 1).isChecked());
        // the password is asked once per visit
        tap(toggle(list, 2));
        // No type call comes here. The password given for row 1 also covers row 2, whose parameter
        // the server sets to 0.
        assertEquals(0, device().getAsJsonObject("params").getAsJsonObject("A501AA01").get("VALUE").getAsInt());
        assertFalse(toggle(list, 2).isChecked());

        // the EV settings and the remote-control screen's parameters show the same switches
        RemoteEvControlSetting ev = (RemoteEvControlSetting) openTile("8", true);
        // Tile "8" opens the EV settings. Their row 1 is on, matching the jingYin value just
        // saved.
        assertTrue(toggle(ev.findViewById(R.id.listview), 1).isChecked());
        RemoteStartGridViewActivity grid = (RemoteStartGridViewActivity) openTile("4", true);
        tap(grid.findViewById(R.id.shuomingRelative));
        Intent check = shadowOf(grid).getNextStartedActivity();
        assertEquals(RemoteCheckActivity.class.getName(), check.getComponent().getClassName());
        RemoteCheckActivity params = (RemoteCheckActivity) start(check);
        ListView switches = params.findViewById(R.id.switchList);
        // On the parameters screen the mute switch is row 0, not row 1 as in the settings list.
        assertEquals(app.getString(R.string.remote_jingyin), ((TextView) switches.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        assertFalse(toggle(switches, 1).isChecked());
    }

    @Test
    public void phonesAllowedToSendSmsCommandsAreAddedAndRemoved() throws Exception {
        StandIn.logIn();
        RemoteControlSetting settings = (RemoteControlSetting) openTile("18", true);
        tap(settings.findViewById(R.id.rl_control_sms));
        PhoneCodeAccreditActivity phones = (PhoneCodeAccreditActivity) start(shadowOf(settings).getNextStartedActivity());
        ListView list = phones.findViewById(R.id.action_track_list);
        // The device starts with one allowed phone.
        assertEquals(1, list.getAdapter().getCount());
        tap(phones.findViewById(R.id.tv_add));
        // Adding a phone asks for the control password before the check screen opens.
        type(ShadowDialog.getLatestDialog(), "zh170001");
        Intent add = shadowOf(phones).getNextStartedActivity();
        PhoneCodeAccreditCheckActivity check = (PhoneCodeAccreditCheckActivity) start(add);
        enter(check, R.id.user_phone_text, "1390000");
        tap(check.findViewById(R.id.tv_next));
        // The 7-digit "1390000" is refused with len_no. The 11-digit number is accepted and the
        // check screen finishes.
        assertEquals(app.getString(R.string.len_no), ShadowToast.getTextOfLatestToast());
        enter(check, R.id.user_phone_text, "13900000002");
        tap(check.findViewById(R.id.tv_next));
        assertTrue(check.isFinishing());
        // The request sends the whole list, joined with commas, with the existing phone first.
        assertEquals("13800000001,13900000002", server.requestsOf("setRemoteControlPhone").get(0).param("phone"));
        // Hands the add screen's OK result back to the list screen, which reloads its list from
        // the server.
        shadowOf(phones).receiveResult(add, Activity.RESULT_OK, new Intent());
        StandIn.settle(1000);
        assertEquals(2, list.getAdapter().getCount());

        // a phone's menu removes it; the password was given on this screen already
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Item 0 of the row's menu removes that phone. No password dialog follows, because it was
        // given when adding.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        StandIn.settle(1000);
        // Only the added phone remains, so row 0 was the original phone.
        assertEquals(Arrays.asList("13900000002"), phones(device()));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void theDevicesSwitchesAreLoadedAndSaved() throws Exception {
        StandIn.logIn();
        // the device list's "set switches" item
        SwitchSettingActivity switches = (SwitchSettingActivity) start(new Intent(app, SwitchSettingActivity.class)
                .putExtra("user", UserInfoDao.getInstance(app).getUserByIdc(IDC)));
        ListView list = switches.findViewById(R.id.switchList);
        assertEquals("Low battery alert", ((TextView) list.getChildAt(1).findViewById(R.id.text_name)).getText().toString());
        assertTrue(toggle(list, 0).isChecked());
        // performClick flips row 1 without waiting. Only the save tap sends a request.
        toggle(list, 1).performClick();
        tap(switches.findViewById(R.id.btn_save));
        // The save sends every switch with its value as one JSON array, so after the toggle both
        // SW1 and SW2 carry 1.
        assertEquals("[{\"id\":\"SW1\",\"value\":1},{\"id\":\"SW2\",\"value\":1}]",
                server.requestsOf("setObjectValue").get(0).param("para"));
        assertEquals(1, device().getAsJsonArray("switches").get(1).getAsJsonObject().get("value").getAsInt());
        assertTrue(switches.isFinishing());
    }

    @Test
    public void faultNoticesAndTheirCheckCycleAreSetForTheDevice() throws Exception {
        StandIn.logIn();
        // the device list's "fault notices" item
        RemindSetActivity remind = (RemindSetActivity) start(new Intent(app, RemindSetActivity.class).putExtra("sn", "ZH0017000001"));
        assertEquals("Zhonghai E5", StandIn.text(remind, R.id.carType));
        assertEquals(R.drawable.bg_remind_white_10_right, background(remind, R.id.capacity));
        // After the "day" choice and btn_sure, a confirm dialog opens, and its positive button
        // saves the choice.
        remind.findViewById(R.id.day).performClick();
        remind.findViewById(R.id.btn_sure).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        // The server stores the chosen style for the serial number as "0".
        assertEquals("0", server.data.getAsJsonObject("notiStyles").get("ZH0017000001").getAsString());

        TroubleCheckCycleSetActivity cycle = (TroubleCheckCycleSetActivity) openTile("21", true);
        // The cycle screen (tile "21") shows 24, the tipHours the server holds.
        assertEquals("24", StandIn.text(cycle, R.id.mileage));
        enter(cycle, R.id.mileage, "0");
        tap(cycle.findViewById(R.id.submit));
        // After the "0" submission the server has recorded one SettingTipHours request, and the
        // screen is still open.
        assertEquals(1, server.requestsOf("SettingTipHours").size());
        enter(cycle, R.id.mileage, "36");
        tap(cycle.findViewById(R.id.submit));
        // The second submission, "36", is stored on the server, and the screen then finishes.
        assertEquals("36", device().get("tipHours").getAsString());
        assertTrue(cycle.isFinishing());
    }

    @Test
    public void theRemoteStartTimeIsKeptOnceTheLoginPasswordIsGiven() throws Exception {
        StandIn.logIn();
        // the user centre's "remote start time" row
        StartTimeActivity time = (StartTimeActivity) start(new Intent(app, StartTimeActivity.class));
        enter(time, R.id.fenzhong_text, "30");
        // The save title asks for the login password in a dialog. Its button clicks are performed
        // without settle.
        time.findViewById(R.id.title3).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.pwd_text)).setText("zh654321");
        password.findViewById(R.id.btn_positive).performClick();
        assertEquals(app.getString(R.string.pwd_d), ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.pwd_text)).setText("zh123456");
        password.findViewById(R.id.btn_positive).performClick();
        // The correct password reaches the range check, and 30 is refused with time_limit.
        assertEquals(app.getString(R.string.time_limit), ShadowToast.getTextOfLatestToast());
        enter(time, R.id.fenzhong_text, "10");
        time.findViewById(R.id.title3).performClick();
        // With 10 the value is saved in the "start_time" preferences (mode 0 is MODE_PRIVATE), and
        // no new password prompt blocks the second save.
        assertEquals("10", app.getSharedPreferences("start_time", 0).getString("start_time_key", ""));
        assertTrue(time.isFinishing());
    }

    @Test
    public void alarmsOfAVoltageMonitoringBoxAndTheirMonitoringCycle() throws Exception {
        StandIn.logIn();
        NotificationHelper2.showAlarmNotice(app, "Alarm", "Low battery");
        // Takes the intent saved in the content PendingIntent of the notification posted under id
        // 6, so AlarmActivity is opened the way the notice opens it. The same intent is started
        // twice.
        Intent fromNotice = shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(6).contentIntent).getSavedIntent();
        // a box without voltage monitoring has none
        AlarmActivity none = (AlarmActivity) start(fromNotice);
        // With supportv not set, the screen shows the alarm_mac dialog and keeps its save button
        // disabled.
        assertEquals(app.getString(R.string.alarm_mac), text(ShadowDialog.getLatestDialog(), R.id.tv_msg));
        assertFalse(none.findViewById(R.id.btn_save).isEnabled());

        // one that has it (as a box login records) with a voltage report the sync stored
        UserInfoDao.getInstance(app).updateUserField("supportv", "1", IDC);
        AlarmInfo report = new AlarmInfo();
        report.recordid = "R1";
        report.idc = IDC;
        report.receivetime = "2026-01-05 08:00";
        report.content = "Battery voltage 11.2 V";
        AlarmDao.getInstance(app).saveAlarm(report);
        AlarmActivity alarms = (AlarmActivity) start(fromNotice);
        ListView list = alarms.findViewById(android.R.id.list);
        // The list holds exactly the one saved report.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(alarms).getNextStartedActivity();
        assertEquals(WInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Battery voltage 11.2 V", detail.getStringExtra("content"));
        // Opening the item passes its content to WInfoDetailActivity and marks the device's alarms
        // read, so the unread count is 0.
        assertEquals(0, AlarmDao.getInstance(app).countUnreadByIdc(IDC));

        ((android.widget.RadioButton) alarms.findViewById(R.id.setting)).setChecked(true);
        // Checking the setting tab loads the monitoring cycle from the server, shown as 48 hours.
        StandIn.settle(1000);
        TextView cycle = alarms.findViewById(R.id.cycle_time);
        assertEquals("48" + app.getString(R.string.hour), cycle.getText().toString());
        tap(cycle);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        tap(alarms.findViewById(R.id.btn_save));
        // Choosing item 3 of the cycle list and saving sends fanwei "72", which the server stores
        // as the monitor cycle.
        assertEquals("72", server.requestsOf("SetDy").get(0).param("fanwei"));
        assertEquals(72, device().getAsJsonObject("monitor").get("cycle").getAsInt());
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Taps a menu tile on the main screen (MenuDispatcher, as the main screen does) of the logged-in
     * account, with its car or as an account that has no car yet.
     */
    private Activity openTile(String number, boolean withCar) {
        // A fresh MainPageActivity is built on each call, so its started-activity queue holds only
        // the tile's intent. A null user makes MenuDispatcher treat the account as having no car.
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        AppChildConfig tile = new AppChildConfig();
        tile.setNum(number);
        MenuDispatcher.dispatchMenuClick(main, SessionManager.getInstance(app).getRegisterInfo(),
                withCar ? UserInfoDao.getInstance(app).getUserByIdc(IDC) : null, tile);
        // Takes the intent that dispatchMenuClick started and builds that screen through start.
        return start(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The cast from Class.forName is unchecked, hence the suppression; a non-Activity class would
     * fail later in buildActivity.
     */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The intent must name an explicit component; an intent without one fails here with a
            // NullPointerException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, so its views
            // are laid out and their children can be read.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // 500 ms gives the screen's first requests time to be answered before the caller
            // checks anything.
            StandIn.settle(500);
            return activity;
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an AssertionError rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Holds a grid's button until the ring of the press overlay is full, then lets go; the command's replies arrive. */
    private static void hold(View grid, int position) {
        // getChildAt counts laid-out children, so position is relative to the first visible item.
        // The centre is taken in the grid's coordinates; for example, left 0 and width 200 give x
        // = 100.
        View item = ((GridView) grid).getChildAt(position);
        press(grid, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    private static void holdButton(View button) {
        press(button, button.getWidth() / 2f, button.getHeight() / 2f);
    }

    private static void press(View view, float x, float y) {
        // Both events share this down time, and the up event's event time is read after the idle.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the main looper for 3 s runs the delayed work the held press starts and also
        // moves SystemClock forward, so the up event is 3 s after the down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // After the release, 1000 ms lets the command's replies and the toast arrive.
        StandIn.settle(1000);
    }

    /** Taps a view; the replies to what it sends arrive. */
    private static void tap(View view) {
        view.performClick();
        StandIn.settle(1000);
    }

    /** Lets the screen's 5 s state poll run and its reply arrive. */
    private static void nextStateRead() {
        // 5 s matches the screen's state poll, so exactly one poll fires before its reply is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        StandIn.settle(1000);
    }

    /**
     * The view must be an EditText; any other view fails with a ClassCastException.
     */
    private static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills in a new password, its repetition, question and answer, and saves them. */
    private static void setPassword(Activity screen, String password, String question, String answer) {
        // The same password goes into both fields so that the match check passes. The device-key
        // screen uses the same field ids.
        enter(screen, R.id.remote_pwd0, password);
        enter(screen, R.id.remote_pwd1, password);
        enter(screen, R.id.remote_pwd2, question);
        enter(screen, R.id.remote_pwd3, answer);
        tap(screen.findViewById(R.id.next));
    }

    private static String md5(String text) {
        // The tests compare the stored password values with this digest of the plain text.
        return com.jalrario.util.DigestUtils.computeDigest(text);
    }

    /** Agrees to the dialog that offers to send the command by SMS; the SMS that went out. */
    private ShadowSmsManager.TextSmsParams confirmSms(int message) {
        // The message check comes before the click, so a dialog from the wrong path fails the test
        // before any SMS is sent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(message), text(dialog, R.id.tv_msg));
        dialog.findViewById(R.id.btn_positive).performClick();
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    private static android.widget.ToggleButton toggle(ListView list, int row) {
        // The row is a laid-out child of the list, so only rows on screen can be read.
        return (android.widget.ToggleButton) list.getChildAt(row).findViewById(R.id.mTogBtn);
    }

    private static List<String> phones(JsonObject device) {
        List<String> phones = new ArrayList<String>();
        // Reads the server's live "phones" array of the device, in stored order.
        for (com.google.gson.JsonElement phone : device.getAsJsonArray("phones")) {
            phones.add(phone.getAsString());
        }
        return phones;
    }

    private static List<String> labels(GridView grid, int id) {
        List<String> labels = new ArrayList<String>();
        // Only laid-out children are counted, so the list holds the buttons that were drawn.
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(id)).getText().toString());
        }
        return labels;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int background(Activity activity, int id) {
        // Returns the resource id the view's background drawable was created from, so the tests
        // compare against R.drawable ids.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private JsonObject device() {
        // Returns the live server object, not a copy, so edits change what later replies carry.
        return server.data.getAsJsonObject("remoteDevices").getAsJsonObject(IDC);
    }

    private JsonObject product() {
        // Also live. Its "status" object is what the state polls read back.
        return server.data.getAsJsonObject("products").getAsJsonObject(IDC);
    }

    /** Types into an input dialog and confirms it; the replies to what it sends arrive. */
    private static void type(Dialog dialog, String text) {
        ((InputDialog) dialog).getInputView().setText(text);
        // The text goes into the dialog's input view, and the positive button is tapped as any
        // other view is, waiting for replies. The latest dialog must be an InputDialog.
        tap(dialog.findViewById(R.id.btn_positive));
    }

    private JsonArray commands() {
        // Live array of every command the server recorded for the device, in arrival order.
        return device().getAsJsonArray("commands");
    }
}
