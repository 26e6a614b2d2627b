/*
 * Reports the second platform type from PushUtils.PLATFORMTYPE. Registration, unregistration and
 * topic methods have empty bodies, and the registration id is an empty string. The alias,
 * silent-time, pause and resume methods call the same com.igexin PushManager that GTPushSdkImpl
 * uses, so they act on that SDK. handleMessage and bindPush only read the Intent extras and show
 * nothing.
 */
package com.calrezo.buyer.push.pushSdkImpl;

import android.content.Context;
import android.content.Intent;

import com.calrezo.buyer.push.pushInterface.IPushSdk;
import com.calrezo.buyer.push.untils.PushUtils;
import com.igexin.sdk.PushManager;

/**
 * 类的作用：通知适配器
 * 主要作用：对于当前可用的通知平台进行适配
 */
public class JPushSdkImpl implements IPushSdk {
    public static final String PUSH_TYPE_JPUSH = PushUtils.PLATFORMTYPE[1];

    @Override
    public String getPushType() {
        return PUSH_TYPE_JPUSH;
    }

    @Override
    public String getRegistrationId(Context context) {
        // Returns an empty string rather than null.
        return "";
    }

    @Override
    public void registerPush(Context context) {

    }

    @Override
    public void unregisterPush(Context context) {

    }

    @Override
    public void subscribe(Context context, String[] topices, String alias) {

    }

    @Override
    public void unsubscribe(Context context, String[] topices, String alias) {

    }

    /**
     * Alias binding goes through the com.igexin PushManager, and sequence is not used.
     */
    @Override
    public boolean setAlias(Context context, String userid, String sequence) {
        return PushManager.getInstance().bindAlias(context, userid);
    }

    @Override
    public boolean unsetAlias(Context context, String userid, String sequence) {
        return PushManager.getInstance().unBindAlias(context, userid, false);
    }

    /**
     * For example, startHour 8 and endHour 22 give (8 - 22 + 24) % 24 = 10 silent hours from
     * 22:00, and the minutes are ignored.
     */
    @Override
    public void setAcceptTime(Context context, int startHour, int startMin,
                              int endHour, int endMin, String sequence) {
        // Silence starts at endHour and lasts until startHour, the hours outside the accept
        // window.
        PushManager.getInstance().setSilentTime(context, endHour,
                (startHour - endHour + 24) % 24);

    }

    @Override
    public void pausePush(Context context, String sequence) {
        PushManager.getInstance().turnOffPush(context);

    }

    @Override
    public void resumePush(Context context, String sequence) {
        PushManager.getInstance().turnOnPush(context);

    }

    @Override
    public void handleMessage(Context context, Intent intent) {
        intent.getExtras();
    }

    public static void bindPush(Context context, Intent intent) {
        intent.getExtras();
    }
}
