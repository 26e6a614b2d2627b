package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * Reply of a cart update: the number of goods now in the cart.
 */
public class UpdateCartResultEntity {
    private String quantity;

    public String getQuantity() {
        return quantity;
    }

}
