package com.calrezo.buyer.goods.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.goods.adapter.GoodsTabAdapter;
import com.calrezo.buyer.goods.model.GoodsModel;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

/**
 * A keyword's goods list loads the matching goods from /buyer/goods/searchgoods.do, in view; its nearby supermarket tab offers 切换地址;
 * a new filter after a last page still loads its next page.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Opens the goods list of the keyword 坚果, as the search page opens it, and lets it ask for its first page. */
    private static ContentActivity openKeywordList() {
        FilterModel filter = new FilterModel();
        filter.setFilterType("0");
        filter.setWord("坚果");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", GoodsListFragment.class.getName());
        intent.putExtra("key.filter", filter);
        ContentActivity page = Screens.open(ContentActivity.class, intent).get();
        // The first page is asked for 500 ms after the page is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return page;
    }

    @Test
    public void listsTheGoodsOfTheKeyword() throws Exception {
        final ContentActivity page = openKeywordList();
        assertTrue(BuyerServer.waitFor(() -> {
            ListView goods = (ListView) page.findViewById(R.id.goods);
            return goods != null && goods.getAdapter() != null
                    && goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount() == 1
                    && "901".equals(((GoodsModel) goods.getItemAtPosition(goods.getHeaderViewsCount())).getGoodsId());
        }));
        View screen = page.getWindow().getDecorView();
        assertTrue(Views.shows(screen, "坚果礼盒"));
        View tabs = page.findViewById(R.id.sliding_tabs);
        assertNotNull(Views.shown(tabs, R.id.title, "网店"));
        assertNotNull(Views.shown(tabs, R.id.title, "超市"));
        ShadowView.clickOn(page.findViewById(R.id.nearby_supermarket));
        assertNotNull(Views.shown(page.findViewById(R.id.district_home), R.id.location_change, "切换地址"));
        // The tab's request answers on this page (its loading dialog closes), not in the next test.
        assertTrue(BuyerServer.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
    }

    @Test
    public void aNewFilterAfterALastPageLoadsItsNextPage() throws Exception {
        // The keyword's one goods come on a last page.
        ContentActivity page = openKeywordList();
        ListView goods = (ListView) page.findViewById(R.id.goods);
        assertTrue(BuyerServer.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount() == 1));
        // Then the filter turns to the category 食品 (three goods; two to a page here), sent as the drawer's confirm sends it.
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager);
        GoodsTabContentFragment tab = (GoodsTabContentFragment) ((GoodsTabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        FilterModel current = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsListFragment) current = ((GoodsListFragment) f).getFilterModel();
        }
        current.setWord("");
        current.setCateId("1");
        tab.getPageModel().setPageSize(2);
        tab.requestGoodsList(current, true);
        assertTrue(BuyerServer.waitFor(() -> goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount() == 2));
        // Its second page loads on a pull up.
        assertTrue(tab.onBGARefreshLayoutBeginLoadingMore(null));
        assertTrue(BuyerServer.waitFor(() -> goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount() == 3));
    }
}
