package com.calrezo.buyer.sort.fragment;

import static org.junit.Assert.assertEquals;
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
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.shop.model.ShopModel;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 14: a goods keyword opens the goods list; a shop keyword lists shops from /buyer/goods/searchstore.do. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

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
            return shops != null && shops.getAdapter() != null
                    && shops.getAdapter().getCount() - shops.getHeaderViewsCount() - shops.getFooterViewsCount() == 1
                    && "s1".equals(((ShopModel) shops.getItemAtPosition(shops.getHeaderViewsCount())).getStoreId());
        }));
    }
}
