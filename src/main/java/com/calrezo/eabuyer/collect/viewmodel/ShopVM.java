/*
 * Base list item that carries a row type, either SHOP_ITEM or FOOT_ITEM. A new instance is
 * FOOT_ITEM until setShopType is called.
 */
package com.calrezo.eabuyer.collect.viewmodel;

public class ShopVM {
    public static final int SHOP_ITEM = 0;
    public static final int FOOT_ITEM = 1;
    private int shopType = FOOT_ITEM;

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }
}
