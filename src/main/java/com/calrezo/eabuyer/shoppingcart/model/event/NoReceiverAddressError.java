package com.calrezo.eabuyer.shoppingcart.model.event;

/**
 * 空的结算页面
 */
public class NoReceiverAddressError {
}
