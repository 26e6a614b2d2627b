/*
 * STAND-IN part of the shop-server stand-in (see StubServer for the envelope and codes): the answers of the older
 * buyer screens (start.MainActivity's cart, order fill-in and pay) in the form their models read, around the shared
 * cart and order handlers of Routes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

final class RoutesBuyerShop {

    static final boolean A = true;

    static void register() {
        // settle: also the checked goods per store as the older order page reads them (ClearCartModel)
        on(A, r -> { Object out = Routes.settle(r, "p");
            JsonObject data = out instanceof JsonObject && ((JsonObject) out).has("msg") ? ((JsonObject) out).getAsJsonObject("data") : (JsonObject) out;
            data.add("preOrderList", preOrders(data.getAsJsonArray("storeList"))); return out; },
                "/buyer/cart/settle.do", "/buyer/cart/refreshsettle.do");
        // submit: the older order page goes on to pay with goodsStatusResult "1" and a PayInfoModel
        on(A, r -> payModel((JsonObject) Routes.submitOrder(r)), "/buyer/order/submitpreorder.do");
        // the older pay page sends the trade number it was given ("T" + order numbers)
        on(A, r -> { List<JsonObject> os = new ArrayList<>();
            for (String sn : r.s("tradeno").replaceFirst("^T", "").split(",")) { JsonObject o = Routes.order(r, sn.trim());
                if (!"10".equals(str(o, "orderStatus"))) throw new Fail(3823004, "订单不是待付款状态"); os.add(o); }
            return payModel(Routes.payInfo(os)); }, "/buyer/order/wxorderseq.do");
    }

    static JsonArray preOrders(JsonArray stores) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stores) {
            JsonObject s = e.getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement g : list(s, "goodsList")) {
                JsonObject l = g.getAsJsonObject();
                goods.add(obj("goods", obj("goodsId", str(l, "goodsId"), "name", str(l, "goodsName"), "smallLogoUrl", str(l, "goodsPic"),
                        "bigLogoUrl", str(l, "goodsPic"), "price", str(l, "price"), "storePrice", str(l, "price")),
                        "count", Integer.parseInt(str(l, "amount")), "goodsStatus", "1"));
            }
            JsonArray items = new JsonArray();
            items.add(obj("preOrderSN", "P" + str(s, "storeId"), "toHome", "0", "defaultDeliverySeq", "1",
                    "selectedGoodsSchemaList", goods, "deliveryInfoSchemaList", new JsonArray()));
            out.add(obj("storeID", str(s, "storeId"), "storeName", str(s, "storeName"), "storeLogo", str(s, "storeLogo"),
                    "totalFee", str(s, "totalFee"), "sum", str(s, "totalFee"), "totalCount", String.valueOf(s.get("totalCount")),
                    "preOrderItemList", items));
        }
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
