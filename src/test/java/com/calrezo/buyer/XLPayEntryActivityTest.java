/*
 * Feeds the wallet entry screen one response code per screen and collects the payment results it
 * posts on the default EventBus. A Results subscriber is registered before each test and
 * unregistered after it, and it keeps each OrderPayResult in the order it arrives. Codes 0, -1 and
 * -2 must give success, error and cancel, and code 9 must post nothing, so exactly three results
 * arrive.
 */
package com.calrezo.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.order.otherpay.entity.OrderPayResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import zenvitor.com.xlianlibrary.BaseClass.BaseResp;

/** The XL wallet's answer becomes the payment result the pay screens wait for, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class XLPayEntryActivityTest {

    public static class Results {
        final List<OrderPayResult> got = new ArrayList<>();

        @Subscribe
        public void on(OrderPayResult result) {
            got.add(result);
        }
    }

    private final Results results = new Results();

    @Before
    public void listen() {
        EventBus.getDefault().register(results);
    }

    @After
    public void stop() {
        Screens.closeAll();
        EventBus.getDefault().unregister(results);
    }

    private XLPayEntryActivity answer(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XLPayEntryActivity.class);
        intent.putExtra(BaseResp.EXTRA_RESP_CODE, code);
        // Only create() is run, so the code must be handled and the screen finished within
        // onCreate, as the first assertion checks.
        return Screens.keep(Robolectric.buildActivity(XLPayEntryActivity.class, intent).create()).get();
    }

    @Test
    public void walletCodesBecomePaymentResults() {
        assertTrue(answer("0").isFinishing());
        answer("-1");
        answer("-2");
        answer("9");
        // The results are compared as an ordered list. Each screen's result must therefore be
        // posted before the next screen is built.
        assertEquals(List.of(OrderPayResult.SUCCESS, OrderPayResult.ERROR, OrderPayResult.CANCEL), results.got);
    }
}
