/*
 * Drives StandInServer's StatusReadDemoActivity screen through the frame its base activity
 * supplies: the title bar, the back button, the message icon with its badge, the dial dialog and
 * the toast, plus the SlidingMenu widget on its own. Each test builds a fresh activity with open()
 * after newProcess has run, so no screen carries over between tests. The message test starts the
 * StandInServer and logs user C1001 in. It then checks the TypeCount request the icon sends and
 * the MainMsgData rows left behind, and a second screen built afterwards shows the lit icon.
 */
package com.jalrario;

import static com.jalrario.CoreRequestTest.idleUntil;
import static com.jalrario.CoreRequestTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.widget.SlidingMenu;
import com.jalrario.widget.WDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import java.util.List;

/** BaseActivity's common frame, seen on a BaseNoTitleActivity screen (the status-read demo). */
@RunWith(RobolectricTestRunner.class)
public class BaseFrameTest {

    /**
     * Runs NewProcess.reset() before each test, so each test starts from what it leaves; the
     * no-login test, for one, expects no user to be logged in.
     */
    @Before
    public void newProcess() throws Exception {
        NewProcess.reset();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views are laid
     * out and clickable when it is returned.
     */
    private static StatusReadDemoActivity open() {
        return Robolectric.buildActivity(StatusReadDemoActivity.class).setup().get();
    }

    /**
     * Reads which drawable resource the view's background was created from, so the badge can be
     * compared with R.drawable.news or news_new; the background must have been set from a resource
     * id.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * The parent chain is walked from the page's own tv_num view up to the root, so inFrame turns
     * true if the frame container is any ancestor, not only the direct parent; the status bar
     * strip stays hidden, and a click on the back group finishes the activity.
     */
    @Test
    public void pageSitsUnderTheTitleBarAndBackClosesIt() {
        StatusReadDemoActivity page = open();
        TextView title = page.findViewById(R.id.title1);
        ViewGroup back = page.findViewById(R.id.title_left_image);
        assertTrue(title.isShown() && title.getText().length() > 0);
        assertTrue(back.isShown() && ((TextView) back.getChildAt(0)).getText().length() > 0);
        assertTrue(page.findViewById(R.id.title3_image).isShown());
        View frame = page.findViewById(R.id.frame);
        boolean inFrame = false;
        for (ViewParent p = page.findViewById(R.id.tv_num).getParent(); p != null; p = p.getParent()) {
            inFrame |= p == frame;
        }
        assertTrue("the page's own views are inside the frame", inFrame);
        assertFalse(page.findViewById(R.id.statebar_layout).isShown());

        back.performClick();
        assertTrue(page.isFinishing());
    }

    /** A finger pressed on the page at fromX, taken over by the first move and slid on to toX. */
    private static void drag(View view, float fromX, float toX) {
        // All three events share the down time t. The first move steps 50 px toward toX so the
        // menu takes over the gesture, and only the second move's distance shows as scroll: for
        // 400 to 200, the first move lands at 350 and the second adds 350 − 200 = 150 px.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, fromX + Math.signum(toX - fromX) * 50, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 100, 0));
    }

    /**
     * Lays out an 800×600 menu with 300 px menus on both sides. Dragging 400→200 scrolls the
     * centre 150 px and shows the right menu. Dragging 200→700 counts from 250, so 450 px: 150 −
     * 450 = −300, the left menu's full width, and the right menu is hidden.
     */
    @Test
    public void slidingMenuWithBothSidesEnabledDragsEitherMenuOpen() {
        StatusReadDemoActivity page = open();
        FrameLayout left = new FrameLayout(page), right = new FrameLayout(page);
        left.setMinimumWidth(300);
        right.setMinimumWidth(300);
        View center = new View(page);
        center.setClickable(true);
        SlidingMenu sliding = new SlidingMenu(page);
        sliding.setViews(left, center, right);
        sliding.setSlideEnabled(true, true);
        sliding.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        sliding.layout(0, 0, 800, 600);

        drag(sliding, 400, 200);
        assertEquals(150, center.getScrollX());
        assertEquals(View.VISIBLE, right.getVisibility());
        drag(sliding, 200, 700);
        assertEquals(-300, center.getScrollX());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN at x = 100 falls inside the open left menu's 300 px, and the menu
        // must stay visible.
        sliding.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals("a touch on the open left menu leaves it shown", View.VISIBLE, left.getVisibility());

        // with the left side alone, dragging the left menu shut stops at closed
        sliding.setSlideEnabled(true, false);
        // With the right side off, the drag counts 700→100 = 600 px leftward from −300; that would
        // reach 300, but the scroll stops at 0.
        drag(sliding, 750, 100);
        assertEquals(0, center.getScrollX());
    }

    /**
     * Saves a module config numbered 31 for C1001 under the info_center name, so the message list
     * holds that one module; before any count is fetched the icon is the plain news drawable.
     */
    @Test
    public void messageIconAsksTheServerForCountsAndLightsTheBadge() throws Exception {
        final StandInServer server = StandIn.start();
        try {
            loggedIn("C1001");
            StatusReadDemoActivity page = open();
            AppChildConfig infoCenter = new AppChildConfig();
            infoCenter.setUserId("C1001");
            infoCenter.setNum("31");
            infoCenter.setName(page.getString(R.string.info_center));
            infoCenter.save();
            assertEquals(R.drawable.news, iconOf((ImageView) page.findViewById(R.id.share_result_image)));

            page.findViewById(R.id.title3_image).performClick();
            // The dialog only appears once the TypeCount reply has been handled, so the test idles
            // until the latest dialog is a showing WDialog.
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WDialog && ShadowDialog.getLatestDialog().isShowing());
            // the message list: the info centre only, the recall kind is not among the user's modules
            assertEquals(1, ((WDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
            StandInServer.Request request = server.requestsOf("TypeCount").get(0);
            assertEquals("C1001", request.param("customerid"));
            // messageMaxID is "0" because no message id is stored yet for this user; the reply
            // ends up as a MainMsgData row named after the module, with 3 messages, all unread.
            assertEquals("0", request.param("messageMaxID"));
            List<MainMsgData> stored = DataSupport.where("name = ?", page.getString(R.string.info_center)).find(MainMsgData.class);
            assertEquals(3, stored.get(0).getAllCount());
            assertEquals(3, stored.get(0).getNoReadCount());

            // A fresh screen picks up the stored unread count and shows news_new instead.
            StatusReadDemoActivity next = open();
            assertEquals(R.drawable.news_new, iconOf((ImageView) next.findViewById(R.id.share_result_image)));
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running into
            // the next test.
            server.stop();
        }
    }

    @Test
    public void messageIconWithoutLoginOpensTheLoginScreen() {
        // Without a login, tapping the message icon starts SoftLoginActivity instead of asking the
        // server.
        StatusReadDemoActivity page = open();
        page.findViewById(R.id.title3_image).performClick();
        assertEquals(SoftLoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dialDialogDialsTheNumberAndToastsShowTheirText() {
        StatusReadDemoActivity page = open();
        // The number shows in the dialog text, and the positive button starts ACTION_DIAL with a
        // tel: URI of that same number; showToast with a string resource shows that resource's
        // text.
        page.showDialDialog("服务站", "4000000000", null, "0");
        Dialog dial = ShadowDialog.getLatestDialog();
        TextView message = dial.findViewById(R.id.tv_msg);
        assertTrue(message.getText().toString().contains("4000000000"));
        dial.findViewById(R.id.btn_positive).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());

        page.showToast(R.string.network_error, BaseActivity.ToastType.ERROR);
        assertEquals(page.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
