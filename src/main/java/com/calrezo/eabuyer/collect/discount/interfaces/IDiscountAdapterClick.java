/*
 * Receives the shop and coupon ids of the clicked row.
 */
package com.calrezo.eabuyer.collect.discount.interfaces;

import com.calrezo.eabuyer.collect.discount.model.ShopDataModel;

public interface IDiscountAdapterClick {
    void buttonClick(ShopDataModel discountListModel);
}
