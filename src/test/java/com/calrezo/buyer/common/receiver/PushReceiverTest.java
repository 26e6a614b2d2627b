/*
 * Checks the push path against the stub server. When a logged-in user starts the launcher, the
 * client id it is issued must be bound to that user, as read back from the pushCid in the home
 * data. Through the JPush receiver, a payload must become one notification that opens its target,
 * or no notification when there is no session token. PushUtils.CID is emptied before each test, so
 * an id left by an earlier test cannot pass the first check.
 */
package com.calrezo.buyer.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.MainActivity;
import com.calrezo.buyer.order.activitys.OrderDetailActivity;
import com.calrezo.buyer.push.untils.PushUtils;
import com.calrezo.eabuyer.Screens;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The push client id issued at the program's start reaches the receiver and is bound to the
 * logged-in user (/buyer/mymsg/updatemsgusermapping.do); through the JPush receiver, which hands on to the same client, a
 * push shows a notification that opens its target, and none without a session.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        PushUtils.CID = "";
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Builds the intent the receiver reads: an action code, task and message ids, and the payload
     * as UTF-8 bytes.
     */
    private static Intent push(String payload) {
        return new Intent().putExtra("action", 10001).putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
    }

    private String pushCid(String token) throws Exception {
        // The pushCid is read from the user's home data, so the test sees what the server stored
        // for that token.
        return BuyerServer.post("/buyer/user/myhome.do", token).getJSONObject("data").optString("pushCid");
    }

    @Test
    public void theProgramsStartBindsTheClientIdToMe() throws Exception {
        final String token = BuyerServer.login("13800000052");
        // the launcher initialises push; the client id it is issued reaches the receiver as its broadcast
        Screens.open(MainActivity.class);
        // The launcher is not awaited. The client id is read right away, and waitFor then polls
        // the server until its stored id matches.
        final String cid = PushManager.getInstance().getClientid(app);
        assertTrue(BuyerServer.waitFor(() -> cid.equals(pushCid(token))));
        // The receiver must also have stored the id in PushUtils.CID, which was emptied before the
        // test.
        assertEquals(cid, PushUtils.CID);
    }

    @Test
    public void anOrderPushOpensTheOrder() throws Exception {
        BuyerServer.login("13800000053");
        // The payload nests JSON as strings three levels deep, and each level adds a layer of
        // escaping. businessContentStr holds tc with tm 1004, and that tp is itself a string
        // holding ordersn SN9.
        new JPushReceiver().onReceive(app, push("{\"msgTitle\":\"订单已发货\",\"msgContent\":\"您的订单已发货\","
                + "\"businessContentStr\":\"{\\\"tc\\\":{\\\"tm\\\":\\\"1004\\\",\\\"tp\\\":\\\"{\\\\\\\"ordersn\\\\\\\":\\\\\\\"SN9\\\\\\\"}\\\"}}\"}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted, and its content intent must open the order
        // detail with SN9 as the order id.
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("SN9", open.getStringExtra(OrderDetailActivity.ORDER_ID_KEY));
    }

    @Test
    public void withoutASessionAPushIsDropped() throws Exception {
        // Clearing the static token leaves no session, so the receiver must post nothing.
        com.calrezo.buyer.application.BuyerApplication.token = "";
        new JPushReceiver().onReceive(app, push("{\"msgTitle\":\"t\",\"businessContentStr\":\"{\\\"tc\\\":{\\\"tm\\\":\\\"1016\\\",\\\"tp\\\":\\\"{}\\\"}}\"}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }
}
