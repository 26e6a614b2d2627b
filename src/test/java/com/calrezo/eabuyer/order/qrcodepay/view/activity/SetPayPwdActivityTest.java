/*
 * Calls the set-password presenter directly with what the keypad would pass, against a stub
 * session that already stores a payment password. A wrong entry comes first and must leave the
 * screen open. The right one must finish the screen, start the payment-code screen and leave the
 * server reporting the switch as on.
 */
package com.calrezo.eabuyer.order.qrcodepay.view.activity;

import android.content.Intent;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.cyvirel.baseframework.common.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment password turns the payment code on (payswitch.do type 3); the code screen
 * opens in its place. A wrong password leaves it off.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPayPwdActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.registerAndLogIn("13800000008", "e14fcd72fc01736928c70c08a0328de5");
        StubSession.post("/buyer/balance/setpwd.do", "paypwd", StringUtils.MD5("135790"));
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void passwordOpensThePaymentCode() throws Exception {
        final SetPayPwdActivity activity = Screens.open(SetPayPwdActivity.class).get();
        StubSession.current(activity);
        // The wrong password goes first, and the toast confirms the refusal before the right
        // password is tried.
        activity.getPresenter().setPwd("000000");
        StubSession.waitFor(() -> ShadowToast.getLatestToast() != null && Views.holds(ShadowToast.getLatestToast().getView(), "支付密码错误"));
        // A refusal does not close the screen.
        assertFalse(activity.isFinishing());
        // What the keypad hands over once six digits are in.
        activity.getPresenter().setPwd("135790");

        StubSession.waitFor(() -> activity.isFinishing());
        // The next screen may be started from the activity or from the application context, so
        // both places are checked.
        Intent next = shadowOf(activity).peekNextStartedActivity() != null
                ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QRCodePayActivity.class.getName(), next.getComponent().getClassName());
        // Querying payswitch.do with type "1" reads the state back, and it must be "1" after the
        // password has turned the switch on.
        assertEquals("1", StubSession.post("/newbuyer/31/pay/payswitch.do", "type", "1").getString("paySwitch"));
    }
}
