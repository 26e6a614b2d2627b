/*
 * STAND-IN part of the shop-server stand-in (see StubServer for the envelope and codes): the answers of the older
 * buyer screens under start.MainActivity (home feed, categories, goods lists, shops, nearby goods and places, cart,
 * order fill-in and pay) in the form their models read, around the shared catalogue, cart and order handlers of Routes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

final class RoutesBuyerShop {

    static final boolean A = true, O = false;

    static void register() {
        // settle: also the checked goods per store as the older order page reads them (ClearCartModel)
        // (the older cart's goods delivered to the home are the shop cart's lines: settled from there, paid on delivery)
        on(A, r -> { String ids = r.s("goodsids");
            boolean home = !ids.isEmpty() && Routes.selected(r.user, "p", ids).isEmpty() && !Routes.selected(r.user, "s", ids).isEmpty();
            Object out = Routes.settle(r, home ? "s" : "p");
            JsonObject data = out instanceof JsonObject && ((JsonObject) out).has("msg") ? ((JsonObject) out).getAsJsonObject("data") : (JsonObject) out;
            data.add("preOrderList", preOrders(data.getAsJsonArray("storeList"), home));
            // without an address the older protocol (goods as "goodsids") answers 3802001
            if (data != out && !r.s("goodsids").isEmpty()) ((JsonObject) out).addProperty("state", 3802001);
            return out; },
                "/buyer/cart/settle.do", "/buyer/cart/refreshsettle.do");
        // submit: the older order page goes on to pay with goodsStatusResult "1" and a PayInfoModel
        on(A, r -> payModel((JsonObject) Routes.submitOrder(r)), "/buyer/order/submitpreorder.do");
        // the older pay page sends the trade number it was given ("T" + order numbers)
        on(A, r -> { List<JsonObject> os = new ArrayList<>();
            for (String sn : r.s("tradeno").isEmpty() ? Routes.sns(r) : List.of(r.s("tradeno").replaceFirst("^T", "").split(","))) { JsonObject o = Routes.order(r, sn.trim());
                if (!"10".equals(str(o, "orderStatus"))) throw new Fail(3823004, "订单不是待付款状态"); os.add(o); }
            // the channel's prepay id (WeChat, paychannel 2, starts with it); nothing is paid here
            JsonObject p = payModel(Routes.payInfo(os)); p.addProperty("payChannel", r.s("paychannel")); p.addProperty("prepayId", "prepay-" + str(p, "tradeNo"));
            return p; }, "/buyer/order/wxorderseq.do");
        // the older goods detail: goodsType "0" delivered (the platform's goods), "1" at the door (a small shop's, type 3);
        // price is the original price beside the sale price (storePrice); the shop's address and logo in its names
        H detail = ROUTES.get("/buyer/goods/goodsdetail.do");
        on(O, r -> { JsonObject o = (JsonObject) detail.handle(r), g = o.getAsJsonObject("goodsInfo"), s = o.getAsJsonObject("storeInfo");
            g.addProperty("goodsType", "3".equals(str(Routes.goodsById(str(g, "goodsId")), "type")) ? "1" : "0");
            g.addProperty("price", str(g, "origPrice")); g.addProperty("storeAddr", str(s, "address"));
            s.addProperty("storeLogourl", str(s, "shopLogo"));
            return o; }, "/buyer/goods/goodsdetail.do");
        // the older goods searches send the keyword as "word"
        on(O, r -> { r.p.put("keyword", r.s("keyword", "word")); r.p.put("cateid", r.s("subcateid", "cateid", "tagid")); return page(r, "goodsList", Routes.goods(r, null)); },
                "/buyer/goods/searchgoods.do", "/buyer/store/searchstoregoods.do");
        // the older shop home: storeInfo in store* names, its goods' categories as tagList, a page of cateGoodsList
        on(O, r -> { JsonObject o = (JsonObject) Routes.shopHome(r), s = o.getAsJsonObject("storeInfo");
            s.addProperty("storeLogourl", str(s, "shopLogo")); s.addProperty("storeAddr", str(s, "address")); s.addProperty("storeType", str(s, "shopType"));
            s.addProperty("storeLongitude", str(s, "longitude")); s.addProperty("storeLatitude", str(s, "latitude")); s.addProperty("storeBrief", str(s, "shopName"));
            List<JsonElement> goods = Routes.goods(r, str(s, "shopId"));
            JsonObject p = page(r, "cateGoodsList", goods);
            o.add("cateGoodsList", p.get("list")); o.add("isLast", p.get("isLast"));
            JsonArray recomm = new JsonArray(), tags = new JsonArray(); List<String> seen = new ArrayList<>();
            for (JsonElement g : goods) { String c = str(g.getAsJsonObject(), "cateId");
                if (recomm.size() < 2 && "1".equals(str(p, "pagenum"))) recomm.add(g);
                if (!seen.contains(c)) { seen.add(c); tags.add(obj("cateId", c, "cateName", cateName(c))); } }
            o.add("recommGoodsList", recomm); o.add("tagList", tags); return o; }, "/buyer/store/storehome.do");
        // the older nearby goods: the category's goods grouped by their shop's distance, and the address of the place
        on(O, r -> { List<JsonElement> goods = Routes.goods(r, null); JsonObject p = page(r, "goodsList", goods);
            java.util.Map<String, JsonArray> byDistance = new java.util.TreeMap<>(java.util.Comparator.comparingInt(Integer::parseInt));
            for (JsonElement e : p.getAsJsonArray("list")) { JsonObject g = e.getAsJsonObject();
                String d = Routes.or(str(Routes.shopById(str(g, "shopId")), "distance"), "0");
                byDistance.computeIfAbsent(d, k -> new JsonArray()).add(obj("goodsId", str(g, "goodsId"), "goodsName", str(g, "name"),
                        "url", str(g, "goodsPic"), "price", str(g, "origPrice"), "storePrice", str(g, "price"), "saledNum", str(g, "saledNum"))); }
            JsonArray groups = new JsonArray();
            byDistance.forEach((d, l) -> groups.add(obj("distanceBetween", d + "米内", "itemList", l)));
            return obj("goodsListBetween", groups, "isLast", p.get("isLast"), "gprsAddress", str(cat.getAsJsonObject("location"), "address")); },
                "/buyer/goods/nearbygoods.do");
        // the older location picker: the place's address as text; a keyword search over the place and the shops' addresses
        on(O, r -> { JsonObject a = cat.getAsJsonObject("location"); return obj("address", str(a, "address"), "list", places("")); },
                "/buyer/goods/locationsearchaddr.do");
        on(O, r -> obj("list", places(r.s("keyword"))), "/buyer/goods/placesearchaddr.do");
        // the older home feed: banners (the first a web page, 1012; the others a promotion, 1014), goods offers (goods detail,
        // 1003) and each category's goods, in JumpModel / CategoryGoodsListModel form; a badge when there are unread messages
        on(O, r -> { JsonArray banners = new JsonArray(), promos = new JsonArray(), cates = new JsonArray();
            for (JsonElement e : arr("banners")) { JsonObject b = e.getAsJsonObject(); boolean web = banners.size() == 0;
                banners.add(obj("id", banners.size() + 1, "title", str(b, "title"), "picUrl", str(b, "imgUrl"), "targetConditon", obj(
                        "targetMod", web ? "1012" : "1014", "targetURL", str(b.getAsJsonObject("tc"), "tu"), "targetTitle", str(b, "title"),
                        "targetParams", web ? "" : obj("promoid", str(b, "id")).toString()))); }
            r.p.put("order", "3"); // the four promo slots: the four best-selling goods
            for (JsonElement e : Routes.goods(r, null)) { JsonObject g = e.getAsJsonObject(); if (promos.size() == 4) break;
                promos.add(obj("id", promos.size() + 1, "title", str(g, "name"), "picUrl", str(g, "goodsPic"), "brief", str(g, "price"),
                        "targetConditon", obj("targetMod", "1003", "targetParams", obj("goodsid", str(g, "goodsId")).toString()))); }
            for (JsonElement e : arr("categories")) { JsonObject c = e.getAsJsonObject(); r.p.put("cateid", str(c, "cateId"));
                JsonArray floor = new JsonArray(); // a floor cell: its picture (bigLogoUrl), the original price and the sale price (storePrice)
                for (JsonElement ge : Routes.goods(r, null)) { JsonObject g = ge.getAsJsonObject();
                    g.addProperty("bigLogoUrl", str(g, "goodsPic")); g.addProperty("price", str(g, "origPrice")); floor.add(g); }
                cates.add(obj("bigPicUrl", str(c, "logoUrlM"), "categoryGoodsModel", obj("categoryId", str(c, "cateId"), "categoryName", str(c, "cateName")),
                        "goodsList", floor)); }
            int unread = 0; if (r.user != null) for (JsonElement m : list(r.user, "msgs")) if (!"1".equals(str(m.getAsJsonObject(), "isRead"))) unread++;
            return obj("hotBannerList", banners, "promoGoodsList", promos, "cateGoodsList", cates, "hasNewMsg", unread > 0 ? "1" : "0"); },
                "/buyer/home/index.do");
        // the older category list reads its ids as categoryId / subCategoryId
        H cates = ROUTES.get("/buyer/goods/goodscatelist.do");
        on(O, r -> { JsonObject o = ((JsonObject) cates.handle(r)).deepCopy();
            for (JsonElement c : o.getAsJsonArray("list")) { JsonObject co = c.getAsJsonObject(); co.addProperty("categoryId", str(co, "cateId"));
                for (JsonElement sc : list(co, "subList")) sc.getAsJsonObject().addProperty("subCategoryId", str(sc.getAsJsonObject(), "subCateId")); }
            return o; }, "/buyer/goods/goodscatelist.do");
        // the older shop search: the word as "word", the shops as storeList in its store* names; the nearby stores
        // (NearStoreFragment, a guess: the code names no path for them) send a place, which puts the nearest shops first,
        // and may send a storetype, which keeps the shops of that type (2: they deliver to the home)
        on(O, r -> { r.p.put("keyword", r.s("word")); List<JsonElement> shops = Routes.shops(r);
            if (!r.s("storetype").isEmpty()) shops.removeIf(s -> !r.s("storetype").equals(str(s.getAsJsonObject(), "shopType")));
            if (!r.s("latitude").isEmpty()) shops.sort(java.util.Comparator.comparingDouble(s -> distance(r, s.getAsJsonObject())));
            JsonObject o = page(r, "shopsList", shops); JsonArray l = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("list")) { JsonObject s = e.getAsJsonObject();
                l.add(obj("storeId", str(s, "shopId"), "storeName", str(s, "shopName"), "storeLogourl", str(s, "shopLogo"), "storeAddr", str(s, "address"),
                        "storeType", str(s, "shopType"), "storeLongitude", str(s, "longitude"), "storeLatitude", str(s, "latitude"), "storeBrief", str(s, "shopName"))); }
            o.add("storeList", l); return o; }, "/buyer/goods/searchstore.do");
    }

    /** Kilometres from the place the request sends to the shop. */
    static double distance(Req r, JsonObject shop) {
        double lat = Double.parseDouble(r.s("latitude")), lng = Double.parseDouble(r.s("longitude"));
        double dLat = Math.toRadians(lat - Double.parseDouble(str(shop, "latitude")));
        double dLng = Math.toRadians(lng - Double.parseDouble(str(shop, "longitude"))) * Math.cos(Math.toRadians(lat));
        return 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    static JsonArray places(String keyword) {
        JsonArray out = new JsonArray();
        JsonObject a = cat.getAsJsonObject("location");
        List<JsonObject> all = new ArrayList<>();
        all.add(obj("name", str(a, "districtName"), "address", str(a, "address"), "longitude", str(a, "longitude"), "latitude", str(a, "latitude")));
        for (JsonElement e : arr("shops")) { JsonObject s = e.getAsJsonObject();
            all.add(obj("name", str(s, "shopName"), "address", str(s, "address"), "longitude", str(s, "longitude"), "latitude", str(s, "latitude"))); }
        for (JsonObject p : all) if (str(p, "name").contains(keyword) || str(p, "address").contains(keyword)) out.add(p);
        return out;
    }

    static String cateName(String id) {
        for (JsonElement c : arr("categories")) for (JsonElement sc : list(c.getAsJsonObject(), "subList"))
            if (id.equals(str(sc.getAsJsonObject(), "subCateId"))) return str(sc.getAsJsonObject(), "subCateName");
        return id;
    }

    static JsonArray preOrders(JsonArray stores, boolean home) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stores) {
            JsonObject s = e.getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement g : list(s, "goodsList")) {
                JsonObject l = g.getAsJsonObject();
                goods.add(obj("goods", obj("goodsId", str(l, "goodsId"), "name", str(l, "goodsName"), "smallLogoUrl", str(l, "goodsPic"),
                        "bigLogoUrl", str(l, "goodsPic"), "price", str(l, "price"), "storePrice", str(l, "price")),
                        "count", Integer.parseInt(str(l, "amount")), "goodsStatus", "1".equals(str(l, "canBuy")) ? "0" : "2")); // "0" on sale, "2" out of stock ("1" is off sale)
            }
            JsonArray items = new JsonArray();
            items.add(obj("preOrderSN", "P" + str(s, "storeId"), "toHome", home ? "1" : "0", "defaultDeliverySeq", "1",
                    "selectedGoodsSchemaList", goods, "deliveryInfoSchemaList", deliveries(s, home)));
            out.add(obj("storeID", str(s, "storeId"), "storeName", str(s, "storeName"), "storeLogo", str(s, "storeLogo"),
                    "totalFee", str(s, "totalFee"), "sum", str(s, "totalFee"), "totalCount", String.valueOf(s.get("totalCount")),
                    "preOrderItemList", items));
        }
        return out;
    }

    /**
     * The delivery picker of a store's order (DeliveryInfoSchema): goods delivered to the home go by the store's own
     * delivery modes, the others by each of the catalogue's couriers; free, as the orders are (deliveryFee 0.00).
     */
    static JsonArray deliveries(JsonObject store, boolean home) {
        JsonArray out = new JsonArray();
        if (home) for (JsonElement p : list(store, "preOrderList")) for (JsonElement m : list(p.getAsJsonObject(), "deliveryList")) { JsonObject d = m.getAsJsonObject();
            out.add(obj("deliverySeq", str(d, "deliverySeq"), "deliveryName", str(d, "deliveryName"), "deliveryType", str(d, "deliveryType"), "deliveryFee", "0.00")); }
        else for (JsonElement e : arr("deliveryCompanies")) { JsonObject c = e.getAsJsonObject();
            out.add(obj("deliverySeq", String.valueOf(out.size() + 1), "deliveryName", str(c, "expcompany"), "deliveryType", "快递", "deliveryFee", "0.00")); }
        return out;
    }

    static JsonObject payModel(JsonObject pay) {
        pay.addProperty("goodsStatusResult", "1");
        pay.addProperty("totalFee", str(pay, "amount"));
        pay.addProperty("tradeNo", str(pay, "tradeno"));
        pay.addProperty("name", "订单" + str(pay, "orderSn"));
        pay.addProperty("brief", "订单" + str(pay, "orderSn"));
        pay.addProperty("notifyUrl", "");
        return pay;
    }
}
