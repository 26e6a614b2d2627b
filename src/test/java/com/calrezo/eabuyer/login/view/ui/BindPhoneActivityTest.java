/*
 * Checks the phone-binding screen reached after a WeChat login finds no account. setUp registers
 * KNOWN, ends that session, logs in WeChat user wx-a3 on the server and opens the screen with the
 * returned key. The bind helper types a phone, requests the SMS code, enters the code the server
 * holds and submits, returning the next started screen. A phone with an account goes to the
 * success screen logged in and links WeChat to it. A new phone goes to the password screen
 * carrying the keys and invite code, with nobody logged in.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.content.Intent;
import android.widget.EditText;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eacommonframework.common.login.LoginCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * After a WeChat login the user binds a phone with an SMS code. A phone with an account
 * logs in and shows the bind-success page; a new phone goes on to set a password.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private static final String KNOWN = "13800000036", NEW = "13800000037";

    private BindPhoneActivity activity;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.registerAndLogIn(KNOWN, "e10adc3949ba59abbe56e057f20f883e");
        // Ending the session after registering leaves no logged-in user when the WeChat login and
        // the bind screen start.
        StubSession.stop();
        // The WeChat login found no account for this WeChat user.
        String key = StubSession.post("/buyer/user/otherlogin4wap.do", "authkey", "wx-a3").getString("authKey");
        activity = Screens.open(BindPhoneActivity.class, new Intent().putExtra("oauth_key", key)).get();
        StubSession.current(activity);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    private Intent bind(String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.phoneCET)).setText(phone);
        ShadowView.clickOn(activity.findViewById(R.id.getCode));
        // The get-code button turns disabled once the code has gone out, so the server's SMS code
        // can be read after this wait.
        StubSession.waitFor(() -> !activity.findViewById(R.id.getCode).isEnabled());
        ((EditText) activity.findViewById(R.id.codeCET)).setText(StubServer.smsCode(phone));
        ShadowView.clickOn(activity.findViewById(R.id.getBackPwdBT));
        return AccountScreens.nextStarted(activity);
    }

    @Test
    public void aPhoneWithAnAccountLogsIn() throws Exception {
        Intent next = bind(KNOWN);
        assertEquals(BindSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(KNOWN, LoginCenter.INSTANCE.getUser().getLoginPhone());
        // The WeChat user now logs in at once.
        assertEquals(KNOWN, StubSession.post("/buyer/user/otherlogin4wap.do", "authkey", "wx-a3").getString("phone"));
    }

    @Test
    public void aNewPhoneGoesOnToSetAPassword() throws Exception {
        ((EditText) activity.findViewById(R.id.invite_code)).setText("S88");
        Intent next = bind(NEW);
        assertEquals(BindPhoneSetPwdActivity.class.getName(), next.getComponent().getClassName());
        // In this flow both oauth_key and thk carry the WeChat id wx-a3, and the typed invite code
        // is handed on unchanged.
        assertEquals("wx-a3", next.getStringExtra("oauth_key"));
        assertEquals("wx-a3", next.getStringExtra("thk"));
        assertEquals("S88", next.getStringExtra("invite_code"));
        // No one is logged in until the password is set on the next screen.
        assertNull(LoginCenter.INSTANCE.getUser());
    }
}
