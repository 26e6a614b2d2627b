/*
 * Routes push broadcasts by their integer "action" extra: 10001 hands the intent to the push SDK's
 * message handler, 10002 starts a client-id bind through PushUtils, and any other value is
 * ignored.
 */
package com.calrezo.eacommonframework.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrezo.eacommonframework.push.untils.PushUtils;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent data) {
        Bundle bundle = data.getExtras();
        switch (bundle.getInt("action")){
            case 10001:
                PushUtils.getIntance().getPushSdkIntance().handleMessage(context, data, null);
                break;
            case 10002:
                PushUtils.getIntance().getPushCid();
                break;
        }
    }
}
