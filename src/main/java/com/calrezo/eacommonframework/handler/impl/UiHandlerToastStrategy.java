/*
 * Shows the page's text as a toast through the application context, ignoring the bridge param, so
 * no foreground activity is needed.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.content.Context;

import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eacommonframework.handler.interfaces.IUiBridgeHandlerStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;

public class UiHandlerToastStrategy implements IUiBridgeHandlerStrategy<String> {
    @Override
    public void doStrategy(BridgeHandlerParam bridgeHandlerParam, String msgContent) {
        Context context = AppInstanceUtils.INSTANCE.getApplicationContext();
        MyToast.show(context,msgContent);
    }
}
