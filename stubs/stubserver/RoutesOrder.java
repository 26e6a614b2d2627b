/*
 * STAND-IN part of the shop-server stand-in (see StubServer for the envelope and codes): paths of the cart, order
 * and payment area that Routes does not serve.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
                if (!"3".equals(str(t, "payType"))) ch.add(obj("payChannel", str(t, "payType"), "channelName", str(t, "name"),
                        "iconUrl", baseUrl() + "/img/pay-" + str(t, "payType") + ".png")); } // the channel's icon, a picture the stand-in serves
            return obj("payTypeList", cat.get("payTypes"), "list", cat.get("payTypes"), "channelList", ch); }, "/buyer/order/getpaytype.do");

        // the platform confirmation (wraps the settle registered before), see platformSettle
        for (String path : new String[]{"/buyer/cart/settle.do", "/buyer/cart/refreshsettle.do"}) {
            H settle = ROUTES.get(path);
            on(A, r -> platformSettle(r, settle.handle(r)), path);
        }
        // the shop confirmation (wraps the settle registered before), see shopSettle
        for (String path : new String[]{"/buyer/zy/cart/settle.do", "/buyer/zy/cart/refreshsettle.do"}) {
            H settle = ROUTES.get(path);
            on(A, r -> shopSettle(r, settle.handle(r)), path);
        }
        // placing the orders (wraps the submit registered before): each order keeps what its confirmation chose, see keep
        H submit = ROUTES.get("/buyer/order/submitpreorder.do");
        on(A, r -> { JsonObject s = r.user.has("settle") ? r.user.getAsJsonObject("settle") : null;
            Object out = submit.handle(r);
            return s == null || !(out instanceof JsonObject) || ((JsonObject) out).has("state") ? out : keep(r, s, (JsonObject) out); },
                "/buyer/order/submitpreorder.do");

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

    /** "1" when the catalogue holds a coupon of the shop (the carts then offer "领券"); for the platform store "0", a platform coupon. */
    static String hasCoupon(String shopId) {
        for (JsonElement c : arr("coupons")) if (shopId.equals(str(c.getAsJsonObject(), "shopId"))) return "1";
        for (JsonElement c : arr("coupons")) if ("0".equals(shopId) && "1".equals(str(c.getAsJsonObject(), "platform"))) return "1"; // the platform store's
        return "0";
    }

    /** The settle's data: the answer itself, or the data of its envelope (3822001, no address). */
    static JsonObject data(Object out) {
        if (!(out instanceof JsonObject)) return null;
        JsonObject o = (JsonObject) out;
        return !o.has("state") ? o : o.get("data") != null && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : null;
    }

    static JsonObject json(String s) {
        try { JsonElement e = com.google.gson.JsonParser.parseString(s); return e.isJsonObject() ? e.getAsJsonObject() : null; }
        catch (Exception e) { return null; }
    }

    static BigDecimal dec(String s) { return new BigDecimal(Routes.or(s, "0")); }

    static String money(BigDecimal b) { return b.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    /** The user's held coupons: of the shop (shopId) or, with shopId null, of the platform; with a minimum amount up to total. */
    static List<JsonObject> held(JsonObject u, String shopId, BigDecimal total) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : list(u, "coupons")) { JsonObject c = e.getAsJsonObject();
            boolean platform = "1".equals(str(c, "platform"));
            if ((shopId == null ? platform : !platform && shopId.equals(str(c, "shopId"))) && dec(str(c, "minimumAmount")).compareTo(total) <= 0) l.add(c); }
        return l;
    }

    /** The shop's pickup point (catalogue "selfGet"), or null: its contact, address, service days and hours (from-to). */
    static JsonObject pickup(JsonObject shop) {
        JsonObject p = shop != null && shop.has("selfGet") ? shop.getAsJsonObject("selfGet") : null;
        return p == null ? null : obj("selfId", "SG-" + str(shop, "shopId"), "contectName", str(p, "contactsName"), "contectMobile", str(p, "contactsPhone"),
                "address", str(p, "address"), "serviceDay", str(p, "serviceDay"), "serviceHour", str(p, "from") + "-" + str(p, "to"));
    }

    /** The highest step of the shop's full reduction (catalogue "promotion"."fullReduce") that total reaches, else null. */
    static JsonObject fullReduce(JsonObject shop, BigDecimal total) {
        JsonObject p = shop != null && shop.has("promotion") ? shop.getAsJsonObject("promotion") : new JsonObject(), f = null;
        for (JsonElement e : p.has("fullReduce") ? p.getAsJsonArray("fullReduce") : new JsonArray()) { JsonObject step = e.getAsJsonObject();
            if (total.compareTo(dec(str(step, "full"))) >= 0 && (f == null || dec(str(step, "full")).compareTo(dec(str(f, "full"))) > 0)) f = step; }
        if (f == null) return null;
        return obj("fullReduceId", "FR-" + str(shop, "shopId"), "fullReduceTag", "满" + str(f, "full") + "减" + str(f, "reduce"),
                "fullPrice", str(f, "full"), "reducedPrice", str(f, "reduce"));
    }

    /** The user's default pickup contact (saved by updatedeliveryaddr.do), or the first, or null. */
    static JsonObject selfContact(JsonObject u) {
        JsonObject first = null;
        for (JsonElement e : list(u, "selfAddrs")) { JsonObject a = e.getAsJsonObject(); if ("1".equals(str(a, "isDefault"))) return a; if (first == null) first = a; }
        return first;
    }

    /**
     * What the buyer picked on the platform confirmation, kept over its refreshes (a fresh settle forgets it): a supplier's
     * delivery (selecteddelivery {preOrderSN, deliverySeq}), a shop's coupon (couponids {shopid, couponid}) and a
     * supplier's pickup contact (selecteSelfconcat {preOrderSN, selfGetName, selfGetPhone}).
     */
    static JsonObject picks(Req r) {
        if (!r.path.endsWith("refreshsettle.do") || !r.user.has("picks")) r.user.add("picks", new JsonObject());
        JsonObject p = r.user.getAsJsonObject("picks"), d = json(r.s("selecteddelivery")), c = json(r.s("couponids")), n = json(r.s("selecteSelfconcat"));
        if (d != null) p.addProperty("delivery:" + str(d, "preOrderSN"), str(d, "deliverySeq"));
        if (c != null) p.addProperty("coupon:" + str(c, "shopid"), str(c, "couponid"));
        if (n != null) { p.addProperty("name:" + str(n, "preOrderSN"), str(n, "selfGetName")); p.addProperty("phone:" + str(n, "preOrderSN"), str(n, "selfGetPhone")); }
        return p;
    }

    /**
     * The platform confirmation's parts, from the catalogue, the user's state and the request: per store the shop's type,
     * the overseas tag, the free-shipping title (catalogue promotion.freeShippingOver), a reached full reduction and the held
     * coupons of the shop to pick from ("不使用优惠券" first); per supplier the delivery modes (express, and pickup where
     * the shop has a pickup point) and the pickup contact; per goods row the postage title, free shipping once reached
     * and the limit; a package bought (combineinfoid) as sets with its saving; a group opened (settletype 2) of goods
     * whose opener buys free, the amount taken off (grouponMasterFree, orderAmount); a group of goods picked up at the
     * shop under selfGrouponStoreList. The reduction and the picked shop coupon lower the store's total, the platform coupon picked
     * (platcouponcode, held and reached) the amount to pay: havecoupon "1" picked, "2" usable ones held, "0" none.
     */
    static Object platformSettle(Req r, Object out) {
        JsonObject res = data(out), u = r.user;
        if (res == null || list(res, "storeList").size() == 0 || list(list(res, "storeList").get(0).getAsJsonObject(), "supplierList").size() == 0) return out; // the older app's shop settle
        JsonObject picks = picks(r), me = selfContact(u);
        BigDecimal pay = BigDecimal.ZERO;
        for (JsonElement e : list(res, "storeList")) {
            JsonObject s = e.getAsJsonObject(), shop = Routes.shopById(str(s, "storeId")), sup = list(s, "supplierList").get(0).getAsJsonObject();
            String sn = str(sup, "preOrderSN"), free = str(shop != null && shop.has("promotion") ? shop.getAsJsonObject("promotion") : null, "freeShippingOver");
            BigDecimal goods = dec(str(s, "totalFee")), total = goods;
            boolean freeShip = !free.isEmpty() && goods.compareTo(dec(free)) >= 0;
            s.addProperty("storeType", str(shop, "type"));
            s.addProperty("crossBorderUrl", str(shop, "crossBorderIconUrl")); // the overseas tag of a cross-border shop
            if (!free.isEmpty()) s.addProperty("storeEptitle", (freeShip ? "已满" : "满") + free + "元包邮");
            for (JsonElement row : list(sup, "goodsList")) { JsonObject w = row.getAsJsonObject();
                w.addProperty("eptitle", free.isEmpty() || freeShip ? "" : "满" + free + "元包邮");
                w.getAsJsonObject("goods").addProperty("freeShipping", freeShip ? "1" : "0"); }
            JsonObject fr = fullReduce(shop, goods);
            if (fr != null) { s.add("fullReduce", fr); sup.add("fullReduce", fr); total = total.subtract(dec(str(fr, "reducedPrice"))); }
            List<JsonObject> coupons = held(u, str(s, "storeId"), goods);
            if (!coupons.isEmpty()) {
                String chosen = Routes.or(str(picks, "coupon:" + str(s, "storeId")), "0");
                JsonArray cl = new JsonArray();
                cl.add(obj("couponId", "0", "couponDesc", "不使用优惠券", "faceValue", "0", "selected", "0".equals(chosen) ? "1" : "0"));
                for (JsonObject c : coupons) {
                    boolean on = chosen.equals(str(c, "couponId"));
                    cl.add(obj("couponId", str(c, "couponId"), "couponDesc", str(c, "couponName"), "faceValue", str(c, "faceValue"), "selected", on ? "1" : "0"));
                    if (on) { total = total.subtract(dec(str(c, "faceValue"))); sup.addProperty("newCouponId", str(c, "couponId")); }
                }
                s.add("couponlist", cl);
            }
            JsonArray modes = new JsonArray();
            modes.add(obj("deliverySeq", "1", "deliveryType", "1", "deliveryName", "快递", "deliveryFee", "0", "isSelfget", "0"));
            JsonObject point = pickup(shop);
            if (point != null) { modes.add(obj("deliverySeq", "2", "deliveryType", "2", "deliveryName", "上门自提", "deliveryFee", "0", "isSelfget", "1"));
                sup.add("supplierSelfgetInfo", point); }
            sup.add("deliveryList", modes);
            sup.addProperty("defaultDeliverySeq", point != null && "2".equals(str(picks, "delivery:" + sn)) ? "2" : "1");
            sup.addProperty("selfGetName", str(picks, "name:" + sn)); sup.addProperty("selfGetPhone", str(picks, "phone:" + sn));
            JsonObject pack = find(arr("packages"), "combineInfoId", r.s("combineinfoid")); // a package bought as sets of its goods
            if (pack != null && str(pack, "shopId").equals(str(s, "storeId"))) {
                BigDecimal sets = dec(str(list(sup, "goodsList").get(0).getAsJsonObject(), "count")), off = dec(str(pack, "saveMoney")).multiply(sets);
                sup.addProperty("isCombine", "1"); sup.addProperty("combineReduce", money(off));
                for (JsonElement row : list(sup, "goodsList")) { JsonObject g = row.getAsJsonObject().getAsJsonObject("goods");
                    g.addProperty("combineInfoName", str(pack, "activityName")); g.addProperty("combineInfoId", str(pack, "combineInfoId"));
                    g.addProperty("limitBuy", str(pack, "limitBuy")); g.addProperty("goodsCount", "1"); g.addProperty("originStorePrice", str(g, "storePrice")); }
                total = total.subtract(off);
            }
            boolean group = "2".equals(r.s("settletype"));
            boolean masterFree = group && r.s("grouponid").isEmpty(); // opening a group of goods whose opener buys free (catalogue groupMasterFree)
            for (JsonElement g : list(s, "goodsList")) masterFree &= "1".equals(str(Routes.goodsById(str(g.getAsJsonObject(), "goodsId")), "groupMasterFree"));
            if (masterFree) { sup.addProperty("grouponMasterFree", "1"); sup.addProperty("orderAmount", money(total)); total = BigDecimal.ZERO; }
            boolean groupPickup = group && point != null; // a group of goods picked up at the shop (catalogue groupPickup)
            for (JsonElement g : list(s, "goodsList")) groupPickup &= "1".equals(str(Routes.goodsById(str(g.getAsJsonObject(), "goodsId")), "groupPickup"));
            if (groupPickup) { JsonArray at = new JsonArray(); at.add(obj("id", str(point, "selfId"), "fullAddr", str(point, "address")));
                sup.add("groupBuyAddressList", at); s.addProperty("groupPickup", "1"); }
            s.addProperty("storeTotalFee", money(total));
            pay = pay.add(total.max(BigDecimal.ZERO));
        }
        List<JsonObject> platform = held(u, null, pay);
        JsonObject chosen = null;
        for (JsonObject c : platform) if (str(c, "couponCode").equals(r.s("platcouponcode"))) chosen = c;
        res.addProperty("havecoupon", chosen != null ? "1" : platform.isEmpty() ? "0" : "2");
        if (chosen != null) { res.add("platCouponObj", obj("couponCode", str(chosen, "couponCode"), "faceValue", str(chosen, "faceValue"), "couponName", str(chosen, "couponName")));
            pay = pay.subtract(dec(str(chosen, "faceValue"))); }
        res.addProperty("factPayment", money(pay));
        if (me != null) { res.addProperty("selfGetName", str(me, "name")); res.addProperty("selfGetPhone", str(me, "phone")); }
        // the group pickups are answered apart (selfGrouponStoreList, each supplier with its pickup addresses); the
        // settle kept for the submit holds every store
        if (u.get("settle") == res) u.add("settle", res.deepCopy());
        JsonArray groups = new JsonArray();
        for (JsonElement e : list(res, "storeList")) if ("1".equals(str(e.getAsJsonObject(), "groupPickup"))) groups.add(e);
        for (JsonElement e : groups) list(res, "storeList").remove(e);
        res.add("selfGrouponStoreList", groups);
        return out;
    }

    /**
     * The shop confirmation's parts: per store the held coupons of the shop (couponList; the page picks one and lowers
     * its total itself) and, where the shop has a pickup point, the pickup data with the times to pick from (each hour
     * of its service hours, tomorrow and the day after) and 上门自提 as a second delivery mode (ztdelivery "1" makes it
     * the default); the user's pickup contact.
     */
    static Object shopSettle(Req r, Object out) {
        JsonObject res = data(out), u = r.user, me = selfContact(u);
        if (res == null || !res.has("storeList")) return out;
        for (JsonElement e : list(res, "storeList")) {
            JsonObject s = e.getAsJsonObject(), shop = Routes.shopById(str(s, "storeId")), point = pickup(shop);
            JsonArray cl = new JsonArray();
            for (JsonObject c : held(u, str(s, "storeId"), new BigDecimal("1e9")))
                cl.add(obj("couponId", str(c, "couponId"), "minimumAmount", str(c, "minimumAmount"), "faceValue", str(c, "faceValue")));
            s.add("couponList", cl);
            if (point == null) continue;
            String[] hours = str(point, "serviceHour").split("-");
            JsonArray days = new JsonArray();
            for (int d = 1; d <= 2; d++) {
                Date day = new Date(System.currentTimeMillis() + d * 86_400_000L);
                String date = new SimpleDateFormat("yyyy-MM-dd").format(day);
                JsonArray slots = new JsonArray();
                for (int h = Routes.num(hours[0].split(":")[0]); h < Routes.num(hours[1].split(":")[0]); h++) {
                    String from = String.format("%02d:00", h), to = String.format("%02d:00", h + 1);
                    slots.add(obj("timeTitle", from + "-" + to, "expectTime", date + " " + from + ":00_" + date + " " + to + ":00"));
                }
                days.add(obj("title", new SimpleDateFormat("MM月dd日").format(day), "timeList", slots));
            }
            point.add("expectTimeList", days);
            s.add("storeSelfgetInfo", point);
            for (JsonElement pe : list(s, "preOrderList")) { JsonObject pre = pe.getAsJsonObject();
                list(pre, "deliveryList").add(obj("deliverySeq", "2", "deliveryType", "上门自提", "deliveryName", "上门自提", "deliveryFee", "0", "isSelfget", "1"));
                pre.addProperty("defaultDeliverySeq", "1".equals(r.s("ztdelivery")) ? "2" : "1"); }
        }
        if (me != null) { res.addProperty("selfGetName", str(me, "name")); res.addProperty("selfGetPhone", str(me, "phone")); }
        return out;
    }

    /**
     * Each order placed keeps what its confirmation chose (preordersinfo, one entry per preOrderSN "P" + store): the
     * delivery mode and, for pickup, the pickup point, contact and time (expecttime); the buyer's message; and the
     * amount less a package's saving (nothing for a group opener who buys free), the shop's reached full reduction, the shop coupon (newCouponId) and the settle's platform coupon,
     * each coupon then used up. The payment answer's amounts are the lowered ones.
     */
    static Object keep(Req r, JsonObject settle, JsonObject out) {
        JsonObject info = json(r.s("preordersinfo"));
        JsonArray pres = info == null ? new JsonArray() : list(info, "preOrders");
        JsonObject plat = settle.has("platCouponObj") && settle.get("platCouponObj").isJsonObject() ? settle.getAsJsonObject("platCouponObj") : null;
        BigDecimal platLeft = plat == null ? BigDecimal.ZERO : dec(str(plat, "faceValue"));
        List<JsonObject> os = new ArrayList<>();
        for (JsonElement oe : list(out, "orderList")) {
            JsonObject o = st.orders.get(str(oe.getAsJsonObject(), "orderSN"));
            if (o == null) continue;
            os.add(o);
            JsonObject shop = Routes.shopById(str(o, "storeId")), pre = find(pres, "preOrderSN", "P" + str(o, "storeId"));
            BigDecimal goods = dec(str(o, "totalGoodsPrice")), total = goods;
            if (pre != null) {
                JsonObject mode = null, holder = new JsonObject();
                for (JsonElement se : list(settle, "storeList")) if (str(se.getAsJsonObject(), "storeId").equals(str(o, "storeId"))) {
                    JsonObject so = se.getAsJsonObject();
                    holder = so.has("supplierList") ? list(so, "supplierList").get(0).getAsJsonObject() : list(so, "preOrderList").get(0).getAsJsonObject();
                    mode = find(list(holder, "deliveryList"), "deliverySeq", str(pre, "deliverySeq"));
                }
                if (mode != null) o.addProperty("deliveryMode", str(mode, "deliveryName"));
                if ("1".equals(str(holder, "isCombine"))) total = total.subtract(dec(str(holder, "combineReduce")));
                if ("1".equals(str(holder, "grouponMasterFree"))) total = BigDecimal.ZERO;
                boolean self = mode != null ? "1".equals(str(mode, "isSelfget")) : holder.has("groupBuyAddressList") && !str(pre, "supplierSelfgetId").isEmpty();
                JsonObject point = pickup(shop);
                if (self && point != null) {
                    o.add("selfgetInfo", point);
                    o.addProperty("selfGetName", str(pre, "selfGetName")); o.addProperty("selfGetPhone", str(pre, "selfGetPhone"));
                }
                if (!r.s("expecttime").isEmpty()) o.addProperty("expectTime", r.s("expecttime"));
                o.addProperty("comment", str(pre, "comment"));
                JsonObject fr = str(pre, "fullReduceId").isEmpty() ? null : fullReduce(shop, goods);
                if (fr != null) total = total.subtract(dec(str(fr, "reducedPrice")));
                for (JsonObject c : held(r.user, str(o, "storeId"), goods)) if (str(c, "couponId").equals(str(pre, "newCouponId"))) {
                    total = total.subtract(dec(str(c, "faceValue"))); o.addProperty("couponId", str(c, "couponId"));
                    Routes.removeIf(list(r.user, "coupons"), x -> x == c);
                    break;
                }
            }
            BigDecimal off = platLeft.min(total.max(BigDecimal.ZERO));
            total = total.subtract(off); platLeft = platLeft.subtract(off);
            if (plat != null) o.addProperty("platCouponCode", str(plat, "couponCode"));
            o.addProperty("totalAmount", money(total)); o.addProperty("discountAmount", money(goods.subtract(total.max(BigDecimal.ZERO))));
        }
        if (plat != null) Routes.removeIf(list(r.user, "coupons"), x -> str(x.getAsJsonObject(), "couponCode").equals(str(plat, "couponCode")));
        String all = money(dec(str(Routes.payInfo(os), "totalAmount")));
        for (String k : new String[]{"amount", "totalAmount", "totalFee"}) if (out.has(k)) out.addProperty(k, all);
        return out;
    }

    private RoutesOrder() { }
}
