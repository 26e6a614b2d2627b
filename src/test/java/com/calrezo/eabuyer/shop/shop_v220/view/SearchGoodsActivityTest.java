/*
 * Covers the small-shop goods search activity, opened two ways: directly with a
 * SearchShopGoodsEntity under search.goods.key, and through SmallShopDetailActivity's search bar.
 * The first fragment in the activity's fragment manager is read as the shop's own goods list and
 * the second as a further list; ownGoodsShow reads the first. Tests that tap into other screens
 * call startRouter and register the front activity with StubSession.current before navigating.
 */
package com.calrezo.eabuyer.shop.shop_v220.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailActivity;
import com.calrezo.eabuyer.shop.shop_v220.adapter.SearchShopDetailGoodsAdapter;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.presenter.SmallShopDetailPresenter;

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
 * The small-shop goods search, opened for a shop tag as the shop pages open it, lists the
 * shop's goods of that tag only (shoptaggoodslist.do), in the grid and, after the layout toggle, in
 * the list; opened from the shop's home, it offers the shop's categories (smallshophome.do tagList)
 * as the tags of a search, and a search that finds nothing shows its no-goods row. A small shop's
 * goods (s2's apple) opens its detail with the goods and the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /** Whether the shop's own goods list (page 0) has goods, one of them showing the text. */
    private static boolean ownGoodsShow(SearchGoodsActivity search, String text) {
        // Takes fragment 0 as the shop's own goods page; if the fragment order changed, this would
        // read the wrong list.
        RecyclerView list = Views.recycler(search.getSupportFragmentManager().getFragments().get(0).getView());
        // Checking position 0's view type first separates a real goods list from the adapter's
        // ITEM_EMPTY row, so an empty result never counts as a match.
        return list.getAdapter().getItemViewType(0) != SearchShopDetailGoodsAdapter.ITEM_EMPTY && Views.rowShows(list, text);
    }

    @Test
    public void listsTheGoodsOfTheShopTag() throws Exception {
        SearchShopGoodsEntity entity = new SearchShopGoodsEntity();
        entity.setShopid("s1");
        entity.setTagid("12");
        entity.setTagname("饮料");
        Intent intent = new Intent().putExtra("search.goods.key", entity);
        ActivityController<SearchGoodsActivity> controller = Screens.open(SearchGoodsActivity.class, intent);
        // Tag 12 limits the results to that tag: the wait needs 柠檬茶, and the next line requires
        // that 薯片 is not listed.
        StubSession.waitFor(() -> ownGoodsShow(controller.get(), "柠檬茶"));
        assertFalse(ownGoodsShow(controller.get(), "薯片"));

        // Views.shown returns null until the layout toggle is on screen, so the click waits for
        // it.
        StubSession.waitFor(() -> Views.shown(controller.get().getSupportFragmentManager().getFragments().get(0).getView(), R.id.iv_goods_layout_change, null) != null);
        ShadowView.clickOn(controller.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_goods_layout_change));
        // After the switch from grid to list, the same goods must still show, so the toggle keeps
        // the loaded goods.
        assertTrue(ownGoodsShow(controller.get(), "柠檬茶"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aSmallShopsGoodsOpensItsDetail() throws Exception {
        StubSession.startRouter();
        SearchShopGoodsEntity entity = new SearchShopGoodsEntity();
        entity.setShopid("s2");
        entity.setTagid("21");
        entity.setTagname("水果");
        ActivityController<SearchGoodsActivity> controller =
                Screens.open(SearchGoodsActivity.class, new Intent().putExtra("search.goods.key", entity));
        StubSession.current(controller.get());
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(root, "红富士苹果"));
        // The click goes to the name text's parent, the card's tap target, not to the text view
        // itself.
        ShadowView.clickOn(((View) Views.withText(root, "红富士苹果").getParent()));
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SmallShopGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent must carry goods id 903 under goods_id and the shop s2 under store_id.
        assertEquals("903", detail.getStringExtra("goods_id"));
        assertEquals("s2", detail.getStringExtra("store_id"));
        // the second list's request, which the first list's answer sends, has its answer too
        StubSession.waitFor(() -> Views.rowShows(Views.recycler(controller.get().getSupportFragmentManager().getFragments().get(1).getView()), "红富士苹果"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aSearchFromTheShopHomeOffersTheShopsCategoriesAndSaysWhenNothingIsFound() throws Exception {
        StubSession.startRouter();
        Intent intent = new Intent().putExtra(SmallShopDetailPresenter.SHOP_ID_KEY, "s1");
        ActivityController<SmallShopDetailActivity> home = Screens.open(SmallShopDetailActivity.class, intent);
        StubSession.current(home.get());
        StubSession.waitFor(() -> Views.shows(home.get().getWindow().getDecorView(), "旗舰自营店"));
        // Tapping the home's search bar records a start intent, and the next line opens the search
        // screen from it with whatever the home passed.
        ShadowView.clickOn(home.get().getWindow().getDecorView().findViewById(R.id.search_layout));
        ActivityController<SearchGoodsActivity> controller =
                Screens.open(SearchGoodsActivity.class, shadowOf(home.get()).getNextStartedActivity());
        SearchGoodsActivity search = controller.get();
        StubSession.current(search);
        EditText box = (EditText) search.findViewById(R.id.ed_small_shop_search_search_name);
        box.setText("茶");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword 茶 must bring up 柠檬茶 in the own goods list before the category control is
        // examined.
        StubSession.waitFor(() -> ownGoodsShow(search, "柠檬茶"));

        StubSession.waitFor(() -> Views.shown(search.getSupportFragmentManager().getFragments().get(0).getView(), R.id.rl_category, null) != null);
        ShadowView.clickOn(search.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rl_category));
        // The category chooser is a PopupWindow, so it is found as the application's latest popup
        // rather than among the activity's views. Its rows must list the home's tags 零食 and 饮料.
        RecyclerView tags = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_category);
        assertTrue(Views.rowShows(tags, "零食") && Views.rowShows(tags, "饮料"));

        box.setText("无此商品");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = Views.recycler(search.getSupportFragmentManager().getFragments().get(0).getView());
        // A keyword with no goods must show the no-results text as a row of the same fragment 0
        // list.
        StubSession.waitFor(() -> Views.rowShows(list, "没有相关的搜索结果"));
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }
}
