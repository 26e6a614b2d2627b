/*
 * IPushSdk implementation reporting type "1". Its registration, topic and message-handling methods
 * do nothing beyond reading intent extras. Alias, accept-time and pause/resume calls go to the
 * same com.igexin PushManager operations as GTPushSdkImpl, so they act on that SDK regardless of
 * this type.
 */
package com.calrezo.eacommonframework.push.pushSdkImpl;

import android.content.Context;
import android.content.Intent;

import com.calrezo.eacommonframework.push.pushInterface.IPushSdk;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

public class JPushSdkImpl implements IPushSdk {

    public static final String PUSH_TYPE_JPUSH = "1";

    @Override
    public String getPushType() {
        return PUSH_TYPE_JPUSH;
    }

    @Override
    public String getRegistrationId(Context context) {
        // No registration id is available, so callers always get an empty string.
        return "";
    }

    @Override
    public void registerPush(Context context) {
    }

    @Override
    public void unregisterPush(Context context) {
    }

    @Override
    public void subscribe(Context context, String[] topices, String category) {
    }

    @Override
    public void unsubscribe(Context context, String[] topices, String category) {
    }

    @Override
    public boolean setAlias(Context context, String alias, String category) {
        // Delegates to the com.igexin SDK; category is ignored.
        return PushManager.getInstance().bindAlias(context, alias);
    }

    @Override
    public boolean unsetAlias(Context context, String alias, String category) {
        return PushManager.getInstance().unBindAlias(context, alias, false);
    }

    @Override
    public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        // Same silent-window conversion as GTPushSdkImpl: accepting 8 to 22 silences from 22 for
        // 10 hours.
        PushManager.getInstance().setSilentTime(context, endHour, (startHour + 24 - endHour) % 24);
    }

    @Override
    public void pausePush(Context context, String category) {
        PushManager.getInstance().turnOffPush(context);
    }

    @Override
    public void resumePush(Context context, String category) {
        PushManager.getInstance().turnOnPush(context);
    }

    @Override
    public void handleMessage(Context context, Intent intent,GTTransmitMessage transmitMessage) {
        // Extras are read and discarded; transmitMessage is not used.
        intent.getExtras();
    }

    /**
     * Static helper that only reads the intent's extras and performs no binding.
     */
    public static void bindPush(Context context, Intent intent) {
        intent.getExtras();
    }
}
