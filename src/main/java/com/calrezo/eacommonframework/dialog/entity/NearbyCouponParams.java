package com.calrezo.eacommonframework.dialog.entity;

/**
 * What a claim in the nearby-coupon dialog sends back to the page: flag 1 one coupon, 2 all, the shop and the coupon.
 */
public class NearbyCouponParams {
    private String flag;
    private String shopId;
    private String couponId;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
