/*
 * Holds one coupon's dialog data as six plain strings with getters and setters; nothing is parsed
 * or checked, so any field stays null until it is set.
 */
package com.calrezo.eacommonframework.dialog.entity;

/**
 * One coupon of the nearby-coupon dialog; status "1" can be claimed, "2" was claimed.
 */
public class NearbyCouponSchemaEntity {
    private String couponId;
    private String couponName;
    /**
     * Kept as text, so the amount goes out as received and nothing here converts it to a number or
     * validates it.
     */
    private String faceValue;
    private String minAmtDesc;
    private String expireDesc2;
    /**
     * Compared as a string; a value other than the two in the class comment is stored without
     * complaint.
     */
    private String status;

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

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getMinAmtDesc() {
        return minAmtDesc;
    }

    public void setMinAmtDesc(String minAmtDesc) {
        this.minAmtDesc = minAmtDesc;
    }

    public String getExpireDesc2() {
        return expireDesc2;
    }

    public void setExpireDesc2(String expireDesc2) {
        this.expireDesc2 = expireDesc2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
