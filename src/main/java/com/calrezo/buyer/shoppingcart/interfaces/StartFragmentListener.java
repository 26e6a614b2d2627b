/*
 * Callback taking a goods ID in one method and a store ID in another.
 */
package com.calrezo.buyer.shoppingcart.interfaces;

public interface StartFragmentListener {
    void startGoods(String goodsId);
    void startShop(String sotreId);
}
