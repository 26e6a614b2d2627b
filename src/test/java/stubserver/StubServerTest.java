/*
 * Exercises StubServer over real HTTP. Each test posts forms to the server's endpoints with
 * HttpURLConnection and reads the JSON envelope, whose state is 0 on success and whose data holds
 * the result. The server is started once for the whole class, so its state carries over between
 * tests, and each test registers its own user under a distinct phone number. The helpers build on
 * each other: raw sends bytes, post encodes a form and parses the envelope, ok asserts success and
 * unwraps data, and newUser and addAddress chain several calls into ready-made setups.
 */
package stubserver;

import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The shop-server stand-in over real HTTP on 127.0.0.1: one test per kind of state it keeps. */
public class StubServerTest {

    /**
     * Port 0 takes any free port; baseUrl then supplies the chosen port to every request.
     */
    @BeforeClass
    public static void up() throws Exception { StubServer.start(0); }

    @AfterClass
    public static void down() { StubServer.stop(); }

    /**
     * Sends a POST and returns the response body whatever the status. Codes from 400 up are read
     * from the error stream, since the input stream throws for them.
     */
    static byte[] raw(String path, String token, String contentType, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // A null token sends no Token header at all, which the server answers differently from an
        // unknown token (see the login test).
        if (token != null) c.setRequestProperty("Token", token);
        c.setRequestProperty("Content-Type", contentType);
        try (OutputStream o = c.getOutputStream()) { o.write(body); }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toByteArray();
        }
    }

    /** POSTs a form (key, value, ...) and returns the envelope. */
    static JsonObject post(String path, String token, String... kv) throws Exception {
        // kv holds alternating keys and values and must have even length. Only values are
        // URL-encoded, so keys must already be plain.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            sb.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        byte[] r = raw(path, token, "application/x-www-form-urlencoded", sb.toString().getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(r, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Fails with the whole envelope as message when state is not 0. Data that is not an object,
     * such as an array or JSON null, comes back as an empty object.
     */
    static JsonObject ok(JsonObject env) {
        assertEquals(env.toString(), 0, env.get("state").getAsInt());
        return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : new JsonObject();
    }

    static int state(JsonObject env) { return env.get("state").getAsInt(); }

    static int n = 0;

    /** Registers a fresh user through SMS code + verify + register and returns the token. */
    static String newUser(String phone) throws Exception {
        // The key from the code request and the code the server reveals for this phone go into
        // verification. Its sk then registers the user and yields the token.
        String key = ok(post("/buyer/user/getsmscode.do", null, "phone", phone)).get("key").getAsString();
        String sk = ok(post("/buyer/user/verifysmscode.do", null, "key", key, "phone", phone, "smscode", StubServer.smsCode(phone))).get("sk").getAsString();
        // Every test user gets this same password hash, which the login test sends back unchanged.
        return ok(post("/buyer/user/register.do", null, "sk", sk, "pwd", "e10adc3949ba59abbe56e057f20f883e", "invitecode", "")).get("token").getAsString();
    }

    static String addAddress(String t, String name) throws Exception {
        // action 3 adds an address marked default, with fixed contact details and region codes,
        // and returns the new id.
        return ok(post("/buyer/user/updatereceiveraddr.do", t, "action", "3", "name", name, "phone", "13800000000", "addr", "中心大道1号",
                "province", "440000", "city", "440300", "district", "440304", "isdefault", "1", "postcode", "518000")).get("id").getAsString();
    }

    @Test
    public void usersLoginWithMd5PasswordAndSessionCodesFollowTheToken() throws Exception {
        String phone = "13900000001";
        String first = newUser(phone);
        // Asking for a code again for a phone that is now registered gives 3800011 instead of
        // success.
        assertEquals(3800011, state(post("/buyer/user/getsmscode.do", null, "phone", phone)));
        assertEquals(1, ok(post("/buyer/user/find.do", null, "phone", phone)).get("isRegist").getAsInt());
        assertEquals(3820102, state(post("/buyer/user/login.do", null, "phone", phone, "pwd", "wrong")));
        String second = ok(post("/buyer/user/login.do", null, "phone", phone, "pwd", "e10adc3949ba59abbe56e057f20f883e")).get("token").getAsString();
        // A later login ends the first session: the first token now gets 3829201. No token gets
        // 3820114 and an unknown token gets 3820105.
        assertEquals(3829201, state(post("/buyer/user/myhome.do", first)));
        assertEquals(3820114, state(post("/buyer/user/myhome.do", null)));
        assertEquals(3820105, state(post("/buyer/user/myhome.do", "nosuchtoken")));
        ok(post("/buyer/user/modifyprofiles.do", second, "action", "1", "val", "小明"));
        assertEquals("小明", ok(post("/buyer/user/myhome.do", second)).get("nickName").getAsString());
        // After the password change the new password logs in. expireToken then makes the server
        // answer that token with 3820116.
        ok(post("/buyer/user/modifypwd.do", second, "oldpwd", "e10adc3949ba59abbe56e057f20f883e", "newpwd", "abc"));
        String third = ok(post("/buyer/user/login.do", null, "phone", phone, "pwd", "abc")).get("token").getAsString();
        StubServer.expireToken(third);
        assertEquals(3820116, state(post("/buyer/user/myhome.do", third)));
    }

    @Test
    public void cartSettleOrderAndPaymentOnlyByTheTest() throws Exception {
        String t = newUser("13900000002");
        // action 4 puts goods into the cart, with an optional spec id. action 1 and action 3 then
        // change the amount of goods 902, and the action 3 reply carries the quantity that
        // results.
        ok(post("/buyer/cart/updatecart.do", t, "goodsid", "901", "specid", "901-s", "amount", "2", "action", "4"));
        ok(post("/buyer/cart/updatecart.do", t, "goodsid", "902", "amount", "1", "action", "4"));
        ok(post("/buyer/cart/updatecart.do", t, "goodsid", "902", "amount", "4", "action", "1"));
        assertEquals("5", ok(post("/buyer/cart/updatecart.do", t, "goodsid", "902", "amount", "-1", "action", "3")).get("quantity").getAsString());
        JsonObject cart = ok(post("/buyer/cart/listgoods.do", t));
        // The listing nests goods under store, supplier and goods list; index 1 is the second
        // goods entry of the first supplier.
        assertEquals("3", cart.getAsJsonObject("shippingTab").getAsJsonArray("storeList").get(0).getAsJsonObject().getAsJsonArray("supplierList").get(0)
                .getAsJsonObject().getAsJsonArray("goodsList").get(1).getAsJsonObject().get("numInCart").getAsString());
        String list = "[{\"goodsId\":\"901\",\"specId\":\"901-s\"},{\"goodsId\":\"902\"}]";
        // Without an address, settle still prices the goods (123.30 for the store) but answers
        // 3822001, and submitting an order answers 3822006.
        JsonObject noAddress = post("/buyer/cart/settle.do", t, "goodslist", list);
        assertEquals(3822001, state(noAddress));
        assertEquals("123.30", noAddress.getAsJsonObject("data").getAsJsonArray("storeList").get(0).getAsJsonObject().get("storeTotalFee").getAsString());
        assertEquals(3822006, state(post("/buyer/order/submitpreorder.do", t, "paytype", "1")));
        addAddress(t, "张三");
        JsonObject settle = ok(post("/buyer/cart/settle.do", t, "goodslist", list));
        assertEquals("123.30", settle.get("factPayment").getAsString());
        // Submitting the settled goods empties the cart's supplier list.
        String sn = ok(post("/buyer/order/submitpreorder.do", t, "paytype", "1")).get("orderSn").getAsString();
        assertEquals(0, ok(post("/buyer/cart/listgoods.do", t)).getAsJsonObject("shippingTab").getAsJsonArray("storeList").get(0).getAsJsonObject()
                .getAsJsonArray("supplierList").size());
        // payorder from the app does not pay: the order still shows under status 10.
        // StubServer.pay moves it on, and after that cancelling gives 3823003.
        ok(post("/buyer/order/payorder.do", t, "ordersns", sn));
        assertEquals(1, ok(post("/buyer/order/myorderlist.do", t, "orderstatus", "10", "pagenum", "1", "pagesize", "10")).getAsJsonArray("orderList").size());
        assertTrue(StubServer.pay(sn));
        assertEquals(3823003, state(post("/buyer/order/cancelorder.do", t, "ordersn", sn)));
        assertTrue(StubServer.ship(sn));
        // After shipping and confirmed receipt, the order detail shows status 40, and removing its
        // record empties the order list.
        ok(post("/buyer/order/comfirmreceipt.do", t, "ordersns", sn));
        assertEquals("40", ok(post("/buyer/order/myorderdetail.do", t, "ordersn", sn)).getAsJsonObject("orderInfo")
                .getAsJsonObject("orderBaseInfo").get("orderStatus").getAsString());
        ok(post("/buyer/order/removeorderrecord.do", t, "ordersns", sn));
        assertEquals(0, ok(post("/buyer/order/myorderlist.do", t)).getAsJsonArray("orderList").size());
    }

    @Test
    public void settleChecksRealNameStockAndDeliveryRange() throws Exception {
        // Goods 905 need real-name data. Settle gives 3829010 with nothing saved (auth state 3),
        // 3829011 once name and id number are saved (state 2), and 3829012 once both id photos are
        // added too.
        String t = newUser("13900000003");
        addAddress(t, "李四");
        ok(post("/buyer/cart/updatecart.do", t, "goodsid", "905", "amount", "1", "action", "4"));
        assertEquals(3829010, state(post("/buyer/cart/settle.do", t, "goodslist", "905")));
        assertEquals(3, ok(post("/newbuyer/32/user/findauthuserinfo.do", t)).get("userAuthState").getAsInt());
        ok(post("/newbuyer/32/user/saveauthuserinfo.do", t, "username", "王五", "idcarno", "110101199001011234"));
        assertEquals(2, ok(post("/newbuyer/32/user/findauthuserinfo.do", t)).get("userAuthState").getAsInt());
        assertEquals(3829011, state(post("/buyer/cart/settle.do", t, "goodslist", "905")));
        ok(post("/newbuyer/32/user/saveauthuserinfo.do", t, "username", "王五", "idcarno", "110101199001011234", "idcariconfirst", "a", "idcariconsecond", "b"));
        assertEquals(3829012, state(post("/buyer/cart/settle.do", t, "goodslist", "905")));
        // Putting 4 of goods 903 into the cart is refused with 3829009, and the sale-area check
        // reports 903 as not for sale in province 110000.
        assertEquals(3829009, state(post("/buyer/cart/updatecart.do", t, "goodsid", "903", "amount", "4", "action", "4")));
        JsonObject range = ok(post("/newbuyer/33/shoppingcart/saleareacheck.do", null, "goodscodes", "903", "provinceid", "110000"));
        assertEquals("0", range.getAsJsonArray("list").get(0).getAsJsonObject().get("isSale").getAsString());
    }

    @Test
    public void upgradeComparesTheAppVersionCodeWithTheNewestCode() throws Exception {
        // The version code sent as curver decides needUpgrade: 420 gives 2, 990 gives 0 and 99
        // gives 1.
        assertEquals("2", ok(post("/buyer/client/upgrade.do", null, "curver", "420")).get("needUpgrade").getAsString());
        assertEquals("0", ok(post("/buyer/client/upgrade.do", null, "curver", "990")).get("needUpgrade").getAsString());
        assertEquals("1", ok(post("/buyer/client/upgrade.do", null, "curver", "99")).get("needUpgrade").getAsString());
    }

    @Test
    public void addressesFavouritesCouponsAndInvoiceAreKept() throws Exception {
        String t = newUser("13900000004");
        String id = addAddress(t, "赵六");
        assertEquals(1, ok(post("/buyer/user/receiveraddrlist.do", t)).getAsJsonArray("receiverAddrList").size());
        // action 2 with the id deletes the address, and the list goes back to empty.
        ok(post("/buyer/user/updatereceiveraddr.do", t, "action", "2", "id", id));
        assertEquals(0, ok(post("/buyer/user/receiveraddrlist.do", t)).getAsJsonArray("receiverAddrList").size());
        ok(post("/buyer/user/updatedeliveryaddr.do", t, "action", "1", "name", "自提", "phone", "13800000000", "isdefault", "1"));
        assertEquals("自提", ok(post("/newbuyer/32/user/deliveryaddrlist.do", t)).getAsJsonArray("daList").get(0).getAsJsonObject().get("contectName").getAsString());

        ok(post("/newbuyer/33/collect/addordelcollectgoods.do", t, "goodsid", "901", "optype", "1"));
        ok(post("/newbuyer/33/collect/addordelcollectshop.do", t, "shopid", "s2", "optype", "1"));
        assertEquals(1, ok(post("/newbuyer/33/collect/findcollectgoods.do", t, "pagenum", "1", "pagesize", "10")).getAsJsonArray("list").size());
        // Removal takes the goods as goodslist with optype 2 and leaves the favourite shop in
        // place.
        ok(post("/newbuyer/33/collect/addordelcollectgoods.do", t, "goodslist", "901", "optype", "2"));
        assertEquals(0, ok(post("/newbuyer/33/collect/findcollectgoods.do", t)).getAsJsonArray("list").size());
        assertEquals(1, ok(post("/newbuyer/33/collect/findcollectshop.do", t)).getAsJsonArray("list").size());

        ok(post("/marketing/35/coupon/receivecoupon.do", t, "shopid", "s1", "couponid", "c1", "batchflage", "1"));
        // Receiving the same coupon a second time gives 3830001.
        assertEquals(3830001, state(post("/marketing/35/coupon/receivecoupon.do", t, "shopid", "s1", "couponid", "c1")));
        assertEquals(1, ok(post("/buyer/platformcoupon/getplatformcouponlistbygoods.do", t)).get("availableCount").getAsInt());

        ok(post("/buyer/user/savereceipt.do", t, "type", "1", "title", "某公司"));
        // A new address is needed because the first one was deleted above, and settle answers an
        // error without one. The saved invoice title then comes back in settle's receipt.
        addAddress(t, "赵六");
        ok(post("/buyer/cart/updatecart.do", t, "goodsid", "906", "amount", "1", "action", "4"));
        assertEquals("某公司", ok(post("/buyer/cart/settle.do", t, "goodslist", "906")).getAsJsonObject("receipt").get("title").getAsString());
    }

    @Test
    public void afterSalesAndMessagesFollowTheOrders() throws Exception {
        // This order is submitted without a paytype and stays unpaid until StubServer.pay runs.
        String t = newUser("13900000005");
        addAddress(t, "钱七");
        ok(post("/buyer/cart/updatecart.do", t, "goodsid", "904", "amount", "1", "action", "4"));
        ok(post("/buyer/cart/settle.do", t, "goodslist", "904"));
        String sn = ok(post("/buyer/order/submitpreorder.do", t)).get("orderSn").getAsString();
        // An after-sales request on the unpaid order gives 3824001. Once StubServer.pay has run,
        // the same request with an apply amount creates it.
        assertEquals(3824001, state(post("/buyer/postorder/postsaledrecash.do", t, "ordersn", sn, "reasonid", "1", "reason", "不想要了")));
        StubServer.pay(sn);
        String ps = ok(post("/buyer/postorder/postsaledrecash.do", t, "ordersn", sn, "reasonid", "1", "reason", "不想要了", "applyamount", "6.60")).get("postsaledsn").getAsString();
        assertEquals(1, ok(post("/buyer/postorder/searchpostsale.do", t, "pagenum", "1", "pagesize", "10")).getAsJsonArray("postsaledList").size());
        // the older screens, which alone read this path, take postType 1 as a refund (RoutesBuyerAccount)
        assertEquals("1", ok(post("/buyer/postorder/postsaleddetail.do", t, "postsaledsn", ps)).getAsJsonObject("detail").getAsJsonObject("postsaleInfo").get("postType").getAsString());

        JsonObject num = ok(post("/buyer/mymsg/msgnum.do", t));
        // At least three unread messages are expected by now. Reading a page of two marks those
        // two as read, and isLastPage 0 says more messages follow.
        assertTrue(num.get("unreadMsg").getAsInt() >= 3);
        JsonObject page1 = ok(post("/buyer/mymsg/msglist.do", t, "pagenum", "1", "pagesize", "2"));
        assertEquals(2, page1.getAsJsonArray("msgList").size());
        assertEquals("0", page1.get("isLastPage").getAsString());
        assertEquals(num.get("unreadMsg").getAsInt() - 2, ok(post("/buyer/mymsg/msgnum.do", t)).get("unreadMsg").getAsInt());
    }

    @Test
    public void groupGameBetsCountOnlyWhenPaidAndGiveGoldPoints() throws Exception {
        // A second user creating a group with the same password from a nearby point gets the first
        // group's qcode. That user, b, is then refused goods submission with 3825004, while the
        // creator, a, gets the action id.
        String a = newUser("13900000006"), b = newUser("13900000007");
        String q = ok(post("/buyer/bet/creategroup.do", a, "pwd", "1234", "latitude", "22.54", "longitude", "114.05")).get("qcode").getAsString();
        assertEquals(q, ok(post("/buyer/bet/creategroup.do", b, "pwd", "1234", "latitude", "22.541", "longitude", "114.051")).get("qcode").getAsString());
        assertEquals(3825004, state(post("/buyer/bet/submitgoods.do", b, "qcode", q, "productid", "902")));
        String act = ok(post("/buyer/bet/submitgoods.do", a, "qcode", q, "productid", "902")).get("actionId").getAsString();
        assertEquals("1", ok(post("/buyer/bet/checkgroupstatus.do", b, "qcode", q)).get("actionStatus").getAsString());
        // All five bets count as remaining right after submission. After StubServer.payBet, the
        // result is status 2, isLucky 1, and b holds 5 gold points.
        String bet = ok(post("/buyer/bet/betsubmit.do", b, "qcode", q, "actionid", act, "count", "5", "paytype", "1")).get("betSn").getAsString();
        assertEquals(5, ok(post("/buyer/bet/betproginfo.do", b, "qcode", q)).getAsJsonObject("betInfo").get("remainBetCount").getAsInt());
        assertTrue(StubServer.payBet(bet));
        JsonObject res = ok(post("/buyer/bet/betresult.do", b, "qcode", q));
        assertEquals("2", res.get("status").getAsString());
        assertEquals("1", res.get("isLucky").getAsString());
        assertEquals("5", ok(post("/buyer/bet/mygrouplist.do", b)).get("goldPoint").getAsString());
        ok(post("/buyer/bet/submitdrawprize.do ", b, "actionid", act, "phone", "13900000007"));
        assertEquals(1, ok(post("/buyer/bet/betlist.do", a, "type", "2", "qcode", q)).getAsJsonArray("betList").size());
    }

    @Test
    public void uploadStoresBytesAndServesThemBack() throws Exception {
        // Hand-builds a multipart body with boundary XyZ holding one part, a field named file with
        // filename a.jpg and five bytes, closed by the final --XyZ-- line.
        String boundary = "XyZ";
        byte[] file = {1, 2, 3, 4, 5};
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        b.write(file);
        b.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        JsonObject env = JsonParser.parseString(new String(raw("/upload/file/multiUpload", null, "multipart/form-data; boundary=" + boundary, b.toByteArray()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("0", env.get("state").getAsString());
        // The URL in uploadResultList must start with the server's base URL, and POSTing to its
        // path returns the stored bytes unchanged.
        JsonObject item = env.getAsJsonObject("data").getAsJsonArray("uploadResultList").get(0).getAsJsonObject();
        String url = item.get("fullFilePath").getAsString();
        assertTrue(url.startsWith(StubServer.baseUrl()));
        assertArrayEquals(file, raw(url.substring(StubServer.baseUrl().length()), null, "text/plain", new byte[0]));
    }
}
