/*
 * For each intent it receives, on the IntentService worker thread, it posts an AutoOAuth event to
 * the default EventBus and then initializes ShareSDK with the service as context.
 */
package com.calrezo.buyer.start;

import android.app.IntentService;
import android.content.Intent;

import cn.sharesdk.framework.ShareSDK;

import com.calrezo.buyer.personal.event.AutoOAuth;

import de.greenrobot.event.EventBus;

public class AutoIntentService extends IntentService {

    public AutoIntentService(){
        super("com.calrezo.buyer.start.AutoIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        EventBus.getDefault().post(new AutoOAuth());
        ShareSDK.initSDK(this);
    }

}
