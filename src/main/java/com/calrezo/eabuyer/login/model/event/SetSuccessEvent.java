/*
 * Payload-free event class whose type alone is the message.
 */
package com.calrezo.eabuyer.login.model.event;

public class SetSuccessEvent {
    public SetSuccessEvent() {

    }
}
