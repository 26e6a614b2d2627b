/*
 * STAND-IN part of the shop-server stand-in (see StubServer for the envelope and codes): paths of the cart, order
 * and payment area that Routes does not serve.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.*;

final class RoutesOrder {

    static final boolean A = true, O = false; // A = needs a live session, O = open

    static void register() {
        // electronic invoice of an order; the app names no path for it, this is the one its presenter guesses.
        // A paid order that asked for an invoice has both pictures ("4"); any other only the text ("3").
        on(A, r -> { JsonObject o = Routes.order(r, r.s("ordersn"));
            JsonObject rc = o.has("receipt") && o.get("receipt").isJsonObject() ? o.getAsJsonObject("receipt").deepCopy() : new JsonObject();
            String status = str(o, "orderStatus");
            boolean issued = rc.has("isNeed") && rc.get("isNeed").getAsBoolean() && !"10".equals(status) && !"50".equals(status);
            String sn = str(o, "orderSN");
            rc.addProperty("isViewBillDetail", issued ? "4" : "3");
            if (issued) {
                rc.add("invoiceShareInfo", obj("title", "电子发票", "text", sn, "imgUrl", baseUrl() + "/img/invoice-" + sn + ".png"));
                rc.add("minusInvoiceShareInfo", obj("title", "电子发票（红冲）", "text", sn, "imgUrl", baseUrl() + "/img/invoice-minus-" + sn + ".png"));
            }
            return rc; }, "/buyer/order/electronicinvoice.do");

        // delivery-range check of a shop (replaces the goods-based answer of Routes: the app sends shopid and its
        // coordinates, and isDist "1" means out of range): farther than 5 km from the shop is out; no coordinates pass.
        on(O, r -> { JsonObject shop = Routes.shopById(r.s("shopid", "storeid"));
            boolean out = false;
            try {
                out = RoutesBuyerShop.distance(r, shop) > 5;
            } catch (RuntimeException e) {
                // no usable coordinates on either side
            }
            return obj("isDist", out ? "1" : "0"); }, "/newbuyer/33/goods/checkuserlbs.do");

        // placing a payment from the eabuyer cashier (version 1; wraps the answer registered before, which serves the
        // older app): the orders are named by the trade number of the submit answer ("T" + order numbers); wallet
        // payment needs the payment password; the answer, with the channel's prepay id, comes as a string the cashier
        // may decrypt. Nothing is marked paid here (a test's own call does that).
        H placing = ROUTES.get("/buyer/order/wxorderseq.do");
        on(A, r -> { if (!"1".equals(r.s("version"))) return placing.handle(r);
            String trade = r.s("tradeno");
            java.util.List<JsonObject> os = new java.util.ArrayList<>();
            for (String sn : (trade.startsWith("T") ? trade.substring(1) : trade).split("[,;]")) if (!sn.trim().isEmpty()) {
                JsonObject o = Routes.order(r, sn.trim());
                if (!"10".equals(str(o, "orderStatus"))) throw new Fail(3823003, "订单不是待付款状态");
                os.add(o); }
            if (os.isEmpty()) throw new Fail(3823001, "订单不存在");
            JsonObject p = Routes.payInfo(os);
            p.addProperty("payChannel", r.s("paychannel"));
            p.addProperty("prepayId", "stub-prepay-" + str(p, "tradeNo"));
            return new com.google.gson.JsonPrimitive(p.toString()); }, "/buyer/order/wxorderseq.do");

        // pay channels of the cashier (replaces Routes' answer): the eabuyer cashier reads channelList (payChannel,
        // channelName); the balance is not a channel there
        on(O, r -> { JsonArray ch = new JsonArray();
            for (JsonElement e : arr("payTypes")) { JsonObject t = e.getAsJsonObject();
                if (!"3".equals(str(t, "payType"))) ch.add(obj("payChannel", str(t, "payType"), "channelName", str(t, "name"))); }
            return obj("payTypeList", cat.get("payTypes"), "list", cat.get("payTypes"), "channelList", ch); }, "/buyer/order/getpaytype.do");

        // public buyer configuration (wraps the answer registered before): each shop type also under the
        // names the eabuyer entity reads (shopTypeId, shopTypeName)
        H config = ROUTES.get("/newbuyer/33/goods/publicconfig.do");
        on(O, r -> { JsonObject c = ((JsonObject) config.handle(r)).deepCopy();
            for (JsonElement e : list(c, "shopTypeList")) { JsonObject t = e.getAsJsonObject();
                t.addProperty("shopTypeId", str(t, "type")); t.addProperty("shopTypeName", str(t, "name")); }
            return c; }, "/newbuyer/33/goods/publicconfig.do");

        // places for the location picker (replaces Routes' answer for the eabuyer paths, which read baiduPlaceInfo):
        // nearby (searchtype 2) lists all, a keyword (searchtype 1) those whose name or address holds it
        on(O, r -> { JsonObject a = cat.getAsJsonObject("location");
            return obj("baiduPlaceInfo", places(r.s("keyword")), "list", Routes.jarr(List.of(a)), "addrList", Routes.jarr(List.of(a)), "address", a); },
                "/newbuyer/33/goods/placesearch.do");
        // the address of a fix: the catalogue's home address at the coordinates sent
        on(O, r -> { JsonObject a = cat.getAsJsonObject("location");
            return obj("address", str(a, "cityName") + str(a, "districtName") + str(a, "address"), "name", str(a, "address"),
                    "longitude", r.s("longitude"), "latitude", r.s("latitude")); }, "/newbuyer/33/goods/locationsearchaddr.do");
    }

    /** The catalogue's places: the home location and each shop (name, address, lat, lng). */
    static JsonArray places(String keyword) {
        JsonArray out = new JsonArray();
        JsonObject home = cat.getAsJsonObject("location");
        out.add(obj("name", str(home, "address"), "address", str(home, "cityName") + str(home, "districtName") + str(home, "address"),
                "lat", str(home, "latitude"), "lng", str(home, "longitude")));
        for (JsonElement e : arr("shops")) { JsonObject sh = e.getAsJsonObject();
            out.add(obj("name", str(sh, "shopName"), "address", str(sh, "address"), "lat", str(sh, "latitude"), "lng", str(sh, "longitude"))); }
        if (keyword.isEmpty()) return out;
        JsonArray hit = new JsonArray();
        for (JsonElement e : out) if ((str(e.getAsJsonObject(), "name") + str(e.getAsJsonObject(), "address")).contains(keyword)) hit.add(e);
        return hit;
    }

    /** "1" when the catalogue holds a coupon of the shop (the carts then offer "领券"). */
    static String hasCoupon(String shopId) {
        for (JsonElement c : arr("coupons")) if (shopId.equals(str(c.getAsJsonObject(), "shopId"))) return "1";
        return "0";
    }

    private RoutesOrder() { }
}
