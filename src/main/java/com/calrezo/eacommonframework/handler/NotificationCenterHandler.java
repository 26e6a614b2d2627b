/*
 * Sends the page's observer calls (addObserver, removeObserver, postNotification) to the matching
 * INotificationAction, which runs against the INotificationStrategy taken from BridgeHandlerParam.
 * handle parses the message and converts params into the typed params class for that action. It
 * tags the params with AuxiliaryParams holding this page's unique key, then calls onAction. If the
 * conversion yields null, the same action type gets onFail with the raw params JSON instead.
 * Unknown api names do nothing, any exception is only printed, and the bridge callback is never
 * called.
 */
package com.calrezo.eacommonframework.handler;

import android.text.TextUtils;

import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eacommonframework.handler.impl.AddNotificationAction;
import com.calrezo.eacommonframework.handler.impl.PostNotificationAction;
import com.calrezo.eacommonframework.handler.impl.RemoveNotificationAction;
import com.calrezo.eacommonframework.handler.interfaces.INotificationAction;
import com.calrezo.eacommonframework.handler.interfaces.INotificationStrategy;
import com.calrezo.eacommonframework.handler.model.AuxiliaryParams;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.model.NotificationAddObserverParams;
import com.calrezo.eacommonframework.handler.model.NotificationPostObserverParams;
import com.calrezo.eacommonframework.handler.model.NotificationRemoveObserverParams;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

/**
 * 消息通知类handler
 */
public class NotificationCenterHandler implements BridgeHandler {

    public static final String HANDLER_NAME = "notificationCenterHandler";

    /**
     * 获得数据 addObserver，removeObserver，PostNotification
     */
    public static final String ADD_OBSERVER = "addObserver";
    public static final String REMOVE_OBSERVER = "removeObserver";
    public static final String POST_NOTIFICATION = "postNotification";

    /**
     * Read once in the constructor, so every action this handler creates shares the same strategy
     * instance.
     */
    private INotificationStrategy notificationStrategy;
    /**
     * Replaced with a fresh action object on every matched call, so it only holds the most recent
     * one.
     */
    private INotificationAction notificationAction;

    /**
     * bridgeHandlerParam
     */
    private BridgeHandlerParam bridgeHandlerParam;


    public NotificationCenterHandler(BridgeHandlerParam bridgeHandlerParam) {
        this.bridgeHandlerParam = bridgeHandlerParam;
        this.notificationStrategy = bridgeHandlerParam.getNotificationStrategy();
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {

            //初始化返回参数的一个实体类
            BridgeHandlerParserModel bridgeHandlerParserModel = BridgeHandlerParser.convert(data);
            //获取相对应的处理函数
            String action = bridgeHandlerParserModel.getApiName();
            //辅助参数
            AuxiliaryParams auxiliaryParams = new AuxiliaryParams.Builder()
                    .uniqueKey(bridgeHandlerParam.getUniqueKey())
                    .build();
            if (TextUtils.equals(action, ADD_OBSERVER)) {
                NotificationAddObserverParams notificationAddObserverParams = bridgeHandlerParserModel.convertParamsObj(NotificationAddObserverParams.class);
                if (notificationAddObserverParams != null) {
                    notificationAddObserverParams.setAuxiliaryParams(auxiliaryParams);
                    notificationAction = new AddNotificationAction(notificationStrategy);
                    notificationAction.onAction(notificationAddObserverParams);
                } else {
                    notificationAction = new AddNotificationAction(notificationStrategy);
                    // For example, params that cannot become NotificationAddObserverParams are
                    // reported as "error params:" followed by their JSON text.
                    notificationAction.onFail("error params:" + bridgeHandlerParserModel.getParamsObj().toJSONString());
                }
            } else if (TextUtils.equals(action, REMOVE_OBSERVER)) {
                NotificationRemoveObserverParams notificationRemoveObserverParams = bridgeHandlerParserModel.convertParamsObj(NotificationRemoveObserverParams.class);
                if (notificationRemoveObserverParams != null) {
                    notificationRemoveObserverParams.setAuxiliaryParams(auxiliaryParams);
                    notificationAction = new RemoveNotificationAction(notificationStrategy);
                    notificationAction.onAction(notificationRemoveObserverParams);
                } else {
                    notificationAction = new RemoveNotificationAction(notificationStrategy);
                    notificationAction.onFail("error params:" + bridgeHandlerParserModel.getParamsObj().toJSONString());
                }
            } else if (TextUtils.equals(action, POST_NOTIFICATION)) {
                NotificationPostObserverParams notificationPostObserverParams = bridgeHandlerParserModel.convertParamsObj(NotificationPostObserverParams.class);
                if (notificationPostObserverParams != null) {
                    notificationPostObserverParams.setAuxiliaryParams(auxiliaryParams);
                    notificationAction = new PostNotificationAction(notificationStrategy);
                    notificationAction.onAction(notificationPostObserverParams);
                } else {
                    notificationAction = new PostNotificationAction(notificationStrategy);
                    notificationAction.onFail("error params:" + bridgeHandlerParserModel.getParamsObj().toJSONString());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
