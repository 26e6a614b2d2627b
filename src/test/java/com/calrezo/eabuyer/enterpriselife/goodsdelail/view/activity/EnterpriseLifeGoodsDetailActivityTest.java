/*
 * Exercises the enterprise-life goods page under Robolectric, logged in with its own account and
 * with a receiver address saved in setUp. One test runs the presenter's buy-now for goods 902 and
 * checks that the confirmation screen is started with a settle request for that goods. The other
 * runs add-to-cart for goods 901, picks the "1kg" spec in the spec dialog, confirms, and checks
 * through the stub server's cart that exactly one unit was added and that the dialog is closed.
 */
package com.calrezo.eabuyer.enterpriselife.goodsdelail.view.activity;

import com.calrezo.eabuyer.Views;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.enterpriselife.confirmorder.view.ui.EnterpriseLifeConfirmOrderActivity;
import com.calrezo.eabuyer.goodsdetail.multispecification.dialog.MultiSpecificationDialog;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The enterprise-life goods page shows the goods; "buy now" settles it on the server and
 * opens the enterprise order confirmation with it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseLifeGoodsDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        // A different account from the confirmation test, so the two tests' orders and addresses
        // stay apart on the stub server.
        StubSession.logIn("13800000039", "e14fcd72fc01736928c70c08a0328de5");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000039",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void buyNowOpensTheEnterpriseConfirmation() throws Exception {
        // Goods 902 is the same goods the confirmation test settles.
        Intent intent = new Intent().putExtra("goods_id", "902");
        final EnterpriseLifeGoodsDetailActivity activity =
                Screens.open(EnterpriseLifeGoodsDetailActivity.class, intent).get();
        StubSession.current(activity);
        // The page builds its detail views on the first load, which takes a while.
        StubSession.waitFor(() -> Views.shows(activity.getWindow().getDecorView(), "柠檬茶"));
        // Each tab label is also the assertion message, so a failure names the missing tab.
        for (String tab : new String[]{"图文详情", "商品参数", "售后服务"}) {
            assertTrue(tab, Views.shows(activity.getWindow().getDecorView(), tab));
        }

        // What the bottom bar's "buy now" runs.
        activity.getPresenter().onBuyNowClick();
        // The start may go through either the activity or the application context, so both shadows
        // are polled. Peeking here does not consume the intent.
        StubSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Consumes the intent from whichever shadow holds it, checking the activity's first.
        Intent next = shadowOf(activity).peekNextStartedActivity() != null ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterpriseLifeConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        PlatformSettleRequest request = (PlatformSettleRequest) next.getSerializableExtra("schema");
        // The goods list is a JSON string inside the request, so Gson escapes its quotes. A
        // goodsid of 902 shows up as goodsid\":\"902\" with backslashes, which is what this
        // literal matches. The serialized request is the failure message.
        assertTrue(new com.google.gson.Gson().toJson(request), new com.google.gson.Gson().toJson(request).contains("\"goodsid\\\":\\\"902\\\""));
    }

    /** "Add to cart" for goods with specs: the spec dialog adds the chosen spec once and stays closed. */
    @Test
    public void addsTheChosenSpecToTheCartOnce() throws Exception {
        final EnterpriseLifeGoodsDetailActivity activity = Screens.open(EnterpriseLifeGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "901")).get();
        StubSession.current(activity);
        StubSession.waitFor(() -> Views.shows(activity.getWindow().getDecorView(), "坚果礼盒"));

        // What the bottom bar's "add to cart" runs.
        activity.getPresenter().onAddClick();
        // One-element arrays let the lambda assign results, since captured locals must be
        // effectively final.
        Dialog[] spec = new Dialog[1];
        View[] tag = new View[1];
        // Each poll rescans the shown dialogs and keeps the last showing MultiSpecificationDialog.
        // It then searches that dialog's window for the "1kg" view and stops once it is found.
        StubSession.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof MultiSpecificationDialog && dialog.isShowing()) spec[0] = dialog;
            }
            tag[0] = spec[0] == null ? null : Views.shown(spec[0].getWindow().getDecorView(), 0, "1kg");
            return tag[0] != null;
        });
        // The matched text view may not carry the click listener itself, so the loop climbs
        // parents until one does.
        View clickable = tag[0];
        while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
        ShadowView.clickOn(clickable);
        // tv_comfirm confirms the chosen spec and triggers the add.
        ShadowView.clickOn(spec[0].findViewById(R.id.tv_comfirm));
        // Polls the server's cart until the chosen spec 901-l is in it, so the checks below see
        // the add.
        StubSession.waitFor(() -> StubSession.post("/buyer/cart/listgoods.do").toString().contains("\"specId\":\"901-l\""));
        Screens.settle();

        // The dialog must not be showing after the add.
        assertFalse(spec[0].isShowing());
        String cart = StubSession.post("/buyer/cart/listgoods.do").toString();
        // The cart text must hold an amount of 1 and none of 2, so a second add of the same spec
        // fails. An amount of 2 on any other cart entry would fail it too.
        assertTrue(cart, cart.contains("\"amount\":\"1\"") && !cart.contains("\"amount\":\"2\""));
    }
}
