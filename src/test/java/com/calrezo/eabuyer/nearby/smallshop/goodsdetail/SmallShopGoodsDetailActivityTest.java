package com.calrezo.eabuyer.nearby.smallshop.goodsdetail;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The small-shop goods detail shows the goods from the server, opening no cart until its
 * cart icon is tapped; its add button puts the goods in the server's shop cart, whose total its bar shows; its settle button
 * settles that shop's cart (storeid alone) and opens the order confirmation with that shop's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallShopGoodsDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000062", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000062",
                "addr", "花园路9号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
    }

    /** Destroyed after the test: its presenter is on the event bus until then. */
    private ActivityController<ConfirmOrderActivity> confirm;

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void addsTheGoodsToTheShopCartAndSettlesIt() throws Exception {
        Intent intent = new Intent().putExtra("store_id", "s2").putExtra("goods_id", "904");
        SmallShopGoodsDetailActivity activity = Screens.open(SmallShopGoodsDetailActivity.class, intent).get();
        StubSession.current(activity);
        View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shown(root, 0, "香蕉") != null);
        assertNull(shadowOf(activity).getNextStartedActivity()); // the loaded page opens no cart; its cart icon does
        ShadowView.clickOn(activity.findViewById(R.id.iv_shopping_cart));
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowView.clickOn(Views.withText(root, "加入清单")); // the add button in the bottom bar, where the user sees it
        StubSession.waitFor(() -> StubSession.post("/buyer/zy/cart/listgoods.do").getJSONObject("toHomeTab").toString().contains("\"goodsId\":\"904\""));
        StubSession.waitFor(() -> Views.withText(activity.findViewById(R.id.ll_bottom_bar), "1") != null); // the list button's count
        StubSession.waitFor(() -> Views.withText(activity.findViewById(R.id.tv_price), "¥6.60") != null); // and the shop cart's total

        // the settle button (no id) follows the price and its line in the page's column
        ViewGroup column = (ViewGroup) activity.findViewById(R.id.tv_price).getParent();
        View settle = column.getChildAt(column.indexOfChild(activity.findViewById(R.id.tv_price)) + 2);
        StubSession.waitFor(settle::isEnabled);
        ShadowView.clickOn(settle);
        Intent[] next = new Intent[1];
        StubSession.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ConfirmOrderActivity.class.getName(), next[0].getComponent().getClassName());
        confirm = Screens.open(ConfirmOrderActivity.class, next[0]);
        View page = confirm.get().getWindow().getDecorView();
        StubSession.waitFor(() -> StubSession.shows(page, "社区水果店") && StubSession.shows(page, "共1件商品"));
    }

    @Test
    public void addsTheGoodsTappedBeforeTheSettleButton() throws Exception {
        StubSession.post("/buyer/zy/cart/updatecart.do", "goodsid", "903", "storeid", "s2", "specid", "", "amount", "1", "action", "4");
        Intent intent = new Intent().putExtra("store_id", "s2").putExtra("goods_id", "904");
        SmallShopGoodsDetailActivity activity = Screens.open(SmallShopGoodsDetailActivity.class, intent).get();
        StubSession.current(activity);
        View root = activity.getWindow().getDecorView();
        ViewGroup column = (ViewGroup) activity.findViewById(R.id.tv_price).getParent();
        View settle = column.getChildAt(column.indexOfChild(activity.findViewById(R.id.tv_price)) + 2);
        StubSession.waitFor(() -> Views.shown(root, 0, "香蕉") != null && settle.isEnabled());

        // the user adds the goods, leaves the loading box with back and settles before the add's check answers
        Views.tap(Views.withText(root, "加入清单"));
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.findViewById(R.id.nested_scroll_view).scrollTo(0, settle.getTop()); // scrolled down to the button
        Views.tap(settle);
        StubSession.waitFor(() -> "1".equals(inShopCart("904")));
        Intent[] next = new Intent[1];
        StubSession.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ConfirmOrderActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The count of the goods in the logged-in user's shop cart on the server. */
    private static String inShopCart(String goodsId) throws Exception {
        JSONArray stores = StubSession.post("/buyer/zy/cart/listgoods.do").getJSONObject("toHomeTab").getJSONArray("storeList");
        for (int i = 0; i < stores.length(); i++) {
            JSONArray goods = stores.getJSONObject(i).getJSONArray("goodsList");
            for (int j = 0; j < goods.length(); j++) {
                if (goodsId.equals(goods.getJSONObject(j).getString("goodsId"))) return goods.getJSONObject(j).getString("amount");
            }
        }
        return null;
    }
}
