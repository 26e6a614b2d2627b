// Stand-in for the Getui push SDK's PushService, which no registry serves: the service an app
// subclasses and names in PushManager.initialize. There is no push channel behind it, so it
// binds nothing and does nothing while running.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
