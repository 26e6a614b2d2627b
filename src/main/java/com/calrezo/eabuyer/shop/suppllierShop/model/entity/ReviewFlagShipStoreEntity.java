/*
 * Declares an entity class that has no fields, methods or constructors of its own.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.entity;

public class ReviewFlagShipStoreEntity {
}
