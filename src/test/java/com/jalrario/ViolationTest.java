package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.UserInfoDao;
import com.velnevio.query.ViolationEditActivity;
import com.velnevio.query.ViolationProListActivity;
import com.velnevio.query.ViolationResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The violation query: a car, its city and fields, the captcha, the records, the stored car. */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest extends StandInTest {

    /**
     * Runs before each test, so openFromMainScreen builds the main screen for a logged-in user.
     */
    @Before
    public void logIn() throws Exception {
        StandIn.logIn();
    }

    @Test
    public void carQueriedFromTheMainScreenTileShowsItsRecordsAndIsStored() {
        ViolationEditActivity edit = openFromMainScreen();
        // Typed in lower case. The request below carries 京A12345, so the screen upper-cases the
        // plate and puts the province key in front before querying.
        type(edit, R.id.add_car_num_et, "a12345");
        pickCity(edit, "北京", null);
        // Picking 北京 builds one field row in add_car_info_ll; row 0 asks for the last six digits
        // of the engine number.
        assertEquals("发动机号", rowLabel(edit, 0));
        assertEquals("请输入后6位", rowInput(edit, 0).getHint().toString());
        rowInput(edit, 0).setText("231745");
        edit.findViewById(R.id.car_query_violation).performClick();
        Intent shown = awaitStarted(edit);

        assertEquals("BJ", server.requestsOf("query").get(0).param("apikey"));
        assertEquals("京A12345", server.requestsOf("query").get(0).param("carno"));
        // The result screen is built only from the intent the query screen started. Its totals, 2
        // records, 300 in fines and 5 points, therefore travelled in that intent.
        ViolationResultActivity result = Robolectric.buildActivity(ViolationResultActivity.class, shown).setup().get();
        assertEquals("2", StandIn.text(result, R.id.totalCount));
        assertEquals("300", StandIn.text(result, R.id.totalMoney));
        assertEquals("5", StandIn.text(result, R.id.totalPoint));
        assertEquals(2, ((ListView) result.findViewById(R.id.violation_lv)).getAdapter().getCount());
        // The query screen finishes itself once it has started the result screen.
        assertTrue(edit.isFinishing());

        // The car is stored after the result screen is started; 300 ms of settling lets that
        // finish before the dao is read.
        StandIn.settle(300);
        UserInfoDao dao = UserInfoDao.getInstance(RuntimeEnvironment.getApplication());
        // The car is kept under its full plate with its city name, its field values in row order
        // and its 2 records.
        assertEquals("北京", dao.getViolationByCarno("京A12345").get("currentCityName"));
        assertEquals("231745", dao.getParams("京A12345").get(0).value);
        assertEquals(2, dao.getViolationResults().get(0).get("京A12345").size());

        // query again: the stored car comes back with its fields, and can be deleted
        result.findViewById(R.id.violation_query).performClick();
        // Querying again from the result screen starts the edit screen filled from the stored car.
        ViolationEditActivity again = Robolectric.buildActivity(ViolationEditActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        // The plate field shows the plate without its province key.
        assertEquals("A12345", StandIn.text(again, R.id.add_car_num_et));
        assertEquals("231745", rowInput(again, 0).getText().toString());
        again.findViewById(R.id.add_car_delete_car_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(again.isFinishing());
        // Deleting removes both the car and its field values.
        assertNull(dao.getViolationByCarno("京A12345"));
        assertTrue(dao.getParams("京A12345").isEmpty());
    }

    @Test
    public void cityThatNeedsACaptchaShowsItAndQueriesWithTheTypedCode() {
        ViolationEditActivity edit = openFromMainScreen();
        // Item 1 of the plate-type dialog is what makes the query send cartype 01, as asserted
        // below.
        edit.findViewById(R.id.btn_add_car_num_type_ll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        edit.findViewById(R.id.tv_add_car_belong_key).performClick();
        ListView provinces = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 4 of the province-key list is 粤, as the next assertion checks.
        provinces.performItemClick(null, 4, 4);
        assertEquals("粤", StandIn.text(edit, R.id.tv_add_car_belong_key));
        type(edit, R.id.add_car_num_et, "A88888");
        pickCity(edit, "广东", "广州");
        rowInput(edit, 0).setText("188888");
        edit.findViewById(R.id.car_query_violation).performClick();
        // Polls up to 100 times 50 ms for a dialog that has the captch input, which is how the
        // captcha dialog is told apart from the earlier list dialogs.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().findViewById(R.id.captch) == null; i++) {
            StandIn.settle(50);
        }

        Dialog captcha = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) captcha.findViewById(R.id.captch_imgView)).getDrawable());
        String code = server.data.getAsJsonObject("violationCaptchas").get("GZ").getAsString();
        ((EditText) captcha.findViewById(R.id.captch)).setText(code);
        captcha.findViewById(R.id.positive).performClick();
        Intent shown = awaitStarted(edit);
        assertEquals(code, server.requestsOf("query").get(0).param("captcha"));
        assertEquals("01", server.requestsOf("query").get(0).param("cartype"));
        // The started intent carries needCap "1" when the query went through a captcha.
        assertEquals("1", shown.getStringExtra("needCap"));
        ViolationResultActivity result = Robolectric.buildActivity(ViolationResultActivity.class, shown).setup().get();
        assertEquals("1", StandIn.text(result, R.id.totalCount));
        assertEquals("广州", StandIn.text(result, R.id.tvCityName));
    }

    @Test
    public void cityWithoutACaptchaPickedAfterOneWithItQueriesWithoutTheCaptcha() {
        ViolationEditActivity edit = openFromMainScreen();
        type(edit, R.id.add_car_num_et, "a12345");
        pickCity(edit, "广东", "广州");
        pickCity(edit, "北京", null);
        rowInput(edit, 0).setText("231745");
        edit.findViewById(R.id.car_query_violation).performClick();
        awaitStarted(edit);
        assertEquals("BJ", server.requestsOf("query").get(0).param("apikey"));
        assertTrue(server.requestsOf("captcha").isEmpty());
    }

    @Test
    public void plateWithNoRecordsShowsTheEmptyResult() {
        ViolationEditActivity edit = openFromMainScreen();
        type(edit, R.id.add_car_num_et, "B54321");
        pickCity(edit, "北京", null);
        rowInput(edit, 0).setText("417726");
        edit.findViewById(R.id.car_query_violation).performClick();
        ViolationResultActivity result = Robolectric.buildActivity(ViolationResultActivity.class, awaitStarted(edit)).setup().get();
        assertEquals("0", StandIn.text(result, R.id.totalCount));
        // With no records the empty view is shown and the list is gone.
        assertEquals(View.VISIBLE, result.findViewById(R.id.violation_emptyview).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.violation_lv).getVisibility());
    }

    @Test
    public void emptyPlateOrFieldIsRefusedAndAWrongFieldIsReportedByTheService() {
        ViolationEditActivity edit = openFromMainScreen();
        // With an empty plate the click only sets an animation on the plate row and sends nothing.
        edit.findViewById(R.id.car_query_violation).performClick();
        assertNotNull(edit.findViewById(R.id.car_num_ll).getAnimation());
        type(edit, R.id.add_car_num_et, "A12345");
        pickCity(edit, "北京", null);
        // The plate is now filled but the field is empty, so this time the field's input gets the
        // animation.
        edit.findViewById(R.id.car_query_violation).performClick();
        assertNotNull(rowInput(edit, 0).getAnimation());
        StandIn.settle(200);
        assertTrue(server.requestsOf("query").isEmpty());

        rowInput(edit, 0).setText("000000");
        edit.findViewById(R.id.car_query_violation).performClick();
        // Waits up to 5 s for the request to arrive, then 300 ms more for the reply to be handled.
        for (int i = 0; i < 100 && server.requestsOf("query").isEmpty(); i++) {
            StandIn.settle(50);
        }
        StandIn.settle(300);
        assertEquals("输入信息有误或仅支持本地车牌查询！", ShadowToast.getTextOfLatestToast());
        // After the error nothing is started and the query screen stays open.
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertTrue(!edit.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The main screen's violation-cars tile, as the logged-in user taps it. */
    private static ViolationEditActivity openFromMainScreen() {
        // A fresh main screen is built on every call. settle runs the work its creation posted
        // before the tile is clicked.
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        StandIn.settle(300);
        StandIn.clickTile(main, 2, "Violation cars");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViolationEditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ViolationEditActivity.class, intent).setup().get();
    }

    /** Taps the city row, waits for the list, and picks the province (and city) there. */
    private static void pickCity(ViolationEditActivity edit, String province, String city) {
        edit.findViewById(R.id.add_car_query_city_ll).performClick();
        // The city row's start is awaited rather than read at once, in case it comes from posted
        // work.
        Intent list = awaitStarted(edit);
        assertEquals(ViolationProListActivity.class.getName(), list.getComponent().getClassName());
        ViolationProListActivity picker = Robolectric.buildActivity(ViolationProListActivity.class, list).setup().get();
        // With a city given, the province tap opens that province's city list and the city tap
        // closes the picker. With null, the province tap alone must close it, which the next
        // assertion checks.
        pick(picker, province);
        if (city != null) {
            pick(picker, city);
        }
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result code and intent to the query screen's
        // onActivityResult, as the system would when the picker finishes. The list intent matches
        // that result to its request.
        shadowOf(edit).receiveResult(list, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void pick(ViolationProListActivity picker, String name) {
        ListView rows = picker.findViewById(R.id.city_listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Rows are built through the adapter's getView so that each city_name text can be
            // compared. The built row is then passed to performItemClick.
            View row = rows.getAdapter().getView(i, null, rows);
            if (name.equals(((TextView) row.findViewById(R.id.city_name)).getText().toString())) {
                rows.performItemClick(row, i, i);
                return;
            }
        }
        // A name missing from the list fails the test instead of leaving the picker open.
        throw new AssertionError("no place " + name);
    }

    private static Intent awaitStarted(Activity activity) {
        // Settles up to 200 times 50 ms, about ten seconds, and returns the first started intent,
        // which is then removed from the activity's queue.
        for (int i = 0; i < 200; i++) {
            StandIn.settle(50);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("nothing started");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Field rows are the children of add_car_info_ll in order, each with its label in tmp01 and
     * its input in tmp02.
     */
    private static View row(ViolationEditActivity edit, int index) {
        return ((LinearLayout) edit.findViewById(R.id.add_car_info_ll)).getChildAt(index);
    }

    private static String rowLabel(ViolationEditActivity edit, int index) {
        return ((TextView) row(edit, index).findViewById(R.id.tmp01)).getText().toString();
    }

    private static EditText rowInput(ViolationEditActivity edit, int index) {
        return (EditText) row(edit, index).findViewById(R.id.tmp02);
    }
}
