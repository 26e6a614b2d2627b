/*
 * Holds the request's fields as plain values with getters and setters and checks none of them, so
 * any field the page leaves out stays null.
 */
package com.calrezo.eacommonframework.handler.model;

import java.util.List;

/**
 * Parameters of the page's "couponBarCode" request. isCash "1" shows a bar code; otherwise the coupon sheet,
 * whose use button routes by starType and shopType.
 */
public class CouponBarModel {
    /**
     * Held as text, so callers test it against the string "1" rather than as a boolean.
     */
    private String isCash;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through the getter.
     */
    private List<String> content;
    private String couponId;
    private String couponTypeDes;
    private String faceValue;
    private String shopId;
    /**
     * shopType and starType together pick where the use button leads; both are raw strings, and no
     * set of allowed values is defined here.
     */
    private String shopType;
    private String starType;

    public String getIsCash() {
        return isCash;
    }

    public void setIsCash(String isCash) {
        this.isCash = isCash;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponTypeDes() {
        return couponTypeDes;
    }

    public void setCouponTypeDes(String couponTypeDes) {
        this.couponTypeDes = couponTypeDes;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getStarType() {
        return starType;
    }

    public void setStarType(String starType) {
        this.starType = starType;
    }
}
