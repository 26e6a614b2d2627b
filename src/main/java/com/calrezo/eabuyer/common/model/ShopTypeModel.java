package com.calrezo.eabuyer.common.model;

/**
 * A shop type.
 */
public class ShopTypeModel {

}
