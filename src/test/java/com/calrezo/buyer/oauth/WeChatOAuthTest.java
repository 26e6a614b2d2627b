/*
 * Checks that a cancelled sign-in through WeChatOAuth.startOAuth hides the shared progress bar and
 * shows the cancel toast. The progress bar is a static on BuyerApplication. The test sets that
 * static, starts the sign-in, drains the main looper so the outcome is handled, and clears the
 * static afterwards.
 */
package com.calrezo.buyer.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.view.NetProgressBar;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Section J: WeChatOAuth.startOAuth (the ShareSDK sign-in, not called yet); the stand-in answers cancelled. */
@RunWith(RobolectricTestRunner.class)
public class WeChatOAuthTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void aCancelledSignInClosesTheProgressAndSaysSo() throws Exception {
        BuyerServer.start();
        ContentActivity screen = Screens.open(ContentActivity.class).get();
        // as the login page sets it up before a WeChat sign-in
        BuyerApplication.mProgressBar = new NetProgressBar(screen, "正在登录到微信");
        BuyerApplication.mProgressBar.show(null);
        new WeChatOAuth(screen).startOAuth();
        // The sign-in outcome is handled through the main looper, so the looper is idled before
        // the progress bar and the toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BuyerApplication.mProgressBar.isShowing());
        assertEquals(screen.getString(com.calrezo.buyer.R.string.auth_cancel), BuyerServer.toast());
        // Cleared so the static does not keep this activity's dialog into later tests.
        BuyerApplication.mProgressBar = null;
    }
}
