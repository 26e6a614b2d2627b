/*
 * Feeds errors to BuyerCommonSubscriber and records what it asks a fake BuyerCommonView to show.
 * Client-side exceptions are passed straight to onError. Server codes arrive as ServerException
 * around a Response parsed from JSON. The session case runs a real Retrofit call through
 * DefaultTransformer to the stub server with a stale token and waits until the view is asked to
 * forward. The fake view appends each toast and dialog to shown and keeps the last forward, and
 * each test's assertions read that shared state.
 */
package com.calrezo.eacommonframework.http.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.CommonApiInterface;
import com.calrezo.eacommonframework.http.Response;
import com.calrezo.eacommonframework.http.RetrofitFactory;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.ea.net.exception.EmptyException;
import com.ea.net.exception.ServerException;
import com.ea.net.transformer.DefaultTransformer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * A failed request becomes a code, and the code picks what the user sees: the client errors
 * their toasts, the server code's third digit a toast (2) or a dialog (3), the session codes a
 * log-out and the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyerDefaultSubscriberTest {

    /**
     * The tests compare the whole list's toString, so one assertion checks every message, its kind
     * and its order.
     */
    private final List<String> shown = new ArrayList<>();
    private String forwardedAlias;
    private Bundle forwardedBundle;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppInstanceUtils.INSTANCE = app;
        LoginCenter.INSTANCE.init(app);
        StubServer.start(0);
        // Points RetrofitFactory's requests at the stub server for the session test.
        System.setProperty("buyer.host", StubServer.baseUrl());
        LocalInfoControlCenter.INSTANCES.setEnv(2);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty("buyer.host");
    }

    @Test
    public void clientErrorsToastTheirMessages() {
        BuyerCommonSubscriber<Object> subscriber = new BuyerCommonSubscriber<>(view);
        subscriber.onError(new EmptyException("tResponse", 0));
        subscriber.onError(new JsonSyntaxException("bad"));
        subscriber.onError(new SocketTimeoutException());
        subscriber.onError(new IllegalStateException("boom"));
        // Four exceptions give four toasts in call order. The IllegalStateException, which is none
        // of the other three kinds, still gets a toast of its own.
        assertEquals("[toast:服务器繁忙,请稍后重试, toast:数据解析异常, toast:服务器或网络异常，请检查网络设置或稍后重试, toast:当前请求人数过多，请稍后再试]",
                shown.toString());
    }

    @Test
    public void thirdDigitOfServerCodePicksToastOrDialog() {
        BuyerCommonSubscriber<Object> subscriber = new BuyerCommonSubscriber<>(view);
        // Third digit 2, so a toast.
        subscriber.onError(new ServerException(reply(3822001, "no address")));
        // Third digit 3, so a dialog.
        subscriber.onError(new ServerException(reply(3839001, "in a dialog")));
        // Third digit 1, so nothing is shown, which is why only two entries appear.
        subscriber.onError(new ServerException(reply(3819001, "silent")));
        assertEquals("[toast:no address, dialog:in a dialog]", shown.toString());
    }

    @Test
    public void sessionCodeLogsOutAndOpensLogin() {
        // The token is written to shared preferences and to LocalInfoControlCenter, so hasLogin
        // reports a user before the call goes out.
        SharePreferenceUtils.setValue(app, "token", "stale-token");
        LocalInfoControlCenter.INSTANCES.setToken("stale-token");
        assertTrue(LoginCenter.INSTANCE.hasLogin());

        CommonApiInterface api = RetrofitFactory.create(CommonApiInterface.class, false);
        // The call goes out with the stale token, and its reply reaches the subscriber through
        // DefaultTransformer.
        api.getYSAccessToken()
                .compose(new DefaultTransformer<JSONObject>())
                .subscribe(new BuyerCommonSubscriber<JSONObject>(view));
        long end = System.currentTimeMillis() + 30000;
        // Ends when the view is asked to forward or after 30 s; Thread.yield keeps the loop tight
        // while the network answers on another thread.
        while (forwardedAlias == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertEquals("20301", forwardedAlias);
        // The -1 default makes a missing jump.main.tab key fail instead of passing as 0.
        assertEquals(0, forwardedBundle.getInt("jump.main.tab", -1));
        assertFalse(LoginCenter.INSTANCE.hasLogin());
        // Logging out leaves the token as the empty string, not null.
        assertEquals("", LocalInfoControlCenter.INSTANCES.getToken());
        // Besides the forward, the session error shows exactly one toast or dialog.
        assertEquals(1, shown.size());
    }

    private static Response<Object> reply(int state, String msg) {
        // Gson fills state and msg the same way a server body would. msg is placed into the JSON
        // unescaped, so messages passed here must contain no quotes or backslashes.
        return new Gson().fromJson("{\"state\":" + state + ",\"msg\":\"" + msg + "\"}", Response.class);
    }

    /**
     * Only showToast, showNormalDialog and forward(String, Bundle) record anything; every other
     * view call is a no-op, so tests see only what lands in shown and the forward fields.
     */
    private final BuyerCommonView view = new BuyerCommonView() {
        @Override
        public void showToast(String info) {
            shown.add("toast:" + info);
        }

        @Override
        public void showNormalDialog(String message) {
            shown.add("dialog:" + message);
        }

        @Override
        public void forward(String alias, Bundle bundle) {
            forwardedAlias = alias;
            forwardedBundle = bundle;
        }

        @Override
        public void loading(boolean isLoading) {
        }

        @Override
        public void back() {
        }

        @Override
        public void forward(String alias) {
        }

        @Override
        public void forwardForResult(String alias, Bundle bundle, int requestCode) {
        }

        @Override
        public void setResult(int resultCode, Bundle bundle) {
        }

        @Override
        public void showErrorPage(EmptyPageType emptyPageType) {
        }

        @Override
        public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {
        }

        @Override
        public void showNormalView() {
        }
    };
}
