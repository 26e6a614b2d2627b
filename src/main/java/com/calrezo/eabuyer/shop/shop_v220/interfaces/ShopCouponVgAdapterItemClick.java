package com.calrezo.eabuyer.shop.shop_v220.interfaces;

/**
 * K is the coupon item type. It is passed back together with the clicked position.
 */
public interface ShopCouponVgAdapterItemClick<K> {
    /**
     * 回调监听
     * @param couponsModel
     * @param position
     */
    void onCouponItemClick(K couponsModel, int position);
}
