/*
 * Files a refund for a paid order and follows it to the submitted page: setup logs a buyer in and
 * creates a paid order, and the test passes that order as a JSON string under target_param. It
 * confirms the reason dialog's current choice, presses next, and compares the started
 * ApplySuccessActivity intent with the first entry of searchpostsale.do. That intent then opens
 * ApplySuccessActivity itself, whose detail button must start a screen that carries the
 * postorder-detail address.
 */
package com.calrezo.eabuyer.customerservice.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * A refund with a chosen reason is filed on the server and the application-submitted
 * page follows. That page opens the after-sales detail page of the new application.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    private String orderSn;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000035", "e14fcd72fc01736928c70c08a0328de5");
        // Each run gets its own order sn, and the refund intent carries it.
        orderSn = StubSession.paidOrder("13800000035");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    private static Intent next(android.app.Activity activity) {
        // A started screen may be recorded on the activity or on the application. The activity is
        // only peeked, so the check does not consume its intent; the application's intent is taken
        // otherwise, and that can be null.
        return shadowOf(activity).peekNextStartedActivity() != null ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void refundIsFiledAndTheSubmittedPageFollows() throws Exception {
        // As the order page hands it over.
        Intent intent = new Intent().putExtra("target_param",
                new JSONObject().put("ordersn", orderSn).put("totalAmount", "59.90").put("deliveryFee", "0").toString());
        final RefundActivity activity = Screens.open(RefundActivity.class, intent).get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(root, "59.90"));
        ShadowView.clickOn(Views.shown(root, R.id.tv_refund_reason, null));
        // The latest dialog counts only once it has tv_dialog_confirm, so a dialog without that
        // button does not end the wait.
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null);
        ShadowView.clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        // The reason is read back from the field, not fixed in the test, so whichever entry the
        // dialog starts on is the one checked on the server.
        String reason = ((TextView) activity.findViewById(R.id.tv_refund_reason)).getText().toString();
        ShadowView.clickOn(activity.findViewById(R.id.tv_refund_next));

        // Both places are watched because next() may find the intent on either.
        StubSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent done = next(activity);
        assertEquals(ApplySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("1", done.getStringExtra("where_key"));
        JSONObject filed = StubSession.post("/buyer/postorder/searchpostsale.do").getJSONArray("postsaledList").getJSONObject(0);
        // The sn is read from postsaledSN, else from serviceSn, else it is an empty string.
        assertEquals(done.getStringExtra("serviceSn_key"), filed.optString("postsaledSN", filed.optString("serviceSn")));
        assertEquals(true, filed.toString().contains(reason));

        // The submitted page's detail button opens the application's web page.
        ApplySuccessActivity applied = Screens.open(ApplySuccessActivity.class, done).get();
        StubSession.current(applied);
        ShadowView.clickOn(applied.findViewById(R.id.tv_goToPersonal));
        String url = String.valueOf(next(applied).getExtras());
        assertEquals(url, true, url.contains("postorder-detail.html?postsaledsn=" + done.getStringExtra("serviceSn_key") + "&type=1"));
    }
}
