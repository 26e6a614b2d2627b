package com.calrezo.eacommonframework.push;

import android.content.Context;

import com.calrezo.eacommonframework.push.untils.PushUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives what the push SDK hands the app: the client id, which is bound to the logged-in user,
 * and the pass-through messages, which the push SDK wrapper turns into a notification that opens
 * the message's page.
 */
public class EaIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        PushUtils.getIntance().bindPush(clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        PushUtils.getIntance().getPushSdkIntance().handleMessage(context, null, msg);
    }
}
