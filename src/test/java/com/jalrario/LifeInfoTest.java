/*
 * Robolectric tests that open the weather, oil-price, driving-limit, news, picture-loading and
 * refuelling screens and check their results against the StandInServer held in the inherited
 * server field. Each test starts a screen, either through openTile (the main page's menu
 * dispatcher) or Robolectric.buildActivity. It then calls StandIn.settle so network work and
 * posted callbacks finish. It asserts on the parameters of the requests the server recorded, on
 * view text, toasts, preferences and widget views. Screen chains are walked with follow, which
 * builds the next activity from the intent the previous one started, so calls must come in the
 * order the app starts screens.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.DataSyncManager;
import com.jalrario.util.MenuDispatcher;
import com.jalrario.util.PrefsHelper;
import com.jalrario.widget.OBDMainOilWidet;
import com.jalrario.widget.OBDMainWeatherWidet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.StandInServer;

/** The life screens against the stand-in: weather, oil prices, driving limits, their widgets, news. */
@RunWith(RobolectricTestRunner.class)
public class LifeInfoTest extends StandInTest {

    @Test
    public void oilPricesOfTheSavedCityAndOfACityWithoutPrices() {
        // The city saved under this default-preferences key is what the first Oil request carries,
        // as the assertion on 56 checks.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_weather_location_city", "北京").commit();
        OilQueryActivity oil = openTile("20", OilQueryActivity.class);
        StandIn.settle(800);
        assertEquals("北京", server.requestsOf("Oil").get(0).param("city"));
        // The view with id oil_price_93 is expected to hold the row labelled 92#, so the id and
        // the label need not match.
        View row92 = oil.findViewById(R.id.oil_price_93);
        assertEquals("92#", ((TextView) row92.findViewById(R.id.oil_type)).getText().toString());
        assertEquals("7.35", ((TextView) row92.findViewById(R.id.oil_price)).getText().toString());
        assertTrue(StandIn.text(oil, R.id.oil_line_update_time).startsWith(app.getString(R.string.last_update)));

        // Choosing another city sends a new Oil request; the server has no prices for it, so both
        // the toast and the update-time line show oil_query_no_info.
        pick(oil.findViewById(R.id.province_spinner), "天津");
        StandIn.settle(800);
        assertEquals("天津", last(server.requestsOf("Oil")).param("city"));
        assertEquals(app.getString(R.string.oil_query_no_info), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.oil_query_no_info), StandIn.text(oil, R.id.oil_line_update_time));
    }

    @Test
    public void weatherOfTheAccountsCityThenAnotherCityPickedByProvince() throws Exception {
        // No weather city is saved here, yet the first Weather request still carries 北京 once the
        // account is logged in.
        StandIn.logIn();
        WeatherActivity weather = openTile("41", WeatherActivity.class);
        StandIn.settle(800);
        assertEquals("北京", server.requestsOf("Weather").get(0).param("city"));
        assertEquals("3℃", StandIn.text(weather, R.id.tvTemp));
        assertEquals("晴", StandIn.text(weather, R.id.tvWeather1));
        ListView indices = weather.findViewById(R.id.lvWeatherIndex);
        assertEquals(10, indices.getAdapter().getCount());
        assertEquals("适宜", ((TextView) indices.getAdapter().getView(0, null, indices).findViewById(R.id.tvIndexDes)).getText().toString());

        weather.findViewById(R.id.cityLayout).performClick();
        ProvinceSelectActivity provinces = follow(weather, ProvinceSelectActivity.class);
        ListView list = provinces.findViewById(android.R.id.list);
        // Row 0 of the province list is the select_by_register entry, not a province, so rows are
        // found by item with clickRow rather than by a fixed position.
        assertEquals(app.getString(R.string.select_by_register), list.getAdapter().getItem(0));
        clickRow(list, "广东");
        CitySelectActivity cities = follow(provinces, CitySelectActivity.class);
        clickRow((ListView) cities.findViewById(android.R.id.list), "广州");
        // The chosen city is written to the same preference key that the oil and limits tests set
        // directly.
        assertEquals("广州", PreferenceManager.getDefaultSharedPreferences(app).getString("key_weather_location_city", ""));
        // Robolectric only records started activities, so the intent CitySelectActivity started is
        // handed to the existing WeatherActivity through onNewIntent by hand.
        Intent again = shadowOf(cities).getNextStartedActivity();
        assertEquals("广州", again.getStringExtra("city"));
        weather.onNewIntent(again);
        StandIn.settle(800);
        // The second Weather request carries the new city; the server has no weather for it, hence
        // the weather_no_city toast.
        assertEquals("广州", server.requestsOf("Weather").get(1).param("city"));
        assertEquals(app.getString(R.string.weather_no_city), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drivingLimitsFetchedOnceADayAndShownOnTheWeatherWidget() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget must exist before the fetch, otherwise there would be no widget view for
        // getViewFor to return once the limits arrive.
        int widget = widgets.createWidget(OBDMainWeatherWidet.class, R.layout.widget_weather_panel);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_weather_location_city", "北京").commit();
        RestrictionActivity limits = Robolectric.buildActivity(RestrictionActivity.class).setup().get();
        StandIn.settle(800);
        assertEquals("北京", server.requestsOf("Xh").get(0).param("city"));
        // The cache key is cityXianxingKey followed by the city, and the default is the bare city,
        // so a missing entry fails the date-prefix check below.
        String saved = PrefsHelper.getInstance(app).getString(DataSyncManager.cityXianxingKey + "北京", "北京");
        assertTrue(saved.startsWith("[" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "]"));
        // Splitting on "][" leaves today's entry at index 1; for a value shaped "[d][4,9]" that is
        // "4,9]", whose text before the comma, "4", is the expected left number, while an entry
        // with no comma is shown as the bu string.
        String today = saved.split("\\]\\[")[1];
        String expectedLeft = today.contains(",") ? today.split(",")[0] : app.getString(R.string.bu);
        assertEquals(expectedLeft, StandIn.text(limits, R.id.weather_xianxing_today_left));
        View shown = widgets.getViewFor(widget);
        assertEquals(expectedLeft, ((TextView) shown.findViewById(R.id.weather_xianxing_today_left)).getText().toString());

        limits.findViewById(R.id.more).performClick();
        XianxingActivity days = follow(limits, XianxingActivity.class);
        StandIn.settle(300);
        assertEquals(7, ((ListView) days.findViewById(android.R.id.list)).getAdapter().getCount());
        // Opening the seven-day list makes no second Xh request, because today's cached value is
        // reused.
        assertEquals("today's cache is used", 1, server.requestsOf("Xh").size());
    }

    @Test
    public void oilWidgetShowsTheCitysPricesWhenTheyArrive() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(OBDMainOilWidet.class, R.layout.widget_oil_panel);
        // The saved city carries a trailing character that the fetched name lacks, yet the widget
        // label still reads 北京 followed by the separator and today_oil.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_weather_location_city", "北京市").commit();
        // The fetch is started directly, without any screen, so the widget view is the only place
        // its result can be seen.
        new DataSyncManager(app).fetchOil("北京", true);
        StandIn.settle(800);
        View shown = widgets.getViewFor(widget);
        assertEquals("北京·" + app.getString(R.string.today_oil), ((TextView) shown.findViewById(R.id.oil_label)).getText().toString());
        assertEquals("95#", ((TextView) shown.findViewById(R.id.oil_type2)).getText().toString());
        assertEquals("7", ((TextView) shown.findViewById(R.id.oil_price_w12)).getText().toString());
        assertEquals("8", ((TextView) shown.findViewById(R.id.oil_price_w22)).getText().toString());
    }

    @Test
    public void lifeTabListsTheServiceApps() throws Exception {
        StandIn.logIn();
        // The flag is written to the packageName_preferences file, which is the file
        // PreferenceManager's default preferences use; mode 0 is MODE_PRIVATE.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("is_first_license", false).commit();
        MainPagerActivity pager = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        StandIn.settle(1500);
        View life = pager.findViewById(R.id.weather_degree);
        // The walk climbs from weather_degree to its enclosing MainLifeLayout so that the gridview
        // found is the one inside that layout. If no ancestor matches, the walk ends in an
        // exception rather than a false pass.
        while (!(life instanceof com.jalrario.widget.MainLifeLayout)) {
            life = (View) life.getParent();
        }
        GridView apps = life.findViewById(R.id.gridview);
        assertEquals(1, apps.getAdapter().getCount());
        assertEquals("Designated driver", ((TextView) apps.getAdapter().getView(0, null, apps).findViewById(R.id.item_text)).getText().toString());
    }

    @Test
    public void todaysNewsListOpensTheNewsPage() {
        TodayNewsActivity today = Robolectric.buildActivity(TodayNewsActivity.class).setup().get();
        StandIn.settle(800);
        ListView list = today.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("冬季保养要点", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // Clicking the first row starts NewsActivity, whose WebView must load the server's
        // NewsPage URL with that item's ID.
        list.performItemClick(first, 0, 0);
        NewsActivity page = follow(today, NewsActivity.class);
        assertEquals(server.baseUrl() + "/NewsPage?ID=N101",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aPictureThatFailedToLoadIsAskedForAgain() {
        String url = server.baseUrl() + "/pictures/missing.png";
        // Each pass asks for the missing picture again and waits 50 ms, stopping once two requests
        // have arrived or after 100 passes. A failed load that is remembered and never retried
        // therefore fails the assertion below.
        for (int i = 0; i < 100 && server.requestsOf("missing.png").size() < 2; i++) {
            com.jalrario.util.ImageLoader2.getInstance(app).loadBitmap(url, false, null);
            StandIn.settle(50);
        }
        assertEquals(2, server.requestsOf("missing.png").size());
    }

    @Test
    public void newsPagesKindsAndAnItem() throws Exception {
        StandIn.logIn();
        NewsConsultActivity news = openTile("43", NewsConsultActivity.class);
        StandIn.settle(1000);
        ListView kinds = news.findViewById(R.id.menu_list);
        // Three news kinds come back for the logged-in account.
        assertEquals(3, kinds.getAdapter().getCount());
        ListView list = ((com.velnevio.query.PullToRefreshListView) news.findViewById(R.id.action_track_list)).getRefreshableView();
        // rows leaves out header and footer views; the last adapter position holds the load-more
        // footer clicked on 184.
        assertEquals(2, rows(list));
        assertEquals("1", last(server.requestsOf("Infomation")).param("pageIndex"));
        assertEquals("1700", last(server.requestsOf("Infomation")).param("Customerflag"));
        // Load-more asks for pageIndex 2 and appends its item, taking the data rows from 2 to 3.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.im_load_more).performClick();
        StandIn.settle(800);
        assertEquals("2", last(server.requestsOf("Infomation")).param("pageIndex"));
        assertEquals(3, rows(list));

        // Choosing the kind at position 2 sends ServiceTypeID 2 and replaces the list with that
        // kind's single item.
        kinds.performItemClick(null, 2, 2);
        StandIn.settle(800);
        assertEquals("2", last(server.requestsOf("Infomation")).param("ServiceTypeID"));
        assertEquals(1, rows(list));
        list.performItemClick(null, 1, 1);
        NewsConsultContentActivity item = follow(news, NewsConsultContentActivity.class);
        StandIn.settle(800);
        // The item clicked at position 1 makes the detail screen request infomationid N102.
        assertEquals("N102", server.requestsOf("Detail").get(0).param("infomationid"));
        assertEquals("年末免费检测", StandIn.text(item, R.id.baioti));
        // The release time is shown after the release_time label with no separator.
        assertEquals(app.getString(R.string.release_time) + "2026-12-05 10:30", StandIn.text(item, R.id.shijian));
    }

    @Test
    public void refuellingIsRecordedFilledInFinishedAndDeleted() throws Exception {
        StandIn.logIn();
        RefuelHistoryActivity history = openTile("45", RefuelHistoryActivity.class);
        StandIn.settle(800);
        ListView list = ((com.velnevio.query.PullToRefreshListView) history.findViewById(R.id.listView)).getRefreshableView();
        assertEquals(2, rows(list));
        // The history request carries the account car's IDC.
        assertEquals("8600170000001", server.requestsOf("Refueling").get(0).param("IDC"));
        assertEquals("Time: 2026-11-20 18:45", rowText(list, 1, R.id.tv_time));

        // the box's tank level is recorded as a new refuelling, which opens for its details
        history.findViewById(R.id.btn_refuel).performClick();
        // Confirming the dialog sends a RefuelingAction with State Add, and the list grows from 2
        // to 3 data rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        StandIn.settle(800);
        assertEquals("Add", last(server.requestsOf("RefuelingAction")).param("State"));
        assertEquals(3, rows(list));
        list.performItemClick(null, 1, 1);
        OilModifyActivity record = follow(history, OilModifyActivity.class);
        StandIn.settle(800);
        // The new record holds the tank level before filling up, and because it is not finished
        // its complete button is shown.
        assertEquals("12.5", StandIn.text(record, R.id.et_oil_before));
        assertEquals(View.VISIBLE, record.findViewById(R.id.btn_complete).getVisibility());

        record.findViewById(R.id.ll_oil_name).performClick();
        OilStationNameInputActivity name = follow(record, OilStationNameInputActivity.class);
        EditText nameInput = name.findViewById(R.id.et_oil_text);
        nameInput.setText("中石化西单站");
        // The input screen is given the field as its current focus before btn_input is pressed.
        shadowOf(name).setCurrentFocus(nameInput);
        name.findViewById(R.id.btn_input).performClick();
        assertTrue(name.isFinishing());
        // The station name is saved locally under the car's IDC before the screen finishes.
        assertEquals("中石化西单站", new com.jalrario.data2.OilStationNameDao().findByIdc("8600170000001").get(0).getName());
        // Robolectric does not send results back, so the name screen's result intent is passed to
        // onActivityResult by hand with REQUEST_STATION_NAME.
        record.onActivityResult(record.REQUEST_STATION_NAME, Activity.RESULT_OK, shadowOf(name).getResultIntent());

        record.findViewById(R.id.ll_oil_num).performClick();
        ListView grades = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Grade row 1 is picked; the later Update request shows that row is 95#.
        grades.performItemClick(null, 1, 1);
        ((EditText) record.findViewById(R.id.et_oil_amount)).setText("123456789012");
        // A twelve-digit amount is refused with the oil_modify_no_oil toast.
        record.findViewById(R.id.title3).performClick();
        assertEquals(app.getString(R.string.oil_modify_no_oil), ShadowToast.getTextOfLatestToast());
        ((EditText) record.findViewById(R.id.et_oil_amount)).setText("40");
        ((EditText) record.findViewById(R.id.et_oil_price)).setText("7.35");
        ((EditText) record.findViewById(R.id.et_oil_total_price)).setText("294");
        // The saved figures agree with each other: 40 L at 7.35 gives 294.
        record.findViewById(R.id.title3).performClick();
        StandIn.settle(800);
        StandInServer.Request update = last(server.requestsOf("RefuelingAction"));
        assertEquals("Update", update.param("State"));
        assertEquals("中石化西单站", update.param("FillingStation"));
        assertEquals("95#", update.param("Oil"));
        assertTrue(record.isFinishing());
        // The history list is refreshed by calling its onActivityResult directly; after that, row
        // 1 shows the new quantity.
        history.onActivityResult(0, Activity.RESULT_OK, null);
        StandIn.settle(800);
        assertEquals("Fuel: 40 L", rowText(list, 1, R.id.tv_quantity));

        // done filling up: the box reads the level after, shown on the next poll with the difference
        list.performItemClick(null, 1, 1);
        record = follow(history, OilModifyActivity.class);
        StandIn.settle(500);
        // Completing asks the box for the level after filling up and shows the 加油完成 toast.
        record.findViewById(R.id.btn_complete).performClick();
        StandIn.settle(800);
        assertEquals("加油完成", ShadowToast.getTextOfLatestToast());
        // Idling the main looper for 5 seconds lets the delayed poll run, which then fills in the
        // after level and the difference.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        StandIn.settle(800);
        assertEquals("52.5", StandIn.text(record, R.id.et_oil_after));
        assertEquals("0.0", StandIn.text(record, R.id.et_oil_differ));

        // swiping a row shows its delete button
        ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // Confirming the delete sends State Del and takes the data rows back from 3 to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        StandIn.settle(800);
        assertEquals("Del", last(server.requestsOf("RefuelingAction")).param("State"));
        assertEquals(2, rows(list));
    }

    @Test
    public void aFinishedRefuellingLetsGoOfTheScreen() throws Exception {
        StandIn.logIn();
        RefuelHistoryActivity history = openTile("45", RefuelHistoryActivity.class);
        StandIn.settle(800);
        history.findViewById(R.id.btn_refuel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        StandIn.settle(800);
        ((com.velnevio.query.PullToRefreshListView) history.findViewById(R.id.listView)).getRefreshableView().performItemClick(null, 1, 1);
        OilModifyActivity record = follow(history, OilModifyActivity.class);
        StandIn.settle(800);
        record.findViewById(R.id.btn_complete).performClick();
        // The dialog is captured straight after the click, before settling, so it is the loading
        // dialog; once the work finishes it must no longer be showing.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.settle(800);
        assertEquals("加油完成", ShadowToast.getTextOfLatestToast());
        assertFalse("the loading dialog is gone", loading.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    static String rowText(ListView list, int position, int id) {
        // Builds a fresh row view for the position and reads one TextView from it; a missing id
        // throws instead of returning empty text.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Data rows of a list, without its header and footer rows. */
    static int rows(ListView list) {
        // For example, 2 data rows with one header and one footer give an adapter count of 4 and a
        // result of 2.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * An empty request list throws IndexOutOfBoundsException, which means the expected request was
     * never made.
     */
    static StandInServer.Request last(List<StandInServer.Request> requests) {
        return requests.get(requests.size() - 1);
    }

    /** Opens a main-page tile as the main screen does, with the account's current car. */
    static <T extends Activity> T openTile(String num, Class<T> screen) {
        // A bare Activity acts as the main screen, so the dispatcher starts the tile's screen from
        // it and follow can pick that screen up.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<UserInfo> users = UserInfoDao.getInstance(RuntimeEnvironment.getApplication()).getAllUsers();
        AppChildConfig config = new AppChildConfig();
        config.setNum(num);
        config.setName("tile " + num);
        // The first stored user is passed, or null when none is stored, as in tests that skip
        // logging in.
        MenuDispatcher.dispatchMenuClick(host, null, users.isEmpty() ? null : users.get(0), config);
        return follow(host, screen);
    }

    /** Builds the next screen that the given one started, with the intent it was started with. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once; if nothing was started the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Compares each item with equals, so the item must have the same type and value as the
     * adapter's; a row view is built and passed along with the click.
     */
    static void clickRow(ListView list, Object item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    private static void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                // Selecting only records the new position; the settle lets the spinner's selection
                // callback and the request it starts run.
                spinner.setSelection(i);
                StandIn.settle(50);
                return;
            }
        }
        // Reaching here means no adapter item equals the name, so the test fails with it.
        throw new AssertionError("no item " + item);
    }
}
