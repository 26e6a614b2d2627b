/*
 * Pair of shop id and coupon id naming which coupon of which shop a claim is for; both are null
 * until set.
 */
package com.calrezo.eabuyer.collect.discount.model;

/**
 * Shop and coupon of a coupon claim.
 */
public class ShopDataModel {
    private String shopId;
    private String couponId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

}
