/*
 * Drives the points, coupon, car-sharing, invite, ad, notice, web and scanner screens of a
 * logged-in account (one test stays logged out), one scenario per test, asserting on what each
 * screen shows, which requests the inherited server records and which activities, dialogs and
 * toasts follow. Each test opens a screen, acts on its views and calls StandIn.settle before
 * checking, so answers and posted work land first. Results between screens are handed on by
 * calling onActivityResult directly with the finished screen's result intent. pickDayAndTime and
 * first fill the two-step date and time dialogs of the share setting screen.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.AppPreferences;
import com.jalrario.util.AppUtils;
import com.velnevio.query.PullToRefreshExpandableListView;
import com.velnevio.query.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import server.StandInServer;

/** Points, coupons, car sharing, ads and the other screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsShareTest extends StandInTest {

    @Test
    public void pointsAreExchangedAtAChosenShopAndMoreThanHeldIsRefused() throws Exception {
        // The points screen loads the balance for the logged-in account, so logIn has to come
        // first.
        StandIn.logIn();
        BonusPointsManagerActivity points = Robolectric.buildActivity(BonusPointsManagerActivity.class).setup().get();
        StandIn.settle(800);
        assertEquals("320", StandIn.text(points, R.id.tv_bonus_points));

        points.findViewById(R.id.tv_bonus_exchange).performClick();
        BonusPointsExchangeActivity exchange = LifeInfoTest.follow(points, BonusPointsExchangeActivity.class);
        StandIn.settle(800);
        assertEquals("Points held: 320", StandIn.text(exchange, R.id.tv_bonus_points));
        assertEquals("Zhonghai Service Beijing East", StandIn.text(exchange, R.id.tv_shop));
        // Opens the shop list through the shop row; the exchange screen then waits for its result
        // under request code 10.
        exchange.findViewById(R.id.rl_shops).performClick();
        CarShopsListActivity shops = LifeInfoTest.follow(exchange, CarShopsListActivity.class);
        ((ListView) shops.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        // Robolectric does not pass a finished activity's result back to its caller, so the list's
        // result intent is handed to the exchange screen by hand.
        exchange.onActivityResult(10, Activity.RESULT_OK, shadowOf(shops).getResultIntent());
        assertEquals("Zhonghai Service Beijing West", StandIn.text(exchange, R.id.tv_shop));
        assertEquals("100 points are worth 12 yuan off tyres", StandIn.text(exchange, R.id.tv_exchange_detail));

        ((EditText) exchange.findViewById(R.id.et_points)).setText("500");
        // 500 is more than the 320 held, so the exchange is refused with a toast and no exchange
        // is expected to go through.
        exchange.findViewById(R.id.tv_sure).performClick();
        StandIn.settle(800);
        assertEquals("积分不足，当前积分320", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.et_points)).setText("120");
        exchange.findViewById(R.id.tv_sure).performClick();
        StandIn.settle(800);
        // The accepted request carries the typed 120 and the chosen shop's id; the balance drops
        // by that amount, 320 - 120 = 200.
        assertEquals("120", LifeInfoTest.last(server.requestsOf("IntegralApplication")).param("useIntegral"));
        assertEquals("7C11D0E2-5B60-4F0B-9E51-0D2F3A7B9C41", LifeInfoTest.last(server.requestsOf("IntegralApplication")).param("idsID"));
        assertEquals("Points held: 200", StandIn.text(exchange, R.id.tv_bonus_points));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("兑换申请已提交，请等待审核", ((TextView) result.findViewById(R.id.tv_msg)).getText().toString());
        // Confirming the submitted dialog finishes the exchange screen and starts the record list
        // followed below.
        result.findViewById(R.id.btn_positive).performClick();
        assertTrue(exchange.isFinishing());
        // Request code 100 lets the points screen take the new balance from the exchange result
        // without another load.
        points.onActivityResult(100, Activity.RESULT_OK, shadowOf(exchange).getResultIntent());
        assertEquals("200", StandIn.text(points, R.id.tv_bonus_points));

        BonusExchangeDetailActivity record = LifeInfoTest.follow(exchange, BonusExchangeDetailActivity.class);
        StandIn.settle(800);
        ListView list = ((PullToRefreshListView) record.findViewById(R.id.listview)).getRefreshableView();
        assertEquals(2, LifeInfoTest.rows(list));
        // The new record reads "Exchange 120 points" and stays in review until the exchange is
        // approved.
        assertEquals("Exchange 120 points", LifeInfoTest.rowText(list, 1, R.id.tv_core));
        assertEquals(app.getString(R.string.in_review), LifeInfoTest.rowText(list, 1, R.id.tv_state));
    }

    @Test
    public void couponsPointsReceivedAndInvitedCustomers() throws Exception {
        StandIn.logIn();
        CouponListDetailActivity coupons = Robolectric.buildActivity(CouponListDetailActivity.class).setup().get();
        StandIn.settle(800);
        ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.listview)).getRefreshableView();
        assertEquals(2, LifeInfoTest.rows(list));
        // Row 2 is the used coupon; row 1, clicked next, opens a dialog with the unused coupon's
        // status and terms.
        assertEquals("Used", LifeInfoTest.rowText(list, 2, R.id.tv_coupon_status));
        list.performItemClick(null, 1, 1);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertEquals("Unused", ((TextView) coupon.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("One wash at any Zhonghai service station, until 2027-03-31",
                ((TextView) coupon.findViewById(R.id.tv_msg)).getText().toString());

        PointDetailActivity received = Robolectric.buildActivity(PointDetailActivity.class).setup().get();
        StandIn.settle(800);
        list = ((PullToRefreshListView) received.findViewById(R.id.ptr_list_view)).getRefreshableView();
        assertEquals(3, LifeInfoTest.rows(list));
        assertEquals("Zhang San", LifeInfoTest.rowText(list, 1, R.id.tv_point_detail_name));
        // The sort row opens a dialog list; position 3 is expected to go out as orderBy 4 and to
        // bring a 20-point row to the top.
        received.findViewById(R.id.ll_point_detail_sort).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 3, 3);
        StandIn.settle(800);
        assertEquals("4", LifeInfoTest.last(server.requestsOf("ReceiveCustomerList")).param("orderBy"));
        assertEquals("20", LifeInfoTest.rowText(list, 1, R.id.tv_point_detail_point));
        // The type filter at position 2 leaves one customer of the three.
        received.findViewById(R.id.ll_point_detail_type).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 2, 2);
        StandIn.settle(800);
        assertEquals(1, LifeInfoTest.rows(list));
        assertEquals("Wang Wu", LifeInfoTest.rowText(list, 1, R.id.tv_point_detail_name));

        PersionListDetailActivity invited = Robolectric.buildActivity(PersionListDetailActivity.class).setup().get();
        StandIn.settle(800);
        ExpandableListView groups = ((PullToRefreshExpandableListView) invited.findViewById(R.id.listview)).getRefreshableView();
        // Invited customers are grouped: the first group holds one child and the second none.
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(0, groups.getExpandableListAdapter().getChildrenCount(1));
    }
    @Test
    public void aCarIsSharedForAWindowThatIsFreeAndTheShareCancelled() throws Exception {
        StandIn.logIn();
        // Tile 36 opens the share list, which starts with one finished share.
        RentalShareActivity rental = LifeInfoTest.openTile("36", RentalShareActivity.class);
        StandIn.settle(800);
        ListView list = ((PullToRefreshListView) rental.findViewById(R.id.sharelist)).getRefreshableView();
        assertEquals(1, LifeInfoTest.rows(list));
        assertEquals("Over", LifeInfoTest.rowText(list, 1, R.id.tv_state));

        // The same window is saved twice: the first save is sent and listed, the second is refused
        // because that window is already shared.
        for (int attempt = 0; attempt < 2; attempt++) {
            rental.findViewById(R.id.title3).performClick();
            ShareCarSettingActivity setting = LifeInfoTest.follow(rental, ShareCarSettingActivity.class);
            StandIn.settle(300);
            // The car choice is a popup list; item 0 is the only car, whose plate is checked next.
            setting.findViewById(R.id.rl_choise_car).performClick();
            ((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.country_list)).performItemClick(null, 0, 0);
            assertEquals("京A·D1700", StandIn.text(setting, R.id.tv_car_num));
            pickDayAndTime(setting, R.id.rl_start_time, 0);
            pickDayAndTime(setting, R.id.rl_end_time, 2);
            ((EditText) setting.findViewById(R.id.et_distance_price)).setText("1.5");
            ((EditText) setting.findViewById(R.id.et_time_price)).setText("0.5");
            ((EditText) setting.findViewById(R.id.et_liquidated_damages)).setText("300");
            // A start on today's date is refused with tips_start_time_error; moving the start one
            // day ahead, still before the end two days ahead, lets the save through.
            setting.findViewById(R.id.tv_save).performClick();
            assertEquals(app.getString(R.string.tips_start_time_error), ShadowToast.getTextOfLatestToast());
            pickDayAndTime(setting, R.id.rl_start_time, 1);
            setting.findViewById(R.id.tv_save).performClick();
            StandIn.settle(800);
            if (attempt == 0) {
                assertEquals("ZH0017000001", LifeInfoTest.last(server.requestsOf("ShareVehicle")).param("SN"));
                assertTrue(setting.isFinishing());
                // No data is needed here; the result only makes the list reload with the new
                // share.
                rental.onActivityResult(10, Activity.RESULT_OK, null);
                StandIn.settle(800);
            } else {
                assertEquals("该时段车辆已共享", ShadowToast.getTextOfLatestToast());
            }
        }
        // The new share heads the list as row 1, above the earlier finished one.
        assertEquals(2, LifeInfoTest.rows(list));
        assertEquals("Not started", LifeInfoTest.rowText(list, 1, R.id.tv_state));
        // A view for position 1 is built straight from the adapter so its cancel button can be
        // clicked; the confirm dialog then sends UpdateEnable for share V2.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        StandIn.settle(800);
        assertEquals("V2", LifeInfoTest.last(server.requestsOf("UpdateEnable")).param("ShareId"));
        assertEquals("Cancelled", LifeInfoTest.rowText(list, 1, R.id.tv_state));
    }

    @Test
    public void theInviteIsSharedWithTheAccountsCodeAndLink() throws Exception {
        StandIn.logIn();
        // Tile 37 opens the invite tips, whose share row leads to the screen showing the account's
        // code.
        ShareTipsActivity tips = LifeInfoTest.openTile("37", ShareTipsActivity.class);
        tips.findViewById(R.id.ll_share).performClick();
        ShareActivity share = LifeInfoTest.follow(tips, ShareActivity.class);
        assertEquals("ZH1001", StandIn.text(share, R.id.tv_share_code));
        share.findViewById(R.id.btn_share_wechat).performClick();
        // The WeChat button starts a chooser, and the real send intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the invite link carrying the same code shown on screen.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.zhonghai.example/invite?code=ZH1001"));
        StandIn.settle(100);
        assertEquals(app.getString(R.string.share_completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdIsLikedAndCommentedAndAnAnnouncedPlanOpensThroughTheEnvelope() throws Exception {
        StandIn.logIn();
        // With an account logged in, tile 27 opens the ad; the like count goes from 128 to 129 and
        // the Propaganda request carries the user id.
        IntroduceAdActivity ad = LifeInfoTest.openTile("27", IntroduceAdActivity.class);
        StandIn.settle(800);
        assertEquals("128", StandIn.text(ad, R.id.tv_num));
        ad.findViewById(R.id.fm_likes).performClick();
        StandIn.settle(800);
        assertEquals("129", StandIn.text(ad, R.id.tv_num));
        assertEquals("C1001", LifeInfoTest.last(server.requestsOf("Propaganda")).param("UserID"));

        ad.findViewById(R.id.imv_message).performClick();
        LeaveMessageActivity leave = LifeInfoTest.follow(ad, LeaveMessageActivity.class);
        // With nothing typed the message is refused with please_input_message and nothing is sent.
        leave.findViewById(R.id.btn_commite_message).performClick();
        assertEquals(app.getString(R.string.please_input_message), ShadowToast.getTextOfLatestToast());
        ((RatingBar) leave.findViewById(R.id.rb_attitude)).setRating(4);
        ((EditText) leave.findViewById(R.id.et_message_content)).setText("春季保养的活动很实惠");
        leave.findViewById(R.id.btn_commite_message).performClick();
        StandIn.settle(800);
        StandInServer.Request message = LifeInfoTest.last(server.requestsOf("Propaganda"));
        assertEquals("default_ad01_B.jpg", message.param("ImageName"));
        assertEquals("4", message.param("Number"));
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        assertTrue(leave.isFinishing());

        // A saved envelope makes tile 54 open the animation, which then leads to the maintenance
        // plan whose id was stored here.
        AppPreferences.getInstance(app).saveEnvelope(1, 1765000000000L, "8600170000001");
        EnvelopeAnimationActivity envelope = LifeInfoTest.openTile("54", EnvelopeAnimationActivity.class);
        // Advances the main looper by one second so the envelope's delayed work runs and starts
        // the plan screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent plan = shadowOf(envelope).getNextStartedActivity();
        assertEquals(MaintainProgramActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("8600170000001", plan.getStringExtra("idc"));
        assertTrue(envelope.isFinishing());
    }

    @Test
    public void aVisitorIsAskedToLogInForEventsAndNoticesAndTheCarPictureCloseWhenDone() throws Exception {
        // No logIn here, so the same tile 27 opens the visitor's event screen, and confirming its
        // dialog asks for login type 3.
        ActionNologinActivity events = LifeInfoTest.openTile("27", ActionNologinActivity.class);
        events.findViewById(R.id.get_now2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent login = shadowOf(events).getNextStartedActivity();
        assertEquals(SoftLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("loginType", 0));

        GlobleDialogActivity notice = Robolectric.buildActivity(GlobleDialogActivity.class,
                new Intent(app, GlobleDialogActivity.class).putExtra(GlobleDialogActivity.EXTRA_MSG_TYPE, "检测到3个故障码，请尽快到店检查")).setup().get();
        assertEquals("检测到3个故障码，请尽快到店检查", StandIn.text(notice, R.id.message));
        notice.findViewById(R.id.positive).performClick();
        assertTrue(notice.isFinishing());

        // the device screen caches the car's picture before it offers the viewer
        java.io.OutputStream file = app.openFileOutput("carType_Image", 0);
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, file);
        file.close();
        ImageViewActivity picture = Robolectric.buildActivity(ImageViewActivity.class).setup().get();
        View zoom = picture.findViewById(R.id.zoom_image_view);
        // A down and an up at the same point 10 ms apart make one tap, which closes the viewer.
        zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 60, 0));
        zoom.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 60, 0));
        assertTrue(picture.isFinishing());
    }

    @Test
    public void webPagesAndTheAppsTheyHandOnTo() throws Exception {
        StandIn.logIn();
        BreakRulesActivity violations = LifeInfoTest.openTile("26", BreakRulesActivity.class);
        String page = shadowOf((WebView) violations.findViewById(R.id.webView)).getLastLoadedUrl();
        // The violations page is loaded with the account's phone number and a token, and the token
        // must not be empty: "token=" is 6 characters, so something must follow them.
        assertTrue(page, page.startsWith("http://wap.cx580.com/illegal?user_from=YOUR_USER_FROM&user_id=13800000001&token="));
        assertTrue(page.length() > page.indexOf("token=") + 6);
        violations.findViewById(R.id.title0).performClick();
        assertTrue(violations.isFinishing());

        JalrarioWebActivity business = LifeInfoTest.openTile("47", JalrarioWebActivity.class);
        assertEquals("tile 47", StandIn.text(business, R.id.title1));
        // Tile 47 loads the server's base address and shows the tile's title.
        assertEquals(server.baseUrl(), shadowOf((WebView) business.findViewById(R.id.webView)).getLastLoadedUrl());

        TransferActivity messages = LifeInfoTest.openTile("46", TransferActivity.class);
        // Tile 46 hands on to the system messaging list and closes itself.
        assertEquals("com.android.mms.ui.ConversationList", StandIn.nextStarted(messages));
        assertTrue(messages.isFinishing());

        Intent navigate = new Intent(app, MapBarActivity.class).putExtra("lat", 39908692).putExtra("lon", 116397477);
        MapBarActivity noApp = Robolectric.buildActivity(MapBarActivity.class, navigate).setup().get();
        // Without the navigation package installed the launcher shows not_install_online_navi and
        // finishes at once.
        assertEquals(app.getString(R.string.not_install_online_navi), ShadowToast.getTextOfLatestToast());
        assertTrue(noApp.isFinishing());
        android.content.pm.PackageInfo navi = new android.content.pm.PackageInfo();
        navi.packageName = "com.ellaza.android.mapnavi.invoke";
        navi.applicationInfo = new android.content.pm.ApplicationInfo();
        navi.applicationInfo.packageName = navi.packageName;
        // Registering the package with the shadow package manager lets a second launch get past
        // the install check.
        shadowOf(app.getPackageManager()).installPackage(navi);
        Robolectric.buildActivity(MapBarActivity.class, navigate).setup();
        // the pay key of the navigation app stays hidden (string_aes is empty), so the launcher says so
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScannedCodeGoesBackToTheScreenThatAskedForIt() throws Exception {
        // the host's parts: the beep's media, the camera (a picture of the code) and the preview surface
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120, 0));
        java.io.File picture = new java.io.File(app.getCacheDir(), "invite-code.png");
        // Encodes the merchant code as a 240 by 240 QR matrix, then paints each module black or
        // white into a bitmap the camera reads.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("ZH-MERCHANT-501", com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                frame.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        java.io.FileOutputStream out = new java.io.FileOutputStream(picture);
        frame.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The camera manager reads frames from this file, a static setting, so the finally block
        // clears it for the other tests.
        com.google.zxing.camera.CameraManager.setFrameFile(picture.getPath());
        try {
            CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, new Intent(app, CaptureActivity.class)).setup().get();
            android.view.SurfaceView preview = scan.findViewById(R.id.preview_view);
            // The fake surface holder never creates a surface by itself, so each registered
            // callback is told the preview surface exists, which starts decoding.
            for (android.view.SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(preview.getHolder());
            }
            // Polls at most 50 times, 100 ms each, until decoding finishes the screen.
            for (int i = 0; i < 50 && !scan.isFinishing(); i++) {
                StandIn.settle(100);
            }
            assertTrue(scan.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
            // The decoded text comes back under the "code" extra with RESULT_OK.
            assertEquals("ZH-MERCHANT-501", shadowOf(scan).getResultIntent().getStringExtra("code"));
        } finally {
            com.google.zxing.camera.CameraManager.setFrameFile(null);
        }
    }

    /** Picks a day from today and the time the pickers offer, as the user does in the two pickers. */
    private static void pickDayAndTime(Activity screen, int row, int daysAhead) {
        // Lets pending work finish before the row is clicked, so the date dialog shown is the
        // latest one.
        StandIn.settle(0);
        screen.findViewById(row).performClick();
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year, so a day past the end of a month still gives a
        // valid date.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Calendar months are zero-based, as DatePicker.updateDate expects, so the month passes
        // unchanged.
        first(date.getWindow().getDecorView(), DatePicker.class)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Zeroed before the confirm so the time of the earlier row click is not carried into this
        // click.
        AppUtils.lastClickTime = 0;
        // Confirming the date opens the time dialog, whose offered time is accepted as is below.
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.settle(0);
        AppUtils.lastTouchTime = 0;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.settle(0);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // Depth-first search over the children; a view that is not a ViewGroup has none, so it
        // only matches itself. Returns null when nothing in the tree is of the type.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
