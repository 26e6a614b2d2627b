/*
 * Files a refund of one goods from the refund tab: setup logs a buyer in and creates a paid order,
 * and the test opens ReturnGoodsTagActivity with one goods priced 59.90 and maxGoodsRefund 59.90.
 * It confirms the state dialog and then the reason dialog on their current choices and submits. It
 * expects ApplySuccessActivity with where_key "2", and a server application with the chosen
 * reason, amount 59.90 and goods 901. confirmNext waits for each new dialog, so the two confirms
 * run in order.
 */
package com.calrezo.eabuyer.customerservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

import org.json.JSONArray;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the refund tab, goods state and reason chosen, the refund of one goods is filed on
 * the server for the full amount and the application-submitted page follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsTagActivityTest {

    private String orderSn;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000037", "e14fcd72fc01736928c70c08a0328de5");
        orderSn = StubSession.paidOrder("13800000037");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /** Waits for a dialog other than the given one and confirms its current choice. */
    private static Dialog confirmNext(final Dialog previous) throws Exception {
        // Excluding previous stops a dialog that was already confirmed from matching again; with
        // previous null, the first check also proves that a dialog exists before findViewById runs
        // on it.
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowView.clickOn(dialog.findViewById(R.id.tv_dialog_confirm));
        return dialog;
    }

    @Test
    public void refundOfOneGoodsIsFiled() throws Exception {
        JSONObject goods = new JSONObject().put("goodsId", "901").put("specId", "901-s").put("name", "坚果礼盒")
                .put("count", "1").put("price", "59.90");
        // maxGoodsRefund equals the single goods' price, so the full amount expected as
        // applyamount is 59.90 either way.
        Intent intent = new Intent().putExtra("target_param", new JSONObject().put("ordersn", orderSn)
                .put("maxGoodsRefund", "59.90").put("voucher", "0").put("goodsList", new JSONArray().put(goods)).toString());
        final ReturnGoodsTagActivity activity = Screens.open(ReturnGoodsTagActivity.class, intent).get();
        StubSession.current(activity);

        final android.view.View root = activity.getWindow().getDecorView();
        // The add-photo tile must be visible as soon as the screen opens, before any choice is
        // made.
        assertNotNull("add-photo tile", Views.shown(root, R.id.iv_post_img, null));
        ShadowView.clickOn(Views.shown(root, R.id.tv_state, null));
        Dialog state = confirmNext(null);
        // The state picker opens on its second entry, "未收到货": refund only, for the full amount.
        StubSession.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // its loading closes on the reasons' answer
        ShadowView.clickOn(Views.shown(root, R.id.tv_reason, null));
        // Passing the state dialog makes the wait hold until the reason dialog has replaced it as
        // the latest.
        confirmNext(state);
        // The reason is read from the field, so the server check follows whichever entry the
        // dialog started on.
        String reason = ((TextView) activity.findViewById(R.id.tv_reason)).getText().toString();
        ShadowView.clickOn(activity.findViewById(R.id.tv_comfig));

        StubSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Taken from the activity when it recorded the start, else from the application.
        Intent done = shadowOf(activity).peekNextStartedActivity() != null ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplySuccessActivity.class.getName(), done.getComponent().getClassName());
        // where_key is "2" here, where the refund screen passes "1".
        assertEquals("2", done.getStringExtra("where_key"));
        JSONObject filed = StubSession.post("/buyer/postorder/searchpostsale.do").getJSONArray("postsaledList").getJSONObject(0);
        assertEquals(reason, filed.getString("reason"));
        assertEquals("59.90", filed.getString("applyamount"));
        assertEquals("901", filed.getString("goodsid"));
    }
}
