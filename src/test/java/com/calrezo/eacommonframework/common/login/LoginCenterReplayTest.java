/*
 * Runs LoginCenter against a local stub HTTP server to check two things: a login-gated request
 * made while logged out is held and sent once onLoginFinish supplies a token, and
 * RequestInfoParser wraps a request with the login interceptor. setUp resets the singletons the
 * request path shares, so each test starts logged out and aimed at the stub server. Those
 * singletons are the application reference, the LoginCenter state, the environment, the network
 * builder, the router and the current activity. Answers come back through the one shared callBack,
 * which writes answeredCode and answeredHeader. The await helper pumps the main looper until an
 * answer is there.
 */
package com.calrezo.eacommonframework.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.LruCache;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.http.HeaderBuilder;
import com.calrezo.eacommonframework.common.http.UrlBuilder;
import com.calrezo.eacommonframework.common.http.interceptor.LoginRequestInterceptor;
import com.calrezo.eacommonframework.common.login.model.RequestInfoParser;
import com.calrezo.eacommonframework.common.login.model.RequestModel;
import com.calrezo.eacommonframework.common.login.model.RequestModelWrapper;
import com.calrezo.eacommonframework.router.ComponentsManageService;
import com.calrezo.eacommonframework.router.common.BuyerSubRouter;
import com.calrezo.eacommonframework.router.utils.ComponentsBuyerManageCenter;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.cyvirel.baseframework.network.api.model.action.CheckerAction;
import com.cyvirel.baseframework.network.api.volley.Request;
import com.cyvirel.baseframework.network.api.volley.VolleyError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stubserver.StubServer;

/**
 * A request that needs a login, made while logged out, is held; once the login finishes
 * it goes out again, with the new token.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCenterReplayTest {
    /**
     * Null means no answer yet, and both the tests and await rely on that. onFailure sets it to
     * -1, so a failed request also ends the wait but then fails the equality check.
     */
    private Integer answeredCode;
    /**
     * Header of the successful reply; the replay test reads its state to see how the server
     * treated the token.
     */
    private HeaderModel answeredHeader;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInstanceUtils.INSTANCE = app;
        LoginCenter.INSTANCE.init(app);
        // LoginCenter is a singleton that outlives a single test, so logging out right after init
        // makes each test start with no user, whatever an earlier test left behind.
        LoginCenter.INSTANCE.logout();
        StubServer.start(0);
        // The stub server's base URL goes into buyer.host, so that UrlBuilder sends requests to
        // the stub instead of the production host, as the production-host test in
        // LoginCenterRequestTest shows.
        System.setProperty("buyer.host", StubServer.baseUrl());
        LocalInfoControlCenter.INSTANCES.setEnv(2);
        NetWorkApiControlCenter.instance.init(app);
        // Each request the network centre builds takes its URL and headers from these two
        // builders.
        NetWorkApiControlCenter.instance.setNetWorkApiBuilder(new NetWorkApiBuilder()
                .setUrlBuilder(new UrlBuilder()).setHeaderBuilder(new HeaderBuilder(app)));

        ComponentsBuyerManageCenter.INSTANCE.setSubRouter(new BuyerSubRouter("EABA"));
        Robolectric.buildIntentService(ComponentsManageService.class, new Intent()).create().handleIntent();
        // A live current activity is registered because the login gate starts the login page from
        // it; Screens.keep lets tearDown close it.
        ActivityManager.INSTANCE.setCurrentActivity(Screens.keep(Robolectric.buildActivity(Activity.class).create()).get());
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubServer.stop();
        // Clearing the property keeps later tests from inheriting a host that points at a stopped
        // server.
        System.clearProperty("buyer.host");
    }

    @Test
    public void requestHeldWhileLoggedOutGoesOutAfterLogin() throws Exception {
        // The same code, 3017, goes into the connection's model and the request model; the
        // callback reports it back, and the final assertion checks it.
        LoginCenter.INSTANCE.requestWithLogin(new HttpConnection(callBack, new HttpRequestModel(3017)),
                new RequestModel(3017, Request.Method.POST, "/buyer/user/getAccessToken.do", new HashMap<String, String>()));
        // Half a second of looper idling with no answer shows the request was held rather than
        // sent without a token.
        await(500);
        assertNull(answeredCode);

        User user = new User();
        user.setToken("token-after-login");
        LoginCenter.INSTANCE.onLoginFinish(user);
        // Up to 30 s for the round trip, but await returns as soon as the callback fires, so the
        // limit only costs time when the replay never happens.
        await(30000);

        // Getting 3017 back shows the held request itself was sent and answered.
        assertEquals(Integer.valueOf(3017), answeredCode);
        // The server knew the request came with a token (an unknown one), not without.
        assertEquals(3820105, answeredHeader.getState());
    }

    @Test
    public void replayedRequestGoesThroughTheRequestWrapper() {
        // A one-slot array, because the lambda below may only assign through an effectively final
        // local.
        RequestModel[] sent = new RequestModel[1];
        // The sender lambda only captures the model and does no network work, so this test checks
        // just how the parser and wrapper build the request.
        new RequestInfoParser().doRequestWithRequestInfo(
                new RequestInfo(3017, Request.Method.POST, "/buyer/user/getAccessToken.do", new HashMap<String, String>(),
                        Constant.REQUEST_TYPE.HTTP, HttpConnection.CONTENT_TYPE_FORM, callBack, new HttpRequestModel(3017)),
                (connection, model) -> sent[0] = model, new RequestModelWrapper(), new LoginHelper(),
                new LruCache<Object, CheckerAction>(4));
        // The model handed to the sender must carry LoginRequestInterceptor as its first custom
        // interceptor.
        assertTrue(sent[0].getCheckerAction().getInterceptAction().getCustomInterceptors()[0] instanceof LoginRequestInterceptor);
    }

    private void await(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Each round runs the tasks queued on the main looper, then sleeps 10 ms. The loop stops
        // early once answeredCode is set, or when the deadline passes.
        while (answeredCode == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Used by every request in this class. It only records, so assertions read its fields after
     * await. Being a field initialiser, it is set before any test method runs, even though it is
     * declared last.
     */
    private final HttpConnectionCallBack callBack = new HttpConnectionCallBack() {
        @Override
        public void onSuccess(int requestCode, JSONObject data, HeaderModel header, HttpRequestModel model) {
            answeredCode = requestCode;
            answeredHeader = header;
        }

        @Override
        public void onFailure(VolleyError error, HttpRequestModel model) {
            answeredCode = -1;
        }
    };
}
