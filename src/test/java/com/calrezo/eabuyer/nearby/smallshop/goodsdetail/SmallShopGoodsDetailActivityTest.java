package com.calrezo.eabuyer.nearby.smallshop.goodsdetail;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job D18: the small-shop goods detail shows the goods from the server, and its add button puts
 * the goods in the server's shop cart.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallShopGoodsDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000062", "e10adc3949ba59abbe56e057f20f883e");
    }

    @After
    public void tearDown() {
        StubSession.stop();
    }

    @Test
    public void addsTheGoodsToTheShopCart() throws Exception {
        Intent intent = new Intent().putExtra("store_id", "s2").putExtra("goods_id", "904");
        SmallShopGoodsDetailActivity activity = Robolectric.buildActivity(SmallShopGoodsDetailActivity.class, intent).setup().get();
        StubSession.current(activity);
        View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shown(root, 0, "香蕉") != null);
        activity.findViewById(R.id.tv_add_to_list).performClick();
        StubSession.waitFor(() -> StubSession.post("/buyer/zy/cart/listgoods.do").getJSONObject("toHomeTab").toString().contains("\"goodsId\":\"904\""));
    }
}
