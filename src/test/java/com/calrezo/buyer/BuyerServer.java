package com.calrezo.buyer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.oauth.LoginHelper;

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
        BuyerApplication.token = "";
        // Set by BuyerApplication.onCreate, which does not run here (the manifest names no
        // application class yet).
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

    /** Registers and logs in a user on the stand-in and keeps the session as the app's login does; returns the token. */
    public static String login(String phone) throws Exception {
        registerUser(phone, "e99a18c428cb38d5f260853678922e03");
        String token = send("/buyer/user/login.do", null, "phone", phone, "pwd", "e99a18c428cb38d5f260853678922e03")
                .getJSONObject("data").getString("token");
        BuyerApplication.token = token;
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "token", token);
        de.greenrobot.event.EventBus.getDefault().postSticky(new com.calrezo.buyer.personal.model.User());
        return token;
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

    /** Runs the main looper until the condition holds (answers arrive from Volley's threads); false after 10 s. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
