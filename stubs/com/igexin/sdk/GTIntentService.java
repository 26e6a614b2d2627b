// Stand-in for the Getui push SDK's GTIntentService, which no registry serves: the service an app
// subclasses and names in PushManager.registerPushIntentService to receive its client id and the
// pass-through messages. PushManager calls onReceiveClientId with the id it issues; no push
// channel runs here, so only whoever delivers a message by hand (a test) calls onReceiveMessageData.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The push channel issued this device's client id. */
    public abstract void onReceiveClientId(Context context, String clientid);

    /** A pass-through message arrived. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
