/*
 * Fills one reusable Order with the merchant number and package name at construction, then with an
 * access token and trade id for each payment, and sends it through XLAPi. The result comes back
 * through XlPayCallbackActivity.
 */
package com.cyvirel.epay.payments.xlpay.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvirel.epay.base.IPayCallback;
import com.cyvirel.epay.configuration.NativePayData;

import zenvitor.com.xlianlibrary.XLManager.XLAPi;
import zenvitor.com.xlianlibrary.model.Order;

public class XlPay {

    private final Order order = new Order();
    private Activity aty;
    private IPayCallback payCallback;

    public XlPay(Activity aty, IPayCallback payCallback) {
        this.aty = aty;
        this.payCallback = payCallback;

        NativePayData nativePayData = new NativePayData();
        order.setMerNo(nativePayData.getMerNo());
        order.setPackageName(nativePayData.getPackageName());
    }

    /**
     * Must be called before pay, since pay sends the order with whatever token it currently holds.
     */
    public void setAccessToken(String token) {
        order.setAccessToken(token);
    }

    public void pay(String tradeInfo) {
        if(TextUtils.isEmpty(tradeInfo)) {
            if(payCallback != null)
                payCallback.onPayError("交易信息不能为空");
            return;
        }

        order.setTradeId(tradeInfo);
        XLAPi.getInstance().sendXLPayReq(aty,order);

    }
}
