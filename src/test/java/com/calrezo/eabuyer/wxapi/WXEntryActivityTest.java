package com.calrezo.eabuyer.wxapi;

import android.content.Intent;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.login.view.ui.BindPhoneActivity;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.model.HeaderModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job A2, from the server's answer on: the WeChat user's code comes back from the WeChat app and
 * WeChat's own host (neither can be had here); the shop server's answer for a WeChat user with no
 * phone yet opens the bind-phone screen with the server's key.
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
        StubSession.stop();
    }

    @Test
    public void anUnboundWeChatUserGoesOnToBindAPhone() throws Exception {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        StubSession.current(activity);
        // The answer of /buyer/user/otherlogin4wap.do to the code WeChat handed over.
        HeaderModel header = new HeaderModel();
        activity.onSuccess(1, new org.json.JSONObject(StubSession.post("/buyer/user/otherlogin4wap.do",
                "authcode", "wx-token", "openid", "wx-a2", "type", "1").toString()), header, new HttpRequestModel(1));

        Intent next = AccountScreens.nextStarted(activity);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-a2", next.getStringExtra("oauth_key"));
        assertNull(LoginCenter.INSTANCE.getUser());
    }
}
