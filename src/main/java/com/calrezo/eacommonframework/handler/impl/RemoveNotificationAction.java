/*
 * Removes a notification observer: onAction takes only the name from the parameters and passes it
 * to the injected strategy's onRemove, and onFail writes the error message to the log.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.util.Log;

import com.calrezo.eacommonframework.handler.interfaces.INotificationAction;
import com.calrezo.eacommonframework.handler.interfaces.INotificationStrategy;
import com.calrezo.eacommonframework.handler.model.NotificationRemoveObserverParams;

/**
 * 移除监听
 */

public class RemoveNotificationAction implements INotificationAction<NotificationRemoveObserverParams> {
    private INotificationStrategy notificationRegister;

    public RemoveNotificationAction(INotificationStrategy notificationRegister) {
        this.notificationRegister = notificationRegister;
    }

    @Override
    public void onAction(NotificationRemoveObserverParams notificationRemoveObserverParams) {
        // Unlike the add and post actions, nothing is logged before delegating.
        notificationRegister.onRemove(notificationRemoveObserverParams.getName());
    }

    @Override
    public void onFail(String errMsg) {
        Log.e(getClass().getName(),errMsg+"----");
    }
}
