/*
 * Forwards a share request from the bridge to ShareUtils, which opens the share UI on the current
 * activity through the bridge's Handler.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.content.Context;
import android.os.Handler;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.handler.interfaces.IUiBridgeHandlerStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;

public class UiHandlerShareStrategy implements IUiBridgeHandlerStrategy<ShareInfo> {
    @Override
    public void doStrategy(BridgeHandlerParam bridgeHandlerParam, final ShareInfo shareInfo) {
        // A missing bridge param or share info ends the call quietly, and so does a missing
        // handler or foreground activity below; no share is shown in any of these cases.
        if (bridgeHandlerParam == null || shareInfo == null) {
            return;
        }
        Handler handler = bridgeHandlerParam.getHandler();
        final Context activity = ActivityManager.INSTANCE.getCurrentActivity();
        if (handler == null || activity == null) {
            return;
        }
        // showShare runs later on the looper the bridge handler is bound to, not inside this call.
        handler.post(new Runnable() {
            @Override
            public void run() {

                // 调用ShareUtils方法实现具体分享请求
                ShareUtils.getInstance().setShareInfo(shareInfo).showShare(activity);
            }
        });
    }
}
