package com.calrezo.eabuyer.nearby.model.vm;

/**
 * One coupon line shown under a shop row; only the coupon name is carried.
 */
public class ShopCouponVm {

    private String couponName;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
