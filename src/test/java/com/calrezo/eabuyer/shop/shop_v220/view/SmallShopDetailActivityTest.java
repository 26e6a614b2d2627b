package com.calrezo.eabuyer.shop.shop_v220.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailGoodsFragment;
import com.calrezo.eabuyer.shop.shop_v220.presenter.SmallShopDetailPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The native small-shop page, opened with a shopId, shows that shop (smallshophome.do) and
 * its goods (shoptaggoodslist.do); a saved shop opens saved, and its description its phone and delivery terms.
 * Its 店铺首页 tab lists the home's sections (banners, the promotion, the coupons, the recommended, newest and
 * best-selling goods) and a coupon there can be claimed; its description shows the self-pickup details.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallShopDetailActivityTest {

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
    public void showsTheShop() throws Exception {
        Intent intent = new Intent().putExtra(SmallShopDetailPresenter.SHOP_ID_KEY, "s2");
        ActivityController<SmallShopDetailActivity> controller = Screens.open(SmallShopDetailActivity.class, intent);
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(root, "社区水果店"));
        StubSession.waitFor(() -> Views.withText(root, "香蕉") != null); // a goods card, once its list has laid it out
        // the tabs under the shop have room
        assertTrue(Views.shows(root, "店铺首页") && Views.shows(root, "本店商品") && Views.shows(root, "星链商品"));
        // a goods card's tap target holds the card the user sees (its name stands in it)
        View card = (View) Views.withText(root, "香蕉").getParent();
        assertEquals(R.id.ll_content, card.getId());
        assertTrue(Views.seen(card) && card.hasOnClickListeners());
        controller.pause().stop().destroy();
    }

    @Test
    public void homeTabListsItsSectionsAndACouponThereCanBeClaimed() throws Exception {
        StubSession.logIn("13800003501", "e10adc3949ba59abbe56e057f20f883e");
        Intent intent = new Intent().putExtra(SmallShopDetailPresenter.SHOP_ID_KEY, "s2");
        ActivityController<SmallShopDetailActivity> controller = Screens.open(SmallShopDetailActivity.class, intent);
        StubSession.current(controller.get());
        View root = controller.get().getWindow().getDecorView();
        Fragment home = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) if (f instanceof ShopDetailGoodsFragment) home = f;
        RecyclerView sections = (RecyclerView) home.getView().findViewById(R.id.rv);
        // banners, promotion, coupons, recommended, banner, newest and best-selling goods
        StubSession.waitFor(() -> sections.getAdapter().getItemCount() == 7);
        assertTrue(Views.rowShows(sections, "满30减5") && Views.rowShows(sections, "满20可用") && Views.rowShows(sections, "红富士苹果"));
        // the notice line and the shop's coupon, seen on the tab, which a tap claims in its dialog
        assertTrue(Views.shows(root, "红富士苹果新鲜到店      店内自提免配送费"));
        sections.scrollToPosition(2);
        StubSession.waitFor(() -> Views.shown(root, R.id.tv_coupon_min_amount, "满20可用") != null);
        // the row's tap target (ll_content) stands beside its words in small_shop_home_coup_item
        ShadowView.clickOn(((View) Views.shown(root, R.id.tv_coupon_min_amount, "满20可用").getParent()).findViewById(R.id.ll_content));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shown(dialog, R.id.bt_lingqu2, "领取") != null);
        assertTrue(Views.shows(dialog, "满20可用，限社区水果店的商品使用"));
        ShadowView.clickOn(Views.shown(dialog, R.id.bt_lingqu2, "领取"));
        StubSession.waitFor(() -> "领取优惠券成功".equals(AccountScreens.toast()));
        assertTrue(StubSession.post("/buyer/platformcoupon/getplatformcouponlistbygoods.do").toString().contains("\"c2\""));
        StubSession.idleFor(1000); // the page then loads the shop again
        // the shop's line opens its description, with the self-pickup block (its contact line)
        ShadowView.clickOn(Views.shown(root, R.id.shop_msg_layout, null));
        StubSession.waitFor(() -> Views.shows(root, "联系人：王店长"));
        controller.pause().stop().destroy();
    }

    /** A saved shop opens as saved and a tap removes it; its description shows its phone and delivery terms. */
    @Test
    public void savedShopOpensSavedWithItsPhoneAndTerms() throws Exception {
        StubSession.logIn("13800000065", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/newbuyer/33/collect/addordelcollectshop.do", "shopid", "s2", "optype", "1");
        Intent intent = new Intent().putExtra(SmallShopDetailPresenter.SHOP_ID_KEY, "s2");
        ActivityController<SmallShopDetailActivity> controller = Screens.open(SmallShopDetailActivity.class, intent);
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(root, "已收藏"));
        ShadowView.clickOn(Views.withText(root, "已收藏"));
        StubSession.waitFor(() -> StubSession.post("/newbuyer/33/collect/findcollectshop.do").getJSONArray("list").length() == 0);
        ShadowView.clickOn(controller.get().findViewById(R.id.shop_msg_layout));
        StubSession.waitFor(() -> StubSession.shows(root, "电话：  4000000002"));
        assertTrue(StubSession.shows(root, "起送价：0元") && StubSession.shows(root, "配送费：5元"));
        controller.pause().stop().destroy();
    }

    /** The shop's card, opened after the description was opened and closed, goes back to the shop page. */
    @Test
    public void theCardOpenedAfterTheDescriptionGoesBackToTheShop() throws Exception {
        Intent intent = new Intent().putExtra(SmallShopDetailPresenter.SHOP_ID_KEY, "s2");
        ActivityController<SmallShopDetailActivity> controller = Screens.open(SmallShopDetailActivity.class, intent);
        StubSession.current(controller.get());
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(root, "社区水果店") && Views.shows(root, "本店商品"));
        Views.tap(Views.shown(root, R.id.shop_msg_layout, null));
        StubSession.waitFor(() -> StubSession.shows(root, "电话：  4000000002"));
        controller.get().onBackPressed();
        assertTrue(Views.shows(root, "本店商品") && !StubSession.shows(root, "电话：  4000000002"));
        Views.tap(Views.shown(root, R.id.tv_shop_small_title_right_more, null));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Views.tap(Views.shown(menu.getContentView(), R.id.tv_shop_pop_qrcode, "店铺二维码"));
        controller.get().onBackPressed();
        // the shop page with its search box, not the closed description
        assertTrue(Views.shown(root, R.id.search_layout, null) != null);
        assertTrue(!StubSession.shows(root, "电话：  4000000002"));
        controller.pause().stop().destroy();
    }
}
