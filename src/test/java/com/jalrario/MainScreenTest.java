/*
 * Robolectric tests that build MainPageActivity and the older MainPagerActivity and MenuActivity,
 * either as a guest or after StandIn.logIn. Each test lets queued work run through the settle
 * helper, then checks shown texts, drawables, dialogs, started intents and the requests server
 * recorded by action name. app and server come from StandInTest and are shared by every test here.
 * Tests that change static state (the AppUtils click time, its cached version name, the package's
 * versionName) reset it themselves. The helpers at the end close the drawer by hand, drive a help
 * call together with a GPS fix, and read the resource id a background was made from.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.service.AppDoService;
import com.jalrario.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/** The main screen, its pages, drawer and shortcuts, and the older home screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends StandInTest {

    /**
     * As a guest, the labels fall back to string resources and the first tile page holds the
     * preset names. The box button turns the content pager to index 3 and sets the box0
     * background, and with no ads fetched the banner has three built-in pages.
     */
    @Test
    public void guestSeesPresetTilesAndTheBuiltInBanners() {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        StandIn.settle(300);
        assertEquals(app.getString(R.string.unlogin), StandIn.text(main, R.id.tv_account));
        assertEquals(app.getString(R.string.car_type_), StandIn.text(main, R.id.car_name));
        assertTrue(StandIn.tileNames(main, 0).contains("寻车"));
        main.findViewById(R.id.rl_my_box).performClick();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.contentViewpager)).getCurrentItem());
        assertEquals(R.drawable.box0, backgroundOf(main.findViewById(R.id.imv_my_box)));
        // The banner's own ViewPager is the first child of the convenientBanner view group; its
        // first page's drawable must come from the first built-in image.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(R.drawable.zhonghai_01, shadowOf(((ImageView) banner.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void afterLoginTheMainScreenShowsAccountCarMenusStatusUnreadAndAds() throws Exception {
        // Logging in before the activity is built lets its creation read the account, the car and
        // its menus.
        StandIn.logIn();
        ActivityController<MainPageActivity> controller = Robolectric.buildActivity(MainPageActivity.class).setup();
        MainPageActivity main = controller.get();
        StandIn.settle(1500);
        assertEquals("Account: 13800000001", StandIn.text(main, R.id.tv_account));
        assertEquals("Service station: Zhonghai Service Beijing East", StandIn.text(main, R.id.tv_company));
        assertEquals("Zhonghai E5", StandIn.text(main, R.id.car_name));
        // The first six tiles of page 0 follow the account's menus in order; page 3's first tile
        // comes from another group.
        assertEquals(Arrays.asList("Find my car", "Remote control", "Car state", "Health check", "Repair plans", "Trips"),
                StandIn.tileNames(main, 0).subList(0, 6));
        assertEquals("Book a service", StandIn.tileNames(main, 3).get(0));
        // on resume: the car's live status
        assertEquals("8600170000001", server.requestsOf("ReadCarStatusNew").get(0).param("IDC"));
        assertEquals("76", StandIn.text(main, R.id.tv_dump_energy));
        assertEquals("312", StandIn.text(main, R.id.tv_endurance_mileage));
        assertEquals("Total mileage 12845 km", StandIn.text(main, R.id.car_mileage));
        // the account's unread messages (info centre is one of its menus) light the news icon
        assertEquals(R.drawable.news_new, backgroundOf(main.findViewById(R.id.share_result_image)));

        // the login started the app's service, which fetches the customer's ads into the banner
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppDoService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the started service; building it from that intent and calling
        // handleIntent runs its work on this thread, and settling afterwards lets the banner read
        // the saved URLs.
        Robolectric.buildIntentService(AppDoService.class, service).handleIntent();
        StandIn.settle(1500);
        // Each ad is stored as a full URL built on server.baseUrl() with the image name as a query
        // parameter.
        List<String> ads = AppPreferences.getInstance(app).getAdImageUrls();
        assertEquals(Arrays.asList(server.baseUrl() + "/AdImage?name=ad_spring_check.jpg",
                server.baseUrl() + "/AdImage?name=ad_winter_tyres.jpg"), ads);
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The two fetched ads replace the three built-in pages.
        assertEquals(2, banner.getAdapter().getCount());
    }

    /**
     * The first guest tile opens its screen directly, while the second routes the guest to
     * SoftLoginActivity. After logging in, the tiles carry the account's names, car state opens
     * CarStateActivity, and find-my-car receives the user as the CURRENT_USER extra.
     */
    @Test
    public void tileOpensItsScreenOrTheLoginScreenWhenItNeedsAnAccount() throws Exception {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        StandIn.settle(300);
        StandIn.clickTile(main, 0, "一键体检");
        assertEquals(JalraRioCheckCarActivity.class.getName(), StandIn.nextStarted(main));
        StandIn.clickTile(main, 0, "车况");
        assertEquals(SoftLoginActivity.class.getName(), StandIn.nextStarted(main));

        StandIn.logIn();
        // A new activity is built after logging in, because the first one still holds the guest's
        // tiles.
        MainPageActivity again = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        StandIn.settle(300);
        StandIn.clickTile(again, 0, "Car state");
        assertEquals(CarStateActivity.class.getName(), StandIn.nextStarted(again));
        StandIn.clickTile(again, 0, "Find my car");
        Intent findCar = shadowOf(again).getNextStartedActivity();
        assertEquals(RemoteLookForCarActivity.class.getName(), findCar.getComponent().getClassName());
        assertNotNull(findCar.getSerializableExtra("CURRENT_USER"));
    }

    @Test
    public void drawerRowsNeedAnAccountAndTheVersionRowDownloadsTheUpdate() throws Exception {
        // A guest picking row 2 gets the login screen. Once logged in, row 2 opens bonus points,
        // row 1 the device screen and row 4 the update check.
        MainPageActivity guest = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        pickDrawerRow(guest, 2);
        assertEquals(SoftLoginActivity.class.getName(), StandIn.nextStarted(guest));

        StandIn.logIn();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        StandIn.settle(300);
        pickDrawerRow(main, 2);
        assertEquals(BonusPointsManagerActivity.class.getName(), StandIn.nextStarted(main));
        pickDrawerRow(main, 1);
        assertEquals(DeviceActivity.class.getName(), StandIn.nextStarted(main));

        pickDrawerRow(main, 4);
        StandIn.settle(1500);
        // The Update request carries the installed versionName, 1.0 here; the answer offers 1.1,
        // so the soft_update dialog appears.
        assertEquals("1.0", server.requestsOf("Update").get(0).param("Ver"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.soft_update), ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        Intent install = null;
        // Polls up to 100 times at 50 ms, about five seconds, until the download has ended and the
        // installer activity has been started.
        for (int i = 0; i < 100 && install == null; i++) {
            StandIn.settle(50);
            install = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("the installer is started", install);
        assertEquals("1.1", server.requestsOf("ApkDownload").get(0).param("Ver"));
        File apk = new File(JalraRioApp.getAppFilePath(app, "soft_update.apk"));
        // The saved APK is read back as GBK text, so its start can be compared with the body the
        // server sent.
        assertTrue(new String(java.nio.file.Files.readAllBytes(apk.toPath()), "GBK").startsWith("Zhonghai Car 1.1"));
    }

    @Test
    public void newestVersionNeedsNoUpdate() throws Exception {
        // Setting the package's versionName alone is not enough: AppUtils keeps the version name
        // in a static field, which is cleared by reflection to force a fresh read.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        Field cached = AppUtils.class.getDeclaredField("cachedVersionName");
        cached.setAccessible(true);
        cached.set(null, null);
        try {
            MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
            pickDrawerRow(main, 4);
            StandIn.settle(1500);
            assertEquals("1.1", server.requestsOf("Update").get(0).param("Ver"));
            // With the installed version equal to the one offered, no ApkDownload request is made
            // and only the noUpdate toast shows.
            assertTrue(server.requestsOf("ApkDownload").isEmpty());
            assertEquals(app.getString(R.string.noUpdate), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
            cached.set(null, null);
        }
    }

    @Test
    public void atMostFourShortcutsArePickedAndKeptAfterARestart() {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        StandIn.settle(300);
        GridView shortcuts = main.findViewById(R.id.gv_add);
        // Clicking position 0 of the shortcut grid, before anything is picked, opens the picking
        // panel as a dialog.
        shortcuts.performItemClick(null, 0, 0);
        StandIn.settle(100);
        Dialog panel = ShadowDialog.getLatestDialog();
        ListView groups = panel.findViewById(R.id.listview);
        // The panel lists groups; the inner grid of the first group is built from the adapter's
        // view for row 0.
        GridView myCar = (GridView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.gv_content);
        for (int i = 0; i < 5; i++) {
            // The click time kept in AppUtils is reset before each click, so all five quick clicks
            // are handled.
            AppUtils.lastClickTime = 0;
            myCar.performItemClick(null, i, i);
        }
        // The fifth pick goes past the limit of four and raises the limit toast.
        assertEquals("只能选择4个显示!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // A new activity reads the saved picks back: exactly the first four items, in the order
        // they were picked.
        MainPageActivity restarted = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        StandIn.settle(300);
        GridView again = restarted.findViewById(R.id.gv_add);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < again.getAdapter().getCount(); i++) {
            names.add(((TextView) again.getAdapter().getView(i, null, again).findViewById(R.id.text)).getText().toString());
        }
        assertEquals(Arrays.asList("寻车", "远程控制", "车况", "一键体检"), names);
        AppUtils.lastClickTime = 0;
        // Position 2 is a tile that needs an account, so the guest is sent to SoftLoginActivity.
        again.performItemClick(null, 2, 2);
        assertEquals(SoftLoginActivity.class.getName(), StandIn.nextStarted(restarted));
    }

    @Test
    public void olderHomeScreensShowTheCityPanelAndOpenTheirScreens() throws Exception {
        StandIn.logIn();
        // The is_first_license flag in the default preferences file is set to false before the
        // older screen is built.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("is_first_license", false).commit();
        MainPagerActivity pager = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        StandIn.settle(2000);
        // The Weather request names the account's city, and its answer fills the temperature range
        // and the today row.
        assertEquals("北京", server.requestsOf("Weather").get(0).param("city"));
        assertEquals("-4~6℃", StandIn.text(pager, R.id.weather_degree));
        assertEquals(View.VISIBLE, pager.findViewById(R.id.life_line_xianxing).getVisibility());
        assertFalse(StandIn.text(pager, R.id.weather_xianxing_today_left).isEmpty());

        // without a Bluetooth box the "Check now" tile is left out
        GridView obd = (GridView) pager.findViewById(R.id.grid_view);
        // Position 1 of the grid is Fault history because the check tile is left out; clicking it
        // opens TroubleInfoActivity.
        assertEquals("Fault history", ((TextView) obd.getAdapter().getView(1, null, obd).findViewById(R.id.item_text)).getText().toString());
        obd.performItemClick(null, 1, 1);
        assertEquals(TroubleInfoActivity.class.getName(), StandIn.nextStarted(pager));
        // The third tab button turns the pager to index 2.
        pager.findViewById(R.id.tab_bk3).performClick();
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.vPager)).getCurrentItem());

        // In MenuActivity's grid, position 1 is car state and opens CarStateActivity.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        GridView grid = menu.findViewById(R.id.grid_view);
        assertEquals("Car state", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_text)).getText().toString());
        grid.performItemClick(null, 1, 1);
        assertEquals(CarStateActivity.class.getName(), StandIn.nextStarted(menu));
    }

    @Test
    public void theOneKeyHelpSendsTheGpsFixThatComesWhileItWaitsAndAFreshOneEachTime() throws Exception {
        StandIn.logIn();
        // The box is registered under the account field of the user with this IDC, and that value
        // is the SN the help broadcast carries.
        String sn = UserInfoDao.getInstance(app).getUserByIdc("8600170000001").account;
        RegisterInfo box = new RegisterInfo();
        box.sn = sn;
        box.phone = "13800000001";
        RegisterInfoDao.getInstance(app).save(box);
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("is_first_license", false).commit();
        // The older pager screen is set up and left running so it can take the help broadcast; its
        // controller is not kept.
        Robolectric.buildActivity(MainPagerActivity.class).setup();
        StandIn.settle(2000);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled so the help request can wait for a fix from it.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // the GPS has its fix a moment after the call for help
        assertEquals("39.91", callForHelpAndFix(gps, sn, 39.91, 116.40));
        // the next call waits for a fix of its own, not the last one
        assertEquals("31.23", callForHelpAndFix(gps, sn, 31.23, 121.47));
    }

    @Test
    public void cancellingTheOldMenusLocatingLetsGoOfTheGps() {
        // The provider is enabled before the menu is built.
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("is_first_license", false).commit();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // back from the GPS settings the menu locates, until the user cancels its progress
        menu.onActivityResult(2, Activity.RESULT_OK, null);
        Dialog locating = ShadowDialog.getLatestDialog();
        assertTrue(locating.isShowing());
        // While locating, exactly one GPS listener is registered; cancelling the progress dialog
        // must remove it.
        assertEquals(1, shadowOf(gps).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        locating.cancel();
        StandIn.settle(200);
        assertTrue(shadowOf(gps).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void theOlderHomeScreensMoreAndInfoPagesMadeInCodeHoldTheirTiles() {
        // Both pages are built in code from a context alone; their grids hold five and seven
        // tiles.
        GridView more = new com.jalrario.widget.MainMoreLayout(app).findViewById(R.id.grid_view);
        assertEquals(5, more.getAdapter().getCount());
        GridView info = new com.jalrario.widget.MainInfoLayout(app).findViewById(R.id.grid_view);
        assertEquals(7, info.getAdapter().getCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Picks a drawer row: the drawer closes, and the row acts once it is closed. */
    private static void pickDrawerRow(MainPageActivity main, int row) {
        // performItemClick only picks the row; its action runs when onDrawerClosed is called with
        // the drawer view, which the test does by hand.
        ListView rows = main.findViewById(R.id.lv_drawerlist);
        rows.performItemClick(null, row, row);
        main.onDrawerClosed(main.findViewById(R.id.scrimInsetsFrameLayout));
    }

    /** Calls for help from the car as its box does, and a moment later the GPS has its fix; the latitude then sent. */
    private String callForHelpAndFix(LocationManager gps, String sn, double lat, double lng) {
        // SetCarInfo requests are counted first, so only the sends made by this call are read.
        int before = server.requestsOf("SetCarInfo").size();
        // The broadcast carries the help phone number and the box SN, as the box sends them.
        app.sendBroadcast(new Intent("com.jalrario.onekeyhelp").putExtra("helpTel", "4008800000").putExtra("SN", sn));
        StandIn.settle(300);
        // The fix is made only after the broadcast has settled, so it arrives while the help
        // request waits. Each fix carries the current time.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(fix);
        // Polls up to 100 times at 50 ms for the first new SetCarInfo request.
        for (int i = 0; i < 100 && server.requestsOf("SetCarInfo").size() == before; i++) {
            StandIn.settle(50);
        }
        // the stand-in has no SetCarInfo action, so the send fails and is made a second time
        StandIn.settle(500);
        List<StandInServer.Request> sent = server.requestsOf("SetCarInfo");
        // Returns the latitude of this call's first send, or "nothing sent". For example, the
        // first call leaves two requests (the send and its retry), so the second call counts
        // before as 2 and reads get(2), its own first send.
        return sent.size() > before ? sent.get(before).param("latitude") : "nothing sent";
    }

    private static int backgroundOf(View view) {
        // The resource id the view's background drawable was created from, as Robolectric records
        // it.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
