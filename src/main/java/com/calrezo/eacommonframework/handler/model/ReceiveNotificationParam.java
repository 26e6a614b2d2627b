/*
 * Base carrier for one NotificationPostObserverParams. The field is protected so that subclasses
 * can assign it directly in their constructors, as both shown subclasses do.
 */
package com.calrezo.eacommonframework.handler.model;

/**
 * eventbus 传递参数
 */
public class ReceiveNotificationParam {
    protected NotificationPostObserverParams notificationPostObserverParams ;

    public NotificationPostObserverParams getNotificationPostObserverParams() {
        return notificationPostObserverParams;
    }

    public void setNotificationPostObserverParams(NotificationPostObserverParams notificationPostObserverParams) {
        this.notificationPostObserverParams = notificationPostObserverParams;
    }
}
