// Stand-in for the Getui push SDK's PushManager, which no registry serves. There is no push
// service here: the calls are accepted, no client id is ever issued, alias binding reports failure
// and no message arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void initialize(Context context, Class<?> userPushService) {
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
    }

    /** Null: this device never registered with a push service. */
    public String getClientid(Context context) {
        return null;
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
