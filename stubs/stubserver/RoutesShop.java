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
 * The shop pages and the shop cards get what their parts read, built from the catalogue's shop: its promotion
 * (a discount, free delivery over an amount, full-reduction steps) as titles and tags, its badges (its cross-border
 * icon, a public-service icon), its coupons, its share details and the address of
 * its QR code; the shop homes also get the small shop's home sections, its notices and its self-pickup details.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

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
                card(shop); // the delivery fee line, the 满减 row and the tags
                JsonObject s = Routes.shopById(str(shop, "shopId"));
                shop.addProperty("homeFee", str(s, "homeFee")); shop.addProperty("minHomePrice", str(s, "minHomePrice"));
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
        // the shop cards (the star shops, the shop search, the saved shops) read each shop's badges, promotion tags,
        // 满减 line and coupons
        for (String path : new String[]{"/newbuyer/33/goods/adshoplist.do", "/newbuyer/33/goods/searchshop.do", "/newbuyer/33/collect/findcollectshop.do"}) {
            H cards = ROUTES.get(path);
            on(AUTH.contains(path), r -> { JsonObject o = (JsonObject) cards.handle(r);
                for (JsonElement e : o.getAsJsonArray("list")) card(e.getAsJsonObject());
                return o; }, path);
        }
        // the shop homes (flagship, small shop)
        for (String path : new String[]{"/newbuyer/33/goods/suppliershophome.do", "/newbuyer/33/goods/shophome.do", "/newbuyer/33/goods/smallshophome.do"}) {
            H shopHome = ROUTES.get(path);
            on(O, r -> shopHome(r, (JsonObject) shopHome.handle(r)), path);
        }
    }

    /** The icons and promotion texts of a shop (as listed: shopView) that every shop card reads, and its coupons. */
    static void card(JsonObject v) {
        JsonObject s = Routes.shopById(str(v, "shopId"));
        badges(v, s);
        JsonObject p = promotion(s);
        v.addProperty("discountTitle", str(p, "discountTitle")); v.addProperty("eptitle", str(p, "epTitle"));
        v.add("fullReduceInfo", p.get("fullReduceInfo")); v.addProperty("cashierOffers", str(p, "cashierOffers"));
        JsonArray coupons = new JsonArray();
        for (JsonElement c : arr("coupons")) if (str(s, "shopId").equals(str(c.getAsJsonObject(), "shopId"))) coupons.add(c);
        v.add("couponList", coupons);
    }

    /** The cross-border icon (the catalogue's, of a cross-border shop) and the public-service icon (a public-service shop). */
    static void badges(JsonObject v, JsonObject s) {
        String cross = str(s, "crossBorderIconUrl"), pub = "1".equals(str(s, "publicService")) ? baseUrl() + "/img/pubservice.png" : "";
        v.addProperty("crossBorderIncoUrl", cross); v.addProperty("crossBorderUrl", cross); v.addProperty("pubServiceIncoUrl", pub);
    }

    /**
     * The catalogue promotion of a shop in words: discountTitle (全场9.5折), epTitle (满99包邮), fullReduceInfo (a step
     * each: 满100减10), cashierOffers (the steps in one line), the full-reduction rules (fullReduceDesc) and the period.
     */
    static JsonObject promotion(JsonObject s) {
        JsonObject p = s != null && s.has("promotion") ? s.getAsJsonObject("promotion") : new JsonObject();
        JsonArray steps = new JsonArray(), rules = new JsonArray();
        List<String> words = new ArrayList<>();
        if (p.has("fullReduce")) for (JsonElement e : p.getAsJsonArray("fullReduce")) { JsonObject f = e.getAsJsonObject();
            steps.add("满" + str(f, "full") + "减" + str(f, "reduce")); words.add("满" + str(f, "full") + "减" + str(f, "reduce"));
            rules.add("订单满" + str(f, "full") + "元立减" + str(f, "reduce") + "元"); }
        String period = str(p, "from").isEmpty() ? "" : "活动时间：" + str(p, "from") + "至" + str(p, "to");
        return obj("discountTitle", str(p, "discount").isEmpty() ? "" : "全场" + str(p, "discount") + "折",
                "epTitle", str(p, "freeShippingOver").isEmpty() ? "" : "满" + str(p, "freeShippingOver") + "包邮",
                "fullReduceTitle", steps.size() == 0 ? "" : "满减", "fullReduceInfo", steps, "fullReduceDesc", rules,
                "cashierOffers", String.join("，", words), "period", period);
    }

    /**
     * A shop home as the flagship and small-shop pages read it, added to the general answer: the shop's address (shopUrl,
     * its QR code), share details, badges, brand details (company, province and city, grade, main categories and goods
     * from its goods), self-pickup details (deliveryType 3: delivery and pickup, for a shop with selfGet), notices and
     * promotion (shopExtraInfo; discountDescription), the coupons' dates and rules, and the small shop's home sections:
     * the banners (carouselAdApp, floorAd), its goods as recommended, newest first and best-selling, and whether it has
     * goods of its own (isExistGoods 2; else 1, with the best sellers of the other shops).
     */
    static JsonObject shopHome(Req r, JsonObject o) {
        JsonObject info = o.getAsJsonObject("shopInfo"), s = Routes.shopById(str(info, "shopId")), p = promotion(s);
        String id = str(s, "shopId"), url = baseUrl() + "/life/assets/pages/shop/shop-home.html?shopid=" + id;
        List<JsonElement> goods = Routes.goods(r, id);
        Set<String> cates = new LinkedHashSet<>(), names = new LinkedHashSet<>();
        for (JsonElement g : goods) { cates.add(RoutesBuyerShop.cateName(str(g.getAsJsonObject(), "cateId"))); names.add(str(g.getAsJsonObject(), "name")); }
        List<String> promos = new ArrayList<>();
        for (String k : new String[]{"discountTitle", "epTitle", "cashierOffers"}) if (!str(p, k).isEmpty()) promos.add(str(p, k));
        JsonObject self = s.has("selfGet") ? s.getAsJsonObject("selfGet") : null;
        for (JsonObject v : new JsonObject[]{o, info, o.getAsJsonObject("storeInfo")}) {
            v.addProperty("shopUrl", url); badges(v, s);
            v.addProperty("heleCompany", str(s, "company")); v.addProperty("shopProCity", str(s, "proCity")); v.addProperty("heleStoreGrade", str(s, "grade"));
            v.addProperty("heleStoreGcMain", String.join("、", cates)); v.addProperty("heleStoreGcDetail", String.join("、", names));
            v.addProperty("discountDescription", String.join("，", promos));
            v.addProperty("deliveryType", self == null ? "1" : "3");
            if (self != null) { v.addProperty("contactsName", str(self, "contactsName")); v.addProperty("contactsPhone", str(self, "contactsPhone"));
                v.addProperty("reAddress", str(self, "address")); v.addProperty("serviceDay", str(self, "serviceDay"));
                v.addProperty("selfGetStartime", str(self, "from")); v.addProperty("selfGetEndtime", str(self, "to")); }
        }
        o.add("shareInfo", obj("title", str(s, "shopName"), "titleUrl", url, "text", str(s, "shopName") + "：" + str(s, "address"),
                "imgUrl", str(s, "shopLogo"), "site", str(s, "shopName"), "siteUrl", url));
        o.add("notices", s.has("notices") ? s.get("notices").deepCopy() : new JsonArray());
        o.add("shopExtraInfo", obj("discountTitle", str(p, "discountTitle"), "winDiscountTitle", str(p, "period"), "epTitle", str(p, "epTitle"),
                "winEpTitle", str(p, "period"), "fullReduceTitle", str(p, "fullReduceTitle"), "fullReduceInfo", p.get("fullReduceInfo"),
                "winFullReduceTime", str(p, "period"), "fullReduceDesc", p.get("fullReduceDesc"), "showFirstTitle", promos.isEmpty() ? "0" : "1"));
        // the coupon strip's date and the coupon dialog's rules
        for (JsonElement e : o.getAsJsonArray("coupList")) { JsonObject c = e.getAsJsonObject();
            c.addProperty("expireDesc2", str(c, "expireDesc"));
            c.addProperty("couponLimitDesc", "限" + str(s, "shopName") + "的商品使用");
            c.addProperty("couponGuide", str(c, "minAmtDesc") + "，" + str(c, "couponLimitDesc")); }
        // the small shop's home sections
        o.add("carouselAdApp", RoutesHome.adverts()); o.add("floorAd", RoutesHome.adverts());
        List<JsonElement> newest = new ArrayList<>(goods), best = new ArrayList<>(goods);
        Collections.reverse(newest);
        best.sort(Comparator.comparingInt((JsonElement g) -> Routes.num(str(g.getAsJsonObject(), "goodsSales"))).reversed());
        o.add("recommGoodsList", Routes.jarr(goods)); o.add("newGoodsList", Routes.jarr(newest)); o.add("sellsGoodsList", Routes.jarr(best));
        o.addProperty("isExistGoods", goods.isEmpty() ? "1" : "2");
        if (goods.isEmpty()) { r.p.put("order", "3"); o.add("sellsRecommGoodsList", Routes.jarr(Routes.goods(r, ""))); }
        return o;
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
