package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.R;

/**
 * Title row over the coupons that can be claimed. Its layout id is its adapter view type.
 */
public class StarCouponItemTitleVM implements BindingAdapterItemType {
    @Override
    public int getViewType() {
        return R.layout.item_star_coupon_title;
    }
}
