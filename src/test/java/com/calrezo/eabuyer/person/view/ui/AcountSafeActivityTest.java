/*
 * Robolectric test of the account-security menu. Each login goes through LoginCenter with a chosen
 * pay-password flag, then a screen is opened and the test checks which activity each row's tap
 * starts. The flag is changed by a second login followed by a newly opened activity, so each
 * branch is checked on a screen opened after its user was set.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.content.Intent;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.paymentpassword.avtivity.FindPasswordActivity;
import com.calrezo.eabuyer.paymentpassword.avtivity.ModifyPasswordActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The account-security menu opens the login-password change, and for the payment password
 * the first setting or the change, as the user has one or not.
 */
@RunWith(RobolectricTestRunner.class)
public class AcountSafeActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /**
     * Builds a User whose UserInfo carries only the given pay-password flag, reports it to
     * LoginCenter as a finished login, and only then opens the screen, so the activity starts with
     * that user already logged in.
     */
    private static AcountSafeActivity open(String hasPayPwd) {
        User user = new User();
        UserInfo info = new UserInfo();
        info.setHasPayPwd(hasPayPwd);
        user.setUserInfo(info);
        LoginCenter.INSTANCE.onLoginFinish(user);
        return Screens.open(AcountSafeActivity.class).get();
    }

    @Test
    public void opensThePasswordScreens() throws Exception {
        // With flag "0" the pay row must start FindPasswordActivity with isfirstset true; the
        // login row is checked once here and must start ChangeLoginPasswordActivity.
        AcountSafeActivity activity = open("0");
        ShadowView.clickOn(activity.findViewById(R.id.acount_safe_gologin_password_rl));
        assertEquals(ChangeLoginPasswordActivity.class.getName(),
                AccountScreens.nextStarted(activity).getComponent().getClassName());

        ShadowView.clickOn(activity.findViewById(R.id.acount_safe_gopay_password_rl));
        Intent first = AccountScreens.nextStarted(activity);
        assertEquals(FindPasswordActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getBooleanExtra("isfirstset", false));

        // A second login with flag "1" replaces the user and a new activity is opened; its pay row
        // must start ModifyPasswordActivity instead. The first activity stays open until closeAll
        // in tearDown.
        activity = open("1");
        ShadowView.clickOn(activity.findViewById(R.id.acount_safe_gopay_password_rl));
        assertEquals(ModifyPasswordActivity.class.getName(),
                AccountScreens.nextStarted(activity).getComponent().getClassName());
    }
}
