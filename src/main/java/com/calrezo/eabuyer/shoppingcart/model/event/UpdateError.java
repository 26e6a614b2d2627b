/*
 * An empty event class; its type alone carries the meaning to listeners.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class UpdateError {

    public UpdateError() {
    }
}
