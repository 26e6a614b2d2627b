/*
 * Contract for posting, registering and removing named notifications, each of which returns a
 * boolean result. onPost is declared to throw org.json's JSONException.
 */
package com.calrezo.eacommonframework.handler.interfaces;

import com.calrezo.eacommonframework.handler.model.NotificationAddObserverParams;
import com.calrezo.eacommonframework.handler.model.NotificationPostObserverParams;

import org.json.JSONException;

/**
 * 通知
 */
public interface INotificationStrategy {
    public boolean onPost(final NotificationPostObserverParams p) throws JSONException;
    public boolean onRegister(final NotificationAddObserverParams p);
    public boolean onRemove(final String name);
}
