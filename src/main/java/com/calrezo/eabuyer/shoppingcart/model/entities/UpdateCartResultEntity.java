package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * Reply of a cart update.
 */
public class UpdateCartResultEntity {

}
