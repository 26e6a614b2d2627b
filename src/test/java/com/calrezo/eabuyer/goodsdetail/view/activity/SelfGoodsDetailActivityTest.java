package com.calrezo.eabuyer.goodsdetail.view.activity;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/**
 * The platform goods detail that the shop-floor and banner ads open (the one copy built of the
 * older detail): opened with a goods_id, it shows that goods from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfGoodsDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void showsTheGoods() throws Exception {
        ActivityController<SelfGoodsDetailActivity> controller = Screens.open(SelfGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "901"));
        StubSession.current(controller.get());
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> SelfGoodsDetailActivityNewTest.find(root, "坚果礼盒") != null);
        for (String word : new String[]{"¥59.90", "领券", "旗舰自营店", "图文详情", "加入购物车", "立即购买"}) {
            assertTrue(word, Views.shows(root, word));
        }
        controller.pause().stop().destroy();
    }
}
