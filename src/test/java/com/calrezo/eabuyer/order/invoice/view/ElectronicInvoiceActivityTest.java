/*
 * Checks, under Robolectric, that a paid order with a saved invoice title opens in the electronic
 * invoice screen through the router's jump call, and that saving from each tab writes one picture
 * to the media store. setUp starts the stub session and router and logs in before each test, and
 * tearDown closes every screen before stopping the session. The test saves a receipt title,
 * creates a paid order, jumps from a blank activity, and then opens the recorded intent itself,
 * because Robolectric records started intents instead of launching them.
 */
package com.calrezo.eabuyer.order.invoice.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.order.common.JumpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The router opens the electronic invoice of a paid order that asked for an invoice, and
 * the screen shows its plus/minus tabs; 保存 puts the shown tab's invoice picture into the album.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectronicInvoiceActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        // The same phone is later passed to paidOrder, so the order belongs to the buyer who is
        // logged in.
        StubSession.logIn("13800000031", "e14fcd72fc01736928c70c08a0328de5");
    }

    @After
    public void tearDown() {
        // Screens close first, while the session is still running.
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void showsThePaidOrdersInvoiceAndSavesItsPictures() throws Exception {
        // The receipt title is saved, with type "1", before the order is created, so the paid
        // order asks for an invoice.
        StubSession.post("/buyer/user/savereceipt.do", "type", "1", "title", "张三");
        String sn = StubSession.paidOrder("13800000031");

        Activity from = Screens.open(Activity.class).get();
        // The blank activity is the source of the jump, and making it current lets the session
        // route from it.
        StubSession.current(from);
        Bundle bundle = new Bundle();
        // target_param carries the order number as JSON, for example {"ordersn":"<sn>"}.
        bundle.putString("target_param", "{\"ordersn\":\"" + sn + "\"}");
        JumpUtil.jump(from, 0, ElectronicInvoiceActivity.class.getName(), bundle);
        // Only the intent is recorded here, so the activity is opened from it explicitly below.
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(ElectronicInvoiceActivity.class.getName(), opened.getComponent().getClassName());

        final ElectronicInvoiceActivity activity = Screens.open(ElectronicInvoiceActivity.class, opened).get();
        // The test treats the right tab's image being hidden as the point where the screen has
        // loaded, and it checks the tab bar and left image only after that.
        StubSession.waitFor(() -> activity.findViewById(R.id.iv_electronic_invoice_right).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rg_electronic_invoice_tab).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_electronic_invoice_left).getVisibility());
        View root = activity.getWindow().getDecorView();
        assertTrue(Views.shows(root, "发送") && Views.shows(root, "保存"));

        ShadowView.clickOn(activity.findViewById(R.id.rl_electronic_invoice_save));
        StubSession.waitFor(() -> !AccountScreens.toast().isEmpty());
        assertEquals("已保存到相册", AccountScreens.toast());
        // The toast is reset so that the next wait sees only the toast from the second save, not
        // the one from the first.
        ShadowToast.reset();
        // Switching to the right tab makes the next save take that tab's picture.
        ShadowView.clickOn(activity.findViewById(R.id.rb_electronic_invoice_right));
        ShadowView.clickOn(activity.findViewById(R.id.rl_electronic_invoice_save));
        StubSession.waitFor(() -> !AccountScreens.toast().isEmpty());
        assertEquals("已保存到相册", AccountScreens.toast());
        List<String> album = new ArrayList<>();
        // Each insert the content resolver received is one saved picture, and their display names
        // are collected in order.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(activity.getContentResolver()).getInsertStatements()) {
            album.add(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        }
        // There are two inserts, in click order: the left tab's picture first, then the
        // red-reversal (红冲) one.
        assertEquals("[电子发票, 电子发票（红冲）]", album.toString());
    }
}
