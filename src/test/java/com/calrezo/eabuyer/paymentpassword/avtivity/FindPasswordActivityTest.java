/*
 * Tests the first-time payment password screen. setUp logs in a user whose info has hasPayPwd "0"
 * and opens the screen with isfirstset. enter() fills both grids and taps commit. The success test
 * checks that the flag becomes "1" both on the local user and in the server's rlogin answer. The
 * other test checks the two local refusals.
 */
package com.calrezo.eabuyer.paymentpassword.avtivity;

import android.content.Intent;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.cyvirel.baseframework.common.passwordkey.view.GridPasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The first payment password, entered twice, is set on the server and marked on the
 * logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    private FindPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        // The server's token is put on a local User, so LoginCenter holds the same session that
        // the requests use.
        String token = StubSession.registerAndLogIn("13800000003", "e14fcd72fc01736928c70c08a0328de5");
        User user = new User();
        user.setToken(token);
        UserInfo info = new UserInfo();
        // The flag is "0" here, and the success test expects "1" afterwards.
        info.setHasPayPwd("0");
        user.setUserInfo(info);
        LoginCenter.INSTANCE.onLoginFinish(user);
        // As the account-security menu opens it when no payment password exists yet.
        Intent intent = new Intent().putExtra("isfirstset", true);
        activity = Screens.open(FindPasswordActivity.class, intent).get();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /**
     * Sets both grids directly instead of typing, the first entry and then the repeat, and then
     * commits.
     */
    private void enter(String first, String again) {
        ((GridPasswordView) activity.findViewById(R.id.new_pwd)).setPassword(first);
        ((GridPasswordView) activity.findViewById(R.id.again_pwd)).setPassword(again);
        ShadowView.clickOn(activity.findViewById(R.id.commit_btn));
    }

    @Test
    public void setsTheFirstPaymentPassword() throws Exception {
        enter("135790", "135790");
        // Finishing marks success, so the flag is read only after it.
        StubSession.waitFor(() -> activity.isFinishing());
        assertEquals("1", LoginCenter.INSTANCE.getUser().getUserInfo().getHasPayPwd());
        // rlogin.do returns the user's data from the server, so its hasPayPwd confirms the server
        // side as well as the local flag.
        assertEquals("1", StubSession.post("/buyer/user/rlogin.do").optString("hasPayPwd"));
    }

    @Test
    public void refusesAShortOrDifferentRepeat() {
        // Five digits are refused for length.
        enter("13579", "13579");
        TextView message = (TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.cyvirel.baseframework.R.id.message);
        assertEquals("密码不能少于6位", message.getText().toString().trim());
        // Six digits that differ only in the last one are refused as a mismatch.
        enter("135790", "135791");
        message = (TextView) ShadowToast.getLatestToast().getView().findViewById(com.cyvirel.baseframework.R.id.message);
        assertEquals("两次密码不一致，请重新输入", message.getText().toString().trim());
        // Neither refusal closes the screen.
        assertFalse(activity.isFinishing());
    }
}
