/*
 * Callback through which a list item asks to bind a shop.
 */
package com.calrezo.eabuyer.shop.bindshop;

public interface IViewBindingShop {
    void onBind(String id, int position, int boundPosition, boolean isItemEdit);
}
