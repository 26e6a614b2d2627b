package com.calrezo.eabuyer.login.view.ui;

import android.content.Intent;
import android.widget.EditText;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.StringUtils;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The password set after the SMS check registers the phone on the server (with the invite
 * code), logs the user in and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPwdActivityTest {

    private static final String PHONE = "13800000032";

    private SetPwdActivity activity;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        // Logging out first makes getUser null, which the login wait and the refused-password test
        // rely on.
        LoginCenter.INSTANCE.logout();
        // What the registration screen hands over after the SMS check.
        String key = StubSession.post("/buyer/user/getsmscode.do", "phone", PHONE).getString("key");
        String sk = StubSession.post("/buyer/user/verifysmscode.do", "key", key, "phone", PHONE,
                "smscode", StubServer.smsCode(PHONE)).getString("sk");
        Intent intent = new Intent().putExtra("sk", sk).putExtra("invite_code", "S88");
        activity = Screens.open(SetPwdActivity.class, intent).get();
        StubSession.current(activity);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    private void enter(String pwd, String again) {
        ((EditText) activity.findViewById(R.id.pwdCET)).setText(pwd);
        ((EditText) activity.findViewById(R.id.pwdAgainCET)).setText(again);
        // Both fields are filled before the tap, since the screen compares the two entries.
        ShadowView.clickOn(activity.findViewById(R.id.finishAndLoginBT));
    }

    @Test
    public void registersAndLogsIn() throws Exception {
        // The button stays off until passwords are entered.
        assertFalse(activity.findViewById(R.id.finishAndLoginBT).isEnabled());
        enter("abc12345", "abc12345");

        // Login finishes asynchronously; the test waits for a user before checking the started
        // screen.
        StubSession.waitFor(() -> LoginCenter.INSTANCE.getUser() != null);
        assertEquals(MainActivity.class.getName(), AccountScreens.nextStarted(activity).getComponent().getClassName());
        String token = LoginCenter.INSTANCE.getUser().getToken();
        // The logged-in token is also stored in shared preferences under "token".
        assertEquals(token, SharePreferenceUtils.getString(RuntimeEnvironment.getApplication(), "token"));
        // rlogin returns the account's invitedBy, which must be the code from the intent.
        assertEquals("S88", StubSession.post("/buyer/user/rlogin.do").getString("invitedBy"));
        // Posts a login with the MD5 of the new password for the newly registered phone.
        StubSession.post("/buyer/user/login.do", "phone", PHONE, "pwd", StringUtils.MD5("abc12345"));
    }

    @Test
    public void refusesAWeakOrRepeatedWrongPasswordAndAsksBeforeLeaving() throws Exception {
        // Eight letters without a digit give the format error.
        enter("abcdefgh", "abcdefgh");
        assertEquals(activity.getString(R.string.error_format_pwd), AccountScreens.dialogText(activity));
        ShadowView.clickOn(AccountScreens.overlay(activity, R.id.confirm));
        // The dialog overlay must be gone before the next entry, so the following dialog text read
        // is the new one.
        StubSession.waitFor(() -> activity.getWindow().getDecorView().findViewById(R.id.content) == null);

        // Entries differing in the last character give the same-password error.
        enter("abc12345", "abc12346");
        assertEquals(activity.getString(R.string.error_same_pwd), AccountScreens.dialogText(activity));
        assertNull(LoginCenter.INSTANCE.getUser());

        // Back neither finishes the screen nor starts another.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(AccountScreens.nothingStarted(activity));
    }
}
