/*
 * Reads the integer "action" extra of a broadcast: 10001 passes the intent to handleMessage on the
 * object from getPushSdkIntance, 10002 passes it to PushUtils.bindPush, and any other value is
 * ignored.
 */
package com.calrezo.buyer.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrezo.buyer.push.untils.PushUtils;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // When the extras exist but hold no "action" key, getInt returns 0, which falls to the
        // default case.
        int action = intent.getExtras().getInt("action");
        switch (action) {
            case 10001:
                PushUtils.getIntance().getPushSdkIntance().handleMessage(context, intent);
                break;
            case 10002:
                PushUtils.getIntance().bindPush(context, intent);
                break;
            default:
                break;
        }
    }
}
