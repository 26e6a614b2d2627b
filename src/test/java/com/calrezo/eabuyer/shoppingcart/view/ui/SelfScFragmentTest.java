/*
 * Drives the platform tab of the cart screen against a logged-in user whose cart setUp fills with
 * two of goods 901 in spec 901-s, after saving a receiver address for that user. Each test opens
 * ShoppingCartActivity, waits until the 坚果礼盒 line is shown, acts on the screen, and then checks
 * either the server's own answers or the intent of the next started activity. Deleting is checked
 * through the cart listing, claiming a coupon through the coupon list's availableCount, settling
 * through the PlatformSettleRequest handed to ConfirmOrderActivity, and spec prices through the
 * rows' text.
 */
package com.calrezo.eabuyer.shoppingcart.view.ui;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static com.calrezo.eabuyer.Views.shown;
import static com.calrezo.eabuyer.Views.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In edit mode, deleting the checked platform-cart lines removes them from the server's cart.
 * The platform tab settles the checked goods on the server and opens the order
 * confirmation with them. The platform store's 领券 opens its coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfScFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        // The phone number logged in here is the same one given to the receiver address below; the
        // second value is passed as it stands.
        StubSession.logIn("13800000032", "e14fcd72fc01736928c70c08a0328de5");
        // The receiver address is saved for the user before every test, with the province, city
        // and district given as codes.
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000032",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        // Every test starts with goods 901 in spec 901-s at amount 2 in the platform cart;
        // showsTheSpecPrice later adds a second spec of the same goods.
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "2", "action", "4");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void deleteRemovesThePlatformLines() throws Exception {
        ShoppingCartActivity activity = Screens.open(ShoppingCartActivity.class).get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        // Laying out inside the wait lets rows bound since the last poll be measured before the
        // line is looked for.
        StubSession.waitFor(() -> { layout(root); return shown(root, 0, "坚果礼盒") != null; });

        // Edit mode is entered first, and the screen is laid out again so the select-all and
        // delete views are measured before they are clicked.
        ShadowView.clickOn(shown(root, R.id.edit_tv, "编辑"));
        layout(root);
        ShadowView.clickOn(shown(root, R.id.select_all_ck, null));
        ShadowView.clickOn(shown(root, R.id.delete_tv, null));
        // The delete asks for confirmation, and its button with id right is clicked on the
        // activity's overlay.
        ShadowView.clickOn(AccountScreens.overlay(activity, R.id.right));

        // Quoting the id matters: the listing's "901-s" spec value does not contain the quoted
        // "901", so only a goods id of exactly 901 keeps the wait going.
        StubSession.waitFor(() -> !StubSession.post("/buyer/cart/listgoods.do").toString().contains("\"901\""));
    }

    /** A line shows its struck old price and its limit; the platform store's 领券 opens the platform's coupons, one is claimed there. */
    @Test
    public void getCouponOpensThePlatformCoupons() throws Exception {
        ShoppingCartActivity activity = Screens.open(ShoppingCartActivity.class).get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> shown(root, 0, "坚果礼盒") != null);
        // The line shows ¥79.00 as its struck old price and 限购10件 as its limit.
        assertNotNull(shown(root, 0, "¥79.00"));
        assertNotNull(shown(root, 0, "限购10件"));
        ShadowView.clickOn(shown(root, R.id.get_card_tv, "领券"));
        // The wait needs a dialog that is showing and whose content already holds the coupon's
        // 满100可用 condition.
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0, "满100可用") != null);
        ShadowView.clickOn(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0, "领取"));
        // After the claim, the server's platform coupon list must report an availableCount of 1.
        StubSession.waitFor(() -> StubSession.post("/buyer/platformcoupon/getplatformcouponlistbygoods.do").getInt("availableCount") == 1);
    }

    @Test
    public void settleOpensTheOrderConfirmation() throws Exception {
        ShoppingCartActivity activity = Screens.open(ShoppingCartActivity.class).get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> { layout(root); return shown(root, 0, "坚果礼盒") != null; });

        // All lines are checked before settling, so goods 901 is among the settled goods.
        ShadowView.clickOn(shown(root, R.id.select_all_ck, null));
        ShadowView.clickOn(shown(root, R.id.settle_tv, null));

        // The start of the confirmation may be recorded on the application's shadow or on the
        // activity's, so the wait accepts either.
        StubSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(activity).peekNextStartedActivity() != null);
        // The intent is taken from the activity's shadow when it holds one, otherwise from the
        // application's.
        Intent next = shadowOf(activity).peekNextStartedActivity() != null
                ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        PlatformSettleRequest request = (PlatformSettleRequest) next.getSerializableExtra("schema");
        // The request is turned to JSON with Gson and must mention 901, and its toString becomes
        // the failure message.
        assertTrue(request.toString(), new com.google.gson.Gson().toJson(request).contains("901"));
    }

    /** Each line shows its spec's price: 坚果礼盒 in 1kg at ¥99.00, beside the 500g at ¥59.90. */
    @Test
    public void showsTheSpecPrice() throws Exception {
        // A second spec, 901-l at amount 1, joins the seeded 901-s line, so the cart holds two
        // lines of the same goods.
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-l", "amount", "1", "action", "4");
        ShoppingCartActivity activity = Screens.open(ShoppingCartActivity.class).get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        // the store's row, laid out whole (its lines stand below the first line's tags and prices)
        StubSession.waitFor(() -> Views.anyRowShows(root, "¥99.00"));
        // The 500g line's ¥59.90 is checked only after the 1kg line's ¥99.00 has appeared.
        assertTrue(Views.anyRowShows(root, "¥59.90"));
    }
}
