/*
 * Exercises the login page hosted in ContentActivity against the local BuyerServer. Each test
 * starts the server and registers one account, then opens the page, types a phone and password and
 * clicks login. It then checks the saved token and phone, the server's alert, the retry toast, or
 * that the back icon finishes the activity. Screens.closeAll in the @After step closes every
 * screen a test opened.
 */
package com.calrezo.buyer.personal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** Log in with phone and password on the login page that every login gate opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * ContentActivity reads the fragment to host from the "key.class" extra, which holds a class
     * name, here LoginFragment's.
     */
    private ContentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", LoginFragment.class.getName());
        return Screens.open(ContentActivity.class, intent).get();
    }

    /**
     * Fills both fields before the click, so the login request sees the phone and password
     * together; the caller checks the outcome itself.
     */
    private void login(ContentActivity activity, String phone, String pwd) {
        ((EditText) activity.findViewById(R.id.phone_cet)).setText(phone);
        ((EditText) activity.findViewById(R.id.pwd_cet)).setText(pwd);
        ShadowView.clickOn(activity.findViewById(R.id.login_tv));
    }

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        // The password is registered as its MD5 digest, the same form in which
        // MyAccountFragmentTest posts it to /buyer/user/login.do.
        BuyerServer.registerUser("13800000001", StringUtils.MD5("abc123"));
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void rightPasswordKeepsTheSession() throws Exception {
        final ContentActivity activity = open();
        login(activity, "13800000001", "abc123");
        // The token reaches shared preferences only after the login reply, so it is polled through
        // waitFor; a non-empty token marks a kept session.
        assertTrue(BuyerServer.waitFor(() -> SharePreferenceUtils.getString(activity, "token").length() > 0));
        // The phone used to log in is saved beside the token under "login_phone".
        assertEquals("13800000001", SharePreferenceUtils.getString(activity, "login_phone"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndNoSession() throws Exception {
        final ContentActivity activity = open();
        login(activity, "13800000001", "wrong1");
        // A refused login shows the server's message in an alert dialog, so the test waits for
        // that dialog before reading its text.
        assertTrue(BuyerServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("账号或密码错误",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No session is stored: the token stays the empty string.
        assertEquals("", SharePreferenceUtils.getString(activity, "token"));
    }

    /** Opened for a page other than the home tab (as after a password change, for the personal tab): the back icon leaves. */
    @Test
    public void theBackIconLeavesTheLoginOpenedForAnotherPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", LoginFragment.class.getName());
        // Besides "key.class", this intent carries a second extra whose value is a fragment class,
        // PersonalFragment, so the login is opened for a page other than the home tab.
        intent.putExtra("/buyer/store/createstore.do", com.calrezo.buyer.fragment.PersonalFragment.class);
        ContentActivity activity = Screens.open(ContentActivity.class, intent).get();
        ShadowView.clickOn(activity.findViewById(R.id.goback_iv));
        // isFinishing turns true once the back icon has asked the activity to finish.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noServerTellsTheUserToRetry() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the login request fails to connect
        // and the error path runs.
        Constants.HOST_HTTP = "http://127.0.0.1:1";
        ContentActivity activity = open();
        login(activity, "13800000001", "abc123");
        // The toast uses a custom view, so its text is read from the R.id.message view inside it
        // and trimmed before comparing.
        assertTrue(BuyerServer.waitFor(() -> ShadowToast.getLatestToast() != null && "网络又开小差了...请重试".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString().trim())));
    }
}
