/*
 * Holds one DiscountListModel, given to the constructor and only read back through the getter; no
 * setter replaces it.
 */
package com.calrezo.eabuyer.shop.shop_v220.model;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;

/**
 * 店铺优惠券项实体类
 */

public class ShopCouponItem {
    private DiscountListModel discountListModel;
    public ShopCouponItem(DiscountListModel discountListModel){
        this.discountListModel = discountListModel;
    }

    public DiscountListModel getDiscountListModel() {
        return discountListModel;
    }

}
