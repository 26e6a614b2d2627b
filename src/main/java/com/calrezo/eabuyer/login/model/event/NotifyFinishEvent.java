/*
 * Payload-free event class; only its type carries meaning for subscribers.
 */
package com.calrezo.eabuyer.login.model.event;

public class NotifyFinishEvent {
    public NotifyFinishEvent() {
    }
}
