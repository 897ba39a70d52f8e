package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.cnshipping.zhonghainew.R;
import com.google.gson.JsonObject;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The account: registering, logging in, the older device login, editing, the user centre and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String NEW_PHONE = "13900000123";

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        NewProcess.reset();
        app = RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registerFromTheLoginScreenWithSmsCodeAndInvitationCode() throws Exception {
        UserRegisterActivity register = openRegister();
        String code = requestCode(register, NEW_PHONE);
        assertEquals("A verification code was sent to " + NEW_PHONE, ShadowToast.getTextOfLatestToast());
        fillRegistration(register, code);
        StandIn.settle(800);
        assertEquals("Zhonghai Service Beijing East", StandIn.text(register, R.id.text_bs));

        register.findViewById(R.id.btn_sunmit).performClick();
        waitUntilFinished(register);
        JsonObject account = accountOf(NEW_PHONE);
        assertEquals("Zhao Min", account.get("UserName").getAsString());
        assertEquals("110101199001011234", account.get("IDNumber").getAsString());
        assertEquals("501", account.get("IDSID").getAsString());
        SoftRegisterInfo session = SessionManager.getInstance(app).getRegisterInfo();
        assertEquals(NEW_PHONE, session.UserAccount);
        assertEquals("Zhonghai Service Beijing East", session.IdsName);
        StandIn.settle(300);
        assertEquals(account.get("UserID").getAsString(), server.requestsOf("setLanguage").get(0).param("customerID"));
    }

    @Test
    public void registerRefusesAWrongSmsCodeAnEmptyNameAndATakenNumber() throws Exception {
        UserRegisterActivity register = openRegister();
        String code = requestCode(register, NEW_PHONE);
        fillRegistration(register, code.equals("000000") ? "000001" : "000000");
        register.findViewById(R.id.btn_sunmit).performClick();
        StandIn.settle(1500);
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertNull(accountOf(NEW_PHONE));

        type(register, R.id.edit_verification_code, code);
        type(register, R.id.edit_name1, "");
        register.findViewById(R.id.btn_sunmit).performClick();
        assertEquals(app.getString(R.string.reg_no_name1), ShadowToast.getTextOfLatestToast());

        assertNull(requestCode(register, "13800000001"));
        assertEquals("This number is already registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAForgottenOneIsResetWithAnSmsCode() throws Exception {
        SoftLoginActivity login = Robolectric.buildActivity(SoftLoginActivity.class,
                new Intent(app, SoftLoginActivity.class).putExtra("action_type", 1)).setup().get();
        type(login, R.id.vip_account, "13800000001");
        type(login, R.id.vip_password, "wrong123");
        login.findViewById(R.id.login).performClick();
        StandIn.settle(1500);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(SessionManager.getInstance(app).getRegisterInfo());

        login.findViewById(R.id.forget_password).performClick();
        ChangePwdActivity reset = Robolectric.buildActivity(ChangePwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String code = requestCode(reset, "13800000001");
        type(reset, R.id.edit_code, code);
        type(reset, R.id.edit_pwd, "newpw789");
        reset.findViewById(R.id.btn_sunmit).performClick();
        StandIn.settle(1500);
        assertEquals("newpw789", accountOf("13800000001").get("pwd").getAsString());
        assertEquals(app.getString(R.string.change_pwd_success), dialogMessage());

        type(login, R.id.vip_password, "newpw789");
        login.findViewById(R.id.login).performClick();
        waitUntilFinished(login);
        assertEquals("13800000001", SessionManager.getInstance(app).getRegisterInfo().UserAccount);
    }

    private UserRegisterActivity openRegister() {
        Intent intent = new Intent(app, SoftLoginActivity.class).putExtra("action_type", 1);
        SoftLoginActivity login = Robolectric.buildActivity(SoftLoginActivity.class, intent).setup().get();
        login.findViewById(R.id.register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserRegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UserRegisterActivity.class, next).setup().get();
    }

    private void fillRegistration(UserRegisterActivity register, String code) {
        type(register, R.id.edit_verification_code, code);
        type(register, R.id.edit_pwd, "zm123456");
        type(register, R.id.edit_name1, "Zhao Min");
        type(register, R.id.edit_idnumber, "110101199001011234");
        type(register, R.id.invite_code, "A01");
    }

    /** Types the number and asks for the SMS code; the code the stand-in "sent", or null. */
    private String requestCode(Activity screen, String phone) {
        type(screen, screen instanceof UserRegisterActivity ? R.id.user_phone_text : R.id.edit_phone, phone);
        screen.findViewById(R.id.btn_get_code).performClick();
        StandIn.settle(1000);
        com.google.gson.JsonElement code = server.data.getAsJsonObject("smsCodes").get(phone);
        return code == null ? null : code.getAsString();
    }

    private JsonObject accountOf(String userAccount) {
        for (com.google.gson.JsonElement e : server.data.getAsJsonArray("accounts")) {
            if (userAccount.equals(e.getAsJsonObject().get("UserAccount").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The message of the latest WDialog. */
    private static String dialogMessage() {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void waitUntilFinished(Activity activity) {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            StandIn.settle(50);
        }
        assertTrue(activity.getClass().getSimpleName() + " finished", activity.isFinishing());
    }
}
