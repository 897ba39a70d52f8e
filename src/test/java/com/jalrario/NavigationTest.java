/*
 * Robolectric tests that drive the navigation, place search and offline map screens from a tap on
 * the main screen to stored results. Each test logs in through StandIn, usually places a GPS fix
 * with fixAt, and opens a screen through MenuDispatcher's tile click. It then taps views and
 * checks texts, started intents and the rows LitePal keeps. Screens are chained by hand: the
 * intent one activity started builds the next, and results go back through receiveResult in the
 * order the app's flow would deliver them. Lists are laid out before any row is read, and delayed
 * work is advanced on the main looper or with StandIn.settle before it is checked.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amap.api.navi.AMapNavi;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.MenuDispatcher;
import com.velnevio.query.PullToRefreshListView;
import com.telsano.navipoi.AllPoiInfoActivity;
import com.telsano.navipoi.KeySearchActivity;
import com.telsano.navipoi.LocationSourceActivity;
import com.telsano.navipoi.RouteInfoActivity;
import com.telsano.navipoi.gaode.BasicAmapActivity;
import com.telsano.navipoi.gaode.ChoiseOnMapActivity;
import com.telsano.navipoi.gaode.CityListViewActivity;
import com.telsano.navipoi.gaode.InputWorldActivity;
import com.telsano.navipoi.gaode.MySetingActivity;
import com.telsano.navipoi.gaode.NaviPreferencesActivity;
import com.telsano.navipoi.gaode.ReportTypeActivity;
import com.telsano.navipoi.gaode.SavePositionListActivity;
import com.telsano.navipoi.gaode.TrackManagerActivity;
import com.telsano.navipoi.gaode.NaviCustomActivity;
import com.telsano.navipoi.gaode.NaviSearchActivity;
import com.telsano.navipoi.gaode.NaviSearchResultActivity;
import com.telsano.navipoi.gaode.OfflineMapActivity;
import com.telsano.navipoi.gaode.OffineMapCityListActivity;
import com.telsano.navipoi.gaode.NaviRouteActivity;
import com.telsano.navipoi.gaode.NaviSettingSearchActivity;
import com.telsano.navipoi.gaode.bean.HistoryDestination;
import com.telsano.navipoi.gaode.bean.NaviSearchHistory;
import com.telsano.navipoi.gaode.bean.RouteHistory;
import com.telsano.navipoi.gaode.bean.SavePosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Navigation, place search and offline maps (com.telsano.navipoi) over the AMap stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends StandInTest {

    /**
     * Clears the app's and the home screen's static fields before every test, because static state
     * outlives one activity and would otherwise carry a fix, a target or an offline city from an
     * earlier test into the next.
     */
    @Before
    public void setUp() throws Exception {
        // the app's process state: no fix and no city chosen yet
        JalraRioApp.location = null;
        JalraRioApp.naviLatLng = null;
        BasicAmapActivity.latLonPoint = null;
        BasicAmapActivity.offlineCity = null;
    }

    /** The device's GPS is on and its last fix is at the given place (Qingdao, near May Fourth Square). */
    private void fixAt(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled before the fix is simulated, so a screen that checks whether GPS
        // is on finds it on.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix carries the current time, so code that judges a fix by its age sees it as fresh.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /**
     * setup() runs create, start and resume, so the returned activity has inflated its views and
     * run its start-up code.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What the main screen's tile of a menu number opens. */
    private Intent tile(String num) {
        // The bare activity only serves as the context that MenuDispatcher starts from, and its
        // shadow records the intent the dispatcher starts.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        AppChildConfig config = new AppChildConfig();
        config.setNum(num);
        MenuDispatcher.dispatchMenuClick(main, null, null, config);
        // Returns null when the menu number starts no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The row of a list at a position as it is shown. */
    private static View row(ListView list, int position) {
        // A list in a detached test window has no children until it is measured and laid out, so
        // each call gives it a fixed 480 by 2000 pixel area. The same is done for lists nested
        // inside another list's row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // getChildAt counts from the first visible row, so the position is shifted by it; a
        // position outside the laid-out rows yields null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Plans a start, a via point and an end in the route panel, reorders them by dragging, and
     * checks the route screen, the stored RouteHistory and the route shown in the panel
     * afterwards.
     */
    @Test
    public void navigationHomePlansTheRouteFromMyPositionAndKeepsIt() throws Exception {
        StandIn.logIn();
        BasicAmapActivity home = homeAtTheFix();
        assertEquals("青岛市", JalraRioApp.location.getCity());

        // destinations planned before (newest first in the lists): picked for the end and a via point
        plannedBefore("栈桥", 36.0618, 120.3189);
        // 五四广场 is stored last, so in the newest-first lists it is row 0 and 栈桥 is row 1, which is
        // the order pickPlace relies on below.
        plannedBefore("五四广场", 36.0621, 120.3847);

        home.findViewById(R.id.ll_route).performClick();
        ListView panel = home.findViewById(R.id.contentListview);
        ListView places = row(panel, 0).findViewById(R.id.lv_header);
        // Row 0 of the places list is the start, filled with the address of the current fix.
        assertEquals(JalraRioApp.location.getAddress(), text(row(places, 0), R.id.tv_position));
        // Place 1 is the end at this point; destination row 1 is 栈桥.
        pickPlace(home, places, 1, 1);
        row(panel, 0).findViewById(R.id.ll_add).performClick();
        // Adding a via point puts a new row at position 1, so the end with 栈桥 moves down to row 2.
        assertEquals("栈桥", text(row(places, 2), R.id.tv_position));
        // Destination row 0, 五四广场, goes to the new via point at row 1.
        pickPlace(home, places, 1, 0);
        assertEquals("五四广场", text(row(places, 1), R.id.tv_position));

        // the end is dragged by its handle above the via point
        drag(places, 2, 1);
        // After the drag, 栈桥 is the via point and 五四广场 the end, so the route runs start, 栈桥, 五四广场.
        assertEquals("栈桥", text(row(places, 1), R.id.tv_position));
        assertEquals("五四广场", text(row(places, 2), R.id.tv_position));

        row(panel, 0).findViewById(R.id.btn_go).performClick();
        StandIn.settle(200);
        Intent route = shadowOf(home).getNextStartedActivity();
        assertEquals(NaviRouteActivity.class.getName(), route.getComponent().getClassName());
        // AddressName carries the end of the route, not the via point.
        assertEquals("五四广场", route.getStringExtra("AddressName"));
        // the straight legs: 5952 m to the via point, 5880 m on to the end
        assertEquals("11.8km", StandIn.text(open(NaviRouteActivity.class, route), R.id.tv_distance));
        List<RouteHistory> kept = DataSupport.findAll(RouteHistory.class);
        assertEquals(1, kept.size());
        assertEquals("栈桥", kept.get(0).getMidWayPositionOne());
        // The digest is taken over the start address and both place names joined with no
        // separator, in route order, the same rule routePlannedBefore uses for a start and an end.
        assertEquals(DigestUtils.computeDigest(JalraRioApp.location.getAddress() + "栈桥五四广场"), kept.get(0).getMd5());
        // Row 1 of the panel lists the stored route, with each place joined by " - ".
        assertEquals(JalraRioApp.location.getAddress() + " - 栈桥 - 五四广场", text(row(panel, 1), R.id.tv_route));
    }

    /** Taps a place of the route panel and picks the destination planned before at a row for it. */
    private static void pickPlace(BasicAmapActivity home, ListView places, int position, int destination) {
        // The tap on a place is expected to start NaviSettingSearchActivity for a result, with the
        // place's position in the "POSITION" extra.
        places.performItemClick(row(places, position), position, position);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(NaviSettingSearchActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(position, pick.getIntExtra("POSITION", -1));
        // The picker is opened from the captured intent; tapping a destination has to finish it
        // with a result.
        NaviSettingSearchActivity setting = open(NaviSettingSearchActivity.class, pick);
        ListView destinations = setting.findViewById(R.id.listView);
        destinations.performItemClick(row(destinations, destination), destination, destination);
        assertTrue(setting.isFinishing());
        // The picker's result is handed back to the home under the same intent, as the system
        // would when the picker closes, so the home writes the chosen destination into the given
        // place.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
    }

    /** Drags a row of a sortable list by its handle onto another row, as a finger does. */
    private static void drag(ListView list, int from, int to) {
        // The drag starts on the row's imv_drag handle, since the list only takes a drag that
        // begins there.
        View handle = row(list, from).findViewById(R.id.imv_drag);
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // x is taken from the handle's left edge within its row, which assumes the row starts at
        // the list's left edge.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = row(list, from).getTop() + handle.getHeight() / 2f;
        // The drop point is a quarter handle height below the target row's top, in the row's upper
        // part, so the dragged row lands at the target's place. From row 2 to row 1 the y moves up
        // by about one row height.
        float toY = row(list, to).getTop() + handle.getHeight() / 4f;
        long t = android.os.SystemClock.uptimeMillis();
        // Twelve events 20 ms apart: DOWN at step 0, MOVE for steps 1 to 10 with y moving a tenth
        // of the way each step, and UP at step 11 at the final point, since min(i, 10) caps the
        // fraction at 1.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float atY = y + (toY - y) * Math.min(i, 10) / 10;
            // The event is built at screen coordinates and then shifted back by the list's screen
            // position, so its raw coordinates are on screen while the coordinates the list reads
            // are relative to the list.
            MotionEvent touch = MotionEvent.obtain(t, t + i * 20, action, at[0] + x, at[1] + atY, 0);
            touch.offsetLocation(-at[0], -at[1]);
            list.dispatchTouchEvent(touch);
        }
        // One second of main-looper time lets the list finish the work it posts after the drop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Go without an end has to show the offline_map_full toast; an end and a via point set to the
     * same place have to show offline_map_too_near, and in neither case may a route be stored.
     */
    @Test
    public void routePanelRefusesAMissingEndAndAPlaceTwice() throws Exception {
        StandIn.logIn();
        BasicAmapActivity home = homeAtTheFix();
        plannedBefore("栈桥", 36.0618, 120.3189);
        home.findViewById(R.id.ll_route).performClick();
        ListView panel = home.findViewById(R.id.contentListview);
        ListView places = row(panel, 0).findViewById(R.id.lv_header);
        row(panel, 0).findViewById(R.id.btn_go).performClick();
        assertEquals(app.getString(R.string.offline_map_full), ShadowToast.getTextOfLatestToast());

        pickPlace(home, places, 1, 0);
        row(panel, 0).findViewById(R.id.ll_add).performClick();
        // After the add, position 1 is the new via point and the end is at position 2, so both now
        // hold 栈桥.
        pickPlace(home, places, 1, 0);
        row(panel, 0).findViewById(R.id.btn_go).performClick();
        StandIn.settle(200);
        assertEquals(app.getString(R.string.offline_map_too_near), ShadowToast.getTextOfLatestToast());
        assertTrue(DataSupport.findAll(RouteHistory.class).isEmpty());
    }

    /**
     * Typing a keyword shows suggestions, and the oil station shortcut opens results near the fix.
     * Picking a result has to plan a route to it and store it as both a past destination and a
     * route end.
     */
    @Test
    public void destinationSearchFindsPlacesNearbyAndPlansTheRouteToThePickedOne() throws Exception {
        StandIn.logIn();
        BasicAmapActivity home = homeAtTheFix();
        home.findViewById(R.id.rl_search).performClick();
        InputWorldActivity input = open(InputWorldActivity.class, shadowOf(home).getNextStartedActivity());
        ((EditText) input.findViewById(R.id.et_address)).setText("加油");
        // The suggestions appear only after the typed text is handled, hence the settle before the
        // popup is read.
        StandIn.settle(100);
        ListView tips = popupList();
        // The first suggestion is the keyword with the nearby prefix, and matching places follow
        // it.
        assertEquals("附近的加油", tipText(tips, 0));
        assertEquals("中国石化加油站(香港中路)", tipText(tips, 1));

        input.findViewById(R.id.layout_oil_station).performClick();
        StandIn.settle(100);
        Intent found = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(NaviSearchResultActivity.class.getName(), found.getComponent().getClassName());
        // NOW_BOUND 1 is the narrowest scope, the one
        // searchWidensFromTenKilometresToTheCityAndThenTheCountry gets for a place 0.3 km away.
        assertEquals(1, found.getIntExtra(NaviSearchResultActivity.NOW_BOUND, 0));
        NaviSearchResultActivity result = open(NaviSearchResultActivity.class, found);
        // The results are in a PullToRefreshListView, so the rows are read from its inner
        // refreshable list.
        ListView places = ((PullToRefreshListView) result.findViewById(R.id.listView)).getRefreshableView();
        // within 10 km of the fix, nearest first; the station 10.6 km away is left out
        assertEquals("中国石化加油站(香港中路)", text(row(places, 1), R.id.tv_name));
        assertEquals("765m", text(row(places, 1), R.id.tv_distance));
        assertEquals("中国石化加油站(辽阳西路)", text(row(places, 2), R.id.tv_name));
        assertEquals(app.getString(R.string.search_all_city), text(row(places, 3), R.id.tv_bound));

        // Row 2 is the station on 辽阳西路, the second-nearest result.
        places.performItemClick(row(places, 2), 2, 2);
        StandIn.settle(300);
        Intent route = shadowOf(result).getNextStartedActivity();
        assertEquals(NaviRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("中国石化加油站(辽阳西路)", route.getStringExtra("AddressName"));
        assertEquals("中国石化加油站(辽阳西路)", DataSupport.findAll(HistoryDestination.class).get(0).getdName());
        assertEquals("中国石化加油站(辽阳西路)", DataSupport.findAll(RouteHistory.class).get(0).getEndPosition());
    }

    /** The list of the drop-down shown last (a popup window is a root view of its own). */
    private static ListView popupList() {
        // Every window, a popup included, is added as a root view; the last root name belongs to
        // the window added most recently, which is the suggestion drop-down.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        String[] roots = windows.getViewRootNames();
        return windows.getRootView(roots[roots.length - 1]).findViewById(R.id.listView);
    }

    private static String text(View view, int id) {
        // Throws a ClassCastException if the id is not a TextView, or a NullPointerException if
        // the row has no view with that id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String tipText(ListView tips, int position) {
        // The row is built by the adapter with no view to reuse instead of being read from a
        // laid-out list, so a popup list that was never laid out can still be read.
        return ((TextView) tips.getAdapter().getView(position, null, tips).findViewById(R.id.online_user_list_item_textview))
                .getText().toString();
    }

    /**
     * Checks the route screen's distance, time and steps, saving the destination as a favourite,
     * and that guidance speaks from the start announcement to the arrival message.
     */
    @Test
    public void routeScreenShowsTheRouteKeepsTheDestinationAndGuidanceSpeaksUntilArrival() throws Exception {
        StandIn.logIn();
        BasicAmapActivity home = homeAtTheFix();
        NaviRouteActivity route = routeToThePlannedDestination(home);
        // one straight leg of 5.95 km at the default strategy's 45 km/h
        assertEquals("5.9km", StandIn.text(route, R.id.tv_distance));
        assertEquals("8min", StandIn.text(route, R.id.tv_info));
        ListView steps = route.findViewById(R.id.listView_detail);
        assertEquals("终点,行驶5952米", text(row(steps, 0), R.id.tv_guide));
        route.findViewById(R.id.title3).performClick();
        // After the tap, title3 shows the collected label, and a SavePosition row holds the
        // destination's name and coordinates.
        assertEquals(app.getString(R.string.ampa_aler_collect), StandIn.text(route, R.id.title3));
        SavePosition kept = DataSupport.findAll(SavePosition.class).get(0);
        assertEquals("栈桥", kept.getpName());
        assertEquals(120.3189, kept.getpLongitude(), 1e-9);

        route.findViewById(R.id.btn_navi).performClick();
        Intent guidance = shadowOf(route).getNextStartedActivity();
        assertEquals(NaviCustomActivity.class.getName(), guidance.getComponent().getClassName());
        // The TextToSpeech instance already exists once the route screen starts guidance, so it is
        // taken before the guidance screen opens.
        TextToSpeech voice = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never reports that it is ready by itself, so onInit is called with
        // SUCCESS by hand before guidance starts speaking.
        shadowOf(voice).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's speech engine is ready
        open(NaviCustomActivity.class, guidance);
        // Ten minutes of main-looper time lets the guidance run over the whole 5952 m leg to its
        // arrival.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        List<String> spoken = shadowOf(voice).getSpokenTextList();
        assertEquals("开始导航，全程5952米", spoken.get(0));
        assertEquals("到达目的地，本次导航结束", spoken.get(spoken.size() - 1));
    }

    /** The navigation home, from the main screen's tile, at a fix in Qingdao. */
    private BasicAmapActivity homeAtTheFix() {
        // The fix is placed before the home opens, so the home finds it on start and
        // JalraRioApp.location is set.
        fixAt(36.0650, 120.3850);
        // Menu tile "48" starts BasicAmapActivity.
        BasicAmapActivity home = open(BasicAmapActivity.class, tile("48"));
        StandIn.settle(300);
        return home;
    }

    /** From the navigation home's Go, the route to the one destination planned before. */
    private static NaviRouteActivity routeToThePlannedDestination(BasicAmapActivity home) {
        // With exactly one destination stored, row 0 of the Go screen's list is 栈桥.
        plannedBefore("栈桥", 36.0618, 120.3189);
        home.findViewById(R.id.ll_go).performClick();
        NaviSearchActivity go = open(NaviSearchActivity.class, shadowOf(home).getNextStartedActivity());
        ListView destinations = go.findViewById(R.id.listView);
        destinations.performItemClick(row(destinations, 0), 0, 0);
        StandIn.settle(200);
        // The route screen is built from the intent the Go screen started after the pick.
        return open(NaviRouteActivity.class, shadowOf(go).getNextStartedActivity());
    }

    /** A destination that a route was planned to before. */
    private static void plannedBefore(String name, double lat, double lng) {
        HistoryDestination before = new HistoryDestination();
        before.setdName(name);
        before.setdLatitude(lat);
        before.setdLongitude(lng);
        // save() writes the row through LitePal, which the home's and the pickers' lists read
        // back.
        before.save();
    }

    /** A route from 香港中路 that was planned before, as the route list keeps it. */
    private static void routePlannedBefore(String end) {
        RouteHistory planned = new RouteHistory();
        planned.setStartPosition("香港中路");
        planned.setEndPosition(end);
        // The digest uses the same start-and-end concatenation the app stores, so the route list
        // and any lookup by digest treat it like a planned route.
        planned.setMd5(DigestUtils.computeDigest("香港中路" + end));
        planned.save();
    }

    /**
     * A no-expressway preference and a report type chosen in the settings screens have to be
     * stored and then used for the next route's time.
     */
    @Test
    public void routePreferenceAndReportTypeChosenInMineAreUsedForTheNextRoute() throws Exception {
        StandIn.logIn();
        BasicAmapActivity home = homeAtTheFix();
        home.findViewById(R.id.ll_mine).performClick();
        MySetingActivity mine = open(MySetingActivity.class, shadowOf(home).getNextStartedActivity());
        mine.findViewById(R.id.naci_manager).performClick();
        ActivityController<NaviPreferencesActivity> preferences =
                Robolectric.buildActivity(NaviPreferencesActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        // Choosing no_high_speed has to clear the speed_priority toggle, so the two options are
        // never both on.
        preferences.get().findViewById(R.id.no_high_speed).performClick();
        assertFalse(((ToggleButton) preferences.get().findViewById(R.id.speed_priority)).isChecked());
        // Each settings screen is paused, as leaving it would, before the stored mode is read back
        // through the static getters with the app context.
        preferences.pause();
        mine.findViewById(R.id.report_type).performClick();
        ActivityController<ReportTypeActivity> reports =
                Robolectric.buildActivity(ReportTypeActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        reports.get().findViewById(R.id.close_eye_layout).performClick();
        reports.pause();
        assertEquals(AMapNavi.DrivingNoExpressways, NaviPreferencesActivity.getDrivingMode(app));
        assertEquals(AMapNavi.SpecialRoadDetectedMode, ReportTypeActivity.getDetectedMode(app));

        // With no expressways the speed is 35 km/h: 5.952 km takes 10.2 minutes, and the route
        // screen shows 11min, so minutes are rounded up.
        NaviRouteActivity route = routeToThePlannedDestination(home);
        // 5952 m without expressways, at 35 km/h
        assertEquals("11min", StandIn.text(route, R.id.tv_info));
    }

    /**
     * Covers three lists in the settings screen: favourites start a route, a past route can be
     * deleted after confirming, and a home address can be set from the map's centre.
     */
    @Test
    public void placesSavedPlannedAndPickedOnTheMapAreListedAndUsed() throws Exception {
        StandIn.logIn();
        BasicAmapActivity home = homeAtTheFix();
        SavePosition saved = new SavePosition();
        saved.setpName("五四广场");
        saved.setpLatitude(36.0621);
        saved.setpLongitude(120.3847);
        saved.save();

        home.findViewById(R.id.ll_mine).performClick();
        MySetingActivity mine = open(MySetingActivity.class, shadowOf(home).getNextStartedActivity());
        mine.findViewById(R.id.collect_manager).performClick();
        SavePositionListActivity favourites = open(SavePositionListActivity.class, shadowOf(mine).getNextStartedActivity());
        ListView places = favourites.findViewById(R.id.listView);
        assertEquals("五四广场", text(row(places, 0), R.id.tv_name));
        places.performItemClick(row(places, 0), 0, 0);
        StandIn.settle(200);
        // Tapping a favourite starts a route whose AddressName is its name.
        assertEquals("五四广场", shadowOf(favourites).getNextStartedActivity().getStringExtra("AddressName"));

        // the routes planned, and one deleted
        routePlannedBefore("栈桥");
        mine.findViewById(R.id.trick_manager).performClick();
        TrackManagerActivity tracks = open(TrackManagerActivity.class, shadowOf(mine).getNextStartedActivity());
        ListView routes = tracks.findViewById(R.id.lv_track);
        assertEquals("香港中路 - 栈桥", text(row(routes, 0), R.id.tv_route));
        row(routes, 0).findViewById(R.id.imv_delete).performClick();
        // Deletion waits for the dialog's positive button, and only then is the RouteHistory row
        // gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(DataSupport.findAll(RouteHistory.class).isEmpty());

        // home set on the map: the centre's address is taken
        home.findViewById(R.id.ll_go).performClick();
        ActivityController<NaviSearchActivity> goScreen =
                Robolectric.buildActivity(NaviSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        NaviSearchActivity go = goScreen.get();
        go.findViewById(R.id.tv_edit_home).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(go).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("comeFrom", 0));
        ChoiseOnMapActivity map = open(ChoiseOnMapActivity.class, pick);
        StandIn.settle(300);
        // The picker's title shows the address of the map centre at the fix once settle has run.
        assertEquals("山东省青岛市市南区香港中路59号中国银行(青岛分行)附近", StandIn.text(map, R.id.tv_title));
        // The Go screen is paused while the picker confirms and resumed after, as when it is
        // covered and shown again, so it picks up the new home address on resume.
        goScreen.pause();
        map.findViewById(R.id.btn_ok).performClick();
        goScreen.resume();
        assertEquals("山东省青岛市市南区香港中路59号中国银行(青岛分行)附近", StandIn.text(go, R.id.tv_home));
    }

    /**
     * Two routes are stored, 五四广场 last, so 栈桥 is row 1 before the tap.
     */
    @Test
    public void anOlderRouteTappedInTheRouteListIsTheOnePlanned() throws Exception {
        StandIn.logIn();
        BasicAmapActivity home = homeAtTheFix();
        routePlannedBefore("栈桥");
        routePlannedBefore("五四广场");
        home.findViewById(R.id.ll_mine).performClick();
        MySetingActivity mine = open(MySetingActivity.class, shadowOf(home).getNextStartedActivity());
        mine.findViewById(R.id.trick_manager).performClick();
        TrackManagerActivity tracks = open(TrackManagerActivity.class, shadowOf(mine).getNextStartedActivity());
        ListView routes = tracks.findViewById(R.id.lv_track);
        // newest first; the tapped route is saved again and so moves to the top
        assertEquals("香港中路 - 栈桥", text(row(routes, 1), R.id.tv_route));
        routes.performItemClick(row(routes, 1), 1, 1);
        StandIn.settle(200);
        // The tapped route is stored again as the newest, so it moves to row 0.
        assertEquals("香港中路 - 栈桥", text(row(routes, 0), R.id.tv_route));
        assertEquals("栈桥", shadowOf(tracks).getNextStartedActivity().getStringExtra("AddressName"));
    }

    /**
     * The offline map list shows each city's size, downloads one with progress, pauses and resumes
     * it, writes its file on completion, and deletes the file from the download manager.
     */
    @Test
    public void offlineMapOfACityDownloadsWithProgressPausesAndIsRemoved() throws Exception {
        StandIn.logIn();
        // The main page is set up and given 1.5 s of settle time before the navigation home opens.
        Robolectric.buildActivity(MainPageActivity.class).setup();
        StandIn.settle(1500);
        BasicAmapActivity home = open(BasicAmapActivity.class, tile("48"));
        home.findViewById(R.id.title3).performClick();
        OfflineMapActivity offline = open(OfflineMapActivity.class, shadowOf(home).getNextStartedActivity());
        offline.findViewById(R.id.tv_citylist).performClick();
        // Opening the city list turns title3 into the update-all action.
        assertEquals(app.getString(R.string.offline_map_all_update), StandIn.text(offline, R.id.title3));
        ExpandableListView cities = offline.findViewById(R.id.expandablelistview);
        // the overview map, then the municipalities
        assertEquals(app.getString(R.string.offline_map_national), text(row(cities, 0), R.id.name));
        View beijing = row(cities, 1);
        assertEquals("北京市", text(beijing, R.id.name));
        assertEquals("67.71 MB", text(beijing, R.id.name_size));

        beijing.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // 700 ms into the download, the size field shows the progress as a percentage.
        assertEquals("40% downloaded", text(row(cities, 1), R.id.name_size));
        // A second tap on a downloading city pauses it; after two more seconds it still shows the
        // paused status and has written no file.
        row(cities, 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.offlin_map_zanting), text(row(cities, 1), R.id.download_progress_status));
        File map = new File(app.getFilesDir(), "amap_offline/110000.dat");
        assertFalse(map.exists());
        // A third tap resumes the download, and three seconds later the file exists and the status
        // is complete.
        row(cities, 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(map.exists());
        assertEquals(app.getString(R.string.offlin_map_wancheng), text(row(cities, 1), R.id.download_progress_status));

        offline.findViewById(R.id.tv_manager).performClick();
        ListView downloaded = offline.findViewById(R.id.listview);
        assertEquals("北京市", text(row(downloaded, 0), R.id.name));
        // Deleting from the manager asks first; the file goes and the list empties only after the
        // positive button.
        row(downloaded, 0).findViewById(R.id.tv_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.exists());
        assertEquals(0, downloaded.getAdapter().getCount());
    }

    /** The city map download list from the main screen's tile, once its provinces are loaded. */
    private OffineMapCityListActivity cityMaps() {
        // Menu tile "1003" opens the city map download list.
        OffineMapCityListActivity cityMaps = open(OffineMapCityListActivity.class, tile("1003"));
        // A short step of main-looper time lets the screen's first posted work run before settle
        // gives its provinces time to load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        StandIn.settle(300);
        return cityMaps;
    }

    /**
     * With two provinces open, row positions count the headers and children of both; tapping and
     * holding a row has to act on the city at that row and leave another city's file alone.
     */
    @Test
    public void aCityTappedOrHeldInOneOfTwoOpenProvincesIsTheOneDownloadedOrDeleted() throws Exception {
        // 深圳市's map is on storage
        File shenzhen = new File(app.getFilesDir(), "amap_offline/440300.dat");
        // The parent directory is created first, because Files.write does not create it.
        shenzhen.getParentFile().mkdirs();
        // The file's four lines follow the layout the app reads for a stored package.
        java.nio.file.Files.write(shenzhen.toPath(), "20160101\n深圳市\n0755\n52000000\n".getBytes("UTF-8"));
        StandIn.logIn();
        ExpandableListView cities = cityMaps().findViewById(R.id.list);
        // 山东省 and 广东省 open, each with its whole-province row first
        cities.expandGroup(7);
        cities.expandGroup(8);
        assertEquals("济南市", text(row(cities, 10), R.id.name));
        assertEquals("深圳市", text(row(cities, 14), R.id.name));

        cities.performItemClick(row(cities, 10), 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        File jinan = new File(app.getFilesDir(), "amap_offline/370100.dat");
        assertTrue(jinan.exists());
        // Holding the row asks to delete it, and the positive button removes only that city's
        // file.
        row(cities, 10).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(jinan.exists());
        assertTrue(shenzhen.exists());
    }

    /**
     * A paused city that is held has to ask to delete it, and without a confirm the city stays
     * paused and no file is written.
     */
    @Test
    public void holdingAPausedCityAsksToDeleteItAndKeepsItPaused() throws Exception {
        StandIn.logIn();
        ExpandableListView cities = cityMaps().findViewById(R.id.list);
        assertEquals("北京市", text(row(cities, 1), R.id.name));
        // The first tap starts the download; the second, 700 ms later, pauses it.
        cities.performItemClick(row(cities, 1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        cities.performItemClick(row(cities, 1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.offlin_map_zanting), text(row(cities, 1), R.id.download_progress_status));

        // a finger held on the row past the long-press time, then lifted
        View beijing = row(cities, 1);
        float x = beijing.getWidth() / 2f, y = beijing.getTop() + beijing.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN and UP are sent one second of looper time apart instead of calling
        // performLongClick, so the list's own long-press timer fires as for a real finger.
        cities.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cities.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(app.getString(R.string.offline_map_delete),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        // Three seconds pass with the dialog left open, enough time for a resumed download to
        // finish, yet the status stays paused and no file appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(app.getString(R.string.offlin_map_zanting), text(row(cities, 1), R.id.download_progress_status));
        assertFalse(new File(app.getFilesDir(), "amap_offline/110000.dat").exists());
    }

    /**
     * Nearby keyword search from the map screen lists stations around the fix, returns the picked
     * one through two result screens, and opens the route details from the route's end marker.
     */
    @Test
    public void nearbyMapFindsPlacesAroundMeAndShowsTheRouteToThePickedOne() throws Exception {
        StandIn.logIn();
        fixAt(36.0650, 120.3850);
        // Menu tile "1001" starts LocationSourceActivity.
        Intent nearby = tile("1001");
        assertEquals(LocationSourceActivity.class.getName(), nearby.getComponent().getClassName());
        LocationSourceActivity map = open(LocationSourceActivity.class, nearby);
        StandIn.settle(300);
        map.findViewById(R.id.bt_near_search).performClick();
        Intent keywords = shadowOf(map).getNextStartedActivityForResult().intent;
        KeySearchActivity keySearch = open(KeySearchActivity.class, keywords);
        keySearch.findViewById(R.id.title_keyword_a).performClick();
        StandIn.settle(100);
        Intent listed = shadowOf(keySearch).getNextStartedActivityForResult().intent;
        AllPoiInfoActivity all = open(AllPoiInfoActivity.class, listed);
        ListView places = all.findViewById(android.R.id.list);
        // the three stations within 50 km, nearest first, and the load-more footer
        assertEquals(4, places.getAdapter().getCount());
        assertEquals("中国石化加油站(香港中路)", text(row(places, 0), R.id.poi_name));
        assertEquals("765m", text(row(places, 0), R.id.poi_dist_dir));
        places.performItemClick(row(places, 1), 1, 1);
        // Results go back in reverse order of opening: the list's result first reaches the keyword
        // screen, whose own result then reaches the map, so the map gets the pick only after the
        // keyword screen has handled it.
        shadowOf(keySearch).receiveResult(listed, Activity.RESULT_OK, shadowOf(all).getResultIntent());
        shadowOf(map).receiveResult(keywords, Activity.RESULT_OK, shadowOf(keySearch).getResultIntent());
        StandIn.settle(100);
        assertEquals("中国石化加油站(辽阳西路)", StandIn.text(map, R.id.tv_target_address));

        // the route's end marker offers the route's details
        ArrayList<View> end = new ArrayList<View>();
        // The end marker is found by its content description within the map view, not by id.
        map.findViewById(R.id.poisearch_MapView).findViewsWithText(end, "终点", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        end.get(0).performClick();
        map.findViewById(R.id.tv_getRoute).performClick();
        RouteInfoActivity details = open(RouteInfoActivity.class, shadowOf(map).getNextStartedActivity());
        assertEquals("中国石化加油站(辽阳西路)", StandIn.text(details, R.id.poi_name));
        // 2776 m is the distance from the fix to the picked station along one straight leg, which
        // the single route step repeats.
        assertEquals("2776m", StandIn.text(details, R.id.poi_dis));
        ListView steps = details.findViewById(android.R.id.list);
        assertEquals("沿直线行驶2776米到达终点", text(row(steps, 0), R.id.route_name));
    }

    /**
     * No fix is placed, so the map screen has to show the locating-failed message and leave
     * JalraRioApp.location null.
     */
    @Test
    public void nearbyMapWithoutAFixSaysLocatingFailedAndKeepsNoPosition() throws Exception {
        StandIn.logIn();
        LocationSourceActivity map = open(LocationSourceActivity.class, tile("1001"));
        StandIn.settle(300);
        boolean told = false;
        // Every dialog shown so far is checked, as another dialog may have been shown later; the
        // test passes if any one still showing has the locating-failed message.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(R.id.tv_msg);
            told |= shown.isShowing() && message != null
                    && app.getString(R.string.ampa_location_fail_message).equals(message.getText().toString());
        }
        assertTrue(told);
        assertEquals(null, JalraRioApp.location);
    }

    /**
     * Each search goes to the narrowest scope with results: 1 within 10 km of the fix, 2 for the
     * city, 3 for the country, and 0 with a no_result toast when nothing matches.
     */
    @Test
    public void searchWidensFromTenKilometresToTheCityAndThenTheCountry() throws Exception {
        StandIn.logIn();
        BasicAmapActivity home = homeAtTheFix();
        home.findViewById(R.id.rl_search).performClick();
        InputWorldActivity input = open(InputWorldActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals(1, nearbySearchScope(input, "五四广场"));   // 0.3 km away
        assertEquals(2, nearbySearchScope(input, "崂山风景区")); // 21 km away, in the city
        assertEquals(3, nearbySearchScope(input, "西湖"));      // in another city
        // poiResult is a static field, so after the country search it holds that search's single
        // result.
        assertEquals(1, InputWorldActivity.poiResult.getPois().size());
        assertEquals("西湖", InputWorldActivity.poiResult.getPois().get(0).getTitle());
        assertEquals(0, nearbySearchScope(input, "长城"));      // nowhere
        assertEquals(app.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
    }

    /** Types the keyword, picks "nearby" from the tips; the scope of the results shown, or 0 for none. */
    private static int nearbySearchScope(InputWorldActivity input, String keyword) {
        ((EditText) input.findViewById(R.id.et_address)).setText(keyword);
        StandIn.settle(100);
        ListView tips = popupList();
        // Suggestion 0 is the nearby entry; its view is built from the adapter and clicked
        // directly.
        tips.getAdapter().getView(0, null, tips).performClick();
        StandIn.settle(100);
        Intent found = shadowOf(input).getNextStartedActivity();
        // 0 means no result screen was started; -1 means one was started without a scope extra.
        return found == null ? 0 : found.getIntExtra(NaviSearchResultActivity.NOW_BOUND, -1);
    }

    /**
     * A city picked from the city list becomes the search city shown on the button and used for
     * the next keyword search, which is also kept as search history.
     */
    @Test
    public void aCityChosenFromTheCityListIsTheOneSearched() throws Exception {
        StandIn.logIn();
        Robolectric.buildActivity(MainPageActivity.class).setup();
        StandIn.settle(1500);
        BasicAmapActivity home = homeAtTheFix();
        home.findViewById(R.id.rl_search).performClick();
        ActivityController<InputWorldActivity> inputScreen =
                Robolectric.buildActivity(InputWorldActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        InputWorldActivity input = inputScreen.get();
        // The button shows the fix's city name without the 市 suffix.
        assertEquals("青岛", StandIn.text(input, R.id.btn_search));
        input.findViewById(R.id.btn_search).performClick();
        CityListViewActivity cities = open(CityListViewActivity.class, shadowOf(input).getNextStartedActivity());
        ExpandableListView list = cities.findViewById(R.id.expandableListView);
        // my city first, then the municipalities and special regions, then the provinces
        assertEquals("青岛市", text(row(list, 0), R.id.name));
        // Row 7 is the first province header, after my city and the municipalities and special
        // regions.
        assertEquals("山东省", text(row(list, 7), R.id.group_text));
        list.expandGroup(7);
        assertEquals("济南市", text(row(list, 9), R.id.name));
        // After expanding group 7, row 9 is 济南市; the id passed is 0.
        list.performItemClick(row(list, 9), 9, 0);
        assertTrue(cities.isFinishing());

        // The input screen is paused and resumed, as when the city list closes over it, so it
        // reads the chosen city again.
        inputScreen.pause().resume();
        assertEquals("济南", StandIn.text(input, R.id.btn_search));
        ((EditText) input.findViewById(R.id.et_address)).setText("趵突泉");
        input.findViewById(R.id.btn_search).performClick();
        StandIn.settle(100);
        assertEquals("趵突泉", InputWorldActivity.poiResult.getPois().get(0).getTitle());
        assertEquals("趵突泉", DataSupport.findAll(NaviSearchHistory.class).get(0).gethName());
    }

    /**
     * A stored package older than the one offered shows the new-version status, and update all has
     * to replace it and empty the app's list of cities to update.
     */
    @Test
    public void anOlderDownloadedMapIsShownAsUpdatedAndUpdateAllDownloadsIt() throws Exception {
        // a package of an earlier version on storage
        File map = new File(app.getFilesDir(), "amap_offline/110000.dat");
        map.getParentFile().mkdirs();
        // The first line marks the package version; it is older than the one offered.
        java.nio.file.Files.write(map.toPath(), "20150101\n北京市\n010\n71000000\n".getBytes("UTF-8"));
        StandIn.logIn();
        Robolectric.buildActivity(MainPageActivity.class).setup();
        // The main page gets 3.5 s, so the stored package is checked against the offered one
        // before the list opens.
        StandIn.settle(3500);
        BasicAmapActivity home = open(BasicAmapActivity.class, tile("48"));
        home.findViewById(R.id.title3).performClick();
        OfflineMapActivity offline = open(OfflineMapActivity.class, shadowOf(home).getNextStartedActivity());
        offline.findViewById(R.id.tv_citylist).performClick();
        ExpandableListView cities = offline.findViewById(R.id.expandablelistview);
        assertEquals(app.getString(R.string.offlin_map_new), text(row(cities, 1), R.id.download_progress_status));

        offline.findViewById(R.id.title3).performClick();
        StandIn.settle(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The update has to have rewritten the file with the newer version on its first line.
        assertTrue(new String(java.nio.file.Files.readAllBytes(map.toPath()), "UTF-8").startsWith("20160101"));
        assertEquals(app.getString(R.string.offlin_map_wancheng), text(row(cities, 1), R.id.download_progress_status));
        // After the update, getUpdateCityNames holds no city left to update.
        assertTrue(JalraRioApp.getInstance().getUpdateCityNames().isEmpty());
    }
}
