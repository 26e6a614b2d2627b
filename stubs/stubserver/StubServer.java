/*
 * STAND-IN for the shop's HTTP server (the real one can't be had). Not part of the app: a small in-memory server on
 * 127.0.0.1 that the tests and the README's start command run, and at which every host setting (HTTP, HTTPS, upload,
 * wap/H5, download) points; HTTPS calls arrive here as plain HTTP.
 *
 * Envelope (every JSON answer, Retrofit and Volley-style alike):
 *     {"state": <int>, "msg": "<text>", "data": <object|array|string|null>}
 *   state 0 = success. Response<T>: getState()/getCode() -> "state", getMessage() -> "msg", getContent() -> "data".
 *   HeaderModel (Volley HttpConnection callbacks): getState() -> "state", getMsg() -> "msg"; the JSONObject handed to
 *   onSuccess is "data". Upload answers use the same envelope with "state" as a string ("0"), as ZUploadCallback reads it.
 * Request: form-encoded body (a JSON object body and the query string are read too). Header "Token" carries the session
 *   token (also read from a "token" field); appname/OS/DVUA/NT/DVID/ChannelId/CMT/TM are accepted and not checked.
 * State codes: 3820114 no token on a path that needs login; 3820105 unknown token; 3820116 token expired (test call
 *   expireToken); 3829201 token replaced by a later login of the same user; 3800011 second SMS code for a phone within
 *   60 s without the picture code (getimgcode.do); 3829010 no real-name data, 3829011 real name without ID photos,
 *   3829012 receiver name differs from the real name (only for goods with "overseas":"1"); 3829009 out of stock;
 *   3822001 no receiver address (settle still carries its content in data); not in delivery range -> isSale "0" / isDist "0" / 3822002 on settle.
 * Payment is never granted here: an order (or a bet) is paid only when a test calls pay(...)/payBet(...), or by a
 *   wallet payment that the user's balance (RoutesWallet; set by a test with setWalletBalance) covers.
 * Catalogue data (categories, goods with specs, shops, banners, launch ad, coupons, newest version) comes from one
 * file, stubs/stubserver/catalogue.json by default; "{base}" in it becomes http://127.0.0.1:<port>.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;

public final class StubServer {

    /** A business error: answered as {"state":code,"msg":msg,"data":null}. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request as the handlers see it. */
    static final class Req {
        String path, token;
        Map<String, String> p = new HashMap<>();
        JsonObject user;
        byte[] body;
        String contentType;
        List<byte[]> files = new ArrayList<>();
        String s(String... keys) {
            for (String k : keys) { String v = p.get(k); if (v != null && !v.isEmpty()) return v.trim(); }
            return "";
        }
        int i(String key, int def) { try { return Integer.parseInt(s(key)); } catch (Exception e) { return def; } }
    }

    interface H { Object handle(Req r) throws Exception; }

    /** Raw answer (image, HTML, file) instead of the JSON envelope. */
    static final class Raw {
        final String type; final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private static HttpServer http;
    private static int port;
    private static Path cataloguePath;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Map<String, H> ROUTES = new HashMap<>();
    static final Set<String> AUTH = new HashSet<>();
    static JsonObject cat = new JsonObject();
    static State st = new State();

    // ------------------------------------------------------------------------------------------------ lifecycle

    /** Starts on 127.0.0.1 (port 0 = any free port) with the default catalogue; returns the bound port. */
    public static synchronized int start(int port) throws IOException { return start(port, null); }

    public static synchronized int start(int wanted, Path catalogue) throws IOException {
        if (http != null) stop();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wanted), 0);
        http.createContext("/", StubServer::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
        http.start();
        port = http.getAddress().getPort();
        cataloguePath = catalogue;
        reset();
        if (ROUTES.isEmpty()) Routes.register();
        return port;
    }

    /** Forgets everything the app sent and reloads the catalogue (stock included), keeping the port. */
    public static synchronized void reset() throws IOException {
        st = new State();
        loadCatalogue(cataloguePath);
    }

    public static synchronized void stop() {
        if (http != null) { http.stop(0); http = null; port = 0; }
    }

    public static int port() { return port; }

    public static String baseUrl() { return "http://127.0.0.1:" + port; }

    /** Command line: [port] [catalogue.json]. Runs until killed. */
    public static void main(String[] args) throws IOException {
        int p = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        start(p, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("stubserver listening on " + baseUrl());
    }

    static void loadCatalogue(Path file) throws IOException {
        Path f = file;
        if (f == null) {
            String prop = System.getProperty("stubserver.catalogue");
            f = prop != null ? Paths.get(prop) : Paths.get("stubs", "stubserver", "catalogue.json");
        }
        String text;
        if (Files.exists(f)) text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
        else try (InputStream in = StubServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("catalogue not found: " + f.toAbsolutePath());
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        cat = JsonParser.parseString(text.replace("{base}", baseUrl())).getAsJsonObject();
    }

    // ------------------------------------------------------------------------------------------------ test calls

    /** The last SMS code sent to this phone (what the user would read on the phone). */
    public static String smsCode(String phone) { return st.sms.getOrDefault(phone, new String[]{"", "", "0"})[1]; }

    /** The code drawn on the last picture code for this phone. */
    public static String imgCode(String phone) { return st.img.get(phone); }

    /** Marks a submitted order as paid (status 10 -> 20). Returns false when there is no such unpaid order. */
    public static synchronized boolean pay(String orderSn) {
        JsonObject o = st.orders.get(orderSn);
        if (o == null || !"10".equals(str(o, "orderStatus"))) return false;
        setStatus(o, "20");
        Routes.message(str(o, "ud"), "订单已支付", "订单" + orderSn + "已支付");
        return true;
    }

    /** Sets the wallet balance (e.g. "100.00") of the user with this phone; see RoutesWallet. */
    public static synchronized void setWalletBalance(String phone, String amount) {
        JsonObject u = st.users.get(phone);
        if (u != null) u.addProperty("walletBalance", amount);
    }

    /**
     * Marks a paid order as shipped (status 20 -> 30), as the seller would: with the catalogue's first courier
     * (deliveryCompanies) and a tracking number of its own.
     */
    public static synchronized boolean ship(String orderSn) {
        JsonObject o = st.orders.get(orderSn);
        if (o == null || !"20".equals(str(o, "orderStatus"))) return false;
        JsonObject courier = arr("deliveryCompanies").size() > 0 ? arr("deliveryCompanies").get(0).getAsJsonObject() : new JsonObject();
        o.addProperty("deliveryName", str(courier, "expcompany"));
        o.addProperty("deliverSN", st.next(str(courier, "expcompanysn")));
        setStatus(o, "30");
        return true;
    }

    /**
     * Approves a return request awaiting review (status 1 -> 3), as the seller would: the buyer then sends the parcel
     * back. Returns false when there is no such request, or it is a refund only or no longer awaiting review.
     */
    public static synchronized boolean approvePostSale(String postsaledsn) {
        JsonObject p = st.postsales.get(postsaledsn);
        if (p == null || !"1".equals(str(p, "postsaledStatus")) || !"1".equals(str(p, "postType"))) return false;
        Routes.psStatus(p, "3", "待买家寄回", "卖家同意退货，请寄回商品");
        return true;
    }

    /** Marks the bet shares bought under this pay number as paid. */
    public static synchronized boolean payBet(String betSn) { return Routes.payBet(betSn); }

    /** Makes a session token stale (3820116 on its next use). */
    public static synchronized void expireToken(String token) { st.expired.add(token); }

    /** Adds a system message for the user with this phone. */
    public static synchronized void addMessage(String phone, String title, String text) {
        JsonObject u = st.users.get(phone);
        if (u != null) Routes.message(str(u, "ud"), title, text);
    }

    /** Bytes of an uploaded file, or null. */
    public static byte[] uploaded(String id) { return st.files.get(id); }

    static void setStatus(JsonObject o, String s) {
        o.addProperty("orderStatus", Integer.parseInt(s));
        o.addProperty("orderStatusName", Routes.statusName(s));
    }

    // ------------------------------------------------------------------------------------------------ state

    /** Everything the app sends and the server keeps, in memory, per server start. */
    static final class State {
        final AtomicLong seq = new AtomicLong(1000);
        final Map<String, JsonObject> users = new HashMap<>();          // phone -> user
        final Map<String, String> tokens = new HashMap<>();             // token -> phone
        final Set<String> expired = new HashSet<>(), replaced = new HashSet<>();
        final Map<String, String[]> sms = new HashMap<>();              // phone -> {key, code, time}
        final Map<String, String> img = new HashMap<>();                // phone -> picture code
        final Map<String, String> sk = new HashMap<>();                 // sk -> phone
        final Map<String, String> third = new HashMap<>();              // third-party key -> phone ("" = unbound)
        final Map<String, JsonObject> orders = new LinkedHashMap<>();   // orderSn -> order
        final Map<String, JsonObject> postsales = new LinkedHashMap<>();
        final Map<String, JsonObject> groups = new LinkedHashMap<>();   // qcode -> bet group
        final Map<String, JsonObject> bets = new LinkedHashMap<>();     // betSn -> bet purchase
        final Map<String, byte[]> files = new HashMap<>();
        String next(String prefix) { return prefix + seq.incrementAndGet(); }
    }

    // ------------------------------------------------------------------------------------------------ HTTP

    /** How many requests the stand-in is answering now (tests wait for a screen's loads to end). */
    public static int busy() { return busy.get(); }

    private static final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    static void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private static void answer(HttpExchange ex) throws IOException {
        Req r = new Req();
        Object out;
        int httpCode = 200;
        try {
            r.path = normalise(ex.getRequestURI().getRawPath());
            r.contentType = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
            r.body = ex.getRequestBody().readAllBytes();
            parseInto(r.p, ex.getRequestURI().getRawQuery());
            if (r.contentType.startsWith("multipart/")) Multipart.parse(r);
            else if (r.contentType.contains("json") || (r.body.length > 0 && r.body[0] == '{')) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                        r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                } catch (Exception ignored) { }
            } else parseInto(r.p, new String(r.body, StandardCharsets.UTF_8));
            String t = ex.getRequestHeaders().getFirst("Token");
            r.token = t != null && !t.isEmpty() && !"null".equals(t) ? t : r.s("token");
            synchronized (StubServer.class) { out = dispatch(r); }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), JsonNull.INSTANCE);
        } catch (Exception e) {
            out = envelope(3800001, "stub error: " + e, JsonNull.INSTANCE);
        }
        if (out == null) { httpCode = 404; out = envelope(3800404, "no such path: " + r.path, JsonNull.INSTANCE); }
        byte[] bytes; String type;
        if (out instanceof Raw) { bytes = ((Raw) out).bytes; type = ((Raw) out).type; }
        else { bytes = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8); type = "application/json;charset=UTF-8"; }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** Trailing blanks (some paths are written with one), repeated and missing leading slashes are all forgiven. */
    static String normalise(String raw) {
        String p = URLDecoder.decode(raw == null ? "/" : raw, StandardCharsets.UTF_8).trim().replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    static void parseInto(Map<String, String> m, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static Object dispatch(Req r) throws Exception {
        H h = ROUTES.get(r.path);
        if (h == null) return Pages.serve(r);
        if (AUTH.contains(r.path)) r.user = session(r.token);
        else if (r.token != null && st.tokens.containsKey(r.token) && !st.expired.contains(r.token) && !st.replaced.contains(r.token))
            r.user = st.users.get(st.tokens.get(r.token));
        Object data = h.handle(r);
        if (data instanceof Raw || data instanceof JsonObject && ((JsonObject) data).has("state") && ((JsonObject) data).has("msg")) return data;
        return envelope(0, "ok", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
    }

    static JsonObject session(String token) {
        if (token == null || token.isEmpty()) throw new Fail(3820114, "请先登录");
        if (st.replaced.contains(token)) throw new Fail(3829201, "您的账号已在其他设备登录，请重新登录");
        if (st.expired.contains(token)) throw new Fail(3820116, "登录已过期，请重新登录");
        String phone = st.tokens.get(token);
        if (phone == null) throw new Fail(3820105, "登录信息已失效，请重新登录");
        return st.users.get(phone);
    }

    static JsonObject envelope(int state, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** Registers a handler for paths; auth = the path needs a live session token. */
    static void on(boolean auth, H h, String... paths) {
        for (String p : paths) { ROUTES.put(p, h); if (auth) AUTH.add(p); }
    }

    // ------------------------------------------------------------------------------------------------ JSON helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v == null) o.add((String) kv[i], JsonNull.INSTANCE);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    static JsonArray arr(String key) { JsonElement e = cat.get(key); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }

    static JsonArray list(JsonObject owner, String key) {
        if (!owner.has(key) || !owner.get(key).isJsonArray()) owner.add(key, new JsonArray());
        return owner.getAsJsonArray(key);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    /** One page of a list: the page sent (1-based "pagenum", "pagesize" default 10) plus isLastPage/total. */
    static JsonObject page(Req r, String listKey, List<? extends JsonElement> all) {
        int size = Math.max(1, r.i("pagesize", 10)), num = Math.max(1, r.i("pagenum", 1));
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) out.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add(listKey, out);
        o.add("list", out);
        if (listKey.startsWith("shop")) { o.add("shopList", out); o.add("shopsList", out); o.addProperty("hasShop", all.isEmpty() ? "0" : "1"); }
        boolean last = num * size >= all.size();
        o.addProperty("isLastPage", last ? "1" : "0");
        o.addProperty("isLast", last ? 1 : 0);
        o.addProperty("total", String.valueOf(all.size()));
        o.addProperty("pagenum", String.valueOf(num));
        return o;
    }

    static List<JsonElement> items(JsonArray a) { List<JsonElement> l = new ArrayList<>(); a.forEach(l::add); return l; }

    static JsonArray parseArray(String s) {
        try { JsonElement e = JsonParser.parseString(s); return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
        catch (Exception e) { return new JsonArray(); }
    }

    /** A small PNG with the given text on it (picture codes and placeholder images). */
    static byte[] png(String text, int w, int h) {
        try {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xEEEEEE)); g.fillRect(0, 0, w, h);
            g.setColor(Color.DARK_GRAY); g.drawString(text, 6, h / 2 + 5);
            g.dispose();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", bos);
            return bos.toByteArray();
        } catch (Throwable t) {
            return Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
        }
    }

    private StubServer() { }
}
