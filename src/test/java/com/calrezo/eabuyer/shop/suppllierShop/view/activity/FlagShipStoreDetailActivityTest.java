package com.calrezo.eabuyer.shop.suppllierShop.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eacommonframework.common.base.WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flagship shop page, opened with a shop_id as its callers open it, lists that shop's
 * goods (suppliershoptaggoodslist.do) under its header; the header's banner (suppliershophome.do's
 * adAppList) shows the ads' pictures with a height and a tap opens the ad's target. The shop's promotion row
 * (shopExtraInfo) opens its dialog; the more menu's share opens the share sheet (shareInfo); the brand page
 * shows the shop's company, address, grade and categories, and the QR page draws the shop's code (shopInfo.shopUrl).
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
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void showsTheShopAndItsGoods() throws Exception {
        Intent intent = new Intent().putExtra("shop_id", "s1");
        ActivityController<FlagShipStoreDetailActivity> controller;
        // The stand-in answers once the page has drawn its first frame, as a server does on a device
        // (the page fills its header only once its main tab is made).
        synchronized (StubServer.class) {
            controller = Screens.open(FlagShipStoreDetailActivity.class, intent);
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

    @Test
    public void promotionRowShareAndQrCode() throws Exception {
        ActivityController<FlagShipStoreDetailActivity> controller;
        synchronized (StubServer.class) {
            controller = Screens.open(FlagShipStoreDetailActivity.class, new Intent().putExtra("shop_id", "s1"));
        }
        StubSession.current(controller.get());
        View root = controller.get().getWindow().getDecorView();
        // the promotion row shows the shop's discount and full reductions; a tap opens their dialog
        StubSession.waitFor(() -> Views.shows(root, "全场9.5折") && Views.shows(root, "满100减10,满200减25"));
        ShadowView.clickOn(Views.shown(root, R.id.supplier_shop_sales_promotion_rl, null));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Views.shows(dialog, "满99包邮") && Views.shows(dialog, "订单满100元立减10元,订单满200元立减25元"));
        ShadowView.clickOn(dialog.findViewById(R.id.supplier_discount_close_iv));
        // the coupon strip dates its coupon
        assertTrue(Views.anyRowShows(root, "有效期至2027-12-31"));
        // the more menu's share opens the share sheet, whose 复制链接 copies the shop's address
        ShadowView.clickOn(Views.shown(root, R.id.supplier_shop_detail_more_iv, null));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShadowView.clickOn(Views.shown(menu.getContentView(), R.id.tv_shop_share, "分享"));
        StubSession.waitFor(() -> Views.shows(root, "微信") && Views.shows(root, "复制链接"));
        ShadowView.clickOn(Views.shown(root, R.id.copyurl, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the sheet acts a second after the tap
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        StubSession.waitFor(() -> clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("shopid=s1"));
        assertTrue(!Views.shows(root, "复制链接"));
        // the shop's line opens its brand page, whose 店铺二维码 row opens the QR page, which draws the shop's code
        ShadowView.clickOn(Views.shown(root, R.id.shop_msg_layout, null));
        StubSession.waitFor(() -> Views.shows(root, "旗舰自营商贸有限公司") && Views.shows(root, "广东省深圳市福田区中心大道1号")
                && Views.shows(root, "品牌旗舰店") && Views.shows(root, "零食、饮料"));
        ShadowView.clickOn(Views.shown(root, R.id.supplier_shop_introduce_card_rl, null));
        StubSession.waitFor(() -> { ImageView code = (ImageView) Views.shown(root, R.id.iv_card_shop_qr_code, null);
            return code != null && code.getDrawable() != null; });
        controller.pause().stop().destroy();
    }

    /** Switching the goods to the one-column list keeps the list's footer (its loading line). */
    @Test
    public void theLayoutSwitchKeepsTheFooter() throws Exception {
        ActivityController<FlagShipStoreDetailActivity> controller;
        synchronized (StubServer.class) {
            controller = Screens.open(FlagShipStoreDetailActivity.class, new Intent().putExtra("shop_id", "s1"));
        }
        StubSession.current(controller.get());
        View root = controller.get().getWindow().getDecorView();
        RecyclerView goods = Views.recycler(root);
        // the header, the three goods of s1 and the footer
        StubSession.waitFor(() -> goods.getAdapter().getItemCount() == 5);
        // the bar stands under the shop's header: the list is scrolled until it is in sight
        goods.scrollBy(0, 300);
        Views.tap(Views.shown(root, R.id.iv_goods_layout_change_suppplier, null));
        assertEquals(5, goods.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }
}
