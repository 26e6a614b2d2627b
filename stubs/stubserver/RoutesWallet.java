/*
 * STAND-IN part of the shop-server stand-in (see StubServer for the envelope and codes): the user's wallet balance
 * (星链卡). Each user starts with 0; a test sets it with StubServer.setWalletBalance. The cashier reads it from the
 * answer of the order submit (walletBalance); a wallet payment (iswalletpay 1) with the right payment password pays
 * the orders from it when it covers them; from the catalogue's walletSmsAmount on, also with the SMS code sent to the
 * user's phone (the submit answer's messageFlag "1"). A remainder for an outside channel is never paid here.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static stubserver.StubServer.*;

final class RoutesWallet {

    static final boolean A = true; // needs a live session

    static void register() {
        // the submit answer (PayInfoModel) carries the user's balance, which the cashier offers
        H submit = ROUTES.get("/buyer/order/submitpreorder.do");
        on(A, r -> { Object out = submit.handle(r);
            if (out instanceof JsonObject && !((JsonObject) out).has("state")) ((JsonObject) out).addProperty("walletBalance", balance(r.user).toPlainString());
            return out; }, "/buyer/order/submitpreorder.do");
        // the cashier's answers (PayInfoModel) tell whether a wallet payment needs an SMS code (messageFlag)
        for (String path : new String[]{"/buyer/order/submitpreorder.do", "/buyer/order/payorder.do", "/newbuyer/31/pay/cashier.do"}) {
            H cashier = ROUTES.get(path);
            on(A, r -> { Object out = cashier.handle(r);
                if (out instanceof JsonObject && !((JsonObject) out).has("state")) ((JsonObject) out).addProperty("messageFlag", needsSms(str((JsonObject) out, "totalFee")) ? "1" : "0");
                return out; }, path);
        }

        // wallet payment (wraps the placing answer registered before): a wrong payment password is refused with the
        // code the password dialog clears its input on; a balance that covers the orders pays them
        H prev = ROUTES.get("/buyer/order/wxorderseq.do");
        on(A, r -> { if (!"1".equals(r.s("iswalletpay"))) return prev.handle(r);
            if (!str(r.user, "payPwd").equals(r.s("paypassword"))) throw new Fail(4120007, "支付密码错误");
            Object out = prev.handle(r);
            JsonObject p = JsonParser.parseString(((com.google.gson.JsonElement) out).getAsString()).getAsJsonObject();
            String[] sms = st.sms.get(str(r.user, "phone")); // messageFlag "1": the SMS code sent to the user's phone, with its key
            if (needsSms(str(p, "totalFee")) && (sms == null || !sms[0].equals(r.s("key")) || !sms[1].equals(r.s("smscode")))) throw new Fail(3820112, "验证码错误");
            BigDecimal total = new BigDecimal(str(p, "totalFee")), left = balance(r.user);
            if (left.compareTo(total) >= 0) {
                r.user.addProperty("walletBalance", left.subtract(total).setScale(2, RoundingMode.HALF_UP).toPlainString());
                for (String sn : str(p, "orderSn").split(",")) StubServer.pay(sn);
            }
            return out; }, "/buyer/order/wxorderseq.do");
    }

    /** A wallet payment of at least the catalogue's walletSmsAmount also needs an SMS code (messageFlag "1"). */
    static boolean needsSms(String amount) {
        String min = str(cat, "walletSmsAmount");
        return !min.isEmpty() && !amount.isEmpty() && new BigDecimal(amount).compareTo(new BigDecimal(min)) >= 0;
    }

    static BigDecimal balance(JsonObject user) {
        return new BigDecimal(Routes.or(str(user, "walletBalance"), "0")).setScale(2, RoundingMode.HALF_UP);
    }

    private RoutesWallet() { }
}
