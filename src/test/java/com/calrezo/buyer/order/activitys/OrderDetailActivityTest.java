/*
 * Tests the detail screen of one order against the buyer server. Before each test a user logs in,
 * and an order of goods 902 is made, paid and shipped through the stub server; its number is kept
 * in sn. open() puts sn into the intent and waits until the number is shown. The tests confirm
 * receipt through the confirm dialog, follow the delivery row to the logistics screen, and delete
 * a cancelled order; both order-changing actions leave the REFRESH extra set in the result.
 */
package com.calrezo.buyer.order.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

/**
 * One order (/buyer/order/myorderdetail.do) with the buttons of its status, as the list row and jump 1004 open
 * it; its logistics (/buyer/order/deliverflowinfo.do), from the detail's delivery row.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * The order number open() loads; a test may replace it before calling open().
     */
    private String sn;

    @Before
    public void aShippedOrder() throws Exception {
        BuyerServer.start();
        // login returns the token used to place the order, and order returns the new order's
        // number.
        sn = BuyerServer.order(BuyerServer.login("13800000031"), "902");
        StubServer.pay(sn);
        StubServer.ship(sn);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private OrderDetailActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.ORDER_ID_KEY, sn);
        final OrderDetailActivity page = Screens.open(OrderDetailActivity.class, intent).get();
        // The detail loads asynchronously, so open() returns only once the order number field
        // shows sn, letting tests read the status right after.
        assertTrue(BuyerServer.waitFor(() -> sn.equals(text(page, R.id.order_id_tv))));
        return page;
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmReceiptOfAShippedOrder() throws Exception {
        final OrderDetailActivity page = open();
        assertEquals("待收货", text(page, R.id.order_type_tv));
        // For a shipped order the left button is hidden, leaving only the right one.
        assertEquals(View.GONE, page.findViewById(R.id.tv_bottom_left).getVisibility());
        ShadowView.clickOn(page.findViewById(R.id.tv_bottom_right));
        // Confirming is two steps: the right button only opens the dialog, and the dialog's
        // positive button sends the confirmation.
        ShadowView.clickOn(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(BuyerServer.waitFor(() -> "已完成".equals(text(page, R.id.order_type_tv))));
        assertEquals("再次购买", text(page, R.id.tv_bottom_right));
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra(OrderDetailActivity.REFRESH, false));
    }

    @Test
    public void theDeliveryRowShowsTheLogistics() throws Exception {
        OrderDetailActivity page = open();
        ShadowView.clickOn(page.findViewById(R.id.rl_delivery));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderLogisticsActivity.class.getName(), next.getComponent().getClassName());
        final OrderLogisticsActivity logistics = Screens.open(OrderLogisticsActivity.class, next).get();
        final ListView list = (ListView) logistics.findViewById(R.id.lv_logistics);
        // The adapter is set and filled later; more rows than headers means the logistics have
        // arrived.
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        list.measure(0, 0);
        // A 2000-pixel-tall layout makes sure the first row after the headers exists as a child.
        list.layout(0, 0, 480, 2000);
        assertEquals("卖家已发货", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.log_tv)).getText().toString());
    }

    @Test
    public void aCancelledOrderCanBeDeletedFromItsDetail() throws Exception {
        // Reuses the token the login stored in preferences to place a second order, of goods 904,
        // leaving the shipped order alone.
        final String closed = BuyerServer.order(com.calrezo.buyer.common.utils.SharePreferenceUtils.getString(
                RuntimeEnvironment.getApplication(), "token"), "904");
        // Cancelled on the server before the screen opens, so the detail shows the order closed.
        BuyerServer.post("/buyer/order/cancelorder.do", com.calrezo.buyer.application.BuyerApplication.token, "ordersn", closed);
        // sn is pointed at the closed order so open() loads it instead of the shipped one.
        sn = closed;
        final OrderDetailActivity page = open();
        assertEquals("已关闭", text(page, R.id.order_type_tv));
        assertEquals("删除订单", text(page, R.id.tv_bottom_left));
        assertEquals("再次购买", text(page, R.id.tv_bottom_right));
        ShadowView.clickOn(page.findViewById(R.id.tv_bottom_left));
        ShadowView.clickOn(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The screen finishes once the delete is done, so finishing is polled.
        assertTrue(BuyerServer.waitFor(page::isFinishing));
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra(OrderDetailActivity.REFRESH, false));
        // After the delete, the server's list for order status 50 must come back empty.
        assertEquals(0, BuyerServer.post("/buyer/order/myorderlist.do", com.calrezo.buyer.application.BuyerApplication.token,
                "orderstatus", "50").getJSONObject("data").getJSONArray("orderList").length());
    }
}
