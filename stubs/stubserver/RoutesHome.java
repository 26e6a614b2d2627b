/*
 * STAND-IN part of the shop-server stand-in (see StubServer): the adverts of the old native home
 * and "good goods" tabs, of the flash-sale list and of an advert's goods list, built from the
 * catalogue's banners and goods, and the result page of each search type. Each path keeps what the
 * general route answers and adds what these screens read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Routes.O;
import static stubserver.StubServer.*;

final class RoutesHome {

    private RoutesHome() {
    }

    static void register() {
        H index = ROUTES.get("/buyer/home/indexinfo2.do");
        on(O, r -> { JsonObject o = (JsonObject) index.handle(r);
            o.add("carouselHome", adverts()); o.add("cateHome", adverts()); return o; }, "/buyer/home/indexinfo2.do");
        H goodsPage = ROUTES.get("/buyer/goods/goodgoodsindex.do");
        on(O, r -> { JsonObject o = (JsonObject) goodsPage.handle(r);
            o.add("carouseGoods", adverts()); o.add("cateGoods", adverts()); o.add("seckillGoods", seckill(r));
            o.add("recommendList", obj("list", o.get("list"), "isLastPage", o.get("isLastPage"))); return o; },
                "/buyer/goods/goodgoodsindex.do");
        on(O, r -> { JsonObject o = (JsonObject) goodsPage.handle(r); o.add("seckillGoods", seckill(r)); return o; },
                "/newbuyer/33/goods/goodgoodsad.do");
        H adGoods = ROUTES.get("/newbuyer/33/goods/adgoodlist.do");
        on(O, r -> { JsonObject o = (JsonObject) adGoods.handle(r); JsonObject b = find(arr("banners"), "id", r.s("adid"));
            if (b != null) o.add("adInfo", obj("adId", str(b, "id"), "adName", str(b, "title"))); return o; }, "/newbuyer/33/goods/adgoodlist.do");
        // The search types of the public config carry the router alias of their result page:
        // goods (type 1) and shops (type 2).
        H config = ROUTES.get("/newbuyer/33/goods/publicconfig.do");
        on(O, r -> { JsonObject o = ((JsonObject) config.handle(r)).deepCopy();
            for (JsonElement t : o.getAsJsonArray("searchTypeList")) t.getAsJsonObject().addProperty("code",
                    "1".equals(str(t.getAsJsonObject(), "type")) ? GOODS_SEARCH : SHOP_SEARCH);
            return o; }, "/newbuyer/33/goods/publicconfig.do");
    }

    static final String GOODS_SEARCH = "com.calrezo.eabuyer.goods.view.ui.activity.NearGoodsSearchActivity";
    static final String SHOP_SEARCH = "com.calrezo.eabuyer.goods.view.ui.activity.ShopSearchResultActivity";

    /** One advert per catalogue banner, in the advert view model's names. */
    static JsonArray adverts() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("banners")) {
            JsonObject b = e.getAsJsonObject();
            out.add(obj("adverId", str(b, "id"), "iconsUrl", str(b, "imgUrl"), "title", str(b, "title"), "targetConditon", b.get("tc")));
            out.get(out.size() - 1).getAsJsonObject().addProperty("statusDesc", str(b, "title")); // the line under an ad row's picture
        }
        return out;
    }

    /** The flash-sale block: one advert per banner, each with the catalogue's goods (as listed). */
    static JsonArray seckill(Req r) {
        JsonArray out = adverts();
        for (JsonElement e : out) e.getAsJsonObject().add("goodsList", Routes.jarr(Routes.goods(r, null)));
        return out;
    }
}
