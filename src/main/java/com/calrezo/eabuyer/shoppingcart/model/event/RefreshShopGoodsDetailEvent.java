/*
 * A marker event with no fields; only its type tells subscribers anything.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class RefreshShopGoodsDetailEvent {

    public RefreshShopGoodsDetailEvent() {
    }
}
