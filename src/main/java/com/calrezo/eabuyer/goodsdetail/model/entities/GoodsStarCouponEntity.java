/*
 * Carries two coupon lists for a goods page, both of PlatformCouponVoEntity. Neither list is
 * initialised, so either getter returns null until it is set.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

import java.util.List;

/**
 * 商品领劵的实体类
 */

public class GoodsStarCouponEntity {

    private List<PlatformCouponVoEntity> couponList;

    private List<PlatformCouponVoEntity> availableList;

    public List<PlatformCouponVoEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<PlatformCouponVoEntity> couponList) {
        this.couponList = couponList;
    }

    public List<PlatformCouponVoEntity> getAvailableList() {
        return availableList;
    }

    public void setAvailableList(List<PlatformCouponVoEntity> availableList) {
        this.availableList = availableList;
    }
}
