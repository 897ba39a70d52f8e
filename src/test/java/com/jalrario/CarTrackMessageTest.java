package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.MenuDispatcher;
import com.jalrario.widget.WDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.StandInServer;

/** The car's position, its trips, driving behaviour and the message screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarTrackMessageTest {

    private static final String IDC = "8600170000001";

    private StandInServer server;
    private Application app;
    private Activity host;
    private UserInfo car;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        NewProcess.reset();
        app = RuntimeEnvironment.getApplication();
        server = StandIn.start();
        StandIn.logIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        car = UserInfoDao.getInstance(app).getUserByIdc(IDC);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /** Taps the main screen's menu item of the given number, as the logged-in user with the car. */
    private <T extends Activity> T open(String num, Class<T> type) {
        AppChildConfig config = new AppChildConfig();
        config.setNum(num);
        config.setName("Menu " + num);
        MenuDispatcher.dispatchMenuClick(host, null, car, config);
        return start(type, shadowOf(host).getNextStartedActivity());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        StandIn.settle(1000);
        return controller.get();
    }

    private static String today(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(target);
    }

    private static BaiduMap map(Activity activity, int id) {
        return ((MapView) activity.findViewById(id)).getMap();
    }

    private static List<LatLng> markers(BaiduMap map) throws Exception {
        List<LatLng> list = new ArrayList<LatLng>();
        for (Object o : (List<?>) field(map, "overlays")) {
            if (o instanceof Marker) {
                list.add(((Marker) o).getPosition());
            }
        }
        return list;
    }

    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void findMyCarShowsTheLastReportedPlaceAndRefreshes() throws Exception {
        LookForCarActivity screen = open("14", LookForCarActivity.class);
        assertEquals(IDC, server.requestsOf("LastLocation").get(0).param("IDC"));
        // the newest point of the car's trips: today 17:52 near the Beijing Hotel
        BaiduMap map = map(screen, R.id.bmapsView);
        LatLng car = new LatLng(39.9093, 116.4083);
        assertEquals(java.util.Collections.singletonList(car), markers(map));
        assertEquals(car, field(map, "center"));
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
        server.data.getAsJsonObject("carRuns").remove(IDC);
        LookForCarActivity screen = open("14", LookForCarActivity.class);
        WDialog dialog = (WDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.get_no_location), dialog.getMessageTextView().getText().toString());
        assertTrue(markers(map(screen, R.id.bmapsView)).isEmpty());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.isFinishing());
    }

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
        assertEquals(java.util.Collections.singletonList(new LatLng(39.9093, 116.4083)), markers(map));
        View window = field(field(map, "infoWindow"), "view");
        assertEquals("Place: 北京市东城区东长安街33号", ((TextView) window.findViewById(R.id.tv3)).getText().toString());
    }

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
        Object line = null;
        for (Object o : (List<?>) field(map, "overlays")) {
            line = o instanceof com.baidu.mapapi.map.Polyline ? o : line;
        }
        List<LatLng> points = field(line, "points");
        assertEquals(3, points.size());
        assertEquals(new LatLng(39.9075, 116.4346), points.get(0));
    }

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
        assertEquals(new SimpleDateFormat("yyyy-M-d", Locale.ROOT).format(twoDaysAgo.getTime()),
                asked.get(asked.size() - 1).param("DayTime"));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(app.getString(R.string.cant_query_data), ShadowToast.getTextOfLatestToast());
    }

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
        server.data.getAsJsonObject("products").remove(IDC);
        BehaviorActivity screen = open("16", BehaviorActivity.class);
        WDialog dialog = (WDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unknown device", dialog.getMessageTextView().getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void html5PagesLoadFromTheAssetsAndEveryBridgeCallTheyMakeIsExposed() throws Exception {
        Activity report = open("35", com.jalrario.html5.DrivingBehaviorActivity.class);
        Object bridge = checkPage(report, "file:///android_asset/html5/views/bar.html");
        assertTrue(((com.jalrario.html5.DrivingBehaviorActivity) bridge).formatToJson().contains("\"idc\":\"" + IDC + "\""));
        assertEquals(server.baseUrl(), ((com.jalrario.html5.DrivingBehaviorActivity) bridge).getUrl());

        checkPage(start(com.jalrario.html5.HardWareInfoActivity.class,
                new Intent(app, com.jalrario.html5.HardWareInfoActivity.class)), "file:///android_asset/html5/views/video.html");
        // the older home screen's info tiles: source 0, the tile's position as the type
        checkPage(start(com.jalrario.html5.InfoIndexActivity.class, new Intent(app, com.jalrario.html5.InfoIndexActivity.class)
                .putExtra("source", 0).putExtra("type", 2)), "file:///android_asset/html5/views/insurance.html");
    }

    /** The screen loaded the page, the page's file is there, and each aigo.x it calls is a bridge method. */
    private Object checkPage(Activity screen, String url) throws Exception {
        android.webkit.WebView web = screen.findViewById(R.id.webView1);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("aigo");
        assertEquals(screen, bridge);
        String name = url.substring("file:///android_asset/".length());
        StringBuilder text = new StringBuilder(read(name));
        text.append(read("html5/views/aigo.js"));
        java.util.regex.Matcher calls = java.util.regex.Pattern.compile("aigo\\.(\\w+)\\(").matcher(text);
        int count = 0;
        while (calls.find()) {
            boolean exposed = false;
            for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
                exposed |= m.getName().equals(calls.group(1)) && m.isAnnotationPresent(JavascriptInterface.class);
            }
            assertTrue(name + " calls aigo." + calls.group(1), exposed);
            count++;
        }
        assertTrue(count > 1);
        return bridge;
    }

    private String read(String asset) throws Exception {
        java.io.InputStream in = app.getAssets().open(asset);
        return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
