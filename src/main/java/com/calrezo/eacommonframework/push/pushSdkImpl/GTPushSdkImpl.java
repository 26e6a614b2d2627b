/*
 * Implements IPushSdk on the com.igexin PushManager singleton. Registering initialises the SDK
 * with EaPushService and then turns push on. handleMessage takes a transmitted payload and first
 * needs a stored token. It then sends the receipt and parses a PushMessage, its business content
 * and the target condition. Registered forward builders are asked for an Intent, and the result
 * either runs a custom action or posts a notification that opens that Intent.
 */
package com.calrezo.eacommonframework.push.pushSdkImpl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.externalimplementation.CommonImplControlCenter;
import com.calrezo.eacommonframework.common.externalimplementation.interfaces.IPushMsgForwardBuilder;
import com.calrezo.eacommonframework.common.externalimplementation.model.ForPushActionResult;
import com.calrezo.eacommonframework.common.externalimplementation.model.ForwardBuilderResult;
import com.calrezo.eacommonframework.push.EaPushService;
import com.calrezo.eacommonframework.push.model.BusinessContentModel;
import com.calrezo.eacommonframework.push.model.PushMessage;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.push.pushInterface.IPushSdk;
import com.calrezo.eacommonframework.push.untils.PushUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Calendar;
import java.util.Map;

public class GTPushSdkImpl implements IPushSdk {

    /**
     * Type identifier is the first entry of PushUtils.PLATFORMTYPE.
     */
    public static final String PUSH_TYPE_GT = PushUtils.PLATFORMTYPE[0];

    @Override
    public String getPushType() {
        return PUSH_TYPE_GT;
    }

    @Override
    public String getRegistrationId(Context context) {
        return PushManager.getInstance().getClientid(context);
    }

    @Override
    public void registerPush(Context context) {
        // The SDK is initialised with the application context and the service class before push is
        // turned on.
        PushManager.getInstance().initialize(context.getApplicationContext(), EaPushService.class);
        PushManager.getInstance().turnOnPush(context);
    }

    @Override
    public void unregisterPush(Context context) {
        // Unregistering only turns push off, the same as pausePush.
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     * Topic subscription is not supported here; both topic methods do nothing.
     */
    @Override
    public void subscribe(Context context, String[] topices, String category) {

    }

    @Override
    public void unsubscribe(Context context, String[] topices, String category) {

    }

    @Override
    public boolean setAlias(Context context, String alias, String category) {
        // category is ignored; returns the SDK's result for the bind.
        return PushManager.getInstance().bindAlias(context, alias);
    }

    @Override
    public boolean unsetAlias(Context context, String alias, String category) {
        return PushManager.getInstance().unBindAlias(context, alias, false);
    }

    @Override
    public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        // Converts an accept window into a silent period that starts at endHour and lasts until
        // startHour, wrapping midnight. Accepting 8 to 22 gives silence from 22 for (8 + 24 - 22)
        // % 24 = 10 hours. Minutes are ignored, and equal hours give a duration of 0.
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
        // Token comes from memory, falls back to shared preferences and is cached; without one the
        // message is dropped before any receipt is sent.
        String token = LocalInfoControlCenter.INSTANCES.getToken();
        if (TextUtils.isEmpty(token)) {
            token = SharePreferenceUtils.getString(context, "token");
            LocalInfoControlCenter.INSTANCES.setToken(token);
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // 获取透传（payload）数据
        String taskId = transmitMessage.getTaskId();
        String messageId = transmitMessage.getMessageId();
        byte[] payload = transmitMessage.getPayload();

        // Payload bytes are decoded with the platform default charset.
        String payloadData = new String(payload);

        // 发送回执
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, PushUtils.ACTION_ID);

        PushMessage model = JsonUtils.parseJson(payloadData, PushMessage.class);
        if (model != null) {
            // A literal "null" string is treated as no business content.
            if(TextUtils.isEmpty(model.getBusinessContentStr())||TextUtils.equals(model.getBusinessContentStr(),"null")){
                return;
            }
            BusinessContentModel mBusinessContentModel = JsonUtils.parseJson(model.getBusinessContentStr(), BusinessContentModel.class);
            if (mBusinessContentModel != null) {
                model.setBusinessContentModel(mBusinessContentModel);
            } else {
                return;
            }
            TargetCondition targetCondition = model.getBusinessContentModel().getTargetCondition();
            if(targetCondition == null){
                return;
            }
            String title;
            // Title and body each fall back to the app name when empty.
            if (TextUtils.isEmpty(model.getMsgTitle())) {
                title = context.getString(R.string.app_name);
            } else {
                title = model.getMsgTitle();
            }
            String text;
            if (TextUtils.isEmpty(model.getMsgContent())) {
                text = context.getString(R.string.app_name);
            } else {
                text = model.getMsgContent();
            }
            Context mContext = context.getApplicationContext();
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            long when = System.currentTimeMillis();
            CharSequence contentText = "" + text;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // The large icon is set only if the resource decodes.
            Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            if (largeBitmap != null) {
                builder.setLargeIcon(largeBitmap);
            }

            builder.setSmallIcon(R.mipmap.slogo_push)
                    .setTicker(title)
                    .setWhen(when)
                    .setContentText(contentText)
                    .setContentTitle(title)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setVibrate(new long[]{0, 100, 200, 300});
            // Builders are asked in the map's iteration order until one yields an Intent. A null
            // result or null action result from any builder ends handling with no notification.
            Map<String, IPushMsgForwardBuilder> map = CommonImplControlCenter.INSTANCE.getPushMsgForwardBuilderMap();
            Intent nfIntent = null;
            ForPushActionResult forPushActionResult = null;
            for (Map.Entry<String, IPushMsgForwardBuilder> entry : map.entrySet()) {
                IPushMsgForwardBuilder pushMsgForwardBuilder = entry.getValue();
                ForwardBuilderResult forwardBuilderResult = pushMsgForwardBuilder.buildIntentResult(context, targetCondition);
                if (forwardBuilderResult == null || forwardBuilderResult.getForPushActionResult() == null) {
                    return;
                }
                forPushActionResult = forwardBuilderResult.getForPushActionResult();
                Intent tempIntent = forPushActionResult.getIntentResult();
                if(tempIntent!=null){
                    nfIntent = tempIntent;
                    break;
                }
            }
            // Uses the action result from the last builder consulted; if it is not a notification,
            // its custom action runs instead.
            if(!forPushActionResult.isNotification()){
                forPushActionResult.getCumstionAction().onAction();
                return;
            }
            // A notification is posted only when some builder supplied an Intent.
            if(nfIntent!=null){
                // Millisecond-of-second value, 0 to 999, used as both the PendingIntent request
                // code and the notification id.
                int id = Calendar.getInstance().get(Calendar.MILLISECOND);
                //包含自己需要跳转的代码以及其他信息
                PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, id, nfIntent,PendingIntent.FLAG_ONE_SHOT);
                builder.setContentIntent(mPendingIntent);
                Notification nf = builder.build();
                // Assignment replaces the built flags with auto-cancel alone, so a tap removes the
                // notification.
                nf.flags = Notification.FLAG_AUTO_CANCEL;
                nm.notify(id, nf);
            }


        }
    }
}
