/*
 * Checks how MenuDispatcher.dispatchMenuClick routes a menu item's number to a screen for a
 * visitor, a logged-in account with or without a bound car, and unknown numbers. Each test builds
 * an AppChildConfig through open(), dispatches it from a blank host activity and reads the single
 * intent Robolectric recorded, or a toast when nothing was started. A null SoftRegisterInfo stands
 * for a visitor; a null UserInfo stands for no bound device.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.util.MenuDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The FormNumber table's rules: unknown numbers, the login gate, the device gate and the message modules. */
@RunWith(RobolectricTestRunner.class)
public class MenuDispatcherTest {

    /**
     * A plain activity recreated before each test so started intents and toasts do not carry over.
     */
    private Activity host;
    private final SoftRegisterInfo account = new SoftRegisterInfo();

    @Before
    public void setUp() throws Exception {
        // Called first so state left by an earlier test does not affect dispatching.
        NewProcess.reset();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // A set user id makes this account the logged-in case; tests pass null instead for a
        // visitor.
        account.UserID = "C1001";
    }

    /**
     * The item's name is "item " plus its number, so screens that take a title can be checked
     * against it; returns null when the dispatch started no activity.
     */
    private Intent open(String num, SoftRegisterInfo registerInfo, UserInfo car) {
        AppChildConfig config = new AppChildConfig();
        config.setNum(num);
        config.setName("item " + num);
        MenuDispatcher.dispatchMenuClick(host, registerInfo, car, config);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void unknownNumberOpensNothingAndSaysSo() {
        assertNull(open("4711", account, null));
        assertEquals(host.getString(R.string.not_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountItemsSendAVisitorToTheLoginScreenAndOpenItemsDoNot() {
        // Item 41 needs an account, so a visitor is sent to the login screen with action type 1.
        Intent login = open("41", null, null);
        assertEquals(SoftLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("action_type", 0));
        assertEquals(XianxingActivity.class.getName(), open("19", null, null).getComponent().getClassName());
        // the visitor's version of the events page
        assertEquals(ActionNologinActivity.class.getName(), open("27", null, null).getComponent().getClassName());
    }

    @Test
    public void deviceItemsWithoutACarShowTheirDemoOrSayNoDeviceIsBound() {
        assertEquals(RemoteControlDemoActivity.class.getName(), open("4", account, null).getComponent().getClassName());
        // Item 15 without a car starts nothing and shows the unbind toast, unlike item 4, which
        // falls back to its demo.
        assertNull(open("15", account, null));
        assertEquals(host.getString(R.string.unbind_device), ShadowToast.getTextOfLatestToast());
        UserInfo car = new UserInfo();
        car.idc = "8600170000001";
        // With a bound car, item 4 opens the real screen and passes the car along under
        // CURRENT_USER.
        Intent remote = open("4", account, car);
        assertEquals(RemoteStartGridViewActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals("8600170000001", ((UserInfo) remote.getSerializableExtra("CURRENT_USER")).idc);
    }

    @Test
    public void messageModuleNumbersOpenTheirMessageScreens() {
        UserInfo car = new UserInfo();
        car.idc = "8600170000001";
        Intent info = open("31", account, car);
        assertEquals(CarMessageActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("item 31", info.getStringExtra("title"));
        assertEquals(RecallInfoActivity.class.getName(), open("30", account, car).getComponent().getClassName());
        Intent warnings = open("33", account, car);
        assertEquals(StatusWarningActivity.class.getName(), warnings.getComponent().getClassName());
        // The warning screen receives the car's idc as a plain string extra rather than the whole
        // UserInfo.
        assertEquals("8600170000001", warnings.getStringExtra("msg_idc"));
    }
}
