/*
 * Marks the empty-state coupon row; its layout resource id is returned as the adapter view type.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.R;

public class StarCouponItemEmptyVM implements BindingAdapterItemType{
    @Override
    public int getViewType() {
        return R.layout.item_star_coupon_empty;
    }
}
