/*
 * Opens the main screen against the stub server, switches its tab host to index 1 and polls with
 * BuyerServer.waitFor until the category lists have loaded. Each test then checks one result:
 * where the first-level rows sit, what tapping a sub-category row starts, or the retry panel after
 * a failed load. The @Before start and isFirst flag must be set before Screens.open, since the
 * screen reads them while it opens. closeScreens ends every screen so late answers are handled
 * within the test that caused them.
 */
package com.calrezo.buyer.sort.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.start.MainActivity;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The category tab lists the first-level categories from /buyer/goods/goodscatelist.do; a sub-category opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        // A later start: the first launch's start animation, and the update check and location
        // request that follow it, are left out.
        BuyerApplication.isFirst = false;
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void categoryTabListsTheCategories() throws Exception {
        final MainActivity main = Screens.open(MainActivity.class).get();
        // mTabHost is static, so the tab is switched through the class; this switch is what brings
        // up the category lists that the waits below poll for.
        MainActivity.mTabHost.setCurrentTab(1);
        // waitFor keeps polling the condition; asserting its result makes a timeout fail the test
        // rather than pass silently.
        assertTrue(BuyerServer.waitFor(() -> {
            RecyclerView first = (RecyclerView) main.findViewById(R.id.first_recyclerview);
            return first != null && first.getAdapter() != null && first.getAdapter().getItemCount() > 0;
        }));
        // the first category's description under its banner
        assertTrue(BuyerServer.waitFor(() -> Views.shown(main.getWindow().getDecorView(), 0, "休闲零食与饮料") != null));
        // a row is as high as its content, so the second category shows within the list under the first
        View fresh = Views.shown(main.getWindow().getDecorView(), R.id.first_catename_tv, "生鲜");
        RecyclerView first = (RecyclerView) main.findViewById(R.id.first_recyclerview);
        assertTrue(fresh != null);
        // The rect starts in the row's own coordinates (0,0 to its size) and is moved into the
        // list's coordinates, so a row at y 120 and 40 high in a 400-high list gives 120..160,
        // which lies inside.
        Rect inList = new Rect(0, 0, fresh.getWidth(), fresh.getHeight());
        first.offsetDescendantRectToMyCoords(fresh, inList);
        assertTrue(inList.top >= 0 && inList.bottom <= first.getHeight());
    }

    @Test
    public void aSubCategoryOpensItsGoodsList() throws Exception {
        final MainActivity main = Screens.open(MainActivity.class).get();
        MainActivity.mTabHost.setCurrentTab(1);
        assertTrue(BuyerServer.waitFor(() -> {
            RecyclerView second = (RecyclerView) main.findViewById(R.id.secondary_recyclerview);
            return second != null && second.getAdapter() != null && second.getAdapter().getItemCount() > 0;
        }));
        // The shown sub-category row is tapped, and the asserts below expect the stub's category 1
        // and sub-category 11 in the started intent.
        Views.tap(Views.shown(main.getWindow().getDecorView(), R.id.second_ll, null));
        // getNextStartedActivity removes the intent it returns; if nothing was started it is null
        // and the next line fails.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListFragment.class.getName(), list.getStringExtra("key.class"));
        FilterModel filter = (FilterModel) list.getSerializableExtra("key.filter");
        assertEquals("1", filter.getCateId());
        assertEquals("11", filter.getSubcateId());
    }

    @Test
    public void withoutTheServerTheTabOffersARetry() throws Exception {
        final MainActivity main = Screens.open(MainActivity.class).get();
        final View root = main.getWindow().getDecorView();
        // a load that cannot connect shows the network-error panel with its 重试, not the lists
        Constants.HOST_HTTP = "http://127.0.0.1:1";
        MainActivity.mTabHost.setCurrentTab(1);
        assertTrue(BuyerServer.waitFor(() -> Views.shown(root, R.id.network_error_ll, null) != null));
        View retry = Views.shown(root, R.id.retry_tv, "重试");
        assertNotNull(retry);
        assertNull(Views.shown(root, R.id.first_recyclerview, null));
        Constants.HOST_HTTP = StubServer.baseUrl();
        Views.tap(retry);
        assertTrue(BuyerServer.waitFor(() -> Views.shown(root, R.id.first_catename_tv, "食品") != null));
        // After a successful reload the retry text is no longer shown anywhere on the screen.
        assertNull(Views.shown(root, 0, "重试"));
    }
}
