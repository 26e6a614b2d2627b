/*
 * Registers a notification observer for the page. onAction logs the incoming parameters and hands
 * them to the injected strategy's onRegister. onFail only logs the message with a trailing dashes
 * marker.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.util.Log;

import com.calrezo.eacommonframework.handler.interfaces.INotificationAction;
import com.calrezo.eacommonframework.handler.interfaces.INotificationStrategy;
import com.calrezo.eacommonframework.handler.model.NotificationAddObserverParams;

/**
 * 根据H5传入的母鸡，收藏事件，来进行注册
 */

public class AddNotificationAction implements INotificationAction<NotificationAddObserverParams> {

    /**
     * Strategy that receives each registration; it is set once in the constructor and must be
     * non-null before onAction runs.
     */
    private INotificationStrategy notificationRegister;

    public AddNotificationAction(INotificationStrategy notificationRegister) {
        this.notificationRegister = notificationRegister;
    }

    @Override
    public void onAction(NotificationAddObserverParams operator) {
        Log.e("Add NotificationAction",operator.toString());

        notificationRegister.onRegister(operator);
    }

    @Override
    public void onFail(String errMsg) {
        Log.e(getClass().getName(),errMsg+"----");
    }
}
