package com.calrezo.eabuyer.shoppingcart.view.ui;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import static com.calrezo.eabuyer.Views.shown;
import static com.calrezo.eabuyer.Views.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

/**
 * "+" on a shop-cart line raises its quantity on the server.
 * A shop's settle checks the delivery range first: out of range it stops with a notice,
 * in range it settles and opens the shop order confirmation.
 * The shop's "领券" lists the shop's coupons; claiming one stores it for the user. When the
 * reload after a claim lists no coupons, the open sheet shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopShoppingCartFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000033", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/zy/cart/updatecart.do", "goodsid", "903", "storeid", "s2", "specid", "", "amount", "1", "action", "4");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /** The cart opens on the shop tab, the only one with goods. */
    private ShoppingCartActivity openCart() throws Exception {
        ShoppingCartActivity activity = Screens.open(ShoppingCartActivity.class).get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> { layout(root); return shown(root, 0, "红富士苹果") != null; });
        return activity;
    }

    private static View shopTab(ShoppingCartActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopShoppingCartFragment) return f.getView();
        }
        throw new AssertionError("no shop tab");
    }

    /** Checks the shop's goods and taps the shop's settle button. */
    private static void settle(final View root) throws Exception {
        ShadowView.clickOn(shown(root, R.id.shop_cb_rl, null));
        StubSession.waitFor(() -> { layout(root); return shown(root, R.id.settle_tv, "结算(1)") != null; });
        ShadowView.clickOn(shown(root, R.id.settle_tv, null));
    }

    private static void locate(String longitude, String latitude) {
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), LocationUtils.LONGITUDE_LOCATION_KEY, longitude);
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), LocationUtils.LATITUDE_LOCATION_KEY, latitude);
    }

    @Test
    public void addsOneToAShopLine() throws Exception {
        final View root = openCart().getWindow().getDecorView();
        ShadowView.clickOn(shown(root, R.id.add_ll, null));
        StubSession.waitFor(() -> { layout(root); View c = shown(root, R.id.count_tv, "2"); return c != null; });
        assertEquals("2", StubSession.post("/buyer/zy/cart/listgoods.do").toString().replaceAll(".*\"amount\":\"?(\\d+).*", "$1"));
    }

    @Test
    public void settleOutsideTheDeliveryRangeStops() throws Exception {
        locate("116.4074", "39.9042");
        final ShoppingCartActivity activity = openCart();
        settle(shopTab(activity));
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> { layout(root); return shown(root, 0, "不在本店配送范围内") != null; });
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void settleInsideTheDeliveryRangeOpensTheConfirmation() throws Exception {
        locate("114.0550", "22.5460");
        final ShoppingCartActivity activity = openCart();
        settle(shopTab(activity));
        StubSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s2", ((SelfSettleRequest) next.getSerializableExtra("schema")).getStoreId());
    }

    @Test
    public void claimsAShopCoupon() throws Exception {
        View sheet = openCouponSheet();
        ShadowView.clickOn(shown(sheet, R.id.bt_lingqu, null));
        StubSession.waitFor(() -> StubSession.post("/buyer/platformcoupon/getplatformcouponlistbygoods.do").toString().contains("\"c2\""));
    }

    @Test
    public void claimingTheLastCouponEmptiesTheOpenSheet() throws Exception {
        View sheet = openCouponSheet();
        ShadowView.clickOn(shown(sheet, R.id.bt_lingqu, null));
        // The claim is stored before its answer reaches the sheet; from then on the shop has no coupons left to list.
        for (int i = 0; i < 3000 && !StubSession.post("/buyer/platformcoupon/getplatformcouponlistbygoods.do").toString().contains("\"c2\""); i++) {
            Thread.sleep(10);
        }
        java.lang.reflect.Field catalogue = StubServer.class.getDeclaredField("cat");
        catalogue.setAccessible(true);
        synchronized (StubServer.class) {
            ((JsonObject) catalogue.get(null)).remove("coupons");
        }
        StubSession.waitFor(() -> ShadowToast.getLatestToast() != null && Views.holds(ShadowToast.getLatestToast().getView(), "优惠券已领完"));
        assertNull(shown(sheet, R.id.bt_lingqu, null));
    }

    /** Opens the cart's shop tab and taps its coupon button; returns the coupon sheet once it offers a claim. */
    private View openCouponSheet() throws Exception {
        ShoppingCartActivity activity = openCart();
        ShadowView.clickOn(shown(shopTab(activity), R.id.get_card_tv, null));
        final View[] sheet = new View[1];
        StubSession.waitFor(() -> {
            if (ShadowDialog.getLatestDialog() == null) return false;
            sheet[0] = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            layout(sheet[0]);
            return shown(sheet[0], R.id.bt_lingqu, "领取") != null;
        });
        return sheet[0];
    }
}
