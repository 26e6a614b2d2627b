package com.calrezo.eabuyer.shop.shop_v220.view;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 28: the small-shop goods search, opened for a shop tag as the shop pages open it, lists the
 * shop's goods of that tag (shoptaggoodslist.do).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        StubSession.stop();
    }

    @Test
    public void listsTheGoodsOfTheShopTag() throws Exception {
        SearchShopGoodsEntity entity = new SearchShopGoodsEntity();
        entity.setShopid("s2");
        entity.setTagid("21");
        entity.setTagname("水果");
        Intent intent = new Intent().putExtra("search.goods.key", entity);
        ActivityController<SearchGoodsActivity> controller = Robolectric.buildActivity(SearchGoodsActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.anyRowShows(root, "香蕉"));
        controller.pause().stop().destroy();
    }
}
