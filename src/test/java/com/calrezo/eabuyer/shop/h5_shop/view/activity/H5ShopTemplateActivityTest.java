/*
 * Opens the H5 shop template for shopId s2 under the stub session and finds the WebView it builds
 * inside a RefreshWebView. Once a URL has loaded, the test checks the URL's shape and that the
 * page view and the 更多 title control are laid out visibly. It then checks that posting a ShopModel
 * on the default EventBus brings up the 店铺二维码 entry.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopModel;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshWebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The small-shop home, opened with a shopId, loads the shop's H5 page from the H5 host. */
@RunWith(RobolectricTestRunner.class)
public class H5ShopTemplateActivityTest {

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
    public void loadsTheShopPage() throws Exception {
        Intent intent = new Intent().putExtra("shopId", "s2");
        ActivityController<H5ShopTemplateActivity> controller = Screens.open(H5ShopTemplateActivity.class, intent);
        // A one-element array lets the waitFor lambda hand the found WebView out, since locals a
        // lambda captures must be effectively final.
        WebView[] web = new WebView[1];
        StubSession.waitFor(() -> {
            RefreshWebView page = Views.find(controller.get().getWindow().getDecorView(), RefreshWebView.class);
            web[0] = page == null ? null : Views.find(page, WebView.class);
            return web[0] != null && shadowOf(web[0]).getLastLoadedUrl() != null;
        });
        String url = shadowOf(web[0]).getLastLoadedUrl();
        // The URL must start with the buyer.host system property plus /life/index.html?, carry
        // &shopid=s2 and end in the #/shop fragment. Passing url as the message prints the actual
        // value on a mismatch.
        assertTrue(url, url.startsWith(System.getProperty("buyer.host") + "/life/index.html?") && url.contains("&shopid=s2") && url.endsWith("#/shop"));
        // the page and the title's 更多 have room on the screen
        View root = controller.get().getWindow().getDecorView();
        // An explicit layout pass gives the views their measured sizes before the visibility
        // checks below.
        Views.layout(root);
        assertTrue(Views.seen(Views.find(root, RefreshWebView.class)));
        assertTrue(Views.shows(root, "更多"));
        // a tap on the page's shop head (ShopHeadClickHandler) posts the shop: the introduction shows
        EventBus.getDefault().post(new ShopModel());
        assertTrue(Views.shows(root, "店铺二维码"));
        controller.pause().stop().destroy();
    }
}
