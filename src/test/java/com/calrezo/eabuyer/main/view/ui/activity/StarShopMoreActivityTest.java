/*
 * Drives the star-shop list and the supplier-shop page through their activities against the stub
 * session. Each test opens a screen with Screens, waits on views filled from server answers, then
 * taps and checks the intent that was started. The first test carries the shop id from the list's
 * intent into the shop page. The second opens the shop page directly on an id the server does not
 * know. setUp starts the session and its router, and tearDown closes every screen before stopping
 * the session.
 */
package com.calrezo.eabuyer.main.view.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older screens: the star-shop list (results posted over EventBus) opens the
 * older supplier-shop page, which shows the shop from suppliershophome.do and its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class StarShopMoreActivityTest {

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
    public void aListedShopOpensTheSupplierShopPage() throws Exception {
        ActivityController<StarShopMoreActivity> controller = Screens.open(StarShopMoreActivity.class, new Intent());
        StarShopMoreActivity page = controller.get();
        StubSession.current(page);
        RecyclerView list = Views.recycler(page.findViewById(R.id.star_shop_more_recyclerview));
        // Three rows means the server's shop list has arrived, and the taps below need its first
        // row.
        StubSession.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View cart = page.findViewById(R.id.star_shop_more_cart_count_iv);
        // once the first shop's logo has loaded, the cart button under the list keeps its room
        StubSession.waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.star_shop_more_picture_iv)).getDrawable() != null);
        Views.layout(cart);
        assertTrue("the cart button is seen", Views.seen(cart));
        Views.layout(list);
        // The list is laid out first so that the holder for position 0 exists and its item view
        // has a size to click.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ShadowView.clickOn(row.itemView.findViewById(R.id.star_shop_more_item_ll));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(SupplierShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The first listed shop is s1, so its id rides on the intent as shop_id.
        assertEquals("s1", opened.getStringExtra("shop_id"));
        controller.pause().stop().destroy();

        // The captured intent is reused so that the shop page gets the same shop_id extra.
        ActivityController<SupplierShopDetailActivity> shop = Screens.open(SupplierShopDetailActivity.class, opened);
        View root = shop.get().getWindow().getDecorView();
        StubSession.waitFor(() -> "旗舰自营店".equals(((android.widget.TextView) shop.get().findViewById(R.id.supplier_shop_detail_title_name_tv)).getText().toString()));
        RecyclerView goods = (RecyclerView) shop.get().findViewById(R.id.supplier_shop_detail_recyclerview);
        StubSession.waitFor(() -> goods.getAdapter().getItemCount() > 2);
        shop.pause().stop().destroy();
    }

    /** The more menu's phone entry of a shop whose page has no shop (the server does not know it) leaves the page open. */
    @Test
    public void morePhoneOfAnUnknownShopKeepsThePage() throws Exception {
        ActivityController<SupplierShopDetailActivity> shop = Screens.open(SupplierShopDetailActivity.class,
                new Intent().putExtra("shop_id", "s404"));
        StubSession.current(shop.get());
        // There is no condition to poll here because the page stays empty for an unknown shop, so
        // the test just lets 500 ms of answers run.
        StubSession.idleFor(500);
        Views.tap(shop.get().findViewById(R.id.supplier_shop_detail_more_iv));
        // The more tap opens its menu as a PopupWindow, which is read back as the application's
        // latest one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Views.tap(menu.getContentView().findViewById(R.id.tv_shop_pop_phone));
        // The phone entry must not finish the page, even though no shop was loaded.
        assertTrue(!shop.get().isFinishing());
        shop.pause().stop().destroy();
    }
}
