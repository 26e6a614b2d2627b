package com.calrezo.buyer.sort.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.start.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

/** Job 13: the category tab lists the first-level categories from /buyer/goods/goodscatelist.do; a sub-category opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        // A later start: the first launch's start animation, and the update check and location
        // request that follow it, are left out.
        BuyerApplication.isFirst = false;
    }

    @Test
    public void categoryTabListsTheCategories() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.mTabHost.setCurrentTab(1);
        assertTrue(BuyerServer.waitFor(() -> {
            RecyclerView first = (RecyclerView) main.findViewById(R.id.first_recyclerview);
            return first != null && first.getAdapter() != null && first.getAdapter().getItemCount() > 0;
        }));
        // issue 36: the first category's description under its banner
        assertTrue(BuyerServer.waitFor(() -> com.calrezo.eabuyer.Views.shown(main.getWindow().getDecorView(), 0, "休闲零食与饮料") != null));
    }

    @Test
    public void aSubCategoryOpensItsGoodsList() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.mTabHost.setCurrentTab(1);
        assertTrue(BuyerServer.waitFor(() -> {
            RecyclerView second = (RecyclerView) main.findViewById(R.id.secondary_recyclerview);
            return second != null && second.getAdapter() != null && second.getAdapter().getItemCount() > 0;
        }));
        RecyclerView second = (RecyclerView) main.findViewById(R.id.secondary_recyclerview);
        second.measure(0, 0);
        second.layout(0, 0, 480, 800);
        ShadowView.clickOn(second.getChildAt(0).findViewById(R.id.second_ll));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListFragment.class.getName(), list.getStringExtra("key.class"));
        FilterModel filter = (FilterModel) list.getSerializableExtra("key.filter");
        assertEquals("1", filter.getCateId());
        assertEquals("11", filter.getSubcateId());
    }
}
