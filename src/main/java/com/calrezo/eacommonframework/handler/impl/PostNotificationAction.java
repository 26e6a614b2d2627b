/*
 * Forwards a posted notification to the injected strategy's onPost, logging the parameters first.
 * A JSONException raised there becomes a call to this class's onFail, which only writes the
 * message to the log with a trailing dashes marker.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.util.Log;

import com.calrezo.eacommonframework.handler.interfaces.INotificationAction;
import com.calrezo.eacommonframework.handler.interfaces.INotificationStrategy;
import com.calrezo.eacommonframework.handler.model.NotificationPostObserverParams;

import org.json.JSONException;

/**
 * 解析传入的通知数据类
 */

public class PostNotificationAction implements INotificationAction<NotificationPostObserverParams> {
    /**
     * Strategy set once by the constructor; onAction dereferences it, so it must be non-null.
     */
    private INotificationStrategy notificationRegister;

    public PostNotificationAction(INotificationStrategy notificationRegister) {
        this.notificationRegister = notificationRegister;
    }

    @Override
    public void onAction(NotificationPostObserverParams notificationPostObserverParams) {
        // A JSONException from the strategy's onPost is printed and passed on to onFail. The params
        // must be non-null for the log line.
        try {
            Log.e("post NotificationAction",notificationPostObserverParams.toString());
            notificationRegister.onPost(notificationPostObserverParams);
        } catch (JSONException e) {
            e.printStackTrace();
            onFail(e.getMessage());
        }
    }

    @Override
    public void onFail(String errMsg) {
        Log.e(getClass().getName(),errMsg+"----");
    }
}
