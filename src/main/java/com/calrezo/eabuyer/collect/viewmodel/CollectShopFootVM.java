/*
 * Footer row in the shop list; it inherits FOOT_ITEM as its default type.
 */
package com.calrezo.eabuyer.collect.viewmodel;

public class CollectShopFootVM extends ShopVM {
}
