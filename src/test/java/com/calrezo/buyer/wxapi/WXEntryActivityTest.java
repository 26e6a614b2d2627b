package com.calrezo.buyer.wxapi;

import android.content.Intent;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.login.view.ui.BindPhoneActivity;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * WeChat login, from the point where WeChat hands over: the WeChat app and WeChat's own
 * host, which turn the login into an access token and open id, can't be had here. The shop
 * server's answer for a WeChat user with no phone yet opens the bind-phone screen with its key.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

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
    public void anUnboundWeChatUserGoesOnToBindAPhone() throws Exception {
        // The screen WeChat returns to (the application's wxapi activity).
        WXEntryActivity activity = Screens.open(WXEntryActivity.class).get();
        StubSession.current(activity);
        // What follows WeChat's access-token answer.
        activity.requestLoginOrBindPhone("wx-token", "wx-a2", 1);

        Intent next = AccountScreens.nextStarted(activity);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-a2", next.getStringExtra("oauth_key"));
        assertNull(LoginCenter.INSTANCE.getUser());
    }

    @Test
    public void aCancelledWeChatLoginClosesTheScreen() throws Exception {
        WXEntryActivity activity = Screens.open(WXEntryActivity.class).get();
        // WeChat's answer when the user backs out of the sign-in.
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(cancel);
        assertTrue(activity.isFinishing());
    }
}
