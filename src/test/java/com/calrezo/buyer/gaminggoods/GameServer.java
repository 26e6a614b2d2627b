package com.calrezo.buyer.gaminggoods;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test fixture of the game tests: the server stand-in, a signed-in player, and waiting for the app's calls. */
public final class GameServer {

    /** Starts the server stand-in with its catalogue (numeric goods ids, which the game reads as numbers). */
    public static void start() throws Exception {
        StubServer.start(0);
        System.setProperty("buyer.host", StubServer.baseUrl());
        // the app keeps its preferences object in a static field: start each test from empty ones
        SharePreferenceUtils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        // the hosts are read once; point them at this run's server
        com.calrezo.buyer.common.constant.Constants.HOST_HTTP = StubServer.baseUrl();
        com.calrezo.buyer.common.constant.Constants.HOST_HTTPS = StubServer.baseUrl();
    }

    /** Registers a player through the server's own paths and signs the app in with the token. */
    public static String signIn(String phone) throws Exception {
        post("/buyer/user/getsmscode.do", "phone=" + phone + "&type=1");
        JSONObject sk = post("/buyer/user/verifysmscode.do", "phone=" + phone + "&smscode=" + StubServer.smsCode(phone));
        JSONObject user = post("/buyer/user/register.do", "sk=" + sk.getString("sk") + "&pwd=123456");
        String token = user.getString("token");
        use(token);
        return token;
    }

    /** Makes the app send this player's token. */
    public static void use(String token) {
        BuyerApplication.token = token;
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "token", token);
    }

    /** A group of this player whose prize (goods 902, 5 shares) the player bought whole and paid: drawn, the player won. {qcode, actionId}. */
    public static String[] drawnGame(String token, String pwd) throws Exception {
        String qcode = post("/buyer/bet/creategroup.do", "pwd=" + pwd + "&longitude=121.47&latitude=31.23", token).getString("qcode");
        String actionId = post("/buyer/bet/submitgoods.do", "qcode=" + qcode + "&productid=902", token).getString("actionId");
        String sn = post("/buyer/bet/betsubmit.do", "actionid=" + actionId + "&count=5&paytype=1", token).getString("betSn");
        if (!StubServer.payBet(sn)) throw new AssertionError("not paid");
        return new String[]{qcode, actionId};
    }

    /** A call made by another player (outside the app under test). */
    public static JSONObject post(String path, String form) throws Exception {
        return post(path, form, null);
    }

    public static JSONObject post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("Token", token);
        try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes("UTF-8")); }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            JSONObject env = new JSONObject(s.useDelimiter("\\A").next());
            if (env.getInt("state") != 0) throw new AssertionError(path + ": " + env);
            return env.optJSONObject("data");
        }
    }

    /** Text of the last MyToast (a custom toast view with the text in R.id.message). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return null;
        return ((android.widget.TextView) t.getView().findViewById(com.calrezo.buyer.R.id.message)).getText().toString().trim();
    }

    public static String base() { return StubServer.baseUrl(); }

    public static String enc(String s) throws Exception { return URLEncoder.encode(s, "UTF-8"); }


    /**
     * Ends a test: lets the answers still on the way reach its screens (the clock stands, so no poll starts), then
     * replaces the server, so that nothing of this test arrives in the next one (whose looper starts empty).
     */
    public static void finish() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        StubServer.start(0);
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // lets frames (layout) run too
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private GameServer() { }
}
