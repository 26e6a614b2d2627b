/*
 * STAND-IN part of the shop-server stand-in (see StubServer for the envelope and codes): the path table and the
 * behaviour behind each path. Field names follow the entities and optString keys of the calling code.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.*;

import static stubserver.StubServer.*;

final class Routes {

    static final boolean A = true, O = false; // A = needs a live session, O = open

    static void register() {
        // ---------------------------------------------------------------- users
        on(O, Routes::smsCode, "/buyer/user/getsmscode.do");
        on(O, r -> { String phone = r.s("phone"); String code = String.format("%04d", new Random().nextInt(10000));
            st.img.put(phone, code); return new Raw("image/png", png(code, 100, 40)); }, "/buyer/verify/getimgcode.do");
        on(O, Routes::verifySms, "/buyer/user/verifysmscode.do");
        on(O, r -> obj("isRegist", st.users.containsKey(r.s("phone")) ? 1 : 0), "/buyer/user/find.do");
        on(O, Routes::register, "/buyer/user/register.do");
        on(O, Routes::login, "/buyer/user/login.do");
        on(A, r -> userInfo(r.user, r.token), "/buyer/user/rlogin.do");
        on(O, r -> { JsonObject u = bySk(r); u.addProperty("pwd", r.s("newpwd")); return obj(); }, "/buyer/user/resetpwd.do");
        on(A, r -> { if (!str(r.user, "pwd").equals(r.s("oldpwd"))) throw new Fail(3820103, "原密码错误");
            r.user.addProperty("pwd", r.s("newpwd")); return obj(); }, "/buyer/user/modifypwd.do", "/portal/user/modifypwd.do");
        on(O, Routes::thirdLogin, "/buyer/user/otherlogin4wap.do");
        on(O, Routes::bindThird, "/buyer/user/finishbind.do", "/buyer/user/setthirdpwd.do");
        on(A, Routes::modifyProfile, "/buyer/user/modifyprofiles.do");
        on(A, Routes::myHome, "/buyer/user/myhome.do");
        on(A, r -> { JsonObject a = r.user.has("auth") ? r.user.getAsJsonObject("auth") : null; // 3 none sent, 2 name and number only, 1 with ID photos
            return obj("userAuthState", a == null ? 3 : str(a, "idcariconfirst").isEmpty() || str(a, "idcariconsecond").isEmpty() ? 2 : 1,
                    "userAuthInfo", a == null ? JsonNull.INSTANCE : a); }, "/newbuyer/32/user/findauthuserinfo.do");
        on(A, r -> { if (r.s("username").isEmpty() || r.s("idcarno").isEmpty()) throw new Fail(3829010, "请填写真实姓名和身份证号");
            r.user.add("auth", obj("username", r.s("username"), "idcarno", r.s("idcarno"), "idcariconfirst", r.s("idcariconfirst"),
                    "idcariconsecond", r.s("idcariconsecond"))); return obj(); }, "/newbuyer/32/user/saveauthuserinfo.do");
        on(A, r -> obj("accessToken", "stub-" + str(r.user, "ud"), "access_token", "stub-" + str(r.user, "ud")), "/buyer/user/getAccessToken.do");
        // pay password
        on(A, r -> { r.user.addProperty("payPwd", r.s("paypwd", "newpaypwd", "newpwd")); return obj(); }, "/buyer/balance/setpwd.do");
        on(A, r -> { if (!str(r.user, "payPwd").equals(r.s("oldpaypwd", "oldpwd"))) throw new Fail(3820104, "原支付密码错误");
            r.user.addProperty("payPwd", r.s("newpaypwd", "newpwd")); return obj(); }, "/buyer/balance/modifypwd.do");
        on(A, r -> { bySk(r); r.user.addProperty("payPwd", r.s("newpaypwd", "newpwd", "paypwd")); return obj(); }, "/buyer/balance/resetpwd.do");
        on(A, r -> { String has = str(r.user, "payPwd").isEmpty() ? "0" : "1"; // payswitch type 1 asks, 2 turns the pay code off, 3 on (with the pay password)
            if ("3".equals(r.s("type")) && !str(r.user, "payPwd").equals(r.s("paypwd"))) throw new Fail(4120007, "支付密码错误");
            if ("2".equals(r.s("type")) || "3".equals(r.s("type"))) r.user.addProperty("paySwitch", "3".equals(r.s("type")) ? "1" : "0");
            return obj("paySwitch", or(str(r.user, "paySwitch"), "0"), "hasPayPwd", has, "payChannel", or(r.s("paychannel"), "1"), "payId", "P" + str(r.user, "ud"), "payStatus", "0"); },
                "/newbuyer/31/pay/payswitch.do", "/newbuyer/31/pay/paycoderequest.do");
        on(A, r -> obj("isSupport", "0"), "/buyer/balance/checkPaymentDaysSupport.do");

        // ---------------------------------------------------------------- addresses
        on(A, r -> obj("receiverAddrList", list(r.user, "addrs")), "/buyer/user/receiveraddrlist.do", "/newbuyer/32/user/receiveraddrlist.do");
        on(A, Routes::updateAddr, "/buyer/user/updatereceiveraddr.do");
        on(A, r -> { JsonArray ra = new JsonArray(); // daList: saved pickup contacts; raList: receiver addresses offered to fill a new one
            for (JsonElement e : list(r.user, "addrs")) ra.add(obj("addressId", str(e.getAsJsonObject(), "id"), "contectName", str(e.getAsJsonObject(), "name"),
                    "contectPhone", str(e.getAsJsonObject(), "phone"), "name", str(e.getAsJsonObject(), "name"), "phone", str(e.getAsJsonObject(), "phone")));
            return obj("daList", list(r.user, "selfAddrs"), "raList", ra); }, "/newbuyer/32/user/deliveryaddrlist.do");
        on(A, Routes::updateSelfAddr, "/buyer/user/updatedeliveryaddr.do");
        on(A, r -> { JsonObject rc = new JsonObject(); r.p.forEach((k, v) -> { if (!"token".equals(k)) rc.addProperty(k, v); });
            rc.addProperty("receiptId", st.next("R")); rc.addProperty("isNeed", true); r.user.add("receipt", rc); return rc; }, "/buyer/user/savereceipt.do");

        // ---------------------------------------------------------------- catalogue
        on(O, r -> { JsonObject v = cat.getAsJsonObject("version"); String cur = r.s("curver", "version");
            // the apps send curver as the version code (an int): compared with the catalogue's codes; a dotted name with the names
            boolean code = cur.matches("\\d+");
            String newest = str(v, code ? "newClientCode" : "newClientVer"), min = str(v, code ? "minClientCode" : "minVer");
            String need = cur.isEmpty() || cmp(cur, newest) >= 0 ? "0" : cmp(cur, min) < 0 ? "1" : "2";
            JsonObject o = v.deepCopy(); o.addProperty("needUpgrade", need); return o; }, "/buyer/client/upgrade.do");
        on(O, r -> obj("newestVersion", or(r.s("packageVersion"), "0")), "/yms/packages/getNewestPackage");
        on(O, r -> cat.get("launchAd"), "/newbuyer/33/goods/homepupscreen.do");
        on(O, r -> cat.get("config"), "/newbuyer/33/goods/publicconfig.do");
        on(O, r -> arr("patchRules"), "/newbuyer/34/api/configList.json");
        on(O, r -> obj("cateList", arr("categories"), "list", arr("categories")), "/newbuyer/33/goods/catelist.do", "/buyer/goods/goodscatelist.do");
        on(O, r -> obj("brandList", brands(r.s("keyword")), "list", brands(r.s("keyword"))), "/newbuyer/33/goods/brandlist.do", "/newbuyer/33/goods/brandListBykeyword.do");
        on(O, r -> page(r, "goodsList", goods(r, null)), "/newbuyer/33/goods/categoodslist.do", "/newbuyer/33/goods/searchgoods.do",
                "/buyer/goods/searchgoods.do", "/newbuyer/33/goods/shoptaggoodslist.do",
                "/newbuyer/33/goods/suppliershoptaggoodslist.do", "/buyer/store/searchstoregoods.do", "/newbuyer/33/goods/adgoodlist.do",
                "/newbuyer/33/goods/getsuperjigsawgoods.do", "/buyer/goods/nearbygoods.do", "/buyer/goods/promogoods.do",
                "/newbuyer/33/goods/coupongoodslist.do", "/buyer/goods/goodgoodsindex.do", "/newbuyer/33/goods/goodgoodsad.do");
        on(O, Routes::searchGoods, "/newbuyer/33/goods/searchshopgoods.do");
        on(O, r -> page(r, "shopsList", shops(r)), "/newbuyer/33/goods/searchshop.do", "/newbuyer/33/goods/nearbyshop.do",
                "/buyer/goods/searchstore.do", "/newbuyer/33/goods/adshoplist.do", "/newbuyer/33/goods/couponshoplist.do",
                "/newbuyer/33/shop/findbindshops.do");
        on(O, Routes::goodsDetail, "/newbuyer/33/goods/platformgoodsdetail.do", "/newbuyer/33/goods/shopgoodsdetail.do",
                "/buyer/goods/shopgoodsdetail.do", "/buyer/goods/goodsdetail.do", "/newbuyer/33/corplife/corplifegoodsdetail.do",
                "/buyer/goods/groupongoodsdetail.do");
        on(O, r -> { JsonObject g = goodsById(r.s("goodsid", "productid")); return obj("specList", g == null ? new JsonArray() : specs(g)); },
                "/newbuyer/33/goods/goodsspecinfos.do");
        on(O, r -> { JsonArray l = goods(r, r.s("shopid")).stream().limit(6).collect(JsonArray::new, JsonArray::add, JsonArray::addAll); return obj("goodsList", l, "list", l); },
                "/newbuyer/33/goods/shopmoregoods.do");
        on(O, Routes::shopHome, "/newbuyer/33/goods/suppliershophome.do", "/newbuyer/33/goods/shophome.do",
                "/newbuyer/33/goods/smallshophome.do", "/buyer/store/storehome.do", "/accesslayer/union/shop/findshop.do", "/portal/store/storeinfo.do");
        on(O, r -> obj("bannerList", arr("banners"), "adList", arr("banners"), "carouselAdApp", arr("banners"),
                "shopTypeList", cat.getAsJsonObject("config").get("shopTypeList"), "goodsList", jarr(goods(r, null))),
                "/newbuyer/33/goods/nearbyhome.do", "/buyer/home/indexinfo2.do", "/buyer/home/index.do");
        on(O, r -> obj("list", cat.get("hotKeywords"), "keywordList", cat.get("hotKeywords")), "/newbuyer/33/goods/getHotSearchKeywords.do");
        on(O, r -> { JsonArray out = keywords(r.s("keyword")); return obj("list", out, "keywordList", out); }, "/newbuyer/33/goods/searchKeywordList.do");
        on(O, Routes::deliverCheck, "/newbuyer/33/shoppingcart/saleareacheck.do");
        on(O, r -> obj("isDist", inRange(goodsById(r.s("goodsid")), r.s("provinceid", "province")) ? "1" : "0"), "/newbuyer/33/goods/checkuserlbs.do");
        on(O, r -> { JsonObject a = cat.getAsJsonObject("location"); return obj("list", jarr(List.of(a)), "addrList", jarr(List.of(a)), "address", a); },
                "/newbuyer/33/goods/placesearch.do", "/newbuyer/33/goods/locationsearchaddr.do", "/buyer/goods/locationsearchaddr.do", "/buyer/goods/placesearchaddr.do");
        on(O, r -> { JsonObject g = goodsById(r.s("scancode")); return obj("type", g == null ? "0" : "1", "goodsId", g == null ? "" : str(g, "goodsId"), "content", r.s("scancode")); },
                "/buyer/home/scaninfo.do");
        on(O, r -> obj("invitecode", "S" + r.s("shopid")), "/newbuyer/33/goods/getshopinvitecode.do");
        on(A, r -> { r.user.addProperty("bindShopId", r.s("shopid")); return obj("result", "1"); }, "/newbuyer/33/commission/bindingshop.do");
        on(O, r -> obj("list", new JsonArray(), "suitList", new JsonArray()), "/newbuyer/33/goods/getpackagegoods.do", "/newbuyer/33/goods/getselpackagespecgoods.do");
        on(O, r -> obj("list", cat.get("categories")), "/newbuyer/33/goods/coupongoodscate.do");
        on(O, r -> obj("payTypeList", cat.get("payTypes"), "list", cat.get("payTypes")), "/buyer/order/getpaytype.do");
        on(O, r -> obj("fee", "0.00", "shippingFee", "0.00"), "/buyer/order/shippingfee.do");
        on(O, r -> obj(), "/common/41/logcollect/starapp", "/newseller/42/home/homeconfiginfo.do", "/newportal/41/pay/setpayamount.do",
                "/buyer/store/createstore.do");
        on(A, r -> obj("isSuccess", "1", "noticeForumId", st.next("F")), "/newbuyer/33/corplife/publish.do");
        on(A, r -> obj(), "/newbuyer/33/corplife/replynoticeforum.do", "/newbuyer/34/commulife/applycommulife.do");

        // ---------------------------------------------------------------- favourites
        on(A, r -> { toggle(r.user, "collectGoods", r.s("goodsid", "goodslist"), r.s("optype")); return obj(); }, "/newbuyer/33/collect/addordelcollectgoods.do");
        on(A, r -> { toggle(r.user, "collectShops", r.s("shopid"), r.s("optype")); return obj(); }, "/newbuyer/33/collect/addordelcollectshop.do");
        on(A, r -> { List<JsonElement> l = new ArrayList<>(); for (JsonElement id : list(r.user, "collectGoods")) { JsonObject g = goodsById(id.getAsString()); if (g != null) l.add(goodsView(g)); }
            return page(r, "list", l); }, "/newbuyer/33/collect/findcollectgoods.do");
        on(A, r -> { List<JsonElement> l = new ArrayList<>(); for (JsonElement id : list(r.user, "collectShops")) { JsonObject s = shopById(id.getAsString()); if (s != null) l.add(shopView(s)); }
            return page(r, "list", l); }, "/newbuyer/33/collect/findcollectshop.do");

        // ---------------------------------------------------------------- coupons
        on(O, r -> page(r, "list", coupons(r, false)), "/marketing/35/coupon/getshopcouponlist.do", "/newbuyer/33/coupon/getshopcouponlist.do");
        on(O, r -> { JsonArray l = jarr(coupons(r, false)), open = new JsonArray(), mine = new JsonArray(); // to claim; claimed (usable)
            for (JsonElement c : l) ("1".equals(str(c.getAsJsonObject(), "isReceived")) ? mine : open).add(c);
            return obj("couponList", open, "availableList", mine, "list", l); }, "/marketing/35/coupon/getplatformcouponlistbygoodsid.do");
        on(A, Routes::receiveCoupon, "/marketing/35/coupon/receivecoupon.do", "/newbuyer/33/coupon/receivecoupon.do", "/marketing/35/coupon/receiveplatformcoupon.do");
        on(A, r -> { JsonArray mine = new JsonArray(); for (JsonElement c : list(r.user, "coupons")) mine.add(c);
            return obj("availableCount", mine.size(), "availableList", mine, "unavailableCount", 0, "unavailableList", new JsonArray()); },
                "/buyer/platformcoupon/getplatformcouponlistbygoods.do");

        // ---------------------------------------------------------------- cart
        on(A, r -> cartList(r.user), "/buyer/cart/listgoods.do", "/buyer/zy/cart/listgoods.do");
        on(A, r -> updateCart(r, "p"), "/buyer/cart/updatecart.do");
        on(A, r -> { updateCart(r, "s"); return cartList(r.user).get("toHomeTab"); }, "/buyer/zy/cart/updatecart.do");
        on(A, r -> { for (JsonElement e : parseArray(r.s("goodsquantityarr"))) { JsonObject g = e.getAsJsonObject();
                addToCart(r.user, "p", pick(g, "goodsid", "goodsId"), pick(g, "specid", "specId"), "", Integer.parseInt(or(pick(g, "amount", "quantity"), "1")), "4"); }
            return cartSummary(r.user); }, "/buyer/cart/batchupdatecart.do");
        on(A, r -> deleteCart(r, "p"), "/buyer/cart/batchdeletecart.do");
        on(A, r -> deleteCart(r, "s"), "/buyer/zy/cart/batchdeletecart.do");
        on(A, r -> settle(r, "p"), "/buyer/cart/settle.do", "/buyer/cart/refreshsettle.do");
        on(A, r -> settle(r, "s"), "/buyer/zy/cart/settle.do", "/buyer/zy/cart/refreshsettle.do");

        // ---------------------------------------------------------------- orders and payment
        on(A, Routes::submitOrder, "/buyer/order/submitpreorder.do");
        on(A, r -> { List<JsonElement> l = new ArrayList<>(); String s = r.s("orderstatus");
            for (JsonObject o : myOrders(r.user)) if (s.isEmpty() || s.equals(str(o, "orderStatus"))) l.add(o);
            Collections.reverse(l); return page(r, "orderList", l); }, "/buyer/order/myorderlist.do");
        on(A, r -> { JsonObject o = order(r, r.s("ordersn"));
            return obj("orderInfo", obj("orderBaseInfo", o, "receiverInfo", o.get("receiverInfo"), "receiptType", o.get("receipt"),
                    "payType", str(o, "payType"), "isRefundApply", str(o, "isRefundApply").isEmpty() ? "0" : str(o, "isRefundApply"), "deliverSN", str(o, "deliverSN"))); },
                "/buyer/order/myorderdetail.do");
        on(A, r -> { for (String sn : sns(r)) { JsonObject o = order(r, sn); need(o, "10", "只能取消待付款订单"); setStatus(o, "50"); restock(o); } return obj(); }, "/buyer/order/cancelorder.do");
        on(A, r -> { for (String sn : sns(r)) { JsonObject o = order(r, sn); need(o, "30", "订单尚未发货"); setStatus(o, "40"); } return obj(); }, "/buyer/order/comfirmreceipt.do");
        on(A, r -> { for (String sn : sns(r)) { JsonObject o = order(r, sn); if (!"50".equals(str(o, "orderStatus")) && !"40".equals(str(o, "orderStatus")))
                throw new Fail(3823002, "该订单不能删除"); st.orders.remove(sn); } return obj(); }, "/buyer/order/removeorderrecord.do");
        on(A, r -> { List<JsonObject> os = new ArrayList<>(); for (String sn : sns(r)) { JsonObject o = order(r, sn); need(o, "10", "订单不是待付款状态"); os.add(o); }
            return payInfo(os); }, "/buyer/order/payorder.do", "/newbuyer/31/pay/cashier.do", "/buyer/order/wxorderseq.do", "/newbuyer/31/recharge/rechargepay.do");
        on(A, r -> { JsonObject o = st.orders.get(r.s("payid", "ordersn", "orderno")); boolean paid = o != null && !"10".equals(str(o, "orderStatus")) && !"50".equals(str(o, "orderStatus"));
            return obj("payStatus", paid ? "1" : "0", "isPay", paid ? "1" : "0", "tradeNo", o == null ? "" : str(o, "orderSN"), "outTradeNo", o == null ? "" : str(o, "orderSN"),
                    "shopName", o == null ? "" : str(o, "storeName"), "totalAmount", o == null ? "" : str(o, "totalAmount"), "totalFee", o == null ? "" : str(o, "totalAmount")); },
                "/newbuyer/31/pay/pollpayinfo.do");
        on(A, r -> { JsonObject o = order(r, r.s("ordersn")); return obj("deliverFlowInfo", o.has("flow") ? o.get("flow") : new JsonArray(),
                "deliveryName", str(o, "deliveryName"), "deliverSN", str(o, "deliverSN")); }, "/buyer/order/deliverflowinfo.do");

        // ---------------------------------------------------------------- after-sales
        on(O, r -> obj("list", cat.get("refundCauses")), "/buyer/postorder/refundcauselist.do");
        on(O, r -> obj("list", cat.get("deliveryCompanies")), "/buyer/postorder/deliverycompanylist.do");
        on(A, r -> postSale(r, "1"), "/buyer/postorder/postsaledregoods.do");
        on(A, r -> postSale(r, "2"), "/buyer/postorder/postsaledrecash.do");
        on(A, r -> { List<JsonElement> l = new ArrayList<>(); for (JsonObject p : st.postsales.values()) if (str(p, "ud").equals(str(r.user, "ud"))) l.add(p);
            Collections.reverse(l); return page(r, "postsaledList", l); }, "/buyer/postorder/searchpostsale.do");
        on(A, r -> postSaleDetail(postSaleOf(r)), "/buyer/postorder/postsaleddetail.do");
        on(A, r -> { JsonObject p = postSaleOf(r); psStatus(p, "9", "已撤销", "买家撤销了申请");
            JsonObject o = st.orders.get(str(p, "orderSN")); if (o != null) o.addProperty("isRefundApply", "0"); return postSaleDetail(p); }, "/buyer/postorder/updatepostsale.do");
        on(A, r -> { JsonObject p = postSaleOf(r); p.add("returnExpress", obj("expcompany", r.s("expcompany"), "expcompanysn", r.s("expcompanysn"), "trackingnum", r.s("trackingnum")));
            psStatus(p, "3", "买家已寄回", r.s("expcompany") + " " + r.s("trackingnum")); return postSaleDetail(p); }, "/buyer/postorder/submitpostsaledaddr.do");
        on(A, r -> { JsonObject p = postSaleOf(r); list(p, "serviceLogList").add(obj("reason", r.s("msg"), "name", r.s("phone"), "time", now())); return postSaleDetail(p); },
                "/buyer/postorder/submitmsg2service.do");

        // ---------------------------------------------------------------- messages
        on(A, r -> { JsonArray ms = list(r.user, "msgs"); List<JsonElement> l = items(ms); Collections.reverse(l);
            JsonObject pg = page(r, "msgList", l); for (JsonElement m : pg.getAsJsonArray("msgList")) m.getAsJsonObject().addProperty("isRead", "1"); return pg; },
                "/buyer/mymsg/msglist.do");
        on(O, r -> { if (r.user == null) return obj("totalMsg", "0", "unreadMsg", "0", "numInCart", "0");
            int unread = 0; for (JsonElement m : list(r.user, "msgs")) if (!"1".equals(str(m.getAsJsonObject(), "isRead"))) unread++;
            return obj("totalMsg", list(r.user, "msgs").size(), "unreadMsg", unread, "numInCart", cartCount(r.user)); }, "/buyer/mymsg/msgnum.do");
        on(O, r -> { if (r.user != null) r.user.addProperty("pushCid", r.s("cid", "clientid")); return obj(); }, "/buyer/mymsg/updatemsgusermapping.do");

        // ---------------------------------------------------------------- uploads
        on(O, Multipart::upload, "/upload/file/multiUpload");

        Bets.register();
        RoutesHome.register();
        RoutesBuyerShop.register();
        RoutesBuyerAccount.register();
        RoutesShop.register();
        RoutesDetail.register();
        RoutesFramework.register();
        RoutesOrder.register(); // last: it wraps answers the others registered (payment placing, public config)
        RoutesWallet.register();
    }

    // ================================================================ users

    static Object smsCode(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(3820110, "手机号格式不正确");
        String[] last = st.sms.get(phone);
        boolean picOk = !r.s("imgcode").isEmpty() && r.s("imgcode").equalsIgnoreCase(st.img.getOrDefault(phone, "#"));
        if (!r.s("imgcode").isEmpty() && !picOk) throw new Fail(3800011, "图形验证码错误");
        if (last != null && System.currentTimeMillis() - Long.parseLong(last[2]) < 60_000 && !picOk)
            throw new Fail(3800011, "发送过于频繁，请输入图形验证码");
        st.img.remove(phone);
        String key = st.next("K"), code = String.format("%06d", new Random().nextInt(1_000_000));
        st.sms.put(phone, new String[]{key, code, String.valueOf(System.currentTimeMillis())});
        return obj("key", key);
    }

    static Object verifySms(Req r) {
        String phone = r.s("phone");
        String[] s = st.sms.get(phone);
        if (s == null || !s[0].equals(r.s("key")) && !r.s("key").isEmpty() || !s[1].equals(r.s("smscode")))
            throw new Fail(3820112, "验证码错误");
        String sk = st.next("SK");
        st.sk.put(sk, phone);
        return obj("sk", sk);
    }

    static JsonObject bySk(Req r) {
        String phone = st.sk.get(r.s("sk"));
        if (phone == null) throw new Fail(3820113, "验证已失效，请重新获取验证码");
        JsonObject u = st.users.get(phone);
        if (u == null) throw new Fail(3820106, "该手机号未注册");
        return u;
    }

    static JsonObject newUser(String phone, String pwd) {
        if (st.users.containsKey(phone)) throw new Fail(3820101, "该手机号已注册");
        JsonObject u = obj("phone", phone, "pwd", pwd, "ud", st.next("U"), "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "sex", "0", "birthday", "", "iconUrl", "", "toInviteCode", "I" + phone.substring(Math.max(0, phone.length() - 6)), "payPwd", "");
        st.users.put(phone, u);
        message(str(u, "ud"), "欢迎", "欢迎注册");
        return u;
    }

    static Object register(Req r) {
        String phone = st.sk.get(r.s("sk"));
        if (phone == null) throw new Fail(3820113, "验证已失效，请重新获取验证码");
        JsonObject u = newUser(phone, r.s("pwd"));
        if (!r.s("invitecode").isEmpty()) u.addProperty("invitedBy", r.s("invitecode"));
        return userInfo(u, issue(u));
    }

    static Object login(Req r) {
        JsonObject u = st.users.get(r.s("phone"));
        if (u == null) throw new Fail(3820106, "该手机号未注册");
        if (!str(u, "pwd").equalsIgnoreCase(r.s("pwd"))) throw new Fail(3820102, "账号或密码错误");
        return userInfo(u, issue(u));
    }

    /** A new token; the user's earlier tokens become "logged in elsewhere" (3829201). */
    static String issue(JsonObject u) {
        for (Map.Entry<String, String> e : st.tokens.entrySet()) if (e.getValue().equals(str(u, "phone"))) st.replaced.add(e.getKey());
        String t = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(t, str(u, "phone"));
        return t;
    }

    static JsonObject userInfo(JsonObject u, String token) {
        JsonObject o = u.deepCopy();
        for (String k : new String[]{"pwd", "payPwd", "addrs", "selfAddrs", "cart", "collectGoods", "collectShops", "coupons", "msgs", "receipt", "settle", "auth"}) o.remove(k);
        o.addProperty("token", token);
        o.addProperty("userId", str(u, "ud"));
        o.addProperty("hasPayPwd", str(u, "payPwd").isEmpty() ? "0" : "1");
        o.addProperty("isAuth", u.has("auth") ? "1" : "0");
        return o;
    }

    static Object thirdLogin(Req r) {
        String key = r.s("authkey", "openid", "unionid", "key");
        if (key.isEmpty()) throw new Fail(3820120, "授权信息缺失");
        String phone = st.third.get(key);
        if (phone == null || phone.isEmpty()) { st.third.put(key, ""); return obj("token", "", "isBind", "0", "thk", key, "authkey", key, "authKey", key); }
        JsonObject u = st.users.get(phone);
        return userInfo(u, issue(u));
    }

    static Object bindThird(Req r) {
        String key = r.s("authkey", "thk", "key");
        if (!st.third.containsKey(key)) throw new Fail(3820120, "授权信息已失效");
        String phone = r.s("phone");
        if (r.path.endsWith("finishbind.do")) {
            String[] s = st.sms.get(phone);
            if (s == null || !s[1].equals(r.s("smscode"))) throw new Fail(3820112, "验证码错误");
            JsonObject u = st.users.get(phone);
            if (u == null) { st.sk.put(key + "#", phone); return obj("token", "", "isBind", "0", "bindStatus", "0", "thk", key); } // needs a password first
            st.third.put(key, phone);
            JsonObject bound = userInfo(u, issue(u)); bound.addProperty("bindStatus", "1"); return bound;
        }
        phone = st.sk.getOrDefault(key + "#", phone);
        JsonObject u = newUser(phone, r.s("pwd"));
        if (!r.s("invitecode").isEmpty()) u.addProperty("invitedBy", r.s("invitecode"));
        st.third.put(key, phone);
        return userInfo(u, issue(u));
    }

    static Object modifyProfile(Req r) {
        String v = r.s("val");
        switch (r.s("action")) {
            case "1": if (v.isEmpty()) throw new Fail(3820130, "昵称不能为空"); r.user.addProperty("nickName", v); break;
            case "2": r.user.addProperty("sex", v); break;
            case "3": r.user.addProperty("iconUrl", v.startsWith("http") ? v : baseUrl() + "/upload/" + v); break;
            case "4": r.user.addProperty("birthday", v); break;
            default: // region: val = province/city ids, district = district id
                String[] parts = v.split("[,_|]");
                r.user.addProperty("province", parts[0]);
                if (parts.length > 1) r.user.addProperty("city", parts[1]);
                r.user.addProperty("district", r.s("district"));
        }
        return obj();
    }

    static Object myHome(Req r) {
        JsonObject u = r.user, o = userInfo(u, r.token);
        o.addProperty("name", str(u, "nickName"));
        o.addProperty("tel", str(u, "phone"));
        o.addProperty("goodsCount", list(u, "collectGoods").size());
        o.addProperty("shopCount", list(u, "collectShops").size());
        int unread = 0; for (JsonElement m : list(u, "msgs")) if (!"1".equals(str(m.getAsJsonObject(), "isRead"))) unread++;
        o.addProperty("unreadCount", unread); o.addProperty("totalCount", list(u, "msgs").size()); o.addProperty("hasNewMsg", unread > 0 ? "1" : "0");
        o.addProperty("myBalance", RoutesWallet.balance(u).toPlainString()); o.addProperty("isDisplayWallet", "1"); o.addProperty("isJoined", "1");
        o.addProperty("toInviteAmount", "0"); o.addProperty("isBindStore", u.has("bindShopId") ? "1" : "0");
        o.addProperty("provinceName", area(str(u, "province"))); o.addProperty("cityName", area(str(u, "city"))); o.addProperty("districtName", area(str(u, "district")));
        o.addProperty("walletUrl", baseUrl() + "/life/assets/pages/wallet/acc-Balance.html"); o.addProperty("serviceUrl", baseUrl() + "/service/index.html?apptype=buyer");
        o.addProperty("aboutUrl", baseUrl() + "/by/introduce.html");
        JsonArray os = new JsonArray();
        for (String s : new String[]{"10", "20", "30", "60"}) {
            int n = 0; for (JsonObject ord : myOrders(u)) if (s.equals(str(ord, "orderStatus")) || "60".equals(s) && "1".equals(str(ord, "isRefundApply"))) n++;
            os.add(obj("statusId", s, "total", n));
        }
        o.add("orderStatus", os);
        return o;
    }

    // ================================================================ addresses

    static Object updateAddr(Req r) {
        JsonArray l = list(r.user, "addrs");
        String action = r.s("action"), id = r.s("id", "addrid");
        if ("2".equals(action)) { remove(l, "id", id); return obj(); }
        JsonObject a = "3".equals(action) ? obj("id", st.next("A")) : find(l, "id", id);
        if (a == null) throw new Fail(3822003, "地址不存在");
        if (r.s("name").isEmpty() || r.s("phone").isEmpty() || r.s("addr").isEmpty()) throw new Fail(3822004, "请填写完整的收货信息");
        for (String k : new String[]{"name", "phone", "addr", "postcode", "province", "city", "district"}) a.addProperty(k, r.s(k));
        a.addProperty("postAddr", r.s("addr")); a.addProperty("postCode", r.s("postcode")); a.addProperty("addressId", str(a, "id"));
        a.addProperty("provinceCode", r.s("province")); a.addProperty("cityCode", r.s("city")); a.addProperty("areaCode", r.s("district"));
        a.addProperty("areaName", area(r.s("district"))); a.addProperty("provinceName", area(r.s("province"))); a.addProperty("cityName", area(r.s("city")));
        boolean def = "1".equals(r.s("isdefault")) || l.size() == 0;
        if (def) for (JsonElement e : l) e.getAsJsonObject().addProperty("isDefault", "0");
        a.addProperty("isDefault", def ? "1" : or(str(a, "isDefault"), "0"));
        if ("3".equals(action)) l.add(a);
        return a;
    }

    static Object updateSelfAddr(Req r) {
        JsonArray l = list(r.user, "selfAddrs");
        String action = r.s("action"), id = r.s("addressid", "id");
        if ("3".equals(action)) { for (String one : id.split(",")) remove(l, "id", one.trim()); return obj(); }
        JsonObject a = "1".equals(action) ? obj("id", st.next("D")) : find(l, "id", id);
        if (a == null) throw new Fail(3822003, "地址不存在");
        r.p.forEach((k, v) -> { if (!"action".equals(k) && !"addressid".equals(k) && !"token".equals(k)) a.addProperty(k, v); });
        a.addProperty("addressId", str(a, "id")); a.addProperty("contectName", str(a, "name")); a.addProperty("contectPhone", str(a, "phone"));
        a.addProperty("fullAddress", str(a, "addr")); a.addProperty("isDefault", str(a, "isdefault"));
        if ("1".equals(r.s("isdefault"))) for (JsonElement e : l) { e.getAsJsonObject().addProperty("isdefault", "0"); e.getAsJsonObject().addProperty("isDefault", "0"); }
        if ("1".equals(r.s("isdefault"))) { a.addProperty("isdefault", "1"); a.addProperty("isDefault", "1"); }
        if ("1".equals(action)) l.add(a);
        return a;
    }

    static String area(String id) {
        JsonObject a = cat.has("areas") ? cat.getAsJsonObject("areas") : new JsonObject();
        return a.has(id) ? a.get(id).getAsString() : id;
    }

    // ================================================================ catalogue

    static JsonObject goodsById(String id) { return find(arr("goods"), "goodsId", id); }

    static JsonObject shopById(String id) { return find(arr("shops"), "shopId", id); }

    static JsonArray jarr(Collection<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    static JsonArray specs(JsonObject g) { return g.has("specs") ? g.getAsJsonArray("specs") : new JsonArray(); }

    static JsonObject spec(JsonObject g, String specId) {
        JsonObject s = specId.isEmpty() ? null : find(specs(g), "specId", specId);
        return s != null ? s : specs(g).size() > 0 && specId.isEmpty() ? specs(g).get(0).getAsJsonObject() : s;
    }

    /** Goods as the list and cart entities read them (several names for the same value, as the entities differ). */
    static JsonObject goodsView(JsonObject g) {
        JsonObject shop = shopById(str(g, "shopId"));
        JsonObject v = obj("goodsId", str(g, "goodsId"), "goodsid", str(g, "goodsId"), "productId", str(g, "goodsId"), "id", str(g, "goodsId"),
                "name", str(g, "name"), "goodsName", str(g, "name"), "title", str(g, "name"),
                "goodsPic", str(g, "pic"), "imgUrl", str(g, "pic"), "picUrl", str(g, "pic"), "goodsImg", str(g, "pic"),
                "goodsLogo", str(g, "pic"), "price", str(g, "price"), "goodsPrice", str(g, "price"), "storePrice", str(g, "price"),
                "origPrice", str(g, "origPrice"), "goodsOrigPrice", str(g, "origPrice"),
                "shopId", str(g, "shopId"), "storeId", str(g, "shopId"), "shopName", str(shop, "shopName"), "storeName", str(shop, "shopName"),
                "goodsInventory", str(g, "stock"), "saledNum", str(g, "sales"), "goodsSales", str(g, "sales"),
                "isSpec", specs(g).size() > 1 ? "1" : "0", "goodsType", str(g, "type"), "crossBorder", str(g, "overseas"),
                "cateId", str(g, "cateId"), "brandId", str(g, "brandId"));
        v.add("specList", specs(g));
        v.addProperty("shopType", str(shop, "type")); // the goods' shop as the cards read its type: 2 a small shop, 3 a flagship
        RoutesDetail.cardTags(g, v);
        return v;
    }

    static JsonObject shopView(JsonObject s) {
        JsonObject v = s.deepCopy();
        v.addProperty("storeId", str(s, "shopId")); v.addProperty("storeName", str(s, "shopName")); v.addProperty("id", str(s, "shopId"));
        v.addProperty("logoUrl", str(s, "shopLogo")); v.addProperty("shopLogourl", str(s, "shopLogo"));
        v.addProperty("shopAddr", str(s, "address")); v.addProperty("shopLatitude", str(s, "latitude")); v.addProperty("shopLongitude", str(s, "longitude"));
        v.addProperty("contactPhone", str(s, "tel")); v.addProperty("shopIntro", str(s, "shopName"));
        int n = 0, sales = 0; for (JsonElement g : arr("goods")) if (str(s, "shopId").equals(str(g.getAsJsonObject(), "shopId"))) { n++; sales += num(str(g.getAsJsonObject(), "sales")); }
        v.addProperty("goodsNum", n); v.addProperty("shopGoodsNum", n); v.addProperty("shopGoodsTotal", n); v.addProperty("shopSales", sales);
        // the shop type as the shop readers read it (2 a small shop, 3 a flagship: the catalogue's type, which stays too); the
        // catalogue's shopType is the shop's category in the nearby tabs (shops filters the catalogue's own entry by it)
        v.addProperty("shopType", str(s, "type"));
        // the phone and delivery terms as the shop pages read them: no minimum order (as the carts and goods details say),
        // the shop's delivery fee (catalogue homeFee) or none
        v.addProperty("contactTel", str(s, "tel")); v.addProperty("minTotalPrice", "0"); v.addProperty("toHomeFee", or(str(s, "homeFee"), "0"));
        return v;
    }

    /**
     * Goods filtered by shop, category (a shop's tag is one of its goods' categories), brand, keyword, coupon or advert
     * (a banner's goodsIds; promotions are banners too); ordered by "order" (1 price up, 2 price down, 3 sales).
     */
    static List<JsonElement> goods(Req r, String shop) {
        String shopId = shop != null ? shop : r.s("shopid", "storeid", "sellerid"), cate = r.s("subcategoryid", "categoryid", "cateid", "subcateid", "tagid"),
                brand = r.s("brandid"), kw = r.s("keyword", "kw"), coupon = r.s("couponid"), ad = r.s("adid", "promoid");
        JsonObject cp = coupon.isEmpty() ? null : find(arr("coupons"), "couponId", coupon), banner = find(arr("banners"), "id", ad);
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!shopId.isEmpty() && !shopId.equals(str(g, "shopId"))) continue;
            if (!cate.isEmpty() && !cate.equals(str(g, "cateId")) && !cate.equals(parentCate(str(g, "cateId")))) continue;
            if (!brand.isEmpty() && !brand.equals(str(g, "brandId"))) continue;
            if (!kw.isEmpty() && !str(g, "name").contains(kw)) continue;
            if (cp != null && !str(cp, "shopId").isEmpty() && !str(cp, "shopId").equals(str(g, "shopId"))) continue;
            if (!ad.isEmpty() && (banner == null || !contains(list(banner, "goodsIds"), str(g, "goodsId")))) continue;
            l.add(g);
        }
        String order = r.s("order", "sort");
        if ("1".equals(order)) l.sort(Comparator.comparing(g -> new BigDecimal(str(g, "price"))));
        if ("2".equals(order)) l.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(str(g, "price"))).reversed());
        if ("3".equals(order)) l.sort(Comparator.comparing((JsonObject g) -> Integer.parseInt(or(str(g, "sales"), "0"))).reversed());
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject g : l) out.add(goodsView(g));
        // a shop's goods (type 3) carry their shop's distance, by which the search tabs tell them from the platform's
        for (JsonElement e : out) { JsonObject v = e.getAsJsonObject();
            if ("3".equals(str(v, "goodsType"))) v.addProperty("distanceDic", distanceDic(r, shopById(str(v, "shopId")))); }
        return out;
    }

    /**
     * How far a shop is, as the cards show it (distanceDic): from the place the request sends (latitude, longitude), or
     * the catalogue's home location when it sends none, to the shop's coordinates; metres below 1 km, else km.
     */
    static String distanceDic(Req r, JsonObject shop) {
        if (shop == null || str(shop, "latitude").isEmpty()) return "";
        JsonObject home = cat.getAsJsonObject("location");
        String num = "-?\\d+(\\.\\d+)?", lat = r.s("latitude"), lng = r.s("longitude");
        if (!lat.matches(num) || !lng.matches(num)) { lat = str(home, "latitude"); lng = str(home, "longitude"); }
        double la = Double.parseDouble(lat), dLat = Math.toRadians(la - Double.parseDouble(str(shop, "latitude"))),
                dLng = Math.toRadians(Double.parseDouble(lng) - Double.parseDouble(str(shop, "longitude"))) * Math.cos(Math.toRadians(la));
        long m = Math.round(6371000 * Math.sqrt(dLat * dLat + dLng * dLng));
        return m < 1000 ? m + "m" : BigDecimal.valueOf(m).divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_UP).toPlainString() + "km";
    }

    static String parentCate(String id) {
        for (JsonElement c : arr("categories")) for (JsonElement s : list(c.getAsJsonObject(), "subList"))
            if (id.equals(str(s.getAsJsonObject(), "subCateId"))) return str(c.getAsJsonObject(), "cateId");
        return "";
    }

    static JsonArray brands(String kw) {
        JsonArray out = new JsonArray();
        for (JsonElement c : arr("categories")) for (JsonElement b : list(c.getAsJsonObject(), "brandList"))
            if (kw.isEmpty() || str(b.getAsJsonObject(), "brandName").contains(kw)) out.add(b);
        return out;
    }

    /**
     * Suggestions for typed text: each hot keyword or goods name that holds it, with recommend words (content and
     * searchKeyword) taken from the goods whose names hold that word: their category and shop names.
     */
    static JsonArray keywords(String kw) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement k : arr("hotKeywords")) words.add(k.getAsString());
        for (JsonElement g : arr("goods")) words.add(str(g.getAsJsonObject(), "name"));
        JsonArray out = new JsonArray();
        for (String w : words) {
            if (!w.contains(kw)) continue;
            Set<String> tags = new LinkedHashSet<>();
            for (JsonElement e : arr("goods")) { JsonObject g = e.getAsJsonObject();
                if (str(g, "name").contains(w)) { tags.add(RoutesBuyerShop.cateName(str(g, "cateId"))); tags.add(str(shopById(str(g, "shopId")), "shopName")); } }
            JsonArray rec = new JsonArray();
            for (String t : tags) if (!t.isEmpty()) rec.add(obj("content", t, "searchKeyword", t));
            out.add(obj("keyword", w, "recommendWord", rec));
        }
        return out;
    }

    /**
     * The goods search, under the key its type selects: type 2 the goods of the keyword (platGoodsList), type 1 the
     * shops of those goods, each with up to three of them, as many as its row shows (shopGoodsList); the type is echoed.
     */
    static JsonObject searchGoods(Req r) {
        List<JsonElement> l = goods(r, null);
        if ("1".equals(r.s("type"))) {
            Map<String, JsonObject> byShop = new LinkedHashMap<>();
            for (JsonElement g : l) { JsonArray gl = byShop.computeIfAbsent(str(g.getAsJsonObject(), "shopId"), id -> {
                JsonObject s = shopView(shopById(id)); s.add("goodsList", new JsonArray()); return s; }).getAsJsonArray("goodsList");
                if (gl.size() < 3) gl.add(g); }
            for (JsonObject s : byShop.values()) s.addProperty("distanceDic", distanceDic(r, s));
            l = new ArrayList<>(byShop.values());
        }
        JsonObject p = page(r, "1".equals(r.s("type")) ? "shopGoodsList" : "platGoodsList", l);
        p.addProperty("type", r.s("type"));
        return p;
    }

    static List<JsonElement> shops(Req r) {
        String kw = r.s("keyword"), type = r.s("shoptype", "type", "tagid");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : arr("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (!kw.isEmpty() && !str(s, "shopName").contains(kw)) continue;
            if (!type.isEmpty() && !str(s, "shopType").isEmpty() && !type.equals(str(s, "shopType")) && r.path.contains("nearbyshop")) continue;
            out.add(shopView(s));
        }
        for (JsonElement v : out) v.getAsJsonObject().addProperty("distanceDic", distanceDic(r, v.getAsJsonObject()));
        return out;
    }

    static Object goodsDetail(Req r) {
        JsonObject g = goodsById(r.s("goodsid", "productid", "id"));
        if (g == null) throw new Fail(3821001, "商品不存在或已下架");
        JsonObject v = goodsView(g), shop = shopById(str(g, "shopId"));
        JsonArray pics = new JsonArray(); pics.add(obj("imgUrl", str(g, "pic"), "url", str(g, "pic")));
        v.add("viewPicList", pics);
        // goodsProper as every parameters tab reads it: a JSON list of {name, val}
        JsonArray proper = new JsonArray(); proper.add(obj("name", "描述", "val", str(g, "desc")));
        // on sale as each detail reads it: the shop-goods details "1", the platform, enterprise and group-buy details "0"
        v.addProperty("goodsProper", proper.toString()); v.addProperty("status", r.path.contains("shopgoodsdetail") ? "1" : "0"); v.addProperty("limitNum", or(str(g, "limitNum"), "99")); // the catalogue's limit, if any
        v.addProperty("freeShipping", "1"); v.addProperty("deliverySupport", "1");
        JsonObject o = obj("goodsInfo", v, "goodsDetail", v, "storeInfo", shop == null ? obj() : shopView(shop),
                "shopId", str(g, "shopId"), "shopName", str(shop, "shopName"), "shopLogourl", str(shop, "shopLogo"), "shopType", str(shop, "type"),
                "crossBorder", str(g, "overseas"), "isDelivery", "1", "webUrl", baseUrl() + "/life/assets/pages/goods-detail.html?goodsid=" + str(g, "goodsId"),
                "contactTel", str(shop, "tel"), "goodsAmtInShopcart", 0, "isCollect", "1",
                "deliveryType", "1", "minToHomePrice", "0", "toHomeFee", "0", "totalFee", "0.00");
        if (r.user != null) {
            o.addProperty("isCollect", contains(list(r.user, "collectGoods"), str(g, "goodsId")) ? "2" : "1"); // "2" saved, as every detail reads it
            o.addProperty("goodsAmtInShopcart", cartCount(r.user));
            for (JsonElement e : stores(r.user, "s", null)) // what the buyer has of the goods' shop in the shop cart
                if (str(g, "shopId").equals(str(e.getAsJsonObject(), "storeId"))) o.addProperty("totalFee", str(e.getAsJsonObject(), "totalFee"));
        }
        List<JsonElement> more = goods(r, str(g, "shopId")); // the shop's other goods
        more.removeIf(e -> str(e.getAsJsonObject(), "goodsId").equals(str(g, "goodsId")));
        o.add("recommendGoods", jarr(more.subList(0, Math.min(6, more.size()))));
        RoutesDetail.detailExtras(g, o);
        return o;
    }

    static Object shopHome(Req r) {
        JsonObject s = shopById(r.s("shopid", "storeid", "sellerid", "id"));
        if (s == null) throw new Fail(3821002, "店铺不存在");
        JsonObject v = shopView(s);
        v.addProperty("isCollect", r.user != null && contains(list(r.user, "collectShops"), str(s, "shopId")) ? "2" : "1"); // "2" saved, as the shop pages read it
        JsonObject o = v.deepCopy();
        o.add("shopInfo", v); o.add("storeInfo", v);
        o.add("goodsList", jarr(goods(r, str(s, "shopId"))));
        o.add("coupList", jarr(coupons(r, true))); o.add("couponList", o.get("coupList"));
        JsonArray tags = new JsonArray(); // the shop's tags: its goods' categories (TagShopModel)
        for (JsonElement g : o.getAsJsonArray("goodsList")) { String c = str(g.getAsJsonObject(), "cateId");
            if (find(tags, "tagId", c) == null) tags.add(obj("tagId", c, "tagName", RoutesBuyerShop.cateName(c))); }
        o.add("adAppList", RoutesHome.adverts()); o.add("bannerList", arr("banners")); o.add("tagList", tags);
        o.addProperty("serviceTel", str(s, "tel"));
        return o;
    }

    static boolean inRange(JsonObject g, String province) {
        if (g == null) return false;
        JsonArray areas = list(g, "saleProvinces");
        return areas.size() == 0 || province.isEmpty() || contains(areas, province);
    }

    static Object deliverCheck(Req r) {
        JsonArray l = new JsonArray();
        for (String id : r.s("goodscodes", "goodsid").split(",")) {
            JsonObject g = goodsById(id.trim());
            boolean ok = inRange(g, r.s("provinceid", "province"));
            l.add(obj("goodsId", id.trim(), "isSale", ok ? "1" : "0", "saleTag", ok ? "" : "该地区暂不支持配送"));
        }
        return obj("list", l);
    }

    // ================================================================ favourites and coupons

    /** optype "2" (or "0") removes, anything else adds; ids may be a comma list or a JSON array. */
    static void toggle(JsonObject u, String key, String ids, String optype) {
        JsonArray l = list(u, key);
        List<String> all = new ArrayList<>();
        if (ids.startsWith("[")) for (JsonElement e : parseArray(ids)) all.add(e.isJsonObject() ? pick(e.getAsJsonObject(), "goodsid", "goodsId", "id") : e.getAsString());
        else all.addAll(Arrays.asList(ids.split(",")));
        for (String id : all) {
            id = id.trim();
            if (id.isEmpty()) continue;
            if ("2".equals(optype) || "0".equals(optype)) { for (Iterator<JsonElement> it = l.iterator(); it.hasNext(); ) if (it.next().getAsString().equals(id)) it.remove(); }
            else if (!contains(l, id)) l.add(id);
        }
    }

    static List<JsonElement> coupons(Req r, boolean shopOnly) {
        String shop = r.s("shopid", "storeid");
        JsonObject g = goodsById(r.s("goodsid"));
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : arr("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!shop.isEmpty() && !shop.equals(str(c, "shopId")) && !"1".equals(str(c, "platform"))) continue;
            if (g != null && !str(c, "shopId").isEmpty() && !str(c, "shopId").equals(str(g, "shopId"))) continue;
            if (shopOnly && "1".equals(str(c, "platform"))) continue;
            c.addProperty("isReceived", r.user != null && find(list(r.user, "coupons"), "couponId", str(c, "couponId")) != null ? "1" : "0");
            c.addProperty("couponid", str(c, "couponId"));
            c.addProperty("status", str(c, "isReceived"));
            c.addProperty("isDraw", "1".equals(str(c, "isReceived")) ? "2" : "1"); // the coupon dialog: "1" can still be claimed, "2" claimed
            couponView(c);
            out.add(c);
        }
        return out;
    }

    /** A coupon in the names of the coupon rows and pickers: its kind (1 platform, 2 shop), threshold and time. */
    static JsonObject couponView(JsonObject c) {
        boolean platform = "1".equals(str(c, "platform"));
        c.addProperty("couponType", platform ? "1" : "2"); c.addProperty("couponTypeName", platform ? "平台券" : "店铺券");
        c.addProperty("minimumAmountDesc", str(c, "minAmtDesc")); c.addProperty("availableTimeDesc", str(c, "expireDesc"));
        return c;
    }

    static Object receiveCoupon(Req r) {
        String id = r.s("couponid", "couponId");
        JsonObject c = find(arr("coupons"), "couponId", id);
        if (c == null) throw new Fail(3830002, "优惠券不存在");
        if (find(list(r.user, "coupons"), "couponId", id) != null) throw new Fail(3830001, "您已领取过该优惠券");
        JsonObject mine = couponView(c.deepCopy());
        mine.addProperty("couponCode", st.next("CP"));
        mine.addProperty("receiveTime", now());
        list(r.user, "coupons").add(mine);
        return mine;
    }

    // ================================================================ cart

    static String pick(JsonObject o, String... keys) { for (String k : keys) if (!str(o, k).isEmpty()) return str(o, k); return ""; }

    static String or(String a, String b) { return a == null || a.isEmpty() ? b : a; }

    /** action 4 and 3 add amount (3 is the cart's +1/-1); 1 sets the typed amount; a result of 0 or less removes. */
    static void addToCart(JsonObject u, String cart, String goodsId, String specId, String storeId, int amount, String action) {
        JsonObject g = goodsById(goodsId);
        if (g == null) throw new Fail(3821001, "商品不存在或已下架");
        JsonObject sp = spec(g, specId);
        if (specs(g).size() > 0 && sp == null) throw new Fail(3821003, "请选择规格");
        String sid = sp == null ? "" : str(sp, "specId");
        JsonArray l = list(u, "cart");
        JsonObject line = null;
        for (JsonElement e : l) { JsonObject c = e.getAsJsonObject(); if (str(c, "cart").equals(cart) && str(c, "goodsId").equals(goodsId) && str(c, "specId").equals(sid)) line = c; }
        int now = line == null ? 0 : Integer.parseInt(str(line, "amount"));
        int next = "4".equals(action) || "3".equals(action) || action.isEmpty() ? now + amount : amount;
        if (next <= 0) { if (line != null) l.remove(line); return; }
        int stock = Integer.parseInt(or(str(sp != null ? sp : g, "stock"), "999"));
        if (next > stock) throw new Fail(3829009, "库存不足");
        if (line == null) { line = obj("id", st.next("C"), "cart", cart, "goodsId", goodsId, "specId", sid, "storeId", or(storeId, str(g, "shopId"))); l.add(line); }
        line.addProperty("amount", String.valueOf(next));
    }

    static Object updateCart(Req r, String cart) {
        int amount;
        try { amount = Integer.parseInt(or(r.s("amount", "count"), "1")); } catch (NumberFormatException e) { throw new Fail(3821004, "数量不正确"); }
        addToCart(r.user, cart, r.s("goodsid"), r.s("specid"), r.s("storeid"), amount, r.s("action"));
        return cartSummary(r.user);
    }

    static JsonObject cartSummary(JsonObject u) {
        return obj("numInCart", cartCount(u), "goodsAmtInShopcart", cartCount(u), "totalCount", cartCount(u), "quantity", String.valueOf(cartCount(u)));
    }

    static int cartCount(JsonObject u) { int n = 0; for (JsonElement e : list(u, "cart")) n += Integer.parseInt(str(e.getAsJsonObject(), "amount")); return n; }

    static JsonObject line(JsonObject c) {
        JsonObject g = goodsById(str(c, "goodsId"));
        JsonObject sp = g == null ? null : spec(g, str(c, "specId"));
        JsonObject v = goodsView(g);
        v.addProperty("id", str(c, "id")); v.addProperty("cartId", str(c, "id"));
        v.addProperty("specId", str(c, "specId")); v.addProperty("specName", sp == null ? "" : str(sp, "specName"));
        String price = sp == null ? str(g, "price") : or(str(sp, "price"), str(g, "price"));
        v.addProperty("price", price); v.addProperty("goodsPrice", price); v.addProperty("toHomePrice", price);
        v.addProperty("storePrice", price); // the spec's price, which the platform cart shows
        v.addProperty("amount", str(c, "amount")); v.addProperty("numInCart", str(c, "amount")); v.addProperty("count", str(c, "amount"));
        boolean inStock = Integer.parseInt(or(str(sp != null ? sp : g, "stock"), "999")) >= Integer.parseInt(str(c, "amount"));
        v.addProperty("goodsStatus", inStock ? "0" : "1"); v.addProperty("canBuy", inStock ? "1" : "0"); // "1" = out of stock, as the cart reads it
        v.addProperty("storeId", str(c, "storeId")); v.addProperty("logoUrl", str(g, "pic")); v.addProperty("isGroupBuy", "0");
        boolean off = new BigDecimal(or(str(g, "origPrice"), "0")).compareTo(new BigDecimal(price)) > 0; // struck old price: the catalogue's, when above the line's
        v.addProperty("preDisPrice", off ? str(g, "origPrice") : ""); v.addProperty("limitNum", str(g, "limitNum")); // 限购N件: the catalogue's limit, if any
        return v;
    }

    /**
     * SCListEntity: platform cart lines ("p") under shippingTab as ONE platform store whose supplierList holds a
     * supplier (shop) each (the cart reads storeList.get(0) unchecked); shop cart lines ("s") under toHomeTab, a store each.
     */
    static JsonObject cartList(JsonObject u) {
        JsonArray suppliers = new JsonArray();
        for (JsonElement e : stores(u, "p", null)) {
            JsonObject s = e.getAsJsonObject();
            suppliers.add(obj("supplierId", str(s, "storeId"), "supplierName", str(s, "storeName"), "storeId", str(s, "storeId"), "storeName", str(s, "storeName"),
                    "goodsList", s.get("goodsList")));
        }
        JsonArray platform = new JsonArray();
        platform.add(obj("storeId", "0", "storeName", "平台自营", "supplierList", suppliers));
        // 领券 when the catalogue has platform coupons (store "0" lists them), the overseas tag when a line is overseas goods
        platform.get(0).getAsJsonObject().addProperty("isHasCoupon", RoutesOrder.hasCoupon("0"));
        for (JsonElement e : stores(u, "p", null)) for (JsonElement g : list(e.getAsJsonObject(), "goodsList"))
            if ("1".equals(str(g.getAsJsonObject(), "crossBorder"))) platform.get(0).getAsJsonObject().addProperty("crossBorderUrl", str(g.getAsJsonObject(), "crossBorderShopUrl"));
        // the older buyer cart reads storeList at the top and splits lines by goodsType: "0" online (shippingTab), "1" to home (toHomeTab)
        JsonArray old = new JsonArray();
        for (String[] c : new String[][]{{"p", "0"}, {"s", "1"}})
            for (JsonElement e : stores(u, c[0], null)) { for (JsonElement g : list(e.getAsJsonObject(), "goodsList")) g.getAsJsonObject().addProperty("goodsType", c[1]); old.add(e); }
        return obj("shippingTab", obj("storeList", platform), "toHomeTab", obj("storeList", stores(u, "s", null)), "storeList", old);
    }

    static JsonArray stores(JsonObject u, String cart, Set<String> only) {
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        for (JsonElement e : list(u, "cart")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "cart").equals(cart) || only != null && !only.contains(str(c, "id"))) continue;
            JsonObject s = byStore.computeIfAbsent(str(c, "storeId"), id -> { JsonObject sh = shopById(id);
                return obj("storeId", id, "storeName", str(sh, "shopName"), "storeLogo", str(sh, "shopLogo"), "deliveryType", "1",
                        "toHomeFee", "0", "minToHomePrice", "0", "transFeeStatus", "0", "minTransFee", "0", "isHasCoupon", RoutesOrder.hasCoupon(id),
                        "toHomeStarTime", str(sh, "toHomeStarTime"), "toHomeEndTime", str(sh, "toHomeEndTime"), "goodsList", new JsonArray()); }); // the shop's delivery hours
            list(s, "goodsList").add(line(c));
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : byStore.values()) {
            BigDecimal total = BigDecimal.ZERO; int n = 0;
            for (JsonElement g : list(s, "goodsList")) { JsonObject l = g.getAsJsonObject(); int a = Integer.parseInt(str(l, "amount"));
                total = total.add(new BigDecimal(str(l, "price")).multiply(BigDecimal.valueOf(a))); n += a; }
            s.addProperty("totalFee", total.setScale(2, RoundingMode.HALF_UP).toPlainString()); s.addProperty("totalCount", n);
            JsonArray pre = new JsonArray();
            JsonArray modes = new JsonArray(); // the shop confirmation reads its delivery modes here (at least one)
            modes.add(obj("deliverySeq", "1", "deliveryType", "送货上门", "deliveryName", "送货上门", "deliveryFee", "0", "isSelfget", "0"));
            JsonArray rows = new JsonArray(); // SelfGoodsListEntity {count, goodsInfo}: the line's goods with its own spec only
            for (JsonElement g : list(s, "goodsList")) { JsonObject l = g.getAsJsonObject(), info = l.deepCopy(), sp = find(specs(goodsById(str(l, "goodsId"))), "specId", str(l, "specId"));
                JsonArray spl = new JsonArray(); if (sp != null) spl.add(sp); info.add("specList", spl);
                rows.add(obj("count", str(l, "amount"), "goodsInfo", info)); }
            pre.add(obj("preOrderSN", "P" + str(s, "storeId"), "toHome", "0", "defaultDeliverySeq", "1", "deliveryList", modes, "goodsList", rows));
            s.add("preOrderList", pre);
            out.add(s);
        }
        return out;
    }

    /** Cart lines named by a goodslist/goodsids parameter (JSON [{goodsId,specId}] or a comma list of goods ids). */
    static Set<String> selected(JsonObject u, String cart, String param) {
        Set<String> ids = new LinkedHashSet<>();
        List<String[]> want = new ArrayList<>();
        if (param.trim().startsWith("[")) for (JsonElement e : parseArray(param)) {
            if (e.isJsonObject()) want.add(new String[]{pick(e.getAsJsonObject(), "goodsId", "goodsid", "id"), pick(e.getAsJsonObject(), "specId", "specid")});
            else want.add(new String[]{e.getAsString(), ""});
        } else for (String s : param.split(",")) if (!s.trim().isEmpty()) want.add(new String[]{s.trim(), ""});
        for (JsonElement e : list(u, "cart")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "cart").equals(cart)) continue;
            for (String[] w : want) if ((w[0].equals(str(c, "goodsId")) || w[0].equals(str(c, "id"))) && (w[1].isEmpty() || w[1].equals(str(c, "specId")))) ids.add(str(c, "id"));
        }
        return ids;
    }

    static Object deleteCart(Req r, String cart) {
        Set<String> ids = selected(r.user, cart, r.s("goodslist", "goodsids"));
        removeIf(list(r.user, "cart"), e -> ids.contains(str(e.getAsJsonObject(), "id")));
        return cartSummary(r.user);
    }

    static Object settle(Req r, String cart) {
        JsonObject u = r.user;
        boolean platform = "p".equals(cart);
        if ("4".equals(r.s("source")) || !r.s("goodsid").isEmpty() && r.s("goodslist").isEmpty()) { // buy now: a one-line cart of its own
            removeIf(list(u, "cart"), e -> "n".equals(str(e.getAsJsonObject(), "cart")));
            JsonObject one = r.s("goodsid").isEmpty() && parseArray(r.s("goodslist")).size() > 0 ? parseArray(r.s("goodslist")).get(0).getAsJsonObject() : null; // enterprise buy now sends goodslist
            addToCart(u, "n", one == null ? r.s("goodsid") : pick(one, "goodsid", "goodsId"), one == null ? r.s("specid") : pick(one, "specid", "specId"), r.s("storeid"),
                    Integer.parseInt(or(r.s("amount"), "1")), "1");
            cart = "n";
        }
        Set<String> ids = "n".equals(cart) ? null : selected(u, cart, r.s("goodslist", "goodsids"));
        if (ids != null && r.s("goodslist", "goodsids").isEmpty()) // storeid alone: that shop's cart lines
            for (JsonElement e : list(u, "cart")) if (cart.equals(str(e.getAsJsonObject(), "cart")) && r.s("storeid").equals(str(e.getAsJsonObject(), "storeId"))) ids.add(str(e.getAsJsonObject(), "id"));
        JsonArray stores = stores(u, cart, ids);
        if (stores.size() == 0) throw new Fail(3822005, "请选择要结算的商品");
        JsonObject addr = null;
        for (JsonElement e : list(u, "addrs")) if (r.s("receiverinfoid").equals(str(e.getAsJsonObject(), "id")) || addr == null && "1".equals(str(e.getAsJsonObject(), "isDefault"))) addr = e.getAsJsonObject();
        if (addr == null && list(u, "addrs").size() > 0) addr = list(u, "addrs").get(0).getAsJsonObject();
        BigDecimal total = BigDecimal.ZERO;
        JsonArray status = new JsonArray();
        for (JsonElement s : stores) for (JsonElement ge : list(s.getAsJsonObject(), "goodsList")) {
            JsonObject l = ge.getAsJsonObject(), g = goodsById(str(l, "goodsId"));
            if ("1".equals(str(g, "overseas"))) { // without an address only the name match waits for one
                JsonObject a = u.has("auth") ? u.getAsJsonObject("auth") : null;
                if (a == null) throw new Fail(3829010, "购买跨境商品需要实名认证");
                if (str(a, "idcariconfirst").isEmpty() || str(a, "idcariconsecond").isEmpty()) throw new Fail(3829011, "请上传身份证照片");
                if (addr != null && !str(a, "username").equals(str(addr, "name"))) throw new Fail(3829012, "收货人姓名须与实名认证姓名一致");
            }
            if (addr != null && !inRange(g, str(addr, "province"))) throw new Fail(3822002, str(l, "goodsName") + "不在配送范围内");
            JsonObject sp = spec(g, str(l, "specId"));
            if (Integer.parseInt(str(l, "amount")) > Integer.parseInt(or(str(sp != null ? sp : g, "stock"), "999"))) throw new Fail(3829009, str(l, "goodsName") + "库存不足");
            status.add(obj("goodsId", str(l, "goodsId"), "status", "1"));
            total = total.add(new BigDecimal(str(l, "price")).multiply(new BigDecimal(str(l, "amount"))));
        }
        JsonObject res = obj("storeList", stores, "receiverInfo", addr, "receipt", u.has("receipt") ? u.get("receipt") : obj("isNeed", false),
                "goodsStatusList", status, "goodsStatusResult", "1", "factPayment", total.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "havecoupon", list(u, "coupons").size() > 0 ? "1" : "0", "haveOverseasGoods", "0", "haveSelfGetList", list(u, "selfAddrs").size() > 0 ? "1" : "0",
                "isSupTohome", "1", "type", cart, "paymentMode", cat.get("paymentModes")); // the shop confirmation's pay ways (0 online)
        if (platform) supplierRows(stores);
        if (addr == null) return envelope(3822001, "请先添加收货地址", res); // the shop confirm order takes 3822001 as success and reads data
        u.add("settle", res);
        return res;
    }

    /** StoreEntity of the platform settle: supplierList[] (one supplier per store) with GoodsSettleListEntity rows {goods, count}, storeTotalFee. */
    static void supplierRows(JsonArray stores) {
        for (JsonElement e : stores) {
            JsonObject s = e.getAsJsonObject();
            JsonArray rows = new JsonArray();
            for (JsonElement ge : list(s, "goodsList")) {
                JsonObject l = ge.getAsJsonObject(), g = l.deepCopy();
                g.addProperty("storePrice", str(l, "price")); g.addProperty("smallLogoUrl", str(l, "goodsPic")); g.addProperty("goodsCount", str(l, "amount"));
                rows.add(obj("goods", g, "count", str(l, "amount"), "isAreaDelivery", "1")); // "0" (not deliverable) blocks submitting; settle refused those already
            }
            JsonArray sup = new JsonArray();
            sup.add(obj("supplierId", str(s, "storeId"), "supplierName", str(s, "storeName"), "preOrderSN", "P" + str(s, "storeId"), "toHome", "0",
                    "defaultDeliverySeq", "1", "deliveryList", new JsonArray(), "goodsList", rows));
            s.add("supplierList", sup);
            s.addProperty("storeTotalFee", str(s, "totalFee"));
        }
    }

    // ================================================================ orders

    static final String[][] STATUS = {{"10", "待付款"}, {"20", "待发货"}, {"30", "待收货"}, {"40", "已完成"}, {"50", "已关闭"}};

    static String statusName(String s) { for (String[] x : STATUS) if (x[0].equals(s)) return x[1]; return ""; }

    static List<JsonObject> myOrders(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.orders.values()) if (str(o, "ud").equals(str(u, "ud"))) l.add(o);
        return l;
    }

    static JsonObject order(Req r, String sn) {
        JsonObject o = st.orders.get(sn);
        if (o == null || !str(o, "ud").equals(str(r.user, "ud"))) throw new Fail(3823001, "订单不存在");
        return o;
    }

    static List<String> sns(Req r) {
        List<String> l = new ArrayList<>();
        for (String s : r.s("ordersns", "ordersn").split("[,;]")) if (!s.trim().isEmpty()) l.add(s.trim());
        if (l.isEmpty()) throw new Fail(3823001, "订单不存在");
        return l;
    }

    static void need(JsonObject o, String status, String msg) { if (!status.equals(str(o, "orderStatus"))) throw new Fail(3823003, msg); }

    static Object submitOrder(Req r) {
        JsonObject u = r.user, s = u.has("settle") ? u.getAsJsonObject("settle") : null;
        if (s == null) throw new Fail(3822006, "请重新结算");
        JsonObject addr = s.getAsJsonObject("receiverInfo");
        if (!r.s("receiverinfoid").isEmpty()) { JsonObject a = find(list(u, "addrs"), "id", r.s("receiverinfoid")); if (a != null) addr = a; }
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement se : s.getAsJsonArray("storeList")) {
            JsonObject store = se.getAsJsonObject();
            JsonArray gl = new JsonArray();
            BigDecimal total = BigDecimal.ZERO; int n = 0;
            for (JsonElement ge : store.getAsJsonArray("goodsList")) {
                JsonObject l = ge.getAsJsonObject();
                JsonObject g = goodsById(str(l, "goodsId")), sp = spec(g, str(l, "specId"));
                int a = Integer.parseInt(str(l, "amount")), stock = Integer.parseInt(or(str(sp != null ? sp : g, "stock"), "999"));
                if (a > stock) throw new Fail(3829009, str(l, "goodsName") + "库存不足");
                (sp != null ? sp : g).addProperty("stock", String.valueOf(stock - a));
                gl.add(l); n += a; total = total.add(new BigDecimal(str(l, "price")).multiply(BigDecimal.valueOf(a)));
                final String lineId = str(l, "id");
                removeIf(list(u, "cart"), e -> lineId.equals(str(e.getAsJsonObject(), "id")));
            }
            String sn = st.next("SN");
            JsonObject o = obj("orderSN", sn, "orderSn", sn, "ordersn", sn, "tradeNo", "T" + sn, "ud", str(u, "ud"), "cart", "n".equals(str(s, "type")) ? "p" : str(s, "type"),
                    "storeId", str(store, "storeId"), "storeName", str(store, "storeName"), "orderTime", now(),
                    "totalGoodsQuantity", n, "totalGoodsPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString(), "deliveryFee", "0.00",
                    "totalAmount", total.setScale(2, RoundingMode.HALF_UP).toPlainString(), "payType", or(r.s("paytype"), "1"),
                    "goodsList", gl, "receiverInfo", addr, "receipt", u.has("receipt") ? u.get("receipt") : obj("isNeed", false), "isRefundApply", "0", "isReshipApply", "0");
            setStatus(o, "10");
            st.orders.put(sn, o);
            made.add(o);
        }
        u.remove("settle");
        message(str(u, "ud"), "订单已提交", "您有" + made.size() + "个订单待付款");
        return payInfo(made);
    }

    /** What the app needs to start a payment; it does not pay (see StubServer.pay). */
    static JsonObject payInfo(List<JsonObject> os) {
        BigDecimal total = BigDecimal.ZERO; List<String> sns = new ArrayList<>();
        for (JsonObject o : os) { total = total.add(new BigDecimal(str(o, "totalAmount"))); sns.add(str(o, "orderSN")); }
        String all = String.join(",", sns);
        return obj("orderSn", all, "ordersns", all, "orderSnMulty", sns.size() > 1 ? "1" : "0", "payid", all, "tradeno", "T" + all,
                "amount", total.setScale(2, RoundingMode.HALF_UP).toPlainString(), "totalAmount", total.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "callbackstr", "", "payStatus", "0", "orderList", jarr(os), "tradeNo", "T" + all, "totalFee", total.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "goodsStatusResult", "1"); // the eabuyer confirm screens go on only when every goods passed
    }

    static void restock(JsonObject o) {
        for (JsonElement ge : o.getAsJsonArray("goodsList")) {
            JsonObject l = ge.getAsJsonObject(), g = goodsById(str(l, "goodsId")), sp = spec(g, str(l, "specId")), t = sp != null ? sp : g;
            if (!str(t, "stock").isEmpty()) t.addProperty("stock", String.valueOf(Integer.parseInt(str(t, "stock")) + Integer.parseInt(str(l, "amount"))));
        }
    }

    // ================================================================ after-sales

    static Object postSale(Req r, String type) {
        JsonObject o = order(r, r.s("ordersn"));
        if ("10".equals(str(o, "orderStatus")) || "50".equals(str(o, "orderStatus"))) throw new Fail(3824001, "该订单不能申请售后");
        if (r.s("reason", "reasonid", "memo").isEmpty()) throw new Fail(3824002, "请选择售后原因"); // the older return screen sends only its description
        String sn = r.s("postsaledsn");
        JsonObject p = sn.isEmpty() ? null : st.postsales.get(sn);
        if (p == null) { sn = st.next("PS"); p = obj("postsaledsn", sn, "postsaledSN", sn, "ud", str(r.user, "ud"), "createTime", now(), "orderSN", str(o, "orderSN"),
                "storeName", str(o, "storeName"), "storeId", str(o, "storeId")); st.postsales.put(sn, p); }
        for (String k : new String[]{"ordersn", "goodsid", "specid", "goodsquantity", "applyamount", "reason", "reasonid", "memo", "picids", "refundtype", "returntype", "goodsstatus"})
            p.addProperty(k, r.s(k));
        JsonArray gl = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goodsList")) if (r.s("goodsid").isEmpty() || r.s("goodsid").equals(str(e.getAsJsonObject(), "goodsId"))) gl.add(e);
        p.add("goodsList", gl);
        p.addProperty("type", type); p.addProperty("postType", type); p.addProperty("typeName", "1".equals(type) ? "退货退款" : "仅退款");
        p.addProperty("amount", or(r.s("applyamount"), str(o, "totalAmount")));
        psStatus(p, "1", "待审核", r.s("reason"));
        o.addProperty("isRefundApply", "1");
        message(str(r.user, "ud"), "售后申请已提交", "售后单" + sn + "待审核");
        return obj("postsaledsn", sn, "postSaledSn", sn, "serviceSn", sn, "orderSn", str(o, "orderSN"), // the eabuyer after-sales screens read these
                "postsaledStatus", str(p, "postsaledStatus"), "postsaledStatusName", str(p, "postsaledStatusName"));
    }

    static void psStatus(JsonObject p, String status, String name, String note) {
        p.addProperty("status", status); p.addProperty("postsaledStatus", status); p.addProperty("postsaledStatusName", name);
        list(p, "serviceLogList").add(obj("name", name, "reason", note, "time", now()));
    }

    /** DetailModel: {"detail": {postsaleInfo, storeName, storeId, procTime, reason, serviceLogList, amount, auditAmount, ...}}. */
    static JsonObject postSaleDetail(JsonObject p) {
        JsonObject d = obj("postsaleInfo", p, "storeName", str(p, "storeName"), "storeId", str(p, "storeId"), "procTime", now(), "reason", str(p, "reason"),
                "amount", str(p, "amount"), "auditAmount", str(p, "amount"), "receiverPhone", "4000000000", "reshipAddress", "退货地址：中心大道1号",
                "toHome", "0", "tipInfo", str(p, "postsaledStatusName"));
        d.add("serviceLogList", list(p, "serviceLogList"));
        JsonObject o = p.deepCopy();
        o.add("detail", d);
        return o;
    }

    static JsonObject postSaleOf(Req r) {
        JsonObject p = st.postsales.get(r.s("postsaledsn", "postalordersn"));
        if (p == null || !str(p, "ud").equals(str(r.user, "ud"))) throw new Fail(3824003, "售后单不存在");
        return p;
    }

    // ================================================================ misc

    static void message(String ud, String title, String text) {
        String t = now();
        for (JsonObject u : st.users.values()) if (str(u, "ud").equals(ud))
            list(u, "msgs").add(obj("msgId", st.next("M"), "title", title, "content", text, "msgContent", text, "brief", text, "time", t, "sendTime", t, "isRead", "0", "type", "1",
                    "businessContent", "{\"tc\":{\"tm\":\"20301\",\"tp\":\"\"}}", "businessContentStr", "{\"tc\":{\"tm\":\"20301\",\"tp\":\"\"}}"));
    }

    static void removeIf(JsonArray a, java.util.function.Predicate<JsonElement> p) {
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) if (p.test(it.next())) it.remove();
    }

    static boolean contains(JsonArray a, String v) { for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(v)) return true; return false; }

    static void remove(JsonArray a, String k, String v) { removeIf(a, e -> v.equals(str(e.getAsJsonObject(), k))); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static int cmp(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int num(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (Exception e) { return 0; } }

    static boolean payBet(String betSn) { return Bets.pay(betSn); }

    private Routes() { }
}
