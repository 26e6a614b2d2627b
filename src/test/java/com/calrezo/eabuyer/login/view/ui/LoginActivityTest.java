/*
 * Exercises the login screen against the server session. setUp registers PHONE with the MD5 of
 * abc12345 and then clears the token and logs out, so each test starts logged out. The tests cover
 * the button enabling on the password entry and saving the token and phone after login. They also
 * cover the WeChat button without the WeChat app, a wrong password, and the back path after a
 * session expiry. The last two show that the masked saved phone stands for the full number unless
 * another number is typed over it.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.widget.EditText;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Phone and password log in on the server; the token is kept and the user handed to the
 * login centre.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800000011";

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.registerAndLogIn(PHONE, StringUtils.MD5("abc12345"));
        // Nobody is logged in on the phone yet.
        LocalInfoControlCenter.INSTANCES.setToken(null);
        LoginCenter.INSTANCE.logout();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        LoginActivity activity = Screens.open(LoginActivity.class).get();
        StubSession.current(activity);
        ((EditText) activity.findViewById(R.id.phoneCET)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.pwdCET)).setText("abc1234");
        // With abc1234 (7 characters) the button stays disabled; abc12345 (8) enables it below.
        assertFalse(activity.findViewById(R.id.loginBT).isEnabled());
        ((EditText) activity.findViewById(R.id.pwdCET)).setText("abc12345");
        assertTrue(activity.findViewById(R.id.loginBT).isEnabled());

        ShadowView.clickOn(activity.findViewById(R.id.loginBT));
        StubSession.waitFor(() -> LoginCenter.INSTANCE.getUser() != null);

        String token = LoginCenter.INSTANCE.getUser().getToken();
        // The token the login centre holds is the one saved under the preference key token, and
        // the phone is saved under login_phone.
        assertEquals(token, SharePreferenceUtils.getString(RuntimeEnvironment.getApplication(), "token"));
        assertEquals(PHONE, SharePreferenceUtils.getString(RuntimeEnvironment.getApplication(), "login_phone"));
        // The server knows the session.
        assertEquals(PHONE, StubSession.post("/buyer/user/rlogin.do").optString("phone"));
    }

    @Test
    public void weChatLoginNeedsTheWeChatApp() throws Exception {
        LoginActivity activity = Screens.open(LoginActivity.class).get();
        StubSession.current(activity);
        // No WeChat app on the device: the login stops before any request is sent to WeChat.
        ShadowView.clickOn(activity.findViewById(R.id.wechat_login_tv));
        assertEquals("未安装微信或者微信版本过低", AccountScreens.toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusesAWrongPasswordAndGoesHomeAfterAnExpiredSession() throws Exception {
        // As the framework opens it when the server reports the session gone.
        android.content.Intent intent = new android.content.Intent().putExtra("reason", "tokenInvalidity");
        LoginActivity activity = Screens.open(LoginActivity.class, intent).get();
        StubSession.current(activity);
        ((EditText) activity.findViewById(R.id.phoneCET)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.pwdCET)).setText("abc12346");
        ShadowView.clickOn(activity.findViewById(R.id.loginBT));
        // abc12346 differs from the registered password in its last digit; the server refuses it
        // and the screen shows 账号或密码错误 without opening anything.
        StubSession.waitFor(() -> "账号或密码错误".equals(AccountScreens.toast()));
        assertEquals(null, LoginCenter.INSTANCE.getUser());
        assertTrue(AccountScreens.nothingStarted(activity));

        // The toolbar's back.
        activity.onLeftToolBarViewClick(null);
        // Opened with reason tokenInvalidity, the back action leads to MainActivity and closes the
        // login screen.
        assertEquals(com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class.getName(),
                AccountScreens.nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSavedPhoneIsShownMaskedAndStandsForItself() throws Exception {
        // A phone saved under login_phone is what the screen fills in when it opens.
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "login_phone", PHONE);
        LoginActivity activity = Screens.open(LoginActivity.class).get();
        StubSession.current(activity);
        // The saved phone is filled in 300 ms after the screen opens.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The middle four digits are masked: 13800000011 is shown as 138****0011.
        assertEquals("138****0011", ((EditText) activity.findViewById(R.id.phoneCET)).getText().toString());

        ((EditText) activity.findViewById(R.id.pwdCET)).setText("abc12345");
        ShadowView.clickOn(activity.findViewById(R.id.loginBT));
        StubSession.waitFor(() -> LoginCenter.INSTANCE.getUser() != null);
        // The login still uses the full saved number, not the masked text in the field.
        assertEquals(PHONE, LoginCenter.INSTANCE.getUser().getLoginPhone());
    }

    @Test
    public void aNumberTypedOverTheSavedOneLogsInThatNumber() throws Exception {
        String other = "13800000022";
        // A second account with the same password is made and then logged out, so only the typed
        // number decides which account logs in.
        StubSession.registerAndLogIn(other, StringUtils.MD5("abc12345"));
        LocalInfoControlCenter.INSTANCES.setToken(null);
        LoginCenter.INSTANCE.logout();
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "login_phone", PHONE);
        LoginActivity activity = Screens.open(LoginActivity.class).get();
        StubSession.current(activity);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Another number of the same length replaces the masked one.
        ((EditText) activity.findViewById(R.id.phoneCET)).setText(other);
        ((EditText) activity.findViewById(R.id.pwdCET)).setText("abc12345");
        Views.tap(activity.findViewById(R.id.loginBT));
        StubSession.waitFor(() -> LoginCenter.INSTANCE.getUser() != null);
        // The typed number wins over the saved one: the user is the other account, 13800000022.
        assertEquals(other, LoginCenter.INSTANCE.getUser().getLoginPhone());
    }
}
