/*
 * Drives the enterprise order confirmation screen under Robolectric against a stub server. setUp
 * starts the stub session and router, logs in and saves a receiver address, and tearDown closes
 * every opened screen and then stops the session. The first test goes through settlement, waits
 * for the presenter's term-payment answer, submits, and confirms the pay-way dialog. It then
 * checks that the started page carries the newest order's number. The other two tests skip the
 * screen: they parse a settlement answer with Gson and feed it straight to
 * EnterpriseLifeConfirmOrderFunction to inspect the rows it builds.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.view.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.EnterpriseLifeConfirmOrderFunction;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.NewConfirmOrderViewObject;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSingleShopZTHeaderBean;
import com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The enterprise order confirmation settles the goods, submits the order with term
 * payment ("账期支付") and opens the enterprise order's page.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseLifeConfirmOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        // The session must exist before the router starts and before logIn, which runs inside it.
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000040", "e14fcd72fc01736928c70c08a0328de5");
        // Puts a receiver address on the stub server before any screen opens, so the confirmation
        // opened later finds one.
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000040",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
    }

    @After
    public void tearDown() {
        // Screens are closed while the stub session still runs, and only then is the session
        // stopped.
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void termPaymentOrderOpensItsPage() throws Exception {
        // As the enterprise goods page hands it over after "buy now"; the settled total shows.
        PlatformSettleRequest request = new PlatformSettleRequest("[{\"goodsid\":\"902\",\"specid\":\"\"}]", "", "1", "1");
        // The request travels under the "schema" extra, the same key the goods page test reads
        // back from the intent it starts.
        Intent intent = new Intent().putExtra("schema", request);
        final EnterpriseLifeConfirmOrderActivity activity =
                Screens.open(EnterpriseLifeConfirmOrderActivity.class, intent).get();
        StubSession.current(activity);
        StubSession.waitFor(() -> Views.holds(activity.getWindow().getDecorView(), "¥4.50"));
        assertTrue(Views.holds(activity.getWindow().getDecorView(), "¥4.50"));
        // The term-payment answer, asked beside the settlement, decides whether submitting offers the pay way.
        final EnterpriseLifeConfirmOrderPresenter presenter = activity.getPresenter();
        // The field is private, so reflection is needed to read it. Polling until it is non-null
        // makes sure submitOrder runs only after the term-payment answer is in.
        final java.lang.reflect.Field paymentDays = EnterpriseLifeConfirmOrderPresenter.class.getDeclaredField("mPaymentDaysEntity");
        paymentDays.setAccessible(true);
        StubSession.waitFor(() -> paymentDays.get(presenter) != null);

        // submitOrder is called with a null argument, so this test depends on the presenter
        // accepting null here.
        presenter.submitOrder(null);
        // The latest dialog can be one without the confirm view, so the wait also requires
        // tv_dialog_confirm before the click.
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null);
        Dialog payWay = ShadowDialog.getLatestDialog();
        ShadowView.clickOn(payWay.findViewById(R.id.tv_dialog_confirm));

        // The screen finishes after handing over, so waiting on isFinishing puts the intent check
        // after the new page was started.
        StubSession.waitFor(activity::isFinishing);
        // The next page may be started through the activity or the application context. The
        // activity's shadow is peeked first without consuming it, and the application's is used
        // otherwise.
        Intent page = shadowOf(activity).peekNextStartedActivity() != null ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JSONObject orders = StubSession.post("/buyer/order/myorderlist.do");
        // Takes the first entry of the buyer's order list as the order just placed.
        String sn = orders.getJSONArray("orderList").getJSONObject(0).getString("orderSN");
        // The extras are the failure message, so a mismatch shows what was actually passed.
        // Checking that their text contains the order number works for any extra key.
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains(sn));
    }

    /** A supplier picked up by default ("上门自提"), with its own pickup contact and no pickup info. */
    private static final String SELF_PICKUP_SUPPLIER = "{\"defaultDeliverySeq\":\"2\",\"deliveryList\":[{\"deliverySeq\":\"2\",\"deliveryName\":\"上门自提\",\"deliveryFee\":\"0\"}],"
            + "\"selfGetName\":\"李四\",\"selfGetPhone\":\"13900000041\",\"orderCount\":\"1\",\"orderAmount\":\"4.50\","
            + "\"goodsList\":[{\"count\":\"1\",\"goods\":{\"goodsId\":\"902\",\"name\":\"企业茶叶\",\"storePrice\":\"4.50\"}}]}";

    /** With several suppliers picked up by default, a supplier's own pickup contact shows on its row. */
    @Test
    public void supplierRowShowsItsOwnPickupContact() throws Exception {
        // The top-level pickup contact differs from the supplier's own. Two copies of the same
        // supplier make the several-supplier case, in which each row must show the supplier's name
        // and phone, not the top-level ones.
        SettleResultEntity settle = new Gson().fromJson("{\"selfGetName\":\"张三\",\"selfGetPhone\":\"13800000040\","
                + "\"storeList\":[{\"supplierList\":[" + SELF_PICKUP_SUPPLIER + "," + SELF_PICKUP_SUPPLIER + "]}]}", SettleResultEntity.class);
        // The function gets the application context and an empty view object and returns that
        // object with mData filled.
        NewConfirmOrderViewObject rows = new EnterpriseLifeConfirmOrderFunction(RuntimeEnvironment.getApplication(), new NewConfirmOrderViewObject()).apply(settle);
        ItemSelfGoodsDescBean row = null;
        // Keeps the last matching row. Both suppliers are identical, so either row gives the same
        // answer. If no row matches, row stays null and the next line fails with a
        // NullPointerException.
        for (Object item : rows.mData) if (item instanceof ItemSelfGoodsDescBean) row = (ItemSelfGoodsDescBean) item;
        assertEquals("李四", row.getSelfGetName());
        assertEquals("13900000041", row.getSelfGetPhone());
    }

    /** A single supplier picked up by default, whose answer carries no pickup info, still gets its pickup header and rows. */
    @Test
    public void singlePickupSupplierWithoutPickupInfoGetsItsRows() throws Exception {
        // No top-level selfGetName or selfGetPhone this time, and only one supplier.
        SettleResultEntity settle = new Gson().fromJson("{\"storeList\":[{\"supplierList\":[" + SELF_PICKUP_SUPPLIER + "]}]}", SettleResultEntity.class);
        NewConfirmOrderViewObject rows = new EnterpriseLifeConfirmOrderFunction(RuntimeEnvironment.getApplication(), new NewConfirmOrderViewObject()).apply(settle);
        // Exactly three rows, with the single-shop pickup header first. The exact count also
        // catches any extra or missing row.
        assertEquals(3, rows.mData.size());
        assertTrue(rows.mData.get(0) instanceof ItemSingleShopZTHeaderBean);
    }
}
