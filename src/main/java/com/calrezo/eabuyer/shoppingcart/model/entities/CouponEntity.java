/*
 * Carries one shop coupon: its id, the minimum order amount that unlocks it and its face value,
 * all kept as the server's strings.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * A shop coupon of a shop settlement.
 */
public class CouponEntity {
    private String couponId;
    /**
     * The threshold is a string; compare it with an order total only after parsing.
     */
    private String minimumAmount;
    private String faceValue;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

}
