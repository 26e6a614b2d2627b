/*
 * Checks password recovery: setUp registers PHONE with the MD5 of old12345, ends the session and
 * opens the recovery screen. The first test confirms the code overlay, enters the server's SMS
 * code and follows the started intent to the reset screen. It sets new12345 and expects the login
 * screen to open and the server to accept the new hash. The second test shows that an unregistered
 * phone gets the not-registered dialog with no code sent, and that a wrong code for PHONE shows a
 * toast and opens nothing.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.content.Intent;
import android.widget.EditText;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.cyvirel.baseframework.common.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A registered phone gets an SMS code; the right code opens the reset screen, whose new
 * password the server then takes at login.
 */
@RunWith(RobolectricTestRunner.class)
public class GetBackPwdActivityTest {

    private static final String PHONE = "13800000033";

    private GetBackPwdActivity activity;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.registerAndLogIn(PHONE, StringUtils.MD5("old12345"));
        StubSession.stop();
        activity = Screens.open(GetBackPwdActivity.class).get();
        StubSession.current(activity);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /**
     * Fills in the phone and taps get-code; each caller then deals with the overlay that follows.
     */
    private void askCode(String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.phoneCET)).setText(phone);
        ShadowView.clickOn(activity.findViewById(R.id.getCode));
    }

    @Test
    public void resetsThePasswordWithAnSmsCode() throws Exception {
        askCode(PHONE);
        ShadowView.clickOn(AccountScreens.overlay(activity, R.id.right));
        StubSession.waitFor(() -> !activity.findViewById(R.id.getCode).isEnabled());
        ((EditText) activity.findViewById(R.id.codeCET)).setText(StubServer.smsCode(PHONE));
        ShadowView.clickOn(activity.findViewById(R.id.getBackPwdBT));

        Intent next = AccountScreens.nextStarted(activity);
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());
        ResetPwdActivity reset = Screens.open(ResetPwdActivity.class, next).get();
        StubSession.current(reset);
        ((EditText) reset.findViewById(R.id.pwdCET)).setText("new12345");
        ((EditText) reset.findViewById(R.id.pwdAgainCET)).setText("new12345");
        ShadowView.clickOn(reset.findViewById(R.id.resetPwdBT));

        StubSession.waitFor(reset::isFinishing);
        assertEquals(LoginActivity.class.getName(), AccountScreens.nextStarted(reset).getComponent().getClassName());
        // Only the new password's hash is sent, so this call is the check that the server took the
        // reset.
        StubSession.post("/buyer/user/login.do", "phone", PHONE, "pwd", StringUtils.MD5("new12345"));
    }

    @Test
    public void refusesAnUnknownPhoneAndAWrongCode() throws Exception {
        askCode("13800000034");
        assertEquals(activity.getString(R.string.account_have_not_register), AccountScreens.dialogText(activity));
        // An empty code on the server shows no SMS was sent to the unregistered phone.
        assertTrue(StubServer.smsCode("13800000034").isEmpty());
        ShadowView.clickOn(AccountScreens.overlay(activity, R.id.confirm));
        // Waits until the dialog's content view is gone from the window before the next request.
        StubSession.waitFor(() -> activity.getWindow().getDecorView().findViewById(R.id.content) == null);

        askCode(PHONE);
        ShadowView.clickOn(AccountScreens.overlay(activity, R.id.right));
        StubSession.waitFor(() -> !StubServer.smsCode(PHONE).isEmpty());
        StubSession.waitFor(() -> !activity.findViewById(R.id.getCode).isEnabled());
        // Picks a code that surely differs from the real one: 000000, or 111111 when the real code
        // is 000000.
        String wrong = StubServer.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.codeCET)).setText(wrong);
        ShadowView.clickOn(activity.findViewById(R.id.getBackPwdBT));
        StubSession.waitFor(() -> "验证码错误".equals(AccountScreens.toast()));
        // The wrong code must keep the user on this screen.
        assertTrue(AccountScreens.nothingStarted(activity));
    }
}
