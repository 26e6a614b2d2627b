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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/** Job 29: the paid page shows the amount; "home" takes the open main screen back to its first tab, "orders" opens my orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderPaySuccessActivityTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        BuyerApplication.isFirst = false;
    }

    @Test
    public void showsTheAmountAndGoesBackToTheHomeTab() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.mTabHost.setCurrentTab(1);
        PayInfoModel paid = new PayInfoModel();
        paid.setTotalFee("9.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaySuccessActivity.class);
        intent.putExtra("pay_success_key", paid);
        OrderPaySuccessActivity page = Robolectric.buildActivity(OrderPaySuccessActivity.class, intent).setup().get();
        assertEquals("订单金额：￥9.00", ((TextView) page.findViewById(R.id.tv_order_money)).getText().toString());
        ShadowView.clickOn(page.findViewById(R.id.dtv_go_main));
        assertEquals(0, MainActivity.mTabHost.getCurrentTab());
    }

    @Test
    public void ordersOpensMyOrderList() throws Exception {
        OrderPaySuccessActivity page = Robolectric.buildActivity(OrderPaySuccessActivity.class).setup().get();
        ShadowView.clickOn(page.findViewById(R.id.dtv_go_search));
        assertEquals(OrderMineActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
