/*
 * Activity that receives the XlPay result as intent extras and rebuilds a BaseResp from them. It
 * maps the response code to the static callback that EPay set before each payment.
 */
package com.cyvirel.epay.payments.xlpay.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvirel.epay.base.IPayCallback;

import zenvitor.com.xlianlibrary.BaseClass.BaseReq;
import zenvitor.com.xlianlibrary.BaseClass.BaseResp;
import zenvitor.com.xlianlibrary.Interface.XLAPIEventHandler;

public class XlPayCallbackActivity extends Activity implements XLAPIEventHandler {

    /**
     * Static so this activity, launched separately, can reach the callback EPay set before the
     * payment.
     */
    private static IPayCallback payCallback;

    public static void setPayCallback(IPayCallback payCallback) {
        XlPayCallbackActivity.payCallback = payCallback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent is handled like a later one, so the first launch and a reuse
        // through onNewIntent follow the same path.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle resExtras = intent.getExtras();
        BaseResp resp = new BaseResp();
        resp.fromBundle(resExtras);
        onResp(resp);

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(payCallback != null) {
            switch (baseResp.respCode) {
                case RESP.SUCCESS:
                    payCallback.onPaySuccess();
                    break;
                case RESP.ERROR:
                    payCallback.onPayError("");
                    break;
                case RESP.CANCEL:
                    payCallback.onPayCancel();
                    break;
                default:
            }
            // Cleared after one result so it reports only once; an unknown code also clears it
            // with no callback.
            payCallback = null;
            finish();
        }
    }

    private interface RESP {
        String SUCCESS = "0";
        String ERROR = "-1";
        String CANCEL = "-2";
    }
}
