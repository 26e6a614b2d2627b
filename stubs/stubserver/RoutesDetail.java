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
        on(O, r -> { JsonObject o = (JsonObject) Routes.goodsDetail(r);
            o.add("goodsExtraInfo", obj("holidayTitle", "", "discountTitle", "", "epTitle", "", "limitBuyTitle", ""));
            o.add("groupInfo", groupInfo(o.getAsJsonObject("goodsInfo")));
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
        // a group-buy goods: its group (price, size,
        // time left); with a group id the buyer joins that group
        on(O, r -> { JsonObject o = (JsonObject) Routes.goodsDetail(r); JsonObject g = o.getAsJsonObject("goodsInfo");
            o.add("groupInfo", groupInfo(g));
            o.add("grouponList", new JsonArray());
            boolean join = !r.s("gid").isEmpty();
            o.addProperty("grouponStatus", join ? "4" : "1");
            if (join) o.add("grouponDetail", obj("remainCount", "1", "activeCount", "1", "isMaster", "0", "outGrouponTime", "86400",
                    "memberList", new JsonArray()));
            return o; }, "/buyer/goods/groupongoodsdetail.do");
        // the group-buy list: each goods with the size of its group (minPeople), as its detail has it
        H groupGoods = ROUTES.get("/newbuyer/33/goods/getsuperjigsawgoods.do");
        on(O, r -> { JsonObject o = (JsonObject) groupGoods.handle(r);
            for (JsonElement e : o.getAsJsonArray("goodsList")) e.getAsJsonObject().addProperty("minPeople", GROUP_SIZE);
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
                    v.addProperty("goodsCount", "1"); v.addProperty("status", "1"); goods.add(v); }
                JsonObject pack = p.deepCopy(); pack.remove("goodsIds"); pack.add("goodsList", goods); packs.add(pack); }
            String max = "0.00"; for (JsonElement e : packs) if (new java.math.BigDecimal(str(e.getAsJsonObject(), "saveMoney")).compareTo(new java.math.BigDecimal(max)) > 0) max = str(e.getAsJsonObject(), "saveMoney");
            return obj("count", String.valueOf(packs.size()), "maxSaveMoney", max, "goodsPackList", packs); }, "/newbuyer/33/goods/getpackagegoods.do");
        // buying straight from a goods page (settletype 1: buy now, a package deal; 2: a group): the listed goods form a
        // one-off cart of their own, as the shared settle does for a single goods id
        sharedSettle = ROUTES.get("/buyer/cart/settle.do");
        on(A, RoutesDetail::directSettle, "/buyer/cart/settle.do", "/buyer/cart/refreshsettle.do");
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
