/*
 * One platform coupon offer with id, type code, type name, face value and two ready-made
 * descriptions; all strings, no logic.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

/**
 * 商品可领的平台券（星券）
 */
public class PlatformCouponVoEntity {

    private String couponId;
    /**
     * The type is stored twice, as couponType and as couponTypeName, and nothing here keeps the
     * two in step.
     */
    private String couponType;
    private String couponTypeName;
    /**
     * Face value as text, so no amount is computed here.
     */
    private String faceValue;
    /**
     * Minimum spend and validity come as description text rather than numbers or dates, so they
     * can be shown but not checked.
     */
    private String minimumAmountDesc;
    private String availableTimeDesc;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getMinimumAmountDesc() {
        return minimumAmountDesc;
    }

    public void setMinimumAmountDesc(String minimumAmountDesc) {
        this.minimumAmountDesc = minimumAmountDesc;
    }

    public String getAvailableTimeDesc() {
        return availableTimeDesc;
    }

    public void setAvailableTimeDesc(String availableTimeDesc) {
        this.availableTimeDesc = availableTimeDesc;
    }
}
