/*
 * Receives a payment result from the xlian payment library through the launching intent and turns
 * its response code into an OrderPayResult posted on the default EventBus, then closes itself.
 * onCreate rebuilds a BaseResp from the intent extras and passes it straight to onResp.
 * onNewIntent only calls the superclass, so this class reads no result from an intent that reaches
 * an instance that is already running.
 */
package com.calrezo.buyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrezo.eabuyer.order.otherpay.entity.OrderPayResult;

import org.greenrobot.eventbus.EventBus;

import zenvitor.com.xlianlibrary.BaseClass.BaseReq;
import zenvitor.com.xlianlibrary.BaseClass.BaseResp;
import zenvitor.com.xlianlibrary.Interface.XLAPIEventHandler;

/**
 * 支付结果回调
 */

public class XLPayEntryActivity extends Activity implements XLAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        BaseResp resp = new BaseResp();
        resp.fromBundle(extras);
        onResp(resp);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The codes "0", "-1" and "-2" post SUCCESS, ERROR and CANCEL. Any other code posts
        // nothing, but the activity still finishes.
        switch (baseResp.respCode){
            case "0":
                EventBus.getDefault().post(OrderPayResult.SUCCESS);
                break;
            case "-1":
                EventBus.getDefault().post(OrderPayResult.ERROR);
                break;
            case "-2":
                EventBus.getDefault().post(OrderPayResult.CANCEL);
                break;
            default:
                break;
        }
        finish();
    }
}
