/*
 * Registers the app with the WeChat API every time this receiver gets a broadcast, regardless of
 * the intent's contents.
 */
package com.calrezo.buyer.order.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // 将应用注册到微信
        WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WX_APP_ID");
    }
}
