/*
 * Builds the state the set-password screen expects by calling the server directly. It logs in
 * WeChat user wx-a4, requests an SMS code for PHONE and calls finishbind, whose thk is passed on
 * with the oauth key and invite code S88. The test enters matching passwords and submits. It then
 * checks that the bind-success screen opens, the user is logged in with PHONE, and a later server
 * login with the MD5 of the password reports S88 as inviter.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.content.Intent;
import android.widget.EditText;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.cyvirel.baseframework.common.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * The password set for a newly bound phone makes the account (with the invite code handed on
 * from the bind-phone screen), logs the user in and shows the bind-success page.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneSetPwdActivityTest {

    private static final String PHONE = "13800000038";

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void makesTheAccountAndLogsIn() throws Exception {
        // The WeChat user bound a phone that has no account yet.
        StubSession.post("/buyer/user/otherlogin4wap.do", "authkey", "wx-a4");
        StubSession.post("/buyer/user/getsmscode.do", "phone", PHONE);
        // finishbind for a phone with no account answers with thk, which the screen needs to make
        // the account.
        String thk = StubSession.post("/buyer/user/finishbind.do", "authkey", "wx-a4", "phone", PHONE,
                "smscode", StubServer.smsCode(PHONE)).getString("thk");
        Intent intent = new Intent().putExtra("thk", thk).putExtra("oauth_key", "wx-a4").putExtra("invite_code", "S88");
        BindPhoneSetPwdActivity activity = Screens.open(BindPhoneSetPwdActivity.class, intent).get();
        StubSession.current(activity);

        ((EditText) activity.findViewById(R.id.pwdCET)).setText("abc12345");
        ((EditText) activity.findViewById(R.id.pwdAgainCET)).setText("abc12345");
        // Both fields hold the same plain password; only the check below hashes it with MD5, as
        // the login call in these tests takes a hash.
        ShadowView.clickOn(activity.findViewById(R.id.finishAndLoginBT));

        assertEquals(BindSuccessActivity.class.getName(), AccountScreens.nextStarted(activity).getComponent().getClassName());
        assertEquals(PHONE, LoginCenter.INSTANCE.getUser().getLoginPhone());
        // The server login proves the account exists with this password and that S88 was recorded
        // as invitedBy.
        assertEquals("S88", StubSession.post("/buyer/user/login.do", "phone", PHONE, "pwd", StringUtils.MD5("abc12345")).getString("invitedBy"));
    }
}
