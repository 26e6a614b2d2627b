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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 29: the native small-shop page, opened with a shopId, shows that shop (smallshophome.do) and
 * its goods (shoptaggoodslist.do).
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
}
