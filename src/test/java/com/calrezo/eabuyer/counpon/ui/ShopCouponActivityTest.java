/*
 * Opens the shop list for coupon c1 and checks the first shop row's name, its two offers and the
 * coupon's description on the page. It then taps that row and expects FlagShipStoreDetailActivity
 * to be the next screen started.
 */
package com.calrezo.eabuyer.counpon.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shops usable with a coupon (couponshoplist.do) are listed, and a shop row opens its
 * flagship page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponActivityTest {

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
    public void listsTheShopsAndOpensOne() throws Exception {
        Intent intent = new Intent().putExtra(ShopCouponActivity.KEY_COUPON_ID, "c1");
        ActivityController<ShopCouponActivity> controller = Screens.open(ShopCouponActivity.class, intent);
        ShopCouponActivity page = controller.get();
        StubSession.current(page);
        RecyclerView list = Views.recycler(page.getWindow().getDecorView());
        // Rows come in only after the answer arrives, so this polls for at least three rather than
        // an exact count.
        StubSession.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // Without a layout pass the RecyclerView binds no rows, and the holder lookup below would
        // return null.
        Views.layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // shows needs an exact, visible match, while shown on the next line matches on contained
        // text.
        assertEquals(true, Views.shows(row.itemView, "旗舰自营店"));
        // the row's offers (its coupon, its goods' full-reduce offer) under the coupon's description
        assertEquals(true, Views.shown(row.itemView, 0, "满99减10") != null && Views.shown(row.itemView, 0, "满50减5") != null);
        // The description belongs to the page, so it is looked up from the window's root, not from
        // the row.
        assertEquals(true, StubSession.shows(page.getWindow().getDecorView(), "满50可用"));
        ShadowView.clickOn(row.itemView);
        // getNextStartedActivity takes the intent off the activity's record of started screens, so
        // it can be read only once.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(FlagShipStoreDetailActivity.class.getName(), opened.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
