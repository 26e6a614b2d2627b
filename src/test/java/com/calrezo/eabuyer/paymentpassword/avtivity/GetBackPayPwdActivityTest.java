package com.calrezo.eabuyer.paymentpassword.avtivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment password is recovered by an SMS code to the login phone; the checked code's
 * sk opens the set-password screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GetBackPayPwdActivityTest {

    private static final String PHONE = "13800000007";

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        String token = StubSession.registerAndLogIn(PHONE, "e10adc3949ba59abbe56e057f20f883e");
        User user = new User();
        user.setToken(token);
        user.setLoginPhone(PHONE);
        user.setUserInfo(new UserInfo());
        LoginCenter.INSTANCE.onLoginFinish(user);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void smsCodeLeadsToTheSetPasswordScreen() throws Exception {
        final GetBackPayPwdActivity activity = Screens.open(GetBackPayPwdActivity.class).get();
        StubSession.current(activity);
        // The login phone is shown masked.
        assertTrue(((TextView) activity.findViewById(R.id.tv_phone)).getText().toString().contains("138****0007"));

        // The confirm button of the "code will be sent to" dialog.
        activity.setCode();
        // Ask for the code once; the stand-in keeps it for the phone.
        StubSession.waitFor(() -> !StubServer.smsCode(PHONE).isEmpty());
        // The screen keeps the answer's key; its loading closes then.
        StubSession.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((EditText) activity.findViewById(R.id.et_code)).setText(StubServer.smsCode(PHONE));
        ShadowView.clickOn(activity.findViewById(R.id.tv_next));

        StubSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).peekNextStartedActivity() != null
                ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getExtras().getString("sk", "").isEmpty());
    }
}
