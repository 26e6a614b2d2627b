/*
 * Starts the resource flow in a background IntentService. It copies the "platformName" extra into
 * the shared BridgeResourceCaches singleton, then calls the preset-resource check from
 * CommonHyBirdControlCenter, passing this service. An intent without extras does nothing.
 */
package com.cyvirel.baseframework.websource.service;

import android.app.IntentService;
import android.content.Intent;

import com.cyvirel.baseframework.websource.utils.BridgeResourceCaches;
import com.cyvirel.baseframework.websource.utils.CommonHyBirdControlCenter;
import com.orhanobut.logger.Logger;

/**
 * 该类服务主要是启动业务流程
 */

public class HyBirdLogicService extends IntentService {

    public HyBirdLogicService() {
        super(HyBirdLogicService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.d("webVieCache 启动流程");
        if (intent != null) {
            try {
                if (intent.getExtras() != null) {
                    String platformName = intent.getExtras().getString("platformName");
                    // The name is stored before the check runs, so it is already set when later
                    // steps read it. A missing key stores null.
                    BridgeResourceCaches.INSTANCES.setPlatformName(platformName);
                    CommonHyBirdControlCenter.INSTANCE.getICheckPresetResAction().checkPresetRes(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
