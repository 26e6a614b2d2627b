package com.calrezo.eacommonframework.handler.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.calrezo.eacommonframework.handler.interfaces.IUiBridgeHandlerStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.view.NetProgressBar;

/**
 * One progress bar is kept per strategy instance and reused. It is bound to the activity that was
 * current when it was created, and a "show" creates it again once the current activity has changed.
 */
public class UiHandlerLoadingStrategy implements IUiBridgeHandlerStrategy<String> {
    NetProgressBar netProgressBar = null;
    private Activity barActivity = null;
    @Override
    public void doStrategy(BridgeHandlerParam bridgeHandlerParam, String option) {
        if (bridgeHandlerParam == null) {
            return;
        }
        final Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
        boolean isShow = false;
        // Only the exact option "show" shows the bar. Any other value, including null, dismisses
        // it if one exists.
        if (TextUtils.equals("show", option)) {
            isShow = true;
        }
        if (isShow) {
            if(netProgressBar==null || barActivity!=activity) {
                netProgressBar = new NetProgressBar(activity);
                barActivity = activity;
            }
            netProgressBar.show();
        } else {
            if(netProgressBar!=null) {
                netProgressBar.dismiss();
            }
        }
    }
}
