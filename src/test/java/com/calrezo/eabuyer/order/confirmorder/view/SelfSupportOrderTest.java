package com.calrezo.eabuyer.order.confirmorder.view;

import com.calrezo.eabuyer.Views;
import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job F2: the shop (to-home) order confirmation settles the shop's goods on the server and shows
 * the shop with its goods count and total.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfSupportOrderTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000042", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/zy/cart/updatecart.do", "goodsid", "903", "storeid", "s2", "specid", "", "amount", "2", "action", "4");
    }

    /** Destroyed after the test: its presenter is on the event bus until then. */
    private org.robolectric.android.controller.ActivityController<ConfirmOrderActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        StubSession.stop();
    }

    @Test
    public void settlesTheShopGoods() throws Exception {
        // As the shop cart's settle sends it (E5).
        SelfSettleRequest request = new SelfSettleRequest("[{\"goodsid\":\"903\",\"specid\":\"\"}]", "s2", "");
        controller = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent().putExtra("schema", request)).setup();
        final ConfirmOrderActivity activity = controller.get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return Views.holds(root, "社区水果店") && Views.holds(root, "共2件商品") && Views.holds(root, "¥25.60");
        });
    }
}
