package com.calrezo.eabuyer.shop.suppllierShop.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 24: the flagship shop page, opened with a shop_id as its callers open it, lists that shop's
 * goods (suppliershoptaggoodslist.do) under its header.
 */
@RunWith(RobolectricTestRunner.class)
public class FlagShipStoreDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        StubSession.stop();
    }

    @Test
    public void showsTheShopAndItsGoods() throws Exception {
        Intent intent = new Intent().putExtra("shop_id", "s1");
        ActivityController<FlagShipStoreDetailActivity> controller =
                Robolectric.buildActivity(FlagShipStoreDetailActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        RecyclerView goods = Views.recycler(root);
        // the header, the three goods of s1 and the footer
        StubSession.waitFor(() -> goods.getAdapter().getItemCount() == 5);
        controller.pause().stop().destroy();
    }
}
