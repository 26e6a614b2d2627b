/*
 * Holds a coupon's id and name as plain string properties with a getter and setter each, both null
 * until set.
 */
package com.calrezo.eabuyer.goods.model.entity;

/**
 * 店铺发放的优惠券
 */
public class CouponEntity {

    private String couponId;
    private String couponName;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
