/*
 * Opens the shop goods list the way the shop home page's category list does, with a FilterModel
 * carrying the shop, tag, sort and category name. It checks that the list loaded from
 * /buyer/store/searchstoregoods.do holds exactly that shop's two goods of the category, in price
 * order.
 */
package com.calrezo.buyer.goods.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.goods.model.GoodsModel;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A shop category lists that shop's goods of the category (/buyer/store/searchstoregoods.do). */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsListFragmentTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void listsTheShopsGoodsOfTheCategory() throws Exception {
        // As the shop home page's category list opens it (shop s1, category 零食).
        FilterModel filter = new FilterModel();
        // Type "1" is the value used here together with storeid and tagid; the keyword list test
        // uses "0" with a word.
        filter.setFilterType("1");
        filter.setStoreid("s1");
        filter.setTagid("11");
        filter.setSort("1");
        filter.setCateName("零食");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", ShopGoodsListFragment.class.getName());
        intent.putExtra("key.filter", filter);
        final ContentActivity page = Screens.open(ContentActivity.class, intent).get();
        // The first page is requested only after a delay once the page is built; idling the main
        // looper for 600 ms lets that delayed request go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        final ListView goods = (ListView) page.findViewById(R.id.goods);
        // Header and footer rows are subtracted so the count covers goods alone. Requiring exactly
        // 2 also fails if goods of other categories or shops slip in.
        assertTrue(BuyerServer.waitFor(() -> goods.getAdapter() != null
                && goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount() == 2));
        // Shop s1's snacks (901, 906), by price up (sort 1); not its drinks nor other shops' goods.
        assertEquals("906", ((GoodsModel) goods.getItemAtPosition(goods.getHeaderViewsCount())).getGoodsId());
        // The header count is the offset of the first goods row, so positions header and header +
        // 1 are the first two goods.
        assertEquals("901", ((GoodsModel) goods.getItemAtPosition(goods.getHeaderViewsCount() + 1)).getGoodsId());
    }
}
