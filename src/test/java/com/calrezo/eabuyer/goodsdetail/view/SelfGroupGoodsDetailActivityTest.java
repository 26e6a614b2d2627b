/*
 * Opens the older group-goods detail with goods_id 901 against the stub session and router. The
 * tests check the loaded texts, that the address row opens a dialog holding 确定, and that
 * updateTime writes the millisecond text. Each test waits for the goods name before it taps or
 * updates anything; tearDown closes screens before stopping the session.
 */
package com.calrezo.eabuyer.goodsdetail.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGroupGoodsDetailViewObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older platform group-goods detail, opened with a goods_id, loads that goods from the
 * server and shows its name and group price.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfGroupGoodsDetailActivityTest {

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
    public void showsTheGoodsAndItsGroupPrice() throws Exception {
        ActivityController<SelfGroupGoodsDetailActivity> controller = Screens.open(SelfGroupGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "901"));
        StubSession.current(controller.get());
        View root = controller.get().getWindow().getDecorView();
        // Waiting on the name and the group price first lets the loop below assert each word
        // without a wait of its own.
        StubSession.waitFor(() -> Views.holds(root, "坚果礼盒") && Views.holds(root, "¥47.92"));
        for (String word : new String[]{"¥47.92", "单独购：¥59.90", "坚果礼盒", "库存100件", "图文详情", "商品参数", "售后服务",
                "加入购物车", "立即购买", "分享", "收藏", "首页", "返回", "更多"}) {
            // The word is the assertion message, so a failure names the missing text.
            assertTrue(word, Views.shows(root, word));
        }
        // The cart icon has no text, so it is found by id and checked with Views.seen.
        assertTrue("cart", Views.seen(controller.get().findViewById(R.id.go_to_shop_cart_iv)));
        controller.pause().stop().destroy();
    }

    /** A tap on the delivery address row opens the region picker. */
    @Test
    public void addressRowOpensTheRegionPicker() throws Exception {
        ActivityController<SelfGroupGoodsDetailActivity> controller = Screens.open(SelfGroupGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "901"));
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.holds(root, "坚果礼盒"));
        // The address row is clicked only after the goods name has loaded.
        ShadowView.clickOn(controller.get().findViewById(R.id.distribution_ll));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The latest dialog is checked for 确定 to tell the picker apart from other dialogs.
        assertTrue(Views.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void countdownShowsItsMilliseconds() throws Exception {
        ActivityController<SelfGroupGoodsDetailActivity> controller = Screens.open(SelfGroupGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "901"));
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.holds(root, "坚果礼盒"));
        // A hand-built view object with second "05" and millisecond "7" goes straight to
        // updateTime without the running countdown, so the millisecond text must read exactly 7.
        SelfGroupGoodsDetailViewObject time = new SelfGroupGoodsDetailViewObject();
        time.setSecond("05");
        time.setMillmin("7");
        controller.get().updateTime(time);
        assertEquals("7", ((TextView) controller.get().findViewById(R.id.millisecond_tv)).getText().toString());
    }
}
