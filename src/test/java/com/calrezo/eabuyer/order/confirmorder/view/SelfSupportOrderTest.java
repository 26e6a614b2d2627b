package com.calrezo.eabuyer.order.confirmorder.view;

import com.calrezo.eabuyer.Views;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SelectModeDialog;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SendInviteTimeDialog;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SendTimeDialog;
import com.calrezo.eabuyer.order.pay.view.PayDialog;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The shop (to-home) order confirmation settles the shop's goods on the server and shows
 * the shop with its goods count and total, a row per goods and the amount to pay; a delivery time
 * within the shop's hours is picked and the order submitted; a held shop coupon and 上门自提 with a pickup time are
 * picked and kept by the order.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfSupportOrderTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000042", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000042",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        StubSession.post("/buyer/zy/cart/updatecart.do", "goodsid", "903", "storeid", "s2", "specid", "", "amount", "2", "action", "4");
        StubSession.post("/buyer/zy/cart/updatecart.do", "goodsid", "904", "storeid", "s2", "specid", "", "amount", "1", "action", "4");
    }

    /** Destroyed after the test: its presenter is on the event bus until then. */
    private org.robolectric.android.controller.ActivityController<ConfirmOrderActivity> controller;

    @After
    public void tearDown() {
        for (android.app.Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) d.dismiss(); // the cashier's icons load for its activity only while it lives
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void settlesTheShopGoodsAndSubmitsForADeliveryTime() throws Exception {
        // As the shop cart's settle sends it.
        SelfSettleRequest request = new SelfSettleRequest("[{\"goodsid\":\"903\",\"specid\":\"\"},{\"goodsid\":\"904\",\"specid\":\"\"}]", "s2", "");
        controller = Screens.open(ConfirmOrderActivity.class, new Intent().putExtra("schema", request));
        final ConfirmOrderActivity activity = controller.get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> Views.holds(root, "社区水果店") && Views.holds(root, "共3件商品") && Views.holds(root, "¥32.20"));
        assertTrue(Views.shown(root, R.id.tv_goods_name, "红富士苹果") != null && Views.shown(root, R.id.tv_goods_name, "香蕉") != null);
        assertNotNull(Views.shown(root, R.id.tv_last_pay, "¥32.20"));
        ShadowView.clickOn(root.findViewById(R.id.rl_order_receiver_time));
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SendTimeDialog);
        ShadowView.clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        ShadowView.clickOn(activity.findViewById(R.id.tv_submit_order));
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        JSONObject order = StubSession.post("/buyer/order/myorderlist.do").getJSONArray("orderList").getJSONObject(0);
        assertEquals("s2", order.getString("storeId"));
        assertEquals("32.20", order.getString("totalAmount"));
    }

    /**
     * A held coupon of the shop is picked on the page and lowers the total; 上门自提 is chosen with a
     * pickup time; the order keeps the coupon, the pickup point, the contact and the time.
     */
    @Test
    public void picksAShopCouponAndPickupWithATime() throws Exception {
        StubSession.post("/newbuyer/33/coupon/receivecoupon.do", "shopid", "s2", "couponid", "c2");
        StubSession.post("/buyer/user/updatedeliveryaddr.do", "action", "1", "name", "张三", "phone", "13800000042", "isdefault", "1");
        SelfSettleRequest request = new SelfSettleRequest("[{\"goodsid\":\"903\",\"specid\":\"\"},{\"goodsid\":\"904\",\"specid\":\"\"}]", "s2", "");
        controller = Screens.open(ConfirmOrderActivity.class, new Intent().putExtra("schema", request));
        final ConfirmOrderActivity activity = controller.get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> Views.holds(root, "社区水果店") && Views.holds(root, "满¥20减¥3元"));
        pick(root, "不使用优惠券");
        assertNotNull(Views.shown(root, R.id.tv_last_pay, "¥32.20"));
        pick(root, "满¥20减¥3元");
        assertNotNull(Views.shown(root, R.id.tv_last_pay, "¥29.20"));

        ShadowView.clickOn(Views.shown(root, R.id.rl_order_receiver_mode, null));
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectModeDialog);
        // the dialog opens with the mode other than the current one (上门自提) checked
        ShadowView.clickOn(Views.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_select_mode_affirm, null));
        assertNotNull(Views.shown(root, R.id.tv_getgoods_address, "花园路8号"));
        ShadowView.clickOn(Views.shown(root, R.id.rl_order_receiver_invite_time, null));
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SendInviteTimeDialog);
        ShadowView.clickOn(Views.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_confirm, null));
        ShadowView.clickOn(Views.shown(root, R.id.tv_submit_order, null));
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        JSONObject order = StubSession.post("/buyer/order/myorderlist.do").getJSONArray("orderList").getJSONObject(0);
        assertEquals("29.20", order.getString("totalAmount"));
        assertEquals("c2", order.getString("couponId"));
        assertEquals("上门自提", order.getString("deliveryMode"));
        assertEquals("张三", order.getString("selfGetName"));
        assertEquals("花园路8号店内收银台", order.getJSONObject("selfgetInfo").getString("address"));
        assertTrue(order.getString("expectTime"), order.getString("expectTime").matches("\\d{4}-\\d\\d-\\d\\d 09:00:00_.*"));
    }

    /** Opens the shop's coupon row and picks the entry with this text. */
    private static void pick(View root, String coupon) {
        ShadowView.clickOn(Views.shown(root, R.id.rl_coupon_root, null));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = (ListView) dialog.findViewById(R.id.lv_select_list);
        View row = Views.shown(dialog, 0, coupon);
        list.performItemClick(row, list.getPositionForView(row), 0);
        ShadowView.clickOn(Views.shown(dialog, R.id.tv_dialog_confirm, null));
    }
}
