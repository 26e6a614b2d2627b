/*
 * STAND-IN part of the shop-server stand-in (see StubServer): goods-detail answers in the shapes that the goods
 * detail screens' entities read where the shared goods answer (Routes.goodsDetail) does not carry them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Routes.A;
import static stubserver.Routes.O;
import static stubserver.StubServer.*;

final class RoutesDetail {

    private RoutesDetail() {
    }

    /** Any goods sells in groups of two at 80% of its price; the group runs (status 2) a day more; no fixed pick-up addresses. */
    static JsonObject groupInfo(JsonObject g) {
        String groupPrice = new java.math.BigDecimal(str(g, "price")).multiply(new java.math.BigDecimal("0.8"))
                .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        return obj("groupPrice", groupPrice, "leastNum", GROUP_SIZE, "eventInventory", str(g, "goodsInventory"),
                "groupRemainSecs", "86400", "isFree", "0", "groupStatus", "2", "addrStatus", "0");
    }

    static void register() {
        // platform goods: buying reads goodsExtraInfo; the older group-goods detail reads the goods' group under groupInfo
        on(O, r -> { JsonObject o = (JsonObject) Routes.goodsDetail(r), g = Routes.goodsById(str(o.getAsJsonObject("goodsInfo"), "goodsId"));
            o.add("goodsExtraInfo", extraInfo(g));
            o.add("groupInfo", groupInfo(o.getAsJsonObject("goodsInfo")));
            JsonObject secKill = secKill(g);
            if (secKill != null) o.add("secKillInfo", secKill);
            return o; }, "/newbuyer/33/goods/platformgoodsdetail.do");
        // shop goods (the small-shop detail and the older shop-goods detail): pictures as a list of urls, the shop under
        // storeSchema (storeSchemal in the older entity), specs with their own names and the buyer's count of each in the cart
        on(O, r -> { JsonObject o = (JsonObject) Routes.goodsDetail(r); shopGoods(r, o.getAsJsonObject("goodsInfo"), o);
            return o; }, "/buyer/goods/shopgoodsdetail.do", "/newbuyer/33/goods/shopgoodsdetail.do");
        on(O, r -> { JsonArray l = new JsonArray();
            for (JsonElement e : Routes.goods(r, r.s("shopid"))) { JsonObject g = e.getAsJsonObject().deepCopy();
                if (str(g, "goodsId").equals(r.s("goodsid")) || l.size() == 6) continue; shopGoods(r, g, null); l.add(g); }
            return obj("goodsList", l, "list", l); }, "/newbuyer/33/goods/shopmoregoods.do");
        // the spec dialog: every spec as a SKU with one property ("规格"), that property's values, the preselected spec
        // (propUnion is read as a JSON object in a string); the shared answer's specList stays for other readers
        on(O, r -> { JsonObject g = Routes.goodsById(r.s("goodsid", "productid")); if (g == null) throw new Fail(3821001, "商品不存在或已下架");
            JsonArray skus = new JsonArray(), values = new JsonArray(); int stock = 0;
            for (JsonElement e : Routes.specs(g)) { JsonObject sp = e.getAsJsonObject(); JsonArray props = new JsonArray();
                props.add(obj("name", "规格", "val", str(sp, "specName"))); values.add(str(sp, "specName")); stock += Integer.parseInt(Routes.or(str(sp, "stock"), "0"));
                skus.add(obj("specId", str(sp, "specId"), "goodsName", str(g, "name"), "goodsLogo", str(g, "pic"), "price", str(sp, "price"),
                        "inventory", str(sp, "stock"), "propValues", props)); }
            JsonArray names = new JsonArray(); names.add(obj("name", "规格", "values", values));
            return obj("selectedSku", r.s("specid"), "limitedQuantity", "0", "goodsLogo", str(g, "pic"), "price", str(g, "price"),
                    "inventory", String.valueOf(stock), "skuList", skus, "specPropName", names, "propUnion", "{}", "specList", Routes.specs(g)); },
                "/newbuyer/33/goods/goodsspecinfos.do");
        // a group-buy goods: its group (price, size, time left) and the open groups of other buyers (grouponList); with a
        // group id (gid) that group: "4" to join, "2" the buyer's own still open, "5" full, "6" run out
        on(O, r -> { JsonObject o = (JsonObject) Routes.goodsDetail(r); JsonObject g = o.getAsJsonObject("goodsInfo");
            o.add("groupInfo", groupInfo(g));
            JsonArray open = new JsonArray();
            for (JsonObject grp : openGroups(str(g, "goodsId"))) if (!member(grp, r.user)) { JsonObject m = list(grp, "members").get(0).getAsJsonObject();
                open.add(obj("gid", str(grp, "gid"), "buyerName", str(m, "buyerName"), "buyerLogo", str(m, "buyerLogo"),
                        "remainCount", String.valueOf(remain(grp)), "outGrouponTime", String.valueOf(secondsLeft(grp)))); }
            o.add("grouponList", open);
            boolean join = !r.s("gid").isEmpty();
            o.addProperty("grouponStatus", join ? "4" : "1");
            if (join) { JsonObject grp = find(groupons(), "gid", r.s("gid"));
                if (grp == null || !str(grp, "goodsId").equals(str(g, "goodsId"))) throw new Fail(3821005, "该团不存在");
                boolean mine = member(grp, r.user);
                o.addProperty("grouponStatus", remain(grp) < 1 ? (mine ? "5" : "4") : secondsLeft(grp) == 0 ? "6" : mine ? "2" : "4");
                boolean master = mine && str(list(grp, "members").get(0).getAsJsonObject(), "ud").equals(str(r.user, "ud"));
                o.add("grouponDetail", obj("remainCount", String.valueOf(remain(grp)), "activeCount", GROUP_SIZE, "isMaster", master ? "1" : "0",
                        "outGrouponTime", String.valueOf(secondsLeft(grp)), "memberList", list(grp, "members"))); }
            return o; }, "/buyer/goods/groupongoodsdetail.do");
        // the group-buy list: each goods with the size of its group (minPeople), as its detail has it
        H groupGoods = ROUTES.get("/newbuyer/33/goods/getsuperjigsawgoods.do");
        on(O, r -> { JsonObject o = (JsonObject) groupGoods.handle(r);
            for (JsonElement e : o.getAsJsonArray("goodsList")) e.getAsJsonObject().addProperty("minPeople", GROUP_SIZE);
            JsonArray l = o.getAsJsonArray("goodsList"); // the list's share: its first goods' picture
            o.add("shareInfo", share("超值拼", l.size() + "件商品" + GROUP_SIZE + "人成团", baseUrl() + "/life/assets/pages/super-value.html",
                    l.size() == 0 ? "" : str(l.get(0).getAsJsonObject(), "goodsPic")));
            return o; }, "/newbuyer/33/goods/getsuperjigsawgoods.do");
        // package deals of a goods: catalogue "packages", each a few goods of one shop sold together
        on(O, r -> { JsonArray packs = new JsonArray();
            for (JsonElement e : arr("packages")) { JsonObject p = e.getAsJsonObject();
                if (!Routes.contains(p.getAsJsonArray("goodsIds"), r.s("goodsid")) || !str(p, "shopId").equals(r.s("shopid"))) continue;
                if (!r.s("activityid").isEmpty() && !str(p, "activityId").equals(r.s("activityid"))) continue;
                // each goods' package price (vipPrice) takes its share of the package saving by its own price
                java.math.BigDecimal sum = java.math.BigDecimal.ZERO, save = new java.math.BigDecimal(str(p, "saveMoney"));
                for (JsonElement id : p.getAsJsonArray("goodsIds")) sum = sum.add(new java.math.BigDecimal(str(Routes.goodsById(id.getAsString()), "price")));
                JsonArray goods = new JsonArray();
                for (JsonElement id : p.getAsJsonArray("goodsIds")) { JsonObject v = Routes.goodsView(Routes.goodsById(id.getAsString()));
                    java.math.BigDecimal price = new java.math.BigDecimal(str(v, "price"));
                    java.math.BigDecimal off = save.multiply(price).divide(sum, 2, java.math.RoundingMode.HALF_UP);
                    v.addProperty("vipPrice", price.subtract(off).toPlainString()); v.addProperty("goodsSaveMoney", off.toPlainString());
                    v.addProperty("goodsCount", "1"); v.addProperty("status", "1");
                    JsonObject sp = Routes.spec(Routes.goodsById(id.getAsString()), ""); // a goods with specs: its first, until the buyer chooses
                    v.addProperty("specId", sp == null ? "" : str(sp, "specId")); goods.add(v); }
                JsonObject pack = p.deepCopy(); pack.remove("goodsIds"); pack.add("goodsList", goods); packs.add(pack); }
            String max = "0.00"; for (JsonElement e : packs) if (new java.math.BigDecimal(str(e.getAsJsonObject(), "saveMoney")).compareTo(new java.math.BigDecimal(max)) > 0) max = str(e.getAsJsonObject(), "saveMoney");
            return obj("count", String.valueOf(packs.size()), "maxSaveMoney", max, "goodsPackList", packs); }, "/newbuyer/33/goods/getpackagegoods.do");
        // buying straight from a goods page (settletype 1: buy now, a package deal; 2: a group): the listed goods form a
        // one-off cart of their own, as the shared settle does for a single goods id
        sharedSettle = ROUTES.get("/buyer/cart/settle.do");
        on(A, RoutesDetail::directSettle, "/buyer/cart/settle.do", "/buyer/cart/refreshsettle.do");
        // a group order (settletype 2) opens a group of its goods, or with a grouponid joins that open group
        H submit = ROUTES.get("/buyer/order/submitpreorder.do");
        on(A, r -> { boolean group = "2".equals(r.s("settletype"));
            JsonObject settle = r.user.has("settle") ? r.user.getAsJsonObject("settle") : null, grp = null;
            String goodsId = "";
            if (settle != null) for (JsonElement s : settle.getAsJsonArray("storeList")) for (JsonElement l : list(s.getAsJsonObject(), "goodsList"))
                if (goodsId.isEmpty()) goodsId = str(l.getAsJsonObject(), "goodsId");
            if (group && settle != null && !r.s("grouponid").isEmpty()) { grp = find(groupons(), "gid", r.s("grouponid"));
                if (grp == null || !str(grp, "goodsId").equals(goodsId)) throw new Fail(3821005, "该团不存在");
                if (member(grp, r.user)) throw new Fail(3821006, "您已在该团中");
                if (remain(grp) < 1 || secondsLeft(grp) == 0) throw new Fail(3821007, "该团已结束"); }
            Object out = submit.handle(r);
            if (group) { if (grp == null) { grp = obj("gid", st.next("G"), "goodsId", goodsId, "startMillis", System.currentTimeMillis()); groupons().add(grp); }
                list(grp, "members").add(obj("ud", str(r.user, "ud"), "buyerName", str(r.user, "nickName"), "buyerLogo", str(r.user, "iconUrl"))); }
            return out; }, "/buyer/order/submitpreorder.do");
        // the goods and the shops of a coupon: the coupon's description (couponDesc); each shop row with its coupons
        // (couponInfo), its goods' full-reduce offers (fullReduceInfo) and its first discount and special-price titles
        for (String path : new String[]{"/newbuyer/33/goods/coupongoodslist.do", "/newbuyer/33/goods/couponshoplist.do"}) {
            H h = ROUTES.get(path);
            on(O, r -> { JsonObject o = (JsonObject) h.handle(r), c = find(arr("coupons"), "couponId", r.s("couponid"));
                if (c != null) o.addProperty("couponDesc", str(c, "couponName") + "，" + str(c, "minAmtDesc") + "，" + str(c, "expireDesc"));
                if (path.endsWith("couponshoplist.do")) for (JsonElement e : o.getAsJsonArray("list")) shopOffers(e.getAsJsonObject());
                return o; }, path);
        }
        // the prize detail's share: the prize goods
        H prize = ROUTES.get("/buyer/bet/prizedetail.do");
        on(A, r -> { JsonObject o = (JsonObject) prize.handle(r), g = o.getAsJsonObject("goodsInfo");
            o.add("shareInfo", share("我中奖了：" + str(g, "name"), str(g, "brief"), str(g, "webUrl"), str(g, "smallLogoUrl"))); return o; },
                "/buyer/bet/prizedetail.do");
    }

    // ---------------------------------------------------------------- promotions, coupons, cross-border, groups

    /** A share in the ShareInfo names. */
    static JsonObject share(String title, String text, String url, String img) {
        return obj("title", title, "titleUrl", url, "text", text, "imgUrl", img, "site", "", "siteUrl", url);
    }

    /** The catalogue coupons that apply to a goods: the platform's and its shop's. */
    static JsonArray couponsOf(JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("coupons")) { JsonObject c = e.getAsJsonObject();
            if ("1".equals(str(c, "platform")) || str(c, "shopId").equals(str(g, "shopId"))) out.add(c); }
        return out;
    }

    /** goodsExtraInfo of the platform detail: the goods' catalogue promotions (promos) and the names of its coupons (couponInfo). */
    static JsonObject extraInfo(JsonObject g) {
        JsonObject x = obj("holidayTitle", "", "discountTitle", "", "epTitle", "", "limitBuyTitle", "");
        if (g.has("promos")) for (java.util.Map.Entry<String, JsonElement> e : g.getAsJsonObject("promos").entrySet()) x.add(e.getKey(), e.getValue());
        JsonArray names = new JsonArray();
        for (JsonElement c : couponsOf(g)) names.add(str(c.getAsJsonObject(), "couponName"));
        x.add("couponInfo", names);
        return x;
    }

    /** secKillInfo of a goods in a daily seckill (catalogue secKill.endsDaily): the seconds to its next end. */
    static JsonObject secKill(JsonObject g) {
        if (g == null || !g.has("secKill")) return null;
        String[] t = str(g.getAsJsonObject("secKill"), "endsDaily").split(":");
        java.time.LocalDateTime now = java.time.LocalDateTime.now(), end = now.toLocalDate().atStartOfDay()
                .plusHours(Long.parseLong(t[0])).plusMinutes(Long.parseLong(t[1])).plusSeconds(Long.parseLong(t[2]));
        if (!end.isAfter(now)) end = end.plusDays(1);
        return obj("remainSecond", String.valueOf(java.time.Duration.between(now, end).getSeconds()), "secKillSellDes", "");
    }

    /**
     * What every goods detail reads beyond the goods view: the struck price (preDisPrice), where it ships from (the
     * shop's city), its after-sales page, its share, a cross-border goods' crossBorderInfo, and the shop's categories
     * and cross-border icon in storeInfo.
     */
    static void detailExtras(JsonObject g, JsonObject o) {
        JsonObject v = o.getAsJsonObject("goodsInfo"), shop = Routes.shopById(str(g, "shopId")), store = o.getAsJsonObject("storeInfo");
        v.addProperty("preDisPrice", str(g, "origPrice"));
        v.addProperty("supplyLocation", str(shop, "city"));
        v.addProperty("serviceUrl", baseUrl() + "/life/assets/pages/after-sale.html?goodsid=" + str(g, "goodsId"));
        o.add("shareInfo", share(str(g, "name"), "¥" + str(g, "price") + " " + str(g, "desc"), str(o, "webUrl"), str(g, "pic")));
        if ("1".equals(str(g, "overseas"))) o.add("crossBorderInfo", obj("crossBorder", "1", "crossBorderName", str(g, "crossBorderName"),
                "sendArea", str(g, "sendArea"), "crossBorderUrl", str(g, "crossBorderUrl")));
        JsonArray cates = new JsonArray();
        for (JsonElement e : arr("goods")) { String c = RoutesBuyerShop.cateName(str(e.getAsJsonObject(), "cateId"));
            if (str(e.getAsJsonObject(), "shopId").equals(str(g, "shopId")) && !Routes.contains(cates, c)) cates.add(c); }
        store.add("heleStoreGcDetailList", cates);
        if (!str(shop, "crossBorderIconUrl").isEmpty()) store.addProperty("crossBorderIncoUrl", str(shop, "crossBorderIconUrl"));
    }

    /** A shop row's offers: the names of its coupons, its goods' full-reduce offers, the first discount and special-price titles. */
    static void shopOffers(JsonObject shop) {
        JsonArray coupons = new JsonArray(), reduce = new JsonArray();
        for (JsonElement c : arr("coupons")) if (str(c.getAsJsonObject(), "shopId").equals(str(shop, "shopId"))) coupons.add(str(c.getAsJsonObject(), "couponName"));
        String discount = "", ep = "";
        for (JsonElement e : arr("goods")) { JsonObject g = e.getAsJsonObject();
            if (!str(g, "shopId").equals(str(shop, "shopId")) || !g.has("promos")) continue;
            JsonObject p = g.getAsJsonObject("promos");
            if (p.has("fullReduceInfo")) for (JsonElement f : p.getAsJsonArray("fullReduceInfo")) if (!Routes.contains(reduce, f.getAsString())) reduce.add(f);
            discount = Routes.or(discount, str(p, "discountTitle")); ep = Routes.or(ep, str(p, "epTitle")); }
        shop.add("couponInfo", coupons); shop.add("fullReduceInfo", reduce);
        shop.addProperty("discountTitle", discount); shop.addProperty("eptitle", ep);
    }

    /** The tag row of a goods card (subjectTitle, discountTitle, eptitle, fullReduceTitle, coupon, postage, free group, cross-border). */
    static void cardTags(JsonObject g, JsonObject v) {
        JsonObject p = g.has("promos") ? g.getAsJsonObject("promos") : new JsonObject(), shop = Routes.shopById(str(g, "shopId"));
        v.addProperty("subjectTitle", str(p, "holidayTitle")); v.addProperty("discountTitle", str(p, "discountTitle"));
        v.addProperty("eptitle", str(p, "epTitle")); v.addProperty("fullReduceTitle", str(p, "fullReduceTitle"));
        v.addProperty("isHasCoupon", couponsOf(g).size() > 0 ? "1" : "0");
        v.addProperty("goodsTransfee", "1"); // as the details' freeShipping
        v.addProperty("isFree", str(groupInfo(v), "isFree"));
        v.addProperty("crossBorderUrl", str(g, "crossBorderUrl")); v.addProperty("sendArea", str(g, "sendArea"));
        v.addProperty("crossBorderShopUrl", str(shop, "crossBorderIconUrl"));
        String start = ""; // the newest open group of the goods
        for (JsonObject grp : openGroups(str(g, "goodsId"))) start = new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(started(grp))) + "开团";
        v.addProperty("groupStartTime", start);
    }

    /** The groups of group-buy goods, which the buyers' group orders open (kept beside the catalogue, so a reset forgets them). */
    static JsonArray groupons() { return list(cat, "groupons"); }

    static long started(JsonObject grp) { return grp.get("startMillis").getAsLong(); }

    /** A group runs a day (as groupInfo's groupRemainSecs). */
    static long secondsLeft(JsonObject grp) { return Math.max(0, (started(grp) + 86_400_000L - System.currentTimeMillis()) / 1000); }

    static int remain(JsonObject grp) { return Integer.parseInt(GROUP_SIZE) - list(grp, "members").size(); }

    static boolean member(JsonObject grp, JsonObject u) {
        return u != null && find(list(grp, "members"), "ud", str(u, "ud")) != null;
    }

    static java.util.List<JsonObject> openGroups(String goodsId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : groupons()) { JsonObject grp = e.getAsJsonObject();
            if (str(grp, "goodsId").equals(goodsId) && remain(grp) > 0 && secondsLeft(grp) > 0) out.add(grp); }
        return out;
    }

    /** How many buyers make a group of a group-buy goods. */
    static final String GROUP_SIZE = "2";

    static void shopGoods(Req r, JsonObject g, JsonObject detail) {
        JsonObject shop = Routes.shopById(str(g, "shopId"));
        JsonArray pics = new JsonArray(); pics.add(str(g, "goodsPic")); g.add("goodsPics", pics);
        JsonObject store = obj("storeId", str(shop, "shopId"), "storeName", str(shop, "shopName"), "storeLogourl", str(shop, "shopLogo"),
                "storeAddr", str(shop, "address"), "contactTel", str(shop, "tel"), "shopGoodsNum", String.valueOf(Routes.goods(r, str(shop, "shopId")).size()));
        g.add("storeSchema", store); g.add("storeSchemal", store);
        JsonArray specs = new JsonArray();
        for (JsonElement e : Routes.specs(Routes.goodsById(str(g, "goodsId")))) { JsonObject s = e.getAsJsonObject();
            specs.add(obj("specId", str(s, "specId"), "goodsId", str(g, "goodsId"), "specName", str(s, "specName"), "specPrice", str(s, "price"),
                    "specInventory", str(s, "stock"), "specStatus", "1", "numInCart", String.valueOf(inShopCart(r, str(g, "goodsId"), str(s, "specId"))))); }
        g.add("specList", specs);
        g.addProperty("cartGoodsNum", String.valueOf(inShopCart(r, null, null)));
        if (detail != null) g.addProperty("isCollect", str(detail, "isCollect"));
    }

    /** How many of a goods (and spec), or of everything, the buyer has in the shop cart. */
    static int inShopCart(Req r, String goodsId, String specId) {
        int n = 0;
        if (r.user != null) for (JsonElement e : list(r.user, "cart")) { JsonObject c = e.getAsJsonObject();
            if ("s".equals(str(c, "cart")) && (goodsId == null || goodsId.equals(str(c, "goodsId")) && specId.equals(str(c, "specId"))))
                n += Integer.parseInt(str(c, "amount")); }
        return n;
    }

    /** The settle registered before this area's (the cart's), which a settle from the cart still goes to. */
    static H sharedSettle;

    static Object directSettle(Req r) throws Exception {
        String goods = r.s("goodslist");
        if (r.s("settletype").isEmpty() || !goods.trim().startsWith("[") || !r.s("goodsid").isEmpty()) return sharedSettle.handle(r);
        JsonObject u = r.user;
        Routes.removeIf(list(u, "cart"), e -> "n".equals(str(e.getAsJsonObject(), "cart")));
        for (JsonElement e : parseArray(goods)) { JsonObject l = e.getAsJsonObject();
            Routes.addToCart(u, "n", Routes.pick(l, "goodsid", "goodsId"), Routes.pick(l, "specid", "specId"), "",
                    Integer.parseInt(Routes.or(r.s("amount"), "1")), "4"); }
        Object res = Routes.settle(r, "n");
        if (res instanceof JsonObject && ((JsonObject) res).has("storeList")) Routes.supplierRows(((JsonObject) res).getAsJsonArray("storeList"));
        return res;
    }
}
