/*
 * Holds the platform coupon's code and face value as the server sends them; unlike the shop
 * coupon, it carries no minimum amount.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * The platform coupon of a platform settlement.
 */
public class PlatformCouponEntity {
    private String couponCode;
    private String faceValue;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

}
