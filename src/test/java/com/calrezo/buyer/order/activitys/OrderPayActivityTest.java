/*
 * Pays an order through the Alipay pay screen against BuyerServer. Setup logs a user in, puts
 * goods 902 in the cart, saves a receiver address, settles and submits a pre-order. It then packs
 * the returned pay data into an intent under "pay_key" and keeps the order's orderSn for the
 * detail screen. Each test sets PayTask's test status to pick an unpaid or a paid answer. Teardown
 * resets that status to null and closes every screen, so neither a paid status nor an open page
 * carries into the next test.
 */
package com.calrezo.buyer.order.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.eabuyer.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/**
 * Paying an order with Alipay (/buyer/order/wxorderseq.do); only a paid answer opens the success page. The
 * order detail hands the pay screen the order's own trade number.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    /**
     * Intent for OrderPayActivity holding the parsed PayInfoModel; it is rebuilt before each test
     * from a freshly submitted order.
     */
    private Intent toPay;
    private String orderSn;

    @Before
    public void submittedOrder() throws Exception {
        BuyerServer.start();
        String token = BuyerServer.login("13800000028");
        // The cart, address and settle calls run in this order ahead of submitpreorder, whose
        // "data" answer is the pay information used below.
        BuyerServer.post("/buyer/cart/updatecart.do", token, "goodsid", "902", "amount", "1", "action", "3");
        BuyerServer.post("/buyer/user/updatereceiveraddr.do", token, "action", "3", "name", "张三",
                "phone", "13800000028", "addr", "中心大道1号", "district", "440304");
        BuyerServer.post("/buyer/cart/settle.do", token, "goodsids", "902");
        String pay = BuyerServer.post("/buyer/order/submitpreorder.do", token, "preordersinfo", "{}").getString("data");
        toPay = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        // The same "data" string is read twice: here as a PayInfoModel for the pay screen, and
        // below as raw JSON for the order number the detail screen needs.
        toPay.putExtra("pay_key", JsonUtils.parseJson(pay, PayInfoModel.class));
        orderSn = new JSONObject(pay).getString("orderSn");
    }

    @After
    public void unpaid() {
        Screens.closeAll();
        // A null status is the default that AlipayTest expects to end as FAIL, so the next test
        // starts unpaid.
        PayTask.setResultStatusForTest(null);
    }

    @Test
    public void unpaidStaysAndPaidOpensTheSuccessPage() throws Exception {
        final OrderPayActivity page = Screens.open(OrderPayActivity.class, toPay).get();
        final View alipay = page.findViewById(R.id.rl_ali_pay);
        ShadowView.clickOn(alipay);
        // The Alipay row becoming clickable again marks the end of the first attempt; with no
        // status set, that attempt must start no activity.
        assertTrue(BuyerServer.waitFor(alipay::isClickable));
        assertNull(shadowOf(page).getNextStartedActivity());

        // "9000" is the status that AlipayTest expects to map to SUCCESS.
        PayTask.setResultStatusForTest("9000");
        ShadowView.clickOn(alipay);
        // peek leaves the started intent in place, so the following get can still read its
        // component.
        assertTrue(BuyerServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        assertEquals(OrderPaySuccessActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOrderIsPaidFromItsDetail() throws Exception {
        // The detail screen is opened by orderSn under ORDER_ID_KEY and loads the order itself.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_ID_KEY, orderSn);
        final OrderDetailActivity order = Screens.open(OrderDetailActivity.class, detail).get();
        // The bottom-right button shows 立即支付 only once the detail has loaded, so the test waits
        // for that text before it clicks.
        assertTrue(BuyerServer.waitFor(() -> "立即支付".contentEquals(((TextView) order.findViewById(R.id.tv_bottom_right)).getText())));
        ShadowView.clickOn(order.findViewById(R.id.tv_bottom_right));
        // The pay screen is opened with the exact intent the detail screen started, so this checks
        // that the detail passes usable pay data.
        final OrderPayActivity page = Screens.open(OrderPayActivity.class, shadowOf(order).getNextStartedActivity()).get();
        PayTask.setResultStatusForTest("9000");
        ShadowView.clickOn(page.findViewById(R.id.rl_ali_pay));
        assertTrue(BuyerServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        assertEquals(OrderPaySuccessActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOrderWithoutAnAmountCannotBePaid() throws Exception {
        Intent noAmount = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        // An empty PayInfoModel has no amount; the screen must show the invalid-amount text and
        // answer a click with a toast instead of paying.
        noAmount.putExtra("pay_key", new PayInfoModel());
        OrderPayActivity page = Screens.open(OrderPayActivity.class, noAmount).get();
        assertEquals("抱歉，支付金额无效", ((TextView) page.findViewById(R.id.tv_order_pay_money)).getText().toString());
        ShadowView.clickOn(page.findViewById(R.id.rl_ali_pay));
        assertEquals("支付金额无效", BuyerServer.toast());
    }
}
