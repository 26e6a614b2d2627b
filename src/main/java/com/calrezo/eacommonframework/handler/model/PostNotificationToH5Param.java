/*
 * Carries a posted notification together with a BridgeHandlerParam. The constructor fills only the
 * inherited notification field, so the bridge bundle stays null until setBridgeHandlerParam is
 * called.
 */
package com.calrezo.eacommonframework.handler.model;

/**
 * Native 通知H5
 */
public class PostNotificationToH5Param extends ReceiveNotificationParam{
    private BridgeHandlerParam bridgeHandlerParam ;

    public PostNotificationToH5Param(NotificationPostObserverParams notificationPostObserverParams){
        this.notificationPostObserverParams = notificationPostObserverParams ;
    }

    public BridgeHandlerParam getBridgeHandlerParam() {
        return bridgeHandlerParam;
    }

    public void setBridgeHandlerParam(BridgeHandlerParam bridgeHandlerParam) {
        this.bridgeHandlerParam = bridgeHandlerParam;
    }
}
