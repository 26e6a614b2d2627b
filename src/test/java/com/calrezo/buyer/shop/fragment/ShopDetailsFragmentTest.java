package com.calrezo.buyer.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.goods.fragment.ShopGoodsListFragment;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shop's home page (/buyer/store/storehome.do) shows the shop and its goods; a category opens its goods list. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsFragmentTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void showsTheShopAndOpensACategory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", ShopDetailsFragment.class.getName());
        intent.putExtra("storeId", "s1");
        final ContentActivity page = Screens.open(ContentActivity.class, intent).get();
        final RecyclerView rows = (RecyclerView) page.findViewById(R.id.rv);
        assertTrue(BuyerServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1));
        // The title is set when the list binds the shop's row, so it shows after a layout of the screen.
        assertTrue(BuyerServer.waitFor(() -> Views.shown(page.getWindow().getDecorView(), R.id.shopdetail_name, "旗舰自营店") != null));

        ListView categories = (ListView) page.findViewById(R.id.category_list);
        // "全部商品" first, then the categories of the shop's goods.
        categories.performItemClick(null, 1, 1);
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopGoodsListFragment.class.getName(), list.getStringExtra("key.class"));
        FilterModel filter = (FilterModel) list.getSerializableExtra("key.filter");
        assertEquals("s1", filter.getStoreid());
        assertEquals("11", filter.getTagid());
    }
}
