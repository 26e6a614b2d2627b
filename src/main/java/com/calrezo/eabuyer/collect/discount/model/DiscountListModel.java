/*
 * Plain holder for one shop coupon: ids, name, face value, minimum spend and its description, two
 * expiry texts, a guide, a limit text and a claim flag. All are strings with getters only, so
 * values come from reflection-based parsing. DiscountListVM copies six of them.
 */
package com.calrezo.eabuyer.collect.discount.model;

/**
 * A shop coupon as the coupon list gives it.
 */
public class DiscountListModel {
    private String shopId;
    private String couponId;
    private String couponName;
    /**
     * DiscountListVM shows this as money without parsing it.
     */
    private String faceValue;
    private String minimumAmount;
    private String minAmtDesc;
    private String expireDesc;
    /**
     * Not read by DiscountListVM, which takes only expireDesc.
     */
    private String expireDesc2;
    private String couponGuide;
    private String couponLimitDesc;
    /**
     * Copied into DiscountListVM, whose comment gives its values.
     */
    private String isDraw;

    public String getShopId() {
        return shopId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public String getMinAmtDesc() {
        return minAmtDesc;
    }

    public String getExpireDesc() {
        return expireDesc;
    }

    public String getExpireDesc2() {
        return expireDesc2;
    }

    public String getCouponGuide() {
        return couponGuide;
    }

    public String getCouponLimitDesc() {
        return couponLimitDesc;
    }

    public String getIsDraw() {
        return isDraw;
    }

}
