/*
 * Opens the package list of a goods as the goods detail opens it, with the shop id, the goods id
 * and an empty activity id, for a logged-in user with a saved receiver address. buysAPackage taps
 * a package's buy button, finds the started ConfirmOrderActivity intent, and checks the
 * PlatformSettleRequest inside it. It then opens the confirmation with that same intent and checks
 * that the page shows the package's name, its saving and its total.
 * asksForTheSpecOfAGoodsWithSpecs opens the list for goods 901 instead and expects the list to ask
 * for a spec.
 */
package com.calrezo.eabuyer.suit.activity;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The package deals of a goods come from the server; buying one settles its goods
 * there and opens the order confirmation with the package.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitListActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000063", "e14fcd72fc01736928c70c08a0328de5");
        // The receiver address is saved before each test, and buysAPackage later opens the order
        // confirmation for this user.
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000063",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void buysAPackage() throws Exception {
        // As the goods detail opens it for its package row.
        Intent intent = new Intent().putExtra("shopid", "s1").putExtra("goodsid", "902").putExtra("activityid", "");
        SuitListActivity activity = Screens.open(SuitListActivity.class, intent).get();
        StubSession.current(activity);
        View root = activity.getWindow().getDecorView();
        // The wait needs both the package price ¥11.40 and the buy button, so the click below
        // finds a row that has been bound.
        StubSession.waitFor(() -> Views.shown(root, 0, "¥11.40") != null && Views.shown(root, R.id.bt_item_suitlist_buy, null) != null);
        ShadowView.clickOn(Views.shown(root, R.id.bt_item_suitlist_buy, null));
        // A lambda can only capture effectively final locals, so the one-element array lets the
        // wait hand the intent it found back to the test.
        Intent[] started = new Intent[1];
        // Each poll takes the next intent from the application's shadow first, then from the
        // activity's; an intent for any other activity is taken and skipped, and polling goes on
        // until a ConfirmOrderActivity intent is taken.
        StubSession.waitFor(() -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started[0] == null) started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null && ConfirmOrderActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        PlatformSettleRequest schema = (PlatformSettleRequest) started[0].getSerializableExtra("schema");
        // The package settles as combine info c1.
        assertEquals("c1", schema.getCombineInfoId());
        // The goods ids come as a JSON array string holding goods 902 itself and its package
        // partner 906.
        assertEquals("[{\"goodsid\":\"902\"},{\"goodsid\":\"906\"}]", schema.getGoodsIds());
        // the confirmation shows the package: its name, its saving and the total less it
        org.robolectric.android.controller.ActivityController<ConfirmOrderActivity> confirm = Screens.open(ConfirmOrderActivity.class, started[0]);
        View page = confirm.get().getWindow().getDecorView();
        // The saving is shown as 套装减¥1.00 once the confirmation has loaded.
        StubSession.waitFor(() -> Views.holds(page, "套装减¥1.00"));
        assertNotNull(Views.shown(page, R.id.tv_suit_name, "下午茶套装"));
        // The amount still to pay equals the package price shown on the list, ¥11.40.
        assertNotNull(Views.shown(page, R.id.tv_last_pay, "¥11.40"));
        confirm.pause().stop().destroy();
    }

    /** A package goods with specs asks for its spec. */
    @Test
    public void asksForTheSpecOfAGoodsWithSpecs() throws Exception {
        // Goods 901, unlike 902, has specs, and its package price is ¥62.80.
        Intent intent = new Intent().putExtra("shopid", "s1").putExtra("goodsid", "901").putExtra("activityid", "");
        SuitListActivity activity = Screens.open(SuitListActivity.class, intent).get();
        View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shown(root, 0, "¥62.80") != null);
        // A package holding a goods with specs shows the 请选择规格 prompt.
        assertTrue(Views.shown(root, 0, "请选择规格") != null);
    }
}
