/*
 * An empty marker event; subscribers react to its type because it carries nothing.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class EmptyShopScEvent {

    public EmptyShopScEvent() {

    }
}
