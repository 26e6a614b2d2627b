package com.calrezo.eacommonframework.dialog.entity;

import java.util.List;

/**
 * Parameters of the page's showNearbyCouponDialog request: the shop, its coupons and the page handler to answer.
 */
public class NearbyCouponDialogEntity {
    private String shopId;
    private String shopName;
    private String shopLogo;
    private String couponState;
    private String callbackHandlerName;
    private List<NearbyCouponSchemaEntity> couponList;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getCouponState() {
        return couponState;
    }

    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }

    public String getCallbackHandlerName() {
        return callbackHandlerName;
    }

    public void setCallbackHandlerName(String callbackHandlerName) {
        this.callbackHandlerName = callbackHandlerName;
    }

    public List<NearbyCouponSchemaEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<NearbyCouponSchemaEntity> couponList) {
        this.couponList = couponList;
    }
}
