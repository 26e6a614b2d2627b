/*
 * Opens a ContentActivity whose key.class extra names SearchFragment, as the home page's search
 * box does, and drives it through search(). search() checks the goods or shops radio button, types
 * the word and fires the keyboard's search action. A goods search is checked through the next
 * started intent without waiting, while a shop search polls the shop ListView until the stub's
 * answer fills it. The failure test points both hosts at a port that does not answer, waits for
 * the list's empty view, then calls the fragment's load-more handler directly.
 */
package com.calrezo.buyer.sort.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.shop.fragment.ShopsSearchFragment;
import com.calrezo.buyer.shop.model.ShopModel;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goods keyword opens the goods list; a shop keyword lists shops from /buyer/goods/searchstore.do. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Set by openSearch before each test; search() and every test read their views from it.
     */
    private ContentActivity page;

    @Before
    public void openSearch() throws Exception {
        BuyerServer.start();
        // As the home page's search box opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", SearchFragment.class.getName());
        page = Screens.open(ContentActivity.class, intent).get();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private void search(int target, String word) {
        ((RadioButton) page.findViewById(target)).setChecked(true);
        EditText box = (EditText) page.findViewById(R.id.message);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void goodsWordOpensTheGoodsList() {
        search(R.id.goodsCheck, "坚果");
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsListFragment.class.getName(), list.getStringExtra("key.class"));
        assertEquals("坚果", ((FilterModel) list.getSerializableExtra("key.filter")).getWord());
    }

    @Test
    public void shopWordListsTheMatchingShops() throws Exception {
        search(R.id.shopsCheck, "旗舰");
        assertTrue(BuyerServer.waitFor(() -> {
            ListView shops = (ListView) page.findViewById(R.id.shoplist);
            // Adapter count minus header and footer views gives the data rows; exactly one must
            // come back, and the first data row, at index getHeaderViewsCount, must be store s1.
            return shops != null && shops.getAdapter() != null
                    && shops.getAdapter().getCount() - shops.getHeaderViewsCount() - shops.getFooterViewsCount() == 1
                    && "s1".equals(((ShopModel) shops.getItemAtPosition(shops.getHeaderViewsCount())).getStoreId());
        }));
    }

    @Test
    public void pullingUpAfterAFailedShopSearchDoesNotCrash() throws Exception {
        // Nothing answers, so the first page of shops never arrives.
        Constants.HOST_HTTP = "http://127.0.0.1:1";
        Constants.HOST_HTTPS = "http://127.0.0.1:1";
        search(R.id.shopsCheck, "旗舰");
        assertTrue(BuyerServer.waitFor(() -> {
            ListView shops = (ListView) page.findViewById(R.id.shoplist);
            // A set empty view is taken as the sign that the failed first page has been handled.
            return shops != null && shops.getEmptyView() != null;
        }));
        // The search screen's fragment list is scanned for the shop fragment, the last match
        // winning; if none is found it stays null and the load-more call throws.
        ShopsSearchFragment fragment = null;
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopsSearchFragment) fragment = (ShopsSearchFragment) f;
        }
        // The pull-up at the end of the list.
        assertFalse(fragment.onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) page.findViewById(R.id.refresh_layout)));
    }
}
