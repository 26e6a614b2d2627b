/*
 * STAND-IN part of the shop-server stand-in (see StubServer for the envelope and codes): paths of the cart, order
 * and payment area that Routes does not serve.
 */
package stubserver;

import com.google.gson.JsonObject;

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
    }

    private RoutesOrder() { }
}
