/*
 * Pairs a BridgeHandlerParam with the notification parameters being posted, and takes both at
 * construction. The overridden getter and setter read and write the same inherited protected
 * field, so they behave like the base versions.
 */
package com.calrezo.eacommonframework.handler.model;

/**
 * 用于Native 添加回调方法的model
 */
public class PostNotificationToNativeParam extends ReceiveNotificationParam {
    private BridgeHandlerParam bridgeHandlerParam ;

    /**
     * Assigns the protected base field directly, and neither argument is checked for null.
     */
    public PostNotificationToNativeParam(BridgeHandlerParam bridgeHandlerParam , NotificationPostObserverParams notificationPostObserverParams){
        this.bridgeHandlerParam = bridgeHandlerParam ;
        this.notificationPostObserverParams = notificationPostObserverParams ;
    }

    public BridgeHandlerParam getBridgeHandlerParam() {
        return bridgeHandlerParam;
    }

    public void setBridgeHandlerParam(BridgeHandlerParam bridgeHandlerParam) {
        this.bridgeHandlerParam = bridgeHandlerParam;
    }

    @Override
    public NotificationPostObserverParams getNotificationPostObserverParams() {
        return notificationPostObserverParams;
    }

    @Override
    public void setNotificationPostObserverParams(NotificationPostObserverParams notificationPostObserverParams) {
        this.notificationPostObserverParams = notificationPostObserverParams;
    }
}
