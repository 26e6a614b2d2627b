/*
 * Checks LoginCenter.requestWithLogin on both sides of the login state, against a stub HTTP
 * server. Logged out, the request is held and the login activity is started from the current
 * activity. Logged in, the request is sent and the server's reply header reaches the callback.
 * setUp resets the shared singletons, registers the login activity with the package manager and
 * makes a kept activity current. myHome sends the request and pumps the main looper until the
 * callback sets header or error, or time runs out. A third test checks the host UrlBuilder picks
 * once the buyer.host property is cleared.
 */
package com.calrezo.eacommonframework.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.http.HeaderBuilder;
import com.calrezo.eacommonframework.common.http.UrlBuilder;
import com.calrezo.eacommonframework.common.login.model.RequestModel;
import com.calrezo.eacommonframework.router.ComponentsManageService;
import com.calrezo.eacommonframework.router.common.BuyerSubRouter;
import com.calrezo.eacommonframework.router.utils.ComponentsBuyerManageCenter;
import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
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
 * Login gate: LoginCenter.requestWithLogin holds a request while nobody is logged in and
 * opens the login page; once a user is logged in the request goes out with the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCenterRequestTest {
    /**
     * Class name the router must resolve when the gate opens the login page. setUp registers it
     * with the shadow package manager, and the first test compares the started intent's class with
     * it.
     */
    private static final String LOGIN = "com.calrezo.eabuyer.login.view.ui.LoginActivity";
    private Activity activity;
    /**
     * Set by callBack on success. If header and error both stay null after myHome, the request
     * never got a reply.
     */
    private HeaderModel header;
    private VolleyError error;

    private final HttpConnectionCallBack callBack = new HttpConnectionCallBack() {
        @Override
        public void onSuccess(int requestCode, JSONObject data, HeaderModel headerModel, HttpRequestModel model) {
            header = headerModel;
        }

        @Override
        public void onFailure(VolleyError e, HttpRequestModel model) {
            error = e;
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(0);
        System.setProperty("buyer.host", StubServer.baseUrl());
        AppInstanceUtils.INSTANCE = app;
        LocalInfoControlCenter.INSTANCES.setEnv(2);
        LoginCenter.INSTANCE.init(app);
        // Logging out after init makes each test begin with no user, since LoginCenter is a
        // singleton shared across tests.
        LoginCenter.INSTANCE.logout();
        NetWorkApiControlCenter.instance.init(app);
        NetWorkApiControlCenter.instance.setNetWorkApiBuilder(new NetWorkApiBuilder()
                .setUrlBuilder(new UrlBuilder()).setHeaderBuilder(new HeaderBuilder(app)));

        ActivityInfo login = new ActivityInfo();
        login.name = LOGIN;
        login.packageName = app.getPackageName();
        // Without this entry the login activity could not be resolved, and the started-intent
        // check in the first test would have nothing to match.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(login);
        ComponentsBuyerManageCenter.INSTANCE.setSubRouter(new BuyerSubRouter("EABA"));
        Robolectric.buildIntentService(ComponentsManageService.class, new Intent()).create().handleIntent();
        activity = Screens.keep(Robolectric.buildActivity(Activity.class).create()).get();
        ActivityManager.INSTANCE.setCurrentActivity(activity);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubServer.stop();
        System.clearProperty("buyer.host");
    }

    /**
     * Sends request code 2 with method 1 to the myhome path through the login gate. It then idles
     * the main looper in 10 ms steps until header or error is set or millis have passed. Returning
     * with both still null is how the held case is seen.
     */
    private void myHome(long millis) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        LoginCenter.INSTANCE.requestWithLogin(new HttpConnection(callBack, new HttpRequestModel(2)),
                new RequestModel(2, 1, "/buyer/user/myhome.do", params));
        long end = System.currentTimeMillis() + millis;
        while (header == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void requestWaitsForLoginAndOpensTheLoginPage() throws Exception {
        // Three seconds with neither success nor failure counts as the request being held.
        myHome(3000);
        assertNull(header);
        assertNull(error);
        // The gate must have started the login activity from the current activity.
        assertEquals(LOGIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInRequestGoesOutWithTheToken() throws Exception {
        User user = new User();
        user.setToken("no-such-session");
        LoginCenter.INSTANCE.onLoginFinish(user);
        // Checked straight after onLoginFinish and before any traffic, so the gate already sees a
        // user when myHome sends the request.
        assertTrue(LoginCenter.INSTANCE.hasLogin());

        myHome(30000);
        // No failure: a reply arrived, even though the server does not know the token.
        assertNull(error);
        // The stand-in knows no such session: it saw the token and answered "session expired".
        assertEquals(3820105, header.getState());
        // No activity was started, because the gate let the request through instead of opening the
        // login page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void productionRequestsWithoutTheHostSettingGoToTheProductionHost() {
        // Cleared here, even though tearDown clears it too, so that UrlBuilder has no override and
        // falls back to its built-in production host for the HTTP host key.
        System.clearProperty("buyer.host");
        assertEquals("http://api.store.example", new UrlBuilder().getTargetHost(ApiConstants.HOST_HTTP_KEY));
    }
}
