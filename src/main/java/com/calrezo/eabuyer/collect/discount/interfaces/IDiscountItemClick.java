/*
 * Receives the clicked row's shop and coupon ids outside shopping-cart mode.
 */
package com.calrezo.eabuyer.collect.discount.interfaces;

import com.calrezo.eabuyer.collect.discount.model.ShopDataModel;

public interface IDiscountItemClick {
    void itemClick(ShopDataModel discountListModel);
}
