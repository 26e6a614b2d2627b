/*
 * Walks from the flagship shop page to its goods search, with the stub session and router running.
 * The shop page opens for shop s1, and the search bar is tapped again on each poll until a start
 * intent appears. The search activity then opens from that intent and a keyword is submitted
 * twice. The test checks the result count, one bound row and the no-goods notice.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The search bar of the flagship page opens the shop's goods search with the loaded shop,
 * and a keyword lists that shop's matching goods (suppliershoptaggoodslist.do).
 */
@RunWith(RobolectricTestRunner.class)
public class FlagShipSearchActivityTest {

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
    public void searchesTheGoodsOfTheShop() throws Exception {
        ActivityController<FlagShipStoreDetailActivity> shop =
                Screens.open(FlagShipStoreDetailActivity.class, new Intent().putExtra("shop_id", "s1"));
        StubSession.current(shop.get());
        // the search needs the shop's data (suppliershophome.do); until it is in, a tap only warns
        Intent[] opened = new Intent[1];
        // The click sits inside the wait condition, so every poll retries the tap.
        // getNextStartedActivity removes the intent it returns, so the first non-null one is
        // stored in the array.
        StubSession.waitFor(() -> {
            ShadowView.clickOn(shop.get().findViewById(R.id.supplier_shop_top_search_ll));
            opened[0] = shadowOf(shop.get()).getNextStartedActivity();
            return opened[0] != null;
        });
        // The intent must target FlagShipSearchActivity, not some other screen the bar could
        // start.
        assertEquals(FlagShipSearchActivity.class.getName(), opened[0].getComponent().getClassName());

        // Opening from the recorded intent passes the shop to the search screen exactly as the tap
        // built it.
        ActivityController<FlagShipSearchActivity> search = Screens.open(FlagShipSearchActivity.class, opened[0]);
        EditText keyword = (EditText) search.get().findViewById(R.id.ed_small_shop_search_search_name);
        keyword.setText("薯");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = Views.recycler(search.get().findViewById(R.id.flag_ship_refresh_recyclerview));
        // Both checks are needed: the adapter may be unset until results arrive, and exactly one
        // goods item must match 薯.
        StubSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Binding a fresh holder for position 0 reads the row's content without depending on the
        // list having laid it out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(true, Views.shows(row.itemView, "薯片"));
        // a keyword with no goods shows the notice
        keyword.setText("没有的商品");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The notice is searched across the whole window, not within the list's rows.
        StubSession.waitFor(() -> Views.shows(search.get().getWindow().getDecorView(), "没有找到相关商品"));
        // The search screen is torn down before the shop page it was opened from.
        search.pause().stop().destroy();
        shop.pause().stop().destroy();
    }
}
