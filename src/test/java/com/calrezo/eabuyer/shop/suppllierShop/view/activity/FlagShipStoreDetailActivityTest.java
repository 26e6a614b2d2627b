package com.calrezo.eabuyer.shop.suppllierShop.view.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eacommonframework.common.base.WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 24: the flagship shop page, opened with a shop_id as its callers open it, lists that shop's
 * goods (suppliershoptaggoodslist.do) under its header; the header's banner (suppliershophome.do's
 * adAppList) shows the ads' pictures with a height and a tap opens the ad's target.
 */
@RunWith(RobolectricTestRunner.class)
public class FlagShipStoreDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        StubSession.stop();
    }

    @Test
    public void showsTheShopAndItsGoods() throws Exception {
        Intent intent = new Intent().putExtra("shop_id", "s1");
        ActivityController<FlagShipStoreDetailActivity> controller;
        // The stand-in answers once the page has drawn its first frame, as a server does on a device
        // (the page fills its header only once its main tab is made).
        synchronized (StubServer.class) {
            controller = Robolectric.buildActivity(FlagShipStoreDetailActivity.class, intent).setup();
        }
        StubSession.current(controller.get());
        View root = controller.get().getWindow().getDecorView();
        RecyclerView goods = Views.recycler(root);
        // the header, the three goods of s1 and the footer
        StubSession.waitFor(() -> goods.getAdapter().getItemCount() == 5);
        // The banner shows the pictures of its two ads above the shop's name; the picture the user sees
        // (the first ad, 新鲜水果) has a height, and a tap opens its web page.
        ViewPager banner = (ViewPager) root.findViewById(R.id.viewpager);
        StubSession.waitFor(() -> { Views.layout(root); return banner.getChildCount() == 2
                && ((ImageView) banner.getChildAt(0)).getDrawable() != null && ((ImageView) banner.getChildAt(1)).getDrawable() != null; });
        assertTrue(Views.shows(root, "旗舰自营店"));
        View picture = banner.getChildAt(0).getLeft() == banner.getScrollX() ? banner.getChildAt(0) : banner.getChildAt(1);
        assertTrue(Views.seen(picture));
        ShadowView.clickOn(picture);
        Intent web = AccountScreens.nextStarted(controller.get());
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(StubServer.baseUrl() + "/life/index.html", new JSONObject(web.getStringExtra("target_param")).getString("url"));
        controller.pause().stop().destroy();
    }
}
