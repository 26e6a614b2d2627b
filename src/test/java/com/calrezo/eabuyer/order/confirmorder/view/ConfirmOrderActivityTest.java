package com.calrezo.eabuyer.order.confirmorder.view;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Views;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.pay.view.PayDialog;
import com.calrezo.eabuyer.selectcoupon.view.SelectCouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The platform order confirmation settles the chosen cart goods on the server and shows
 * the receiver address, the store with its goods count and the submit bar; without an address it
 * offers no submit; a platform coupon picked lowers the total and the order.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000014", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "1", "action", "4");
    }

    /** Destroyed after the test: its presenter is on the event bus until then. */
    private org.robolectric.android.controller.ActivityController<ConfirmOrderActivity> controller;

    @After
    public void tearDown() {
        for (android.app.Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) d.dismiss(); // the cashier's icons load for its activity only while it lives
        Screens.closeAll();
        StubSession.stop();
    }

    /** Opens the confirmation as the cart's settle button does: the checked goods as JSON. */
    private View open() {
        PlatformSettleRequest request = new PlatformSettleRequest("[{\"goodsid\":\"901\",\"specid\":\"901-s\"}]", "", "");
        Intent intent = new Intent().putExtra("schema", request);
        controller = Screens.open(ConfirmOrderActivity.class, intent);
        StubSession.current(controller.get());
        return controller.get().getWindow().getDecorView();
    }

    @Test
    public void settlesTheCartGoods() throws Exception {
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000014",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        final View root = open();
        StubSession.waitFor(() -> Views.holds(root, "中心大道1号") && Views.holds(root, "旗舰自营店") && Views.holds(root, "共1件商品"));
        assertNotNull(Views.shown(root, R.id.tv_submit_order, "提交"));
        assertNotNull(Views.shown(root, R.id.tv_order_address, "中心大道1号"));
        assertTrue(Views.shows(root, "旗舰自营店"));
        assertNotNull(Views.shown(root, R.id.tv_count_money, "共1件商品"));
        assertNotNull(Views.shown(root, R.id.tv_count_money, "合计\t¥59.90"));
        assertTrue(Views.shows(root, "不开发票") && Views.shows(root, "选择星券"));
    }

    /** A held platform coupon picked on the page shows as -¥10 and lowers the total; the order placed keeps the lower amount. */
    @Test
    public void aPickedPlatformCouponLowersTheTotalAndTheOrder() throws Exception {
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000014",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "1", "action", "4");
        String code = StubSession.post("/marketing/35/coupon/receiveplatformcoupon.do", "couponid", "c3").getString("couponCode");
        final View root = open();
        StubSession.waitFor(() -> Views.holds(root, "共2件商品") && Views.holds(root, "未使用"));
        assertNotNull(Views.shown(root, R.id.tv_last_pay, "¥109.80")); // 满100减10 reached
        ShadowView.clickOn(Views.shown(root, R.id.coupon_select, null));
        Intent picker = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(SelectCouponActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(SelectCouponActivity.RESULT_COUPON_CODE_KEY, code));
        StubSession.waitFor(() -> Views.holds(root, "-¥10"));
        assertNotNull(Views.shown(root, R.id.tv_last_pay, "¥99.80"));
        ShadowView.clickOn(Views.shown(root, R.id.tv_submit_order, "提交"));
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertEquals("99.80", StubSession.post("/buyer/order/myorderlist.do").getJSONArray("orderList").getJSONObject(0).getString("totalAmount"));
    }

    /** Opening a group of goods whose opener buys free shows 减¥ its amount and ¥0.00 to pay; submitting offers the free claim. */
    @Test
    public void aGroupOpenerBuysFree() throws Exception {
        final View root = openGroup("906");
        StubSession.waitFor(() -> Views.holds(root, "减¥7.90"));
        assertNotNull(Views.shown(root, R.id.tv_groupmaster, "减¥7.90"));
        assertNotNull(Views.shown(root, R.id.tv_last_pay, "¥0.00"));
        ShadowView.clickOn(Views.shown(root, R.id.tv_submit_order, "提交"));
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.calrezo.eabuyer.order.pay.view.PayZeroDialog);
        assertEquals("0.00", StubSession.post("/buyer/order/myorderlist.do").getJSONArray("orderList").getJSONObject(0).getString("totalAmount"));
    }

    /** A group of goods picked up at the shop asks for the pickup address, chosen among the shop's. */
    @Test
    public void aGroupPickedUpAtTheShopAsksForThePickupAddress() throws Exception {
        final View root = openGroup("902");
        StubSession.waitFor(() -> Views.holds(root, "柠檬茶") && Views.holds(root, "请填写收货地址"));
        ShadowView.clickOn((View) Views.shown(root, 0, "请填写收货地址").getParent()); // the group's pickup address card
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(com.calrezo.eabuyer.order.address.view.SelfEditAddressActivity.class.getName(), pick.getComponent().getClassName());
    }

    /** Without an address the settle is refused (3822001): the bar with 提交 stays hidden, so nothing submits. */
    @Test
    public void withoutAnAddressOffersNoSubmit() throws Exception {
        final View root = open();
        StubSession.waitFor(() -> AccountScreens.toast().contains("请先添加收货地址"));
        Views.layout(root);
        assertNull(Views.shown(root, R.id.tv_submit_order, null));
    }

    /** The confirmation of opening a group of this goods, with a receiver address saved, as its group-buy page opens it. */
    private View openGroup(String goodsId) throws Exception {
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000014",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        PlatformSettleRequest request = new PlatformSettleRequest();
        request.setGoodsIds("[{\"goodsid\":\"" + goodsId + "\"}]");
        request.setSettleType("2");
        request.setGroup(true);
        controller = Screens.open(ConfirmOrderActivity.class, new Intent().putExtra("schema", request));
        StubSession.current(controller.get());
        return controller.get().getWindow().getDecorView();
    }
}
