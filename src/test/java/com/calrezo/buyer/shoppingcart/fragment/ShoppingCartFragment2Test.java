package com.calrezo.buyer.shoppingcart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.order.activitys.OrderFillInActivity;
import com.calrezo.buyer.start.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 24 and 25: the cart tab lists my cart from /buyer/cart/listgoods.do; settle opens the order page. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragment2Test {

    @Before
    public void loggedInWithACart() throws Exception {
        BuyerServer.start();
        BuyerApplication.isFirst = false;
        String token = BuyerServer.login("13800000021");
        BuyerServer.post("/buyer/cart/updatecart.do", token, "goodsid", "g2", "amount", "2", "action", "3");
        BuyerServer.post("/buyer/user/updatereceiveraddr.do", token, "action", "3", "name", "张三",
                "phone", "13800000021", "addr", "中心大道1号", "district", "440304");
    }

    @Test
    public void cartTabListsTheGoodsAndSettlesTheCheckedOnes() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.mTabHost.setCurrentTab(2);
        assertTrue(BuyerServer.waitFor(() -> {
            ExpandableListView list = (ExpandableListView) main.findViewById(R.id.goods_el);
            return list != null && list.getExpandableListAdapter() != null
                    && list.getExpandableListAdapter().getGroupCount() == 1;
        }));
        main.findViewById(R.id.checked_cb).performClick();
        assertEquals("9.00", ((TextView) main.findViewById(R.id.amount_tv)).getText().toString().trim());

        main.findViewById(R.id.clear_rl).performClick();
        assertTrue(BuyerServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent fill = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderFillInActivity.class.getName(), fill.getComponent().getClassName());
        assertTrue(fill.getStringExtra("goods_list_key").contains("g2"));
    }
}
