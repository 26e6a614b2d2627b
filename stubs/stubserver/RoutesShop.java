/*
 * STAND-IN part of the shop-server stand-in (see StubServer): the neighbourhood-life application
 * and the scan lookup. An application is kept on the user and accepted; the community is not open
 * yet, which is what the app's answer (isSuccess 1) tells the user. A scanned code is looked up as
 * this stand-in's own codes: "shop:<shopId>" is a shop's pay code (scanType 2), a web address is
 * opened as such (scanType 3); anything else is not recognised. The small-shop goods list gets the
 * no-goods notice ("flag") its screens read.
 */
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.Routes.A;
import static stubserver.Routes.O;
import static stubserver.StubServer.*;

final class RoutesShop {

    private RoutesShop() {
    }

    static void register() {
        on(A, r -> { list(r.user, "commuApplies").add(obj("provinceid", r.s("provinceid"), "cityid", r.s("cityid"), "communame", r.s("communame")));
            return obj("isSuccess", "1"); }, "/newbuyer/34/commulife/applycommulife.do");
        on(O, RoutesShop::scan, "/buyer/home/scaninfo.do");
        // the small-shop goods lists also read "flag", a no-goods notice that is empty while there are goods
        H shopGoods = ROUTES.get("/newbuyer/33/goods/shoptaggoodslist.do");
        on(O, r -> { JsonObject o = (JsonObject) shopGoods.handle(r);
            o.addProperty("flag", o.getAsJsonArray("goodsList").size() == 0 ? "该店铺暂无商品" : ""); return o; }, "/newbuyer/33/goods/shoptaggoodslist.do");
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
