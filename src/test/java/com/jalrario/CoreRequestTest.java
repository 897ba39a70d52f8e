/*
 * Drives real screens and request classes against the server object of StandInTest. Its requestsOf
 * gives the requests it received under each name, and its data holds what it stored. loggedIn
 * writes a session with a user id through SessionManager before a screen that needs one is built.
 * idleUntil then runs main-looper tasks until a condition holds, since replies are applied there.
 * The like and encoding tests cover RequestManager, the notice test goes through
 * RemindSetActivity, and the last test parses sample replies of each style directly without any
 * server.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.Request;
import com.cnshipping.zhonghainew.R;
import com.google.gson.Gson;
import com.jalrario.bean.BaseInfo;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data.BaseReturnData;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.RequestManager;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.StringUtil;
import com.jalrario.widget.WDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Server requests: RequestManager (Volley GET with the common parameters, Gson bean) through the like counter of
 * a remote-control demo screen, HttpTask through the fault-notice setting, a server that does not answer, and the
 * reply styles the app reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRequestTest extends StandInTest {

    /**
     * Only UserID is filled in; the like request takes its UserID parameter from this saved
     * session.
     */
    static void loggedIn(String userId) {
        SoftRegisterInfo info = new SoftRegisterInfo();
        info.UserID = userId;
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveRegisterInfo(info);
    }

    /**
     * Polls up to 500 times, running due main-looper tasks and sleeping 10 ms each round so
     * replies from network threads get delivered; after that the final check fails with timed out.
     */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }

    @Test
    public void likeCountComesFromTheServerAndALikeIsStoredThere() throws Exception {
        loggedIn("C1001");
        StatusReadDemoActivity page = Robolectric.buildActivity(StatusReadDemoActivity.class).setup().get();
        final TextView count = page.findViewById(R.id.tv_num);
        // The count shown after the first reply is the server's stored count for the image, 41.
        idleUntil(() -> "41".equals(count.getText().toString()));

        // A tap raises the shown count to 42 at once, before the server has answered.
        page.findViewById(R.id.fm_likes).performClick();
        assertEquals("42", count.getText().toString());
        idleUntil(() -> !server.requestsOf("Propaganda").isEmpty());
        StandInServer.Request like = server.requestsOf("Propaganda").get(0);
        assertEquals("GET", like.method);
        assertEquals("C1001", like.param("UserID"));
        assertEquals("zhuangtaiduqu_B.jpg", like.param("ImageName"));
        // The server's stored count for that image is 42 after the like request.
        assertEquals(42, server.data.getAsJsonObject("propaganda").getAsJsonObject("zhuangtaiduqu_B.jpg").get("likes").getAsInt());
        // the common parameters of every RequestManager call
        assertTrue(like.param("SystemType").startsWith("ANDROID"));
        assertEquals("1.0", like.param("wsmver"));
        assertFalse(like.param("languageType").isEmpty());
        // TimeStamp is digits only and checkInfo is present; their values are not checked.
        assertTrue(like.param("TimeStamp").matches("\\d+"));
        assertTrue(like.params.containsKey("checkInfo"));
    }

    @Test
    public void queryIsEncodedInGb2312WithTheCommonParameters() throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("city", "北京");
        // A null value makes its parameter disappear from the query entirely.
        params.put("empty", null);
        String query = RequestManager.getInstance(RuntimeEnvironment.getApplication())
                .buildQueryString(params, server.baseUrl() + "/Weather", Request.Method.GET);
        // After a leading question mark the caller's parameters come first in map order, with the
        // city percent-encoded as GB2312 bytes, two bytes per character; the common parameters
        // follow, starting with SystemType.
        assertTrue(query, query.startsWith("?city=%B1%B1%BE%A9&SystemType=ANDROID"));
        assertFalse(query, query.contains("empty"));
        assertTrue(query, query.contains("&checkInfo="));
    }

    @Test
    public void noticeStyleIsReadAndChangedOnTheServerThroughHttpTask() throws Exception {
        RegisterInfo device = new RegisterInfo();
        device.sn = "SN1001";
        device.carType = "XC60";
        // RemindSetActivity finds the device by the sn extra, so its RegisterInfo must be stored
        // first.
        RegisterInfoDao.getInstance(RuntimeEnvironment.getApplication()).save(device);
        final RemindSetActivity page = Robolectric.buildActivity(RemindSetActivity.class,
                new Intent().putExtra("sn", "SN1001")).setup().get();
        // Waiting for the dialog to close as well as for the request means the reply has been
        // applied before the options are touched.
        idleUntil(() -> !server.requestsOf("ResultNotiStyle").isEmpty() && !page.mProgressDialog.isShowing());
        assertEquals("SN1001", server.requestsOf("ResultNotiStyle").get(0).param("sn"));

        // Choosing capacity and confirming in the WDialog sends the new style; the server stores 1
        // for this sn and the app toasts its success text.
        page.findViewById(R.id.capacity).performClick();
        page.findViewById(R.id.btn_sure).performClick();
        ((WDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_positive).performClick();
        idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.data.getAsJsonObject("notiStyles").get("SN1001").getAsString());
    }

    @Test
    public void serverThatDoesNotAnswerGivesTheNetworkErrorToastAndOnFailure() throws Exception {
        // Stopping first makes every request of both screens fail.
        server.stop();
        loggedIn("C1001");
        StatusReadDemoActivity likes = Robolectric.buildActivity(StatusReadDemoActivity.class).setup().get();
        final String error = likes.getString(R.string.network_error);
        idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        RegisterInfo device = new RegisterInfo();
        device.sn = "SN1001";
        RegisterInfoDao.getInstance(RuntimeEnvironment.getApplication()).save(device);
        final RemindSetActivity remind = Robolectric.buildActivity(RemindSetActivity.class,
                new Intent().putExtra("sn", "SN1001")).setup().get();
        // The progress dialog is up right after setup and is closed only once the failed request
        // has been handled.
        assertTrue(remind.mProgressDialog.isShowing());
        idleUntil(() -> !remind.mProgressDialog.isShowing());
    }

    /** The three reply styles of the server (notes/server-protocol.md §3). */
    @Test
    public void repliesOfTheThreeStylesAreRead() {
        // legacy text: status code first, then the payload
        String legacy = "1[\"A&x&7\",\"B&y&8\"]";
        // The first character is the status, 1 for success; the JSON array starts after it.
        assertTrue(legacy.startsWith("1"));
        String[] rows = JalraRioDataUtil.splitJsonArray(legacy.substring(1));
        assertEquals(2, rows.length);
        // Each row is one string of fields joined by &.
        assertEquals("y", rows[1].split("&")[1]);
        // For the error reply -2, what remains after the first character is not an array, so the
        // result is null.
        assertNull(JalraRioDataUtil.splitJsonArray("-2".substring(1)));
        // legacy delimited record: code first, empty fields kept
        String[] record = StringUtil.splitResponse("1&SN1001&&13800000001\n");
        assertEquals(4, record.length);
        assertEquals("1", record[0]);
        assertEquals("", record[2]);
        assertEquals("13800000001", record[3]);
        // A reply of only whitespace gives null rather than an empty array.
        assertNull(StringUtil.splitResponse("  "));
        // JSON envelope: result as a string for the parsers, as an int for the Gson beans
        String envelope = "{\"result\":\"1\",\"message\":\"设置成功\",\"currTime\":1700000000000}";
        BaseInfo info = JalraRioDataUtil.parseBaseInfo(envelope);
        assertEquals("1", info.result);
        assertEquals("设置成功", info.message);
        // parseResultMessage exposes result as flag, here 0.
        assertEquals("0", JalraRioDataUtil.parseResultMessage("{\"result\":\"0\",\"message\":\"no\"}").flag);
        BaseReturnData bean = new Gson().fromJson(envelope, BaseReturnData.class);
        // Gson reads the quoted result into the bean's int, giving 1.
        assertEquals(1, bean.getResult());
        assertEquals("设置成功", bean.getMessage());
    }
}
