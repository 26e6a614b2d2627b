/*
 * Maps IPushSdk onto the com.igexin PushManager singleton. Registration initializes the SDK and
 * switches push on; topics become SDK tags; user ids become aliases; and the accept window is
 * turned into a silent period. handleMessage only runs when a login token is available. It decodes
 * the pass-through payload as JSON into PushMessage, parses its business content into
 * BusinessContentModel, and then posts a system notification that opens the Intent SysMsgUtils
 * builds from the target condition.
 */
package com.calrezo.buyer.push.pushSdkImpl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.SysMsgUtils;
import com.calrezo.buyer.msg.model.BusinessContentModel;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.buyer.push.model.PushMessage;
import com.calrezo.buyer.push.pushInterface.IPushSdk;
import com.calrezo.buyer.push.untils.PushUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的作用：通知适配器
 * 主要作用：对于当前可用的通知平台进行适配
 */
public class GTPushSdkImpl implements IPushSdk {

    /**
     * Index 0 of PushUtils.PLATFORMTYPE; JPushSdkImpl uses index 1.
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
        // initialize runs with the application context before turnOnPush, so the SDK is set up
        // before push is enabled.
        PushManager.getInstance().initialize(context.getApplicationContext());
        PushManager.getInstance().turnOnPush(context);
    }

    @Override
    public void unregisterPush(Context context) {
        // Only switches push off, the same call that pausePush makes.
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     * Each topic becomes one Tag. A null or empty array makes no SDK call, and alias is not used.
     */
    @Override
    public void subscribe(Context context, String[] topices, String alias) {
        List<Tag> tags = new ArrayList<Tag>();
        if (topices != null && topices.length > 0) {
            for (String topice : topices) {
                Tag tag = new Tag();
                tag.setName(topice);
                tags.add(tag);
            }
            PushManager.getInstance().setTag(context, tags.toArray(new Tag[0]));
        }
    }

    @Override
    public void unsubscribe(Context context, String[] topices, String alias) {

    }

    /**
     * sequence is not used; the boolean comes straight from the SDK bind call.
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
     * When startHour equals endHour, the computed duration is 0.
     */
    @Override
    public void setAcceptTime(Context context, int startHour, int startMin,
                              int endHour, int endMin, String sequence) {
        // Minutes are ignored. Silence starts at endHour and lasts until startHour; for
        // 9 and 21 that is 12 hours from 21:00.
        PushManager.getInstance().setSilentTime(context, endHour,
                (startHour + 24 - endHour) % 24);

    }

    @Override
    public void pausePush(Context context, String sequence) {
        // pausePush and resumePush ignore sequence and just toggle push off and on.
        PushManager.getInstance().turnOffPush(context);

    }

    @Override
    public void resumePush(Context context, String sequence) {
        PushManager.getInstance().turnOnPush(context);
    }

    /**
     * The token is read from BuyerApplication first, then from shared preferences, and the result
     * is cached back. Without a token, the message is dropped with no feedback and no
     * notification.
     */
    @Override
    public void handleMessage(Context context, Intent intent) {
        String token = BuyerApplication.token;
        if (TextUtils.isEmpty(token)) {
            token = SharePreferenceUtils.getString(context, "token");
            BuyerApplication.token = token;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Bundle bundle = intent.getExtras();

        // 获取透传数据
        String taskid = bundle.getString("taskid");
        String messageid = bundle.getString("messageid");

        byte[] payload = bundle.getByteArray("payload");

        // The bytes are decoded with the platform default charset.
        String data = new String(payload);
        PushMessage model = JsonUtils.parseJson(data, PushMessage.class);
        if (model != null && !TextUtils.isEmpty(model.getBusinessContentStr())) {
            BusinessContentModel mBusinessContentModel = JsonUtils.parseJson(model.getBusinessContentStr(), BusinessContentModel.class);
            if (mBusinessContentModel != null) {
                model.setBusinessContentModel(mBusinessContentModel);
                TargetCondition targetCondition = model.getBusinessContentModel().getTargetCondition();
                // Feedback is sent once both JSON parses succeed, even if no notification is shown
                // later because the jump Intent is null.
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, PushUtils.ACTION_ID);
                String msgTitle, msgContext;
                if (TextUtils.isEmpty(model.getMsgTitle())) {
                    msgTitle = context.getString(R.string.app_name);
                } else {
                    msgTitle = model.getMsgTitle();
                }
                if (TextUtils.isEmpty(model.getMsgContent())) {
                    msgContext = context.getString(R.string.app_name);
                } else {
                    msgContext = model.getMsgContent();
                }
                Context mcontext = context.getApplicationContext();
                NotificationManager nm = (NotificationManager) context.getSystemService("notification");
                long when = System.currentTimeMillis();

                Notification nf = new Notification();
                nf.icon = R.mipmap.logo;
                nf.tickerText = msgTitle;
                nf.when = when;
                // Both switches are fixed to true, so every notification gets the default sound
                // and the vibration pattern 0 ms wait, 100 ms on, 200 ms off, 300 ms on.
                boolean open = true;
                if (open) {
                    nf.defaults |= Notification.DEFAULT_SOUND;
                }
                boolean vdOpen = true;
                if (vdOpen) {
                    //震动
                    nf.vibrate = new long[]{0, 100, 200, 300};
                }
                nf.flags = Notification.FLAG_AUTO_CANCEL;
                // The id is the time in whole seconds, for example 12345678 ms gives 12345. Two
                // messages within the same second share an id, so the later one replaces the
                // earlier.
                int id = (int) (System.currentTimeMillis() / 1000);
                Intent nfIntent = SysMsgUtils.getIntentBeforeJump(context,targetCondition);
                if (nfIntent != null) {
                    // Using the id as the request code keeps each notification's PendingIntent
                    // separate. FLAG_ONE_SHOT lets it fire only once.
                    PendingIntent pintent = PendingIntent.getActivity(mcontext, id,
                            nfIntent, PendingIntent.FLAG_ONE_SHOT);
                    CharSequence contenttext = "" + msgContext;
                    nf.setLatestEventInfo(mcontext, msgTitle, contenttext, pintent);
                    //发通知
                    nm.notify(id, nf);
                }
            }
        }
    }
}
