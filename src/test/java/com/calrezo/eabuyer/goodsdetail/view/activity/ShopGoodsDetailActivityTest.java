/*
 * Opens the shop-goods detail for goods 904 of store s2 as a logged-in user and waits for the
 * server's goods to render. It then checks the price, stock, shop name and buttons on screen.
 * Finally it taps add-to-cart and waits until the server's shop-cart listing holds that goods id.
 */
package com.calrezo.eabuyer.goodsdetail.view.activity;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertTrue;

/**
 * The older shop-goods detail shows the goods from the server and, inside the shop's
 * delivery range, adds it to the server's shop cart.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        // Logging in first gives the add-to-cart request a user whose cart the listing call can
        // then read back.
        StubSession.logIn("13800000064", "e14fcd72fc01736928c70c08a0328de5");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void addsTheGoodsToTheShopCart() throws Exception {
        Intent intent = new Intent().putExtra("store_id", "s2").putExtra("goods_id", "904");
        ShopGoodsDetailActivity activity = Screens.open(ShopGoodsDetailActivity.class, intent).get();
        StubSession.current(activity);
        View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> SelfGoodsDetailActivityNewTest.find(root, "香蕉") != null);
        for (String word : new String[]{"¥6.60", "库存：80件", "社区水果店", "加入购物车", "分享"}) {
            assertTrue(word, Views.shows(root, word));
        }
        ShadowView.clickOn(activity.findViewById(R.id.add_to_cart_tv));
        // The cart is checked on the server, not on screen: the listing's toHomeTab object must
        // hold goodsId 904 as a JSON string field.
        StubSession.waitFor(() -> StubSession.post("/buyer/zy/cart/listgoods.do").getJSONObject("toHomeTab").toString().contains("\"goodsId\":\"904\""));
    }
}
