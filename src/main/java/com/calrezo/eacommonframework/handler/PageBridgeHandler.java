/*
 * Opens a native page named by the web page. Params become a TargetCondition, which is offered to
 * the IPushMsgForwardBuilder entries registered in CommonImplControlCenter until one forward call
 * returns true. If tm is "20603", the login flow runs first, and the builders are tried only after
 * login finishes. When no builder accepts the target, a toast reports that the page could not be
 * found.
 */
package com.calrezo.eacommonframework.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.externalimplementation.CommonImplControlCenter;
import com.calrezo.eacommonframework.common.externalimplementation.interfaces.IPushMsgForwardBuilder;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.Map;

public class PageBridgeHandler implements BridgeHandler {

    public static final String HANDLER_NAME = "pageHandler";

    /**
     * bridgeHandlerParam
     */
    BridgeHandlerParam bridgeHandlerParam;

    public PageBridgeHandler(BridgeHandlerParam bridgeHandlerParam) {
        this.bridgeHandlerParam = bridgeHandlerParam;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        BridgeHandlerParserModel bridgeHandlerParserModel = BridgeHandlerParser.convert(data);
        try {
            final TargetCondition targetCondition = bridgeHandlerParserModel.convertParamsObj(TargetCondition.class);
            final Map<String, IPushMsgForwardBuilder> map = CommonImplControlCenter.INSTANCE.getPushMsgForwardBuilderMap();
            // Builders are tried in the map's iteration order. The first whose forward returns
            // true ends handle, so later ones never see the target.
            for (Map.Entry<String, IPushMsgForwardBuilder> entry : map.entrySet()) {
                final IPushMsgForwardBuilder pushMsgForwardBuilder = entry.getValue();

                if (pushMsgForwardBuilder.getClass().getSimpleName().equals("com.calrezo.eabuyer.common.push.BuyerPageForwardBuilder")) {
                }

                if (targetCondition != null) {
                    String tm = targetCondition.getTm();

                    // 该页面需要先登录再跳转
                    if (TextUtils.equals("20603", tm)) {
                        LoginCenter.INSTANCE.forwardWithLogin(ActivityManager.INSTANCE.getCurrentActivity(), new Bundle(), new LoginFinishListener() {
                            @Override
                            public void onLoginFinished(User user) {
                                for (IPushMsgForwardBuilder builder : map.values()) {
                                    // The current activity is read here, after login has finished,
                                    // rather than captured before the login flow started.
                                    if (builder.forward(ActivityManager.INSTANCE.getCurrentActivity(), targetCondition)) {
                                        return;
                                    }
                                }
                                //跳转失败
                                MyToast.show(AppInstanceUtils.INSTANCE.getApplicationContext(), "pushMsgForwardBuilder无法找到指定页面");
                            }
                        });
                        return;
                    }
                }

                //进行跳转
                if (pushMsgForwardBuilder.forward(ActivityManager.INSTANCE.getCurrentActivity(), targetCondition)) {
                    return;
                }
            }
            //跳转失败
            MyToast.show(AppInstanceUtils.INSTANCE.getApplicationContext(), "pushMsgForwardBuilder无法找到指定页面");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
