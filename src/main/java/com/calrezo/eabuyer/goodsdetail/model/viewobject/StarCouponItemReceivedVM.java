/*
 * Marks a coupon row already received; the view type returned is that row's layout resource id.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.R;

public class StarCouponItemReceivedVM implements BindingAdapterItemType{
    @Override
    public int getViewType() {
        return R.layout.item_star_coupon_have_received;
    }
}
