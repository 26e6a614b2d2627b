/*
 * Empty marker event that the bind presenter posts after a successful bind.
 */
package com.calrezo.eabuyer.shop.bindshop.model;

public class BoundShopExitEvent {
}
