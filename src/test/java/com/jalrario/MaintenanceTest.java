/*
 * Robolectric tests for the maintenance screens, the car calendar, service orders, station offers,
 * phone and station lists, the service menu and service packages, each run after logging in. Most
 * tests reach a screen through tile(), which asks a fresh MainPageActivity to launch a menu entry
 * by its form number and returns the intent it started. That screen is then built with start() and
 * driven through clicks and the framework's date, time and text dialogs. Results are checked
 * through shown texts, toasts, started intents and the last request server recorded for an action.
 * Some tests seed data first: pushPlan writes to the local store and lastMaintenance to
 * server.data. Screens opened for a result get it back by hand through receiveResult.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.SolutionDetailedData;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.service.TroubleService;
import com.jalrario.service.WService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import server.StandInServer;

/** Maintenance, the car calendar, service orders, station offers, phones and the service menu, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest extends StandInTest {

    /**
     * The IDC of the logged-in account's car; screens send it as idcs, IDC or msg_idc.
     */
    private static final String IDC = "8600170000001";

    /**
     * Every test runs with the account logged in, so every screen built afterwards finds the user
     * and the car.
     */
    @Before
    public void logIn() throws Exception {
        StandIn.logIn();
    }

    // ---------------------------------------------------------------- maintenance

    @Test
    public void lastMaintenanceIsReadAndSavedAndAFutureDateIsRefused() {
        // On start, the screen loads the last maintenance date and mileage for the account's SN.
        MaintainSettingActivity setting = start(MaintainSettingActivity.class, new Intent(app, MaintainSettingActivity.class));
        assertEquals("2026-09-20", StandIn.text(setting, R.id.edit_last_maintain_time));
        assertEquals("11800", StandIn.text(setting, R.id.edit_last_mileage));

        // A date three days ahead is refused with the register_info_feedback_0 toast, and the
        // screen stays open.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        setting.findViewById(R.id.layout_last_maintain_time).performClick();
        pickDate(day);
        setting.findViewById(R.id.btn_save).performClick();
        StandIn.settle(600);
        assertEquals(app.getString(R.string.register_info_feedback_0), ShadowToast.getTextOfLatestToast());
        assertTrue("stays open for another try", !setting.isFinishing());

        // Going back a month from that day gives a date in the past, which is saved.
        day.add(Calendar.MONTH, -1);
        setting.findViewById(R.id.layout_last_maintain_time).performClick();
        pickDate(day);
        ((EditText) setting.findViewById(R.id.edit_last_mileage)).setText("14500");
        setting.findViewById(R.id.btn_save).performClick();
        StandIn.settle(600);
        StandInServer.Request saved = last("Baoyang");
        assertEquals("ZH0017000001", saved.param("sn"));
        // LatestMT is sent as year/month/day with no zero padding, with Calendar's zero-based
        // MONTH made one-based.
        assertEquals(day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH), saved.param("LatestMT"));
        assertEquals(app.getString(R.string.register_feedback_maintain), ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());

        // the main screen's maintenance tile and the manager's setting tab read it back
        Intent tile = tile("53");
        // Form number 53 is the maintenance tile; its intent carries the IDC under ACTION_IDC.
        assertEquals(IDC, tile.getStringExtra(MaintenanceActivity.ACTION_IDC));
        MaintenanceActivity maintenance = start(MaintenanceActivity.class, tile);
        // The maintenance screen shows the saved date as yyyy-MM-dd, along with the new mileage.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()), StandIn.text(maintenance, R.id.last_maintain_date));
        assertEquals("14500", StandIn.text(maintenance, R.id.mileage));
        MaintainManageActivity manager = start(MaintainManageActivity.class, new Intent(app, MaintainManageActivity.class));
        // The setting tab shows the saved mileage. The knowledge tab then asks Maintainance with
        // the car type id and shows the answer's title.
        manager.findViewById(R.id.setting).performClick();
        StandIn.settle(600);
        assertEquals(View.VISIBLE, manager.findViewById(R.id.layout_maintain).getVisibility());
        assertEquals("14500", StandIn.text(manager, R.id.edit_last_mileage));
        manager.findViewById(R.id.knowledge).performClick();
        StandIn.settle(600);
        assertEquals("3051", last("Maintainance").param("CarTypeID"));
        assertEquals("E5 Long Range", StandIn.text(manager, R.id.detail_title));
    }

    @Test
    public void pushedPlanOpensFromTheListAndTheMileageGivesTheProgram() {
        // An isSolution of "0" makes the pushed plan a reminder; with no items, the program
        // screen's warm prompt shows the content text.
        pushPlan("2026-12-12 08:00", "0", "Your car is due for maintenance soon", "");
        Intent tile = tile("54");
        MaintainProgramListActivity list = start(MaintainProgramListActivity.class, tile);
        ListView plans = list.findViewById(R.id.action_track_list);
        // The list row shows the plan's create time.
        assertEquals("2026-12-12 08:00", rowText(plans, 0, R.id.textCenter));
        plans.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        MaintainProgramActivity program = start(MaintainProgramActivity.class, open);
        // a reminder only: the warm prompt
        assertTrue(StandIn.text(program, R.id.warm_pro).contains("due for maintenance soon"));

        program.findViewById(R.id.action).performClick();
        // The entered mileage goes out as Maintains together with the IDC, and the answer fills
        // the items and the price.
        enterInDialog("17000");
        StandIn.settle(800);
        StandInServer.Request asked = last("SolutionMaintainsCustom");
        assertEquals("17000", asked.param("Maintains"));
        assertEquals(IDC, asked.param("IDC"));
        assertEquals("Engine oil and oil filter", StandIn.text(program, R.id.main_xiangmu));
        assertEquals("380 CNY", StandIn.text(program, R.id.price));
    }

    @Test
    public void warmPromptSendsTheEnteredMileageAndHandsTheProgramOn() {
        // When items are given, the warm prompt screen shows the items rather than the content.
        pushPlan("2026-12-13 09:00", "0", "Time for a check", "Engine oil");
        WarmPromptActivity prompt = start(WarmPromptActivity.class, tile("55"));
        assertEquals("Engine oil", StandIn.text(prompt, R.id.warm_pro));
        prompt.findViewById(R.id.action).performClick();
        enterInDialog("13000");
        StandIn.settle(800);
        assertEquals("13000", last("SolutionMaintainsCustom").param("Maintains"));
        // The prompt starts MaintainProgramActivity, which is built here from the started intent.
        MaintainProgramActivity program = start(MaintainProgramActivity.class, shadowOf(prompt).getNextStartedActivity());
        // 13000 km is below 16800 km (the last maintenance at 11800 km plus 5000), so the answer
        // says not due yet.
        assertTrue(StandIn.text(program, R.id.context_mian).startsWith("Not due yet: the next maintenance is at 16800 km"));
    }

    @Test
    public void maintenanceFallsDueByMileageOrByTime() {
        // The screen is opened directly, with the plan's time key and the IDC as extras.
        pushPlan("2026-12-12 08:00", "1", "10000 km service", "Air filter");
        MaintainProgramActivity program = start(MaintainProgramActivity.class, new Intent(app, MaintainProgramActivity.class)
                .putExtra(MaintainProgramActivity.MAINTAIN_TIME_KEY, "2026-12-12 08:00").putExtra("msg_idc", IDC));
        // Last maintenance two months ago at 11800 km: 16799 km is one short of 11800 + 5000 and
        // not due, while 16800 km reaches the mileage limit.
        lastMaintenance(-2, "11800");
        assertTrue(programFor(program, "16799").startsWith("Not due yet"));
        assertTrue(programFor(program, "16800").startsWith("15000 km service, due by 5000 km"));
        // With the last maintenance seven months back, 12000 km is only 200 km on, yet the answer
        // is due by time.
        lastMaintenance(-7, "11800");
        assertTrue(programFor(program, "12000").startsWith("15000 km service, due by time"));
        // below the last maintenance's mileage: the server's message
        program.findViewById(R.id.action).performClick();
        enterInDialog("9000");
        StandIn.settle(600);
        assertEquals("The mileage is below that of the last maintenance (11800 km)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repairPlanOfAFaultReportIsListedAndBooksTheRepair() {
        // the history sync after the login: the car's report (P0420, P0133) and the plan for its faults
        TroubleService.syncFaultHistory(app);
        StandIn.settle(800);
        // The sync asks SolutionDetailed with FSolution "0" for the reported faults.
        assertEquals("0", last("SolutionDetailed").param("FSolution"));

        RepairePlanListActivity list = start(RepairePlanListActivity.class, tile("11"));
        ListView plans = list.findViewById(R.id.action_track_list);
        // The list row shows the first fault group's timestamp as yyyy-MM-dd HH:mm in the China
        // locale.
        long reported = com.jalrario.data2.FaultInfoDao.getInstance(app).queryGroupsByAccount("ZH0017000001").get(0).timestamp;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date(reported)),
                rowText(plans, 0, R.id.textCenter));
        plans.performItemClick(null, 0, 0);
        RepairePlanActivity plan = start(RepairePlanActivity.class, shadowOf(list).getNextStartedActivity());
        // The plan screen counts the two faults. Group 0 shows the first code, and child 0 of
        // group 1 holds the advice for the second fault.
        assertEquals("2 fault(s) found", StandIn.text(plan, R.id.car_context_weixiu));
        android.widget.ExpandableListView faults = plan.findViewById(R.id.expandlist);
        View first = faults.getExpandableListAdapter().getGroupView(0, true, null, faults);
        assertEquals(app.getString(R.string.fault_code) + " P0420", ((TextView) first.findViewById(R.id.guzhang)).getText().toString());
        View advice = faults.getExpandableListAdapter().getChildView(1, 0, true, null, faults);
        assertEquals("Check the front oxygen sensor and its wiring; replace the sensor if it responds slowly",
                ((TextView) advice.findViewById(R.id.maintenance_advice_text)).getText().toString());
        // The repair button starts InstantlyOrderActivity with the IDC as msg_idc.
        plan.findViewById(R.id.wiexiu).performClick();
        Intent book = shadowOf(plan).getNextStartedActivity();
        assertEquals(InstantlyOrderActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(IDC, book.getStringExtra("msg_idc"));
    }

    // ---------------------------------------------------------------- car calendar

    @Test
    public void calendarListsTheRecordsAndANewMaintenanceRecordJoinsThem() {
        // Form number 29 opens the car calendar; its maintenance tab loads the records for the
        // product id.
        CarCalendar calendar = start(CarCalendar.class, tile("29"));
        calendar.findViewById(R.id.tv_maintain).performClick();
        StandIn.settle(800);
        assertEquals("70001", last("CalendarMaintains").param("ProductID"));
        // The maintenance records sit on pager page 1.
        View page = pageOf(calendar, 1);
        ListView records = page.findViewById(R.id.listview);
        assertEquals("Maintenance, 500 CNY: Oil and filters", rowText(records, 0, R.id.tv_content));

        page.findViewById(R.id.btn_input).performClick();
        // The add button starts MaintainInputActivity for a result, and it is built here from that
        // intent.
        Intent add = shadowOf(calendar).getNextStartedActivityForResult().intent;
        MaintainInputActivity input = start(MaintainInputActivity.class, add);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        input.findViewById(R.id.ll_maintain_time).performClick();
        pickDate(day);
        // The time picker follows the date picker, and both go into DateTime as yyyy-MM-dd HH:mm:
        // here two days back, at 09:05.
        pickTime(9, 5);
        ((EditText) input.findViewById(R.id.et_maintain_mile)).setText("16200");
        ((EditText) input.findViewById(R.id.et_maintain_cost)).setText("420");
        ((EditText) input.findViewById(R.id.et_maintain_content)).setText("Tyre rotation");
        input.findViewById(R.id.btn_input).performClick();
        StandIn.settle(800);
        StandInServer.Request saved = last("CalendarMaintains");
        assertEquals("add", saved.param("State"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " 09:05", saved.param("DateTime"));
        assertEquals("The record is saved", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isFinishing());
        // The calendar gets a RESULT_CANCELED result and still reloads, so the new record becomes
        // row 0 of the same list.
        shadowOf(calendar).receiveResult(add, Activity.RESULT_CANCELED, null);
        StandIn.settle(800);
        assertEquals("Maintenance, 420 CNY: Tyre rotation", rowText(records, 0, R.id.tv_content));
    }

    @Test
    public void repairRecordWithoutACostOrInTheFutureIsRefused() {
        // The time is checked before the cost. Tomorrow at 08:00 is refused as not yet come; a
        // date two days back then passes that check and fails on the missing cost.
        RepaireInputActivity input = start(RepaireInputActivity.class, new Intent(app, RepaireInputActivity.class));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        input.findViewById(R.id.ll_repaire_time).performClick();
        pickDate(day);
        pickTime(8, 0);
        ((EditText) input.findViewById(R.id.et_repaire_content)).setText("New wiper blades");
        input.findViewById(R.id.btn_input).performClick();
        assertEquals(app.getString(R.string.carcalendar_input_repaire_time_no_current), ShadowToast.getTextOfLatestToast());
        day.add(Calendar.DAY_OF_MONTH, -3);
        input.findViewById(R.id.ll_repaire_time).performClick();
        pickDate(day);
        pickTime(8, 0);
        input.findViewById(R.id.btn_input).performClick();
        assertEquals(app.getString(R.string.carcalendar_input_cost), ShadowToast.getTextOfLatestToast());
        StandIn.settle(300);
        // Neither refused entry sends a CalendarFault request.
        assertTrue(server.requestsOf("CalendarFault").isEmpty());
    }

    // ---------------------------------------------------------------- service orders

    @Test
    public void repairIsBookedOnADiscountSlotThenListedAndCancelled() {
        // Form number 51 opens the order screen; the repair tab and the next-month button are
        // pressed before a day is picked.
        OrderActivity order = start(OrderActivity.class, tile("51"));
        order.findViewById(R.id.tv_repair).performClick();
        order.findViewById(R.id.calendar_next_month).performClick();
        Calendar day = Calendar.getInstance();
        // Finds the first weekday of next month: the 1st, moved past Saturday and Sunday, so when
        // the 1st is a Saturday the loop stops on the 3rd.
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 1);
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        clickDay(order.findViewById(R.id.calendar), day.get(Calendar.DAY_OF_MONTH));
        StandIn.settle(800);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        // Picking the day on the repair tab asks Youhui for that date with type "2"; the instant
        // order screen sends type "1".
        assertEquals(date, last("Youhui").param("yuyueDate"));
        assertEquals("2", last("Youhui").param("type"));
        ListView slots = order.findViewById(R.id.listView);
        View slot = slots.getAdapter().getView(0, null, slots);
        assertEquals("09:00~11:30", ((TextView) slot.findViewById(R.id.tv_time)).getText().toString());
        // Checking the first slot, 09:00~11:30, sets the booking's start and end.
        slot.findViewById(R.id.check_redio_button).performClick();
        ((EditText) order.findViewById(R.id.et_content)).setText("Squeaking brakes again");
        order.findViewById(R.id.btn_order).performClick();
        StandIn.settle(800);
        StandInServer.Request booked = last("BeginService3");
        // orderTime and endTime join the date with the slot's two ends; the slot's discount of 9.5
        // and station id 501 are sent along with them.
        assertEquals(date + " 09:00", booked.param("orderTime"));
        assertEquals(date + " 11:30", booked.param("endTime"));
        assertEquals("9.5", booked.param("youhui"));
        assertEquals("501", booked.param("idsID"));
        assertEquals("Booked at Zhonghai Service Beijing East for " + date + " 09:00", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());

        // Form number 52 lists the orders for the SN, with the open order on top in state
        // order_state_0.
        OrderHistoryActivity orders = start(OrderHistoryActivity.class, tile("52"));
        assertEquals("ZH0017000001", last("OrderHistory").param("sn"));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.top_info).getVisibility());
        assertEquals(app.getString(R.string.order_state_0), StandIn.text(orders, R.id.order_state));
        // Confirming the cancel dialog asks CancelOrders. The top panel then hides, and the first
        // of the list's three rows reads as cancelled.
        orders.findViewById(R.id.cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle(1200);
        assertEquals("ZH0017000001", last("CancelOrders").param("sn"));
        assertEquals(View.GONE, orders.findViewById(R.id.top_info).getVisibility());
        ListView list = orders.findViewById(android.R.id.list);
        assertEquals("State: Cancelled", rowText(list, 0, R.id.state));
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void theDiscountSlotsOfAPickedDayShowInTheList() {
        // Both order screens are checked on today's date.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        OrderActivity order = start(OrderActivity.class, tile("51"));
        clickDay(order.findViewById(R.id.calendar), today);
        StandIn.settle(800);
        ListView slots = order.findViewById(R.id.listView);
        // Children and a height above zero show that the slot list got real layout space.
        assertTrue("the slots are laid out, not collapsed", slots.getChildCount() > 0 && slots.getHeight() > 0);

        InstantlyOrderActivity instantly = start(InstantlyOrderActivity.class, tile("13"));
        clickDay(instantly.findViewById(R.id.calendar), today);
        StandIn.settle(800);
        slots = instantly.findViewById(R.id.listView);
        assertTrue("the slots are laid out, not collapsed", slots.getChildCount() > 0 && slots.getHeight() > 0);
    }

    @Test
    public void bookingWithoutADayOrATimeOrForAPastTimeIsRefused() {
        // Form number 13 opens the instant order screen. Each missing piece is refused in turn: no
        // day, then no time, then 00:00 today, which has already passed.
        InstantlyOrderActivity order = start(InstantlyOrderActivity.class, tile("13"));
        order.findViewById(R.id.btn_order).performClick();
        assertEquals(app.getString(R.string.choise_date), ShadowToast.getTextOfLatestToast());
        clickDay(order.findViewById(R.id.calendar), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        StandIn.settle(800);
        assertEquals("1", last("Youhui").param("type"));
        order.findViewById(R.id.btn_order).performClick();
        assertEquals(app.getString(R.string.choise_order_time), ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.tv_order_time).performClick();
        pickTime(0, 0);
        assertEquals("00:00", StandIn.text(order, R.id.tv_order_time));
        order.findViewById(R.id.btn_order).performClick();
        assertEquals(app.getString(R.string.order_activity_finish), ShadowToast.getTextOfLatestToast());
        StandIn.settle(300);
        // No BeginService3 request goes out for any refused booking.
        assertTrue(server.requestsOf("BeginService3").isEmpty());
    }

    @Test
    public void serviceIsAskedForAtAChosenStationAndTooSoonATimeIsRefused() throws Exception {
        // Form number 50; pressing OK with no service type gives the choise_service_type toast.
        IWantServiceActivity want = start(IWantServiceActivity.class, tile("50"));
        want.findViewById(R.id.btn_ok).performClick();
        assertEquals(app.getString(R.string.choise_service_type), ShadowToast.getTextOfLatestToast());
        StandIn.settle(0);
        want.findViewById(R.id.rl_service_type).performClick();
        // The type list is the content view of the activity's typePopup PopupWindow, reached by
        // reflection. Its position 1, Repair, is later sent as serviceTypeID 411.
        java.lang.reflect.Field popup = IWantServiceActivity.class.getDeclaredField("typePopup");
        popup.setAccessible(true);
        ListView types = (ListView) ((android.widget.PopupWindow) popup.get(want)).getContentView();
        types.performItemClick(null, 1, 1);
        assertEquals("Repair", StandIn.text(want, R.id.tv_type_name));

        want.findViewById(R.id.rl_service_name).performClick();
        // The station list is started for a result. Picking row 1 finishes it, and its result
        // intent is handed back by hand, so the name shows and idsID 502 is sent.
        Intent choose = shadowOf(want).getNextStartedActivityForResult().intent;
        IdsListActivity stations = start(IdsListActivity.class, choose);
        ((ListView) stations.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        assertTrue(stations.isFinishing());
        shadowOf(want).receiveResult(choose, Activity.RESULT_OK, shadowOf(stations).getResultIntent());
        assertEquals("Zhonghai Service Beijing West", StandIn.text(want, R.id.tv_ids_name));

        Calendar now = Calendar.getInstance();
        // The current minute is refused as too soon. Tomorrow at 10:30 is accepted and sent as
        // orderTime in yyyy-MM-dd HH:mm.
        chooseServiceTime(want, now);
        want.findViewById(R.id.btn_ok).performClick();
        assertEquals(app.getString(R.string.service_time_no_current), ShadowToast.getTextOfLatestToast());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 30);
        chooseServiceTime(want, tomorrow);
        ((EditText) want.findViewById(R.id.et_other)).setText("Please check the air conditioning");
        want.findViewById(R.id.btn_ok).performClick();
        StandIn.settle(800);
        StandInServer.Request asked = last("BeginServiceZh");
        assertEquals("411", asked.param("serviceTypeID"));
        assertEquals("502", asked.param("idsID"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(tomorrow.getTime()), asked.param("orderTime"));
        assertTrue(want.isFinishing());
    }

    @Test
    public void servicesDoneAreListedAndOneIsRated() {
        ServiceTrackActivity track = start(ServiceTrackActivity.class, new Intent(app, ServiceTrackActivity.class));
        // The list asks ServiceState2 with the product id; position 0 of the refreshable list is
        // its header row.
        assertEquals("70001", last("ServiceState2").param("productid"));
        ListView services = ((com.velnevio.query.PullToRefreshListView) track.findViewById(R.id.action_track_list)).getRefreshableView();
        // below the list's header row: the September service (rated), then June's (not yet)
        assertEquals(View.VISIBLE, row(services, 1).findViewById(R.id.more_layout).getVisibility());
        assertEquals(View.VISIBLE, row(services, 2).findViewById(R.id.rl_no_read).getVisibility());
        // The rated service opens read-only: its comment is shown and the send button is gone.
        services.performItemClick(null, 1, 1);
        RemarkOnActivity seen = start(RemarkOnActivity.class, shadowOf(track).getNextStartedActivity());
        assertEquals("Quick and friendly", StandIn.text(seen, R.id.edittext));
        assertEquals(View.GONE, seen.findViewById(R.id.action).getVisibility());

        services.performItemClick(null, 2, 2);
        // The unrated service is started for a result. Five bars at 4 and a comment go out as
        // Score for service 9001.
        Intent rate = shadowOf(track).getNextStartedActivityForResult().intent;
        RemarkOnActivity remark = start(RemarkOnActivity.class, rate);
        for (int id : new int[]{R.id.attitude, R.id.price, R.id.time, R.id.qoSs, R.id.environmental}) {
            ((android.widget.RatingBar) remark.findViewById(id)).setRating(4);
        }
        ((EditText) remark.findViewById(R.id.edittext)).setText("Brakes are quiet now");
        remark.findViewById(R.id.action).performClick();
        StandIn.settle(800);
        StandInServer.Request score = last("Score");
        assertEquals("9001", score.param("serviceid"));
        assertEquals("4", score.param("QoSs"));
        assertTrue(remark.isFinishing());
        // Handing RESULT_OK back marks that row as rated.
        shadowOf(track).receiveResult(rate, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        StandIn.settle(800);
        assertEquals(View.VISIBLE, row(services, 2).findViewById(R.id.more_layout).getVisibility());
    }

    // ---------------------------------------------------------------- stations' offers

    @Test
    public void offerFromTheNoticeShowsItsProgramAndItsAddressLeadsToTheNavigation() {
        // The offer list opens from the notice by way of the main screen, as snatchNotice does;
        // row 0 is the header.
        QDResources offers = start(QDResources.class, snatchNotice());
        ListView list = ((com.velnevio.query.PullToRefreshListView) offers.findViewById(R.id.action_track_list)).getRefreshableView();
        assertEquals("Zhonghai Service Beijing East", ((TextView) row(list, 1).findViewById(R.id.sj_name)).getText().toString());
        list.performItemClick(null, 1, 1);
        // The first offer opens QDMaintain for a result, and QDMaintain asks QdFaults with the
        // offer id 7001.
        Intent open = shadowOf(offers).getNextStartedActivityForResult().intent;
        QDMaintain offer = start(QDMaintain.class, open);
        assertEquals("7001", last("QdFaults").param("SSID"));
        assertEquals("Due at 15000 km", StandIn.text(offer, R.id.title_text));
        assertEquals("Engine oil and oil filter, air filter", StandIn.text(offer, R.id.main_xiangmu));
        assertEquals("东三环北路8号", StandIn.text(offer, R.id.sj_address_con));

        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        // A last known GPS location is set before the address is clicked. The navigation search
        // then receives comeFrom 4, and the app keeps the fix as naviLatLng.
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        offer.findViewById(R.id.sj_address_con).performClick();
        StandIn.settle(800);
        Intent navi = shadowOf(offer).getNextStartedActivityForResult().intent;
        assertEquals(com.telsano.navipoi.gaode.NaviSearchResultActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(4, navi.getIntExtra("comeFrom", 0));
        assertEquals(39.9087, JalraRioApp.naviLatLng.getLatitude(), 1e-6);
        assertEquals("北京汽车维修中心(朝阳)", com.telsano.navipoi.gaode.InputWorldActivity.poiResult.getPois().get(0).getTitle());

        offer.findViewById(R.id.btn_finish).performClick();
        // Result code 120 from the finished offer marks the row as read with the qd_read image.
        shadowOf(offers).receiveResult(open, 120, shadowOf(offer).getResultIntent());
        assertEquals(R.drawable.qd_read, drawableOf(row(list, 1).findViewById(R.id.image_r)));
    }

    @Test
    public void repairAndRescueOffersShowTheirDetailsAndAnOfferTakesAComment() {
        QDResources offers = start(QDResources.class, snatchNotice());
        ListView list = ((com.velnevio.query.PullToRefreshListView) offers.findViewById(R.id.action_track_list)).getRefreshableView();
        // Rows 2 and 3 open the repair offer and the rescue offer.
        list.performItemClick(null, 2, 2);
        QDMaintenance repair = start(QDMaintenance.class, shadowOf(offers).getNextStartedActivityForResult().intent);
        assertEquals("2 fault(s)", StandIn.text(repair, R.id.title_text));
        ListView faults = repair.findViewById(R.id.list);
        assertEquals("P0420", rowText(faults, 1, R.id.qd_code));
        // The phone button dials the station through a tel: URI.
        repair.findViewById(R.id.btn_phone).performClick();
        assertEquals("tel:01068001700", shadowOf(repair).getNextStartedActivity().getData().toString());
        list.performItemClick(null, 3, 3);
        QDRescue rescue = start(QDRescue.class, shadowOf(offers).getNextStartedActivityForResult().intent);
        assertTrue(StandIn.text(rescue, R.id.title_text_con).contains("Flat tyre on the Airport Expressway"));

        // The comment button of row 1 opens QDComment for a result; a rating without text is
        // refused with content_cant_be_null.
        row(list, 1).findViewById(R.id.image_w).performClick();
        Intent commentOn = shadowOf(offers).getNextStartedActivityForResult().intent;
        QDComment comment = start(QDComment.class, commentOn);
        ((android.widget.RatingBar) comment.findViewById(R.id.qoSs)).setRating(5);
        comment.findViewById(R.id.action).performClick();
        assertEquals(app.getString(R.string.content_cant_be_null), ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.edittext)).setText("Fair price");
        comment.findViewById(R.id.action).performClick();
        StandIn.settle(800);
        assertEquals("7001", last("QdComment").param("SnatchOrderID"));
        assertEquals("5", last("QdComment").param("Score"));
        // Once the comment is sent for offer 7001 with score 5, handing back RESULT_OK swaps the
        // row's icon to qd_dianping.
        shadowOf(offers).receiveResult(commentOn, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
        assertEquals(R.drawable.qd_dianping, drawableOf(row(list, 1).findViewById(R.id.image_w)));
    }

    // ---------------------------------------------------------------- phones and stations

    @Test
    public void phonesDialTheStationTheHotLineAndTheServiceDesk() {
        // Form number 57 asks IdsPhone for the IDC. Each row, found by its number, starts
        // ACTION_DIAL with a tel: URI.
        PhonesActivity phones = start(PhonesActivity.class, tile("57"));
        assertEquals(IDC, last("IdsPhone").param("idcs"));
        ViewGroup rows = phones.findViewById(R.id.select);
        View parts = rowWith(rows, "01065001703");
        parts.performClick();
        Intent dial = shadowOf(phones).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01065001703", dial.getData().toString());
        rowWith(rows, "4008001700").performClick();
        assertEquals("tel:4008001700", shadowOf(phones).getNextStartedActivity().getData().toString());

        // the older home screen's hot line tile: the station and the account's service phones
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("is_first_license", false).commit();
        MainPagerActivity pager = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        StandIn.settle(300);
        android.widget.GridView obd = pager.findViewById(R.id.grid_view);
        // The grid is searched for the hot line tile by its shown name, and the matching position
        // is clicked.
        for (int i = 0; i < obd.getAdapter().getCount(); i++) {
            if ("Service hot line".equals(((TextView) obd.getAdapter().getView(i, null, obd).findViewById(R.id.item_text)).getText().toString())) {
                obd.performItemClick(null, i, i);
            }
        }
        // MaintainPhonesActivity is built from the intent the older screen started.
        MaintainPhonesActivity hotLine = start(MaintainPhonesActivity.class, shadowOf(pager).getNextStartedActivity());
        ViewGroup numbers = hotLine.findViewById(R.id.select);
        rowWith(numbers, "01065001700").performClick();
        assertEquals("tel:01065001700", shadowOf(hotLine).getNextStartedActivity().getData().toString());
    }

    @Test
    public void stationsListAndTheConsultantsNumberIsChecked() {
        ServiceIDSActivity stations = start(ServiceIDSActivity.class, tile("56"));
        // Position 0 of the refreshable list is its header, so row 1 is the first station; the
        // wrapped adapter, without the header, holds eight stations.
        ListView list = ((com.velnevio.query.PullToRefreshListView) stations.findViewById(R.id.service_lv)).getRefreshableView();
        assertEquals(app.getString(R.string.beijing_dazhong), ((TextView) row(list, 1).findViewById(R.id.servce_station)).getText().toString());
        assertEquals(8, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        // Form number 58: a ten-digit entry is refused with login_error_3, while an eleven-digit
        // mobile number is returned as consultantPhone with RESULT_OK.
        ConsultantPhoneActivity consultant = start(ConsultantPhoneActivity.class, tile("58"));
        ((EditText) consultant.findViewById(R.id.vip_code)).setText("2380000000");
        consultant.findViewById(R.id.login).performClick();
        assertEquals(app.getString(R.string.login_error_3), ShadowToast.getTextOfLatestToast());
        ((EditText) consultant.findViewById(R.id.vip_code)).setText("13912345678");
        consultant.findViewById(R.id.login).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(consultant).getResultCode());
        assertEquals("13912345678", shadowOf(consultant).getResultIntent().getStringExtra("consultantPhone"));
    }

    @Test
    public void moreStationsReachTheListOnlyWithItsNotice() throws Exception {
        ServiceIDSActivity stations = start(ServiceIDSActivity.class, tile("56"));
        ListView list = ((com.velnevio.query.PullToRefreshListView) stations.findViewById(R.id.service_lv)).getRefreshableView();
        // The wrapped adapter leaves out the header, so its count is the number of stations.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Reporting first item 0 with 9 visible of 9 puts the list's end on screen; the idle state
        // then starts loading the next page.
        stations.onScroll(list, 0, 9, 9);
        stations.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // the load's background work has ended once the serial executor runs the next task
        java.util.concurrent.CountDownLatch loaded = new java.util.concurrent.CountDownLatch(1);
        // A task queued on AsyncTask's serial executor runs only after the load's background work,
        // so waiting for it (up to 30 s) waits for the load.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        loaded.await(30, java.util.concurrent.TimeUnit.SECONDS);
        // The new rows arrive only when the load's result is delivered on the main thread, so the
        // count stays at 8 until settling and then reaches 10.
        assertEquals(8, rows.getCount());
        StandIn.settle(100);
        assertEquals(10, rows.getCount());
    }

    // ---------------------------------------------------------------- service menu and packages

    @Test
    public void moreMenuOpensAnItemLikeATileAndKeepsADraggedOrder() {
        // Form number 999 opens the full service menu; each grid item is an AppChildConfig.
        ServiceMenuActivity menu = start(ServiceMenuActivity.class, tile("999"));
        android.widget.GridView grid = menu.findViewById(R.id.gridview);
        List<String> names = new java.util.ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((AppChildConfig) grid.getAdapter().getItem(i)).getName());
        }
        assertEquals("Find my car", names.get(0));
        int calendarAt = names.indexOf("Car calendar");
        // The calendar item is clicked with its own child view, as a tile would be, and opens
        // CarCalendar.
        grid.performItemClick(grid.getChildAt(calendarAt), calendarAt, calendarAt);
        assertEquals(CarCalendar.class.getName(), StandIn.nextStarted(menu));

        // long-press the first item and drop it on the third
        View from = grid.getChildAt(0);
        View to = grid.getChildAt(2);
        // Touch down on item 0, long-press it, move over item 1 to item 2 and lift there. The new
        // order is saved for the IDC: with A, B, C first, the saved order begins B, C, A.
        touch(grid, android.view.MotionEvent.ACTION_DOWN, from);
        grid.getOnItemLongClickListener().onItemLongClick(grid, from, 0, 0);
        touch(grid, android.view.MotionEvent.ACTION_MOVE, grid.getChildAt(1));
        touch(grid, android.view.MotionEvent.ACTION_MOVE, to);
        touch(grid, android.view.MotionEvent.ACTION_UP, to);
        List<AppChildConfig> saved = new com.jalrario.data2.ChildConfigDao().queryByUserId(IDC);
        assertEquals(names.get(1), saved.get(0).getName());
        assertEquals(names.get(2), saved.get(1).getName());
        assertEquals("Find my car", saved.get(2).getName());
    }

    @Test
    public void servicePackagesListTheBuiltInOnesAndAnInstalledServiceApp() {
        // The main screen is set up and settled before the package list screen is built.
        Robolectric.buildActivity(MainPageActivity.class).setup();
        StandIn.settle(1000);
        // The installed package with a launcher activity becomes row 4, after the built-in rows.
        // Its title ends with versionName 1.2, and its action starts that package.
        android.content.pm.PackageInfo daijia = new android.content.pm.PackageInfo();
        daijia.packageName = "com.example.daijia";
        daijia.versionName = "1.2";
        daijia.setLongVersionCode(12);
        daijia.applicationInfo = new android.content.pm.ApplicationInfo();
        daijia.applicationInfo.packageName = daijia.packageName;
        shadowOf(app.getPackageManager()).installPackage(daijia);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(daijia.packageName);
        android.content.pm.ResolveInfo main = new android.content.pm.ResolveInfo();
        main.activityInfo = new android.content.pm.ActivityInfo();
        main.activityInfo.packageName = daijia.packageName;
        main.activityInfo.name = "com.example.daijia.MainActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, main);

        ServicePackageManageActivity packages = start(ServicePackageManageActivity.class, new Intent(app, ServicePackageManageActivity.class));
        ListView list = packages.findViewById(android.R.id.list);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("By Zhonghai Car", rowText(list, 0, R.id.detail));
        View app5 = list.getAdapter().getView(4, null, list);
        assertEquals("Designated driver 1.2", ((TextView) app5.findViewById(R.id.title)).getText().toString());
        app5.findViewById(R.id.action).performClick();
        assertEquals("com.example.daijia", shadowOf(packages).getNextStartedActivity().getComponent().getPackageName());
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup creates, starts, resumes and shows the activity. Settling for 600 ms lets its
        // first requests be answered before it is returned.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.settle(600);
        return activity;
    }

    /** The intent the main screen starts for a tile with this form number. */
    private Intent tile(String num) {
        // A fresh main screen is built for each call. The config carries only the form number and
        // a label name.
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        AppChildConfig config = new AppChildConfig();
        config.setNum(num);
        config.setName("tile " + num);
        main.launchChildConfig(config);
        // The test fails when the form number starts no screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("tile " + num + " opens a screen", next);
        return next;
    }

    private StandInServer.Request last(String action) {
        // Returns the latest request for an action. The emptiness check fails with the action's
        // name before get(size - 1) could throw.
        List<StandInServer.Request> requests = server.requestsOf(action);
        assertTrue(action + " was asked", !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    /** A maintenance plan pushed for the car, stored as the app's service stores it. */
    private void pushPlan(String time, String isSolution, String content, String items) {
        // Result is "1", and MaxID takes the time's digits: a yyyy-MM-dd HH:mm time gives the
        // twelve digits yyyyMMddHHmm. The single detail holds the prompt type, content and items
        // with an empty price, and saveSolution stores it under the IDC.
        SolutionData plan = new SolutionData();
        plan.setResult("1");
        plan.setCreateTime(time);
        plan.setMaxID(time.replaceAll("\\D", ""));
        plan.setCurrTime(System.currentTimeMillis());
        SolutionDetailedData detail = new SolutionDetailedData();
        detail.setIsSolution(isSolution);
        detail.setSchemeContent(content);
        detail.setSchemeItme(items);
        detail.setPrice("");
        plan.getValue().add(detail);
        WService.saveSolution(app, plan, IDC, true);
    }

    /** The stand-in's record of the car's last maintenance: some months ago at this mileage. */
    private void lastMaintenance(int months, String mileage) {
        // months is added to today, so -2 means two months ago. The date and mileage replace the
        // maintainSettings entry for the account's SN in server.data, where later answers read
        // them.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, months);
        com.google.gson.JsonObject setting = server.data.getAsJsonObject("maintainSettings").getAsJsonObject("ZH0017000001");
        setting.addProperty("LatestMT", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
        setting.addProperty("Mileage", mileage);
    }

    /** The program's content after entering the mileage on the program screen. */
    private String programFor(MaintainProgramActivity program, String mileage) {
        // Opens the mileage dialog on the program screen, sends the mileage, and after settling
        // returns the content text.
        program.findViewById(R.id.action).performClick();
        enterInDialog(mileage);
        StandIn.settle(600);
        return StandIn.text(program, R.id.context_mian);
    }

    /** Types into the latest dialog's text field and presses its OK button. */
    private static void enterInDialog(String text) {
        // The dialog's text field is pwd_text and its OK button is btn_positive.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_text)).setText(text);
        dialog.findViewById(R.id.btn_positive).performClick();
    }

    /** Picks the day in the latest date picker dialog. */
    private static void pickDate(Calendar day) {
        // The DatePicker is found by a depth-first search of the dialog's decor view. After OK,
        // settle(0) runs what the click posted.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), DatePicker.class)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle(0);
    }

    /** Picks the time in the latest time picker dialog. */
    private static void pickTime(int hour, int minute) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // setHour and setMinute take 24-hour values.
        TimePicker picker = first(dialog.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle(0);
    }

    private static <T extends View> T first(View root, Class<T> type) {
        // Searches depth-first, checking a view before its children; returns null when no view of
        // the type exists.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of a list's row at a list position (header rows count). */
    private static View row(ListView list, int position) {
        // Header rows count toward the position, and a new view is built on each call.
        return list.getAdapter().getView(position, null, list);
    }

    /** The row of a phone list whose number is the given one. */
    private static View rowWith(ViewGroup rows, String number) {
        // Only direct children of rows are searched, and a child without a phone_number view is
        // passed over; no match fails with an AssertionError.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView phone = rows.getChildAt(i).findViewById(R.id.phone_number);
            if (phone != null && number.equals(phone.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + number);
    }

    /** Taps a day of the shown month on a calendar (the other months' days are skipped). */
    private static void clickDay(View calendar, int day) {
        ViewGroup weeks = (ViewGroup) calendar;
        // Starts at child 1, skipping the first child; every cell's text must parse as an int.
        for (int row = 1; row < weeks.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(row);
            for (int col = 0; col < week.getChildCount(); col++) {
                int shown = Integer.parseInt(((TextView) week.getChildAt(col)).getText().toString());
                // A month's first week holds no day above 7, so a larger number in row 1 belongs
                // to last month; from row 5 on, numbers below 15 belong to next month. For
                // example, 30 in row 1 or 2 in row 5 is skipped.
                boolean otherMonth = (row == 1 && shown > 7) || (row >= 5 && shown < 15);
                if (shown == day && !otherMonth) {
                    week.getChildAt(col).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** Picks a day and time in IWantServiceActivity's pickers (the framework's dialogs). */
    private static void chooseServiceTime(IWantServiceActivity want, Calendar time) {
        // Both AppUtils times are reset so the click on the time row is handled even right after
        // the previous click.
        com.jalrario.util.AppUtils.lastClickTime = 0;
        com.jalrario.util.AppUtils.lastTouchTime = 0;
        StandIn.settle(0);
        want.findViewById(R.id.rl_service_time).performClick();
        pickDate(time);
        pickTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }

    /** The notice of a station's offer, opened: the main screen hands on to the offers. */
    private Intent snatchNotice() {
        // Shows the offer notice for the IDC and takes the content intent of the first
        // notification. Opening the main screen with that intent makes it start QDResources, and
        // that intent is returned.
        com.jalrario.util.NotificationHelper.showSnatchNotification(app, IDC, "");
        android.app.Notification notice = shadowOf((android.app.NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent opened = shadowOf(notice.contentIntent).getSavedIntent();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class, opened).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QDResources.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view of a car calendar page. */
    private static View pageOf(CarCalendar calendar, int page) {
        android.support.v4.view.ViewPager pager = calendar.findViewById(R.id.viwepager);
        // The view of the fragment the pager's FragmentPagerAdapter gives for this page.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static void touch(View grid, int action, View at) {
        // The centre of the child, in the grid's coordinates, since getLeft and getTop are
        // relative to the parent; the event has down time and event time 0 and no meta state.
        float x = at.getLeft() + at.getWidth() / 2f;
        float y = at.getTop() + at.getHeight() / 2f;
        grid.onTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static int drawableOf(View image) {
        // The resource id the ImageView's drawable was created from.
        return shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** A text of a list's row, by adapter position. */
    private static String rowText(ListView list, int position, int id) {
        // Builds the row view fresh from the adapter and reads the TextView with the given id.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
