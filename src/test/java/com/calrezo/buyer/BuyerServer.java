package com.calrezo.buyer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.oauth.LoginHelper;
import com.calrezo.buyer.personal.model.User;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import stubserver.StubServer;

/** Test helper: the server stand-in on this machine behind the old screens' hosts, and waiting for answers. */
public final class BuyerServer {

    private BuyerServer() {
    }

    /** Starts the stand-in afresh and points every host of Constants at it. */
    public static void start() throws Exception {
        // A fresh server each time: another test class may have stopped the shared one.
        StubServer.start(0);
        // The app keeps its preferences object in a static field, so a test starts from empty ones.
        SharePreferenceUtils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        de.greenrobot.event.EventBus.getDefault().removeAllStickyEvents();
        // A fresh bus: screens of earlier tests stay subscribed and would reload (and answer into this test) on its events.
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Set by BuyerApplication.onCreate, which does not run here (the manifest names no
        // application class yet).
        BuyerApplication.token = "";
        // MyToast keeps the first Toast it made, whose context belongs to an earlier test's application.
        java.lang.reflect.Field toast = com.calrezo.buyer.common.view.MyToast.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        if (BuyerApplication.mHelper == null) {
            BuyerApplication.mHelper = new LoginHelper(null);
        }
        String base = StubServer.baseUrl();
        System.setProperty("buyer.host", base);
        Constants.HOST_HTTP = base;
        Constants.HOST_HTTPS = base;
        Constants.HOST_WAP = base;
        Constants.HOST_UPLOAD = base + "/upload/file/multiUpload";
    }

    /** Registers a user on the stand-in (SMS code, verify, register) with the MD5 password the app sends. */
    public static void registerUser(String phone, String md5Pwd) throws Exception {
        send("/buyer/user/getsmscode.do", null, "phone", phone);
        String sk = send("/buyer/user/verifysmscode.do", null, "phone", phone, "smscode", StubServer.smsCode(phone))
                .getJSONObject("data").getString("sk");
        send("/buyer/user/register.do", null, "sk", sk, "pwd", md5Pwd);
    }

    /**
     * Registers this phone (password abc123) and keeps its session as the app's login does: prefs
     * token/ud/login_phone, BuyerApplication.token and the sticky User. Returns the token.
     */
    public static String login(String phone) throws Exception {
        registerUser(phone, StringUtils.MD5("abc123"));
        JSONObject u = send("/buyer/user/login.do", null, "phone", phone, "pwd", StringUtils.MD5("abc123")).getJSONObject("data");
        String token = u.getString("token");
        BuyerApplication.token = token;
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "token", token);
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "ud", u.getString("ud"));
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "login_phone", phone);
        de.greenrobot.event.EventBus.getDefault().postSticky(new User());
        return token;
    }

    /** As this user: one of these goods in the cart, an address, settle and submit. Returns the unpaid order's number. */
    public static String order(String token, String goodsId) throws Exception {
        send("/buyer/cart/updatecart.do", token, "goodsid", goodsId, "amount", "1", "action", "3");
        send("/buyer/user/updatereceiveraddr.do", token, "action", "3", "name", "张三", "phone", "13800000000",
                "addr", "文一路1号", "district", "330106");
        send("/buyer/cart/settle.do", token, "goodsids", goodsId);
        return send("/buyer/order/submitpreorder.do", token).getJSONObject("data").getString("orderSn");
    }

    /** POSTs a form to the stand-in as the logged-in user with this token. */
    public static JSONObject post(String path, String token, String... kv) throws Exception {
        return send(path, token, kv);
    }

    private static JSONObject send(String path, String token, String... kv) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("Token", token);
        }
        try (OutputStream o = c.getOutputStream()) {
            o.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return new JSONObject(new String(b.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** The words of the last toast the old screens showed (MyToast puts them in the view's R.id.message). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? null
                : ((android.widget.TextView) t.getView().findViewById(com.calrezo.buyer.R.id.message)).getText().toString().trim();
    }

    /** Runs the main looper until the condition holds (answers arrive from Volley's threads); false after 30 s. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
