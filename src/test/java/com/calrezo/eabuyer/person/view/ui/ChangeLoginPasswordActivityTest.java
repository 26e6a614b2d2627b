/*
 * Robolectric test of changing the login password against the stub server. Setup logs in with an
 * MD5 digest of the old password, opens the screen and hands it to StubSession; save fills the
 * three fields and taps the save button. One case follows the success path: the activity finishes,
 * the user is cleared, the login screen starts, and a login with the new password is posted. The
 * other checks the local validation toasts and the server's refusal of a wrong old password.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.widget.EditText;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.login.view.ui.LoginActivity;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.cyvirel.baseframework.common.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login password is changed on the server with the old one; the user is logged out
 * and sent to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLoginPasswordActivityTest {

    /**
     * Shared by the login in setup and the login after the change, so both use the same account.
     */
    private static final String PHONE = "13800000042";

    private ChangeLoginPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        // Passwords are sent as StringUtils.MD5 digests, so the old one is hashed here the same
        // way the later login hashes the new one.
        StubSession.logIn(PHONE, StringUtils.MD5("old12345"));
        activity = Screens.open(ChangeLoginPasswordActivity.class).get();
        StubSession.current(activity);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /**
     * Fills old, new and repeated new password, then taps save; every call overwrites all three
     * fields, so no text carries over between calls.
     */
    private void save(String old, String pwd, String again) {
        ((EditText) activity.findViewById(R.id.change_old_passworcd_clet)).setText(old);
        ((EditText) activity.findViewById(R.id.change_new_password_clet)).setText(pwd);
        ((EditText) activity.findViewById(R.id.change_new_password_again_clet)).setText(again);
        ShadowView.clickOn(activity.findViewById(R.id.change_login_password_save_btn));
    }

    @Test
    public void changesThePasswordAndLogsOut() throws Exception {
        save("old12345", "new12345", "new12345");
        // The change completes asynchronously; waiting for isFinishing makes sure logout and
        // navigation are done before the asserts run.
        StubSession.waitFor(activity::isFinishing);
        assertNull(LoginCenter.INSTANCE.getUser());
        assertEquals(LoginActivity.class.getName(), AccountScreens.nextStarted(activity).getComponent().getClassName());
        // Posts a login with the new password's MD5 digest, in the same form that setup used for
        // the old one.
        StubSession.post("/buyer/user/login.do", "phone", PHONE, "pwd", StringUtils.MD5("new12345"));
    }

    @Test
    public void refusesBadEntriesAndAWrongOldPassword() throws Exception {
        // The first three refusals are read right after the tap with no wait: new12345 shortened
        // to 7 characters is under the 8–16 rule, the two new entries differ, and the new password
        // equals the old one.
        save("old12345", "new1234", "new1234");
        assertEquals("密码必须为数字和字母，长度8-16位", AccountScreens.toast());
        save("old12345", "new12345", "new12346");
        assertEquals("两次输入的新密码必须一致", AccountScreens.toast());
        save("old12345", "old12345", "old12345");
        assertEquals("新密码和旧密码不能相同", AccountScreens.toast());

        // A wrong old password passes the local checks, so its toast is awaited; afterwards the
        // user stays logged in, the screen stays open and nothing is started.
        save("bad12345", "new12345", "new12345");
        StubSession.waitFor(() -> "原密码错误".equals(AccountScreens.toast()));
        assertFalse(activity.isFinishing());
        assertNotNull(LoginCenter.INSTANCE.getUser());
        assertTrue(AccountScreens.nothingStarted(activity));
    }
}
