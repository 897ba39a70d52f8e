/*
 * Walks the car screens a logged-in user reaches from the main menu: last position, plate search,
 * daily trips and a trip's route, driving-behaviour charts, HTML5 pages and their JavaScript
 * bridge, car and recall messages, alerts, stored messages, insurance, loan and voice settings.
 * Each test opens a screen through open(), which feeds a menu number to MenuDispatcher from a bare
 * host activity and then start()s whatever it launched. start() records each controller, so
 * tearDown can destroy every screen. Assertions read the requests the StandInServer recorded, its
 * data after changes, LitePal rows, preferences, and map overlays read by reflection from BaiduMap
 * fields. Tests needing other data edit server.data before opening a screen.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.cnshipping.zhonghainew.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrario.adapter.CarMessageAdapter;
import com.jalrario.bean.ManagerMessage;
import com.jalrario.bean.RefundMessage;
import com.jalrario.bean.TTSDataInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.WInfo;
import com.jalrario.bean.WarningState;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.html5.DrivingBehaviorActivity;
import com.jalrario.html5.HardWareInfoActivity;
import com.jalrario.html5.InfoIndexActivity;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.MenuDispatcher;
import com.jalrario.widget.WDialog;
import com.velnevio.query.PullToRefreshListView;

import org.litepal.crud.DataSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer;

/** The car's position, its trips, driving behaviour and the message screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarTrackMessageTest extends StandInTest {

    /**
     * The device id of the logged-in user's car; it keys the car in server.data (carRuns,
     * products) and in the local WarningState, ManagerMessage and RefundMessage rows.
     */
    private static final String IDC = "8600170000001";

    /**
     * Plain activity used only as the context MenuDispatcher launches from, so the started intent
     * is read from its shadow; it is not in opened and is not torn down.
     */
    private Activity host;
    /**
     * The car looked up locally by IDC after login and passed to every menu dispatch.
     */
    private UserInfo car;
    /**
     * Controllers of every screen started through start(), in order, for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        StandIn.logIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        car = UserInfoDao.getInstance(app).getUserByIdc(IDC);
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys each screen in the order it was opened, so no screen outlives
        // its test.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** Taps the main screen's menu item of the given number, as the logged-in user with the car. */
    private <T extends Activity> T open(String num, Class<T> type) {
        // The config carries only a number and a name; the name is "Menu " plus the number, which
        // the car-message test later finds as the screen title.
        AppChildConfig config = new AppChildConfig();
        config.setNum(num);
        config.setName("Menu " + num);
        MenuDispatcher.dispatchMenuClick(host, null, car, config);
        // start() fails the test at once if the intent the dispatch started names a different
        // activity class.
        return start(type, shadowOf(host).getNextStartedActivity());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checks the target class, builds the screen with setup(), then settles so the screen's
        // first requests have been answered before the caller asserts.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        StandIn.settle(1000);
        return controller.get();
    }

    /**
     * Formats the day daysAgo days before now with zero-padded month and day, the form the
     * screens' time texts use; today(0) is the current day.
     */
    private static String today(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    /**
     * Looks only at fields declared on the target's own runtime class, not its superclasses; the
     * unchecked cast means a wrong T fails only where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(target);
    }

    private static BaiduMap map(Activity activity, int id) {
        return ((MapView) activity.findViewById(id)).getMap();
    }

    /**
     * Keeps the positions of Marker overlays in overlay order, skipping lines and any other
     * overlay.
     */
    private static List<LatLng> markers(BaiduMap map) throws Exception {
        List<LatLng> list = new ArrayList<LatLng>();
        for (Object o : (List<?>) field(map, "overlays")) {
            if (o instanceof Marker) {
                list.add(((Marker) o).getPosition());
            }
        }
        return list;
    }

    /**
     * Builds a fresh row through the adapter with no recycled view and returns the text of the
     * TextView with that id.
     */
    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Menu 14 asks LastLocation for this car, draws one marker, centres the map there and fills
     * the info window. The countdown pattern accepts 110 to 119 s, leaving room for time passed
     * while settling. A refresh sends a second LastLocation request yet leaves one marker, so the
     * old marker is replaced rather than added to.
     */
    @Test
    public void findMyCarShowsTheLastReportedPlaceAndRefreshes() throws Exception {
        LookForCarActivity screen = open("14", LookForCarActivity.class);
        assertEquals(IDC, server.requestsOf("LastLocation").get(0).param("IDC"));
        // the newest point of the car's trips: today 17:52 near the Beijing Hotel
        BaiduMap map = map(screen, R.id.bmapsView);
        LatLng parked = new LatLng(39.9093, 116.4083);
        assertEquals(Collections.singletonList(parked), markers(map));
        assertEquals(parked, field(map, "center"));
        View window = field(field(map, "infoWindow"), "view");
        assertEquals("Time: " + today(0) + " 17:52:00", ((TextView) window.findViewById(R.id.tv1)).getText().toString());
        assertEquals("Place: 北京市东城区东长安街33号", ((TextView) window.findViewById(R.id.tv3)).getText().toString());
        assertTrue(StandIn.text(screen, R.id.tv_count_down).matches("Refresh in 11\\d s"));

        screen.findViewById(R.id.btn_refresh).performClick();
        StandIn.settle(800);
        assertEquals(2, server.requestsOf("LastLocation").size());
        assertEquals(1, markers(map).size());
    }

    @Test
    public void findMyCarWithoutAnyReportedPositionSaysSoAndClosesOnOk() throws Exception {
        // With the car gone from carRuns the server has no position for it, so the screen shows
        // get_no_location, draws no marker and finishes on OK.
        server.data.getAsJsonObject("carRuns").remove(IDC);
        LookForCarActivity screen = open("14", LookForCarActivity.class);
        WDialog dialog = (WDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.get_no_location), dialog.getMessageTextView().getText().toString());
        assertTrue(markers(map(screen, R.id.bmapsView)).isEmpty());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * An unknown plate brings the no_result toast. A lower-case partial plate is matched: the
     * second SearchContext request carries the user id, the single hit is located at once by a
     * type 1 LastLocation request keyed by IDC, and the input is rewritten to the full plate.
     */
    @Test
    public void carSearchPicksTheStationCarByPlateAndShowsWhereItIs() throws Exception {
        CarLocationActivity screen = open("34", CarLocationActivity.class);
        EditText input = screen.findViewById(R.id.et_name);
        input.setText("Q9999");
        screen.findViewById(R.id.btn_search).performClick();
        StandIn.settle(800);
        assertEquals(app.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());

        input.setText("d1700");
        screen.findViewById(R.id.btn_search).performClick();
        StandIn.settle(1500);
        StandInServer.Request search = server.requestsOf("SearchContext").get(1);
        assertEquals("C1001", search.param("idsid"));
        // the one car found is asked for at once, with the account's password
        StandInServer.Request where = server.requestsOf("LastLocation").get(0);
        assertEquals(IDC, where.param("where"));
        assertEquals("1", where.param("type"));
        assertEquals("zh123456", where.param("userPwd"));
        assertEquals("京A·D1700", input.getText().toString());
        BaiduMap map = map(screen, R.id.bmapsView);
        assertEquals(Collections.singletonList(new LatLng(39.9093, 116.4083)), markers(map));
        View window = field(field(map, "infoWindow"), "view");
        assertEquals("Place: 北京市东城区东长安街33号", ((TextView) window.findViewById(R.id.tv3)).getText().toString());
    }

    /**
     * Menu 15 lists today's trips from RunRecord; row 0's distance is the odometer difference,
     * 12833.9 − 12830.0 = 3.9 km. This list has no header, so position 1 is the second trip; its
     * begin time goes into the intent and its end time becomes the Locus request's end.
     */
    @Test
    public void tripsOfTheDayAndOneTripOnTheMap() throws Exception {
        ActionTrackActivity screen = open("15", ActionTrackActivity.class);
        StandInServer.Request request = server.requestsOf("RunRecord").get(0);
        assertEquals(IDC, request.param("idc"));
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("08:02 – 08:16", row(list, 0, R.id.tv_time));
        assertEquals("From: 北京市朝阳区东三环北路8号", row(list, 0, R.id.tv_start));
        assertEquals("To: 北京市东城区建国门内大街18号", row(list, 0, R.id.tv_stop));
        assertEquals("Distance: 3.9 km", row(list, 0, R.id.tv_mile));
        assertEquals("Odometer: 12830.0 km → 12833.9 km", row(list, 0, R.id.tv_mile_all));
        assertEquals("Score: 95", row(list, 0, R.id.tv_score));

        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(today(0) + " 17:40:00", next.getStringExtra("begin"));
        ActionTrackMapActivity mapScreen = start(ActionTrackMapActivity.class, next);
        StandInServer.Request locus = server.requestsOf("Locus").get(0);
        assertEquals(today(0) + " 17:52:00", locus.param("end"));
        BaiduMap map = map(mapScreen, R.id.map);
        // start and end markers and the line through the trip's three points
        assertEquals(2, markers(map).size());
        // Keeps the last Polyline among the overlays; the route has three points starting at the
        // trip's first point, besides the start and end markers.
        Object line = null;
        for (Object o : (List<?>) field(map, "overlays")) {
            line = o instanceof Polyline ? o : line;
        }
        List<LatLng> points = field(line, "points");
        assertEquals(3, points.size());
        assertEquals(new LatLng(39.9075, 116.4346), points.get(0));
    }

    /**
     * Each tap on rl_left steps one day back: yesterday holds one trip and two days ago none, so
     * the list empties and the cant_query_data toast shows.
     */
    @Test
    public void anEarlierDayHasItsOwnTripsAndADayWithoutTripsSaysSo() {
        ActionTrackActivity screen = open("15", ActionTrackActivity.class);
        screen.findViewById(R.id.rl_left).performClick();
        StandIn.settle(800);
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("09:10 – 09:38", row(list, 0, R.id.tv_time));

        screen.findViewById(R.id.rl_left).performClick();
        StandIn.settle(800);
        List<StandInServer.Request> asked = server.requestsOf("RunRecord");
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        // DayTime uses an unpadded pattern, unlike today(): month 3, day 5 gives "-3-5", not
        // "-03-05"; the last RunRecord request must carry that day.
        assertEquals(new SimpleDateFormat("yyyy-M-d", Locale.ROOT).format(twoDaysAgo.getTime()),
                asked.get(asked.size() - 1).param("DayTime"));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(app.getString(R.string.cant_query_data), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Menu 16's list items are chart URLs on the server, item 0 the type 2 distance chart. Tapping
     * month sends a second DrivingBehavior request with type 4, and item 1 then is the type 4
     * score chart.
     */
    @Test
    public void drivingBehaviourShowsTheChartsOfTheDayAndOfTheMonth() {
        BehaviorActivity screen = open("16", BehaviorActivity.class);
        ListView list = screen.findViewById(R.id.lv_behavior);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(server.baseUrl() + "/BehaviorChart?idc=" + IDC + "&type=2&chart=distance", list.getAdapter().getItem(0));
        screen.findViewById(R.id.month).performClick();
        StandIn.settle(800);
        assertEquals("4", server.requestsOf("DrivingBehavior").get(1).param("type"));
        assertEquals(server.baseUrl() + "/BehaviorChart?idc=" + IDC + "&type=4&chart=score", list.getAdapter().getItem(1));
    }

    @Test
    public void drivingBehaviourOfADeviceTheServerRefusesShowsItsMessageAndCloses() {
        // Without the car in products the server refuses it; its message text appears in the
        // dialog and OK closes the screen.
        server.data.getAsJsonObject("products").remove(IDC);
        BehaviorActivity screen = open("16", BehaviorActivity.class);
        WDialog dialog = (WDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unknown device", dialog.getMessageTextView().getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void html5PagesLoadFromTheAssetsAndEveryBridgeCallTheyMakeIsExposed() throws Exception {
        Activity report = open("35", DrivingBehaviorActivity.class);
        Object bridge = checkPage(report, "file:///android_asset/html5/views/bar.html");
        assertTrue(((DrivingBehaviorActivity) bridge).formatToJson().contains("\"idc\":\"" + IDC + "\""));
        assertEquals(server.baseUrl(), ((DrivingBehaviorActivity) bridge).getUrl());

        checkPage(start(HardWareInfoActivity.class,
                new Intent(app, HardWareInfoActivity.class)), "file:///android_asset/html5/views/video.html");
        // the older home screen's info tiles: source 0, the tile's position as the type
        Activity info = start(InfoIndexActivity.class, new Intent(app, InfoIndexActivity.class)
                .putExtra("source", 0).putExtra("type", 2));
        checkPage(info, "file:///android_asset/html5/views/insurance.html");
        // a page of another origin, reached by a link, is refused the location; the app's own pages are not
        WebChromeClient chrome = shadowOf((WebView) info.findViewById(R.id.webView1)).getWebChromeClient();
        List<Boolean> allowed = new ArrayList<>();
        GeolocationPermissions.Callback answer = (origin, allow, retain) -> allowed.add(allow);
        chrome.onGeolocationPermissionsShowPrompt("https://elsewhere.example", answer);
        chrome.onGeolocationPermissionsShowPrompt("file://", answer);
        assertEquals(List.of(false, true), allowed);
    }

    @Test
    public void carMessagesArePagedNewestFirstAndATappedOneIsMarkedRead() {
        addNineNotices();
        CarMessageActivity screen = open("31", CarMessageActivity.class);
        assertEquals("Menu 31", StandIn.text(screen, R.id.title1));
        assertEquals("C1001", server.requestsOf("CarMessage").get(0).param("customerid"));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.msg_list)).getRefreshableView();
        CarMessageAdapter messages = (CarMessageAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(10, messages.getCount());
        assertEquals("Notice 9", messages.getMessage(0).getTitle());
        assertEquals("309", PreferenceManager.getDefaultSharedPreferences(app).getString("C1001_MSG_MAX_ID_KEY", null));
        // 12 in all: the load-more footer fetches the second page
        View more = screen.findViewById(R.id.im_load_more);
        assertEquals(View.VISIBLE, ((View) more.getParent()).getVisibility());
        more.performClick();
        StandIn.settle(800);
        assertEquals("2", server.requestsOf("CarMessage").get(1).param("pageIndex"));
        assertEquals(12, messages.getCount());
        assertEquals("保养提醒", messages.getMessage(11).getTitle());
        assertEquals(View.GONE, ((View) more.getParent()).getVisibility());

        // the list's first row is message 0
        list.performItemClick(null, 1, 0);
        StandIn.settle(800);
        assertEquals("309", server.requestsOf("updateProductRemind").get(0).param("ID"));
        assertEquals(1, messages.getMessage(0).getRead());
        // A refresh reloads only the first 10; message 0 comes back read, so the read state
        // survives the reload, while message 1 stays unread.
        screen.onRefresh((PullToRefreshListView) screen.findViewById(R.id.msg_list));
        StandIn.settle(800);
        assertEquals(10, messages.getCount());
        assertEquals(1, messages.getMessage(0).getRead());
        assertEquals(0, messages.getMessage(1).getRead());
    }

    /**
     * The tap made with no active network must not use up page 2: once the network is back, the
     * next tap's request, the second CarMessage request in all, still asks for page 2 and brings
     * the count to 12.
     */
    @Test
    public void aLoadMoreTappedOfflineAsksForTheSamePageOnceOnline() {
        addNineNotices();
        CarMessageActivity screen = open("31", CarMessageActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.msg_list)).getRefreshableView();
        CarMessageAdapter messages = (CarMessageAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current NetworkInfo so it can be put back after the offline tap.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen.findViewById(R.id.im_load_more).performClick();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        screen.findViewById(R.id.im_load_more).performClick();
        StandIn.settle(800);
        assertEquals("2", server.requestsOf("CarMessage").get(1).param("pageIndex"));
        assertEquals(12, messages.getCount());
    }

    /**
     * Menu 30 lists recalls and stores 201 as the user's recall max id; row 0, at position 1 after
     * the header, opens RecallDetailActivity with its title, time and text loaded into a WebView
     * as data.
     */
    @Test
    public void aRecallOpensWithItsText() {
        RecallInfoActivity screen = open("30", RecallInfoActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.msg_list)).getRefreshableView();
        assertEquals("201", PreferenceManager.getDefaultSharedPreferences(app).getString("C1001_RECALL_MAX_ID_KEY", null));
        list.performItemClick(null, 1, 0);
        RecallDetailActivity detail = start(RecallDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("召回通知", StandIn.text(detail, R.id.baioti));
        assertEquals("2026-12-05 14:00:00", StandIn.text(detail, R.id.shijian));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("充电口密封圈"));
    }

    @Test
    public void aCarWithoutRecallsShowsTheEmptyList() {
        JsonArray messages = server.data.getAsJsonArray("centerMessages");
        // Walks backwards so a removal does not shift the indices still to visit; with no recall
        // left, the screen shows its empty text and hides the load-more footer.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if ("recall".equals(messages.get(i).getAsJsonObject().get("kind").getAsString())) {
                messages.remove(i);
            }
        }
        RecallInfoActivity screen = open("30", RecallInfoActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textM).getVisibility());
        assertEquals(View.GONE, ((View) screen.findViewById(R.id.im_load_more).getParent()).getVisibility());
    }

    @Test
    public void statusAlertsOfTheCarAreListedAndCleared() {
        for (String text : new String[]{"Door open while parked", "Low battery"}) {
            WarningState w = new WarningState();
            w.setIdc(IDC);
            w.setText(text);
            w.setTime(today(0) + " 07:00");
            w.save();
        }
        StatusWarningActivity screen = open("33", StatusWarningActivity.class);
        ListView list = screen.findViewById(R.id.warning_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Low battery", ((WarningState) list.getAdapter().getItem(0)).getText());
        screen.findViewById(R.id.title3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, DataSupport.where("idc = ?", IDC).find(WarningState.class).size());
    }

    @Test
    public void storedMessagesOpenInTheDetailScreenWhichMarksThemRead() {
        WInfo info = new WInfo();
        info.idc = IDC;
        info.typeID = 2;
        info.title = "Engine fault";
        info.detail = "P0301 misfire in cylinder 1";
        info.date = today(0);
        info.account = "ZH0017000001";
        info.timestamp = 1700000000000L;
        InfoDao.getInstance(app).insert(info);
        WInfoActivity screen = start(WInfoActivity.class, new Intent(app, WInfoActivity.class).putExtra("type", 0));
        ListView list = screen.findViewById(android.R.id.list);
        assertEquals("P0301 misfire in cylinder 1", row(list, 0, R.id.winfo_detail));
        list.performItemClick(null, 0, 0);
        WInfoDetailActivity detail = start(WInfoDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("Engine fault", StandIn.text(detail, R.id.detail_title));
        assertEquals("P0301 misfire in cylinder 1", StandIn.text(detail, R.id.detail_content));
        assertEquals("ZH0017000001", StandIn.text(detail, R.id.account));
        assertEquals(0, InfoDao.getInstance(app).countUnread());

        // The first greeting's detail text is passed to the next screen as the content extra.
        AppreciationActivity thanks = start(AppreciationActivity.class, new Intent(app, AppreciationActivity.class));
        ListView greetings = thanks.findViewById(android.R.id.list);
        WInfo first = (WInfo) greetings.getAdapter().getItem(0);
        greetings.performItemClick(null, 0, 0);
        assertEquals(first.detail, shadowOf(thanks).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void insuranceShowsTheServersDatesAndKeepsThemForTheCar() {
        InsureManagerActivity screen = open("22", InsureManagerActivity.class);
        assertEquals("70001", server.requestsOf("Message").get(0).param("ProductID"));
        assertEquals("2027-03-01", StandIn.text(screen, R.id.tv_last_manager_time));
        assertEquals("2028-03-01", StandIn.text(screen, R.id.tv_next_manager_time));
        assertEquals("The insurance of 京A·D1700 runs out on 2028-03-01.", StandIn.text(screen, R.id.tv_msg));
        ManagerMessage kept = DataSupport.where("idc = ?", IDC).find(ManagerMessage.class).get(0);
        assertEquals("2028-03-01", kept.getNextTime());
    }

    @Test
    public void loanRepaymentShowsTheServersNoticeAndKeepsItForTheCar() {
        RefundManagerActivity screen = open("23", RefundManagerActivity.class);
        assertEquals("2026-11-30", StandIn.text(screen, R.id.tv_refund_time));
        assertEquals("The loan of 京A·D1700 was paid off on 2026-11-30.", StandIn.text(screen, R.id.tv_msg));
        assertEquals("2026-11-30", DataSupport.where("idc = ?", IDC).find(RefundMessage.class).get(0).getRefundDate());
    }

    @Test
    public void voiceAnnouncementsAreListedAndSwitchedOnTheDevice() {
        TTSListActivity screen = open("44", TTSListActivity.class);
        ListView list = screen.findViewById(R.id.action_track_list);
        assertEquals(3, list.getAdapter().getCount());
        View maintain = list.getAdapter().getView(2, null, list);
        assertEquals("Maintenance reminder", ((TextView) maintain.findViewById(R.id.text_tts)).getText().toString());
        ToggleButton toggle = maintain.findViewById(R.id.mTogBtn);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        StandIn.settle(800);
        StandInServer.Request set = server.requestsOf("TtsSet").get(server.requestsOf("TtsSet").size() - 1);
        assertEquals("maintain", set.param("Name"));
        assertEquals("1", server.data.getAsJsonObject("ttsSettings").getAsJsonArray("70001").get(2).getAsJsonObject().get("State").getAsString());
        assertEquals("1", DataSupport.where("Name = ?", "maintain").find(TTSDataInfo.class).get(0).getState());
    }

    /** The screen loaded the page, the page's file is there, and each aigo.x it calls is a bridge method. */
    private Object checkPage(Activity screen, String url) throws Exception {
        // The JavaScript interface named aigo must be the screen itself; it is returned so callers
        // can invoke its bridge methods.
        android.webkit.WebView web = screen.findViewById(R.id.webView1);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("aigo");
        assertEquals(screen, bridge);
        String name = url.substring("file:///android_asset/".length());
        StringBuilder text = new StringBuilder(read(name));
        text.append(read("html5/views/aigo.js"));
        // Each aigo.name( match must name a public method, inherited ones included, that carries
        // @JavascriptInterface; a call found twice is checked and counted twice.
        Matcher calls = Pattern.compile("aigo\\.(\\w+)\\(").matcher(text);
        int count = 0;
        while (calls.find()) {
            boolean exposed = false;
            for (Method m : bridge.getClass().getMethods()) {
                exposed |= m.getName().equals(calls.group(1)) && m.isAnnotationPresent(JavascriptInterface.class);
            }
            assertTrue(name + " calls aigo." + calls.group(1), exposed);
            count++;
        }
        // At least two calls must be found, so an empty scan fails rather than passes.
        assertTrue(count > 1);
        return bridge;
    }

    private String read(String asset) throws Exception {
        // Reads the whole asset and decodes it as UTF-8.
        InputStream in = app.getAssets().open(asset);
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Nine more car messages for C1001 on the stand-in, "Notice 1" to "Notice 9" (ids 301-309). */
    private void addNineNotices() {
        // Each notice is an info-kind message for C1001 with id 300 + i, so ids run 301 to 309 and
        // Notice 9 has the highest.
        for (int i = 1; i <= 9; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", 300 + i);
            m.addProperty("customerid", "C1001");
            m.addProperty("kind", "info");
            m.addProperty("title", "Notice " + i);
            server.data.getAsJsonArray("centerMessages").add(m);
        }
    }
}
