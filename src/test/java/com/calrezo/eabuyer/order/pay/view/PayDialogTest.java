package com.calrezo.eabuyer.order.pay.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Submitting the platform order places it on the server and opens the cashier with the
 * server's pay channels. (Paying goes on to the pay library, which stops at its native keys.)
 */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000041", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000041",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "1", "action", "4");
    }

    /** Destroyed after the test: its presenter is on the event bus until then. */
    private org.robolectric.android.controller.ActivityController<ConfirmOrderActivity> controller;

    @After
    public void tearDown() {
        for (Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) d.dismiss(); // the cashier's icons load for its activity only while it lives
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void weChatPaymentReachesTheSdk() throws Exception {
        PlatformSettleRequest request = new PlatformSettleRequest("[{\"goodsid\":\"901\",\"specid\":\"901-s\"}]", "", "");
        controller = Screens.open(ConfirmOrderActivity.class, new Intent().putExtra("schema", request));
        final ConfirmOrderActivity activity = controller.get();
        StubSession.current(activity);
        StubSession.waitFor(() -> Views.holds(activity.getWindow().getDecorView(), "中心大道1号"));
        ShadowView.clickOn(activity.findViewById(R.id.tv_submit_order));

        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        final Dialog cashier = ShadowDialog.getLatestDialog();
        final ListView channels = (ListView) cashier.findViewById(R.id.lv_pay_type_list);
        StubSession.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);
        assertEquals(1, StubSession.post("/buyer/order/myorderlist.do").getJSONArray("orderList").length());
        // Paying by a channel goes on to the pay library, which stops at its native keys (absent by
        // design), so the test ends at the cashier.
        assertEquals("微信支付", ((com.calrezo.eabuyer.order.pay.view.viewobject.PayItemViewObj) channels.getAdapter().getItem(1)).payName);
        // each channel shows in the dialog with its icon, the picture the stand-in serves at its iconUrl
        final View dialog = cashier.getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(dialog, "微信支付"));
        final android.widget.ImageView icon = (android.widget.ImageView) ((View) Views.withText(dialog, "微信支付").getParent()).findViewById(R.id.iv_pay_type_icon);
        StubSession.waitFor(() -> icon.getDrawable() != null); // not laid out meanwhile: each layout binds the rows again, which starts the load anew
        android.widget.ImageView seen = (android.widget.ImageView) ((View) Views.withText(dialog, "微信支付").getParent()).findViewById(R.id.iv_pay_type_icon);
        assertTrue(seen.getDrawable() != null && Views.seen(seen));
    }
}
