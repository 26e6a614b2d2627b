/*
 * Builds and sends a WeChat pay request from a prepay id once WeChat is confirmed installed and
 * new enough for payment. The ids and key come from NativePayData, and the request is signed with
 * an MD5 hash of its fields.
 */
package com.cyvirel.epay.payments.wxpay.pay;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.epay.base.IPayCallback;
import com.cyvirel.epay.configuration.NativePayData;
import com.cyvirel.epay.payments.wxpay.common.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Random;

public class WXPay {

    private final NativePayData data = new NativePayData();

    private IWXAPI msgApi;
    private PayReq req;
    private IPayCallback payCallback;

    public WXPay(Context ctx, IPayCallback payCallback) {
        this.payCallback = payCallback;
        msgApi = WXAPIFactory.createWXAPI(ctx, null);
        req = new PayReq();
    }

    public void pay(String tradeInfo) {
        if(TextUtils.isEmpty(tradeInfo)) {
            if(payCallback != null)
                payCallback.onPayError("交易信息不能为空");
            return;
        }

        if(isWXAppInstalledAndSupported() &&  !TextUtils.isEmpty(tradeInfo)) {
            genPayReq(tradeInfo);
            sendPayReq();
        }
    }

    /**
     * Each failing check reports its own error through the callback and returns false.
     */
    private boolean isWXAppInstalledAndSupported() {
        boolean checkResult = false;
        if(!msgApi.isWXAppInstalled()) {
            if(payCallback != null) payCallback.onPayError("没有安装微信");
        }else if(msgApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            if(payCallback != null)payCallback.onPayError("请先升级到最新版微信再进行支付");
        }else {
            checkResult = true;
        }
        return checkResult;
    }

    private void genPayReq(String tradeInfo) {
        req.appId = data.getWxAppId();
        req.partnerId = data.getMchId();
        req.prepayId = tradeInfo;
        req.packageValue = "Sign=WXPay";
        // The nonce is the MD5 of a random number from 0 to 9999 written in decimal, e.g. "42".
        req.nonceStr = MD5.getMessageDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
        // Seconds, not milliseconds: 1234567 ms gives "1234".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String appId = "appid=" + req.appId;
        String nonceStr = "&noncestr=" + req.nonceStr;
        String packageValue = "&package=" + req.packageValue;
        String partnerId = "&partnerid=" + req.partnerId;
        String prepayId = "&prepayid=" + req.prepayId;
        String timestamp = "&timestamp=" + req.timeStamp;
        String key = "&key=" + data.getAppKey();
        // Fields are joined in alphabetical key order with the app key appended last, e.g.
        // appid=A&noncestr=N&package=Sign=WXPay&...&key=K, and that whole string is hashed.
        String res = appId+nonceStr+packageValue+partnerId+prepayId+timestamp+key;
        String sign = MD5.getMessageDigest(res.getBytes());
        // The hex digest is uppercased; a null digest leaves the sign null.
        req.sign = sign == null ? null : sign.toUpperCase();
    }


    private void sendPayReq() {
        // The request is sent only when registration returns true.
        if (msgApi.registerApp(data.getWxAppId())) {
            msgApi.sendReq(req);
        }
    }
}
