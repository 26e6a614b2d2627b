/*
 * Drives account flows through ContentActivity, which shows the fragment named under "key.class"
 * and stacks later pages on top of it. The tests cover registering, resetting a password, binding
 * a third-party login to an existing or a new phone, the WeChat gate, and refusal of a registered
 * phone or a wrong code. Helpers read the top fragment after idling the main looper, and smsCode
 * runs the shared code step using the code that StubServer recorded for the phone. Results are
 * checked through stored preferences, started intents and direct login.do or otherlogin4wap.do
 * calls that must succeed.
 */
package com.calrezo.buyer.personal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.fragment.PersonalFragment;
import com.calrezo.buyer.start.MainActivity;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

import stubserver.StubServer;

/** Third-party login (its WeChat gate), register, reset a forgotten password, bind a phone after a third-party login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Opens ContentActivity on the named fragment class, with one optional extra such as
     * "authKey"; a null key adds none.
     */
    private static ContentActivity open(Class<?> fragment, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", fragment.getName());
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Screens.open(ContentActivity.class, intent).get();
    }

    private static BaseFragment top(ContentActivity page) {
        // Idling the main looper first lets fragment transactions commit, so the stack top is the
        // page just shown.
        shadowOf(Looper.getMainLooper()).idle();
        return page.getLastFragmentFromStack();
    }

    /** A view of the top page (the pages below it stay in the layout). */
    private static android.view.View view(ContentActivity page, int id) {
        return top(page).getView().findViewById(id);
    }

    private static void type(ContentActivity page, int id, String text) {
        ((EditText) view(page, id)).setText(text);
    }

    /** Taps "get code", says yes to "the code goes to ...", and types the code the phone got. */
    private static void smsCode(final ContentActivity page, final String phone) throws Exception {
        type(page, R.id.phone_cet, phone);
        ShadowView.clickOn(view(page, R.id.get_captcha_tv));
        // The confirm dialog appears only after the server has answered, so the test waits for its
        // 短信验证码将发送到 message.
        assertTrue(BuyerServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("短信验证码将发送到")));
        ShadowView.clickOn(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // StubServer records the code sent to each phone; waiting for it to be non-empty keeps the
        // test from typing before the send completes.
        assertTrue(BuyerServer.waitFor(() -> !StubServer.smsCode(phone).isEmpty()));
        type(page, R.id.captcha_cet, StubServer.smsCode(phone));
        ShadowView.clickOn(view(page, R.id.next_tv));
    }

    @Test
    public void registerWithPhoneAndSmsCode() throws Exception {
        final ContentActivity page = open(LoginFragment.class, null, null);
        ShadowView.clickOn(page.findViewById(R.id.register_tv));
        assertTrue(top(page) instanceof RegisterPhoneFragment);
        smsCode(page, "13800000042");
        // A correct code moves registration on to SetPwdFragment.
        assertTrue(BuyerServer.waitFor(() -> top(page) instanceof SetPwdFragment));
        type(page, R.id.pwd_cet, "abc123");
        type(page, R.id.pwd2_cet, "abc123");
        ShadowView.clickOn(view(page, R.id.commit_tv));
        // A stored token shows that registering also logged the user in.
        assertTrue(BuyerServer.waitFor(() -> SharePreferenceUtils.getString(page, "token").length() > 0));
        Intent next = shadowOf(page).getNextStartedActivity();
        // The next screen is opened on MyAccountFragment through its "key.class" extra.
        assertEquals(MyAccountFragment.class.getName(), next.getStringExtra("key.class"));
        // state 0 from login.do with the MD5 of the new password is what these tests take as a
        // working login.
        assertEquals(0, BuyerServer.post("/buyer/user/login.do", null, "phone", "13800000042", "pwd", StringUtils.MD5("abc123")).getInt("state"));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() throws Exception {
        // Registered with the old password, so a login with "new123" that succeeds proves the
        // reset took effect.
        BuyerServer.registerUser("13800000043", StringUtils.MD5("old123"));
        final ContentActivity page = open(LoginFragment.class, null, null);
        ShadowView.clickOn(page.findViewById(R.id.getback_pwd_tv));
        assertTrue(top(page) instanceof GetBackPwdFragment);
        smsCode(page, "13800000043");
        assertTrue(BuyerServer.waitFor(() -> top(page) instanceof SetNewPwdFragment));
        type(page, R.id.pwd_cet, "new123");
        type(page, R.id.pwd2_cet, "new123");
        ShadowView.clickOn(view(page, R.id.make_sure_tv));
        // After the reset the stack returns to LoginFragment.
        assertTrue(BuyerServer.waitFor(() -> top(page) instanceof LoginFragment));
        assertEquals(0, BuyerServer.post("/buyer/user/login.do", null, "phone", "13800000043", "pwd", StringUtils.MD5("new123")).getInt("state"));
    }

    @Test
    public void bindTheThirdPartyLoginToMyPhone() throws Exception {
        BuyerServer.registerUser("13800000044", StringUtils.MD5("abc123"));
        // The server first sees this authkey through otherlogin4wap.do; the bind page then gets
        // the same value under the extra "authKey".
        BuyerServer.post("/buyer/user/otherlogin4wap.do", null, "authkey", "wx-open-44");
        final ContentActivity page = open(BindPhoneFragment.class, "authKey", "wx-open-44");
        smsCode(page, "13800000044");
        // The phone is already registered, so binding it ends on BindSuccessFragment and stores
        // both the phone and a token.
        assertTrue(BuyerServer.waitFor(() -> top(page) instanceof BindSuccessFragment));
        assertEquals("13800000044", SharePreferenceUtils.getString(page, "login_phone"));
        assertTrue(SharePreferenceUtils.getString(page, "token").length() > 0);
        // then on to the personal centre
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PersonalFragment.class.getName(), next.getStringExtra("key.class"));
        // the same third-party login now signs in at once
        assertTrue(BuyerServer.post("/buyer/user/otherlogin4wap.do", null, "authkey", "wx-open-44").getJSONObject("data").getString("token").length() > 0);
    }

    @Test
    public void aNewPhoneSetsAPasswordToFinishTheBinding() throws Exception {
        // This phone was never registered, so binding it goes on to BindPhoneSetPwdFragment to set
        // a password.
        BuyerServer.post("/buyer/user/otherlogin4wap.do", null, "authkey", "wx-open-45");
        final ContentActivity page = open(BindPhoneFragment.class, "authKey", "wx-open-45");
        smsCode(page, "13800000045");
        assertTrue(BuyerServer.waitFor(() -> top(page) instanceof BindPhoneSetPwdFragment));
        type(page, R.id.pwd_cet, "abc123");
        type(page, R.id.pwd2_cet, "abc123");
        ShadowView.clickOn(view(page, R.id.commit_tv));
        assertTrue(BuyerServer.waitFor(() -> SharePreferenceUtils.getString(page, "token").length() > 0));
        assertEquals(0, BuyerServer.post("/buyer/user/login.do", null, "phone", "13800000045", "pwd", StringUtils.MD5("abc123")).getInt("state"));
    }

    @Test
    public void weChatLoginNeedsTheWeChatApp() throws Exception {
        ContentActivity page = open(LoginFragment.class, null, null);
        // no WeChat app on this device (the SDK stand-in says so)
        ShadowView.clickOn(page.findViewById(R.id.wechat));
        // The click must end in this toast.
        assertEquals("微信客户端未安装，请确认", BuyerServer.toast());
    }

    @Test
    public void aRegisteredPhoneIsSentToLoginAndAWrongCodeIsRefused() throws Exception {
        // For a registered phone the server answers 该号码已经注册 instead of sending a code, and
        // confirming goes to LoginFragment.
        BuyerServer.registerUser("13800000046", StringUtils.MD5("abc123"));
        final ContentActivity page = open(RegisterPhoneFragment.class, null, null);
        type(page, R.id.phone_cet, "13800000046");
        ShadowView.clickOn(view(page, R.id.get_captcha_tv));
        assertTrue(BuyerServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "该号码已经注册".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        ShadowView.clickOn(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(top(page) instanceof LoginFragment);
        // the login page shows the number typed here
        assertEquals("13800000046", ((EditText) view(page, R.id.phone_cet)).getText().toString());
        // a new phone with a wrong code stays on the form with the server's word
        final ContentActivity again = open(RegisterPhoneFragment.class, null, null);
        type(again, R.id.phone_cet, "13800000047");
        ShadowView.clickOn(view(again, R.id.get_captcha_tv));
        assertTrue(BuyerServer.waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("短信验证码将发送到")));
        ShadowView.clickOn(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(BuyerServer.waitFor(() -> !StubServer.smsCode("13800000047").isEmpty()));
        // Types a code that differs from the one sent: "000000", or "111111" when the sent code is
        // itself "000000".
        type(again, R.id.captcha_cet, "000000".equals(StubServer.smsCode("13800000047")) ? "111111" : "000000");
        ShadowView.clickOn(view(again, R.id.next_tv));
        // The server's 验证码错误 message is shown in a dialog and the page stays on the phone form.
        assertTrue(BuyerServer.waitFor(() -> "验证码错误".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        assertTrue(top(again) instanceof RegisterPhoneFragment);
    }
}
