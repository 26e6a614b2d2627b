package com.calrezo.buyer.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays an order with WeChat: sends the server's prepay id to the WeChat app, which answers the
 * app's WeChat pay callback. Needs WeChat installed and new enough.
 */
public class WXpay {

    /** The app id registered with WeChat, as in AppRegister. */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    private static WXpay sInstance;

    private final IWXAPI mApi;

    private WXpay(Context context) {
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID);
    }

    public static synchronized WXpay getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WXpay(context);
        }
        return sInstance;
    }

    public boolean isWXAppInstalledAndSupported() {
        return mApi.isWXAppInstalled() && mApi.getWXAppSupportAPI() > 0;
    }

    public void pay(String prepayId) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = String.valueOf(System.nanoTime());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        mApi.registerApp(APP_ID);
        mApi.sendReq(req);
    }
}
