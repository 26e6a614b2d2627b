/*
 * Plain holder for one coupon: id, description, face value, a selected flag and an EnoughPost,
 * each with a getter and setter and no logic.
 */
package com.calrezo.eabuyer.order.confirmorder.model.entity;

/**
 * A supplier coupon offered in a platform settlement.
 */
public class CouponInfo {
    private String couponId;
    private String couponDesc;
    /**
     * faceValue and selected are both strings; nothing here parses or validates them.
     */
    private String faceValue;
    private String selected;
    /**
     * Null until setEnoughPost is called; nothing in this class creates it.
     */
    private EnoughPost enoughPost;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public EnoughPost getEnoughPost() {
        return enoughPost;
    }

    public void setEnoughPost(EnoughPost enoughPost) {
        this.enoughPost = enoughPost;
    }

}
