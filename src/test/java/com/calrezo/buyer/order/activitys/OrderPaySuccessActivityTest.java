/*
 * Checks the payment success screen. It formats the total fee of the PayInfoModel under
 * "pay_success_key" into the amount label. Its home button puts the static MainActivity tab host
 * back on tab 0, and its orders button starts OrderMineActivity and finishes the page. Setup
 * starts the server and clears the static BuyerApplication.isFirst flag, and teardown closes all
 * screens.
 */
package com.calrezo.buyer.order.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.buyer.start.MainActivity;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/** The paid page shows the amount; "home" takes the open main screen back to its first tab, "orders" opens my orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderPaySuccessActivityTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        // isFirst is static application state, so it is set before any screen opens and its value
        // does not depend on earlier tests.
        BuyerApplication.isFirst = false;
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void showsTheAmountAndGoesBackToTheHomeTab() throws Exception {
        // mTabHost is a static field that is usable only after MainActivity has opened; moving to
        // tab 1 first makes the later return to 0 observable.
        Screens.open(MainActivity.class);
        MainActivity.mTabHost.setCurrentTab(1);
        PayInfoModel paid = new PayInfoModel();
        paid.setTotalFee("9.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaySuccessActivity.class);
        intent.putExtra("pay_success_key", paid);
        OrderPaySuccessActivity page = Screens.open(OrderPaySuccessActivity.class, intent).get();
        // With total fee "9.00" the label reads 订单金额：￥9.00, so the fee text is shown as given
        // after a fixed prefix.
        assertEquals("订单金额：￥9.00", ((TextView) page.findViewById(R.id.tv_order_money)).getText().toString());
        ShadowView.clickOn(page.findViewById(R.id.dtv_go_main));
        assertEquals(0, MainActivity.mTabHost.getCurrentTab());
    }

    @Test
    public void ordersOpensMyOrderList() throws Exception {
        // Opened with no extras at all, so the orders button is expected to work without any pay
        // data.
        OrderPaySuccessActivity page = Screens.open(OrderPaySuccessActivity.class).get();
        ShadowView.clickOn(page.findViewById(R.id.dtv_go_search));
        assertEquals(OrderMineActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
