/*
 * Callbacks a shop-coupon list screen implements: receive pages of shop coupon items, the coupon
 * description, and request-finish or refresh signals.
 */
package com.calrezo.eabuyer.counpon.view;

import com.calrezo.eabuyer.counpon.model.vm.ShopCouponItemBean;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface ShopCouponListView extends BuyerCommonView {

    void setShopListData(List<ShopCouponItemBean> data, boolean mIsHasPrevious);
    void requestComplete();
    void setCouponDesc(String couponDesc);
    void refreshData();
}
