/*
 * A payload-free event type; receiving it is the whole signal.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class ShoppingCartListError {

    public ShoppingCartListError() {
    }
}
