/*
 * Plain holder for one platform coupon. Every field is a String, including the face value and the
 * flags.
 */
package com.calrezo.eabuyer.selectcoupon.model.entity;

/**
 * 确认订单时的一张平台券：券码、面值、门槛、有效期、类型，不可用时的原因和是否可查看可用商品
 */
public class PlatformCouponItemEntity {

    private String couponId;
    private String couponCode;
    private String couponName;
    /**
     * couponType is the raw value and couponTypeName is its display text, kept side by side.
     */
    private String couponType;
    private String couponTypeName;
    /**
     * The face value is kept as text and never parsed here.
     */
    private String faceValue;
    /**
     * The threshold and validity fields are descriptions ready for display, not numbers or dates.
     */
    private String minimumAmountDesc;
    private String availableTimeDesc;
    /**
     * The reason text for an unusable coupon; it is null when no reason is given.
     */
    private String unAvailableReason;
    /**
     * This flag is a String, so compare its text.
     */
    private String isViewGoodsFlag;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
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

    public String getUnAvailableReason() {
        return unAvailableReason;
    }

    public void setUnAvailableReason(String unAvailableReason) {
        this.unAvailableReason = unAvailableReason;
    }

    /**
     * Returns the raw flag string.
     */
    public String getIsViewGoodsFlag() {
        return isViewGoodsFlag;
    }

    public void setIsViewGoodsFlag(String isViewGoodsFlag) {
        this.isViewGoodsFlag = isViewGoodsFlag;
    }
}
