// Stand-in for the Getui push SDK's PushManager, which no registry serves. There is no push
// service here: initialising registers the device at once, as its first connection would, and
// issues it a client id (the same one for the rest of the run). The id is handed on the two ways
// the SDK hands it to the app: to the intent service named in registerPushIntentService
// (onReceiveClientId), and as the broadcast "com.igexin.sdk.action.<package>" with action 10002
// and the clientid. Alias binding reports failure and no message arrives.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    /** The SDK broadcasts on this prefix and the app's push app id; the package stands in for that id. */
    private static final String ACTION = "com.igexin.sdk.action.";

    private String clientid;

    private Class<?> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        register(context);
    }

    public void initialize(Context context, Class<?> userPushService) {
        register(context);
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        intentService = userIntentService;
    }

    /** Null until the first initialisation. */
    public String getClientid(Context context) {
        return clientid;
    }

    /**
     * Issues the client id on the first call; each call hands it on once the caller's turn on the
     * main thread is over, as the SDK reports its registration later. Without a context it is not
     * handed on.
     */
    private void register(Context context) {
        if (clientid == null) {
            clientid = UUID.randomUUID().toString().replace("-", "");
        }
        if (context == null) {
            return;
        }
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                app.sendBroadcast(new Intent(ACTION + app.getPackageName()).setPackage(app.getPackageName())
                        .putExtra("action", 10002).putExtra("clientid", clientid));
                if (intentService != null) {
                    try {
                        ((GTIntentService) intentService.getDeclaredConstructor().newInstance()).onReceiveClientId(app, clientid);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    public void setTag(Context context, Tag[] tags) {
    }

    /** False: no push service took the alias. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    /** False: no push service held the alias. */
    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        return false;
    }

    public void setSilentTime(Context context, int beginHour, int duration) {
    }

    public void sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
    }
}
