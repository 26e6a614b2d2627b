package com.calrezo.eabuyer.shop.shop_v220.view;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.shop.shop_v220.presenter.SmallShopDetailPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 29: the native small-shop page, opened with a shopId, shows that shop (smallshophome.do) and
 * its goods (shoptaggoodslist.do); a saved shop opens saved, and its description its phone and delivery terms.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallShopDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        StubSession.stop();
    }

    @Test
    public void showsTheShop() throws Exception {
        Intent intent = new Intent().putExtra(SmallShopDetailPresenter.SHOP_ID_KEY, "s2");
        ActivityController<SmallShopDetailActivity> controller = Robolectric.buildActivity(SmallShopDetailActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(root, "社区水果店"));
        StubSession.waitFor(() -> Views.anyRowShows(root, "香蕉"));
        // the tabs under the shop have room
        assertTrue(Views.shows(root, "店铺首页") && Views.shows(root, "本店商品") && Views.shows(root, "星链商品"));
        // a goods card's tap target holds the card the user sees (its name stands in it)
        View card = (View) Views.withText(root, "香蕉").getParent();
        assertEquals(R.id.ll_content, card.getId());
        assertTrue(Views.seen(card) && card.hasOnClickListeners());
        controller.pause().stop().destroy();
    }

    /** A saved shop opens as saved and a tap removes it; its description shows its phone and delivery terms. */
    @Test
    public void savedShopOpensSavedWithItsPhoneAndTerms() throws Exception {
        StubSession.logIn("13800000065", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/newbuyer/33/collect/addordelcollectshop.do", "shopid", "s2", "optype", "1");
        Intent intent = new Intent().putExtra(SmallShopDetailPresenter.SHOP_ID_KEY, "s2");
        ActivityController<SmallShopDetailActivity> controller = Robolectric.buildActivity(SmallShopDetailActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(root, "已收藏"));
        ShadowView.clickOn(Views.withText(root, "已收藏"));
        StubSession.waitFor(() -> StubSession.post("/newbuyer/33/collect/findcollectshop.do").getJSONArray("list").length() == 0);
        ShadowView.clickOn(controller.get().findViewById(R.id.shop_msg_layout));
        StubSession.waitFor(() -> StubSession.shows(root, "电话：  4000000002"));
        assertTrue(StubSession.shows(root, "起送价：0元") && StubSession.shows(root, "配送费：0元"));
        controller.pause().stop().destroy();
    }
}
