/*
 * Routes a payment to one of three providers by pay type, creating each provider object lazily on
 * first use and reusing it later. The constructor's IPayCallback goes to every provider. For
 * WeChat and XlPay it is also put in a static slot on their callback activities before each
 * payment, so results arriving there reach the caller.
 */
package com.cyvirel.epay.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.epay.payments.alipay.pay.AliPay;
import com.cyvirel.epay.payments.wxpay.callback.WxPayCallbackActivity;
import com.cyvirel.epay.payments.wxpay.pay.WXPay;
import com.cyvirel.epay.payments.xlpay.callback.XlPayCallbackActivity;
import com.cyvirel.epay.payments.xlpay.pay.XlPay;

public class EPay {

    private Context context;
    private IPayCallback payCallback;

    private AliPay aliPay;
    private WXPay wxPay;
    private XlPay xlPay;

    public EPay(Context context, IPayCallback payCallback) {
        this.context = context;
        this.payCallback = payCallback;
    }

    /**
     * 支付
     * @param payType 支付方式 {@link PayType}
     * @param tradeInfo
     * 支付宝：alipay_string:对应服务端返回的生成的交易信息字符串
     * 微信：对应服务端返回的生成的prepayId字符串
     * XlPay：对应服务端返回的生成的accessToken&tradeId字符串
     */
    public void pay(@PayType int payType, String tradeInfo) {

        // An unknown type falls to the empty default, so nothing happens and no callback fires.
        switch (payType) {
            case PayType.ALIPAY:
                payByAli(tradeInfo);
                break;
            case PayType.WXPAY:
                payByWx(tradeInfo);
                break;
            case PayType.XLPAY:
                payByXl(tradeInfo);
                break;
            default:
        }
    }

    private void payByAli(String tradeInfo) {
        // The instance is kept, so the callback bound at construction is used for all later Alipay
        // payments; the Activity check throws only on this first creation.
        if (aliPay == null) {
            if (context instanceof Activity) {
                aliPay = new AliPay((Activity) context, payCallback);
            }else {
                throw new IllegalArgumentException("the context must be activity!!");
            }
        }
        aliPay.pay(tradeInfo);
    }

    private void payByWx(String tradeInfo) {
        if (wxPay == null) {
            wxPay = new WXPay(context, payCallback);
        }
        WxPayCallbackActivity.setPayCallback(payCallback);
        wxPay.pay(tradeInfo);
    }

    private void payByXl(String tradeInfo) {
        if (TextUtils.isEmpty(tradeInfo) || (!tradeInfo.contains("&"))){
            if(payCallback!=null)payCallback.onPayError("支付信息格式异常");
            return;
        }
        // Expects exactly token&tradeId: "t&42" gives two parts, "t&42&x" gives three and is
        // rejected, and "t&" gives one part because split drops trailing empty strings.
        String[] infoArr=tradeInfo.split("&");
        if (infoArr.length != 2){
            if(payCallback!=null)payCallback.onPayError("缺少必要的支付信息");
            return;
        }
        if (xlPay == null) {
            if (context instanceof Activity) {
                xlPay = new XlPay((Activity) context, payCallback);
            } else {
                throw new IllegalArgumentException("the context must be activity!!");
            }
        }
        XlPayCallbackActivity.setPayCallback(payCallback);
        xlPay.setAccessToken(infoArr[0]);
        xlPay.pay(infoArr[1]);
    }
}
