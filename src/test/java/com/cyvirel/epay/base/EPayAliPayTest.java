/*
 * Checks that EPay.pay with ALIPAY turns PayTask's result status into exactly one callback: no
 * status set gives error, 9000 gives success and 6001 gives cancel. reset sets the status back to
 * null after the test so later tests see the default.
 */
package com.cyvirel.epay.base;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EPayAliPayTest {

    private final List<String> calls = new ArrayList<>();

    @After
    public void reset() {
        Screens.closeAll();
        PayTask.setResultStatusForTest(null);
    }

    private String payWithAlipay() throws InterruptedException {
        // Cleared for each payment, so the returned string holds only that payment's callbacks.
        calls.clear();
        Activity activity = Screens.open(Activity.class).get();
        new EPay(activity, new IPayCallback() {
            @Override
            public void onPaySuccess() {
                calls.add("success");
            }

            @Override
            public void onPayError(String errInfo) {
                calls.add("error");
            }

            @Override
            public void onPayCancel() {
                calls.add("cancel");
            }
        }).pay(PayType.ALIPAY, "app_id=1&biz_content=x");
        // Waits up to 3000 rounds of 10 ms for the first callback, idling the main looper each
        // round so a result posted there is delivered.
        for (int i = 0; i < 3000 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls.toString();
    }

    @Test
    public void alipayResultStatusPicksTheCallback() throws InterruptedException {
        assertEquals("[error]", payWithAlipay());
        PayTask.setResultStatusForTest("9000");
        assertEquals("[success]", payWithAlipay());
        PayTask.setResultStatusForTest("6001");
        assertEquals("[cancel]", payWithAlipay());
    }
}
