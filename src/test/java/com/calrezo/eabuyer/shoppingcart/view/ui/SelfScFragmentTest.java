package com.calrezo.eabuyer.shoppingcart.view.ui;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calrezo.eabuyer.Views.shown;
import static com.calrezo.eabuyer.Views.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job E2: in edit mode, deleting the checked platform-cart lines removes them from the server's cart.
 * Job E3: the platform tab settles the checked goods on the server and opens the order
 * confirmation with them.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfScFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000032", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000032",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "2", "action", "4");
    }

    @After
    public void tearDown() {
        StubSession.stop();
    }

    @Test
    public void deleteRemovesThePlatformLines() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> { layout(root); return shown(root, 0, "坚果礼盒") != null; });

        shown(root, R.id.edit_tv, "编辑").performClick();
        layout(root);
        shown(root, R.id.select_all_ck, null).performClick();
        shown(root, R.id.delete_tv, null).performClick();
        AccountScreens.overlay(activity, R.id.right).performClick();

        StubSession.waitFor(() -> !StubSession.post("/buyer/cart/listgoods.do").toString().contains("\"901\""));
    }

    @Test
    public void settleOpensTheOrderConfirmation() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> { layout(root); return shown(root, 0, "坚果礼盒") != null; });

        shown(root, R.id.select_all_ck, null).performClick();
        shown(root, R.id.settle_tv, null).performClick();

        StubSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).peekNextStartedActivity() != null
                ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        PlatformSettleRequest request = (PlatformSettleRequest) next.getSerializableExtra("schema");
        assertTrue(request.toString(), new com.google.gson.Gson().toJson(request).contains("901"));
    }

    /** Each line shows its spec's price: 坚果礼盒 in 1kg at ¥99.00, beside the 500g at ¥59.90. */
    @Test
    public void showsTheSpecPrice() throws Exception {
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-l", "amount", "1", "action", "4");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> shown(root, 0, "¥99.00") != null);
        assertTrue(shown(root, 0, "¥59.90") != null);
    }
}
