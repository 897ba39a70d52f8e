/*
 * Robolectric tests of the account screens: registration with SMS and invitation codes, account
 * and device logins, editing details in the user centre, language and settings, feedback and the
 * log. Each test builds activities with Robolectric.buildActivity, types into EditTexts and clicks
 * views. It then checks toasts, WDialog messages, the intents an activity started, the
 * SessionManager session, and what server holds in data and requestsOf. Work that ends later is
 * awaited by the helpers at the bottom. They poll up to 100 times with StandIn.settle(50), so a
 * test fails on an assertion instead of hanging. StandIn.logIn starts each test that needs an
 * account.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cnshipping.zhonghainew.R;
import com.google.gson.JsonObject;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.data2.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account: registering, logging in, the older device login, editing, the user centre and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StandInTest {

    /**
     * No entry in server.data has this number at first; the wrong-code test asserts accountOf
     * finds nothing for it. So registering with it creates a fresh account.
     */
    private static final String NEW_PHONE = "13900000123";

    /**
     * Registration from the login screen. The code recorded in smsCodes is typed in, and the
     * invitation field is cleared and then filled by a scan result. The station name is looked up
     * for that code. Submitting stores the account, puts it in the session and sends setLanguage
     * with the new UserID.
     */
    @Test
    public void registerFromTheLoginScreenWithSmsCodeAndInvitationCode() throws Exception {
        UserRegisterActivity register = openRegister();
        String code = requestCode(register, NEW_PHONE);
        assertEquals("A verification code was sent to " + NEW_PHONE, ShadowToast.getTextOfLatestToast());
        fillRegistration(register, code);
        // The field is cleared so that the later assertion proves the scan filled it, not
        // fillRegistration.
        type(register, R.id.invite_code, "");
        register.findViewById(R.id.btn_scan).performClick();
        Intent scan = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan's reply carries "ZXT_000:A01" in its "code" extra. The assertions below show
        // the invitation field ends up with "A01" and the station name is filled in.
        shadowOf(register).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "ZXT_000:A01"));
        StandIn.settle(800);
        assertEquals("A01", StandIn.text(register, R.id.invite_code));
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
        // The first recorded setLanguage request must carry the new account's UserID as
        // customerID.
        assertEquals(account.get("UserID").getAsString(), server.requestsOf("setLanguage").get(0).param("customerID"));
        // the registration logged in: the new account's main screen shows its customer's tiles
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        StandIn.settle(300);
        assertTrue(StandIn.tileNames(main, 0).contains("Find my car"));
    }

    @Test
    public void registerRefusesAWrongSmsCodeAnEmptyNameAndATakenNumber() throws Exception {
        UserRegisterActivity register = openRegister();
        String code = requestCode(register, NEW_PHONE);
        // This picks a code that differs from the one sent: "000000" unless that was the code
        // sent, then "000001".
        fillRegistration(register, code.equals("000000") ? "000001" : "000000");
        register.findViewById(R.id.btn_sunmit).performClick();
        StandIn.settle(1500);
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // A refused code leaves no account behind for the number.
        assertNull(accountOf(NEW_PHONE));

        // The code is corrected but the name is blanked. The toast is asserted without waiting, so
        // the name check happens on the screen before any request.
        type(register, R.id.edit_verification_code, code);
        type(register, R.id.edit_name1, "");
        register.findViewById(R.id.btn_sunmit).performClick();
        assertEquals(app.getString(R.string.reg_no_name1), ShadowToast.getTextOfLatestToast());

        // requestCode gives null when smsCodes has no entry for the number. No code is recorded
        // for a number that already has an account.
        assertNull(requestCode(register, "13800000001"));
        assertEquals("This number is already registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNumberWhoseCustomerLookupFailsShowsTheInvitationEntryAgain() throws Exception {
        UserRegisterActivity register = openRegister();
        View tips = register.findViewById(R.id.tv_tips);
        type(register, R.id.user_phone_text, "13900000009");
        // Polls until the tips view shows, once the first number's customer lookup has answered.
        // The invitation row stays hidden for it.
        for (int i = 0; i < 100 && tips.getVisibility() != View.VISIBLE; i++) {
            StandIn.settle(50);
        }
        assertEquals(View.GONE, register.findViewById(R.id.ll_invite).getVisibility());
        // Removing the "ZHJT" entry from organizations makes the customer lookup for the next
        // number fail.
        server.data.getAsJsonObject("organizations").remove("ZHJT");
        type(register, R.id.user_phone_text, NEW_PHONE);
        // Polls until the tips hide again. After that the invitation row must be visible so the
        // user can enter a code.
        for (int i = 0; i < 100 && tips.getVisibility() != View.GONE; i++) {
            StandIn.settle(50);
        }
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_invite).getVisibility());
    }

    @Test
    public void aScannedCodeOfTheWrongLengthIsRefusedAndTheCountryCanStillBeChosen() throws Exception {
        Intent intent = new Intent(app, UserRegisterActivity.class)
                .putExtra(UserRegisterActivity.TYPE_KEY_NAME, UserRegisterActivity.TYPE_REGISTER)
                .putExtra("scan_code", "ZXT_000:AB12");
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, intent).setup().get();
        StandIn.settle(200);
        assertEquals(app.getString(R.string.invitation_is_error), ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.tv_country).performClick();
        // The country chooser is the latest PopupWindow shown through the application's shadow.
        android.widget.PopupWindow countries = shadowOf(app).getLatestPopupWindow();
        assertTrue(countries != null && countries.isShowing());
        ((android.widget.ListView) countries.getContentView().findViewById(R.id.country_list)).performItemClick(null, 1, 1);
        assertEquals(app.getString(R.string.others), StandIn.text(register, R.id.tv_country));
        // Picking the "others" entry must hide the code row while still setting the country text.
        assertEquals(View.GONE, register.findViewById(R.id.rl_code).getVisibility());
    }

    @Test
    public void anInvitationLookupRefusedWithoutAMessageClearsTheLastName() throws Exception {
        UserRegisterActivity register = openRegister();
        type(register, R.id.invite_code, "A01");
        // Polls until the first lookup (for A01) has put a station name in text_bs.
        for (int i = 0; i < 100 && StandIn.text(register, R.id.text_bs).isEmpty(); i++) {
            StandIn.settle(50);
        }
        assertEquals("Zhonghai Service Beijing East", StandIn.text(register, R.id.text_bs));
        // From here on, OrganizationInfo answers flag "0" with no message.
        server.on("OrganizationInfo", request -> "{\"flag\":\"0\"}");
        type(register, R.id.invite_code, "B02");
        // Waits for a second recorded OrganizationInfo request, then settles 300 more so its reply
        // is handled before the name is checked.
        for (int i = 0; i < 100 && server.requestsOf("OrganizationInfo").size() < 2; i++) {
            StandIn.settle(50);
        }
        StandIn.settle(300);
        assertEquals("", StandIn.text(register, R.id.text_bs));
    }

    @Test
    public void theAccountFormRegistersWithTheCheckedCodeAndEndsOnTheSuccessScreen() throws Exception {
        // A register screen is used only to get a valid SMS code recorded for the number.
        String code = requestCode(openRegister(), NEW_PHONE);
        // The account form gets the number and the checked code through the "mobilePhone" and
        // "captcha" extras.
        Intent intent = new Intent(app, SoftRegeistAllInfoActivity.class).putExtra("mobilePhone", NEW_PHONE)
                .putExtra("captcha", code);
        SoftRegeistAllInfoActivity form = Robolectric.buildActivity(SoftRegeistAllInfoActivity.class, intent).setup().get();
        StandIn.settle(200);
        type(form, R.id.account, "zhaomin");
        type(form, R.id.password, "zm123456");
        type(form, R.id.name, "Zhao Min");
        type(form, R.id.code, "B02");
        form.findViewById(R.id.register).performClick();
        // A successful registration must open SoftRegistSucess, while the form waits for its
        // result.
        Intent success = waitForNextStarted(form);
        assertEquals(SoftRegistSucess.class.getName(), success.getComponent().getClassName());
        JsonObject account = accountOf("zhaomin");
        assertEquals(NEW_PHONE, account.get("MobilePhone").getAsString());
        assertEquals("北京", account.get("City").getAsString());
        // The session takes the station name of invitation B02.
        assertEquals("Zhonghai Service Chaoyang", SessionManager.getInstance(app).getRegisterInfo().IdsName);

        // The success screen is built from the intent the form started. Its button must set
        // RESULT_SUCCESS.
        SoftRegistSucess done = Robolectric.buildActivity(SoftRegistSucess.class, success).setup().get();
        done.findViewById(R.id.success).performClick();
        assertEquals(SoftRegistSucess.RESULT_SUCCESS, shadowOf(done).getResultCode());
        // Handing that result back to the form must finish the form with the same code, ending the
        // flow.
        shadowOf(form).receiveResult(success, SoftRegistSucess.RESULT_SUCCESS, null);
        assertTrue(form.isFinishing());
        assertEquals(SoftRegistSucess.RESULT_SUCCESS, shadowOf(form).getResultCode());
    }

    @Test
    public void theAccountDetailsItemChangesTheNameAndSendsANewPhoneToBeVerified() throws Exception {
        StandIn.logIn();
        // The intent that dispatching form number 64 starts for the logged-in account. It opens
        // the form with the account's details filled in.
        Intent intent = menuItem("64");
        SoftRegeistAllInfoActivity form = Robolectric.buildActivity(SoftRegeistAllInfoActivity.class, intent).setup().get();
        StandIn.settle(200);
        assertEquals("Li Wei", StandIn.text(form, R.id.name));
        assertEquals("13800000001", StandIn.text(form, R.id.phone));
        type(form, R.id.name, "Li Wei Jr");
        form.findViewById(R.id.register).performClick();
        waitUntilFinished(form);
        assertEquals("Your details were saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Li Wei Jr", accountOf("13800000001").get("UserName").getAsString());
        // The name change reaches both the server's account and the SessionManager session.
        assertEquals("Li Wei Jr", SessionManager.getInstance(app).getRegisterInfo().UserName);

        // A second form from the same intent. A changed phone is not saved directly: it opens
        // UserRegisterActivity to be verified, and the stored MobilePhone stays as it was.
        SoftRegeistAllInfoActivity again = Robolectric.buildActivity(SoftRegeistAllInfoActivity.class, intent).setup().get();
        type(again, R.id.phone, "13900000077");
        again.findViewById(R.id.register).performClick();
        Intent verify = waitForNextStarted(again);
        assertEquals(UserRegisterActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("13800000001", accountOf("13800000001").get("MobilePhone").getAsString());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAForgottenOneIsResetWithAnSmsCode() throws Exception {
        // action_type 1, as openRegister uses, makes this the account login screen.
        SoftLoginActivity login = Robolectric.buildActivity(SoftLoginActivity.class,
                new Intent(app, SoftLoginActivity.class).putExtra("action_type", 1)).setup().get();
        type(login, R.id.vip_account, "13800000001");
        type(login, R.id.vip_password, "wrong123");
        login.findViewById(R.id.login).performClick();
        StandIn.settle(1500);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login leaves no session.
        assertNull(SessionManager.getInstance(app).getRegisterInfo());

        ChangePwdActivity reset = follow(login, R.id.forget_password, ChangePwdActivity.class);
        String code = requestCode(reset, "13800000001");
        type(reset, R.id.edit_code, code);
        type(reset, R.id.edit_pwd, "newpw789");
        reset.findViewById(R.id.btn_sunmit).performClick();
        StandIn.settle(1500);
        // The reset password is stored on the server, and a WDialog reports success.
        assertEquals("newpw789", accountOf("13800000001").get("pwd").getAsString());
        assertEquals(app.getString(R.string.change_pwd_success), dialogMessage());

        // The first login screen is still open. Logging in there with the new password must finish
        // it and set the session.
        type(login, R.id.vip_password, "newpw789");
        login.findViewById(R.id.login).performClick();
        waitUntilFinished(login);
        assertEquals("13800000001", SessionManager.getInstance(app).getRegisterInfo().UserAccount);
    }

    @Test
    public void theBoxLoginChecksTheSerialPasswordAndStoresTheBoxRecord() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The device login takes a serial and a device password. A wrong password gets a WDialog,
        // not a toast.
        type(login, R.id.vip_code, "ZH0017000001");
        type(login, R.id.vip_password, "wrong1");
        login.findViewById(R.id.login).performClick();
        waitForDialog("Wrong device password");
        // Dismissing the error dialog leaves the login open. Only dismissing the success dialog
        // below finishes it.
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(login.isFinishing());

        type(login, R.id.vip_password, "170001");
        login.findViewById(R.id.login).performClick();
        waitForDialog(app.getString(R.string.login_feedback_3));
        UserInfo box = UserInfoDao.getInstance(app).getUserByAccount("ZH0017000001");
        // The stored device record takes its idc, its consultant name and its hsrcid from the
        // server's data for the serial.
        assertEquals("8600170000001", box.idc);
        assertEquals("Wang Fang", box.wxzName);
        assertEquals(1021, box.hsrcid);
        com.jalrario.bean.RegisterInfo owner = RegisterInfoDao.getInstance(app).findByAccount("ZH0017000001");
        assertEquals("京A·D1700", owner.carNum);
        assertEquals("2026-09-20", owner.LatestMT);
        // The SettingTipHours request's ssData is "SS-" followed by the serial.
        assertEquals("SS-ZH0017000001", server.requestsOf("SettingTipHours").get(0).param("ssData"));
        ShadowDialog.getLatestDialog().dismiss();
        StandIn.settle(100);
        assertTrue(login.isFinishing());
        // The finished login returns the serial in its "sn" result extra.
        assertEquals("ZH0017000001", shadowOf(login).getResultIntent().getStringExtra("sn"));
    }

    @Test
    public void theOldMenusBoxLoginAfterAnAccountLoginStoresTheBox() throws Exception {
        StandIn.logIn();
        // Form number 1005 opens MenuActivity. Its login button leads to the same device login
        // while an account is already logged in.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuItem("1005")).setup().get();
        LoginActivity login = follow(menu, R.id.login, LoginActivity.class);
        type(login, R.id.vip_code, "ZH0017000001");
        type(login, R.id.vip_password, "170001");
        login.findViewById(R.id.login).performClick();
        waitForDialog(app.getString(R.string.login_feedback_3));
        assertEquals("8600170000001", UserInfoDao.getInstance(app).getUserByAccount("ZH0017000001").idc);
    }

    @Test
    public void aNewBoxIsRegisteredWithItsCarAndTheConsultantsLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.vip_code, "ZH0017000002");
        type(login, R.id.vip_password, "170002");
        // The register button carries the typed serial over, so the form's serial field ends with
        // it.
        RegisterActivity form = follow(login, R.id.register, RegisterActivity.class);
        StandIn.settle(200);
        assertTrue(StandIn.text(form, R.id.vip_code).endsWith("ZH0017000002"));
        type(form, R.id.vip_name, "Sun Li");
        type(form, R.id.phone_number, "13900000055");
        type(form, R.id.car_number, "京A·C1234");
        form.findViewById(R.id.car_series1).performClick();
        StandIn.settle(800);
        // The series list is a dialog shown after a lookup, and item 0 is picked. The model list
        // then offers item 1, "E5 City", which is stored as carModel 3052.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.car_models).performClick();
        StandIn.settle(800);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("E5 City", StandIn.text(form, R.id.car_models));
        form.findViewById(R.id.reg_last_maintain_time).performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 here is sent as month 6. lastMT is written
        // year/month/day with no zero padding.
        date.updateDate(2026, 5, 1);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        form.findViewById(R.id.wxz).performClick();
        // The consultant field starts WxzLoginActivity for a result. The test builds that screen
        // from the same intent.
        Intent consultant = shadowOf(form).getNextStartedActivityForResult().intent;
        WxzLoginActivity wxz = Robolectric.buildActivity(WxzLoginActivity.class, consultant).setup().get();
        type(wxz, R.id.vip_code, "wxz01");
        type(wxz, R.id.vip_password, "0000");
        wxz.findViewById(R.id.login).performClick();
        // A wrong consultant password shows login_error_2, and the consultant screen stays open.
        waitForDialog(app.getString(R.string.login_error_2));
        type(wxz, R.id.vip_password, "8888");
        wxz.findViewById(R.id.login).performClick();
        waitUntilFinished(wxz);
        // Handing the consultant screen's result intent back to the form must show the
        // consultant's name.
        shadowOf(form).receiveResult(consultant, Activity.RESULT_OK, shadowOf(wxz).getResultIntent());
        assertEquals("Wang Fang", StandIn.text(form, R.id.wxz));

        form.findViewById(R.id.register).performClick();
        waitForDialog(app.getString(R.string.register_feedback_1));
        // deviceRegistrations is keyed by serial. The entry holds the phone, the model id, the
        // consultant's account and the last service date.
        JsonObject registration = server.data.getAsJsonObject("deviceRegistrations").getAsJsonObject("ZH0017000002");
        assertEquals("13900000055", registration.get("tel").getAsString());
        assertEquals("3052", registration.get("carModel").getAsString());
        assertEquals("wxz01", registration.get("servicePersonAccount").getAsString());
        assertEquals("2026/6/1", registration.get("lastMT").getAsString());
        // A successful registration also stores the device record locally.
        assertEquals("8600170000002", UserInfoDao.getInstance(app).getUserByAccount("ZH0017000002").idc);
    }

    @Test
    public void theUserCentreChangesTheNameAndTheIdNumberAfterThePassword() throws Exception {
        StandIn.logIn();
        // The controller is kept so the centre can be paused and resumed at the end, to see
        // whether it reloads.
        ActivityController<UserInfoActivity> centre = openUserCentre();
        UserInfoActivity info = centre.get();
        assertEquals("Li Wei", StandIn.text(info, R.id.tv_user_name));

        ChangeNameActivity name = follow(info, R.id.change_name, ChangeNameActivity.class);
        // title3 saves. An empty name is refused on the screen at once.
        name.findViewById(R.id.title3).performClick();
        assertEquals(app.getString(R.string.chenage_please_input_name), ShadowToast.getTextOfLatestToast());
        type(name, R.id.edit_name, "Li Na");
        name.findViewById(R.id.title3).performClick();
        waitUntilFinished(name);
        assertEquals("Li Na", accountOf("13800000001").get("UserName").getAsString());

        ChangeIDNumActivity check = follow(info, R.id.change_id_num, ChangeIDNumActivity.class);
        // Changing the ID number first needs the password. A wrong one is refused and the field is
        // cleared.
        type(check, R.id.edit_pwd, "wrong123");
        check.findViewById(R.id.btn_next).performClick();
        StandIn.settle(1000);
        assertEquals("The password is wrong", ShadowToast.getTextOfLatestToast());
        assertEquals("", StandIn.text(check, R.id.edit_pwd));
        type(check, R.id.edit_pwd, "zh123456");
        SaveIDNumActivity save = follow(check, R.id.btn_next, SaveIDNumActivity.class);
        // "1234" is refused as an ID number before anything is sent.
        type(save, R.id.edit_idnumber, "1234");
        save.findViewById(R.id.title3).performClick();
        assertEquals(app.getString(R.string.please_input_id_number), ShadowToast.getTextOfLatestToast());
        type(save, R.id.edit_idnumber, "11010119900101123x");
        save.findViewById(R.id.title3).performClick();
        waitUntilFinished(save);
        // The lower-case x typed is stored upper-case.
        assertEquals("11010119900101123X", accountOf("13800000001").get("IDNumber").getAsString());

        // Pausing and resuming must make the centre show the new name and ID number.
        centre.pause().resume();
        assertEquals("Li Na", StandIn.text(info, R.id.tv_user_name));
        assertEquals("11010119900101123X", StandIn.text(info, R.id.tv_id_num));
    }

    @Test
    public void aNewPhoneNumberNeedsThePasswordAndItsCodeAndTheMainScreenShowsIt() throws Exception {
        StandIn.logIn();
        // The main screen is built before the change, so the test can check that it follows the
        // new number.
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        UserInfoActivity info = openUserCentre().get();
        ChangePhoneActivity check = follow(info, R.id.change_phone, ChangePhoneActivity.class);
        type(check, R.id.edit_pwd, "zh123456");
        ChangePhoneCodeActivity phone = follow(check, R.id.btn_next, ChangePhoneCodeActivity.class);
        String code = requestCode(phone, "13900000077");
        type(phone, R.id.edit_code, code.equals("000000") ? "000001" : "000000");
        phone.findViewById(R.id.btn_save).performClick();
        StandIn.settle(1500);
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.edit_code, code);
        phone.findViewById(R.id.btn_save).performClick();
        waitForDialog("Your phone number was changed");
        // The session's UserAccount follows the new phone number.
        assertEquals("13900000077", SessionManager.getInstance(app).getRegisterInfo().UserAccount);
        StandIn.settle(300);
        // After a short settle, the main screen's account line shows the user_account label
        // followed by the new number.
        assertEquals(app.getString(R.string.user_account) + "13900000077", StandIn.text(main, R.id.tv_account));
    }

    @Test
    public void aScannedServiceStationCodeIsLookedUpSavedAndShownOnTheMainScreen() throws Exception {
        StandIn.logIn();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        UserInfoActivity info = openUserCentre().get();
        // A code with no station gives a toast after the lookup.
        type(info, R.id.tv_merchant_code, "ZZZ");
        info.findViewById(R.id.btn_get_name).performClick();
        StandIn.settle(800);
        assertEquals("No service station has this code", ShadowToast.getTextOfLatestToast());

        assertEquals(android.view.View.VISIBLE, info.findViewById(R.id.btn_scan).getVisibility());
        info.findViewById(R.id.btn_scan).performClick();
        Intent scan = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A scanned "ZXT_000:B02" becomes the code looked up by btn_get_name.
        shadowOf(info).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "ZXT_000:B02"));
        info.findViewById(R.id.btn_get_name).performClick();
        StandIn.settle(800);
        assertEquals("Zhonghai Service Chaoyang", StandIn.text(info, R.id.tv_merchant_name));
        info.findViewById(R.id.title3).performClick();
        // Polls until title3 hides, which the test takes as saving being done.
        for (int i = 0; i < 100 && info.findViewById(R.id.title3).getVisibility() == android.view.View.VISIBLE; i++) {
            StandIn.settle(50);
        }
        assertEquals("B02", accountOf("13800000001").get("invitedCode").getAsString());
        // The session's IDSID becomes the station id of B02.
        assertEquals("502", SessionManager.getInstance(app).getRegisterInfo().IDSID);
        // After saving, the code field can no longer be focused, so it cannot be edited.
        assertFalse(info.findViewById(R.id.tv_merchant_code).isFocusable());
        StandIn.settle(300);
        assertEquals(app.getString(R.string.merchant_services) + "Zhonghai Service Chaoyang", StandIn.text(main, R.id.tv_company));
    }

    @Test
    public void aCodeEditedWhileItsLookupRunsIsSubmittedWithoutTheOldStationId() throws Exception {
        StandIn.logIn();
        UserInfoActivity info = openUserCentre().get();
        // asked is released once the lookup reaches the server. answer holds back the reply until
        // the test has edited the code.
        final java.util.concurrent.CountDownLatch asked = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        // The existing IdsInfo action is kept so the wrapped handler can still answer with it.
        final server.StandInServer.Action lookup = server.action("IdsInfo");
        server.on("IdsInfo", request -> {
            asked.countDown();
            // Waits up to 10 s for answer, then replies with the original handler.
            answer.await(10, java.util.concurrent.TimeUnit.SECONDS);
            return lookup.handle(request);
        });
        type(info, R.id.tv_merchant_code, "B02");
        info.findViewById(R.id.btn_get_name).performClick();
        assertTrue(asked.await(10, java.util.concurrent.TimeUnit.SECONDS));
        // The code is edited while the lookup for B02 is still waiting for its reply.
        type(info, R.id.tv_merchant_code, "A01");
        answer.countDown();
        StandIn.settle(800);
        // The late reply for B02 must not mark A01 as looked up, so btn_get_name stays visible.
        assertEquals("A01 is still to be looked up", View.VISIBLE, info.findViewById(R.id.btn_get_name).getVisibility());
        info.findViewById(R.id.title3).performClick();
        for (int i = 0; i < 100 && server.requestsOf("UpdateUserIdsId").isEmpty(); i++) {
            StandIn.settle(50);
        }
        server.StandInServer.Request submit = server.requestsOf("UpdateUserIdsId").get(0);
        assertEquals("A01", submit.param("invitedCode"));
        // The submission carries A01 and must not carry newIdsID 502, the station that the late
        // B02 reply named.
        assertFalse("502 is B02's station", submit.params.containsKey("newIdsID"));
    }

    @Test
    public void thePasswordItemChecksTheOldPasswordAndSavesTheNewOne() throws Exception {
        StandIn.logIn();
        // Form number 60 opens the password screen.
        ModfiyPwd change = Robolectric.buildActivity(ModfiyPwd.class, menuItem("60")).setup().get();
        type(change, R.id.old_password, "zh000000");
        type(change, R.id.new_password, "zh654321");
        change.findViewById(R.id.commit).performClick();
        // The toast is asserted right after the click, so the old password is checked on the
        // screen without a request.
        assertEquals(app.getString(R.string.old_pwd_wrong), ShadowToast.getTextOfLatestToast());
        type(change, R.id.old_password, "zh123456");
        change.findViewById(R.id.commit).performClick();
        waitUntilFinished(change);
        assertEquals(app.getString(R.string.change_pwd_success), ShadowToast.getTextOfLatestToast());
        assertEquals("zh654321", accountOf("13800000001").get("pwd").getAsString());
        // The new password reaches both the server's account and the session's Pwd.
        assertEquals("zh654321", SessionManager.getInstance(app).getRegisterInfo().Pwd);
    }

    @Test
    public void eachRowOfTheUserCentreOpensItsScreen() throws Exception {
        StandIn.logIn();
        PersonalCenterActivity centre = openPersonalCentre();
        assertEquals("13800000001", StandIn.text(centre, R.id.user_phone));
        assertEquals(app.getString(R.string.merchant_services) + "Zhonghai Service Beijing East", StandIn.text(centre, R.id.tv_ids_name));
        // Each row id is paired with the screen its click must start.
        Object[][] rows = {{R.id.register_login, UserInfoActivity.class}, {R.id.device_manager, DeviceActivity.class},
                {R.id.login_manage, InstantlyOrderActivity.class}, {R.id.service_track, ServiceTrackActivity.class},
                {R.id.trouble_manager, CarCalendar.class}, {R.id.maintain_setting, MaintainSettingActivity.class},
                {R.id.status_warming, StatusWarningActivity.class}, {R.id.wallet_manager, com.jalrario.html5.MakeOrderActivity.class},
                {R.id.check_version_manager, JalraRioCheckCarActivity.class}, {R.id.rl_language, LanguageSetActivity.class},
                {R.id.about_app, AboutActivity.class}, {R.id.start_time_setting, StartTimeActivity.class}};
        for (Object[] row : rows) {
            centre.findViewById((Integer) row[0]).performClick();
            // The class name of the screen each row opens, compared by StandIn.nextStarted.
            assertEquals(((Class<?>) row[1]).getName(), StandIn.nextStarted(centre));
        }
    }

    @Test
    public void theChosenLanguageIsSavedAndTheAppRestartsThroughTheWelcomeScreen() throws Exception {
        StandIn.logIn();
        // A controller, so that a new intent can be delivered to this same main screen later.
        ActivityController<MainPageActivity> main = Robolectric.buildActivity(MainPageActivity.class).setup();
        LanguageSetActivity language = follow(openPersonalCentre(), R.id.rl_language, LanguageSetActivity.class);
        android.widget.ListView rows = language.findViewById(R.id.lv);
        // Row 2 of the adapter renders "English". Clicking it selects that language.
        assertEquals("English", ((android.widget.TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_name)).getText());
        rows.performItemClick(null, 2, 2);
        // Saving starts MainPageActivity. The intent it used is then delivered to the running main
        // screen.
        Intent restart = follow(language, R.id.tv_save, MainPageActivity.class).getIntent();
        assertEquals("C1001", server.requestsOf("setLanguage").get(0).param("customerID"));
        // The chosen language is stored as "2" under language_type in the default preferences.
        assertEquals("2", android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("language_type", null));
        // Getting the restart intent must make the running main screen finish and start
        // WelcomeActivity.
        main.newIntent(restart);
        assertTrue(main.get().isFinishing());
        assertEquals(WelcomeActivity.class.getName(), StandIn.nextStarted(main.get()));
    }

    @Test
    public void theChosenLanguageIsStillSavedWhenTheScreenTurnsWhileItIsSent() throws Exception {
        StandIn.logIn();
        PersonalCenterActivity centre = openPersonalCentre();
        centre.findViewById(R.id.rl_language).performClick();
        ActivityController<LanguageSetActivity> language = Robolectric.buildActivity(LanguageSetActivity.class,
                waitForNextStarted(centre)).setup();
        LanguageSetActivity screen = language.get();
        ((android.widget.ListView) screen.findViewById(R.id.lv)).performItemClick(null, 2, 2);
        screen.findViewById(R.id.tv_save).performClick();
        // The screen is recreated right after save, while the language request may still be
        // running. The toast and the stored choice must still arrive.
        language.recreate();
        // Polls until any toast appears, up to 100 times.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            StandIn.settle(50);
        }
        assertEquals("The language was saved", ShadowToast.getTextOfLatestToast());
        assertEquals("2", android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("language_type", null));
    }

    @Test
    public void settingsShowTheStoredChoicesAndOfferTheNewerVersion() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        android.widget.ListView list = settings.findViewById(android.R.id.list);
        android.preference.Preference version = settings.findPreference(app.getString(R.string.key_version_check_version));
        // With nothing stored, the update frequency's summary reads "Every hour".
        assertEquals("Every hour", settings.findPreference(app.getString(R.string.key_winfo_update_frequency)).getSummary());
        // Finds the version preference's row by identity in the list adapter, then clicks that row
        // to trigger the check.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == version) {
                list.performItemClick(null, i, i);
            }
        }
        waitForDialog(app.getString(R.string.soft_update));
        // The Update request sends the app version "1.0" as Ver.
        assertEquals("1.0", server.requestsOf("Update").get(0).param("Ver"));
        // The dialog offering the newer version has the ok string on its positive button.
        assertEquals(app.getString(R.string.ok), ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.text_positive)).getText().toString());
    }

    @Test
    public void restoringTheDefaultSettingsResetsAChangedChoiceAndKeepsTheAccount() throws Exception {
        StandIn.logIn();
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        String frequency = app.getString(R.string.key_winfo_update_frequency);
        // The frequency is set to "180" before opening, so that restoring the defaults has
        // something to reset.
        prefs.edit().putString(frequency, "180").commit();
        // The login history is captured here to prove that restoring the defaults keeps it.
        java.util.List<String> accounts = UserInfoDao.getInstance(app).getLoginHistoryAccounts();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        android.widget.ListView list = settings.findViewById(android.R.id.list);
        android.preference.Preference restore = settings.findPreference(app.getString(R.string.key_setting_others_default));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == restore) {
                list.performItemClick(null, i, i);
            }
        }
        StandIn.settle(100);
        assertEquals(app.getString(R.string.setting_others_default_msg), dialogMessage());
        // Confirming the WDialog finishes the screen, puts the frequency back to "60" and leaves
        // the history as it was.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("60", prefs.getString(frequency, null));
        assertEquals(accounts, UserInfoDao.getInstance(app).getLoginHistoryAccounts());
    }

    @Test
    public void aboutLicenseGuideAndNewsSettingsOpenAsTheirStartersOpenThem() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Started without extras, the about screen hides its title bar.
        assertEquals(android.view.View.GONE, about.findViewById(R.id.titlebar).getVisibility());

        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // The back key is consumed (it returns true) and does not finish the license screen. Its
        // scan button is what closes it.
        assertTrue(license.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK)));
        assertFalse(license.isFinishing());
        license.findViewById(R.id.scan).performClick();
        assertTrue(license.isFinishing());
        // LicenseEmptyActivity finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(LicenseEmptyActivity.class).setup().get().isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent().putExtra("type", 2)).setup().get();
        // The guide's WebView is the first child of frame. With type 2 it loads guide_new.html
        // from the assets.
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) guide.findViewById(R.id.frame)).getChildAt(0);
        assertEquals("file:///android_asset/guide_new.html", shadowOf(page).getLastLoadedUrl());
        for (String asset : new String[]{"guide_new.html", "guide.html", "welcome.htm"}) {
            // The "\\A" delimiter makes Scanner return the whole asset as one token. Each of the
            // three assets must contain an <h1>.
            assertTrue(new java.util.Scanner(app.getAssets().open(asset)).useDelimiter("\\A").next().contains("<h1>"));
        }
        // An overlay with one point and show type 1. The back key is consumed here too.
        GuidIndexActivity overlay = Robolectric.buildActivity(GuidIndexActivity.class, new Intent()
                .putExtra("POINTS_VALUE", "[{\"x\":120,\"y\":300}]").putExtra("PHYSICAL_SHOW_TYPE", 1)).setup().get();
        assertTrue(overlay.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK)));
        assertFalse(overlay.isFinishing());

        NewsSettingActivity news = Robolectric.buildActivity(NewsSettingActivity.class).setup().get();
        // Each click flips one switch. The assertions read with the opposite default, so they pass
        // only if the clicks wrote notify false and image true.
        news.findViewById(R.id.btn_notify).performClick();
        news.findViewById(R.id.btn_image).performClick();
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        assertFalse(prefs.getBoolean(app.getString(R.string.key_setting_news_notify), true));
        assertTrue(prefs.getBoolean(app.getString(R.string.key_setting_image_show), false));
    }

    @Test
    public void loggingOutFromTheUserCentreEndsTheSession() throws Exception {
        StandIn.logIn();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        UserInfoActivity info = openUserCentre().get();
        // Logging out first asks through a WDialog with the user_logout message. Its positive
        // button confirms.
        info.findViewById(R.id.btn_logout).performClick();
        assertEquals(app.getString(R.string.user_logout), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        StandIn.settle(300);
        assertTrue(info.isFinishing());
        assertNull(SessionManager.getInstance(app).getRegisterInfo());
        // After logout, the main screen's account line shows the unlogin text.
        assertEquals(app.getString(R.string.unlogin), StandIn.text(main, R.id.tv_account));
    }

    @Test
    public void feedbackIsUploadedOrHandedToAMailApp() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Sending the text the field starts with is refused with feedback_send_null.
        feedback.findViewById(R.id.feedback_send_server).performClick();
        assertEquals(app.getString(R.string.feedback_send_null), ShadowToast.getTextOfLatestToast());
        // The report is appended to whatever text the field starts with, so its end can be checked
        // in the mail.
        type(feedback, R.id.feedback_text, StandIn.text(feedback, R.id.feedback_text) + " The map does not load");
        feedback.findViewById(R.id.feedback_send_mail).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        // The mail option starts a chooser. The ACTION_SEND intent is wrapped in its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("The map does not load"));
        feedback.findViewById(R.id.feedback_send_server).performClick();
        // Uploading finishes the screen. The first errorReports entry is named feedback.txt, and
        // its text starts with "{Feedback}\n[".
        waitUntilFinished(feedback);
        assertEquals(app.getString(R.string.feedback_send_ok), ShadowToast.getTextOfLatestToast());
        JsonObject report = server.data.getAsJsonArray("errorReports").get(0).getAsJsonObject();
        assertEquals("feedback.txt", report.get("fileName").getAsString());
        assertTrue(report.get("text").getAsString().startsWith("{Feedback}\n["));
    }

    @Test
    public void theLogIsShownSentAndCleared() throws Exception {
        // Without a log file, LogActivity finishes at once and shows log_notfound.
        assertTrue(Robolectric.buildActivity(LogActivity.class).setup().get().isFinishing());
        assertEquals(app.getString(R.string.log_notfound), ShadowToast.getTextOfLatestToast());
        // Writing one line through AppLog gives the screen a log to show and send.
        com.jalrario.log.AppLog.log("box connected");
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        assertTrue(StandIn.text(log, R.id.logtext).contains("box connected"));
        log.findViewById(R.id.log_send).performClick();
        StandIn.settle(1000);
        assertEquals(app.getString(R.string.log_send_ok), ShadowToast.getTextOfLatestToast());
        // The sent log arrives as the first errorReports entry, named upload.log, and contains the
        // line that was written.
        JsonObject report = server.data.getAsJsonArray("errorReports").get(0).getAsJsonObject();
        assertEquals("upload.log", report.get("fileName").getAsString());
        assertTrue(report.get("text").getAsString().contains("box connected"));
        // Clearing finishes the screen, and afterwards readLogFile returns null.
        log.findViewById(R.id.log_clear).performClick();
        assertTrue(log.isFinishing());
        assertNull(LogActivity.readLogFile());
    }

    private UserRegisterActivity openRegister() {
        // The register screen as the account login screen opens it, with action_type 1.
        Intent intent = new Intent(app, SoftLoginActivity.class).putExtra("action_type", 1);
        SoftLoginActivity login = Robolectric.buildActivity(SoftLoginActivity.class, intent).setup().get();
        return follow(login, R.id.register, UserRegisterActivity.class);
    }

    /** The personal centre as the login screen opens it on the back key (loginType 3, the events page's login). */
    private PersonalCenterActivity openPersonalCentre() {
        SoftLoginActivity login = Robolectric.buildActivity(SoftLoginActivity.class,
                new Intent(app, SoftLoginActivity.class).putExtra("loginType", 3)).setup().get();
        // The back key on a login started with loginType 3 must start PersonalCenterActivity. Its
        // intent is then used to build the centre.
        login.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
    }

    /** The user centre as the main screen's drawer header opens it. */
    private ActivityController<UserInfoActivity> openUserCentre() {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        main.findViewById(R.id.drawer_header).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<UserInfoActivity> centre = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        // Settles for 200 after setup before handing the controller back.
        StandIn.settle(200);
        return centre;
    }

    /** What a main-screen tile of the given form number opens for the logged-in account. */
    private Intent menuItem(String num) {
        // A bare Activity as host, so the intent that dispatching starts is recorded on its
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.jalrario.bean.appconfig.AppChildConfig config = new com.jalrario.bean.appconfig.AppChildConfig();
        config.setNum(num);
        config.setName("item " + num);
        // Dispatches with the current session's account and a config carrying only the form number
        // and a name.
        com.jalrario.util.MenuDispatcher.dispatchMenuClick(host, SessionManager.getInstance(app).getRegisterInfo(),
                null, config);
        return shadowOf(host).getNextStartedActivity();
    }

    private void fillRegistration(UserRegisterActivity register, String code) {
        // Fills every registration field except the phone: the given code, a password, a name, an
        // ID number and invitation A01.
        type(register, R.id.edit_verification_code, code);
        type(register, R.id.edit_pwd, "zm123456");
        type(register, R.id.edit_name1, "Zhao Min");
        type(register, R.id.edit_idnumber, "110101199001011234");
        type(register, R.id.invite_code, "A01");
    }

    /** Types the number and asks for the SMS code; the code the stand-in "sent", or null. */
    private String requestCode(Activity screen, String phone) {
        // The register screen's phone field has its own id. The other code screens use edit_phone.
        type(screen, screen instanceof UserRegisterActivity ? R.id.user_phone_text : R.id.edit_phone, phone);
        screen.findViewById(R.id.btn_get_code).performClick();
        StandIn.settle(1000);
        // The code is read from smsCodes under the phone number. It is null when none was
        // recorded.
        com.google.gson.JsonElement code = server.data.getAsJsonObject("smsCodes").get(phone);
        return code == null ? null : code.getAsString();
    }

    private JsonObject accountOf(String userAccount) {
        // A linear search of accounts by UserAccount. It returns the live JsonObject, or null when
        // no entry matches.
        for (com.google.gson.JsonElement e : server.data.getAsJsonArray("accounts")) {
            if (userAccount.equals(e.getAsJsonObject().get("UserAccount").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The message of the latest WDialog. */
    private static String dialogMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or it has no tv_msg view.
        android.widget.TextView message = dialog == null ? null : (android.widget.TextView) dialog.findViewById(R.id.tv_msg);
        return message == null ? null : message.getText().toString();
    }

    /** Waits for a WDialog saying the given text. */
    private static void waitForDialog(String message) {
        // Polls until the latest dialog says the text. The final assertEquals then reports both
        // texts if it never did.
        for (int i = 0; i < 100 && !message.equals(dialogMessage()); i++) {
            StandIn.settle(50);
        }
        assertEquals(message, dialogMessage());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the button and starts the screen it opened, with the intent it was opened with. */
    private static <T extends Activity> T follow(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        // Waits because some screens start the next one only after a request answers. Each result
        // is checked against the expected class before that screen is built.
        Intent next = waitForNextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static Intent waitForNextStarted(Activity activity) {
        Intent next = null;
        // Polls up to 100 times. It returns null if nothing was started in that time.
        for (int i = 0; i < 100 && next == null; i++) {
            StandIn.settle(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void waitUntilFinished(Activity activity) {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            StandIn.settle(50);
        }
        // The message names the activity's class, so a failure shows which screen did not finish.
        assertTrue(activity.getClass().getSimpleName() + " finished", activity.isFinishing());
    }
}
