/*
 * Robolectric tests of the search result page against the stub server. Each test opens
 * SearchResultActivity with a key_word extra. It then finds a tab's fragment through the support
 * fragment manager and either waits for rows or calls the tab's presenter directly. The cases
 * cover matching and empty goods searches, the shop-goods tap, the page reset on refresh, a filter
 * with only a lowest price, and the shops tab's empty page after repeated empty searches. Each
 * test destroys its own controllers, and teardown closes whatever Screens still holds.
 */
package com.calrezo.eabuyer.search.view.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.goods.event.KeyEvent;
import com.calrezo.eabuyer.goods.model.entity.SearchShopEntity;
import com.calrezo.eabuyer.goods.presenter.ShopSearchResultPresenter;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailActivity;
import com.calrezo.eabuyer.search.presenter.TabAllGoodsPresenter;
import com.calrezo.eabuyer.search.view.ui.fragments.BrandSearchFragment;
import com.calrezo.eabuyer.search.view.ui.fragments.ShopSearchFragment;
import com.calrezo.eabuyer.search.view.ui.fragments.TabAllGoodsFragment;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The result page lists, on its all-goods tab, the goods that match the keyword
 * (searchgoods.do) and no others, or 找不到相关商品 when none match; a refresh starts again at the
 * first page; a shop's goods opens the shop goods detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void listsTheGoodsMatchingTheKeyword() throws Exception {
        Intent intent = new Intent().putExtra("key_word", "坚果");
        ActivityController<SearchResultActivity> controller =
                Screens.open(SearchResultActivity.class, intent);
        View root = controller.get().getWindow().getDecorView();
        // Rows load asynchronously, so the matching good is awaited first; a non-matching one must
        // then be absent.
        StubSession.waitFor(() -> StubSession.shows(root, "坚果礼盒"));
        assertFalse(StubSession.shows(root, "薯片"));
        controller.pause().stop().destroy();

        // A keyword that matches nothing must show the empty-result text.
        controller = Screens.open(SearchResultActivity.class, new Intent().putExtra("key_word", "火星石头"));
        View none = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(none, "找不到相关商品"));
        controller.pause().stop().destroy();

        // a shop's goods (with its shop's distance) opens the shop goods detail with its shop
        StubSession.startRouter();
        controller = Screens.open(SearchResultActivity.class, new Intent().putExtra("key_word", "苹果"));
        StubSession.current(controller.get());
        View apple = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> StubSession.shows(apple, "红富士苹果"));
        // Takes the first view showing the name (index 0) and climbs to the nearest ancestor with
        // a click listener, which is the row.
        View row = Views.shown(apple, 0, "红富士苹果");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        ShadowView.clickOn(row);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // The detail start may be recorded on the application rather than on the activity, so both
        // are checked.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmallShopGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started extras must carry store id s2, the good's shop.
        assertEquals("s2", next.getExtras().get("store_id"));
        controller.pause().stop().destroy();
    }

    /** A pull-refresh after loading a further page asks for the first page again. */
    @Test
    public void refreshAfterAFurtherPageStartsAtPageOne() throws Exception {
        Intent intent = new Intent().putExtra("key_word", "坚果");
        ActivityController<SearchResultActivity> controller =
                Screens.open(SearchResultActivity.class, intent);
        TabAllGoodsFragment tab = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TabAllGoodsFragment) tab = (TabAllGoodsFragment) f;
        }
        // tab stays null if no TabAllGoodsFragment is attached, and this call would then throw.
        TabAllGoodsPresenter presenter = tab.getPresenter();
        // Pretends page 2 was loaded; onRefresh must set the page number back to "1" before it
        // returns, since it is read with no wait.
        presenter.getSearchParams().setPageNum("2");
        presenter.onRefresh();
        assertEquals("1", presenter.getSearchParams().getPageNum());
        controller.pause().stop().destroy();
    }

    /** A filter with only a lowest price is taken: the filter popup closes on confirm. */
    @Test
    public void filterWithOnlyALowestPriceIsTaken() throws Exception {
        ActivityController<SearchResultActivity> controller =
                Screens.open(SearchResultActivity.class, new Intent().putExtra("key_word", "坚果"));
        // Switches to the brand tab so its fragment exists; the loop keeps the last
        // BrandSearchFragment it finds.
        ShadowView.clickOn(controller.get().findViewById(R.id.brand_goods_tv));
        BrandSearchFragment brand = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BrandSearchFragment) brand = (BrandSearchFragment) f;
        }
        View filter = brand.getView().findViewById(R.id.filter_ll);
        // The tap is repeated on every poll until the application records a popup.
        StubSession.waitFor(() -> {
            ShadowView.clickOn(filter); // ignored while the list loads
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.lower_price_et)).setText("10");
        ShadowView.clickOn(popup.getContentView().findViewById(R.id.confirm_tv));
        // A closed popup shows the filter was accepted.
        assertFalse(popup.isShowing());
        controller.pause().stop().destroy();
    }

    /** On the shops tab, two empty searches in a row leave no empty page behind once shops are found. */
    @Test
    public void shopsFoundAfterTwoEmptySearchesShowNoEmptyPage() throws Exception {
        EventBus.getDefault().postSticky(new KeyEvent("火星石头")); // as the search page does
        // The finally block removes the sticky event even if an assertion fails, because a sticky
        // event stays on the default bus for later tests.
        try {
            ActivityController<SearchResultActivity> controller =
                    Screens.open(SearchResultActivity.class, new Intent().putExtra("key_word", "火星石头"));
            ShadowView.clickOn(controller.get().findViewById(R.id.shop_tv));
            View root = controller.get().getWindow().getDecorView();
            StubSession.waitFor(() -> Views.holds(root, "找不到相关店铺"));
            // Keeps the current empty view, so the test can tell when a new one replaces it.
            View firstEmpty = root.findViewById(R.id.content_tv);
            ShopSearchFragment shops = null;
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopSearchFragment) shops = (ShopSearchFragment) f;
            }
            ShopSearchResultPresenter presenter = shops.getPresenter();
            presenter.refresh(); // a pull refresh that still finds nothing
            // A different content_tv instance shows that the second empty search rebuilt the empty
            // page.
            StubSession.waitFor(() -> root.findViewById(R.id.content_tv) != firstEmpty);
            // Passes one shop straight to the presenter, parsed by Gson into SearchShopEntity, as
            // if a search had returned it.
            presenter.handleData(new Gson().fromJson("{\"shopList\":[{\"shopId\":\"s1\",\"shopName\":\"社区水果店\"}]}", SearchShopEntity.class));
            StubSession.waitFor(() -> Views.anyRowShows(root, "社区水果店"));
            // With a shop listed, no empty-shop text may remain anywhere in the tree.
            assertFalse(Views.holds(root, "找不到相关店铺"));
            controller.pause().stop().destroy();
        } finally {
            EventBus.getDefault().removeStickyEvent(KeyEvent.class);
        }
    }
}
