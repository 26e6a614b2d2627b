/*
 * STAND-IN part of the shop-server stand-in (see StubServer for the envelope and codes): what the older buyer screens
 * (orders, after-sales, account, push) read beyond the shared routes. Each wrap keeps the shared handler's answer and
 * adds the fields these screens parse.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.*;

final class RoutesBuyerAccount {

    static final boolean A = true;

    interface Then { void add(Req r, JsonObject data); }

    /** Runs the shared handler of path, then adds to its data object. */
    static void wrap(String path, Then then) {
        H shared = ROUTES.get(path);
        on(AUTH.contains(path), r -> {
            Object out = shared.handle(r);
            if (out instanceof JsonObject && !((JsonObject) out).has("state")) then.add(r, (JsonObject) out);
            return out;
        }, path);
    }

    static void register() {
        // messages about an order or an after-sales request open it (targets 1004 / 1015 of the older screens)
        wrap("/buyer/mymsg/msglist.do", (r, d) -> {
            com.google.gson.JsonArray l = new com.google.gson.JsonArray();
            for (JsonElement e : d.getAsJsonArray("msgList")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                java.util.regex.Matcher o = java.util.regex.Pattern.compile("订单(SN\\d+)").matcher(str(m, "content")),
                        p = java.util.regex.Pattern.compile("售后单(PS\\d+)").matcher(str(m, "content"));
                JsonObject tc = null;
                if (o.find()) tc = obj("tm", "1004", "tp", obj("ordersn", o.group(1)).toString());
                else if (p.find() && st.postsales.containsKey(p.group(1)))
                    tc = obj("tm", "1015", "tp", obj("postsaledsn", p.group(1), "type", str(oldView(st.postsales.get(p.group(1))), "postType")).toString());
                if (tc != null) {
                    String bc = obj("tc", tc).toString();
                    m.addProperty("businessContent", bc);
                    m.addProperty("businessContentStr", bc);
                }
                l.add(m);
            }
            d.add("msgList", l);
            d.add("list", l);
        });
        // push binding: status 2 unbinds the client id from the user
        wrap("/buyer/mymsg/updatemsgusermapping.do", (r, d) -> { if (r.user != null && "2".equals(r.s("status"))) r.user.remove("pushCid"); });
        // binding a phone to a third-party login: 1 bound (a session), 0 the phone needs a password first (thk)
        wrap("/buyer/user/finishbind.do", (r, d) -> d.addProperty("bindStatus", str(d, "token").isEmpty() ? "0" : "1"));
        // the address list deletes the selected addresses in one call, their ids joined by commas
        H addr = ROUTES.get("/buyer/user/updatereceiveraddr.do");
        on(A, r -> {
            if (!"2".equals(r.s("action")) || !r.s("id").contains(",")) return addr.handle(r);
            Object out = null;
            for (String id : r.s("id").split(",")) { r.p.put("id", id.trim()); out = addr.handle(r); }
            return out;
        }, "/buyer/user/updatereceiveraddr.do");
        // the older return form sends its description (memo) and no reason
        H regoods = ROUTES.get("/buyer/postorder/postsaledregoods.do");
        on(A, r -> {
            if (r.s("reason", "reasonid").isEmpty()) r.p.put("reason", r.s("memo"));
            return regoods.handle(r);
        }, "/buyer/postorder/postsaledregoods.do");
        // after-sales, as the older screens read them
        wrap("/buyer/postorder/searchpostsale.do", (r, d) -> {
            com.google.gson.JsonArray l = new com.google.gson.JsonArray();
            for (JsonElement e : d.getAsJsonArray("postsaledList")) l.add(oldView(e.getAsJsonObject()));
            d.add("postsaledList", l);
            d.add("list", l);
        });
        for (String path : new String[]{"/buyer/postorder/postsaleddetail.do", "/buyer/postorder/updatepostsale.do",
                "/buyer/postorder/submitpostsaledaddr.do", "/buyer/postorder/submitmsg2service.do"})
            wrap(path, (r, d) -> {
                if (path.endsWith("submitpostsaledaddr.do")) { // the parcel is on its way back: past "3", which asks for it
                    JsonObject p = st.postsales.get(r.s("postsaledsn", "postalordersn"));
                    Routes.psStatus(p, "4", "买家已寄回", r.s("expcompany") + " " + r.s("trackingnum"));
                    d.add("detail", Routes.postSaleDetail(p).get("detail"));
                }
                JsonObject v = oldView(d);
                for (String k : v.keySet()) d.add(k, v.get(k));
            });

        // orders: each goods line as SelectedGoodsSchema {goods: GoodsSchema, count}, on every order as it is answered
        // (a prize order of the game is made elsewhere), and the shop's logo as the order list reads it
        wrap("/buyer/order/submitpreorder.do", (r, d) -> { for (JsonObject o : st.orders.values()) oldOrder(o); });
        wrap("/buyer/order/myorderlist.do", (r, d) -> { for (JsonElement e : d.getAsJsonArray("orderList")) oldOrder(e.getAsJsonObject()); });
        // an invoice as the order page shows it: its type's name (1 个人, 2 公司) above the title
        wrap("/buyer/user/savereceipt.do", (r, d) -> d.addProperty("typeName", "2".equals(str(d, "type")) ? "公司" : "个人"));
        // order detail: delivery way and the shop's phone
        wrap("/buyer/order/myorderdetail.do", (r, d) -> {
            JsonObject info = d.getAsJsonObject("orderInfo"), o = oldOrder(info.getAsJsonObject("orderBaseInfo"));
            info.add("deliveryInfo", obj("deliveryType", "快递", "deliveryName", str(o, "deliveryName"), "deliverySeq", "1",
                    "deliveryFee", str(o, "deliveryFee")));
            JsonObject base = o.deepCopy();
            info.add("orderBaseInfo", base);
            // a received order's goods may be returned, each line until it has a request
            boolean received = "30".equals(str(o, "orderStatus")) || "40".equals(str(o, "orderStatus"));
            for (JsonElement e : base.getAsJsonArray("goodsList")) {
                String gid = str(e.getAsJsonObject(), "goodsId");
                boolean applied = false;
                for (JsonObject p : st.postsales.values()) applied |= str(p, "orderSN").equals(str(o, "orderSN")) && gid.equals(str(p, "goodsid"));
                e.getAsJsonObject().addProperty("isReshipApply", received && !applied ? "1" : "0");
            }
            info.addProperty("providerPhone", str(Routes.shopById(str(o, "storeId")), "tel"));
            // read here as "may apply for a refund": a paid, unshipped order with no request yet
            info.addProperty("isRefundApply", "20".equals(str(o, "orderStatus")) && "0".equals(str(info, "isRefundApply")) ? "1" : "0");
        });
        // logistics: the order's number and time, and a step once it is shipped
        wrap("/buyer/order/deliverflowinfo.do", (r, d) -> {
            JsonObject o = st.orders.get(r.s("ordersn"));
            d.addProperty("orderSN", str(o, "orderSN"));
            d.addProperty("orderTime", str(o, "orderTime"));
            d.addProperty("billSN", str(o, "deliverSN"));
            if (d.getAsJsonArray("deliverFlowInfo").size() == 0 && Integer.parseInt(str(o, "orderStatus")) >= 30 && !"50".equals(str(o, "orderStatus")))
                d.getAsJsonArray("deliverFlowInfo").add(obj("occurTime", str(o, "orderTime"), "content", "卖家已发货"));
        });
    }

    /** Adds to an order what the older order screens read: the shop's logo and each line as {goods, count}. */
    static JsonObject oldOrder(JsonObject o) {
        o.addProperty("storeLogoUrl", str(Routes.shopById(str(o, "storeId")), "shopLogo"));
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("goods")) continue;
            JsonObject g = l.deepCopy();
            g.addProperty("smallLogoUrl", str(l, "goodsPic")); g.addProperty("bigLogoUrl", str(l, "goodsPic"));
            g.addProperty("storePrice", str(l, "price"));
            l.add("goods", g);
            l.addProperty("count", str(l, "amount"));
        }
        return o;
    }

    /**
     * The older after-sales screens read postType 1 as a refund and 2 as a return (the shared routes keep 1 = return,
     * 2 = refund), and a log line as {log, date}. Copies: the kept requests stay as they are.
     */
    static JsonObject oldView(JsonObject p) {
        JsonObject o = p.deepCopy();
        String t = str(o, "postType"), old = "1".equals(t) ? "2" : "2".equals(t) ? "1" : t;
        o.addProperty("postType", old);
        o.addProperty("type", old);
        if (o.has("serviceLogList")) for (JsonElement e : o.getAsJsonArray("serviceLogList")) {
            JsonObject l = e.getAsJsonObject();
            l.addProperty("log", (str(l, "name") + " " + str(l, "reason")).trim());
            l.addProperty("date", str(l, "time"));
        }
        for (JsonElement e : list(o, "goodsList")) e.getAsJsonObject().addProperty("goodsCount", str(e.getAsJsonObject(), "amount"));
        if (o.has("detail")) {
            JsonObject d = o.getAsJsonObject("detail");
            d.add("postsaleInfo", oldView(d.getAsJsonObject("postsaleInfo")));
            d.add("serviceLogList", d.getAsJsonObject("postsaleInfo").get("serviceLogList"));
        }
        return o;
    }

    private RoutesBuyerAccount() { }
}
