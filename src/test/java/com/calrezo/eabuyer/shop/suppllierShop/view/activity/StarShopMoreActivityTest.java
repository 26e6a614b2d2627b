/*
 * Opens the star-shop list with an empty intent, waits for its three rows, narrows them with the
 * keyword 水果 to one row, checks that row's name and its two tags, and taps it to see which page is
 * started and with which shop. Each test runs against a session and router that setUp starts fresh
 * and tearDown stops after closing every open screen.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The star-shop list shows the shops of adshoplist.do (a row with its promotion and coupon
 * tags), narrows them by keyword, and a row
 * opens that shop's flagship page through the router.
 */
@RunWith(RobolectricTestRunner.class)
public class StarShopMoreActivityTest {

    @Before
    public void setUp() throws Exception {
        // The session is started before its router, and both are started anew for each test.
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        // Screens are closed while the session is still running, and only then is the session
        // stopped.
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void listsFiltersAndOpensAShop() throws Exception {
        ActivityController<StarShopMoreActivity> controller = Screens.open(StarShopMoreActivity.class, new Intent());
        StarShopMoreActivity page = controller.get();
        StubSession.current(page);
        RecyclerView list = Views.recycler(page.findViewById(R.id.star_shop_more_recyclerview));
        // Before any keyword is given, the list holds three shops.
        StubSession.waitFor(() -> list.getAdapter().getItemCount() == 3);

        EditText search = (EditText) page.findViewById(R.id.star_shop_more_search_et);
        search.setText("水果");
        // The search is fired through the keyboard's search action on the field, after its text is
        // set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StubSession.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // RecyclerView makes view holders only for rows it has laid out, so without this layout
        // the holder at position 0 could be null.
        Views.layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(true, Views.shows(row.itemView, "社区水果店"));
        // its tag row: the shop's full reduction and coupon
        assertTrue(Views.shows(row.itemView, "满30减5") && Views.shows(row.itemView, "满20减3"));
        ShadowView.clickOn(row.itemView.findViewById(R.id.star_shop_more_item_ll));
        // This takes the intent the page's shadow recorded for its next started activity.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(FlagShipStoreDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The one shop left after the 水果 search is s2, so the flagship page gets shop_id "s2".
        assertEquals("s2", opened.getStringExtra("shop_id"));
        controller.pause().stop().destroy();
    }
}
