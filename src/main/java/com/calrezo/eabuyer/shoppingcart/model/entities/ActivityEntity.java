package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * A platform activity of a settlement.
 */
public class ActivityEntity {

}
