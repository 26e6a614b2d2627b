package com.calrezo.eabuyer;

import android.os.Looper;

import android.app.Application;

import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.http.ErrorCodeHandler;
import com.calrezo.eacommonframework.common.http.HeaderBuilder;
import com.calrezo.eacommonframework.common.http.UrlBuilder;
import com.calrezo.eacommonframework.common.http.filter.HeaderStateFilter;
import com.calrezo.eacommonframework.common.http.filter.ScFilter;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.RetrofitFactory;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.BaseCommonControlCenter;
import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.calrezo.eacommonframework.router.ComponentsManageService;
import com.calrezo.eacommonframework.router.common.BuyerSubRouter;
import com.calrezo.eacommonframework.router.utils.ComponentsBuyerManageCenter;
import com.cyvirel.baseframework.common.utils.ActivityManager;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the eabuyer area-2 screens: the server stand-in on a free port, the program's
 * hosts pointed at it (as the application wires them for environment 2), and a registered user
 * whose token the program then sends.
 */
public final class StubSession {

    private StubSession() {
    }

    /**
     * Starts the server stand-in and wires the network parts the way the application's start-up
     * does for environment 2, with the hosts pointing at the stand-in.
     */
    public static void start() throws Exception {
        // One stand-in serves every test class: it is reset when it already runs (other areas'
        // tests rely on it staying up), started when it does not.
        if (StubServer.port() != 0 && running()) {
            StubServer.reset();
        } else {
            StubServer.start(0);
        }
        System.setProperty("buyer.host", StubServer.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        AppInstanceUtils.INSTANCE = app;
        com.ea.net.utils.AppInstanceUtils.INSTANCE = app;
        LocalInfoControlCenter.INSTANCES.setContext(app);
        LocalInfoControlCenter.INSTANCES.setEnv(2);
        LocalInfoControlCenter.INSTANCES.setToken(null);
        BaseCommonControlCenter.INSTANCES.setBaseLocalInfoBuilder(() -> LocalInfoControlCenter.INSTANCES.getToken());
        NetWorkApiControlCenter.instance.init(app);
        NetWorkApiControlCenter.instance.setNetWorkApiBuilder(new NetWorkApiBuilder()
                .setUrlBuilder(new UrlBuilder())
                .setHeaderBuilder(new HeaderBuilder(app))
                .addResponseFilter(new ScFilter())
                .addResponseFilter(new HeaderStateFilter(app, new ErrorCodeHandler())));
        LoginCenter.INSTANCE.init(app);
        new UrlBuilder().initUrl();
        for (Class<?> singleton : new Class<?>[]{RetrofitSingleton.class, com.calrezo.eacommonframework.http.CommonRetrofitSingleton.class}) {
            for (String name : new String[]{"httpApiService", "httpsApiService"}) {
                Field f = singleton.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        RetrofitFactory.okHttpClientBuilder = null;
    }

    /**
     * Lets screens open each other through the router, as the application does: the manifest's
     * activities are registered by class name.
     */
    public static void startRouter() {
        ComponentsBuyerManageCenter.INSTANCE.setSubRouter(new BuyerSubRouter("EABA"));
        Robolectric.buildIntentService(ComponentsManageService.class, new Intent()).create().handleIntent();
    }

    /** The screen the router jumps from. */
    public static void current(android.app.Activity activity) {
        ActivityManager.INSTANCE.setCurrentActivity(activity);
    }

    /** Forgets the session; the stand-in stays up for the next test. */
    public static void stop() {
        // Replies still on their way are handled now, not in the next test's set-up (where no application exists).
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        LoginCenter.INSTANCE.logout();
        LocalInfoControlCenter.INSTANCES.setToken(null);
        // A login that a test left waiting for would otherwise finish in a later test's login.
        try {
            Field pending = LoginCenter.class.getDeclaredField("loginFinishListener");
            pending.setAccessible(true);
            pending.set(LoginCenter.INSTANCE, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean running() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "/").openConnection();
            c.setConnectTimeout(500);
            c.getResponseCode();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Makes a user on the stand-in and makes the program send its token. The account is made the
     * way a WeChat first login binds a phone and sets a password, which sends no SMS, so the
     * screens under test may ask for a code for the same phone at once.
     */
    public static String registerAndLogIn(String phone, String md5Pwd) throws Exception {
        String key = "wx-" + phone;
        post("/buyer/user/otherlogin4wap.do", "authkey", key, "type", "1");
        String token = post("/buyer/user/setthirdpwd.do", "thk", key, "phone", phone, "pwd", md5Pwd).getString("token");
        LocalInfoControlCenter.INSTANCES.setToken(token);
        return token;
    }

    /** Makes the user as registerAndLogIn does and logs the program in as its login screens do. */
    public static void logIn(String phone, String md5Pwd) throws Exception {
        com.calrezo.eacommonframework.common.base.user.User user = new com.calrezo.eacommonframework.common.base.user.User();
        user.setToken(registerAndLogIn(phone, md5Pwd));
        user.setUserInfo(new com.calrezo.eacommonframework.common.base.user.UserInfo());
        LoginCenter.INSTANCE.onLoginFinish(user);
    }

    /**
     * Orders one platform goods (901) for the logged-in user with a receiver address, as the
     * confirm-order screen submits it, and marks it paid; returns the order number.
     */
    public static String paidOrder(String phone) throws Exception {
        post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", phone,
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "1", "action", "4");
        post("/buyer/cart/settle.do", "goodslist", "[{\"goodsid\":\"901\",\"specid\":\"901-s\"}]");
        String sn = post("/buyer/order/submitpreorder.do", "paytype", "0").getString("orderSn");
        StubServer.pay(sn);
        return sn;
    }

    /** A form POST to the stand-in; returns the envelope's data object. */
    public static JSONObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String token = LocalInfoControlCenter.INSTANCES.getToken();
        if (token != null) c.setRequestProperty("Token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONObject envelope = new JSONObject(s.hasNext() ? s.next() : "{}");
            if (envelope.optInt("state") != 0) throw new IllegalStateException(envelope.toString());
            return envelope.optJSONObject("data");
        }
    }

    /** Runs the main looper for a while, so answers already received reach the screen. */
    public static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds (the program's requests answer on it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Lays the screen's views out on the screen (320x470 dp) and tells whether a text view that the
     * user can see (Views.seen) holds the text.
     */
    public static boolean shows(android.view.View root, String text) {
        return Views.shown(root, 0, text) != null;
    }
}
