/*
 * Keeps a running selected count and price sum, and shifts both by one goods view object on each
 * call. The caller builds it with starting totals and a checked flag, calls invoke, then reads the
 * two getters. Each further invoke applies the change again.
 */
package com.calrezo.eabuyer.shoppingcart.model.adapter;

import com.calrezo.eabuyer.shoppingcart.model.viewobject.ShopScGoodsViewObject;

public class StatusInCart {

    private boolean isChecked;
    private double shopSumPrice;
    private int selectCount;
    private ShopScGoodsViewObject goodsViewObject;

    public StatusInCart(boolean isChecked, double shopSumPrice, int selectCount, ShopScGoodsViewObject goodsViewObject) {
        this.isChecked = isChecked;
        this.shopSumPrice = shopSumPrice;
        this.selectCount = selectCount;
        this.goodsViewObject = goodsViewObject;
    }

    public double getShopSumPrice() {
        return shopSumPrice;
    }

    public int getSelectCount() {
        return selectCount;
    }

    /**
     * Parses the price and numInCart strings from the view object. When checked, it adds count and
     * count*price: a count of 3 at 2.5 adds 3 and 7.5. A non-numeric string throws
     * NumberFormatException before any total changes.
     */
    public StatusInCart invoke() {
        double price = Double.parseDouble(goodsViewObject.getGoodsPrice());
        int count = Integer.parseInt(goodsViewObject.getNumInCart());
        if (isChecked) {
            selectCount += count;
            this.shopSumPrice += count * price;
        } else {
            // Both amounts always drop together, each floored at zero so that floating-point
            // rounding in the price product cannot leave a negative or stale remainder.
            this.selectCount = Math.max(0, this.selectCount - count);
            this.shopSumPrice = Math.max(0d, this.shopSumPrice - count * price);
        }
        return this;
    }
}
