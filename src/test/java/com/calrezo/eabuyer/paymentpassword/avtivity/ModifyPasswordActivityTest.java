/*
 * Changes the payment password through the modify screen's three grids (old, new and repeat),
 * against a stub session whose password setUp sets to the MD5 of six digits. Each outcome is
 * checked with a direct modifypwd request afterwards. After a successful change the request sends
 * the new digest as the old password. After a refused change it sends the original digest.
 */
package com.calrezo.eabuyer.paymentpassword.avtivity;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.cyvirel.baseframework.common.passwordkey.view.GridPasswordView;
import com.cyvirel.baseframework.common.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertFalse;

/**
 * The payment password is changed on the server with the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.registerAndLogIn("13800000006", "e14fcd72fc01736928c70c08a0328de5");
        // The password is stored as StringUtils.MD5 of its digits, which is the same digest the
        // follow-up requests send.
        StubSession.post("/buyer/balance/setpwd.do", "paypwd", StringUtils.MD5("135790"));
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void changesThePaymentPassword() throws Exception {
        final ModifyPasswordActivity activity = Screens.open(ModifyPasswordActivity.class).get();
        ((GridPasswordView) activity.findViewById(R.id.password_old_gpv)).setPassword("135790");
        ((GridPasswordView) activity.findViewById(R.id.password_new_gpv)).setPassword("246801");
        ((GridPasswordView) activity.findViewById(R.id.password_new2_gpv)).setPassword("246801");
        // The old, new and repeat grids are all filled before commit.
        ShadowView.clickOn(activity.findViewById(R.id.commit_btn));

        // Finishing is the sign that the server accepted the change.
        StubSession.waitFor(() -> activity.isFinishing());
        // The server now takes the new password as the old one (it refuses a wrong old password).
        StubSession.post("/buyer/balance/modifypwd.do", "oldpaypwd", StringUtils.MD5("246801"),
                "newpaypwd", StringUtils.MD5("246801"));
    }

    @Test
    public void refusesAWrongOldPassword() throws Exception {
        final ModifyPasswordActivity activity = Screens.open(ModifyPasswordActivity.class).get();
        ((GridPasswordView) activity.findViewById(R.id.password_old_gpv)).setPassword("135791");
        ((GridPasswordView) activity.findViewById(R.id.password_new_gpv)).setPassword("246801");
        ((GridPasswordView) activity.findViewById(R.id.password_new2_gpv)).setPassword("246801");
        ShadowView.clickOn(activity.findViewById(R.id.commit_btn));

        // Waits until the toast text carries the server's refusal of the old password.
        StubSession.waitFor(() -> "原支付密码错误".equals(AccountScreens.toast()));
        // The refusal leaves the screen open.
        assertFalse(activity.isFinishing());
        // The old password still holds on the server.
        StubSession.post("/buyer/balance/modifypwd.do", "oldpaypwd", StringUtils.MD5("135790"),
                "newpaypwd", StringUtils.MD5("135790"));
    }
}
