package com.calrezo.eabuyer.order.confirmorder.view;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Views;
import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job F1: the platform order confirmation settles the chosen cart goods on the server and shows
 * the receiver address, the store with its goods count and the submit bar; without an address it
 * offers no submit.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000014", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "1", "action", "4");
    }

    /** Destroyed after the test: its presenter is on the event bus until then. */
    private org.robolectric.android.controller.ActivityController<ConfirmOrderActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        StubSession.stop();
    }

    /** Opens the confirmation as the cart's settle button does: the checked goods as JSON. */
    private View open() {
        PlatformSettleRequest request = new PlatformSettleRequest("[{\"goodsid\":\"901\",\"specid\":\"901-s\"}]", "", "");
        Intent intent = new Intent().putExtra("schema", request);
        controller = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup();
        StubSession.current(controller.get());
        return controller.get().getWindow().getDecorView();
    }

    @Test
    public void settlesTheCartGoods() throws Exception {
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000014",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        final View root = open();
        StubSession.waitFor(() -> Views.holds(root, "中心大道1号") && Views.holds(root, "旗舰自营店") && Views.holds(root, "共1件商品"));
        assertNotNull(Views.shown(root, R.id.tv_submit_order, "提交"));
        assertNotNull(Views.shown(root, R.id.tv_order_address, "中心大道1号"));
        assertTrue(Views.shows(root, "旗舰自营店"));
        assertNotNull(Views.shown(root, R.id.tv_count_money, "共1件商品"));
        assertNotNull(Views.shown(root, R.id.tv_count_money, "合计\t¥59.90"));
        assertTrue(Views.shows(root, "不开发票") && Views.shows(root, "选择星券"));
    }

    /** Without an address the settle is refused (3822001): the bar with 提交 stays hidden, so nothing submits. */
    @Test
    public void withoutAnAddressOffersNoSubmit() throws Exception {
        final View root = open();
        StubSession.waitFor(() -> AccountScreens.toast().contains("请先添加收货地址"));
        Views.layout(root);
        assertNull(Views.shown(root, R.id.tv_submit_order, null));
    }
}
