/*
 * STAND-IN part of the shop-server stand-in (see StubServer): the neighbourhood-life community
 * lookup and application, and the scan lookup. The lookup answers the catalogue's communities of the
 * city sent (commuList). An application is kept on the user and accepted; the community is not open
 * yet, which is what the app's answer (isSuccess 1) tells the user. A scanned code is looked up as
 * this stand-in's own codes: "shop:<shopId>" is a shop's pay code (scanType 2), a web address is
 * opened as such (scanType 3); anything else is not recognised. The small-shop goods list gets the
 * no-goods notice ("flag") its screens read, and each nearby shop its coupons and goods; with no
 * shop the nearby list gets the banners as adverts. The nearby tab's header gets a category per shop
 * type and the banner picture. A shop payment at the cashier is kept as an unpaid trade.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Routes.A;
import static stubserver.Routes.O;
import static stubserver.StubServer.*;

final class RoutesShop {

    private RoutesShop() {
    }

    static void register() {
        on(O, r -> { JsonArray l = new JsonArray();
            for (JsonElement e : arr("communities")) if (r.s("cityid").equals(str(e.getAsJsonObject(), "cityId"))) l.add(e);
            return obj("commuList", l); }, "/newbuyer/34/commulife/searchcommu.do");
        on(A, r -> { list(r.user, "commuApplies").add(obj("provinceid", r.s("provinceid"), "cityid", r.s("cityid"), "communame", r.s("communame")));
            return obj("isSuccess", "1"); }, "/newbuyer/34/commulife/applycommulife.do");
        on(O, RoutesShop::scan, "/buyer/home/scaninfo.do");
        // the nearby tab's header reads its sections from "list": NC01, one advert category per catalogue shop type
        // (with that type as its shopTypeList, so its tab lists the shops of the type; the strip shows five), and
        // NC02, the banners as adverts (the first is the banner picture)
        H home = ROUTES.get("/newbuyer/33/goods/nearbyhome.do");
        on(O, r -> { JsonObject o = (JsonObject) home.handle(r); JsonArray tabs = new JsonArray();
            for (JsonElement e : cat.getAsJsonObject("config").getAsJsonArray("shopTypeList")) { JsonObject t = e.getAsJsonObject();
                JsonArray types = new JsonArray(); types.add(obj("shopTypeId", str(t, "type"), "shopTypeName", str(t, "name")));
                tabs.add(obj("adverId", "type" + str(t, "type"), "title", str(t, "name"), "iconsUrl", str(t, "iconUrl"), "shopTypeList", types)); }
            JsonArray sections = new JsonArray();
            sections.add(obj("code", "NC01", "content", tabs)); sections.add(obj("code", "NC02", "content", RoutesHome.adverts()));
            o.add("list", sections); return o; }, "/newbuyer/33/goods/nearbyhome.do");
        // each nearby shop comes with its coupons and a few of its goods, which the shop lists read; with no shop
        // (hasShop 0) the banners come as adverts (adList) in place of the shops
        H nearby = ROUTES.get("/newbuyer/33/goods/nearbyshop.do");
        on(O, r -> { JsonObject o = (JsonObject) nearby.handle(r);
            for (JsonElement e : o.getAsJsonArray("shopsList")) {
                JsonObject shop = e.getAsJsonObject();
                JsonArray coupons = new JsonArray(), goods = new JsonArray();
                for (JsonElement c : arr("coupons")) if (str(shop, "shopId").equals(str(c.getAsJsonObject(), "shopId"))) coupons.add(c);
                for (JsonElement g : arr("goods")) if (str(shop, "shopId").equals(str(g.getAsJsonObject(), "shopId"))) goods.add(Routes.goodsView(g.getAsJsonObject()));
                shop.add("couponList", coupons); shop.add("goodsList", goods);
            }
            if ("0".equals(str(o, "hasShop"))) o.add("adList", RoutesHome.adverts());
            return o; }, "/newbuyer/33/goods/nearbyshop.do");
        // paying a shop after scanning its code goes to the cashier with the shop (storeid) and an amount; the
        // trade is kept on the user, unpaid (only a test's own call marks anything paid)
        H cashier = ROUTES.get("/newbuyer/31/pay/cashier.do");
        on(A, r -> { if (r.s("storeid").isEmpty()) return cashier.handle(r);
            if (r.s("totalamount").isEmpty()) throw new Fail(3823010, "请输入付款金额");
            String no = st.next("M");
            list(r.user, "shopTrades").add(obj("tradeNo", no, "storeid", r.s("storeid"), "sellerid", r.s("sellerid"),
                    "paychannel", r.s("paychannel"), "totalAmount", r.s("totalamount"), "payStatus", "0"));
            return obj("tradeNo", no, "totalFee", r.s("totalamount"), "name", r.s("shopname"), "brief", Routes.or(r.s("reason"), r.s("shopname")),
                    "notifyUrl", baseUrl() + "/pay/notify", "prepayId", "prepay-" + no, "disablePayChannels", ""); }, "/newbuyer/31/pay/cashier.do");
        // the small-shop goods lists also read "flag", the no-goods code their screens word: empty while there are
        // goods, "2" for none under the asked tag, "1" for none otherwise
        H shopGoods = ROUTES.get("/newbuyer/33/goods/shoptaggoodslist.do");
        on(O, r -> { JsonObject o = (JsonObject) shopGoods.handle(r);
            o.addProperty("flag", o.getAsJsonArray("goodsList").size() > 0 ? "" : r.s("tagid").isEmpty() ? "1" : "2"); return o; }, "/newbuyer/33/goods/shoptaggoodslist.do");
    }

    static Object scan(Req r) {
        String code = r.s("scancode");
        JsonObject shop = code.startsWith("shop:") ? Routes.shopById(code.substring(5)) : null;
        if (shop != null) {
            return obj("scanType", "2", "scanResult", "1", "scanMsg", "", "resultInfo", obj("scancode", code,
                    "scanCoponInfo", obj("shopId", str(shop, "shopId"), "shopName", str(shop, "shopName"), "shopLogo", str(shop, "shopLogo"),
                            "userId", "seller-" + str(shop, "shopId"), "totalAmount", "", "reason", "", "couponDetail", "")));
        }
        if (code.startsWith("http://") || code.startsWith("https://")) {
            return obj("scanType", "3", "scanResult", "1", "scanMsg", "", "resultInfo", obj("scancode", code));
        }
        return obj("scanType", "0", "scanResult", "0", "scanMsg", "无法识别的二维码");
    }
}
