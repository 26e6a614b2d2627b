/*
 * STAND-IN part of the shop-server stand-in (see StubServer): what the framework jobs read that the
 * general routes do not answer. The search page reads its hot words as "hotSearchKeywords" (a JSON
 * list); the general route's lists stay. A page's nearby-coupon dialog claims all of a shop's coupons
 * at once (batchflage 2, no coupon id); one coupon goes to the general route.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Routes.A;
import static stubserver.Routes.O;
import static stubserver.StubServer.*;

final class RoutesFramework {

    private RoutesFramework() {
    }

    static void register() {
        H hot = ROUTES.get("/newbuyer/33/goods/getHotSearchKeywords.do");
        on(O, r -> { JsonObject o = (JsonObject) hot.handle(r); o.add("hotSearchKeywords", cat.get("hotKeywords")); return o; },
                "/newbuyer/33/goods/getHotSearchKeywords.do");
        H one = ROUTES.get("/marketing/35/coupon/receivecoupon.do");
        on(A, r -> "2".equals(r.s("batchflage")) ? claimAll(r) : one.handle(r), "/marketing/35/coupon/receivecoupon.do");
    }

    static Object claimAll(Req r) {
        JsonArray got = new JsonArray();
        for (JsonElement e : arr("coupons")) {
            JsonObject c = e.getAsJsonObject();
            String id = str(c, "couponId");
            if (!str(c, "shopId").equals(r.s("shopid")) || find(list(r.user, "coupons"), "couponId", id) != null) continue;
            JsonObject mine = c.deepCopy();
            mine.addProperty("couponCode", st.next("CP"));
            mine.addProperty("receiveTime", Routes.now());
            list(r.user, "coupons").add(mine);
            got.add(mine);
        }
        if (got.size() == 0) throw new Fail(4523304, "已领取过该店铺的优惠券");
        return obj("list", got);
    }
}
