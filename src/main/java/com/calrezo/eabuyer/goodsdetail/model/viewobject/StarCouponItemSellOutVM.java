/*
 * Marks a sold-out coupon row, using the sold-out layout resource id as its adapter view type.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.R;

public class StarCouponItemSellOutVM implements BindingAdapterItemType {
    @Override
    public int getViewType() {
        return R.layout.item_star_coupon_have_sold_out;
    }
}
