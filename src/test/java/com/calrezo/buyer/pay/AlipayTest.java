/*
 * Runs Alipay.pay with an empty PayInfoModel and captures the OrderPayResult it posts on the
 * default EventBus. PayTask's test status chooses the outcome: null gives FAIL, "6001" gives
 * CANCEL and "9000" gives SUCCESS. Teardown restores null and closes screens so later tests start
 * unpaid.
 */
package com.calrezo.buyer.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.order.model.OrderPayResult;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** An Alipay payment is unpaid unless the payment service says paid. */
@RunWith(RobolectricTestRunner.class)
public class AlipayTest {

    /**
     * EventBus subscriber: onEvent receives each posted OrderPayResult and got collects them in
     * order.
     */
    public static class Results {
        final List<OrderPayResult> got = new ArrayList<>();

        public void onEvent(OrderPayResult result) {
            got.add(result);
        }
    }

    @After
    public void backToUnpaid() {
        Screens.closeAll();
        PayTask.setResultStatusForTest(null);
    }

    private OrderPayResult pay() throws Exception {
        Results results = new Results();
        EventBus.getDefault().register(results);
        // The subscriber is unregistered even when the wait fails, so a stale one cannot catch a
        // later payment's event.
        try {
            Activity activity = Screens.open(Activity.class).get();
            new Alipay(activity).pay(new PayInfoModel());
            assertTrue(BuyerServer.waitFor(() -> !results.got.isEmpty()));
            // Only the first result posted after this payment is returned.
            return results.got.get(0);
        } finally {
            EventBus.getDefault().unregister(results);
        }
    }

    @Test
    public void paymentIsUnpaidByDefaultAndPaidOnlyWhenTheServiceSaysSo() throws Exception {
        // The three payments run in this order because the status set before each one persists
        // until it is changed or reset.
        assertEquals(OrderPayResult.FAIL, pay());
        PayTask.setResultStatusForTest("6001");
        assertEquals(OrderPayResult.CANCEL, pay());
        PayTask.setResultStatusForTest("9000");
        assertEquals(OrderPayResult.SUCCESS, pay());
    }
}
