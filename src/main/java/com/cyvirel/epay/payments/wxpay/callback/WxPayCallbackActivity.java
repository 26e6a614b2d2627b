/*
 * Activity that WeChat's SDK opens with the pay result. onCreate and onNewIntent both pass their
 * intent to an IWXAPI, which calls back onResp. onResp reports to the static callback and then
 * finishes the activity. setPayCallback has to run before the payment starts, because the callback
 * lives in a static field shared by every instance and is cleared after the first pay response.
 */
package com.cyvirel.epay.payments.wxpay.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvirel.epay.base.IPayCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's pay result (registered as the app's wxapi.WXPayEntryActivity) and hands it to
 * the callback EPay set: errCode 0 paid, -2 cancelled, anything else failed. The callback is used
 * once.
 */
public class WxPayCallbackActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so the paying code can set it before this activity exists. When it is null, a pay
     * response is dropped, but the activity still finishes.
     */
    private static IPayCallback payCallback;

    private IWXAPI api;

    public static void setPayCallback(IPayCallback payCallback) {
        WxPayCallbackActivity.payCallback = payCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with no app id; here it is used only to dispatch incoming intents to onReq and
        // onResp.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns this newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A response of any other type, or one that arrives with no callback set, reports nothing
        // but still reaches finish below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && payCallback != null) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    payCallback.onPaySuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    payCallback.onPayCancel();
                    break;
                default:
                    payCallback.onPayError(baseResp.errStr);
            }
            // Cleared so that a repeated pay response cannot report a second time to the same
            // callback.
            payCallback = null;
        }
        finish();
    }
}
