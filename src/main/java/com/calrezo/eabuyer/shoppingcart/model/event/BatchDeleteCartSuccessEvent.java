/*
 * A field-less event type; its arrival alone is the whole message.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class BatchDeleteCartSuccessEvent {

    public BatchDeleteCartSuccessEvent() {
    }
}
