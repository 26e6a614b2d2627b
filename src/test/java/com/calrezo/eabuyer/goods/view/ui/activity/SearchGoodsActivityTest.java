package com.calrezo.eabuyer.goods.view.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.goods.event.KeyEvent;
import com.calrezo.eabuyer.goods.model.entity.SearchShopEntity;
import com.calrezo.eabuyer.goods.presenter.ShopSearchResultPresenter;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old search page offers the server's search types for the typed keyword; the goods
 * type opens its result page (by the type's router code), which lists the matching goods; the shop
 * type lists the matching shops with their sales, distance and coupon and promotion tags, and a flagship shop
 * opens the flagship page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        EventBus.getDefault().removeStickyEvent(KeyEvent.class);
        StubSession.stop();
    }

    /** Types the keyword on the old search page and taps the search type of this row; returns the page it opens. */
    private static Intent searchByType(String keyword, int row) throws Exception {
        CommonUtils.INSTANCES.requestShopConfig();
        StubSession.waitFor(() -> CommonUtils.INSTANCES.getSearchTypes() != null);
        ActivityController<SearchGoodsActivity> search = Screens.open(SearchGoodsActivity.class);
        StubSession.current(search.get());
        ((EditText) search.get().findViewById(R.id.search_name)).setText(keyword);
        RecyclerView types = (RecyclerView) search.get().findViewById(R.id.search_type_recycler_view);
        StubSession.waitFor(() -> StubSession.shows(search.get().getWindow().getDecorView(), keyword) && types.getChildCount() > row);
        ShadowView.clickOn(types.getChildAt(row));
        StubSession.waitFor(() -> shadowOf(search.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(keyword, next.getStringExtra("search_key"));
        search.pause().stop().destroy();
        return next;
    }

    @Test
    public void goodsTypeOpensTheResultsOfTheKeyword() throws Exception {
        Intent next = searchByType("坚果", 0);
        assertEquals(NearGoodsSearchActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<NearGoodsSearchActivity> results = Screens.open(NearGoodsSearchActivity.class, next);
        View root = results.get().getWindow().getDecorView();
        StubSession.waitFor(() -> StubSession.shows(root, "坚果礼盒"));
        results.pause().stop().destroy();
    }

    @Test
    public void shopTypeListsTheShopsOfTheKeywordWithTheirSales() throws Exception {
        Intent next = searchByType("水果", 1);
        assertEquals(ShopSearchResultActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ShopSearchResultActivity> results = Screens.open(ShopSearchResultActivity.class, next);
        RecyclerView shops = Views.recycler(results.get().getWindow().getDecorView());
        StubSession.waitFor(() -> Views.rowShows(shops, "社区水果店"));
        assertTrue(Views.rowShows(shops, "销量348"));
        // the card's tag row shows the shop's coupon and full reduction, its cashier line the 满减
        assertTrue(Views.rowShows(shops, "满20减3") && Views.rowShows(shops, "满30减5"));
        assertTrue(Views.rowShows(shops, "83m")); // from the place the app is at (none saved: the home location)
        results.pause().stop().destroy();

        // a flagship shop opens the flagship page
        next = searchByType("旗舰", 1);
        results = Screens.open(ShopSearchResultActivity.class, next);
        StubSession.current(results.get());
        View root = results.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shown(root, 0, "旗舰自营店") != null);
        View row = Views.shown(root, 0, "旗舰自营店");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        ShadowView.clickOn(row);
        Intent shop = shadowOf(results.get()).getNextStartedActivity();
        if (shop == null) shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlagShipStoreDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s1", shop.getExtras().get("shop_id"));
        results.pause().stop().destroy();
    }

    /** Two empty shop searches in a row leave no empty page behind once shops are found. */
    @Test
    public void shopsFoundAfterTwoEmptySearchesShowNoEmptyPage() throws Exception {
        ActivityController<ShopSearchResultActivity> results = Screens.open(ShopSearchResultActivity.class, searchByType("火星石头", 1));
        View root = results.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.holds(root, "找不到相关店铺"));
        View firstEmpty = root.findViewById(R.id.content_tv);
        ShopSearchResultPresenter presenter = results.get().getPresenter();
        presenter.refresh(); // a pull refresh that still finds nothing
        StubSession.waitFor(() -> root.findViewById(R.id.content_tv) != firstEmpty);
        presenter.handleData(new Gson().fromJson("{\"shopList\":[{\"shopId\":\"s1\",\"shopName\":\"社区水果店\"}]}", SearchShopEntity.class));
        StubSession.waitFor(() -> Views.rowShows(Views.recycler(root), "社区水果店"));
        assertFalse(Views.holds(root, "找不到相关店铺"));
        results.pause().stop().destroy();
    }
}
